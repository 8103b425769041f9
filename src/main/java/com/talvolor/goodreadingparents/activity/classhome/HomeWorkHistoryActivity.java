/*
 * Lists a student's past homework in pages of 20, with pull-to-refresh and load-more. A refresh
 * resets to page 1 and replaces the list; load-more advances the page and appends. The callback
 * decides from the page size whether more pages remain, and on error it steps the page back so the
 * adapter's retry repeats it. Tapping an entry opens HomeWorkActivity for that entry's homework
 * id.
 */
package com.talvolor.goodreadingparents.activity.classhome;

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
import com.talvolor.goodreadingparents.request.PageIndexRequest;
import com.talvolor.goodreadingparents.adapter.HomeworkHistoryAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.HomeworkListEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

/**
 * 历史作業列表
 */
public class HomeWorkHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.srlHomeworkHis)
    SwipeRefreshLayout srlHomeworkHis;
    @BindView(R.id.rvHomeworkHis)
    RecyclerView rvHomeworkHis;

    private HomeworkHistoryAdapter historyAdapter;
    /**
     * pageIndex is 1-based; a page 1 response replaces the list, and later pages are appended.
     */
    private int pageSize, pageIndex;
    /**
     * Recomputed by each successful response: true when a page comes back null or shorter than
     * pageSize.
     */
    private boolean noMoreData;

    @Override
    protected void initView() {
        pageSize = 20;
        pageIndex = 1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_homework_history);
        ButterKnife.bind(this);
        initTitleBar();
        initList();
    }

    private void initList() {
        srlHomeworkHis.setOnRefreshListener(this);
        // Posted so the spinner and the first request run after the current setup finishes, by
        // which time historyAdapter exists for the callback.
        srlHomeworkHis.post(new Runnable() {
            @Override
            public void run() {
                srlHomeworkHis.setRefreshing(true);
                onRefresh();
            }
        });
        rvHomeworkHis.setLayoutManager(new LinearLayoutManager
                (activity, LinearLayoutManager.VERTICAL, false));
        historyAdapter = new HomeworkHistoryAdapter(R.layout.item_homework_history, null);
        historyAdapter.bindToRecyclerView(rvHomeworkHis);
        // Keeps load-more from firing while the first page does not fill the screen.
        historyAdapter.disableLoadMoreIfNotFullPage();
        historyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once a short page has arrived, further scrolling ends load-more instead of
                // requesting again.
                if (noMoreData) {
                    historyAdapter.loadMoreEnd();
                } else {
                    pageIndex++;
                    requestHistory();
                }
            }
        }, rvHomeworkHis);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 查看历史作业详情
                Intent intent = new Intent(activity, HomeWorkActivity.class);
                HomeworkListEntity.HomeworksBean bean =
                        historyAdapter.getItem(position);
                if (null != bean) {
                    // Without a bean the intent carries no id, and HomeWorkActivity then shows
                    // today's homework.
                    intent.putExtra("homeworkId", bean.getHomeworkId());
                }
                startActivity(intent);
            }
        });
    }

    private void initTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText(R.string.homeword_history);
    }

    @Override
    protected void initListener() {
    }

    /**
     * 查询学生的历史作业列表
     */
    private void requestHistory() {
        PageIndexRequest request = new PageIndexRequest(historyCallback, HomeWorkHistoryActivity.this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getUserLoginEntity();
        // The request carries the page size, page index, student id and token.
        request.setParams(pageSize, pageIndex, loginEntity.getStudentId(), loginEntity.getToken());
        HttpManager.getInstance().doHttpDeal(request);
    }

    private HttpOnNextListener<HomeworkListEntity> historyCallback =
            new HttpOnNextListener<HomeworkListEntity>() {

                @Override
                public void onNext(HomeworkListEntity entity) {
                    if (srlHomeworkHis.isRefreshing()) {
                        srlHomeworkHis.setRefreshing(false);
                    }
                    // Load-more is marked complete on every response, whether it came from a
                    // refresh or from load-more.
                    historyAdapter.loadMoreComplete();
                    if (null != entity) {
                        List<HomeworkListEntity.HomeworksBean> beanList = entity.getHomeworks();
                        // 是否已全部加载完毕
                        noMoreData = (null == beanList || beanList.size() < pageSize);
                        // 适配器绑定数据
                        if (1 == pageIndex) {
                            // On page 1 the list is replaced even by a null list, which clears the
                            // old entries.
                            historyAdapter.setNewData(beanList);
                        } else if (null != beanList) {
                            historyAdapter.addData(beanList);
                        }
                    }
                    // Set after each response; the adapter shows it only while its data is empty.
                    historyAdapter.setEmptyView(R.layout.empty_layout);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Stops the spinner so that a failed pull can be started again.
                    if (srlHomeworkHis.isRefreshing()) {
                        srlHomeworkHis.setRefreshing(false);
                    }
                    // Lets the footer offer a retry. pageIndex steps back so the retry asks for the same page.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    historyAdapter.loadMoreFail();
                }
            };

    @Override
    public void onRefresh() {
        // noMoreData is not reset here; the page 1 response recomputes it.
        pageIndex = 1;
        requestHistory();
    }
}
