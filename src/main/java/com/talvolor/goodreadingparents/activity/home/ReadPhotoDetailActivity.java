/*
 * Shows one reading-album photo with its author, check-in time, description, like state and liker
 * avatars, all fetched from the server by id. initView reads photoId and position from the
 * launching intent. initData builds the layout and posts a refresh that calls loadPhotoDetail, and
 * its callback fills the views and caches isLiked and likeNum. A like or unlike request is not
 * applied locally: when it succeeds the whole detail is reloaded. The back button and a successful
 * delete both finish with RESULT_OK and an intent carrying position, with type 0 plus the like
 * state, or type 1 for a deletion, so the caller can update its list row.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.FamilyReadingPhotoRequest;
import com.talvolor.goodreadingparents.request.PhotoLikeRequest;
import com.talvolor.goodreadingparents.request.PhotoRequest;
import com.talvolor.goodreadingparents.adapter.ReadPhotoLikeAvatarAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.FamilyReadingPhotoLoadEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * 阅读相册-相册详情页面
 */

public class ReadPhotoDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.srlPhotoDetail)
    SwipeRefreshLayout srlPhotoDetail;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llAuthorMsg)
    LinearLayout llAuthorMsg;
    @BindView(R.id.tvLikeNum)
    TextView tvLikeNum;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.tvPhotoDesc)
    TextView tvPhotoDesc;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.rvPhotoLikers)
    RecyclerView rvPhotoLikers;

    @BindView(R.id.llLikeAvatar)
    LinearLayout llLikeAvatar;

    private ReadPhotoLikeAvatarAdapter likeAvatarAdapter;

    private String photoId; //阅读相册ID
    /**
     * isLiked and likeNum are only set in detailCallback, so before the first load succeeds they
     * stay false and 0, and those are the values the back button returns.
     */
    private boolean isLiked; //当前相册是否被当前用户点赞
    private int likeNum; //点赞数量
    private int position; //相册详情在列表中的位置

    @Override
    protected void initView() {
        photoId = getIntent().getStringExtra("photoId");
        // position defaults to 0 when the extra is missing; it is only echoed back in result
        // intents and passed to the photo preview.
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView, because the binding looks up each
        // required view in the inflated layout and throws if one is absent.
        setContentView(R.layout.act_read_photo_detail);
        ButterKnife.bind(this);
        setupTitleBar();

        setupPhotoList();
    }

    private void setupTitleBar() {
        tvCenterTitle.setText(R.string.read_photo_detail);
        tvBack.setText("返回");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();

                // Type 0 marks a plain return, so the caller gets the last loaded like state and
                // count for the row at position.
                intent.putExtra("type",0);
                intent.putExtra("isLike",isLiked);
                intent.putExtra("likeNum",likeNum);
                intent.putExtra("position",position);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        // INVISIBLE keeps the delete button's space in the title bar; it is only shown once the
        // loaded detail reports the photo as the user's own.
        tvRightTxt.setVisibility(View.INVISIBLE);
        tvRightTxt.setText("删除");
        Drawable drawable=getResources().getDrawable(R.drawable.photo_detail_del_icon);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

    }

    //显示删除对话框
    private void showDeleteDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示:");
        builder.setMessage("确定要删除此阅读相册吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deletePhoto();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    private void setupPhotoList() {

        srlPhotoDetail.setOnRefreshListener(this);
        // 进入页面时显示刷新并加载
        srlPhotoDetail.post(new Runnable() {
            @Override
            public void run() {
                srlPhotoDetail.setRefreshing(true);
                onRefresh();
            }
        });


        //点赞者头像
        rvPhotoLikers.setLayoutManager(new GridLayoutManager(activity, 6));
        // The adapter starts with no data; detailCallback supplies the list through setNewData.
        likeAvatarAdapter = new ReadPhotoLikeAvatarAdapter(R.layout.item_read_photo_like_avatar, null);
        rvPhotoLikers.setAdapter(likeAvatarAdapter);

        // Author, description, like count and avatar views stay hidden until the first successful
        // load, so a failed or empty load never shows blank placeholders.
        llLikeAvatar.setVisibility(View.GONE);
        tvLikeNum.setVisibility(View.GONE);

        //隐藏
        llAuthorMsg.setVisibility(View.GONE);
        tvPhotoDesc.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    private void loadPhotoDetail() {
        PhotoRequest request = new PhotoRequest(detailCallback, this);
        // The result arrives in detailCallback, which both the initial load, a swipe and a
        // successful like or unlike go through.
        request.setParams(photoId, ParentsApplication.getInstance().getLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * CallBack回调加载阅读相册详情结果
     */
    private HttpOnNextListener<FamilyReadingPhotoLoadEntity> detailCallback = new HttpOnNextListener<FamilyReadingPhotoLoadEntity>() {
        @Override
        public void onNext(final FamilyReadingPhotoLoadEntity entity) {
            // The spinner is stopped before the null check so that a null result still ends the
            // refresh.
            if (srlPhotoDetail.isRefreshing()) {
                srlPhotoDetail.setRefreshing(false);
            }

            if (entity == null) {
                return;
            }


            llAuthorMsg.setVisibility(View.VISIBLE);

            // On the user's own photo the delete button shows and the clickable like count is
            // hidden; on someone else's photo it is the reverse. ivLike is updated in both cases.
            if (entity.isIsSelf()) {
                tvRightTxt.setVisibility(View.VISIBLE);
                tvLikeNum.setVisibility(View.GONE);
            } else {
                tvRightTxt.setVisibility(View.INVISIBLE);
                tvLikeNum.setVisibility(View.VISIBLE);
            }

            ///头像
            ImageLoader.loadAvatar(activity,entity.getStudentAvatar(),ivAvatar);
            //昵称
            tvName.setText(entity.getStudentName());
            //签到时间
            tvTime.setText(entity.getCheckinTime());
            //相片
            ImageLoader.loadImage(activity,entity.getPhotoUrl(),ivPhoto);
            // The listener is rebound on every load so it captures the latest entity's photo URL.
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> images=new ArrayList<>();
                    images.add(entity.getPhotoUrl());

                    PhotoPreview.builder().setPhotos(images)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(ReadPhotoDetailActivity.this);
                }
            });
            String photoContent=entity.getContent();
            tvPhotoDesc.setText(photoContent);
            // The description row hides when StringUtils.isEmpty reports the content empty, and
            // shows again if a later load has text.
            if(StringUtils.isEmpty(photoContent)){
                tvPhotoDesc.setVisibility(View.GONE);
            }else {
                tvPhotoDesc.setVisibility(View.VISIBLE);
            }


            // These cached values feed the next like toggle and the back-button result.
            isLiked = entity.isIsLike();
            likeNum = entity.getLikeNum();
            tvLikeNum.setText(String.valueOf(likeNum));

            // Both the count's leading icon and ivLike switch together between the active and
            // inactive drawables.
            if (isLiked) {
                Drawable drawable = getResources().getDrawable(R.drawable.book_detail_like_active);
                tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                ivLike.setImageResource(R.drawable.photo_detail_like_active);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.book_detail_like);
                tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                ivLike.setImageResource(R.drawable.photo_detail_like);

            }
            tvLikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of the last loaded state: if isLiked is true this calls
                    // likePhoto(false) to unlike. The shown count does not change until the reload
                    // finishes.
                    likePhoto(!isLiked);
                }
            });

            List<FamilyReadingPhotoLoadEntity.LikeMembersBean> likeMembers=entity.getLikeMembers();
            // A null or empty list hides the avatar row; the list, even when null, is still handed
            // to the adapter so earlier avatars are replaced.
            if(likeMembers==null || likeMembers.size()==0){
                llLikeAvatar.setVisibility(View.GONE);
            }else {
                llLikeAvatar.setVisibility(View.VISIBLE);
            }
            likeAvatarAdapter.setNewData(likeMembers);

        }

        @Override
        public void onError(Throwable throwable) {
            // After the base handling the spinner is stopped; views keep whatever the previous
            // successful load showed.
            super.onError(throwable);
            if (srlPhotoDetail.isRefreshing()) {
                srlPhotoDetail.setRefreshing(false);
            }
        }
    };

    /**
     * 删除阅读相册
     */
    private void deletePhoto() {
        FamilyReadingPhotoRequest request = new FamilyReadingPhotoRequest(deleteCallback, this);
        ParentLoginEntity entity=ParentsApplication.getInstance().getLoginEntity();
        // Deleting needs the logged-in student's id as well as the photo id and token.
        request.setParams(photoId, entity.getStudentId(), entity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * CallBack回调删除相册结果
     */
    private HttpOnNextListener<BaseResultEntity> deleteCallback = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity entity) {
            ToastUtils.showToast("删除相册成功!");
            Intent intent=new Intent(activity,ReadPhotoActivity.class);
            // Type 1 tells the caller to remove the entry at position.
            intent.putExtra("type",1);
            intent.putExtra("position",position);
            setResult(RESULT_OK,intent);
            finish();

        }

    };


    /**
     * 对相片点赞
     *
     * @param isLike true 为点赞, false 为取消点赞
     */
    private void likePhoto(boolean isLike) {
        PhotoLikeRequest request = new PhotoLikeRequest(likeCallback, this);
        // isLike true asks the server to like, false to remove the like.
        request.setParams(isLike, photoId, ParentsApplication.getInstance().getLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * CallBack回调点赞结果
     */
    private HttpOnNextListener<BaseResultEntity> likeCallback = new HttpOnNextListener<BaseResultEntity>() {

        @Override
        public void onNext(BaseResultEntity entity) {
            // Reloading pulls the server's new count, icon state and liker list instead of
            // patching them locally.
            loadPhotoDetail();
        }
    };

    @Override
    public void onRefresh() {
        loadPhotoDetail();
    }
}
