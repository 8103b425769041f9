/*
 * Lists ranked books in a vertical list with pull-to-refresh and paged load-more, and opens the
 * detail screen when a book's clickable child view is tapped. initView sets the paging defaults,
 * and initData wires the listeners and posts the first refresh. requestRanks sends a
 * KeywordPageRequest for the current pageNum with the logged-in student's id and token.
 * rankCallback replaces the list for page 1 or appends later pages. Unlike the catalog grid,
 * results are not padded, so isLastPage depends only on the raw page size.
 */
package com.talvolor.goodreadingparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.KeywordPageRequest;
import com.talvolor.goodreadingparents.activity.home.BookDetailActivity;
import com.talvolor.goodreadingparents.adapter.LibraryRankAdapter;
import com.talvolor.goodreadingparents.base.BaseFragment;
import com.talvolor.goodreadingparents.entity.LibraryListRankEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.decoration.EdgeSpacingDecoration;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

public class LibraryRankFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    public static final String TAG = LibraryRankFragment.class.getSimpleName();

    @BindView(R.id.srlRankBookPull)
    SwipeRefreshLayout srlRankBookPull;
    @BindView(R.id.rvRankBook)
    RecyclerView rvRankBook;

    private LibraryRankAdapter adapter;

    private int pageNum;
    private int pageSize;
    /**
     * True once a response brings fewer than pageSize items or no list at all; the load-more
     * listener then ends loading instead of sending a request.
     */
    private boolean isLastPage;


    private String classMateId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_library_rank, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView()
    {
        pageNum = 1;
        pageSize = 20;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        srlRankBookPull.setOnRefreshListener(this);
        // Posted so the spinner and the first request run after initData returns, when the adapter
        // created below is already bound.
        srlRankBookPull.post(new Runnable()
        {
            @Override
            public void run()
            {
                srlRankBookPull.setRefreshing(true);
                onRefresh();
            }
        });

        rvRankBook.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvRankBook.addItemDecoration(new EdgeSpacingDecoration(DimenUtils.dpToPx(10.0F), LinearLayoutManager.VERTICAL, EdgeSpacingDecoration.START));

        adapter = new LibraryRankAdapter(R.layout.item_library_rank, null);
        adapter.bindToRecyclerView(rvRankBook);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                if(isLastPage)
                {
                    adapter.loadMoreEnd();
                }
                else
                {
                    // Advances before the request is sent; onError in rankCallback steps it back
                    // if the page fails.
                    pageNum++;
                    requestRanks();
                }
            }
        }, rvRankBook);

        // Fires for child views that the adapter registers as clickable, not for taps anywhere on
        // the row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The outer adapter field is named explicitly because the callback's own adapter
                // parameter shadows it.
                LibraryListRankEntity.BooksBean book = LibraryRankFragment.this.adapter.getItem(position);
                if(book != null)
                {
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("bookId", book.getBookId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initListener()
    {

    }

    private void requestRanks()
    {
        KeywordPageRequest rankRequest = new KeywordPageRequest(rankCallback, (RxAppCompatActivity) context);
        ParentLoginEntity userEntity = ParentsApplication.getInstance().getLoginEntity();
        // Reads the login entity each time a request is sent, so every page uses the current
        // student id and token.
        rankRequest.setParams(classMateId, pageSize, pageNum, userEntity.getStudentId(), userEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(rankRequest);
    }

    @Override
    public void onRefresh()
    {
        // Restarting at page 1 makes rankCallback replace the list rather than append to it.
        pageNum = 1;
        requestRanks();
    }

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener rankCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<LibraryListRankEntity>()
    {
        @Override
        public void onNext(LibraryListRankEntity entity)
        {
            if(srlRankBookPull.isRefreshing())
            {
                srlRankBookPull.setRefreshing(false);
            }
            adapter.loadMoreComplete();

            if(entity != null)
            {
                List<LibraryListRankEntity.BooksBean> bookList = entity.getBooks();
                // Example with pageSize 20: a page of 20 keeps loading enabled, while a page of 7
                // or a null list marks the end.
                if(bookList != null && bookList.size() >= pageSize)
                {
                    isLastPage = false;
                }
                else
                {
                    isLastPage = true;
                }

                // Page 1 replaces the list even when bookList is null; later pages are appended
                // only when the list is non-null.
                if(pageNum == 1)
                {
                    adapter.setNewData(bookList);
                }
                else if(bookList != null)
                {
                    adapter.addData(bookList);
                }
            }
            adapter.setEmptyView(R.layout.empty_layout);// 没有数据时显示
        }

        @Override
        public void onError(Throwable e)
        {
            super.onError(e);
            if(srlRankBookPull.isRefreshing())
            {
                srlRankBookPull.setRefreshing(false);
            }
            adapter.loadMoreFail();
            // Rolls back the load-more increment so a retry asks for the same page; for example, a
            // failed page 2 returns pageNum to 1 and the next load-more asks for page 2 again.
            if(pageNum > 1)
            {
                pageNum--;
            }
        }
    };
}
