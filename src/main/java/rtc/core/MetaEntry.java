package rtc.core;

/**
 * 元属性信息
 */
public class MetaEntry {
    /**
     * There is no equals or hashCode, so two entries with identical fields still compare unequal.
     */
    private String name;
    private String id;
    private String value;
    private long timestamp;

    /**
     * 实例化元属性对象
     *
     * @param name 元属性名称
     * @param id id
     * @param value 元属性值
     * @param timestamp 时间戳
     */
    public MetaEntry(String name, String id, String value, long timestamp) {
        // name, id and value are all String, so swapped arguments compile without complaint. None
        // of them is checked for null.
        this.name = name;
        this.id = id;
        this.value = value;
        this.timestamp = timestamp;
    }

    /**
     * 获取 value
     */

    public String getValue() {
        return value;
    }

    /**
     * 获取 name
     */

    public String getName() {
        return name;
    }

    /**
     * 获取 timestamp
     */

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 获取 id
     */

    public String getId() {
        return id;
    }

    /**
     * 设置 value
     */

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 设置 name
     */

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置 timestamp
     */

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 设置 id
     */

    public void setId(String id) {
        this.id = id;
    }


}
