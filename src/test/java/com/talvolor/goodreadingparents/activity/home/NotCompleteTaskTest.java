/*
 * Checks the pending-task list with the parent logged in. The test waits for the list, then picks
 * the first reading task (type 1) and the last homework task (type 2). It checks that each row's
 * confirm button starts ReadRecordActivity or HomeWorkActivity with the matching id. It then
 * confirms homework hw01 directly on the server and cycles the activity through stop and restart,
 * expecting the reloaded list to be one item shorter.
 */
package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.classhome.HomeWorkActivity;
import com.talvolor.goodreadingparents.activity.read.ReadRecordActivity;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity.TasksBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** Pending tasks; a reading task opens its record, a homework task its homework; reloads on return. */
public class NotCompleteTaskTest extends AppTestCase {

    /**
     * Lays the list out first, because findViewHolderForAdapterPosition only finds rows that have
     * holders.
     */
    private static View row(RecyclerView rv, BaseQuickAdapter<?, ?> adapter, int index) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        // index is a data position; adding the header count turns it into the adapter position.
        return rv.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + index).itemView;
    }

    @Test
    public void tasksOpenTheirRecordOrHomeworkAndReloadOnReturn() {
        loginAs(PARENT_PHONE);
        ActivityController<NotCompleteTaskActivity> controller = Robolectric.buildActivity(NotCompleteTaskActivity.class).setup();
        NotCompleteTaskActivity page = controller.get();
        RecyclerView rv = page.findViewById(R.id.rvNotCompleteTask);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<TasksBean, ?> adapter = (BaseQuickAdapter<TasksBean, ?>) rv.getAdapter();
        waitUntil(() -> adapter.getData().size() > 0);
        assertEquals(page.getString(R.string.pending_task), text(page, R.id.tvCenterTitle));
        assertEquals("待完成任务", text(page, R.id.tvTitle));
        int size = adapter.getData().size();
        // Both indexes start at -1 meaning not found; if the list held no task of a type, get(-1)
        // would throw and fail the test.
        int reading = -1, homework = -1;
        for (int i = 0; i < size; i++) {
            // The reading < 0 guard keeps the first type 1 task, while homework is overwritten and
            // ends at the last type 2 task. For example, types [1,2,1,2] give reading 0 and
            // homework 3.
            if (adapter.getData().get(i).getType() == 1 && reading < 0) reading = i;
            if (adapter.getData().get(i).getType() == 2) homework = i;
        }
        TasksBean readingTask = adapter.getData().get(reading);
        assertEquals(readingTask.getTitle(), ((TextView) row(rv, adapter, reading).findViewById(R.id.tvTaskTitle)).getText().toString());

        row(rv, adapter, reading).findViewById(R.id.btnToConfirm).performClick();
        Intent next = waitForStarted(page);
        assertEquals(ReadRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(readingTask.getReadingRecordId(), next.getStringExtra("readingRecordId"));

        // Taps the homework row found above.
        row(rv, adapter, homework).findViewById(R.id.btnToConfirm).performClick();
        next = waitForStarted(page);
        assertEquals(HomeWorkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hw01", next.getStringExtra("homeworkId"));

        // The homework is confirmed elsewhere; back on this screen the list reloads without it.
        Map<String, Object> body = new HashMap<>();
        body.put("HomeworkId", "hw01");
        body.put("StudentId", "s01");
        // The confirm request uses the session token of the logged-in parent.
        body.put("Token", com.talvolor.goodreadingparents.ParentsApplication.getInstance().getLoginEntity().getToken());
        // Code 0 in the reply means the server accepted the confirmation.
        assertEquals(0, post("Homework/ConfirmHomework", body).get("Code").getAsInt());
        // Runs the activity through pause, stop, restart, start and resume, the same path as
        // coming back from another screen.
        controller.pause().stop().restart().start().resume();
        // One task fewer after the reload; for example, 4 becomes 3.
        waitUntil(() -> adapter.getData().size() == size - 1);
    }
}
