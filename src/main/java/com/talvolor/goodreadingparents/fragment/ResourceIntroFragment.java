/*
 * Shows the resource introduction by inflating frag_resource_intro without attaching it to the
 * container. It binds no views, and its three BaseFragment setup hooks are empty, so the layout
 * alone decides what appears.
 */
package com.talvolor.goodreadingparents.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseFragment;

public class ResourceIntroFragment extends BaseFragment
{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.frag_resource_intro, container, false);
    }

    @Override
    protected void initView()
    {

    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {

    }

    @Override
    protected void initListener()
    {

    }
}
