/*
 * Holds one ledger entry as a Serializable bean with no logic. It has a date string, type,
 * subject, member name, points, id, two flags, and extra comment and id strings.
 */
package com.talvolor.goodreadingparents.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance travel in an Intent extra or a Bundle. With no
 * serialVersionUID declared, the JVM derives one from the class shape, so adding or removing a
 * field makes earlier serialized instances unreadable.
 */
public class FamilyLedgerLedgerEntity implements Serializable {

    private String SpecDate;
    private int Type;
    private String Subject;
    private String Name;
    private int Points;
    /**
     * Id, Points and Type are ints that read 0 until set, so a real 0 cannot be told apart from an
     * unset value.
     */
    private int Id;
    private boolean IsSelf;
    private boolean CanModify;
    private String Comment;
    private String WhoId;
    private String MemberId;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getWhoId() {
        return WhoId;
    }

    public void setWhoId(String whoId) {
        WhoId = whoId;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getSpecDate() {
        return SpecDate;
    }

    public void setSpecDate(String SpecDate) {
        this.SpecDate = SpecDate;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getPoints() {
        return Points;
    }

    public void setPoints(int Points) {
        this.Points = Points;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public boolean isIsSelf() {
        return IsSelf;
    }

    public void setIsSelf(boolean IsSelf) {
        this.IsSelf = IsSelf;
    }

    public boolean isCanModify() {
        return CanModify;
    }

    public void setCanModify(boolean CanModify) {
        this.CanModify = CanModify;
    }
}
