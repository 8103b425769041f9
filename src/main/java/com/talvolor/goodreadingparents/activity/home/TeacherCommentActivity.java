/*
 * Lists a teacher's comments for the logged-in parent's student, ten at a time. Pull-to-refresh
 * resets to page one and the adapter's load-more callback advances the page; both paths call
 * requestComments. Its single shared callback replaces the list for page one and appends for later
 * pages. The page counter, the noMoreData flag and the adapter are state shared by these paths.
 * The callback uses the size of each result to decide whether more pages exist, and it rolls the
 * page back when a request fails.
 */
package com.talvolor.goodreadingparents.activity.home;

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
import com.talvolor.goodreadingparents.request.PagedRecordRequest;
import com.talvolor.goodreadingparents.adapter.TeacherCommentAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.StudentTeacherActivityEntity;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.decoration.EdgeSpacingDecoration;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

public class TeacherCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.srlCommentPull)
    SwipeRefreshLayout srlCommentPull;
    @BindView(R.id.rvTeacherComment)
    RecyclerView rvTeacherComment;
    private int pageSize;//每页显示数量
    private int pageIndex;//第几页
    private TeacherCommentAdapter adapter;
    /**
     * Only a successful response sets this. It becomes true when the last page came back null or
     * shorter than pageSize, and then the next load-more ends the list instead of fetching.
     */
    private boolean noMoreData;
    @Override
    protected void initView() {
        // The page size is also the end-of-data threshold in the callback: a page of 10 keeps
        // paging open, while a page of 7 closes it.
        pageSize = 10;
        pageIndex = 1;
    }

    @Override
    protected void initData(Bundle bundle) {
        setContentView(R.layout.act_teacher_comment);
        ButterKnife.bind(this);
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText(R.string.teacher_comment);
        //刷新下拉设置
        srlCommentPull.setOnRefreshListener(this);
        // Posted so the spinner and first request run once the layout is attached. This is the
        // screen's only initial load, because initListener is empty.
        srlCommentPull.post(new Runnable() {
            @Override
            public void run() {
                srlCommentPull.setRefreshing(true);
                onRefresh();
            }
        });
        rvTeacherComment.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new TeacherCommentAdapter(R.layout.item_teacher_comment, null);
        adapter.bindToRecyclerView(rvTeacherComment);
        adapter.disableLoadMoreIfNotFullPage();
        rvTeacherComment.addItemDecoration(new EdgeSpacingDecoration(DimenUtils.dpToPx(8.0F), RecyclerView.VERTICAL, EdgeSpacingDecoration.END));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When a page fails, onError steps pageIndex back, so this increment asks for the
                // same page again. For example, if page 3 fails, pageIndex returns to 2 and the
                // next load-more requests 3 again.
                if (noMoreData) {
                    adapter.loadMoreEnd();
                } else {
                    pageIndex++;
                    requestComments();
                }
            }
        }, rvTeacherComment);
    }

    @Override
    protected void initListener() {

    }

    private void requestComments() {
        // Each request reads the student id and token from the application's current login entity,
        // which must be present here; the shared commentCallback handles the result.
        PagedRecordRequest commentRequest = new PagedRecordRequest(commentCallback, this);
        ParentLoginEntity parentLoginEntity = ParentsApplication.getInstance().getParentLoginEntity();
        commentRequest.setParams(pageSize, pageIndex, parentLoginEntity.getStudentId(), parentLoginEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(commentRequest);
    }

    /**
     * Every request shares this callback, so it reads pageIndex when the response arrives, not the
     * page the request was sent for.
     */
    private HttpOnNextListener<StudentTeacherActivityEntity> commentCallback = new HttpOnNextListener<StudentTeacherActivityEntity>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Undoes the load-more increment so the same page is requested again. Page one is
            // never decremented, so a failed refresh leaves the counter at 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            if (srlCommentPull.isRefreshing()) {
                srlCommentPull.setRefreshing(false);
            }
            adapter.loadMoreFail();
        }

        @Override
        public void onNext(StudentTeacherActivityEntity studentTeacherActivityEntity) {
            if (srlCommentPull.isRefreshing()) {
                srlCommentPull.setRefreshing(false);
            }
            adapter.loadMoreComplete();
            if (studentTeacherActivityEntity != null) {
                List<StudentTeacherActivityEntity.TeacherActionsBean> list = studentTeacherActivityEntity.getTeacherActions();
                // Page one replaces whatever the adapter held, so a refresh discards older pages.
                // Later pages are appended, and nothing is appended when the server returns no
                // list.
                if (pageIndex == 1) {
                    adapter.setNewData(list);
                } else if (list != null) {
                    adapter.addData(list);
                }
                // With pageSize 10, a page of exactly 10 items leaves noMoreData false, so one
                // more request is made even if that next page turns out to be empty.
                if (list != null && list.size() >= pageSize) {
                    noMoreData = false;
                } else {
                    noMoreData = true;
                }
            }
            // Set on every successful response; the adapter shows this layout whenever its list is
            // empty.
            adapter.setEmptyView(R.layout.empty_layout);
        }
    };

    @Override
    public void onRefresh() {
        // Only the page is reset here. noMoreData keeps its old value until the page-one response
        // recomputes it.
        pageIndex = 1;
        requestComments();
    }
}
