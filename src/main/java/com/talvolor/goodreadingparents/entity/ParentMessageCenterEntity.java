/*
 * Holds the message-center list, where each MessagesBean carries a numeric Type plus text, links
 * and an optional book. MessagesBean implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so a multi-type adapter asks it for getItemType and uses
 * the result to pick an item layout. getItemType passes through each Type that has a constant in
 * MessagesBean, except DEFAULT, and maps every other value to DEFAULT. Adding a new message kind
 * therefore takes both a constant and an entry in that check.
 */
package com.talvolor.goodreadingparents.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ParentMessageCenterEntity {

    private List<MessagesBean> Messages;

    public List<MessagesBean> getMessages() {
        return Messages;
    }

    public void setMessages(List<MessagesBean> Messages) {
        this.Messages = Messages;
    }

    /**
     * The type codes are not contiguous: 1, 5, 20 and 21, 30 and 31, 40 and 41, 49 to 55, 60, 70
     * and 71, 80, and 90 and 91.
     */
    public static class MessagesBean implements MultiItemEntity {

        public static final int CONFIRM_TIME_BANK = 90;// 时光银行确认时取到的数据
        public static final int CONFIRMED_TIME_BANK = 91;// 时光银行被确认时取到的数据

        /**
         * Sits just below READ_OVER at 50 and is treated like the other listed codes in
         * getItemType, which returns it as 49.
         */
        public static final int UNIFIED_READ_OVER = 49;

        /**
         * Equals Java's default for an int, so a message whose Type was never set also maps to
         * this value.
         */
        public static final int DEFAULT = 0;
        public static final int WELCOME = 1;
        public static final int PUBLISH_HOMEWORK = 5;// 老师布置作业
        public static final int READ_BOOK_CONFIRMED = 20;// 老师阅读确认
        public static final int HOMEWORK_CONFIRMED = 21;// 老师作业检阅确认
        public static final int NEW_STUDENT_JOIN = 30;// 学生加入班级
        public static final int NEW_PARENTS_JOIN = 31;// 家长加入班级

        public static final int HOME_WORK = 41;// 作业
        public static final int READ = 40;// 阅读
        public static final int READ_OVER = 50;// 阅读计划完成
        public static final int CLICK_PRAISE = 51;// 点击赞
        public static final int CLICK_PRAISE_TWO = 52;// 点击赞2个赞
        public static final int CLICK_PRAISE_THREE = 53;// 点击赞3个赞
        public static final int CLICK_PRAISE_STORY = 54;// 睡前故事点赞
        public static final int CLICK_PRAISE_NEWS = 55;// 新闻点赞

        public static final int TEACHER_WARN = 70;// 老师提醒阅读
        public static final int TEACHER_WARN_NEW = 71;
        public static final int TEACHER_ACTIVITY = 80;// 老师在班级动态里留言
        public static final int UPDATE_BOOK_PAGES = 60;// 更新绘本页数

        private String NotifyId;
        private int Type;
        private String Title;
        private String CustomInfo;
        private String Content;
        private String PhotoUrl;
        private String Url;
        private String EntityId;
        /**
         * Checkintime uses a lowercase t, unlike CheckinTime in other entities, so its accessors
         * are getCheckintime and setCheckintime.
         */
        private String Checkintime;
        /**
         * Null until set. getItemType never looks at it, so a message of any type may or may not
         * carry a book.
         */
        private BookBean Book;

        public String getNotifyId() {
            return NotifyId;
        }

        public void setNotifyId(String NotifyId) {
            this.NotifyId = NotifyId;
        }

        public String getCustomInfo() {
            return CustomInfo;
        }

        public void setCustomInfo(String CustomInfo) {
            this.CustomInfo = CustomInfo;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String PhotoUrl) {
            this.PhotoUrl = PhotoUrl;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getEntityId() {
            return EntityId;
        }

        public void setEntityId(String EntityId) {
            this.EntityId = EntityId;
        }

        public String getCheckintime() {
            return Checkintime;
        }

        public void setCheckintime(String Checkintime) {
            this.Checkintime = Checkintime;
        }

        public BookBean getBook() {
            return Book;
        }

        public void setBook(BookBean Book) {
            this.Book = Book;
        }

        /**
         * Returns Type itself when it equals one of the 21 listed constants, and DEFAULT
         * otherwise. For example, Type 5 gives 5, Type 90 gives 90, Type 42 gives 0 and an unset
         * Type gives 0. Each constant is compared one by one, so a code declared above but left
         * out of this check would fall through to DEFAULT.
         */
        @Override
        public int getItemType() {
            // Unknown message types fall back to the default layout
            if (Type == WELCOME
                    || Type == PUBLISH_HOMEWORK
                    || Type == READ_BOOK_CONFIRMED
                    || Type == HOMEWORK_CONFIRMED
                    || Type == NEW_STUDENT_JOIN
                    || Type == NEW_PARENTS_JOIN
                    || Type == HOME_WORK
                    || Type == READ
                    || Type == UNIFIED_READ_OVER
                    || Type == READ_OVER
                    || Type == CLICK_PRAISE
                    || Type == CLICK_PRAISE_TWO
                    || Type == CLICK_PRAISE_THREE
                    || Type == CLICK_PRAISE_STORY
                    || Type == CLICK_PRAISE_NEWS
                    || Type == TEACHER_WARN
                    || Type == TEACHER_WARN_NEW
                    || Type == TEACHER_ACTIVITY
                    || Type == CONFIRM_TIME_BANK
                    || Type == CONFIRMED_TIME_BANK
                    || Type == UPDATE_BOOK_PAGES) {
                // The view type equals the message's own type code, so layouts registered with the
                // adapter must use these same numbers.
                return Type;
            } else {
                // Every unlisted code, including negative ones, collapses to 0 here, so all those
                // messages share one item type.
                return DEFAULT;
            }
        }

        /**
         * Book details for a message. Rank is an int that defaults to 0 and is not checked.
         */
        public static class BookBean {

            private String BookId;
            private String Publisher;
            private String Title;
            private String Author;
            private String IconUrl;
            private int Rank;

            public String getBookId() {
                return BookId;
            }

            public void setBookId(String BookId) {
                this.BookId = BookId;
            }

            public String getPublisher() {
                return Publisher;
            }

            public void setPublisher(String Publisher) {
                this.Publisher = Publisher;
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

            public String getIconUrl() {
                return IconUrl;
            }

            public void setIconUrl(String IconUrl) {
                this.IconUrl = IconUrl;
            }

            public int getRank() {
                return Rank;
            }

            public void setRank(int Rank) {
                this.Rank = Rank;
            }
        }

    }
}
