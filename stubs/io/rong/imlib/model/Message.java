// Stand-in for RongCloud IMLib 2.x's Message (cn.rongcloud.sdk, not served here): a message of a
// conversation as RongIMClient's store keeps it; its content is a text (the real one holds a
// MessageContent such as a TextMessage).
package io.rong.imlib.model;

public class Message {

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final String text;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   String text) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.text = text;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getText() {
        return text;
    }
}
