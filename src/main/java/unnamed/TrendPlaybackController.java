/*
 * Keeps one controller per key in a static map, created on the first getInstance and dropped by
 * release. play builds a new MediaPlayer for a view, attaches it and prepares it asynchronously;
 * until it is prepared, setPlaying only records the wish in playWhenReady, which the prepared
 * listener then applies. pause and resume act on the controller stored under the key they are
 * given, which need not be this one.
 */
package unnamed;

import android.media.MediaPlayer;

import com.mm.michat.videoplayer.view.TrendVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态视频的播放控制，每个 key 一个控制器、一个 MediaPlayer。
 * pause 记下是否在播，resume 时继续在播的视频（autoPlay 为 true 时总是继续）。
 */
public class TrendPlaybackController {
    /**
     * Shared by all callers; an entry stays until release is called for its key.
     */
    private static Map<String, TrendPlaybackController> controllers = new HashMap<>();
    private MediaPlayer player;
    private TrendVideoView videoView;
    private boolean needMute;
    private boolean autoPlay = true;
    /**
     * Set by the prepared listener and cleared on release; start and pause are only sent to a
     * prepared player.
     */
    private boolean prepared;
    private boolean playWhenReady;
    private boolean wasPlaying;

    public static TrendPlaybackController getInstance(String key) {
        TrendPlaybackController controller = controllers.get(key);
        if (controller == null) {
            controller = new TrendPlaybackController();
            controllers.put(key, controller);
        }
        return controller;
    }

    public static void release(String key) {
        TrendPlaybackController controller = controllers.remove(key);
        if (controller != null) {
            controller.releasePlayer();
        }
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyVolume();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void pause(String key) {
        TrendPlaybackController controller = controllers.get(key);
        if (controller != null) {
            // Remembers whether playback was wanted, so resume restarts only what was running
            // unless autoPlay is set.
            controller.wasPlaying = controller.playWhenReady;
            controller.setPlaying(false);
        }
    }

    public void resume(String key) {
        TrendPlaybackController controller = controllers.get(key);
        if (controller != null && controller.player != null && (controller.wasPlaying || controller.autoPlay)) {
            controller.setPlaying(true);
        }
    }

    public boolean isPlaying() {
        return playWhenReady;
    }

    public void setPlaying(boolean play) {
        playWhenReady = play;
        if (player != null && prepared) {
            if (play) {
                player.start();
                // Called on every start, even when the player was already playing.
                videoView.onPlaybackStarted();
            } else if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    /**
     * 播放 view 的视频，替换这个控制器正在播的视频
     */
    public void play(TrendVideoView view) {
        // Releasing first keeps one player per controller and resets prepared, so the new player
        // waits for its own prepare.
        releasePlayer();
        videoView = view;
        playWhenReady = true;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // Applies the latest wish, so a pause made before preparing finished keeps the
                // video stopped.
                setPlaying(playWhenReady);
            }
        });
        try {
            player.setDataSource(view.getUrl());
            player.setLooping(view.isLooping());
            applyVolume();
            view.attachPlayer(player);
            player.prepareAsync();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    private void applyVolume() {
        if (player != null) {
            // Muted if either the controller or the view asks for it.
            float volume = needMute || videoView.isNeedMute() ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            videoView.attachPlayer(null);
            player = null;
        }
        prepared = false;
    }
}
