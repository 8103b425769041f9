/*
 * Only inflates the read-rank layout; it binds no views and registers no listeners.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.os.Bundle;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;

public class ReadRankActivity extends BaseActivity {


    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_read_rank);
    }

    @Override
    protected void initListener() {

    }
}
