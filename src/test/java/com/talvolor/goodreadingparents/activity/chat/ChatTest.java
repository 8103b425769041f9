/*
 * Exercises the chat screens end to end under Robolectric. Setup logs a parent in and starts the
 * home page so that chat data gets stored. Each test then opens the class group chat through the
 * menu router and follows RongIM view intents to whatever screen the manifest resolves them to.
 * The helpers lay views out at fixed sizes so that list rows exist, then read each row as a
 * "name\ntext" string or click it. Every screen a step starts is caught with waitForStarted and
 * reopened with open, so each intent feeds the next step.
 */
package com.talvolor.goodreadingparents.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.NewHomePageActivity;
import com.talvolor.goodreadingparents.activity.classhome.GroupMemberActivity;
import com.talvolor.goodreadingparents.entity.MenuEntity;
import com.talvolor.goodreadingparents.utils.MenuRouter;
import com.talvolor.goodreadingparents.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/** The class group chat from menu 2004, its members and a private chat, the conversation list. */
public class ChatTest extends AppTestCase {

    /**
     * The title the group chat screen must show for the logged-in parent's class.
     */
    private static final String CLASS_NAME = "杭州市阳光小学三年级(2)班";

    @Before
    public void openHome() {
        // Home saves Chat/Token as chatData, connects and sets the chat's user info provider.
        loginAs(PARENT_PHONE);
        // Home is set up fully so that its startup work runs. The wait that follows blocks until
        // that work has stored a non-empty chatData value, which every chat test depends on.
        Robolectric.buildActivity(NewHomePageActivity.class, new Intent(ParentsApplication.getInstance(), NewHomePageActivity.class)).setup();
        waitUntil(() -> !SharedPrefs.getInstance("config").getString("chatData").isEmpty());
    }

    /** Opens the screen the system resolves a RongIM view intent to, through the manifest's intent-filters. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Intent view, Class<T> expected) {
        // Resolving with no flags means the match comes only from declared intent-filters. A null
        // result means no manifest entry handles this URI.
        ResolveInfo info = ParentsApplication.getInstance().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no screen for " + view.getData(), info);
        // Fails when the URI resolves to a different screen from the one the test expects.
        assertEquals(expected.getName(), info.activityInfo.name);
        // The copy gets an explicit component, so open starts exactly the resolved activity while
        // keeping the original data and extras.
        return open(expected, new Intent(view).setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    private ConversationActivity openGroupChat() {
        // A plain Activity acts as the caller, so the intent the router starts can be read back
        // from its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MenuEntity menu = new MenuEntity();
        menu.setFunctionNo(2004);
        // For function number 2004 the router starts a RongIM view URI, not an explicit screen, so
        // the intent goes through follow.
        MenuRouter.openMenuEntity(home, menu);
        return follow(waitForStarted(home), ConversationActivity.class);
    }

    private static void tap(RecyclerView list, int position) {
        // RecyclerView binds holders only for rows inside its laid-out bounds. The 4000-pixel
        // height makes the target row exist, so findViewHolderForAdapterPosition does not return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The rows of a chat fragment's list (a name over a text), laid out on a 1080x1920 screen. */
    private static List<String> rows(Activity screen, int fragment) {
        // Laying out the whole decor view gives the fragment's ListView a size so that it creates
        // child rows. Before layout, getChildCount would be 0.
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        View view = screen.findViewById(fragment);
        // The fragment id can point at the ListView itself or at a container whose first child is
        // the list.
        ListView list = view instanceof ListView ? (ListView) view : (ListView) ((ViewGroup) view).getChildAt(0);
        List<String> out = new ArrayList<>();
        // Only rows that are currently laid out are read, and each must be a single TextView
        // holding the name and the text.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i)).getText().toString());
        return out;
    }

    /** Types the text into the chat's input and taps 发送. */
    private static void send(Activity chat, String text) {
        // The input bar must be the conversation container's second child, with the EditText first
        // and the send button second.
        ViewGroup bar = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.conversation)).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText(text);
        // The label is checked before the click, so a changed view order fails here instead of
        // clicking the wrong view.
        assertEquals("发送", ((TextView) bar.getChildAt(1)).getText().toString());
        bar.getChildAt(1).performClick();
    }

    private static String last(List<String> rows) {
        // Assumes at least one row; an empty list throws IndexOutOfBoundsException.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void menuOpensTheClassGroupChat() {
        ConversationActivity chat = openGroupChat();
        // The chat URI carries the conversation type as its last path segment and the group as the
        // targetId query parameter.
        assertEquals("group", chat.getIntent().getData().getLastPathSegment());
        assertEquals("g-c301", chat.getIntent().getData().getQueryParameter("targetId"));
        assertEquals(CLASS_NAME, text(chat, R.id.tvCenterTitle));
        // A group chat shows both the members and history icons; a private chat hides the members
        // icon, as checked later.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ivRight).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ivHistory).getVisibility());

        send(chat, "明天几点集合？");
        waitUntil(() -> last(rows(chat, R.id.conversation)).equals("林小明妈妈\n明天几点集合？"));
        int shown = rows(chat, R.id.conversation).size();
        // There is no wait here, so the row count is compared right after the click: sending empty
        // text must add no row at once.
        send(chat, "");
        assertEquals(shown, rows(chat, R.id.conversation).size());
    }

    @Test
    public void membersListTeachersAndParentsAndTapStartsPrivateChat() {
        ConversationActivity chat = openGroupChat();
        // The members icon starts the member screen by explicit component, not through a RongIM
        // URI.
        click(chat, R.id.ivRight);
        Intent members = waitForStarted(chat);
        assertEquals(GroupMemberActivity.class.getName(), members.getComponent().getClassName());
        GroupMemberActivity screen = open(GroupMemberActivity.class, members);
        RecyclerView parents = screen.findViewById(R.id.rvGroupMember);
        RecyclerView teachers = screen.findViewById(R.id.rvTeacher);
        // Only the teacher list is awaited, so the parent count asserted below must already be
        // filled by the time teachers appear.
        waitUntil(() -> teachers.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llParentsTitle).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llTeacherTitle).getVisibility());
        assertEquals(2, teachers.getAdapter().getItemCount());
        assertEquals(1 + 4, parents.getAdapter().getItemCount()); // the header, then p02..p05

        tap(parents, 2); // the second parent row: 张子涵妈妈 (p03)
        // A tapped parent starts a private chat through a RongIM URI, resolved the same way as the
        // group chat.
        ConversationActivity privateChat = follow(waitForStarted(screen), ConversationActivity.class);
        assertEquals("张子涵妈妈", text(privateChat, R.id.tvCenterTitle));
        assertEquals("p03", privateChat.getIntent().getData().getQueryParameter("targetId"));
        // A private chat hides the members icon.
        assertEquals(View.GONE, privateChat.findViewById(R.id.ivRight).getVisibility());

        // The teacher row's intent is only inspected, not opened; its targetId and title come from
        // the tapped teacher.
        tap(teachers, 0);
        Intent teacher = waitForStarted(screen);
        assertEquals("t01", teacher.getData().getQueryParameter("targetId"));
        assertEquals("王老师", teacher.getData().getQueryParameter("title"));
        assertEquals("王老师", ((TextView) teachers.getChildAt(0).findViewById(R.id.tvMemberName)).getText().toString());
    }

    @Test
    public void historyOpensTheConversationList() {
        ConversationActivity chat = openGroupChat();
        click(chat, R.id.ivHistory);
        // The history icon must resolve to the conversation list screen.
        ConversationListActivity list = follow(waitForStarted(chat), ConversationListActivity.class);
        assertEquals("会话列表", text(list, R.id.tvCenterTitle));
        // INVISIBLE rather than GONE: the right-hand text button is hidden but keeps its space in
        // the title bar.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.tvRightTxt).getVisibility());

        // after a private message the list shows that conversation first, and a tap opens it
        RongIM.getInstance().startPrivateChat(chat, "p03", "张子涵妈妈");
        // startPrivateChat is given the group chat activity, so the private chat's intent is read
        // from that activity's started queue.
        send(follow(waitForStarted(chat), ConversationActivity.class), "周末一起去图书馆吗？");
        // History is opened again from the group chat, so a fresh list is built that includes the
        // new conversation.
        click(chat, R.id.ivHistory);
        ConversationListActivity again = follow(waitForStarted(chat), ConversationListActivity.class);
        // The newest conversation must come first, showing the other member's name over the last
        // message.
        waitUntil(() -> rows(again, R.id.conversationlist).get(0).equals("张子涵妈妈\n周末一起去图书馆吗？"));
        ListView conversations = again.findViewById(R.id.conversationlist);
        // performItemClick drives the list's item click listener directly, with position 0 and id
        // 0.
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        ConversationActivity privateChat = follow(waitForStarted(again), ConversationActivity.class);
        assertEquals("张子涵妈妈", text(privateChat, R.id.tvCenterTitle));
        // The reopened private chat must keep the message sent earlier, under the sender's name.
        waitUntil(() -> last(rows(privateChat, R.id.conversation)).equals("林小明妈妈\n周末一起去图书馆吗？"));
    }
}
