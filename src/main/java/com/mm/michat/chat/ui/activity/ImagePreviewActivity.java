/*
 * Shows one image full screen, loaded with Glide from an url list in the intent. On back press it
 * plays an exit animation: the image scales and moves toward mScaleX, mScaleY, mLeft and mTop
 * while the page background fades out. The activity finishes only in the image animation's end
 * action.
 */
package com.mm.michat.chat.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.List;

public class ImagePreviewActivity extends MichatBaseActivity {
    ImageView previewImage;

    private Drawable backgroundDrawable;
    private float mScaleX;
    private float mScaleY;
    private int mLeft;
    private int mTop;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initView() {
        // Shows the picture at "position" of the "images" urls.
        previewImage = (ImageView) findViewById(R.id.iv_preview);
        backgroundDrawable = findViewById(R.id.layout_image_preview).getBackground();
        List<String> images = getIntent().getStringArrayListExtra("images");
        Glide.with(this).load(images.get(getIntent().getIntExtra("position", 0))).into(previewImage);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void runExitAnimation(final Runnable endAction) {
        // With the pivot at the top-left corner, scaling shrinks the image toward that corner, so
        // the translation alone decides where the image ends up.
        previewImage.setPivotX(0);
        previewImage.setPivotY(0);
        previewImage.animate().scaleX(mScaleX).scaleY(mScaleY)
                .translationX(mLeft).translationY(mTop)
                .withEndAction(endAction).setDuration(500)
                .setInterpolator(new DecelerateInterpolator())
                .start();

        // The background alpha runs from fully opaque 255 down to 0 over the same 500 ms, so the
        // fade ends with the image animation.
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 255, 0);
        bgAnim.setInterpolator(new DecelerateInterpolator());
        bgAnim.setDuration(500);
        bgAnim.start();
    }

    @Override
    public void onBackPressed() {
        runExitAnimation(new Runnable() {
            public void run() {
                finish();
                // Passing zero for both animations stops a window transition from playing on top
                // of the animation just run.
                overridePendingTransition(0, 0);
            }
        });
    }
}
