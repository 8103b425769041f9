/*
 * Shows the class library as tabs, one for each catalog the server returns. Each onResume sends a
 * request with the type, keyword, student id and token. The callback pushes three book counts to
 * the hosting LibraryActivity; when catalogs exist, it rebuilds the pager with one LibraryFragment
 * per catalog and links the tabs to it. The host must be a LibraryActivity that is also an
 * RxAppCompatActivity, and a login entity must be present, or the casts and lookups fail.
 */
package com.talvolor.goodreadingparents.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.home.LibraryActivity;
import com.talvolor.goodreadingparents.base.BaseFragment;
import com.talvolor.goodreadingparents.base.FragmentTabAdapter;
import com.talvolor.goodreadingparents.entity.LibraryListTagsEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.request.ClassmateListRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级图书馆
 */

public class LibraryClassFragment extends BaseFragment {

    public static final String className = LibraryClassFragment.class.getSimpleName();

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.vpClassBook)
    ViewPager vpClassBook;

    /**
     * initView sets type to 2 and keyword to an empty string. Both are sent in the request and
     * passed to each child LibraryFragment, so they must be set before onResume runs.
     */
    private int type;
    private String keyword;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_library_class, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initView() {
        type = 2;
        keyword = "";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting in onResume repeats the call on every return to the screen, and each response
        // rebuilds the tabs.
        requestTags();
    }

    /**
     * 查询标签列表
     */
    private void requestTags() {
        // The context is cast to RxAppCompatActivity, so any other host throws ClassCastException
        // here.
        ClassmateListRequest request = new ClassmateListRequest(tagsCallback, (RxAppCompatActivity) context);
        ParentLoginEntity loginBean = ParentsApplication.getInstance().getLoginEntity();
        // Throws if no login entity is stored, because getStudentId is called on it directly.
        request.setParams(type, keyword, loginBean.getStudentId(), loginBean.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    //查询标签列表回调接口
    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener tagsCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<LibraryListTagsEntity>() {
        @Override
        public void onNext(LibraryListTagsEntity bean) {
            // A null response changes nothing and leaves the earlier counts and tabs in place.
            if (bean != null) {
                LibraryActivity la = (LibraryActivity)context;
                la.setFamilyBookNum(bean.getFamilyBookNum());
                la.setClassBookNum(bean.getClassBookNum());
                la.setStudentBookNum(bean.getClassmateBookNum());
                List<LibraryListTagsEntity.CatalogsBean> catalogsBeans = bean.getCatalogs();
                // With no catalogs, the divider is hidden and the pager keeps whatever adapter it
                // had before.
                if (catalogsBeans != null && catalogsBeans.size() != 0) {
                    viewLine.setVisibility(View.VISIBLE);
                    //目录
                    List<Fragment> list = new ArrayList<>();
                    List<String> titlelist = new ArrayList<>();
                    for (int i=0; i<catalogsBeans.size(); i++){
                        list.add(LibraryFragment.newInstance(type, keyword, catalogsBeans.get(i).getTagId()));
                        // Each tab title joins the name and the count. For example, the name
                        // "Fiction" with 5 books gives "Fiction(5)".
                        titlelist.add(new StringBuffer().append(catalogsBeans.get(i).getName()).append("(").append(catalogsBeans.get(i).getBooksNum()).append(")").toString());
                    }
                    // A new adapter on the child fragment manager replaces the previous tab set on
                    // each response. setupWithViewPager then rebuilds the tabs from its titles,
                    // and scrollable mode lets many catalogs fit.
                    vpClassBook.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), list, titlelist));
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tabLayout.setupWithViewPager(vpClassBook);
                } else {
                    viewLine.setVisibility(View.GONE);
                }
            }
        }
    };
}
