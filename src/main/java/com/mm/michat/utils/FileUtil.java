/*
 * Builds paths under the app's internal files directory and offers file helpers that accept null.
 * ROOT is computed when the class first loads, so the application context must already exist by
 * then.
 */
package com.mm.michat.utils;

import com.mm.michat.app.MiChatApplication;

import java.io.File;

/**
 * 本地文件目录与文件操作
 */
public class FileUtil {
    private static final String ROOT = MiChatApplication.getContext().getFilesDir().getAbsolutePath();
    // 直播特效资源
    public static final String MOUNTS_DIR = ROOT + "/mounts/";
    // 视频缓存
    public static final String VIDEO_CACHE_DIR = ROOT + "/videocache/";

    /**
     * 空路径返回 null
     */
    public static File getFileByPath(String path) {
        return path == null || path.length() == 0 ? null : new File(path);
    }

    public static boolean isFileExist(String path) {
        File file = getFileByPath(path);
        return file != null && file.exists();
    }

    public static boolean deleteFile(File file) {
        // Returns false when the file is null, missing, or the delete fails; the && chain stops
        // before trying to delete a missing file.
        return file != null && file.exists() && file.delete();
    }
}
