/*
 * Holds one book's detail data for a class view as plain mutable fields. The top-level object
 * carries an admin flag, a BookInformationBean, a ReadingInformationBean, three member lists
 * (reading, read, owning) and a list of notes, each built from a static nested bean. Every member
 * is reached only through a getter and setter pair that stores or returns the value as is, with no
 * checks, conversion or defaults beyond Java's. Nested objects and lists stay null until set, int
 * fields start at 0 and booleans at false. Field names keep the capitalised spelling of the keys
 * listed in the comment below.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class LibraryLoadBookInfoEntity {
    /**
     * Unlike the other members, this flag is declared before the key comment and is not one of the
     * keys it lists; it reads as false until set.
     */
    private boolean IsAdmin; //  (boolean)：是否是管理员

    /**
     * The getter name is the prefix is plus the field name, so the flag is read through isIsAdmin
     * rather than isAdmin.
     */
    public boolean isIsAdmin() {
        return IsAdmin;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this prefix.
     */
    public void setIsAdmin(boolean isAdmin) {
        IsAdmin = isAdmin;
    }

    /**
     * BookInformation : {"BookId":"图书Id","Isbn":"ISBN","IconUrl":"图书封面","Title":"图书标题","Rank":"难度值","Author":"作者","Translator":"译者","Publisher":"出版社","TotalPages":"总页数","WordNum":"字数（千字）","IsOwn":"是否班级拥有  true：是 false：否","ClassmatesReadPercent":"班级阅读比率"}
     * ReadingInformation : {"LastReadPage":"最后阅读页  最后一个笔记页码+1","ReadPages":"已读页数","ReadDays":"阅读天数","TotalMinutes":"阅读分钟数","Progress":"阅读进度","NeedFinishAction":"成绩是否需要迁移（如果查看者是娃娃，并且该书前面的书都完成了相关操作，则返回为true）","ReadStudentsNum":"阅读人数","ClassStudentsNum":"班级人数"}
     * ReadingClassmates : [{"MemberId":"成员Id","Name":"成员姓名","Avatar":"头像"}]
     * ReadClassmates : [{"MemberId":"成员Id","Name":"成员姓名","Avatar":"头像"}]
     * OwnClassmates : [{"MemberId":"成员Id","Name":"成员姓名","Avatar":"头像"}]
     * Notes : [{"Content":"笔记内容","MemberId":"记录该笔记的成员Id","NoteId":"笔记Id","IsSelf":"是否是自己发的（如果是当前会员，则允许删除）","Avatar":"头像","Name":"姓名","LikeNum":"点赞数量","MoonNum":"月亮数量","CheckinTime":"笔记系统新增时间","IsLike":"（当前用户是否点赞）"}]
     */

    private BookInformationBean BookInformation;
    private ReadingInformationBean ReadingInformation;
    /**
     * The three member lists have the same keys (MemberId, Name, Avatar) but use separate bean
     * types, so a List of one cannot be passed to the setter of another without copying the items
     * across.
     */
    private List<ReadingClassmatesBean> ReadingClassmates;
    private List<ReadClassmatesBean> ReadClassmates;
    private List<OwnClassmatesBean> OwnClassmates;
    /**
     * Notes is null, not empty, until setNotes is called, so a caller that iterates it has to
     * check for null first.
     */
    private List<NotesBean> Notes;

    public BookInformationBean getBookInformation() {
        return BookInformation;
    }

    public void setBookInformation(BookInformationBean BookInformation) {
        // The parameter shadows the field, so this is required; writing BookInformation =
        // BookInformation would assign the parameter to itself and leave the field null.
        this.BookInformation = BookInformation;
    }

    public ReadingInformationBean getReadingInformation() {
        return ReadingInformation;
    }

    public void setReadingInformation(ReadingInformationBean ReadingInformation) {
        this.ReadingInformation = ReadingInformation;
    }

    public List<ReadingClassmatesBean> getReadingClassmates() {
        return ReadingClassmates;
    }

    public void setReadingClassmates(List<ReadingClassmatesBean> ReadingClassmates) {
        // The list reference is stored as given, not copied, so later changes to the caller's list
        // show through getReadingClassmates, and the reverse.
        this.ReadingClassmates = ReadingClassmates;
    }

    public List<ReadClassmatesBean> getReadClassmates() {
        return ReadClassmates;
    }

    public void setReadClassmates(List<ReadClassmatesBean> ReadClassmates) {
        this.ReadClassmates = ReadClassmates;
    }

    public List<OwnClassmatesBean> getOwnClassmates() {
        return OwnClassmates;
    }

    public void setOwnClassmates(List<OwnClassmatesBean> OwnClassmates) {
        this.OwnClassmates = OwnClassmates;
    }

    public List<NotesBean> getNotes() {
        return Notes;
    }

    public void setNotes(List<NotesBean> Notes) {
        this.Notes = Notes;
    }

    /**
     * Rank, TotalPages, WordNum and ClassmatesReadPercent are ints, so a value that was never set
     * reads as 0 and cannot be told apart from a real 0.
     */
    public static class BookInformationBean {
        private String BookId;
        private String Isbn;
        private String IconUrl;
        private String Title;
        private int Rank;
        private String Author;
        private String Translator;
        private String Publisher;
        private int TotalPages;
        private int WordNum;
        /**
         * isIsOwn follows the same isIs naming as isIsAdmin; false is both the default and the no
         * answer.
         */
        private boolean IsOwn;
        /**
         * Stored as a whole number with no range check, so values outside 0 to 100 pass through
         * unchanged.
         */
        private int ClassmatesReadPercent;

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
        }

        public String getIsbn() {
            return Isbn;
        }

        public void setIsbn(String Isbn) {
            this.Isbn = Isbn;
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

        public int getRank() {
            return Rank;
        }

        public void setRank(int Rank) {
            this.Rank = Rank;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getTranslator() {
            return Translator;
        }

        public void setTranslator(String Translator) {
            this.Translator = Translator;
        }

        public String getPublisher() {
            return Publisher;
        }

        public void setPublisher(String Publisher) {
            this.Publisher = Publisher;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int TotalPages) {
            this.TotalPages = TotalPages;
        }

        public int getWordNum() {
            return WordNum;
        }

        public void setWordNum(int WordNum) {
            this.WordNum = WordNum;
        }

        public boolean isIsOwn() {
            return IsOwn;
        }

        public void setIsOwn(boolean IsOwn) {
            this.IsOwn = IsOwn;
        }

        public int getClassmatesReadPercent() {
            return ClassmatesReadPercent;
        }

        public void setClassmatesReadPercent(int ClassmatesReadPercent) {
            this.ClassmatesReadPercent = ClassmatesReadPercent;
        }
    }

    /**
     * The fields are declared in a different order from the keys in the comment above, which
     * changes nothing because each one is reached only by its own accessor.
     */
    public static class ReadingInformationBean {
        private int ReadPages;
        private int ReadDays;
        private int TotalMinutes;
        private int Progress;
        /**
         * ReadStudentsNum and ClassStudentsNum are kept as separate counts and nothing here
         * derives a ratio from them, so for 12 of 30 students a caller must compute 12 / 30 itself
         * and guard against a ClassStudentsNum of 0.
         */
        private int ReadStudentsNum;
        private int ClassStudentsNum;
        /**
         * Reads as false until setNeedFinishAction is called.
         */
        private boolean NeedFinishAction;
        /**
         * Held as given; nothing here adds 1 to it or checks it against TotalPages in
         * BookInformationBean.
         */
        private int LastReadPage;

        public int getReadPages() {
            return ReadPages;
        }

        public void setReadPages(int ReadPages) {
            this.ReadPages = ReadPages;
        }

        public int getReadDays() {
            return ReadDays;
        }

        public void setReadDays(int ReadDays) {
            this.ReadDays = ReadDays;
        }

        public int getTotalMinutes() {
            return TotalMinutes;
        }

        public void setTotalMinutes(int TotalMinutes) {
            this.TotalMinutes = TotalMinutes;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }

        public int getReadStudentsNum() {
            return ReadStudentsNum;
        }

        public void setReadStudentsNum(int ReadStudentsNum) {
            this.ReadStudentsNum = ReadStudentsNum;
        }

        public int getClassStudentsNum() {
            return ClassStudentsNum;
        }

        public void setClassStudentsNum(int ClassStudentsNum) {
            this.ClassStudentsNum = ClassStudentsNum;
        }

        public boolean isNeedFinishAction() {
            return NeedFinishAction;
        }

        public void setNeedFinishAction(boolean NeedFinishAction) {
            this.NeedFinishAction = NeedFinishAction;
        }

        public int getLastReadPage() {
            return LastReadPage;
        }

        public void setLastReadPage(int LastReadPage) {
            this.LastReadPage = LastReadPage;
        }
    }

    /**
     * Has the same three String members as ReadClassmatesBean and OwnClassmatesBean, and each
     * setter writes the field directly because its parameter name differs in case.
     */
    public static class ReadingClassmatesBean {
        private String MemberId;
        private String Name;
        private String Avatar;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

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
    }

    public static class ReadClassmatesBean {
        private String MemberId;
        private String Name;
        private String Avatar;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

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
    }

    public static class OwnClassmatesBean {
        private String MemberId;
        private String Name;
        private String Avatar;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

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
    }

    /**
     * LikeNum and MoonNum are plain ints with no increment helpers, so changing a count means
     * reading it, adjusting it and calling the setter; nothing stops a negative value.
     */
    public static class NotesBean {
        private String Content;
        private String MemberId;
        private String NoteId;
        private boolean IsSelf;
        private String Avatar;
        private String Name;
        private int LikeNum;
        private int MoonNum;
        /**
         * CheckinTime stays a String, so its format is whatever was set and no parsing or ordering
         * happens here.
         */
        private String CheckinTime;
        private boolean IsLike;

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String memberId) {
            MemberId = memberId;
        }

        public String getNoteId() {
            return NoteId;
        }

        public void setNoteId(String noteId) {
            NoteId = noteId;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getLikeNum() {
            return LikeNum;
        }

        public void setLikeNum(int likeNum) {
            LikeNum = likeNum;
        }

        public int getMoonNum() {
            return MoonNum;
        }

        public void setMoonNum(int moonNum) {
            MoonNum = moonNum;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public boolean isIsSelf() {
            return IsSelf;
        }

        public void setIsSelf(boolean isSelf) {
            IsSelf = isSelf;
        }

        public boolean isIsLike() {
            return IsLike;
        }

        public void setIsLike(boolean isLike) {
            IsLike = isLike;
        }

        public String getCheckinTime() {
            return CheckinTime;
        }

        public void setCheckinTime(String checkinTime) {
            CheckinTime = checkinTime;
        }
    }
}
