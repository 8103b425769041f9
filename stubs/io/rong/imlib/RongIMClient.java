// Stand-in for RongCloud IMLib 2.x's RongIMClient (cn.rongcloud.sdk, not served here): the client
// RongIM.connect returns, and the callback types it reports through. There is no chat server, so
// the messages sent are kept in this process's memory, for its life, and reach no other device.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RongIMClient {

    /** Why a call failed. */
    public enum ErrorCode {
        /** The token given to connect was null or empty. */
        PARAMETER_ERROR
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Told the connected user's id on success. */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The user id of the last successful connect (null before any). */
    public String getCurrentUserId() {
        return currentUserId;
    }

    private String currentUserId;

    /** Set by RongIM.connect when it succeeds. */
    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    private final List<Message> messages = new ArrayList<>();

    /** Keeps a text message from the connected user; before any connect nothing is sent (null). */
    public Message sendMessage(Conversation.ConversationType type, String targetId, String text) {
        if (currentUserId == null) {
            return null;
        }
        Message message = new Message(type, targetId, currentUserId, text);
        messages.add(message);
        return message;
    }

    /** The messages of one conversation, oldest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> found = new ArrayList<>();
        for (Message message : messages) {
            if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
                found.add(message);
            }
        }
        return found;
    }

    /** The last message of each conversation of these types, newest first. */
    public List<Message> getLatestMessages(List<Conversation.ConversationType> types) {
        List<Message> latest = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message message = messages.get(i);
            if (types.contains(message.getConversationType())
                    && seen.add(message.getConversationType().getName() + "/" + message.getTargetId())) {
                latest.add(message);
            }
        }
        return latest;
    }
}
