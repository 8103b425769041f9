/*
 * Lets a parent finish their profile: they pick a relation (dad, mom or other) in a swipeable
 * pager, take or choose an avatar photo, crop it, and submit. start() passes memberId, studentId
 * and studentName as intent extras, which initView reads before initData builds the pager and the
 * listeners. The avatar dialog runs an AndPermission request whose shared callback opens the photo
 * picker (request 233) or the camera (request 2). onActivityResult sends either image to the crop
 * screen (request 1), which writes avatarFile, and then shows it. submitProfile needs avatarFile
 * to exist; it sends a ProfileUpdateRequest, and on success stores the login entity and opens the
 * home page.
 */
package com.talvolor.goodreadingparents.activity.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.AppManager;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.ProfileUpdateRequest;
import com.talvolor.goodreadingparents.activity.NewHomePageActivity;
import com.talvolor.goodreadingparents.adapter.AvatarPagerAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentAvatarEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.ui.AvatarDialog;
import com.talvolor.goodreadingparents.utils.ImageFileUtils;
import com.talvolor.goodreadingparents.utils.DeviceUtils;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.ScalePageTransformer;
import com.talvolor.goodreadingparents.utils.SharedPrefs;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.talvolor.goodreadingparents.utils.storage.AppConfig;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PerfectInformationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvAvatar)
    TextView tvAvatar;
    @BindView(R.id.flFamily)
    FrameLayout flFamily;
    @BindView(R.id.vpFamily)
    ViewPager vpFamily;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivComplete)
    ImageView ivComplete;

    /**
     * Destination of the crop step, passed to the crop intent through Uri.fromFile. Whether this
     * file exists is the only check submitProfile makes before sending.
     */
    private File avatarFile = new File(AppConfig.rootDir, "avatar" + ImageFileUtils.createSuffix());
    /**
     * The camera writes here for request 2, and the same file's Uri is then the crop source.
     */
    private File cameraFile = new File(AppConfig.rootDir, "camera" + ImageFileUtils.createSuffix());
    private AvatarDialog photoDialog;
    private List<ParentAvatarEntity> parentAvatars;
    private AvatarPagerAdapter avatarAdapter;
    /**
     * Filled from intent extras in initView; getStringExtra gives null when a key was not
     * supplied, for example when the screen is launched without start().
     */
    private String memberId;
    private String studentId;
    private String studentName;
    private int gender = 0; // 0是女性，1是男性
    private int relationType = 2; // 1是爸爸，2是妈妈，3是其他家长


    /**
     * Puts the three values under the same keys that initView reads back.
     */
    public static void start(Context context, String memberId, String studentId, String studentName) {
        Intent intent = new Intent(context, PerfectInformationActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("studentId", studentId);
        intent.putExtra("studentName", studentName);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        memberId = getIntent().getStringExtra("memberId");
        studentId = getIntent().getStringExtra("studentId");
        studentName = getIntent().getStringExtra("studentName");

        // Order matters: onPageSelected maps positions 0, 1 and 2 to relationType 1, 2 and 3.
        // Reordering these entries without changing that switch would submit the wrong relation.
        parentAvatars = new ArrayList<>();
        parentAvatars.add(new ParentAvatarEntity("爸爸", R.drawable.info_dad_active));
        parentAvatars.add(new ParentAvatarEntity("妈妈", R.drawable.info_mom_active));
        parentAvatars.add(new ParentAvatarEntity("其他家长", R.drawable.info_rest_patriarch_active));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set and ButterKnife bound before any @BindView field is used, because
        // each of them is null until bind runs.
        setContentView(R.layout.act_perfect_information);
        ButterKnife.bind(this);
        tvCenterTitle.setText("资料完善");
        tvBack.setOnClickListener(this);
        initPhotoDialog();

        avatarAdapter = new AvatarPagerAdapter(parentAvatars);
        vpFamily.setAdapter(avatarAdapter);
        // With only three pages, a limit of 3 on each side keeps every page in memory.
        vpFamily.setOffscreenPageLimit(3); //这里设置预加载的页面数目
        vpFamily.setPageMargin(10);
        vpFamily.setPageTransformer(false, new ScalePageTransformer());
        // The only place relationType and gender change after construction, so what is submitted
        // always follows the last selected page.
        vpFamily.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label normally comes from the entity; position 2 overrides it below with a
                // shorter label.
                tvName.setText(parentAvatars.get(position).getName());
                if (position == 0) {
                    // 爸爸
                    relationType = 1; // 1是爸爸，2是妈妈，3是其他家长
                    gender = 1;
                } else if (position == 1) {
                    // 妈妈
                    relationType = 2; // 1是爸爸，2是妈妈，3是其他家长
                    gender = 0;
                } else if (position == 2) {
                    // 其他家长
                    relationType = 3; // 1是爸爸，2是妈妈，3是其他家长
                    gender = 1;
                    tvName.setText("其他");
                }
            }
        });
        // Opens on mom (position 1). The field defaults relationType 2 and gender 0 already match
        // this page, so the submitted values are right before any swipe.
        vpFamily.setCurrentItem(1);
        // Touches anywhere in the surrounding frame are passed on to the pager, so a swipe outside
        // the pager's own bounds still changes the page.
        flFamily.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vpFamily.dispatchTouchEvent(event);
            }
        });
        tvStudentName.setText(studentName);
        tvBack.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        ivComplete.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.ivAvatar:
                // The dialog was built in initPhotoDialog during initData, so it exists by the
                // time this click can happen.
                photoDialog.show();
                break;
            case R.id.ivComplete:
                submitProfile();
                break;
        }
    }

    /**
     * 选择头像dialog
     */
    private void initPhotoDialog() {
        photoDialog = new AvatarDialog(activity);
        photoDialog.setListener(new AvatarDialog.AvatarDialogListener() {
            @Override
            public void onCamera() {
                // The camera path needs both storage and camera permission. Request code 101 sends
                // the result to the camera branch of permissionCallback.
                AndPermission.with(PerfectInformationActivity.this)
                        .requestCode(101)
                        .permission(Permission.STORAGE, Permission.CAMERA)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(activity, rationale).show();
                            }
                        })
                        .callback(permissionCallback)
                        .start();
            }

            @Override
            public void onAlbum() {
                // The album path needs storage only. Request code 100 selects the picker branch.
                AndPermission.with(PerfectInformationActivity.this)
                        .requestCode(100)
                        .permission(Permission.STORAGE)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(activity, rationale).show();
                            }
                        })
                        .callback(permissionCallback)
                        .start();
            }
        });
    }

    /**
     * One listener serves both requests; the requestCode set in initPhotoDialog chooses the
     * branch.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> allowedPermissions) {
            // Both callback methods repeat the same AndPermission.hasPermission test before launching, so the picker or
            // camera opens whichever method the result arrives through.
            switch (requestCode) {
                case 100: // 可以相册
                    if (AndPermission.hasPermission(activity, Permission.STORAGE)) {
                        // Makes sure the root directory exists before images are written under it.
                        // mkdir creates only the last folder of the path.
                        File file = new File(AppConfig.rootDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // The picker allows one photo, and its result comes back to
                        // onActivityResult as request 233.
                        me.iwf.photopicker.PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start(PerfectInformationActivity.this, 233);
                    } else {
                        // Reached when the callback reports success but hasPermission still says
                        // no; the dialog leads the user to the system settings.
                        AndPermission.defaultSettingDialog(PerfectInformationActivity.this, 300).show();
                    }
                    break;
                case 101: // 可以相机

                    if (AndPermission.hasPermission(activity, Permission.STORAGE) && AndPermission.hasPermission(activity, Permission.CAMERA)) {
                        File file = new File(AppConfig.rootDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // The capture is written to cameraFile's Uri, not returned in the intent,
                        // so case 2 of onActivityResult reads it from that file.
                        Intent pictureIntent = ImageFileUtils.getCameraIntent(ImageFileUtils.getUri(cameraFile));
                        startActivityForResult(pictureIntent, 2);
                    } else {
                        AndPermission.defaultSettingDialog(PerfectInformationActivity.this, 300).show();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 100: // 相册
                    if (AndPermission.hasPermission(activity, Permission.STORAGE)) {
                        File file = new File(AppConfig.rootDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        me.iwf.photopicker.PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start(PerfectInformationActivity.this, 233);
                    }
                    // If the user chose never to be asked again, only the settings screen can
                    // grant the permission.
                    if (AndPermission.hasAlwaysDeniedPermission(PerfectInformationActivity.this, deniedPermissions)) {
                        // 再次弹出打开设置的对话框
                        AndPermission.defaultSettingDialog(PerfectInformationActivity.this, 300).show();
                    }
                    break;
                case 101: // 相机
                    if (AndPermission.hasPermission(activity, Permission.STORAGE) && AndPermission.hasPermission(activity, Permission.CAMERA)) {
                        File file = new File(AppConfig.rootDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        Intent pictureIntent = ImageFileUtils.getCameraIntent(ImageFileUtils.getUri(cameraFile));
                        startActivityForResult(pictureIntent, 2);
                    }
                    if (AndPermission.hasAlwaysDeniedPermission(PerfectInformationActivity.this, deniedPermissions)) {
                        // 再次弹出打开设置的对话框
                        AndPermission.defaultSettingDialog(PerfectInformationActivity.this, 300).show();
                    }
                    break;
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so avatarFile and the shown avatar keep their earlier
        // state.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: // 裁剪结果保存
                    com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform();
                    // The signature is part of Glide's cache key. A changed value makes Glide
                    // reload avatarFile instead of showing a cached bitmap for the same path after
                    // a re-crop.
                    ImageLoader.with(activity).load(avatarFile).signature(new com.bumptech.glide.signature.ObjectKey(ImageFileUtils.createSuffix())).apply(options).into(ivAvatar);
                    // Hides the prompt text once a cropped avatar is shown.
                    tvAvatar.setVisibility(View.GONE);
                    break;
                case 2: // 照相完成
                    // Chains capture into the crop screen: cameraFile is the source and avatarFile
                    // the destination, and the result returns as request 1.
                    startActivityForResult(ImageFileUtils.getCropIntent(1, 1, 180, 180, true, ImageFileUtils.getUri(cameraFile), Uri.fromFile(avatarFile)), 1);
                    break;
                case 233: // 选择完图片
                    if (data != null) {
                        ArrayList<String> photos =
                                data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // Only the first path is used, which matches the one-photo limit set on
                        // the picker.
                        File file = new File(photos.get(0));
                        startActivityForResult(ImageFileUtils.getCropIntent(1, 1, 180, 180, true, ImageFileUtils.getUri(file), Uri.fromFile(avatarFile)), 1);
                    }
                    break;
            }
        }
    }

    /**
     * 提交父母个人信息
     */
    private void submitProfile() {
        // Requires a finished crop. Without one the user only gets a toast and nothing is sent.
        if (avatarFile.exists()) {
            String parentName = tvName.getText().toString();
            ProfileUpdateRequest request = new ProfileUpdateRequest(submitCallback, this);
            // The display name joins studentName and the shown relation label. For example,
            // student "Ming" on the mom page gives "Ming妈妈", and on the third page "Ming其他".
            request.setParams(DeviceUtils.getDeviceId(activity), memberId, studentId, studentName + parentName, gender, parentName, relationType, avatarFile);
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
        } else {
            ToastUtils.showToast("请选择你的头像！");
        }
    }

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ParentLoginEntity> submitCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ParentLoginEntity>() {
        @Override
        public void onNext(ParentLoginEntity entity) {
            // A null entity leaves the user on this screen with nothing saved.
            if (entity != null) {
                ParentsApplication.getInstance().setLoginEntity(entity);
                Gson gson = new Gson();
                String json = gson.toJson(entity);
                // Keeps the entity as JSON under key "user" in the "config" preferences, as well
                // as in memory on the application.
                SharedPrefs.getInstance("config").putString("user", json);
                // Finishes the activities held by AppManager before the home page is started from
                // this activity.
                AppManager.getInstance().finishAllActivities();
                PerfectInformationActivity.this.startActivity(new Intent(activity, NewHomePageActivity.class));
            }
        }
    };
}
