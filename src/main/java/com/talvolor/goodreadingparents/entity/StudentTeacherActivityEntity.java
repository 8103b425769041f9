/*
 * Holds a list of teacher actions, each with a title, check-in time string, content and int moon
 * count, stored and returned through plain accessors with no validation.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class StudentTeacherActivityEntity {

    /**
     * TeacherActions stays null until set, so callers have to handle null apart from an empty
     * list.
     */
    private List<TeacherActionsBean> TeacherActions;

    public List<TeacherActionsBean> getTeacherActions() {
        return TeacherActions;
    }

    public void setTeacherActions(List<TeacherActionsBean> TeacherActions) {
        this.TeacherActions = TeacherActions;
    }

    public static class TeacherActionsBean {

        private String Title;
        private String CheckinTime;
        private String Content;
        private int MoonNum;

        public int getMoonNum() {
            return MoonNum;
        }

        /**
         * Needs no this. because the parameter moonNum differs in case from the field MoonNum and
         * so does not shadow it.
         */
        public void setMoonNum(int moonNum) {
            MoonNum = moonNum;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getCheckinTime() {
            return CheckinTime;
        }

        public void setCheckinTime(String checkinTime) {
            CheckinTime = checkinTime;
        }
    }
}
