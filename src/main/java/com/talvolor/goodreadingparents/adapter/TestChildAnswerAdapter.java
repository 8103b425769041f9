/*
 * Draws the answer options of one test question. Each row shows the option text and a letter taken
 * from its position, then styles both according to answerMode. In answering mode only the checked
 * state matters. In marking mode the style combines whether the option is correct with whether it
 * was checked. TestChildQuestionAdapter sets the mode through setAnswerMode before attaching this
 * adapter, and it is read on every bind.
 */
package com.talvolor.goodreadingparents.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ReadingAnswerEntity;

import java.util.List;

public class TestChildAnswerAdapter extends BaseQuickAdapter<ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean, BaseViewHolder> {

    /**
     * Defaults to 0, the answering mode; bindOption treats any other value as marking mode.
     */
    private int answerMode; // 0：作答模式，1：批改模式

    public TestChildAnswerAdapter(@LayoutRes int layoutResId, @Nullable List<ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean item) {
        bindOption(helper, item);
    }

    protected void bindOption(BaseViewHolder helper, ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean item) {
        helper.setText(R.id.tvContent, item.getContent());
        // Positions 0 to 3 map to the letters A to D; a row at position 4 or beyond gets no letter
        // set here.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setText(R.id.tvOption, "A");
                break;
            case 1:
                helper.setText(R.id.tvOption, "B");
                break;
            case 2:
                helper.setText(R.id.tvOption, "C");
                break;
            case 3:
                helper.setText(R.id.tvOption, "D");
                break;
        }
        boolean isChecked = item.isChecked();
        // In answering mode the checked option gets the selected background, a white letter and
        // the highlight content colour, while unchecked options get grey tones, so a change of
        // selection only needs a rebind to restyle.
        if (answerMode == 0) {
            helper.setBackgroundRes(R.id.tvOption,
                    isChecked ? R.drawable.answer_sele_shape : R.drawable.answer_unsele_shape)
                    .setTextColor(R.id.tvOption,
                            isChecked ? Color.parseColor("#ffffff") : Color.parseColor("#999999"))
                    .setTextColor(R.id.tvContent,
                            isChecked ? Color.parseColor("#ff8331") : Color.parseColor("#4d4d4d"));
        } else {
            // Marking mode has four outcomes. Correct and chosen shows the correct icon with the
            // letter cleared. Correct but not chosen keeps the letter on the true-answer shape.
            // Wrong and chosen shows the error icon with the letter cleared. Wrong and not chosen
            // looks like an unselected option.
            if (item.isIsTrue()) { // 此选项是正确答案
                if (isChecked) {// 学生选中了此答案
                    helper.setBackgroundRes(R.id.tvOption, R.drawable.analysis_correct)
                            .setTextColor(R.id.tvContent, Color.parseColor("#30d143"))
                            .setText(R.id.tvOption,"");
                } else { // 学生未选中了此答案
                    helper.setBackgroundRes(R.id.tvOption, R.drawable.answer_true_shape)
                            .setTextColor(R.id.tvContent, Color.parseColor("#30d143"))
                            .setTextColor(R.id.tvOption, Color.parseColor("#ffffff"));
                }
            } else { // 此选项不是正确答案
                if (item.isChecked()) { // 学生选中了此答案
                    helper.setBackgroundRes(R.id.tvOption, R.drawable.analysis_error)
                            .setTextColor(R.id.tvContent, Color.parseColor("#fb5053"))
                            .setText(R.id.tvOption,"");

                } else { // 学生未选中此答案
                    helper.setBackgroundRes(R.id.tvOption, R.drawable.answer_unsele_shape)
                            .setTextColor(R.id.tvContent, Color.parseColor("#4d4d4d"))
                            .setTextColor(R.id.tvOption, Color.parseColor("#999999"));
                }
            }
        }
    }

    public int getAnswerMode() {
        return answerMode;
    }

    /**
     * Changing the mode does not redraw rows already shown; they pick up the new mode at their
     * next bind.
     */
    public void setAnswerMode(int answerMode) {
        this.answerMode = answerMode;
    }
}
