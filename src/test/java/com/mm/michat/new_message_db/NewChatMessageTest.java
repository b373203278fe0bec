/*
 * Saves polled chat messages through NewChatMessage and checks the DBFlow tables it writes and the
 * RefreshUnReadEvent it posts. setUp empties both the ConversationRecord and NewChatMessage tables
 * so row counts start from zero. It also registers the test so it can capture the event that
 * notifyMessage posts.
 */
package com.mm.michat.new_message_db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.personal.entity.MessageData;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ConversationRecord;

@RunWith(RobolectricTestRunner.class)
public class NewChatMessageTest {
    /**
     * The last unread event received; it is null until notifyMessage posts one.
     */
    private RefreshUnReadEvent received;

    @Subscribe
    public void onEvent(RefreshUnReadEvent event) {
        received = event;
    }

    @Before
    public void setUp() {
        // Both tables are cleared because saveMessage writes a message row and also keeps a
        // conversation record per sender.
        Delete.table(ConversationRecord.class);
        Delete.table(NewChatMessage.class);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static MessageData.MessageEntity msg(String id, String userid) {
        MessageData.MessageEntity m = new MessageData.MessageEntity();
        m.msgid = id;
        m.userid = userid;
        m.content = "hi " + id;
        return m;
    }

    @Test
    public void polledMessagesKeepOneUnreadConversationPerSenderAndTellTheCount() {
        NewChatMessage.saveMessage(msg("1", "a"));
        NewChatMessage.saveMessage(msg("2", "b"));
        // Two senders give two records; the test treats records.get(0) as the record for "a" and
        // marks it read.
        List<ConversationRecord> records = new Select().from(ConversationRecord.class).queryList();
        records.get(0).isRead = true;
        records.get(0).save();

        // A new message from "a" makes its read conversation unread again, without a second record.
        MessageData.MessageEntity last = msg("3", "a");
        NewChatMessage.saveMessage(last);
        NewChatMessage.notifyMessage(last);

        // Every message is stored, so three saves give three message rows.
        assertEquals(3, new Select().from(NewChatMessage.class).queryList().size());
        records = new Select().from(ConversationRecord.class).queryList();
        // A repeat sender reuses its record, so there are still two.
        assertEquals(2, records.size());
        assertFalse(records.get(0).isRead);
        assertEquals(RefreshUnReadEvent.UnReadType.CHAT_MSG, received.getUnReadType());
        // Both conversations are unread ("a" again, "b" never read), so the posted count is 2.
        assertEquals(2, received.getUnReadCount());
    }
}
