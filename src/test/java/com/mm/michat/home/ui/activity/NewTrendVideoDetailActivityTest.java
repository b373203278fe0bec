/*
 * Drives the video trend detail screen under Robolectric against the local TestBackend. It seeds
 * six comments on trend t2, opens the screen by trend id, pages the comment list, posts a comment
 * and likes the trend. It then opens a second screen from a TrendsModel extra instead of an id.
 * The helpers addComment, tap and trendT1 are shared with NewTrendDetailActivityTest, and every
 * check that depends on a server answer goes through TestBackend.await.
 */
package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.server.TestBackend;
import com.mm.michat.zego.model.TrendDetailEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.DiscussAdapter;

@RunWith(RobolectricTestRunner.class)
public class NewTrendVideoDetailActivityTest {

    @Test
    public void showsTheVideoTrendFetchedByIdAndItsNewComment() throws Exception {
        String server = TestBackend.start();
        // Six comments so that a first page of five leaves exactly one for the footer: the list
        // holds 5 after loading and 6 after one more-click.
        for (int i = 0; i < 6; i++) {
            NewTrendDetailActivityTest.addComment(server, "t2", "c" + i);
        }
        final NewTrendVideoDetailActivity activity = Robolectric.buildActivity(NewTrendVideoDetailActivity.class,
                new Intent().putExtra("trend_id", "t2")).setup().get();
        // the comments load once the trend has come, a page of 5 and the footer after it
        TestBackend.await(() -> activity.tvDiscusstitle.getText().toString().equals("全部评论(5)"));
        // The later awaits poll this one list object, so they rely on the adapter keeping the same
        // list across reloads.
        final List<?> data = ((DiscussAdapter) activity.recycler_view.getRecyclerView().getAdapter()).getData();
        activity.moreButton.performClick();
        TestBackend.await(() -> data.size() == 6);

        assertEquals("木子", activity.tvNickname.getText().toString());
        assertEquals(View.VISIBLE, activity.trendVideoView.getVisibility());
        // A tall video lies under a transparent title bar with white text.
        assertEquals(Color.WHITE, activity.tvNickname.getCurrentTextColor());
        assertEquals(View.GONE, activity.arbFollow.getVisibility());

        activity.diskeyboard.getEtChat().setText("好听");
        activity.diskeyboard.getBtnSend().performClick();
        // the list loads again from the first page, and the footer pages on to the new comment
        TestBackend.await(() -> data.size() == 5);
        activity.moreButton.performClick();
        // After the post the server holds seven comments, so page one gives 5 and one more-click
        // adds the remaining 2, for 7.
        TestBackend.await(() -> data.size() == 7);
        // Index 6 is the last item, so the new comment is ordered after the six seeded ones.
        assertEquals("好听", ((TrendDetailEntity.DataBean) data.get(6)).getContent());

        NewTrendDetailActivityTest.tap(activity.layoutEvaluationok);
        // The like is confirmed through the server, so the count text is awaited rather than read
        // at once.
        TestBackend.await(() -> activity.tvEvaluationok.getText().toString().equals("1"));

        // a trend without pictures, whose author is live: the avatar opens the live room
        TrendsModel trend = NewTrendDetailActivityTest.trendT1(server);
        trend.pictures.clear();
        trend.go_to_live = "http://" + server + "/live/10002";
        NewTrendVideoDetailActivity live = Robolectric.buildActivity(NewTrendVideoDetailActivity.class,
                new Intent().putExtra("TrendsModel", trend)).setup().get();
        // With the picture list cleared, the video area is hidden.
        assertEquals(View.GONE, live.layoutTrendvideo.getVisibility());
        NewTrendDetailActivityTest.tap(live.cirheadpho);
        // Only the URL extra of the next started activity is checked, and it must equal the
        // trend's go_to_live.
        assertEquals(trend.go_to_live, shadowOf(live).getNextStartedActivity().getStringExtra(WebActivity.URL));
    }
}
