/*
 * Five plain constants naming the connection states reported for a room.
 */
package rtc.core;

/**
 * 连接状态
 */
public enum ConnectionState {
    IDLE,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    RECONNECTED,
}
