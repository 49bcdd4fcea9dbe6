/*
 * Holds one QoS record: a timestamp taken at creation, a numeric id and a mutable params map that
 * callers fill before queuing. The EventType2 constructors also store the type's label under
 * event_name and, when one is given, the error code under result_code.
 */
package app.rtc.qos;

import i.q.b.b.engine.ErrorResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Qos事件类（单条事件项）
 */
public class QosEvent {
    /*! @brief 时间戳（单位：毫秒） */
    public long timestamp;
    /*! @brief 事件ID */
    public int eventId;
    /*! @brief 相关参数 */
    public Map<String, Object> params;

    /**
     * 初始化事件所用的时间戳为当前客户端设备时间
     */
    public QosEvent(int eventId) {
        this.timestamp = System.currentTimeMillis();
        this.eventId = eventId;
        this.params = new HashMap<>();
    }

    public QosEvent(EventType2 type) {
        this(type.getCode());
        params.put("event_name", type.getLabel());
    }

    public QosEvent(EventType2 type, ErrorResult code) {
        this(type);
        if (code != null) {
            params.put("result_code", code.getCode());
        }
    }
}
