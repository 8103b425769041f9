/*
 * Holds two contact lists, one for parents and one for teachers. Both lists use ParentsBean as
 * their element type, and each entry carries a name, avatar, mobile number and member id as
 * strings. A separate TeachersBean class declares the same four fields. Because the Teachers field
 * and its accessors are typed with ParentsBean, a TeachersBean cannot be added to that list.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class ContactsAllTeacherAndParentEntity {
    private List<ParentsBean> Parents;
    /**
     * Typed as List<ParentsBean>, so teacher entries are read and written through the ParentsBean
     * getters and setters.
     */
    private List<ParentsBean> Teachers;

    public List<ParentsBean> getParents() {
        return Parents;
    }

    public void setParents(List<ParentsBean> Parents) {
        this.Parents = Parents;
    }

    public List<ParentsBean> getTeachers() {
        return Teachers;
    }

    public void setTeachers(List<ParentsBean> Teachers) {
        this.Teachers = Teachers;
    }


    public static class ParentsBean {
        private String Name;
        private String Avatar;
        private String Mobile;
        private String MemberId;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            // The parameter shadows the field of the same name, so the this. qualifier is what
            // stores the value.
            this.Name = Name;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }
    }

    /**
     * Mirrors ParentsBean field for field but shares no supertype with it, so an instance of one
     * cannot stand in for the other.
     */
    public static class TeachersBean {
        private String Name;
        private String Avatar;
        private String Mobile;
        private String MemberId;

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

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }
    }
}
