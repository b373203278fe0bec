package com.mm.michat.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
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

import java.util.Collections;

import unnamed.UserInfoLauncher;

@RunWith(RobolectricTestRunner.class)
public class UserTrendsVideoViewHolderTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Test
    public void bindsATrendLikesItAndOpensItsDetailVideoAndAuthor() {
        String server = TestBackend.start();
        final TrendsModel trend = new TrendsModel();
        trend.trendid = "t2";
        trend.userid = "10003";
        trend.nickname = "木子";
        trend.gender = "1";
        trend.age = "24";
        trend.title = "练歌";
        trend.isvideo = "1";
        trend.evaluationok = "0";
        trend.comments = "0";
        TrendsModel.PicturesBean video = new TrendsModel.PicturesBean();
        video.url = "http://" + server + "/files/t2.mp4";
        video.isvideo = "1";
        video.width = 720;
        video.height = 1280;
        trend.pictures = Collections.singletonList(video);

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        final AppCompatActivity host = controller.setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new RecyclerView.Adapter<UserTrendsVideoViewHolder>() {
            @Override
            public UserTrendsVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserTrendsVideoViewHolder(parent, host.getSupportFragmentManager(), UserTrendsVideoViewHolder.defaultType);
            }

            @Override
            public void onBindViewHolder(UserTrendsVideoViewHolder holder, int position) {
                holder.setData(trend);
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        host.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        final UserTrendsVideoViewHolder row = (UserTrendsVideoViewHolder) list.findViewHolderForAdapterPosition(0);

        assertEquals("木子", row.tvNickname.getText().toString());
        assertEquals("24", row.tvGge.getText().toString());
        assertEquals(View.VISIBLE, row.layoutTrendvideo.getVisibility());
        assertEquals(View.VISIBLE, row.llUseroperation.getVisibility());

        row.layoutEvaluationok.performClick();
        TestBackend.await(() -> row.tvEvaluationok.getText().toString().equals("1"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        row.layoutDiscuss.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NewTrendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t2", ((TrendsModel) detail.getParcelableExtra("TrendsModel")).trendid);

        row.trendVideoView.performClick();
        Intent videoDetail = shadowOf(host).getNextStartedActivity();
        assertEquals(NewTrendVideoDetailActivity.class.getName(), videoDetail.getComponent().getClassName());
        assertEquals("t2", videoDetail.getStringExtra("trend_id"));

        ResolveInfo profile = new ResolveInfo();
        profile.activityInfo = new ActivityInfo();
        profile.activityInfo.packageName = "com.example.profile";
        profile.activityInfo.name = "ProfileActivity";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(UserInfoLauncher.ACTION_USER_INFO), profile);
        row.cirheadpho.performClick();
        Intent author = shadowOf(host).getNextStartedActivity();
        assertEquals("10003", ((OtherUserInfoReqParam) author.getParcelableExtra("personal_info")).userid);

        row.ivMore.performClick();
        row.layoutSayhellow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("TrendShareNewBottomDialog") != null);
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("SayHellowDialog") != null);
    }
}
