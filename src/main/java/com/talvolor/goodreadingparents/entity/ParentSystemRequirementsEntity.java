/*
 * Carries two independent boolean settings, each false until set, with plain getters and setters
 * and no logic.
 */
package com.talvolor.goodreadingparents.entity;

public class ParentSystemRequirementsEntity {

    /**
     * IsConfrimReadingRecord : true
     * IsStudentSunPick : true
     */

    private boolean IsConfrimReadingRecord;
    /**
     * The getters put is in front of the field's own Is prefix, giving isIsConfrimReadingRecord
     * and isIsStudentSunPick.
     */
    private boolean IsStudentSunPick;

    public boolean isIsConfrimReadingRecord() {
        return IsConfrimReadingRecord;
    }

    public void setIsConfrimReadingRecord(boolean IsConfrimReadingRecord) {
        this.IsConfrimReadingRecord = IsConfrimReadingRecord;
    }

    public boolean isIsStudentSunPick() {
        return IsStudentSunPick;
    }

    public void setIsStudentSunPick(boolean IsStudentSunPick) {
        this.IsStudentSunPick = IsStudentSunPick;
    }
}
