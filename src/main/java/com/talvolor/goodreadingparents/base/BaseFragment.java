/*
 * Base fragment that keeps the attached Context from onAttach and, once the host activity is
 * created, runs initView, initData and initListener in that order. onAttach comes before
 * onActivityCreated, so context is set when the hooks run.
 */
package com.talvolor.goodreadingparents.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();

        initData(savedInstanceState);

        initListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();
}
