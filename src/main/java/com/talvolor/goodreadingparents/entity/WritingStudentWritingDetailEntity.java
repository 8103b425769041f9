/*
 * Describes one writing's detail view: a WritingBean with text, author, counters and photos, a
 * comment count, and a list of comments that each carry author, text and time. The three parts are
 * set independently, so the Comment count is its own number and is never derived from the size of
 * Comments. Photo entries again use the TaskPhotosBean type nested in WritingWritingListEntity.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class WritingStudentWritingDetailEntity {
    /**
     * Writing : 日志详情
     * Comment : 评论数量
     * Comments : 评论列表
     */

    private WritingBean Writing;
    /**
     * The count and the list can differ, for example a count of 2 while Comments holds one entry;
     * read this field when the total is needed, not Comments.size().
     */
    private int Comment;
    /**
     * Null until set, so code showing comments must handle null as well as an empty list.
     */
    private List<CommentsBean> Comments;

    public WritingBean getWriting() {
        return Writing;
    }

    public void setWriting(WritingBean Writing) {
        this.Writing = Writing;
    }

    public int getComment() {
        return Comment;
    }

    public void setComment(int Comment) {
        this.Comment = Comment;
    }

    public List<CommentsBean> getComments() {
        return Comments;
    }

    public void setComments(List<CommentsBean> Comments) {
        this.Comments = Comments;
    }

    /**
     * Has the same fields as the writing records in StudentWritingPageEntity and
     * WritingWritingListEntity but is a separate type, so values must be copied field by field to
     * move between them.
     */
    public static class WritingBean {
        /**
         * StudentWritingId : 学生日志Id
         * Avatar : 头像
         * Name : Test
         * Title : 标题
         * Content : 内容
         * WordNum : 4
         * PhotoNum : 1
         * Comment : 2
         * LikeNum : 3
         * MoonNum : 60
         * IsLike : true
         * WritingPhotos : [{"Url":"任务照片链接(可以为空)","Width":100,"Height":100}]
         */

        private String StudentWritingId;
        private String Avatar;
        private String Name;
        /**
         * Kept as the raw string it is given; it is not parsed or checked here.
         */
        private String Checkintime;
        private String Title;
        private String Content;
        private int WordNum;
        private int PhotoNum;
        /**
         * Separate from the outer Comment count; nothing here keeps the two equal.
         */
        private int Comment;
        private int LikeNum;
        private int MoonNum;
        /**
         * Defaults to false; the getter is isIsLike because of the bean is-prefix rule.
         */
        private boolean IsLike;
        /**
         * Elements are WritingWritingListEntity.WritingTaskInfoBean.TaskPhotosBean, so a change to
         * that class's fields changes what this list holds.
         */
        private List<WritingWritingListEntity.WritingTaskInfoBean.TaskPhotosBean> WritingPhotos;

        public String getStudentWritingId() {
            return StudentWritingId;
        }

        public void setStudentWritingId(String studentWritingId) {
            StudentWritingId = studentWritingId;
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

        public String getCheckintime() {
            return Checkintime;
        }

        public void setCheckintime(String Checkintime) {
            this.Checkintime = Checkintime;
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

        public int getWordNum() {
            return WordNum;
        }

        public void setWordNum(int WordNum) {
            this.WordNum = WordNum;
        }

        public int getPhotoNum() {
            return PhotoNum;
        }

        public void setPhotoNum(int PhotoNum) {
            this.PhotoNum = PhotoNum;
        }

        public int getComment() {
            return Comment;
        }

        public void setComment(int Comment) {
            this.Comment = Comment;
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

        public boolean isIsLike() {
            return IsLike;
        }

        public void setIsLike(boolean IsLike) {
            this.IsLike = IsLike;
        }

        public List<WritingWritingListEntity.WritingTaskInfoBean.TaskPhotosBean> getWritingPhotos() {
            return WritingPhotos;
        }

        public void setWritingPhotos(List<WritingWritingListEntity.WritingTaskInfoBean.TaskPhotosBean> WritingPhotos) {
            this.WritingPhotos = WritingPhotos;
        }

        /**
         * Same Url, Width and Height shape as the photo entries in the sample above.
         */
        public static class WritingPhotosBean {
            /**
             * Url : 任务照片链接(可以为空)
             * Width : 100
             * Height : 100
             */

            private String Url;
            private int Width;
            private int Height;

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

            /**
             * Width and Height default to 0 and are never checked for zero or negative values.
             */
            public void setWidth(int width) {
                Width = width;
            }
        }
    }

    /**
     * Holds one comment: author avatar, author name, text and a time string, each null until set.
     */
    public static class CommentsBean {
        /**
         * Avatar : 评论人头像
         * Name : 评论人姓名
         * Content : 讨论第一条信息
         */

        private String Avatar;
        private String Name;
        private String Content;
        /**
         * Time stays a raw string; any ordering of comments by time must parse it elsewhere.
         */
        private String Checkintime;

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

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getCheckintime() {
            return Checkintime;
        }

        public void setCheckintime(String Checkintime) {
            this.Checkintime = Checkintime;
        }
    }
}
