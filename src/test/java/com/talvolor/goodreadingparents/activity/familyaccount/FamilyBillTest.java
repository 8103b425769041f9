/*
 * Holds the day ledger's tests and the helpers the other ledger tests import. TODAY is an ISO
 * date. list gives a RecyclerView a fixed 1080×1920 layout so its view holders exist, and rowText
 * reads one TextView of a bound row. openDay starts the ledger for a day through the chooseTime
 * extra and waits for the member bar. One test checks the day's members and entries and the
 * intents they start. The other opens a day from a link, checks the calendar dialog's marks
 * through reflection and loads the day picked there.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.utils.calendar.SpecificDatesDecorator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** A day's family ledger, started by the host, and the calendar that picks a day. */
public class FamilyBillTest extends AppTestCase {

    /**
     * Uses the yyyy-MM-dd form, which the chooseTime extra takes and the date views begin with.
     */
    static final String TODAY = LocalDate.now().toString();

    @Before
    public void login() {
        loginAs(PARENT_PHONE);
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // Measuring and laying out by hand makes the RecyclerView bind rows at a fixed size, so
        // findViewHolderForAdapterPosition can find them; callers call list again after the data
        // changes.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static String rowText(RecyclerView rv, int position, int id) {
        // The position must have been bound by the last layout; otherwise the holder is null and
        // this throws.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static FamilyBillActivity openDay(String day) {
        Intent intent = new Intent(ParentsApplication.getInstance(), FamilyBillActivity.class).putExtra("chooseTime", day);
        FamilyBillActivity bill = open(FamilyBillActivity.class, intent);
        // llMembers turning visible is taken as the sign that the day has loaded.
        waitUntil(() -> bill.findViewById(R.id.llMembers).getVisibility() == View.VISIBLE);
        return bill;
    }

    @Test
    public void dayShowsMembersAndEntriesAndOpensTheirScreens() {
        FamilyBillActivity bill = openDay(TODAY);
        assertEquals("家庭账本", text(bill, R.id.tvCenterTitle));
        assertTrue(text(bill, R.id.tvDate).startsWith(TODAY));
        RecyclerView members = list(bill, R.id.rvFamilyMember);
        // Member row 0 is the signed-in parent, labelled as self.
        assertEquals("自己", rowText(members, 0, R.id.tvFollowMembers));
        RecyclerView bills = list(bill, R.id.rvBill);
        assertEquals(2, bills.getAdapter().getItemCount());
        assertEquals("晨跑3公里", rowText(bills, 0, R.id.tvBillName));
        assertEquals("林小明爸爸", rowText(bills, 0, R.id.tvMember));
        assertEquals("2", rowText(bills, 0, R.id.tvFollowNum));

        bills.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(bill).getNextStartedActivity();
        assertEquals(FamilyBillDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is the parent's own entry, id 1.
        assertEquals(1, detail.getIntExtra("id", 0));
        members.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking member 0 starts the timeline with targetMemberId p01, the id of the parent at
        // row 0.
        assertEquals("p01", shadowOf(bill).getNextStartedActivity().getStringExtra("targetMemberId"));
        click(bill, R.id.tvAdd);
        // The add form is started for result with request code 10001, and FamilyBillAddTest feeds
        // that result back.
        assertEquals(10001, shadowOf(bill).getNextStartedActivityForResult().requestCode);
    }

    private static int countBills(FamilyBillActivity bill) {
        // Counts the adapter's data only; on this adapter getItemCount also counts header, footer
        // and empty views, so it would not give 0 for an empty day.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) bill.findViewById(R.id.rvBill)).getAdapter()).getData().size();
    }

    @Test
    public void aDayLinkThenTheCalendarMarksTheMonthsDaysAndAPickedDayLoads() {
        // A view intent with a specdate query opens the ledger on that day, two days back, which
        // has no entries.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("goodreadingparents://familyledger/index?specdate="
                + LocalDate.now().minusDays(2)), ParentsApplication.getInstance(), FamilyBillActivity.class);
        FamilyBillActivity bill = open(FamilyBillActivity.class, link);
        waitUntil(() -> bill.findViewById(R.id.llMembers).getVisibility() == View.VISIBLE);
        assertTrue(text(bill, R.id.tvDate).startsWith(LocalDate.now().minusDays(2).toString()));
        assertEquals(0, countBills(bill));
        click(bill, R.id.tvRightTxt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        MaterialCalendarView calendar = dialog.findViewById(R.id.calendarView);
        View root = dialog.getWindow().getDecorView();
        waitUntil(() -> true);
        // The dialog window is measured with an AT_MOST height so the calendar builds the DayViews
        // that dayView searches.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        // Today's cell in the month shown.
        View today = dayView(root, CalendarDay.today());
        // Today has entries, so a decorator marks it; the linked day has none and stays unmarked.
        waitUntil(() -> marked(calendar, LocalDate.now()));
        assertTrue(!marked(calendar, LocalDate.now().minusDays(2)));
        // Clicking a day closes the dialog and loads that day: 2 entries and a date that starts
        // with today.
        today.performClick();
        assertTrue(!dialog.isShowing());
        waitUntil(() -> countBills(bill) == 2);
        assertTrue(text(bill, R.id.tvDate).startsWith(TODAY));
    }

    /** Whether one of the month's decorators (the days with entries) puts its dot on that day. */
    private static boolean marked(MaterialCalendarView calendar, LocalDate day) {
        // Reads the calendar's private dayViewDecorators list. CalendarDay.from takes a zero-based
        // month here, hence getMonthValue() − 1.
        try {
            java.lang.reflect.Field field = MaterialCalendarView.class.getDeclaredField("dayViewDecorators");
            field.setAccessible(true);
            CalendarDay d = CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            for (Object decorator : (java.util.List<?>) field.get(calendar)) {
                if (decorator instanceof SpecificDatesDecorator && ((SpecificDatesDecorator) decorator).shouldDecorate(d)) return true;
            }
            return false;
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test instead of counting the day as unmarked.
            throw new AssertionError(e);
        }
    }

    /** The calendar's cell of that day (DayView is package-private: its getDate is read reflectively). */
    private static View dayView(View view, CalendarDay day) {
        // Matched by simple name because the class can't be referenced from this package.
        if (view.getClass().getSimpleName().equals("DayView")) {
            try {
                java.lang.reflect.Method getDate = view.getClass().getDeclaredMethod("getDate");
                getDate.setAccessible(true);
                // A DayView for another day returns null so the search goes on; the search never
                // goes inside a DayView.
                return day.equals(getDate.invoke(view)) ? view : null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((android.view.ViewGroup) view).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }
}
