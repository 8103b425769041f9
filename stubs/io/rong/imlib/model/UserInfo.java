// Stand-in for RongCloud IMLib 2.x's UserInfo (cn.rongcloud.sdk, not served here): a chat user's
// id and name (the portrait is taken and not kept: nothing here shows it).
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private final String userId;
    private final String name;

    public UserInfo(String id, String name, Uri portraitUri) {
        this.userId = id;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
