/*
 * Holds the list refresh interval, fifteen minutes in milliseconds, and one shared instance
 * recording the last refresh time.
 */
package unnamed;

/**
 * 直播列表刷新策略
 */
public class LiveRefreshConfig {
    // 直播列表刷新间隔, 毫秒
    public static int listRefreshInterval = 15 * 60 * 1000;

    private static final LiveRefreshConfig instance = new LiveRefreshConfig();
    private long lastRefreshTime = 0;

    public static LiveRefreshConfig getInstance() {
        return instance;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }
}
