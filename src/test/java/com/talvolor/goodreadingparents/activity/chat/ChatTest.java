package com.talvolor.goodreadingparents.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.classhome.GroupMemberActivity;
import com.talvolor.goodreadingparents.entity.MenuEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.MenuRouter;
import com.talvolor.goodreadingparents.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** Jobs 61–63: the class group chat from menu 2004, its members and a private chat, the conversation list. */
public class ChatTest extends AppTestCase {

    private static final String CLASS_NAME = "杭州市阳光小学三年级(2)班";

    @Before
    public void saveChatData() {
        // What home saves from Chat/Token on opening (job 13).
        ParentLoginEntity user = loginAs(PARENT_PHONE);
        Map<String, Object> body = new HashMap<>();
        body.put("StudentId", user.getStudentId());
        body.put("Token", user.getToken());
        SharedPrefs.getInstance("config").putString2("chatData", new Gson().toJson(post("Chat/Token", body).get("Data")));
    }

    /** Opens the screen the system resolves a RongIM view intent to, through the manifest's intent-filters. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Intent view, Class<T> expected) {
        ResolveInfo info = ParentsApplication.getInstance().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no screen for " + view.getData(), info);
        assertEquals(expected.getName(), info.activityInfo.name);
        return open(expected, new Intent(view).setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    private ConversationActivity openGroupChat() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MenuEntity menu = new MenuEntity();
        menu.setFunctionNo(2004);
        MenuRouter.openMenuEntity(home, menu);
        return follow(waitForStarted(home), ConversationActivity.class);
    }

    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void job61_menuOpensTheClassGroupChat() {
        ConversationActivity chat = openGroupChat();
        assertEquals("group", chat.getIntent().getData().getLastPathSegment());
        assertEquals("g-c301", chat.getIntent().getData().getQueryParameter("targetId"));
        assertEquals(CLASS_NAME, text(chat, R.id.tvCenterTitle));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ivRight).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ivHistory).getVisibility());
    }

    @Test
    public void job62_membersListTeachersAndParentsAndTapStartsPrivateChat() {
        ConversationActivity chat = openGroupChat();
        click(chat, R.id.ivRight);
        Intent members = waitForStarted(chat);
        assertEquals(GroupMemberActivity.class.getName(), members.getComponent().getClassName());
        GroupMemberActivity screen = open(GroupMemberActivity.class, members);
        RecyclerView parents = screen.findViewById(R.id.rvGroupMember);
        RecyclerView teachers = screen.findViewById(R.id.rvTeacher);
        waitUntil(() -> teachers.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llParentsTitle).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llTeacherTitle).getVisibility());
        assertEquals(2, teachers.getAdapter().getItemCount());
        assertEquals(1 + 4, parents.getAdapter().getItemCount()); // the header, then p02..p05

        tap(parents, 2); // the second parent row: 张子涵妈妈 (p03)
        ConversationActivity privateChat = follow(waitForStarted(screen), ConversationActivity.class);
        assertEquals("张子涵妈妈", text(privateChat, R.id.tvCenterTitle));
        assertEquals("p03", privateChat.getIntent().getData().getQueryParameter("targetId"));
        assertEquals(View.GONE, privateChat.findViewById(R.id.ivRight).getVisibility());

        tap(teachers, 0);
        Intent teacher = waitForStarted(screen);
        assertEquals("t01", teacher.getData().getQueryParameter("targetId"));
        assertEquals("王老师", teacher.getData().getQueryParameter("title"));
        assertEquals("王老师", ((TextView) teachers.getChildAt(0).findViewById(R.id.tvMemberName)).getText().toString());
    }

    @Test
    public void job63_historyOpensTheConversationList() {
        ConversationActivity chat = openGroupChat();
        click(chat, R.id.ivHistory);
        ConversationListActivity list = follow(waitForStarted(chat), ConversationListActivity.class);
        assertEquals("会话列表", text(list, R.id.tvCenterTitle));
        assertEquals(View.INVISIBLE, list.findViewById(R.id.tvRightTxt).getVisibility());
    }
}
