/*
 * Holds a list of classmates, each with a name, member id, avatar, a book count and an isCheck
 * flag.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class LibraryListClassmatesEntity {
    private List<StudentsBean> Students;

    public List<StudentsBean> getStudents() {
        return Students;
    }

    public void setStudents(List<StudentsBean> Students) {
        this.Students = Students;
    }

    public static class StudentsBean {
        private String Name;
        private String MemberId;
        private String Avatar;
        private int BooksNum;
        /**
         * isCheck starts false for each new StudentsBean and changes only through setCheck.
         * Because its accessors are isCheck and setCheck, the derived bean property is check.
         */
        private boolean isCheck;

        public String getName() {
            return Name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public int getBooksNum() {
            return BooksNum;
        }

        public void setBooksNum(int BooksNum) {
            // BooksNum is stored as given and reads 0 until set.
            this.BooksNum = BooksNum;
        }
    }
}
