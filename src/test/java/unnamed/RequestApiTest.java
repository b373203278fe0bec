package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mm.michat.ad_notice.bean.AdListBean;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.personal.entity.MessageData;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.server.TestBackend;
import com.mm.michat.zego.bean.ShopInfoBean;
import com.mm.michat.zego.model.LiveMountsEntity;
import com.mm.michat.zego.model.SendRedEnvelopesEntity;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each request reaches the backend stand-in through michat.server and hands its callback the bean.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestApiTest {

    static class Got<T> implements ProgressCallback<T> {
        T data;
        int error;
        String message;
        boolean done;
        List<Float> progress = new ArrayList<>();

        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        public void onFail(int error, String message) {
            this.error = error;
            this.message = message;
            done = true;
        }

        public void inProgress(float progress, long total, long id) {
            this.progress.add(progress);
        }
    }

    static <T> Got<T> call(Consumer<Got<T>> request) {
        Got<T> got = new Got<>();
        request.accept(got);
        TestBackend.await(() -> got.done);
        return got;
    }

    @Before
    public void seed() {
        TestBackend.start();
    }

    @Test
    public void paramsAreCachedWhereTheScreensReadThemBack() {
        SysParamBean param = RequestApiTest.<SysParamBean>call(g -> new SysParamApi().getSysParam(true, g)).data;
        assertEquals("first", param.config.default_bottom_select);
        assertEquals(2, param.messagemenu.size());
        String cached = new SpHelper(PrefsFileNames.SP_SETTING).getString(ServerConfig.SettingUrls.sysParamUrl, "");
        assertEquals("nearlist", SysParamBean.paseSysPamData(cached).nearlist.get(1).key);

        PersonalListBean me = RequestApiTest.<PersonalListBean>call(g -> new SysParamApi().getPersonalList(g)).data;
        assertEquals("880001", me.usernum);
        assertEquals("1", me.concernNum);
        String mine = new SpHelper(PrefsFileNames.PARAM_CACHE).getString(ServerConfig.SettingUrls.myParamUrl, "");
        assertEquals("小满", PersonalListBean.parseJsonData(mine).nickname);
        assertEquals("登录已上报", RequestApiTest.<String>call(g -> new SysParamApi().reportLoginInfo(g)).data);
    }

    @Test
    public void userRequestsAnswerFromTheSeed() {
        AdRequest request = new AdRequest();
        assertEquals("10001", RequestApiTest.<PersonalInfo>call(g -> request.getPersonalInfo(new PersonalInfo(), g)).data.userid);
        assertTrue(RequestApiTest.<UserConfigInfo>call(request::getUserConfig).data != null);
        assertEquals("推送已登记", RequestApiTest.<String>call(g -> request.sendPushToken("tok", g)).data);
        assertEquals("定位已上报", RequestApiTest.<String>call(g -> request.uploadLocation("enc", "", g)).data);

        MessageData messages = RequestApiTest.<MessageData>call(g -> request.getMessages("1765845000", g)).data;
        assertEquals(5, messages.getRegTime());
        assertEquals(1, messages.getMessageEntityArrayList().size());
        assertEquals("m2", messages.getMessageEntityArrayList().get(0).msgid);

        String ads = RequestApiTest.<String>call(g -> request.getAdList(1, g)).data;
        AdListBean adList = JsonParser2.fromJson(ads, AdListBean.class);
        assertEquals(1, adList.getData().size());
        assertEquals("直播活动", adList.getData().get(0).getTitle());
        assertEquals("60000", adList.getReq_interval());
    }

    @Test
    public void likesFollowsAndCommentsAreRecordedAndReadBack() {
        assertEquals("点赞成功", RequestApiTest.<String>call(g -> new AdRequest().evaluateTrend("t1", "Y", g)).data);
        assertEquals("关注成功", RequestApiTest.<String>call(g -> new FollowRequest().follow("thrends", "10002", g)).data);
        TrendsModel trend = RequestApiTest.<TrendsModel>call(g -> LiveMountsManager.getInstance().getTrendDetail("t1", g)).data;
        assertEquals("2", trend.evaluationok);
        assertEquals("1", trend.is_up);
        assertEquals("Y", trend.isfollow);

        ApiResponse sent = RequestApiTest.<ApiResponse>call(g -> LiveMountsManager.getInstance().sendTrendDiscuss("t1", "第三条", g)).data;
        assertEquals("评论成功", sent.getContent());
        RequestApiTest.<ApiResponse>call(g -> LiveMountsManager.getInstance().sendTrendDiscuss("t1", "第四条", g));
        RequestApiTest.<ApiResponse>call(g -> LiveMountsManager.getInstance().sendTrendDiscuss("t1", "第五条", g));
        TrendDetailEntity page0 = RequestApiTest.<TrendDetailEntity>call(g -> LiveMountsManager.getInstance().getTrendDiscussList("t1", 0, g)).data;
        TrendDetailEntity page1 = RequestApiTest.<TrendDetailEntity>call(g -> LiveMountsManager.getInstance().getTrendDiscussList("t1", 1, g)).data;
        assertEquals(4, page0.getData().size());
        assertEquals("第三条", page0.getData().get(2).getContent());
        assertEquals("10001", page0.getData().get(2).getReplyto_userid());
        assertEquals("第五条", page1.getData().get(0).getContent());
    }

    @Test
    public void redEnvelopeIsPaidFromCoinsAndRefusedWhenShort() {
        SendRedEnvelopesEntity send = new SendRedEnvelopesEntity();
        send.setUser_id("10001");
        send.setRoom_id("r1");
        send.setTotal("60");
        assertEquals(0, RequestApiTest.<SendRedEnvelopesEntity>call(g -> LiveMountsManager.getInstance().sendRedEnvelopes(send, g)).data.getErrno());
        SendRedEnvelopesEntity refused = RequestApiTest.<SendRedEnvelopesEntity>call(g -> LiveMountsManager.getInstance().sendRedEnvelopes(send, g)).data;
        assertEquals(502, refused.getErrno());
        assertEquals("in://recharge?from=envelopes", refused.getData().getGotourl());
    }

    @Test
    public void randomUsersSkipFollowedOnesAndRunOutWith103() {
        RandSendUserBean users = RequestApiTest.<RandSendUserBean>call(g -> new FollowRequest().request(1, g)).data;
        assertEquals(5, users.userlist.size());
        assertEquals("10002", users.userlist.get(0).userid);
        Got<RandSendUserBean> again = call(g -> new FollowRequest().request(1, g));
        assertEquals(103, again.error);
    }

    @Test
    public void userListPagesByLasttimeAndNearlistNeedsALocation() {
        UserListData param = new UserListData();
        param.tab = "recommend";
        UserListData first = RequestApiTest.<UserListData>call(g -> new UserListRequester().load(param, g)).data;
        assertEquals(4, first.items.size());
        assertEquals(1765846000L, param.lasttime);
        UserListData second = RequestApiTest.<UserListData>call(g -> new UserListRequester().load(param, g)).data;
        assertEquals(2, second.items.size());
        assertEquals("10006", second.items.get(0).userid);

        param.tab = "nearlist";
        Got<UserListData> refused = call(g -> new UserListRequester().load(param, g));
        assertEquals(-1, refused.error);
        assertEquals("in://power?type=location", new Gson().fromJson(refused.message, ErrorBean.class).gotourl);
    }

    @Test
    public void mountsCarryTheEncryptedUrlOfAServedFile() throws Exception {
        LiveMountsEntity mounts = RequestApiTest.<LiveMountsEntity>call(g -> LiveMountsManager.getInstance().loadMounts(0, g)).data;
        LiveMountsEntity.DataBean mount = mounts.getData().get(0);
        String url = CipherUtil.decrypt(mount.getMurl(), MiChatApplication.cipherKey, CryptoConfig.CIPHER_IV);
        assertEquals(Long.parseLong(mount.getSize()), read(url).length);
    }

    @Test
    public void uploadsAreStoredAndServedBack() throws Exception {
        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        FileUploadApi api = new FileUploadApi();
        UploadPicBean pic = RequestApiTest.<UploadPicBean>call(g -> api.uploadSmallPic("1", file, "Y", g)).data;
        assertArrayEquals(new byte[]{1, 2, 3, 4}, read(pic.url));

        Got<UploadResultBean> video = call(g -> api.uploadSceneFiles("trend", "2", file, file, g));
        assertTrue(video.data.converurl.endsWith(".png"));
        assertEquals(1f, video.progress.get(video.progress.size() - 1), 0f);

        assertTrue(RequestApiTest.<String>call(g -> api.uploadToFileServer(file, g)).data.startsWith("http://" + ServerConfig.server));
        assertEquals(4, RequestApiTest.<FileInfoBean>call(g -> api.uploadAttachment(file, g)).data.size);
        assertEquals("上传成功", RequestApiTest.<String>call(g -> api.uploadCallRecording("10001", "10002", "c1", file, g)).data);
        List<ShopInfoBean> shops = RequestApiTest.<List<ShopInfoBean>>call(api::fetchShopList).data;
        assertEquals("玫瑰花束", shops.get(0).title);

        final Object[] voice = new Object[2];
        MessageVoiceBean message = new MessageVoiceBean();
        api.uploadVoiceMessage("3", file, "N", message, new VoiceUploadCallback<UploadPicBean>() {
            public void onSuccess(UploadPicBean data, MessageVoiceBean bean) {
                voice[0] = data;
                voice[1] = bean;
            }

            public void onFail(int error, String msg, MessageVoiceBean bean) {
                voice[1] = bean;
            }
        });
        TestBackend.await(() -> voice[1] != null);
        assertTrue(voice[0] instanceof UploadPicBean);

        final Object[] typed = new Object[2];
        api.uploadTypedFile(2, file, new TypedCallback<UploadTypeBean>() {
            public void onSuccess(String content, UploadTypeBean data) {
                typed[0] = content;
                typed[1] = data;
            }

            public void onFail(int error, String msg, UploadTypeBean data) {
                typed[0] = msg;
            }
        });
        TestBackend.await(() -> typed[0] != null);
        assertEquals("2", ((UploadTypeBean) typed[1]).type);
    }

    @Test
    public void failuresReachOnFailAsTheCallersCheckThem() {
        Got<TrendsModel> missing = call(g -> LiveMountsManager.getInstance().getTrendDetail("nope", g));
        assertEquals(404, missing.error);
        assertEquals("动态不存在", missing.message);
        assertNull(missing.data);

        TestBackend.stop();
        try {
            assertEquals(-1, RequestApiTest.<SysParamBean>call(g -> new SysParamApi().getSysParam(true, g)).error);
            UserListData param = new UserListData();
            param.tab = "recommend";
            assertEquals(-2, RequestApiTest.<UserListData>call(g -> new UserListRequester().load(param, g)).error);
            assertEquals(-1, RequestApiTest.<SendRedEnvelopesEntity>call(g -> LiveMountsManager.getInstance().sendRedEnvelopes(new SendRedEnvelopesEntity(), g)).error);
        } finally {
            TestBackend.start();
        }
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
