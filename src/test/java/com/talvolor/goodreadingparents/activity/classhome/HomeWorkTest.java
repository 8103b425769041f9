/*
 * Tests the homework screen and provides helpers that the input tests reuse. The screen is opened
 * either from menu function 2001 or with a homeworkId extra, and its state is read from the tvType
 * label once the list is visible. Rows are found by laying the RecyclerView out tall enough to
 * bind them all, then matching a text view's content. The tests cover items with and without the
 * notes control, confirming with notes and a message, the history list and its state labels, an
 * unfinished homework, and the empty screen for a member with no homework today.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.MenuEntity;
import com.talvolor.goodreadingparents.utils.MenuRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A homework with its items and status, notes and confirming, the history. */
public class HomeWorkTest extends AppTestCase {

    /**
     * A 1080x8000 layout binds every row of these lists, so getChildCount covers all rows, not
     * just those that fit on a phone screen.
     */
    public static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
    }

    /** The list row (header counted) showing the given text in the given view. */
    public static View row(RecyclerView rv, int id, String text) {
        layout(rv);
        // Bound children are searched in order and the first match is returned, so with duplicate
        // texts the topmost row wins.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView view = rv.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        // An AssertionError makes a missing row fail the test instead of returning null to the
        // caller.
        throw new AssertionError("no row " + text);
    }

    static String str(Activity activity, int id) {
        return activity.getString(id);
    }

    /** Waits until the screen shows a homework in the given state (R.string of tvType). */
    static void waitForState(Activity screen, int label) {
        // The list must be visible as well as the label matching, so a screen that still shows the
        // empty view does not pass.
        waitUntil(() -> screen.findViewById(R.id.rvHomeWork).getVisibility() == View.VISIBLE
                && text(screen, R.id.tvType).equals(str(screen, label)));
    }

    /** The intent the home page's menu entry with this function number starts. */
    public static Intent menu(int functionNo) {
        MenuEntity entity = new MenuEntity();
        entity.setFunctionNo(functionNo);
        // setupActivity takes the host through its lifecycle so that it can start activities.
        Activity host = Robolectric.setupActivity(Activity.class);
        MenuRouter.openMenuEntity(host, entity);
        shadowOf(host).getNextStartedActivityForResult(); // the same start, kept in a second queue
        // Returns null when the router started nothing for this number.
        return shadowOf(host).getNextStartedActivity();
    }

    static HomeWorkActivity openFromMenu() {
        return open(HomeWorkActivity.class, menu(2001));
    }

    @Test
    public void menuShowsTodaysHomeworkWithItemsAndStatus() {
        loginAs(PARENT_PHONE);
        HomeWorkActivity screen = openFromMenu();
        // Today's homework, not yet confirmed by the parent.
        waitForState(screen, R.string.un_confirmed);
        assertEquals("林小明的作业", text(screen, R.id.tvCenterTitle));
        // The history button shows on today's homework; an older homework opened from history
        // hides it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvRightTxt).getVisibility());
        assertEquals("75%", text(screen, R.id.tvCompletionRate));
        RecyclerView rv = screen.findViewById(R.id.rvHomeWork);
        row(rv, R.id.tvSubject, "语文");
        row(rv, R.id.tvSubject, "数学");
        // The notes control shows only on some items: here one item hides it and another shows it.
        assertEquals(View.GONE, row(rv, R.id.tvContent, "抄写第12课生字词两遍").findViewById(R.id.slInstructions).getVisibility());
        assertEquals(View.VISIBLE, row(rv, R.id.tvContent, "背诵课文第2、3自然段").findViewById(R.id.slInstructions).getVisibility());
        // isShown also requires every parent to be visible, so the confirm bar is really on
        // screen.
        assertTrue(screen.findViewById(R.id.slSubmit).isShown());
        assertEquals(View.GONE, screen.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void notesAndMessageConfirmTheHomework() {
        loginAs(PARENT_PHONE);
        HomeWorkActivity screen = openFromMenu();
        waitForState(screen, R.string.un_confirmed);
        RecyclerView rv = screen.findViewById(R.id.rvHomeWork);
        row(rv, R.id.tvContent, "背诵课文第2、3自然段").findViewById(R.id.slInstructions).performClick();
        // Tapping the notes control opens a dialog, which is read back as the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An empty note is refused with a toast, and the dialog stays open.
        dialog.findViewById(R.id.btnSure).performClick();
        waitForToast("请输入补充说明！");
        ((EditText) dialog.findViewById(R.id.etContent)).setText("请明天补上");
        dialog.findViewById(R.id.btnSure).performClick();
        // A non-empty note closes the dialog.
        assertFalse(dialog.isShowing());
        View item = row(rv, R.id.tvContent, "背诵课文第2、3自然段");
        // The note now shows under its item and the notes control is hidden, so each item takes
        // one note.
        assertEquals("请明天补上", ((TextView) item.findViewById(R.id.tvParentContent)).getText().toString());
        assertTrue(item.findViewById(R.id.tvParentContent).isShown());
        assertEquals(View.GONE, item.findViewById(R.id.slInstructions).getVisibility());

        ((EditText) screen.findViewById(R.id.etMessage)).setText("辛苦了");
        // Submitting sends the message together with the notes and confirms the homework.
        click(screen, R.id.btnSubmit);
        waitForToast("作业确认成功！");
        // After confirming, the screen reloads into the confirmed state.
        waitForState(screen, R.string.confirmed);
        // Laid out again so that the reloaded rows are bound before they are read.
        layout(rv);
        assertEquals("辛苦了", text(screen, R.id.tvMessage));
        // A confirmed homework hides the confirm bar.
        assertEquals(View.GONE, screen.findViewById(R.id.slSubmit).getVisibility());
        // The note survives the reload, so it was saved along with the confirmation.
        item = row(rv, R.id.tvContent, "背诵课文第2、3自然段");
        assertEquals("请明天补上", ((TextView) item.findViewById(R.id.tvParentContent)).getText().toString());
        assertEquals(View.GONE, item.findViewById(R.id.slInstructions).getVisibility());
    }

    @Test
    public void historyRowOpensThatHomework() {
        loginAs(PARENT_PHONE);
        HomeWorkActivity screen = openFromMenu();
        waitForState(screen, R.string.un_confirmed);
        // The right-hand text starts the history screen by explicit component.
        click(screen, R.id.tvRightTxt);
        Intent next = waitForStarted(screen);
        assertEquals(HomeWorkHistoryActivity.class.getName(), next.getComponent().getClassName());

        HomeWorkHistoryActivity history = open(HomeWorkHistoryActivity.class, next);
        RecyclerView list = history.findViewById(R.id.rvHomeworkHis);
        // Waits until the adapter holds all three history entries.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        assertEquals(str(history, R.string.homeword_history), text(history, R.id.tvCenterTitle));
        // History rows are looked up by their completion ratio text.
        View yesterday = row(list, R.id.tvFinishedRatio, "66%");
        assertEquals("发布：王老师", ((TextView) yesterday.findViewById(R.id.tvPublisher)).getText().toString());
        assertEquals("状态：已确认", ((TextView) yesterday.findViewById(R.id.tvState)).getText().toString());
        assertEquals("状态：待确认", ((TextView) row(list, R.id.tvFinishedRatio, "75%").findViewById(R.id.tvState)).getText().toString());
        // A history row starts the homework screen with that homework's id in the homeworkId
        // extra.
        yesterday.performClick();
        next = waitForStarted(history);
        assertEquals("hw02", next.getStringExtra("homeworkId"));

        HomeWorkActivity old = open(HomeWorkActivity.class, next);
        waitForState(old, R.string.confirmed);
        layout(old.findViewById(R.id.rvHomeWork));
        // An older homework hides the history button with INVISIBLE.
        assertEquals(View.INVISIBLE, old.findViewById(R.id.tvRightTxt).getVisibility());
        // A confirmed homework shows the saved message and each item's parent note.
        assertEquals("完成得很认真。", text(old, R.id.tvMessage));
        View note = row(old.findViewById(R.id.rvHomeWork), R.id.tvContent, "听读Unit 3三遍");
        assertEquals("孩子感冒了，明天补上", ((TextView) note.findViewById(R.id.tvParentContent)).getText().toString());
    }

    /** State 0 (not finished): no confirming; no homework: the server's message, open for input. */
    @Test
    public void unfinishedAndMissingHomework() {
        loginAs(PARENT_PHONE);
        // A homeworkId extra makes the screen show that homework instead of today's.
        HomeWorkActivity screen = open(HomeWorkActivity.class,
                new Intent(RuntimeEnvironment.application, HomeWorkActivity.class).putExtra("homeworkId", "hw04"));
        // wait_complete is the label that goes with state 0, not finished.
        waitForState(screen, R.string.wait_complete);
        assertEquals("0%", text(screen, R.id.tvCompletionRate));
        assertEquals(View.GONE, row(screen.findViewById(R.id.rvHomeWork), R.id.tvContent, "抄写第12课生字词两遍")
                .findViewById(R.id.slInstructions).getVisibility());
        // An unfinished homework has no confirm bar.
        assertFalse(screen.findViewById(R.id.slSubmit).isShown());

        // This login has no homework today.
        loginAs("13800000003");
        HomeWorkActivity empty = openFromMenu();
        waitUntil(() -> empty.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        // The empty view replaces the list, shows the server's message, and is clickable to start
        // input.
        assertEquals(View.GONE, empty.findViewById(R.id.rvHomeWork).getVisibility());
        assertEquals("今天还没有作业，点击这里录入今天的作业吧！", text(empty, R.id.tvDisplayMessage));
        assertTrue(empty.findViewById(R.id.llEmpty).isClickable());
    }
}
