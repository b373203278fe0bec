/*
 * Frees the image loader's in-memory cache; the disk cache is not touched.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 清理图片内存缓存
 */
public class CacheCleaner {
    public static void clear(Context context) {
        Glide.get(context).clearMemory();
    }
}
