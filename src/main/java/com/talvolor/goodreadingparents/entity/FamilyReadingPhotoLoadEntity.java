/*
 * Holds the full detail of one family-reading photo. It has the same summary fields as a list
 * entry, plus the IsSelf and IsChild flags and lists of the members who liked or commented. It
 * does not reuse PhotosBean from FamilyReadingPhotoListEntity, so turning a list entry into a
 * detail object, or the reverse, means copying each field. Nested LikeMembersBean and
 * CommentMembersBean share Name and Avatar fields but no supertype.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class FamilyReadingPhotoLoadEntity {
    private String FamilyReadingPhotoId;
    /**
     * Width and Height default to 0 until set, so any ratio computed from them has to handle a
     * zero width.
     */
    private int Width;
    private int Height;
    private String CheckinTime;
    private String StudentName;
    private String StudentAvatar;
    private String Content;
    /**
     * LikeNum is stored apart from LikeMembers, and CommentNum apart from CommentMembers. No
     * setter keeps a count equal to its list's size, so a LikeNum of 5 can sit beside a
     * LikeMembers list of 2.
     */
    private int LikeNum;
    private int CommentNum;
    private String PhotoUrl;
    private boolean IsLike;
    /**
     * IsSelf and IsChild are independent booleans that default to false until set.
     */
    private boolean IsSelf;
    private boolean IsChild;
    /**
     * Setters store the given list reference and getters return that same list, so later changes
     * made through either reference are seen here.
     */
    private List<LikeMembersBean> LikeMembers;
    private List<CommentMembersBean> CommentMembers;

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

    public boolean isIsLike() {
        return IsLike;
    }

    public void setIsLike(boolean IsLike) {
        this.IsLike = IsLike;
    }

    public boolean isIsSelf() {
        return IsSelf;
    }

    public void setIsSelf(boolean IsSelf) {
        this.IsSelf = IsSelf;
    }

    public boolean isIsChild() {
        return IsChild;
    }

    public void setIsChild(boolean IsChild) {
        this.IsChild = IsChild;
    }

    public List<LikeMembersBean> getLikeMembers() {
        return LikeMembers;
    }

    public void setLikeMembers(List<LikeMembersBean> LikeMembers) {
        this.LikeMembers = LikeMembers;
    }

    public List<CommentMembersBean> getCommentMembers() {
        return CommentMembers;
    }

    public void setCommentMembers(List<CommentMembersBean> CommentMembers) {
        this.CommentMembers = CommentMembers;
    }

    /**
     * Carries only a name and an avatar string, with no id.
     */
    public static class LikeMembersBean {
        private String Name;
        private String Avatar;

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
    }

    /**
     * Like LikeMembersBean it has Name and Avatar, and it adds the comment text and a time string.
     */
    public static class CommentMembersBean {
        private String Name;
        private String Avatar;
        private String Content;
        /**
         * Spelled Checkintime with a lowercase t, unlike the outer CheckinTime, so its accessors
         * are getCheckintime and setCheckintime.
         */
        private String Checkintime;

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
