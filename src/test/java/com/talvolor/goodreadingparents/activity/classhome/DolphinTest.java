/*
 * Tests the hotline web page. The activity loads a fixed URL and keeps the refresh spinner on
 * until the page finishes. Its WebViewClient intercepts tel: links, asking in a dialog before
 * dialing, and lets other links load in place. The share button opens a share dialog. The
 * WebViewClient callbacks are called directly through the shadow, because Robolectric's WebView
 * does not load pages.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The hotline page (home header's dolphin): the page, a tel: link that dials, sharing. */
public class DolphinTest extends AppTestCase {

    @Test
    public void hotlinePageDialsATelLinkAndShares() {
        loginAs(PARENT_PHONE);
        DolphinActivity dolphin = open(DolphinActivity.class);
        waitUntil(() -> true);
        assertEquals(dolphin.getString(R.string.dolphin_title), text(dolphin, R.id.tvCenterTitle));
        WebView web = dolphin.findViewById(R.id.wvDolphin);
        SwipeRefreshLayout refresh = dolphin.findViewById(R.id.srlDolphin);
        assertEquals("https://portal.example/pm/third/dolphin", shadowOf(web).getLastLoadedUrl());
        // The spinner stays on until onPageFinished, which is called by hand on the next line.
        assertTrue(refresh.isRefreshing());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://portal.example/pm/third/dolphin");
        assertTrue(!refresh.isRefreshing());

        // A true result means the client handled the tel: link itself instead of letting the
        // WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("tel:4001234567", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        assertEquals("呼叫", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Confirming must start ACTION_DIAL, which opens the dialer with the number filled in
        // without placing the call.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        Intent dial = shadowOf(dolphin).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4001234567"), dial.getData());

        click(dolphin, R.id.tvRightTxt);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Without a messaging client installed in the test environment, sharing to friends ends in
        // a toast instead of a share.
        share.findViewById(R.id.tvWXFriends).performClick();
        waitForToast("您未安装微信客户端，无法进行分享");
    }

    @Test
    public void ordinaryLinkLoadsInThePage() {
        loginAs(PARENT_PHONE);
        DolphinActivity dolphin = open(DolphinActivity.class);
        WebView web = dolphin.findViewById(R.id.wvDolphin);
        // An ordinary https link returns false, so the WebView loads it itself and no dialog is
        // shown.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://portal.example/pm/third/news"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
