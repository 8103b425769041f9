// Stand-in for RongCloud IMKit 2.x's ConversationListFragment (cn.rongcloud.sdk, not served here),
// for a conversation-list screen's layout to host: the user's conversations. No messages are
// exchanged here, so there are none and the list is empty.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ConversationListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(inflater.getContext());
    }
}
