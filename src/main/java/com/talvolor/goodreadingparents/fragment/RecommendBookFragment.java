/*
 * Shows one grade's recommended books as a pull-to-refresh list that loads 20 books per page.
 * onRefresh resets page to 1 and calls loadBooks, which reads the type, recommend and teacher
 * filters from the host RecommendBookActivity and sends them with grade, page size, page and the
 * login's student id and token. booksCallback replaces the list for page 1 and appends to it for
 * later pages, and it sets noMoreData when a page comes back short. The load-more listener uses
 * that flag either to stop or to advance the page. On error the page counter steps back, so the
 * next load retries the same page.
 */
package com.talvolor.goodreadingparents.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.talvolor.goodreadingparents.activity.home.BookDetailActivity;
import com.talvolor.goodreadingparents.activity.read.RecommendBookActivity;
import com.talvolor.goodreadingparents.adapter.RecommendBookAdapter;
import com.talvolor.goodreadingparents.request.RecommendRequest;
import com.talvolor.goodreadingparents.base.BaseFragment;
import com.talvolor.goodreadingparents.entity.BookListListBooksEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.decoration.EdgeSpacingDecoration;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

public class RecommendBookFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.srlRecommend)
    SwipeRefreshLayout srlRecommend;

    private RecommendBookAdapter adapter;

    private int grade;
    private int pageSize;
    private int page;
    private boolean noMoreData;

    /**
     * The grade is passed in the arguments bundle under "grade", which initView reads back; a
     * fragment created without this factory has no arguments to read.
     */
    public static RecommendBookFragment newInstance(int grade)
    {
        RecommendBookFragment fragment = new RecommendBookFragment();
        Bundle args = new Bundle();
        args.putInt("grade", grade);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_recommend_book, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView()
    {
        grade = getArguments().getInt("grade");
        page = 1;
        pageSize = 20;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        rvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        adapter = new RecommendBookAdapter(R.layout.item_recommend_book, null);
        adapter.bindToRecyclerView(rvRecommend);
        rvRecommend.addItemDecoration(new EdgeSpacingDecoration(DimenUtils.dpToPx(10.0F), RecyclerView.VERTICAL, EdgeSpacingDecoration.BOTH));

        srlRecommend.setOnRefreshListener(this);
        // Posting defers the first load until the view is attached, then shows the refresh spinner
        // while page 1 is fetched.
        srlRecommend.post(new Runnable()
        {
            @Override
            public void run()
            {
                srlRecommend.setRefreshing(true);
                onRefresh();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                // After a short page has arrived, the footer switches to its end state instead of
                // requesting more. Otherwise page advances before the request, for example from 1
                // to 2.
                if (noMoreData)
                {
                    adapter.loadMoreEnd();
                }
                else
                {
                    page++;

                    loadBooks();
                }
            }
        }, rvRecommend);
        // Turns off load-more while the loaded items do not fill a whole screen.
        adapter.disableLoadMoreIfNotFullPage();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                Intent intent = new Intent(context, BookDetailActivity.class);
                BookListListBooksEntity.BooksBean book = RecommendBookFragment.this.adapter.getItem(position);
                // A null item still opens BookDetailActivity, only without a bookId extra.
                if (book != null)
                {
                    intent.putExtra("bookId", book.getBookId());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener()
    {

    }

    /**
     * 加载数据
     */
    public void loadBooks()
    {
        // context is cast to RecommendBookActivity to read the filters, so only that activity can
        // host this fragment.
        RecommendBookActivity activity = (RecommendBookActivity) context;
        RecommendRequest request = new RecommendRequest(booksCallback, ((RxAppCompatActivity) context));
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        request.setParams(activity.getTypeFilter(), activity.getRecommendFilter(), activity.getTeacherFilter(),
                grade, pageSize, page, loginEntity.getStudentId(), loginEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * 请求任务回调
     */
    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener booksCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<BookListListBooksEntity>()
    {
        @Override
        public void onNext(BookListListBooksEntity entity)
        {
            // Stops the spinner and completes the load-more footer first, for both refresh and
            // paging responses.
            if (srlRecommend.isRefreshing())
            {
                srlRecommend.setRefreshing(false);
            }
            adapter.loadMoreComplete();
            if (entity != null)
            {
                List<BookListListBooksEntity.BooksBean> books = entity.getBooks();
                // A page with fewer than pageSize items is treated as the last one: if 20 are
                // requested and 7 come back, noMoreData is set, while exactly 20 leaves more to
                // load.
                if (books == null || books.size() < pageSize)
                {
                    noMoreData = true;
                }
                else
                {
                    noMoreData = false;
                }

                // Page 1 replaces the list, even when books is null; later pages append only
                // non-null lists.
                if (page == 1)
                {
                    adapter.setNewData(books);
                }
                else if (books != null)
                {
                    adapter.addData(books);
                }
            }
        }

        @Override
        public void onError(Throwable throwable)
        {
            super.onError(throwable);
            if (srlRecommend.isRefreshing())
            {
                srlRecommend.setRefreshing(false);
            }
            adapter.loadMoreFail();
            // Undoes the increment made before a failed load-more. For example, if page 3 fails,
            // page goes back to 2, so the next scroll asks for page 3 again; page 1 is left
            // unchanged.
            if (page > 1)
            {
                page--;
            }
        }
    };

    /**
     * Sets the page that the next loadBooks call sends, without starting a load; onRefresh resets
     * it to 1.
     */
    public void setPage(int page)
    {
        this.page = page;
    }

    @Override
    public void onRefresh()
    {
        // Pull-to-refresh and the first posted load both start over from page 1, which makes
        // booksCallback replace the list rather than append to it.
        page = 1;
        loadBooks();
    }
}
