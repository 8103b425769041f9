/*
 * Lists test questions, each with a title, a source line naming the school and the teacher, and a
 * nested vertical list of its options. Every bind builds a new TestChildAnswerAdapter over the
 * question's option list and passes down this adapter's answerMode. It also installs a click
 * handler that makes option selection single-choice while answering.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ReadingAnswerEntity;

import java.util.List;

public class TestChildQuestionAdapter extends BaseQuickAdapter<ReadingAnswerEntity.QuestionsBean, BaseViewHolder> {

    private int answerMode; // 0:作答模式，1：批改模式

    public void setAnswerMode(int answerMode) {
        this.answerMode = answerMode;
    }

    public int getAnswerMode() {
        return answerMode;
    }

    public TestChildQuestionAdapter(@LayoutRes int layoutResId, @Nullable List<ReadingAnswerEntity.QuestionsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadingAnswerEntity.QuestionsBean item) {
        bindQuestion(helper, item);
    }

    protected void bindQuestion(final BaseViewHolder helper, ReadingAnswerEntity.QuestionsBean item) {
        // For schoolName X and teacherName Y the source line reads "本题目由 X Y老师 提供"; StringBuffer
        // appends a null name as the text "null".
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvContent, new StringBuffer().append("本题目由 ")
                        .append(item.getSchoolName())
                        .append(" ")
                        .append(item.getTeacherName())
                        .append("老师 提供"));
        RecyclerView rvAnswer = helper.getView(R.id.rvAnswer);
        rvAnswer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Clicks set checked flags on the beans the option adapter returns from getItem, and
        // bindOption reads those same flags when it restyles the rows.
        final TestChildAnswerAdapter answerAdapter = new TestChildAnswerAdapter(R.layout.item_test_answer, item.getQuestionOptions());
        answerAdapter.setAnswerMode(answerMode);
        rvAnswer.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored in marking mode; the mode is read from the child adapter,
                // which received this adapter's mode at bind time.
                if(answerAdapter.getAnswerMode() == 0) {
                    // Walks every option and checks only the clicked one. For example, clicking
                    // position 2 of four options leaves [false,false,true,false], and clicking the
                    // option that is already checked keeps it checked. notifyDataSetChanged then
                    // rebinds all rows so their styles update.
                    for(int i=0;i<answerAdapter.getItemCount();i++) {
                        ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean dataBean = answerAdapter.getItem(i);
                        if(dataBean != null) {
                            if(i == position) {
                                dataBean.setChecked(true);
                            } else {
                                dataBean.setChecked(false);
                            }
                        }
                    }
                    answerAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
