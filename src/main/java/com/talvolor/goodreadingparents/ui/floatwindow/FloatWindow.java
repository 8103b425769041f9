/*
 * One static instance holds the single window: build destroys any earlier one, then the
 * constructor fills a WindowManager.LayoutParams from the builder and registers activity lifecycle
 * callbacks on the Application. From then on every resume anywhere in the app calls show or hide
 * according to the filter. The added flag keeps addView and removeView paired, so show and hide
 * may be called any number of times in any order.
 */
package com.talvolor.goodreadingparents.ui.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.List;

/**
 * One floating view laid over other windows through the WindowManager, built with
 * {@code FloatWindow.with(context)...build()} and reached afterwards with {@link #get()}.
 * <p>
 * The filter decides where it shows while the app is in front: with {@code setFilter(false, A.class)}
 * it hides whenever an A screen is resumed and shows on every other screen; with
 * {@code setFilter(true, A.class)} it shows only on A screens. With desktop show off it also
 * hides whenever a screen of the app is paused, so it never stays over other apps or the home
 * screen; with desktop show on it stays. From Android 6 the window is only added once the user
 * has allowed the app to draw over other apps; until then show() does nothing.
 */
public class FloatWindow {
    /**
     * The screenType value setWidth compares against to choose the screen width; every other value
     * picks the height.
     */
    private static final int SCREEN_WIDTH = 0;

    /**
     * Static, so the window and its registered callbacks outlive any single Activity until destroy
     * runs.
     */
    private static FloatWindow instance;

    private final Application application;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final View view;
    private final boolean desktopShow;
    private final boolean filterShow;
    private final List<Class<?>> filterActivities;
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private boolean added;

    private FloatWindow(Builder builder) {
        // The Application is taken from whatever Context was given, so the lifecycle callbacks
        // cover every Activity of the app rather than one.
        application = (Application) builder.context.getApplicationContext();
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        view = builder.view;
        desktopShow = builder.desktopShow;
        filterShow = builder.filterShow;
        filterActivities = builder.filterActivities;

        params = new WindowManager.LayoutParams();
        // Android 8 and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // earlier versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.format = PixelFormat.RGBA_8888;
        // Touches outside the view go to the windows below, and the view never takes the keyboard.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With START and TOP gravity, x and y are pixel offsets from the top-left corner.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = builder.width;
        params.height = builder.height;
        params.x = builder.x;
        params.y = builder.y;

        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // With no filter set the list is empty and filterShow is false, so contains
                // returns false, which equals filterShow, and the window shows on every screen.
                // With setFilter(false, A.class), resuming A gives true, which differs from false,
                // and the window hides.
                if (filterActivities.contains(activity.getClass()) == filterShow) {
                    show();
                } else {
                    hide();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // When moving between screens of the app, the old one pauses before the new one
                // resumes, so the window is hidden and then shown again only if the filter allows
                // it there.
                if (!desktopShow) {
                    hide();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * The window last built, or null once destroyed.
     */
    public static FloatWindow get() {
        return instance;
    }

    /**
     * Removes the window and stops following the screens.
     */
    public static void destroy() {
        // hide removes the view, unregistering stops later resumes from adding it back, and
        // clearing instance makes get return null.
        if (instance != null) {
            instance.hide();
            instance.application.unregisterActivityLifecycleCallbacks(instance.lifecycleCallbacks);
            instance = null;
        }
    }

    public void show() {
        // Without overlay permission this returns quietly and added stays false, so the next
        // resume calls show again and adds the view once permission has been granted.
        if (!added && canDrawOverlays()) {
            windowManager.addView(view, params);
            added = true;
        }
    }

    public void hide() {
        if (added) {
            windowManager.removeView(view);
            added = false;
        }
    }

    private boolean canDrawOverlays() {
        // Settings.canDrawOverlays exists only from Android 6 (M), so older versions skip the
        // check and count as allowed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(application);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private boolean desktopShow;
        private boolean filterShow;
        /**
         * Empty by default, so contains is always false until setFilter runs.
         */
        private List<Class<?>> filterActivities = Arrays.<Class<?>>asList();

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * The width as a ratio of the screen width (screenType 0) or of the screen height (any
         * other type).
         */
        public Builder setWidth(int screenType, float ratio) {
            // On a 1080 x 1920 screen, ratio 0.25 gives 270 with type 0 and 480 with any other
            // type; the cast drops any fraction.
            int screenSize = screenType == SCREEN_WIDTH ? ScreenUtils.getScreenWidth(context)
                    : ScreenUtils.getScreenHeight(context);
            this.width = (int) (screenSize * ratio);
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        /**
         * show true: show only on these screens; show false: hide on these screens.
         */
        public Builder setFilter(boolean show, Class<?>... activities) {
            this.filterShow = show;
            // With no classes passed the list is empty, and show true would then hide the window
            // on every screen.
            this.filterActivities = Arrays.asList(activities);
            return this;
        }

        /**
         * Builds the window (replacing one built earlier) without showing it; call get().show().
         */
        public void build() {
            // Destroying first removes the earlier view and unregisters its callbacks, so two
            // windows never follow the screens at once.
            destroy();
            instance = new FloatWindow(this);
        }
    }
}
