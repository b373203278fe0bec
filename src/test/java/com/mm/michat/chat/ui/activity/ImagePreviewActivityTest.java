/*
 * Checks that the image preview shows the picture picked by the `position` extra and closes with a
 * shrink animation on back. `upload` posts a picture to the test backend and returns its url. The
 * test builds a two-entry list whose second entry is the uploaded picture and waits for the
 * preview to load it. It then presses back and advances the main looper until the activity
 * finishes.
 */
package com.mm.michat.chat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.mm.michat.server.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    /** Puts a picture on the stand-in the way the app uploads one, and returns its url. */
    private static String upload(String server, File picture) throws Exception {
        // A multipart form with the file in its "attachment" field, sent as image/png.
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("attachment", picture.getName(), RequestBody.create(MediaType.parse("image/png"), picture))
                .build();
        // try-with-resources closes the response, and with it the body read below.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + server + "/file/upload.php").post(form).build()).execute()) {
            // Reads the url from the reply's `data.url`; a reply without that path throws and
            // fails the test.
            String url = new JsonParser().parse(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("url").getAsString();
            // The reply carries a `{server}` token in place of a host, so it is swapped for this
            // server's base url.
            return url.replace("{server}", "http://" + server);
        }
    }

    @Test
    public void showsTheGivenPictureAndShrinksItAwayOnBack() throws Exception {
        String server = TestBackend.start();
        // Index 0 points at a path this test never uploads; index 1 is the uploaded picture, so a
        // preview of entry 1 proves `position` is honoured.
        ArrayList<String> images = new ArrayList<>(Arrays.asList("http://" + server + "/files/none.png",
                upload(server, new File("src/main/res/drawable/ic_userinfo_man.png"))));
        final ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class,
                new Intent().putStringArrayListExtra("images", images).putExtra("position", 1)).setup().get();
        // Loading is asynchronous, so the test blocks until a drawable has been set.
        TestBackend.await(() -> activity.previewImage.getDrawable() != null);

        activity.onBackPressed();
        // Back only starts the shrink, so the activity must not be finishing yet.
        assertFalse(activity.isFinishing());
        // Moves the main looper 600 ms forward so the animation runs to its end; scale 0 and
        // finishing are both checked after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0f, activity.previewImage.getScaleX(), 0f);
        assertTrue(activity.isFinishing());
    }
}
