/*
 * Holds the detail of one reading record: the book, the reading figures, an avatar, a family photo
 * with text, and a share URL for the reading note. BookInfoBean and ReadingInfoBean carry the two
 * main parts. ReadingInfoBean in turn holds lists of page sections, photos, teacher comments and
 * teacher recommendations. The photo list is typed with BookInfoEntity.NotesBean.PhotosBean, so
 * the PhotosBean nested here is a separate class. Every class is a plain holder, and none of them
 * validates, copies or defaults its values.
 */
package com.talvolor.goodreadingparents.entity;

import java.io.Serializable;
import java.util.List;

public class ReadingRecordInfoEntity {

    /**
     * Not among the keys in the sample comment below. It stays null until set.
     */
    private String ReadingNoteShareUrl;

    public String getReadingNoteShareUrl() {
        return ReadingNoteShareUrl;
    }

    public void setReadingNoteShareUrl(String readingNoteShareUrl) {
        ReadingNoteShareUrl = readingNoteShareUrl;
    }

    /**
     * BookInfo : {"BookId":"","IconUrl":"","Title":"","Author":"","Publisher":"","TotalPages":1}
     * ReadingInfo : {"Progress":0,"ReadPages":0,"Pages":0,"ReadDays":0,"ReadMinutes":1,"StartTime":"09:10","DisplayDate":"08月08日","Times":1,"Minutes":1,"NoteContent":"","IsConfirm":true,"PageSections":[{"StartPage":0,"EndPage":0}],"Photos":[{"PhotoId":"","Url":"","Height":0,"Width":0}],"TeacherComments":[{"TeacherName":"","Content":""}],"TeacherRecommends":[{"TeacherName":"","Content":""}]}
     * Avatar :
     */

    private BookInfoBean BookInfo;
    private ReadingInfoBean ReadingInfo;
    private String Avatar;
    /**
     * The field shares its name with its type. Java resolves type names and variable names
     * separately, so the getter's return type names the class while the setter's assignment
     * targets the field.
     */
    private FamilyReadingPhoto FamilyReadingPhoto;

    public BookInfoBean getBookInfo() {
        return BookInfo;
    }

    public void setBookInfo(BookInfoBean BookInfo) {
        this.BookInfo = BookInfo;
    }

    public ReadingInfoBean getReadingInfo() {
        return ReadingInfo;
    }

    public void setReadingInfo(ReadingInfoBean ReadingInfo) {
        this.ReadingInfo = ReadingInfo;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public FamilyReadingPhoto getFamilyReadingPhoto() {
        return FamilyReadingPhoto;
    }

    /**
     * The parameter is named payload, so the bare FamilyReadingPhoto on the left of the assignment
     * resolves to the field, not the class.
     */
    public void setFamilyReadingPhoto(FamilyReadingPhoto payload) {
        FamilyReadingPhoto = payload;
    }

    /**
     * A photo URL plus its text. Both are Strings and stay null until set.
     */
    public static class FamilyReadingPhoto {

        /**
         * PhotoUrl :
         * Content :
         */

        private String PhotoUrl;
        private String Content;

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String PhotoUrl) {
            this.PhotoUrl = PhotoUrl;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
    }

    /**
     * Implements Serializable, unlike the outer entity and ReadingInfoBean, so a BookInfoBean can
     * be written with Java serialization on its own. Every field is a String, int or boolean, so
     * no field type blocks that.
     */
    public static class BookInfoBean implements Serializable {
        /**
         * BookId :
         * IconUrl :
         * Title :
         * Author :
         * Publisher :
         * TotalPages : 1
         */

        //图书ID
        private String BookId;
        //我的书单ID
        private String MyBookId;
        //书籍封面
        private String IconUrl;
        //书籍标题
        private String Title;
        //作者
        private String Author;
        //出版社
        private String Publisher;
        //总页数
        private int TotalPages;
        // 是否有问题
        private boolean IshaveQuestion;
        // 评分值
        private int Rate;

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
        }

        /**
         * MyBookId is not in the sample above, so it stays null unless set here.
         */
        public String getMyBookId() {
            return MyBookId;
        }

        public void setMyBookId(String MyBookId) {
            this.MyBookId = MyBookId;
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

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getPublisher() {
            return Publisher;
        }

        public void setPublisher(String Publisher) {
            this.Publisher = Publisher;
        }

        /**
         * 0 when unset. Check before dividing: ReadPages * 100 / TotalPages throws
         * ArithmeticException when TotalPages is 0.
         */
        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int TotalPages) {
            this.TotalPages = TotalPages;
        }

        /**
         * An int with no range check. A score such as 4.5 cannot be held.
         */
        public int getRate() {
            return Rate;
        }

        public void setRate(int Rate) {
            this.Rate = Rate;
        }

        /**
         * The getter is isIshaveQuestion, named from the field as written. It is false until set.
         */
        public boolean isIshaveQuestion() {
            return IshaveQuestion;
        }

        public void setIshaveQuestion(boolean ishaveQuestion) {
            IshaveQuestion = ishaveQuestion;
        }
    }

    /**
     * Figures for this reading record. Progress, ReadPages, Pages, ReadDays, ReadMinutes, Times
     * and Minutes are stored as given, and none is derived from another here.
     */
    public static class ReadingInfoBean {
        /**
         * Progress : 0
         * ReadPages : 0
         * Pages : 0
         * ReadDays : 0
         * ReadMinutes : 1
         * StartTime : 09:10
         * DisplayDate : 08月08日
         * Times : 1
         * Minutes : 1
         * NoteContent :
         * IsConfirm : true
         * PageSections : [{"StartPage":0,"EndPage":0}]
         * Photos : [{"PhotoId":"","Url":"","Height":0,"Width":0}]
         * TeacherComments : [{"TeacherName":"","Content":""}]
         * TeacherRecommends : [{"TeacherName":"","Content":""}]
         */

        //百分比
        private int Progress;
        //阅读页数
        private int ReadPages;
        //总页数
        private int Pages;
        //阅读天数
        private int ReadDays;
        //累计阅读分钟数
        private int ReadMinutes;
        //阅读时间
        private String StartTime;
        //显示日期
        private String DisplayDate;
        //阅读段数
        private int Times;
        //分钟数
        private int Minutes;
        //阅读笔记
        private String NoteContent;
        //是否已被确认
        private boolean IsConfirm;
        //阅读页码段
        private List<PageSectionsBean> PageSections;
        //阅读照片
        private List<BookInfoEntity.NotesBean.PhotosBean> Photos;
        //老师点评
        private List<TeacherCommentsBean> TeacherComments;
        //老师推荐图书
        private List<TeacherRecommendsBean> TeacherRecommends;

        /**
         * 0 when absent, and nothing clamps it to 0 to 100. It is an int, so 33.3 cannot be held.
         */
        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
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

        public int getReadDays() {
            return ReadDays;
        }

        public void setReadDays(int ReadDays) {
            this.ReadDays = ReadDays;
        }

        /**
         * ReadMinutes and Minutes are separate whole-minute ints. 90 shows as 1 h 30 min with / 60
         * and % 60.
         */
        public int getReadMinutes() {
            return ReadMinutes;
        }

        public void setReadMinutes(int ReadMinutes) {
            this.ReadMinutes = ReadMinutes;
        }

        /**
         * Kept as hour:minute text. Nothing here parses or checks it.
         */
        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        /**
         * Display text, not a date value. Comparing two of these Strings does not order them by
         * date.
         */
        public String getDisplayDate() {
            return DisplayDate;
        }

        public void setDisplayDate(String DisplayDate) {
            this.DisplayDate = DisplayDate;
        }

        /**
         * An int count that is 0 when never set.
         */
        public int getTimes() {
            return Times;
        }

        public void setTimes(int Times) {
            this.Times = Times;
        }

        public int getMinutes() {
            return Minutes;
        }

        public void setMinutes(int Minutes) {
            this.Minutes = Minutes;
        }

        public String getNoteContent() {
            return NoteContent;
        }

        public void setNoteContent(String NoteContent) {
            this.NoteContent = NoteContent;
        }

        /**
         * The getter is isIsConfirm, built from the whole field name. An unset flag reads the same
         * as false.
         */
        public boolean isIsConfirm() {
            return IsConfirm;
        }

        public void setIsConfirm(boolean IsConfirm) {
            this.IsConfirm = IsConfirm;
        }

        /**
         * May be null or empty. Each entry is one start and end page pair.
         */
        public List<PageSectionsBean> getPageSections() {
            return PageSections;
        }

        public void setPageSections(List<PageSectionsBean> PageSections) {
            this.PageSections = PageSections;
        }

        /**
         * The element type is BookInfoEntity.NotesBean.PhotosBean. A list of the PhotosBean nested
         * below does not fit here.
         */
        public List<BookInfoEntity.NotesBean.PhotosBean> getPhotos() {
            return Photos;
        }

        public void setPhotos(List<BookInfoEntity.NotesBean.PhotosBean> Photos) {
            this.Photos = Photos;
        }

        /**
         * Returns the held list itself, so edits through it change this record. It is null when
         * never set.
         */
        public List<TeacherCommentsBean> getTeacherComments() {
            return TeacherComments;
        }

        public void setTeacherComments(List<TeacherCommentsBean> TeacherComments) {
            this.TeacherComments = TeacherComments;
        }

        /**
         * Returns the held list itself. It is null when the data had no recommendations.
         */
        public List<TeacherRecommendsBean> getTeacherRecommends() {
            return TeacherRecommends;
        }

        public void setTeacherRecommends(List<TeacherRecommendsBean> TeacherRecommends) {
            this.TeacherRecommends = TeacherRecommends;
        }

        /**
         * One page range. Nothing checks that StartPage is at most EndPage, so a section from 10
         * to 25 and one from 25 to 10 are both kept as given.
         */
        public static class PageSectionsBean {
            /**
             * StartPage : 0
             * EndPage : 0
             */

            private int StartPage;
            private int EndPage;

            public int getStartPage() {
                return StartPage;
            }

            public void setStartPage(int StartPage) {
                this.StartPage = StartPage;
            }

            public int getEndPage() {
                return EndPage;
            }

            public void setEndPage(int EndPage) {
                this.EndPage = EndPage;
            }
        }

        /**
         * Photo id, URL and size as ints that are 0 when absent. Width 800 and Height 600 give 1
         * with int division but 1.33 as a float ratio, and Height 0 makes int division throw.
         */
        public static class PhotosBean {
            /**
             * PhotoId :
             * Url :
             * Height : 0
             * Width : 0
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
         * A teacher name plus text. It has the same two fields as TeacherRecommendsBean but is a
         * distinct type, so neither list accepts the other's elements.
         */
        public static class TeacherCommentsBean {
            /**
             * TeacherName :
             * Content :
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

        /**
         * The same layout as TeacherCommentsBean, kept as its own class for the TeacherRecommends
         * list.
         */
        public static class TeacherRecommendsBean {
            /**
             * TeacherName :
             * Content :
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
}
