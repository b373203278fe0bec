/*
 * Binds a comment row: the head photo (a default image on error), nickname, text and time label.
 * It registers the head and reply views for child clicks, so the list's OnItemChildClickListener
 * can tell them apart by view id.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.List;

/**
 * 动态详情的评论列表：头像、昵称、内容、时间，头像和回复按钮可点击。
 */
public class DiscussAdapter extends BaseRecyclerAdapter<TrendDetailEntity.DataBean> {

    public DiscussAdapter(int layoutResId, List<TrendDetailEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrendDetailEntity.DataBean item) {
        Glide.with(holder.getContext()).load(item.getSmallheadpho()).error(R.drawable.head_default)
                .into((ImageView) holder.findView(R.id.iv_head));
        ((TextView) holder.findView(R.id.tv_nickname)).setText(item.getNickname());
        ((TextView) holder.findView(R.id.tv_content)).setText(item.getContent());
        ((TextView) holder.findView(R.id.tv_time)).setText(item.getTimedes());
        // Registered on every bind. Each call replaces the view's previous listener, so rebinding
        // adds no duplicates.
        addOnClickListener(holder, R.id.iv_head);
        addOnClickListener(holder, R.id.rb_reply);
    }
}
