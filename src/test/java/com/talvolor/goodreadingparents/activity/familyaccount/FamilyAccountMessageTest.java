/*
 * Drives the timeline screen through the day's ledger. Each test opens a day, clicks either the
 * date row or a member row, then opens the activity that the ledger started. openFrom waits until
 * the adapter has rows and the refresh indicator has stopped, so assertions see loaded data. rows
 * and xLabels read the list adapter and the line chart's axis formatter straight from the views.
 * The family view is checked for three lines, seven axis labels, section headers, paging and
 * opening an entry's detail; the member view is checked for one line and rows of that member only.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import static com.talvolor.goodreadingparents.activity.familyaccount.FamilyBillTest.list;
import static com.talvolor.goodreadingparents.activity.familyaccount.FamilyBillTest.openDay;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/** The family's and one member's timeline, opened from the day's ledger: chart, day sections, load more. */
public class FamilyAccountMessageTest extends AppTestCase {

    /**
     * Signs in as the parent before each test; openDay and every screen reached from it are used
     * signed in.
     */
    @Before
    public void login() {
        loginAs(PARENT_PHONE);
    }

    @SuppressWarnings("unchecked")
    private static List<SectionLedgersBean> rows(FamilyAccountMessageActivity screen) {
        // The adapter's data mixes header rows (isHeader set, text in header) with entry rows
        // (entry in t); the cast is unchecked because the adapter's type is only known from the
        // view.
        return ((BaseQuickAdapter<SectionLedgersBean, ?>) ((RecyclerView) screen.findViewById(R.id.rvMessage)).getAdapter()).getData();
    }

    private static FamilyAccountMessageActivity openFrom(FamilyBillActivity bill) {
        // Must run right after the click on bill: getNextStartedActivity pops the recorded intent,
        // so a second read would not find it.
        FamilyAccountMessageActivity screen = open(FamilyAccountMessageActivity.class, shadowOf(bill).getNextStartedActivity());
        // Waits on both conditions, since rows can already be present while the refresh is still
        // running.
        waitUntil(() -> !rows(screen).isEmpty() && !((SwipeRefreshLayout) screen.findViewById(R.id.srlMessage)).isRefreshing());
        return screen;
    }

    private static String[] xLabels(FamilyAccountMessageActivity screen) {
        // The x labels come from the chart's IndexAxisValueFormatter, one per day of the week.
        return ((IndexAxisValueFormatter) ((LineChart) screen.findViewById(R.id.lineChart)).getXAxis().getValueFormatter()).getValues();
    }

    @Test
    public void familyTimelineShowsDaysChartAndLoadsOlderDays() {
        FamilyBillActivity bill = openDay(FamilyBillTest.TODAY);
        click(bill, R.id.llDate);
        FamilyAccountMessageActivity screen = openFrom(bill);
        LineChart chart = screen.findViewById(R.id.lineChart);
        // The family chart has three lines, and the member shown last is at index 2.
        assertEquals(3, chart.getData().getDataSetCount());
        assertEquals("林小明", chart.getData().getDataSetByIndex(2).getLabel());
        assertEquals(7, xLabels(screen).length);
        // five days a page: today, −1, −3, −5, −9 (−12 comes with the next page)
        List<SectionLedgersBean> rows = rows(screen);
        assertEquals(true, rows.get(0).isHeader);
        // The header begins with the ISO date and has more text after a space; split keeps only
        // the date part.
        assertEquals(LocalDate.now().toString(), rows.get(0).header.split(" ")[0]);
        assertEquals("晨跑3公里", rows.get(1).t.getSubject());
        // 12 rows are 5 day headers plus 7 entries spread over today, −1, −3, −5 and −9.
        assertEquals(12, rows.size());
        assertEquals("口算全对", rows.get(11).t.getSubject());

        // scrolling to the end loads the days before −9, then finds no more
        RecyclerView rv = list(screen, R.id.rvMessage);
        // Scrolling to the last adapter position triggers the adapter's load-more; list() inside
        // the wait lays the view out again so the new rows get bound.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // 14 is the 12 rows plus one header and one entry for −12, the next older day.
        waitUntil(() -> { list(screen, R.id.rvMessage); return rows(screen).size() == 14; });
        assertEquals("整理书包", rows(screen).get(13).t.getSubject());
        // A second scroll to the end finds nothing more: settle lets any pending load finish, and
        // the count stays at 14.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        list(screen, R.id.rvMessage);
        assertEquals(14, rows(screen).size());

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rvMessage)).getAdapter();
        // Scrolls back to the top and lays out again so the holders near position 0 are bound
        // before one is looked up.
        rv.scrollToPosition(0);
        list(screen, R.id.rvMessage);
        // row 2 (after the chart header): today's second entry opens its detail
        rv.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + 2).itemView.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyBillDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Id 1 is the same entry that FamilyBillTest opens from row 1 of today's ledger.
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void memberTimelineHasOneLineWithTheWeeksLabels() {
        FamilyBillActivity bill = openDay(FamilyBillTest.TODAY);
        RecyclerView members = list(bill, R.id.rvFamilyMember);
        // Member position 2 is the member whose single line the chart then shows.
        members.findViewHolderForAdapterPosition(2).itemView.performClick();
        FamilyAccountMessageActivity screen = openFrom(bill);
        LineChart chart = screen.findViewById(R.id.lineChart);
        assertEquals(1, chart.getData().getDataSetCount());
        assertEquals("林小明", chart.getData().getDataSetByIndex(0).getLabel());
        assertEquals(7, xLabels(screen).length);
        // Header rows carry no entry and are skipped; every other row must be the chosen member's.
        for (SectionLedgersBean row : rows(screen)) {
            assertFalse(!row.isHeader && !"林小明".equals(row.t.getName()));
        }
    }
}
