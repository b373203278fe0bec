/*
 * Every navigation here ends in start, which adds the new-task flag for non-Activity contexts and
 * drops the intent with a warning when nothing resolves it. Pages reached by action get their
 * objects as Gson JSON strings in extras. The trend pages get the TrendsModel directly through
 * trendIntent, and user pages go through UserInfoLauncher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.NewTrendDetailActivity;
import com.mm.michat.home.ui.activity.NewTrendVideoDetailActivity;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.personal.model.TrendsModel;

/**
 * 页面跳转. Pages this app does not hold (bind phone, complete info, say hello) are asked of the
 * system by action, with their data as extras.
 */
public class NavigationHelper {
    public static final String ACTION_BIND_PHONE = "com.mm.michat.action.BIND_PHONE";
    public static final String ACTION_COMPLETE_INFO = "com.mm.michat.action.COMPLETE_INFO";
    public static final String ACTION_SAY_HELLO = "com.mm.michat.action.SAY_HELLO";

    /**
     * Starts the page, or only logs when no installed page handles the intent.
     */
    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a Service or
            // Application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checking resolution first avoids ActivityNotFoundException when no installed page
        // answers the intent.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Logger.w("NavigationHelper", "no page for " + intent);
            return;
        }
        context.startActivity(intent);
    }

    public static void openBindPhone(Context context, String from) {
        start(context, new Intent(ACTION_BIND_PHONE).putExtra("from", from));
    }

    public static void openCompleteInfo(Context context, NewUserInfo userInfo) {
        // The user object is sent as a JSON string under userinfo, not as a serializable extra.
        start(context, new Intent(ACTION_COMPLETE_INFO).putExtra("userinfo", new Gson().toJson(userInfo)));
    }

    public static void openUserInfo(Context context, String userid) {
        // Only userid is filled; the other request fields keep their defaults.
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;
        UserInfoLauncher.open(context, param);
    }

    public static void openTrendDetail(Context context, TrendsModel trend, String trendId, int position) {
        start(context, trendIntent(new Intent(context, NewTrendDetailActivity.class), trend, trendId, position));
    }

    public static void openTrendVideo(Context context, TrendsModel trend, String trendId, int position) {
        start(context, trendIntent(new Intent(context, NewTrendVideoDetailActivity.class), trend, trendId, position));
    }

    private static Intent trendIntent(Intent intent, TrendsModel trend, String trendId, int position) {
        // Both trend pages read the same three extra keys, so changing a key here changes both.
        return intent.putExtra("TrendsModel", trend).putExtra("trend_id", trendId).putExtra("position", position);
    }

    /**
     * 打招呼页面: the random users to greet and what the page counts.
     */
    public static void openSayHello(Activity activity, RandSendUserBean userBean, String type) {
        start(activity, new Intent(ACTION_SAY_HELLO).putExtra("users", new Gson().toJson(userBean))
                .putExtra("type", type));
    }
}
