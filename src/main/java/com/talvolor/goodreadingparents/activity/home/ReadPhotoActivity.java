/*
 * Shows the student's reading photos in a three-column grid, with pull-to-refresh, load-more while
 * scrolling, and a title-bar action that opens the publish screen. pageNum, pageSize and
 * noMoreData are shared state: onRefresh resets pageNum to 1, the load-more listener increments
 * it, photoCallback sets noMoreData from the size of each page, and onError rolls pageNum back.
 * Every request goes through loadPhotos. A result from the detail screen (request 101) updates or
 * removes one cell in place, and a result from the publish screen (request 102) reloads from page
 * one.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.PagedListRequest2;
import com.talvolor.goodreadingparents.adapter.ReadPhotoAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.FamilyReadingPhotoListEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.decoration.GridSpacingDecoration;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

/**
 * 阅读相册
 */
public class ReadPhotoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;


    @BindView(R.id.srlReadPhoto)
    SwipeRefreshLayout srlReadPhoto;
    @BindView(R.id.rvReadPhoto)
    RecyclerView rvReadPhoto;

    private ReadPhotoAdapter photoAdapter;
    /**
     * 1-based index of the page last requested; it is sent with pageSize in every request.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Becomes true once a response holds fewer than pageSize photos, and stops further load-more
     * requests.
     */
    private boolean noMoreData;


    @Override
    protected void initView() {
        pageNum = 1;
        // A page of 21 fills exactly seven rows of the three-column grid.
        pageSize = 21;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_read_photo);
        ButterKnife.bind(this);
        setupTitleBar();
        setupRecyclerView();
    }

    private void setupTitleBar() {
        tvCenterTitle.setText("阅读相册");
        tvBack.setText("返回");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRightTxt.setVisibility(View.VISIBLE);
        tvRightTxt.setText("上传照片");
        Drawable drawable = getResources().getDrawable(R.drawable.read_photo_uploading_icon);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 102 is matched in onActivityResult, which refreshes the grid after
                // a successful publish.
                startActivityForResult(new Intent(activity, ReadPhotoPublishActivity.class), 102);
            }
        });
    }

    private void setupRecyclerView() {
        srlReadPhoto.setOnRefreshListener(this);
        srlReadPhoto.post(new Runnable() {
            @Override
            public void run() {
                srlReadPhoto.setRefreshing(true);
                ReadPhotoActivity.this.onRefresh();
            }
        });

        rvReadPhoto.setLayoutManager(new GridLayoutManager(activity, 3));
        photoAdapter = new ReadPhotoAdapter(R.layout.item_read_photo, null);
        photoAdapter.bindToRecyclerView(rvReadPhoto);
        photoAdapter.disableLoadMoreIfNotFullPage();

        rvReadPhoto.addItemDecoration(new GridSpacingDecoration(3,
                DimenUtils.dpToPx(10.0F),
                DimenUtils.dpToPx(15.0F),
                DimenUtils.dpToPx(14.0F),
                DimenUtils.dpToPx(14.0F)));

        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FamilyReadingPhotoListEntity.PhotosBean photosBean = photoAdapter.getItem(position);
                if (photosBean != null) {
                    Intent intent = new Intent(activity, ReadPhotoDetailNewActivity.class);
                    intent.putExtra("photoId", photosBean.getFamilyReadingPhotoId());
                    // The position is sent so the detail screen can return it under request 101,
                    // which tells onActivityResult which cell to update or remove.
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 101);
                }
            }
        });

        photoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, if page 2 returned 15 photos (fewer than 21), noMoreData is true
                // and the footer ends without a request.
                if (noMoreData) {
                    photoAdapter.loadMoreEnd();
                } else {
                    // The page number is advanced before the request; if the request fails,
                    // onError takes it back so the next scroll retries the same page.
                    pageNum++;
                    loadPhotos();
                }
            }
        }, rvReadPhoto);
    }

    @Override
    protected void initListener() {

    }

    private void loadPhotos() {
        PagedListRequest2 pagedListRequest = new PagedListRequest2(photoCallback, this);
        ParentLoginEntity entity = ParentsApplication.getInstance().getLoginEntity();
        pagedListRequest.setParams(pageSize, pageNum, entity.getStudentId(), entity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(pagedListRequest);
    }

    private HttpOnNextListener<FamilyReadingPhotoListEntity> photoCallback = new HttpOnNextListener<FamilyReadingPhotoListEntity>() {
        @Override
        public void onNext(FamilyReadingPhotoListEntity data) {
            if (srlReadPhoto.isRefreshing()) {
                srlReadPhoto.setRefreshing(false);
            }
            photoAdapter.loadMoreComplete();
            if (data != null) {
                List<FamilyReadingPhotoListEntity.PhotosBean> photos = data.getPhotos();
                // A full page of 21 photos leaves paging open; a null list or any shorter list,
                // including an empty one, ends it.
                if (photos == null || photos.size() < pageSize) {
                    noMoreData = true;
                } else {
                    noMoreData = false;
                }
                // Page 1 replaces everything, so a refresh drops the pages loaded before it; later
                // pages are appended, and a null list on a later page adds nothing.
                if (pageNum == 1) {
                    photoAdapter.setNewData(photos);
                } else if (photos != null) {
                    photoAdapter.addData(photos);
                }
            }
            // The empty view is set after every response, including a null one, and appears only
            // while the adapter holds no photos.
            photoAdapter.setEmptyView(R.layout.empty_layout);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlReadPhoto.isRefreshing()) {
                srlReadPhoto.setRefreshing(false);
            }
            // For example, a failed request for page 3 leaves pageNum at 2; a failed first page
            // keeps it at 1.
            if (pageNum > 1) {
                pageNum--;
            }
            photoAdapter.loadMoreFail();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled detail or publish screen leaves the grid
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101: //详情界面点赞与删除
                    // A missing extra falls back to its default, so a missing type is treated as a
                    // like and a missing position points at the first cell.
                    int type = data.getIntExtra("type", 0);
                    int position = data.getIntExtra("position", 0);
                    boolean isLike = data.getBooleanExtra("isLike", false);
                    int likeNum = data.getIntExtra("likeNum", 0);
                    // Type 0 copies the like state and like count back into the cell; any other
                    // type removes the cell at the returned position.
                    if (type == 0) { //点赞
                        photoAdapter.getItem(position).setIsLike(isLike);
                        photoAdapter.getItem(position).setLikeNum(likeNum);
                    } else {
                        photoAdapter.remove(position);
                    }
                    photoAdapter.notifyDataSetChanged();
                    break;
                case 102: //发布照片
                    onRefresh();
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadPhotos();
    }
}
