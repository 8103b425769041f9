/*
 * Shows a vertical list of resource comments followed by a footer. The adapter is filled with the
 * integers 0 through 9 instead of fetched data, so the list always has ten rows. The footer from
 * foot_resource_comment is added after the adapter is attached to the RecyclerView.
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
import com.talvolor.goodreadingparents.adapter.ResourceCommentAdapter;
import com.talvolor.goodreadingparents.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ResourceCommentFragment extends BaseFragment
{
    @BindView(R.id.rvResourceComment)
    RecyclerView rvResourceComment;

    private ResourceCommentAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_resource_comment, container, false);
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
        rvResourceComment.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // The ten values 0 to 9 each produce one row; the loop bound alone decides how many
        // comment rows appear.
        List<Integer> comments = new ArrayList<>();
        for (int i = 0; i < 10; i++)
        {
            comments.add(i);
        }
        adapter = new ResourceCommentAdapter(R.layout.item_resource_comment, comments);
        rvResourceComment.setAdapter(adapter);

        // The footer is inflated with a null parent because addFooterView places it in the
        // adapter's own footer container; it scrolls with the list after the last row.
        View footView = LayoutInflater.from(context).inflate(R.layout.foot_resource_comment, null);
        adapter.addFooterView(footView);
    }

    @Override
    protected void initListener()
    {

    }
}
