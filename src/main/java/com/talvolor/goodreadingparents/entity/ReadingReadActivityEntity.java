/*
 * Holds a named activity together with its reading records. The list is typed with
 * ParentHomeEntity.ReadingRecordsBean. The ReadingRecordsBean nested below is a separate class
 * with the same simple name and its own fields and accessors. Every member is a plain holder that
 * does no checking or deriving.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class ReadingReadActivityEntity {

    /**
     * Name : 活动1111
     * ReadingRecords : [{"ReadingRecordId":"","BookId":"","IconUrl":"","Title":"","TotalPages":0,"ReadPages":0,"Pages":0,"Progress":0,"Minutes":0,"TimeNum":0,"IsConfirm":true,"ConfirmAvatars":[""]}]
     */

    private String Name;

    /**
     * Elements are ParentHomeEntity.ReadingRecordsBean, not the nested ReadingRecordsBean of this
     * file. Instances of the nested type will not compile into this list.
     */
    private List<ParentHomeEntity.ReadingRecordsBean> ReadingRecords;


    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public List<ParentHomeEntity.ReadingRecordsBean> getReadingRecords() {
        return ReadingRecords;
    }

    public void setReadingRecords(List<ParentHomeEntity.ReadingRecordsBean> ReadingRecords) {
        this.ReadingRecords = ReadingRecords;
    }

    /**
     * Per-record reading figures for one book: ids, cover, title, page counts, progress, minutes,
     * a count, a confirmation flag and avatar strings.
     */
    public static class ReadingRecordsBean {
        /**
         * ReadingRecordId :
         * BookId :
         * IconUrl :
         * Title :
         * TotalPages : 0
         * ReadPages : 0
         * Pages : 0
         * Progress : 0
         * Minutes : 0
         * TimeNum : 0
         * IsConfirm : true
         * ConfirmAvatars : [""]
         */


        private String ReadingRecordId;
        private String BookId;
        private String IconUrl;
        private String Title;

        /**
         * The page fields are independent ints. Nothing here derives Progress from them, so a
         * caller wanting a percentage computes it: 45 of 180 pages gives 45 * 100 / 180 = 25.
         */
        private int TotalPages;
        private int ReadPages;

        private int Pages;

        /**
         * A whole number with no range check. A value outside 0 to 100 is kept exactly as given.
         */
        private int Progress;
        private int Minutes;

        /**
         * Held as an int that is 0 when never set. Nothing here ties it to Minutes.
         */
        private int TimeNum;

        /**
         * The getter is isIsConfirm, built from the whole field name. The flag is false both when
         * unconfirmed and when never set.
         */
        private boolean IsConfirm;
        /**
         * One String per entry. It is null if never set, so check it before reading its size.
         */
        private List<String> ConfirmAvatars;

        public String getReadingRecordId() {
            return ReadingRecordId;
        }

        public void setReadingRecordId(String ReadingRecordId) {
            this.ReadingRecordId = ReadingRecordId;
        }

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
        }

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

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int TotalPages) {
            this.TotalPages = TotalPages;
        }

        public int getReadPages() {
            return ReadPages;
        }

        public void setReadPages(int ReadPages) {
            this.ReadPages = ReadPages;
        }

        public int getPages() {
            return Pages;
        }

        public void setPages(int Pages) {
            this.Pages = Pages;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }

        public int getMinutes() {
            return Minutes;
        }

        public void setMinutes(int Minutes) {
            this.Minutes = Minutes;
        }

        public int getTimeNum() {
            return TimeNum;
        }

        public void setTimeNum(int TimeNum) {
            this.TimeNum = TimeNum;
        }

        public boolean isIsConfirm() {
            return IsConfirm;
        }

        public void setIsConfirm(boolean IsConfirm) {
            this.IsConfirm = IsConfirm;
        }

        public List<String> getConfirmAvatars() {
            return ConfirmAvatars;
        }

        public void setConfirmAvatars(List<String> ConfirmAvatars) {
            this.ConfirmAvatars = ConfirmAvatars;
        }
    }
}
