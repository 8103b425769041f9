/*
 * Shows the child's writings as a paged list and lets the parent open or like one. initData starts
 * at page 1 with a page size of 10 and calls loadWritings. The adapter's load-more callback then
 * raises pageIndex and calls it again until noMoreData is set. A reply replaces the list on page 1
 * and appends on later pages, and a failed page rolls pageIndex back. A like tap calls
 * likeWriting, whose reply patches that row. Both requests take the student id and token from the
 * logged-in parent held by ParentsApplication.
 */
package com.talvolor.goodreadingparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.home.CompositionTaskDetailActivity;
import com.talvolor.goodreadingparents.adapter.ChildCompositionAdapter;
import com.talvolor.goodreadingparents.base.BaseFragment;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.StudentWritingPageEntity;
import com.talvolor.goodreadingparents.entity.WritingLikeStudentWritingEntity;
import com.talvolor.goodreadingparents.request.PagedListRequest;
import com.talvolor.goodreadingparents.request.WritingLikeRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

/**
 * Child writing tab of ChildHomeActivity: the child's writings, 10 per page with load-more, as on
 * WritingActivity. A row opens the writing, the like count toggles the like.
 */
public class CompositionFragment extends BaseFragment {
    public static final String TAG = CompositionFragment.class.getSimpleName();

    private RecyclerView rvComposition;
    private ChildCompositionAdapter adapter;
    /**
     * 1-based page number shared by the load-more listener and loadWritings' callback; the
     * callback uses it to decide between replacing and appending.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Set from every successful reply; once true, load-more ends without sending another request.
     */
    private boolean noMoreData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tab is only the list, so it needs no layout file.
        rvComposition = new RecyclerView(inflater.getContext());
        // Fills the fragment's container in both directions.
        rvComposition.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rvComposition;
    }

    @Override
    protected void initView() {
        rvComposition.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new ChildCompositionAdapter(R.layout.item_child_home_composition_task, null);
        // Binding attaches the adapter to this RecyclerView, which lets setEmptyView later inflate
        // its layout by resource id.
        adapter.bindToRecyclerView(rvComposition);
        rvComposition.setNestedScrollingEnabled(false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The last page came back short, so the footer switches to its end state.
                if (noMoreData) {
                    adapter.loadMoreEnd();
                } else {
                    // Example: page 1 returned 10 rows, so page 2 is requested; if that fails,
                    // onError steps pageIndex back to 1.
                    pageIndex++;
                    loadWritings();
                }
            }
        }, rvComposition);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                StudentWritingPageEntity.WritingsBean item = adapter.getItem(position);
                // Rows without a writing id are ignored rather than opening a detail screen with
                // no id.
                if (item != null && item.getStudentWritingId() != null) {
                    // The writing's id travels as WritingTaskId, as from WritingActivity.
                    Intent intent = new Intent(context, CompositionTaskDetailActivity.class);
                    intent.putExtra("WritingTaskId", item.getStudentWritingId());
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // getItem can give null, so the tap is dropped when no row is found.
                StudentWritingPageEntity.WritingsBean item = adapter.getItem(position);
                if (item != null) {
                    // Asks for the opposite of the current state; the reply sets what is shown.
                    likeWriting(!item.isIsLike(), position, item.getStudentWritingId());
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paging starts at 1, not 0, and always restarts there when data is initialised.
        pageIndex = 1;
        pageSize = 10;
        loadWritings();
    }

    @Override
    protected void initListener() {

    }

    private void loadWritings() {
        HttpOnNextListener<StudentWritingPageEntity> callback = new HttpOnNextListener<StudentWritingPageEntity>() {
            @Override
            public void onNext(StudentWritingPageEntity entity) {
                // The footer leaves its loading state first, so it does so even for a null or
                // empty reply.
                adapter.loadMoreComplete();
                if (entity != null) {
                    List<StudentWritingPageEntity.WritingsBean> writings = entity.getWritings();
                    // A page shorter than pageSize is the last one.
                    noMoreData = writings == null || writings.size() < pageSize;
                    // Example: 10 rows on page 1 keep load-more on. 7 rows on page 2 set
                    // noMoreData, so the next scroll to the end only calls loadMoreEnd. Page 1
                    // replaces the list even with a null list, while a null later page adds
                    // nothing.
                    if (pageIndex == 1) {
                        adapter.setNewData(writings);
                    } else if (writings != null) {
                        adapter.addData(writings);
                    }
                }
                // Set after every successful reply; the adapter shows it only while it holds no
                // rows.
                adapter.setEmptyView(R.layout.empty_layout);
            }

            @Override
            public void onError(Throwable e) {
                // Keeps the base listener's own error handling before the paging is adjusted.
                super.onError(e);
                // Undoes the increment made by load-more, so a retry asks for the same page; a
                // failed page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Puts the footer into its failed state instead of leaving it loading.
                adapter.loadMoreFail();
            }
        };
        // Assumes a parent is logged in; a null login entity would throw on the next line but one.
        ParentLoginEntity parent = ParentsApplication.getInstance().getLoginEntity();
        // The host activity must be an RxAppCompatActivity, or this cast throws.
        PagedListRequest request = new PagedListRequest(callback, (RxAppCompatActivity) getActivity());
        request.setParams(pageSize, pageIndex, parent.getStudentId(), parent.getToken());
        // HttpManager runs the request, and the reply arrives in the callback above.
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * isLike is the state asked of the server, and position is captured to find the row again when
     * the reply comes. There is no onError override, so a failed like leaves the row as it was.
     */
    private void likeWriting(boolean isLike, final int position, String studentWritingId) {
        HttpOnNextListener<WritingLikeStudentWritingEntity> callback = new HttpOnNextListener<WritingLikeStudentWritingEntity>() {
            @Override
            public void onNext(WritingLikeStudentWritingEntity entity) {
                if (entity != null) {
                    // The row is read again at reply time and skipped if getItem gives null.
                    StudentWritingPageEntity.WritingsBean item = adapter.getItem(position);
                    if (item != null) {
                        // Both values come from the server's reply rather than from a local
                        // toggle, so the count shown matches the server.
                        item.setIsLike(entity.isIsLike());
                        item.setLikeNum(entity.getLikeNum());
                        // Redraws every row, not only the changed one.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        ParentLoginEntity parent = ParentsApplication.getInstance().getLoginEntity();
        WritingLikeRequest request = new WritingLikeRequest(callback, (RxAppCompatActivity) getActivity());
        request.setParams(studentWritingId, isLike, parent.getStudentId(), parent.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }
}
