/*
 * Fixed about screen. All setup happens in initData: it inflates the layout, binds the views,
 * makes the back label finish the screen, and fills in the title, the app name and a version line
 * built from DeviceUtils.getVersionName.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.utils.DeviceUtils;

/**
 * 关于阅赞: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, because binding looks the views up in the
        // layout that is already inflated.
        setContentView(R.layout.act_about_us);
        ButterKnife.bind(this);
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText("关于阅赞");
        tvAppName.setText(R.string.app_name);
        // The line is "版本 " followed by the version name; a version name of 1.2.0 shows as "版本
        // 1.2.0".
        tvVersion.setText(new StringBuffer().append("版本 ").append(DeviceUtils.getVersionName(activity)));
    }

    @Override
    protected void initListener() {

    }
}
