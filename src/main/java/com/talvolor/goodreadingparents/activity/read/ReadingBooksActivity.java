/*
 * Shows a paged three-column grid of the student's books from ReadingReadingBooksEntity, with
 * pull-to-refresh and load-more. initRecycler posts a runnable that starts the spinner and calls
 * onRefresh, and onRefresh, like every load, goes through requestData. requestData sends page,
 * pageSize, the student id and the token, and the callback replaces or extends the adapter's data.
 * page, lastPage and the adapter are shared state: a refresh resets page, a load-more advances it
 * unless lastPage is set, and a failure on a later page steps it back. Short final rows are padded
 * with "empty" placeholders that item clicks skip.
 */
package com.talvolor.goodreadingparents.activity.read;

import android.content.Intent;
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
import com.talvolor.goodreadingparents.request.ReadingNoteListRequest;
import com.talvolor.goodreadingparents.activity.home.BookDetailActivity;
import com.talvolor.goodreadingparents.adapter.HomeReadingAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.ReadingReadingBooksEntity;
import com.talvolor.goodreadingparents.entity.ReadingSharedReadingEntity;
import com.talvolor.goodreadingparents.utils.decoration.PaddingDecoration;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

public class ReadingBooksActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.srlReadingPull)
    SwipeRefreshLayout srlReadingPull;
    @BindView(R.id.rvReadingBooks)
    RecyclerView rvReadingBooks;

    private String studentName;

    /**
     * Package-private, unlike the other fields. It holds real books plus placeholders and is used
     * by the callback, the load-more listener and the click listener.
     */
    HomeReadingAdapter adapter;

    /**
     * Page size sent to the server, 15. As a multiple of 3, a full page of 15 leaves remainder 0
     * and is not padded.
     */
    private int pageSize;
    /**
     * One-based page number. It is reset by onRefresh, raised by load-more and lowered again by
     * onError when above 1.
     */
    private int page;

    /**
     * Becomes true when a response held fewer than pageSize books, after which load-more calls
     * loadMoreEnd instead of requesting.
     */
    private boolean lastPage;
    @Override
    protected void initView() {
        pageSize=15;
        page=1;
        studentName=getIntent().getStringExtra("studentName");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_reading_books);
        ButterKnife.bind(this);
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText(R.string.reading_book);
        initRecycler();
    }

    private void initRecycler() {
        srlReadingPull.setOnRefreshListener(this);
        // Posted, so the spinner and first load run on the UI thread after initData returns. The
        // spinner starts before the request.
        srlReadingPull.post(new Runnable() {
            @Override
            public void run() {
                srlReadingPull.setRefreshing(true);
                onRefresh();
            }
        });
        // The three columns must agree with the modulus 3 in the callback's padding step.
        rvReadingBooks.setLayoutManager(new GridLayoutManager(activity, 3));
        rvReadingBooks.addItemDecoration(new PaddingDecoration(DimenUtils.dpToPx(10.0F),DimenUtils.dpToPx(10.0F),0,0));
        adapter = new HomeReadingAdapter(R.layout.item_home_book, null);
        adapter.bindToRecyclerView(rvReadingBooks);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (lastPage){
                    adapter.loadMoreEnd();
                }else{
                    // page is raised before the request, and onError undoes this on failure so the
                    // same page is retried next time.
                    page += 1;
                    requestData();
                }
            }
        }, rvReadingBooks);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReadingSharedReadingEntity.ReadingBooksBean book = ReadingBooksActivity.this.adapter.getItem(position);
                if (book!=null){
                    String bookId=book.getBookId();
                    // Padded placeholders have the id "empty" and are ignored; a real book passes
                    // both bookId and myBookId on to the detail screen.
                    if (bookId!=null&&!bookId.equals("empty")){
                        Intent it=new Intent(activity,BookDetailActivity.class);
                        it.putExtra("bookId",bookId);
                        it.putExtra("myBookId",book.getMyBookId());
                        startActivity(it);
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }
    private void requestData(){
        // A fresh request object is built per call, and its result arrives in callback.
        ReadingNoteListRequest request=new ReadingNoteListRequest(callback,this);
        ParentLoginEntity login=ParentsApplication.getInstance().getLoginEntity();

        request.setValues(pageSize,page,login.getStudentId(),login.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }
    private HttpOnNextListener<ReadingReadingBooksEntity> callback=new HttpOnNextListener<ReadingReadingBooksEntity>() {
        @Override
        public void onNext(ReadingReadingBooksEntity entity) {
            if (srlReadingPull.isRefreshing()) {
                srlReadingPull.setRefreshing(false);
            }
            // Completing load-more before the null check keeps the footer from spinning forever
            // when the entity is null.
            adapter.loadMoreComplete();
            if (entity!=null){
                List<ReadingSharedReadingEntity.ReadingBooksBean> list = entity.getReadingBooks();
                int books = list == null ? 0 : list.size();
                if (list!=null&&list.size()!=0){
                    // pad the last grid row with placeholder books
                    int temp=list.size()%3;
                    // Example: 10 books gives temp 1, so 2 placeholders are added and 12 items
                    // fill four rows. books is still 10, below 15, so this is the last page.
                    if (temp!=0){
                        int len=3-temp;
                        for (int i=0;i<len;i++){
                            ReadingSharedReadingEntity.ReadingBooksBean tempBook=new ReadingSharedReadingEntity.ReadingBooksBean();
                            tempBook.setBookId("empty");
                            list.add(tempBook);
                        }
                    }
                }
                // A null list, or one shorter than pageSize (counted before the padding), marks the last page.
                if (books>=pageSize){
                    lastPage=false;
                }else{
                    lastPage=true;
                }
                // The first page replaces the data, even with a null list, so a refresh clears old
                // rows. Other pages are appended only when a list is present.
                if (page==1){
                    adapter.setNewData(list);
                }else if (list!=null){
                    adapter.addData(list);
                }
            }
            // Applied after every response, including a null entity, so an empty grid shows the
            // empty layout.
            adapter.setEmptyView(R.layout.empty_layout);

        }
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlReadingPull.isRefreshing()) {
                srlReadingPull.setRefreshing(false);
            }
            // Example: loading page 2 fails, page returns to 1, and the next load-more requests
            // page 2 again. A failure on page 1 leaves page at 1.
            adapter.loadMoreFail();
            if (page>1){
                page -= 1;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Also called from the posted startup runnable, so the first load follows the same path as
        // a pull. Page 1 makes the callback replace the grid.
        page=1;
        requestData();
    }
}
