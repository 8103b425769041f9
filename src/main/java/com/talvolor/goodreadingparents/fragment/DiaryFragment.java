/*
 * Static placeholder tab. onCreateView inflates the shared empty_layout, and the BaseFragment
 * hooks initView, initData and initListener do nothing, so the tab holds no state and sends no
 * request.
 */
package com.talvolor.goodreadingparents.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseFragment;

/**
 * Child diary tab of ChildHomeActivity. The server offers no diary list, so the tab shows the
 * empty-list view and loads nothing.
 */
public class DiaryFragment extends BaseFragment {
    public static final String TAG = DiaryFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.empty_layout, container, false);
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
