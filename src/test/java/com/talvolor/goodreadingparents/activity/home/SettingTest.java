/*
 * Drives SettingActivity through Robolectric after a parent has logged in. Each test opens the
 * screen with an isBind extra, clicks one row, answers any confirmation dialog through confirm,
 * and then checks the toast, the row text or the activity started next. The binding tests build
 * WXEntryActivity directly with a reply intent from weChatReply, then check the row text on the
 * settings screen that was opened earlier and is still alive. Logging out is checked against the
 * config SharedPrefs that loginAs and the test filled in.
 */
package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.login.LoginActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.SharedPrefs;
import com.talvolor.goodreadingparents.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screen (drawer "设置"): WeChat binding, about, clearing the cache, logging out. */
public class SettingTest extends AppTestCase {

    /**
     * The isBind extra chooses how the WeChat row starts: false shows 去绑定 and true shows 解绑账号, as
     * the tests below assert before clicking.
     */
    private static SettingActivity openSettings(boolean bound) {
        return open(SettingActivity.class, new Intent(ParentsApplication.getInstance(), SettingActivity.class).putExtra("isBind", bound));
    }

    /**
     * Casts whatever ShadowDialog shows last to an AlertDialog, so it must be called right after a
     * click that opened such a dialog. It checks that dialog's message and then presses the
     * positive button.
     */
    private static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition is always true, so waitUntil is called only for the one pass it makes
        // before returning, which comes before the caller checks the button's effects.
        waitUntil(() -> true);
    }

    /** WeChat's answer to the authorisation request, as WeChat hands it to the app's wxapi.WXEntryActivity. */
    private static Intent weChatReply(BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response writes its own fields (errCode, code, state) into the bundle, and those
        // become the intent's extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + com.talvolor.goodreadingparents.utils.WeChatShare.APP_ID;
        int sdkVersion = 0x27000D00;
        // The checksum is computed from the same content, SDK version and package string that go
        // into the extras beside it, so changing any one of these three means the checksum call
        // must use the new value too.
        return new Intent(ParentsApplication.getInstance(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    @Test
    public void bindingWeChatTurnsTheRowToUnbind() {
        loginAs(PARENT_PHONE);
        SettingActivity settings = openSettings(false);
        assertEquals("去绑定", text(settings, R.id.tvWeChartBind));
        click(settings, R.id.llWeixinBind);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        resp.state = "wechat_sdk_demo_test";
        // The reply is delivered by building WXEntryActivity itself. The settings screen opened
        // above is not touched again, yet its row must change on its own.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatReply(resp)).setup().get();
        waitForToast("微信绑定成功！");
        assertTrue(entry.isFinishing());
        assertEquals("解绑账号", text(settings, R.id.tvWeChartBind));
    }

    @Test
    public void aFailedBindShowsTheServersMessageAndCloses() {
        loginAs(PARENT_PHONE);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = ""; // the server refuses an empty code
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatReply(resp)).setup().get();
        waitForToast("微信授权失败，请重试");
        assertTrue(entry.isFinishing());
    }

    @Test
    public void unbindingAsksAndPostsTheUnbind() {
        loginAs("13800000002");
        SettingActivity settings = openSettings(true);
        assertEquals("解绑账号", text(settings, R.id.tvWeChartBind));
        click(settings, R.id.llWeixinBind);
        confirm("确定解绑微信吗?");
        waitForToast("解绑微信成功！");
        assertEquals("去绑定", text(settings, R.id.tvWeChartBind));
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        loginAs(PARENT_PHONE);
        SettingActivity settings = openSettings(false);
        click(settings, R.id.llAboutYueZan);
        AboutUsActivity about = open(AboutUsActivity.class, shadowOf(settings).getNextStartedActivity());
        assertEquals("关于阅赞", text(about, R.id.tvCenterTitle));
        assertEquals(about.getString(R.string.app_name), text(about, R.id.tvAppName));
        assertTrue(text(about, R.id.tvVersion).startsWith("版本 "));
        click(about, R.id.tvBack);
        assertTrue(about.isFinishing());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        loginAs(PARENT_PHONE);
        // A 300 KB file in the app's cache dir makes the size shown before clearing differ from
        // the size shown after, which is what the last assertion compares.
        File cached = new File(ParentsApplication.getInstance().getCacheDir(), "image-cache.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        SettingActivity settings = openSettings(false);
        // Read before the click, while the shown size still includes the 300 KB file written
        // above.
        String before = text(settings, R.id.tvCacheNum);
        click(settings, R.id.llClearCache);
        confirm("确定清除缓存吗?");
        assertFalse(cached.exists());
        assertFalse(before.equals(text(settings, R.id.tvCacheNum)));
    }

    @Test
    public void loggingOutClearsTheSessionAndOpensLogin() {
        loginAs(PARENT_PHONE);
        // Chat data is stored on purpose so that the test can see logout blank it to an empty
        // string.
        SharedPrefs.getInstance("config").putString("chatData", "{\"Token\":\"chat\"}");
        SettingActivity settings = openSettings(false);
        click(settings, R.id.llLoginOut);
        confirm("确定退出登录吗?");
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("", SharedPrefs.getInstance("config").getString("chatData"));
        // The saved user entry still parses as a ParentLoginEntity after logout, but it no longer
        // holds a token.
        assertNull(new Gson().fromJson(SharedPrefs.getInstance("config").getString("user"), ParentLoginEntity.class).getToken());
    }
}
