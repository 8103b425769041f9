// Stand-in for RongCloud IMLib 2.x's Group (cn.rongcloud.sdk, not served here): a chat group's
// id, name and portrait, which nothing here reads, so they are not kept.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {

    public Group(String id, String name, Uri portraitUri) {
    }
}
