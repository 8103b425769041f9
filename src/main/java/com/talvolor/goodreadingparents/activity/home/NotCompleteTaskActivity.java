/*
 * Shows a pull-to-refresh list of pending tasks for the logged-in student, and opens a
 * reading-record or homework screen when a child view of a task row is tapped. initData sets the
 * layout, binds the views and calls initViews, which posts the first load. Later loads come from
 * the swipe gesture, or from onResume on every resume after the first. Each load goes through
 * loadTasks, and its reply arrives in taskCallback, which stops the spinner and replaces the
 * adapter's whole data set, because this screen does no paging.
 */
package com.talvolor.goodreadingparents.activity.home;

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
import com.talvolor.goodreadingparents.request.StudentAuthRequest;
import com.talvolor.goodreadingparents.activity.classhome.HomeWorkActivity;
import com.talvolor.goodreadingparents.activity.read.ReadRecordActivity;
import com.talvolor.goodreadingparents.adapter.HomeTaskAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.entity.ParentListTaskEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public class NotCompleteTaskActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;

    @BindView(R.id.srlTaskPull)
    SwipeRefreshLayout srlTaskPull;
    @BindView(R.id.rvNotCompleteTask)
    RecyclerView rvNotCompleteTask;

    /**
     * Lets onResume skip its first call, because initViews has already posted the first load;
     * every later resume reloads through onRefresh.
     */
    private boolean firstResume = true;

    private HomeTaskAdapter taskAdapter;
    /**
     * The header's title text and title row are kept as fields so taskCallback can fill the title
     * and show or hide the row.
     */
    private TextView tvTitle;
    private LinearLayout llTitle;


    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_not_complete_task);
        // This must follow setContentView, because binding looks up the views in the content that
        // was just set.
        ButterKnife.bind(this);
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText(R.string.pending_task);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            onRefresh();
        }
    }


    private void initViews() {
        srlTaskPull.setOnRefreshListener(this);
        // Posted to the layout's queue, so the spinner is switched on and the first load starts
        // only after initData has returned.
        srlTaskPull.post(new Runnable() {
            @Override
            public void run() {
                srlTaskPull.setRefreshing(true);
                loadTasks();
            }
        });
        rvNotCompleteTask.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; taskCallback supplies the list.
        taskAdapter = new HomeTaskAdapter(R.layout.item_home_task, null);
        rvNotCompleteTask.setAdapter(taskAdapter);
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ParentHomeEntity.TasksBean item = taskAdapter.getItem(position);
                if (item != null) {
                    // Type 1 opens ReadRecordActivity with readingRecordId, and type 2 opens
                    // HomeWorkActivity with homeworkId; any other type, or a null item, does
                    // nothing.
                    int type = item.getType();
                    if (type == 1) {
                        Intent intent = new Intent(activity, ReadRecordActivity.class);
                        intent.putExtra("readingRecordId", item.getReadingRecordId());
                        activity.startActivity(intent);
                    } else if (type == 2) {
                        Intent intent = new Intent(activity, HomeWorkActivity.class);
                        intent.putExtra("homeworkId", item.getHomeworkId());
                        activity.startActivity(intent);
                    }
                }
            }
        });

        // The header is inflated without a parent. Its title row stays hidden until a non-null
        // response arrives, and tvMore is never shown.
        View view = LayoutInflater.from(activity).inflate(R.layout.comm_head_layout, null);
        taskAdapter.addHeaderView(view);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvMore = (TextView) view.findViewById(R.id.tvMore);
        llTitle = (LinearLayout) view.findViewById(R.id.llTitle);
        llTitle.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    private void loadTasks() {
        StudentAuthRequest authRequest = new StudentAuthRequest(taskCallback, this);
        // The student id and token are read from the login entity on each call, so every refresh
        // uses the current login.
        authRequest.setParams(ParentsApplication.getInstance().getLoginEntity().getStudentId(), ParentsApplication.getInstance().getLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(authRequest);
    }

    private HttpOnNextListener<ParentListTaskEntity> taskCallback = new HttpOnNextListener<ParentListTaskEntity>() {

        @Override
        public void onNext(ParentListTaskEntity data) {
            if (srlTaskPull.isRefreshing()) {
                srlTaskPull.setRefreshing(false);
            }
            taskAdapter.loadMoreComplete();
            // Non-null data replaces the list and shows the header title; null data clears the
            // list and hides the header row.
            if (data != null) {
                taskAdapter.setNewData(data.getTasks());
                llTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("待完成任务");
            } else {
                taskAdapter.setNewData(null);
                llTitle.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(Throwable e) {
            // On failure only the spinner is stopped and load-more is marked failed; the rows
            // already shown stay.
            super.onError(e);
            if (srlTaskPull.isRefreshing()) {
                srlTaskPull.setRefreshing(false);
            }
            taskAdapter.loadMoreFail();
        }
    };

    @Override
    public void onRefresh() {
        loadTasks();
    }
}
