/*
 * Describes one book together with a name string. It holds the book's details in BookInfoBean,
 * reading records, three classmate lists (reading, read and owning) and the notes posted about the
 * book. The outer class only stores and returns these parts; all three classmate lists use
 * ReadClassmatesBean, and ReadDatas reuses ParentHomeEntity.WeekReadingDataBean. Nothing is
 * initialised, so an unset list stays null rather than empty. Callers must handle both null and
 * the empty arrays shown in the sample before iterating.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class BookInfoEntity {


    /**
     * Name : 张宝宝
     * BookInfo : {"Isbn":"","IconUrl":"","Title":"","Rank":0,"Author":"","Translator":"","Publisher":"","TotalPages":0,"WordNum":0,"IsOwn":false,"ClassmatesReadPercent":0}
     * ReadDatas : []
     * ReadingClassmates : []
     * ReadClassmates : []
     * OwnClassmates : []
     * Notes : []
     */

    private String Name;
    /**
     * Book details; null until set, so check it before calling its getters.
     */
    private BookInfoBean BookInfo;
    /**
     * Typed with ParentHomeEntity.WeekReadingDataBean rather than the nested ReadDatasBean below,
     * so each record here has that class's fields.
     */
    private List<ParentHomeEntity.WeekReadingDataBean> ReadDatas;
    /**
     * Reading, read and owning classmates all use ReadClassmatesBean. It has the same three fields
     * (Name, StudentId, Avatar) as ReadingClassmatesBean and OwnClassmatesBean further down, but
     * those are distinct types.
     */
    private List<ReadClassmatesBean> ReadingClassmates;
    private List<ReadClassmatesBean> ReadClassmates;
    private List<ReadClassmatesBean> OwnClassmates;
    /**
     * Each note carries its own photos and teacher remarks; null or an empty list both mean no
     * notes.
     */
    private List<NotesBean> Notes;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public BookInfoBean getBookInfo() {
        return BookInfo;
    }

    public void setBookInfo(BookInfoBean BookInfo) {
        this.BookInfo = BookInfo;
    }

    public List<ParentHomeEntity.WeekReadingDataBean> getReadDatas() {
        return ReadDatas;
    }

    public void setReadDatas(List<ParentHomeEntity.WeekReadingDataBean> ReadDatas) {
        this.ReadDatas = ReadDatas;
    }

    public List<ReadClassmatesBean> getReadingClassmates() {
        return ReadingClassmates;
    }

    public void setReadingClassmates(List<ReadClassmatesBean> ReadingClassmates) {
        this.ReadingClassmates = ReadingClassmates;
    }

    public List<ReadClassmatesBean> getReadClassmates() {
        return ReadClassmates;
    }

    public void setReadClassmates(List<ReadClassmatesBean> ReadClassmates) {
        this.ReadClassmates = ReadClassmates;
    }

    public List<ReadClassmatesBean> getOwnClassmates() {
        return OwnClassmates;
    }

    public void setOwnClassmates(List<ReadClassmatesBean> OwnClassmates) {
        this.OwnClassmates = OwnClassmates;
    }

    public List<NotesBean> getNotes() {
        return Notes;
    }

    public void setNotes(List<NotesBean> Notes) {
        this.Notes = Notes;
    }

    /**
     * The book's details. BookId sits alongside the fields listed in the sample. Rank, TotalPages,
     * WordNum and ClassmatesReadPercent are ints that read 0 when unset, and IsOwn reads false.
     */
    public static class BookInfoBean {
        /**
         * Isbn :
         * IconUrl :
         * Title :
         * Rank : 0
         * Author :
         * Translator :
         * Publisher :
         * TotalPages : 0
         * WordNum : 0
         * IsOwn : false
         * ClassmatesReadPercent : 0
         */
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
        private boolean IsOwn;
        /**
         * Stored exactly as given; no range check is made on it here.
         */
        private int ClassmatesReadPercent;

        /**
         * Written on single lines, unlike the other accessors, but these are the same plain read
         * and write of BookId.
         */
        public String getBookId(){return BookId;}
        public void setBookId(String BookId){this.BookId = BookId;}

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

        /**
         * Follows the boolean-getter pattern of "is" plus the field name, which is why the prefix
         * appears twice; renaming the field means renaming both accessors to match.
         */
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
     * One classmate entry with a display name, a student id and an avatar string. The outer class
     * uses it for all three classmate lists, and AvatarEntity uses it too.
     */
    public static class ReadClassmatesBean {
        /**
         * Name : 李四
         * StudentId : 班级同学学生id
         */

        private String Name;
        private String StudentId;
        /**
         * A string, unlike the int drawable id that AvatarPagerAdapter reads from
         * ParentAvatarEntity, so it cannot go to setImageResource.
         */
        private String Avatar;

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

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }
    }


    /**
     * One note about the book. It holds the poster's id, the note id, the poster's avatar and
     * name, the LikeNum and MoonNum counts, the text, the IsSelf and IsLike flags, a check-in
     * time, photos, and teacher comments and recommendations. Counts read 0 and flags read false
     * when unset.
     */
    public static class NotesBean {
        /**
         * MemberId:笔记发布者Id
         * NoteId : 笔记唯一id
         * Name : 张三
         * LikeNum : 5
         * MoonNum : 12
         * Content : 阅读笔记内容
         * IsSelf : false
         * IsLike : false
         * Photos : [{"PhotoId":"图片唯一id","Height":1920,"Width":1080}]
         * TeacherComments : [{"TeacherName":"张老师","Content":"老师点评内容"}]
         * TeacherRecommends : [{"TeacherName":"张老师","Content":"老师推荐语内容"}]
         */

        private String MemberId;
        private String NoteId;
        private String Avatar;
        private String Name;
        private int LikeNum;
        private int MoonNum;
        private String Content;
        private boolean IsSelf;
        private boolean IsLike;
        /**
         * Kept as a raw string; no parsing or format is applied here.
         */
        private String CheckinTime;
        private List<PhotosBean> Photos;
        private List<TeacherCommentsBean> TeacherComments;
        /**
         * Recommendations reuse TeacherCommentsBean, so each carries the same teacher name and
         * content pair as a comment.
         */
        private List<TeacherCommentsBean> TeacherRecommends;

        public String getMemberId() {
            return MemberId;
        }
        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }

        public String getNoteId() {
            return NoteId;
        }

        public void setNoteId(String NoteId) {
            this.NoteId = NoteId;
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

        public int getLikeNum() {
            return LikeNum;
        }

        public void setLikeNum(int LikeNum) {
            this.LikeNum = LikeNum;
        }

        public int getMoonNum() {
            return MoonNum;
        }

        public void setMoonNum(int MoonNum) {
            this.MoonNum = MoonNum;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public boolean isIsSelf() {
            return IsSelf;
        }

        public void setIsSelf(boolean IsSelf) {
            this.IsSelf = IsSelf;
        }

        public boolean isIsLike() {
            return IsLike;
        }

        /**
         * Changes only the flag; LikeNum stays as it was, so code toggling a like must update
         * both.
         */
        public void setIsLike(boolean IsLike) {
            this.IsLike = IsLike;
        }

        public String getCheckinTime() {
            return CheckinTime;
        }

        public void setCheckinTime(String CheckinTime) {
            this.CheckinTime = CheckinTime;
        }

        public List<PhotosBean> getPhotos() {
            return Photos;
        }

        public void setPhotos(List<PhotosBean> Photos) {
            this.Photos = Photos;
        }

        public List<TeacherCommentsBean> getTeacherComments() {
            return TeacherComments;
        }

        public void setTeacherComments(List<TeacherCommentsBean> TeacherComments) {
            this.TeacherComments = TeacherComments;
        }

        public List<TeacherCommentsBean> getTeacherRecommends() {
            return TeacherRecommends;
        }

        public void setTeacherRecommends(List<TeacherCommentsBean> TeacherRecommends) {
            this.TeacherRecommends = TeacherRecommends;
        }

        /**
         * One photo attached to a note, with an id, a URL and a pixel size. Height and Width read
         * 0 when absent. Scaling by Height/Width, which is 1920/1080, about 1.78, in the sample,
         * must guard against a 0 width.
         */
        public static class PhotosBean {
            /**
             * PhotoId : 图片唯一id
             * Height : 1920
             * Width : 1080
             */

            private String PhotoId;
            private String Url;
            private int Height;
            private int Width;

            public String getPhotoId() {
                return PhotoId;
            }

            public void setPhotoId(String PhotoId) {
                this.PhotoId = PhotoId;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public int getHeight() {
                return Height;
            }

            public void setHeight(int Height) {
                this.Height = Height;
            }

            public int getWidth() {
                return Width;
            }

            public void setWidth(int Width) {
                this.Width = Width;
            }
        }

        /**
         * A teacher's name with the text they wrote; the note uses it for both its comments and
         * its recommendations.
         */
        public static class TeacherCommentsBean {
            /**
             * TeacherName : 张老师
             * Content : 老师点评内容
             */

            private String TeacherName;
            private String Content;

            public String getTeacherName() {
                return TeacherName;
            }

            public void setTeacherName(String TeacherName) {
                this.TeacherName = TeacherName;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }
        }
    }

    /**
     * Has the same three string fields as ReadClassmatesBean but is a separate type, so the two
     * cannot be swapped in lists typed with either.
     */
    public static class ReadingClassmatesBean {
        /**
         * Name : 李四
         * StudentId : 班级同学学生id
         */

        private String Name;
        private String StudentId;
        private String Avatar;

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

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }
    }

    /**
     * A reading record: minutes as an int that reads 0 when unset, and a date kept as a ready
     * string with no parsing here.
     */
    public static class ReadDatasBean {
        /**
         * Minutes : 20
         */

        private int Minutes;
        private String DisplayDate;

        public int getMinutes() {
            return Minutes;
        }

        public void setMinutes(int Minutes) {
            this.Minutes = Minutes;
        }

        public String getDisplayDate() {
            return DisplayDate;
        }

        public void setDisplayDate(String DisplayDate) {
            this.DisplayDate = DisplayDate;
        }
    }

    /**
     * Same shape as ReadClassmatesBean and ReadingClassmatesBean; the OwnClassmates list above is
     * typed with ReadClassmatesBean, not with this class.
     */
    public static class OwnClassmatesBean {
        /**
         * Name : 王五
         * StudentId : 班级同学学生id
         */

        private String Name;
        private String StudentId;
        private String Avatar;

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

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }
    }
}
