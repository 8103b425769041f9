/*
 * Builds the home screen as one vertical list whose header holds four nested lists: a five-column
 * menu, two placeholder notices, tasks and teacher actions. initData inflates the header and adds
 * it to the outer adapter, then finds each nested RecyclerView inside it, so the header must be
 * inflated before those lookups. The outer adapter starts with null data, the task and comment
 * lists start empty, and the notice list has two placeholders. Menu taps and the two "more" links
 * open other screens through startActivity with the inherited context.
 */
package com.talvolor.goodreadingparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.classhome.ClassBulletinActivity;
import com.talvolor.goodreadingparents.activity.home.LibraryActivity;
import com.talvolor.goodreadingparents.activity.home.TeacherCommentActivity;
import com.talvolor.goodreadingparents.adapter.HomeNoticeAdapter;
import com.talvolor.goodreadingparents.adapter.HomeReadAdapter;
import com.talvolor.goodreadingparents.adapter.HomeTaskAdapter;
import com.talvolor.goodreadingparents.adapter.HomeTeacherActionsAdapter;
import com.talvolor.goodreadingparents.adapter.MenuAdapter;
import com.talvolor.goodreadingparents.base.BaseFragment;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.decoration.PaddingDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */

public class HomePageFragment extends BaseFragment {

    public static final String className = HomePageFragment.class.getSimpleName();

    /**
     * The field name differs from the id: it is bound to R.id.rvHomePage, and the binding class
     * uses the same pairing.
     */
    @BindView(R.id.rvHomePage)
    RecyclerView rvHomeRead;

    private HomeReadAdapter readAdapter;
    private MenuAdapter menuAdapter;
    private HomeNoticeAdapter noticeAdapter;
    private HomeTaskAdapter taskAdapter;
    private HomeTeacherActionsAdapter commentAdapter;


    /**
     * These nested lists live inside the header view, not the fragment layout, so they are found
     * by hand with findViewById instead of being bound.
     */
    private RecyclerView menuRecycler;
    private RecyclerView noticeRecycler;
    private RecyclerView taskRecycler;
    private RecyclerView commentRecycler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home_page, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rvHomeRead.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // It is given null data, so any rows beyond the header must come through readAdapter
        // later.
        readAdapter = new HomeReadAdapter(R.layout.item_home_read, null);
        rvHomeRead.setAdapter(readAdapter);

        // Inflated with a null parent, so the header's root layout params are not resolved against
        // a container. The adapter then hosts it as its header row.
        View headView = LayoutInflater.from(context).inflate(R.layout.head_home_page, null);
        readAdapter.addHeaderView(headView);

        menuRecycler = (RecyclerView) headView.findViewById(R.id.rvHomeMenu);
        menuRecycler.setLayoutManager(new GridLayoutManager(context, 5));
        menuAdapter = new MenuAdapter(R.layout.item_home_menu, null, 1);
        menuRecycler.setAdapter(menuAdapter);
        menuRecycler.addItemDecoration(new PaddingDecoration(0, DimenUtils.dpToPx(15.0F), 0, 0));
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // Only index 3, the fourth menu cell, has an action. Taps on any other cell do
                // nothing, because the switch has no other case.
                switch (position){
                    case 3:
                        intent =new Intent(context, LibraryActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });

        noticeRecycler = (RecyclerView) headView.findViewById(R.id.rvHomeNotice);
        noticeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        List<Integer> notices = new ArrayList<>();
        // The two placeholder values 0 and 1 give the notice list exactly two rows.
        for (int i=0; i<2; i++){
            notices.add(i);
        }
        noticeAdapter = new HomeNoticeAdapter(R.layout.item_home_notice, notices);
        noticeRecycler.setAdapter(noticeAdapter);
        noticeRecycler.addItemDecoration(new PaddingDecoration(0, DimenUtils.dpToPx(14.0F),0,0));

        // This lookup and the one for the comment link assume the header layout contains these
        // ids. A missing id gives null, and the setOnClickListener call that follows would throw.
        TextView tvNoticeMore = (TextView) headView.findViewById(R.id.tvClassNoticeMore);
        tvNoticeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ClassBulletinActivity.class));
            }
        });

        taskRecycler = (RecyclerView) headView.findViewById(R.id.rvHomeTask);
        taskRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The task and teacher-action lists start empty and are handed to their adapters, so later
        // rows must reach them through taskAdapter and commentAdapter.
        ArrayList<ParentHomeEntity.TasksBean> taskList = new ArrayList<>();
        taskAdapter = new HomeTaskAdapter(R.layout.item_home_task, taskList);
        taskRecycler.setAdapter(taskAdapter);

        commentRecycler = (RecyclerView) headView.findViewById(R.id.rvHomeComment);
        commentRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ArrayList<ParentHomeEntity.TeacherActionsBean> sturtList = new ArrayList<>();
        commentAdapter = new HomeTeacherActionsAdapter(R.layout.item_home_comment, sturtList);
        commentRecycler.setAdapter(commentAdapter);

        TextView tvTeacherCommentMore = (TextView) headView.findViewById(R.id.tvTeacherCommentMore);
        tvTeacherCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, TeacherCommentActivity.class));
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
