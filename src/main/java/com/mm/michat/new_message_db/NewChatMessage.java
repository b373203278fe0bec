/*
 * Database model for polled messages, with two static steps meant to run in order for each
 * message. saveMessage stores the row and flags the sender's conversation unread; notifyMessage
 * then counts all unread conversations and posts that count on the default EventBus.
 * SessionListFragment reacts to the event by reloading its list and reads these rows to show each
 * conversation's last message.
 */
package com.mm.michat.new_message_db;

import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.personal.entity.MessageData;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.greenrobot.eventbus.EventBus;

import unnamed.ConversationRecord;

/**
 * 新消息表: the messages fetched by the message poll.
 */
public class NewChatMessage extends BaseModel {
    public String msgid;
    public String userid;
    public String content;
    public long time;

    /**
     * Stores the message and marks its sender's conversation unread, creating the record on the
     * sender's first message.
     */
    public static void saveMessage(MessageData.MessageEntity msg) {
        NewChatMessage message = new NewChatMessage();
        message.msgid = msg.msgid;
        message.userid = msg.userid;
        message.content = msg.content;
        message.time = msg.time;
        message.save();

        ConversationRecord record = null;
        // A linear scan over all records; the first one with the same user id is reused, so a
        // sender keeps a single record. A null msg.userid never matches, so each such message
        // creates a new record with a null userid.
        for (ConversationRecord r : new Select().from(ConversationRecord.class).queryList()) {
            if (r.userid != null && r.userid.equals(msg.userid)) {
                record = r;
                break;
            }
        }
        if (record == null) {
            record = new ConversationRecord();
            record.userid = msg.userid;
        }
        // Set on both found and new records, so any new message makes its conversation unread
        // again even after it was read.
        record.isRead = false;
        record.save();
    }

    /**
     * Tells the message tab how many conversations are unread now.
     */
    public static void notifyMessage(MessageData.MessageEntity msg) {
        // Counts conversations, not messages: three new messages from one user add 1 to the total.
        int unread = 0;
        for (ConversationRecord r : new Select().from(ConversationRecord.class).queryList()) {
            if (!r.isRead) {
                unread++;
            }
        }
        // Posted on the caller's thread; SessionListFragment's subscriber asks for delivery on the
        // main thread.
        EventBus.getDefault().post(new RefreshUnReadEvent(unread, RefreshUnReadEvent.UnReadType.CHAT_MSG));
    }
}
