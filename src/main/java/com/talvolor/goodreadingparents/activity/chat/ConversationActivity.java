package com.talvolor.goodreadingparents.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.classhome.GroupMemberActivity;
import com.talvolor.goodreadingparents.base.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Locale;

/**
 * Chat screen whose title and title bar buttons come from the launching intent's URI.
 */
public class ConversationActivity extends BaseActivity {


    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivHistory)
    ImageView ivHistory;


    @Override
    protected void initView() {

    }

    /**
     * The layout is set and bound here rather than in initView, so the bound views exist only
     * after this call.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_conversation);
        ButterKnife.bind(this);
        bindTitleBar();
        observeUnreadCount();

    }

    private void bindTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without intent data the title stays empty and both buttons keep the visibility the
        // layout gives them.
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            tvCenterTitle.setText(intent.getData().getQueryParameter("title"));
            // The last path segment, upper-cased, must name a ConversationType: "group" becomes
            // GROUP. Any other name makes valueOf throw IllegalArgumentException.
            String conversationType = intent.getData().getLastPathSegment().toUpperCase(Locale.getDefault());
            // group conversations show the member and history buttons
            if( io.rong.imlib.model.Conversation.ConversationType.valueOf(conversationType)== io.rong.imlib.model.Conversation.ConversationType.GROUP) {
                ivRight.setVisibility(View.VISIBLE);
                ivHistory.setVisibility(View.VISIBLE);
            }else{
                ivRight.setVisibility(View.GONE);
                ivHistory.setVisibility(View.GONE);
            }
        }


        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,
                        GroupMemberActivity.class));
            }
        });

        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The map has a single entry, so the list opens with private conversations only.
                HashMap<String, Boolean> map = new HashMap<>();
                map.put(Conversation.ConversationType.PRIVATE.getName(), false);
                RongIM.getInstance().startConversationList(activity, map);
            }
        });
    }


    /**
     * Counts unread messages of private conversations only. Any count above zero shows the active
     * history icon, and zero restores the plain one.
     */
    private void observeUnreadCount(){
        io.rong.imlib.model.Conversation.ConversationType[] conversationTypes = new io.rong.imlib.model.Conversation.ConversationType[]{
                io.rong.imlib.model.Conversation.ConversationType.PRIVATE
        };
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {

                if(count>0){
                    ivHistory.setImageResource(R.drawable.crowd_member_history_active);
                }else{
                    ivHistory.setImageResource(R.drawable.crowd_member_history);
                }
            }
        },conversationTypes);
    }

    @Override
    protected void initListener() {

    }
}
