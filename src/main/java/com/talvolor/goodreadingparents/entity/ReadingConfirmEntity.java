/*
 * Holds two values returned together: an int SunNum, which is 0 when never set, and a
 * DisplayMessage String, which is null when never set.
 */
package com.talvolor.goodreadingparents.entity;

public class ReadingConfirmEntity {


    /**
     * SunNum : 50
     * DisplayMessage :
     */

    private int SunNum;
    private String DisplayMessage;

    public int getSunNum() {
        return SunNum;
    }

    public void setSunNum(int SunNum) {
        this.SunNum = SunNum;
    }

    public String getDisplayMessage() {
        return DisplayMessage;
    }

    public void setDisplayMessage(String DisplayMessage) {
        this.DisplayMessage = DisplayMessage;
    }

}
