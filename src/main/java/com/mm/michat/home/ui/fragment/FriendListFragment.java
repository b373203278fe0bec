package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.SysParamBean;

import java.util.List;

import okhttp3.Call;
import unnamed.ApiResponse;
import unnamed.BaseApi;
import unnamed.BaseViewHolder;
import unnamed.FriendApi;
import unnamed.HttpMethod;
import unnamed.LinearItemViewHolder;
import unnamed.NearbyUser;
import unnamed.RecyclerAdapter;
import unnamed.StringCallback;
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
        recyclerView = (EasyRecyclerView) rootLayout.findViewById(R.id.recyclerView);
        ((TextView) recyclerView.getEmptyView().findViewById(R.id.tv_empty)).setText("还没有关注的人");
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
        recyclerView = null;
        adapter = null;
    }

    @Override
    public void onRefresh() {
        new BaseApi().buildRequest(HttpMethod.post(), FriendApi.getInstance().getFollowListUrl(MiChatApplication.HOST))
                .build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                List<NearbyUser> users = null;
                String message = "数据解析失败";
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse((String) response);
                    if (apiResponse.isSuccess()) {
                        users = new Gson().fromJson(apiResponse.getData(), UserListData.class).items;
                    } else {
                        message = apiResponse.getContent();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (users != null) {
                    onLoaded(users);
                } else {
                    onLoadError(message);
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                onLoadError("网络连接失败，请检查您的网络");
            }
        });
    }

    void onLoaded(List<NearbyUser> users) {
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(users);
        }
    }

    void onLoadError(String message) {
        if (recyclerView != null) {
            recyclerView.showError();
            ToastUtil.showMessage(message);
        }
    }
}
