/*
 * Names the push payload extra; initPush only writes channel and app id to the debug log.
 */
package unnamed;

/**
 * Intent 参数名与推送初始化
 */
public class IntentExtras {
    public static final String PUSH_BEAN = "push_bean";

    /**
     * 推送 SDK 的替身: 推送服务不可用, 只记录配置
     */
    public static void initPush(String channel, String appKey, String appId) {
        Logger.debug("IntentExtras", "initPush channel=" + channel + " appid=" + appId);
    }
}
