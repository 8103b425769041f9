/*
 * Builds the parent-child reading screen: a title bar with back text and a title, and one vertical
 * list with a header and a footer. The header's recommend-book row and any list item open other
 * screens. The footer carries two three-column grids, one for books being read and one for books
 * already read. initData uses the bound views, so onCreateView must have bound them first.
 */
package com.talvolor.goodreadingparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.read.ReadRecordActivity;
import com.talvolor.goodreadingparents.activity.read.RecommendBookActivity;
import com.talvolor.goodreadingparents.adapter.HomeReadAdapter;
import com.talvolor.goodreadingparents.adapter.HomeReadedBookAdapter;
import com.talvolor.goodreadingparents.adapter.HomeReadingAdapter;
import com.talvolor.goodreadingparents.base.BaseFragment;

/**
 * 亲子阅读
 */

public class HomeReadFragment extends BaseFragment {

    public static final String className = HomeReadFragment.class.getSimpleName();

    @BindView(R.id.tvBack)
    TextView tvBack;

    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;

    @BindView(R.id.rvHomeRead)
    RecyclerView rvHomeRead;

    private RecyclerView readingRecycler;
    private HomeReadingAdapter readingAdapter;
    private RecyclerView readedRecycler;
    private HomeReadAdapter readAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home_read, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvBack.setText(R.string.back);
        tvCenterTitle.setText(R.string.parent_child_reading);

        rvHomeRead.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // It is given null data, so rows between the header and footer must come through
        // readAdapter later.
        readAdapter = new HomeReadAdapter(R.layout.item_home_read, null);
        rvHomeRead.setAdapter(readAdapter);

        readAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =new Intent(context, ReadRecordActivity.class);
                startActivity(intent);
            }
        });

        // The header and the footer below are both inflated with a null parent, and both rely on
        // findViewById against the inflated view. Their ids must exist in those layouts, or the
        // calls that follow throw.
        View headView = LayoutInflater.from(context).inflate(R.layout.head_home_read, null);
        readAdapter.addHeaderView(headView);
        RelativeLayout rlRecommendBook = (RelativeLayout) headView.findViewById(R.id.rlRecommendBook);
        rlRecommendBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, RecommendBookActivity.class);
                startActivity(intent);
            }
        });

        View footView = LayoutInflater.from(context).inflate(R.layout.foot_home_read, null);
        readAdapter.addFooterView(footView);
        readingRecycler = (RecyclerView) footView.findViewById(R.id.rvHomeReading);
        readingRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        // readingAdapter is kept in a field, while the finished-books adapter below is created
        // inline and can be reached only through readedRecycler.
        readingAdapter = new HomeReadingAdapter(R.layout.item_home_book, null);
        readingRecycler.setAdapter(readingAdapter);

        readedRecycler = (RecyclerView) footView.findViewById(R.id.rvHomeReaded);
        readedRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        // The third argument is passed as given. Like the other nested adapters, this one starts
        // with null data.
        readedRecycler.setAdapter(new HomeReadedBookAdapter(R.layout.item_readed_books, null, 2));
    }

    @Override
    protected void initListener() {

    }
}
