/*
 * Replaces the grid row's info text with the distance, or an empty string when no distance is set.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * 推荐列表的宫格项（距离版）: as GridItemViewHolder, with the distance in place of the age.
 */
public class GridAltItemViewHolder extends GridItemViewHolder {

    public GridAltItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected String userInfo() {
        return StringUtil.isEmpty(user.distance) ? "" : user.distance;
    }
}
