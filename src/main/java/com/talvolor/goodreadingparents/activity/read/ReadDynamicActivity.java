/*
 * Shows one student's reading records as a paged list, with pull-to-refresh and load-more.
 * initData builds the adapter and its header, then posts the first load. loadData sends a
 * StudentPageListRequest for the current page, and dataCallback either replaces the list (page 1)
 * or appends to it. The callback also decides from the record count whether another page exists.
 * The load-more listener moves page forward and errors move it back. Every resume after the first
 * reloads from page 1, and taps on rows or their children open detail screens.
 */
package com.talvolor.goodreadingparents.activity.read;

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
import com.talvolor.goodreadingparents.request.StudentPageListRequest;
import com.talvolor.goodreadingparents.activity.home.BookDetailActivity;
import com.talvolor.goodreadingparents.adapter.HomeReadAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.entity.ReadingReadActivityEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

/*
* 阅读动态
* */

public class ReadDynamicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These four fields are filled by ButterKnife.bind in initData and stay null before that call.
     */
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.rvReadDynamic)
    RecyclerView rvReadDynamic;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;
    private HomeReadAdapter adapter;
    /**
     * These header views stay hidden until a non-null response arrives. The title then reads as
     * the student's name followed by 阅读动态.
     */
    private LinearLayout titleLayout;
    private TextView titleView;
    /**
     * page is 1-based and names the page that the next or in-flight request asks for. pageSize is
     * both the request size and the threshold for guessing whether more pages exist.
     */
    private int page, pageSize;
    private boolean isLastPage;
    /**
     * Skips the reload on the first resume because initData already posts the first load. Later
     * resumes, such as returning from a detail screen, refresh from page 1.
     */
    private boolean isFirstResume = true;
    /**
     * A single callback serves the initial load, pull-to-refresh and load-more, so it reads the
     * shared page field to tell them apart.
     */
    private HttpOnNextListener dataCallback = new HttpOnNextListener<ReadingReadActivityEntity>() {
        @Override
        public void onNext(ReadingReadActivityEntity data) {
            if (srlPull.isRefreshing()) {
                srlPull.setRefreshing(false);
            }
            // Clears the load-more footer's loading state so a later scroll to the bottom can
            // trigger another request.
            adapter.loadMoreComplete();
            if (data != null) {
                titleLayout.setVisibility(View.VISIBLE);
                titleView.setText(new StringBuffer()
                        .append(data.getName())
                        .append("阅读动态")
                        .toString());
                List<ParentHomeEntity.ReadingRecordsBean> readingRecords = data.getReadingRecords();
                // With pageSize 10, a page of 10 records leaves more to load and a page of 3 marks
                // the end. A full final page costs one extra request, which comes back short.
                if (readingRecords != null && readingRecords.size() >= pageSize) {
                    isLastPage = false;
                } else {
                    isLastPage = true;
                }
                // Page 1 replaces the whole list, whether it is the first load or a refresh. Later
                // pages append, and a null later page adds nothing.
                if (page == 1) {
                    adapter.setNewData(readingRecords);
                } else if (readingRecords != null) {
                    adapter.addData(readingRecords);
                }
            } else {
                // A null response hides the header but leaves the current list as it is.
                titleLayout.setVisibility(View.GONE);
            }

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlPull.isRefreshing()) {
                srlPull.setRefreshing(false);
            }
            // Marks the load-more footer as failed. page steps back so a retry asks for the same page.
            if (page > 1) {
                // Example: the page-3 request fails, so page drops to 2, and the next load-more
                // raises it to 3 again.
                page -= 1;
            }
            adapter.loadMoreFail();
        }
    };

    @Override
    protected void initView() {
        page = 1;
        pageSize = 10;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the bound views cannot be found.
        setContentView(R.layout.act_read_dynamic);
        ButterKnife.bind(this);
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText(R.string.read_dynamic);
        //下拉刷新
        srlPull.setOnRefreshListener(this);
        // Posting runs this after layout, so the spinner is visible. Calling setRefreshing(true)
        // in code does not invoke onRefresh, so loadData is called directly. It also runs after
        // the adapter and header below exist, which the callback needs.
        srlPull.post(new Runnable() {
            @Override
            public void run() {
                srlPull.setRefreshing(true);
                loadData();
            }
        });

        rvReadDynamic.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new HomeReadAdapter(R.layout.item_home_read, null);
        rvReadDynamic.setAdapter(adapter);

        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isLastPage) {
                    adapter.loadMoreEnd();
                } else {
                    // page is incremented before the request goes out, and onError undoes this if
                    // the request fails.
                    page += 1;
                    loadData();
                }
            }
        }, rvReadDynamic);
        adapter.disableLoadMoreIfNotFullPage();

        //子控件点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer field is named explicitly because the listener parameter shadows it.
                ParentHomeEntity.ReadingRecordsBean recordsBean = ReadDynamicActivity.this.adapter.getItem(position);
                if (recordsBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ivBookIcon:
                        String bookId = recordsBean.getBookId();
                        // Opens book detail only when the record has a book id, and passes the
                        // record's myBookId along with it.
                        if (bookId != null) {
                            Intent intent = new Intent(activity, BookDetailActivity.class);
                            intent.putExtra("bookId", bookId);
                            intent.putExtra("myBookId", recordsBean.getMyBookId());
                            activity.startActivity(intent);
                        }
                        break;
                    case R.id.btnConfirm:
                        String readingRecordId = recordsBean.getReadingRecordId();
                        if (readingRecordId != null) {
                            Intent intent = new Intent(activity, ReadRecordActivity.class);
                            intent.putExtra("readingRecordId", readingRecordId);
                            activity.startActivity(intent);
                        }
                        break;
                }
            }
        });
        //item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParentHomeEntity.ReadingRecordsBean item = ReadDynamicActivity.this.adapter.getItem(position);
                // Opens the reading-record screen for the tapped row.
                String readingRecordId = item.getReadingRecordId();
                Intent intent = new Intent(activity, ReadRecordActivity.class);
                intent.putExtra("readingRecordId", readingRecordId);
                activity.startActivity(intent);
            }
        });
        //添加头布局
        View headView = LayoutInflater.from(activity).inflate(R.layout.comm_head_layout, null);
        // The header must be added before its child views are looked up. Its title row starts
        // hidden.
        adapter.addHeaderView(headView);
        titleLayout = (LinearLayout) headView.findViewById(R.id.llTitle);
        titleLayout.setVisibility(View.GONE);
        titleView = (TextView) headView.findViewById(R.id.tvTitle);
        TextView tvMore = (TextView) headView.findViewById(R.id.tvMore);
        tvMore.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            onRefresh();
        }
    }

    private void loadData() {
        // Each call builds a new request from the current page, pageSize, and the logged-in
        // student id and token. The result arrives in dataCallback.
        StudentPageListRequest request = new StudentPageListRequest(dataCallback, ReadDynamicActivity.this);
        request.setParams(pageSize, page, ParentsApplication.getInstance().getLoginInfo().getStudentId(),
                ParentsApplication.getInstance().getLoginInfo().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    @Override
    public void onRefresh() {
        // Called by a swipe or by a later resume. Resetting page to 1 makes the response replace
        // the list.
        page = 1;
        loadData();
    }
}
