/*
 * Holds a list of time-type entries, each with an id, a colour string, a sequence number and a
 * title, as plain fields behind getter and setter pairs.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class TimeBankListTimeTypeEntity {


    private List<ListTimeTypeBean> ListTimeType;

    public List<ListTimeTypeBean> getListTimeType() {
        return ListTimeType;
    }

    public void setListTimeType(List<ListTimeTypeBean> ListTimeType) {
        this.ListTimeType = ListTimeType;
    }

    public static class ListTimeTypeBean {
        /**
         * TimeTypeId : 时光银行项目主键
         * Color : 颜色配置 例如 #ffffff
         * TyperNo : 序号
         * Title : 名称
         */

        private String TimeTypeId;
        /**
         * Kept as a string, such as the hex form in the sample, and never parsed or checked here,
         * so a malformed value only fails where it is turned into a colour.
         */
        private String Color;
        /**
         * Defaults to 0, and nothing here sorts the list by this number.
         */
        private int TyperNo;
        private String Title;

        public String getTimeTypeId() {
            return TimeTypeId;
        }

        public void setTimeTypeId(String TimeTypeId) {
            this.TimeTypeId = TimeTypeId;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public int getTyperNo() {
            return TyperNo;
        }

        public void setTyperNo(int TyperNo) {
            this.TyperNo = TyperNo;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
