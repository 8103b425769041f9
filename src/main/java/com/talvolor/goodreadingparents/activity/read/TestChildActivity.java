/*
 * Runs a reading quiz for one book. It takes the reading record id, the book info and an avatar
 * URL from the launching Intent, shows the book in a list header and requests the questions for
 * that record. When questions arrive, the adapter is put in answer mode 0 and the footer with the
 * confirm button appears. In mode 0, confirm checks that every question has a checked option and
 * submits all checked options. A successful submit switches the adapter to mode 1 and relabels the
 * button, after which confirm just finishes the activity.
 */
package com.talvolor.goodreadingparents.activity.read;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.TestChildQuestionAdapter;
import com.talvolor.goodreadingparents.request.BookReadingRecordRequest;
import com.talvolor.goodreadingparents.request.SubmitAnswersRequest;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.AnswersEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.ReadingAnswerEntity;
import com.talvolor.goodreadingparents.entity.ReadingRecordInfoEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试孩子书本内容
 */
public class TestChildActivity extends BaseActivity {


    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.rvTestQuestion)
    RecyclerView rvTestQuestion;

    private String readingRecordId;
    private ReadingRecordInfoEntity.BookInfoBean bookInfo;
    private String avatarUrl;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // bookInfo is null when the extra is absent, and the header binding and the request both
        // check for that.
        readingRecordId = intent.getStringExtra("readingRecordId");
        bookInfo = (ReadingRecordInfoEntity.BookInfoBean) intent.getSerializableExtra("bookInfo");
        avatarUrl = intent.getStringExtra("avatar");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_test_child);
        ButterKnife.bind(this);
        initTitleBar();
        initQuestionList();
    }

    private void initTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvCenterTitle.setText(R.string.test_the_child);
    }

    private TestChildQuestionAdapter questionAdapter;
    private Button confirmButton;
    private View footerView;

    private void initQuestionList() {
        rvTestQuestion.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));

        List<Integer> testList = new ArrayList<>();
        for (int index = 0; index < 10; index++) {
            testList.add(index);
        }

        // The adapter starts with no data; rows come only from answerCallback.
        questionAdapter = new TestChildQuestionAdapter(R.layout.item_test_question, null);
        rvTestQuestion.setAdapter(questionAdapter);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View headView = inflater.inflate(R.layout.head_test_child, rvTestQuestion, false);
        bindHeaderView(headView);
        questionAdapter.addHeaderView(headView);

        footerView = inflater.inflate(R.layout.foot_test_child, rvTestQuestion, false);
        // The footer stays hidden until questions load, so confirm cannot be pressed before there
        // is anything to submit.
        footerView.setVisibility(View.GONE);
        confirmButton = (Button) footerView.findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 is the answering state set when questions load; any other mode, set after
                // a successful submit, makes the button close the screen.
                if (questionAdapter.getAnswerMode() == 0) {
                    //提交答案
                    submitAnswers();
                } else {
                    finish();
                }
            }
        });
        questionAdapter.addFooterView(footerView);
    }

    private void bindHeaderView(View headView) {
        ImageView ivBook = (ImageView) headView.findViewById(R.id.ivBook);
        TextView tvBookName = (TextView) headView.findViewById(R.id.tvBookName);
        RatingBar rbGrade = (RatingBar) headView.findViewById(R.id.rbGrade);
        TextView tvGrade = (TextView) headView.findViewById(R.id.tvGrade);
        TextView tvAuthor = (TextView) headView.findViewById(R.id.tvAuthor);
        TextView tvPublisher = (TextView) headView.findViewById(R.id.tvPublisher);
        ImageView ivStudentAvatar = (ImageView) headView.findViewById(R.id.ivStudentAvatar);
        // The avatar is loaded even when no book info was passed.
        ImageLoader.loadAvatar(activity, avatarUrl, ivStudentAvatar);

        if (bookInfo != null) {

            ImageLoader.loadImage(activity, bookInfo.getIconUrl(), ivBook);
            tvBookName.setText(bookInfo.getTitle());

            int rate = bookInfo.getRate();
            // A rating of zero or less hides the score text and stars with INVISIBLE, which keeps
            // their space in the layout; the value is still written to both.
            if (rate <= 0) {
                tvGrade.setVisibility(View.INVISIBLE);
                rbGrade.setVisibility(View.INVISIBLE);
            } else {
                tvGrade.setVisibility(View.VISIBLE);
                rbGrade.setVisibility(View.VISIBLE);
            }
            tvGrade.setText(String.valueOf(rate));
            rbGrade.setRating(rate);

            tvAuthor.setText(StringUtils.appendAuthorMark(bookInfo.getAuthor()));
            tvPublisher.setText(bookInfo.getPublisher());
        }
    }

    @Override
    protected void initListener() {
        BookReadingRecordRequest request = new BookReadingRecordRequest(answerCallback, this);
        ParentLoginEntity parentLogin = ParentsApplication.getInstance().getParentLogin();
        // Without book info the request is still sent, with a null book id.
        String bookId = bookInfo != null ? bookInfo.getBookId() : null;
        String studentId = parentLogin.getStudentId();
        String token = parentLogin.getToken();
        request.setValues(bookId, readingRecordId, studentId, token);
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private HttpOnNextListener<ReadingAnswerEntity> answerCallback = new HttpOnNextListener<ReadingAnswerEntity>() {
        @Override
        public void onNext(ReadingAnswerEntity entity) {
            if (entity != null) {
                // The mode is set before the new data so rows bind in answering mode. A null
                // entity changes nothing, and the footer stays hidden.
                questionAdapter.setAnswerMode(0);
                questionAdapter.setNewData(entity.getQuestions());
                footerView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 提交答案
     */
    private void submitAnswers() {
        // First pass: a question counts as answered if any of its options is checked, and one
        // unanswered question blocks submission. With three questions where the second has no
        // checked option, isAllKnown ends false and a toast is shown instead of a request.
        boolean isAllKnown = true;
        // The loop runs up to getItemCount and skips any index for which getItem gives null.
        for (int index = 0; index < questionAdapter.getItemCount(); index++) {
            ReadingAnswerEntity.QuestionsBean question = questionAdapter.getItem(index);
            if (question != null) {
                //列表中答题状态保存在选中了几个选项得到的，所以要重新遍历出来
                List<ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean> questionOptions = question.getQuestionOptions();
                boolean isAnswered = false;
                for (int ipx = 0; ipx < questionOptions.size(); ipx++) {
                    boolean isChecked = questionOptions.get(ipx).isChecked();
                    if (isChecked) {
                        isAnswered = true;
                    }
                }
                if (!isAnswered) {
                    isAllKnown = false;
                }
            }
        }

        if (isAllKnown) {
            List<AnswersEntity> answers = new ArrayList<>();
            // The second pass runs only when every question is answered, and a question with two
            // checked options contributes two entries.
            for (int index = 0; index < questionAdapter.getItemCount(); index++) {
                ReadingAnswerEntity.QuestionsBean question = questionAdapter.getItem(index);
                if (question != null) {
                    String questionId = question.getQuestionId();
                    List<ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean> questionOptions = question.getQuestionOptions();
                    for (int ipx = 0; ipx < questionOptions.size(); ipx++) {
                        ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean bean = questionOptions.get(ipx);
                        if (bean.isChecked()) {
                            // One entry per checked option; OrderNo is the option's letter order
                            // (A is 1).
                            AnswersEntity answer = new AnswersEntity(questionId, bean.getQuestionOptionId(), ipx + 1);
                            answers.add(answer);
                        }
                    }
                }
            }

            SubmitAnswersRequest request = new SubmitAnswersRequest(submitCallback, this);
            ParentLoginEntity parentLogin = ParentsApplication.getInstance().getParentLogin();
            String studentId = parentLogin.getStudentId();
            String token = parentLogin.getToken();
            // The answers go out with the reading record id and the stored student id and token,
            // and the response is delivered to submitCallback.
            request.setValues(readingRecordId, answers, studentId, token);
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
        } else {
            ToastUtils.showToast("有剩余题目未答题，请继续答题！");
        }
    }

    private HttpOnNextListener<ParentLoginEntity> submitCallback = new HttpOnNextListener<ParentLoginEntity>() {
        @Override
        public void onNext(ParentLoginEntity entity) {
            // Switching to mode 1 and calling notifyDataSetChanged redraws every row in the
            // post-submit mode. The relabelled button now finishes the screen, because the confirm
            // click checks for mode 0.
            questionAdapter.setAnswerMode(1);
            questionAdapter.notifyDataSetChanged();
            confirmButton.setText("返回确认阅读");
        }
    };

}
