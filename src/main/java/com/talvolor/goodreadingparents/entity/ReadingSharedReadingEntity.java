/*
 * Holds a student's reading summary as plain mutable data: a student profile, several int counters
 * and three lists of book entries, each read and written only through paired getters and setters
 * with no validation or derived values. The outer list fields take their element types from
 * ParentHomeEntity for reading records and read books, and from the nested ReadingBooksBean for
 * books in progress. StudentStudentHomeEntity also uses that nested ReadingBooksBean, so changing
 * its fields affects both containing classes. Nothing is computed here, so counts such as
 * RecommandFinishNum and RecommandTotalNum are never checked against each other or against list
 * sizes.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class ReadingSharedReadingEntity {

    /**
     * Student stays null until setStudent is called, so a chain such as getStudent().getName()
     * fails on an object whose profile was never set.
     */
    private StudentBean Student;
    /**
     * The three Recommand counters are independent ints that read 0 until set;
     * setRecommandFinishNum accepts a value above RecommandTotalNum, and a caller dividing Finish
     * by Total has to handle Total being 0.
     */
    private int RecommandMustNum;
    private int RecommandFinishNum;
    private int RecommandTotalNum;
    /**
     * Collection counters are stored values with no tie to the sizes of ReadBooks or ReadingBooks,
     * so a list of 4 entries can sit beside a count of 0.
     */
    private int CollectionNum;
    private int CollectionReadNum;
    private int CollectionTotalNum;
    /**
     * ReadingNum and ReadNum are set separately from the ReadingBooks and ReadBooks lists and can
     * differ from their sizes.
     */
    private int ReadingNum;
    private int ReadNum;
    /**
     * Elements are ParentHomeEntity.ReadingRecordsBean, not the nested ReadingRecordsBean declared
     * below; the nested class does not extend that type, so its instances cannot be added to this
     * list.
     */
    private List<ParentHomeEntity.ReadingRecordsBean> ReadingRecords;
    /**
     * Holds this class's own ReadingBooksBean; StudentStudentHomeEntity's ReadingBooks list has
     * the same element type, so entries built for one fit the other.
     */
    private List<ReadingBooksBean> ReadingBooks;
    /**
     * ReadBooks holds ParentHomeEntity.RecommendBooksBean entries rather than the nested
     * ReadBooksBean at the end of this class.
     */
    private List<ParentHomeEntity.RecommendBooksBean> ReadBooks;

    public StudentBean getStudent() {
        return Student;
    }

    public void setStudent(StudentBean Student) {
        this.Student = Student;
    }

    public int getRecommandMustNum() {
        return RecommandMustNum;
    }

    public void setRecommandMustNum(int RecommandMustNum) {
        this.RecommandMustNum = RecommandMustNum;
    }

    public int getRecommandFinishNum() {
        return RecommandFinishNum;
    }

    public void setRecommandFinishNum(int RecommandFinishNum) {
        this.RecommandFinishNum = RecommandFinishNum;
    }

    public int getRecommandTotalNum() {
        return RecommandTotalNum;
    }

    public void setRecommandTotalNum(int RecommandTotalNum) {
        this.RecommandTotalNum = RecommandTotalNum;
    }

    public int getCollectionNum() {
        return CollectionNum;
    }

    public void setCollectionNum(int CollectionNum) {
        this.CollectionNum = CollectionNum;
    }

    public int getCollectionReadNum() {
        return CollectionReadNum;
    }

    public void setCollectionReadNum(int CollectionReadNum) {
        this.CollectionReadNum = CollectionReadNum;
    }

    public int getCollectionTotalNum() {
        return CollectionTotalNum;
    }

    public void setCollectionTotalNum(int CollectionTotalNum) {
        this.CollectionTotalNum = CollectionTotalNum;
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

    public List<ParentHomeEntity.ReadingRecordsBean> getReadingRecords() {
        return ReadingRecords;
    }

    /**
     * Stores the caller's list reference as is: later changes to that list, or to the list
     * returned by getReadingRecords, show up in this object, and passing null leaves the field
     * null.
     */
    public void setReadingRecords(List<ParentHomeEntity.ReadingRecordsBean> ReadingRecords) {
        this.ReadingRecords = ReadingRecords;
    }

    public List<ReadingBooksBean> getReadingBooks() {
        return ReadingBooks;
    }

    public void setReadingBooks(List<ReadingBooksBean> ReadingBooks) {
        this.ReadingBooks = ReadingBooks;
    }

    public List<ParentHomeEntity.RecommendBooksBean> getReadBooks() {
        return ReadBooks;
    }

    public void setReadBooks(List<ParentHomeEntity.RecommendBooksBean> ReadBooks) {
        this.ReadBooks = ReadBooks;
    }

    /**
     * Profile for this summary; StudentStudentHomeEntity declares its own StudentBean with a
     * different field set, so the two types are not interchangeable.
     */
    public static class StudentBean {

        /**
         * String fields read null until set; only the int fields start at 0.
         */
        private String StudentId;
        private String Name;
        private String Avatar;
        private String School;
        private String GradeClass;
        private int ReadBooksNum;
        private int AverageDayMinutes;
        /**
         * ClassRankNo and CountryPosition read 0 until set, so a rank that was never set looks the
         * same as a stored rank of 0.
         */
        private int ClassRankNo;
        private String DisplayComment;
        private int CountryPosition;

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String StudentId) {
            this.StudentId = StudentId;
        }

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

        public String getSchool() {
            return School;
        }

        public void setSchool(String School) {
            this.School = School;
        }

        public String getGradeClass() {
            return GradeClass;
        }

        public void setGradeClass(String GradeClass) {
            this.GradeClass = GradeClass;
        }

        public int getReadBooksNum() {
            return ReadBooksNum;
        }

        public void setReadBooksNum(int ReadBooksNum) {
            this.ReadBooksNum = ReadBooksNum;
        }

        public int getAverageDayMinutes() {
            return AverageDayMinutes;
        }

        public void setAverageDayMinutes(int AverageDayMinutes) {
            this.AverageDayMinutes = AverageDayMinutes;
        }

        public int getClassRankNo() {
            return ClassRankNo;
        }

        public void setClassRankNo(int ClassRankNo) {
            this.ClassRankNo = ClassRankNo;
        }

        public String getDisplayComment() {
            return DisplayComment;
        }

        public void setDisplayComment(String DisplayComment) {
            this.DisplayComment = DisplayComment;
        }

        public int getCountryPosition() {
            return CountryPosition;
        }

        public void setCountryPosition(int CountryPosition) {
            this.CountryPosition = CountryPosition;
        }
    }

    /**
     * In-progress book entry, also the element type of StudentStudentHomeEntity.ReadingBooks;
     * Progress, TimeNum and TotalMinutes take any int, with no range or consistency check.
     */
    public static class ReadingBooksBean {

        private String IconUrl;
        private String Title;
        private String BookId;
        /**
         * MyBookId is kept apart from BookId; StudentStudentHomeEntity's own ReadingBooksBean has
         * no such field, so copying an entry into that type field by field drops this value.
         */
        private String MyBookId;
        private int Progress;
        private int TimeNum;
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

        public String getMyBookId() {
            return MyBookId;
        }

        public void setMyBookId(String MyBookId) {
            this.MyBookId = MyBookId;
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

    /**
     * Reading record with page counts, minutes and confirmation data; each field is set on its
     * own, so TotalPages, ReadPages and Progress can disagree, for example ReadPages 120 with
     * TotalPages 100.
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
        /**
         * Both boolean flags read false until set, so a record whose flags were never filled reads
         * as having no note and not being confirmed.
         */
        private boolean IsHaveReadingNote;
        private boolean IsConfirm;
        private int Times;
        /**
         * ConfirmAvatars is null until set, not an empty list, so iterating getConfirmAvatars()
         * needs a null check.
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

        public boolean isIsHaveReadingNote() {
            return IsHaveReadingNote;
        }

        public void setIsHaveReadingNote(boolean IsHaveReadingNote) {
            this.IsHaveReadingNote = IsHaveReadingNote;
        }

        public boolean isIsConfirm() {
            return IsConfirm;
        }

        public void setIsConfirm(boolean IsConfirm) {
            this.IsConfirm = IsConfirm;
        }

        public int getTimes() {
            return Times;
        }

        public void setTimes(int Times) {
            this.Times = Times;
        }

        public List<String> getConfirmAvatars() {
            return ConfirmAvatars;
        }

        public void setConfirmAvatars(List<String> ConfirmAvatars) {
            this.ConfirmAvatars = ConfirmAvatars;
        }
    }

    /**
     * Smaller book entry with only icon, title, id and progress; setProgress stores any int, so
     * Progress is not held to a 0–100 range here.
     */
    public static class ReadBooksBean {
        private String IconUrl;
        private String Title;
        private String BookId;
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
