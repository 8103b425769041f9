/*
 * Shows a vertical list of ten placeholder items, the integers 0 to 9, through BookBeansAdapter
 * under an inflated header, inside a swipe-to-refresh container. initData sets the layout, binds
 * views, then builds the title bar, the list and the header in that order. The header step needs
 * the adapter that the list step creates. onRefresh only stops the spinner, so refreshing loads
 * nothing.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.BookBeansAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐阅赞
 */
public class RecommendYueZanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.srlBookBeans)
    SwipeRefreshLayout srlBookBeans;
    @BindView(R.id.rvBookBeans)
    RecyclerView rvBookBeans;
    private BookBeansAdapter bookBeansAdapter;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_recommend_yuezan);
        ButterKnife.bind(this);

        setupTitleBar();

        setupBookBeans();

        addRecommendHeader();
    }

    private void setupTitleBar() {
        tvBack.setText(R.string.back);
        tvCenterTitle.setText(R.string.recommend_yue_zan);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupBookBeans() {
        rvBookBeans.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i);
        }
        // The integers serve as the row items.
        bookBeansAdapter = new BookBeansAdapter(R.layout.item_book_beans, list);
        // Binding the adapter to the RecyclerView first gives disableLoadMoreIfNotFullPage a view
        // to check against.
        bookBeansAdapter.bindToRecyclerView(rvBookBeans);
        bookBeansAdapter.disableLoadMoreIfNotFullPage();
        srlBookBeans.setOnRefreshListener(this);
        // Posted so it runs once the view is attached. It shows the spinner, and onRefresh turns
        // it off at once.
        srlBookBeans.post(new Runnable() {
            @Override
            public void run() {
                srlBookBeans.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void addRecommendHeader() {
        // Inflated with no parent, so layout params declared on the header's root are ignored.
        View recommendHeader = LayoutInflater.from(activity).inflate(R.layout.head_recommend_yuezan, null);
        bookBeansAdapter.addHeaderView(recommendHeader);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onRefresh() {
        srlBookBeans.setRefreshing(false);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
