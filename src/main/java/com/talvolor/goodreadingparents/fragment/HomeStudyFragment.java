/*
 * Shows the home study screen by inflating frag_home_study without attaching it to the container.
 * It binds no views and loads no data, and its three BaseFragment setup hooks are empty, so any
 * behaviour for this screen has to be added in those hooks.
 */
package com.talvolor.goodreadingparents.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseFragment;

public class HomeStudyFragment extends BaseFragment {

    public static final String TAG = HomeStudyFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.frag_home_study, container, false);
        return  view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }
}
