/*
 * Checks that the video player starts playback whenever its surface is created, both on first show
 * and after a stop/restart, that the close button finishes the activity, and that the activity
 * closes itself when started without a path. Robolectric never creates real surfaces, so the test
 * calls the holder callbacks itself and reads the private player through reflection.
 */
package com.mm.michat.chat.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mm.michat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    @Test
    public void playsTheFileAndTheCloseButtonFinishes() throws Exception {
        String path = "/sdcard/trend.mp4";
        // Registers media info (3000 ms long, no preparation delay) for the path, so the shadow
        // player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra(PlayVideoActivity.VIDEO_PATH, path)).setup();
        PlayVideoActivity activity = controller.get();
        // The player is a private field, so it is read through reflection after each surface
        // creation.
        Field player = PlayVideoActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        SurfaceView surface = (SurfaceView) activity.findViewById(R.id.video);

        // plays, and plays again after the user comes back from another app
        for (int shown = 0; shown < 2; shown++) {
            if (shown == 1) {
                // The second pass moves the activity through pause, stop, restart and resume, as
                // when returning from another app, before the surface is created again.
                controller.pause().stop().restart().resume();
            }
            // Each surface callback is called by hand, because the fake holder never creates a
            // surface on its own.
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(surface.getHolder());
            }
            // Idling delivers the queued prepare callback that starts playback.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((MediaPlayer) player.get(activity)).isPlaying());
        }

        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.img_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutAPlayableFile() {
        // There is no VIDEO_PATH extra, so setup alone must finish the activity.
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }
}
