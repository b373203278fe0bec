/*
 * A null config leaves the animations, offsets and background as the superclass set them.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import razerdp.basepopup.BasePopupWindow;

/**
 * Stand-in for razerdp BasePopup's quick popup (the served 3.x needs androidx): a BasePopupWindow
 * built by PopupBuilder from a layout, a size and a PopupAnimationConfig.
 */
public class TipsPopup extends BasePopupWindow {

    public TipsPopup(Context context, int layoutId, int width, int height, PopupAnimationConfig config) {
        super(context, layoutId, width, height);
        if (config != null) {
            showAnimation = config.showAnimation;
            dismissAnimation = config.dismissAnimation;
            offsetX = config.offsetX;
            offsetY = config.offsetY;
            popupWindow.setBackgroundDrawable(new ColorDrawable(config.backgroundColor));
        }
    }
}
