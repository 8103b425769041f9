/*
 * Drives the parent home dashboard under Robolectric and checks it against the server's own
 * answers. Each test logs in and builds NewHomePageActivity through openHome, which waits until
 * the header's menu and news lists hold data. The tests then compare header texts and list sizes
 * with the Parent/Home response for the same session. Taps are checked with assertOpens, which
 * takes the next started intent from the activity's shadow. Server state is changed with post
 * calls, and the screen is reloaded by refreshing or by driving the lifecycle again. The
 * reflective helper get reaches private fields such as the header view and adapters.
 */
package com.talvolor.goodreadingparents.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.classhome.ClassBulletinActivity;
import com.talvolor.goodreadingparents.activity.classhome.ClassDynamicListActivity;
import com.talvolor.goodreadingparents.activity.classhome.DolphinActivity;
import com.talvolor.goodreadingparents.activity.classhome.HomeWorkActivity;
import com.talvolor.goodreadingparents.activity.home.BookDetailActivity;
import com.talvolor.goodreadingparents.activity.home.ChildHomePageActivity;
import com.talvolor.goodreadingparents.activity.home.LibraryActivity;
import com.talvolor.goodreadingparents.activity.home.NotCompleteTaskActivity;
import com.talvolor.goodreadingparents.activity.home.ReadPhotoActivity;
import com.talvolor.goodreadingparents.activity.home.TeacherCommentActivity;
import com.talvolor.goodreadingparents.activity.home.TimeBankActivity;
import com.talvolor.goodreadingparents.activity.home.WebPageActivity;
import com.talvolor.goodreadingparents.activity.home.WritingActivity;
import com.talvolor.goodreadingparents.activity.read.ReadDynamicActivity;
import com.talvolor.goodreadingparents.activity.read.ReadRecordActivity;
import com.talvolor.goodreadingparents.activity.read.RecommendBookActivity;
import com.talvolor.goodreadingparents.entity.ChatTokenEntity;
import com.talvolor.goodreadingparents.entity.MenuEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.fragment.HomePageFragment;
import com.talvolor.goodreadingparents.utils.MenuRouter;
import com.talvolor.goodreadingparents.utils.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/** The home dashboard, its advertisement, push and chat registration, and the menu. */
public class HomePageTest extends AppTestCase {

    /**
     * The logged-in parent, whose token and student id fill every session body, so openHome must
     * run before session is used.
     */
    private ParentLoginEntity user;
    /**
     * Kept after setup so the lifecycle can be driven again, from pause through resume, to make
     * the screen reload as it does on return.
     */
    private ActivityController<NewHomePageActivity> controller;
    private NewHomePageActivity home;
    /**
     * Header of the home list, read from a private field; the menu, news, task, comment and
     * dynamic lists live inside it rather than directly in the activity layout.
     */
    private View header;

    /** Logs in, opens home as the start screen does and waits for its dashboard. */
    private void openHome() {
        user = loginAs(PARENT_PHONE);
        // Built with an explicit intent naming the activity; setup then runs create, start and
        // resume.
        controller = Robolectric.buildActivity(NewHomePageActivity.class,
                new Intent(ParentsApplication.getInstance(), NewHomePageActivity.class)).setup();
        home = controller.get();
        header = get(home, "headerView");
        // Both lists are filled by asynchronous loads, so waiting on them means the dashboard data
        // has arrived before any assertion runs.
        waitUntil(() -> adapter(R.id.rvHomeMenu).getData().size() > 0 && adapter(R.id.rvHomeNews).getData().size() > 0);
    }

    /**
     * Reads a private field declared on the target's own class; getDeclaredField does not search
     * superclasses, and a missing field surfaces as an AssertionError so the test fails instead of
     * erroring.
     */
    @SuppressWarnings("unchecked")
    static <T> T get(Object target, String name) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Adapter of a list inside the header, cast to BaseQuickAdapter; header must already be set by
     * openHome.
     */
    private BaseQuickAdapter<?, ?> adapter(int listId) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) header.findViewById(listId)).getAdapter();
    }

    /** Lays the list out and taps the given view of row i (the row itself for id 0, none for -1). */
    static void tapRow(RecyclerView list, int i, int viewId) {
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this findViewHolderForAdapterPosition returns null and the tap throws. Positions are
        // adapter positions, so header rows count: position 1 is the first data row after a single
        // header.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        if (viewId >= 0) (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    private String headerText(int id) {
        return ((TextView) header.findViewById(id)).getText().toString();
    }

    /**
     * A new map on each call, so a test can override StudentId or add fields without touching
     * other requests.
     */
    private Map<String, Object> session() {
        Map<String, Object> body = new HashMap<>();
        body.put("Token", user.getToken());
        body.put("StudentId", user.getStudentId());
        return body;
    }

    /**
     * getNextStartedActivity removes the oldest queued intent, so each check only sees intents
     * started since the previous one was taken; a tap that started two screens would misalign
     * later checks.
     */
    private void assertOpens(Class<?> screen, Runnable tap) {
        tap.run();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void dashboardShowsHomeDataReloadsAndOpensEachSection() {
        openHome();
        // Expected counts are taken from the server's response for the same session, so the
        // assertions hold whatever tasks and records it holds.
        JsonObject data = post("Parent/Home", session()).getAsJsonObject("Data");
        // The pull spinner must have stopped once the dashboard has loaded.
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.srlHomePagePull)).isRefreshing());
        assertEquals("林小明", headerText(R.id.tvName));
        assertEquals("杭州市阳光小学  三年级(2)班", headerText(R.id.tvSchoolName));
        assertEquals("打败了86%的杭州同龄小学生", headerText(R.id.tvCountryPosition));
        assertEquals("林小明妈妈", text(home, R.id.tvParentName));
        assertEquals("杭州市阳光小学  三年级(2)班  家长", text(home, R.id.tvDlSchoolName));
        assertEquals(View.VISIBLE, home.findViewById(R.id.slCutIdentity).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.srlMyYueZan).getVisibility());
        assertEquals(9, adapter(R.id.rvHomeMenu).getData().size());
        // The title shows the full task count while the list is capped at three rows; for example,
        // TaskNum 5 with five tasks gives 待完成任务(5) and three rows.
        assertEquals("待完成任务(" + data.get("TaskNum").getAsInt() + ")", headerText(R.id.tvTaskTitle));
        assertEquals(Math.min(3, data.getAsJsonArray("Tasks").size()), adapter(R.id.rvHomeTask).getData().size());
        assertEquals("林小明阅读动态", headerText(R.id.tvReadDynamicTitle));
        assertEquals("林小明近期阅读数据(分钟)", headerText(R.id.tvReadDataTitle));
        assertEquals(7, adapter(R.id.rvReadData).getData().size());
        assertTrue(adapter(R.id.rvHomeComment).getData().size() > 0);
        assertTrue(adapter(R.id.rvClassDynamic).getData().size() > 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.llNews).getVisibility());
        // The reading-record list is the main page list under the header row, so its records start
        // at adapter position 1.
        BaseQuickAdapter<?, ?> records = get(home, "readingRecordAdapter");
        assertEquals(Math.min(3, data.getAsJsonArray("ReadingRecords").size()), records.getData().size());
        // The message icon uses the hint drawable only when NotifyNum is above zero;
        // getCreatedFromResId tells which resource the drawable was loaded from.
        assertEquals(data.get("NotifyNum").getAsInt() > 0 ? R.drawable.home_message_hint : R.drawable.home_message,
                shadowOf(((ImageView) home.findViewById(R.id.ivMessage)).getDrawable()).getCreatedFromResId());

        // each section's tap and "more"
        assertOpens(ClassBulletinActivity.class, () -> click(home, R.id.ivMessage));
        assertOpens(ChildHomePageActivity.class, () -> header.findViewById(R.id.ivAvatar).performClick());
        assertOpens(DolphinActivity.class, () -> header.findViewById(R.id.ivDolphin).performClick());
        assertOpens(WebPageActivity.class, () -> header.findViewById(R.id.tvNewsMore).performClick());
        assertOpens(NotCompleteTaskActivity.class, () -> header.findViewById(R.id.tvNotCompleteTaskMore).performClick());
        assertOpens(TeacherCommentActivity.class, () -> header.findViewById(R.id.tvTeacherCommentMore).performClick());
        assertOpens(ClassDynamicListActivity.class, () -> header.findViewById(R.id.tvClassDynamicMore).performClick());
        assertOpens(ReadDynamicActivity.class, () -> header.findViewById(R.id.tvReadDynamicMore).performClick());
        RecyclerView page = home.findViewById(R.id.rvHomePage);
        // With the header at 0 and n records at 1 through n, position n + 1 is the row after the
        // last record, whose tvMore opens the recommended books.
        assertOpens(RecommendBookActivity.class, () -> tapRow(page, records.getData().size() + 1, R.id.tvMore));
        // Tapping the first record row opens its reading record, while its book icon opens the
        // book detail instead.
        assertOpens(ReadRecordActivity.class, () -> tapRow(page, 1, 0));
        assertOpens(BookDetailActivity.class, () -> tapRow(page, 1, R.id.ivBookIcon));
        assertOpens(WebPageActivity.class, () -> tapRow(header.findViewById(R.id.rvHomeNews), 0, 0));
        // recommendList is a private RecyclerView field; its first row opens that book's detail.
        assertOpens(BookDetailActivity.class, () -> tapRow(get(home, "recommendList"), 0, 0));
        // The expected screen depends on the first task's Type: 1 opens a reading record and any
        // other value opens homework. get(0) throws if Tasks is empty.
        int type = data.getAsJsonArray("Tasks").get(0).getAsJsonObject().get("Type").getAsInt();
        assertOpens(type == 1 ? ReadRecordActivity.class : HomeWorkActivity.class,
                () -> tapRow(header.findViewById(R.id.rvHomeTask), 0, R.id.btnToConfirm));

        // pull-to-refresh reloads: the other child is unbound on the server, the switch item goes
        Map<String, Object> unbind = session();
        unbind.put("StudentId", "s02");
        post("Parent/UnbindStudent", unbind);
        // onRefresh is called directly rather than through a swipe, and the wait covers its
        // asynchronous reload.
        home.onRefresh();
        waitUntil(() -> home.findViewById(R.id.slCutIdentity).getVisibility() == View.GONE);
        // each return reloads: the parent's appellation changes on the server
        Map<String, Object> relate = session();
        relate.put("StudentId", "s06");
        relate.put("Name", "赵思远爸爸");
        relate.put("Title", "爸爸");
        relate.put("AppellationType", 1);
        post("Parent/RelateStudent", relate);
        // Driving the controller from pause through restart to resume, as returning from another
        // screen does, is what triggers the reload that picks up the new appellation.
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> "林小明爸爸".equals(text(home, R.id.tvParentName)));
    }
    /**
     * Asks the server which advertisement it would offer now; a change in this id shows that the
     * previous advert was recorded as closed or read.
     */
    private String offeredAdvert() {
        return post("Advertisement/HomeAdvertisement", session()).getAsJsonObject("Data").get("AdvertisementId").getAsString();
    }

    /**
     * Polls until the latest dialog is showing and holds the advertisement image, which separates
     * the advert from any other dialog. The one-element array lets the lambda hand the dialog out.
     */
    private Dialog waitForAdvert() {
        Dialog[] ad = new Dialog[1];
        waitUntil(() -> (ad[0] = ShadowDialog.getLatestDialog()) != null && ad[0].isShowing()
                && ad[0].findViewById(R.id.ivAdvertisement) != null);
        return ad[0];
    }

    @Test
    public void advertIsShownUntilReadOrClosed() {
        openHome();
        String first = offeredAdvert();
        Dialog ad = waitForAdvert();
        ad.findViewById(R.id.ivClose).performClick();
        assertFalse(ad.isShowing());
        // Closing the advert must make the server offer a different one next time.
        waitUntil(() -> !first.equals(offeredAdvert()));

        openHome();
        String second = offeredAdvert();
        ad = waitForAdvert();
        ad.findViewById(R.id.ivAdvertisement).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        // Tapping the image opens its link in WebPageActivity, passed as the linkUrl extra.
        assertTrue(web.getStringExtra("linkUrl").endsWith("/pages/ad-lecture"));
        waitUntil(() -> !second.equals(offeredAdvert()));
        assertEquals("00000000-0000-0000-0000-000000000000", offeredAdvert());

        openHome();
        // No dialog is expected here, so there is no condition to wait for, and the check runs
        // after settle instead.
        settle();
        // getLatestDialog still returns a dialog from an earlier open, so the check is that it is
        // not showing rather than that none exists.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeRegistersDeviceTokenAndPushAlias() {
        openHome();
        String rid = JPushInterface.getRegistrationID(home);
        Map<String, Object> body = session();
        body.put("DeviceId", "test-device");
        waitUntil(() -> rid.equals(post("Device/VerifyToken", body).getAsJsonObject("Data").get("DeviceToken").getAsString()));
        assertEquals(rid, home.getSharedPreferences("jpush_stand_in", 0).getString("alias", null));
    }

    @Test
    public void chatTokenIsSavedConnectedAndMembersAreLookedUp() {
        openHome();
        // chatData is saved as JSON once the chat token request finishes, so the group id can only
        // be read after this wait.
        waitUntil(() -> !SharedPrefs.getInstance("config").getString("chatData").isEmpty());
        ChatTokenEntity chat = new com.google.gson.Gson().fromJson(SharedPrefs.getInstance("config").getString("chatData"), ChatTokenEntity.class);
        assertEquals("g-c301", chat.getGroupId());
        // The chat connection counts as made once the chat client reports the parent's member id
        // as its current user.
        waitUntil(() -> user.getMemberId().equals(RongIMClient.getInstance().getCurrentUserId()));
        // RongIM asks the app's provider for a member it does not know
        assertNull(RongIM.getInstance().getUserInfo("t02"));
        // The first lookup returns null and starts a fetch, and the member's info appears once
        // that fetch completes.
        waitUntil(() -> RongIM.getInstance().getUserInfo("t02") != null);
        assertEquals("李老师", RongIM.getInstance().getUserInfo("t02").getName());
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        openHome();
        // The chat menu entry needs chatData, so its load must finish before every entry is
        // tapped.
        waitUntil(() -> !SharedPrefs.getInstance("config").getString("chatData").isEmpty());
        // Time bank must open on today's date, formatted yyyy-MM-dd as it arrives in the
        // chooseTime extra.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Expected screen for each menu function number; 2004 is absent because the chat entry
        // starts an intent with a rong URI instead of a named activity.
        Map<Integer, Class<?>> screens = new HashMap<>();
        screens.put(2001, HomeWorkActivity.class);
        screens.put(2002, HomeReadActivity.class);
        screens.put(2003, LibraryActivity.class);
        screens.put(2005, ReadPhotoActivity.class);
        screens.put(2006, RecommendBookActivity.class);
        screens.put(2007, TimeBankActivity.class);
        screens.put(2008, WritingActivity.class);
        screens.put(2901, WebPageActivity.class);
        @SuppressWarnings("unchecked")
        List<MenuEntity> menus = (List<MenuEntity>) adapter(R.id.rvHomeMenu).getData();
        for (int i = 0; i < menus.size(); i++) {
            MenuEntity menu = menus.get(i);
            // Each row is tapped in turn and its intent taken before the next tap, so intents
            // never pile up.
            tapRow(header.findViewById(R.id.rvHomeMenu), i, 0);
            Intent next = shadowOf(home).getNextStartedActivity();
            if (menu.getFunctionNo() == 2004) {
                assertEquals("rong", next.getData().getScheme());
                assertEquals("g-c301", next.getData().getQueryParameter("targetId"));
            } else {
                // A function number missing from the map makes screens.get return null and throw,
                // so every entry the server lists must be mapped here.
                assertEquals(menu.getTitle(), screens.get(menu.getFunctionNo()).getName(), next.getComponent().getClassName());
            }
            if (menu.getFunctionNo() == 2007) assertEquals(today, next.getStringExtra("chooseTime"));
            if (menu.getFunctionNo() == 2901) assertEquals(menu.getLinkUrl(), next.getStringExtra("linkUrl"));
        }
        // A null menu entry must produce a toast rather than a crash.
        MenuRouter.openMenuEntity(home, null);
        waitForToast("菜单数据有误，请尝试刷新！");
        // Clearing chatData makes the chat entry fail its check, so it shows a toast and starts
        // nothing.
        SharedPrefs.getInstance("config").putString("chatData", "");
        int chat = 0;
        while (menus.get(chat).getFunctionNo() != 2004) chat++;
        tapRow(header.findViewById(R.id.rvHomeMenu), chat, 0);
        waitForToast("聊天信息有误，请刷新重试！");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void homeRecreatedOnAnotherTabKeepsOneHomeFragment() {
        // The older tabbed home is recreated while another tab is selected. Afterwards it must
        // hold exactly one home fragment and only one visible Home-tagged fragment, so restored
        // fragments are neither duplicated nor shown together.
        ActivityController<HomePageActivity> older = Robolectric.buildActivity(HomePageActivity.class).setup();
        click(older.get(), R.id.rbStudy);
        // Idling the main looper commits the tab switch's fragment transaction before the activity
        // is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        older.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int homes = 0;
        int shown = 0;
        for (Fragment f : older.get().getSupportFragmentManager().getFragments()) {
            if (HomePageFragment.className.equals(f.getTag())) homes++;
            // Counts every visible fragment whose tag starts with Home, whichever tab it belongs
            // to.
            if (f.getTag() != null && f.getTag().startsWith("Home") && !f.isHidden()) shown++;
        }
        assertEquals(1, homes);
        assertEquals(1, shown);
    }
}
