/*
 * Holds a liked flag and a like count behind plain accessors; they default to false and zero.
 */
package com.talvolor.goodreadingparents.entity;

public class ReadingLikeReadingNote {

    private boolean IsLike;
    private int LikeNum;

    public boolean isIsLike() {
        return IsLike;
    }

    public void setIsLike(boolean isLike) {
        IsLike = isLike;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public void setLikeNum(int likeNum) {
        LikeNum = likeNum;
    }
}
