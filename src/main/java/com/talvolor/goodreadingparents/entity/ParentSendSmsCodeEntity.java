/*
 * Carries one flag, MobileRegistered, which is false until set, with no other state or logic.
 */
package com.talvolor.goodreadingparents.entity;

public class ParentSendSmsCodeEntity {

    /**
     * MobileRegistered : false
     */

    private boolean MobileRegistered;

    public boolean isMobileRegistered() {
        return MobileRegistered;
    }

    public void setMobileRegistered(boolean MobileRegistered) {
        this.MobileRegistered = MobileRegistered;
    }
}
