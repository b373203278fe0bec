/*
 * Drives HomeActivity under Robolectric against TestBackend and checks its tabs, error panel,
 * hints, badges, dialogs, routing, reporting, location upload and mounts download. setUp starts
 * the backend, clears conversation rows, resets the static loginInfoReported flag and registers an
 * Events recorder on the default EventBus before any activity exists. Activities are built through
 * start, which records each controller so tearDown can drain the main looper and then pause, stop
 * and destroy every one. Most tests first call cacheParams, which writes an edited copy of the
 * seed's sysparam object into the settings preferences so the activity builds its tabs from that
 * cache instead of waiting for the server. Results are read from view state, the recorded bus
 * events, the intents that started() drains, and the server's own user record fetched by self().
 */
package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.KeepLiveService.LiveMountsService;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.ConversationFragmentforcijian;
import com.mm.michat.impush.PushBean;
import com.mm.michat.server.TestBackend;
import com.mm.michat.utils.FileUtil;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.tencent.TIMManager;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.BackToHomeEvent;
import unnamed.CipherUtil;
import unnamed.CloseHomeEvent;
import unnamed.ConversationRecord;
import unnamed.CryptoConfig;
import unnamed.GenderPromptEvent;
import unnamed.ImagePreviewLauncher;
import unnamed.IntentExtras;
import unnamed.LiveMountsState;
import unnamed.LoginStatusEvent;
import unnamed.NavigationHelper;
import unnamed.PermissionEvent;
import unnamed.PrefsFileNames;
import unnamed.PushTokenEvent;
import unnamed.ServerConfig;
import unnamed.TabChangeEvent;
import unnamed.TabReselectEvent;
import unnamed.TabSwitchEvent;
import unnamed.ThirdLaunchUrlEvent;
import unnamed.UserInfoLauncher;
import unnamed.UserLoginEvent;
import unnamed.YoungModeDialog;
import unnamed.ZegoManager;

/**
 * HomeActivity's jobs, started as Android starts it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Records each subscribed event as a short string in arrival order, so a test can check that
     * an event was posted and also the exact order, as in "[change no, change me]".
     */
    public static class Events {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(TabSwitchEvent e) {
            posted.add("switch " + e.getPosition());
        }

        @Subscribe
        public void on(TabReselectEvent e) {
            posted.add("reselect " + e.getTab());
        }

        @Subscribe
        public void on(TabChangeEvent e) {
            posted.add("change " + e.getPosition());
        }

        @Subscribe
        public void on(BackToHomeEvent e) {
            posted.add("back");
        }

        @Subscribe
        public void on(GenderPromptEvent e) {
            posted.add("gender");
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final Events events = new Events();
    /**
     * Every activity built by start is kept here so tearDown destroys it, including tests that
     * start two activities.
     */
    private final List<ActivityController<HomeActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        TestBackend.start();
        // Rows left by an earlier test would change the badge and message-list counts that later
        // tests assert.
        Delete.table(ConversationRecord.class);
        // The flag is static and outlives a single test, so it is cleared here; otherwise
        // pushTokenAndLoginInfoAreSentOnce would see it already true and stop waiting before any
        // report was sent.
        HomeActivity.loginInfoReported = false;
        // Registered before any activity is started, so events that are posted while the activity
        // is being created are recorded too.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        // runs ButterKnife's posted re-enable of clicks, which is shared by every test
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<HomeActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private HomeActivity start(Intent intent) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent);
        controllers.add(controller);
        // setup runs create, start, post-create, resume and makes the window visible, so the
        // activity that comes back is already resumed.
        return controller.setup().get();
    }

    /**
     * Caches the seed's params, changed by edit, where HomeActivity reads them at start.
     */
    private void cacheParams(Consumer<JsonObject> edit) throws Exception {
        // The seed file is parsed again on every call, so an edit made for one start never carries
        // over into a later one.
        JsonObject params = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(TestBackend.SEED)),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("sysparam");
        edit.accept(params);
        // commit writes synchronously, so the cached params are in place before the next start
        // reads them.
        settings().edit().putString(ServerConfig.SettingUrls.sysParamUrl, params.toString()).commit();
    }

    private HomeActivity startCached() throws Exception {
        // A no-op edit caches the seed params unchanged.
        cacheParams(p -> { });
        return start(new Intent());
    }

    private android.content.SharedPreferences settings() {
        return app.getSharedPreferences(PrefsFileNames.SP_SETTING, Context.MODE_PRIVATE);
    }

    private static JsonObject config(JsonObject params) {
        return params.getAsJsonObject("config");
    }

    private static View tab(HomeActivity home, int index) {
        return home.bottomCommonTabsIndicator.getChildAt(index);
    }

    private static String tabTitle(HomeActivity home, int index) {
        // The tab's first child holds the icon and title, and its second child (index 1) is the
        // title TextView.
        ViewGroup content = (ViewGroup) ((ViewGroup) tab(home, index)).getChildAt(0);
        return ((TextView) content.getChildAt(1)).getText().toString();
    }

    /**
     * Lets a page outside this app answer intents of the action (and data).
     */
    private void handle(Intent intent) {
        // The resolve info names a package other than the app's, so an implicit intent with this
        // action and data now has a handler to resolve to.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Page";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * The activities started since the last call, oldest first.
     */
    private List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        // Robolectric hands back the most recent start first, so inserting each intent at index 0
        // turns the list into oldest-first order; the queue is emptied, so the next call sees only
        // starts made after this one.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            intents.add(0, intent);
        }
        return intents;
    }

    private static JsonObject self() throws Exception {
        // A separate OkHttpClient reads the backend directly, so the checks do not depend on the
        // app's own networking; only the "data" object of the self-info reply is returned.
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(ServerConfig.baseUrl + "/user/get_user_info_byself.php").build()).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
    }

    private static Intent mountsService() {
        // Returns the first recorded start of LiveMountsService, or null while none has happened,
        // which is the condition that await polls.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (LiveMountsService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static void idle(long seconds) {
        // Moves the main looper's clock forward so that messages posted with a delay, such as the
        // 2 and 3 second ones below, actually run.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void serverParamsBuildTheFourTabsAndAreCached() {
        HomeActivity home = start(new Intent());
        // The params arrive asynchronously, so the test polls until the pager has an adapter.
        TestBackend.await(() -> home.viewPger.getAdapter() != null);

        assertEquals(4, home.viewPger.getAdapter().getCount());
        assertEquals("首页", tabTitle(home, 0));
        assertEquals("商城", tabTitle(home, 1));
        assertEquals("消息", tabTitle(home, 2));
        assertEquals("我", tabTitle(home, 3));
        assertEquals(0, home.viewPger.getCurrentItem());
        assertEquals(View.GONE, home.rlErrorcontent.getVisibility());
        // After the server answers, its params are written to settings; the "messagemenu" key
        // shows the server's reply was the one stored.
        assertTrue(settings().getString(ServerConfig.SettingUrls.sysParamUrl, "").contains("messagemenu"));
    }

    @Test
    public void theLocationExtraPicksTheFirstTabUnlessTheParamsNameOne() throws Exception {
        // With default_bottom_select empty, the "me" extra selects index 3; once the params name
        // "message", they win and index 2 is selected despite the same extra.
        cacheParams(p -> config(p).addProperty("default_bottom_select", ""));
        assertEquals(3, start(new Intent().putExtra("location", "me")).viewPger.getCurrentItem());

        cacheParams(p -> config(p).addProperty("default_bottom_select", "message"));
        assertEquals(2, start(new Intent().putExtra("location", "me")).viewPger.getCurrentItem());
    }

    @Test
    public void withNoParamsAndNoServerTheErrorPanelShowsAndItsButtonsWork() {
        // With the backend down and nothing cached in settings, there is nothing to build tabs
        // from.
        TestBackend.stop();
        HomeActivity home = start(new Intent());
        TestBackend.await(() -> home.rlErrorcontent.getVisibility() == View.VISIBLE);
        assertNull(home.viewPger.getAdapter());

        handle(new Intent(ImagePreviewLauncher.ACTION_CLOSE_YOUNG_MODE));
        home.rbCloseyoungmode.performClick();
        assertEquals(ImagePreviewLauncher.ACTION_CLOSE_YOUNG_MODE, started().get(0).getAction());

        TestBackend.start();
        // Running the main looper lets the binder re-enable clicks after the earlier tap; without
        // it the reload tap would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        home.rbReloading.performClick();
        TestBackend.await(() -> home.viewPger.getAdapter() != null);
        assertEquals(View.GONE, home.rlErrorcontent.getVisibility());
    }

    @Test
    public void bindPhoneHintShowsOnLogoutHidesOnLoginAndItsTapFollowsTheAccountState() throws Exception {
        HomeActivity home = startCached();
        // Waits until the self-info request has stored a bound phone in the session, so the hint
        // state below follows from that account.
        TestBackend.await(() -> !unnamed.UserSession.getBoundPhone().isEmpty());
        EventBus.getDefault().post(new UserLoginEvent("logout"));
        assertEquals(View.VISIBLE, home.llBindphonehint.getVisibility());
        assertEquals("登录后方可与喜爱的美女亲密互动哦~", home.tvhint.getText().toString());

        handle(new Intent(NavigationHelper.ACTION_BIND_PHONE));
        // With account_state "3" a tap opens the bind-phone page; with "1" it hides the hint and
        // starts nothing.
        app.getSharedPreferences("sp_user", Context.MODE_PRIVATE).edit().putString("account_state", "3").commit();
        home.llBindphonehint.performClick();
        assertEquals(NavigationHelper.ACTION_BIND_PHONE, started().get(0).getAction());

        app.getSharedPreferences("sp_user", Context.MODE_PRIVATE).edit().putString("account_state", "1").commit();
        // Clears the click debounce left by the previous tap before tapping again.
        shadowOf(Looper.getMainLooper()).idle();
        home.llBindphonehint.performClick();
        assertEquals(View.GONE, home.llBindphonehint.getVisibility());
        assertTrue(started().isEmpty());

        EventBus.getDefault().post(new UserLoginEvent("logout"));
        EventBus.getDefault().post(new UserLoginEvent("login"));
        assertEquals(View.GONE, home.llBindphonehint.getVisibility());
    }

    @Test
    public void tabsSelectReselectOnADoubleTapAndReportTheVisibleTab() throws Exception {
        HomeActivity home = startCached();
        // startCached just added the only controller, so index 0 belongs to this activity.
        ActivityController<HomeActivity> controller = controllers.get(0);
        // Drops the events posted while starting, so the checks below only see those caused by the
        // taps.
        events.posted.clear();

        tab(home, 3).performClick();
        assertEquals(3, home.viewPger.getCurrentItem());
        assertEquals("me", HomeActivity.selectedTab);
        assertTrue(events.posted.contains("switch me"));
        assertTrue(events.posted.contains("change me"));

        // The first tap on the tab that is already selected posts no reselect; only a second tap
        // does, which makes reselect a double tap.
        tab(home, 3).performClick();
        assertFalse(events.posted.contains("reselect me"));
        tab(home, 3).performClick();
        assertTrue(events.posted.contains("reselect me"));

        events.posted.clear();
        // Pausing posts "change no" and resuming posts "change me" again, in exactly that order.
        controller.pause();
        controller.resume();
        assertEquals("[change no, change me]", events.posted.toString());
    }

    @Test
    public void backKeyGoesBackInTheShopPageAndOtherwiseSendsTheAppBack() throws Exception {
        HomeActivity home = startCached();
        tab(home, 1).performClick();
        WebView shop = (WebView) home.findViewById(R.id.webView);
        // While the shop WebView has history, back goes back in the page once and the task stays
        // in front.
        shadowOf(shop).setCanGoBack(true);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(shop).getGoBackInvocations());
        assertFalse(shadowOf(home).isTaskMovedToBack());

        // With no history, back posts BackToHomeEvent and moves the task to the back.
        shadowOf(shop).setCanGoBack(false);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(events.posted.contains("back"));
        assertTrue(shadowOf(home).isTaskMovedToBack());

        // A fresh activity on its default tab also moves the task back on the first press.
        HomeActivity first = startCached();
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(first).isTaskMovedToBack());
    }

    @Test
    public void badgesShowUnreadChatsTabBadgesAndUnreadConversations() throws Exception {
        ConversationRecord record = new ConversationRecord();
        record.userid = "10002";
        // Saved before start so the stored conversation is already there when the "me" tab badge
        // (index 3) is first drawn.
        record.save();
        HomeActivity home = startCached();
        assertEquals(View.VISIBLE, home.bottomCommonTabsIndicator.getBadgeView(3).getVisibility());

        // A chat count of 12 shows "12" on the message tab badge (index 2), and a count of 0 hides
        // that badge.
        EventBus.getDefault().post(new RefreshUnReadEvent(12, RefreshUnReadEvent.UnReadType.CHAT_MSG));
        TextView chat = home.bottomCommonTabsIndicator.getBadgeView(2);
        assertEquals(View.VISIBLE, chat.getVisibility());
        assertEquals("12", chat.getText().toString());
        EventBus.getDefault().post(new RefreshUnReadEvent(0, RefreshUnReadEvent.UnReadType.CHAT_MSG));
        assertEquals(View.GONE, chat.getVisibility());

        // Per the assertions, a false flag shows the badge on tab 1 and a true flag hides it.
        EventBus.getDefault().post(new RefreshUnReadEvent.TabBadgeEvent(1, false));
        assertEquals(View.VISIBLE, home.bottomCommonTabsIndicator.getBadgeView(1).getVisibility());
        EventBus.getDefault().post(new RefreshUnReadEvent.TabBadgeEvent(1, true));
        assertEquals(View.GONE, home.bottomCommonTabsIndicator.getBadgeView(1).getVisibility());
    }

    @Test
    public void aNewerVersionShowsTheUpgradeDialogAndYoungModeShowsOncePerDay() throws Exception {
        String apk = "http://dl.example/michat.apk";
        cacheParams(p -> {
            // Version 999 is above the running build, so the upgrade dialog opens; young mode is
            // switched on in the same cached params.
            p.getAsJsonObject("upgrade").addProperty("version", 999);
            p.getAsJsonObject("upgrade").addProperty("url", apk);
            config(p).addProperty("is_young_mode", "1");
        });
        HomeActivity home = start(new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment upgrade = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("UpGradeDialog");
        AlertDialog dialog = (AlertDialog) upgrade.getDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("999"));
        // The message shows 999, yet the params stored back in settings lack it, so the upgrade
        // block is not written back.
        assertFalse(settings().getString(ServerConfig.SettingUrls.sysParamUrl, "").contains("999"));
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(apk)));
        // The positive button starts ACTION_VIEW on the apk url; handle made that intent
        // resolvable first.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse(apk), started().get(0).getData());

        // The young-mode dialog comes from a delayed post, and showing it stores today's date
        // under young_mode_dialog_date.
        idle(3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof YoungModeDialog);
        assertEquals(LocalDate.now().toString(), app.getSharedPreferences("sp_app_state", Context.MODE_PRIVATE)
                .getString("young_mode_dialog_date", ""));

        // the params written back without the upgrade build the next start on their own
        ShadowDialog.reset();
        // With the backend down, the second start builds its four tabs from the stored params
        // alone, and the stored date keeps young mode from showing a second time that day.
        TestBackend.stop();
        assertEquals(4, start(new Intent()).viewPger.getAdapter().getCount());
        idle(3);
        assertFalse(ShadowDialog.getLatestDialog() instanceof YoungModeDialog);
    }

    @Test
    public void ownUserInfoFillsTheSessionThenTheLiveSdkStartsTwoSecondsLater() throws Exception {
        // The ZegoManager singleton outlives tests, so its flag is reset before the check that it
        // starts false.
        ZegoManager.getInstance().initialized = false;
        handle(new Intent(NavigationHelper.ACTION_COMPLETE_INFO));
        startCached();
        // The userid appears in sp_user only once the self-info reply has been stored.
        TestBackend.await(() -> "10001".equals(app.getSharedPreferences("sp_user", Context.MODE_PRIVATE)
                .getString("userid", "")));
        assertEquals("1", unnamed.UserSession.getSex());
        // a bound phone and a sex already set: the gender prompt, not the complete-info page
        assertTrue(events.posted.contains("gender"));
        assertTrue(started().isEmpty());
        // Right after the info is stored the SDK is still not initialised; only after two seconds
        // of looper time is it initialised.
        assertFalse(ZegoManager.getInstance().initialized);
        idle(2);
        assertTrue(ZegoManager.getInstance().initialized);
    }

    @Test
    public void pushBeanPersonalInfoSchemeUriAndEventUrlsAreRouted() throws Exception {
        handle(new Intent(UserInfoLauncher.ACTION_USER_INFO));
        // The static schemeUri is set before start; the activity opens it in WebActivity at once
        // and then clears it to "".
        MiChatApplication.schemeUri = "http://x.example/scheme";
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = "10002";
        cacheParams(p -> { });
        HomeActivity home = start(new Intent().putExtra(IntentExtras.PUSH_BEAN, new PushBean("10003", ""))
                .putExtra("personal_info", param));

        Intent scheme = started().get(0);
        assertEquals(WebActivity.class.getName(), scheme.getComponent().getClassName());
        assertEquals("http://x.example/scheme", scheme.getStringExtra(WebActivity.URL));
        assertEquals("", MiChatApplication.schemeUri);

        // The push bean and the personal_info extra each open a user-info page after a delay, and
        // both user ids must appear in whatever order they were started.
        idle(2);
        List<String> users = new ArrayList<>();
        for (Intent intent : started()) {
            assertEquals(UserInfoLauncher.ACTION_USER_INFO, intent.getAction());
            users.add(((OtherUserInfoReqParam) intent.getParcelableExtra("personal_info")).userid);
        }
        assertTrue(users.contains("10002") && users.contains("10003"));

        EventBus.getDefault().post(new ThirdLaunchUrlEvent("http://x.example/third"));
        // isappcheck is set to "0" before CloseHomeEvent, and that event leaves it at "-1" besides
        // opening its url.
        MiChatApplication.isappcheck = "0";
        EventBus.getDefault().post(new CloseHomeEvent(true, "http://x.example/close"));
        List<Intent> pages = started();
        assertEquals("http://x.example/third", pages.get(0).getStringExtra(WebActivity.URL));
        assertEquals("http://x.example/close", pages.get(1).getStringExtra(WebActivity.URL));
        assertEquals("-1", MiChatApplication.isappcheck);
    }

    @Test
    public void pushTokenAndLoginInfoAreSentOnce() throws Exception {
        app.getSharedPreferences("sp_common", Context.MODE_PRIVATE).edit().putString("push_token", "tok1").commit();
        // A logged-in TIM user is needed before the activity reports login info.
        TIMManager.getInstance().login("10001");
        HomeActivity home = startCached();
        TestBackend.await(() -> HomeActivity.loginInfoReported);
        assertTrue(self().has("last_login"));
        assertEquals("tok1", self().get("pushtoken").getAsString());

        EventBus.getDefault().post(new PushTokenEvent("tok2"));
        EventBus.getDefault().post(new LoginStatusEvent(0));
        // The sleep gives any further background request time to reach the backend; the token
        // staying "tok1" shows the later token and login status events sent nothing again.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tok1", self().get("pushtoken").getAsString());
        assertTrue(home.pushTokenSent);
    }

    @Test
    public void polledMessagesAreSavedAndListedWithTheirCountOnTheMessageTab() throws Exception {
        HomeActivity home = startCached();
        // The poll runs on its own, so the test waits until the message badge appears; the seed
        // yields "2".
        TestBackend.await(() -> home.bottomCommonTabsIndicator.getBadgeView(2).getVisibility() == View.VISIBLE);
        assertEquals("2", home.bottomCommonTabsIndicator.getBadgeView(2).getText().toString());

        ConversationFragmentforcijian messages = (ConversationFragmentforcijian)
                ((FragmentPagerAdapter) home.viewPger.getAdapter()).getItem(2);
        assertEquals("消息", messages.singletitle.getText().toString());
        assertEquals("2", messages.tvUnreader.getText().toString());
        assertEquals(2, messages.messageContentRecyclerView.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void aLocationFixIsEncryptedAndUploaded() throws Exception {
        HomeActivity home = startCached();
        // The coarse-location permission event is what starts the location client.
        EventBus.getDefault().post(new PermissionEvent(Manifest.permission.ACCESS_COARSE_LOCATION));
        assertTrue(home.locationClient.isStarted());

        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        home.onLocationChanged(fix);
        // The latitude and longitude are kept as "lat,lng", here "30.25,120.5".
        assertEquals("30.25,120.5", HomeActivity.latLng);
        TestBackend.await(() -> {
            try {
                return self().has("location") && !self().get("location").getAsString().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The uploaded location is encrypted with the app's cipherKey and CIPHER_IV, so decrypting
        // it with the same values gives back the latitude.
        String gps = CipherUtil.decrypt(self().get("location").getAsString(), MiChatApplication.cipherKey,
                CryptoConfig.CIPHER_IV);
        assertTrue(gps.contains("30.25"));
    }

    @Test
    public void liveMountsMissingLocallyAreDownloadedByTheService() throws Exception {
        // Removing the local file makes the car mount count as missing, so its url is passed to
        // the service.
        new File(FileUtil.MOUNTS_DIR + "car.zip").delete();
        startCached();
        TestBackend.await(() -> mountsService() != null);
        Intent intent = mountsService();
        assertTrue(intent.getStringArrayListExtra("mounts_list").get(0).endsWith("/files/car.zip"));

        // Robolectric only records started services, so the service is built and given the
        // recorded intent here to run the download.
        Robolectric.buildService(LiveMountsService.class, intent).create().startCommand(0, 1);
        // Progress reaching 100 marks the download as finished.
        TestBackend.await(() -> LiveMountsState.progress == 100);
        assertTrue(new File(FileUtil.MOUNTS_DIR + "car.zip").length() > 0);
    }
}
