/*
 * Holds a student's home data: a profile with counters, reading and read counts, and lists for the
 * week's reading data, reading records, books in progress and read books. The four list fields
 * take element types from other classes: ParentHomeEntity for week data, records and read books,
 * and ReadingSharedReadingEntity.ReadingBooksBean for books in progress. The nested
 * WeekReadingDataBean, ReadingRecordsBean, ReadingBooksBean and ReadBooksBean declared here are
 * therefore separate types from those list elements. Every member is a stored value behind a
 * getter and setter, with no computation or validation.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class StudentStudentHomeEntity {

    /**
     * Student is this class's own StudentBean, not ReadingSharedReadingEntity.StudentBean; the two
     * share only some field names, such as Name, Avatar, ClassRankNo, ReadBooksNum and
     * AverageDayMinutes.
     */
    private StudentBean Student;
    /**
     * ReadingNum and ReadNum are set separately and can differ from ReadingBooks.size() and
     * ReadBooks.size().
     */
    private int ReadingNum;
    private int ReadNum;
    /**
     * Week entries are ParentHomeEntity.WeekReadingDataBean; an instance of the nested
     * WeekReadingDataBean cannot be stored in this list.
     */
    private List<ParentHomeEntity.WeekReadingDataBean> WeekReadingData;
    private List<ParentHomeEntity.ReadingRecordsBean> ReadingRecords;
    /**
     * Uses ReadingSharedReadingEntity.ReadingBooksBean, which carries MyBookId; the nested
     * ReadingBooksBean below has no such field.
     */
    private List<ReadingSharedReadingEntity.ReadingBooksBean> ReadingBooks;
    private List<ParentHomeEntity.RecommendBooksBean> ReadBooks;

    public StudentBean getStudent() {
        return Student;
    }

    public void setStudent(StudentBean Student) {
        this.Student = Student;
    }

    public int getReadingNum() {
        return ReadingNum;
    }

    public void setReadingNum(int ReadingNum) {
        this.ReadingNum = ReadingNum;
    }

    public int getReadNum() {
        return ReadNum;
    }

    public void setReadNum(int ReadNum) {
        this.ReadNum = ReadNum;
    }

    public List<ParentHomeEntity.WeekReadingDataBean> getWeekReadingData() {
        return WeekReadingData;
    }

    public void setWeekReadingData(List<ParentHomeEntity.WeekReadingDataBean> WeekReadingData) {
        this.WeekReadingData = WeekReadingData;
    }

    public List<ParentHomeEntity.ReadingRecordsBean> getReadingRecords() {
        return ReadingRecords;
    }

    public void setReadingRecords(List<ParentHomeEntity.ReadingRecordsBean> ReadingRecords) {
        this.ReadingRecords = ReadingRecords;
    }

    public List<ReadingSharedReadingEntity.ReadingBooksBean> getReadingBooks() {
        return ReadingBooks;
    }

    /**
     * Keeps the given list reference, so the caller and this object share one list; null is stored
     * as null.
     */
    public void setReadingBooks(List<ReadingSharedReadingEntity.ReadingBooksBean> ReadingBooks) {
        this.ReadingBooks = ReadingBooks;
    }

    public List<ParentHomeEntity.RecommendBooksBean> getReadBooks() {
        return ReadBooks;
    }

    public void setReadBooks(List<ParentHomeEntity.RecommendBooksBean> ReadBooks) {
        this.ReadBooks = ReadBooks;
    }

    /**
     * Profile made of plain fields that are each set on their own; none of the counters or ratios
     * is computed from another.
     */
    public static class StudentBean {

        private String Name;
        private String Avatar;
        /**
         * ClassRankNo reads 0 until set, the same value a stored rank of 0 would give.
         */
        private int ClassRankNo;
        private String ParentAvatar;
        private String Appellation;
        /**
         * SunNum, MoonNum and StarNum are separate counters; nothing here converts between them or
         * keeps them non-negative.
         */
        private int SunNum;
        private int MoonNum;
        private int StarNum;
        private int ReadBooksNum;
        private int HomeworkNum;
        private int DiaryNum;
        private int WriteNum;
        /**
         * ClassicRatio and ConfirmRatio are ints with no scale applied here; a stored 75 is
         * returned as 75, with no division or rounding.
         */
        private int ClassicRatio;
        private int ConfirmRatio;
        private int AverageDayMinutes;
        /**
         * AvgDayReadWord, like AverageDayMinutes, is stored rather than computed from
         * WeekReadingData.
         */
        private int AvgDayReadWord;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public int getClassRankNo() {
            return ClassRankNo;
        }

        public void setClassRankNo(int ClassRankNo) {
            this.ClassRankNo = ClassRankNo;
        }

        public String getParentAvatar() {
            return ParentAvatar;
        }

        public void setParentAvatar(String ParentAvatar) {
            this.ParentAvatar = ParentAvatar;
        }

        public String getAppellation() {
            return Appellation;
        }

        public void setAppellation(String Appellation) {
            this.Appellation = Appellation;
        }

        public int getSunNum() {
            return SunNum;
        }

        public void setSunNum(int SunNum) {
            this.SunNum = SunNum;
        }

        public int getMoonNum() {
            return MoonNum;
        }

        public void setMoonNum(int MoonNum) {
            this.MoonNum = MoonNum;
        }

        public int getStarNum() {
            return StarNum;
        }

        public void setStarNum(int StarNum) {
            this.StarNum = StarNum;
        }

        public int getReadBooksNum() {
            return ReadBooksNum;
        }

        public void setReadBooksNum(int ReadBooksNum) {
            this.ReadBooksNum = ReadBooksNum;
        }

        public int getHomeworkNum() {
            return HomeworkNum;
        }

        public void setHomeworkNum(int HomeworkNum) {
            this.HomeworkNum = HomeworkNum;
        }

        public int getDiaryNum() {
            return DiaryNum;
        }

        public void setDiaryNum(int DiaryNum) {
            this.DiaryNum = DiaryNum;
        }

        public int getWriteNum() {
            return WriteNum;
        }

        public void setWriteNum(int WriteNum) {
            this.WriteNum = WriteNum;
        }

        public int getClassicRatio() {
            return ClassicRatio;
        }

        public void setClassicRatio(int ClassicRatio) {
            this.ClassicRatio = ClassicRatio;
        }

        public int getConfirmRatio() {
            return ConfirmRatio;
        }

        public void setConfirmRatio(int ConfirmRatio) {
            this.ConfirmRatio = ConfirmRatio;
        }

        public int getAverageDayMinutes() {
            return AverageDayMinutes;
        }

        public void setAverageDayMinutes(int AverageDayMinutes) {
            this.AverageDayMinutes = AverageDayMinutes;
        }

        public int getAvgDayReadWord() {
            return AvgDayReadWord;
        }

        public void setAvgDayReadWord(int AvgDayReadWord) {
            this.AvgDayReadWord = AvgDayReadWord;
        }
    }

    /**
     * Dates are kept as strings; DisplayDate and SpecDate are never parsed, so any format passes
     * through unchanged.
     */
    public static class WeekReadingDataBean {

        private String DisplayDate;
        private String SpecDate;
        private int Minutes;

        public int getMinutes() {
            return Minutes;
        }

        /**
         * Works without this. because the lower-case parameter minutes does not shadow the field
         * Minutes; naming the parameter Minutes would make the line assign the parameter to itself
         * and leave the field at 0.
         */
        public void setMinutes(int minutes) {
            Minutes = minutes;
        }

        public String getDisplayDate() {
            return DisplayDate;
        }

        public void setDisplayDate(String displayDate) {
            DisplayDate = displayDate;
        }

        public String getSpecDate() {
            return SpecDate;
        }

        public void setSpecDate(String specDate) {
            SpecDate = specDate;
        }
    }

    /**
     * Same field set as ReadingSharedReadingEntity.ReadingRecordsBean but a distinct type; its
     * setters assign the capitalized fields from lower-case parameters in the same unshadowed way
     * as WeekReadingDataBean.
     */
    public static class ReadingRecordsBean {

        private String ReadingRecordId;
        private String BookId;
        private String IconUrl;
        private String Title;
        private int TotalPages;
        private int ReadPages;
        private int Pages;
        private int Progress;
        private int Minutes;
        private boolean IsHaveReadingNote;
        private boolean IsConfirm;
        private int Times;
        private List<String> ConfirmAvatars;

        public String getReadingRecordId() {
            return ReadingRecordId;
        }

        public void setReadingRecordId(String readingRecordId) {
            ReadingRecordId = readingRecordId;
        }

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String bookId) {
            BookId = bookId;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String iconUrl) {
            IconUrl = iconUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int totalPages) {
            TotalPages = totalPages;
        }

        public int getReadPages() {
            return ReadPages;
        }

        public void setReadPages(int readPages) {
            ReadPages = readPages;
        }

        public int getPages() {
            return Pages;
        }

        public void setPages(int pages) {
            Pages = pages;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int progress) {
            Progress = progress;
        }

        public int getMinutes() {
            return Minutes;
        }

        public void setMinutes(int minutes) {
            Minutes = minutes;
        }

        /**
         * The boolean accessors keep the field's Is prefix, so callers use isIsHaveReadingNote and
         * isIsConfirm; both return false until set.
         */
        public boolean isIsHaveReadingNote() {
            return IsHaveReadingNote;
        }

        public void setIsHaveReadingNote(boolean isHaveReadingNote) {
            IsHaveReadingNote = isHaveReadingNote;
        }

        public boolean isIsConfirm() {
            return IsConfirm;
        }

        public void setIsConfirm(boolean isConfirm) {
            IsConfirm = isConfirm;
        }

        public int getTimes() {
            return Times;
        }

        public void setTimes(int times) {
            Times = times;
        }

        public List<String> getConfirmAvatars() {
            return ConfirmAvatars;
        }

        /**
         * Stores the reference given; passing null makes getConfirmAvatars return null rather than
         * an empty list.
         */
        public void setConfirmAvatars(List<String> confirmAvatars) {
            ConfirmAvatars = confirmAvatars;
        }
    }

    /**
     * Has the same six fields as ReadBooksBean below; the two classes differ only in name and
     * cannot be assigned to each other.
     */
    public static class ReadingBooksBean {

        private String Title;
        private String BookId;
        private String IconUrl;
        private int Progress;
        private int TimeNum;
        private int TotalMinutes;

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String iconUrl) {
            IconUrl = iconUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String bookId) {
            BookId = bookId;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int progress) {
            Progress = progress;
        }

        public int getTimeNum() {
            return TimeNum;
        }

        public void setTimeNum(int timeNum) {
            TimeNum = timeNum;
        }

        public int getTotalMinutes() {
            return TotalMinutes;
        }

        public void setTotalMinutes(int totalMinutes) {
            TotalMinutes = totalMinutes;
        }
    }

    /**
     * Separate from ParentHomeEntity.RecommendBooksBean, the type the outer ReadBooks list holds,
     * so instances of this class cannot go into that list.
     */
    public static class ReadBooksBean {

        private String Title;
        private String BookId;
        private String IconUrl;
        /**
         * Progress, TimeNum and TotalMinutes take any int; no range or consistency among them is
         * enforced.
         */
        private int Progress;
        private int TimeNum;
        private int TotalMinutes;

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String iconUrl) {
            IconUrl = iconUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String bookId) {
            BookId = bookId;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int progress) {
            Progress = progress;
        }

        public int getTimeNum() {
            return TimeNum;
        }

        public void setTimeNum(int timeNum) {
            TimeNum = timeNum;
        }

        public int getTotalMinutes() {
            return TotalMinutes;
        }

        public void setTotalMinutes(int totalMinutes) {
            TotalMinutes = totalMinutes;
        }
    }
}
