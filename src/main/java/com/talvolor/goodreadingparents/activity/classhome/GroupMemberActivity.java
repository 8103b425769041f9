/*
 * Lists a class group's parents and teachers and opens a private RongIM chat when either is
 * tapped. The outer RecyclerView shows parents; its header view, inflated from head_group_member,
 * holds a nested teacher RecyclerView and the two section titles, which stay hidden until a
 * response shows a non-empty list. A refresh, started from code after layout or by a pull, sends
 * one contacts request, and contactsCallback hands both lists to their adapters and sets each
 * title's visibility from its list. Both adapters and the title layouts are created in
 * initRecyclerViews, so the callback relies on that having run first.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.StudentSessionRequest4;
import com.talvolor.goodreadingparents.adapter.GroupMemberAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ContactsAllTeacherAndParentEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.talvolor.goodreadingparents.utils.decoration.EdgeSpacingDecoration;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 班级群成员页面
 **/

public class GroupMemberActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.srlGroupMember)
    SwipeRefreshLayout srlGroupMember;
    @BindView(R.id.rvGroupMember)
    RecyclerView rvParents;


    private GroupMemberAdapter parentAdapter;
    private GroupMemberAdapter teacherAdapter;
    /**
     * Section titles found inside the parents header view; shown only when their list has entries.
     */
    private LinearLayout parentsTitleLayout,teachersTitleLayout;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_group_member);
        ButterKnife.bind(this);

        initTitleBar();
        initRecyclerViews();
    }

    private void initTitleBar() {
        //返回
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //标题
        tvCenterTitle.setText(R.string.group_member);

    }

    private void initRecyclerViews() {
        //家长
        srlGroupMember.setOnRefreshListener(this);
        // Posted so the spinner appears after layout; since setRefreshing(true) from code does not
        // call the listener, onRefresh is called here to load the contacts.
        srlGroupMember.post(new Runnable() {
            @Override
            public void run() {
                srlGroupMember.setRefreshing(true);
                onRefresh();
            }
        });
        rvParents.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));

        parentAdapter = new GroupMemberAdapter(R.layout.item_group_member,null);
        rvParents.setAdapter(parentAdapter);
        rvParents.addItemDecoration(new EdgeSpacingDecoration(DimenUtils.dpToPx(7.0F), LinearLayoutManager.VERTICAL, EdgeSpacingDecoration.BOTH));
        // Inflated with the list as parent but not attached, so the adapter can add it as its
        // header.
        View parentsTitle = LayoutInflater.from(activity).inflate(R.layout.head_group_member,rvParents,false);

        parentAdapter.addHeaderView(parentsTitle);
        parentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When getItem yields null, a toast is shown instead of opening a chat.
                ContactsAllTeacherAndParentEntity.ParentsBean parentsBean = (ContactsAllTeacherAndParentEntity.ParentsBean) parentAdapter.getItem(position);
                if (parentsBean != null)
                RongIM.getInstance().startPrivateChat(activity, parentsBean.getMemberId(), parentsBean.getName());
                else
                    ToastUtils.showToast("获取聊天室信息失败!");
            }
        });


        //老师
        RecyclerView rvTeacher = (RecyclerView) parentsTitle.findViewById(R.id.rvTeacher);
        rvTeacher.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));

        teacherAdapter = new GroupMemberAdapter(R.layout.item_group_member,null);
        rvTeacher.setAdapter(teacherAdapter);
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Teacher rows use the same ParentsBean type as parent rows, so both adapters read
                // memberId and name the same way.
                ContactsAllTeacherAndParentEntity.ParentsBean teacherBean = (ContactsAllTeacherAndParentEntity.ParentsBean) teacherAdapter.getItem(position);
                if (teacherBean != null)
                    RongIM.getInstance().startPrivateChat(activity, teacherBean.getMemberId(), teacherBean.getName());
                else
                    ToastUtils.showToast("获取聊天室信息失败!");
            }
        });
        //title
        parentsTitleLayout = (LinearLayout) parentsTitle.findViewById(R.id.llParentsTitle);
        teachersTitleLayout = (LinearLayout) parentsTitle.findViewById(R.id.llTeacherTitle);
        // Hidden at start so no title shows before the first response.
        parentsTitleLayout.setVisibility(View.GONE);
        teachersTitleLayout.setVisibility(View.GONE);

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onRefresh() {
        loadContacts();
    }

    private void loadContacts(){
        StudentSessionRequest4 studentSessionRequest4 = new StudentSessionRequest4(contactsCallback,this);
        ParentLoginEntity parentInfoEntity = ParentsApplication.getInstance().getLoginEntity();
        // Reads the student id and token from the login entity, which must already be set since it
        // is used without a null check.
        studentSessionRequest4.setParams(parentInfoEntity.getStudentId(),parentInfoEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(studentSessionRequest4);
    }

    private HttpOnNextListener<ContactsAllTeacherAndParentEntity> contactsCallback = new HttpOnNextListener<ContactsAllTeacherAndParentEntity>() {
        @Override
        public void onNext(ContactsAllTeacherAndParentEntity entity) {
            // The spinner is stopped before the entity check, so a null response also ends the
            // refresh while leaving both lists as they were.
            if (srlGroupMember.isRefreshing()){
                srlGroupMember.setRefreshing(false);
            }
            if (entity != null){
                List<ContactsAllTeacherAndParentEntity.ParentsBean> parentsBeans = entity.getParents();
                if (parentsBeans != null && parentsBeans.size() != 0){
                    parentsTitleLayout.setVisibility(View.VISIBLE);
                }else {
                    parentsTitleLayout.setVisibility(View.GONE);
                }
                // The list is passed even when null or empty, so a refresh that returns no parents
                // clears the rows shown before.
                parentAdapter.setNewData(parentsBeans);

                List<ContactsAllTeacherAndParentEntity.ParentsBean> teachersBeans = entity.getTeachers();
                if (teachersBeans != null && teachersBeans.size() != 0){
                    teachersTitleLayout.setVisibility(View.VISIBLE);
                }else {
                    teachersTitleLayout.setVisibility(View.GONE);
                }
                teacherAdapter.setNewData(teachersBeans);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // On failure only the spinner stops; the lists and titles keep what the last
            // successful response set.
            if (srlGroupMember.isRefreshing()){
                srlGroupMember.setRefreshing(false);
            }

        }
    };
}
