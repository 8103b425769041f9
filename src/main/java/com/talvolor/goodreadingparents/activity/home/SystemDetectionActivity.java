/*
 * Checks whether this device is ready for the app and counts the items still to fix. Four local
 * checks (camera, storage, notifications, microphone) come from permission and notification
 * queries. Two more rows come from a server request keyed by the student. setItemState styles each
 * button, makes it unclickable once done, adjusts the shared optimizableCount and rewrites the
 * hint text. A pull to refresh, and the automatic one after layout, reset the count and scan
 * again. Button taps ask for permissions with request codes 100–102, and permissionListener maps
 * those codes back to their rows.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.StudentSessionRequest2;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.ParentSystemRequirementsEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

/**
 * Acts as its own refresh listener, so a pull runs onRefresh.
 */
public class SystemDetectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;



    @BindView(R.id.tvProjectHint)
    TextView tvProjectHint;
    @BindView(R.id.tvProjectDesc)
    TextView tvProjectDesc;
    @BindView(R.id.srlSystemDetection)
    SwipeRefreshLayout srlSystemDetection;
    @BindView(R.id.tvCameraBtn)
    TextView tvCameraBtn;
    @BindView(R.id.tvPhotoBtn)
    TextView tvPhotoBtn;
    @BindView(R.id.tvNotifyBtn)
    TextView tvNotifyBtn;
    @BindView(R.id.tvVoiceBtn)
    TextView tvVoiceBtn;

    @BindView(R.id.llConfirmRecord)
    LinearLayout llConfirmRecord;
    @BindView(R.id.tvConfirmRecordBtn)
    TextView tvConfirmRecordBtn;

    @BindView(R.id.llGetSun)
    LinearLayout llGetSun;
    @BindView(R.id.tvGetSunBtn)
    TextView tvGetSunBtn;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_system_detection);
        ButterKnife.bind(this);

        initTitleBar();

        bindClickListeners();




        // The two server rows stay hidden until a response arrives, and they are hidden again if
        // the request fails.
        llConfirmRecord.setVisibility(View.GONE);
        llGetSun.setVisibility(View.GONE);

        srlSystemDetection.setOnRefreshListener(this);
        // Posted so it runs after the layout is attached. The spinner is shown and the first scan
        // starts without the user pulling.
        srlSystemDetection.post(new Runnable() {
            @Override
            public void run() {
                srlSystemDetection.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void initTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemDetectionActivity.this.finish();
            }
        });
        tvCenterTitle.setText(R.string.system_detection);
    }

    private void bindClickListeners() {
        tvCameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101 means camera. It must match the case in permissionListener, or
                // the result will not update any row.
                AndPermission.with(SystemDetectionActivity.this)
                        .requestCode(101)
                        .permission(Permission.CAMERA)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int i, Rationale rationale) {
                                AndPermission.rationaleDialog(activity, rationale).show();
                            }
                        })
                        .callback(permissionListener)
                        .start();
            }
        });
        tvPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndPermission.with(SystemDetectionActivity.this)
                        .requestCode(100)
                        .permission(Permission.STORAGE)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int i, Rationale rationale) {
                                AndPermission.rationaleDialog(activity, rationale).show();
                            }
                        })
                        .callback(permissionListener)
                        .start();
            }
        });
        tvNotifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the general system settings. The notification row is only read again on
                // the next refresh.
                Intent intent = new Intent("android.settings.SETTINGS");
                startActivity(intent);
            }
        });
        tvVoiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndPermission.with(SystemDetectionActivity.this)
                        .requestCode(102)
                        .permission(Permission.MICROPHONE)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int i, Rationale rationale) {
                                AndPermission.rationaleDialog(activity, rationale).show();
                            }
                        })
                        .callback(permissionListener)
                        .start();
            }
        });
        tvConfirmRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, NotCompleteTaskActivity.class));
            }
        });
        tvGetSunBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void initListener() {

    }



    @Override
    public void onRefresh() {
        // The count must be zeroed before the scan and the server rows add to it. Otherwise each
        // refresh would stack on the last total.
        optimizableCount = 0;
        refreshPermissionStates();
        loadRequirements();
    }

    /**
     * Each call passes isChecking false, so every item found closed adds one. For example, with
     * camera and notifications on and storage and microphone off, the count is 2 after this scan.
     */
    private void refreshPermissionStates() {
        setItemState(tvCameraBtn, AndPermission.hasPermission(activity, Permission.CAMERA), false, 1);
        setItemState(tvPhotoBtn, AndPermission.hasPermission(activity, Permission.STORAGE), false, 1);
        boolean isNotificationOpen = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        setItemState(tvNotifyBtn, isNotificationOpen, false, 1);
        setItemState(tvVoiceBtn, AndPermission.hasPermission(activity, Permission.MICROPHONE), false, 1);
    }

    /**
     * Runs at the same time as the local scan. Its callback stops the refresh spinner in both the
     * success and the error case.
     */
    private void loadRequirements() {
        HttpOnNextListener<ParentSystemRequirementsEntity> callback
                = new HttpOnNextListener<ParentSystemRequirementsEntity>() {
            @Override
            public void onNext(ParentSystemRequirementsEntity entity) {
                if (srlSystemDetection.isRefreshing()) {
                    srlSystemDetection.setRefreshing(false);
                }
                // A null entity only stops the spinner, and the rows stay hidden. Otherwise both
                // rows are shown and each closed one adds to the count.
                if (entity != null) {
                    llConfirmRecord.setVisibility(View.VISIBLE);
                    llGetSun.setVisibility(View.VISIBLE);
                    setItemState(tvConfirmRecordBtn, entity.isIsConfrimReadingRecord(), false, 2);
                    setItemState(tvGetSunBtn, entity.isIsStudentSunPick(), false, 3);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (srlSystemDetection.isRefreshing()) {
                    srlSystemDetection.setRefreshing(false);
                }
                // On failure the count keeps only what the local scan found, because the server
                // rows are never evaluated.
                llConfirmRecord.setVisibility(View.GONE);
                llGetSun.setVisibility(View.GONE);
            }
        };
        StudentSessionRequest2 sessionRequest = new StudentSessionRequest2(callback, this);
        ParentLoginEntity parentLoginEntity = ParentsApplication.getInstance().getParentLoginEntity();
        // Both values come from the login entity held by the application. The request is built for
        // the currently logged-in student.
        sessionRequest.setValues(parentLoginEntity.getStudentId(), parentLoginEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(sessionRequest);
    }


    /**
     * projectType picks the labels: 2 is the confirm-record row, 3 is the sun-pick row, and any
     * other value uses the generic open / not-open wording. isChecking tells whether this is a
     * scan, which counts closed items, or a later update, which counts newly opened ones.
     */
    private void setItemState(TextView textView, boolean isOpen, boolean isChecking, int projectType) {
        textView.setBackgroundResource(isOpen
                ? R.drawable.system_detection_not_open_bg
                : R.drawable.system_detection_open_bg);

        switch (projectType) {
            case 2:
                textView.setText(isOpen ? "已确认" : "去确认");
                break;
            case 3:
                textView.setText(isOpen ? "已提醒" : "提醒收取");
                break;
            default:
                textView.setText(isOpen ? "已开启" : "立即开启");
                break;
        }

        textView.setTextColor(isOpen
                ? Color.parseColor("#ff9b9b9b") : Color.parseColor("#ffffff"));

        // A finished item cannot be tapped, so a granted permission is not requested again.
        textView.setClickable(!isOpen);

        // A newly granted item lowers the count; an item found closed during a scan raises it
        if (isChecking) {
            // With a count of 2 after a scan, granting the camera here drops it to 1, and the hint
            // is updated right away.
            if (isOpen) {
                optimizableCount--;
            }
        } else {
            if (!isOpen) {
                optimizableCount++;
            }
        }

        updateHint();
    }

    /**
     * A count of zero shows the all-clear text. Any other value builds a message with the number
     * highlighted.
     */
    private void updateHint() {
        if (optimizableCount == 0) {
            tvProjectHint.setText("太棒了 暂时没有需要优化的项目");
            tvProjectDesc.setText("现在就开启你的阅赞之旅吧");
        } else {
            String s = new StringBuffer().append("发现 ").append(optimizableCount).append(" 可优化项目").toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(s);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    Color.parseColor("#ffff8331"));
            // The span runs from index 3 up to the last space, which is exactly the number. For a
            // count of 2 the text is "发现 2 可优化项目", and the span is [3,4). For 12 it is [3,5).
            builder.setSpan(colorSpan, 3, s.lastIndexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 24 is in density-independent pixels because the second argument is true. It applies
            // to the same number range as the color.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24, true);
            builder.setSpan(sizeSpan, 3, s.lastIndexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvProjectHint.setText(builder);
            tvProjectDesc.setText("影响使用 建议立即解决");
        }
    }

    /**
     * The number of items still to fix. onRefresh resets it, scans add to it and later grants
     * subtract from it; updateHint shows it.
     */
    private int optimizableCount;
    /**
     * Shared by the three permission buttons, with the request code telling them apart: 100
     * storage, 101 camera, 102 microphone.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // The library may report success even though the permission is not held. So each case
            // checks again before marking the row done.
            switch (requestCode) {
                case 100:
                    if (AndPermission.hasPermission(activity, Permission.STORAGE)) {
                        setItemState(tvPhotoBtn, true, true, 1);
                    } else {
                        // If the check still fails, the user is sent to the settings dialog, with
                        // 300 as its request code.
                        AndPermission.defaultSettingDialog(SystemDetectionActivity.this, 300).show();
                    }
                    break;
                case 101:
                    if (AndPermission.hasPermission(activity, Permission.CAMERA)) {
                        setItemState(tvCameraBtn, true, true, 1);
                    } else {
                        AndPermission.defaultSettingDialog(SystemDetectionActivity.this, 300).show();
                    }
                    break;
                case 102:
                    if (AndPermission.hasPermission(activity, Permission.MICROPHONE)) {
                        setItemState(tvVoiceBtn, true, true, 1);
                    } else {
                        AndPermission.defaultSettingDialog(SystemDetectionActivity.this, 300).show();
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> grantedPermissions) {
            // Even when the request fails, the row is updated if the permission turns out to be
            // held.
            switch (requestCode) {
                case 100:
                    if (AndPermission.hasPermission(activity, Permission.STORAGE)) {
                        setItemState(tvPhotoBtn, true, true, 1);
                    }
                    // Permissions the user has blocked from further prompts can only be changed in
                    // settings, so the dialog is offered here.
                    if (AndPermission.hasAlwaysDeniedPermission(SystemDetectionActivity.this, grantedPermissions)) {
                        AndPermission.defaultSettingDialog(SystemDetectionActivity.this, 300).show();
                    }
                    break;
                case 101:
                    if (AndPermission.hasPermission(activity, Permission.CAMERA)) {
                        setItemState(tvCameraBtn, true, false, 1);
                    }
                    if (AndPermission.hasAlwaysDeniedPermission(SystemDetectionActivity.this, grantedPermissions)) {
                        AndPermission.defaultSettingDialog(SystemDetectionActivity.this, 300).show();
                    }
                    break;
                case 102:
                    if (AndPermission.hasPermission(activity, Permission.MICROPHONE)) {
                        setItemState(tvVoiceBtn, true, false, 1);
                    }
                    if (AndPermission.hasAlwaysDeniedPermission(SystemDetectionActivity.this, grantedPermissions)) {
                        AndPermission.defaultSettingDialog(SystemDetectionActivity.this, 300).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
