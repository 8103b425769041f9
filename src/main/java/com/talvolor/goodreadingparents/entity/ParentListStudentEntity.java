/*
 * Wraps a list of students, each with profile strings and a selection flag, in a single holder
 * with no logic; the list is kept and returned by reference.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class ParentListStudentEntity {

    private List<StudentsBean> Students;

    public List<StudentsBean> getStudents() {
        return Students;
    }

    /**
     * The parameter shares the field's name, so this.Students is needed to reach the field;
     * without it the assignment would only change the parameter.
     */
    public void setStudents(List<StudentsBean> Students) {
        this.Students = Students;
    }

    public static class StudentsBean {

        private String Avatar;
        private String Name;
        private String StudentId;
        private String GradeClass;
        private String School;
        /**
         * isClick is the only field not among the profile strings and defaults to false. Nothing
         * here clears other entries when one is set, so several students can be marked at once.
         */
        private boolean isClick;

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public String getGradeClass() {
            return GradeClass;
        }

        public void setGradeClass(String gradeClass) {
            GradeClass = gradeClass;
        }

        public String getSchool() {
            return School;
        }

        public void setSchool(String school) {
            School = school;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String StudentId) {
            this.StudentId = StudentId;
        }
    }
}
