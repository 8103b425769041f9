/*
 * Opens WebPageActivity through MenuRouter for a 2901 menu entry whose link is the test server's
 * /pages/nw01. Before each test it stores the page, its WebView, the GoodReadings bridge and the
 * URL. postFromPage builds the JSON envelope a page script posts, in which Value is itself JSON
 * text. callbackSent reads back the javascript: URL that the app loads and decodes the Base64 JSON
 * between the quotes. The tests cover the title and back handling, Auth, Scan, and the share,
 * navigation and close messages.
 */
package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.MenuEntity;
import com.talvolor.goodreadingparents.utils.MenuRouter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** A web page opened from a menu entry (2901), and what its JavaScript bridge asks of the app. */
public class WebPageTest extends AppTestCase {

    private WebPageActivity page;
    private WebView web;
    private WebPageActivity.JsBridge bridge;
    private String url;

    @Before
    public void openFromMenu() {
        loginAs(PARENT_PHONE);
        // The page URL keeps the server's host and port; only the /ParentApi/ path is swapped for
        // the page path.
        url = server.baseUrl().replace("/ParentApi/", "/pages/nw01");
        MenuEntity entry = new Gson().fromJson("{\"Title\":\"资讯\",\"FunctionNo\":2901,\"LinkUrl\":\"" + url + "\"}", MenuEntity.class);
        Activity home = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        MenuRouter.openMenuEntity(home, entry);
        Intent intent = shadowOf(home).getNextStartedActivity();
        page = open(WebPageActivity.class, intent);
        web = page.findViewById(R.id.mWebView);
        // The bridge is taken from the WebView under the name GoodReadings, so the tests call
        // postMessage on it directly instead of running any script.
        bridge = (WebPageActivity.JsBridge) shadowOf(web).getJavascriptInterface("GoodReadings");
    }

    /** What the page's script sends: GoodReadings.postMessage('{"Key":…,"Value":"{…}"}'). */
    private void postFromPage(String key, String callBack, String data) {
        Map<String, Object> value = new HashMap<>();
        value.put("CallBackName", callBack);
        // IsCallBack follows whether a callback name was given, so it is false when callBack is
        // null.
        value.put("IsCallBack", callBack != null);
        value.put("IsShowNavigation", false);
        value.put("IsCanPullDownRefresh", false);
        value.put("Data", data);
        Map<String, Object> msg = new HashMap<>();
        msg.put("Key", key);
        // Value is nested as a JSON string and not as an object, so the message is JSON inside
        // JSON.
        msg.put("Value", new Gson().toJson(value));
        bridge.postMessage(new Gson().toJson(msg));
        waitUntil(() -> true);
    }

    /** The JSON the app hands to the page's callback: javascript:cb('<base64>'). */
    private JsonObject callbackSent(String callBack) {
        String last = shadowOf(web).getLastLoadedUrl();
        assertTrue(last, last.startsWith("javascript:" + callBack + "('"));
        // Strips the prefix javascript:cb(' and the closing ') (two characters), leaving only the
        // Base64 text.
        String encoded = last.substring(("javascript:" + callBack + "('").length(), last.length() - 2);
        return new Gson().fromJson(new String(Base64.decode(encoded, Base64.DEFAULT)), JsonObject.class);
    }

    @Test
    public void pageLoadsShowsItsTitleAndBackWalksItsHistory() {
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("GoodReadings") != null);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "每天阅读20分钟，孩子会有哪些变化？");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals("每天阅读20分钟，孩子会有哪些变化？", text(page, R.id.tvCenterTitle));
        assertEquals(View.GONE, page.findViewById(R.id.pbProgress).getVisibility());

        // With two history entries, the first back key makes exactly one goBack call and leaves
        // the page open, while tvBack afterwards finishes it.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(url + "#more");
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        click(page, R.id.tvBack);
        assertTrue(page.isFinishing());
    }

    @Test
    public void authHandsThePageAnAccessToken() {
        postFromPage("Auth", "onAuth", "");
        // The token answer comes asynchronously, so the test waits until a javascript: URL
        // replaces the page URL as the last one loaded.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        JsonObject answer = callbackSent("onAuth");
        assertTrue(answer.get("Success").getAsBoolean());
        assertFalse(answer.getAsJsonObject("Data").get("BrAccessToken").getAsString().isEmpty());
    }

    @Test
    public void aScanGoesThroughTheScannerAndBackToThePage() {
        postFromPage("Scan", "onScan", "");
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        // The scanner is started for a result with type 2 and request code 1. The isbn extra fed
        // back through receiveResult comes out in the page's answer as ScanContent.
        assertEquals(2, started.intent.getIntExtra("type", 0));
        assertEquals(1, started.requestCode);
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("isbn", "9787999900012"));
        JsonObject answer = callbackSent("onScan");
        assertEquals("成功", answer.get("Message").getAsString());
        assertEquals("9787999900012", answer.getAsJsonObject("Data").get("ScanContent").getAsString());
    }

    @Test
    public void thePageSetsSharingHidesTheBarAndCloses() {
        String share = "{\"Title\":\"亲子共读\",\"Summary\":\"一起读\",\"IconUrl\":\"\",\"Url\":\"" + url + "\"}";
        // Sent without a callback; the effect checked is that the right-hand share button becomes
        // visible.
        postFromPage("SetShareInfo", null, share);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvRightTxt).getVisibility());
        click(page, R.id.tvRightTxt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvFriendsCircle).performClick();
        // The test environment has no WeChat client installed, so sharing to the friends circle
        // ends at this toast.
        waitForToast("您未安装微信客户端，无法进行分享");
        postFromPage("IsShowNavigation", null, "");
        // postFromPage always sends IsShowNavigation and IsCanPullDownRefresh as false, so the bar
        // hides and pull-down refresh is turned off.
        assertEquals(View.GONE, page.findViewById(R.id.llComm).getVisibility());
        assertFalse(page.findViewById(R.id.srlRefresh).isEnabled());
        postFromPage("GoodReadingBack", null, "");
        assertTrue(page.isFinishing());
    }
}
