/*
 * Checks the class reading feed, whose adapter holds a sectioned list in which header items carry
 * a day label. The first page must show three days starting with today, and a later page must be
 * appended after the existing rows. The test reads the adapter's data directly and lays the
 * RecyclerView out only to inspect the bound rows.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ReadingListReadingRecordEntity.ReadingsBean.SectionReadingRecordBean;

import org.junit.Test;

/** Classmates' reading by day, paged back with the NextDay cursor. */
public class ClassDynamicsTest extends AppTestCase {

    @Test
    public void daysOfClassReadingPageBackByNextDay() {
        loginAs(PARENT_PHONE);
        ClassDynamicListActivity page = open(ClassDynamicListActivity.class);
        RecyclerView rv = page.findViewById(R.id.rvClassDynamic);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<SectionReadingRecordBean, ?> adapter = (BaseQuickAdapter<SectionReadingRecordBean, ?>) rv.getAdapter();
        // Data arrives asynchronously, and firstPage records the size before any more rows are
        // appended.
        waitUntil(() -> adapter.getData().size() > 0);
        assertEquals(page.getString(R.string.class_dynamic), text(page, R.id.tvCenterTitle));
        int firstPage = adapter.getData().size();
        assertEquals("今天", adapter.getData().get(0).header);
        // Three headers means three days on the first page.
        assertEquals(3, headers(adapter));
        // The tall layout binds position 1, the first record under the first day header.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("陈一诺", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("共读30分钟", ((TextView) row.findViewById(R.id.tvTotalMinutes)).getText().toString());
        // The load-more row asks for the days before the last one shown (FromDay = NextDay), appended.
        waitUntil(() -> adapter.getData().size() > firstPage);
        // The appended page must begin with a new day header rather than continue the last day
        // shown.
        assertTrue(adapter.getData().get(firstPage).isHeader);
        String thirdDay = null;
        // Scans the first page and keeps the last header seen, which is the oldest day shown.
        for (int i = 0; i < firstPage; i++) if (adapter.getData().get(i).isHeader) thirdDay = adapter.getData().get(i).header;
        // Plain string comparison assumes day labels sort in date order; the new day must sort
        // before the oldest day shown, so paging goes back in time.
        assertTrue(adapter.getData().get(firstPage).header.compareTo(thirdDay) < 0);
        // Appending must leave the first row unchanged.
        assertEquals("今天", adapter.getData().get(0).header);
    }

    private static int headers(BaseQuickAdapter<SectionReadingRecordBean, ?> adapter) {
        int n = 0;
        for (SectionReadingRecordBean b : adapter.getData()) if (b.isHeader) n++;
        return n;
    }
}
