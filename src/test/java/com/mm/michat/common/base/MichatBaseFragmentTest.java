/*
 * Checks the base fragment's lazy loading, which calls lazyFetchData only when the fragment is
 * visible to the user and has a view, and at most once. The probe counts the fetches. The test
 * moves the fragment through attach, detach, re-attach and visibility changes, checking the count
 * after each step.
 */
package com.mm.michat.common.base;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MichatBaseFragmentTest {

    public static class ProbeFragment extends MichatBaseFragment {
        /**
         * Number of lazyFetchData calls; every step of the test checks it.
         */
        int fetches;

        @Override
        protected int getContentView() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void lazyFetchData() {
            fetches++;
        }
    }

    /**
     * A pager page that is not shown loads nothing; it loads once shown with a view, and only once.
     */
    @Test
    public void hiddenPageFetchesOnlyOnceShownWithAViewAndOnlyOnce() {
        ProbeFragment fragment = new ProbeFragment();
        // The hint is set before the fragment is added, so it is created while counted as not
        // shown.
        fragment.setUserVisibleHint(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(0, fragment.fetches);

        // Detaching removes the view, so becoming visible next has no view to load into and must
        // not fetch.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.setUserVisibleHint(true);
        assertEquals(0, fragment.fetches);

        // Re-attaching recreates the view while the fragment is visible, which triggers the single
        // fetch.
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(1, fragment.fetches);
        // Hiding and showing again must not cause a second fetch.
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.fetches);
    }
}
