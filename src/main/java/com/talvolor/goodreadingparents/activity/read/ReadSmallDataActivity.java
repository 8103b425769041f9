package com.talvolor.goodreadingparents.activity.read;

import android.os.Bundle;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;

/**
 * This screen only inflates its layout. initView and initListener do nothing.
 */
public class ReadSmallDataActivity extends BaseActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_read_small_data);
    }

    @Override
    protected void initListener() {

    }
}
