/*
 * Shows a vertical list of resource details under a header. The adapter is filled with the
 * integers 0 through 9 instead of fetched data, so the list always has ten rows. The header from
 * head_resource_detail is added above them after the adapter is attached.
 */
package com.talvolor.goodreadingparents.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.ResourceDetailAdapter;
import com.talvolor.goodreadingparents.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ResourceDetailFragment extends BaseFragment
{
    @BindView(R.id.rvResourceDetail)
    RecyclerView rvResourceDetail;

    private ResourceDetailAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_resource_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView()
    {

    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        rvResourceDetail.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // The ten values 0 to 9 each produce one row; the loop bound alone decides how many detail
        // rows appear.
        List<Integer> details = new ArrayList<>();
        for (int i = 0; i < 10; i++)
        {
            details.add(i);
        }
        adapter = new ResourceDetailAdapter(R.layout.item_resource_detail, details);
        rvResourceDetail.setAdapter(adapter);

        // The header is inflated with a null parent because addHeaderView places it in the
        // adapter's own header container; it scrolls with the list above the first row.
        View headerView = LayoutInflater.from(context).inflate(R.layout.head_resource_detail, null);
        adapter.addHeaderView(headerView);
    }

    @Override
    protected void initListener()
    {

    }
}
