/*
 * Holds a list of diary modes, each with a mode string, an int number and a go-detail flag, as a
 * plain bean with no logic.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class DiaryLoadDiaryModeEntity {

    /**
     * Null until set; the getter hands back the stored list itself, so changes made through it
     * reach this object.
     */
    private List<DiaryModesBean> DiaryModes;

    public List<DiaryModesBean> getDiaryModes() {
        return DiaryModes;
    }

    public void setDiaryModes(List<DiaryModesBean> DiaryModes) {
        this.DiaryModes = DiaryModes;
    }

    public static class DiaryModesBean {

        private String Mode;
        private int ModeNum;
        private boolean IsGoDetail;

        public String getMode() {
            return Mode;
        }

        public void setMode(String Mode) {
            this.Mode = Mode;
        }

        public int getModeNum() {
            return ModeNum;
        }

        public void setModeNum(int ModeNum) {
            this.ModeNum = ModeNum;
        }

        public boolean isIsGoDetail() {
            return IsGoDetail;
        }

        public void setIsGoDetail(boolean IsGoDetail) {
            this.IsGoDetail = IsGoDetail;
        }
    }
}
