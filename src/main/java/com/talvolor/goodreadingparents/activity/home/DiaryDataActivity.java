/*
 * Activity that only sets act_diary_data as its content; no views are bound, no data is loaded and
 * its view and listener hooks do nothing.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.os.Bundle;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;

public class DiaryDataActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_diary_data);
    }

    @Override
    protected void initListener() {

    }
}
