/*
 * Starts the push and chat SDKs when the process starts, and serves the logged-in parent's session
 * to every screen. getInstance returns the object stored in onCreate. getLoginEntity reads the
 * session once and caches it. The five alias getters all delegate to getLoginEntity, so every
 * caller shares the same entity object.
 */
package com.talvolor.goodreadingparents;

import android.app.Application;

import com.google.gson.Gson;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.SharedPrefs;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

/**
 * The application and the process-wide session. The logged-in parent is one ParentLoginEntity,
 * read once from the "config" prefs (Gson JSON under "user") and then kept in memory. Screens
 * change it in place or replace it with setLoginEntity, and write the JSON back themselves.
 */
public class ParentsApplication extends Application {

    /**
     * Null until onCreate runs, so any code that calls getInstance earlier gets null.
     */
    private static ParentsApplication instance;

    private ParentLoginEntity loginEntity;

    public static ParentsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: SharedPrefs, ToastUtils and DimenUtils read the application through
        // getInstance().
        instance = this;
        // Push registration (the home screen reads the registration id) and the chat kit (the
        // menu connects to it and opens its conversations).
        JPushInterface.init(this);
        RongIM.init(this);
    }

    /**
     * Never null: with nothing saved ("" parses to null) an empty entity is used, whose token is
     * null, so the start screen goes to login.
     */
    public ParentLoginEntity getLoginEntity() {
        // After the first read the object stays cached. A later change to the saved JSON is not
        // seen until setLoginEntity replaces or clears the entity.
        if (loginEntity == null) {
            String json = SharedPrefs.getInstance("config").getString("user");
            loginEntity = new Gson().fromJson(json, ParentLoginEntity.class);
            if (loginEntity == null) {
                loginEntity = new ParentLoginEntity();
            }
        }
        return loginEntity;
    }

    /**
     * Replaces the in-memory session; callers save the JSON under "user" themselves.
     */
    public void setLoginEntity(ParentLoginEntity loginEntity) {
        // Passing null makes the next getLoginEntity read the saved JSON again.
        this.loginEntity = loginEntity;
    }

    /**
     * This getter and the four after it return the very object getLoginEntity holds. A field
     * changed through any one of them is seen through all of them.
     */
    public ParentLoginEntity getLoginInfo() {
        return getLoginEntity();
    }

    public ParentLoginEntity getParentLogin() {
        return getLoginEntity();
    }

    public ParentLoginEntity getParentLoginEntity() {
        return getLoginEntity();
    }

    public ParentLoginEntity getUserInfo() {
        return getLoginEntity();
    }

    public ParentLoginEntity getUserLoginEntity() {
        return getLoginEntity();
    }
}
