/*
 * Shows the family bookshelf as scrollable tabs, one for each catalog the server returns, and each
 * tab hosts a LibraryFragment filtered by that catalog's tag. On every resume it sends a
 * ClassmateListRequest with the logged-in student's id and token. tagsCallback then pushes the
 * three book counts to the hosting LibraryActivity and rebuilds the pager from the catalog list.
 * type and classMateId are set in initView and go unchanged to both the request and every child
 * fragment.
 */
package com.talvolor.goodreadingparents.fragment;

import android.os.Bundle;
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
import com.talvolor.goodreadingparents.request.ClassmateListRequest;
import com.talvolor.goodreadingparents.activity.home.LibraryActivity;
import com.talvolor.goodreadingparents.base.BaseFragment;
import com.talvolor.goodreadingparents.base.FragmentTabAdapter;
import com.talvolor.goodreadingparents.entity.LibraryListTagsEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class LibraryFamilyFragment extends BaseFragment
{
    public static final String TAG = LibraryFamilyFragment.class.getSimpleName();

    @BindView(R.id.vpFamilyBook)
    ViewPager vpFamilyBook;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewLine)
    View viewLine;

    /**
     * Fixed at 1 by initView; child fragments use 1 to add the unShelveType extra when a book is
     * opened.
     */
    private int type;
    private String classMateId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_library_family, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView()
    {
        type = 1;
        classMateId = "";
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {

    }

    @Override
    protected void initListener()
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, not only the first, so counts and tabs are fetched again each time
        // and each success replaces the adapter with new child fragments.
        loadFamilyTags();
    }

    private void loadFamilyTags()
    {
        // The host must be a RxAppCompatActivity here and a LibraryActivity in the callback, or
        // these casts throw ClassCastException.
        ClassmateListRequest tagsRequest = new ClassmateListRequest(tagsCallback, (RxAppCompatActivity) context);
        ParentLoginEntity userEntity = ParentsApplication.getInstance().getLoginEntity();
        tagsRequest.setParams(type, classMateId, userEntity.getStudentId(), userEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(tagsRequest);
    }

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener tagsCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<LibraryListTagsEntity>()
    {
        @Override
        public void onNext(LibraryListTagsEntity entity)
        {
            if(entity != null)
            {
                LibraryActivity activity = (LibraryActivity) context;
                activity.setFamilyBookNum(entity.getFamilyBookNum());
                activity.setClassBookNum(entity.getClassBookNum());
                activity.setStudentBookNum(entity.getClassmateBookNum());

                List<LibraryListTagsEntity.CatalogsBean> catalogsList = entity.getCatalogs();
                // A null or empty catalog list keeps the current adapter and only hides the
                // divider line.
                if(catalogsList != null && catalogsList.size() != 0)
                {
                    viewLine.setVisibility(View.VISIBLE);
                    List<Fragment> fragmentList = new ArrayList<>();
                    List<String> titleList = new ArrayList<>();
                    for(int i = 0; i < catalogsList.size(); i++)
                    {
                        fragmentList.add(LibraryFragment.newInstance(type, classMateId, catalogsList.get(i).getTagId()));
                        // The title is the catalog name with its book count in parentheses, e.g. a
                        // catalog named Fiction with 12 books gives Fiction(12).
                        titleList.add(new StringBuffer().append(catalogsList.get(i).getName()).append("(").append(catalogsList.get(i).getBooksNum()).append(")").toString());
                    }

                    // Both lists are filled in catalog order, so index i in each belongs to the
                    // same catalog; using the child fragment manager makes this fragment own the
                    // tab pages.
                    vpFamilyBook.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragmentList, titleList));
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // Called after setAdapter so the tabs are built from the adapter's page
                    // titles; scrollable mode lets any number of catalogs fit.
                    tabLayout.setupWithViewPager(vpFamilyBook);
                }
                else
                {
                    viewLine.setVisibility(View.GONE);
                }
            }
        }
    };
}
