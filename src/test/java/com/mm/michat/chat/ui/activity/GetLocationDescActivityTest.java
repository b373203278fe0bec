/*
 * Drives the place-picker screen directly through its callbacks. The tests feed location fixes and
 * search results by hand with helpers from MyLocationActivityTest. They then check paging, the
 * empty and error views, the returned place and the permission prompts. Here search code 1000 is a
 * success and 1804 a failure; fix(0, "") is a good fix and fix(6, "") a failed one.
 */
package com.mm.michat.chat.ui.activity;

import static com.mm.michat.chat.ui.activity.MyLocationActivityTest.fix;
import static com.mm.michat.chat.ui.activity.MyLocationActivityTest.idle;
import static com.mm.michat.chat.ui.activity.MyLocationActivityTest.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetLocationDescActivityTest {

    /**
     * Without the grant, the activity starts with no location permission and asks for it.
     */
    static GetLocationDescActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MichatBaseActivity.locationPermissions);
        }
        return Robolectric.buildActivity(GetLocationDescActivity.class, new Intent()).setup().get();
    }

    /**
     * Idles the main looper, then gives the list a fixed 480 by 300 viewport, so scrolling and
     * view-holder lookups work on real rows.
     */
    static RecyclerView laidOut(RecyclerView recyclerView) {
        idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 300);
        return recyclerView;
    }

    @Test
    public void keywordSearchPagesOnScrollAndReturnsThePickedPlace() {
        GetLocationDescActivity activity = start(true);
        // The progress bar shows while the first fix is awaited.
        assertEquals(View.VISIBLE, activity.pbLading.getVisibility());
        activity.onLocationChanged(fix(0, ""));
        assertEquals(View.GONE, activity.pbLading.getVisibility());
        // Typing sets keyword and resets paging to page 1.
        activity.cetLocation.setText("咖啡");
        assertEquals("咖啡", activity.keyword);
        assertEquals(1, activity.pageNum);

        // Page 1 with 20 places fills the list and shows the hint.
        activity.onPoiSearched(result(1, 0, 20), 1000);
        RecyclerView list = laidOut(activity.rvLocationresult.getRecyclerView());
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.tvHint.getVisibility());

        // Scrolling far past the end starts page 2 and sets loadingMore.
        list.scrollBy(0, 100000);
        assertTrue(activity.loadingMore);
        assertEquals(2, activity.pageNum);
        // a failed next page is asked for again on the next scroll
        activity.onPoiSearched(null, 1804);
        assertFalse(activity.loadingMore);
        assertEquals(1, activity.pageNum);
        // Scrolling up and down again reaches the end anew, which asks for page 2 once more.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        assertEquals(2, activity.pageNum);
        // a new keyword while that page loads starts again at page 1 and pages on from there
        activity.cetLocation.setText("咖啡馆");
        activity.onPoiSearched(result(1, 0, 20), 1000);
        assertFalse(activity.loadingMore);
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        assertTrue(activity.loadingMore);
        assertEquals(2, activity.pageNum);
        // result(2, 20, 5) appends five places after the first twenty.
        activity.onPoiSearched(result(2, 20, 5), 1000);
        assertFalse(activity.loadingMore);
        laidOut(list);
        // 25 places and the no-more footer
        assertEquals(26, list.getAdapter().getItemCount());
        // Scrolled into view and laid out, so a holder exists for position 22.
        list.scrollToPosition(22);
        laidOut(list);
        View row = list.findViewHolderForAdapterPosition(22).itemView;
        assertEquals("地点22", ((TextView) row.findViewById(R.id.place_name)).getText().toString());

        // Tapping a row returns RESULT_CODE_POI with the PoiItem under EXTRA_POI_ITEM, then
        // finishes the activity.
        row.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(GetLocationDescActivity.RESULT_CODE_POI, shadow.getResultCode());
        PoiItem picked = shadow.getResultIntent().getParcelableExtra(GetLocationDescActivity.EXTRA_POI_ITEM);
        assertEquals("地点22", picked.getTitle());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noPlacesShowTheEmptyViewAndAFailedSearchToasts() {
        GetLocationDescActivity activity = start(true);
        activity.onLocationChanged(fix(0, ""));
        // A page-1 result replaces the list: two places followed by an empty page 1 leave none.
        activity.onPoiSearched(result(1, 0, 2), 1000);
        activity.onPoiSearched(result(1, 0, 0), 1000);
        laidOut(activity.rvLocationresult.getRecyclerView());
        assertTrue(activity.adapter.getAllData().isEmpty());
        assertEquals(View.GONE, activity.tvHint.getVisibility());
        assertEquals(View.VISIBLE, activity.rvLocationresult.getEmptyView().getVisibility());
        assertEquals(View.VISIBLE, activity.rvLocationresult.getEmptyView().findViewById(R.id.layout_empty).getVisibility());

        // A failed search shows a toast with the error code appended to its message.
        activity.onPoiSearched(null, 1804);
        assertEquals("获取附近位置失败，请稍后重试1804", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFixShowsTheErrorViewAndDialogAndRetries() {
        GetLocationDescActivity activity = start(true);
        // Assigning a CountingClient lets the test count how often locating starts.
        MyLocationActivityTest.CountingClient client = new MyLocationActivityTest.CountingClient();
        activity.locationClient = client;
        // A failed fix keeps locationReady false and shows both the error view and an alert.
        activity.onLocationChanged(fix(6, ""));
        assertFalse(activity.locationReady);
        View error = activity.rvLocationresult.getErrorView();
        assertEquals(View.VISIBLE, error.getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("获取位置信息失败，请重试", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The retry button starts locating once.
        error.findViewById(R.id.rb_errorgetloc).performClick();
        assertEquals(1, client.starts);
    }

    @Test
    public void permissionIsAskedAgainFromThePromptAndAGrantStartsLocating() {
        GetLocationDescActivity activity = start(false);
        View empty = activity.rvLocationresult.getEmptyView();
        // Without permission, the empty view shows the permission prompt instead of the no-results
        // layout.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_nolocationpermission).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.layout_empty).getVisibility());
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // 1005 is the request code the activity uses; the grant below is sent back under it.
        assertEquals(1005, first.requestCode);

        empty.findViewById(R.id.rb_openlocationpermission).performClick();
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // A new request object shows the button asked again, for the same permission list.
        assertNotSame(first, again);
        assertEquals(Arrays.asList(MichatBaseActivity.locationPermissions), Arrays.asList(again.requestedPermissions));

        MyLocationActivityTest.CountingClient client = new MyLocationActivityTest.CountingClient();
        activity.locationClient = client;
        int[] granted = new int[again.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Granting every permission under code 1005 starts locating.
        activity.onRequestPermissionsResult(1005, again.requestedPermissions, granted);
        assertEquals(1, client.starts);
    }
}
