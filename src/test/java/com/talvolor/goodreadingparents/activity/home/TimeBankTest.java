/*
 * Checks TimeBankActivity when it is reached two ways: through MenuRouter for the time-bank menu
 * entry, and through a type-90 class bulletin message. Both ways land on today's date.
 * openFromMenu routes the entry from a bare host activity, opens the intent that was started and
 * waits for the date text. The calendar test reads the calendar's private decorator list by
 * reflection and finds day cells by walking the dialog's views. The confirm test checks the reward
 * dialog, then opens the screen again to see that the confirm button is gone.
 */
package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.classhome.ClassBulletinActivity;
import com.talvolor.goodreadingparents.activity.classhome.HomeWorkTest;
import com.talvolor.goodreadingparents.adapter.ClassBulletinAdapter;
import com.talvolor.goodreadingparents.adapter.TimeBankAdapter;
import com.talvolor.goodreadingparents.entity.MenuEntity;
import com.talvolor.goodreadingparents.utils.MenuRouter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.List;

/** The time bank opened from the home menu (2007), its calendar, and confirming a day. */
public class TimeBankTest extends AppTestCase {

    @Before
    public void login() {
        loginAs(PARENT_PHONE);
    }

    /** Opens the screen as the home menu entry 2007 does (chooseTime = today). */
    private TimeBankActivity openFromMenu() {
        // A plain Activity is enough as the host, because only the intent that MenuRouter starts
        // from it is used.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MenuEntity entry = new MenuEntity();
        entry.setFunctionNo(MenuEntity.TIME_BANK);
        MenuRouter.openMenuEntity(home, entry);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TimeBankActivity.class.getName(), intent.getComponent().getClassName());
        TimeBankActivity screen = open(TimeBankActivity.class, intent);
        // Returns only after the date text has filled in, so callers never read the fields of a
        // day that has not loaded yet.
        waitUntil(() -> text(screen, R.id.tvSpecDate).length() > 0);
        return screen;
    }

    /**
     * LocalDate.toString gives the yyyy-MM-dd form, which the tests compare with the chooseTime
     * extra and with the start of tvSpecDate.
     */
    private static String day(LocalDate date) {
        return date.toString();
    }

    @Test
    public void menuOpensTodaysBlocks() {
        TimeBankActivity screen = openFromMenu();
        assertEquals("日历", text(screen, R.id.tvRightTxt));
        assertTrue(text(screen, R.id.tvSpecDate).startsWith(day(LocalDate.now())));
        assertEquals("#上学日#", text(screen, R.id.tvDayType));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivComfirm).getVisibility());
        // seed "school" day: 10 blocks, markers after the 06:30 (起床) and 20:30 (准备睡觉) blocks
        TimeBankAdapter blocks = (TimeBankAdapter) ((RecyclerView) screen.findViewById(R.id.rvTime)).getAdapter();
        waitUntil(() -> ((RecyclerView) screen.findViewById(R.id.rvBankType)).getAdapter().getItemCount() == 8);
        // 12 rows are the 10 blocks plus 2 marker rows. The 06:30 block is at index 0 and its 起床
        // marker at 1, and the 准备睡觉 marker after the 20:30 block at 10 is the last row, 11.
        assertEquals(12, blocks.getData().size());
        assertEquals("起床", blocks.getData().get(1).getTitle());
        assertTrue(blocks.getData().get(1).isDraw());
        assertEquals("准备睡觉", blocks.getData().get(11).getTitle());
        // a block row shows its title and time, a marker row its title
        RecyclerView rows = screen.findViewById(R.id.rvTime);
        // Holders for positions 0 and 1 are read right after this call, which must therefore leave
        // the list laid out.
        HomeWorkTest.layout(rows);
        View block = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(block.findViewById(R.id.tvTimeTitle).isShown() && block.findViewById(R.id.tvTime).isShown());
        assertEquals(blocks.getData().get(0).getStartTime(), ((TextView) block.findViewById(R.id.tvTime)).getText().toString());
        // Row 1 is the 起床 marker, so it shows tvContent rather than a time.
        assertTrue(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvContent).isShown());
    }

    @Test
    public void messageOfType90OpensItsDay() {
        ClassBulletinActivity messages = open(ClassBulletinActivity.class);
        RecyclerView list = messages.findViewById(R.id.rvClassBulletin);
        ClassBulletinAdapter adapter = (ClassBulletinAdapter) list.getAdapter();
        waitUntil(() -> !adapter.getData().isEmpty());
        int position = 0;
        while (adapter.getData().get(position).getType() != 90) position++;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Header views come before the data in the adapter, so the data index is shifted by
        // getHeaderLayoutCount to get the holder's position.
        list.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount()).itemView.performClick();
        Intent intent = shadowOf(messages).getNextStartedActivity();
        assertEquals(day(LocalDate.now()), intent.getStringExtra("chooseTime"));
        TimeBankActivity screen = open(TimeBankActivity.class, intent);
        waitUntil(() -> text(screen, R.id.tvSpecDate).startsWith(day(LocalDate.now())));
    }

    @Test
    public void calendarMarksRecordedDaysAndPicksOne() throws Exception {
        TimeBankActivity screen = openFromMenu();
        click(screen, R.id.tvRightTxt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        MaterialCalendarView calendar = dialog.findViewById(R.id.calendarView);
        // The field holds the live list, so the wait below sees the decorators that the screen
        // adds after its data loads.
        Field field = MaterialCalendarView.class.getDeclaredField("dayViewDecorators");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<DayViewDecorator> decorators = (List<DayViewDecorator>) field.get(calendar);
        waitUntil(() -> decorators.size() == 2); // today's marker + the month's recorded days
        DayViewDecorator recorded = decorators.get(1);
        LocalDate today = LocalDate.now();
        assertTrue(recorded.shouldDecorate(calendarDay(today)));
        // In the seed data, today has a record and the day four days ago does not.
        assertFalse(recorded.shouldDecorate(calendarDay(today.minusDays(4))));

        // a tap on the day two days ago (a confirmed rest day in the seed)
        LocalDate picked = today.minusDays(2);
        dayCell(dialog.getWindow().getDecorView(), calendarDay(picked)).performClick();
        // Picking a day closes the dialog first, and only then does the screen show the picked
        // day.
        assertFalse(dialog.isShowing());
        waitUntil(() -> text(screen, R.id.tvSpecDate).startsWith(day(picked)));
        assertEquals("#休息日#", text(screen, R.id.tvDayType));
        // A day that is already confirmed shows no confirm button.
        assertEquals(View.GONE, screen.findViewById(R.id.ivComfirm).getVisibility());
    }

    @Test
    public void confirmingTheDayEarnsStars() {
        TimeBankActivity screen = openFromMenu();
        click(screen, R.id.ivComfirm);
        waitUntil(() -> screen.findViewById(R.id.ivComfirm).getVisibility() == View.GONE);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        assertEquals("获得2颗星星！", ((TextView) reward.findViewById(R.id.tvStarBg)).getText().toString());
        reward.findViewById(R.id.ivClose).performClick();
        assertFalse(reward.isShowing());
        // the day is now confirmed: opened again, it has no confirm button
        TimeBankActivity again = openFromMenu();
        assertEquals(View.GONE, again.findViewById(R.id.ivComfirm).getVisibility());
    }

    private static CalendarDay calendarDay(LocalDate date) {
        // This CalendarDay.from takes a zero-based month, so LocalDate's 1 to 12 value is lowered
        // by one: March (3) becomes 2.
        return CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    /** The calendar's enabled day cell (the library's DayView) for the date. */
    private static View dayCell(View view, CalendarDay date) throws Exception {
        // A depth-first search in which only enabled DayView cells can match. getDate is called by
        // reflection because the cell is recognised only by its simple class name.
        if (view.getClass().getSimpleName().equals("DayView") && view.isEnabled()) {
            Method getDate = view.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            return date.equals(getDate.invoke(view)) ? view : null;
        }
        // Other views are searched child by child and the first match wins. A null result means
        // that no enabled cell has that date.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View cell = dayCell(((ViewGroup) view).getChildAt(i), date);
                if (cell != null) return cell;
            }
        }
        return null;
    }
}
