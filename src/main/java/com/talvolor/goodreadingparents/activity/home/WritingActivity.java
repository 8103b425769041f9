/*
 * Shows the student's writings in a paged list with pull-to-refresh and load-more, and lets the
 * parent open a writing or toggle its like. Refresh resets pageNum to 1 so that loadWritings
 * replaces the list. Load-more increments pageNum and appends, unless the last page came back
 * short. Both paths share pageNum, pageSize and noMoreData, and the response callback chooses
 * between replacing and appending by pageNum. Like requests update the item in place from the
 * server's like state and count.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.PagedListRequest;
import com.talvolor.goodreadingparents.request.WritingLikeRequest;
import com.talvolor.goodreadingparents.adapter.ChildCompositionAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.StudentWritingPageEntity;
import com.talvolor.goodreadingparents.entity.WritingLikeStudentWritingEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

public class WritingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.srlWriting)
    SwipeRefreshLayout srlWriting;
    @BindView(R.id.rvWriting)
    RecyclerView rvWriting;

    //页码
    private int pageNum;
    //每页显示条数
    private int pageSize;
    private ChildCompositionAdapter adapter;
    /**
     * Set after each successful page: true when the page is null or shorter than pageSize. When
     * true, the next load-more call ends without sending a request.
     */
    private boolean noMoreData;

    @Override
    protected void initView() {
        // pageNum starts at 1, the page the response callback treats as replacing the list.
        pageNum = 1;
        pageSize = 10;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_writing);
        ButterKnife.bind(this);
        initTitleBar();
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    private void initTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvCenterTitle.setText(R.string.writing_title);
    }

    private void initRecyclerView() {
        rvWriting.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; the first page arrives through the refresh posted at the end of
        // this method.
        adapter = new ChildCompositionAdapter(R.layout.item_child_home_composition_task, null);
        adapter.bindToRecyclerView(rvWriting);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: page 2 returned 7 of 10 items, so noMoreData is true and the footer
                // shows the end state instead of requesting page 3.
                if (noMoreData) {
                    adapter.loadMoreEnd();
                } else {
                    pageNum++;
                    loadWritings();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter hides the field, so the activity's adapter is
                // named explicitly. A tap opens the detail page with studentWritingId passed under
                // the WritingTaskId extra; items without an id do nothing.
                StudentWritingPageEntity.WritingsBean writingsBean = WritingActivity.this.adapter.getItem(position);
                if (writingsBean != null) {
                    String writingTaskId = writingsBean.getStudentWritingId();
                    if (writingTaskId != null) {
                        Intent intent = new Intent(activity, CompositionTaskDetailActivity.class);
                        intent.putExtra("WritingTaskId", writingTaskId);
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StudentWritingPageEntity.WritingsBean writingsBean = WritingActivity.this.adapter.getItem(position);
                if (writingsBean != null) {
                    // Any child click counts as a like toggle: the request asks for the opposite
                    // of the item's current isLike.
                    likeWriting(!writingsBean.isIsLike(), position, writingsBean.getStudentWritingId());
                }
            }
        });

        srlWriting.setOnRefreshListener(this);
        // Posted so it runs after layout, letting the spinner appear before the first load.
        srlWriting.post(new Runnable() {
            @Override
            public void run() {
                //SwipeRefreshLayout启动默认显示加载的图层
                srlWriting.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void loadWritings() {
        HttpOnNextListener<StudentWritingPageEntity> callback = new HttpOnNextListener<StudentWritingPageEntity>() {
            @Override
            public void onNext(StudentWritingPageEntity entity) {
                if (srlWriting.isRefreshing()) {
                    srlWriting.setRefreshing(false);
                }
                adapter.loadMoreComplete();
                if (entity != null) {
                    List<StudentWritingPageEntity.WritingsBean> writingsBeanList = entity.getWritings();
                    // A full page leaves load-more on. With pageSize 10, exactly 10 items means
                    // another page is tried, and if that page returns 0 items noMoreData becomes
                    // true.
                    if (writingsBeanList != null && writingsBeanList.size() >= pageSize) {
                        noMoreData = false;
                    } else {
                        noMoreData = true;
                    }
                    // Page 1 replaces the list, so a refresh drops appended pages. Later pages
                    // append, and a null later page adds nothing.
                    if (pageNum == 1) {
                        adapter.setNewData(writingsBeanList);
                    } else if (writingsBeanList != null) {
                        adapter.addData(writingsBeanList);
                    }
                }
                // Set after every success, so an empty first page shows the empty layout.
                adapter.setEmptyView(R.layout.empty_layout);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (srlWriting.isRefreshing()) {
                    srlWriting.setRefreshing(false);
                }
                adapter.loadMoreFail();
                // Undoes the increment made by load-more so a retry asks for the same page. For
                // example, a failed page 3 resets pageNum to 2, and the next load-more asks for
                // page 3 again.
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        };
        //初始化分页列表Request
        ParentLoginEntity parentLoginEntity = ParentsApplication.getInstance().getLoginEntity();
        PagedListRequest listRequest = new PagedListRequest(callback, this);
        listRequest.setParams(pageSize, pageNum, parentLoginEntity.getStudentId(), parentLoginEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(listRequest);
    }

    private void likeWriting(boolean isLike, final int position, String studentWritingId) {
        HttpOnNextListener<WritingLikeStudentWritingEntity> httpResultCallback = new HttpOnNextListener<WritingLikeStudentWritingEntity>() {

            @Override
            public void onNext(WritingLikeStudentWritingEntity writingLikeStudentWritingEntity) {
                if (writingLikeStudentWritingEntity != null) {
                    // Uses the position captured at click time, and takes isLike and likeNum from
                    // the server response rather than from the request.
                    StudentWritingPageEntity.WritingsBean writingsBean = adapter.getItem(position);
                    if (writingsBean != null) {
                        writingsBean.setIsLike(writingLikeStudentWritingEntity.isIsLike());
                        writingsBean.setLikeNum(writingLikeStudentWritingEntity.getLikeNum());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        WritingLikeRequest writingLikeRequest = new WritingLikeRequest(httpResultCallback, WritingActivity.this);
        ParentLoginEntity parentLoginEntity = ParentsApplication.getInstance().getLoginEntity();
        writingLikeRequest.setParams(studentWritingId, isLike, parentLoginEntity.getStudentId(), parentLoginEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(writingLikeRequest);
    }

    @Override
    public void onRefresh() {
        // Resets paging so the callback replaces rather than appends; noMoreData is recomputed
        // from the response.
        pageNum = 1;
        loadWritings();
    }
}
