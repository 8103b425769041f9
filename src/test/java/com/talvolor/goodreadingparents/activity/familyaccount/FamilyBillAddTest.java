/*
 * Covers the entry form in three ways: opened for result from today's ledger, opened from an
 * entry's detail to edit it, and opened on its own to probe its limits. openAdd builds the
 * activity through setup and waits for the member list to fill, because the form's choices arrive
 * asynchronously. type writes straight into an EditText. After a save, the test hands RESULT_OK
 * back to the ledger with receiveResult, and the ledger reloads with the new row first.
 * collectWheels and clickText walk the date dialog's view tree to reach its NumberPickers and its
 * confirm button.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import static com.talvolor.goodreadingparents.activity.familyaccount.FamilyBillTest.list;
import static com.talvolor.goodreadingparents.activity.familyaccount.FamilyBillTest.openDay;
import static com.talvolor.goodreadingparents.activity.familyaccount.FamilyBillTest.rowText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Recording an entry from the day's ledger, editing one from its detail; the flowers' and dates' ranges. */
public class FamilyBillAddTest extends AppTestCase {

    @Before
    public void login() {
        loginAs(PARENT_PHONE);
    }

    private static FamilyBillAddActivity openAdd(Intent intent) {
        FamilyBillAddActivity add = Robolectric.buildActivity(FamilyBillAddActivity.class, intent).setup().get();
        // Members arrive asynchronously; clicking a member before they arrive would find no view
        // holder.
        waitUntil(() -> ((RecyclerView) add.findViewById(R.id.rvMember)).getAdapter().getItemCount() > 0);
        return add;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void anEntryRecordedFromTheDayShowsThere() {
        FamilyBillActivity bill = openDay(FamilyBillTest.TODAY);
        click(bill, R.id.tvAdd);
        // The form is opened from the intent that the ledger started for result, so its result can
        // be handed back later.
        FamilyBillAddActivity add = openAdd(shadowOf(bill).getNextStartedActivityForResult().intent);
        assertEquals("记账", text(add, R.id.tvCenterTitle));
        assertEquals("饮食", text(add, R.id.tvTitleName));
        // Clicking type row 0 switches the title from the default type to the clicked one.
        list(add, R.id.rvBillType).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("学习", text(add, R.id.tvTitleName));
        RecyclerView members = list(add, R.id.rvMember);
        // Picks the last member in the list.
        members.findViewHolderForAdapterPosition(members.getAdapter().getItemCount() - 1).itemView.performClick();
        type(add, R.id.etSubject, "按时吃饭");
        assertEquals("0", text(add, R.id.tvNumber)); // the count starts where the saved points do
        // Two taps on plus take the count from 0 to 2, which tvFollowNum shows.
        click(add, R.id.ivPlus);
        click(add, R.id.ivPlus);
        assertEquals("2", text(add, R.id.tvFollowNum));
        click(add, R.id.tvSave);
        waitForToast("保存成功");
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Feeds RESULT_OK to the ledger as if the form had returned; the ledger reloads to 3 rows,
        // the 2 earlier ones plus the new one at row 0.
        shadowOf(bill).receiveResult(new Intent(bill, FamilyBillAddActivity.class), Activity.RESULT_OK, null);
        waitUntil(() -> list(bill, R.id.rvBill).getAdapter().getItemCount() == 3);
        assertEquals("按时吃饭", rowText(list(bill, R.id.rvBill), 0, R.id.tvBillName));
        assertEquals("2", rowText(list(bill, R.id.rvBill), 0, R.id.tvFollowNum));
    }

    @Test
    public void editingAnEarlierEntryKeepsItsDay() {
        // Entry id 4 is one of the parent's earlier entries, and the last check below finds it on
        // yesterday's ledger.
        Intent intent = new Intent(ParentsApplication.getInstance(), FamilyBillDetailActivity.class).putExtra("id", 4);
        FamilyBillDetailActivity detail = Robolectric.buildActivity(FamilyBillDetailActivity.class, intent).setup().get();
        // tvUpdate turns visible once the detail has loaded an entry the user may change, so its
        // visibility serves as the load signal.
        waitUntil(() -> detail.findViewById(R.id.tvUpdate).getVisibility() == View.VISIBLE);
        click(detail, R.id.tvUpdate);
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The edit form is prefilled from the entry: its subject, its type and a count of 4.
        FamilyBillAddActivity add = openAdd(edit);
        assertEquals("读完一本育儿书", text(add, R.id.etSubject));
        assertEquals("学习", text(add, R.id.tvTitleName));
        assertEquals("4", text(add, R.id.tvNumber));
        type(add, R.id.etSubject, "读完两本育儿书");
        click(add, R.id.tvSave);
        waitForToast("保存成功");

        // A fresh ledger for yesterday shows the edit stayed on the entry's own day; the order of
        // the two rows is not fixed, so their names are joined and searched.
        FamilyBillActivity yesterday = openDay(LocalDate.now().minusDays(1).toString());
        waitUntil(() -> list(yesterday, R.id.rvBill).getAdapter().getItemCount() == 2);
        RecyclerView rows = list(yesterday, R.id.rvBill);
        assertTrue((rowText(rows, 0, R.id.tvBillName) + rowText(rows, 1, R.id.tvBillName)).contains("读完两本育儿书"));
    }

    @Test
    public void flowersStayWithinFiveAndTheDateWithinTwoDaysBack() {
        FamilyBillAddActivity add = openAdd(new Intent(ParentsApplication.getInstance(), FamilyBillAddActivity.class));
        // Five taps take the count from 0 to 5, the top of the range, and plus then turns
        // disabled.
        for (int i = 0; i < 5; i++) click(add, R.id.ivPlus);
        assertEquals("5", text(add, R.id.tvNumber));
        assertFalse(add.findViewById(R.id.ivPlus).isEnabled());
        // Ten taps on minus take the count from 5 down to −5, the bottom; minus disables and plus
        // is enabled again.
        for (int i = 0; i < 10; i++) click(add, R.id.ivMinus);
        assertEquals("-5", text(add, R.id.tvFollowNum));
        assertFalse(add.findViewById(R.id.ivMinus).isEnabled());
        assertTrue(add.findViewById(R.id.ivPlus).isEnabled());
        // Saving with an empty subject is refused with a toast, and the form stays open.
        click(add, R.id.tvSave);
        waitForToast("事件描述不能为空");
        assertFalse(add.isFinishing());

        // tvData opens the date dialog, whose NumberPickers are collected in view-tree order.
        click(add, R.id.tvData);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        LocalDate today = LocalDate.now(), first = today.minusDays(2);
        // The third wheel is the day wheel. Its maximum is today's day, and its minimum is the day
        // two days back, or 1 when that day falls in the previous month. For example, on the 2nd,
        // two days back is in the last month, so the day wheel starts at 1.
        NumberPicker day = wheels.get(2);
        assertEquals(today.getDayOfMonth(), day.getMaxValue());
        assertEquals(first.getMonth() == today.getMonth() ? first.getDayOfMonth() : 1, day.getMinValue());
        // turning the wheels back as far as they go and confirming picks the earliest day allowed
        for (int pass = 0; pass < 2; pass++) {
            for (NumberPicker wheel : wheels) {
                int old = wheel.getValue();
                wheel.setValue(wheel.getMinValue());
                // setValue fires no listener, so the change listener is called by hand with the
                // old and new values.
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getMinValue());
            }
        }
        clickText(picker.getWindow().getDecorView(), "确定");
        // The confirmed date shows as year, two-digit month and two-digit day, and equals today
        // minus two.
        assertEquals(String.format("%d年%02d月%02d日", first.getYear(), first.getMonthValue(), first.getDayOfMonth()), text(add, R.id.tvData));
    }

    /**
     * Depth-first, so the wheels come out in layout order; the test reads index 2 as the day
     * wheel.
     */
    private static void collectWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) out.add((NumberPicker) view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), out);
    }

    private static boolean clickText(View view, String text) {
        // Matches the whole text and returns performClick's result, so a matching view with no
        // click listener gives false and the search goes on.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
