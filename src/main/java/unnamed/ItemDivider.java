package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * PowerfulRecyclerView 的分割线
 */
public class ItemDivider extends RecyclerView.ItemDecoration {
}
