/*
 * Shows SendRedEnvelopesDialog over an AppCompatActivity with prices 10, 60 and 200. The tests
 * check the price grid's selection, sending through TestBackend, the recharge redirect when coins
 * run short, the tips popup and the case with no room. setUp stores the signed-in user in the
 * "sp_user" preferences, registers an Effects collector on EventBus and builds the host. Each show
 * idles the main looper so the dialog's views exist before the tests reach into recycler_view,
 * rb_send and iv_tips.
 */
package com.mm.michat.zego.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.server.TestBackend;
import com.mm.michat.zego.model.LiveActivityEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.EffectsUpdateEvent;

@RunWith(RobolectricTestRunner.class)
public class SendRedEnvelopesDialogTest {

    /**
     * A separate subscriber that records every EffectsUpdateEvent in arrival order, so tests can
     * check both how many were posted and what the first one held.
     */
    public static class Effects {
        public final List<EffectsUpdateEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(EffectsUpdateEvent event) {
            events.add(event);
        }
    }

    private final Effects effects = new Effects();
    private AppCompatActivity host;

    @Before
    public void setUp() {
        TestBackend.start();
        // the signed-in user of the seed, who has 100 coins
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_user", Context.MODE_PRIVATE)
                .edit().putString("userid", "10001").commit();
        EventBus.getDefault().register(effects);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(effects);
    }

    private SendRedEnvelopesDialog show(String roomId) {
        // The EnvelopesInfo is parsed by Gson and passed as a Parcelable argument; its two FAQ
        // entries are what the tips popup later numbers 1 and 2.
        LiveActivityEntity.EnvelopesInfo info = new Gson().fromJson("{\"price_option\":[10,60,200],"
                + "\"description_title\":\"红包规则\",\"description_faqs\":[{\"question\":\"怎么抢\",\"content\":\"点红包\"},"
                + "{\"question\":\"何时到账\",\"content\":\"立即\"}]}", LiveActivityEntity.EnvelopesInfo.class);
        Bundle args = new Bundle();
        args.putParcelable("envelopes_info", info);
        args.putString("room_id", roomId);
        SendRedEnvelopesDialog dialog = new SendRedEnvelopesDialog();
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "envelopes");
        idle();
        return dialog;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Without a measure and layout pass the recycler has no view holders, and
     * findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView grid(SendRedEnvelopesDialog dialog) {
        RecyclerView grid = dialog.recycler_view.getRecyclerView();
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 400);
        return grid;
    }

    private static TextView cell(RecyclerView grid, int position) {
        return (TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_money);
    }

    @Test
    public void pricesShowWithTheFirstSelectedAndATapMovesTheSelection() {
        SendRedEnvelopesDialog dialog = show("r1");
        RecyclerView grid = grid(dialog);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("10", cell(grid, 0).getText().toString());
        // The first price starts selected.
        assertTrue(cell(grid, 0).isSelected());
        assertFalse(cell(grid, 2).isSelected());

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        // A second layout pass lets the holders show the new selection before it is checked.
        grid(dialog);
        assertFalse(cell(grid, 0).isSelected());
        assertTrue(cell(grid, 2).isSelected());
    }

    @Test
    public void sendingPostsTheEffectAndClosesThenAShortBalanceOpensRecharge() {
        SendRedEnvelopesDialog dialog = show("r1");
        // Position 1 is the 60-coin price.
        grid(dialog).findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.rb_send.performClick();
        TestBackend.await(() -> !effects.events.isEmpty());
        assertEquals("send_envelopes_success", effects.events.get(0).getAction());
        assertEquals(60, effects.events.get(0).price);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        idle();
        // A successful send dismisses the dialog, so its fragment is gone from the manager.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("envelopes"));

        // 40 coins left: sending 60 again is refused with the recharge page
        String recharge = "in://recharge?from=envelopes";
        ResolveInfo page = new ResolveInfo();
        page.activityInfo = new ActivityInfo();
        page.activityInfo.packageName = "com.mm.michat";
        page.activityInfo.name = "Recharge";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(recharge)), page);
        SendRedEnvelopesDialog again = show("r1");
        grid(again).findViewHolderForAdapterPosition(1).itemView.performClick();
        again.rb_send.performClick();
        TestBackend.await(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Uri.parse(recharge), shadowOf(host).getNextStartedActivity().getData());
        assertEquals(1, effects.events.size());
        // After the refusal no second effect is posted and the dialog stays open.
        assertTrue(again.getDialog().isShowing());
    }

    @Test
    public void tipsShowTheNumberedRulesAndASecondTapClosesThem() {
        SendRedEnvelopesDialog dialog = show("r1");
        dialog.iv_tips.performClick();
        // The first tap opens a popup titled from description_title.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("红包规则", ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
        // Each FAQ becomes "n.question\ncontent\n", numbered from 1.
        assertEquals("1.怎么抢\n点红包\n2.何时到账\n立即\n", ((TextView) content.findViewById(R.id.tv_tips)).getText().toString());
        dialog.iv_tips.performClick();
        // Advances 500 ms after the second tap before checking that the popup has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(popup.isShowing());
    }

    @Test
    public void withoutARoomNoPriceIsShownAndNothingIsSent() {
        // A null room id gives no price cells, only the empty view, and tapping send neither posts
        // an effect nor closes the dialog.
        SendRedEnvelopesDialog dialog = show(null);
        View empty = dialog.recycler_view.getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无数据", ((TextView) empty.findViewById(R.id.tv_empty)).getText().toString());
        dialog.rb_send.performClick();
        idle();
        assertTrue(effects.events.isEmpty());
        assertTrue(dialog.getDialog().isShowing());
    }
}
