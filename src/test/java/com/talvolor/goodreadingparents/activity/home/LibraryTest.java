/*
 * Checks the library screen reached through the home menu. The setup routes a MenuEntity with
 * function number 2003 through MenuRouter from a bare host activity, then opens LibraryActivity
 * with the intent that was started. Each test finds its tab's fragment by TAG and waits for the
 * TabLayout or list to fill. It lays the whole window out at 1080 by 1920 and reads titles from
 * the tvBookName cells. Counts, tab labels and book order come from the seed data for parent p01
 * and child s01, and clicks are judged by the activity and extras they start.
 */
package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.FragmentTabAdapter;
import com.talvolor.goodreadingparents.entity.MenuEntity;
import com.talvolor.goodreadingparents.fragment.LibraryFamilyFragment;
import com.talvolor.goodreadingparents.fragment.LibraryRankFragment;
import com.talvolor.goodreadingparents.fragment.LibraryStudentFragment;
import com.talvolor.goodreadingparents.utils.MenuRouter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The library's family, classmates' and ranking tabs, against the seed of parent p01 / child s01. */
public class LibraryTest extends AppTestCase {

    /**
     * Opened afresh before each test, so no tab or selection state carries over between tests.
     */
    private LibraryActivity library;

    @Before
    public void openLibraryFromMenu() {
        loginAs(PARENT_PHONE);
        // A plain activity is enough as the router's context; only the intent it starts is passed
        // on.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MenuEntity menu = new MenuEntity();
        menu.setFunctionNo(2003);
        MenuRouter.openMenuEntity(home, menu);
        Intent intent = waitForStarted(home);
        library = open(LibraryActivity.class, intent);
    }

    /**
     * getChildAt only returns rows that fit in the laid-out 1920-pixel height, so the lists
     * checked here must fit on one such screen.
     */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * An empty result means the tabs aren't built yet, which the tests use as a wait condition.
     */
    static List<String> tabs(View fragmentView) {
        TabLayout tabLayout = fragmentView.findViewById(R.id.tabLayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) out.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        return out;
    }

    /** Titles of the book cells of a recycler once the shelf has arrived ("" for padding cells). */
    static List<String> shelf(Activity activity, RecyclerView rv) {
        // The wait needs more than one item, so shelf can't read an empty shelf; the
        // empty-classmate check below reads its cells directly instead.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        // The whole decor view is laid out, not just the recycler, so that recyclers nested in
        // pager pages get measured too.
        layout(activity.getWindow().getDecorView());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tvBookName);
            // Cells without a tvBookName view are skipped.
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /** The first shelf page of a tab pager (its first sub-tab). */
    static RecyclerView firstPageGrid(ViewPager pager) {
        // getItem(0) is the first sub-tab's page; its view only exists once the pager has attached
        // it, hence the wait.
        Fragment page = ((FragmentTabAdapter) pager.getAdapter()).getItem(0);
        waitUntil(() -> page.getView() != null);
        return page.getView().findViewById(R.id.rvLibrary);
    }

    @Test
    public void familyShelfShowsCountsTagTabsAndBooks() {
        View family = library.getSupportFragmentManager().findFragmentByTag(LibraryFamilyFragment.TAG).getView();
        // Waits for the tags to arrive before any count is read.
        waitUntil(() -> tabs(family).size() > 0);
        assertEquals("图书馆", text(library, R.id.tvCenterTitle));
        assertEquals("扫一扫", text(library, R.id.tvRightTxt));
        assertEquals("5", text(library, R.id.tvFamilyBookNum));
        assertEquals("8", text(library, R.id.tvClassBookNum));
        assertEquals("8", text(library, R.id.tvStudentBookNum));
        // The tag counts add up to 6 against 5 books, so one book is counted under more than one
        // tag.
        assertEquals(List.of("全部(5)", "童话(3)", "故事(1)", "睡前读物(1)", "科普(1)"), tabs(family));

        RecyclerView grid = firstPageGrid(family.findViewById(R.id.vpFamilyBook));
        // Five books followed by three padding cells with empty names, eight cells in all.
        assertEquals(List.of("小王子", "夏洛的网", "安徒生童话", "稻草人", "昆虫记", "", "", ""), shelf(library, grid));

        grid.getChildAt(0).performClick();
        Intent detail = waitForStarted(library);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b01", detail.getStringExtra("bookId"));
        // Family books carry unShelveType 0; the -1 default would show that the extra is missing.
        assertEquals(0, detail.getIntExtra("unShelveType", -1));
    }

    @Test
    public void oneClassmatesBooksThenAllAgain() {
        click(library, R.id.llStudent);
        waitUntil(() -> library.getSupportFragmentManager().findFragmentByTag(LibraryStudentFragment.TAG) != null);
        View students = library.getSupportFragmentManager().findFragmentByTag(LibraryStudentFragment.TAG).getView();
        RecyclerView picker = students.findViewById(R.id.rvStudentList);
        waitUntil(() -> picker.getAdapter().getItemCount() > 0 && tabs(students).size() > 0);
        layout(library.getWindow().getDecorView());
        // Child 0 of the picker is the all-classmates entry; child 2 is a classmate with three
        // books.
        assertEquals("全部同学(8)", ((TextView) picker.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("张子涵(3)", ((TextView) picker.getChildAt(2).findViewById(R.id.tvName)).getText().toString());

        picker.getChildAt(2).performClick();
        // The tab labels change only once that classmate's tags have loaded, so they serve as the
        // signal that the switch is done.
        waitUntil(() -> tabs(students).equals(List.of("全部(3)", "童话(1)", "名著(2)")));
        ViewPager pager = students.findViewById(R.id.vpStudentBook);
        // Three books followed by one padding cell.
        assertEquals(List.of("小王子", "西游记（青少版）", "爱的教育", ""), shelf(library, firstPageGrid(pager)));

        // A classmate without books (赵思远): an empty shelf, not the previous classmate's.
        assertEquals("赵思远(0)", ((TextView) picker.getChildAt(5).findViewById(R.id.tvName)).getText().toString());
        // Child 5 is the classmate with zero books.
        picker.getChildAt(5).performClick();
        waitUntil(() -> tabs(students).equals(List.of("全部(0)")));
        // The grid is fetched again after the switch instead of reusing the previous classmate's
        // one.
        RecyclerView empty = firstPageGrid(pager);
        settle();
        layout(library.getWindow().getDecorView());
        // No cell carries a book-name view, so none of the previous classmate's books remain.
        for (int i = 0; i < empty.getChildCount(); i++) assertNull(empty.getChildAt(i).findViewById(R.id.tvBookName));

        // Back to "all": the pages are for all classmates again, with no classmate id left over.
        picker.getChildAt(0).performClick();
        waitUntil(() -> tabs(students).get(0).equals("全部(8)"));
        // The page is read back from the adapter after returning to all classmates.
        Fragment page = ((FragmentTabAdapter) pager.getAdapter()).getItem(0);
        // The page for all classmates carries type 3 and an empty classMateId.
        assertEquals(3, page.getArguments().getInt("type"));
        assertEquals("", page.getArguments().getString("classMateId"));
    }

    @Test
    public void rankingListsBooksByReadersAndCoverOpensDetail() {
        click(library, R.id.llRank);
        // The ranking tab hides the scan label as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, library.findViewById(R.id.tvRightTxt).getVisibility());
        waitUntil(() -> library.getSupportFragmentManager().findFragmentByTag(LibraryRankFragment.TAG) != null);
        RecyclerView ranks = library.getSupportFragmentManager().findFragmentByTag(LibraryRankFragment.TAG)
                .getView().findViewById(R.id.rvRankBook);
        // Only the first three ranks are compared, in order of readers.
        assertEquals(List.of("小王子", "夏洛的网", "昆虫记"), shelf(library, ranks).subList(0, 3));
        View first = ranks.getChildAt(0);
        assertEquals("1", ((TextView) first.findViewById(R.id.tvRankNo)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivCrown).getVisibility());

        // Tapping the row itself starts nothing; only the cover image, ivBook, opens the detail.
        first.performClick();
        assertNull(org.robolectric.Shadows.shadowOf(library).getNextStartedActivity());
        first.findViewById(R.id.ivBook).performClick();
        Intent detail = waitForStarted(library);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b01", detail.getStringExtra("bookId"));
    }
}
