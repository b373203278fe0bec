/*
 * Drives RecommendFragment inside a Robolectric FragmentActivity against TestBackend. The tests
 * cover paged loading, row taps, load-more failure and end footers, reloading from the error view,
 * refresh timing on tab changes, and the nearby tab's location-permission flow. Each test builds a
 * fresh host through show and starts or stops TestBackend to make requests succeed or fail. It
 * then waits with TestBackend.await for the asynchronous result before asserting on the fragment's
 * items, adapter and recycler sub-views. The test instance is an EventBus subscriber from setUp to
 * tearDown so it can capture the PermissionEvent the fragment posts.
 */
package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.server.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PermissionEvent;
import unnamed.TabChangeEvent;
import unnamed.TabReselectEvent;
import unnamed.UserInfoLauncher;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {
    /**
     * The permission array the fragment's results are reported against; results() sizes its grant
     * array from it, so the two arrays passed to onRequestPermissionsResult always have the same
     * length.
     */
    private static final String[] LOCATION = MichatBaseActivity.locationPermissions;
    /**
     * The last PermissionEvent seen on the default EventBus; it is null until one is posted and is
     * written only by onEvent.
     */
    private PermissionEvent permissionEvent;

    @Subscribe
    public void onEvent(PermissionEvent event) {
        permissionEvent = event;
    }

    @Before
    public void setUp() {
        // The backend runs before each test so requests succeed unless a test stops it.
        TestBackend.start();
        // Clearing both coordinates means the nearby tab has no position until a test sets one,
        // and the server-refusal test depends on exactly that.
        MiChatApplication.longitude = "";
        MiChatApplication.latitude = "";
        // Registration is undone in tearDown; without that, subscribers from earlier test
        // instances would stay on the shared default bus and keep receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The theme is set on controller.get() before setup() so views inflated during onCreate can
     * resolve AppTheme attributes. commitNow runs the fragment's lifecycle synchronously, so the
     * returned fragment already has its views. bean.key picks the tab, either "recommend" or
     * "nearlist" here.
     */
    private static RecommendFragment show(String tab) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        SysParamBean.NearlistBean bean = new SysParamBean.NearlistBean();
        bean.key = tab;
        RecommendFragment fragment = RecommendFragment.newInstance(bean);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds one result per requested permission; if LOCATION held two entries, PERMISSION_DENIED
     * (-1) would give {-1, -1}.
     */
    private static int[] results(int result) {
        int[] results = new int[LOCATION.length];
        java.util.Arrays.fill(results, result);
        return results;
    }

    /**
     * Reads the android.R.id.message TextView of the most recent dialog; this fails with a
     * NullPointerException if no dialog was shown or the dialog has no such view.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void listsTheTabsUsersPageByPageUntilNoMore() {
        final RecommendFragment fragment = show("recommend");
        // the first page, then the next one that its load-more footer asks for
        TestBackend.await(() -> fragment.items.size() == 6);
        // The visibility of the recycler's parent is what these tests take as the list being on
        // screen, as opposed to the error or empty view.
        assertTrue(shown((View) fragment.recyclerView.getRecyclerView().getParent()));
        assertEquals("10002", fragment.items.get(0).userid);
        assertEquals("10007", fragment.items.get(5).userid);

        // a tap opens the user's page
        ResolveInfo profile = new ResolveInfo();
        profile.activityInfo = new ActivityInfo();
        profile.activityInfo.packageName = "com.example.profile";
        profile.activityInfo.name = "ProfileActivity";
        // Registering a resolver for ACTION_USER_INFO lets the implicit intent fired by the row
        // tap resolve to an activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(UserInfoLauncher.ACTION_USER_INFO), profile);
        fragment.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent carries an OtherUserInfoReqParam under "personal_info" whose userid
        // is that of row 0.
        assertEquals("10002", ((OtherUserInfoReqParam) page.getParcelableExtra("personal_info")).userid);

        // scrolling to the end asks for more: a failed page keeps the rows and its error footer tries
        // again; the empty page puts up the no-more footer
        final View list = (View) fragment.recyclerView.getRecyclerView().getParent();
        // With the backend stopped, the next load-more request fails.
        TestBackend.stop();
        // 2000 px is far past six rows, so the scroll reaches the footer and triggers load-more.
        fragment.recyclerView.getRecyclerView().scrollBy(0, 2000);
        TestBackend.await(() -> "网络连接失败，请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(list));
        // After the restart, the error footer's retry succeeds; the backend's next page is empty,
        // so the last adapter item becomes the view_nomore footer.
        TestBackend.start();
        TestBackend.await(() -> fragment.adapter.getItemViewType(fragment.adapter.getItemCount() - 1) == R.layout.view_nomore);
        // The empty page adds nothing, so the data still holds the six rows loaded earlier.
        assertEquals(6, fragment.adapter.getAllData().size());

        // pulled or reselected as the first tab, the list loads again; another tab's reselect leaves it
        assertTrue(list.isEnabled());
        // A reselect naming another tab is ignored and the list stays visible.
        EventBus.getDefault().post(new TabReselectEvent("me"));
        assertTrue(shown(list));
        // Reselecting "first" hides the list while it reloads.
        EventBus.getDefault().post(new TabReselectEvent("first"));
        assertFalse(shown(list));
        // Exactly six rows once the reload finishes shows it restarts from the first page and
        // replaces the rows rather than appending to them.
        TestBackend.await(() -> shown(list) && fragment.items.size() == 6);
    }

    @Test
    public void aPageThatComesAfterTheViewIsGoneLeavesPagingToTheNextView() {
        final RecommendFragment fragment = show("recommend");
        TestBackend.await(() -> fragment.items.size() == 6);
        // Asks for the next page, then detaches before the answer can arrive, so the response
        // lands while the fragment has no view.
        fragment.onMoreShow();
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        final long asked = System.currentTimeMillis();
        // Waits half a second of wall-clock time for that late response to come back.
        TestBackend.await(() -> System.currentTimeMillis() - asked > 500);

        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The reattached view still holds six rows, so the late page added nothing.
        assertEquals(6, fragment.adapter.getAllData().size());
        // Flushes posted layout work so the scroll below acts on a laid-out list.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.recyclerView.getRecyclerView().scrollBy(0, 2000);
        // Reaching the no-more footer shows that paging resumes from the new view and is not stuck
        // behind the abandoned request.
        TestBackend.await(() -> fragment.adapter.getItemViewType(fragment.adapter.getItemCount() - 1) == R.layout.view_nomore);
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseButtonReloads() {
        // Stopping the backend before show makes the very first load fail.
        TestBackend.stop();
        final RecommendFragment fragment = show("recommend");
        TestBackend.await(() -> shown(fragment.recyclerView.getErrorView()));
        assertEquals("网络连接失败，请检查您的网络", ShadowToast.getTextOfLatestToast());

        TestBackend.start();
        fragment.recyclerView.getErrorView().findViewById(R.id.rb_reloading).performClick();
        // Uses at least four rather than an exact count because load-more may already have
        // appended the next page.
        TestBackend.await(() -> fragment.items.size() >= 4);
        assertTrue(shown((View) fragment.recyclerView.getRecyclerView().getParent()));
    }

    @Test
    public void backOnTheFirstTabAnEmptyListRetriesOnceAMinuteHasPassed() {
        TestBackend.stop();
        final RecommendFragment fragment = show("recommend");
        TestBackend.await(() -> shown(fragment.recyclerView.getErrorView()));
        TestBackend.start();
        // Right after the failed load, returning to the first tab does not retry; the error view
        // stays.
        EventBus.getDefault().post(new TabChangeEvent("first"));
        assertTrue(shown(fragment.recyclerView.getErrorView()));

        // Moving lastRefreshTime back 61 seconds puts it past the one-minute threshold without
        // waiting.
        fragment.lastRefreshTime -= 61000;
        // Switching to another tab does not trigger a load.
        EventBus.getDefault().post(new TabChangeEvent("me"));
        assertTrue(shown(fragment.recyclerView.getErrorView()));
        // Coming back to "first" with the threshold passed retries, and rows arrive.
        EventBus.getDefault().post(new TabChangeEvent("first"));
        TestBackend.await(() -> fragment.items.size() >= 4);
    }

    @Test
    public void nearbyAsksForLocationFirst() {
        final RecommendFragment fragment = show("nearlist");
        // With no coordinates, the nearby tab shows the empty view with noLocationLayout and sends
        // no request.
        assertTrue(shown(fragment.recyclerView.getEmptyView()));
        assertTrue(shown(fragment.noLocationLayout));

        // refused: the empty view stays and a dialog offers the settings page
        fragment.onRequestPermissionsResult(1005, LOCATION, results(PackageManager.PERMISSION_DENIED));
        // A denial leaves the empty view in place.
        assertTrue(shown(fragment.recyclerView.getEmptyView()));
        assertTrue(dialogMessage().startsWith("定位权限开启失败"));

        // granted: the list loads for this position and the others hear of it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        MiChatApplication.longitude = "120.1";
        MiChatApplication.latitude = "30.2";
        fragment.onRequestPermissionsResult(1005, LOCATION, results(PackageManager.PERMISSION_GRANTED));
        TestBackend.await(() -> fragment.items.size() >= 4);
        // The fragment announces the grant with a PermissionEvent naming coarse location.
        assertEquals("android.permission.ACCESS_COARSE_LOCATION", permissionEvent.getPermission());
        // nearest first, each with its distance from this position
        assertEquals("10005", fragment.items.get(0).userid);
        // Distances are the display strings set on each item, such as "0.3km" for the nearest.
        assertEquals("0.3km", fragment.items.get(0).distance);
        assertEquals("5.0km", fragment.items.get(3).distance);
    }

    @Test
    public void aRefusalFromTheServerShowsItsMessageInADialog() {
        // The permission is granted but setUp left both coordinates empty, so the request goes out
        // with no position and the server's refusal becomes the error view plus a dialog carrying
        // its message.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // no position yet: the stand-in answers -1 with an ErrorBean
        final RecommendFragment fragment = show("nearlist");
        TestBackend.await(() -> shown(fragment.recyclerView.getErrorView()));
        assertEquals("开启定位后才能查看附近的人", dialogMessage());
    }
}
