/*
 * Holds the member list that FamilyBillAddMembersAdapter binds, in which each member has a name,
 * points, a member id string and an IsSelf flag. The getter returns the stored list itself.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class FamilyLedgerMembersEntity {

    private List<MembersBean> Members;

    public List<MembersBean> getMembers() {
        return Members;
    }

    public void setMembers(List<MembersBean> Members) {
        this.Members = Members;
    }

    /**
     * Same fields as FamilyLedgerIndexEntity.MembersBean but a separate type, so the two lists
     * cannot be swapped between adapters.
     */
    public static class MembersBean {

        /**
         * The only field FamilyBillAddMembersAdapter shows.
         */
        private String Name;
        private int Points;
        private String FamilyMemberId;
        private boolean IsSelf;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getPoints() {
            return Points;
        }

        public void setPoints(int Points) {
            this.Points = Points;
        }

        public String getFamilyMemberId() {
            return FamilyMemberId;
        }

        public void setFamilyMemberId(String FamilyMemberId) {
            this.FamilyMemberId = FamilyMemberId;
        }

        public boolean isIsSelf() {
            return IsSelf;
        }

        public void setIsSelf(boolean IsSelf) {
            this.IsSelf = IsSelf;
        }
    }
}
