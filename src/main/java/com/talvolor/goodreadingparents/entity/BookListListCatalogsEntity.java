/*
 * Wraps a list of catalog entries, each holding a grade number, its display name and a flag
 * marking the current one. The list is null until set. Nothing here makes sure exactly one entry
 * has IsCurrent true, so callers picking the current grade must handle finding none or several.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class BookListListCatalogsEntity {


    private List<CatalogsBean> Catalogs;

    public List<CatalogsBean> getCatalogs() {
        return Catalogs;
    }

    public void setCatalogs(List<CatalogsBean> Catalogs) {
        this.Catalogs = Catalogs;
    }

    public static class CatalogsBean {
        /**
         * Grade : 1
         * Name : 一年级
         */
        private int Grade;
        private String Name;
        private boolean IsCurrent;

        /**
         * An int that reads 0 when unset; the sample pairs grade 1 with its name.
         */
        public int getGrade() {
            return Grade;
        }

        public void setGrade(int Grade) {
            this.Grade = Grade;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public boolean isIsCurrent() {
            return IsCurrent;
        }

        public void setIsCurrent(boolean IsCurrent) {
            this.IsCurrent = IsCurrent;
        }
    }
}
