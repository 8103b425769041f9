/*
 * Holds three book counts, for family, class and classmates, and a list of catalogs. Each catalog
 * carries a tag id, a name and its own book count.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class LibraryListTagsEntity {
    /**
     * The three counts are stored apart from Catalogs, so they need not match the catalog BooksNum
     * values. For example, catalogs of 3 and 4 books can sit beside a ClassBookNum of 10.
     */
    private int FamilyBookNum;
    private int ClassBookNum;
    private int ClassmateBookNum;
    private List<CatalogsBean> Catalogs;

    public int getFamilyBookNum() {
        return FamilyBookNum;
    }

    public void setFamilyBookNum(int FamilyBookNum) {
        this.FamilyBookNum = FamilyBookNum;
    }

    public int getClassBookNum() {
        return ClassBookNum;
    }

    public void setClassBookNum(int ClassBookNum) {
        this.ClassBookNum = ClassBookNum;
    }

    public int getClassmateBookNum() {
        return ClassmateBookNum;
    }

    public void setClassmateBookNum(int ClassmateBookNum) {
        this.ClassmateBookNum = ClassmateBookNum;
    }

    public List<CatalogsBean> getCatalogs() {
        return Catalogs;
    }

    public void setCatalogs(List<CatalogsBean> Catalogs) {
        this.Catalogs = Catalogs;
    }

    public static class CatalogsBean {
        /**
         * A plain int that reads 0 until set, kept per catalog and not summed anywhere in this
         * class.
         */
        private int BooksNum;
        private String Name;
        private String TagId;

        public String getTagId() {
            return TagId;
        }

        public void setTagId(String TagId) {
            this.TagId = TagId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getBooksNum() {
            return BooksNum;
        }

        public void setBooksNum(int BooksNum) {
            this.BooksNum = BooksNum;
        }
    }
}
