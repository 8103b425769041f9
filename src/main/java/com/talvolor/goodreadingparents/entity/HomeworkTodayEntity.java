/*
 * Holds today's homework state. This covers an id, check-in time, completion rate, a type code,
 * several message and content strings, a flag for whether publishing is allowed, and the homework
 * items grouped by subject. Each HomeworksBean pairs one subject with its ItemsBean list.
 * SectionItemsBean wraps either one item or a header row for the sectioned adapter entity from
 * BaseRecyclerViewAdapterHelper. The outer class, HomeworksBean and ItemsBean all implement
 * Serializable, so the whole tree can go through Java serialization.
 */
package com.talvolor.goodreadingparents.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field therefore changes that id, and instances serialized earlier can no longer be
 * read.
 */
public class HomeworkTodayEntity implements Serializable {
    private String HomeworkId;
    private String Checkintime;
    /**
     * CompletionRate is an int stored as given, and nothing here checks its range.
     */
    private int CompletionRate;
    private int Type;
    private String Message;
    private String DemoContent;
    private String LastContent;
    /**
     * Defaults to false until set, since it is a primitive boolean.
     */
    private boolean AllowPublishHomework;
    private String DisplayMessage;
    /**
     * Java serialization of this list works only if the list object passed to setHomeworks is
     * itself serializable, such as an ArrayList; otherwise writing throws
     * NotSerializableException.
     */
    private List<HomeworksBean> Homeworks;

    public String getDisplayMessage() {
        return DisplayMessage;
    }

    public void setDisplayMessage(String DisplayMessage) {
        this.DisplayMessage = DisplayMessage;
    }

    public boolean isAllowPublishHomework() {
        return AllowPublishHomework;
    }

    public void setAllowPublishHomework(boolean AllowPublishHomework) {
        this.AllowPublishHomework = AllowPublishHomework;
    }

    public String getHomeworkId() {
        return HomeworkId;
    }

    public void setHomeworkId(String HomeworkId) {
        this.HomeworkId = HomeworkId;
    }

    public String getCheckintime() {
        return Checkintime;
    }

    public void setCheckintime(String Checkintime) {
        this.Checkintime = Checkintime;
    }

    public int getCompletionRate() {
        return CompletionRate;
    }

    public void setCompletionRate(int CompletionRate) {
        this.CompletionRate = CompletionRate;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getDemoContent() {
        return DemoContent;
    }

    public void setDemoContent(String DemoContent) {
        this.DemoContent = DemoContent;
    }

    public String getLastContent() {
        return LastContent;
    }

    public void setLastContent(String LastContent) {
        this.LastContent = LastContent;
    }

    public List<HomeworksBean> getHomeworks() {
        return Homeworks;
    }

    public void setHomeworks(List<HomeworksBean> Homeworks) {
        this.Homeworks = Homeworks;
    }

    public static class HomeworksBean implements Serializable {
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

        public static class ItemsBean implements Serializable {
            private String HomeworkItemId;
            private String Content;
            /**
             * OrderNo is stored as given, and nothing here sorts Items by it, so list position and
             * OrderNo can differ.
             */
            private int OrderNo;
            private boolean IsFinished;
            /**
             * ParentContent is kept apart from Content, and setting one leaves the other
             * unchanged.
             */
            private String ParentContent;

            public String getHomeworkItemId() {
                return HomeworkItemId;
            }

            public void setHomeworkItemId(String homeworkItemId) {
                HomeworkItemId = homeworkItemId;
            }

            public boolean isIsFinished() {
                return IsFinished;
            }

            public void setIsFinished(boolean isFinished) {
                IsFinished = isFinished;
            }

            public String getParentContent() {
                return ParentContent;
            }

            public void setParentContent(String parentContent) {
                ParentContent = parentContent;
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

        /**
         * Static and nested in HomeworksBean, so it can be created without a HomeworksBean
         * instance. isMore is the only state it adds to SectionEntity.
         */
        public static class SectionItemsBean extends SectionEntity<ItemsBean> implements Serializable {
            private boolean isMore;

            /**
             * Builds an item row by handing the item to SectionEntity; isMore keeps its default of
             * false.
             */
            public SectionItemsBean(ItemsBean t) {
                super(t);
            }

            /**
             * Builds a header row by passing isHeader and the header text to SectionEntity and
             * recording isMore. For example, (true, "Math", true) gives a header row labelled Math
             * with isMore set.
             */
            public SectionItemsBean(boolean isHeader, String header, boolean isMore) {
                super(isHeader, header);
                this.isMore = isMore;
            }

            public boolean isMore() {
                return isMore;
            }

            public void setMore(boolean more) {
                isMore = more;
            }
        }
    }
}
