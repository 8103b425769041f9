/*
 * Shows one catalog's books as a four-column grid with pull-to-refresh and paged load-more.
 * newInstance stores type, classMateId and tagId in the arguments, and initView reads them back
 * and sets the paging defaults. initData wires the refresh, load-more and click listeners and then
 * posts the first refresh. Every request goes through requestBooks with the current pageNum.
 * booksCallback either replaces the list for page 1 or appends later pages, and it sets isLastPage
 * to stop further loads. onError rolls pageNum back so that a failed page is requested again.
 */
package com.talvolor.goodreadingparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.PageQueryRequest;
import com.talvolor.goodreadingparents.activity.home.BookDetailActivity;
import com.talvolor.goodreadingparents.adapter.LibraryBookAdapter;
import com.talvolor.goodreadingparents.base.BaseFragment;
import com.talvolor.goodreadingparents.entity.LibraryListBooksEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.decoration.GridSpacingDecoration;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

public class LibraryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.srlLibraryPull)
    SwipeRefreshLayout srlLibraryPull;
    @BindView(R.id.rvLibrary)
    RecyclerView rvLibrary;

    private LibraryBookAdapter adapter;

    private int pageSize;
    private int pageNum;
    /**
     * Set by each successful response; it is true when the returned list, after padding, holds
     * fewer than pageSize items, and it makes the next load-more end instead of sending a request.
     */
    private boolean isLastPage;
    private String keyword;

    private int type;
    private String classMateId;
    private String tagId;

    /**
     * The arguments are the only way these values reach the fragment; initView reads them back by
     * the same keys, so a fragment built with the plain constructor keeps type 0 and null ids.
     */
    public static LibraryFragment newInstance(int type, String classMateId, String tagId)
    {
        LibraryFragment libraryFragment = new LibraryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("classMateId", classMateId);
        bundle.putString("tagId", tagId);
        libraryFragment.setArguments(bundle);
        return libraryFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_library, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView()
    {
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            type = bundle.getInt("type");
            classMateId = bundle.getString("classMateId");
            tagId = bundle.getString("tagId");
        }

        // Twenty items per page; this is also the threshold that decides whether another page may
        // exist.
        pageSize = 20;
        pageNum = 1;
        keyword = "";
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        srlLibraryPull.setOnRefreshListener(this);
        // Posted to the view's queue so the spinner and the first request start after initData
        // returns, by which time the adapter created below exists for booksCallback to use.
        srlLibraryPull.post(new Runnable()
        {
            @Override
            public void run()
            {
                srlLibraryPull.setRefreshing(true);
                onRefresh();
            }
        });

        rvLibrary.setLayoutManager(new GridLayoutManager(context, 4));
        rvLibrary.addItemDecoration(new GridSpacingDecoration(4, 0, 0, DimenUtils.dpToPx(7.0F), DimenUtils.dpToPx(7.0F)));

        adapter = new LibraryBookAdapter(R.layout.item_library_book, null);
        adapter.bindToRecyclerView(rvLibrary);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                // After a short response the adapter is told there is no more data, and no request
                // is sent.
                if(isLastPage)
                {
                    adapter.loadMoreEnd();
                }
                else
                {
                    pageNum++;
                    requestBooks();
                }
            }
        }, rvLibrary);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                LibraryListBooksEntity.BooksBean book = adapter.getItem(i);
                // Placeholder cells added to fill the last grid row carry the id empty and must
                // not open a detail screen.
                if(book != null && !book.getBookId().equals("empty")) {

                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("bookId", book.getBookId());
                    // Only type 1 passes unShelveType 0; other types open the detail screen
                    // without that extra.
                    if(type == 1){
                        intent.putExtra("unShelveType",0);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initListener()
    {

    }

    private void requestBooks()
    {
        PageQueryRequest request = new PageQueryRequest(booksCallback, (RxAppCompatActivity) context);
        ParentLoginEntity userEntity = ParentsApplication.getInstance().getLoginEntity();
        request.setParams(type, classMateId, tagId, pageSize, pageNum, keyword, userEntity.getStudentId(), userEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    @Override
    public void onRefresh()
    {
        // Both pull-to-refresh and the first load restart at page 1, which makes booksCallback
        // replace the list rather than append to it.
        pageNum = 1;
        requestBooks();
    }

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener booksCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<LibraryListBooksEntity>()
    {
        @Override
        public void onNext(LibraryListBooksEntity entity)
        {
            if(srlLibraryPull.isRefreshing())
            {
                srlLibraryPull.setRefreshing(false);
            }
            // Ends the load-more state even when the entity is null, so the adapter can ask for
            // more again.
            adapter.loadMoreComplete();

            if(entity != null)
            {
                List<LibraryListBooksEntity.BooksBean> bookList = entity.getBooks();
                // pad the last row of the 4-column grid with placeholder items
                if(bookList != null && bookList.size() != 0 ) {
                    // Example: 13 books leave remainder 1, so 3 placeholders are added to reach
                    // 16; 12 books leave remainder 0 and get no placeholders.
                    int remainder = bookList.size() % 4;
                    if(remainder != 0) {
                        int len = 4 - remainder;
                        for(int i = 0; i < len; i++) {
                            LibraryListBooksEntity.BooksBean item = new LibraryListBooksEntity.BooksBean();
                            item.setBookId("empty");
                            bookList.add(item);
                        }
                    }
                }
                if(bookList != null && bookList.size() >= pageSize)
                {
                    isLastPage = false;
                }
                else
                {
                    isLastPage = true;
                }

                // Page 1 replaces the whole list, even with null, which clears earlier pages;
                // later pages are appended only when the list is non-null.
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
            if(srlLibraryPull.isRefreshing())
            {
                srlLibraryPull.setRefreshing(false);
            }
            adapter.loadMoreFail();
            // Undoes the increment made by the load-more listener. For example, a failed page 3
            // sets pageNum back to 2, so the next load-more asks for page 3 again; a failed page 1
            // stays at 1.
            if(pageNum > 1)
            {
                pageNum--;
            }
        }
    };
}
