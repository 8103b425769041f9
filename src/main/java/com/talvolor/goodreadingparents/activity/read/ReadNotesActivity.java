/*
 * Shows a vertical list of reading notes in a RecyclerView, with edge spacing. The adapter is
 * given the integers 0 to 19 as its data.
 */
package com.talvolor.goodreadingparents.activity.read;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.ReadNotesAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.decoration.EdgeSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class ReadNotesActivity extends BaseActivity {

    @BindView(R.id.rvReadNotes)
    RecyclerView rvReadNotes;
    private ReadNotesAdapter adapter;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_read_notes);
        // Must follow setContentView so that rvReadNotes can be found.
        ButterKnife.bind(this);
        rvReadNotes.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Twenty entries, 0 through 19, are passed to ReadNotesAdapter with the item_reading_notes
        // row layout.
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < 20; i++) {
            list.add(i);
        }
        adapter = new ReadNotesAdapter(R.layout.item_reading_notes, list);
        rvReadNotes.setAdapter(adapter);
        // The spacing is 10dp converted to pixels by DimenUtils, for vertical orientation, with
        // the decoration's BOTH mode.
        rvReadNotes.addItemDecoration(new EdgeSpacingDecoration(DimenUtils.dpToPx(10.0F), RecyclerView.VERTICAL, EdgeSpacingDecoration.BOTH));
    }

    @Override
    protected void initListener() {

    }
}
