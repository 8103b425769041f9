// Stand-in for RongCloud IMKit 2.x's IUnReadMessageObserver (cn.rongcloud.sdk, not served here):
// told the number of unread messages of the conversation types it watches.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
