/*
 * Records one answer: the question id, the chosen option's id and that option's order number,
 * where per the field notes A is 1, B is 2 and so on. The constructor sets all three together, and
 * the setters allow later changes.
 */
package com.talvolor.goodreadingparents.entity;

public class AnswersEntity {


    /**
     * QuestionId : 妳的問題ID
     * QuestionOptionId : 妳選中的選項ID
     * OrderNo : 妳選中的選項的排序號， 例如A對應1，B對應2等等
     */

    private String QuestionId;
    private String QuestionOptionId;
    private int OrderNo;

    public AnswersEntity(String QuestionId, String QuestionOptionId, int OrderNo) {
        this.QuestionId = QuestionId;
        this.QuestionOptionId = QuestionOptionId;
        this.OrderNo = OrderNo;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getQuestionOptionId() {
        return QuestionOptionId;
    }

    public void setQuestionOptionId(String questionOptionId) {
        QuestionOptionId = questionOptionId;
    }

    public int getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(int orderNo) {
        OrderNo = orderNo;
    }
}
