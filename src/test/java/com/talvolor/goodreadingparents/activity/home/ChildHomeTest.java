/*
 * Drives the child homepage screens under Robolectric with the parent logged in. Each test opens
 * ChildHomePageActivity or ChildHomeActivity and waits until the centre title shows the child's
 * page. It then lays the recycler out by hand so that rows get view holders, checks the texts the
 * load filled in, and taps a row to see which activity and extra it starts. Tab switches are
 * clicks on llJob and llComposition. ChildHomePageActivity shows the new tab in the same recycler,
 * while ChildHomeActivity uses separate recyclers and a fragment. Expected counts, such as two
 * history homeworks and two writings, come from the seed data.
 */
package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.classhome.HomeWorkActivity;
import com.talvolor.goodreadingparents.activity.read.ReadRecordActivity;

import android.os.Looper;

import com.talvolor.goodreadingparents.fragment.CompositionFragment;

import org.junit.Before;
import org.junit.Test;

/** The child homepage's reading, homework and writing tabs, and the alternate ChildHomeActivity. */
public class ChildHomeTest extends AppTestCase {

    /**
     * Runs before every test, so every screen below opens under the same parent's session.
     */
    @Before
    public void login() {
        loginAs(PARENT_PHONE);
    }

    /**
     * Measures and lays out at a fixed 1080 by 8000 pixels so rows are bound.
     * findViewHolderForAdapterPosition returns null for a position with no laid-out holder, and
     * 8000 is tall enough for every row of these short lists.
     */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
    }

    /**
     * A missing id gives a NullPointerException and a non-TextView gives a ClassCastException;
     * either one fails the test.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void readingTabShowsTheChildsOverview() {
        ChildHomePageActivity page = open(ChildHomePageActivity.class);
        // Nothing is read until the title has changed, which gives the page's load time to finish
        // first.
        waitUntil(() -> text(page, R.id.tvCenterTitle).equals("林小明的主页"));
        RecyclerView rv = page.findViewById(R.id.rvChildHomePage);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        layout(rv);
        // The header views sit inside the recycler as adapter headers, so after layout they are
        // searched from the window's decor view.
        View header = page.getWindow().getDecorView();
        assertEquals("班级排名 1", text(header, R.id.tvClassRanking));
        assertEquals("林小明妈妈一直参与", text(header, R.id.tvParentName));
        assertEquals("12", text(header, R.id.tvSunNum));
        assertEquals("阅读统计(分钟)", text(header, R.id.tvTitle));
        assertEquals(View.VISIBLE, header.findViewById(R.id.rlReaData).getVisibility());
        // The list must not be empty, because the row clicked below has to exist; it must also
        // hold no more than three entries.
        assertTrue(adapter.getData().size() > 0 && adapter.getData().size() <= 3);
        assertTrue(text(header, R.id.tvReadingBookTitle).startsWith("阅读中的书("));
        // Adapter positions count header rows first, so the first data row is at
        // getHeaderLayoutCount(); with one header that is position 1.
        int first = adapter.getHeaderLayoutCount();
        rv.findViewHolderForAdapterPosition(first).itemView.performClick();
        Intent next = waitForStarted(page);
        assertEquals(ReadRecordActivity.class.getName(), next.getComponent().getClassName());
        // Only the prefix of the record id is checked, so any seeded reading record passes.
        assertTrue(next.getStringExtra("readingRecordId").startsWith("r"));
    }

    @Test
    public void homeworkTabShowsTodayAndHistory() {
        ChildHomePageActivity page = open(ChildHomePageActivity.class);
        RecyclerView rv = page.findViewById(R.id.rvChildHomePage);
        waitUntil(() -> text(page, R.id.tvCenterTitle).equals("林小明的主页"));
        layout(rv);
        click(page, R.id.llJob);
        // The adapter is read after the tab click, because the switch can change what the recycler
        // holds.
        BaseQuickAdapter<?, ?> history = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitUntil(() -> history.getData().size() == 2);
        // Laid out again because the history arrived after the first layout, and the old holders
        // would be missing or stale.
        layout(rv);
        assertEquals("今日作业(1条未完成)", text(page, R.id.tvTodayJobTitle));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvHistoryTitle).getVisibility());
        // The click goes to llHomeWork inside the row rather than to the row itself; the first
        // history item carries hw02.
        rv.findViewHolderForAdapterPosition(history.getHeaderLayoutCount()).itemView.findViewById(R.id.llHomeWork).performClick();
        Intent next = waitForStarted(page);
        assertEquals(HomeWorkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hw02", next.getStringExtra("homeworkId"));
    }

    @Test
    public void writingTabListsWritingsAndLikes() {
        ChildHomePageActivity page = open(ChildHomePageActivity.class);
        RecyclerView rv = page.findViewById(R.id.rvChildHomePage);
        waitUntil(() -> text(page, R.id.tvCenterTitle).equals("林小明的主页"));
        layout(rv);
        click(page, R.id.llComposition);
        BaseQuickAdapter<?, ?> writings = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitUntil(() -> writings.getData().size() == 2);
        layout(rv);
        View row = rv.findViewHolderForAdapterPosition(writings.getHeaderLayoutCount()).itemView;
        assertEquals("我的好朋友", text(row, R.id.tvCompositionTask));
        assertEquals("2", text(row, R.id.tvLikeNum));
        // Tapping the like count sends a like, which should raise it from 2 to 3.
        row.findViewById(R.id.tvLikeNum).performClick();
        waitUntil(() -> {
            // The layout is redone on every poll and the holder is fetched fresh, because the row
            // is rebound when the count changes and an earlier holder could show stale text.
            layout(rv);
            return text(rv.findViewHolderForAdapterPosition(writings.getHeaderLayoutCount()).itemView, R.id.tvLikeNum).equals("3");
        });
        // The holder is fetched again here for the same reason: rebinding may have replaced it.
        rv.findViewHolderForAdapterPosition(writings.getHeaderLayoutCount()).itemView.performClick();
        Intent next = waitForStarted(page);
        assertEquals(CompositionTaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sw01", next.getStringExtra("WritingTaskId"));
    }

    /** Nothing in the app starts ChildHomeActivity; the host starts it. Its homework tab loads. */
    @Test
    public void alternateChildHomeLoadsReadingAndHomeworkTabs() {
        ChildHomeActivity home = open(ChildHomeActivity.class);
        waitUntil(() -> text(home, R.id.tvCenterTitle).equals("林小明的主页"));
        assertEquals("班级排名 1", text(home, R.id.tvClassRanking));
        View decor = home.getWindow().getDecorView();
        // This activity keeps reading, homework and writing in separate views, so each recycler is
        // laid out on its own before its contents are read.
        layout((RecyclerView) home.findViewById(R.id.rvReadContent));
        assertEquals("林小明妈妈一直参与", text(home, R.id.tvParentName));
        assertTrue(text(home, R.id.tvReadingBookTitle).startsWith("阅读中的书("));

        click(home, R.id.llJob);
        settle();
        RecyclerView jobs = home.findViewById(R.id.rvHistoryJob);
        BaseQuickAdapter<?, ?> history = (BaseQuickAdapter<?, ?>) jobs.getAdapter();
        waitUntil(() -> history.getData().size() == 2);
        layout(jobs);
        // The today title is looked up from the decor view, since it need not sit under the jobs
        // recycler.
        assertEquals("今日作业(1条未完成)", text(decor, R.id.tvTodayJobTitle));
        // One item in today's list, which matches the single unfinished homework named in the
        // title.
        assertEquals(1, ((RecyclerView) decor.findViewById(R.id.rvTodayJob)).getAdapter().getItemCount());

        click(home, R.id.llComposition);
        // Idles the main looper so the writing tab's fragment is in place before it is looked up
        // by CompositionFragment.TAG.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's root view is itself the recycler, hence the direct cast.
        RecyclerView writings = (RecyclerView) home.getSupportFragmentManager().findFragmentByTag(CompositionFragment.TAG).getView();
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) writings.getAdapter()).getData().size() == 2);
    }

    /** Child s01 reads 2 books: the third cell of the reading grid is a placeholder. */
    @Test
    public void placeholderBookCellOpensNothing() {
        ChildHomeActivity home = open(ChildHomeActivity.class);
        waitUntil(() -> text(home, R.id.tvCenterTitle).equals("林小明的主页"));
        layout((RecyclerView) home.findViewById(R.id.rvReadContent));
        RecyclerView reading = home.findViewById(R.id.rvHomeReading);
        // Position 2 is the third cell; since child s01 has only two books, this cell is padding.
        reading.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        // settle() first lets any posted start run, so a null here shows that the padding cell
        // started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
