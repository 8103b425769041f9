// Part of the server stand-in (parentapi.ParentApiServer): the in-memory state, loaded from
// seed.json on the class path, plus the lookups and derived figures (reading progress, ranks,
// week charts, tasks) that several controllers share. Field names are the JSON keys.
package parentapi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

final class State {

    // ------------------------------------------------------------------ seed model

    static class Clazz { String ClassId, SchoolName, Name, GroupId, Avatar; int Grade; List<String> TeacherIds = new ArrayList<>(), BookIds = new ArrayList<>(); }
    static class Teacher { String MemberId, Name, Mobile, Avatar; }
    static class Member {
        String MemberId, Mobile, Name = "", Avatar = "", Appellation = "", CurrentStudentId, DeviceToken = "", WeChatCode;
        String Province, City, SchoolName, Grade;
        int AppellationType, Gender;
        boolean Registered, IsWalkin, BindWeChat;
        List<String> Children = new ArrayList<>();
    }
    static class Student {
        String StudentId, Name, Avatar, ClassId, ActiveCode, DisplayComment = "";
        int Gender, SunNum, MoonNum, StarNum, DiaryNum, CountryPosition, UnpickedSuns;
    }
    static class Option { String QuestionOptionId, Content; boolean IsTrue; }
    static class Question { String QuestionId, Title, SchoolName, TeacherName; List<Option> QuestionOptions = new ArrayList<>(); }
    static class Book {
        String BookId, Isbn, Title, Author, Translator = "", Publisher, IconUrl;
        int TotalPages, WordNum, Rank, Grade, BookType, RecommendType, RecommendSource;
        boolean IsClassic;
        List<String> TagIds = new ArrayList<>();
        List<Question> Questions = new ArrayList<>();
    }
    static class Tag { String TagId, Name, OwnerStudentId; }
    static class Shelf { String MyBookId, StudentId, BookId; List<String> TagIds = new ArrayList<>(); }
    static class Section { int StartPage, EndPage; }
    static class Img { String PhotoId, Url; int Width, Height; }
    static class TeacherNote { String TeacherName, Content; }
    static class Answer { String QuestionId, QuestionOptionId; int OrderNo; }
    static class Record {
        String ReadingRecordId, StudentId, BookId, Time, NoteContent = "", FamilyPhotoUrl, FamilyPhotoContent;
        int Day, Minutes, CompanyMinutes, MoonNum;
        boolean IsConfirm;
        List<Section> PageSections = new ArrayList<>();
        List<Img> Photos = new ArrayList<>();
        List<TeacherNote> TeacherComments = new ArrayList<>(), TeacherRecommends = new ArrayList<>();
        List<String> ConfirmedBy = new ArrayList<>(), LikedBy = new ArrayList<>();
        List<Answer> Answers = new ArrayList<>();
        transient LocalDateTime at;
    }
    static class HwItem { String HomeworkItemId, Content, ParentContent = ""; int OrderNo; boolean IsFinished; }
    static class HwSubject { String Subject; List<HwItem> Items = new ArrayList<>(); }
    static class Homework {
        String HomeworkId, StudentId, Time, Publisher, Message = "", Content = "";
        int Day, Type;
        List<HwSubject> Homeworks = new ArrayList<>();
        transient LocalDateTime at;
    }
    static class WritingTask { String WritingTaskId, ClassId, Time, Requirement; int Day; List<Img> TaskPhotos = new ArrayList<>(); transient LocalDateTime at; }
    static class Comment { String MemberId, Content, Time; int Day; transient LocalDateTime at; }
    static class Writing {
        String StudentWritingId, WritingTaskId, StudentId, Time, Title, Content;
        int Day, MoonNum;
        List<Img> Photos = new ArrayList<>();
        List<String> LikedBy = new ArrayList<>();
        List<Comment> Comments = new ArrayList<>();
        transient LocalDateTime at;
    }
    static class TimeType { String TimeTypeId, Color, Title; int TyperNo; }
    static class Block { String TimeTypeId, StartTime, EndTime; }
    static class TimeDay {
        String TimeBankId, StudentId, Template, StartTime, EndTime, StartTimeDesc, EndTimeDesc;
        int Day;
        boolean IsSchoolDay, IsConfirm;
        List<Block> Blocks;
        transient LocalDate date;
    }
    static class Photo {
        String FamilyReadingPhotoId, StudentId, UploaderId, Time, Content = "", PhotoUrl;
        int Day, Width, Height;
        List<String> LikedBy = new ArrayList<>();
        List<Comment> Comments = new ArrayList<>();
        transient LocalDateTime at;
    }
    static class Message {
        String NotifyId, StudentId, MemberId, Time, Title, Content = "", PhotoUrl = "", Url = "", EntityId = "";
        String ReadingRecordId, HomeworkId, BookId;
        Integer SpecDay;
        int Type, Day;
        List<String> ReadBy = new ArrayList<>();
        transient LocalDateTime at;
    }
    static class Share { String Subject, IconUrl, ShareUrl, Summary; }
    static class Advert { String AdvertisementId, Title, PhotoUrl, LinkUrl; int Width, Height; Share ShareInfo; }
    static class News { String NewsId, Title, Summary, PhotoUrl, LinkUrl; int Hits, Day; }
    static class TeacherAction { String StudentId, Time, Title, Content; int Day, MoonNum; transient LocalDateTime at; }
    static class Ledger { int Id, Type, Points, Day; String StudentId, WhoId, CreatorId, Subject, Comment = ""; transient LocalDate date; }
    static class Page { String Title, Body; }
    static class Banner { String Url, ImageUrl; }
    static class Menu { String Title, IconUrl, LinkUrl, SpecialIconUrl; int FunctionNo; }

    List<Clazz> Classes = new ArrayList<>();
    List<Teacher> Teachers = new ArrayList<>();
    List<Member> Members = new ArrayList<>();
    List<Student> Students = new ArrayList<>();
    List<Tag> Tags = new ArrayList<>();
    List<Book> Books = new ArrayList<>();
    List<Shelf> Shelves = new ArrayList<>();
    List<Record> Records = new ArrayList<>();
    List<Homework> Homeworks = new ArrayList<>();
    String HomeworkDemoContent = "";
    List<WritingTask> WritingTasks = new ArrayList<>();
    List<Writing> Writings = new ArrayList<>();
    List<TimeType> TimeTypes = new ArrayList<>();
    Map<String, List<Block>> TimeTemplates = new HashMap<>();
    List<TimeDay> TimeDays = new ArrayList<>();
    List<Photo> Photos = new ArrayList<>();
    List<Message> Messages = new ArrayList<>();
    List<Advert> Adverts = new ArrayList<>();
    String NewsMoreLinkUrl = "";
    List<News> News = new ArrayList<>();
    List<Banner> Banners = new ArrayList<>();
    List<Menu> Menus = new ArrayList<>();
    Share ShareInfo;
    List<TeacherAction> TeacherActions = new ArrayList<>();
    List<Ledger> Ledgers = new ArrayList<>();
    Map<String, Page> Pages = new HashMap<>();

    // ------------------------------------------------------------------ runtime state

    transient String host;
    transient LocalDate seedDay;
    transient Map<String, String> tokens = new HashMap<>();           // token -> MemberId
    transient Map<String, String> smsCodes = new HashMap<>();         // phone -> code still valid
    transient Map<String, String> smsSent = new HashMap<>();          // phone -> last code sent
    transient Map<String, Map<String, Object>> devices = new HashMap<>(); // DeviceId -> report
    transient Map<String, Set<String>> advertsDone = new HashMap<>(); // MemberId -> AdvertisementIds
    transient Map<String, String> chatTokens = new HashMap<>();       // MemberId -> chat token
    transient int seq = 1000;
    transient SecureRandom random = new SecureRandom();

    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter MD = DateTimeFormatter.ofPattern("MM-dd");
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    static State load(String host) {
        String text;
        try (InputStream in = ParentApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("parentapi/seed.json is not on the class path");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read parentapi/seed.json", e);
        }
        State s = ParentApiServer.GSON.fromJson(text.replace("{base}", host), State.class);
        s.init(host);
        return s;
    }

    private void init(String host) {
        this.host = host;
        seedDay = LocalDate.now();
        for (Record r : Records) r.at = at(r.Day, r.Time);
        for (Homework h : Homeworks) h.at = at(h.Day, h.Time);
        for (WritingTask t : WritingTasks) t.at = at(t.Day, t.Time);
        for (Writing w : Writings) { w.at = at(w.Day, w.Time); w.Comments.forEach(c -> c.at = at(c.Day, c.Time)); }
        for (TimeDay d : TimeDays) {
            d.date = seedDay.plusDays(d.Day);
            if (d.Blocks == null) d.Blocks = TimeTemplates.getOrDefault(d.Template, new ArrayList<>());
        }
        for (Photo p : Photos) { p.at = at(p.Day, p.Time); p.Comments.forEach(c -> c.at = at(c.Day, c.Time)); }
        for (Message m : Messages) m.at = at(m.Day, m.Time);
        for (TeacherAction a : TeacherActions) a.at = at(a.Day, a.Time);
        for (Ledger l : Ledgers) l.date = seedDay.plusDays(l.Day);
    }

    private LocalDateTime at(int day, String time) {
        return seedDay.plusDays(day).atTime(time == null ? LocalTime.NOON : LocalTime.parse(time));
    }

    // ------------------------------------------------------------------ helpers

    static LocalDate today() { return LocalDate.now(); }

    static String dt(LocalDateTime t) { return t.format(DT); }

    static String d(LocalDate t) { return t.format(D); }

    static String week(LocalDate t) { return WEEK[t.getDayOfWeek().getValue() - 1]; }

    /** "今天", "昨天" or "yyyy-MM-dd 星期X". */
    static String dayName(LocalDate t) {
        long ago = today().toEpochDay() - t.toEpochDay();
        return ago == 0 ? "今天" : ago == 1 ? "昨天" : d(t) + " " + week(t);
    }

    /** Parses yyyy-MM-dd, yyyy-MM-dd'T'HH:mm:ss or yyyy-MM-dd HH:mm… (first 10 characters); null if not a date. */
    static LocalDate parseDate(String s) {
        if (s == null || s.trim().length() < 8) return null;
        String t = s.trim();
        try {
            return LocalDate.parse(t.length() >= 10 ? t.substring(0, 10) : t, D);
        } catch (RuntimeException e) {
            try {
                return LocalDate.parse(t.split("[ T]")[0], DateTimeFormatter.ofPattern("yyyy-M-d"));
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }

    static ParentApiServer.ApiException fail(String message) {
        return new ParentApiServer.ApiException(ParentApiServer.FAIL, message);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String nz(String s) { return s == null ? "" : s; }

    String newId(String prefix) { return prefix + (++seq); }

    String randomToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String page(String name) {
        String title, body;
        if (name.startsWith("note-")) {
            Record r = record(name.substring(5));
            if (r == null) return null;
            title = student(r.StudentId).Name + "的阅读笔记";
            body = "《" + book(r.BookId).Title + "》 " + dt(r.at) + "\n" + r.NoteContent;
        } else if (name.startsWith("ledger-")) {
            Student s = student(name.substring(7));
            if (s == null) return null;
            title = s.Name + "家的家庭账本";
            StringBuilder sb = new StringBuilder();
            for (String id : family(s)) {
                int sum = Ledgers.stream().filter(l -> l.StudentId.equals(s.StudentId) && l.WhoId.equals(id)
                        && !l.date.isBefore(today().minusDays(6))).mapToInt(l -> l.Points).sum();
                sb.append(name(id)).append("：").append(sum).append("朵花\n");
            }
            body = sb.toString();
        } else {
            Page p = Pages.get(name);
            if (p == null) return null;
            title = p.Title;
            body = p.Body;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(body).replace("\n", "<br>") + "</p></body></html>";
    }

    private static String esc(String s) {
        return nz(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ------------------------------------------------------------------ lookups

    Member memberByToken(String token) { String id = tokens.get(token); return id == null ? null : member(id); }

    Member member(String id) { return Members.stream().filter(x -> x.MemberId.equals(id)).findFirst().orElse(null); }

    Member memberByMobile(String mobile) { return Members.stream().filter(x -> x.Mobile.equals(mobile)).findFirst().orElse(null); }

    Teacher teacher(String id) { return Teachers.stream().filter(x -> x.MemberId.equals(id)).findFirst().orElse(null); }

    Student student(String id) { return Students.stream().filter(x -> x.StudentId.equals(id)).findFirst().orElse(null); }

    Clazz clazz(String id) { return Classes.stream().filter(x -> x.ClassId.equals(id)).findFirst().orElse(null); }

    Book book(String id) { return Books.stream().filter(x -> x.BookId.equals(id)).findFirst().orElse(null); }

    Record record(String id) { return Records.stream().filter(x -> x.ReadingRecordId.equals(id)).findFirst().orElse(null); }

    Tag tag(String id) { return Tags.stream().filter(x -> x.TagId.equals(id)).findFirst().orElse(null); }

    /** The class mates of a student, the student included. */
    List<Student> classmates(Student s) {
        return Students.stream().filter(x -> Objects.equals(x.ClassId, s.ClassId)).collect(Collectors.toList());
    }

    List<Member> parentsOf(String studentId) {
        return Members.stream().filter(x -> x.Registered && x.Children.contains(studentId)).collect(Collectors.toList());
    }

    String gradeClass(Student s) {
        Clazz c = clazz(s.ClassId);
        return c == null ? "" : c.Name;
    }

    String school(Student s) {
        Clazz c = clazz(s.ClassId);
        return c == null ? "" : c.SchoolName;
    }

    /** Name of any person id: parent, teacher or student. */
    String name(String id) {
        Member m = member(id);
        if (m != null) return m.Name;
        Teacher t = teacher(id);
        if (t != null) return t.Name;
        Student s = student(id);
        return s != null ? s.Name : "";
    }

    String avatar(String id) {
        Member m = member(id);
        if (m != null) return nz(m.Avatar);
        Teacher t = teacher(id);
        if (t != null) return nz(t.Avatar);
        Student s = student(id);
        return s != null ? nz(s.Avatar) : "";
    }

    /**
     * The child a call is about: the body's StudentId (or the caller's current child when absent),
     * which must be one of the caller's children.
     */
    Student studentOf(Req r) throws ParentApiServer.ApiException {
        String id = r.s("StudentId");
        if (id == null || id.isEmpty()) id = r.member.CurrentStudentId;
        if (id == null || id.isEmpty()) throw fail("请先关联孩子");
        if (!r.member.Children.contains(id)) throw fail("您没有关联该学生");
        Student s = student(id);
        if (s == null) throw fail("学生不存在");
        return s;
    }

    // ------------------------------------------------------------------ reading figures

    List<Record> recordsOf(String studentId) {
        return Records.stream().filter(x -> x.StudentId.equals(studentId))
                .sorted(Comparator.comparing((Record x) -> x.at).reversed()).collect(Collectors.toList());
    }

    static int pages(Record r) {
        return r.PageSections.stream().mapToInt(p -> Math.max(0, p.EndPage - p.StartPage + 1)).sum();
    }

    private List<Record> upTo(Record r) {
        return Records.stream().filter(x -> x.StudentId.equals(r.StudentId) && x.BookId.equals(r.BookId) && !x.at.isAfter(r.at))
                .collect(Collectors.toList());
    }

    /** Highest page reached in this book by this record. */
    int readPagesAt(Record r) {
        return upTo(r).stream().flatMap(x -> x.PageSections.stream()).mapToInt(p -> p.EndPage).max().orElse(0);
    }

    /** Which reading of the book this record is (1 = first). */
    int times(Record r) { return upTo(r).size(); }

    static int percent(int part, int whole) { return whole <= 0 ? 0 : Math.min(100, part * 100 / whole); }

    /** A student's progress in one book. */
    static class Progress { int readPages, timeNum, totalMinutes, progress, status; }

    Progress progress(String studentId, Book b) {
        Progress p = new Progress();
        for (Record r : Records) {
            if (!r.StudentId.equals(studentId) || !r.BookId.equals(b.BookId)) continue;
            p.timeNum++;
            p.totalMinutes += r.Minutes;
            for (Section s : r.PageSections) p.readPages = Math.max(p.readPages, s.EndPage);
        }
        p.progress = percent(p.readPages, b.TotalPages);
        p.status = p.timeNum == 0 ? 0 : p.progress >= 100 ? 2 : 1;
        return p;
    }

    Shelf shelf(String studentId, String bookId) {
        return Shelves.stream().filter(x -> x.StudentId.equals(studentId) && x.BookId.equals(bookId)).findFirst().orElse(null);
    }

    String myBookId(String studentId, String bookId) {
        Shelf s = shelf(studentId, bookId);
        return s == null ? "" : s.MyBookId;
    }

    /** Books the student has read in, newest first; status 1 = reading, 2 = finished. */
    List<Book> booksWithStatus(String studentId, int status) {
        List<Book> out = new ArrayList<>();
        for (Record r : recordsOf(studentId)) {
            Book b = book(r.BookId);
            if (b != null && !out.contains(b) && progress(studentId, b).status == status) out.add(b);
        }
        return out;
    }

    /** ParentHomeEntity.ReadingRecordsBean */
    Map<String, Object> recordBean(Record r) {
        Book b = book(r.BookId);
        int read = readPagesAt(r);
        return m("ReadingRecordId", r.ReadingRecordId, "BookId", r.BookId, "MyBookId", myBookId(r.StudentId, r.BookId),
                "IconUrl", b.IconUrl, "Title", b.Title, "TotalPages", b.TotalPages, "ReadPages", read, "Pages", pages(r),
                "Progress", percent(read, b.TotalPages), "Minutes", r.Minutes,
                "IsHaveReadingNote", !nz(r.NoteContent).isEmpty() || !r.Photos.isEmpty(), "IsConfirm", r.IsConfirm,
                "Times", times(r), "ConfirmAvatars", r.ConfirmedBy.stream().map(this::avatar).collect(Collectors.toList()));
    }

    /** ParentHomeEntity.RecommendBooksBean / ReadingSharedReadingEntity.ReadingBooksBean (same keys). */
    Map<String, Object> bookBean(String studentId, Book b) {
        Progress p = progress(studentId, b);
        return m("BookId", b.BookId, "MyBookId", myBookId(studentId, b.BookId), "Progress", p.progress, "TimeNum", p.timeNum,
                "TotalMinutes", p.totalMinutes, "IconUrl", b.IconUrl, "Title", b.Title);
    }

    int minutesOn(String studentId, LocalDate day) {
        return Records.stream().filter(x -> x.StudentId.equals(studentId) && x.at.toLocalDate().equals(day)).mapToInt(x -> x.Minutes).sum();
    }

    /** Average reading minutes per day over the last 7 days. */
    int averageDayMinutes(String studentId) {
        int sum = 0;
        for (int i = 0; i < 7; i++) sum += minutesOn(studentId, today().minusDays(i));
        return Math.round(sum / 7f);
    }

    /** Rank in the class by reading minutes over the last 7 days (1 = most). */
    int classRank(Student s) {
        int mine = averageDayMinutes(s.StudentId);
        return 1 + (int) classmates(s).stream().filter(x -> averageDayMinutes(x.StudentId) > mine).count();
    }

    /** Reading minutes of the last 7 days, oldest first (ParentHomeEntity.WeekReadingDataBean). */
    List<Map<String, Object>> weekData(String studentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            LocalDate day = today().minusDays(i);
            out.add(m("Minutes", minutesOn(studentId, day), "DisplayDate", i == 0 ? "今天" : day.format(MD), "SpecDate", d(day)));
        }
        return out;
    }

    /** ParentHomeEntity.StudentBean / ReadingSharedReadingEntity.StudentBean */
    Map<String, Object> studentBean(Student s) {
        return m("StudentId", s.StudentId, "Name", s.Name, "Avatar", nz(s.Avatar), "School", school(s), "GradeClass", gradeClass(s),
                "ReadBooksNum", booksWithStatus(s.StudentId, 2).size(), "AverageDayMinutes", averageDayMinutes(s.StudentId),
                "ClassRankNo", classRank(s), "DisplayComment", nz(s.DisplayComment), "CountryPosition", s.CountryPosition);
    }

    /** One class-dynamics entry per student and day (ReadingActivitiesBean / ActivitiesBean). */
    List<Map<String, Object>> activities(Student of, LocalDate day) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Student s : classmates(of)) {
            List<Record> rs = Records.stream().filter(x -> x.StudentId.equals(s.StudentId) && x.at.toLocalDate().equals(day))
                    .sorted(Comparator.comparing((Record x) -> x.at).reversed()).collect(Collectors.toList());
            if (rs.isEmpty()) continue;
            String titles = rs.stream().map(x -> "《" + book(x.BookId).Title + "》").distinct().collect(Collectors.joining("、"));
            int minutes = rs.stream().mapToInt(x -> x.Minutes).sum();
            out.add(m("MemberId", s.StudentId, "Avatar", nz(s.Avatar), "Name", s.Name, "TotalMinutes", minutes,
                    "ReadingMessage", "阅读了" + titles + "，共" + rs.stream().mapToInt(State::pages).sum() + "页",
                    "CheckinTime", dt(rs.get(0).at)));
        }
        out.sort(Comparator.comparing((Map<String, Object> x) -> (String) x.get("CheckinTime")).reversed());
        return out;
    }

    // ------------------------------------------------------------------ tasks and messages

    List<Homework> homeworksOf(String studentId) {
        return Homeworks.stream().filter(x -> x.StudentId.equals(studentId))
                .sorted(Comparator.comparing((Homework x) -> x.at).reversed()).collect(Collectors.toList());
    }

    /** Unconfirmed reading records (type 1) and submitted, unconfirmed homework (type 2). */
    List<Map<String, Object>> tasks(Student s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Record r : recordsOf(s.StudentId)) {
            if (r.IsConfirm) continue;
            LocalDate day = r.at.toLocalDate();
            List<Record> sameDay = Records.stream().filter(x -> x.at.toLocalDate().equals(day) && !x.StudentId.equals(s.StudentId)
                    && Objects.equals(student(x.StudentId).ClassId, s.ClassId)).collect(Collectors.toList());
            int ratio = percent((int) sameDay.stream().filter(x -> x.IsConfirm).count(), sameDay.size());
            out.add(m("Type", 1, "Title", "确认" + s.Name + "阅读《" + book(r.BookId).Title + "》的记录", "OtherParentsRatio", ratio,
                    "CheckinTime", dt(r.at), "ReadingRecordId", r.ReadingRecordId, "HomeworkId", ""));
        }
        for (Homework h : homeworksOf(s.StudentId)) {
            if (h.Type != 1) continue;
            out.add(m("Type", 2, "Title", "确认" + s.Name + h.at.format(DateTimeFormatter.ofPattern("M月d日")) + "的作业",
                    "OtherParentsRatio", 0, "CheckinTime", dt(h.at), "ReadingRecordId", "", "HomeworkId", h.HomeworkId));
        }
        out.sort(Comparator.comparing((Map<String, Object> x) -> (String) x.get("CheckinTime")).reversed());
        return out;
    }

    /** Messages a parent sees for a child: the child's own and those addressed to the parent. */
    List<Message> messages(Member mem, Student s) {
        return Messages.stream().filter(x -> s.StudentId.equals(x.StudentId) || mem.MemberId.equals(x.MemberId))
                .sorted(Comparator.comparing((Message x) -> x.at).reversed()).collect(Collectors.toList());
    }

    long unread(Member mem, Student s, int type) {
        return messages(mem, s).stream().filter(x -> !x.ReadBy.contains(mem.MemberId) && (type == 0 || x.Type == type)).count();
    }

    /** Ids of the members a child's family ledger knows: the registered parents and the child. */
    List<String> family(Student s) {
        List<String> ids = parentsOf(s.StudentId).stream().map(x -> x.MemberId).collect(Collectors.toList());
        ids.add(s.StudentId);
        return ids;
    }
}
