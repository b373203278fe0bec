/*
 * Reuses the grid item's binding with a row layout, adding the memo text and showing distance as
 * the user info.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * 推荐列表的横条项: head, nickname, signature and distance in one row.
 */
public class LinearItemViewHolder extends GridItemViewHolder {
    private TextView tvMemotext;

    public LinearItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_linear);
        tvMemotext = (TextView) findView(R.id.tv_memotext);
    }

    @Override
    public void setData(Object data) {
        // The parent binds first; memotext is read from user afterwards.
        super.setData(data);
        tvMemotext.setText(user.memotext);
    }

    @Override
    protected String userInfo() {
        // An empty or missing distance shows as an empty string.
        return StringUtil.isEmpty(user.distance) ? "" : user.distance;
    }
}
