/*
 * Library screen with four tabs, family, class, student and rank, each shown by its own fragment
 * in flLibraryContent. initTabs puts the family fragment up first and wires the tab rows. Each tab
 * click calls updateTabStyles to mark the tab and switchFragment to hide the current fragment and
 * show or create the chosen one. currentFragment is the shared state that tells switchFragment
 * what to hide. The title bar's scan button opens CaptureActivity and stays visible only while the
 * family tab is selected.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.fragment.LibraryClassFragment;
import com.talvolor.goodreadingparents.fragment.LibraryFamilyFragment;
import com.talvolor.goodreadingparents.fragment.LibraryRankFragment;
import com.talvolor.goodreadingparents.fragment.LibraryStudentFragment;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class LibraryActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;

    @BindView(R.id.llFamily)
    LinearLayout llFamily;
    @BindView(R.id.tvFamilyTitle)
    TextView tvFamilyTitle;
    @BindView(R.id.tvFamilyBookNum)
    TextView tvFamilyBookNum;
    @BindView(R.id.llClass)
    LinearLayout llClass;
    @BindView(R.id.tvClassTitle)
    TextView tvClassTitle;
    @BindView(R.id.tvClassBookNum)
    TextView tvClassBookNum;
    @BindView(R.id.llStudent)
    LinearLayout llStudent;
    @BindView(R.id.tvStudentTitle)
    TextView tvStudentTitle;
    @BindView(R.id.tvStudentBookNum)
    TextView tvStudentBookNum;
    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.tvRankTitle)
    TextView tvRankTitle;

    @BindView(R.id.flLibraryContent)
    FrameLayout flLibraryContent;

    /**
     * The fragment now visible in flLibraryContent; switchFragment hides it before showing the
     * next one.
     */
    private Fragment currentFragment;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_library);
        ButterKnife.bind(this);
        initTitleBar();
        initTabs();
    }

    private void initTitleBar() {
        tvCenterTitle.setText(R.string.library);
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Right-hand button labelled "扫一扫" with the book-code icon on its left; every tab except
        // family hides it.
        tvRightTxt.setVisibility(View.VISIBLE);
        tvRightTxt.setText("扫一扫");
        Drawable drawable = getResources().getDrawable(R.drawable.schoolmate_book_code);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, CaptureActivity.class));
            }
        });
    }

    private void initTabs() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Looking up by tag first reuses a family fragment the FragmentManager restored after
        // recreation instead of adding a second one.
        currentFragment = supportFragmentManager.findFragmentByTag(LibraryFamilyFragment.TAG);
        if (currentFragment == null) {
            currentFragment = new LibraryFamilyFragment();
            transaction.add(R.id.flLibraryContent, currentFragment, LibraryFamilyFragment.TAG);
        }
        // Fragments restored after recreation are hidden so only the family tab shows.
        List<Fragment> fragments = supportFragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Fragments in other containers are left alone.
                if (fragment != null && fragment != currentFragment && fragment.getId() == R.id.flLibraryContent) {
                    transaction.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // cost of losing this change if the activity is restored from that state.
        transaction.show(currentFragment).commitAllowingStateLoss();
        // Tab indexes run 1 to 4 in the order family, class, student, rank, matching
        // updateTabStyles.
        updateTabStyles(1);

        llFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabStyles(1);
                tvRightTxt.setVisibility(View.VISIBLE);
                switchFragment(LibraryFamilyFragment.TAG, LibraryFamilyFragment.class);

            }
        });
        llClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabStyles(2);
                // INVISIBLE rather than GONE keeps the button's space, so the title bar does not
                // shift when tabs change.
                tvRightTxt.setVisibility(View.INVISIBLE);
                // The class tab's fragment is tagged with LibraryClassFragment.className;
                // switchFragment finds it again by that same string.
                switchFragment(LibraryClassFragment.className, LibraryClassFragment.class);
            }
        });
        llStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabStyles(3);
                tvRightTxt.setVisibility(View.INVISIBLE);
                switchFragment(LibraryStudentFragment.TAG, LibraryStudentFragment.class);
            }
        });
        llRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabStyles(4);
                tvRightTxt.setVisibility(View.INVISIBLE);
                switchFragment(LibraryRankFragment.TAG, LibraryRankFragment.class);
            }
        });
    }

    /**
     * Checks the four titles separately: the one matching tabIndex gets the dot drawable on its
     * left and the checked colour, every other one loses the drawable and gets the unchecked
     * colour. E.g. 3 marks only student; an index outside 1 to 4 leaves all four unchecked.
     */
    private void updateTabStyles(int tabIndex) {
        // One drawable instance suffices because at most one title shows it.
        Drawable drawable = getResources().getDrawable(R.drawable.library_dot_shape);
        if (tabIndex == 1) {
            tvFamilyTitle.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            tvFamilyTitle.setTextColor(getResources().getColor(R.color.library_title_check));
        } else {
            tvFamilyTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            tvFamilyTitle.setTextColor(getResources().getColor(R.color.library_title_unCheck));
        }
        if (tabIndex == 2) {
            tvClassTitle.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            tvClassTitle.setTextColor(getResources().getColor(R.color.library_title_check));
        } else {
            tvClassTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            tvClassTitle.setTextColor(getResources().getColor(R.color.library_title_unCheck));
        }
        if (tabIndex == 3) {
            tvStudentTitle.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            tvStudentTitle.setTextColor(getResources().getColor(R.color.library_title_check));
        } else {
            tvStudentTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            tvStudentTitle.setTextColor(getResources().getColor(R.color.library_title_unCheck));
        }
        if (tabIndex == 4) {
            tvRankTitle.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            tvRankTitle.setTextColor(getResources().getColor(R.color.library_title_check));
        } else {
            tvRankTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            tvRankTitle.setTextColor(getResources().getColor(R.color.library_title_unCheck));
        }
    }

    /**
     * Hides currentFragment, then shows the fragment with the given tag or, if none exists yet,
     * creates clazz through its public no-argument constructor and adds it under that tag, so each
     * tab's fragment keeps its state between switches. Clicking the tab already shown hides and
     * re-shows the same fragment in one transaction.
     */
    private void switchFragment(String tag, Class<? extends Fragment> clazz){
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // currentFragment is replaced before the show or add, so if construction below throws it
        // stays null and the transaction only hides the old fragment.
        currentFragment = supportFragmentManager.findFragmentByTag(tag);
        if (currentFragment != null) {
            transaction.show(currentFragment);
        } else {
            try {
                // Needs a public no-argument constructor; any reflection failure is only printed.
                currentFragment = (Fragment) clazz.getConstructor().newInstance();
                transaction.add(R.id.flLibraryContent, currentFragment, tag);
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
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Writes the count as decimal text into the family tab's header, e.g. 12 shows "12"; the class
     * and student setters below do the same for their tabs.
     */
    public void setFamilyBookNum(int num) {
        tvFamilyBookNum.setText(String.valueOf(num));
    }

    public void setClassBookNum(int num) {
        tvClassBookNum.setText(String.valueOf(num));
    }

    public void setStudentBookNum(int num) {
        tvStudentBookNum.setText(String.valueOf(num));
    }
}
