/*
 * Tests the trend row view holder against the test backend: what it binds, its like request, the
 * activities it starts, and the dialogs it opens. `host` gives an AppCompat-themed activity and
 * `rows` shows a list of trends through a plain adapter built on the holder. `rebind` redraws the
 * rows at once, without idling the looper. The second test reuses one holder for another trend
 * while a like reply is still pending, so it can check that the reply and the colours stay with
 * their own trend.
 */
package com.mm.michat.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.NewTrendDetailActivity;
import com.mm.michat.home.ui.activity.NewTrendVideoDetailActivity;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.server.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.UserInfoLauncher;

@RunWith(RobolectricTestRunner.class)
public class UserTrendsVideoViewHolderTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the backend once for the class, so the second test's like request has a server.
        TestBackend.start();
    }

    @Test
    public void bindsATrendLikesItAndOpensItsDetailVideoAndAuthor() {
        // Gives the host used in the video url below.
        String server = TestBackend.start();
        final TrendsModel trend = trend("t2", "木子", "1", "练歌");
        trend.age = "24";
        // A video trend shows the video layout rather than pictures.
        trend.isvideo = "1";
        trend.comments = "0";
        TrendsModel.PicturesBean video = new TrendsModel.PicturesBean();
        video.url = "http://" + server + "/files/t2.mp4";
        video.isvideo = "1";
        video.width = 720;
        video.height = 1280;
        trend.pictures = Collections.singletonList(video);

        final AppCompatActivity host = host();
        RecyclerView list = rows(host, new ArrayList<>(Collections.singletonList(trend)));
        final UserTrendsVideoViewHolder row = (UserTrendsVideoViewHolder) list.findViewHolderForAdapterPosition(0);

        assertEquals("木子", row.tvNickname.getText().toString());
        assertEquals("24", row.tvAge.getText().toString());
        assertEquals(View.VISIBLE, row.layoutTrendvideo.getVisibility());
        assertEquals(View.VISIBLE, row.llUseroperation.getVisibility());

        // The like goes to the backend; the count turns to "1" and the toast appears only after
        // the reply, so the test waits for the text to change.
        row.layoutEvaluationok.performClick();
        TestBackend.await(() -> row.tvEvaluationok.getText().toString().equals("1"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        row.layoutDiscuss.performClick();
        // The comment area opens the detail screen, with the whole trend as a parcelable.
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NewTrendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t2", ((TrendsModel) detail.getParcelableExtra("TrendsModel")).trendid);

        // Tapping the video opens the video detail screen, keyed by trend id only.
        row.trendVideoView.performClick();
        Intent videoDetail = shadowOf(host).getNextStartedActivity();
        assertEquals(NewTrendVideoDetailActivity.class.getName(), videoDetail.getComponent().getClassName());
        assertEquals("t2", videoDetail.getStringExtra("trend_id"));

        // Registers a handler for UserInfoLauncher.ACTION_USER_INFO, so the avatar click resolves
        // to an activity.
        ResolveInfo profile = new ResolveInfo();
        profile.activityInfo = new ActivityInfo();
        profile.activityInfo.packageName = "com.example.profile";
        profile.activityInfo.name = "ProfileActivity";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(UserInfoLauncher.ACTION_USER_INFO), profile);
        row.cirheadpho.performClick();
        Intent author = shadowOf(host).getNextStartedActivity();
        // The profile request carries the trend's author id, which `trend` always sets to "10003".
        assertEquals("10003", ((OtherUserInfoReqParam) author.getParcelableExtra("personal_info")).userid);

        row.ivMore.performClick();
        row.layoutSayhellow.performClick();
        // The two dialogs are fragments added by transactions, so the looper is idled before
        // looking them up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("TrendShareNewBottomDialog") != null);
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("SayHellowDialog") != null);
    }

    private static AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The AppCompat theme is set before setup, because AppCompat activities need it when
        // onCreate runs.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /** Shows the trends as rows the way a trend list binds them; a change to trends shows on the next layout. */
    private static RecyclerView rows(final AppCompatActivity host, final List<TrendsModel> trends) {
        // The holder is built with the host's fragment manager and the default type; each bind
        // calls `setData` for that position, reading from the shared `trends` list.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new RecyclerView.Adapter<UserTrendsVideoViewHolder>() {
            @Override
            public UserTrendsVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserTrendsVideoViewHolder(parent, host.getSupportFragmentManager(), UserTrendsVideoViewHolder.defaultType);
            }

            @Override
            public void onBindViewHolder(UserTrendsVideoViewHolder holder, int position) {
                holder.setData(trends.get(position));
            }

            @Override
            public int getItemCount() {
                return trends.size();
            }
        });
        host.setContentView(list);
        // Idling runs the first layout, so holders for the visible positions exist on return.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Rebinds the rows at once, before any reply waiting on the main looper is handled. */
    private static void rebind(RecyclerView list) {
        // Measuring and laying out with the list's current size binds the rows synchronously;
        // idling the looper would also run a pending backend reply.
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private static TrendsModel trend(String trendid, String nickname, String gender, String title) {
        TrendsModel trend = new TrendsModel();
        trend.trendid = trendid;
        trend.userid = "10003";
        trend.nickname = nickname;
        trend.gender = gender;
        trend.title = title;
        // Every trend starts with a like count of "0" unless the test changes it.
        trend.evaluationok = "0";
        return trend;
    }

    @Test
    public void eachRowShowsOnlyItsOwnTrendWhenRowsAreReused() {
        final TrendsModel man = trend("t2", "木子", "1", "练歌");
        TrendsModel woman = trend("t1", "晴天", "2", "晚霞");
        // A like count of 7 lets the test tell this trend's row apart from a row showing the liked
        // trend.
        woman.evaluationok = "7";
        List<TrendsModel> trends = new ArrayList<>(Arrays.asList(man, woman));
        AppCompatActivity host = host();
        RecyclerView list = rows(host, trends);
        UserTrendsVideoViewHolder first = (UserTrendsVideoViewHolder) list.findViewHolderForAdapterPosition(0);
        UserTrendsVideoViewHolder second = (UserTrendsVideoViewHolder) list.findViewHolderForAdapterPosition(1);
        // each badge keeps its own colour
        assertEquals(host.getResources().getColor(R.color.rankinfomanagebg),
                ((GradientDrawable) first.layoutGenderandage.getBackground()).getColor().getDefaultColor());
        assertEquals(host.getResources().getColor(R.color.rankinfoladyagebg),
                ((GradientDrawable) second.layoutGenderandage.getBackground()).getColor().getDefaultColor());

        // the first row is liked, and shows the second trend, with no title, before the reply comes
        first.layoutEvaluationok.performClick();
        // The title is cleared before rebinding, to check that an empty title opens nothing.
        woman.title = "";
        trends.remove(man);
        rebind(list);
        // After the first trend is removed, position 0 shows the second trend in a reused holder,
        // while the like reply for the first trend is still pending.
        final UserTrendsVideoViewHolder reused = (UserTrendsVideoViewHolder) list.findViewHolderForAdapterPosition(0);
        // The reply only marks the first trend's model; the reused row must still show 7 and stay
        // unselected.
        TestBackend.await(() -> "1".equals(man.is_up));
        assertEquals("7", reused.tvEvaluationok.getText().toString());
        assertFalse(reused.sbEvaluationok.isSelected());
        assertEquals("", reused.tvTitle.getText().toString());
        reused.tvTitle.performClick();
        // Tapping the empty title starts no activity.
        assertNull(shadowOf(host).getNextStartedActivity());

        // the liked trend shows its like when it is bound again, and takes no second one
        trends.add(0, man);
        rebind(list);
        UserTrendsVideoViewHolder liked = (UserTrendsVideoViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("1", liked.tvEvaluationok.getText().toString());
        assertTrue(liked.sbEvaluationok.isSelected());
        ShadowToast.reset();
        // A second like on an already liked trend sends no request, so no toast appears even after
        // idling.
        liked.layoutEvaluationok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }
}
