/*
 * Shows the class activity feed as a sectioned list that loads one page per request, keyed by a
 * day cursor. The first automatic refresh or a pull resets nextDay to today and calls
 * loadReadingRecords. Scrolling to the end fires the adapter's load-more listener, which requests
 * the page at the current cursor unless the last response was empty. readingCallback flattens each
 * response into one header row per day followed by that day's activity rows, replaces the list for
 * today's page or appends otherwise, then stores the next cursor. The loadingMore and
 * refreshPending flags hold a refresh back while a load-more request is pending.
 */
package com.talvolor.goodreadingparents.activity.classhome;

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
import com.talvolor.goodreadingparents.request.ReadingStatisticsRequest;
import com.talvolor.goodreadingparents.adapter.ClassDynamicListAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.ReadingListReadingRecordEntity;
import com.talvolor.goodreadingparents.entity.ReadingListReadingRecordEntity.ReadingsBean;
import com.talvolor.goodreadingparents.entity.ReadingListReadingRecordEntity.ReadingsBean.SectionReadingRecordBean;
import com.talvolor.goodreadingparents.utils.DateUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 班级动态页面
 **/

public class ClassDynamicListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.srlClassDynamic)
    SwipeRefreshLayout srlClassDynamic;
    @BindView(R.id.rvClassDynamic)
    RecyclerView rvClassDynamic;

    /**
     * Holds the flattened rows: day headers and activity rows, built as SectionReadingRecordBean
     * objects in readingCallback.
     */
    private ClassDynamicListAdapter adapter;
    /**
     * Date cursor sent with each request; onRefresh sets it to today's formatted date and each
     * successful response replaces it with entity.getNextDay(), so it equals today only for the
     * first page.
     */
    private String nextDay;
    /**
     * Set when a response carried no days; while set, a load-more request ends the list without a
     * network call, and the next non-empty response clears it.
     */
    private boolean noMoreData;
    /**
     * True while a load-more request is pending.
     */
    private boolean loadingMore;
    /**
     * Set when a refresh is asked for while a load-more request is pending. The refresh request
     * is sent once that older page returns, and the older page is dropped.
     */
    private boolean refreshPending;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_class_dynamic_list);
        ButterKnife.bind(this);

        initTitleBar();
        initRecyclerView();

    }

    private void initTitleBar() {
        //返回
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //标题
        tvCenterTitle.setText(R.string.class_dynamic);

    }

    private void initRecyclerView() {

        srlClassDynamic.setOnRefreshListener(this);
        // Posted so the spinner is shown once the layout is attached; setRefreshing(true) called
        // from code does not notify the listener, so onRefresh is called by hand to send the first
        // request.
        srlClassDynamic.post(new Runnable() {
            @Override
            public void run() {
                srlClassDynamic.setRefreshing(true);
                onRefresh();
            }
        });
        rvClassDynamic.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));


        // The two layouts are for activity rows and day header rows; the list starts with no data
        // until the first response.
        adapter = new ClassDynamicListAdapter(R.layout.item_home_class_dynamic,R.layout.item_class_dynamic_head,null);
        adapter.bindToRecyclerView(rvClassDynamic);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (noMoreData){
                    adapter.loadMoreEnd();
                }else {
                    // Marked before sending so a refresh asked for during this request waits for
                    // it to return.
                    loadingMore = true;
                    loadReadingRecords();
                }
            }
        },rvClassDynamic);
    }



    @Override
    protected void initListener() {

    }

    /**
     * Sends one page request for the current nextDay using the logged-in student's id and token;
     * the login entity must already be set, since it is read without a null check.
     */
    private void loadReadingRecords(){
        ReadingStatisticsRequest request = new ReadingStatisticsRequest(readingCallback,this);
        ParentLoginEntity parentInfoEntity = ParentsApplication.getInstance().getLoginEntity();
        request.setValues(nextDay,parentInfoEntity.getStudentId(),parentInfoEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private HttpOnNextListener<ReadingListReadingRecordEntity> readingCallback = new HttpOnNextListener<ReadingListReadingRecordEntity>() {
        @Override
        public void onNext(ReadingListReadingRecordEntity entity) {
            // Cleared first so that every return path, including the dropped-page path, ends the
            // pending load-more state.
            loadingMore = false;
            if (refreshPending){
                // An older page that returns after a refresh was asked for is dropped, and the
                // refresh request is sent now.
                refreshPending = false;
                loadReadingRecords();
                return;
            }
            if (srlClassDynamic.isRefreshing()){
                srlClassDynamic.setRefreshing(false);
            }
            adapter.loadMoreComplete();
            if (entity != null){
                List<ReadingsBean> readingsBean = entity.getReadings();
                List<SectionReadingRecordBean> recordBeanList = new ArrayList<>();
                // A page of two days, the first with three activities and the second with none,
                // yields five rows: header, three activity rows, header.
                if (readingsBean != null && readingsBean.size() != 0){
                    noMoreData = false;
                    for (int i = 0; i< readingsBean.size() ; i++){
                        ReadingsBean readingBean = readingsBean.get(i);
                        SectionReadingRecordBean sectionHeader = new SectionReadingRecordBean(true, readingBean.getDayName());
                        recordBeanList.add(sectionHeader);

                        List<ReadingsBean.ActivitiesBean> activitiesBeenList = readingBean.getActivities();
                        if (activitiesBeenList != null && activitiesBeenList.size() != 0){
                            for (int j = 0; j < activitiesBeenList.size() ; j++){
                                ReadingsBean.ActivitiesBean activitiesBean = activitiesBeenList.get(j);
                                SectionReadingRecordBean sectionReadingRecordBean = new SectionReadingRecordBean(activitiesBean);
                                recordBeanList.add(sectionReadingRecordBean);
                            }
                        }
                    }
                    if (DateUtils.isToday(nextDay)){
                        adapter.setNewData(recordBeanList);
                    }else {
                        adapter.addData(recordBeanList);
                    }

                }else {
                    // An empty page ends further loading; if it was today's page the old rows are
                    // cleared, otherwise the rows already shown stay.
                    noMoreData = true;
                    if (DateUtils.isToday(nextDay)){
                        adapter.setNewData(null);
                    }
                }
                // The cursor advances even after an empty page, so a later refresh is the only way
                // to return to today.
                nextDay = entity.getNextDay();

            }
            // Set after each successful response, so the empty layout appears whenever the list
            // holds no rows.
            adapter.setEmptyView(R.layout.empty_layout);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            loadingMore = false;
            if (refreshPending){
                refreshPending = false;
                loadReadingRecords();
                return;
            }
            if (srlClassDynamic.isRefreshing()){
                srlClassDynamic.setRefreshing(false);
            }
            // nextDay is left unchanged on failure, so retrying the load-more asks for the same
            // page again.
            adapter.loadMoreFail();

        }
    };

    @Override
    public void onRefresh() {
        // The cursor is reset before the loadingMore check, which is why an older page arriving
        // later must be dropped rather than shown.
        nextDay = DateUtils.formatDate(new Date());
        if (loadingMore){
            // The pending older page would be read against today's cursor, so the refresh
            // request waits until that page returns.
            refreshPending = true;
            return;
        }
        loadReadingRecords();
    }
}
