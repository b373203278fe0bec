/*
 * Holds a message id, readable through getMsg_id, and nothing else.
 */
package com.mm.michat.chat.bean;

/**
 * 正在发送的语音消息
 */
public class MessageVoiceBean {
    private String msg_id;

    public String getMsg_id() {
        return msg_id;
    }
}
