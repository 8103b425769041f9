/*
 * Shows a tabbed list of recommended books, one tab per catalog the server returns, with an
 * end-side drawer of paired checkboxes that narrow the list. After the layout is bound,
 * initListener starts the catalog request, and its callback builds one RecommendBookFragment per
 * catalog and selects the tab flagged as current. Checkbox clicks only update three int fields,
 * where 3 means no choice. Nothing reloads until Confirm closes the drawer and reloads the visible
 * page and its neighbours. The current filter values are exposed through public getters.
 */
package com.talvolor.goodreadingparents.activity.read;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.StudentSessionRequest3;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.base.FragmentTabAdapter;
import com.talvolor.goodreadingparents.entity.BookListListCatalogsEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.fragment.RecommendBookFragment;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 书本的推荐列表，可进行筛选
 */

public class RecommendBookActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.dlLayout)
    DrawerLayout dlLayout;
    @BindView(R.id.cbTypeOne)
    CheckBox cbTypeOne;
    @BindView(R.id.cbTypeTwo)
    CheckBox cbTypeTwo;
    @BindView(R.id.cbRecommendOne)
    CheckBox cbRecommendOne;
    @BindView(R.id.cbRecommendTwo)
    CheckBox cbRecommendTwo;
    @BindView(R.id.cbTeacherRecommend)
    CheckBox cbTeacherRecommend;
    @BindView(R.id.cbYuezanRecommend)
    CheckBox cbYuezanRecommend;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpRecommendBook)
    ViewPager vpRecommendBook;
    //书籍类型：1 或 2
    private int typeFilter;
    //推荐级别：1：1级 2：2级
    private int recommendFilter;
    //老师推荐 1：老师 2：阅赞
    private int teacherFilter;

    /**
     * Stays null until showCatalogs runs. refreshFragments does nothing while it is null.
     */
    private FragmentTabAdapter pagerAdapter;

    @Override
    protected void initView() {
        // All three filters start at 3, the value meaning neither checkbox of the pair is
        // selected; reset and every uncheck return a field to it.
        typeFilter = 3;//默认
        recommendFilter = 3;//默认
        teacherFilter = 3;//默认
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set and bound before initTitleBar and initFilterPanel run, because
        // both use the bound view fields, which are null until ButterKnife.bind fills them.
        setContentView(R.layout.act_recommend_book);
        ButterKnife.bind(this);
        initTitleBar();
        initFilterPanel();
    }

    private void initTitleBar() {
        tvCenterTitle.setText(R.string.recommendation_list);
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvRightTxt.setVisibility(View.VISIBLE);
        tvRightTxt.setText("筛选");
        // The filter icon is drawn at its intrinsic size to the left of the right-hand title text.
        Drawable drawable = getResources().getDrawable(R.drawable.recommend_book_screen);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer opens from the end edge, and the isDrawerOpen check makes a tap while
                // it is already open do nothing.
                if (!dlLayout.isDrawerOpen(Gravity.END)) {
                    dlLayout.openDrawer(Gravity.END);
                }
            }
        });
    }

    private void initFilterPanel() {
        bindFilterListeners();
        //确认
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox clicks have already written the new filter values into the fields,
                // so closing the drawer and reloading is all Confirm needs to do.
                dlLayout.closeDrawer(Gravity.END);
                refreshFragments();
            }
        });
        //重置
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked changes only the boxes and does not fire their click listeners, so
                // the three fields are reset explicitly below; Reset leaves the drawer open and
                // reloads nothing, so the cleared filters take effect on the next Confirm.
                cbTypeOne.setChecked(false);
                cbTypeTwo.setChecked(false);
                cbRecommendOne.setChecked(false);
                cbRecommendTwo.setChecked(false);
                cbTeacherRecommend.setChecked(false);
                cbYuezanRecommend.setChecked(false);

                typeFilter = 3;
                recommendFilter = 3;
                teacherFilter = 3;
            }
        });
    }

    /**
     * 刷新当前及相邻的fragment
     */
    private void refreshFragments() {
        // Until showCatalogs has built the pages, or when the response carried no catalog list,
        // there is nothing to reload and Confirm is ignored.
        if (pagerAdapter == null) {
            return;
        }
        int curPosition = vpRecommendBook.getCurrentItem();
        int fragmentCount = pagerAdapter.getCount();
        int startPosition, endPosition;
        // Picks the window of pages to reload: the current page plus one neighbour on each side,
        // clipped at the ends. With 5 pages, position 0 gives 0..1, position 4 gives 3..4 and
        // position 2 gives 1..3. With one page, min(1, 0) gives 0..0; with zero pages endPosition
        // becomes -1 and the loop does not run.
        if (curPosition == 0) {
            startPosition = curPosition;
            endPosition = Math.min(curPosition + 1, fragmentCount - 1);
        } else if (curPosition == fragmentCount - 1) {
            startPosition = curPosition - 1;
            endPosition = curPosition;
        } else {
            startPosition = curPosition - 1;
            endPosition = curPosition + 1;
        }
        for (int index = startPosition; index <= endPosition; index++) {
            // showCatalogs fills the adapter's list only with RecommendBookFragment instances,
            // which this cast relies on. The page is reset to 1 before loading so results start
            // from the first page under the new filters.
            RecommendBookFragment fragment = (RecommendBookFragment) pagerAdapter.getItem(index);
            fragment.setPage(1);
            fragment.loadBooks();
        }
    }

    /**
     * Each pair of checkboxes behaves like a radio pair that can also be emptied: checking one
     * writes its value to the shared field and unchecks its partner, and unchecking writes 3. For
     * example, tapping cbTypeTwo while cbTypeOne is checked sets typeFilter to 2 and clears
     * cbTypeOne; tapping cbTypeTwo again sets typeFilter back to 3.
     */
    private void bindFilterListeners() {
        cbTypeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reports the new state here, because a CheckBox toggles itself
                // before its click listener runs.
                if (cbTypeOne.isChecked()) {
                    typeFilter = 1;
                    cbTypeTwo.setChecked(false);
                } else {
                    typeFilter = 3;
                }
            }
        });
        cbTypeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbTypeTwo.isChecked()) {
                    typeFilter = 2;
                    cbTypeOne.setChecked(false);
                } else {
                    typeFilter = 3;
                }
            }
        });
        //推荐级别一级
        cbRecommendOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbRecommendOne.isChecked()) {
                    recommendFilter = 1;
                    cbRecommendTwo.setChecked(false);
                } else {
                    recommendFilter = 3;
                }
            }
        });
        //推荐级别二级
        cbRecommendTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbRecommendTwo.isChecked()) {
                    recommendFilter = 2;
                    cbRecommendOne.setChecked(false);
                } else {
                    recommendFilter = 3;
                }
            }
        });
        //老师推荐
        cbTeacherRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbTeacherRecommend.isChecked()) {
                    teacherFilter = 1;
                    cbYuezanRecommend.setChecked(false);
                } else {
                    teacherFilter = 3;
                }
            }
        });
        //阅赞推荐
        cbYuezanRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbYuezanRecommend.isChecked()) {
                    teacherFilter = 2;
                    cbTeacherRecommend.setChecked(false);
                } else {
                    teacherFilter = 3;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // No tab or page exists until this request's response reaches showCatalogs.
        requestCatalogs();
    }

    //----------------------------------------接口请求----------------------------------------

    private void requestCatalogs() {
        // The student id and token come from the login stored on the application object, and the
        // response is delivered to catalogsCallback.
        StudentSessionRequest3 request = new StudentSessionRequest3(catalogsCallback, this);
        ParentLoginEntity parentLogin = ParentsApplication.getInstance().getParentLogin();
        String studentId = parentLogin.getStudentId();
        String token = parentLogin.getToken();
        request.setParams(studentId, token);
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private HttpOnNextListener<BookListListCatalogsEntity> catalogsCallback = new HttpOnNextListener<BookListListCatalogsEntity>() {
        @Override
        public void onNext(BookListListCatalogsEntity entity) {
            // Only successful responses are handled; the page stays empty otherwise.
            showCatalogs(entity);
        }
    };

    /**
     * 显示书籍分类
     */
    private void showCatalogs(BookListListCatalogsEntity entity) {
        // A null entity or a null catalog list leaves the screen without tabs and pagerAdapter
        // null.
        if (entity != null) {
            List<BookListListCatalogsEntity.CatalogsBean> catalogs = entity.getCatalogs();
            if (catalogs != null) {
                List<String> titleList = new ArrayList<>();
                List<Fragment> fragmentList = new ArrayList<>();
                // Tab 0 is selected unless a catalog is flagged as current. If several are
                // flagged, the last one wins.
                int currentPosition = 0;//默认选中tab，学生当前年级的tab
                for (int index = 0; index < catalogs.size(); index++) {
                    BookListListCatalogsEntity.CatalogsBean catalog = catalogs.get(index);
                    titleList.add(catalog.getName());
                    // Titles and fragments are added at the same index so tab i labels page i, and
                    // each fragment is created with its catalog's grade.
                    fragmentList.add(RecommendBookFragment.newInstance(catalog.getGrade()));
                    if (catalog.isIsCurrent()) {
                        currentPosition = index;
                    }
                }

                // Assigning pagerAdapter here is what lets refreshFragments act on later Confirm
                // clicks.
                pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragmentList, titleList);
                vpRecommendBook.setAdapter(pagerAdapter);
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                // setupWithViewPager builds the tabs from the adapter already set, and
                // setCurrentItem comes last so the tab strip follows the default page.
                tabLayout.setupWithViewPager(vpRecommendBook);
                vpRecommendBook.setCurrentItem(currentPosition);
            }
        }
    }
    //----------------------------------------接口请求----------------------------------------

    public int getTypeFilter() {
        // Returns 1, 2 or 3, where 3 means no type filter is selected.
        return typeFilter;
    }

    public int getRecommendFilter() {
        // Returns 1 or 2 for the chosen recommendation level, or 3 when none is selected.
        return recommendFilter;
    }

    public int getTeacherFilter() {
        // Returns 1 for the teacher checkbox, 2 for the other checkbox of the pair, or 3 when
        // neither is selected.
        return teacherFilter;
    }
}
