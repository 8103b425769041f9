/*
 * Shows a two-column grid of twenty placeholder class items and keeps a separate bound view moving
 * with the list. onCreateView inflates the layout and binds both fields. initData needs those
 * fields bound, and sets up the grid, its spacing and a scroll listener that shifts the bound
 * view's top margin by each scroll delta.
 */
package com.talvolor.goodreadingparents.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.HomeClassAdapter;
import com.talvolor.goodreadingparents.base.BaseFragment;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.decoration.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班级
 */

public class HomeClassFragment extends BaseFragment {

    public static final String className = HomeClassFragment.class.getSimpleName();

    @BindView(R.id.rvHomeClass)
    RecyclerView rvHomeClass;

    /**
     * Must sit in a RelativeLayout, because the scroll listener casts its layout params to
     * RelativeLayout.LayoutParams.
     */
    @BindView(R.id.view)
    View view;

    private HomeClassAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home_class, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rvHomeClass.setLayoutManager(new GridLayoutManager(context, 2));

        // The integers 0 to 19 only give the grid twenty rows, and the adapter receives this list
        // as its data.
        List<Integer> datas = new ArrayList<>();
        for (int i=0; i<20; i++){
            datas.add(i);
        }

        adapter = new HomeClassAdapter(R.layout.item_home_class, datas);
        rvHomeClass.setAdapter(adapter);
        rvHomeClass.addItemDecoration(new GridSpacingDecoration(2,
                DimenUtils.dpToPx(12.0F), DimenUtils.dpToPx(140.0F), DimenUtils.dpToPx(19.0F), DimenUtils.dpToPx(19.0F)));
        rvHomeClass.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 列表滚动时同步移动 view
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // Subtracting dy makes the view follow the content. Scrolling down by 30 px from a
                // top margin of 100 moves it to 70, and scrolling back up adds the 30 again. The
                // margin has no bounds, and the left, right and bottom margins are set to 0 on
                // every call.
                params.setMargins(0, params.topMargin - dy, 0, 0);
                // Setting the params again is what requests a new layout; changing the margin on
                // the existing object alone would not move the view.
                view.setLayoutParams(params);
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
