/*
 * Started service that downloads a list of effect files on a worker thread and stops itself when
 * done. onStartCommand goes foreground on API 26 and later, reads the URL list from the intent and
 * hands it to download. download fetches each URL in order with OkHttp, writes successful bodies
 * to disk and logs failures. LiveMountsState.progress is updated after every URL, failed or not,
 * so other code can poll it.
 */
package com.mm.michat.common.KeepLiveService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import unnamed.LiveMountsState;
import unnamed.Logger;

/**
 * 下载直播特效资源: each url of "mounts_list" goes to FileUtil.MOUNTS_DIR under the name after its
 * last "/". LiveMountsState.progress rises to 100 as the files are done, then the service stops.
 */
public class LiveMountsService extends Service {
    private static final String CHANNEL_ID = "live_mounts";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // HomeActivity starts it with startForegroundService from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Creating a channel that already exists changes nothing, so this can run on every
            // start.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "特效下载",
                    NotificationManager.IMPORTANCE_LOW));
            // Going foreground right away meets the deadline a service started with
            // startForegroundService must keep; on older versions the service stays in the
            // background.
            startForeground(1, new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle("特效资源下载中")
                    .build());
        }
        final List<String> mountsList = intent.getStringArrayListExtra("mounts_list");
        // Network calls are not allowed on the main thread, so the downloads run here.
        // stopSelf(startId) then stops the service only if no newer start has arrived.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(mountsList);
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    void download(List<String> mountsList) {
        OkHttpClient client = new OkHttpClient();
        for (int i = 0; i < mountsList.size(); i++) {
            String url = mountsList.get(i);
            // The name is the text after the last "/", so ".../fx/car.svga" becomes "car.svga"; an
            // existing file of that name is overwritten.
            File file = new File(FileUtil.MOUNTS_DIR + url.substring(url.lastIndexOf("/") + 1));
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeAll(response.body().source());
                    }
                } else {
                    Logger.error("LiveMountsService", url + " -> " + response.code());
                }
            } catch (Exception e) {
                Logger.error("LiveMountsService", url + " -> " + e.getMessage());
            }
            // Multiplying before dividing keeps small steps: with 3 URLs progress goes 33, 66,
            // 100. An empty list leaves it unchanged.
            LiveMountsState.progress = (i + 1) * 100 / mountsList.size();
        }
    }
}
