/*
 * Receives a signalling channel's open, message, close and error events.
 */
package app.rtc.peer;

public interface SignalCallback {
  void onConnected();

  void onMessage(String message);

  void onClosed(int closeCode, String closeReason);

  void onError(String errorDescription);
}
