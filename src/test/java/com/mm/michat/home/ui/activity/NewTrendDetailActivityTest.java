/*
 * Drives NewTrendDetailActivity under Robolectric against TestBackend and checks comment paging
 * and posting, likes, follows, greetings, sharing, reporting and the pages it opens. setUp starts
 * the backend, keeping its address to build file and endpoint urls, and registers the test itself
 * on EventBus to collect TrendChangeEvents. An activity opens either from a TrendsModel extra
 * built by trendT1 or from a bare trend id, and openT1 waits until the comment title is visible,
 * which happens once the first page of comments has loaded. Extra comments are posted straight to
 * the backend by addComment, and taps go through tap so the binder's debounce lets the next click
 * through.
 */
package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.ImagePreviewActivity;
import com.mm.michat.chat.ui.activity.PlayVideoActivity;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.server.TestBackend;
import com.mm.michat.zego.model.TrendDetailEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.BusEvent;
import unnamed.DiscussAdapter;
import unnamed.UserInfoLauncher;

@RunWith(RobolectricTestRunner.class)
public class NewTrendDetailActivityTest {
    private String server;
    /**
     * Kept in arrival order, so tests read events by index.
     */
    private final List<BusEvent.TrendChangeEvent> events = new ArrayList<>();

    @Subscribe
    public void onTrendChange(BusEvent.TrendChangeEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        server = TestBackend.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Trend t1 of the seed as a list hands it over: 晴天's picture trend, liked once. */
    static TrendsModel trendT1(String server) {
        TrendsModel trend = new TrendsModel();
        trend.trendid = "t1";
        trend.userid = "10002";
        trend.nickname = "晴天";
        trend.gender = "2";
        trend.title = "今天的晚霞";
        trend.isvideo = "0";
        trend.isfollow = "N";
        // A count of "1" is what the like counter shows before the like tap, which raises it to
        // "2".
        trend.evaluationok = "1";
        TrendsModel.PicturesBean picture = new TrendsModel.PicturesBean();
        picture.url = "http://" + server + "/files/t1.png";
        picture.isvideo = "0";
        // A mutable list, so tests can append a video clip or clear the pictures.
        trend.pictures = new ArrayList<>(Collections.singletonList(picture));
        return trend;
    }

    /** Taps a view bound by the binder: its debounce lets the next tap through once the main looper runs. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NewTrendDetailActivity open(Intent intent) {
        // No controller is kept, so these activities are never destroyed after a test.
        return Robolectric.buildActivity(NewTrendDetailActivity.class, intent).setup().get();
    }

    private NewTrendDetailActivity openT1() {
        // Position 3 is passed back in the TrendChangeEvent that a posted comment sends.
        final NewTrendDetailActivity activity = open(new Intent().putExtra("TrendsModel", trendT1(server)).putExtra("position", 3));
        TestBackend.await(() -> activity.tvDiscusstitle.getVisibility() == View.VISIBLE);
        return activity;
    }

    static void addComment(String server, String trendid, String content) throws Exception {
        // Posts to the backend form endpoint directly, not through the activity, so no
        // TrendChangeEvent is sent; the response is closed to free the connection.
        new OkHttpClient().newCall(new Request.Builder().url("http://" + server + "/trends/send_discuss.php")
                .post(new FormBody.Builder().add("trendid", trendid).add("content", content).build()).build())
                .execute().close();
    }

    @Test
    public void showsTheTrendFromTheExtraWithItsComments() {
        NewTrendDetailActivity activity = openT1();

        assertEquals("晴天", activity.tvNickname.getText().toString());
        assertEquals(View.VISIBLE, activity.nine.getVisibility());
        // The seed gives t1 two comments, which the title counts and the list shows.
        assertEquals("全部评论(2)", activity.tvDiscusstitle.getText().toString());
        assertEquals(2, activity.recycler_view.getRecyclerView().getAdapter().getItemCount());
        // inside the scroll view the list takes its rows' height, so both rows are laid out
        assertEquals(2, activity.recycler_view.getRecyclerView().getChildCount());
    }

    @Test
    public void opensByTrendIdAloneAndLoadsTheCommentsAfterTheTrend() {
        // With only trend_id the activity fetches the trend first and then its comments, so the
        // title text also comes from the server.
        final NewTrendDetailActivity activity = open(new Intent().putExtra("trend_id", "t1"));
        TestBackend.await(() -> activity.tvDiscusstitle.getVisibility() == View.VISIBLE);

        assertEquals("晴天", activity.tvNickname.getText().toString());
        assertEquals("今天的晚霞", activity.trend.title);
        assertEquals("全部评论(2)", activity.tvDiscusstitle.getText().toString());
    }

    @Test
    public void pagesCommentsFromTheFooterAndListsAPostedOne() throws Exception {
        // Nine added comments plus the seed's two make 11: pages of five give 5, then 10, then 11,
        // and a fourth tap shows the no-more text.
        for (int i = 0; i < 9; i++) {
            addComment(server, "t1", "c" + i);
        }
        final NewTrendDetailActivity activity = openT1();
        // a page of 5 and the footer after it
        assertEquals("全部评论(5)", activity.tvDiscusstitle.getText().toString());
        DiscussAdapter adapter = (DiscussAdapter) activity.recycler_view.getRecyclerView().getAdapter();
        final List<?> data = adapter.getData();
        assertEquals(6, adapter.getItemCount());

        activity.moreButton.performClick();
        TestBackend.await(() -> data.size() == 10);
        // The comments come oldest first, so after the two seeded ones c0 through c3 fill indexes
        // 2 to 5.
        assertEquals("c3", ((TrendDetailEntity.DataBean) data.get(5)).getContent());
        activity.moreButton.performClick();
        TestBackend.await(() -> data.size() == 11);
        activity.moreButton.performClick();
        TestBackend.await(() -> activity.moreButton.getText().toString().equals("没有更多评论了"));

        // a posted comment loads the list again from the first page, and the footer pages again
        activity.diskeyboard.getEtChat().setText("我也想去");
        activity.diskeyboard.getBtnSend().performClick();
        assertEquals("", activity.diskeyboard.getEtChat().getText().toString());
        // Posting a 12th comment resets the list to the first 5; two more taps give 10 and then
        // 12, with the new comment last at index 11.
        TestBackend.await(() -> data.size() == 5);
        activity.moreButton.performClick();
        TestBackend.await(() -> data.size() == 10);
        activity.moreButton.performClick();
        TestBackend.await(() -> data.size() == 12);
        assertEquals("我也想去", ((TrendDetailEntity.DataBean) data.get(11)).getContent());
        // The discuss update is the first event and carries position 3 from the intent.
        assertEquals("update_discuss", events.get(0).action);
        assertEquals(3, events.get(0).position);
    }

    @Test
    public void aPostedCommentOnATrendWithoutCommentsIsListed() {
        TrendsModel trend = trendT1(server);
        // t2 has no comments, so the title only shows a count of 1 after the post lands.
        trend.trendid = "t2";
        final NewTrendDetailActivity activity = open(new Intent().putExtra("TrendsModel", trend));

        activity.diskeyboard.getEtChat().setText("第一条");
        activity.diskeyboard.getBtnSend().performClick();
        TestBackend.await(() -> activity.tvDiscusstitle.getText().toString().equals("全部评论(1)"));
    }

    @Test
    public void likesOnceAndFollowsPostingTheirEvents() {
        final NewTrendDetailActivity activity = openT1();

        tap(activity.layoutEvaluationok);
        // The like raises the count from 1 to 2 and shows the follow hint; tapping the other like
        // control leaves the count at 2.
        TestBackend.await(() -> activity.tvEvaluationok.getText().toString().equals("2"));
        assertEquals(View.VISIBLE, activity.tvFollowhint.getVisibility());
        tap(activity.sbEvaluationok);
        TestBackend.await(() -> events.size() == 2);
        assertEquals("2", activity.tvEvaluationok.getText().toString());
        assertEquals("update_like", events.get(0).action);
        assertTrue(events.get(0).isLike);

        tap(activity.arbFollow);
        // Following hides the follow button, posts a third event with "Y" and updates the trend
        // held by the activity.
        TestBackend.await(() -> activity.arbFollow.getVisibility() == View.GONE);
        TestBackend.await(() -> events.size() == 3);
        assertEquals("update_follow", events.get(2).action);
        assertEquals("Y", events.get(2).followState);
        assertEquals("Y", activity.trend.isfollow);
    }

    @Test
    public void saysHelloSharesAndReports() {
        final NewTrendDetailActivity activity = openT1();

        tap(activity.layoutSayhellow);
        // The extra idle commits the dialog fragment transaction so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        final DialogFragment hello = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SayHellowDialog");
        hello.getDialog().findViewById(R.id.btn_sayhellow).performClick();
        TestBackend.await(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(activity.rlMoreactiion);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment more = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TrendShareNewBottomDialog");
        more.getDialog().findViewById(R.id.tv_share).performClick();
        // Share starts a chooser whose wrapped intent carries the trend title as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("今天的晚霞", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        tap(activity.rlMoreactiion);
        shadowOf(Looper.getMainLooper()).idle();
        more = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TrendShareNewBottomDialog");
        more.getDialog().findViewById(R.id.tv_accusation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment report = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AccusationDialog");
        report.getDialog().findViewById(R.id.btn_accusation).performClick();
        TestBackend.await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // After the report succeeds, the report dialog has been dismissed.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("AccusationDialog") == null);
    }

    @Test
    public void opensThePictureTheVideoTheVideoScreenAndTheAuthor() {
        NewTrendDetailActivity activity = openT1();
        ((ViewGroup) activity.nine.getChildAt(0)).getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://" + server + "/files/t1.png", preview.getStringArrayListExtra("images").get(0));
        // Opening the preview and waiting for its drawable shows the picture url is actually
        // served.
        ImageView picture = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get().findViewById(R.id.iv_preview);
        TestBackend.await(() -> picture.getDrawable() != null);

        ResolveInfo profile = new ResolveInfo();
        profile.activityInfo = new ActivityInfo();
        profile.activityInfo.packageName = "com.example.profile";
        profile.activityInfo.name = "ProfileActivity";
        // Registering a handler makes ACTION_USER_INFO resolvable; both the author row and the
        // avatar then open the author's profile with userid 10002.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(UserInfoLauncher.ACTION_USER_INFO), profile);
        tap(activity.layoutInfo);
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoLauncher.ACTION_USER_INFO, author.getAction());
        assertEquals("10002", ((OtherUserInfoReqParam) author.getParcelableExtra("personal_info")).userid);
        tap(activity.cirheadpho);
        assertEquals(UserInfoLauncher.ACTION_USER_INFO, shadowOf(activity).getNextStartedActivity().getAction());

        TrendsModel trend = trendT1(server);
        TrendsModel.PicturesBean clip = new TrendsModel.PicturesBean();
        clip.isvideo = "1";
        clip.url = "http://" + server + "/files/t2.mp4";
        // The clip is the second grid cell (index 1) and opens PlayVideoActivity with its url.
        trend.pictures.add(clip);
        activity = open(new Intent().putExtra("TrendsModel", trend));
        ((ViewGroup) activity.nine.getChildAt(0)).getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://" + server + "/files/t2.mp4", play.getStringExtra(PlayVideoActivity.VIDEO_PATH));

        // A trend-level isvideo of "1" shows the video view, whose tap opens the video detail page
        // with the trend and position 5.
        trend.isvideo = "1";
        activity = open(new Intent().putExtra("TrendsModel", trend).putExtra("position", 5));
        assertEquals(View.VISIBLE, activity.trendVideoView.getVisibility());
        tap(activity.trendVideoView);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTrendVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("t1", ((TrendsModel) video.getParcelableExtra("TrendsModel")).trendid);
        assertEquals(5, video.getIntExtra("position", 0));

        // a video trend without pictures, whose author is live: the avatar opens the live room
        trend.pictures.clear();
        trend.go_to_live = "http://" + server + "/live/10002";
        activity = open(new Intent().putExtra("TrendsModel", trend));
        // With no pictures left, the trend video layout is hidden.
        assertEquals(View.GONE, activity.layoutTrendvideo.getVisibility());
        tap(activity.cirheadpho);
        assertEquals(trend.go_to_live, shadowOf(activity).getNextStartedActivity().getStringExtra(WebActivity.URL));
    }
}
