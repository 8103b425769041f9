/*
 * Plain data holder for a statistics record: a start and end date kept as strings, one nested
 * share-info object and a list of member entries. Each field is read and written only through its
 * getter and setter, which store and return references as given, with no validation, copying or
 * defaulting. The two nested static classes hold the share fields and the per-member number, text
 * and flag fields.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class FamilyLedgerStatEntity {

    /**
     * Both dates are raw strings; no format is parsed or checked here.
     */
    private String StartDate;
    private String EndDate;
    private ShareInfoBean ShareInfo;
    /**
     * Stays null until set; the setter keeps the caller's list object itself, so later changes to
     * that list show through the getter.
     */
    private List<MembersBean> Members;

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public ShareInfoBean getShareInfo() {
        return ShareInfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        ShareInfo = shareInfo;
    }

    public List<MembersBean> getMembers() {
        return Members;
    }

    public void setMembers(List<MembersBean> members) {
        Members = members;
    }

    /**
     * Four independent string fields, none required; any that are not set stay null.
     */
    public static class ShareInfoBean {
        private String IconUrl;
        private String Subject;
        private String ShareUrl;
        private String Summary;

        public String getSubject() {
            return Subject;
        }

        public void setSubject(String subject) {
            Subject = subject;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String iconUrl) {
            IconUrl = iconUrl;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String shareUrl) {
            ShareUrl = shareUrl;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String summary) {
            Summary = summary;
        }
    }

    /**
     * One member entry; the int fields start at 0 and IsSelf at false, so an entry whose fields
     * were never set reads the same as one set to zero and false.
     */
    public static class MembersBean {
        private int AbsPoints;
        private String Avatar;
        private int Num;
        private int Ratio;
        private String FamilyMemberId;
        private String Name;
        private int Points;
        private boolean IsSelf;

        public int getNum() {
            return Num;
        }

        public void setNum(int num) {
            Num = num;
        }

        public int getRatio() {
            return Ratio;
        }

        public void setRatio(int ratio) {
            Ratio = ratio;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public int getAbsPoints() {
            return AbsPoints;
        }

        public void setAbsPoints(int absPoints) {
            AbsPoints = absPoints;
        }

        public String getFamilyMemberId() {
            return FamilyMemberId;
        }

        public void setFamilyMemberId(String familyMemberId) {
            FamilyMemberId = familyMemberId;
        }

        /**
         * The boolean getter puts the is- prefix in front of the field name IsSelf, giving
         * isIsSelf, and callers must use that exact name.
         */
        public boolean isIsSelf() {
            return IsSelf;
        }

        public void setIsSelf(boolean isSelf) {
            IsSelf = isSelf;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getPoints() {
            return Points;
        }

        public void setPoints(int points) {
            Points = points;
        }
    }
}
