/*
 * Lets a parent type today's homework text, keeps it as a draft, sends it to the server for a
 * preview, and closes once the preview screen reports a publish. Text in etContent is written to
 * the "config" shared preferences on every change, under a key built from the member id, and is
 * restored into the field when the screen opens. The demo, clear and last-work buttons replace the
 * field text, and that text goes through the same draft save. Both preview controls call
 * submitHomework, whose callback opens HomeWorkPreviewActivity with request code 1; a RESULT_OK
 * from it is passed on to this screen's caller.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.ContentUpdateRequest;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.HomeworkTodayEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.DateUtils;
import com.talvolor.goodreadingparents.utils.SharedPrefs;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HomeWorkInputActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.tvCheckintime)
    TextView tvCheckintime;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvDemo)
    TextView tvDemo;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvLastWork)
    TextView tvLastWork;
    @BindView(R.id.btnPreview)
    Button btnPreview;

    /**
     * Sample and previous homework texts taken from the launching intent; either is null when its
     * extra is absent, and the matching button then empties the field and skips moving the cursor.
     */
    private String demoContent, lastContent;

    /**
     * Runs when the update request returns, and a null entity opens nothing. The text handed to
     * the preview is read from the field when the response arrives, so edits made while the
     * request is in flight are included; request code 1 is the code onActivityResult checks.
     */
    private HttpOnNextListener<HomeworkTodayEntity> submitCallback = new HttpOnNextListener<HomeworkTodayEntity>() {
        @Override
        public void onNext(HomeworkTodayEntity homework) {
            if (homework != null) {
                Intent intent = new Intent(activity, HomeWorkPreviewActivity.class);
                intent.putExtra("content", etContent.getText().toString());
                intent.putExtra("homework", homework);
                startActivityForResult(intent, 1);
            }
        }
    };

    @Override
    protected void initView() {
        Intent intent = getIntent();
        demoContent = intent.getStringExtra("demoContent");
        lastContent = intent.getStringExtra("lastContent");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_home_work_input);
        ButterKnife.bind(this);
        setupTitleBar();
        // The pattern writes year, month and day with the Chinese unit characters, then the
        // weekday name in the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 E", Locale.getDefault());
        tvCheckintime.setText(DateUtils.formatDate(new Date(), sdf));

        //读写缓存
        final String memberId = ParentsApplication.getInstance().getLoginEntity().getMemberId();
        // The draft key is the member id followed by "homeworkContent", so member "42" uses
        // "42homeworkContent" and each logged-in member keeps a separate draft.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves on every edit, including the programmatic setText calls from the restore
                // step and from the demo, clear and last-work buttons, so clearing the field also
                // stores an empty draft.
                SharedPrefs.getInstance("config").putString(memberId + "homeworkContent", etContent.getText().toString());
            }
        });
        // The watcher is already attached at this point, so restoring the draft writes the same
        // value straight back. An empty or missing draft leaves the field as it was inflated.
        String content = SharedPrefs.getInstance("config").getString(memberId + "homeworkContent");
        if (!StringUtils.isEmpty(content)) {
            etContent.setText(content);
            etContent.setSelection(content.length());
        }

        tvDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//范例
                etContent.setText(demoContent);
                if (!StringUtils.isEmpty(demoContent)) {
                    etContent.setSelection(demoContent.length());
                }
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//清空
                etContent.setText("");
            }
        });
        tvLastWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//上次作业
                etContent.setText(lastContent);
                if (!StringUtils.isEmpty(lastContent)) {
                    etContent.setSelection(lastContent.length());
                }
            }
        });
        // The bottom button and the title-bar preview both call submitHomework, so either one
        // sends the same update request.
        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//预览作业
                submitHomework();
            }
        });

    }

    @Override
    protected void initListener() {
    }

    /**
     * 设置标题标
     */
    private void setupTitleBar() {
        tvCenterTitle.setText(R.string.input_homework);
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回
                finish();
            }
        });

        tvRightTxt.setVisibility(View.VISIBLE);
        tvRightTxt.setText(R.string.preview);
        Drawable drawable = getResources().getDrawable(R.drawable.type_in_work_preview_icon);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//预览
                submitHomework();
            }
        });
    }

    /**
     * 提交作业，获取预览
     */
    private void submitHomework() {
        // Sends the current field text with the logged-in student's id and token, with this
        // activity as the request's context; the response arrives in submitCallback.
        ContentUpdateRequest request = new ContentUpdateRequest(submitCallback, this);
        ParentLoginEntity login = ParentsApplication.getInstance().getLoginEntity();
        request.setParams(etContent.getText().toString(), login.getStudentId(), login.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 1 closes this screen and reports success upward. The
        // preview sets that result only after a confirmed publish, so backing out of the preview
        // leaves this screen and its draft as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
