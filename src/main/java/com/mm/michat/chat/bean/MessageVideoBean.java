/*
 * Holds only a private message id, with no accessor.
 */
package com.mm.michat.chat.bean;

/**
 * 正在发送的视频消息
 */
public class MessageVideoBean {
    private String msg_id;
}
