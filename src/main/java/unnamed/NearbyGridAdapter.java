/*
 * Every item uses NearbyItemHolder, which binds through GridItemViewHolder. It then sets its own
 * height from its position and forwards taps to the one listener set on the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;

/**
 * 附近的人瀑布流: items alternate tall and short. A tap reports the position and the user's middle
 * head photo.
 */
public class NearbyGridAdapter extends RecyclerAdapter<NearbyUser> {
    private OnItemClickListener onItemClickListener;
    private int totalCount;

    public NearbyGridAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new NearbyItemHolder(parent);
    }

    public interface OnItemClickListener {
        void onClick(View itemView, int postion, String midleheadpho);
    }

    class NearbyItemHolder extends GridItemViewHolder {

        NearbyItemHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            // Example: positions 0 and 3 are tall and 1 and 2 are short, then 4 and 7 tall and 5
            // and 6 short, repeating every four.
            int position = getLayoutPosition();
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            boolean tall = position % 4 == 0 || position % 4 == 3;
            lp.height = getContext().getResources().getDimensionPixelSize(tall ? R.dimen.nearby_item_tall : R.dimen.nearby_item_short);
            // The height is written back on every bind, because a recycled view may last have held
            // the other size.
            itemView.setLayoutParams(lp);
        }

        @Override
        protected void onItemClick() {
            // Taps are dropped when no listener is set or nothing has been bound.
            if (onItemClickListener != null && user != null) {
                // Uses the adapter position at tap time, which can differ from the layout position
                // used for sizing.
                onItemClickListener.onClick(itemView, getAdapterPosition(), user.midleheadpho);
            }
        }
    }
}
