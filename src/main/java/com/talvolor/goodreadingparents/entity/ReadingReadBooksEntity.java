/*
 * Wraps a list of read books typed with ParentHomeEntity.RecommendBooksBean. The nested
 * ReadBooksBean holds cover, title, book id and an int Progress, but it is a separate type that
 * this list does not accept.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class ReadingReadBooksEntity {


    private List<ParentHomeEntity.RecommendBooksBean> ReadBooks;


    public List<ParentHomeEntity.RecommendBooksBean> getReadBooks() {
        return ReadBooks;
    }

    public void setReadBooks(List<ParentHomeEntity.RecommendBooksBean> ReadBooks) {
        this.ReadBooks = ReadBooks;
    }

    /**
     * Plain holder for one book's cover, title, id and progress. Progress is an int with no range
     * check.
     */
    public static class ReadBooksBean {

        /**
         * IconUrl :
         * Title :
         * BookId :
         * Progress : 0
         */

        private String IconUrl;
        private String Title;
        private String BookId;
        /**
         * 0 when the data had no progress value. A fraction such as 12.5 cannot be held.
         */
        private int Progress;

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }
    }
}
