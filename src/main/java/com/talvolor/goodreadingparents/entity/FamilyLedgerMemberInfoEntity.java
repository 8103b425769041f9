/*
 * Holds ledger data in two parallel parts. One is a member list in which each member has points
 * per named day; the other is a day list in which each day has its date string and ledger entries.
 * Field for field it matches FamilyLedgerFamilyInfoEntity, but every nested type here is a
 * separate class. Its LedgersBean therefore cannot go into
 * FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean or FamilyAccountMessageAdapter without
 * copying fields. List getters return the stored list, not a copy.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class FamilyLedgerMemberInfoEntity {

    private List<MembersBean> Members;
    /**
     * The two lists are independent; ledger entries name their member only by the Name string,
     * while members also carry MemberId.
     */
    private List<LedgerDaysBean> LedgerDays;

    public List<MembersBean> getMembers() {
        return Members;
    }

    public void setMembers(List<MembersBean> Members) {
        this.Members = Members;
    }

    public List<LedgerDaysBean> getLedgerDays() {
        return LedgerDays;
    }

    public void setLedgerDays(List<LedgerDaysBean> LedgerDays) {
        this.LedgerDays = LedgerDays;
    }

    public static class MembersBean {

        private String Name;
        private String MemberId;
        /**
         * Each element pairs a DayName label with an int Points value; the list is null until set.
         */
        private List<DaysPointsBean> DaysPoints;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }

        public List<DaysPointsBean> getDaysPoints() {
            return DaysPoints;
        }

        public void setDaysPoints(List<DaysPointsBean> DaysPoints) {
            this.DaysPoints = DaysPoints;
        }

        /**
         * Same fields as the DaysPointsBean in FamilyLedgerFamilyInfoEntity, yet a different type,
         * so a list of one cannot be assigned to the other.
         */
        public static class DaysPointsBean {

            private String DayName;
            private int Points;

            public String getDayName() {
                return DayName;
            }

            public void setDayName(String DayName) {
                this.DayName = DayName;
            }

            public int getPoints() {
                return Points;
            }

            public void setPoints(int Points) {
                this.Points = Points;
            }
        }
    }

    public static class LedgerDaysBean {

        /**
         * Stored as given; nothing here parses or checks the date format.
         */
        private String SpecDate;
        private List<LedgersBean> Ledgers;

        public String getSpecDate() {
            return SpecDate;
        }

        public void setSpecDate(String SpecDate) {
            this.SpecDate = SpecDate;
        }

        public List<LedgersBean> getLedgers() {
            return Ledgers;
        }

        public void setLedgers(List<LedgersBean> Ledgers) {
            this.Ledgers = Ledgers;
        }

        public static class LedgersBean {

            private int Type;
            private String Subject;
            private String Name;
            /**
             * An int, so it reads 0 until set, and a zero value looks the same as a missing one.
             */
            private int Points;
            private int Id;
            /**
             * Both flags read false until set.
             */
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
}
