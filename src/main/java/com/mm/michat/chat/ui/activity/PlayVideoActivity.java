/*
 * Plays a video file full screen on a loop, with a close button that hides itself a few seconds
 * after the last touch. initView creates the MediaPlayer from the VIDEO_PATH extra, surfaceCreated
 * attaches it to the surface and prepares it asynchronously, and onPrepared starts playback.
 * onStop releases the player and onRestart builds a new one. Each touch shows the close button and
 * restarts a Timer, which counts down off the main thread and then messages mHandler to hide the
 * button on the main thread.
 */
package com.mm.michat.chat.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放
 */

public class PlayVideoActivity extends MichatBaseActivity implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    public final static String VIDEO_PATH = "video_path";
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    ImageView closeButton;
    Timer hideTimer = null;
    /**
     * Number of timer ticks before the close button hides. remainingSeconds is reset from it on
     * every touch.
     */
    int mCountdownInt = 3;

    int remainingSeconds = mCountdownInt;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    protected void initView() {
        surfaceView = (SurfaceView) findViewById(R.id.video);
        closeButton = (ImageView) findViewById(R.id.img_close);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        // Looping makes the single start in onPrepared replay the video without end.
        mediaPlayer.setLooping(true);
        String videoPath = getIntent().getStringExtra(VIDEO_PATH);

        try {
            // If the source can't be set, the activity closes.
            mediaPlayer.setDataSource(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            // Nulling the field after release keeps later code from using a released player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop released the player, so a new one is set up; it prepares when the surface is back.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the timer so it posts no message after the activity is gone.
        cancelHideCountdown();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The display must be attached before preparing. Errors are only logged, so the screen
            // stays open without playback.
            mediaPlayer.setDisplay(holder);
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.e("VideoActivity", "IllegalStateException");
        } catch (NullPointerException e) {
            Log.e("VideoActivity", "NullPointerException");
        } catch (Exception e) {
            Log.e("VideoActivity", "NullPointerException");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closeButton.getVisibility() == View.GONE) {
            closeButton.setVisibility(View.VISIBLE);
        }

        cancelHideCountdown();
        startHideCountdown();

        return false;
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
        }
    }


    /**
     * Created as a field on the main thread, so handleMessage runs there and may touch views.
     * Message 0 hides the button and stops the timer.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    closeButton.setVisibility(View.GONE);
                    cancelHideCountdown();
                    break;
            }
        }
    };

    public void startHideCountdown() {
        remainingSeconds = mCountdownInt;
        hideTimer = new Timer();
        // The first tick comes after 100 ms, then one every 1000 ms. With a countdown of 3, the
        // ticks at 0.1 s, 1.1 s and 2.1 s bring the count to 2, 1 and 0, so the button hides about
        // 2.1 s after the touch.
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                remainingSeconds--;
                Log.i("PlayVideoActivity", "" + remainingSeconds);
                if (remainingSeconds <= 0) {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }, 100, 1000);
    }

    public void cancelHideCountdown() {
        try {
            if (hideTimer != null) {
                // A cancelled Timer can't schedule again, so the field is cleared and
                // startHideCountdown makes a new Timer each time.
                hideTimer.cancel();
                hideTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
