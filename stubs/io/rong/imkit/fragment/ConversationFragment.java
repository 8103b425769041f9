// Stand-in for RongCloud IMKit 2.x's ConversationFragment (cn.rongcloud.sdk, not served here), which
// an activity hosts for the conversation its rong:// URI names
// (rong://<package>/conversation/<type>?targetId=<id>): the conversation's messages, oldest first,
// from RongIMClient's store in this process, each under its sender's name (RongIM's user cache, or
// the app's UserInfoProvider for an id the cache lacks; the list redraws when the cache learns a
// name), and an input with a send button (发送) that sends its text as the connected user. An empty
// text is not sent. Views are built in code.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

public class ConversationFragment extends Fragment {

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
        final Conversation.ConversationType type =
                Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        final String targetId = uri.getQueryParameter("targetId");
        Context context = inflater.getContext();
        adapter = new ArrayAdapter<Message>(context, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView != null ? (TextView) convertView : row(getContext());
                Message message = getItem(position);
                // Each row is plain text of name and message; IMKit's rows also show the sender's
                // portrait in a message bubble.
                row.setText(nameOf(message.getSenderUserId()) + "\n" + message.getText());
                return row;
            }
        };
        // History is read once here; IMKit's fragment adds messages as they arrive and loads older
        // ones when the list is pulled down.
        adapter.addAll(RongIMClient.getInstance().getHistoryMessages(type, targetId));
        RongIM.getInstance().addUserInfoObserver(redraw);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        final EditText input = new EditText(context);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                // Only text can be sent here; IMKit's input also sends voice and pictures.
                Message message = text.trim().isEmpty() ? null
                        : RongIMClient.getInstance().sendMessage(type, targetId, text);
                if (message != null) {
                    adapter.add(message);
                    input.setText("");
                }
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.getInstance().removeUserInfoObserver(redraw);
    }

    /** The user's name as RongIM knows it, or the id until its UserInfoProvider has answered. */
    static String nameOf(String userId) {
        UserInfo userInfo = RongIM.getInstance().getUserInfo(userId);
        return userInfo != null ? userInfo.getName() : userId;
    }

    /** A plain list row: a name over a text. */
    static TextView row(Context context) {
        TextView row = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(Color.parseColor("#333333"));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return row;
    }
}
