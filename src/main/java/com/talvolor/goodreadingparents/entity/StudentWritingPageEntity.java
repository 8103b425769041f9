/*
 * Holds one page of student writings as a list of WritingsBean records, each carrying author
 * details, title and text, counters, a like flag and a photo list. The outer object only wraps
 * that list, and each record is a plain container: setters store the given value and getters
 * return it, with no checks or copying. Photo entries reuse the TaskPhotosBean type nested in
 * WritingWritingListEntity, so these photos share one Url, Width and Height shape with task
 * photos.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class StudentWritingPageEntity {


    /**
     * Stays null until setWritings is called, so code walking a page must handle a null list as
     * well as an empty one.
     */
    private List<WritingsBean> Writings;

    public List<WritingsBean> getWritings() {
        return Writings;
    }

    public void setWritings(List<WritingsBean> Writings) {
        this.Writings = Writings;
    }

    /**
     * Field names keep the leading capitals of the keys in the sample below, so each record lines
     * up one to one with an entry of that shape.
     */
    public static class WritingsBean {
        /**
         * StudentWritingId : 学生日志Id
         * Avatar : 头像
         * Name : 姓名
         * Title : 标题
         * Content : 内容
         * WordNum : 字数
         * PhotoNum : 图片数量
         * Comment : 评论
         * LikeNum : 点赞数量
         * MoonNum : 小红花数量
         * IsLike : 是否点赞
         * WritingPhotos : [{"Url":"任务照片链接(可以为空)","Width":100,"Height":100}]
         */

        private String StudentWritingId;
        private String Avatar;
        private String Name;
        /**
         * Check-in time is kept as the raw string it is given; nothing here parses or checks its
         * format, so sorting or formatting by time is left to the caller.
         */
        private String Checkintime;
        private String Title;
        private String Content;
        /**
         * Counts are plain ints that start at 0 and accept any value, negatives included; nothing
         * ties WordNum to Content or PhotoNum to the size of WritingPhotos.
         */
        private int WordNum;
        private int PhotoNum;
        private int Comment;
        private int LikeNum;
        private int MoonNum;
        /**
         * Defaults to false, so a record that never gets this value reads as not liked.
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

        public void setStudentWritingId(String StudentWritingId) {
            this.StudentWritingId = StudentWritingId;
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

        /**
         * The name comes from the is-prefix bean rule applied to the property IsLike, which yields
         * isIsLike.
         */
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
             * Width and Height are stored as given, with no check for zero or negative sizes, so
             * code that divides by one of them must guard against 0 itself.
             */
            public void setWidth(int width) {
                Width = width;
            }
        }
    }
}
