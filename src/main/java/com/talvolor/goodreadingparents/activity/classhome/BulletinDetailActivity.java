/*
 * Shows a bulletin detail screen whose code only sets up the top bar: a back label that finishes
 * the activity and a title taken from a string resource.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;

/**
 * @desc : 公告详情
 */
public class BulletinDetailActivity extends BaseActivity {


    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_bulletin_detail);
        // Called after setContentView so the bound ids exist in the current content; the two
        // TextViews are used right after.
        ButterKnife.bind(this);

        tvBack.setText(R.string.back);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText(R.string.bulletin_details);
    }

    @Override
    protected void initListener() {

    }
}
