/*
 * Calls each FileUploadApi upload against TestBackend and checks what comes back: a stored file
 * can be read again from its returned URL, sizes and reply texts come through, and an empty file
 * fails. Most calls go through call, which hands a fresh Got collector to the request and blocks
 * on TestBackend.await until a success or failure marks it done. The voice and typed uploads have
 * their own callback shapes, so they fill arrays and wait on those directly. The same four-byte
 * temp file is reused throughout.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.server.TestBackend;
import com.mm.michat.zego.bean.ShopInfoBean;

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
 * The uploads of FileUploadApi that no screen of the app calls yet reach the backend stand-in,
 * which stores each file and serves it back.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUploadApiTest {

    /**
     * Records one call's outcome: the data on success or the error code on failure, either of
     * which sets done, plus every progress fraction in the order reported.
     */
    static class Got<T> implements ProgressCallback<T> {
        T data;
        int error;
        boolean done;
        List<Float> progress = new ArrayList<>();

        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        public void onFail(int error, String message) {
            this.error = error;
            done = true;
        }

        public void inProgress(float progress, long total, long id) {
            this.progress.add(progress);
        }
    }

    /**
     * Blocks until the request reports success or failure, so the returned Got already holds its
     * final outcome.
     */
    static <T> Got<T> call(Consumer<Got<T>> request) {
        Got<T> got = new Got<>();
        request.accept(got);
        TestBackend.await(() -> got.done);
        return got;
    }

    @Before
    public void seed() {
        // Runs before each test so the backend is up before any upload is sent.
        TestBackend.start();
    }

    @Test
    public void uploadsAreStoredAndServedBack() throws Exception {
        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        FileUploadApi api = new FileUploadApi();
        // The explicit type argument is needed because .data is read straight off the result,
        // which leaves no target type from which to infer T.
        UploadPicBean pic = FileUploadApiTest.<UploadPicBean>call(g -> api.uploadSmallPic("1", file, "Y", g)).data;
        assertArrayEquals(new byte[]{1, 2, 3, 4}, read(pic.url));

        Got<UploadResultBean> video = call(g -> api.uploadSceneFiles("trend", "2", file, file, g));
        // converurl keeps the .png extension of the uploaded file, and the last progress value
        // must be exactly 1, meaning the upload reported completion.
        assertTrue(video.data.converurl.endsWith(".png"));
        assertEquals(1f, video.progress.get(video.progress.size() - 1), 0f);

        // size is the byte count of the uploaded file, here the four bytes written above.
        assertEquals(4, FileUploadApiTest.<FileInfoBean>call(g -> api.uploadAttachment(file, g)).data.size);
        assertEquals("上传成功", FileUploadApiTest.<String>call(g -> api.uploadCallRecording("10001", "10002", "c1", file, g)).data);
        assertEquals("上传成功", FileUploadApiTest.<String>call(g -> api.uploadMediaFile("1", file, g)).data);
        File empty = File.createTempFile("empty", ".png");
        // A zero-byte file fails with error code 2 instead of succeeding.
        assertEquals(2, FileUploadApiTest.<String>call(g -> api.uploadMediaFile("1", empty, g)).error);
        List<ShopInfoBean> shops = FileUploadApiTest.<List<ShopInfoBean>>call(api::fetchShopList).data;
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
        // onFail sets only voice[1], so this wait ends on either outcome, and voice[0] then tells
        // whether the upload succeeded.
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
        // Both callbacks set typed[0], so the wait ends either way; the int type 2 comes back as
        // the string "2" in the UploadTypeBean.
        TestBackend.await(() -> typed[0] != null);
        assertEquals("2", ((UploadTypeBean) typed[1]).type);
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns -1 at end of stream; a read into a non-empty buffer never
            // returns 0, so the > 0 test stops only there.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
