/*
 * Plain Fragment with nine public view fields that nothing in this class assigns, so they stay
 * null until a binder fills them. onViewClicked is empty, so any click sent to it does nothing.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;

/**
 * 消息 (K1 layout): the views and click handler ConversationFragmentK1Binder binds.
 */
public class ConversationFragmentK1 extends Fragment {
    public RecyclerView recycler_view_label;
    public RoundButton gotoSetting;
    public TextView tvPersionhint;
    public RelativeLayout noticeLayout;
    public EasyRecyclerView recyclerView;
    public WebView webview;
    public ImageView ivStatusbg;
    public TextView singletitle;
    public TextView tvUnreader;

    public void onViewClicked(View view) {
    }
}
