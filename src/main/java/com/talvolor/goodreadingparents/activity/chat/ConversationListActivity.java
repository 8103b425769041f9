/*
 * Shows a conversation list screen whose code so far only sets its top bar: a back label that
 * closes the activity, a fixed title and a hidden right-hand text.
 */
package com.talvolor.goodreadingparents.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;

/**
 * @desc : 会话列表
 */
public class ConversationListActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;


    @Override
    protected void initView() {


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_conversation_list);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);


        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText("会话列表");
        // INVISIBLE hides the text but keeps its layout space, unlike GONE.
        tvRightTxt.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initListener() {

    }
}
