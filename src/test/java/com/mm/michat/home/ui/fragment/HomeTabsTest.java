/*
 * Starts HomeActivity with system parameters copied from the TestBackend seed file and a logged-in
 * user in sp_user, then works through its pages by adapter index. Page 0 holds the scan, the tiles
 * and the photo upload, page 1 the shop web view, and index 3 the personal page; the WebActivity
 * these pages open is covered as well. Every started HomeActivity is recorded so that tearDown can
 * idle the looper and then pause, stop and destroy it. started drains the activities launched on
 * the application, and handle registers a resolver for intents that would otherwise not resolve.
 * Wherever the server answers asynchronously, the tests wait through TestBackend.await.
 */
package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.qrcode.ScannerActivity;
import com.mm.michat.server.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CipherUtil;
import unnamed.CryptoConfig;
import unnamed.FaceAuthOkEvent;
import unnamed.FileUploadApi;
import unnamed.ImagePreviewLauncher;
import unnamed.PrefsFileNames;
import unnamed.ProgressCallback;
import unnamed.ServerConfig;
import unnamed.TabSwitchEvent;

/**
 * The jobs of HomeActivity's pages (首页, 商城, 我) and of the web page they open, reached from
 * HomeActivity's tabs as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * The Robolectric application; preferences, the package manager, the content resolver and the
     * cache dir are all taken from it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Each HomeActivity controller from startHome, kept so that tearDown can take every one of
     * them through pause, stop and destroy.
     */
    private final List<ActivityController<HomeActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        TestBackend.start();
        // This userid and password are what the shop later sends as its X-API-USERID and
        // X-API-PASSWORD headers.
        app.getSharedPreferences("sp_user", Context.MODE_PRIVATE).edit()
                .putString("userid", "10001").putString("password", "pw").commit();
    }

    @After
    public void tearDown() {
        // runs ButterKnife's posted re-enable of clicks, which is shared by every test
        idle();
        // Controllers are torn down only after idling, so the posted work runs while the
        // activities still exist.
        for (ActivityController<HomeActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private HomeActivity startHome() throws Exception {
        // Reads the sysparam object from the seed file and stores its JSON text in SP_SETTING
        // under sysParamUrl, so HomeActivity finds system parameters there when it is created.
        JsonObject params = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(TestBackend.SEED)),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("sysparam");
        app.getSharedPreferences(PrefsFileNames.SP_SETTING, Context.MODE_PRIVATE).edit()
                .putString(ServerConfig.SettingUrls.sysParamUrl, params.toString()).commit();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent());
        controllers.add(controller);
        return controller.setup().get();
    }

    /**
     * Looks a page up through the pager adapter's getItem; these tests use 0 for the main page, 1
     * for the shop and 3 for the personal page.
     */
    private static Fragment page(HomeActivity home, int index) {
        return ((FragmentPagerAdapter) home.viewPger.getAdapter()).getItem(index);
    }

    /**
     * Registers an unrelated app's activity as the handler of this intent, so that starting it
     * resolves under Robolectric, as the app-settings intent needs.
     */
    private void handle(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Page";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Built anew on each call, so the tests compare only its action or data and never the object
     * itself.
     */
    private Intent appSettings() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.getPackageName(), null));
    }

    /**
     * The activities started since the last call, oldest first.
     */
    private List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Each getNextStartedActivity call returns the newest remaining intent, so inserting
            // at 0 restores launch order: for clicks A, B, C the list is [A, B, C]. The drain also
            // means one call empties the record of all earlier starts.
            intents.add(0, intent);
        }
        return intents;
    }

    private static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String webUrl(Intent intent) {
        // Fails unless the intent targets WebActivity, then returns its URL extra.
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(WebActivity.URL);
    }

    @Test
    public void scanAsksForTheCameraAndARefusalLeadsToTheAppSettings() throws Exception {
        HomeActivity home = startHome();
        MainFragmentforcijian main = (MainFragmentforcijian) page(home, 0);
        // CAMERA is not granted yet, so the first click only requests it.
        main.ivSaomiao.performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Drains anything started so far, so the later started() calls see only new activities.
        started();

        // The denial is handed straight to the fragment's result handler, as the system would do
        // after its request.
        main.onRequestPermissionsResult(1004, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("使用鉴定功能需要摄像头权限，请前往系统设置设置",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Registered before the click so that the settings intent started by the positive button
        // resolves.
        handle(appSettings());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Compared by data Uri, the package Uri of this app, because appSettings builds a fresh
        // intent.
        assertEquals(appSettings().getData(), started().get(0).getData());
        assertFalse(dialog.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Idling runs the posted re-enable of clicks; without it the second click on the same
        // button would be ignored. With CAMERA granted, that click starts ScannerActivity
        // directly.
        idle();
        main.ivSaomiao.performClick();
        assertEquals(ScannerActivity.class.getName(), started().get(0).getComponent().getClassName());
    }

    @Test
    public void theThreeTilesOpenTheirPages() throws Exception {
        MainFragmentforcijian main = (MainFragmentforcijian) page(startHome(), 0);
        main.layoutZhishi.performClick();
        // An idle between clicks lets each tile react, and started() then returns the three web
        // pages in click order.
        idle();
        main.layoutNews.performClick();
        idle();
        main.layoutJiameng.performClick();
        List<Intent> pages = started();
        assertEquals("http://site.example/knowledge/index.php?disnavi=1", webUrl(pages.get(0)));
        assertEquals("http://site.example/news/index.php?disnavi=1", webUrl(pages.get(1)));
        assertEquals("http://site.example/company/index.php?disnavi=1", webUrl(pages.get(2)));
    }

    @Test
    public void aChosenPhotoIsPreviewedUploadedAndItsResultOpened() throws Exception {
        HomeActivity home = startHome();
        MainFragmentforcijian main = (MainFragmentforcijian) page(home, 0);
        // The pick goes through a chooser, and the GET_CONTENT intent for images is carried in its
        // EXTRA_INTENT.
        main.rbTakephoto.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        Intent chooser = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("image/*", chooser.getType());
        started();

        File photo = new File(app.getCacheDir(), "porcelain.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // A file Uri in the cache dir is delivered as the pick result, which relabels the same
        // button and shows the retake view, so its next click uploads instead of picking.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("点击鉴定", main.rbTakephoto.getText().toString());
        assertEquals(View.VISIBLE, main.tvChongpai.getVisibility());

        idle();
        main.rbTakephoto.performClick();
        // The upload and its answer go through the server, so the opened WebActivity is awaited;
        // its URL lies under the server's /files/ path.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(webUrl(started().get(0)).startsWith(ServerConfig.baseUrl + "/files/"));
    }

    @Test
    public void aPickedContentUriIsCopiedToAFileFirst() throws Exception {
        HomeActivity home = startHome();
        MainFragmentforcijian main = (MainFragmentforcijian) page(home, 0);
        main.ivCameraicon.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // A content Uri is not a file path, so the fragment copies the stream registered for it
        // into a file under the cache dir; the length 3 matches the three bytes registered.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{9, 8, 7}));
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertTrue(main.photoPath.startsWith(app.getCacheDir().getPath()));
        assertEquals(3, new File(main.photoPath).length());
    }

    @Test
    public void theShopLoadsWithTheUsersHeadersAndRoutesLinks() throws Exception {
        HomeActivity home = startHome();
        CijianShopFragment shop = (CijianShopFragment) page(home, 1);
        // On creation the shop's web view loads the fragment's own url, over https.
        ShadowWebView web = shadowOf(shop.webView);
        assertEquals(shop.url, web.getLastLoadedUrl());
        assertEquals("https", Uri.parse(web.getLastLoadedUrl()).getScheme());
        // A shop fragment made by newInstance with a URL loads that URL instead.
        CijianShopFragment item = CijianShopFragment.newInstance("https://shop.example/item1", 0);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, item).commitNow();
        assertEquals("https://shop.example/item1", shadowOf(item.webView).getLastLoadedUrl());
        assertEquals("10001", web.getLastAdditionalHttpHeaders().get("X-API-USERID"));
        assertEquals("pw", web.getLastAdditionalHttpHeaders().get("X-API-PASSWORD"));

        WebViewClient client = web.getWebViewClient();
        // The ShanaiSign value is encrypted with MiChatApplication.signKey and
        // CryptoConfig.signIv. Its decrypted needuserid=1 adds the user id header and token=abc
        // becomes a token header, while the password header is left out.
        String sign = CipherUtil.encrypt("needuserid=1&token=abc", MiChatApplication.signKey, CryptoConfig.signIv);
        client.shouldOverrideUrlLoading(shop.webView, "http://pay.example/order?ShanaiSign=" + sign);
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("10001", headers.get("X-API-USERID"));
        assertEquals("abc", headers.get("token"));
        assertFalse(headers.containsKey("X-API-PASSWORD"));

        client.shouldOverrideUrlLoading(shop.webView, "web://http://shop.example/cart");
        assertEquals("http://shop.example/cart", web.getLastLoadedUrl());

        client.shouldOverrideUrlLoading(shop.webView, "goto://live?roomid=1");
        assertTrue(started().isEmpty());
        handle(appSettings());
        client.shouldOverrideUrlLoading(shop.webView, "in://power?type=camera");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().get(0).getAction());
    }

    @Test
    public void meShowsTheCachedHeaderThenTheServersAndItsMenusOpenTheirShopUrls() throws Exception {
        // With the backend stopped, only the cached myParamUrl response can fill the header.
        TestBackend.stop();
        app.getSharedPreferences(PrefsFileNames.PARAM_CACHE, Context.MODE_PRIVATE).edit()
                .putString(ServerConfig.SettingUrls.myParamUrl, "{\"errno\":0,\"content\":\"\",\"data\":{\"boxmenu\":[],"
                        + "\"linemenu\":[],\"lineone\":[],\"linetwo\":[]},\"result\":{\"usernum\":\"777\","
                        + "\"nickname\":\"\"}}").commit();
        CijianPersonalFragment me = (CijianPersonalFragment) page(startHome(), 3);
        assertEquals("ID:777", me.tvUsernum.getText().toString());
        // The cached nickname is empty, so the nickname field falls back to the user number 777.
        assertEquals("777", me.tvNickname.getText().toString());

        TestBackend.start();
        // Switching to the me tab refetches from the restarted backend; the fresh response
        // replaces the header and is written back into PARAM_CACHE, which is why the cache then
        // contains 880001.
        EventBus.getDefault().post(new TabSwitchEvent("me"));
        TestBackend.await(() -> "ID:880001".equals(me.tvUsernum.getText().toString()));
        assertEquals("小满", me.tvNickname.getText().toString());
        assertTrue(app.getSharedPreferences(PrefsFileNames.PARAM_CACHE, Context.MODE_PRIVATE)
                .getString(ServerConfig.SettingUrls.myParamUrl, "").contains("880001"));

        me.layoutShoucang.performClick();
        assertEquals(ServerConfig.baseUrl + "/shop/collect", webUrl(started().get(0)));
        // As before, idling between clicks lets the next menu react.
        idle();
        me.layoutFollow.performClick();
        assertEquals(ServerConfig.baseUrl + "/shop/follow", webUrl(started().get(0)));
        idle();
        me.stvSeedingdan.performClick();
        // This menu opens nothing and only shows a toast.
        assertEquals("查看订单，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoProfileCachedOrServedMesMenusSayTheyAreComing() throws Exception {
        TestBackend.stop();
        // With no cache and no server, the menus still answer with a toast.
        CijianPersonalFragment me = (CijianPersonalFragment) page(startHome(), 3);
        idle();
        me.daifukuan.performClick();
        assertEquals("待付款，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFaceAuthPutsItsHeadPhotoInMesHeader() throws Exception {
        CijianPersonalFragment me = (CijianPersonalFragment) page(startHome(), 3);
        // Waits until both the server's profile and its head photo have loaded, so that the later
        // change can be told apart from them.
        TestBackend.await(() -> "ID:880001".equals(me.tvUsernum.getText().toString())
                && me.civUserhead.getDrawable() instanceof BitmapDrawable);
        // The seed's bitmap is kept so that the new one can be compared by identity.
        Bitmap seedPhoto = ((BitmapDrawable) me.civUserhead.getDrawable()).getBitmap();
        // A one-element array lets the anonymous callback hand the uploaded URL back to the test.
        String[] url = {null};
        // The relative path is resolved against the working directory of the test run. The upload
        // yields a file-server URL for the face-auth event to carry.
        new FileUploadApi().uploadToFileServer(new File("src/main/res/drawable/ic_userinfo_man.png"), new ProgressCallback<String>() {
            @Override
            public void inProgress(float progress, long total, long id) {
            }

            @Override
            public void onSuccess(String data) {
                url[0] = data;
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
        TestBackend.await(() -> url[0] != null);
        // Posting FaceAuthOkEvent with that URL makes the header load the uploaded picture.
        EventBus.getDefault().post(new FaceAuthOkEvent(url[0]));
        // the 16 px photo fitted to the 64 dp header, in place of the seed's own 64 px head photo
        TestBackend.await(() -> me.civUserhead.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) me.civUserhead.getDrawable()).getBitmap() != seedPhoto
                && ((BitmapDrawable) me.civUserhead.getDrawable()).getBitmap().getWidth() == 64);
    }

    @Test
    public void theWebPageLoadsShowsProgressAndTitleGoesBackInsideReloadsAndCloses() throws Exception {
        MainFragmentforcijian main = (MainFragmentforcijian) page(startHome(), 0);
        main.layoutNews.performClick();
        // The started intent is fed into a real WebActivity so that its own web view and controls
        // can be checked.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, started().get(0)).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals("http://site.example/news/index.php?disnavi=1", web.getLastLoadedUrl());

        WebChromeClient chrome = web.getWebChromeClient();
        // Progress below 100 shows the bar at that value, and 100 hides it.
        chrome.onProgressChanged(page.webView, 40);
        assertEquals(40, page.webviewprogress.getProgress());
        assertEquals(View.VISIBLE, page.webviewprogress.getVisibility());
        chrome.onProgressChanged(page.webView, 100);
        assertEquals(View.GONE, page.webviewprogress.getVisibility());
        chrome.onReceivedTitle(page.webView, "资讯");
        // Without a fixed title, the page's reported title becomes the title bar text.
        assertEquals("资讯", page.tvTitle.getText().toString());

        // With history available, the back arrow goes back inside the page rather than finishing
        // the activity.
        web.setCanGoBack(true);
        page.ivTitleGoback.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        idle();
        page.ivReload.performClick();
        assertEquals(1, web.getReloadInvocations());
        idle();
        page.ivTitleClose.performClick();
        // Close finishes the activity even though the web view can go back.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTitledPageKeepsItsTitleAndItsRightLinkOpensThatLink() throws Exception {
        HomeActivity home = startHome();
        // Launches a WebActivity with a fixed title, a right-hand label and the link that label
        // opens.
        ImagePreviewLauncher.launch(home, "http://x.example/a", "a", "活动", "规则", "http://x.example/rule");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, started().get(0)).setup().get();
        // A fixed title is kept even when the page reports its own title.
        shadowOf(page.webView).getWebChromeClient().onReceivedTitle(page.webView, "页面标题");
        assertEquals("活动", page.tvTitle.getText().toString());
        assertEquals("规则", page.tvReghttitle.getText().toString());

        // Clicking the right-hand label opens its link in another WebActivity.
        page.tvReghttitle.performClick();
        assertEquals("http://x.example/rule", webUrl(started().get(0)));
    }
}
