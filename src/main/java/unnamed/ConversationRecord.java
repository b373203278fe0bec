/*
 * DBFlow model holding one row per chat partner with its read flag.
 */
package unnamed;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 会话记录: one row per chat partner, unread until the chat is read.
 */
public class ConversationRecord extends BaseModel {
    public String userid;
    public boolean isRead;
}
