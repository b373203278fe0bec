package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's CommonNavigator adapter (library not served by any registry): gives
 * the navigator its titles, an optional indicator and each title's width weight.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * This adapter has no notifyDataSetChanged or observers, unlike MagicIndicator's, so titles
     * change only when build runs again.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** null: no indicator */
    public abstract IPagerIndicator getIndicator(Context context);

    /** used in adjust mode only */
    public float getTitleWeight(Context context, int index) {
        return 1f;
    }
}
