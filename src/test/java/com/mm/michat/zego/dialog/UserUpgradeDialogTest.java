/*
 * Drives UserUpgradeDialog under Robolectric: a helper fills a UserUpgradeEntity, passes it as the
 * "data" argument and shows the card on an AppCompatActivity, and the test checks the bound texts
 * and that each button starts WebActivity with its own link. Every show or click that commits a
 * fragment transaction is followed by idling the main looper, because the transaction only runs
 * then. Started intents are read from the activity's shadow, and each read takes one intent off
 * its queue, so later reads see only later starts.
 */
package com.mm.michat.zego.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.zego.model.UserUpgradeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserUpgradeDialogTest {

    /**
     * middleName decides the middle button: a non-null name shows it and its divider, while null
     * hides it, as the test checks.
     */
    private static UserUpgradeDialog show(AppCompatActivity host, String middleName) {
        UserUpgradeEntity entity = new UserUpgradeEntity();
        entity.hintTitle = "恭喜升级";
        entity.hintContent = "距离下一级还差 200 经验";
        entity.negativeName = "查看";
        entity.negativeShortLink = "http://web.example/level";
        entity.positiveName = "知道了";
        entity.positiveShortLink = "http://web.example/ok";
        entity.middleName = middleName;
        entity.middleShortLink = "http://web.example/upgrade";
        entity.webTitle = "等级";
        entity.webRightName = "规则";
        entity.webRightLink = "http://web.example/rule";
        Bundle args = new Bundle();
        args.putParcelable("data", entity);
        UserUpgradeDialog dialog = new UserUpgradeDialog();
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "upgrade");
        // show only queues the fragment transaction; idling runs it, so the views are bound before
        // the dialog is returned and its fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void cardShowsTheEntityAndEachButtonOpensItsPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserUpgradeDialog dialog = show(host, "去升级");
        assertEquals("恭喜升级", dialog.tv_title.getText().toString());
        assertEquals("距离下一级还差 200 经验", dialog.tv_next_grade.getText().toString());
        assertEquals("查看", dialog.tv_check.getText().toString());
        assertEquals("知道了", dialog.tv_sure.getText().toString());
        assertEquals(View.VISIBLE, dialog.tv_go_upgrade.getVisibility());
        assertEquals(View.VISIBLE, dialog.view_go_upgrade.getVisibility());

        dialog.tv_go_upgrade.performClick();
        // getNextStartedActivity removes the intent it returns, so the null check at the end sees
        // only what the bare card started.
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://web.example/upgrade", page.getStringExtra(WebActivity.URL));
        assertEquals("等级", page.getStringExtra(WebActivity.TITLE));
        assertEquals("http://web.example/rule", page.getStringExtra(WebActivity.RIGHT_LINK));
        // Closing the card is a queued transaction too, so the fragment is gone only after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("upgrade"));

        // The tag upgrade can be reused here because the first card has already been removed.
        UserUpgradeDialog second = show(host, null);
        assertEquals(View.GONE, second.tv_go_upgrade.getVisibility());
        second.tv_check.performClick();
        assertEquals("http://web.example/level", shadowOf(host).getNextStartedActivity().getStringExtra(WebActivity.URL));
        // A fresh card is shown for the positive button rather than reusing the one whose check
        // button was pressed.
        second = show(host, null);
        second.tv_sure.performClick();
        assertEquals("http://web.example/ok", shadowOf(host).getNextStartedActivity().getStringExtra(WebActivity.URL));
        // lifts ButterKnife's click debounce
        shadowOf(Looper.getMainLooper()).idle();

        // shown without data, a button only closes the card
        UserUpgradeDialog bare = new UserUpgradeDialog();
        bare.show(host.getSupportFragmentManager(), "bare");
        shadowOf(Looper.getMainLooper()).idle();
        bare.tv_sure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // All earlier starts were already taken off the queue, so null here means the bare card's
        // tap started nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("bare"));
    }
}
