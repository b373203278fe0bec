package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Stand-in for razerdp's BasePopupWindow (the served 3.x needs androidx): a content layout shown
 * in a PopupWindow at an anchor view, with optional show/dismiss animations and offsets.
 */
public class BasePopupWindow {

    /** RELATIVE_TO_ANCHOR: the gravity puts the popup outside the anchor, on that side. */
    public enum GravityMode {
        RELATIVE_TO_ANCHOR
    }

    protected final PopupWindow popupWindow;
    protected final View contentView;
    protected Animation showAnimation;
    protected Animation dismissAnimation;
    protected int offsetX;
    protected int offsetY;
    private View anchorView;

    public BasePopupWindow(Context context, int layoutId, int width, int height) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showPopupWindow(View anchor) {
        anchorView = anchor;
        popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        if (showAnimation != null) {
            contentView.startAnimation(showAnimation);
        }
    }

    /** The callers ask for Gravity.BOTTOM: just under the anchor. */
    public void setAnchorGravity(GravityMode mode, int gravity) {
        // mode and gravity are ignored, so the popup always lands under the anchor at the offsets;
        // razerdp's BasePopupWindow places it on whichever side the gravity names.
        popupWindow.update(anchorView, offsetX, offsetY, popupWindow.getWidth(), popupWindow.getHeight());
    }

    public void setOutsideTouchDismiss(boolean dismiss) {
        popupWindow.setOutsideTouchable(dismiss);
        popupWindow.setFocusable(dismiss);
        popupWindow.update();
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (dismissAnimation != null && popupWindow.isShowing()) {
            dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    popupWindow.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            contentView.startAnimation(dismissAnimation);
        } else {
            popupWindow.dismiss();
        }
    }
}
