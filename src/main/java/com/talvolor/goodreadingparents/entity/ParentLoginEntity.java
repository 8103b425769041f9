/*
 * Holds the result of a parent login: a token, profile strings, two flags and the student linked
 * to the account, with no logic beyond getters and setters.
 */
package com.talvolor.goodreadingparents.entity;

public class ParentLoginEntity {

    private String Token;
    private String Avatar;
    private String Name;
    private String MemberId;
    /**
     * Both flags default to false. Their getters are isIsAppendInfo and isIsWalkin, keeping the
     * field's Is after the is prefix.
     */
    private boolean IsAppendInfo;
    private boolean IsWalkin;
    /**
     * DeviceToken is a separate string from Token, and this class neither relates nor validates
     * either.
     */
    private String DeviceToken;
    /**
     * StudentId and StudentName are also carried by ParentVerifySmsCodeEntity with the same types,
     * together with MemberId and IsWalkin.
     */
    private String StudentId;
    private String StudentName;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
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

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public boolean isIsAppendInfo() {
        return IsAppendInfo;
    }

    public void setIsAppendInfo(boolean IsAppendInfo) {
        this.IsAppendInfo = IsAppendInfo;
    }

    public boolean isIsWalkin() {
        return IsWalkin;
    }

    public void setIsWalkin(boolean IsWalkin) {
        this.IsWalkin = IsWalkin;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String DeviceToken) {
        this.DeviceToken = DeviceToken;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }
}
