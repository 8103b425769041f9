/*
 * Models a student's homework page: an unfinished count, one entry for today's homework and a
 * history list. Each entry holds per-subject groups of ordered items. No method computes
 * UnFinishNum or CompletionRate from the items' IsFinished flags, so those values are whatever was
 * stored. History entries reuse TodayHomeworkBean.HomeworksBean for their subject groups, so today
 * and history items share one item type.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class StudentHomeWorkPageEntity {

    /**
     * UnFinishNum is not derived from any list: with 3 unfinished items in TodayHomework it still
     * reads 0 unless setUnFinishNum was called.
     */
    private int UnFinishNum;
    /**
     * TodayHomework is null when not set, independent of whether HistoryHomework is null, empty or
     * filled.
     */
    private TodayHomeworkBean TodayHomework;
    private List<HistoryHomeworkBean> HistoryHomework;

    public int getUnFinishNum() {
        return UnFinishNum;
    }

    public void setUnFinishNum(int UnFinishNum) {
        this.UnFinishNum = UnFinishNum;
    }

    public TodayHomeworkBean getTodayHomework() {
        return TodayHomework;
    }

    public void setTodayHomework(TodayHomeworkBean TodayHomework) {
        this.TodayHomework = TodayHomework;
    }

    public List<HistoryHomeworkBean> getHistoryHomework() {
        return HistoryHomework;
    }

    public void setHistoryHomework(List<HistoryHomeworkBean> HistoryHomework) {
        this.HistoryHomework = HistoryHomework;
    }

    /**
     * Type and CompletionRate are raw ints and Checkintime is a raw string; nothing here parses
     * the time or bounds the rate.
     */
    public static class TodayHomeworkBean {

        private int Type;
        private String Checkintime;
        private String HomeworkId;
        private int CompletionRate;
        private List<HomeworksBean> Homeworks;

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getCheckintime() {
            return Checkintime;
        }

        public void setCheckintime(String Checkintime) {
            this.Checkintime = Checkintime;
        }

        public String getHomeworkId() {
            return HomeworkId;
        }

        public void setHomeworkId(String HomeworkId) {
            this.HomeworkId = HomeworkId;
        }

        public int getCompletionRate() {
            return CompletionRate;
        }

        public void setCompletionRate(int CompletionRate) {
            this.CompletionRate = CompletionRate;
        }

        public List<HomeworksBean> getHomeworks() {
            return Homeworks;
        }

        public void setHomeworks(List<HomeworksBean> Homeworks) {
            this.Homeworks = Homeworks;
        }

        /**
         * Subject group used by both today and history entries, the latter through
         * HistoryHomeworkBean.Homeworks.
         */
        public static class HomeworksBean {

            private String Subject;
            private List<ItemsBean> Items;

            public String getSubject() {
                return Subject;
            }

            public void setSubject(String Subject) {
                this.Subject = Subject;
            }

            public List<ItemsBean> getItems() {
                return Items;
            }

            public void setItems(List<ItemsBean> Items) {
                this.Items = Items;
            }

            public static class ItemsBean {

                private String HomeworkItemId;
                private boolean IsFinished;
                private String Content;
                /**
                 * OrderNo is only stored; the Items list keeps the order it was given in, so any
                 * sorting by OrderNo is left to whoever reads the list.
                 */
                private int OrderNo;

                public String getHomeworkItemId() {
                    return HomeworkItemId;
                }

                public void setHomeworkItemId(String HomeworkItemId) {
                    this.HomeworkItemId = HomeworkItemId;
                }

                public boolean isIsFinished() {
                    return IsFinished;
                }

                public void setIsFinished(boolean IsFinished) {
                    this.IsFinished = IsFinished;
                }

                public String getContent() {
                    return Content;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }

                public int getOrderNo() {
                    return OrderNo;
                }

                public void setOrderNo(int OrderNo) {
                    this.OrderNo = OrderNo;
                }
            }
        }
    }

    /**
     * Has the same fields as TodayHomeworkBean but is a separate class, so a today entry cannot be
     * added to HistoryHomework without copying its fields.
     */
    public static class HistoryHomeworkBean {

        private int Type;
        private String Checkintime;
        private String HomeworkId;
        private int CompletionRate;
        /**
         * Typed as TodayHomeworkBean.HomeworksBean, so instances of HomeworksBeanX below cannot be
         * put in this list.
         */
        private List<TodayHomeworkBean.HomeworksBean> Homeworks;

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getCheckintime() {
            return Checkintime;
        }

        public void setCheckintime(String Checkintime) {
            this.Checkintime = Checkintime;
        }

        public String getHomeworkId() {
            return HomeworkId;
        }

        public void setHomeworkId(String HomeworkId) {
            this.HomeworkId = HomeworkId;
        }

        public int getCompletionRate() {
            return CompletionRate;
        }

        public void setCompletionRate(int CompletionRate) {
            this.CompletionRate = CompletionRate;
        }

        public List<TodayHomeworkBean.HomeworksBean> getHomeworks() {
            return Homeworks;
        }

        public void setHomeworks(List<TodayHomeworkBean.HomeworksBean> Homeworks) {
            this.Homeworks = Homeworks;
        }

        /**
         * HomeworksBeanX and ItemsBeanX have the same field names and accessors as HomeworksBean
         * and ItemsBean, but as distinct types they cannot be assigned to them.
         */
        public static class HomeworksBeanX {

            private String Subject;
            private List<ItemsBeanX> Items;

            public String getSubject() {
                return Subject;
            }

            public void setSubject(String Subject) {
                this.Subject = Subject;
            }

            public List<ItemsBeanX> getItems() {
                return Items;
            }

            public void setItems(List<ItemsBeanX> Items) {
                this.Items = Items;
            }

            public static class ItemsBeanX {

                private String HomeworkItemId;
                private boolean IsFinished;
                private String Content;
                private int OrderNo;

                public String getHomeworkItemId() {
                    return HomeworkItemId;
                }

                public void setHomeworkItemId(String HomeworkItemId) {
                    this.HomeworkItemId = HomeworkItemId;
                }

                public boolean isIsFinished() {
                    return IsFinished;
                }

                public void setIsFinished(boolean IsFinished) {
                    this.IsFinished = IsFinished;
                }

                public String getContent() {
                    return Content;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }

                public int getOrderNo() {
                    return OrderNo;
                }

                public void setOrderNo(int OrderNo) {
                    this.OrderNo = OrderNo;
                }
            }
        }
    }
}
