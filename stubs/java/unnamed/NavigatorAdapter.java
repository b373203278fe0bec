package unnamed;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's CommonNavigator adapter (library not served by any registry): gives
 * the navigator its titles, an optional indicator and each title's width weight.
 */
public abstract class NavigatorAdapter {

    public abstract int getCount();

    public abstract TitleView getTitleView(Context context, int index);

    /** null: no indicator */
    public abstract IndicatorProvider getIndicator(Context context);

    /** used in adjust mode only */
    public float getTitleWeight(Context context, int index) {
        return 1f;
    }
}
