package base.model;

import java.io.Serializable;

/**
 * 回调里传递的值（DataCallback.onUpdate的参数类型）
 */
public class ValueData implements Serializable {
}
