/*
 * Shows a trend's video in a TextureView, with a cover layer above it that is hidden once playback
 * starts. Playback is run by the TrendPlaybackController looked up by key: startPlay and
 * togglePlay hand this view to it. The controller returns a MediaPlayer through attachPlayer and
 * then calls onPlaybackStarted. The player is tied to the texture's surface either in
 * attachPlayer, if the texture is ready, or later in onSurfaceTextureAvailable, so the two can
 * arrive in either order.
 */
package com.mm.michat.videoplayer.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

import unnamed.TrendPlaybackController;

/**
 * 动态里的视频：播放前显示封面，由 key 对应的 TrendPlaybackController 播放。
 */
public class TrendVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private TextureView textureView;
    private FrameLayout thumbContainer;
    private MediaPlayer player;
    /**
     * Starts empty rather than null, so setKey should run before startPlay or togglePlay look up
     * the controller by this value.
     */
    private String key = "";
    private String url;
    private boolean looping;
    private boolean mNeedMute;
    private String playTag;
    private int playPosition;

    public TrendVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbContainer = new FrameLayout(context);
        // Added after the texture, so it is drawn on top of the video until it is hidden.
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setThumbImageView(ImageView imageView) {
        // Only one cover is kept: any earlier image is removed, and the layer is shown again even
        // if playback had hidden it.
        thumbContainer.removeAllViews();
        thumbContainer.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbContainer.setVisibility(VISIBLE);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setmNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    public boolean isNeedMute() {
        return mNeedMute;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * 视频地址；MediaPlayer 直接播放网络地址，不另做缓存
     */
    public void setDataSource(String url, boolean cache, File cacheDir, String title) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void startPlay() {
        TrendPlaybackController.getInstance(key).play(this);
    }

    /**
     * 播放中则暂停，否则播放
     */
    public void togglePlay() {
        TrendPlaybackController controller = TrendPlaybackController.getInstance(key);
        // A null player means this view has not been attached yet, so the controller is asked to
        // play it; otherwise the controller's playing state is flipped.
        if (player == null) {
            startPlay();
        } else {
            controller.setPlaying(!controller.isPlaying());
        }
    }

    public void attachPlayer(MediaPlayer player) {
        this.player = player;
        // Detaching with null shows the cover again.
        if (player == null) {
            thumbContainer.setVisibility(VISIBLE);
        } else if (textureView.isAvailable()) {
            player.setSurface(new Surface(textureView.getSurfaceTexture()));
        }
    }

    public void onPlaybackStarted() {
        thumbContainer.setVisibility(GONE);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (player != null) {
            player.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
