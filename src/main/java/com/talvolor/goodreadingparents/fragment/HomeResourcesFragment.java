/*
 * Lists twenty placeholder learning resources in a vertical list, spaces the items by 4 dp and
 * opens a resource detail screen on any tap. onCreateView binds rvResources, which initData then
 * configures with its adapter, decoration and click listener.
 */
package com.talvolor.goodreadingparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.resource.ResourceDetailActivity;
import com.talvolor.goodreadingparents.adapter.LearningResourcesAdapter;
import com.talvolor.goodreadingparents.base.BaseFragment;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.decoration.EdgeSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeResourcesFragment extends BaseFragment {

    public static final String className = HomeResourcesFragment.class.getSimpleName();

    @BindView(R.id.rvResources)
    RecyclerView rvResources;

    private LearningResourcesAdapter resourcesAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home_resources, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rvResources.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        List<Integer> datas = new ArrayList<>();
        // The values 0 to 19 only give the adapter twenty rows.
        for (int i=0; i<20; i++){
            datas.add(i);
        }
        resourcesAdapter = new LearningResourcesAdapter(R.layout.item_learning_resources, datas);
        rvResources.setAdapter(resourcesAdapter);
        // A spacing of 4 dp, converted to pixels by DimenUtils, is passed together with the
        // vertical orientation and the decoration's END option.
        rvResources.addItemDecoration(new EdgeSpacingDecoration(DimenUtils.dpToPx(4.0F), RecyclerView.VERTICAL, EdgeSpacingDecoration.END));
        resourcesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =new Intent(context, ResourceDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
