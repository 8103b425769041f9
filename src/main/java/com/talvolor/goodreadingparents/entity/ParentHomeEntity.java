/*
 * Holds the data behind a parent's home screen as one mutable object: scalar counts and flags, a
 * single student and parent, share info, and several lists whose items are the nested static bean
 * classes. Nothing here computes or validates. Every getter returns exactly what the matching
 * setter last stored, and unset fields keep Java defaults (false, 0 or null). The nested beans are
 * static, so they can be built and passed around without an outer instance, and TasksBean is
 * reused by ParentListTaskEntity for its task list. Lists are kept by reference, so callers share
 * them with this object.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

/**
 * Field names start with a capital letter while accessor names follow getter and setter form.
 * Anything that maps by field name sees names like StudentsNum, and anything that maps by accessor
 * sees studentsNum.
 */
public class ParentHomeEntity {

    /**
     * Defaults to false until set. It is read through isBindWeChat and written through
     * setBindWeChat, whose names drop the Is prefix the field carries.
     */
    private boolean IsBindWeChat;
    /**
     * The count fields below are plain ints set from outside, and none is derived from the lists
     * in this class. StudentsNum need not match any list size, and TaskNum need not equal the size
     * of Tasks.
     */
    private int StudentsNum;
    private int HomeworkNotifyNum;
    private int ReadingConfirmNotifyNum;
    /**
     * NotifyNum is stored on its own and is not summed from HomeworkNotifyNum and
     * ReadingConfirmNotifyNum by this class; any relation between the three comes from whoever
     * sets them.
     */
    private int NotifyNum;
    /**
     * A single student, unlike the student list in ParentListStudentEntity; it is null until set.
     */
    private StudentBean Student;
    private ParentBean Parent;
    private int TaskNum;
    /**
     * Typed with the ShareInfoBean nested in AdvertisementHomeAdvertisementEntity, so this class
     * depends on that one and the share data has the same shape in both places.
     */
    private AdvertisementHomeAdvertisementEntity.ShareInfoBean ShareInfo;
    private List<BannersBean> Banners;
    /**
     * Items are the top-level MenuEntity type rather than a nested bean of this class.
     */
    private List<MenuEntity> Menus;
    /**
     * Elements are this class's TasksBean, the same type ParentListTaskEntity puts in its list, so
     * a task taken from the home data can go into a task list unchanged.
     */
    private List<TasksBean> Tasks;
    private List<TeacherActionsBean> TeacherActions;
    /**
     * Each element carries its own minutes and date strings. This class neither orders the list
     * nor limits how many entries it holds.
     */
    private List<WeekReadingDataBean> WeekReadingData;
    private List<ReadingRecordsBean> ReadingRecords;
    private List<RecommendBooksBean> RecommendBooks;
    private List<ReadingActivitiesBean> ReadingActivities;

    public boolean isBindWeChat() {
        return IsBindWeChat;
    }

    public void setBindWeChat(boolean bindWeChat) {
        IsBindWeChat = bindWeChat;
    }

    public int getStudentsNum() {
        return StudentsNum;
    }

    public void setStudentsNum(int studentsNum) {
        StudentsNum = studentsNum;
    }

    public int getHomeworkNotifyNum() {
        return HomeworkNotifyNum;
    }

    public void setHomeworkNotifyNum(int homeworkNotifyNum) {
        HomeworkNotifyNum = homeworkNotifyNum;
    }

    public int getReadingConfirmNotifyNum() {
        return ReadingConfirmNotifyNum;
    }

    public void setReadingConfirmNotifyNum(int readingConfirmNotifyNum) {
        ReadingConfirmNotifyNum = readingConfirmNotifyNum;
    }

    public int getNotifyNum() {
        return NotifyNum;
    }

    public void setNotifyNum(int notifyNum) {
        NotifyNum = notifyNum;
    }

    public StudentBean getStudent() {
        return Student;
    }

    public void setStudent(StudentBean student) {
        Student = student;
    }

    public ParentBean getParent() {
        return Parent;
    }

    public void setParent(ParentBean parent) {
        Parent = parent;
    }

    public int getTaskNum() {
        return TaskNum;
    }

    public void setTaskNum(int taskNum) {
        TaskNum = taskNum;
    }

    /**
     * Returns the stored list itself, not a copy, and null when nothing was set. The same holds
     * for every list getter in this class.
     */
    public List<BannersBean> getBanners() {
        return Banners;
    }

    /**
     * Keeps the passed reference, so later changes the caller makes to that list show up here, and
     * changes made through this object show up for the caller.
     */
    public void setBanners(List<BannersBean> banners) {
        Banners = banners;
    }

    public List<MenuEntity> getMenus() {
        return Menus;
    }

    public void setMenus(List<MenuEntity> menus) {
        Menus = menus;
    }

    public List<TasksBean> getTasks() {
        return Tasks;
    }

    public void setTasks(List<TasksBean> tasks) {
        Tasks = tasks;
    }

    public List<TeacherActionsBean> getTeacherActions() {
        return TeacherActions;
    }

    public void setTeacherActions(List<TeacherActionsBean> teacherActions) {
        TeacherActions = teacherActions;
    }

    public List<WeekReadingDataBean> getWeekReadingData() {
        return WeekReadingData;
    }

    public void setWeekReadingData(List<WeekReadingDataBean> weekReadingData) {
        WeekReadingData = weekReadingData;
    }

    public List<ReadingRecordsBean> getReadingRecords() {
        return ReadingRecords;
    }

    public void setReadingRecords(List<ReadingRecordsBean> readingRecords) {
        ReadingRecords = readingRecords;
    }

    public List<RecommendBooksBean> getRecommendBooks() {
        return RecommendBooks;
    }

    public void setRecommendBooks(List<RecommendBooksBean> recommendBooks) {
        RecommendBooks = recommendBooks;
    }

    public List<ReadingActivitiesBean> getReadingActivities() {
        return ReadingActivities;
    }

    public void setReadingActivities(List<ReadingActivitiesBean> readingActivities) {
        ReadingActivities = readingActivities;
    }

    /**
     * Returns null until setShareInfo is called.
     */
    public AdvertisementHomeAdvertisementEntity.ShareInfoBean getShareInfo() {
        return ShareInfo;
    }

    public void setShareInfo(AdvertisementHomeAdvertisementEntity.ShareInfoBean shareInfo) {
        ShareInfo = shareInfo;
    }

    /**
     * One student's profile and reading figures. The ints default to 0, so an unset ClassRankNo or
     * CountryPosition reads as 0 rather than as missing.
     */
    public static class StudentBean {

        /**
         * Ids are kept as strings here and in the other beans; nothing in this class parses them.
         */
        private String StudentId;
        private String Name;
        private String Avatar;
        private String School;
        private String GradeClass;
        private int ReadBooksNum;
        /**
         * AverageDayMinutes is a stored whole number, not computed here from ReadBooksNum or from
         * the week's minutes, so a fractional average cannot be held in it.
         */
        private int AverageDayMinutes;
        private int ClassRankNo;
        private String DisplayComment;
        private int CountryPosition;

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String studentId) {
            StudentId = studentId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getSchool() {
            return School;
        }

        public void setSchool(String school) {
            School = school;
        }

        public String getGradeClass() {
            return GradeClass;
        }

        public void setGradeClass(String gradeClass) {
            GradeClass = gradeClass;
        }

        public int getReadBooksNum() {
            return ReadBooksNum;
        }

        public void setReadBooksNum(int readBooksNum) {
            ReadBooksNum = readBooksNum;
        }

        public int getAverageDayMinutes() {
            return AverageDayMinutes;
        }

        public void setAverageDayMinutes(int averageDayMinutes) {
            AverageDayMinutes = averageDayMinutes;
        }

        public int getClassRankNo() {
            return ClassRankNo;
        }

        public void setClassRankNo(int classRankNo) {
            ClassRankNo = classRankNo;
        }

        public String getDisplayComment() {
            return DisplayComment;
        }

        public void setDisplayComment(String displayComment) {
            DisplayComment = displayComment;
        }

        public int getCountryPosition() {
            return CountryPosition;
        }

        public void setCountryPosition(int countryPosition) {
            CountryPosition = countryPosition;
        }
    }

    /**
     * Three strings for the parent, each null until set and none checked.
     */
    public static class ParentBean {

        private String Name;
        private String Avatar;
        private String Appellation;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getAppellation() {
            return Appellation;
        }

        public void setAppellation(String appellation) {
            Appellation = appellation;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }

    /**
     * Url and ImageUrl are two separate strings. Nothing here checks that either is well formed or
     * ties one to the other.
     */
    public static class BannersBean {
        /**
         * ImageUrl :
         * Url :
         */

        private String Url;
        private String ImageUrl;

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }
    }

    /**
     * Shared task shape: a numeric Type with a title, a ratio, a check-in time string and two ids.
     * Which of ReadingRecordId and HomeworkId is filled is not enforced here; both may be null or
     * both set.
     */
    public static class TasksBean {

        /**
         * Type is a bare int with no constants in this class, so its meaning is left to the code
         * that reads it; an unset task carries 0.
         */
        private int Type;
        private String Title;
        /**
         * Stored as an int and not range-checked, so any value, including negative ones or ones
         * over 100, is kept as given.
         */
        private int OtherParentsRatio;
        /**
         * The check-in time is kept as a string and never parsed here, so its format is whatever
         * the setter received.
         */
        private String CheckinTime;
        private String ReadingRecordId;
        private String HomeworkId;

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public int getOtherParentsRatio() {
            return OtherParentsRatio;
        }

        public void setOtherParentsRatio(int otherParentsRatio) {
            OtherParentsRatio = otherParentsRatio;
        }

        public String getCheckinTime() {
            return CheckinTime;
        }

        public void setCheckinTime(String checkinTime) {
            CheckinTime = checkinTime;
        }

        public String getReadingRecordId() {
            return ReadingRecordId;
        }

        public void setReadingRecordId(String readingRecordId) {
            ReadingRecordId = readingRecordId;
        }

        public String getHomeworkId() {
            return HomeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            HomeworkId = homeworkId;
        }
    }

    /**
     * Teacher activity entry. CheckinTime is kept as a string and is neither parsed nor ordered by
     * this class.
     */
    public static class TeacherActionsBean {

        private String Title;
        private String CheckinTime;
        private String Content;
        /**
         * MoonNum defaults to 0 and is not validated.
         */
        private int MoonNum;

        public int getMoonNum() {
            return MoonNum;
        }

        public void setMoonNum(int moonNum) {
            MoonNum = moonNum;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getCheckinTime() {
            return CheckinTime;
        }

        public void setCheckinTime(String checkinTime) {
            CheckinTime = checkinTime;
        }
    }

    /**
     * One entry of weekly reading: Minutes plus two date strings, DisplayDate and SpecDate, held
     * separately; neither is derived from the other here.
     */
    public static class WeekReadingDataBean {
        private int Minutes;
        private String DisplayDate;
        private String SpecDate;

        public int getMinutes() {
            return Minutes;
        }

        public void setMinutes(int minutes) {
            Minutes = minutes;
        }

        public String getDisplayDate() {
            return DisplayDate;
        }

        public void setDisplayDate(String displayDate) {
            DisplayDate = displayDate;
        }

        public String getSpecDate() {
            return SpecDate;
        }

        public void setSpecDate(String specDate) {
            SpecDate = specDate;
        }
    }

    /**
     * One reading record. Progress, ReadPages, Pages and TotalPages are each stored as given, and
     * this class does not compute Progress from the page counts. For example, ReadPages 30 of
     * TotalPages 120 leaves Progress at whatever was set, not 25.
     */
    public static class ReadingRecordsBean {

        private String ReadingRecordId;
        private String BookId;
        private String MyBookId;
        private String IconUrl;
        private String Title;
        private int TotalPages;
        private int ReadPages;
        private int Pages;
        private int Progress;
        private int Minutes;
        /**
         * Both flags default to false. Their getters are named isIsHaveReadingNote and
         * isIsConfirm, keeping the field's Is after the is prefix.
         */
        private boolean IsHaveReadingNote;
        private boolean IsConfirm;
        /**
         * Times is an int defaulting to 0 and is independent of the size of ConfirmAvatars.
         */
        private int Times;
        /**
         * Avatar strings are kept by reference and are null until set. The list size is not tied
         * to Times or IsConfirm.
         */
        private List<String> ConfirmAvatars;

        public String getReadingRecordId() {
            return ReadingRecordId;
        }

        public void setReadingRecordId(String readingRecordId) {
            ReadingRecordId = readingRecordId;
        }

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String bookId) {
            BookId = bookId;
        }

        public String getMyBookId() {
            return MyBookId;
        }

        public void setMyBookId(String myBookId) {
            MyBookId = myBookId;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String iconUrl) {
            IconUrl = iconUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int totalPages) {
            TotalPages = totalPages;
        }

        public int getReadPages() {
            return ReadPages;
        }

        public void setReadPages(int readPages) {
            ReadPages = readPages;
        }

        public int getPages() {
            return Pages;
        }

        public void setPages(int pages) {
            Pages = pages;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int progress) {
            Progress = progress;
        }

        public int getMinutes() {
            return Minutes;
        }

        public void setMinutes(int minutes) {
            Minutes = minutes;
        }

        public boolean isIsHaveReadingNote() {
            return IsHaveReadingNote;
        }

        public void setIsHaveReadingNote(boolean isHaveReadingNote) {
            IsHaveReadingNote = isHaveReadingNote;
        }

        public boolean isIsConfirm() {
            return IsConfirm;
        }

        public void setIsConfirm(boolean isConfirm) {
            IsConfirm = isConfirm;
        }

        public int getTimes() {
            return Times;
        }

        public void setTimes(int times) {
            Times = times;
        }

        public List<String> getConfirmAvatars() {
            return ConfirmAvatars;
        }

        public void setConfirmAvatars(List<String> confirmAvatars) {
            ConfirmAvatars = confirmAvatars;
        }
    }

    /**
     * Recommended book with progress and time figures. Like ReadingRecordsBean, it holds BookId
     * and MyBookId as two separate strings, and its ints default to 0.
     */
    public static class RecommendBooksBean {

        private String BookId;
        private String MyBookId;
        private int Progress;
        private int TimeNum;
        /**
         * TotalMinutes is stored, not added up from TimeNum or from any reading record.
         */
        private int TotalMinutes;
        private String IconUrl;
        private String Title;

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String iconUrl) {
            IconUrl = iconUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String bookId) {
            BookId = bookId;
        }

        public String getMyBookId() {
            return MyBookId;
        }

        public void setMyBookId(String myBookId) {
            MyBookId = myBookId;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int progress) {
            Progress = progress;
        }

        public int getTimeNum() {
            return TimeNum;
        }

        public void setTimeNum(int timeNum) {
            TimeNum = timeNum;
        }

        public int getTotalMinutes() {
            return TotalMinutes;
        }

        public void setTotalMinutes(int totalMinutes) {
            TotalMinutes = totalMinutes;
        }

    }

    /**
     * One entry in the reading activity list, keyed by MemberId. TotalMinutes is a stored total
     * and CheckinTime an unparsed string.
     */
    public static class ReadingActivitiesBean {

        private String MemberId;
        private String Avatar;
        private String Name;
        private int TotalMinutes;
        private String ReadingMessage;
        private String CheckinTime;

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String memberId) {
            MemberId = memberId;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getTotalMinutes() {
            return TotalMinutes;
        }

        public void setTotalMinutes(int totalMinutes) {
            TotalMinutes = totalMinutes;
        }

        public String getReadingMessage() {
            return ReadingMessage;
        }

        public void setReadingMessage(String readingMessage) {
            ReadingMessage = readingMessage;
        }

        public String getCheckinTime() {
            return CheckinTime;
        }

        public void setCheckinTime(String checkinTime) {
            CheckinTime = checkinTime;
        }
    }

}
