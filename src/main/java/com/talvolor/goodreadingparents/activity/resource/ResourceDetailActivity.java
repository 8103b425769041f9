/*
 * Shows a resource as three swipeable tabs (detail, introduction and comments), each backed by its
 * own fragment. initData inflates the layout, binds the tab strip and pager, then builds a
 * fragment list and a title list whose entries pair up by index. It hands both lists to a
 * FragmentTabAdapter on the pager and links the TabLayout to that pager. initView and initListener
 * do nothing.
 */
package com.talvolor.goodreadingparents.activity.resource;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.base.FragmentTabAdapter;
import com.talvolor.goodreadingparents.fragment.ResourceCommentFragment;
import com.talvolor.goodreadingparents.fragment.ResourceDetailFragment;
import com.talvolor.goodreadingparents.fragment.ResourceIntroFragment;

import java.util.ArrayList;

/**
 * 资源详情界面
 */
public class ResourceDetailActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;//tab
    @BindView(R.id.vpResource)
    ViewPager vpResource;//viewpager

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up tabLayout and
        // vpResource in the activity's views. Binding first would fail on these required views.
        setContentView(R.layout.act_resource_detail);
        ButterKnife.bind(this);
        // 初始化fragment和ViewPager列表
        ArrayList<Fragment> list_fragment = new ArrayList<>();
        ArrayList<String> list_title = new ArrayList<>();
        // The loop index fixes the tab order. Each case adds a fragment and its title together, so
        // index 0 of both lists is the detail page, 1 the introduction and 2 the comments.
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    list_fragment.add(new ResourceDetailFragment());//资源详情
                    list_title.add(getResources().getString(R.string.detail));
                    break;
                case 1:
                    list_fragment.add(new ResourceIntroFragment());//资源介绍
                    list_title.add(getResources().getString(R.string.intro));
                    break;
                case 2:
                    list_fragment.add(new ResourceCommentFragment());//资源评论
                    list_title.add(getResources().getString(R.string.comment));
                    break;
            }
        }
        // Both lists go to the adapter side by side. Adding a fragment without a title, or the
        // reverse, would misalign the pages and their labels.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(),
                list_fragment, list_title);
        vpResource.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so this must run after
        // setAdapter.
        tabLayout.setupWithViewPager(vpResource);
    }

    @Override
    protected void initListener() {

    }

}
