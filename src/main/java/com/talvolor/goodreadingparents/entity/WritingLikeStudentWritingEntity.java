/*
 * Holds a like flag and a like count, stored and returned as given, so the count is not adjusted
 * when the flag changes.
 */
package com.talvolor.goodreadingparents.entity;

public class WritingLikeStudentWritingEntity {


    /**
     * IsLike : /bool 是否点赞
     * LikeNum : 10 /int 点赞数量.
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
