/*
 * Binds a recommended user to a grid row. setData stores the user, fills the nickname and info
 * line, loads the head photo and sets a tap that opens the user's page. Subclasses change the
 * layout through the protected constructor and the info text through userInfo. setData calls
 * userInfo only after user is stored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * 推荐列表的宫格项: head photo, nickname and age; a tap opens the user's page.
 */
public class GridItemViewHolder extends BaseViewHolder {
    protected ImageView ivHeadpho;
    protected TextView tvNickname;
    protected TextView tvUserinfo;
    protected NearbyUser user;

    public GridItemViewHolder(ViewGroup parent) {
        this(parent, R.layout.item_user_grid);
    }

    protected GridItemViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        ivHeadpho = (ImageView) findView(R.id.iv_headpho);
        tvNickname = (TextView) findView(R.id.tv_nickname);
        tvUserinfo = (TextView) findView(R.id.tv_userinfo);
    }

    @Override
    public void setData(Object data) {
        // user must be stored first, because userInfo and the click handler both read it.
        user = (NearbyUser) data;
        tvNickname.setText(user.nickname);
        tvUserinfo.setText(userInfo());
        // ALL caches both the source and the resized image on disk; the default head shows while
        // loading and on failure.
        Glide.with(getContext()).load(user.headpho)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.head_default)
                .error(R.drawable.head_default)
                .into(ivHeadpho);
        // set on bind: the adapter puts its own listener on the row when it creates it
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
    }

    protected String userInfo() {
        // An empty age shows nothing, and "23" shows as "23岁".
        return StringUtil.isEmpty(user.age) ? "" : user.age + "岁";
    }

    protected void onItemClick() {
        if (user != null) {
            OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
            reqParam.userid = user.userid;
            reqParam.midleheadpho = user.midleheadpho;
            UserInfoLauncher.open(getContext(), reqParam);
        }
    }
}
