/*
 * Shows one writing task: a header with the task's requirement, check-in time, counts and a
 * sideways photo strip, above a paged, pull-to-refresh list of students' writings. onRefresh and
 * the load-more listener both lead into loadWritings, which sends a paged request. The single
 * listCallback receives every answer and fills the header through bindTaskInfo and the list
 * through bindWritings. pageIndex, pageSize and isLastPage are the shared paging state: a refresh
 * resets pageIndex to 1, load-more raises it and a failed request lowers it again. initRefresh
 * must create adapter before initHeader attaches the header to it, and the header views must exist
 * before any answer arrives.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.CompositionPhotoAdapter;
import com.talvolor.goodreadingparents.adapter.CompositionTaskDetailAdapter;
import com.talvolor.goodreadingparents.request.WritingCommentPagedRequest;
import com.talvolor.goodreadingparents.request.WritingLikeRequest;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.WritingLikeStudentWritingEntity;
import com.talvolor.goodreadingparents.entity.WritingWritingListEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class CompositionTaskDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.srlCompositionList)
    SwipeRefreshLayout srlCompositionList;
    @BindView(R.id.rvComposition)
    RecyclerView rvComposition;

    /**
     * Read from the "WritingTaskId" intent extra and sent with every list request.
     */
    private String writingTaskId;
    /**
     * Writings asked for per page; a response with fewer than this marks the last page.
     */
    private int pageSize;
    /**
     * 1-based number of the page most recently requested; the request and the error handler both
     * read it, so it must match the request in flight.
     */
    private int pageIndex;
    /**
     * Set by bindWritings; when true the load-more listener ends loading instead of requesting
     * another page.
     */
    private boolean isLastPage;

    private CompositionTaskDetailAdapter adapter;

    /**
     * Header views, looked up in initHeader; the task block stays hidden until the first non-null
     * response.
     */
    private LinearLayout taskLayout;
    private TextView taskTitle;
    private RecyclerView taskPhotoList;
    private TextView checkTime;
    private TextView pictureNum;
    private TextView commentNum;
    private TextView likeNum;
    private TextView writingNum;
    private CompositionPhotoAdapter photoAdapter;
    /**
     * When true, the next onResume clears it and skips its reload; otherwise every onResume
     * reloads page 1.
     */
    private boolean skipRefresh;

    @Override
    protected void initView() {
        writingTaskId = getIntent().getStringExtra("WritingTaskId");
        pageSize = 20;
        pageIndex = 1;

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_composition_task_detail);
        ButterKnife.bind(this);
        initTitleBar();
        initRefresh();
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
        tvCenterTitle.setText(R.string.composition_list);
    }

    private void initRefresh() {
        srlCompositionList.setOnRefreshListener(this);
        // Posting runs this after the current UI work, once the view is attached, so the spinner
        // shows while the first page loads.
        srlCompositionList.post(new Runnable() {
            @Override
            public void run() {
                srlCompositionList.setRefreshing(true);
                onRefresh();
            }
        });
        rvComposition.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // Starts with no data; rows arrive through setNewData and addData in bindWritings.
        adapter = new CompositionTaskDetailAdapter(R.layout.item_composition_task_detail, null);
        adapter.bindToRecyclerView(rvComposition);
        // Keeps load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row through the activity's adapter field; a null item or a null id
                // leaves the tap without effect.
                WritingWritingListEntity.WritingsBean item = (WritingWritingListEntity.WritingsBean) CompositionTaskDetailActivity.this.adapter.getItem(position);

                if (item != null) {
                    String studentWritingId = item.getStudentWritingId();
                    if (studentWritingId != null) {
                        Intent intent = new Intent(activity, CompositionDetailActivity.class);
                        intent.putExtra("CompositionId", studentWritingId);
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WritingWritingListEntity.WritingsBean item = (WritingWritingListEntity.WritingsBean) CompositionTaskDetailActivity.this.adapter.getItem(position);
                if (item != null) {
                    // Requests the opposite of the row's current like state; the row itself
                    // changes only when the server answers.
                    toggleLike(!item.isIsLike(), position, item.getStudentWritingId());
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a short page there is nothing more to fetch, so the footer switches to its
                // end state instead of sending a request.
                if (isLastPage) {
                    adapter.loadMoreEnd();
                } else {
                    // Advances before the request; onError undoes this on failure, e.g. a failed
                    // page 3 falls back to 2 so the next scroll asks for 3 again.
                    pageIndex++;
                    loadWritings();
                }
            }
        }, rvComposition);
    }

    private void initHeader() {
        // Inflated without a parent and handed to the adapter as a header, so it scrolls together
        // with the writings.
        View view = LayoutInflater.from(activity).inflate(R.layout.head_composition_task_detail, null);
        adapter.addHeaderView(view);
        taskLayout = (LinearLayout) view.findViewById(R.id.llCompositionTask);
        taskLayout.setVisibility(View.GONE);
        taskTitle = (TextView) view.findViewById(R.id.tvCompositionTaskTitle);
        taskPhotoList = (RecyclerView) view.findViewById(R.id.rvCompositionTaskPhoto);
        checkTime = (TextView) view.findViewById(R.id.tvCheckTime);
        pictureNum = (TextView) view.findViewById(R.id.tvPictureNum);
        commentNum = (TextView) view.findViewById(R.id.tvCommentNum);
        writingNum = (TextView) view.findViewById(R.id.tvWritingNum);
        likeNum = (TextView) view.findViewById(R.id.tvLikeNum);

        taskPhotoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new CompositionPhotoAdapter(R.layout.item_composition_photo, null);
        taskPhotoList.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collects every photo URL in the strip so the preview can page through all of
                // them, starting at the tapped one.
                ArrayList<String> photos = new ArrayList<String>();
                for (int i=0; i<photoAdapter.getItemCount(); i++){
                    WritingWritingListEntity.WritingTaskInfoBean.TaskPhotosBean taskPhotosBean = photoAdapter.getItem(i);
                    photos.add(taskPhotosBean.getUrl());
                }

                // Opens the photo preview at the clicked position
                PhotoPreview.builder()
                    .setPhotos(photos)
                    .setCurrentItem(position)
                    .setShowDeleteButton(false)
                    .start(CompositionTaskDetailActivity.this);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A set flag suppresses exactly one reload and is then cleared.
        if (skipRefresh) {
            skipRefresh = false;
        } else {
            onRefresh();
        }
    }



    /**
     * Sends a like or unlike for one writing with the logged-in student's id and token. On success
     * it looks the row up again by the position captured at tap time, copies the server's like
     * flag and count into it and redraws the list.
     */
    private void toggleLike(boolean isLike, final int position, String writingId) {
        HttpOnNextListener<WritingLikeStudentWritingEntity> callback = new HttpOnNextListener<WritingLikeStudentWritingEntity>() {
            @Override
            public void onNext(WritingLikeStudentWritingEntity entity) {
                if (entity != null) {
                    WritingWritingListEntity.WritingsBean item = (WritingWritingListEntity.WritingsBean) CompositionTaskDetailActivity.this.adapter.getItem(position);
                    if (item != null) {
                        item.setIsLike(entity.isIsLike());
                        item.setLikeNum(entity.getLikeNum());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };

        WritingLikeRequest request = new WritingLikeRequest(callback, this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        request.setParams(writingId, isLike, loginEntity.getStudentId(), loginEntity.getToken());
        // Hands the request to the shared HttpManager, which delivers the result to callback.
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * Requests page pageIndex of pageSize writings for writingTaskId; results for the first page
     * and later pages all arrive in listCallback.
     */
    private void loadWritings() {

        WritingCommentPagedRequest request = new WritingCommentPagedRequest(listCallback, this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        request.setParams(writingTaskId, pageSize, pageIndex, loginEntity.getStudentId(), loginEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * Shared by every list request, so it tells a refresh from a load-more only through pageIndex.
     */
    private HttpOnNextListener<WritingWritingListEntity> listCallback = new HttpOnNextListener<WritingWritingListEntity>() {
        @Override
        public void onNext(WritingWritingListEntity entity) {
            // Stops the pull-to-refresh spinner whether this answer came from a refresh or a
            // load-more.
            if (srlCompositionList.isRefreshing()) {
                srlCompositionList.setRefreshing(false);
            }

            // Clears the adapter's loading footer before new rows are bound.
            adapter.loadMoreComplete();

            // A null body leaves the header and the list as they were.
            if (entity != null) {
                taskLayout.setVisibility(View.VISIBLE);
                bindTaskInfo(entity);

                bindWritings(entity);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlCompositionList.isRefreshing()) {
                srlCompositionList.setRefreshing(false);
            }
            // Page 1 is never lowered, so after a failed refresh pageIndex stays at 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
    };

    /**
     * Writes the counts as label plus number, e.g. a photo count of 3 becomes "3 张图片" and a like
     * count of 12 becomes "点赞  12". Null task info leaves the previous header text.
     */
    private void bindTaskInfo(WritingWritingListEntity entity) {
        WritingWritingListEntity.WritingTaskInfoBean writingTaskInfo = entity.getWritingTaskInfo();
        if (writingTaskInfo != null) {
            taskTitle.setText(writingTaskInfo.getRequirement());
            checkTime.setText(writingTaskInfo.getCheckintime());
            pictureNum.setText(new StringBuffer().append(writingTaskInfo.getPhotoNum()).append(" 张图片"));
            writingNum.setText(new StringBuffer().append("写作  ").append(writingTaskInfo.getArticleNum()));
            commentNum.setText(new StringBuffer().append("评论  ").append(writingTaskInfo.getComment()));
            likeNum.setText(new StringBuffer().append("点赞  ").append(writingTaskInfo.getLikeNum()));
            List<WritingWritingListEntity.WritingTaskInfoBean.TaskPhotosBean> taskPhotos = writingTaskInfo.getTaskPhotos();
            photoAdapter.setNewData(taskPhotos);
        }
    }



    /**
     * Decides paging from the size of this page, then either replaces or extends the list.
     */
    private void bindWritings(WritingWritingListEntity entity) {
        List<WritingWritingListEntity.WritingsBean> writings = entity.getWritings();
        // With pageSize 20, a page of 20 keeps load-more going, while 7 writings or a null list
        // mark the last page; a full final page therefore needs one more, shorter response before
        // the end is reached.
        if (writings != null && writings.size() >= pageSize) {
            isLastPage = false;
        } else {
            isLastPage = true;
        }

        // Page 1 replaces all rows, so a refresh drops earlier pages; later pages are appended,
        // and a null later page adds nothing.
        if (pageIndex == 1) {
            adapter.setNewData(writings);
        } else if (writings != null) {
            adapter.addData(writings);
        }
    }

    @Override
    public void onRefresh() {
        // 数据在刷新
        pageIndex = 1;
        loadWritings();
    }
}
