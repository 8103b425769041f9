/*
 * Checks RecommendBookActivity's grade tabs and filter drawer. The pager gets its adapter only
 * after the catalogs have loaded; there are six tabs and the third is chosen first. Each tab's
 * fragment holds its own list. currentView and currentList ask the pager for its current fragment
 * on every call, so each wait reads whatever list is showing at that moment. Filters are set by
 * ticking boxes in the drawer and confirming it, which loads the books again.
 */
package com.talvolor.goodreadingparents.activity.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.home.BookDetailActivity;
import com.talvolor.goodreadingparents.base.FragmentTabAdapter;
import com.talvolor.goodreadingparents.entity.BookListListBooksEntity.BooksBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Recommended books by grade tab, with the filter drawer. */
public class RecommendBookTest extends AppTestCase {

    private static RecyclerView currentView(RecommendBookActivity page) {
        ViewPager pager = page.findViewById(R.id.vpRecommendBook);
        // getView is null until the fragment's view exists, so this fails with a
        // NullPointerException if it is called before the list has appeared.
        View view = ((FragmentTabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return view.findViewById(R.id.rvRecommend);
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<BooksBean, ?> currentList(RecommendBookActivity page) {
        return (BaseQuickAdapter<BooksBean, ?>) currentView(page).getAdapter();
    }

    private static List<String> ids(BaseQuickAdapter<BooksBean, ?> adapter) {
        List<String> ids = new ArrayList<>();
        for (BooksBean b : adapter.getData()) ids.add(b.getBookId());
        return ids;
    }

    @Test
    public void gradeTabsAndFiltersReloadTheBooks() {
        loginAs(PARENT_PHONE);
        RecommendBookActivity page = open(RecommendBookActivity.class);
        ViewPager pager = page.findViewById(R.id.vpRecommendBook);
        waitUntil(() -> pager.getAdapter() != null);
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        assertEquals(6, tabs.getTabCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("三年级", tabs.getTabAt(2).getText().toString());
        waitUntil(() -> currentList(page).getData().size() == 5);
        assertEquals("[b01, b02, b06, b07, b08]", ids(currentList(page)).toString());

        RecyclerView rv = currentView(page);
        // Laid out by hand because view holders exist only after a layout pass; 4000 px is enough
        // for row 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小王子", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        row.performClick();
        Intent next = waitForStarted(page);
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b01", next.getStringExtra("bookId"));

        click(page, R.id.tvRightTxt);
        // Type one together with recommendation two narrows the five books to b06 and b08. Teacher
        // recommendation then leaves b06, and reset followed by confirm brings back all five.
        click(page, R.id.cbTypeOne);
        click(page, R.id.cbRecommendTwo);
        click(page, R.id.btnConfirm);
        waitUntil(() -> ids(currentList(page)).toString().equals("[b06, b08]"));
        click(page, R.id.cbTeacherRecommend);
        click(page, R.id.btnConfirm);
        waitUntil(() -> ids(currentList(page)).toString().equals("[b06]"));

        click(page, R.id.btnReset);
        click(page, R.id.btnConfirm);
        waitUntil(() -> currentList(page).getData().size() == 5);
    }

    @Test
    public void confirmingTheFilterAfterTheCatalogsFailedKeepsTheScreen() {
        // The expired token makes the catalog request fail, so the pager never gets an adapter.
        // Confirming the drawer afterwards must leave it that way.
        loginAs(PARENT_PHONE).setToken("expired");
        RecommendBookActivity page = open(RecommendBookActivity.class);
        waitForToast("登录已失效，请重新登录");
        click(page, R.id.tvRightTxt);
        click(page, R.id.btnConfirm);
        assertNull(((ViewPager) page.findViewById(R.id.vpRecommendBook)).getAdapter());
    }
}
