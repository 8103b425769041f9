/*
 * Holds a list of family-reading photo summaries. Each entry has an id, pixel size, check-in time,
 * student name and avatar, text content, like and comment counts, a photo link and a like flag.
 * Values are stored exactly as given: times stay strings, and the counts are plain ints that
 * nothing recomputes.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class FamilyReadingPhotoListEntity {
    private List<PhotosBean> Photos;

    public List<PhotosBean> getPhotos() {
        return Photos;
    }

    public void setPhotos(List<PhotosBean> Photos) {
        this.Photos = Photos;
    }

    public static class PhotosBean {
        private String FamilyReadingPhotoId;
        /**
         * Width and Height default to 0 until set, so a ratio such as Height / Width needs a guard
         * against a zero width. Integer division also truncates, so 600 / 800 gives 0, not 0.75.
         */
        private int Width;
        private int Height;
        private String CheckinTime;
        private String StudentName;
        private String StudentAvatar;
        private String Content;
        /**
         * LikeNum and CommentNum are standalone counters, and setIsLike does not adjust LikeNum,
         * so both have to be set for the flag and the count to agree.
         */
        private int LikeNum;
        private int CommentNum;
        private String PhotoUrl;
        private boolean IsLike;

        public String getFamilyReadingPhotoId() {
            return FamilyReadingPhotoId;
        }

        public void setFamilyReadingPhotoId(String FamilyReadingPhotoId) {
            this.FamilyReadingPhotoId = FamilyReadingPhotoId;
        }

        public int getWidth() {
            return Width;
        }

        public void setWidth(int Width) {
            this.Width = Width;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        public String getCheckinTime() {
            return CheckinTime;
        }

        public void setCheckinTime(String CheckinTime) {
            this.CheckinTime = CheckinTime;
        }

        public String getStudentName() {
            return StudentName;
        }

        public void setStudentName(String StudentName) {
            this.StudentName = StudentName;
        }

        public String getStudentAvatar() {
            return StudentAvatar;
        }

        public void setStudentAvatar(String StudentAvatar) {
            this.StudentAvatar = StudentAvatar;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getLikeNum() {
            return LikeNum;
        }

        public void setLikeNum(int LikeNum) {
            this.LikeNum = LikeNum;
        }

        public int getCommentNum() {
            return CommentNum;
        }

        public void setCommentNum(int CommentNum) {
            this.CommentNum = CommentNum;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String PhotoUrl) {
            this.PhotoUrl = PhotoUrl;
        }

        /**
         * Named isIsLike because the field begins with Is, so the derived bean property is isLike.
         */
        public boolean isIsLike() {
            return IsLike;
        }

        public void setIsLike(boolean IsLike) {
            this.IsLike = IsLike;
        }
    }
}
