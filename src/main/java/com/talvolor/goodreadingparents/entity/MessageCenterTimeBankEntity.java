/*
 * Carries a single SpecDate String, stored as given and null until set.
 */
package com.talvolor.goodreadingparents.entity;

public class MessageCenterTimeBankEntity {

    private String SpecDate;

    public String getSpecDate() {
        return SpecDate;
    }

    public void setSpecDate(String SpecDate) {
        this.SpecDate = SpecDate;
    }
}
