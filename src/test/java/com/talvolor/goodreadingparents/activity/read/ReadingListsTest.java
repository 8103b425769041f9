/*
 * Checks the three paged lists of a child's reading, each a BaseQuickAdapter in a RecyclerView:
 * books being read, finished books and reading dynamics. Rows only get views after a layout pass,
 * so layout forces a fixed 1080 by 8000 pass, and row turns a data position into its item view.
 * Both helpers are shared with ReadRecordTest and TestChildTest. seed adds items to the server's
 * state by reflection, which gives the dynamics list a full first page and a short second one. The
 * paging tests keep laying the list out until its load-more footer shows the end or the retry
 * text.
 */
package com.talvolor.goodreadingparents.activity.read;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.home.BookDetailActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import parentapi.ParentApiServer;

/** The paged lists of books being read, finished books and reading dynamics. */
public class ReadingListsTest extends AppTestCase {

    @Before
    public void login() {
        loginAs(PARENT_PHONE);
    }

    static void layout(RecyclerView rv) {
        // At 8000 px tall every row used here gets bound at once. With a shorter height, rows
        // below it have no view holder, and row then fails with a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
    }

    static View row(RecyclerView rv, int dataPosition) {
        layout(rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Adapter positions count header views before the data. With one header, for example, data
        // item 0 sits at adapter position 1.
        return rv.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + dataPosition).itemView;
    }

    static String text(View root, int id) {
        // The view with that id must be a TextView; anything else fails the cast.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Adds one item, written as in seed.json, to a list of the server stand-in's state. */
    @SuppressWarnings("unchecked")
    static void seed(ParentApiServer server, String list, String json) throws Exception {
        // The server's private state field is read, and the named list field inside it is found.
        Field f = ParentApiServer.class.getDeclaredField("state");
        f.setAccessible(true);
        Object state = f.get(server);
        Field lf = state.getClass().getDeclaredField(list);
        lf.setAccessible(true);
        // The element type is taken from the list field's generic declaration, so List<X> gives X.
        // The JSON is therefore parsed into the same class the server keeps.
        Class<?> type = (Class<?>) ((ParameterizedType) lf.getGenericType()).getActualTypeArguments()[0];
        Object item = new Gson().fromJson(json, type);
        Method at = state.getClass().getDeclaredMethod("at", int.class, String.class);
        at.setAccessible(true);
        Field itemAt = type.getDeclaredField("at");
        itemAt.setAccessible(true);
        Field day = type.getDeclaredField("Day"), time = type.getDeclaredField("Time");
        day.setAccessible(true);
        time.setAccessible(true);
        synchronized (state) {
            // The item's at value comes from the state's own at method, fed with the item's Day
            // and Time. It is set, and the item added, while holding the state object's monitor,
            // so any code synchronizing on that object sees both changes or neither.
            itemAt.set(item, at.invoke(state, day.getInt(item), (String) time.get(item)));
            ((List<Object>) lf.get(state)).add(item);
        }
    }

    @Test
    public void readingBooksShowTheGridAndOpenABook() {
        Intent intent = new Intent(ParentsApplication.getInstance(), ReadingBooksActivity.class).putExtra("studentName", "林小明");
        ReadingBooksActivity page = open(ReadingBooksActivity.class, intent);
        RecyclerView rv = page.findViewById(R.id.rvReadingBooks);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitUntil(() -> adapter.getData().size() > 0);
        assertEquals("在读的书", text(page, R.id.tvCenterTitle));
        // Three entries hold only two books, so the grid keeps one placeholder entry among its
        // data.
        assertEquals(3, adapter.getData().size()); // b02, b07 and one placeholder
        View first = row(rv, 0);
        assertEquals("夏洛的网", text(first, R.id.tvBookName));
        // 60 of 180 pages is 33.3 percent, shown as 33.
        assertEquals(33, ((ProgressBar) first.findViewById(R.id.pbProgress)).getProgress()); // 60 of 180 pages
        row(rv, 2).performClick(); // the placeholder opens nothing
        first.performClick();
        Intent next = waitForStarted(page);
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b02", next.getStringExtra("bookId"));
        assertEquals("mb02", next.getStringExtra("myBookId"));
    }

    @Test
    public void readBooksShowMinutesAndTimes() {
        ReadedBooksActivity page = open(ReadedBooksActivity.class);
        RecyclerView rv = page.findViewById(R.id.rvReadedBooks);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitUntil(() -> adapter.getData().size() > 0);
        assertEquals("读过的书", text(page, R.id.tvCenterTitle));
        assertEquals(3, adapter.getData().size()); // b01 and two placeholders
        View first = row(rv, 0);
        assertEquals("小王子", text(first, R.id.tvBookName));
        assertEquals("105分钟", text(first, R.id.tvTotalMinutes));
        assertEquals("记录3次", text(first, R.id.tvTimes));
        first.performClick();
        // The finished book hands on only its bookId here; its myBookId is not checked.
        assertEquals("b01", waitForStarted(page).getStringExtra("bookId"));
    }

    /** Seeds 10 more records of s01, 16 in all (a full page of 10, then 6), and opens the dynamics. */
    private ReadDynamicActivity openSixteenReadDynamics() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten records rx0 to rx9 on days -10 to -19 at 20:00. Added to the 6 that already
            // exist for s01, they make 16.
            seed(server, "Records", "{\"ReadingRecordId\":\"rx" + i + "\",\"StudentId\":\"s01\",\"BookId\":\"b07\",\"Day\":" + (-10 - i)
                    + ",\"Time\":\"20:00\",\"Minutes\":10,\"PageSections\":[{\"StartPage\":1,\"EndPage\":5}]}");
        }
        return open(ReadDynamicActivity.class);
    }

    @Test
    public void readDynamicsPageOnAndStopAtTheLastPage() throws Exception {
        ReadDynamicActivity page = openSixteenReadDynamics();
        RecyclerView rv = page.findViewById(R.id.rvReadDynamic);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The first page holds 10.
        waitUntil(() -> adapter.getData().size() == 10);
        assertEquals("阅读动态", text(page, R.id.tvCenterTitle));
        assertEquals("林小明阅读动态", text(page, R.id.tvTitle));
        assertEquals("夏洛的网", text(row(rv, 0), R.id.tvReadTitle));

        // Reaching the end asks for page 2, which is short: the list ends there.
        waitUntil(() -> { layout(rv); return adapter.getData().size() == 16; });
        waitUntil(() -> { layout(rv); return "没有更多了".equals(((TextView) rv.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView).getText().toString()); });
        // After settling, the count is checked again, so a third request that added rows would
        // fail the test.
        settle();
        assertEquals(16, adapter.getData().size());

        row(rv, 0).performClick();
        Intent next = waitForStarted(page);
        assertEquals(ReadRecordActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 is the newest record, r05, ahead of the seeded older ones.
        assertEquals("r05", next.getStringExtra("readingRecordId"));
    }

    @Test
    public void aFailedSecondPageIsFetchedAgainOnRetry() throws Exception {
        ReadDynamicActivity page = openSixteenReadDynamics();
        RecyclerView rv = page.findViewById(R.id.rvReadDynamic);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitUntil(() -> adapter.getData().size() == 10);
        ParentLoginEntity user = ParentsApplication.getInstance().getLoginEntity();
        String token = user.getToken();
        // The token is changed on the shared login entity, so only requests from now on use it.
        // Page 1 is already in; page 2 is refused and the footer offers a retry.
        user.setToken("expired"); // page 2 fails
        waitUntil(() -> { layout(rv); return "加载失败，点击重试".equals(((TextView) rv.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView).getText().toString()); });
        // Restored before the retry, so the second request for page 2 succeeds.
        user.setToken(token);
        rv.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.performClick();
        waitUntil(() -> { layout(rv); return "没有更多了".equals(((TextView) rv.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView).getText().toString()); });
        // 16 rather than 26 shows that page 2 was added once: the failed attempt added nothing.
        assertEquals(16, adapter.getData().size());
    }
}
