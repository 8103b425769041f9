/*
 * Wraps a list of books. Each BooksBean carries an id, a cover icon URL, a title, an author, a
 * publisher, several status flags, three counts and a progress value. The wrapper only stores and
 * returns the list, which stays null until set. Unset flags read false and unset counts and
 * Progress read 0. No field is checked against another, so a book can be both IsReading and IsRead
 * at once.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class BookListListBooksEntity {


    private List<BooksBean> Books;

    public List<BooksBean> getBooks() {
        return Books;
    }

    public void setBooks(List<BooksBean> Books) {
        this.Books = Books;
    }

    /**
     * One book entry. Besides the fields in the sample, it carries BookId, IconUrl, IsRead,
     * IsGoodReadingRecommend, the three counts and Progress.
     */
    public static class BooksBean {
        /**
         * Title : 张三
         * Author : 张三
         * Publisher : 出版社
         * IsMust : false
         * IsReading : false
         * IsOwn : false
         */

        private String BookId;
        private String IconUrl;
        private String Title;
        private String Author;
        private String Publisher;
        private boolean IsMust;
        private boolean IsReading;
        private boolean IsRead;
        private boolean IsOwn;
        private boolean IsGoodReadingRecommend;
        /**
         * ClassOwnNum, ClassmatesOwnNum and ReadClassmatesNum are separate counts; nothing here
         * keeps any relation between them.
         */
        private int ClassOwnNum;
        private int ClassmatesOwnNum;
        private int ReadClassmatesNum;
        /**
         * Stored as given, with no range check.
         */
        private int Progress;

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public String getPublisher() {
            return Publisher;
        }

        public void setPublisher(String Publisher) {
            this.Publisher = Publisher;
        }


        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        /**
         * Boolean getters use "is" plus the field name, giving names such as isIsMust; a renamed
         * field needs matching accessors.
         */
        public boolean isIsMust() {
            return IsMust;
        }

        public void setIsMust(boolean IsMust) {
            this.IsMust = IsMust;
        }

        public boolean isIsReading() {
            return IsReading;
        }

        public void setIsReading(boolean IsReading) {
            this.IsReading = IsReading;
        }
        public boolean isIsRead() {
            return IsRead;
        }

        public void setIsRead(boolean IsRead) {
            this.IsRead = IsRead;
        }

        public boolean isIsOwn() {
            return IsOwn;
        }

        public void setIsOwn(boolean IsOwn) {
            this.IsOwn = IsOwn;
        }

        /**
         * Read on its own; it does not depend on IsMust or any other flag.
         */
        public boolean isIsGoodReadingRecommend() {
            return IsGoodReadingRecommend;
        }

        public void setIsGoodReadingRecommend(boolean IsGoodReadingRecommend) {
            this.IsGoodReadingRecommend = IsGoodReadingRecommend;
        }

        public int getClassOwnNum() {
            return ClassOwnNum;
        }

        public void setClassOwnNum(int ClassOwnNum) {
            this.ClassOwnNum = ClassOwnNum;
        }
        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }

        public int getClassmatesOwnNum() {
            return ClassmatesOwnNum;
        }

        public void setClassmatesOwnNum(int ClassmatesOwnNum) {
            this.ClassmatesOwnNum = ClassmatesOwnNum;
        }

        public int getReadClassmatesNum() {
            return ReadClassmatesNum;
        }

        public void setReadClassmatesNum(int ReadClassmatesNum) {
            this.ReadClassmatesNum = ReadClassmatesNum;
        }
    }
}
