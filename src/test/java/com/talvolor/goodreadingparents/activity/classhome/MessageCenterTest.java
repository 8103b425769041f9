/*
 * Checks the message center reached from home's message icon. Home shows the hint icon while
 * messages are unread. The center lists messages newest first as cards whose layout depends on the
 * message type, and tapping a card starts the screen for that type with the ids it needs. Home's
 * controller is paused while the center is open and resumed after the center finishes. After that
 * resume, the icon must switch back to the plain drawable.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.NewHomePageActivity;
import com.talvolor.goodreadingparents.activity.home.TimeBankActivity;
import com.talvolor.goodreadingparents.activity.read.ReadRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The message center from home's message icon; its cards, their taps, and home's unread mark. */
public class MessageCenterTest extends AppTestCase {

    /**
     * Reads the resource the message icon's drawable was created from, so the hint and plain icons
     * can be told apart.
     */
    private static int icon(NewHomePageActivity home) {
        ImageView message = home.findViewById(R.id.ivMessage);
        return shadowOf(message.getDrawable()).getCreatedFromResId();
    }

    private static View row(RecyclerView list, int position) {
        // A 6000-pixel tall layout binds every card, so findViewHolderForAdapterPosition does not
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * An overload of the inherited text helper that reads a field from a row view rather than from
     * an activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesShowAsTypedCardsOpenTheirScreensAndAreMarkedRead() {
        loginAs(PARENT_PHONE);
        ActivityController<NewHomePageActivity> homeController = Robolectric.buildActivity(NewHomePageActivity.class,
                new Intent(ParentsApplication.getInstance(), NewHomePageActivity.class)).setup();
        NewHomePageActivity home = homeController.get();
        // Waits for home's unread check to set the hint icon.
        waitUntil(() -> icon(home) == R.drawable.home_message_hint);

        click(home, R.id.ivMessage);
        Intent intent = waitForStarted(home);
        // The message icon starts the center by explicit component.
        assertEquals(ClassBulletinActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing home first gives the later resume a paused state to return from, as when coming
        // back from the center.
        homeController.pause();
        ClassBulletinActivity center = open(ClassBulletinActivity.class, intent);
        assertEquals("消息中心", text(center.findViewById(android.R.id.content), R.id.tvCenterTitle));
        RecyclerView list = center.findViewById(R.id.rvClassBulletin);
        // At least five cards must load; only the first four are checked.
        waitUntil(() -> list.getAdapter().getItemCount() >= 5);

        // Newest first: time bank (90), reading (40), homework (41), then a notice and a comment.
        View timeBank = row(list, 0);
        assertEquals("时间银行", text(timeBank, R.id.tvClickPraiseTitle));
        // The first ten characters of the card's time are expected back as the time bank's
        // chooseTime extra.
        String day = text(timeBank, R.id.tvClickPraiseTime).substring(0, 10);
        View reading = row(list, 1);
        assertEquals("林小明提交了阅读记录", text(reading, R.id.tvTitle));
        assertEquals("夏洛的网", text(reading, R.id.tvBookName));
        assertEquals("E·B·怀特 著", text(reading, R.id.tvAuthor));
        View homework = row(list, 2);
        assertEquals("林小明完成了今天的作业", text(homework, R.id.tvHomeWorkTitle));
        assertEquals("请检查并确认孩子的作业。", text(homework, R.id.tvHomeWorkContent));
        assertEquals("班级通知", text(row(list, 3), R.id.tvClickPraiseTitle));

        // A time bank card opens the time bank on that card's day.
        row(list, 0).performClick();
        Intent next = waitForStarted(center);
        assertEquals(TimeBankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(day, next.getStringExtra("chooseTime"));
        row(list, 1).performClick();
        next = waitForStarted(center);
        assertEquals(ReadRecordActivity.class.getName(), next.getComponent().getClassName());
        // Reading and homework cards pass their record's id as an extra.
        assertEquals("r05", next.getStringExtra("readingRecordId"));
        row(list, 2).performClick();
        next = waitForStarted(center);
        assertEquals(HomeWorkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hw01", next.getStringExtra("homeworkId"));
        // The notice card starts nothing; settle lets pending work run before the null check.
        row(list, 3).performClick();
        settle();
        assertNull(shadowOf(center).getNextStartedActivity());

        // Back on home: the page was marked read, so the message icon loses its unread mark.
        center.finish();
        // Only a resume is driven here, so the icon change must come from home's resume handling.
        homeController.resume();
        waitUntil(() -> icon(home) == R.drawable.home_message);
    }
}
