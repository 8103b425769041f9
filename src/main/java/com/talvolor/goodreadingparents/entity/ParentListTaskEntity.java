/*
 * Holds a list of tasks whose elements are ParentHomeEntity.TasksBean, so each item also has
 * HomeworkId. The TasksBean declared here is a separate type with the same fields minus
 * HomeworkId, and it cannot be placed in that list.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class ParentListTaskEntity {

    private List<ParentHomeEntity.TasksBean> Tasks;

    public List<ParentHomeEntity.TasksBean> getTasks() {
        return Tasks;
    }

    /**
     * Keeps the caller's list reference rather than copying it, and accepts null.
     */
    public void setTasks(List<ParentHomeEntity.TasksBean> Tasks) {
        this.Tasks = Tasks;
    }

    /**
     * Ints default to 0 and strings to null. No field is checked, so an empty ReadingRecordId and
     * a null one are both kept as given.
     */
    public static class TasksBean {
        /**
         * Type : 1
         * Title : 任务标题
         * OtherParentsRatio : 90
         * CheckinTime : 2017-09-28
         * ReadingRecordId :
         */

        private int Type;
        private String Title;
        private int OtherParentsRatio;
        private String CheckinTime;
        private String ReadingRecordId;

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getOtherParentsRatio() {
            return OtherParentsRatio;
        }

        public void setOtherParentsRatio(int OtherParentsRatio) {
            this.OtherParentsRatio = OtherParentsRatio;
        }

        public String getCheckinTime() {
            return CheckinTime;
        }

        public void setCheckinTime(String CheckinTime) {
            this.CheckinTime = CheckinTime;
        }

        public String getReadingRecordId() {
            return ReadingRecordId;
        }

        public void setReadingRecordId(String ReadingRecordId) {
            this.ReadingRecordId = ReadingRecordId;
        }
    }
}
