/*
 * Builds PowerfulRecyclerView from Robolectric attribute sets to check which layout manager the
 * prv_* attributes select. It then checks the divider gap and smooth scrolling with a 60-row
 * adapter in a 480x500 window. settle advances the main looper in 100 ms steps so smooth-scroll
 * animation and layout finish before each assertion.
 */
package com.mm.michat.liveroom.powerfulrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerfulRecyclerViewTest {

    /**
     * attrs alternates attribute name and value; an odd count throws on attrs[i + 1]. Names are
     * looked up as "attr" resources in the host's package.
     */
    private static PowerfulRecyclerView inflate(Activity host, String... attrs) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < attrs.length; i += 2) {
            builder.addAttribute(host.getResources().getIdentifier(attrs[i], "attr", host.getPackageName()), attrs[i + 1]);
        }
        return new PowerfulRecyclerView(host, builder.build());
    }

    @Test
    public void attributesChooseAListAGridOrAStaggeredGrid() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With no attributes, the view uses a plain vertical LinearLayoutManager rather than a
        // grid.
        RecyclerView.LayoutManager list = inflate(host).getLayoutManager();
        assertFalse(list instanceof GridLayoutManager);
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) list).getOrientation());

        // A span count turns the list into a GridLayoutManager, and prv_orientation sets its
        // direction.
        GridLayoutManager grid = (GridLayoutManager) inflate(host, "prv_spanCount", "3", "prv_orientation", "horizontal").getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, grid.getOrientation());

        // prv_isStaggered selects a StaggeredGridLayoutManager; with no orientation given, it
        // stays vertical.
        StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) inflate(host, "prv_isStaggered", "true", "prv_spanCount", "2").getLayoutManager();
        assertEquals(2, staggered.getSpanCount());
        assertEquals(StaggeredGridLayoutManager.VERTICAL, staggered.getOrientation());
    }

    @Test
    public void dividersSpaceTheRowsAndSmoothScrollBringsTheTargetRowToTheTop() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final PowerfulRecyclerView list = inflate(host, "prv_dividerColor", "#ff0000", "prv_dividerSpacing", "6px");
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Each row is 50 px and the divider adds 6 px, so a row takes 56 px and the 500 px
                // window holds about 8.9 rows. After reaching 30, row 33 is therefore on screen,
                // and row 5 lies above it.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 60;
            }
        });
        host.setContentView(list, new ViewGroup.LayoutParams(480, 500));
        settle();
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(0, manager.findFirstVisibleItemPosition());
        assertEquals(1, list.getItemDecorationCount());
        // The gap between the first two children equals the 6 px prv_dividerSpacing.
        assertEquals(6, list.getChildAt(1).getTop() - list.getChildAt(0).getBottom());

        // below the screen, on screen, above the screen
        for (int target : new int[]{30, 33, 5}) {
            // Each target must end up as the first completely visible row, whether the list
            // scrolls down, scrolls only slightly or scrolls back up.
            list.scrollToPositionSmooth(list, target);
            settle();
            assertEquals(target, manager.findFirstCompletelyVisibleItemPosition());
        }
    }

    /**
     * 40 steps of 100 ms give four seconds of simulated time, enough for a smooth scroll to come
     * to rest.
     */
    private static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
