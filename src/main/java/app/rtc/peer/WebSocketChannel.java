/*
 * Runs a signalling WebSocket through the states NEW, CONNECTED, AUTHORIZED, CLOSED and ERROR, and
 * delivers socket events to a SignalCallback on the handler's thread. Messages sent before
 * authorization are queued and flushed in order by onAuthorized(), while messages sent in CLOSED
 * or ERROR are dropped. send, connect and both disconnect methods must run on the handler's looper
 * thread. closeLock and closeNotified let disconnect() wait briefly for the close event and limit
 * onClosed to one post per connect.
 */
package app.rtc.peer;

import android.os.Handler;

import b.a.a.a.d$h;
import b.a.a.a.d_2;
import b.a.a.a.e.a_2;
import b.a.a.a.f_2;

import java.util.LinkedList;

import org.webrtc.Logging;

public class WebSocketChannel extends f_2 {
  // States of a web socket channel connection.
  public enum ConnectionState {
    NEW, CONNECTED, AUTHORIZED, CLOSED, ERROR
  }
  /**
   * Callback calls are posted here, and its looper thread is the only one allowed to call send,
   * connect and the disconnect methods.
   */
  private final Handler handler;
  private final Object closeLock = new Object();
  private a_2 webSocket;
  /**
   * Set by the first close event after connect(); later close events are discarded, and
   * disconnect() waits on it.
   */
  private boolean closeNotified;
  private String url;
  private ConnectionState state;
  private SignalCallback callback;
  /**
   * Held until onAuthorized() sends them.
   */
  private final LinkedList<String> pendingMessages;

  public WebSocketChannel(Handler handler, SignalCallback callback) {
    this.handler = handler;
    this.callback = callback;
    this.webSocket = new d_2();
    this.pendingMessages = new LinkedList<String>();
    this.state = ConnectionState.NEW;
  }

  /**
   * Only the first close event per connection wakes a waiting disconnect() and posts onClosed. The
   * state becomes CLOSED at once, before the posted callback runs.
   */
  @Override
  public void a(int code, String reason) {
    Logging.b("WebSocketChannel", "WebSocket connection closed. Code: " + code
            + ". Reason: " + reason + ". State: " + this.state);
    synchronized (this.closeLock) {
      if(closeNotified) {
        Logging.b("WebSocketChannel", "WebSocket connection has closed, so discarded it");
        return;
      } else {
        closeNotified = true;
        this.closeLock.notify();
      }
    }

    this.state = ConnectionState.CLOSED;
    this.handler.post(new Runnable() {
      @Override
      public void run() {
        WebSocketChannel.this.callback.onClosed(code, reason);
      }
    });
  }

  @Override
  public void c(final String msg) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        // Messages are delivered only while CONNECTED or AUTHORIZED and dropped in any other
        // state.
        if(WebSocketChannel.this.state == ConnectionState.CONNECTED || WebSocketChannel.this.state == ConnectionState.AUTHORIZED) {
          WebSocketChannel.this.callback.onMessage(msg);
        }
      }
    });
  }

  @Override
  public void d() {
    Logging.b("WebSocketChannel", "WebSocket connection opened");

    this.handler.post(new Runnable() {
      @Override
      public void run() {
        // Reaching CONNECTED does not flush the queue; that waits for onAuthorized().
        WebSocketChannel.this.state = ConnectionState.CONNECTED;
        WebSocketChannel.this.callback.onConnected();
      }
    });
  }

  public ConnectionState getState() {
    return this.state;
  }

  public void send(final String msg) {
    this.checkThread();
    // In NEW and CONNECTED the message waits for onAuthorized(); in CLOSED or ERROR it is dropped
    // with a log.
    switch (this.state) {
      case NEW:
      case CONNECTED:
        this.pendingMessages.add(msg);
        return;
      case ERROR:
      case CLOSED:
        Logging.d("WebSocketChannel", "WebSocket send() in error or closed. state : " + msg);
        return;
      case AUTHORIZED:
        this.sendNow(msg);
      default:
        return;
    }

  }

  public void connect(String url, final boolean useSSL) {
    this.checkThread();
    // Only NEW or CLOSED may connect; CONNECTED, AUTHORIZED and ERROR return with a log.
    if (state != ConnectionState.NEW && state != ConnectionState.CLOSED) {
      Logging.d("WebSocketChannel", "WebSocket is already connected.");
      return;
    }
    this.url = url;
    synchronized (this.closeLock) {
      // Cleared so the coming connection's close event is delivered and a later disconnect() can
      // wait for it.
      this.closeNotified = false;
    }
    Logging.b("WebSocketChannel", "Connecting WebSocket");
    try {
      this.webSocket.a(this.url, this, useSSL);
    } catch (d$h e) {
      // A connect failure here moves the channel to ERROR through the handler instead of throwing.
      reportError("WebSocket connection error: " + e.getMessage());
    }
  }

  /**
   * Flushes the queue in send order, then empties it; this method does no thread check of its own.
   */
  public void onAuthorized() {
    this.state = ConnectionState.AUTHORIZED;
    for(String message : pendingMessages) {
      this.sendNow(message);
    }
    pendingMessages.clear();
  }

  public void sendNow(String msg) {
    this.webSocket.a(msg);
  }

  public void disconnect(String leaveMsg, boolean needWait) {
    this.checkThread();
    Logging.k("WebSocketChannel", "Disconnect WebSocket. State: " + this.state);
    // An authorized channel sends the leave message at once, then drops to CONNECTED so the close
    // branch below runs.
    if (state == ConnectionState.AUTHORIZED) {
      this.send(leaveMsg);
      this.state = ConnectionState.CONNECTED;
    }
    if (state == ConnectionState.CONNECTED || state == ConnectionState.ERROR) {
      webSocket.d();
      this.state = ConnectionState.CLOSED;

      // Wait up to 500 ms for the close callback.
      if (needWait) {
        synchronized (this.closeLock) {
          // Skipped if the close event already arrived. An interrupt loops to wait again, while a
          // wake-up or timeout leaves after a single wait.
          while (!closeNotified) {
            try {
              this.closeLock.wait(500);
            } catch (InterruptedException e) {
              Logging.d("WebSocketChannel", "Wait error: " + e.toString());
              continue;
            }
            break;
          }
        }
      }
    }
    Logging.k("WebSocketChannel", "Disconnecting WebSocket done.");
  }

  public void disconnectImmediately() {
    this.checkThread();
    Logging.k("WebSocketChannel", "Disconnect WebSocket. State: " + this.state);

    // Closes without a leave message and without waiting; unlike disconnect(), it also closes from
    // AUTHORIZED.
    if (state == ConnectionState.CONNECTED || state == ConnectionState.AUTHORIZED
        || state == ConnectionState.ERROR) {
      webSocket.d();
      this.state = ConnectionState.CLOSED;
    }
    Logging.k("WebSocketChannel", "Disconnecting WebSocket done.");
  }

  private void reportError(final String errorMessage) {
    Logging.d("WebSocketChannel", errorMessage);
    handler.post(new Runnable() {
      @Override
      public void run() {
        // Only the first error reaches the callback until the state leaves ERROR.
        if (WebSocketChannel.this.state != ConnectionState.ERROR) {
          WebSocketChannel.this.state = ConnectionState.ERROR;
          WebSocketChannel.this.callback.onError(errorMessage);
        }
      }
    });
  }

  private void checkThread() {
    // Throws IllegalStateException when the caller is not on the handler's looper thread.
    if (Thread.currentThread() != handler.getLooper().getThread()) {
      throw new IllegalStateException("WebSocket method is not called on valid thread");
    }
  }
}
