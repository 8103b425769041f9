/*
 * Opens the book detail with the extras its callers pass: bookId always, plus myBookId or
 * unShelveType when given. With a myBookId, the page shows the book's facts, avatar groups and two
 * notes, and liking a note raises its count. With unShelveType 0, the title bar offers taking the
 * book off, which shows a toast and finishes the page.
 */
package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.AvatarEntity;

import org.junit.Before;
import org.junit.Test;

/** The book detail, opened with the extras its callers pass. */
public class BookDetailTest extends AppTestCase {

    @Before
    public void login() {
        loginAs(PARENT_PHONE);
    }

    private static BookDetailActivity openBook(String bookId, String myBookId, Integer unShelveType) {
        Intent intent = new Intent(ParentsApplication.getInstance(), BookDetailActivity.class);
        intent.putExtra("bookId", bookId);
        if (myBookId != null) intent.putExtra("myBookId", myBookId);
        // Unboxed so the extra is stored as an int; it is set only when given, so leaving it out
        // stays distinct from passing 0.
        if (unShelveType != null) intent.putExtra("unShelveType", (int) unShelveType);
        return open(BookDetailActivity.class, intent);
    }

    private static RecyclerView laidOut(BookDetailActivity page) {
        RecyclerView rv = page.findViewById(R.id.rvBookDetail);
        // The 8000 px height lets the header and both notes be bound at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    @Test
    public void showsTheBookClassmatesAndNotesAndLikesANote() {
        BookDetailActivity page = openBook("b02", "mb02", null);
        RecyclerView rv = page.findViewById(R.id.rvBookDetail);
        BaseQuickAdapter<?, ?> notes = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Waits on the notes adapter's data; the list is laid out only after the data is in.
        waitUntil(() -> notes.getData().size() == 2);
        laidOut(page);
        // Opened with a myBookId and no unShelveType, the page keeps its right-hand action hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tvRightTxt).getVisibility());
        assertEquals("夏洛的网", text(page, R.id.tvBookName));
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<AvatarEntity, ?> groups = (BaseQuickAdapter<AvatarEntity, ?>) ((RecyclerView) page.findViewById(R.id.rvAvatarGroup)).getAdapter();
        assertTrue(groups.getData().size() > 0);
        RecyclerView groupList = page.findViewById(R.id.rvAvatarGroup);
        assertEquals(groups.getData().get(0).getTitle(),
                ((TextView) groupList.getChildAt(0).findViewById(R.id.tvAvatarTitle)).getText().toString());
        assertEquals("在读的同学", groups.getData().get(0).getTitle());
        assertEquals("98000字", text(page, R.id.tvWordNum));

        // Adapter position header count + 1 is the second note.
        View older = rv.findViewHolderForAdapterPosition(notes.getHeaderLayoutCount() + 1).itemView;
        assertEquals("林小明", ((TextView) older.findViewById(R.id.tvStudentName)).getText().toString());
        // The comment text ends with a newline.
        assertEquals("王老师点评：开头读得很认真！\n", ((TextView) older.findViewById(R.id.tvComment)).getText().toString());
        assertEquals("0", ((TextView) older.findViewById(R.id.tvLikeNum)).getText().toString());
        older.findViewById(R.id.tvLikeNum).performClick();
        // Lays out again on each check so the rebound row is read once the like count moves from 0
        // to 1.
        waitUntil(() -> ((TextView) laidOut(page).findViewHolderForAdapterPosition(notes.getHeaderLayoutCount() + 1)
                .itemView.findViewById(R.id.tvLikeNum)).getText().toString().equals("1"));
    }

    @Test
    public void fromTheFamilyShelfTheBookCanBeTakenOff() {
        // No myBookId and unShelveType 0: the family-shelf case.
        BookDetailActivity page = openBook("b02", null, 0);
        waitUntil(() -> text(page, R.id.tvBookName).equals("夏洛的网"));
        assertEquals("下架", text(page, R.id.tvRightTxt));
        click(page, R.id.tvRightTxt);
        waitForToast("下架成功");
        assertTrue(page.isFinishing());
    }
}
