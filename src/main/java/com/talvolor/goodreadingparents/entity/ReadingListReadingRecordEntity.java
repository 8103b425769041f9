/*
 * Models reading check-ins grouped by day. The outer object holds a NextDay string and a list of
 * days, and each day holds its date, a day label and a list of activities.
 * SectionReadingRecordBean wraps either one activity or a header title in the SectionEntity type
 * of BaseRecyclerViewAdapterHelper, so days can be laid out as header rows followed by their
 * activity rows in a sectioned list. Dates and times stay as Strings, and no code here parses or
 * orders them.
 */
package com.talvolor.goodreadingparents.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class ReadingListReadingRecordEntity {


    /**
     * NextDay : 2018-1-1
     * Readings : [{"SpecDate":"2018-1-1","DayName":"今天","Activities":[{"MemberId":"","Avatar":"","Name":"","TotalMinutes":1,"ReadingMessage":"#语文#- 中国古代寓言","CheckinTime":"12:00"}]}]
     */

    private String NextDay;
    /**
     * Days in the order they were received. This class does not sort them by SpecDate.
     */
    private List<ReadingsBean> Readings;


    public String getNextDay() {
        return NextDay;
    }

    public void setNextDay(String NextDay) {
        this.NextDay = NextDay;
    }

    public List<ReadingsBean> getReadings() {
        return Readings;
    }

    public void setReadings(List<ReadingsBean> Readings) {
        this.Readings = Readings;
    }

    /**
     * One day's group of check-ins, with its date string, its label and its activities.
     */
    public static class ReadingsBean {
        /**
         * SpecDate : 2018-1-1
         * DayName : 今天
         * Activities : [{"MemberId":"","Avatar":"","Name":"","TotalMinutes":1,"ReadingMessage":"#语文#- 中国古代寓言","CheckinTime":"12:00"}]
         */

        private String SpecDate;
        private String DayName;
        /**
         * Null when a day came with no Activities. Guard it before counting or flattening a day
         * into rows.
         */
        private List<ActivitiesBean> Activities;

        public String getSpecDate() {
            return SpecDate;
        }

        public void setSpecDate(String SpecDate) {
            this.SpecDate = SpecDate;
        }

        public String getDayName() {
            return DayName;
        }

        public void setDayName(String DayName) {
            this.DayName = DayName;
        }

        public List<ActivitiesBean> getActivities() {
            return Activities;
        }

        public void setActivities(List<ActivitiesBean> Activities) {
            this.Activities = Activities;
        }

        /**
         * Row type for a sectioned adapter. A header row carries only a title string, and an item
         * row carries one ActivitiesBean.
         */
        public static class SectionReadingRecordBean extends SectionEntity<ActivitiesBean> {


            /**
             * Builds an item row. In SectionEntity this marks the row as not a header and keeps
             * the activity as its payload.
             */
            public SectionReadingRecordBean(ActivitiesBean activitiesBean) {
                super(activitiesBean);
            }

            /**
             * With isHeader true, builds a header row labelled with header. The activity payload
             * is left empty, so a header row must not be read as an activity.
             */
            public SectionReadingRecordBean(boolean isHeader, String header) {
                super(isHeader, header);
            }

        }


        public static class ActivitiesBean {
            /**
             * MemberId :
             * Avatar :
             * Name :
             * TotalMinutes : 1
             * ReadingMessage : #语文#- 中国古代寓言
             * CheckinTime : 12:00
             */

            private String MemberId;
            private String Avatar;
            private String Name;
            /**
             * Whole minutes for this check-in. Summing a day's entries gives that day's total, for
             * example 1 + 25 = 26 minutes.
             */
            private int TotalMinutes;
            private String ReadingMessage;
            /**
             * Kept as hour:minute text. Compared as Strings, 9:05 sorts after 12:00, so parse it
             * before ordering times.
             */
            private String CheckinTime;

            public String getMemberId() {
                return MemberId;
            }

            public void setMemberId(String MemberId) {
                this.MemberId = MemberId;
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

            public int getTotalMinutes() {
                return TotalMinutes;
            }

            public void setTotalMinutes(int TotalMinutes) {
                this.TotalMinutes = TotalMinutes;
            }

            public String getReadingMessage() {
                return ReadingMessage;
            }

            public void setReadingMessage(String ReadingMessage) {
                this.ReadingMessage = ReadingMessage;
            }

            public String getCheckinTime() {
                return CheckinTime;
            }

            public void setCheckinTime(String CheckinTime) {
                this.CheckinTime = CheckinTime;
            }
        }
    }
}
