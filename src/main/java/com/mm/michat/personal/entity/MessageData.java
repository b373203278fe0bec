/*
 * Holds a poll result: the next poll interval and the messages received. The list is created
 * empty, so a newly constructed instance reports no messages rather than null.
 */
package com.mm.michat.personal.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮询到的消息: regTime is the next poll interval in minutes (0 keeps the current one).
 */
public class MessageData {
    private int regTime;
    private List<MessageEntity> messageEntityArrayList = new ArrayList<>();

    public int getRegTime() {
        return regTime;
    }

    public List<MessageEntity> getMessageEntityArrayList() {
        return messageEntityArrayList;
    }

    /**
     * One message: its id, the sender, the text and the send time in seconds.
     */
    public static class MessageEntity {
        public String msgid;
        public String userid;
        public String content;
        public long time;
    }
}
