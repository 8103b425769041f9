/*
 * Shows a parent one student's home page: a header with profile, class ranking and counts loaded
 * from the server, and four tabs (read, job, diary, composition) whose fragments share the
 * flContent container. initData binds the views, styles the tabs, puts the read fragment in place
 * and schedules the first load. Each swipe, and each resume after the first, calls onRefresh,
 * which sends StudentTokenRequest3; its result arrives in homeListener, which fills the header.
 * selectedTab and currentFragment are shared state that onClick changes together, and homeListener
 * passes the data on to the read fragment only while selectedTab is 0. Tab fragments are hidden
 * and shown rather than removed, so each keeps its state once created.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.StudentTokenRequest3;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.StudentStudentHomeEntity;
import com.talvolor.goodreadingparents.fragment.ChildHomeJobFragment;
import com.talvolor.goodreadingparents.fragment.ChildHomeReadFragment;
import com.talvolor.goodreadingparents.fragment.CompositionFragment;
import com.talvolor.goodreadingparents.fragment.DiaryFragment;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ChildHomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {


    // -------------------------------- fields and consts --------------------------------------------------------- //
    private boolean firstResume = true;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;    //头像
    @BindView(R.id.tvName)
    TextView tvName;                         //宝宝名字
    @BindView(R.id.tvClassRanking)
    TextView tvClassRanking;                 //班级排名
    @BindView(R.id.tvParentName)
    TextView tvParentName;                   //家长
    @BindView(R.id.ivParentAvatar)
    ImageView ivParentAvatar;              //家长头像
    @BindView(R.id.tvSunNum)
    TextView tvSunNum;
    @BindView(R.id.tvMoonNum)
    TextView tvMoonNum;
    @BindView(R.id.tvStarNum)
    TextView tvStarNum;
    @BindView(R.id.tvReadNumber)
    TextView tvReadNumber;
    @BindView(R.id.tvJobNumber)
    TextView tvJobNumber;
    @BindView(R.id.tvDiaryNumber)
    TextView tvDiaryNumber;
    @BindView(R.id.tvCompositionNumber)
    TextView tvCompositionNumber;

    @BindView(R.id.llRead)
    LinearLayout llRead;
    @BindView(R.id.tvReadType)
    TextView tvReadType;
    @BindView(R.id.llJob)
    LinearLayout llJob;
    @BindView(R.id.tvJobType)
    TextView tvJobType;
    @BindView(R.id.llDiary)
    LinearLayout llDiary;
    @BindView(R.id.tvDiaryType)
    TextView tvDiaryType;
    @BindView(R.id.llComposition)
    LinearLayout llComposition;
    @BindView(R.id.tvCompositionType)
    TextView tvCompositionType;

    /**
     * The tab fragment now shown in flContent. switchFragment replaces it, and homeListener casts
     * it to ChildHomeReadFragment when selectedTab is 0.
     */
    Fragment currentFragment;

    // -------------------------------- overrides and callbacks--------------------------------------------------------- //
    private int selectedTab;

    /**
     * Receives the result of the request built in requestHomeData. It stops the pull spinner on
     * both success and error, so a failed load does not leave the spinner running.
     */
    private HttpOnNextListener<StudentStudentHomeEntity> homeListener = new HttpOnNextListener<StudentStudentHomeEntity>() {
        @Override
        public void onNext(StudentStudentHomeEntity entity) {
            // The check lets one listener serve both swipe refreshes, where the spinner is already
            // running, and resume reloads, where it may not be.
            if (srlPull.isRefreshing()) {
                srlPull.setRefreshing(false);
            }
            if (entity != null) {
                showStudentInfo(entity);
                // The cast is valid only because onClick sets selectedTab to 0 in the same step
                // that switches currentFragment to the read fragment. The other tabs are sent no
                // data from here.
                if (selectedTab == 0)
                    ((ChildHomeReadFragment) currentFragment).bindStudentData(entity);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlPull.isRefreshing()) {
                srlPull.setRefreshing(false);
            }
        }
    };


    @Override
    protected void initView() {
        // Tab indices are 0 read, 1 job, 2 diary and 3 composition. The value 0 matches the
        // reading fragment added in initData.
        selectedTab = 0;//默认阅读
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_child_home);
        ButterKnife.bind(this);
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText("孩子主页");

        updateTabState(selectedTab);

        llRead.setOnClickListener(this);
        llJob.setOnClickListener(this);
        llDiary.setOnClickListener(this);
        llComposition.setOnClickListener(this);


        // After the activity is recreated, the fragment manager may already hold tab fragments
        // under their tags. Hiding the other three and reusing any existing read fragment keeps a
        // second read fragment from being stacked in flContent and leaves only the default tab
        // visible.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (String tag : new String[]{ChildHomeJobFragment.TAG, DiaryFragment.TAG, CompositionFragment.TAG}) {
            Fragment restored = fm.findFragmentByTag(tag);
            if (restored != null) {
                ft.hide(restored);
            }
        }
        currentFragment = fm.findFragmentByTag(ChildHomeReadFragment.TAG);
        if (currentFragment != null) {
            ft.show(currentFragment);
        } else {
            currentFragment = new ChildHomeReadFragment();
            ft.add(R.id.flContent, currentFragment, ChildHomeReadFragment.TAG);
        }
        // Allowing state loss stops the commit from throwing if the activity state has already
        // been saved; the cost is that this change may be lost if the activity is then recreated.
        ft.commitAllowingStateLoss();

        setupRefresh();

    }

    private void setupRefresh() {

        // The first load is posted so that it runs after the layout is attached. Setting
        // refreshing by hand shows the spinner, because calling onRefresh directly does not start
        // it.
        srlPull.setOnRefreshListener(this);
        //first load data.
        srlPull.post(new Runnable() {
            @Override
            public void run() {
                srlPull.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    // -------------------------------- methods --------------------------------------------------------- //

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows initData, whose posted runnable already starts a load, so only
        // later resumes (for example, returning from another screen) reload.
        if (firstResume) {
            firstResume = false;
        } else {
            onRefresh();
        }
    }

    /**
     * Reads the student id and token from the login entity held by ParentsApplication and sends
     * the request through HttpManager. The response goes to homeListener, not back to the caller.
     */
    private void requestHomeData() {
        StudentTokenRequest3 homeRequest = new StudentTokenRequest3(homeListener, this);
        ParentLoginEntity entity = ParentsApplication.getInstance().getLoginEntity();
        homeRequest.setParams(entity.getStudentId(), entity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(homeRequest);
    }

    /**
     * If the response has no student object, every header view keeps its earlier text and images.
     */
    private void showStudentInfo(StudentStudentHomeEntity entity) {
        StudentStudentHomeEntity.StudentBean data = entity.getStudent();
        if (data != null) {
            // Replaces the fixed title set in initData with one built from the student's name.
            tvCenterTitle.setText(new StringBuffer().append(data.getName()).append("的主页").toString());
            ImageLoader.loadImage(activity, data.getAvatar(), ivAvatar);
            tvName.setText(data.getName());

            // The ranking is shown after a fixed label, so a rank of 3 reads "班级排名 3".
            tvClassRanking.setText(new StringBuffer().append("班级排名 ").append(data.getClassRankNo()).toString());

            // Joins the student name, the appellation and a fixed suffix with nothing between
            // them, so a name N and an appellation A read as "NA一直参与".
            tvParentName.setText(new StringBuffer().append(data.getName()).append(data.getAppellation()).append("一直参与"));
            ImageLoader.loadImage(activity, data.getParentAvatar(), ivParentAvatar);
            tvSunNum.setText(String.valueOf(data.getSunNum()));
            tvMoonNum.setText(String.valueOf(data.getMoonNum()));
            tvStarNum.setText(String.valueOf(data.getStarNum()));
            tvReadNumber.setText(String.valueOf(data.getReadBooksNum()));
            tvJobNumber.setText(String.valueOf(data.getHomeworkNum()));
            tvDiaryNumber.setText(String.valueOf(data.getDiaryNum()));
            tvCompositionNumber.setText(String.valueOf(data.getWriteNum()));
        }
    }


    /**
     * Each branch sets the index first, then restyles, then switches. selectedTab must match the
     * fragment that switchFragment installs before the next network result reaches homeListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llRead:
                selectedTab = 0;
                updateTabState(selectedTab);
                switchFragment(ChildHomeReadFragment.TAG, ChildHomeReadFragment.class);
                break;
            case R.id.llJob:
                selectedTab = 1;
                updateTabState(selectedTab);
                switchFragment(ChildHomeJobFragment.TAG, ChildHomeJobFragment.class);
                break;
            case R.id.llDiary:
                selectedTab = 2;
                updateTabState(selectedTab);
                switchFragment(DiaryFragment.TAG, DiaryFragment.class);
                break;
            case R.id.llComposition:
                selectedTab = 3;
                updateTabState(selectedTab);
                switchFragment(CompositionFragment.TAG, CompositionFragment.class);
                break;

            default:
                break;
        }
    }

    /**
     * Hides the current fragment, then shows the fragment already registered under the tag. If
     * there is none, it creates one and adds it under that tag, so later switches reuse the same
     * instance instead of building a new one.
     */
    private void switchFragment(String tag, Class<? extends Fragment> fragmentClass) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }

        currentFragment = fm.findFragmentByTag(tag);
        if (currentFragment != null) {
            ft.show(currentFragment);
        } else {
            try {
                // Reflection needs a public no-argument constructor on the fragment class. Any
                // failure is only printed to the stack trace, and the transaction is still
                // committed.
                Constructor<? extends Fragment> constructor = fragmentClass.getConstructor();
                currentFragment = constructor.newInstance();
                ft.add(R.id.flContent, currentFragment, tag);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        ft.commitAllowingStateLoss();

    }

    /**
     * Exactly one of the four labels gets its accent colour and a circle icon on its left; the
     * others turn grey (#666666) and lose the icon. An index outside 0 to 3 leaves all four grey.
     */
    private void updateTabState(int selectedTab) {
        if (selectedTab == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.child_home_read_circle);
            // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
            // icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvReadType.setCompoundDrawables(drawable, null, null, null);
            tvReadType.setTextColor(Color.parseColor("#ff8331"));
        } else {
            tvReadType.setCompoundDrawables(null, null, null, null);
            tvReadType.setTextColor(Color.parseColor("#666666"));
        }
        if (selectedTab == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.child_home_job_circle);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvJobType.setCompoundDrawables(drawable, null, null, null);
            tvJobType.setTextColor(Color.parseColor("#2bacfb"));
        } else {
            tvJobType.setCompoundDrawables(null, null, null, null);
            tvJobType.setTextColor(Color.parseColor("#666666"));
        }
        if (selectedTab == 2) {
            Drawable drawable = getResources().getDrawable(R.drawable.child_home_diary_circle);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDiaryType.setCompoundDrawables(drawable, null, null, null);
            tvDiaryType.setTextColor(Color.parseColor("#30d145"));
        } else {
            tvDiaryType.setCompoundDrawables(null, null, null, null);
            tvDiaryType.setTextColor(Color.parseColor("#666666"));
        }
        if (selectedTab == 3) {
            Drawable drawable = getResources().getDrawable(R.drawable.child_home_composition_circle);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCompositionType.setCompoundDrawables(drawable, null, null, null);
            tvCompositionType.setTextColor(Color.parseColor("#fb5053"));
        } else {
            tvCompositionType.setCompoundDrawables(null, null, null, null);
            tvCompositionType.setTextColor(Color.parseColor("#666666"));
        }
    }


    /**
     * Called by a swipe, by the runnable posted in setupRefresh and by onResume. Each call starts
     * a new request.
     */
    @Override
    public void onRefresh() {
        requestHomeData();
    }
}
