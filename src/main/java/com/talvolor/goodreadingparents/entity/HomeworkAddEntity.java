/*
 * Holds a single star count as an int, which reads 0 until set.
 */
package com.talvolor.goodreadingparents.entity;

public class HomeworkAddEntity {
    private int StarNum;

    public int getStarNum() {
        return StarNum;
    }

    public void setStarNum(int StarNum) {
        this.StarNum = StarNum;
    }
}
