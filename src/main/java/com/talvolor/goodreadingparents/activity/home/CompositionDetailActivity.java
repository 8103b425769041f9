/*
 * Detail screen for one student writing. The RecyclerView's header shows the writer, the text, a
 * photo strip and the like count, and its rows are the paged comments. initView sets the id and
 * the paging values. initData builds the title bar, then the list, then the header. initListener
 * wires the like and send buttons and starts the first load. Every page comes through loadDetail
 * and detailCallback. A response that carries a writing rebinds the header, page 1 replaces the
 * rows and later pages append. A like changes only the header, and a sent comment reloads from
 * page 1.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.CompositionCommentAdapter;
import com.talvolor.goodreadingparents.adapter.CompositionPhotoAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.WritingLikeStudentWritingEntity;
import com.talvolor.goodreadingparents.entity.WritingStudentWritingDetailEntity;
import com.talvolor.goodreadingparents.entity.WritingWritingListEntity;
import com.talvolor.goodreadingparents.request.WritingContentRequest;
import com.talvolor.goodreadingparents.request.WritingLikeRequest;
import com.talvolor.goodreadingparents.request.WritingPagedRequest;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * One student writing: a header with the writer, the text, its photos and the like, and below it
 * the paged comments, with a box to add a comment. Pull-to-refresh reloads from page 1.
 */
public class CompositionDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.srlCompositionDetail)
    SwipeRefreshLayout srlCompositionDetail;
    @BindView(R.id.rvCompositionComment)
    RecyclerView rvCompositionComment;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvSendComment)
    TextView tvSendComment;

    /**
     * The StudentWritingId, from the "CompositionId" extra.
     */
    private String compositionId;
    /**
     * Fixed at 20 rows per page. The same value is the threshold that marks the last page.
     */
    private int pageSize;
    /**
     * Counts from 1. It is raised before each load-more request and lowered again if that request
     * fails.
     */
    private int pageIndex;
    /**
     * Set from the size of each page. The load-more listener reads it to stop asking for pages.
     */
    private boolean isLastPage;

    private CompositionCommentAdapter adapter;
    private CompositionPhotoAdapter photoAdapter;
    /**
     * The writing of the last response; null until the first one arrives.
     */
    private WritingStudentWritingDetailEntity.WritingBean writing;

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvTotalNum;
    private TextView tvLike;
    private TextView tvCommentNum;

    @Override
    protected void initView() {
        compositionId = getIntent().getStringExtra("CompositionId");
        pageSize = 20;
        pageIndex = 1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_composition_detail);
        ButterKnife.bind(this);
        initTitleBar();
        initList();
        // initHeader needs the adapter that initList creates.
        initHeader();
    }

    private void initTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText("作文详情");
    }

    private void initList() {
        srlCompositionDetail.setOnRefreshListener(this);
        rvCompositionComment.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // No footer: the adapter hides the divider of the row whose position is the last of the
        // item count, and the end-of-list view is removed with loadMoreEnd(true).
        adapter = new CompositionCommentAdapter(R.layout.item_composition_comment, null);
        adapter.bindToRecyclerView(rvCompositionComment);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a short page the trigger ends paging. Otherwise it asks for the next page,
                // for example page 2 after a full first page of 20.
                if (isLastPage) {
                    adapter.loadMoreEnd(true);
                } else {
                    pageIndex++;
                    loadDetail();
                }
            }
        }, rvCompositionComment);
        adapter.disableLoadMoreIfNotFullPage();
    }

    private void initHeader() {
        View header = LayoutInflater.from(activity).inflate(R.layout.head_composition_detail, null);
        adapter.addHeaderView(header);
        ivAvatar = header.findViewById(R.id.ivAvatar);
        tvName = header.findViewById(R.id.tvName);
        tvTime = header.findViewById(R.id.tvTime);
        tvTitle = header.findViewById(R.id.tvTitle);
        tvContent = header.findViewById(R.id.tvContent);
        tvTotalNum = header.findViewById(R.id.tvTotalNum);
        tvLike = header.findViewById(R.id.tvLike);
        tvCommentNum = header.findViewById(R.id.tvCommentNum);

        RecyclerView rvWritingPhoto = header.findViewById(R.id.rvWritingPhoto);
        rvWritingPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new CompositionPhotoAdapter(R.layout.item_composition_photo, null);
        rvWritingPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview gets every photo URL in list order and opens at the tapped one, with
                // delete turned off. Tapping the third of five photos opens it at index 2.
                ArrayList<String> photos = new ArrayList<String>();
                for (int i = 0; i < photoAdapter.getItemCount(); i++) {
                    photos.add(photoAdapter.getItem(i).getUrl());
                }
                PhotoPreview.builder()
                        .setPhotos(photos)
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .start(CompositionDetailActivity.this);
            }
        });
    }

    @Override
    protected void initListener() {
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to like before the writing has loaded.
                if (writing != null) {
                    toggleLike(!writing.isIsLike());
                }
            }
        });
        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are trimmed, so a comment made only of spaces is
                // rejected as empty.
                String content = etComment.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showToast("评论内容不能为空");
                } else {
                    sendComment(content);
                }
            }
        });
        // Posted so the spinner shows after layout; setRefreshing(true) does not call the listener,
        // so the first load is started here.
        srlCompositionDetail.post(new Runnable() {
            @Override
            public void run() {
                srlCompositionDetail.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadDetail();
    }

    private void loadDetail() {
        WritingPagedRequest request = new WritingPagedRequest(detailCallback, this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        request.setParams(compositionId, pageSize, pageIndex, loginEntity.getStudentId(), loginEntity.getToken());
        HttpManager.getInstance().doHttpDeal(request);
    }

    private HttpOnNextListener<WritingStudentWritingDetailEntity> detailCallback = new HttpOnNextListener<WritingStudentWritingDetailEntity>() {
        @Override
        public void onNext(WritingStudentWritingDetailEntity entity) {
            // Refreshes and load-more requests both end here. The spinner stops if it is showing,
            // and loadMoreComplete runs even after a refresh.
            if (srlCompositionDetail.isRefreshing()) {
                srlCompositionDetail.setRefreshing(false);
            }
            adapter.loadMoreComplete();
            if (entity != null) {
                if (entity.getWriting() != null) {
                    // A response without a writing keeps the previous one and its header.
                    writing = entity.getWriting();
                    bindWriting();
                }
                // The comment total is rewritten on every page from the response's comment field.
                tvCommentNum.setText(new StringBuffer().append("评论 ").append(entity.getComment()));
                bindComments(entity.getComments());
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlCompositionDetail.isRefreshing()) {
                srlCompositionDetail.setRefreshing(false);
            }
            // A failed load-more puts pageIndex back so the retry asks for the same page. A failed
            // page 3 leaves pageIndex at 2, and the next trigger asks for 3 again. A failed
            // refresh stays at 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
    };

    private void bindWriting() {
        ImageLoader.loadAvatar(activity, writing.getAvatar(), ivAvatar);
        tvName.setText(writing.getName());
        tvTime.setText(writing.getCheckintime());
        tvTitle.setText(writing.getTitle());
        tvContent.setText(writing.getContent());
        tvTotalNum.setText(new StringBuffer().append("共 ").append(writing.getWordNum()).append(" 字"));
        List<WritingWritingListEntity.WritingTaskInfoBean.TaskPhotosBean> photos = writing.getWritingPhotos();
        photoAdapter.setNewData(photos);
        bindLike();
    }

    private void bindLike() {
        tvLike.setText(String.valueOf(writing.getLikeNum()));
        // The icon follows the stored state: the active drawable when liked, the plain one when
        // not.
        Drawable drawable = getResources().getDrawable(writing.isIsLike() ? R.drawable.book_detail_like_active : R.drawable.book_detail_like);
        tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void bindComments(List<WritingStudentWritingDetailEntity.CommentsBean> comments) {
        // A page shorter than pageSize, or none, is the last one.
        isLastPage = comments == null || comments.size() < pageSize;
        // Page 1 replaces the rows, so a refresh drops the pages loaded before it. A null later
        // page appends nothing.
        if (pageIndex == 1) {
            adapter.setNewData(comments);
        } else if (comments != null) {
            adapter.addData(comments);
        }
    }

    /**
     * isLike is the requested state; the header shows the state and count the server returns.
     */
    private void toggleLike(boolean isLike) {
        HttpOnNextListener<WritingLikeStudentWritingEntity> callback = new HttpOnNextListener<WritingLikeStudentWritingEntity>() {
            @Override
            public void onNext(WritingLikeStudentWritingEntity entity) {
                if (entity != null && writing != null) {
                    writing.setIsLike(entity.isIsLike());
                    writing.setLikeNum(entity.getLikeNum());
                    bindLike();
                }
            }
        };
        WritingLikeRequest request = new WritingLikeRequest(callback, this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        // The header does not change until the answer arrives, and then it shows the server's
        // values.
        request.setParams(compositionId, isLike, loginEntity.getStudentId(), loginEntity.getToken());
        HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * On success the input is cleared and the comments reload from page 1.
     */
    private void sendComment(String content) {
        HttpOnNextListener<BaseResultEntity> callback = new HttpOnNextListener<BaseResultEntity>() {
            @Override
            public void onNext(BaseResultEntity baseResultEntity) {
                // The input is cleared only after the server accepts the comment, so a failed send
                // keeps the text.
                etComment.setText("");
                // The spinner is turned on by hand here, and detailCallback turns it off when the
                // reload answers.
                srlCompositionDetail.setRefreshing(true);
                onRefresh();
            }
        };
        WritingContentRequest request = new WritingContentRequest(callback, this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        request.setParams(compositionId, content, loginEntity.getStudentId(), loginEntity.getToken());
        HttpManager.getInstance().doHttpDeal(request);
    }
}
