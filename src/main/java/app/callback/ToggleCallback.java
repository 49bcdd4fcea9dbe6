package app.callback;

/**
 * <p>描述：切换回调</p>
 */
public interface ToggleCallback {

    /**
     * 打开
     */
    void onEnable();

    /**
     * 关闭
     */
    void onDisable();

}
