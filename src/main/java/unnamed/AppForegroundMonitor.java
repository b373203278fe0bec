/*
 * Counts activities between start and stop; the app is in the foreground while at least one is
 * started. Only the start and stop callbacks are used, and the others are empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用是否在前台: 由 MiChatApplication 注册, 统计已 start 未 stop 的 Activity
 */
public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    private static final AppForegroundMonitor instance = new AppForegroundMonitor();
    /**
     * A count rather than a flag keeps an activity switch from reading as background: the new
     * activity starts before the old one stops, so the count goes 1, 2, 1 and never reaches 0.
     */
    private int startedCount = 0;

    public static AppForegroundMonitor getInstance() {
        return instance;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
