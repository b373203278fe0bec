/*
 * Shows the locally saved conversations and an unread count, and keeps both current through
 * EventBus. newInstance packs a SysParamBean and the status bar height into the arguments.
 * initView reads them to size the top strip and set the title, then builds the adapter. initData
 * and each CHAT_MSG RefreshUnReadEvent call loadRecords, which reads every ConversationRecord
 * again. The fragment stays registered from onCreate to onDestroy, longer than its views, which
 * Butter Knife binds in onCreateView and unbinds in onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.personal.model.SysParamBean;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewHolder;
import unnamed.ConversationRecord;
import unnamed.RecyclerAdapter;

/**
 * 消息 tab: the title, the unread chat count and the saved conversations, in SessionListFragment's rows.
 */
public class ConversationFragmentforcijian extends MichatBaseFragment {

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.singletitle)
    public TextView singletitle;
    @BindView(R.id.tv_unreader)
    public TextView tvUnreader;
    @BindView(R.id.easyrectclerview_messagecontent)
    public EasyRecyclerView messageContentRecyclerView;

    Unbinder unbinder;
    /**
     * Created in initView; loadRecords uses it, so loadRecords must not run before initView.
     */
    private RecyclerAdapter<ConversationRecord> adapter;

    public static ConversationFragmentforcijian newInstance(SysParamBean sysParam, int statusHigh) {
        Bundle args = new Bundle();
        args.putParcelable("title", sysParam);
        args.putInt("STATUS_HIGH", statusHigh);
        ConversationFragmentforcijian fragment = new ConversationFragmentforcijian();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_conversationforcijian;
    }

    @Override
    protected void initView() {
        SysParamBean sysParam = getArguments().getParcelable("title");
        int statusHigh = getArguments().getInt("STATUS_HIGH");
        // The strip is statusHigh pixels tall with the same top padding, e.g. 60 gives a 60px
        // strip whose content area is empty.
        ivStatusbg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHigh));
        ivStatusbg.setPadding(0, statusHigh, 0, 0);
        // Without a first messagemenu entry, the title keeps the text from the layout.
        if (sysParam != null && sysParam.messagemenu != null && sysParam.messagemenu.size() > 0) {
            singletitle.setText(sysParam.messagemenu.get(0).titlename);
        }
        messageContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerAdapter<ConversationRecord>(getContext()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                // viewType is ignored; every row is a SessionListFragment.SessionViewHolder.
                return new SessionListFragment.SessionViewHolder(parent);
            }
        };
        messageContentRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadRecords();
    }

    /**
     * 读取本地保存的会话 and shows how many are unread.
     */
    void loadRecords() {
        // Runs a full-table DBFlow query on the calling thread with no ordering clause, so rows
        // appear in the order the query returns them.
        List<ConversationRecord> records = new Select().from(ConversationRecord.class).queryList();
        adapter.clear();
        adapter.addAll(records);
        // Counts conversations whose isRead is false, not messages: 5 records with 2 unread show
        // "2", and 0 hides the count.
        int unread = 0;
        for (ConversationRecord record : records) {
            if (!record.isRead) {
                unread++;
            }
        }
        tvUnreader.setText(unread + "");
        tvUnreader.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * New messages were saved: the list and the count are read again while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUnReadEvent refreshUnReadEvent) {
        // The count carried by the event is not used; the records are counted again. Before the
        // views are bound tvUnreader is null, so the event is skipped.
        if (tvUnreader != null && refreshUnReadEvent.getUnReadType() == RefreshUnReadEvent.UnReadType.CHAT_MSG) {
            loadRecords();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events still arrive while no view is
        // bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fields are bound only after the base class returns the view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
