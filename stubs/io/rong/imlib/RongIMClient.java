// Stand-in for RongCloud IMLib 2.x's RongIMClient (cn.rongcloud.sdk, not served here): the client
// RongIM.connect returns, and the callback types it reports through.
package io.rong.imlib;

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
}
