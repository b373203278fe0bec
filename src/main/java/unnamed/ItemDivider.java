/*
 * getItemOffsets opens the gap and onDraw fills exactly that gap for every attached child, so the
 * two must agree on orientation and spacing. Both test orientation against
 * LinearLayoutManager.VERTICAL and treat any other value as horizontal.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * PowerfulRecyclerView 的分割线：每项之后留出 spacing，纵向在下方、横向在右侧；有 divider 时画它，
 * 否则用颜色填充，两端各缩进 spacingStart / spacingEnd。
 */
public class ItemDivider extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();
    private int spacing;
    private Drawable divider;
    private int spacingStart;
    private int spacingEnd;
    private int orientation;

    public ItemDivider(int color, int spacing, Drawable divider, int spacingStart, int spacingEnd, int orientation) {
        paint.setColor(color);
        this.spacing = spacing;
        this.divider = divider;
        this.spacingStart = spacingStart;
        this.spacingEnd = spacingEnd;
        this.orientation = orientation;
    }

    /**
     * Every item, the last included, gets the gap; only one side of outRect is set.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = spacing;
        } else {
            outRect.right = spacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Example, vertical, with child left 0, right 1080, bottom 200, spacingStart 24,
            // spacingEnd 24 and spacing 2: the rect is (24, 200, 1056, 202).
            Rect bounds = orientation == LinearLayoutManager.VERTICAL
                    ? new Rect(child.getLeft() + spacingStart, child.getBottom(), child.getRight() - spacingEnd, child.getBottom() + spacing)
                    : new Rect(child.getRight(), child.getTop() + spacingStart, child.getRight() + spacing, child.getBottom() - spacingEnd);
            // A set drawable wins, and the paint color is then never used.
            if (divider != null) {
                divider.setBounds(bounds);
                divider.draw(c);
            } else {
                c.drawRect(bounds, paint);
            }
        }
    }
}
