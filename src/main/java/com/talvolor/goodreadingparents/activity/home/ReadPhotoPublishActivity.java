/*
 * Lets a parent pick a photo, add a description and upload both as a reading album entry. The
 * adapter holds picked paths plus a literal "add" placeholder as the last item while more photos
 * may be chosen. Tapping the placeholder asks for storage permission, then opens the picker, and
 * onActivityResult merges the picker's result into the list. Every list change ends in
 * updateRightButton, which enables publishing once a real path exists. Publishing compresses the
 * photos on a worker thread, hands the paths back through the Handler, and posts them with the
 * login entity's student id and token.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.UploadPhotoAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.request.MultipartPhotoUploadRequest;
import com.talvolor.goodreadingparents.utils.BitmapUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.talvolor.goodreadingparents.utils.storage.AppConfig;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * 阅读相册：发布相册
 */
public class ReadPhotoPublishActivity extends BaseActivity implements Handler.Callback {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.etPhotoDesc)
    EditText etPhotoDesc;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    /**
     * Holds paths in display order. The string "add" marks the add tile, and all the code below
     * finds the tile by that value.
     */
    private UploadPhotoAdapter photoAdapter;
    /**
     * Upper bound on real photos. The picker count and the trimming in onActivityResult are both
     * derived from it.
     */
    private int maxCount;
    /**
     * Created anew by each compressAndPublish call and dismissed in handleMessage, so
     * handleMessage relies on a publish having started.
     */
    private ProgressDialog progressDialog;
    /**
     * Delivers the worker thread's result to handleMessage on the thread that created it in
     * initData.
     */
    private Handler handler;

    // 发布阅读相册成功回调
    private HttpOnNextListener publishCallback = new HttpOnNextListener<ParentLoginEntity>() {
        @Override
        public void onNext(ParentLoginEntity parentLoginEntity) {
            // A successful upload returns RESULT_OK to the caller and closes the screen. The
            // response entity is not read.
            ToastUtils.showToast("发布阅读相册成功!");
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void initView() {
        // With 1, the list is either ["add"] or a single path.
        maxCount = 1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout is set here rather than in initView, and ButterKnife.bind must come after it
        // so the @BindView fields find their views.
        setContentView(R.layout.act_read_photo_publish);
        ButterKnife.bind(this);

        // Must exist before any publish starts, because the worker in compressAndPublish posts to
        // it.
        handler = new Handler(this);

        setupTitleBar();

        setupPhotoList();
    }

    private void setupTitleBar() {
        tvCenterTitle.setText(R.string.read_photo_publish);

        tvBack.setText("返回");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvRightTxt.setVisibility(View.VISIBLE);
        tvRightTxt.setText("发布");
        Drawable drawable = getResources().getDrawable(R.drawable.publish_photo_icon);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Starts grey and unclickable with no listener, because no photo exists yet.
        // updateRightButton later attaches the listener.
        tvRightTxt.setClickable(false);
    }

    private void setupPhotoList() {
        rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Starts with no data, and the placeholder is added right after, so the list opens showing
        // only the add tile.
        photoAdapter = new UploadPhotoAdapter(R.layout.item_upload_photo, null);
        rvPhoto.setAdapter(photoAdapter);

        photoAdapter.addData("add");

        setupPhotoListeners();
    }

    private void setupPhotoListeners() {
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                String item = photoAdapter.getItem(position);
                if (item.equals("add")) { // 点击添加图标
                    // Request code 100 sends the outcome to permissionCallback, whose two branches
                    // both check the live permission state.
                    com.yanzhenjie.permission.AndPermission.with(ReadPhotoPublishActivity.this)
                            .requestCode(100)
                            .permission(Permission.STORAGE) // 申请权限
                            .rationale(new RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                    com.yanzhenjie.permission.AndPermission.rationaleDialog(activity, rationale).show();
                                }
                            })
                            .callback(permissionCallback) // 监听回调
                            .start();
                } else { // 查看大图
                    if (photoAdapter.getData().contains("add")) { // 列表中是否有添加图标：有，移除
                        // Assumes the placeholder is last. Removing it keeps preview indexes equal
                        // to adapter positions, so setCurrentItem(position) opens the tapped
                        // photo. Only the 666 result branch puts the placeholder back.
                        photoAdapter.remove(photoAdapter.getItemCount() - 1);
                    }
                    // 进入大图查看模式
                    PhotoPreview.builder().setPhotos((ArrayList) photoAdapter.getData())
                            .setCurrentItem(position)
                            .start(ReadPhotoPublishActivity.this);
                }
            }
        });

        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Any child click the adapter reports removes the item at that position.
                photoAdapter.remove(position);

                int count = photoAdapter.getItemCount();
                // With maxCount 1, deleting the only photo leaves count 0, which equals 1 - 1, so
                // the add tile returns. The contains check prevents a second placeholder.
                if (count == maxCount - 1) { // 列表中图片数量达到最大数量-1
                    if (!photoAdapter.getData().contains("add")) { // 列表中没有添加图标
                        photoAdapter.addData("add");
                    }
                }
                updateRightButton();
            }
        });
    }

    /**
     * 刷新发布按钮
     */
    private void updateRightButton() {
        // Counts real paths only: [path, "add"] gives 2 - 1 = 1, and ["add"] gives 0.
        int count = photoAdapter.getItemCount();
        if (photoAdapter.getData().contains("add")) {
            count = count - 1;
        }

        if (count == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.publish_photo_icon);
            tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvRightTxt.setTextColor(Color.parseColor("#666666"));
            // Also blocks a listener attached by an earlier call, since setOnClickListener had
            // made the view clickable.
            tvRightTxt.setClickable(false);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.publish_photo_icon_active);
            tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvRightTxt.setTextColor(Color.parseColor("#ff8331"));
            tvRightTxt.setClickable(true);
            // Each call replaces the previous listener, so repeated refreshes never stack
            // publishes.
            tvRightTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    compressAndPublish();
                }
            });
        }
    }

    @Override
    protected void initListener() {

    }

    private void publishPhotos(ArrayList<String> photoPaths) {
        // The response goes to publishCallback.
        MultipartPhotoUploadRequest request = new MultipartPhotoUploadRequest(publishCallback, this);
        // Reads the shared login entity at publish time, so the student id and token are the
        // current ones.
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        request.setParams(loginEntity.getStudentId(),
                loginEntity.getToken(),
                etPhotoDesc.getText().toString(),
                photoPaths);
        // Only queues the request, so this method returns before the upload completes.
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * Both callbacks run the same body and decide by hasPermission, not by which callback fired,
     * so a granted permission always leads to the picker.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            switch (requestCode) {
                case 100:
                    if (com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.STORAGE)) { // 检测权限是否允许了
                        // Made ready before picking because compressAndPublish later writes its
                        // PNG files into AppConfig.rootDir.
                        File file = new File(AppConfig.rootDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // Requests only the free slots: maxCount + 1 - itemCount counts the add
                        // tile as one free slot, e.g. 1 + 1 - 1 = 1 for ["add"]. The result
                        // returns under request code 233.
                        me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(maxCount + 1 - photoAdapter.getItemCount())
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start(ReadPhotoPublishActivity.this, 233);
                    } else {
                        // Storage is still denied, so the settings dialog opens under code 300,
                        // which onActivityResult does not handle.
                        com.yanzhenjie.permission.AndPermission.defaultSettingDialog(ReadPhotoPublishActivity.this, 300).show();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 100:
                    if (com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.STORAGE)) { // 检测权限是否允许了
                        File file = new File(AppConfig.rootDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(maxCount + 1 - photoAdapter.getItemCount())
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start(ReadPhotoPublishActivity.this, 233);
                    } else {
                        com.yanzhenjie.permission.AndPermission.defaultSettingDialog(ReadPhotoPublishActivity.this, 300).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result changes nothing, and updateRightButton runs only after RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 233:
                    if (data != null) {
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                        // Inserts the picked paths in front of the add tile, at index itemCount -
                        // 1.
                        photoAdapter.addData(photoAdapter.getItemCount() - 1, photos);
                        // With maxCount 1: ["add"] plus one photo becomes [photo, "add"]. Its size
                        // 2 equals maxCount + 1, so index 1, the add tile, is removed.
                        if (photoAdapter.getItemCount() == maxCount + 1) {
                            photoAdapter.remove(maxCount);
                        }
                    }
                    break;
                case 666:
                    // Replaces the whole list with the returned paths, then restores the add tile
                    // only while below maxCount. An empty result gives ["add"].
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                    photoAdapter.setNewData(photos);
                    if (photoAdapter.getItemCount() < maxCount) {
                        photoAdapter.addData("add");
                    }
                    break;
            }
            updateRightButton();
        }
    }

    private void compressAndPublish() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Collects only the paths that decode and save, so it can be shorter than the
                // photo count.
                ArrayList<String> compressPhotos = new ArrayList<>();

                // Reads adapter data from the worker thread. The dialog was made non-cancelable
                // before this started.
                int count = photoAdapter.getItemCount();
                if (photoAdapter.getData().contains("add")) {
                    count--;
                }

                for (int i = 0; i < count; i++) {
                    String originPath = photoAdapter.getItem(i);

                    // The degree is read from the original file so the rotation step below can
                    // apply it to the decoded bitmap.
                    int photoDegree = BitmapUtils.getPictureDegree(originPath);

                    Bitmap processBitmap = BitmapUtils.decodeBitmap(originPath, 1024 * 1024);
                    // A path that fails to decode is skipped and adds nothing to the upload.
                    if (processBitmap == null) continue;

                    if (photoDegree != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(photoDegree);

                        // createBitmap with the rotation matrix returns a new bitmap turned by
                        // photoDegree. Filter true smooths the rotated pixels.
                        processBitmap = Bitmap.createBitmap(processBitmap, 0, 0, processBitmap.getWidth(), processBitmap.getHeight(), matrix, true);
                    }

                    // Names follow the list index, e.g. 0.png, so each publish overwrites the
                    // files from the previous run.
                    File file = new File(AppConfig.rootDir, i + ".png");
                    BitmapUtils.saveBitmap(processBitmap, file, Bitmap.CompressFormat.PNG, true);

                    compressPhotos.add(file.getAbsolutePath());
                }

                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("compressPhotoLists", compressPhotos);
                message.setData(bundle);
                // Hands the paths to the handler's thread, because handleMessage touches the
                // dialog and the description EditText.
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissing here ends the wait for compression. The upload that follows is still
        // asynchronous.
        progressDialog.dismiss();

        Bundle bundle = msg.getData();
        ArrayList<String> paths = bundle.getStringArrayList("compressPhotoLists");
        publishPhotos(paths);
        // Returning false lets the Handler run its own handleMessage too, which does nothing for a
        // plain Handler.
        return false;
    }
}
