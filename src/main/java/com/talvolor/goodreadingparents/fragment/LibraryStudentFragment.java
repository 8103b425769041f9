/*
 * Lets a parent pick a classmate from a horizontal strip and browse that child's library as tabbed
 * book lists, with one tab per catalog tag. loadClassmates fills the strip through
 * classmatesCallback. loadTags sends requestType and memberId with the logged-in student's id and
 * token, and tagsCallback then rebuilds the ViewPager with one LibraryFragment per catalog.
 * Tapping a strip item updates requestType and memberId, marks only that item as checked and
 * reloads the tags; onResume also reloads them. Both requests cast the fragment's context to
 * RxAppCompatActivity and read the login entity from ParentsApplication, so they need a logged-in
 * session and a host of that type.
 */
package com.talvolor.goodreadingparents.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.LibraryStudentAdapter;
import com.talvolor.goodreadingparents.request.ClassmateListRequest;
import com.talvolor.goodreadingparents.request.StudentSessionRequest;
import com.talvolor.goodreadingparents.base.BaseFragment;
import com.talvolor.goodreadingparents.base.FragmentTabAdapter;
import com.talvolor.goodreadingparents.entity.LibraryListClassmatesEntity;
import com.talvolor.goodreadingparents.entity.LibraryListTagsEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class LibraryStudentFragment extends BaseFragment
{
    public static final String TAG = LibraryStudentFragment.class.getSimpleName();

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.vpStudentBook)
    ViewPager vpStudentBook;
    @BindView(R.id.rvStudentList)
    RecyclerView rvStudentList;

    // 网络请求参数
    private int requestType;    // 书目请求类型
    private String memberId;    // 同学ID

    private LibraryStudentAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_library_student, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView()
    {
        // These are the same values that a tap on strip item 0 sets, so the first tag load and
        // choosing the first item request the same lists.
        requestType = 3;
        memberId = "";
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        // 同班同学
        rvStudentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The adapter starts with no data; classmatesCallback later supplies the list through
        // setNewData.
        adapter = new LibraryStudentAdapter(R.layout.item_library_student, null);
        rvStudentList.setAdapter(adapter);

        // The strip stays hidden until classmatesCallback receives a non-empty student list.
        rvStudentList.setVisibility(View.GONE);
        // 点击班级同学
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Walks every item so that exactly one stays checked: the tapped position gets
                // true and all others get false, then notifyDataSetChanged redraws the whole
                // strip.
                List<LibraryListClassmatesEntity.StudentsBean> data = LibraryStudentFragment.this.adapter.getData();
                for (int i = 0; i < data.size(); i++)
                {
                    LibraryListClassmatesEntity.StudentsBean student = data.get(i);
                    if (i == position)
                    {
                        student.setCheck(true);

                        // Item 0 restores the defaults (type 3, empty memberId). Any other item
                        // switches to type 4 with that student's memberId; for example, tapping
                        // position 2 sends type 4 with the third student's id.
                        if (position == 0)
                        {
                            requestType = 3;
                            memberId = "";
                        }
                        else
                        {
                            requestType = 4;
                            memberId = LibraryStudentFragment.this.adapter.getItem(position).getMemberId();
                        }
                    }
                    else
                    {
                        student.setCheck(false);
                    }
                }
                LibraryStudentFragment.this.adapter.notifyDataSetChanged();
                // Reloads the catalogs for the new selection; the old tabs remain until
                // tagsCallback replaces them.
                loadTags();
            }
        });
    }

    @Override
    protected void initListener()
    {
        // The classmate strip is requested here, while the tag lists are requested from onResume
        // and from item taps.
        loadClassmates();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshes the catalog tabs each time the fragment resumes, using whatever requestType
        // and memberId are current at that moment.
        loadTags();
    }

    /**
     * 标签列表请求回调
     */
    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener tagsCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<LibraryListTagsEntity>()
    {
        @Override
        public void onNext(LibraryListTagsEntity entity)
        {
            // A null entity leaves the current tabs untouched; a missing or empty catalog list
            // hides the divider and clears the pager.
            if (entity != null)
            {
                List<LibraryListTagsEntity.CatalogsBean> catalogs = entity.getCatalogs();
                if (catalogs == null || catalogs.size() == 0)
                {
                    viewLine.setVisibility(View.GONE);
                    vpStudentBook.setAdapter(null);
                }
                else
                {
                    viewLine.setVisibility(View.VISIBLE);

                    List<Fragment> fragments = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (int i = 0; i < catalogs.size(); i++)
                    {
                        // Each page gets the current requestType and memberId plus its own
                        // catalog's tagId, so a page keeps the selection that was current when it
                        // was built.
                        fragments.add(LibraryFragment.newInstance(requestType, memberId, catalogs.get(i).getTagId()));
                        // The tab title is the catalog name followed by its book count in
                        // parentheses; a catalog named Fiction with 12 books shows Fiction(12).
                        titles.add(new StringBuffer().append(catalogs.get(i).getName()).append("(")
                                .append(catalogs.get(i).getBooksNum()).append(")").toString());
                    }
                    // Every response creates a fresh adapter on the child fragment manager and
                    // replaces the previous one. Scrollable mode lets many tabs fit, and
                    // setupWithViewPager rebuilds the tabs from the adapter's titles.
                    FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, titles);
                    vpStudentBook.setAdapter(tabAdapter);

                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tabLayout.setupWithViewPager(vpStudentBook);
                }
            }
        }
    };

    /**
     * 加载标签列表
     */
    private void loadTags()
    {
        // context is cast to RxAppCompatActivity, so a host of any other type throws
        // ClassCastException here.
        ClassmateListRequest request = new ClassmateListRequest(tagsCallback, ((RxAppCompatActivity) context));
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        // getLoginEntity is used without a null check, so a login must exist before this runs.
        request.setParams(requestType, memberId, loginEntity.getStudentId(), loginEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * 同班同学请求回调
     */
    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener classmatesCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<LibraryListClassmatesEntity>()
    {
        @Override
        public void onNext(LibraryListClassmatesEntity entity)
        {
            if (entity != null)
            {
                List<LibraryListClassmatesEntity.StudentsBean> students = entity.getStudents();
                // A missing or empty list hides the strip. Otherwise the first student is
                // pre-checked, which matches the type 3 default set in initView.
                if (students == null || students.size() == 0)
                {
                    rvStudentList.setVisibility(View.GONE);
                }
                else
                {
                    rvStudentList.setVisibility(View.VISIBLE);

                    LibraryListClassmatesEntity.StudentsBean student = students.get(0);
                    if (student != null)
                    {
                        student.setCheck(true);
                    }
                }
                // setNewData runs in both branches, so an empty response also clears any students
                // shown before.
                adapter.setNewData(students);
            }
        }
    };

    /**
     * 加载同班同学
     */
    private void loadClassmates()
    {
        StudentSessionRequest request = new StudentSessionRequest(classmatesCallback, ((RxAppCompatActivity) context));
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        request.setParams(loginEntity.getStudentId(), loginEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }
}
