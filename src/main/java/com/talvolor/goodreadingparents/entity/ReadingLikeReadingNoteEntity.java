/*
 * Carries a like flag and a like count as a pair. Nothing here keeps LikeNum in step with IsLike
 * or stops it going below 0.
 */
package com.talvolor.goodreadingparents.entity;

public class ReadingLikeReadingNoteEntity {

    /**
     * IsLike : true
     * LikeNum : 0
     */

    private boolean IsLike;
    private int LikeNum;


    public boolean isIsLike() {
        return IsLike;
    }

    public void setIsLike(boolean IsLike) {
        this.IsLike = IsLike;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public void setLikeNum(int LikeNum) {
        this.LikeNum = LikeNum;
    }
}
