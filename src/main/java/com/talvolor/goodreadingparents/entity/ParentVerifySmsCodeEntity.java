/*
 * Holds a member id, one student's id and name, and the IsWalkin flag, with no logic. These four
 * fields also appear, with the same types, in ParentLoginEntity.
 */
package com.talvolor.goodreadingparents.entity;

public class ParentVerifySmsCodeEntity {

    private String StudentId;
    private boolean IsWalkin;
    private String MemberId;
    private String StudentName;

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public boolean isIsWalkin() {
        return IsWalkin;
    }

    /**
     * The setter is setIsWalkin and the getter isIsWalkin, matching ParentLoginEntity's accessor
     * names for the same flag, which defaults to false.
     */
    public void setIsWalkin(boolean walkin) {
        IsWalkin = walkin;
    }
}
