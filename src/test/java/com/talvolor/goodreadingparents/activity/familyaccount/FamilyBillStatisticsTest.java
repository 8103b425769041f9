/*
 * Opens the statistics screen from today's ledger and checks the seven-day window, the rows per
 * member, the pie chart and the share dialog. The single test signs in itself instead of using a
 * @Before.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import static com.talvolor.goodreadingparents.activity.familyaccount.FamilyBillTest.list;
import static com.talvolor.goodreadingparents.activity.familyaccount.FamilyBillTest.openDay;
import static com.talvolor.goodreadingparents.activity.familyaccount.FamilyBillTest.rowText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The week's statistics opened from the day's ledger: period, pie chart, member rows, sharing. */
public class FamilyBillStatisticsTest extends AppTestCase {

    @Test
    public void weekShowsMembersSharesAndOffersSharing() {
        loginAs(PARENT_PHONE);
        FamilyBillActivity bill = openDay(FamilyBillTest.TODAY);
        click(bill, R.id.llStatistics);
        FamilyBillStatisticsActivity stat = open(FamilyBillStatisticsActivity.class, shadowOf(bill).getNextStartedActivity());
        // tvDays fills after loading; the window covers seven days including today, from today−6
        // to today.
        waitUntil(() -> text(stat, R.id.tvDays).length() > 0);
        assertEquals(LocalDate.now().minusDays(6) + "至" + LocalDate.now(), text(stat, R.id.tvDays));
        // in the week: 妈妈 +4 (1 entry), 爸爸 +2 −1 (2), 林小明 +3 −2 +2 (3); shares by |flowers| 4, 3, 7 of 14
        RecyclerView rows = list(stat, R.id.rvStatistics);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("林小明妈妈", rowText(rows, 0, R.id.tvName));
        // Row 0's share is 4 of the 14 absolute flowers, 28.6%, shown rounded as 29%, next to its
        // one entry.
        assertEquals("29%  1件", rowText(rows, 0, R.id.tvNumber));
        assertEquals("林小明", rowText(rows, 2, R.id.tvName));
        // Row 2's share is 7 of 14, exactly 50%, with 3 entries; its tvFollowNum of 3 is the net
        // +3 −2 +2.
        assertEquals("50%  3件", rowText(rows, 2, R.id.tvNumber));
        assertEquals("3", rowText(rows, 2, R.id.tvFollowNum));
        PieChart chart = stat.findViewById(R.id.pcChart);
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("林小明", chart.getData().getDataSetByIndex(0).getEntryForIndex(2).getLabel());
        // The centre shows the net total, 4 + (2 − 1) + (3 − 2 + 2) = 8, not the 14 used for the
        // shares.
        assertEquals("8\n总花朵", chart.getCenterText().toString());

        click(stat, R.id.tvRightTxt);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Robolectric has no apps installed, so tapping this share target is expected to give the
        // missing-client toast.
        share.findViewById(R.id.tvWXFriends).performClick();
        waitForToast("您未安装微信客户端，无法进行分享");
    }
}
