/*
 * Data holder for a list of classmates, where each StudentsBean carries a name, a member id, an
 * avatar string and a book count, all read and written through plain accessors that do no checks.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class LibraryListClassmates {
    /**
     * Null until setStudents is called; the getter returns the stored reference as it is.
     */
    private List<StudentsBean> Students;

    public List<StudentsBean> getStudents() {
        return Students;
    }

    public void setStudents(List<StudentsBean> students) {
        Students = students;
    }

    public static class StudentsBean {
        private String Name;
        private String MemberId;
        private String Avatar;
        /**
         * Zero when it is never set.
         */
        private int BooksNum;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String memberId) {
            MemberId = memberId;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public int getBooksNum() {
            return BooksNum;
        }

        public void setBooksNum(int booksNum) {
            BooksNum = booksNum;
        }
    }
}
