/*
 * Reports whether the device has an active network that is connected, using the
 * ConnectivityManager from the application context.
 */
package com.mm.michat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mm.michat.app.MiChatApplication;

/**
 * 网络状态
 */
public class NetworkUtil {
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) MiChatApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null info means there is no active network, so the result is false.
        return info != null && info.isConnected();
    }
}
