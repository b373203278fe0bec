/*
 * A bottom-sheet dialog listing shop items passed in the "shoplist" argument. Each row shows a
 * title, a price and a rounded image, and a tap opens the item's url through UrlRouter.
 * getLayoutId supplies the layout resource, onCreateView styles the window and binds the views,
 * and onViewCreated builds the list. shopItems is shared by the adapter and the click handler, so
 * row positions and list indexes match.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.zego.bean.ShopInfoBean;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.RecyclerViewHolder;
import unnamed.RecyclerAdapter;
import unnamed.UrlRouter;
import unnamed.RoundCornerTransform;
import unnamed.StringUtil;

public class ShopCommodityListDialog extends BaseDialogFragment {
    @BindView(R.id.shoplist)
    public EasyRecyclerView shoplist;
    RecyclerAdapter<ShopInfoBean> adapter;
    /**
     * The empty default is replaced in onCreate by the argument list, which then backs both the
     * adapter and click lookups.
     */
    private List<ShopInfoBean> shopItems = new ArrayList<ShopInfoBean>();
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.liveshoplistdialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            shopItems = arguments.getParcelableArrayList("shoplist");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window spans the full width, sits at the bottom, slides with the bottom-dialog
        // animation and has a transparent background.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        adapter = new RecyclerAdapter<ShopInfoBean>(getContext()) {
            @Override
            public RecyclerViewHolder createItemViewHolder(ViewGroup viewgroup, int viewType) {
                return new ShopItemViewHolder(viewgroup);
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The position indexes shopItems directly, because the adapter received that same
                // list in the same order.
                UrlRouter.open(shopItems.get(postion).url, ShopCommodityListDialog.this.getContext());
            }
        });
        LinearLayoutManagerWrapper lm = new LinearLayoutManagerWrapper(getActivity());
        shoplist.setLayoutManager(lm);
        // Rows are added before the adapter is attached with progress, so the list shows the items
        // at once.
        adapter.addAll(shopItems);
        shoplist.setAdapterWithProgress(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife views bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * Each row finds its views in item_shopcontent by id when it is constructed, and they are
     * reused for every item the holder shows.
     */
    public class ShopItemViewHolder extends RecyclerViewHolder {
        ImageView imageView = (ImageView) findView(R.id.ivimg);
        TextView titleView = (TextView) findView(R.id.title);
        TextView priceView = (TextView) findView(R.id.tvprice);
        RoundButton buyButton = (RoundButton) findView(R.id.rb_goumai);
        LinearLayout otherInfoLayout = (LinearLayout) findView(R.id.ll_otherinfo);

        /**
         * The adapter's generic setData forwards to bindItem after casting to ShopInfoBean.
         */
        @Override
        public void setData(Object data) {
            bindItem((ShopInfoBean) data);
        }

        public ShopItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shopcontent);
        }

        public void bindItem(ShopInfoBean shopInfo) {
            super.setData(shopInfo);
            // An empty field leaves the view blank, so a recycled row shows none of the previous
            // item's values.
            titleView.setText("");
            priceView.setText("");
            // Clearing Glide cancels the recycled row's earlier request, so a slow old image
            // cannot land on the new item.
            Glide.clear(imageView);
            if (!StringUtil.isEmpty(shopInfo.title)) {
                titleView.setText(shopInfo.title);
            }

            if (!StringUtil.isEmpty(shopInfo.price)) {
                priceView.setText(shopInfo.price);
            }
            if (!StringUtil.isEmpty(shopInfo.img)) {
                // The image is loaded with a 6-unit rounded-corner transform, caches the source on
                // disk and uses high priority. It is loaded only when img is non-empty.
                Glide.with(getContext())
                        .load(shopInfo.img)
                        .transform(new RoundCornerTransform(getContext(), 6))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .priority(Priority.HIGH)
                        .into(imageView);
            }
        }
    }
}
