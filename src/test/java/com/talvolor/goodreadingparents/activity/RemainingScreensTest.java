/*
 * Opens screens directly with open from the test base and checks each one's title, list sizes and
 * where its taps lead. Small helpers share the work: rows counts a list's adapter data, and
 * started takes the next started intent's class name. layout and tapRow bind rows before tapping,
 * and shown idles the main looper so a tab switch lands before the visible fragment is checked.
 * The older HomePageActivity is walked tab by tab, and the remaining tests each cover one screen.
 */
package com.talvolor.goodreadingparents.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.classhome.BulletinDetailActivity;
import com.talvolor.goodreadingparents.activity.classhome.ClassBulletinActivity;
import com.talvolor.goodreadingparents.activity.classhome.ClassDynamicActivity;
import com.talvolor.goodreadingparents.activity.classhome.ReadRankActivity;
import com.talvolor.goodreadingparents.activity.diary.DiaryListActivity;
import com.talvolor.goodreadingparents.activity.home.DiaryDataActivity;
import com.talvolor.goodreadingparents.activity.home.MessageCenterActivity;
import com.talvolor.goodreadingparents.activity.home.TeacherCommentActivity;
import com.talvolor.goodreadingparents.activity.read.ReadNotesActivity;
import com.talvolor.goodreadingparents.activity.read.ReadSmallDataActivity;
import com.talvolor.goodreadingparents.activity.read.RecommendBookActivity;
import com.talvolor.goodreadingparents.activity.resource.ResourceDetailActivity;
import com.talvolor.goodreadingparents.adapter.HomeReadedBookAdapter;
import com.talvolor.goodreadingparents.adapter.HomeReadingAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens nothing in the app starts (diary, the older bottom-tab home with its
 * fragments, resource detail and the placeholders), each opened as the host opens a declared
 * activity, with what it shows and where its taps go.
 */
public class RemainingScreensTest extends AppTestCase {

    /**
     * Counts adapter data only, so header and footer rows of a BaseQuickAdapter are not included.
     */
    private static int rows(Activity screen, int listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(listId)).getAdapter()).getData().size();
    }

    /**
     * Takes the oldest started intent; if a tap started nothing, the null intent throws and fails
     * the test.
     */
    private static String started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Binds view holders for a 1080 by 1920 area; rows below that height get no holder and cannot
     * be tapped.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Lays the list out and taps the row of a data position. */
    private static void tapRow(RecyclerView list, int position) {
        layout(list);
        // Header rows come first, so with one header, data position 3 is adapter position 4.
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.findViewHolderForAdapterPosition(position + header).itemView.performClick();
    }

    private static Fragment shown(FragmentActivity screen, String tag) {
        shadowOf(Looper.getMainLooper()).idle(); // the tab switch commits on the main looper
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag(tag);
        // isVisible needs the fragment added, not hidden and with its view shown, so a hidden tab
        // fragment fails with its tag as the message.
        assertTrue(tag, fragment != null && fragment.isVisible());
        return fragment;
    }

    @Test
    public void diaryListShowsItsCalendar() {
        DiaryListActivity screen = open(DiaryListActivity.class);
        assertEquals("所有的", text(screen, R.id.tvCenterTitle));
        assertEquals(screen.getString(R.string.calendar), text(screen, R.id.tvRightTxt));
        // Tapping the calendar text must show a dialog that holds the calendar view, and back must
        // finish the screen.
        click(screen, R.id.tvRightTxt);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.calendarView) != null);
        click(screen, R.id.tvBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void layoutOnlyScreensOpen() {
        for (Class<? extends Activity> type : java.util.Arrays.asList(
                DiaryDataActivity.class, ReadSmallDataActivity.class, ReadRankActivity.class)) {
            Activity screen = open(type);
            // These screens only inflate a layout, so the content frame must hold exactly one
            // child, the inflated root.
            assertEquals(type.getSimpleName(), 1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        }
    }

    @Test
    public void olderHomeOpensOnItsFirstTab() {
        HomePageActivity screen = open(HomePageActivity.class);
        // The first tab shows HomePageFragment, whose more links are tapped before the tabs are
        // switched.
        shown(screen, "HomePageFragment");
        click(screen, R.id.tvClassNoticeMore);
        assertEquals(ClassBulletinActivity.class.getName(), started(screen));
        click(screen, R.id.tvTeacherCommentMore);
        assertEquals(TeacherCommentActivity.class.getName(), started(screen));
        click(screen, R.id.rbStudy);
        shown(screen, "HomeStudyFragment");
        click(screen, R.id.rbClass);
        shown(screen, "HomeClassFragment");
        assertEquals(20, rows(screen, R.id.rvHomeClass));
        click(screen, R.id.rbResources);
        shown(screen, "HomeResourcesFragment");
        // The fourth data row of the resources list opens the resource detail.
        tapRow(screen.findViewById(R.id.rvResources), 3);
        assertEquals(ResourceDetailActivity.class.getName(), started(screen));
    }

    @Test
    public void olderHomeReadTabHasItsTwoBookGrids() {
        HomePageActivity screen = open(HomePageActivity.class);
        click(screen, R.id.rbRead);
        View read = shown(screen, "HomeReadFragment").getView();
        assertEquals(screen.getString(R.string.parent_child_reading),
                ((android.widget.TextView) read.findViewById(R.id.tvCenterTitle)).getText().toString());
        RecyclerView list = read.findViewById(R.id.rvHomeRead);
        layout(list); // no records: header, then the footer with the two grids
        RecyclerView reading = read.findViewById(R.id.rvHomeReading);
        RecyclerView finished = read.findViewById(R.id.rvHomeReaded);
        // The two grids sit in the footer and exist only after layout binds it, so their adapters
        // are checked after layout.
        assertTrue(reading.getAdapter() instanceof HomeReadingAdapter);
        assertTrue(finished.getAdapter() instanceof HomeReadedBookAdapter);
        read.findViewById(R.id.rlRecommendBook).performClick();
        assertEquals(RecommendBookActivity.class.getName(), started(screen));
    }

    @Test
    public void resourceDetailHasThreeTabs() {
        ResourceDetailActivity screen = open(ResourceDetailActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(screen.getString(R.string.detail), tabs.getTabAt(0).getText().toString());
        assertEquals(screen.getString(R.string.intro), tabs.getTabAt(1).getText().toString());
        assertEquals(screen.getString(R.string.comment), tabs.getTabAt(2).getText().toString());
        assertEquals(10, rows(screen, R.id.rvResourceDetail));
        tabs.getTabAt(2).select();
        // The comment tab's list is created when the tab is selected, so the test waits for it
        // before counting rows.
        waitUntil(() -> screen.findViewById(R.id.rvResourceComment) != null);
        assertEquals(10, rows(screen, R.id.rvResourceComment));
    }

    @Test
    public void readNotesListsTwentyRows() {
        ReadNotesActivity screen = open(ReadNotesActivity.class);
        assertEquals(20, rows(screen, R.id.rvReadNotes));
    }

    @Test
    public void bulletinDetailShowsItsTitleAndGoesBack() {
        BulletinDetailActivity screen = open(BulletinDetailActivity.class);
        assertEquals(screen.getString(R.string.bulletin_details), text(screen, R.id.tvCenterTitle));
        click(screen, R.id.tvBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void classDynamicListsTwentyRows() {
        ClassDynamicActivity screen = open(ClassDynamicActivity.class);
        assertEquals(20, rows(screen, R.id.rvClassDynamic));
    }

    @Test
    public void messageCenterShowsItsTitleAndRows() {
        MessageCenterActivity screen = open(MessageCenterActivity.class);
        assertEquals(screen.getString(R.string.message_center), text(screen, R.id.tvCenterTitle));
        assertEquals(20, rows(screen, R.id.rvMessage));
        click(screen, R.id.tvBack);
        assertTrue(screen.isFinishing());
    }
}
