/*
 * Two-valued QoS record kind, EVENT or TASK.
 */
package app.rtc.qos;

/**
 * Qos事件类型
 */
public enum EventType {
    EVENT,
    TASK
}
