/*
 * Opens today's ledger, clicks a row and opens the detail that the ledger started, waiting until
 * the subject text is filled. The parent's own entry shows its fields, an edit action and a delete
 * action; deleting it finishes the screen and leaves the day with one row. An entry made by
 * another member shows neither action.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import static com.talvolor.goodreadingparents.activity.familyaccount.FamilyBillTest.list;
import static com.talvolor.goodreadingparents.activity.familyaccount.FamilyBillTest.openDay;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;

import org.junit.Before;
import org.junit.Test;

/** An entry opened from the day's ledger; edit and delete only for an entry one may change. */
public class FamilyBillDetailTest extends AppTestCase {

    @Before
    public void login() {
        loginAs(PARENT_PHONE);
    }

    /**
     * position is the adapter position in rvBill; no other activity start may happen between the
     * click and the read of the next started intent.
     */
    private static FamilyBillDetailActivity openRow(FamilyBillActivity bill, int position) {
        list(bill, R.id.rvBill).findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(bill).getNextStartedActivity();
        FamilyBillDetailActivity detail = open(FamilyBillDetailActivity.class, intent);
        // The detail loads its entry after opening, and a non-empty subject marks the load as
        // done.
        waitUntil(() -> text(detail, R.id.tvSubject).length() > 0);
        return detail;
    }

    @Test
    public void ownEntryShowsAndIsDeleted() {
        FamilyBillActivity bill = openDay(FamilyBillTest.TODAY);
        FamilyBillDetailActivity detail = openRow(bill, 1);
        assertEquals("主动洗碗", text(detail, R.id.tvSubject));
        assertEquals("林小明", text(detail, R.id.tvName));
        assertEquals("晚饭后自己洗了碗", text(detail, R.id.tvComment));
        assertEquals("3", text(detail, R.id.tvFollowNum));
        assertEquals("家务", text(detail, R.id.tvTitle));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvUpdate).getVisibility());
        assertEquals("删除", text(detail, R.id.tvRightTxt));
        click(detail, R.id.tvRightTxt);
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
        // A new ledger is opened so the count reflects the state after deletion: 2 rows before, 1
        // now.
        FamilyBillActivity again = openDay(FamilyBillTest.TODAY);
        assertEquals(1, list(again, R.id.rvBill).getAdapter().getItemCount());
    }

    @Test
    public void anEntryAnotherMemberMadeCannotBeChanged() {
        // Row 0 is the entry that FamilyBillTest shows under another member.
        FamilyBillDetailActivity detail = openRow(openDay(FamilyBillTest.TODAY), 0);
        assertEquals("晨跑3公里", text(detail, R.id.tvSubject));
        // Both the edit and the delete action are hidden for an entry the user may not change.
        assertEquals(View.GONE, detail.findViewById(R.id.tvUpdate).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvRightTxt).getVisibility());
    }
}
