/*
 * Shows a vertical list built from a fixed set of twenty integers, each laid out with the class
 * dynamic item layout and spaced by an edge decoration; nothing is loaded from the network.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.ClassDynamicAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.utils.decoration.EdgeSpacingDecoration;
import com.talvolor.goodreadingparents.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 班级动态
 */
public class ClassDynamicActivity extends BaseActivity {


    @BindView(R.id.rvClassDynamic)
    RecyclerView rvClassDynamic;
    private ClassDynamicAdapter adapter;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_class_dynamic);
        // Binding follows setContentView so the RecyclerView can be found in the content just set.
        ButterKnife.bind(this);

        rvClassDynamic.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        List<Integer> data = new ArrayList<>();
        // Adds the values 0 through 19 in order, giving twenty rows.
        for (int i = 0; i < 20; ++i) {
            data.add(i);
        }
        adapter = new ClassDynamicAdapter(R.layout.item_class_dynamic, data);
        rvClassDynamic.setAdapter(adapter);
        // The 7 dp spacing is converted to pixels by DimenUtils before being given to the
        // decoration with mode BOTH.
        rvClassDynamic.addItemDecoration(new EdgeSpacingDecoration(DimenUtils.dpToPx(7.0F), RecyclerView.VERTICAL, EdgeSpacingDecoration.BOTH));
    }

    @Override
    protected void initListener() {

    }
}
