/*
 * Shows a list of small round user avatars in a RecyclerView. The current entry gets a distinct
 * background, and selected entries show a hand overlay. Callers set the current index with
 * setCurrentPosition and receive avatar taps through the SelectListener passed to setItemListener.
 * The adapter reads the isCurrent and isselect flags stored on each entry of the caller's list,
 * keeping a reference to that list rather than its own copy.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.entity.RandSendUserBean;

import java.util.List;

public class SayHelloSmallHeadAdapter extends RecyclerView.Adapter {

    /**
     * Used only as the Glide context when loading avatars.
     */
    private Context mContext;
    private List<RandSendUserBean.RandSendUser> data;
    /**
     * Set in onAttachedToRecyclerView; it stays null until the adapter is attached.
     */
    private RecyclerView recyclerView;
    private SelectListener itemListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SmallHeadHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SayHelloSmallHeadAdapter(Context context, List<RandSendUserBean.RandSendUser> data) {
        this.mContext = context;
        this.data = data;

    }
    /**
     * Marks only the entry at position as current and clears the flag on every other entry; a
     * position out of range clears all of them. It calls no notify method, so rows on screen keep
     * their old background until they are rebound.
     */
    public void setCurrentPosition(int position){
        if(data != null && data.size() > 0){
            for(int i=0; i<data.size(); i++){
                if(i == position){
                    data.get(i).isCurrent = true;
                }else{
                    data.get(i).isCurrent = false;
                }
            }
        }
    }

    public void setItemListener(SelectListener listener){
        this.itemListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public SmallHeadHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sayhello_smallhead_gridview, parent, false);
        return new SmallHeadHolder(view);
    }

    public void bindHolder(final SmallHeadHolder holder, int position) {
        // A null entry is skipped entirely, so a recycled holder keeps the image, background and
        // listener of the item it showed before.
        final RandSendUserBean.RandSendUser user = data.get(position);
        if( user != null ){
            //加载用户小头像
            Glide.with(mContext).load(user.smallheadpho)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.head_default)
                    .error(R.drawable.head_default)
                    .into(holder.civ_img);
            if(user.isCurrent){
                holder.civ_img.setBackgroundResource(R.drawable.bg_sayhello_smallhead_s);
            }else{
                holder.civ_img.setBackgroundResource(R.drawable.bg_sayhello_smallhead_n);
            }

            if(user.isselect){
                holder.layoutHandSmall.setVisibility(View.VISIBLE);
            }else{
                holder.layoutHandSmall.setVisibility(View.GONE);
            }

            holder.civ_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemListener != null){
                        // Reads the position at click time rather than capturing it at bind time,
                        // so the position stays correct after items move.
                        itemListener.onSelect(holder.getAdapterPosition(), user);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class SmallHeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView civ_img;
        private LinearLayout layoutHandSmall;


        public SmallHeadHolder(View itemView) {
            super(itemView);
            civ_img = (CircleImageView) itemView.findViewById(R.id.civ_img);
            layoutHandSmall = (LinearLayout) itemView.findViewById(R.id.layout_hand_small);
        }

        @Override
        public void onClick(View v) {
            // Scrolls the attached list to this row; this depends on recyclerView having been set
            // when the adapter was attached.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
