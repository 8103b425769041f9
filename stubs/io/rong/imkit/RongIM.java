// Stand-in for RongCloud IMKit 2.x's RongIM (cn.rongcloud.sdk, not served here). There is no chat
// server here, so messages stay in this process (RongIMClient keeps them) and reach no other device:
// - connect reports the user id a token stands for (the token up to its last "@", as the server
//   stand-in's Chat/Token issues it) to onSuccess (and keeps it as RongIMClient's current user id),
//   onError(PARAMETER_ERROR) for a null or empty token, or onTokenIncorrect for a token without an
//   id, on the main thread;
// - the user cache holds what refreshUserInfoCache gave it (group and discussion info is not kept:
//   nothing here shows it); getUserInfo asks the UserInfoProvider for a user not in the cache (and
//   caches the answer if setUserInfoProvider asked for caching); user-info observers (the kit's
//   fragments) are told each time refreshUserInfoCache is called, so they redraw names;
// - startPrivateChat / startGroupChat / startConversation / startConversationList open the app's
//   own screens with ACTION_VIEW on rong://<package>/conversation/<type>?targetId=<id>&title=<title>
//   and rong://<package>/conversationlist?<type>=<aggregated>;
// - unread-count observers are told the unread count of their conversation types when added,
//   which is 0: nobody else sends messages here.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

    /** Gives the user info of a user id the cache does not know; may return null. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM INSTANCE = new RongIM();

    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final List<Runnable> userInfoObservers = new ArrayList<>();

    private RongIM() {
    }

    /** Nothing to set up: there is no chat server. */
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(final String token, final RongIMClient.ConnectCallback callback) {
        // With a null callback nothing happens and no current user id is set; IMKit connects all
        // the same.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(token)) {
                        callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
                    } else if (token.lastIndexOf('@') <= 0) {
                        callback.onTokenIncorrect();
                    } else {
                        String userId = token.substring(0, token.lastIndexOf('@'));
                        RongIMClient.getInstance().setCurrentUserId(userId);
                        callback.onSuccess(userId);
                    }
                }
            });
        }
        return RongIMClient.getInstance();
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = userInfoCache.get(userId);
        if (userInfo == null && userInfoProvider != null) {
            userInfo = userInfoProvider.getUserInfo(userId);
            if (userInfo != null && cacheUserInfo) {
                userInfoCache.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
        for (Runnable observer : new ArrayList<>(userInfoObservers)) {
            observer.run();
        }
    }

    /** Told on each refreshUserInfoCache (not in IMKit, whose own screens listen inside the kit). */
    public void addUserInfoObserver(Runnable observer) {
        userInfoObservers.add(observer);
    }

    public void removeUserInfoObserver(Runnable observer) {
        userInfoObservers.remove(observer);
    }

    public void refreshGroupInfoCache(Group group) {
    }

    public void refreshDiscussionCache(Discussion discussion) {
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId,
                                   String title) {
        if (TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException("targetId is empty");
        }
        Uri.Builder uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        view(context, uri.build());
    }

    /**
     * Opens the conversation list. Each entry names a conversation type (its getName()) and
     * whether its conversations are shown aggregated.
     */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversationlist");
        if (supportedConversation != null) {
            for (Map.Entry<String, Boolean> entry : supportedConversation.entrySet()) {
                uri.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        view(context, uri.build());
    }

    private static void view(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... conversationTypes) {
        // The observer is told once and not kept, so no later change reaches it; IMKit keeps it
        // until removeUnReadMessageCountChangedObserver and tells it of each change.
        observer.onCountChanged(unreadCount(conversationTypes));
    }

    /** Only this process's user sends messages here, so no conversation has unread messages. */
    private int unreadCount(Conversation.ConversationType... conversationTypes) {
        return 0;
    }
}
