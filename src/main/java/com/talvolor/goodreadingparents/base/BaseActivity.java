/*
 * Common base for the app's screens. On creation it tints the status bar on Lollipop and newer and
 * registers with AppManager. It then runs the subclass hooks initView and initData, requests
 * portrait orientation, and finally runs initListener. onDestroy unregisters from AppManager, so
 * each created activity is both added and removed. Touch dispatch is watched so that a press
 * outside the focused EditText closes the soft keyboard.
 */
package com.talvolor.goodreadingparents.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talvolor.goodreadingparents.AppManager;
import com.talvolor.goodreadingparents.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Points at this activity itself and is set before the init hooks run, so subclasses can use
     * it as a Context inside them.
     */
    protected Context activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // setStatusBarColor exists only from API 21, hence the version check; older devices keep
        // the theme's bar colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorBar));
        }
        AppManager.getInstance().addActivity(this);

        activity = this;

        initView();

        initData(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press is checked; moves and releases go straight through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, event)) { //输入框隐藏键盘
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies strictly outside
     * its window rectangle. For example, an EditText at (40,100) sized 200x50 covers x 40 to 240
     * and y 100 to 150, so a press at (300,120) hides the keyboard and a press at (100,120) does
     * not. A null or non-EditText focus returns false.
     */
    private boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            return !isInEt;
        }
        return false;
    }

    /**
     * A null token means the view has no window, so there is nothing to hide. HIDE_NOT_ALWAYS
     * leaves the keyboard open if it was shown with SHOW_FORCED.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Runs first of the three hooks, before initData and initListener.
     */
    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();
}
