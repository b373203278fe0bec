/*
 * Drives the location picker through its whole flow by calling its location and POI callbacks
 * directly, with fabricated AMap results instead of a real fix or search. The helpers build fixes,
 * places and paged results, and lay out the POI list so rows can be read. Permissions must be
 * granted before the activity is built, because setup runs onCreate. Each test covers one path:
 * picking a place and sending it, a searched place, sending with no places, a failed fix with
 * retry, and refused permission.
 */
package com.mm.michat.chat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mm.michat.R;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyLocationActivityTest {

    /**
     * Counts the fixes asked for; the SDK under test never delivers one.
     */
    static class CountingClient extends AMapLocationClient {
        /**
         * Number of `startLocation` calls; the retry test expects exactly one.
         */
        int starts;
        /**
         * Set by `onDestroy`, so the test can see that destroying the activity also ends the
         * client.
         */
        boolean destroyed;

        CountingClient() {
            // The base client needs a Context, so the Robolectric application is used.
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void startLocation() {
            starts++;
        }

        @Override
        public void onDestroy() {
            destroyed = true;
        }
    }

    static MyLocationActivity start(boolean granted) {
        // Permissions are granted before the activity is built, because setup runs onCreate, which
        // decides between locating and asking for permission.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MichatBaseActivity.locationPermissions);
        }
        return Robolectric.buildActivity(MyLocationActivity.class, new Intent()).setup().get();
    }

    static AMapLocation fix(int errorCode, String detail) {
        // Error code 0 gives a usable fix; a nonzero code with `detail` gives the failure path,
        // whose dialog shows `detail`.
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(errorCode);
        location.setLocationDetail(detail);
        location.setLatitude(39.908);
        location.setLongitude(116.397);
        location.setCity("北京市");
        return location;
    }

    static PoiItem place(int i) {
        // Latitude grows by 1/1000 per index: place(2) sits at 39.902 and place(7) at 39.907,
        // which the marker and result checks depend on.
        return new PoiItem("p" + i, new LatLonPoint(39.9 + i / 1000.0, 116.4), "地点" + i, "长安街" + i + "号");
    }

    /**
     * result(0, 0, 3) gives page 0 holding place(0), place(1) and place(2); a count of 0 gives an
     * empty page.
     */
    static PoiResult result(int page, int from, int count) {
        PoiSearch.Query query = new PoiSearch.Query("", "", "北京市");
        query.setPageNum(page);
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            pois.add(place(i));
        }
        return PoiResult.createPagedResult(query, null, null, null, 20, 1, pois);
    }

    static void idle() {
        // Runs every task queued on the main looper, including posted clicks and adapter updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so adapter changes are applied, then forces a 480x2000 measure and layout so the
     * RecyclerView binds its rows and view holders exist.
     */
    static RecyclerView laidOut(RecyclerView recyclerView) {
        idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        return recyclerView;
    }

    static View row(RecyclerView recyclerView, int position) {
        // Returns a row only after `laidOut` has bound it; otherwise the lookup yields null and
        // this throws.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Registers a handler for the app-details settings intent carrying this app's package uri, so
     * that intent resolves when the permission dialog's positive button starts it.
     */
    static void settingsPageInstalled() {
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.AppDetails";
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", RuntimeEnvironment.getApplication().getPackageName(), null));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, settings);
    }

    @Test
    public void fixListsNearbyPlacesAndSendReturnsTheTappedOne() {
        MyLocationActivity activity = start(true);
        // A good fix moves the screen into its searching state before any POI result arrives.
        activity.onLocationChanged(fix(0, ""));
        // searching: neither the list nor the empty view, so the progress view
        assertEquals(View.GONE, ((View) activity.mRvPOI.getRecyclerView().getParent()).getVisibility());
        assertEquals(View.GONE, activity.mRvPOI.getEmptyView().getVisibility());

        // The first place of a result starts out selected, so only row 0 shows its check mark.
        activity.onPoiSearched(result(0, 0, 3), 1000);
        RecyclerView list = laidOut(activity.mRvPOI.getRecyclerView());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.mPb.getVisibility());
        assertEquals("地点0", ((TextView) row(list, 0).findViewById(R.id.place_name)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.place_select).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.place_select).getVisibility());

        // Tapping a row moves the check mark and the map marker to it; laying out again rebinds
        // the rows so the change becomes visible.
        row(list, 2).performClick();
        laidOut(list);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.place_select).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.place_select).getVisibility());
        // place(2) has latitude 39.9 + 2/1000 = 39.902.
        assertEquals(39.902, activity.locationMarker.getPosition().latitude, 1e-9);

        activity.tvRight.performClick();
        // ButterKnife's click debounce is lifted by a posted runnable
        idle();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the tapped place, not the first one.
        LocationInfoBean picked = shadow.getResultIntent().getParcelableExtra("location");
        assertEquals("地点2", picked.title);
        assertEquals("长安街2号", picked.address);
        assertEquals(39.902, picked.latitude, 1e-9);
        // The map url puts longitude before latitude: "116.4,39.902".
        assertTrue(picked.mapUrl.contains("location=116.4,39.902"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchedPlaceReplacesTheListAndIsSelected() {
        MyLocationActivity activity = start(true);
        // The list holds three places before the search, so a count of 1 afterwards shows that the
        // list was replaced rather than added to.
        activity.onPoiSearched(result(0, 0, 3), 1000);
        activity.ivOpenserach.performClick();
        // The click goes through ButterKnife's debounce, so the looper is idled before the started
        // activity is read.
        idle();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GetLocationDescActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(8885, search.requestCode);

        // The search screen's answer is a single place(7); it becomes the only row, is selected,
        // and moves the marker to 39.907.
        shadowOf(activity).receiveResult(search.intent, GetLocationDescActivity.RESULT_CODE_POI,
                new Intent().putExtra(GetLocationDescActivity.EXTRA_POI_ITEM, place(7)));
        RecyclerView list = laidOut(activity.mRvPOI.getRecyclerView());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("地点7", ((TextView) row(list, 0).findViewById(R.id.place_name)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.place_select).getVisibility());
        assertEquals(39.907, activity.locationMarker.getPosition().latitude, 1e-9);
    }

    @Test
    public void sendWithoutPlacesKeepsTheScreenAndAsksToRetry() {
        MyLocationActivity activity = start(true);
        // An empty page shows the empty view and leaves nothing that could be sent.
        activity.onPoiSearched(result(0, 0, 0), 1000);
        assertEquals(View.VISIBLE, activity.mRvPOI.getEmptyView().getVisibility());
        // Sending with no place shows a retry toast and leaves the activity open.
        activity.tvRight.performClick();
        idle();
        assertEquals("获取定位失败，请尝试重新定位", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void failedFixShowsTheRetryViewAndDialogAndClosingEndsTheClient() {
        // Built by hand so the controller is kept; the test needs it later to destroy the
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MichatBaseActivity.locationPermissions);
        ActivityController<MyLocationActivity> controller = Robolectric.buildActivity(MyLocationActivity.class, new Intent()).setup();
        MyLocationActivity activity = controller.get();
        CountingClient client = new CountingClient();
        // The counting client is swapped in after setup, so only starts triggered later by the
        // test are counted.
        activity.locationClient = client;
        // A nonzero error code shows the empty view with its retry layout, and a dialog whose
        // message is the fix's detail.
        activity.onLocationChanged(fix(4, "网络连接异常"));
        View empty = activity.mRvPOI.getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_emptyuser).getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络连接异常", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(!dialog.isShowing());

        // The retry button asks for a new fix exactly once.
        empty.findViewById(R.id.rb_emptyuserrefre).performClick();
        assertEquals(1, client.starts);

        // Destroying the activity must pass on to the client's onDestroy.
        controller.pause().stop().destroy();
        assertTrue(client.destroyed);
    }

    @Test
    public void refusedPermissionShowsThePromptAndTheSettingsDialog() {
        // Without permission, the empty view shows the permission prompt instead of the retry
        // layout, and a request is made with code 1005.
        MyLocationActivity activity = start(false);
        View empty = activity.mRvPOI.getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_nolocationpermission).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.layout_emptyuser).getVisibility());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1005, request.requestCode);
        assertEquals(Arrays.asList(MichatBaseActivity.locationPermissions), Arrays.asList(request.requestedPermissions));

        // Every permission is denied, which brings up the dialog offering the settings page.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(1005, request.requestedPermissions, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The handler must be registered before the click, so the started intent can be read back.
        settingsPageInstalled();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
    }
}
