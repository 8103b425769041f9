/*
 * Holds a list of homework summaries. Each entry has a title, publisher and id, plus int Status
 * and FinishRatio values that are stored as given.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class HomeworkListEntity {

    private List<HomeworksBean> Homeworks;

    public List<HomeworksBean> getHomeworks() {
        return Homeworks;
    }

    public void setHomeworks(List<HomeworksBean> Homeworks) {
        this.Homeworks = Homeworks;
    }

    public static class HomeworksBean {
        private String Title;
        /**
         * An int code whose values are not interpreted anywhere in this class.
         */
        private int Status;
        private String Publisher;
        /**
         * Stored as an int with no range check, so any fractional ratio has to be turned into a
         * whole number before it is set.
         */
        private int FinishRatio;
        private String HomeworkId;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getPublisher() {
            return Publisher;
        }

        public void setPublisher(String Publisher) {
            this.Publisher = Publisher;
        }

        public int getFinishRatio() {
            return FinishRatio;
        }

        public void setFinishRatio(int FinishRatio) {
            this.FinishRatio = FinishRatio;
        }

        public String getHomeworkId() {
            return HomeworkId;
        }

        public void setHomeworkId(String HomeworkId) {
            this.HomeworkId = HomeworkId;
        }
    }
}
