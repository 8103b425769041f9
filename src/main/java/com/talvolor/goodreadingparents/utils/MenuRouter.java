/*
 * Routes home-screen menu entries to their screens. openMenuEntity picks an Activity by the
 * entry's function number, adds the extras a few screens take, and starts it. The home-school
 * exchange entry instead opens a RongIM group chat, using chat data cached as JSON in the "config"
 * preferences. connectRongIM connects to RongIM with a token, and its callback only logs the user
 * id on success.
 */
package com.talvolor.goodreadingparents.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvolor.goodreadingparents.activity.HomeReadActivity;
import com.talvolor.goodreadingparents.activity.classhome.HomeWorkActivity;
import com.talvolor.goodreadingparents.activity.home.LibraryActivity;
import com.talvolor.goodreadingparents.activity.home.ReadPhotoActivity;
import com.talvolor.goodreadingparents.activity.home.TimeBankActivity;
import com.talvolor.goodreadingparents.activity.home.WebPageActivity;
import com.talvolor.goodreadingparents.activity.home.WritingActivity;
import com.talvolor.goodreadingparents.activity.read.RecommendBookActivity;
import com.talvolor.goodreadingparents.entity.ChatTokenEntity;
import com.talvolor.goodreadingparents.entity.MenuEntity;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Description: 首页功能跳转
 */

public class MenuRouter {

    /**
     * Description: 连接融云
     */
    public static void connectRongIM(String token) {
        // The result arrives later through this callback. The token-incorrect and error cases take
        // no action here.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {

            }

            @Override
            public void onSuccess(String userId) {
                Log.d("LoginActivity", "--onSuccess" + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Description: 跳转到对应功能页面
     */
    public static void openMenuEntity(Context context, MenuEntity entity) {
        // A null entry shows a toast and returns before the switch, so no screen opens.
        if (entity == null) {
            ToastUtils.showToast("菜单数据有误，请尝试刷新！");
            return;
        }
        // Stays null in the chat case and for any function number without a matching case. The
        // null check at the end turns both into starting nothing.
        Intent intent = null;
        switch (entity.getFunctionNo()) {
            case MenuEntity.HOMEWORK:
                intent = new Intent(context, HomeWorkActivity.class);
                break;

            case MenuEntity.PARENTS_READ:
                intent = new Intent(context, HomeReadActivity.class);
                break;

            case MenuEntity.LIBRARY:
                intent = new Intent(context, LibraryActivity.class);
                break;

            case MenuEntity.HOME_SCHOOL_EXCHANGE_AREA:
                // Chat data is read as JSON from the "chatData" key. A null parse result shows a
                // toast instead of opening a chat.
                String jsonString = SharedPrefs.getInstance("config").getString("chatData");
                Gson gson = new Gson();
                ChatTokenEntity chatToken = gson.fromJson(jsonString, ChatTokenEntity.class);
                if (chatToken != null) {
                    // The chat opens directly here, so intent stays null and no Activity is
                    // started below.
                    RongIM.getInstance().startGroupChat(context, chatToken.getGroupId(), chatToken.getClassName());
                } else {
                    ToastUtils.showToast("聊天信息有误，请刷新重试！");
                }
                break;

            case MenuEntity.READ_PHOTO:
                intent = new Intent(context, ReadPhotoActivity.class);
                break;

            case MenuEntity.RECOMMEND_BOOK:
                intent = new Intent(context, RecommendBookActivity.class);
                break;

            case MenuEntity.TIME_BANK:
                intent = new Intent(context, TimeBankActivity.class);
                // Today's date, formatted as year-month-day joined by hyphens, is passed under the
                // "chooseTime" extra.
                String formatNow = DateUtils.format(DateUtils.now(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                intent.putExtra("chooseTime", formatNow);
                break;

            case MenuEntity.YOUNG_WRITERS:
                intent = new Intent(context, WritingActivity.class);
                break;

            case MenuEntity.WEB_PAGE:
                intent = new Intent(context, WebPageActivity.class);
                // The entry's link URL is passed on as it is, under "linkUrl".
                intent.putExtra("linkUrl", entity.getLinkUrl());
                break;
        }

        // Needed because the chat case, and any unmatched function number, leaves intent unset.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
