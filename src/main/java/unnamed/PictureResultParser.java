/*
 * Turns a picker's result Intent into at most one LocalMedia whose path names a readable file.
 * Content is copied through Okio into the application's cache directory when needed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.app.MiChatApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Reads the picker's answer as LocalMedia with a file path: a file uri as it is, a content uri
 * copied into the cache folder first. Empty when nothing could be read.
 */
public class PictureResultParser {

    public static List<LocalMedia> parseResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return result;
        }
        String path = uri.getPath();
        // Every scheme other than file is copied, because such a uri's path does not name a file
        // on disk. The copy is named picked_ plus the current millis and always ends in .jpg.
        if (!"file".equals(uri.getScheme())) {
            Context context = MiChatApplication.getContext();
            File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            try (Source source = Okio.source(context.getContentResolver().openInputStream(uri));
                 BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(source);
                path = file.getPath();
            } catch (Exception e) {
                Logger.error(e.getMessage());
                return result;
            }
        }
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        result.add(media);
        return result;
    }
}
