/*
 * Carries a homework id and a reading record id as two independent Strings with plain accessors;
 * each stays null until its setter is called.
 */
package com.talvolor.goodreadingparents.entity;

/**
 * HomeworkId : 作业Id
 * ReadingRecordId : 作业记录Id
 */

public class MessageCenterHomeworkEntity {

    private String HomeworkId;
    private String ReadingRecordId;

    public String getHomeworkId() {
        return HomeworkId;
    }

    public void setHomeworkId(String HomeworkId) {
        this.HomeworkId = HomeworkId;
    }

    public String getReadingRecordId() {
        return ReadingRecordId;
    }

    public void setReadingRecordId(String ReadingRecordId) {
        this.ReadingRecordId = ReadingRecordId;
    }

}
