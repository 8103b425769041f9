/*
 * Wraps a list of books in progress, typed with ReadingSharedReadingEntity.ReadingBooksBean. The
 * nested ReadingBooksBean below shares that simple name but is a separate class. Inside this file
 * the bare name ReadingBooksBean refers to the nested one, so the list type must stay qualified.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class ReadingReadingBooksEntity {

    /**
     * Qualified with ReadingSharedReadingEntity, so elements are of that type and not the nested
     * class below.
     */
    private List<ReadingSharedReadingEntity.ReadingBooksBean> ReadingBooks;

    public List<ReadingSharedReadingEntity.ReadingBooksBean> getReadingBooks() {
        return ReadingBooks;
    }

    public void setReadingBooks(List<ReadingSharedReadingEntity.ReadingBooksBean> ReadingBooks) {
        this.ReadingBooks = ReadingBooks;
    }

    /**
     * Holds one book's cover, title, id, progress, count and total minutes. Every value is stored
     * as given.
     */
    public static class ReadingBooksBean {
        /**
         * IconUrl :
         * Title : 武则天
         * BookId :
         * Progress : 0
         * TimeNum : 0
         * TotalMinutes : 2721
         */

        private String IconUrl;
        private String Title;
        private String BookId;
        private int Progress;
        private int TimeNum;
        /**
         * Whole minutes as an int. The sample's 2721 splits into 45 hours 21 minutes with / 60 and
         * % 60.
         */
        private int TotalMinutes;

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

        public int getTimeNum() {
            return TimeNum;
        }

        public void setTimeNum(int TimeNum) {
            this.TimeNum = TimeNum;
        }

        public int getTotalMinutes() {
            return TotalMinutes;
        }

        public void setTotalMinutes(int TotalMinutes) {
            this.TotalMinutes = TotalMinutes;
        }
    }
}
