/*
 * Adds a signature line to the grid row. The base setData binds photo, nickname, info text and the
 * tap first, then the signature is set from the same stored user.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * 推荐列表的卡片项: a large head photo with nickname, age and the user's signature.
 */
public class CardItemViewHolder extends GridItemViewHolder {
    private TextView tvMemotext;

    public CardItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_card);
        tvMemotext = (TextView) findView(R.id.tv_memotext);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        tvMemotext.setText(user.memotext);
    }
}
