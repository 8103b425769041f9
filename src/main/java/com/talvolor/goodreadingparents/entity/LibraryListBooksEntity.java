/*
 * Holds a list of library books. Each book has an id, title, cover link, classic and recommended
 * flags, and an int read status. The flags default to false and the status to 0 until set.
 * IsClassic and IsRecommend are independent, so a book can carry both.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class LibraryListBooksEntity {
    private List<BooksBean> Books;

    public List<BooksBean> getBooks() {
        return Books;
    }

    public void setBooks(List<BooksBean> Books) {
        this.Books = Books;
    }

    public static class BooksBean {
        private String BookId;
        private String Title;
        private String IconUrl;
        private boolean IsClassic;
        private boolean IsRecommend;
        /**
         * An int code stored as given; its values are not interpreted here.
         */
        private int ReadStatus;

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        /**
         * Named isIsClassic because the field begins with Is, so the derived bean property is
         * isClassic; isIsRecommend follows the same pattern.
         */
        public boolean isIsClassic() {
            return IsClassic;
        }

        public void setIsClassic(boolean IsClassic) {
            this.IsClassic = IsClassic;
        }

        public boolean isIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(boolean IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public int getReadStatus() {
            return ReadStatus;
        }

        public void setReadStatus(int ReadStatus) {
            this.ReadStatus = ReadStatus;
        }
    }
}
