/*
 * Hosts five tab fragments in one container and switches between them from a radio-group menu.
 * Each fragment is added once under its tag. After that it is only hidden or shown, so a tab keeps
 * its views and state while another tab is visible. The field currentFragment tracks the visible
 * fragment and is shared by the menu listener and switchFragment. initData binds the views and
 * wires the menu. It then adopts the fragments the fragment manager restored after recreation or,
 * if none is visible, adds the home page fragment as the first tab.
 */
package com.talvolor.goodreadingparents.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.fragment.HomeClassFragment;
import com.talvolor.goodreadingparents.fragment.HomePageFragment;
import com.talvolor.goodreadingparents.fragment.HomeReadFragment;
import com.talvolor.goodreadingparents.fragment.HomeResourcesFragment;
import com.talvolor.goodreadingparents.fragment.HomeStudyFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class HomePageActivity extends BaseActivity{

    @BindView(R.id.rgMenu)
    RadioGroup rgMenu;

    /**
     * The fragment now shown in the container. switchFragment hides it before showing the next
     * one, and it is left null if creating a new tab fragment by reflection fails.
     */
    private Fragment currentFragment;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_home_page);
        ButterKnife.bind(this);
        rgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Each menu button maps to its fragment's tag and class; a checked id not listed
                // here does nothing. The study tab is keyed by TAG and the others by className,
                // and the restore loop below must use the same keys.
                switch (i) {
                    case R.id.rbPage:
                        switchFragment(HomePageFragment.className, HomePageFragment.class);
                        break;
                    case R.id.rbStudy:
                        switchFragment(HomeStudyFragment.TAG, HomeStudyFragment.class);
                        break;
                    case R.id.rbRead:
                        switchFragment(HomeReadFragment.className, HomeReadFragment.class);
                        break;
                    case R.id.rbClass:
                        switchFragment(HomeClassFragment.className, HomeClassFragment.class);
                        break;
                    case R.id.rbResources:
                        switchFragment(HomeResourcesFragment.className, HomeResourcesFragment.class);
                        break;
                }
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragments; reuse them and
        // take the visible one as current.
        for (String tag : new String[]{HomePageFragment.className, HomeStudyFragment.TAG,
                HomeReadFragment.className, HomeClassFragment.className, HomeResourcesFragment.className}) {
            // If more than one restored fragment is visible, the last one in this tag order
            // becomes current.
            Fragment restored = fm.findFragmentByTag(tag);
            if (restored != null && !restored.isHidden()) {
                currentFragment = restored;
            }
        }
        // Returning here keeps a second home page fragment from being added on top of the restored
        // ones.
        if (currentFragment != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        currentFragment = new HomePageFragment();
        // commitAllowingStateLoss lets the commit go ahead even after the activity state was
        // saved, in which case this change may be lost on restore.
        ft.add(R.id.frameContainer, currentFragment, HomePageFragment.className).commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Hides the current fragment and shows the one tagged {@code tag}, creating it if needed.
     */
    private void switchFragment(String tag, Class<? extends Fragment> fragmentClass) {
        FragmentManager fm = getSupportFragmentManager();
        // Hiding the old tab and showing or adding the new one happen in one transaction, so the
        // swap appears as a single change.
        FragmentTransaction ft = fm.beginTransaction();
        if(currentFragment != null){
            ft.hide(currentFragment);
        }
        // The lookup by tag finds a fragment added earlier by this method or by initData, so a tab
        // seen before is shown again rather than rebuilt.
        currentFragment = fm.findFragmentByTag(tag);
        if(currentFragment != null){
            ft.show(currentFragment);
        }else{
            try {
                // Creation needs a public no-argument constructor. If reflection fails, the
                // exception is only printed, currentFragment stays null and the transaction
                // commits just the hide.
                Constructor<? extends Fragment> con = fragmentClass.getConstructor();
                currentFragment = con.newInstance();
                ft.add(R.id.frameContainer, currentFragment, tag);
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
}
