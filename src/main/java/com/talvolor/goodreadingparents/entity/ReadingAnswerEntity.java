/*
 * Holds a book, one reading record id and a list of questions, where each question has its own
 * list of answer options. ReadingAnswerEntity owns one BookInfoBean and many QuestionsBean, and
 * each QuestionsBean owns many QuestionOptionsBean, following the nesting of the sample in the
 * field comments. Each class only holds values through getters and setters and does no checks,
 * copying or defaulting. Object fields and lists stay null until set, and primitives start at
 * false or 0.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class ReadingAnswerEntity {

    /**
     * ReadingRecordId :
     * BookInfo : {"IconUrl":"","Title":"","Author":"","Publisher":""}
     * Questions : [{"QuestionId":"","Title":"","SchoolName":"","TeacherName":"","QuestionOptions":[{"QuestionOptionId":"","Content":"","IsTrue":true}]}]
     */
    private String ReadingRecordId;
    /**
     * Field names keep the capitalised keys of the sample above. A rename here would no longer
     * match that layout.
     */
    private BookInfoBean BookInfo;
    /**
     * The getter returns this same list, not a copy, so changes made through it show up in the
     * entity. It is null until set.
     */
    private List<QuestionsBean> Questions;

    public BookInfoBean getBookInfo() {
        return BookInfo;
    }

    public void setBookInfo(BookInfoBean BookInfo) {
        this.BookInfo = BookInfo;
    }

    public String getReadingRecordId() {
        return ReadingRecordId;
    }

    public void setReadingRecordId(String readingRecordId) {
        ReadingRecordId = readingRecordId;
    }

    public List<QuestionsBean> getQuestions() {
        return Questions;
    }

    public void setQuestions(List<QuestionsBean> Questions) {
        this.Questions = Questions;
    }

    /**
     * Book details for the questions. All four values are Strings, and none is checked for null or
     * empty.
     */
    public static class BookInfoBean {
        /**
         * IconUrl :
         * Title :
         * Author :
         * Publisher :
         */
        private String IconUrl;
        private String Title;
        private String Author;
        private String Publisher;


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

    }

    /**
     * One question with its school and teacher names. Nothing here limits how many of its options
     * have IsTrue set, and a question may have none.
     */
    public static class QuestionsBean {
        /**
         * QuestionId :
         * Title :
         * SchoolName :
         * TeacherName :
         * QuestionOptions : [{"QuestionOptionId":"","Content":"","IsTrue":true}]
         */

        private String QuestionId;
        private String Title;
        private String SchoolName;
        private String TeacherName;
        /**
         * Options in the order they were set. This is null when the question had no options, so
         * check it before iterating.
         */
        private List<QuestionOptionsBean> QuestionOptions;

        public String getQuestionId() {
            return QuestionId;
        }

        public void setQuestionId(String QuestionId) {
            this.QuestionId = QuestionId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String teacherName) {
            TeacherName = teacherName;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public void setSchoolName(String schoolName) {
            SchoolName = schoolName;
        }

        public List<QuestionOptionsBean> getQuestionOptions() {
            return QuestionOptions;
        }

        public void setQuestionOptions(List<QuestionOptionsBean> QuestionOptions) {
            this.QuestionOptions = QuestionOptions;
        }

        /**
         * One answer option, pairing the received id, content and IsTrue flag with a checked flag
         * that is held only locally.
         */
        public static class QuestionOptionsBean {
            /**
             * QuestionOptionId :
             * Content :
             * IsTrue : true
             */
            private String QuestionOptionId;
            private String Content;
            /**
             * The getter is named isIsTrue, built from the whole field name, so a search for
             * isTrue will not find it.
             */
            private boolean IsTrue;

            /**
             * This flag is not among the keys in the sample above. It starts false and changes
             * only through setChecked, so it can differ from IsTrue. For example, a wrong option
             * that is ticked has isChecked true and IsTrue false.
             */
            private boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getQuestionOptionId() {
                return QuestionOptionId;
            }

            public void setQuestionOptionId(String QuestionOptionId) {
                this.QuestionOptionId = QuestionOptionId;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            /**
             * Returns the IsTrue flag unchanged. It is false both for an option marked false and
             * for one whose flag was never set, and the two cases cannot be told apart.
             */
            public boolean isIsTrue() {
                return IsTrue;
            }

            public void setIsTrue(boolean IsTrue) {
                this.IsTrue = IsTrue;
            }
        }
    }
}
