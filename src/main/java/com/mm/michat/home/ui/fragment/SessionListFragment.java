/*
 * Shows the locally stored conversation records in a list and keeps that list current. onResume
 * and every chat-message unread event both call loadSessions, which replaces the adapter's
 * contents with a fresh query of all ConversationRecord rows. Each row's holder then scans the
 * stored NewChatMessage rows to find that user's newest message. The fragment stays registered on
 * the default EventBus from onCreate to onDestroy, while the list view and adapter exist only
 * between initView and onDestroyView, so every reload checks the adapter first.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.new_message_db.NewChatMessage;
import com.mm.michat.personal.model.SysParamBean;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewHolder;
import unnamed.ConversationRecord;
import unnamed.RecyclerAdapter;

/**
 * 消息列表: the saved conversations, each with its last message and an unread mark; reloaded when
 * shown and when new messages arrive.
 */
public class SessionListFragment extends MichatBaseFragment {
    public static final String ARG_MENU = "menu";
    EasyRecyclerView recyclerView;
    RecyclerAdapter<ConversationRecord> adapter;

    /**
     * Stores the menu entry under ARG_MENU in the arguments bundle; nothing in this class reads it
     * back.
     */
    public static SessionListFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU, menuBean);
        SessionListFragment fragment = new SessionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so events still arrive while the view
        // is gone; loadSessions then does nothing because adapter is null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so the bus holds no
        // reference to the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_messagelist;
    }

    @Override
    protected void initView() {
        // rootLayout is inherited from MichatBaseFragment. The layout's empty view must contain an
        // R.id.tv_empty TextView, or the cast on the next line fails; its text is set only once
        // here.
        recyclerView = (EasyRecyclerView) rootLayout.findViewById(R.id.recyclerView);
        ((TextView) recyclerView.getEmptyView().findViewById(R.id.tv_empty)).setText("暂无消息");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every row uses the same holder type, so viewType is ignored.
        adapter = new RecyclerAdapter<ConversationRecord>(getContext()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new SessionViewHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up records that changed while another screen was in
        // front.
        loadSessions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping both references lets a chat event that arrives before the view is rebuilt find
        // adapter null and skip the reload instead of filling a list that is no longer shown.
        recyclerView = null;
        adapter = null;
    }

    /**
     * Clears before adding, so the list always mirrors the table: a record deleted from the
     * database disappears and none is listed twice. The query runs synchronously on the calling
     * thread, which is the main thread both from onResume and from onEventBus.
     */
    void loadSessions() {
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(new Select().from(ConversationRecord.class).queryList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUnReadEvent refreshUnReadEvent) {
        // Only CHAT_MSG events, the type NewChatMessage.notifyMessage posts after saving a
        // message, trigger a reload; other unread types are ignored.
        if (refreshUnReadEvent.getUnReadType() == RefreshUnReadEvent.UnReadType.CHAT_MSG) {
            loadSessions();
        }
    }

    /**
     * Binds one ConversationRecord to a row; being static, it holds no reference to the fragment.
     */
    static class SessionViewHolder extends BaseViewHolder {
        TextView tvNickname, tvLastmsg;
        View vUnread;

        SessionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_session);
            tvNickname = (TextView) findView(R.id.tv_nickname);
            tvLastmsg = (TextView) findView(R.id.tv_lastmsg);
            vUnread = findView(R.id.v_unread);
        }

        @Override
        public void setData(Object data) {
            ConversationRecord record = (ConversationRecord) data;
            NewChatMessage last = null;
            // Reads the whole message table for every bound row and keeps the latest message from
            // this record's user. Because of the >= test, when two messages share a time the one
            // later in the query result wins; for example, times 5, 9, 9 pick the second 9. A
            // record with a null userid never matches, so its row shows an empty last message.
            for (NewChatMessage message : new Select().from(NewChatMessage.class).queryList()) {
                if (record.userid != null && record.userid.equals(message.userid) && (last == null || message.time >= last.time)) {
                    last = message;
                }
            }
            // The row title is the raw user id; no nickname lookup happens here.
            tvNickname.setText(record.userid);
            tvLastmsg.setText(last == null ? "" : last.content);
            // The unread dot shows while isRead is false, which saveMessage sets for every
            // incoming message.
            vUnread.setVisibility(record.isRead ? View.GONE : View.VISIBLE);
        }
    }
}
