/*
 * Holds a ranked list of books together with TotalCount. Each book carries its rank, id, title,
 * cover link, a reading-note flag, a count of students who read it, a read ratio and a read
 * status.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class LibraryListRankEntity {
    /**
     * Stored apart from Books and never derived from Books.size(), so a TotalCount of 50 can sit
     * beside a list of 20 books.
     */
    private int TotalCount;
    private List<BooksBean> Books;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<BooksBean> getBooks() {
        return Books;
    }

    public void setBooks(List<BooksBean> Books) {
        this.Books = Books;
    }

    public static class BooksBean {
        /**
         * Rank is a stored number, and nothing here sorts Books by it, so list position and Rank
         * can differ.
         */
        private int Rank;
        private String BookId;
        private String Title;
        private String IconUrl;
        private boolean IsHaveReadingNote;
        private int ReadStudentsNum;
        /**
         * ReadRatio and ReadStudentsNum are set independently, and nothing recomputes one from the
         * other.
         */
        private int ReadRatio;
        private int ReadStatus;

        public int getRank() {
            return Rank;
        }

        public void setRank(int Rank) {
            this.Rank = Rank;
        }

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
         * Named isIsHaveReadingNote because the field begins with Is, so the derived bean property
         * is isHaveReadingNote.
         */
        public boolean isIsHaveReadingNote() {
            return IsHaveReadingNote;
        }

        public void setIsHaveReadingNote(boolean IsHaveReadingNote) {
            this.IsHaveReadingNote = IsHaveReadingNote;
        }

        public int getReadStudentsNum() {
            return ReadStudentsNum;
        }

        public void setReadStudentsNum(int ReadStudentsNum) {
            this.ReadStudentsNum = ReadStudentsNum;
        }

        public int getReadRatio() {
            return ReadRatio;
        }

        public void setReadRatio(int ReadRatio) {
            this.ReadRatio = ReadRatio;
        }

        public int getReadStatus() {
            return ReadStatus;
        }

        public void setReadStatus(int ReadStatus) {
            this.ReadStatus = ReadStatus;
        }
    }
}
