/*
 * Covers entering homework from the empty homework screen. The empty area starts the input screen
 * for a result, and preview parses the typed text into subject rows and item rows. Publishing
 * confirms in a dialog and finishes with RESULT_OK. Each result is then handed back by hand
 * through the shadows, so the homework screen reloads. Drafts are stored in the config prefs under
 * the member id followed by homeworkContent, so setup clears them, and one test checks that they
 * are kept per logged-in member.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Entering, previewing and publishing today's homework from the empty homework screen. */
public class HomeWorkInputTest extends AppTestCase {

    /** Parent p03: child s03 has no homework today. */
    private static final String PHONE = "13800000003";

    @Before
    public void login() {
        // The prefs wrapper outlives a test: start without the drafts of earlier tests.
        for (String member : new String[] {"p03", "p04"}) {
            // Keys join the member id with homeworkContent, for example p03homeworkContent. Only
            // p03 and p04 are used by these tests.
            SharedPrefs.getInstance("config").putString(member + "homeworkContent", "");
        }
        loginAs(PHONE);
    }

    private static HomeWorkActivity openEmptyHomework() {
        HomeWorkActivity screen = HomeWorkTest.openFromMenu();
        // Returns once the load has shown the empty view, so callers can click it straight away.
        waitUntil(() -> screen.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static EditText content(Activity input) {
        return input.findViewById(R.id.etContent);
    }

    @Test
    public void enterPreviewAndPublishHomework() {
        HomeWorkActivity screen = openEmptyHomework();
        assertTrue(screen.findViewById(R.id.llEmpty).isClickable());
        click(screen, R.id.llEmpty);
        // The input screen is started for a result, so its intent is taken from the for-result
        // queue.
        ShadowActivity.IntentForResult toInput = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(HomeWorkInputActivity.class.getName(), toInput.intent.getComponent().getClassName());

        HomeWorkInputActivity input = open(HomeWorkInputActivity.class, toInput.intent);
        assertEquals(input.getString(R.string.input_homework), text(input, R.id.tvCenterTitle));
        // The demo button fills in a sample homework, and the clear button empties the field.
        click(input, R.id.tvDemo);
        assertTrue(content(input).getText().toString().startsWith("语文：\n1. 抄写第12课生字词两遍"));
        click(input, R.id.tvClear);
        assertEquals("", content(input).getText().toString());
        // Subject lines end with a full-width colon, and items follow either on numbered lines or
        // after the colon on the same line. For example, "语文：背诵古诗" gives subject 语文 with item
        // 背诵古诗, as the preview rows below show.
        content(input).setText("数学：\n1. 口算20题\n2. 练习册第25页\n语文：背诵古诗");
        click(input, R.id.btnPreview);
        // A one-element array lets the lambda store the intent it finds while waiting for the
        // preview to start.
        ShadowActivity.IntentForResult[] toPreview = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (toPreview[0] = shadowOf(input).getNextStartedActivityForResult()) != null);

        HomeWorkPreviewActivity preview = open(HomeWorkPreviewActivity.class, toPreview[0].intent);
        assertEquals(preview.getString(R.string.preview_homework), text(preview, R.id.tvCenterTitle));
        RecyclerView rv = preview.findViewById(R.id.rvHomeWork);
        HomeWorkTest.row(rv, R.id.tvSubject, "数学");
        HomeWorkTest.row(rv, R.id.tvContent, "口算20题");
        HomeWorkTest.row(rv, R.id.tvContent, "练习册第25页");
        HomeWorkTest.row(rv, R.id.tvSubject, "语文");
        HomeWorkTest.row(rv, R.id.tvContent, "背诵古诗");
        // A new homework has no finished items, so the rate is 0%.
        assertEquals("0%", text(preview, R.id.tvCompletionRate));

        click(preview, R.id.btnPublish);
        // Waits for the dialog that has the confirm button, not just any dialog that happens to be
        // showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("作业录入成功！", ((android.widget.TextView) done.findViewById(R.id.tvMessage)).getText().toString());
        // Confirming finishes the preview with RESULT_OK.
        done.findViewById(R.id.tvConfirm).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());

        // Robolectric does not pass results between these screens, so each result is delivered by
        // hand: preview to input first, then input's own result code to the homework screen.
        shadowOf(input).receiveResult(toPreview[0].intent, Activity.RESULT_OK, null);
        assertTrue(input.isFinishing());
        shadowOf(screen).receiveResult(toInput.intent, shadowOf(input).getResultCode(), null);
        // After the reload, the new homework shows as waiting for completion, and the empty view
        // is hidden.
        HomeWorkTest.waitForState(screen, R.string.wait_complete);
        assertEquals(View.GONE, screen.findViewById(R.id.llEmpty).getVisibility());
        HomeWorkTest.row(screen.findViewById(R.id.rvHomeWork), R.id.tvContent, "背诵古诗");
    }

    /** 上次作业 brings back the last homework's text; the draft is kept per member. */
    @Test
    public void lastHomeworkAndDraftPerMember() {
        // Logs in as a second member, whose draft key differs from the one used for PHONE.
        loginAs("13800000004");
        HomeWorkActivity screen = openEmptyHomework();
        click(screen, R.id.llEmpty);
        Intent toInput = shadowOf(screen).getNextStartedActivity();
        HomeWorkInputActivity input = open(HomeWorkInputActivity.class, toInput);
        // The last-homework button fills the field with the text of this member's previous
        // homework.
        click(input, R.id.tvLastWork);
        assertEquals("语文：\n1. 朗读第12课三遍\n数学：\n1. 口算15题", content(input).getText().toString());
        content(input).setText("语文：预习第13课");
        // Reopening the input screen for the same member brings back the text typed before, so
        // edits are kept as a draft.
        assertEquals("语文：预习第13课", content(open(HomeWorkInputActivity.class, toInput)).getText().toString());
        loginAs(PHONE);
        // Under the first member, the same screen starts empty, because drafts are keyed per
        // member and setup cleared this one.
        assertEquals("", content(open(HomeWorkInputActivity.class, toInput)).getText().toString());
    }

    /** Empty input: the server's message, no preview; text without items is refused too. */
    @Test
    public void emptyInputIsRefused() {
        HomeWorkActivity screen = openEmptyHomework();
        click(screen, R.id.llEmpty);
        HomeWorkInputActivity input = open(HomeWorkInputActivity.class, shadowOf(screen).getNextStartedActivity());
        // Preview with nothing typed shows a refusal toast and starts nothing.
        click(input, R.id.btnPreview);
        waitForToast("请输入作业内容");
        // Subject lines with no items are refused as well; the title bar's right-hand button runs
        // the same recognition check.
        content(input).setText("语文：\n数学：");
        click(input, R.id.tvRightTxt);
        waitForToast("没有识别到作业内容，请检查后重新输入");
        // settle lets pending work finish, so a late screen start would still be caught by the
        // null check.
        settle();
        assertNull(shadowOf(input).getNextStartedActivity());
    }
}
