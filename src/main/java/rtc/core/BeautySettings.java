package rtc.core;

/**
 *
 *  美颜效果
 */
public class BeautySettings {
    public static final String TAG = "QNBeautySetting";

    /**
     * 磨皮
     */
    private float smoothness;

    /**
     * 美白
     */
    private float whiteness;

    /**
     * 锐化
     */
    private float sharpness;

    /**
     * 美颜是否开启
     */
    private boolean enabled = true;

    /**
     * 美颜初始化配置
     *
     * @param smoothness 磨皮效果
     * @param sharpness  锐化效果
     * @param whiteness  美白效果
     */
    public BeautySettings(float smoothness, float sharpness, float whiteness) {
        // The arguments come as smoothness, sharpness, whiteness, which differs from the field
        // order. All three floats are stored without range checks. enabled is not set here and
        // starts as true, so a new instance is active until setEnabled(false).
        this.smoothness = smoothness;
        this.whiteness = whiteness;
        this.sharpness = sharpness;
    }

    /**
     * 获取磨皮效果
     *
     * @return 磨皮级别
     */
    public float getSmoothness() {
        return smoothness;
    }

    /**
     * 获取美白效果
     *
     * @return 美白级别值
     */
    public float getWhiteness() {
        return whiteness;
    }

    /**
     * 获取锐化效果
     *
     * @return 锐化级别值
     */
    public float getSharpness() {
        return sharpness;
    }

    /**
     * 是否开启美颜
     *
     * @return 开启美颜返回 true，否则返回 false
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置磨皮
     * @param smoothness 磨皮效果
     */
    public void setSmoothness(float smoothness) {
        this.smoothness = smoothness;
    }

    /**
     * 设置美颜生效或无效
     * @param enabled true: 生效；false: 无效
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 设置美白
     * @param whiteness 美白
     */
    public void setWhiteness(float whiteness) {
        this.whiteness = whiteness;
    }

    /**
     * 设置锐化
     * @param sharpness 锐化
     */
    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }
}
