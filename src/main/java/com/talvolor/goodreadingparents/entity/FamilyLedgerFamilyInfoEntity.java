/*
 * Holds family ledger data in two parallel parts. One is a member list in which each member has
 * points per named day; the other is a day list in which each day has its date string and that
 * day's ledger entries. The nested LedgersBean is the item type that
 * FamilyLedgerFamilyMoreDaysEntity wraps in sections and that FamilyAccountMessageAdapter binds.
 * Every accessor is a plain get or set, and list getters return the stored list, not a copy.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class FamilyLedgerFamilyInfoEntity {

    /**
     * Members and LedgerDays are independent lists; a ledger entry refers to its member only by
     * the Name string it carries, while members also have MemberId.
     */
    private List<MembersBean> Members;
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
         * Kept as a raw string; nothing here parses or checks its format.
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

        /**
         * This is the only LedgersBean the section adapter accepts; the same-shaped beans in other
         * entities are separate types and cannot be passed to it.
         */
        public static class LedgersBean {

            /**
             * FamilyAccountMessageAdapter maps values 1 to 7 to category icons and draws no new
             * icon for any other value.
             */
            private int Type;
            private String Subject;
            private String Name;
            /**
             * Bound as text through String.valueOf; as an int it is 0 until set.
             */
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
}
