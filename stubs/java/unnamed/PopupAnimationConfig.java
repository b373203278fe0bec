/*
 * Each setter stores one value and returns this for chaining; TipsPopup reads the package-private
 * fields directly.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * Stand-in for razerdp BasePopup's animation/placement settings (the served 3.x needs androidx):
 * show and dismiss animations, offsets from the anchor and the popup's background colour.
 */
public class PopupAnimationConfig {
    Animation showAnimation;
    Animation dismissAnimation;
    int offsetX;
    int offsetY;
    int backgroundColor;

    public PopupAnimationConfig setShowAnimation(Animation showAnimation) {
        this.showAnimation = showAnimation;
        return this;
    }

    public PopupAnimationConfig setDismissAnimation(Animation dismissAnimation) {
        this.dismissAnimation = dismissAnimation;
        return this;
    }

    public PopupAnimationConfig setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public PopupAnimationConfig setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public PopupAnimationConfig setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }
}
