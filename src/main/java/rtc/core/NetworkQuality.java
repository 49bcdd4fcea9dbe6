package rtc.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络质量
 */
public enum NetworkQuality {
    /**
     * 无效
     */
    INVALID(-1),
    /**
     * 非常好
     */
    EXCELLENT(1),
    /**
     * 好
     */
    GOOD(2),
    /**
     * 一般
     */
    FAIR(3),
    /**
     * 差
     */
    POOR(4);

    private int value;

    NetworkQuality(int value) {
        this.value = value;
    }

    /**
     * 获取网络质量分类 ID
     *
     * @return 网络质量分类 ID
     */
    public int getValue() {
        return value;
    }

    /**
     * The map is filled in the static block below, after all constants exist. Keys are boxed
     * Integer values.
     */
    private static Map BY_VALUE = new HashMap<>();

    static {
        NetworkQuality[] qualities = values();
        for (NetworkQuality quality : qualities) {
            BY_VALUE.put(quality.value, quality);
        }
    }

    /**
     * 获取对应网络质量等级
     *
     * @param value 网络质量分类 ID
     * @return 对应网络质量等级
     */
    public static NetworkQuality valueOf(int value) {
        // This overloads Enum.valueOf(String). An unmapped value, such as 0, returns null instead
        // of throwing.
        return (NetworkQuality) BY_VALUE.get(value);
    }
}
