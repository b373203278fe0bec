package com.mm.michat.common.widget.CommonTabLayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabEntity;
import unnamed.TabSelectListener;

@RunWith(RobolectricTestRunner.class)
public class MyCommonTabLayoutTest {

    @Test
    public void clicksSelectTabsAndBadgesShowCounts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyCommonTabLayout tabs = new MyCommonTabLayout(activity, null);
        ArrayList<TabEntity> entities = new ArrayList<>();
        for (String key : new String[]{"first", "trend", "me"}) {
            entities.add(new TabEntity(key, key, "", "", android.R.drawable.star_on, android.R.drawable.star_off, "#C6A341", "#767676"));
        }
        final List<String> calls = new ArrayList<>();
        tabs.setTabData(entities);
        tabs.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                calls.add("selected " + position);
            }

            @Override
            public void onTabReselected(int position) {
                calls.add("reselected " + position);
            }
        });

        tabs.getChildAt(1).performClick();
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
        assertEquals("[selected 1, reselected 1, selected 0]", calls.toString());
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getChildAt(1);
        assertEquals(Color.parseColor("#C6A341"), title.getCurrentTextColor());

        tabs.showBadge(2, 12);
        assertEquals(View.VISIBLE, tabs.getBadgeView(2).getVisibility());
        assertEquals("12", tabs.getBadgeView(2).getText().toString());
        tabs.showBadge(2, 0);
        assertEquals("", tabs.getBadgeView(2).getText().toString());
        tabs.hideBadge(2);
        assertEquals(View.GONE, tabs.getBadgeView(2).getVisibility());
        assertEquals(View.GONE, tabs.getBadgeView(1).getVisibility());
    }
}
