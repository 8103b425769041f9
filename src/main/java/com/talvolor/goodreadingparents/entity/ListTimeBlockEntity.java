/*
 * Holds one day's schedule: date and time strings, two flags and a list of ListTimeBlockBean
 * blocks, each with its own type id, start, end, colour and title. All times and dates are Strings
 * stored as given, so nothing here parses or orders them or checks that a start comes before its
 * end. The list is null until set, and the setter keeps the caller's list itself.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class ListTimeBlockEntity {
    /**
     * TimeBankId, StartTimeDesc and EndTimeDesc are declared above the key comment and are not
     * among the keys it lists; each has a plain setter and getter.
     */
    private String TimeBankId;
    public void setTimeBankId(String timeBankId){
        TimeBankId=timeBankId;
    }
    public String getTimeBankId(){
        return TimeBankId;
    }
   private  String StartTimeDesc;

    public void setStartTimeDesc(String startTimeDesc){
        StartTimeDesc=startTimeDesc;
    }
    public String getStartTimeDesc(){
        return StartTimeDesc;
    }
    private String EndTimeDesc;

    public void setEndTimeDesc(String endTimeDesc){
        EndTimeDesc=endTimeDesc;
    }
    public String getEndTimeDesc(){
        return EndTimeDesc;
    }
    /**
     * StartTime : 开始时间
     * EndTime : 结束时间
     * SpecDate : 时间库
     * IsSchoolDay : 是否是学校时间
     * IsConfirm : 是否已确定
     * ListTimeBlock : [{"TimeTypeId":"类型Id","StartTime":"开始时间","EndTime":"结束时间","Color":"颜色","Title":"标题"}]
     */

    private String StartTime;
    private String EndTime;
    private String SpecDate;
    private boolean IsSchoolDay;
    private boolean IsConfirm;
    /**
     * Each block carries its own StartTime and EndTime, separate from the day-level StartTime and
     * EndTime above; setting one never touches the other.
     */
    private List<ListTimeBlockBean> ListTimeBlock;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getSpecDate() {
        return SpecDate;
    }

    public void setSpecDate(String SpecDate) {
        this.SpecDate = SpecDate;
    }

    public boolean isIsSchoolDay() {
        return IsSchoolDay;
    }

    public void setIsSchoolDay(boolean IsSchoolDay) {
        this.IsSchoolDay = IsSchoolDay;
    }

    public boolean isIsConfirm() {
        return IsConfirm;
    }

    public void setIsConfirm(boolean IsConfirm) {
        this.IsConfirm = IsConfirm;
    }

    public List<ListTimeBlockBean> getListTimeBlock() {
        return ListTimeBlock;
    }

    public void setListTimeBlock(List<ListTimeBlockBean> ListTimeBlock) {
        this.ListTimeBlock = ListTimeBlock;
    }

    public static class ListTimeBlockBean {
        private String TimeTypeId;
        private String StartTime;
        private String EndTime;
        private String Color;
        private String Title;
        /**
         * isDraw is the only lower-case field and is absent from the listed keys; it starts false
         * and changes only through setDraw.
         */
        private boolean isDraw;

        /**
         * Because the field is already named isDraw, the getter and the field share one name, and
         * the setter drops the prefix as setDraw.
         */
        public boolean isDraw() {
            return isDraw;
        }

        public void setDraw(boolean draw) {
            isDraw = draw;
        }

        public String getTimeTypeId() {
            return TimeTypeId;
        }

        public void setTimeTypeId(String TimeTypeId) {
            this.TimeTypeId = TimeTypeId;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
