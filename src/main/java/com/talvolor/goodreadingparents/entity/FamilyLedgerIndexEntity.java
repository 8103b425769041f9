/*
 * Holds one ledger overview: a date string, a member list with points, the ledger entries, and a
 * list of integers named MonthDays. FamilyMembersAdapter binds the members and FamilyBillAdapter
 * binds the ledger entries. The nested beans match beans in other ledger entities in shape but are
 * distinct types. List getters return the stored list itself, and all fields stay null, zero or
 * false until set.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class FamilyLedgerIndexEntity {

    private String SpecDate;
    private List<MembersBean> Members;
    private List<LedgersBean> Ledgers;
    /**
     * Boxed Integers, so an element can be null, and unboxing a null element into an int throws a
     * NullPointerException.
     */
    private List<Integer> MonthDays;

    public String getSpecDate() {
        return SpecDate;
    }

    public void setSpecDate(String SpecDate) {
        this.SpecDate = SpecDate;
    }

    public List<MembersBean> getMembers() {
        return Members;
    }

    public void setMembers(List<MembersBean> Members) {
        this.Members = Members;
    }

    public List<LedgersBean> getLedgers() {
        return Ledgers;
    }

    public void setLedgers(List<LedgersBean> Ledgers) {
        this.Ledgers = Ledgers;
    }

    public List<Integer> getMonthDays() {
        return MonthDays;
    }

    public void setMonthDays(List<Integer> MonthDays) {
        this.MonthDays = MonthDays;
    }

    public static class MembersBean {

        private String Name;
        /**
         * FamilyMembersAdapter shows this through String.valueOf.
         */
        private int Points;
        private String FamilyMemberId;
        /**
         * When true, FamilyMembersAdapter shows 自己 in place of Name.
         */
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

    public static class LedgersBean {

        /**
         * FamilyBillAdapter draws a category icon for values 1 to 7, for example 5 gives the
         * time-table icon; any other value leaves the icon view as it was.
         */
        private int Type;
        private String Subject;
        private String Name;
        private int Points;
        private int Id;
        private boolean IsSelf;
        private boolean CanModify;

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getSubject() {
            return Subject;
        }

        public void setSubject(String Subject) {
            this.Subject = Subject;
        }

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

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public boolean isIsSelf() {
            return IsSelf;
        }

        public void setIsSelf(boolean IsSelf) {
            this.IsSelf = IsSelf;
        }

        public boolean isCanModify() {
            return CanModify;
        }

        public void setCanModify(boolean CanModify) {
            this.CanModify = CanModify;
        }
    }
}
