/*
 * Message centre screen: a title bar with a back button and a vertical list backed by
 * MessageCenterAdapter over item_message_homework rows. Its data is built locally as the integers
 * 0 to 19, so no request is made. The list gets an EdgeSpacingDecoration built with 13 dp
 * converted to pixels, the vertical orientation and its END option.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.MessageCenterAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.decoration.EdgeSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;

    private MessageCenterAdapter messageAdapter;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_message_center);
        ButterKnife.bind(this);
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });
        tvCenterTitle.setText(R.string.message_center);

        rvMessage.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        List<Integer> mdatas = new ArrayList<Integer>();
        // Twenty entries, values 0 through 19, handed to the adapter as its data.
        for (int i=0; i<20; i++) {
            mdatas.add(i);
        }
        messageAdapter = new MessageCenterAdapter(R.layout.item_message_homework, mdatas);
        rvMessage.setAdapter(messageAdapter);
        // dpToPx converts 13 dp to pixels for the screen's density before the decoration uses it.
        rvMessage.addItemDecoration(new EdgeSpacingDecoration(DimenUtils.dpToPx(13f), RecyclerView.VERTICAL, EdgeSpacingDecoration.END));
    }

    @Override
    protected void initListener() {

    }
}
