// Stand-in for RongCloud IMKit 2.x's ConversationFragment (cn.rongcloud.sdk, not served here), for
// a chat screen's layout to host: the messages of the conversation its activity was opened for.
// No messages are exchanged here, so the list is empty.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(inflater.getContext());
    }
}
