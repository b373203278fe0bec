/*
 * getItemOffsets and onDraw share hasDivider, so a row gets a drawn line only where it got offset
 * space. Rows are counted against RecyclerAdapter.dataCount, not the adapter's full item count.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表每行下方的分割线，左右可缩进；可选最后一行和尾部视图是否画线。
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();
    private int height;
    private int paddingLeft;
    private int paddingRight;
    private boolean drawLastItem = true;
    private boolean drawHeaderFooter = false;

    public ListDividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    /**
     * Example with dataCount 5: positions 0 to 3 always get a line, and 4 only when drawLastItem.
     * Positions 5 and beyond get one only when drawHeaderFooter. A negative position, as for a
     * view being removed, never gets one.
     */
    private boolean hasDivider(RecyclerView parent, int position) {
        int count = RecyclerAdapter.dataCount(parent.getAdapter());
        if (position < 0) {
            return false;
        }
        if (position >= count) {
            return drawHeaderFooter;
        }
        return position < count - 1 || drawLastItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The horizontal bounds are the same for every row, so they are worked out once before the
        // loop.
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent, parent.getChildAdapterPosition(child))) {
                // The line fills exactly the bottom offset set in getItemOffsets.
                c.drawRect(left, child.getBottom(), right, child.getBottom() + height, paint);
            }
        }
    }
}
