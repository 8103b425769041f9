/*
 * Robolectric tests that start logged in as the seeded parent, open the writing screens against
 * the test server, wait for each RecyclerView's adapter to fill, and then read rows and labels
 * through small helpers. Rows are found with HomeWorkTest.row by a text inside them, so the tests
 * do not depend on row order. Liking always goes through tapLike, which clicks, waits for the
 * server's new count and only then reads the row again. The tests follow the app's path from the
 * child's list, to a task with the class's writings, to one writing with its comments.
 */
package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.classhome.HomeWorkTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The child's writings, likes, a writing task with the class's writings, one writing. */
public class WritingTest extends AppTestCase {

    @Before
    public void login() {
        // Runs before every test, so each screen is opened directly with a logged-in parent rather
        // than through the login screen.
        loginAs(PARENT_PHONE);
    }

    private static String text(View root, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass such as EditText (used
        // this way for etComment); any other view throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int size(RecyclerView rv) {
        // Counts the adapter's data list rather than the laid-out children, so it turns true as
        // soon as the server's reply is stored, and header views are never counted; the adapter
        // must be a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static boolean liked(TextView like) {
        // Index 0 of getCompoundDrawables is the left drawable; the shadow records the resource it
        // was inflated from, so the like icon's state can be checked without comparing bitmaps.
        return shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.book_detail_like_active;
    }

    private static TextView tapLike(RecyclerView rv, int rowId, String rowText, int likeId, String expected) {
        HomeWorkTest.row(rv, rowId, rowText).findViewById(likeId).performClick();
        // The row is looked up again inside the wait and once more for the return value, so the
        // check and the returned view both come from the row as it is after the server replies.
        waitUntil(() -> text(HomeWorkTest.row(rv, rowId, rowText), likeId).equals(expected));
        return HomeWorkTest.row(rv, rowId, rowText).findViewById(likeId);
    }

    @Test
    public void menuListsTheChildsWritings() {
        WritingActivity screen = open(WritingActivity.class, HomeWorkTest.menu(2008));
        RecyclerView rv = screen.findViewById(R.id.rvWriting);
        // The seed holds two writings for this child; the asserts below must not run before both
        // have arrived.
        waitUntil(() -> size(rv) == 2);
        assertEquals(screen.getString(R.string.writing_title), text(screen, R.id.tvCenterTitle));
        View row = HomeWorkTest.row(rv, R.id.tvCompositionTask, "我的好朋友");
        assertEquals("共 51 字", text(row, R.id.tvTotalNum));
        assertEquals("评论 2", text(row, R.id.tvCommentNum));
        assertEquals("图片 1", text(row, R.id.tvPictureNum));
        assertEquals("2", text(row, R.id.tvLikeNum));
        HomeWorkTest.row(rv, R.id.tvCompositionTask, "美丽的秋天");
        // Tapping a writing opens its task rather than the writing itself: the extra is the task
        // id, not a writing id.
        row.performClick();
        Intent next = waitForStarted(screen);
        assertEquals(CompositionTaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sw01", next.getStringExtra("WritingTaskId"));
    }

    /** Liking on the child's list shows the server's state and count, also on the task's list. */
    @Test
    public void likeAndUnlikeAWriting() {
        WritingActivity screen = open(WritingActivity.class, HomeWorkTest.menu(2008));
        RecyclerView rv = screen.findViewById(R.id.rvWriting);
        waitUntil(() -> size(rv) == 2);
        // Each tap flips the state and the count follows the server: 2 → 3 liked, 3 → 2 not liked,
        // then 3 liked again, so the later part of the test sees the writing liked.
        assertTrue(liked(tapLike(rv, R.id.tvCompositionTask, "我的好朋友", R.id.tvLikeNum, "3")));
        assertTrue(!liked(tapLike(rv, R.id.tvCompositionTask, "我的好朋友", R.id.tvLikeNum, "2")));
        assertTrue(liked(tapLike(rv, R.id.tvCompositionTask, "我的好朋友", R.id.tvLikeNum, "3")));

        CompositionTaskDetailActivity task = open(CompositionTaskDetailActivity.class,
                new Intent(RuntimeEnvironment.application, CompositionTaskDetailActivity.class).putExtra("WritingTaskId", "sw01"));
        RecyclerView list = task.findViewById(R.id.rvComposition);
        waitUntil(() -> size(list) == 3);
        settle(); // the screen loads page 1 on create and again on its first resume
        TextView like = HomeWorkTest.row(list, R.id.tvName, "林小明").findViewById(R.id.tvLike);
        // The like made on the child's list shows here too, count 3 in the liked colour, because
        // both lists read the same server state.
        assertEquals("3", like.getText().toString());
        assertEquals(Color.parseColor("#fb5053"), like.getCurrentTextColor());
        // Unliking from the task's list drops the count back to 2 and switches the label to the
        // inactive colour.
        like = tapLike(list, R.id.tvName, "林小明", R.id.tvLike, "2");
        assertEquals(Color.parseColor("#b2b8c2"), like.getCurrentTextColor());
    }

    @Test
    public void taskShowsRequirementPhotosAndTheClassWritings() {
        CompositionTaskDetailActivity task = open(CompositionTaskDetailActivity.class,
                new Intent(RuntimeEnvironment.application, CompositionTaskDetailActivity.class).putExtra("WritingTaskId", "sw01"));
        RecyclerView list = task.findViewById(R.id.rvComposition);
        // The class has three writings on this task, the child's and two more.
        waitUntil(() -> size(list) == 3);
        HomeWorkTest.row(list, R.id.tvName, "林小明");
        assertEquals(task.getString(R.string.composition_list), text(task, R.id.tvCenterTitle));
        assertEquals(View.VISIBLE, task.findViewById(R.id.llCompositionTask).getVisibility());
        assertEquals("以《我的好朋友》为题写一篇300字左右的作文，写出好朋友的特点。", text(task, R.id.tvCompositionTaskTitle));
        assertEquals("1 张图片", text(task, R.id.tvPictureNum));
        // These summary labels put two spaces before the number, unlike the single space in the
        // list rows.
        assertEquals("写作  3", text(task, R.id.tvWritingNum));
        assertEquals("评论  2", text(task, R.id.tvCommentNum));
        assertEquals("点赞  3", text(task, R.id.tvLikeNum));
        // The task carries one requirement photo, matching the "1 张图片" label.
        assertEquals(1, size(task.findViewById(R.id.rvCompositionTaskPhoto)));
        View other = HomeWorkTest.row(list, R.id.tvName, "张子涵");
        assertEquals("我的好朋友小雨", text(other, R.id.tvTitle));
        // Tapping another child's writing opens the writing itself, with that writing's id sw02 as
        // CompositionId.
        other.performClick();
        Intent next = waitForStarted(task);
        assertEquals(CompositionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sw02", next.getStringExtra("CompositionId"));
    }

    @Test
    public void writingWithCommentsLikeAndComment() {
        CompositionDetailActivity detail = open(CompositionDetailActivity.class,
                new Intent(RuntimeEnvironment.application, CompositionDetailActivity.class).putExtra("CompositionId", "sw01"));
        RecyclerView rv = detail.findViewById(R.id.rvCompositionComment);
        // The adapter data holds only the two comments; the writing's title is looked up in the
        // same RecyclerView below, so it sits outside the data, in a header.
        waitUntil(() -> size(rv) == 2);
        HomeWorkTest.row(rv, R.id.tvTitle, "我的好朋友");
        assertEquals("林小明", text(detail, R.id.tvName));
        assertEquals("共 51 字", text(detail, R.id.tvTotalNum));
        assertEquals("评论 2", text(detail, R.id.tvCommentNum));
        assertEquals(1, size(detail.findViewById(R.id.rvWritingPhoto)));
        HomeWorkTest.row(rv, R.id.tvContent, "描写很生动，继续加油！");

        // The seeded writing starts with 2 likes, so one tap must show 3 and the active icon.
        click(detail, R.id.tvLike);
        waitUntil(() -> text(detail, R.id.tvLike).equals("3"));
        assertTrue(liked(detail.findViewById(R.id.tvLike)));

        // Sending with the box still empty is refused with a toast before anything is posted.
        click(detail, R.id.tvSendComment);
        waitForToast("评论内容不能为空");
        ((EditText) detail.findViewById(R.id.etComment)).setText("加油");
        click(detail, R.id.tvSendComment);
        // One new comment makes three in the data; the box is cleared, the header stays and the
        // count label moves to 3.
        waitUntil(() -> size(rv) == 3);
        assertEquals("", text(detail, R.id.etComment));
        HomeWorkTest.row(rv, R.id.tvTitle, "我的好朋友");
        assertEquals("评论 3", text(detail, R.id.tvCommentNum));
        // The new comment carries the logged-in parent's display name, the child's name followed
        // by 妈妈.
        assertEquals("林小明妈妈", text(HomeWorkTest.row(rv, R.id.tvContent, "加油"), R.id.tvName));
    }
}
