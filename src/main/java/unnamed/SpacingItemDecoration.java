/*
 * Computes each child's offsets from its column index and the column count, splitting the space
 * between neighbours so every column ends up the same width. Rows at or past the adapter's data
 * count are footers and get only the optional bottom and side gap.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表/网格的等间距：列之间与每行下方留 space，可选外侧两边、第一行上方、尾部视图也留间距。
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean paddingEdgeSide;
    private boolean paddingStart;
    private boolean paddingHeaderFooter;

    public SpacingItemDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position, such as one being removed, gets no offsets.
        if (position < 0) {
            return;
        }
        if (position >= RecyclerAdapter.dataCount(parent.getAdapter())) {
            if (paddingHeaderFooter) {
                int side = paddingEdgeSide ? space : 0;
                outRect.set(side, 0, side, space);
            }
            return;
        }
        // Plain linear lists count as a single column at index 0.
        int spanCount = 1;
        int spanIndex = 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams) {
            spanIndex = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        } else if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
            spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        if (paddingEdgeSide) {
            // With outer edges, space 12 and 3 columns give left/right 12/4, 8/8 and 4/12, so
            // every gap and both edges are 12.
            outRect.left = space * (spanCount - spanIndex) / spanCount;
            outRect.right = space * (spanIndex + 1) / spanCount;
        } else {
            // Without outer edges, space 12 and 3 columns give 0/8, 4/4 and 8/0: inner gaps are 12
            // and the outer edges 0.
            outRect.left = space * spanIndex / spanCount;
            outRect.right = space * (spanCount - spanIndex - 1) / spanCount;
        }
        // Positions below the column count form the first row, as long as each item takes one
        // column.
        if (paddingStart && position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
