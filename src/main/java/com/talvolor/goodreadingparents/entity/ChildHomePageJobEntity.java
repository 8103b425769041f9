/*
 * Pairs a subject string with one homework item of the ItemsBean type nested in
 * StudentHomeWorkPageEntity.
 */
package com.talvolor.goodreadingparents.entity;

public class ChildHomePageJobEntity {
    private String Subject;
    /**
     * This ItemsBean is nested in StudentHomeWorkPageEntity, a different type from
     * HomeworkTodayEntity.HomeworksBean.ItemsBean, so an item of that other type cannot be stored
     * here.
     */
    private StudentHomeWorkPageEntity.TodayHomeworkBean.HomeworksBean.ItemsBean itemsBean;

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public StudentHomeWorkPageEntity.TodayHomeworkBean.HomeworksBean.ItemsBean getItemsBean() {
        return itemsBean;
    }

    public void setItemsBean(StudentHomeWorkPageEntity.TodayHomeworkBean.HomeworksBean.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
    }
}
