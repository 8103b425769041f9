/*
 * Holds a star count and a message to display, stored and returned as given; the sample value -5
 * shows that StarNum may be negative.
 */
package com.talvolor.goodreadingparents.entity;

public class TimeBankComfirmEntity {


    /**
     * StarNum : -5
     * DisplayMessage : 这个是说明
     */

    private int StarNum;
    private String DisplayMessage;

    public int getStarNum() {
        return StarNum;
    }

    public void setStarNum(int StarNum) {
        this.StarNum = StarNum;
    }

    public String getDisplayMessage() {
        return DisplayMessage;
    }

    public void setDisplayMessage(String DisplayMessage) {
        this.DisplayMessage = DisplayMessage;
    }
}
