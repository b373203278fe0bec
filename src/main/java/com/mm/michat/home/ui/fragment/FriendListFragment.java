/*
 * Shows the followed users in an EasyRecyclerView. initView sets the empty text, the retry button,
 * the adapter and pull-to-refresh. initData, a pull and the retry button all call onRefresh, which
 * requests the list. The success and failure callbacks go through onLoaded and onLoadError. Both
 * check fields that onDestroyView clears, so late replies cannot touch a view that has been
 * destroyed. newInstance stores the menu under ARG_MENU.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.SysParamBean;

import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.FollowRequest;
import unnamed.LinearItemViewHolder;
import unnamed.NearbyUser;
import unnamed.RecyclerAdapter;
import unnamed.ResultCallback;
import unnamed.ToastUtil;
import unnamed.UserListData;

/**
 * 关注列表: the users I follow, from the server's follow list; pull or the reload button loads it
 * again.
 */
public class FriendListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String ARG_MENU = "menu";
    EasyRecyclerView recyclerView;
    RecyclerAdapter<NearbyUser> adapter;

    public static FriendListFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU, menuBean);
        FriendListFragment fragment = new FriendListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_messagelist;
    }

    @Override
    protected void initView() {
        // initView relies on rootLayout already holding the inflated fragment_messagelist.
        recyclerView = (EasyRecyclerView) rootLayout.findViewById(R.id.recyclerView);
        ((TextView) recyclerView.getEmptyView().findViewById(R.id.tv_empty)).setText("还没有关注的人");
        // The retry button sends the same request as a pull, so a failed load can be tried again
        // without swiping.
        recyclerView.getErrorView().findViewById(R.id.rb_reloading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerAdapter<NearbyUser>(getContext()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new LinearItemViewHolder(parent);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set to null so that a request finishing after the view is gone finds null in onLoaded or
        // onLoadError and does nothing.
        recyclerView = null;
        adapter = null;
    }

    @Override
    public void onRefresh() {
        new FollowRequest().getFollowList(new ResultCallback<UserListData>() {
            @Override
            public void onSuccess(UserListData data) {
                // data.items replaces the whole list; there is no paging.
                onLoaded(data.items);
            }

            @Override
            public void onFail(int error, String message) {
                onLoadError(message);
            }
        });
    }

    /**
     * Clearing before addAll means repeated refreshes never duplicate rows.
     */
    void onLoaded(List<NearbyUser> users) {
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(users);
        }
    }

    /**
     * The error view and the toast appear only while the view exists.
     */
    void onLoadError(String message) {
        if (recyclerView != null) {
            recyclerView.showError();
            ToastUtil.showMessage(message);
        }
    }
}
