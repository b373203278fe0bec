/*
 * Process-wide entry point that records itself as a static singleton and holds server and runtime
 * settings in public static fields that other code reads and overwrites. onCreate stores the
 * instance, registers a foreground monitor for activity lifecycle events and restores the last
 * saved coordinates. getContext works only after onCreate has run.
 */
package com.mm.michat.app;

import android.app.Application;
import android.content.Context;

import unnamed.AppForegroundMonitor;
import unnamed.ServerConfig;
import unnamed.SpHelper;

/**
 * 应用入口, 保存全局配置
 */
public class MiChatApplication extends Application {
    private static MiChatApplication instance;

    /**
     * 服务器地址
     */
    public static String HOST = ServerConfig.getHostForApp();

    // 加密密钥 (AES-128, 16 位)
    public static String cipherKey = "mc7Qw2Lp9Zx4Rt6B";
    public static String signKey = "sN1fB5uP1jP6fB4o";

    public static boolean homeShown = false;
    public static boolean showVideoChat = false;
    public static String showVideoRule = "";
    public static String cmccBindMobile = "";
    public static String systemBill = "";
    public static String billUrl = "";
    public static String missCallUrl = "";
    public static String missCallTips = "";
    // "3" 为不弹青少年模式
    public static String youngMode = "";
    // "-1" 未获取配置
    public static String isappcheck = "-1";
    // 直播间刷新时间, 毫秒
    public static int roomRefreshInterval = 15 * 60 * 1000;
    public static boolean outsideLiveTab = true;
    public static boolean phoneBindManagerEnabled = false;
    public static String schemeUri = "";
    public static String latitude = "";
    public static String longitude = "";
    // 拉取消息的间隔, 分钟
    public static int messagePollMinutes = 5;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else; until then getInstance returns null and getContext throws a
        // NullPointerException.
        instance = this;
        registerActivityLifecycleCallbacks(AppForegroundMonitor.getInstance());
        // 上次定位的经纬度
        SpHelper sp = new SpHelper(SpHelper.SP_COMMON);
        // Both default to empty strings when nothing was saved under these keys.
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
    }

    public static MiChatApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
