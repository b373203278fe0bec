/*
 * Builds one Intent per link, chosen by scheme, and hands it to NavigationHelper.start. Every
 * link, in-app or external, leaves through that one call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mm.michat.common.activity.WebActivity;

/**
 * 链接跳转: http(s) 在内置网页打开, in://power?type=… 打开本应用在系统设置里的页面,
 * 其他链接 (goto://, mqqwpa:// …) 交给系统处理.
 */
public class UrlRouter {

    public static void open(String url, Context context) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        Intent intent;
        // Scheme comparison is exact. A link with no scheme gets null here and falls through to
        // ACTION_VIEW.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            intent = new Intent(context, WebActivity.class);
            intent.putExtra(WebActivity.URL, url);
        } else if ("in".equals(scheme) && "power".equals(uri.getHost())) {
            //权限设置
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        NavigationHelper.start(context, intent);
    }
}
