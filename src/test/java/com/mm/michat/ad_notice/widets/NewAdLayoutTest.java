/*
 * Runs ad carousels against a test backend under Robolectric. Each case builds a NewAdLayout from
 * an attribute set and waits for the ads to load. It then moves virtual time to check paging,
 * dots, swipes, reloads, and behavior on detach and on visibility change.
 */
package com.mm.michat.ad_notice.widets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.server.TestBackend;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewAdLayoutTest {
    private Activity host;

    @Before
    public void setUp() {
        // The backend is started before any layout exists, because layouts fetch their ads from
        // it.
        TestBackend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Margins are given in px, so the params equal 8 and 4 exactly. setContentView attaches the
     * layout, and the carousel only advances while attached.
     */
    private NewAdLayout inflate(String mode, String visibility) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ad_mode, mode)
                .addAttribute(R.attr.ad_margin_top, "8px")
                .addAttribute(R.attr.ad_margin_left, "4px")
                .addAttribute(android.R.attr.visibility, visibility)
                .build();
        NewAdLayout layout = new NewAdLayout(host, attrs);
        host.setContentView(layout);
        return layout;
    }

    private static void advance(long millis) {
        // Delayed carousel tasks run only as virtual time is advanced this way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void swipeLeft(View pager) {
        // Example with w = 200: down at x 190, moves at 170, 150 … 30 every 10 ms, and up at x 10.
        // The final second lets the page settle.
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        long t = 0;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, y, 0));
        for (int x = w - 30; x > 10; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0));
        advance(1000);
    }

    @Test
    public void adsOfTheModeBecomePagesWithDotsAndAdvanceByKeepTime() {
        NewAdLayout layout = inflate("0", "visible");
        BannerViewPager pager = (BannerViewPager) layout.findViewById(R.id.pager);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pager.getLayoutParams();
        assertEquals(8, params.topMargin);
        assertEquals(4, params.leftMargin);
        // Loading is asynchronous, so the adapter appears only after the backend answers.
        TestBackend.await(() -> pager.getAdapter() != null);

        // mode 0 has an image ad (type 1) and an image-and-text ad (type 3)
        assertEquals(2, pager.getAdapter().getCount());
        LinearLayout dots = (LinearLayout) layout.findViewById(R.id.ll_indicator);
        assertEquals(2, dots.getChildCount());
        // The enabled dot marks the current page.
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());

        // 5000 ms covers the first ad's keep time.
        advance(5000);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
        View page = pager.getChildAt(1);
        assertEquals("新人礼包", ((TextView) page.findViewById(R.id.tv_adtitle)).getText().toString());
        // keep_time 3000 of the second ad, then back to the first
        advance(3000);
        // Past the last page the carousel wraps to 0.
        assertEquals(0, pager.getCurrentItem());

        // a swipe to the left shows the next ad
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isEnabled());
        advance(3000);
        assertEquals(0, pager.getCurrentItem());

        // a reload keeps one dot per ad and starts again from the first page
        advance(3000);
        assertEquals(1, pager.getCurrentItem());
        // Called while on item 1, so the check for 0 shows that the reload resets the position.
        layout.loadAds();
        TestBackend.await(() -> pager.getCurrentItem() == 0);
        assertEquals(2, dots.getChildCount());
        assertEquals(2, pager.getAdapter().getCount());

        // taken off the screen the carousel stands still, and put back it plays again
        host.setContentView(new View(host));
        advance(5000);
        assertEquals(0, pager.getCurrentItem());
        host.setContentView(layout);
        advance(5000);
        assertEquals(1, pager.getCurrentItem());
        // Leaves the carousel stopped at the end of the test.
        layout.controlBanner(false);
    }

    @Test
    public void aHiddenLayoutLoadsWhenFirstShownAndASingleAdHasNoDots() {
        // A gone layout does not fetch: one second later the pager still has no adapter.
        NewAdLayout layout = inflate("1", "gone");
        BannerViewPager pager = (BannerViewPager) layout.findViewById(R.id.pager);
        advance(1000);
        assertNull(pager.getAdapter());
        layout.setVisibility(View.VISIBLE);
        TestBackend.await(() -> pager.getAdapter() != null);
        // A short advance lets the pager create its page view before getChildAt(0) is read.
        advance(100);
        // mode 1 has one text ad (type 4)
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("今晚八点开播", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_adcontent)).getText().toString());
        // A single ad gets no indicator dots at all.
        assertEquals(0, ((LinearLayout) layout.findViewById(R.id.ll_indicator)).getChildCount());
        layout.pause();
    }
}
