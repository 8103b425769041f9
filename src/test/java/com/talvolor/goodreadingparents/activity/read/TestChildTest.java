/*
 * Drives TestChildActivity, the quiz opened from a record's test-child link. Each question is a
 * row of the outer list with its own inner list of options. option therefore lays out the question
 * row through ReadingListsTest.row and then takes the option's bound view. The first test answers
 * one question, is told to finish, answers the other wrongly, and checks the colours that mark
 * right, wrong and missed answers. The second opens the quiz from a record whose data never
 * loaded.
 */
package com.talvolor.goodreadingparents.activity.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;

import org.junit.Test;

/** Testing the child on the book of a record (Reading/Answer, Reading/SendAnswer). */
public class TestChildTest extends AppTestCase {

    /** Option i of question q, laid out. */
    private static View option(RecyclerView questions, int q, int i) {
        RecyclerView options = ReadingListsTest.row(questions, q).findViewById(R.id.rvAnswer);
        // Option positions count from 0 and are lettered from A, as option 0 of question 1 shows.
        return options.findViewHolderForAdapterPosition(i).itemView;
    }

    private static TextView content(View option) {
        return option.findViewById(R.id.tvContent);
    }

    @Test
    public void everyQuestionNeedsAnAnswerThenRightAndWrongAreMarked() {
        loginAs(PARENT_PHONE);
        ReadRecordActivity record = ReadRecordTest.openRecord("r04");
        click(record, R.id.tvTestChild);
        Intent intent = waitForStarted(record);
        TestChildActivity test = open(TestChildActivity.class, intent);
        RecyclerView rv = test.findViewById(R.id.rvTestQuestion);
        BaseQuickAdapter<?, ?> questions = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitUntil(() -> questions.getData().size() == 2);
        assertEquals(test.getString(R.string.test_the_child), text(test, R.id.tvCenterTitle));
        assertEquals("夏洛的网", text(test, R.id.tvBookName));
        View first = ReadingListsTest.row(rv, 0);
        assertEquals("夏洛是一只什么动物？", ReadingListsTest.text(first, R.id.tvTitle));
        assertEquals("本题目由 杭州市阳光小学 王老师 提供", ReadingListsTest.text(first, R.id.tvContent));

        option(rv, 0, 1).performClick(); // 蜘蛛, right
        // With only one of the two questions answered, confirming just shows a toast.
        click(test, R.id.btnConfirm);
        waitForToast("有剩余题目未答题，请继续答题！");

        option(rv, 1, 2).performClick(); // 好朋友, wrong
        click(test, R.id.btnConfirm);
        // Once both are answered, the button text turns into the way back. Each poll lays the list
        // out again so that rows are rebound with their current colours.
        waitUntil(() -> { ReadingListsTest.layout(rv); return "返回确认阅读".equals(text(test, R.id.btnConfirm)); });
        // Green marks a right answer, whether it was chosen or missed; red marks a wrong answer
        // that was chosen.
        assertEquals(Color.parseColor("#30d143"), content(option(rv, 0, 1)).getCurrentTextColor());
        assertEquals(Color.parseColor("#fb5053"), content(option(rv, 1, 2)).getCurrentTextColor());
        View missed = option(rv, 1, 0); // 王牌猪, right but not chosen
        assertEquals(Color.parseColor("#30d143"), content(missed).getCurrentTextColor());
        assertEquals("A", ReadingListsTest.text(missed, R.id.tvOption));

        ReadingListsTest.layout(rv);
        click(test, R.id.btnConfirm);
        // The second press, after marking, closes the quiz.
        assertTrue(test.isFinishing());
    }

    @Test
    public void theQuizOpensFromARecordThatHadNotLoaded() {
        ParentLoginEntity user = loginAs(PARENT_PHONE);
        String token = user.getToken();
        user.setToken("expired"); // the record does not load, so no book is handed on
        ReadRecordActivity record = open(ReadRecordActivity.class, new Intent(ParentsApplication.getInstance(), ReadRecordActivity.class).putExtra("readingRecordId", "r04"));
        waitForToast("登录已失效，请重新登录");
        // Restored before the click so that the quiz's own requests succeed. Two questions
        // arriving shows the quiz loads without the record's book.
        user.setToken(token);
        click(record, R.id.tvTestChild);
        TestChildActivity test = open(TestChildActivity.class, waitForStarted(record));
        BaseQuickAdapter<?, ?> questions = (BaseQuickAdapter<?, ?>) ((RecyclerView) test.findViewById(R.id.rvTestQuestion)).getAdapter();
        waitUntil(() -> questions.getData().size() == 2);
    }
}
