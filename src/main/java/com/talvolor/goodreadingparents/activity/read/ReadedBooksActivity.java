/*
 * Shows the logged-in student's read books in a three-column grid, loaded one page at a time from
 * the server. initRecycler wires pull-to-refresh, load-more and item clicks, and posts the first
 * request. requestData sends the current page and pageSize with the student id and token, and the
 * callback fills or extends the adapter. The page number, the lastPage flag and the adapter are
 * shared by these paths: a refresh resets page to 1, a load-more advances it unless lastPage is
 * set, and a failed load-more steps it back. Short last rows are padded with placeholder books
 * whose id is "empty", and clicks on those are ignored.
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
import com.talvolor.goodreadingparents.request.ReadingRecordListRequest;
import com.talvolor.goodreadingparents.activity.home.BookDetailActivity;
import com.talvolor.goodreadingparents.adapter.HomeReadedBookAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.ReadingReadBooksEntity;
import com.talvolor.goodreadingparents.utils.decoration.PaddingDecoration;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

public class ReadedBooksActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCentertitle;
    @BindView(R.id.srlReadBooksPull)
    SwipeRefreshLayout srlReadBooksPull;
    @BindView(R.id.rvReadedBooks)
    RecyclerView rvReadedBooks;

    /**
     * Holds the displayed books, placeholders included; shared by the callback, the load-more
     * listener and the click listener.
     */
    private HomeReadedBookAdapter adapter;

    private String studentName;

    /**
     * One-based page number sent with each request. onRefresh resets it to 1, load-more raises it,
     * and onError lowers it again after a failed load-more.
     */
    private int page;
    /**
     * Page size sent to the server, 12. It is a multiple of 3, so a full page of 12 leaves
     * remainder 0 and gets no placeholders.
     */
    private int pageSize;

    /**
     * Set by the callback to true when a response held fewer than pageSize books; the next
     * load-more then ends the list instead of requesting.
     */
    private boolean lastPage;
    @Override
    protected void initView() {
        page=1;
        pageSize=12;
        studentName=getIntent().getStringExtra("studentName");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_readed_books);
        ButterKnife.bind(this);
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCentertitle.setText(R.string.readed_book);
        initRecycler();
    }

    private void initRecycler() {
        srlReadBooksPull.setOnRefreshListener(this);
        // The three columns here must match the modulus 3 used when padding the response list, or
        // placeholders would not line up with the row ends.
        rvReadedBooks.setLayoutManager(new GridLayoutManager(activity, 3));
        rvReadedBooks.addItemDecoration(new PaddingDecoration(DimenUtils.dpToPx(18.0F), 0, 0, 0));
        adapter = new HomeReadedBookAdapter(R.layout.item_readed_books, null,1);
        adapter.bindToRecyclerView(rvReadedBooks);
        adapter.disableLoadMoreIfNotFullPage();
        // Posted, so the first request and the spinner run on the UI thread after initData
        // returns.
        srlReadBooksPull.post(new Runnable() {
            @Override
            public void run() {
                requestData();
                srlReadBooksPull.setRefreshing(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (lastPage){
                    adapter.loadMoreEnd();
                }else{
                    // page advances before the request is sent, which is why onError has to step
                    // it back if the request fails.
                    page += 1;
                    requestData();
                }
            }
        }, rvReadedBooks);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParentHomeEntity.RecommendBooksBean book = ReadedBooksActivity.this.adapter.getItem(position);
                if (book!=null){
                    String bookId=book.getBookId();
                    // Placeholders padded into the last row carry the id "empty" and open nothing;
                    // real books pass both ids on to the detail screen.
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
        // A new request object is built on each call, and the response comes back through
        // callback.
        ReadingRecordListRequest request=new ReadingRecordListRequest(callback,this);
        ParentLoginEntity user=ParentsApplication.getInstance().getLoginEntity();

        request.setValues(pageSize,page,user.getStudentId(),user.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }
    private HttpOnNextListener<ReadingReadBooksEntity> callback=new HttpOnNextListener<ReadingReadBooksEntity>() {
        @Override
        public void onNext(ReadingReadBooksEntity entity) {
            if (srlReadBooksPull.isRefreshing()) {
                srlReadBooksPull.setRefreshing(false);
            }
            // Load-more is marked complete before the entity is checked, so the footer stops
            // spinning even when the entity is null.
            adapter.loadMoreComplete();
            if (entity!=null){
                List<ParentHomeEntity.RecommendBooksBean> list = entity.getReadBooks();
                int books = list == null ? 0 : list.size();
                if (list!=null&&list.size()!=0){
                    // pad the last grid row with placeholder books
                    int temp=list.size()%3;
                    // Example: 7 books gives temp 1, so len is 2 placeholders and 9 items fill
                    // three rows exactly.
                    if (temp!=0){
                        int len=3-temp;
                        for (int i=0;i<len;i++){
                            ParentHomeEntity.RecommendBooksBean tempBook=new ParentHomeEntity.RecommendBooksBean();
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
                // Page 1 replaces the adapter's data, even with a null list, so a refresh drops
                // old rows. Later pages are appended only when a list came back.
                if (page==1){
                    adapter.setNewData(list);
                }else if (list!=null){
                    adapter.addData(list);
                }
            }

            // Set after every response, including a null entity; the adapter shows this layout
            // when it has no items.
            adapter.setEmptyView(R.layout.empty_layout);

        }
        @Override
        public void onError(Throwable e) {
            // Example: a load-more for page 3 fails, page drops back to 2, and the next load-more
            // asks for page 3 again. Page 1 is never lowered.
            super.onError(e);
            if (srlReadBooksPull.isRefreshing()) {
                srlReadBooksPull.setRefreshing(false);
            }
            adapter.loadMoreFail();
            if (page>1){
                page -= 1;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the callback replace the grid rather than append to it.
        // lastPage is left for the response to set.
        page=1;
        requestData();
    }
}
