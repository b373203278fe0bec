/*
 * Builds intents for the web page, video player, image preview and young-mode close pages and
 * passes every one to NavigationHelper.start. So each launch gets the new-task flag when the
 * context is not an Activity, and is dropped with a log line when nothing on the device can open
 * it. Both web entry points end in the six-argument launch, which copies url, title and the
 * right-hand button's name and link into WebActivity extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.activity.ImagePreviewActivity;
import com.mm.michat.chat.ui.activity.PlayVideoActivity;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开网页、视频、图片预览等页面.
 */
public class ImagePreviewLauncher {
    /**
     * Implicit action string, so the target page is found by intent resolution rather than by
     * class.
     */
    public static final String ACTION_CLOSE_YOUNG_MODE = "com.mm.michat.action.CLOSE_YOUNG_MODE";

    /**
     * 关闭青少年模式 (a page this app does not hold).
     */
    public static void closeYoungMode(Activity activity) {
        NavigationHelper.start(activity, new Intent(ACTION_CLOSE_YOUNG_MODE));
    }

    /**
     * 开通VIP: the pay page from the server's params.
     */
    public static void launch(Context context) {
        // Opens the billUrl read from MiChatApplication with a blank title and no right-hand
        // button.
        launch(context, MiChatApplication.billUrl, "", "", "", "");
    }

    /**
     * Opens url in WebActivity; shortLink is the link url was built from.
     */
    public static void launch(Context context, String url, String shortLink, String title, String rightName,
                              String rightLink) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WebActivity.URL, url);
        intent.putExtra(WebActivity.TITLE, title);
        intent.putExtra(WebActivity.RIGHT_NAME, rightName);
        intent.putExtra(WebActivity.RIGHT_LINK, rightLink);
        NavigationHelper.start(context, intent);
    }

    public static void playVideo(Activity activity, String videoUrl, String coverUrl) {
        NavigationHelper.start(activity, new Intent(activity, PlayVideoActivity.class)
                .putExtra(PlayVideoActivity.VIDEO_PATH, videoUrl));
    }

    public static void previewImages(Activity activity, List<TrendsModel.PicturesBean> pictures, int position,
                                     boolean isSelf) {
        // Collects picture urls in list order, so position indexes the same list the preview page
        // receives.
        ArrayList<String> urls = new ArrayList<>();
        for (TrendsModel.PicturesBean picture : pictures) {
            urls.add(picture.url);
        }
        NavigationHelper.start(activity, new Intent(activity, ImagePreviewActivity.class)
                .putStringArrayListExtra("images", urls).putExtra("position", position));
    }
}
