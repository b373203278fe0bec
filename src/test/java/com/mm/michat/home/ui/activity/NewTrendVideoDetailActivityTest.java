package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.mm.michat.server.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewTrendVideoDetailActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Test
    public void showsTheVideoTrendFetchedByIdAndItsNewComment() {
        TestBackend.start();
        final NewTrendVideoDetailActivity activity = Robolectric.buildActivity(NewTrendVideoDetailActivity.class,
                new Intent().putExtra("trend_id", "t2")).setup().get();
        TestBackend.await(() -> activity.trend != null);

        assertEquals("木子", activity.tvNickname.getText().toString());
        assertEquals(View.VISIBLE, activity.trendVideoView.getVisibility());
        // A tall video lies under a transparent title bar with white text.
        assertEquals(Color.WHITE, activity.tvNickname.getCurrentTextColor());
        assertEquals(View.GONE, activity.arbFollow.getVisibility());

        activity.diskeyboard.getEtChat().setText("好听");
        activity.diskeyboard.getBtnSend().performClick();
        TestBackend.await(() -> activity.tvDiscusstitle.getText().toString().equals("全部评论(1)"));

        NewTrendDetailActivityTest.tap(activity.layoutEvaluationok);
        TestBackend.await(() -> activity.tvEvaluationok.getText().toString().equals("1"));
    }
}
