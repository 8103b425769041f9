/*
 * Holds a scanned-book result in two parts: one BookInformationBean and a list of TagsBean
 * entries. The BookInformationBean carries the book's id, cover link, title, author, publisher and
 * a student count. The class declares no constructor, so an instance starts empty and is filled
 * through setters. Nothing is validated, so references stay null and numbers stay 0 until they are
 * set. Both inner classes are static, so they can be created without an outer instance.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class BookScanBookEntity {
    /**
     * The capitalised field name is the name Java reflection reports, while the bean property
     * derived from getBookInformation starts lowercase, as bookInformation.
     */
    private BookInformationBean BookInformation;
    private List<TagsBean> Tags;

    public BookInformationBean getBookInformation() {
        return BookInformation;
    }

    public void setBookInformation(BookInformationBean BookInformation) {
        // The parameter has the same name as the field, so only the this. qualifier makes this
        // store into the field; without it the parameter would be assigned to itself and the field
        // would stay unchanged.
        this.BookInformation = BookInformation;
    }

    public List<TagsBean> getTags() {
        return Tags;
    }

    public void setTags(List<TagsBean> Tags) {
        this.Tags = Tags;
    }

    public static class BookInformationBean {
        private String BookId;
        private String IconUrl;
        private String Title;
        private String Author;
        private String Publisher;
        /**
         * A plain int, so it reads 0 both when never set and when set to zero.
         */
        private int HaveStudentNum;

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getPublisher() {
            return Publisher;
        }

        public void setPublisher(String Publisher) {
            this.Publisher = Publisher;
        }

        public int getHaveStudentNum() {
            return HaveStudentNum;
        }

        public void setHaveStudentNum(int HaveStudentNum) {
            this.HaveStudentNum = HaveStudentNum;
        }
    }

    public static class TagsBean {
        private String BookTagId;
        private String TagName;
        /**
         * IsSelected and isChecked are separate flags, and setting one never changes the other.
         */
        private boolean IsSelected;
        private boolean isChecked;

        public String getBookTagId() {
            return BookTagId;
        }

        public void setBookTagId(String BookTagId) {
            this.BookTagId = BookTagId;
        }

        public String getTagName() {
            return TagName;
        }

        public void setTagName(String TagName) {
            this.TagName = TagName;
        }

        /**
         * Named isIsSelected because the boolean field begins with Is, so the JavaBeans property
         * derived from this getter is isSelected.
         */
        public boolean isIsSelected() {
            return IsSelected;
        }

        public void setIsSelected(boolean IsSelected) {
            this.IsSelected = IsSelected;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
