// Stand-in for RongCloud IMKit 2.x's ConversationListFragment (cn.rongcloud.sdk, not served here),
// which an activity hosts for the conversation types its rong:// URI names
// (rong://<package>/conversationlist?<type>=<aggregated>): those types' conversations that hold
// messages in RongIMClient's store in this process, the latest first, each as its target's name
// (RongIM's user cache or the app's UserInfoProvider) over its last message. The list is read again
// on resume and redraws when the cache learns a name; a tap opens the conversation through
// RongIM.startConversation. Views are built in code.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationListFragment extends Fragment {

    private final List<Conversation.ConversationType> types = new ArrayList<>();
    private ArrayAdapter<Message> adapter;

    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        for (String name : uri.getQueryParameterNames()) {
            // Only the type names are read and the aggregated flags are ignored; IMKit shows an
            // aggregated type as a single entry.
            types.add(Conversation.ConversationType.valueOf(name.toUpperCase(Locale.US)));
        }
        adapter = new ArrayAdapter<Message>(inflater.getContext(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView != null ? (TextView) convertView : ConversationFragment.row(getContext());
                Message message = getItem(position);
                // A group's target id also goes through the user cache and UserInfoProvider; IMKit
                // asks its GroupInfoProvider for group names.
                row.setText(ConversationFragment.nameOf(message.getTargetId()) + "\n" + message.getText());
                return row;
            }
        };
        RongIM.getInstance().addUserInfoObserver(redraw);
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = adapter.getItem(position);
                RongIM.getInstance().startConversation(getActivity(), message.getConversationType(),
                        message.getTargetId(), ConversationFragment.nameOf(message.getTargetId()));
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.clear();
        adapter.addAll(RongIMClient.getInstance().getLatestMessages(types));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.getInstance().removeUserInfoObserver(redraw);
    }
}
