/*
 * Shows a student's homework in one list, rvHistoryJob: history items sit below a header that
 * holds a title, a button and a separate list for today's homework. initData builds the history
 * adapter first and then the header, and initListener sends one paged request with the logged-in
 * student's id and token. homeWorkCallback then fills the header title, today's list and the
 * history list from the response, so it relies on the header views already existing. pageIndex and
 * pageSize are set to 1 and 10 in initView and read when the request is built.
 */
package com.talvolor.goodreadingparents.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.HistoryJobAdapter;
import com.talvolor.goodreadingparents.adapter.TodayJobAdapter;
import com.talvolor.goodreadingparents.base.BaseFragment;
import com.talvolor.goodreadingparents.entity.StudentHomeWorkPageEntity;

import java.util.ArrayList;
import java.util.List;

public class ChildHomeJobFragment extends BaseFragment {
    public static final String TAG = ChildHomeJobFragment.class.getSimpleName();
    @BindView(R.id.rvHistoryJob)
    RecyclerView rvHistoryJob;
    private TodayJobAdapter todayAdapter;
    private HistoryJobAdapter historyAdapter;
    private TextView todayTitle;
    private TextView historyTitle;
    private Button confirmButton;
    private RecyclerView todayRecycler;
    /**
     * Page number and page size for the request, assigned only in initView.
     */
    private int pageIndex, pageSize;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_childhome_job, container, false);
        // Fills rvHistoryJob from the inflated view; the field stays null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        pageIndex = 1;
        pageSize = 10;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: setupHeader adds its header to historyAdapter, which setupHistoryList
        // creates, so swapping these calls would hit a null adapter.
        setupHistoryList();
        setupHeader();
    }

    private void setupHeader() {
        // Inflated with no parent, then added as the adapter's header row above the history items.
        View header = LayoutInflater.from(context).inflate(R.layout.head_childhome_job, null);
        historyAdapter.addHeaderView(header);

        todayTitle = header.findViewById(R.id.tvTodayJobTitle);
        confirmButton = header.findViewById(R.id.btnToConfirm);
        confirmButton.setVisibility(View.VISIBLE);
        todayRecycler = header.findViewById(R.id.rvTodayJob);
        todayRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Starts empty; the callback fills it with at most one today item.
        todayAdapter = new TodayJobAdapter(R.layout.item_today_job, null);
        todayRecycler.setAdapter(todayAdapter);

        historyTitle = header.findViewById(R.id.tvHistoryTitle);
        historyTitle.setText("历史作业");
    }

    private void setupHistoryList() {
        rvHistoryJob.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        historyAdapter = new HistoryJobAdapter(R.layout.item_today_job, null);
        // Attaches the adapter to the RecyclerView; setEmptyView with a layout id inflates against
        // this bound view, so it must come after this call.
        historyAdapter.bindToRecyclerView(rvHistoryJob);
        rvHistoryJob.setNestedScrollingEnabled(false);
        historyAdapter.setEmptyView(R.layout.empty_layout);
    }

    @Override
    protected void initListener() {
        com.talvolor.goodreadingparents.entity.ParentLoginEntity login = com.talvolor.goodreadingparents.ParentsApplication.getInstance().getLoginEntity();
        // The host activity must be an RxAppCompatActivity, or this cast throws a
        // ClassCastException. homeWorkCallback is set by a field initializer, so it is already
        // non-null here.
        com.talvolor.goodreadingparents.request.PagedRequest request = new com.talvolor.goodreadingparents.request.PagedRequest(homeWorkCallback, (com.trello.rxlifecycle.components.support.RxAppCompatActivity) getActivity());
        // The argument order is page size, page index, student id, token, which gives 10 and 1
        // with the initView values.
        request.setParams(pageSize, pageIndex, login.getStudentId(), login.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * 接口回调
     */
    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener homeWorkCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<StudentHomeWorkPageEntity>() {
        @Override
        public void onNext(StudentHomeWorkPageEntity studentHomeWorkPageEntity) {
            // A null response changes nothing on screen.
            if (studentHomeWorkPageEntity != null) {
                List<StudentHomeWorkPageEntity.HistoryHomeworkBean> historyList = studentHomeWorkPageEntity.getHistoryHomework();
                // A null or empty history leaves the previously shown history items in place
                // instead of clearing them.
                if (historyList != null && historyList.size() != 0) {
                    historyAdapter.setNewData(historyList);
                }
                int unFinishNum = studentHomeWorkPageEntity.getUnFinishNum();
                // For example, unFinishNum 2 appends "(2条未完成)" to the title; a count of zero or
                // below gives the plain title.
                if (unFinishNum > 0) {
                    todayTitle.setText(new StringBuffer().append("今日作业(").append(unFinishNum).append("条未完成)").toString());
                } else {
                    todayTitle.setText("今日作业");
                }
                if (studentHomeWorkPageEntity.getTodayHomework() != null) {
                    // The single today homework object is wrapped in a one-element ArrayList for
                    // the adapter; when it is null, the previous today list stays.
                    todayAdapter.setNewData(new ArrayList<>(java.util.Collections.singletonList(studentHomeWorkPageEntity.getTodayHomework())));
                }
            }
        }
    };
}
