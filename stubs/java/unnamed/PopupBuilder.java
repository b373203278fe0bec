/*
 * Setters only record values; show(anchor) builds a TipsPopup from them and shows it at once. Size
 * defaults to WRAP_CONTENT and config to null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for razerdp BasePopup's quick builder (the served 3.x needs androidx): collects a layout,
 * a size and a config, then shows a TipsPopup at an anchor.
 */
public class PopupBuilder {
    private final Context context;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private PopupAnimationConfig config;

    private PopupBuilder(Context context) {
        this.context = context;
    }

    public static PopupBuilder with(Context context) {
        return new PopupBuilder(context);
    }

    public PopupBuilder setContentLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public PopupBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public PopupBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public PopupBuilder setConfig(PopupAnimationConfig config) {
        this.config = config;
        return this;
    }

    public TipsPopup show(View anchor) {
        TipsPopup popup = new TipsPopup(context, layoutId, width, height, config);
        popup.showPopupWindow(anchor);
        return popup;
    }
}
