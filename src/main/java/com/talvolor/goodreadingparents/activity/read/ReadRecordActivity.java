/*
 * Shows one reading record for the logged-in parent's student and lets the parent confirm it with
 * optional accompany minutes, a photo description and one photo. initListener sends the detail
 * request, and recordCallback fills the book, progress, note, teacher and family-photo sections,
 * showing the share button only when the record carries a share URL. Picking a photo goes through
 * a storage permission request, the photo picker (request code 233) and onActivityResult, which
 * fills uploadPhotoAdapter. Confirming decodes, rotates and re-saves each chosen photo on a worker
 * thread, and handleMessage then uploads the results on the main thread. confirmCallback hides the
 * form and opens a feedback dialog whose buttons either finish the screen or open the share
 * dialog.
 */
package com.talvolor.goodreadingparents.activity.read;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.ReadingRecordUploadRequest;
import com.talvolor.goodreadingparents.request.ReadingRecordDetailRequest;
import com.talvolor.goodreadingparents.activity.home.BookDetailActivity;
import com.talvolor.goodreadingparents.adapter.ReadNotePhotoAdapter;
import com.talvolor.goodreadingparents.adapter.UploadPhotoAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.BookInfoEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.ReadingConfirmEntity;
import com.talvolor.goodreadingparents.entity.ReadingRecordInfoEntity;
import com.talvolor.goodreadingparents.ui.MessageDialog;
import com.talvolor.goodreadingparents.ui.ShareDialog;
import com.talvolor.goodreadingparents.utils.BitmapUtils;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.PhoneUtils;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.talvolor.goodreadingparents.utils.WeChatShare;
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
 * 阅读记录
 */

public class ReadRecordActivity extends BaseActivity implements Handler.Callback {
    @BindView(R.id.ivBook)
    ImageView ivBook;
    @BindView(R.id.ivStudentAvatar)
    ImageView ivStudentAvatar;
    @BindView(R.id.llAccompany)
    LinearLayout llAccompany;
    @BindView(R.id.llHint)
    LinearLayout llHint;
    @BindView(R.id.llReadNote)
    LinearLayout llReadNote;
    @BindView(R.id.llReadPhoto)
    LinearLayout llReadPhoto;
    @BindView(R.id.llRecordBottom)
    LinearLayout llRecordBottom;
    @BindView(R.id.llTakePhoto)
    LinearLayout llTakePhoto;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R.id.rbGrade)
    RatingBar rbGrade;
    @BindView(R.id.rvNotePhoto)
    RecyclerView rvNotePhoto;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    @BindView(R.id.tvAccompanyContent)
    TextView tvAccompanyContent;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvNoteContent)
    TextView tvNoteContent;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.tvPublisher)
    TextView tvPublisher;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.tvTeacherComment)
    TextView tvTeacherComment;
    @BindView(R.id.tvTestChild)
    TextView tvTestChild;
    @BindView(R.id.tvReadData)
    TextView tvReadData;
    @BindView(R.id.tvReadStartTime)
    TextView tvReadStartTime;
    @BindView(R.id.tvReadMinute)
    TextView tvReadMinute;
    @BindView(R.id.tvReadTimes)
    TextView tvReadTimes;
    @BindView(R.id.tvReadPages)
    TextView tvReadPages;
    @BindView(R.id.tvPageData)
    TextView tvPageData;
    @BindView(R.id.ivAccompanyPhoto)
    ImageView ivAccompanyPhoto;
    @BindView(R.id.btnConfirmRead)
    Button btnConfirmRead;
    @BindView(R.id.etCompanyMinutes)
    EditText etCompanyMinutes;
    @BindView(R.id.etPhotoDesc)
    EditText etPhotoDesc;

    private String readingRecordId; // 阅读记录ID
    private int accompanyMinutes;   // 亲子阅读时间
    /**
     * Set to 1 in initView; the photo list compares its size with this value, so a new pick
     * replaces the single entry and deleting the last photo brings back the "add" tile.
     */
    private int maxPhotoCount; // 最多上传阅读感受照片数量

    /**
     * The four share fields stay null until recordCallback fills them; the share dialog reads them
     * only when a share button is tapped.
     */
    private String shareUrl;    // H5页面，分享链接
    private String shareSlogan;  // 分享标语
    private String shareIconUrl; // 分享图标，本书封面URL
    private String shareContent; // 分享文字，我们已经读完了xx(书名)，阅读真的有神奇的效果...

    private ShareDialog shareDialog;        // 分享弹窗
    private MessageDialog feedbackDialog;   // 互动反馈弹窗
    private Handler handler;                 // 用于压缩多个文件完毕通知
    private ProgressDialog progressDialog;   // 压缩提示

    /**
     * Set by showBookInfo from the loaded record and null before that; the cover click and the
     * TestChildActivity launch both read it.
     */
    private ReadingRecordInfoEntity.BookInfoBean bookInfo;
    private UploadPhotoAdapter uploadPhotoAdapter;
    private ReadNotePhotoAdapter notePhotoAdapter;

    /**
     * Filled from the loaded record and forwarded to TestChildActivity, so it is null if that
     * screen opens before the record arrives.
     */
    private String avatarUrl;       // 头像

    /**
     * 阅读记录请求回调
     */
    private HttpOnNextListener recordCallback = new HttpOnNextListener<ReadingRecordInfoEntity>() {
        @Override
        public void onNext(ReadingRecordInfoEntity recordInfo) {
            // A null record changes nothing, so the share button stays hidden and the note and
            // accompany sections stay gone as initPhotoLists and initTopBar left them.
            if (recordInfo != null) {
                shareUrl = recordInfo.getReadingNoteShareUrl();
                // The share dialog sends this URL to both WeChat targets, so the share button is
                // offered only when the server supplied one.
                if (StringUtils.isEmpty(shareUrl)) {
                    tvRightTxt.setVisibility(View.GONE);
                } else {
                    tvRightTxt.setVisibility(View.VISIBLE);
                }

                // The three show methods below each read recordInfo directly; showBookInfo also
                // stores bookInfo and the share text for later clicks.
                avatarUrl = recordInfo.getAvatar();
                ImageLoader.loadAvatar(activity, avatarUrl, ivStudentAvatar);

                // 书籍信息显示
                showBookInfo(recordInfo);
                // 阅读信息显示
                showReadingInfo(recordInfo);
                // 家长合阅时刻
                showFamilyPhoto(recordInfo);
            }
        }
    };

    /**
     * 确认阅读请求回调
     */
    private HttpOnNextListener confirmCallback = new HttpOnNextListener<ReadingConfirmEntity>() {
        @Override
        public void onNext(ReadingConfirmEntity confirmEntity) {
            // 弹出popupwindow提示
            if (confirmEntity != null) {
                llRecordBottom.setVisibility(View.GONE); // confirmed: the form is done
                // The text comes from the server; the dialog's cancel button finishes the activity
                // and its confirm button opens the share dialog, as wired in initDialogs.
                feedbackDialog.setMessage(confirmEntity.getDisplayMessage());
                feedbackDialog.show();
            }
        }
    };

    /**
     * Handles the storage permission result for request code 100, which both the "add" tile and
     * the take-photo row use. onSucceed and onFailed run the same body, so what happens depends on
     * whether storage permission is actually held, not on which callback fired.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 100:
                    // 权限同意
                    if (com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.STORAGE)) {
                        // 判断文件夹是否存在
                        File file = new File(AppConfig.rootDir);
                        // File.mkdir creates only the last directory level; the compressed photos
                        // are later written into this same folder.
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // 查看系统相册
                        me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(1)
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start(ReadRecordActivity.this, 233);
                    } else {
                        // Without permission, the settings dialog is opened with request code 300;
                        // this class's onActivityResult has no branch for that code.
                        com.yanzhenjie.permission.AndPermission.defaultSettingDialog(ReadRecordActivity.this, 300).show();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 100:
                    // 权限同意
                    if (com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.STORAGE)) {
                        // 判断文件夹是否存在
                        File file = new File(AppConfig.rootDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // 查看系统相册
                        me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(1)
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start(ReadRecordActivity.this, 233);
                    } else {
                        com.yanzhenjie.permission.AndPermission.defaultSettingDialog(ReadRecordActivity.this, 300).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        // At most one photo; initPhotoLists and onActivityResult both compare the list size with
        // this value.
        maxPhotoCount = 1;
        // Key for the detail request, the upload request and the TestChildActivity launch.
        readingRecordId = getIntent().getStringExtra("readingRecordId");
        // Stays 0 unless the minutes field holds a valid positive number when confirm is tapped.
        accompanyMinutes = 0;
        shareSlogan = "阅赞app，让您的孩子养成良好的读书习惯";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_read_record);
        // Binding must follow setContentView so the @BindView fields find their views; each init
        // call below uses those fields.
        ButterKnife.bind(this);
        // Created on the main thread with this activity as its callback, so a message posted from
        // the compression thread runs handleMessage on the UI thread.
        handler = new Handler(this);
        // Dialogs are built before the top bar and listeners that show shareDialog and
        // feedbackDialog.
        initDialogs();
        initTopBar();
        initPhotoLists();
        initClickListeners();
    }

    private void initPhotoLists() {
        // The upload row stays hidden behind the hint until onActivityResult receives a picked
        // photo.
        llReadPhoto.setVisibility(View.GONE);
        llHint.setVisibility(View.VISIBLE);
        rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Starts with no data; entries are file paths or the literal "add" tile, which the click
        // handlers tell apart by string equality.
        uploadPhotoAdapter = new UploadPhotoAdapter(R.layout.item_upload_photo, null);
        rvPhoto.setAdapter(uploadPhotoAdapter);
        uploadPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String itemPath = uploadPhotoAdapter.getItem(position);
                // The "add" tile starts the storage permission flow that leads to the picker; a
                // real path opens a read-only preview of the whole list at the tapped position.
                if (itemPath.equals("add")) {
                    com.yanzhenjie.permission.AndPermission.with(ReadRecordActivity.this)
                            .requestCode(100)
                            .permission(Permission.STORAGE)
                            .rationale(new RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                    com.yanzhenjie.permission.AndPermission.rationaleDialog(activity, rationale).show();
                                }
                            }).callback(permissionCallback)
                            .start();
                } else {
                    PhotoPreview.builder()
                            .setPhotos((ArrayList) uploadPhotoAdapter.getData())
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(ReadRecordActivity.this);
                }
            }
        });
        uploadPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child-view click on an item removes it. With maxPhotoCount 1, removing the
                // only photo leaves 0 items, which equals maxPhotoCount - 1, so the "add" tile is
                // appended to give the user a way to pick again.
                uploadPhotoAdapter.remove(position);
                if (uploadPhotoAdapter.getItemCount() == maxPhotoCount - 1) {
                    uploadPhotoAdapter.addData("add");
                }
            }
        });

        rvNotePhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        notePhotoAdapter = new ReadNotePhotoAdapter(R.layout.item_read_note_photo, null);
        rvNotePhoto.setAdapter(notePhotoAdapter);
        notePhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collects the URL of every note photo in adapter order, so the preview index
                // matches the tapped position.
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < notePhotoAdapter.getItemCount(); i++) {
                    BookInfoEntity.NotesBean.PhotosBean photoEntity = notePhotoAdapter.getItem(i);
                    urls.add(photoEntity.getUrl());
                }
                // Request code 110 has no branch in onActivityResult, so closing this preview
                // changes nothing here.
                PhotoPreview.builder()
                        .setPhotos(urls)
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .start(ReadRecordActivity.this, 110);
            }
        });
        // Both sections stay hidden until the record arrives and its data calls for them.
        llReadNote.setVisibility(View.GONE);
        llAccompany.setVisibility(View.GONE);
    }

    private void initTopBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvCenterTitle.setText(R.string.read_record);
        // Hidden until recordCallback sees a non-empty share URL.
        tvRightTxt.setVisibility(View.GONE);
        tvRightTxt.setText(R.string.share);
        Drawable sharePic = getResources().getDrawable(R.drawable.resource_detail_share_top);
        // The share icon is placed on the left of the text at its intrinsic size.
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(sharePic, null, null, null);
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.show();
            }
        });
    }

    private void initClickListeners() {
        // Same permission request as the "add" tile; the result arrives in permissionCallback.
        llTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.yanzhenjie.permission.AndPermission.with(ReadRecordActivity.this)
                        .requestCode(100)
                        .permission(Permission.STORAGE)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                com.yanzhenjie.permission.AndPermission.rationaleDialog(activity, rationale).show();
                            }
                        }).callback(permissionCallback)
                        .start();
            }
        });

        btnConfirmRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty minutes field submits without touching accompanyMinutes, which is 0
                // unless an earlier confirm parsed a value.
                if (!StringUtils.isEmpty(etCompanyMinutes.getText().toString().trim())) {
                    // The pattern accepts only a positive integer with no leading zero: "15"
                    // passes, while "0", "015" and "1.5" show the toast and nothing is sent.
                    if (!PhoneUtils.isMatch("^[1-9]\\d*$", etCompanyMinutes.getText().toString().trim())) {
                        ToastUtils.showToast("请填写正确的陪伴阅读时间哦");
                    } else {
                        // The parsed value is kept in the field because uploadRecord reads it
                        // later, after compression finishes.
                        accompanyMinutes = Integer.parseInt(etCompanyMinutes.getText().toString().trim());
                        // 压缩全部图片
                        compressPhotosAndSubmit();
                    }
                } else {
                    compressPhotosAndSubmit();
                }
            }
        });

        tvTestChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bookInfo and avatarUrl are passed as they are at tap time and are null if the
                // record has not loaded.
                Intent goTestIntent = new Intent(activity, TestChildActivity.class);
                goTestIntent.putExtra("bookInfo", bookInfo);
                goTestIntent.putExtra("readingRecordId", readingRecordId);
                goTestIntent.putExtra("avatar", avatarUrl);
                startActivity(goTestIntent);
            }
        });
    }

    private void initDialogs() {
        shareDialog = new ShareDialog(activity);
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onWeChatFriends() {
                // The share fields are read at tap time, so they hold whatever the latest record
                // load set; the last argument is 0 in the friends callback and 1 in the
                // friends-circle callback.
                WeChatShare.getInstance().shareWebpageWithImage(shareContent,
                        shareSlogan, shareUrl, shareIconUrl, 0);
            }

            @Override
            public void onFriendsCircle() {
                WeChatShare.getInstance().shareWebpageWithImage(shareContent,
                        shareSlogan, shareUrl, shareIconUrl, 1);
            }
        });

        // Shown by confirmCallback after a successful confirm; cancelling finishes the activity,
        // confirming opens the share dialog.
        feedbackDialog = new MessageDialog(activity);
        feedbackDialog.setListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCancel() {
                // 取消
                finish();
            }

            @Override
            public void onConfirm() {
                // 确定
                shareDialog.show();
            }
        });
    }

    @Override
    protected void initListener() {
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        ReadingRecordDetailRequest recordRequest = new ReadingRecordDetailRequest(recordCallback, this);
        // Requires a logged-in user, since the student id and token come from the login entity;
        // the response arrives in recordCallback.
        recordRequest.setValues(readingRecordId, loginEntity.getStudentId(), loginEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(recordRequest);
    }

    /**
     * 显示书籍信息
     * @param recordInfo
     */
    private void showBookInfo(ReadingRecordInfoEntity recordInfo) {
        // Stored in the field so the cover click and the TestChildActivity launch can read it
        // later.
        bookInfo = recordInfo.getBookInfo();
        if (bookInfo != null) {
            // 封面
            shareContent = new StringBuffer().append("我们已经读完了")
                    .append("《").append(bookInfo.getTitle()).append("》")
                    .append("，阅读真的有神奇的效果...")
                    .toString();
            // The cover URL doubles as the share icon.
            shareIconUrl = bookInfo.getIconUrl();
            ImageLoader.loadBookCover(activity, bookInfo.getIconUrl(), ivBook);
            // bookId is captured now and navigation is skipped when it is null, while myBookId is
            // read from the field when the cover is tapped.
            final String bookId = bookInfo.getBookId();
            ivBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转到书籍详情
                    if (bookId != null) {
                        Intent goDetailIntent = new Intent(activity, BookDetailActivity.class);
                        goDetailIntent.putExtra("bookId", bookId);
                        goDetailIntent.putExtra("myBookId", bookInfo.getMyBookId());
                        startActivity(goDetailIntent);
                    }
                }
            });

            tvBookName.setText(bookInfo.getTitle());
            int bookRate = bookInfo.getRate();
            // A rate of 0 or less hides both grade views, but the text and stars are still set:
            // rate 0 writes "0" into an invisible label, rate 4 shows "4" and a rating of 4.
            if (bookRate <= 0) {
                tvGrade.setVisibility(View.INVISIBLE);
                rbGrade.setVisibility(View.INVISIBLE);
            } else {
                tvGrade.setVisibility(View.VISIBLE);
                rbGrade.setVisibility(View.VISIBLE);
            }
            tvGrade.setText(String.valueOf(bookRate));
            rbGrade.setRating(bookRate);
            tvAuthor.setText(StringUtils.appendAuthorMark(bookInfo.getAuthor()));
            tvPublisher.setText(bookInfo.getPublisher());
            // The test entry is shown only when the book has questions for the child.
            if (bookInfo.isIshaveQuestion()) {
                // 有测试孩子题目
                tvTestChild.setVisibility(View.VISIBLE);
            } else {
                tvTestChild.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示阅读信息
     * @param recordInfo
     */
    private void showReadingInfo(ReadingRecordInfoEntity recordInfo) {
        ReadingRecordInfoEntity.ReadingInfoBean readingInfo = recordInfo.getReadingInfo();
        // readingInfo is used without a null check, so the response must include it.
        int progress = readingInfo.getProgress();
        // 阅读进度
        tvProgress.setText(new StringBuffer().append(progress).append("%").toString());
        pbProgress.setProgress(progress);

        // 阅读信息
        int finishPages = readingInfo.getReadPages();
        // Total pages fall back to 0 when the record has no book; for example 40 of 120 pages over
        // 5 days and 90 minutes gives "已完成40页/共120页，累计阅读5天/用时90分钟".
        int totalPages = recordInfo.getBookInfo() != null ? recordInfo.getBookInfo().getTotalPages() : 0;
        int readDays = readingInfo.getReadDays();
        int readMinutes = readingInfo.getReadMinutes();
        tvReadData.setText(new StringBuffer().append("已完成").append(finishPages)
                .append("页/共").append(totalPages).append("页，")
                .append("累计阅读").append(readDays).append("天/用时")
                .append(readMinutes).append("分钟")
                .toString());
        // 阅读开始时间
        tvReadStartTime.setText(readingInfo.getStartTime());
        tvReadMinute.setText(String.valueOf(readingInfo.getMinutes()));
        int readTimes = readingInfo.getTimes();
        // With times 3 the label reads "分钟 / 第3次阅读", next to the minutes value set above.
        tvReadTimes.setText(new StringBuffer().append("分钟 / 第")
                .append(readTimes).append("次阅读")
                .toString());
        tvReadPages.setText(String.valueOf(readingInfo.getPages()));

        // 页/xx-xx,(格式：1-3,5-6,8-9)
        List<ReadingRecordInfoEntity.ReadingInfoBean.PageSectionsBean> pageSectionsBeans = readingInfo.getPageSections();
        // Each section becomes "start-end"; the second loop joins them with a comma between
        // entries and none after the last, so sections (1,3) and (5,6) give "页 / 1-3,5-6" and an
        // empty list gives "页 / ".
        List<String> pageSections = new ArrayList<>();
        for (int i = 0; i < pageSectionsBeans.size(); i++) {
            ReadingRecordInfoEntity.ReadingInfoBean.PageSectionsBean pageSectionsBean = pageSectionsBeans.get(i);
            pageSections.add(new StringBuffer().append(pageSectionsBean.getStartPage())
                                    .append("-").append(pageSectionsBean.getEndPage())
                                    .toString());
        }
        StringBuffer pageDataBuffer = new StringBuffer();
        for (int i = 0; i < pageSections.size(); i++) {
            String pageSection = pageSections.get(i);
            pageDataBuffer.append(pageSection);
            if (i + 1 != pageSections.size()) {
                // 添加逗号
                pageDataBuffer.append(",");
            }
        }
        tvPageData.setText(new StringBuffer().append("页 / ").append(pageDataBuffer.toString()).toString());

        // 阅读感受，图片
        String noteContent = readingInfo.getNoteContent();
        List<BookInfoEntity.NotesBean.PhotosBean> photos = readingInfo.getPhotos();
        // Three cases: with note text, both text and photo list are shown; with photos only, the
        // text view is hidden; with neither, the whole note block is hidden.
        if (!StringUtils.isEmpty(noteContent)) {
            // 有文字信息
            llReadNote.setVisibility(View.VISIBLE);
            tvNoteContent.setVisibility(View.VISIBLE);
            rvNotePhoto.setVisibility(View.VISIBLE);
            notePhotoAdapter.setNewData(photos);
            tvNoteContent.setText(readingInfo.getNoteContent());
        } else {
            if (photos != null && photos.size() != 0) {
                // 只有图片信息
                llReadNote.setVisibility(View.VISIBLE);
                tvNoteContent.setVisibility(View.GONE);
                rvNotePhoto.setVisibility(View.VISIBLE);
                notePhotoAdapter.setNewData(photos);
            } else {
                // 都没有
                llReadNote.setVisibility(View.GONE);
                tvNoteContent.setVisibility(View.GONE);
                rvNotePhoto.setVisibility(View.GONE);
            }
        }

        // 老师点评
        List<ReadingRecordInfoEntity.ReadingInfoBean.TeacherCommentsBean> teacherComments = readingInfo.getTeacherComments();
        List<ReadingRecordInfoEntity.ReadingInfoBean.TeacherRecommendsBean> teacherRecommends = readingInfo.getTeacherRecommends();
        // Comments and then recommendations go into one buffer, each as teacher name, a label and
        // the content; null entries and entries with empty content are skipped.
        StringBuffer teacherCommentBuffer = new StringBuffer();
        if (teacherComments != null) {
            for (int i = 0; i < teacherComments.size(); i++) {
                ReadingRecordInfoEntity.ReadingInfoBean.TeacherCommentsBean teacherCommentsBean = teacherComments.get(i);
                if (teacherCommentsBean != null) {
                    String teacherName = teacherCommentsBean.getTeacherName();
                    String content = teacherCommentsBean.getContent();
                    if (!StringUtils.isEmpty(content)) {
                        // A newline follows each written comment except the last index when there
                        // is no recommendation list; when a list exists, even an empty one, the
                        // newline is kept for what follows.
                        teacherCommentBuffer.append(teacherName).append("老师点评：").append(content);
                        // 换行
                        if (!(i == teacherComments.size() - 1 && teacherRecommends == null)) {
                            teacherCommentBuffer.append("\n");
                        }
                    }
                }
            }
        }
        if (teacherRecommends != null) {
            for (int i = 0; i < teacherRecommends.size(); i++) {
                ReadingRecordInfoEntity.ReadingInfoBean.TeacherRecommendsBean teacherRecommendsBean = teacherRecommends.get(i);
                if (teacherRecommendsBean != null) {
                    String teacherName = teacherRecommendsBean.getTeacherName();
                    String content = teacherRecommendsBean.getContent();
                    if (!StringUtils.isEmpty(content)) {
                        // A newline follows each written recommendation except the one at the last
                        // index.
                        teacherCommentBuffer.append(teacherName).append("老师推荐：").append(content);
                        // 换行
                        if (!(i == teacherRecommends.size() - 1)) {
                            teacherCommentBuffer.append("\n");
                        }
                    }
                }
            }
        }
        tvTeacherComment.setText(teacherCommentBuffer);
        // Visibility follows the assembled text, so a record whose entries all have empty content
        // hides the view.
        if (StringUtils.isEmpty(teacherCommentBuffer.toString())) {
            tvTeacherComment.setVisibility(View.GONE);
        } else {
            tvTeacherComment.setVisibility(View.VISIBLE);
        }

        // 未确认
        if (!readingInfo.isIsConfirm()) {
            // The confirm form shows only for unconfirmed records; confirmCallback hides it again
            // once a confirm succeeds.
            llRecordBottom.setVisibility(View.VISIBLE);
        } else {
            llRecordBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 显示家长合影
     */
    private void showFamilyPhoto(ReadingRecordInfoEntity recordInfo) {
        final ReadingRecordInfoEntity.FamilyReadingPhoto familyPhoto = recordInfo.getFamilyReadingPhoto();
        // The family photo block is shown only for a confirmed record, and only when the server
        // sent a photo.
        if (recordInfo.getReadingInfo().isIsConfirm()) {
            // 已经确认
            if (familyPhoto != null) {
                llAccompany.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(activity, familyPhoto.getPhotoUrl(), ivAccompanyPhoto);
                tvAccompanyContent.setText(familyPhoto.getContent());
            } else {
                // 没有家长上传的照片
                llAccompany.setVisibility(View.GONE);
            }
        } else {
            // 还未确认
            llAccompany.setVisibility(View.GONE);
        }
        // The listener is attached whichever branch ran; it previews the single photo URL with
        // request code 120, which onActivityResult does not handle.
        ivAccompanyPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 查看大图
                ArrayList<String> photoList = new ArrayList<>();
                photoList.add(familyPhoto.getPhotoUrl());
                PhotoPreview.builder().setPhotos(photoList).setCurrentItem(1).setShowDeleteButton(false)
                        .start(ReadRecordActivity.this, 120);
            }
        });
    }

    /**
     * 确认阅读
     */
    private void uploadRecord(List<String> photoPaths) {
        // Read when compression has finished, not when confirm was tapped; the non-cancelable
        // progress dialog covers the screen in between.
        String photoDesc = etPhotoDesc.getText().toString().trim();
        ReadingRecordUploadRequest confirmRequest = new ReadingRecordUploadRequest(confirmCallback, this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        // accompanyMinutes is whatever the confirm click left, and photoPaths are the files
        // re-saved by compressPhotosAndSubmit, empty when no photo was chosen or decoded.
        confirmRequest.setValues(readingRecordId, accompanyMinutes, loginEntity.getStudentId(),
                loginEntity.getToken(), photoDesc, photoPaths);
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(confirmRequest);
    }

    /**
     * 压缩图片，并提交
     */
    private void compressPhotosAndSubmit() {
        // A new non-cancelable dialog is created on each confirm and blocks input until
        // handleMessage dismisses it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Decoding and saving run off the main thread, and the result comes back through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> compressPhotos = new ArrayList<>();
                int itemCount = uploadPhotoAdapter.getItemCount();
                // Every adapter entry but the "add" tile is a file path; each one that decodes
                // becomes one output path, in the same order as the list.
                for (int i = 0; i < itemCount; i++) {
                    String photoPath = uploadPhotoAdapter.getItem(i);
                    if ("add".equals(photoPath)) continue; // the add tile, not a photo
                    // 获取图片的旋转角度
                    int rotateAngle = BitmapUtils.getRotateDegree(photoPath);
                    // Decoded through BitmapUtils with 1024 * 1024 as its size argument; a null
                    // result drops that path from the upload.
                    Bitmap sourceBmp = BitmapUtils.decodeBitmap(photoPath, 1024 * 1024);
                    if (sourceBmp == null) continue;
                    if (rotateAngle != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotateAngle);
                        // createBitmap with the matrix returns a new, filtered bitmap, whose width
                        // and height swap for 90 or 270 degrees.
                        sourceBmp = Bitmap.createBitmap(sourceBmp, 0, 0, sourceBmp.getWidth(),
                                sourceBmp.getHeight(), matrix, true);
                    }
                    // The name uses the adapter index, so the single photo at index 0 is written
                    // to rootDir/0.png and each later confirm overwrites that file; PNG output
                    // loses no detail.
                    File outFile = new File(AppConfig.rootDir, i + ".png");
                    BitmapUtils.saveBitmap(sourceBmp, outFile, Bitmap.CompressFormat.PNG, true);
                    compressPhotos.add(outFile.getAbsolutePath());
                }

                // 全部转码完成，发送消息通知
                Message msg = new Message();
                // The path list travels in a Bundle under "compressPhoto", the key handleMessage
                // reads.
                Bundle data = new Bundle();
                data.putStringArrayList("compressPhoto", (ArrayList<String>) compressPhotos);
                msg.setData(data);
                // Posting through handler moves the upload onto the main thread, where the
                // progress dialog and the views can be used.
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public boolean handleMessage(Message message) {
        // 压缩完成，进行提交
        progressDialog.dismiss();
        // Runs once per compression pass; returning false lets the Handler run its own
        // handleMessage, which does nothing for a plain Handler.
        uploadRecord(message.getData().getStringArrayList("compressPhoto"));
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理返回的完成结果
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Picker result: reveals the photo row. A list already holding maxPhotoCount
                // entries, a photo or the "add" tile, drops its first entry so the pick replaces
                // it; an empty list just appends. The first pick gives [path], deleting gives
                // ["add"], and picking again gives [path].
                case 233:
                    if (data != null) {
                        llReadPhoto.setVisibility(View.VISIBLE);
                        llHint.setVisibility(View.GONE);
                        List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        if (uploadPhotoAdapter.getItemCount() == maxPhotoCount) {
                            // 前面
                            uploadPhotoAdapter.remove(0);
                            uploadPhotoAdapter.addData(uploadPhotoAdapter.getItemCount(), photos);
                        } else {
                            // 直接追加
                            uploadPhotoAdapter.addData(uploadPhotoAdapter.getItemCount(), photos);
                        }
                    }
                    break;
                // This branch replaces the whole upload list with the returned paths instead of
                // appending them.
                case 666:
                    llReadPhoto.setVisibility(View.VISIBLE);
                    llHint.setVisibility(View.GONE);
                    List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // 刷新上传的图片
                    uploadPhotoAdapter.setNewData(photos);
                    break;
            }

        }
    }
}
