// Part of the server stand-in (parentapi.ParentApiServer): Student/StudentHome, Student/TeacherActivity,
// Reading/*, BookList/*, Book/* and Library/* — server-api.md §4.5, 4.6, 4.11–4.14.
package parentapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import parentapi.ParentApiServer.ApiException;
import parentapi.State.Book;
import parentapi.State.Record;
import parentapi.State.Student;

import static parentapi.State.fail;
import static parentapi.State.m;
import static parentapi.State.nz;
import static parentapi.State.percent;

final class ReadingApi {
    private static final String[] GRADES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    private final State st;

    ReadingApi(State st) { this.st = st; }

    void routes(Map<String, ParentApiServer.Handler> m) {
        m.put("Student/StudentHome", this::studentHome);
        m.put("Student/TeacherActivity", r -> m("TeacherActions", r.page(teacherActions(st, st.studentOf(r)), 10)));
        m.put("Reading/SharedReading", this::sharedReading);
        m.put("Reading/ReadingBooks", r -> m("ReadingBooks", books(r, 1, 15)));
        m.put("Reading/ReadBooks", r -> m("ReadBooks", books(r, 2, 12)));
        m.put("Reading/ReadActivity", this::readActivity);
        m.put("Reading/ListReadingRecord", this::listReadingRecord);
        m.put("Reading/RecordInfo", this::recordInfo);
        m.put("Reading/ConfirmEx", this::confirm);
        m.put("Reading/Answer", this::answer);
        m.put("Reading/SendAnswer", this::sendAnswer);
        m.put("Reading/LikeReadingNote", this::likeNote);
        m.put("BookList/ListCatalogs", this::listCatalogs);
        m.put("BookList/ListBooks", this::listRecommended);
        m.put("Book/ScanBook", this::scanBook);
        m.put("Book/AddTag", this::addTag);
        m.put("Book/UpShelve", this::upShelve);
        m.put("Book/UnShelve", this::unShelve);
        m.put("Book/BookInfo", this::bookInfo);
        m.put("Library/LoadBookInfo", this::loadBookInfo);
        m.put("Library/ListTags", this::listTags);
        m.put("Library/ListBooks", this::listLibraryBooks);
        m.put("Library/ListRank", this::listRank);
        m.put("Library/ListClassmates", this::listClassmates);
    }

    static List<Map<String, Object>> teacherActions(State st, Student s) {
        return st.TeacherActions.stream().filter(a -> a.StudentId.equals(s.StudentId))
                .sorted(Comparator.comparing((State.TeacherAction a) -> a.at).reversed())
                .map(a -> m("Title", a.Title, "CheckinTime", State.dt(a.at), "Content", a.Content, "MoonNum", a.MoonNum))
                .collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ student and reading pages

    private Object studentHome(Req r) throws ApiException {
        Student s = st.studentOf(r);
        List<Record> records = st.recordsOf(s.StudentId);
        List<Book> reading = st.booksWithStatus(s.StudentId, 1), read = st.booksWithStatus(s.StudentId, 2);
        long classics = reading.stream().filter(b -> b.IsClassic).count() + read.stream().filter(b -> b.IsClassic).count();
        int words = 0;
        for (Record x : records) {
            Book b = st.book(x.BookId);
            if (!x.at.toLocalDate().isBefore(State.today().minusDays(6)) && b.TotalPages > 0) words += State.pages(x) * b.WordNum / b.TotalPages;
        }
        Map<String, Object> student = m("Name", s.Name, "Avatar", nz(s.Avatar), "ClassRankNo", st.classRank(s),
                "ParentAvatar", nz(r.member.Avatar), "Appellation", nz(r.member.Appellation), "SunNum", s.SunNum, "MoonNum", s.MoonNum,
                "StarNum", s.StarNum, "ReadBooksNum", read.size(), "HomeworkNum", st.homeworksOf(s.StudentId).size(), "DiaryNum", s.DiaryNum,
                "WriteNum", st.Writings.stream().filter(w -> w.StudentId.equals(s.StudentId)).count(),
                "ClassicRatio", percent((int) classics, reading.size() + read.size()),
                "ConfirmRatio", percent((int) records.stream().filter(x -> x.IsConfirm).count(), records.size()),
                "AverageDayMinutes", st.averageDayMinutes(s.StudentId), "AvgDayReadWord", Math.round(words / 7f));
        return m("Student", student, "ReadingNum", reading.size(), "ReadNum", read.size(), "WeekReadingData", st.weekData(s.StudentId),
                "ReadingRecords", records.stream().limit(10).map(st::recordBean).collect(Collectors.toList()),
                "ReadingBooks", reading.stream().map(b -> st.bookBean(s.StudentId, b)).collect(Collectors.toList()),
                "ReadBooks", read.stream().map(b -> st.bookBean(s.StudentId, b)).collect(Collectors.toList()));
    }

    private Object sharedReading(Req r) throws ApiException {
        Student s = st.studentOf(r);
        State.Clazz c = st.clazz(s.ClassId);
        List<Book> recommended = st.Books.stream().filter(b -> b.RecommendType > 0 && b.Grade == c.Grade).collect(Collectors.toList());
        List<Book> shelf = st.Shelves.stream().filter(x -> x.StudentId.equals(s.StudentId)).map(x -> st.book(x.BookId)).collect(Collectors.toList());
        List<Book> reading = st.booksWithStatus(s.StudentId, 1), read = st.booksWithStatus(s.StudentId, 2);
        return m("Student", st.studentBean(s),
                "RecommandMustNum", recommended.stream().filter(b -> b.RecommendType == 1).count(),
                "RecommandFinishNum", recommended.stream().filter(read::contains).count(),
                "RecommandTotalNum", recommended.size(),
                "CollectionNum", shelf.size(), "CollectionReadNum", shelf.stream().filter(read::contains).count(),
                "CollectionTotalNum", shelf.size(), "ReadingNum", reading.size(), "ReadNum", read.size(),
                "ReadingRecords", st.recordsOf(s.StudentId).stream().filter(x -> x.at.toLocalDate().equals(State.today()))
                        .map(st::recordBean).collect(Collectors.toList()),
                "ReadingBooks", reading.stream().map(b -> st.bookBean(s.StudentId, b)).collect(Collectors.toList()),
                "ReadBooks", read.stream().map(b -> st.bookBean(s.StudentId, b)).collect(Collectors.toList()));
    }

    private List<Map<String, Object>> books(Req r, int status, int pageSize) throws ApiException {
        Student s = st.studentOf(r);
        return r.page(st.booksWithStatus(s.StudentId, status), pageSize).stream().map(b -> st.bookBean(s.StudentId, b)).collect(Collectors.toList());
    }

    private Object readActivity(Req r) throws ApiException {
        Student s = st.studentOf(r);
        return m("Name", s.Name, "ReadingRecords", r.page(st.recordsOf(s.StudentId), 10).stream().map(st::recordBean).collect(Collectors.toList()));
    }

    /** Class dynamics by day, going back from FromDay; up to 3 days with reading per call. */
    private Object listReadingRecord(Req r) throws ApiException {
        Student s = st.studentOf(r);
        LocalDate day = State.parseDate(r.s("FromDay"));
        if (day == null || day.isAfter(State.today())) day = State.today();
        LocalDate oldest = st.seedDay.minusDays(60);
        List<Map<String, Object>> readings = new ArrayList<>();
        for (int scanned = 0; readings.size() < 3 && scanned < 30 && !day.isBefore(oldest); scanned++, day = day.minusDays(1)) {
            List<Map<String, Object>> acts = st.activities(s, day);
            if (!acts.isEmpty()) readings.add(m("SpecDate", State.d(day), "DayName", State.dayName(day), "Activities", acts));
        }
        return m("NextDay", State.d(day), "Readings", readings);
    }

    // ------------------------------------------------------------------ one reading record

    private Record ownRecord(Req r, String key) throws ApiException {
        Record x = st.record(r.need(key, "阅读记录不存在"));
        if (x == null || !r.member.Children.contains(x.StudentId)) throw fail("阅读记录不存在");
        return x;
    }

    private Object recordInfo(Req r) throws ApiException {
        Record x = ownRecord(r, "ReadingRecordId");
        Book b = st.book(x.BookId);
        List<Record> upTo = st.Records.stream().filter(y -> y.StudentId.equals(x.StudentId) && y.BookId.equals(x.BookId) && !y.at.isAfter(x.at))
                .collect(Collectors.toList());
        int read = st.readPagesAt(x);
        Map<String, Object> info = m("Progress", percent(read, b.TotalPages), "ReadPages", read, "Pages", State.pages(x),
                "ReadDays", upTo.stream().map(y -> y.at.toLocalDate()).distinct().count(),
                "ReadMinutes", upTo.stream().mapToInt(y -> y.Minutes).sum(), "StartTime", State.dt(x.at),
                "DisplayDate", State.dayName(x.at.toLocalDate()), "Times", upTo.size(), "Minutes", x.Minutes,
                "NoteContent", nz(x.NoteContent), "IsConfirm", x.IsConfirm, "PageSections", x.PageSections, "Photos", x.Photos,
                "TeacherComments", x.TeacherComments, "TeacherRecommends", x.TeacherRecommends);
        return m("ReadingNoteShareUrl", nz(x.NoteContent).isEmpty() ? "" : st.host + "/pages/note-" + x.ReadingRecordId,
                "BookInfo", m("BookId", b.BookId, "MyBookId", st.myBookId(x.StudentId, b.BookId), "IconUrl", b.IconUrl, "Title", b.Title,
                        "Author", b.Author, "Publisher", b.Publisher, "TotalPages", b.TotalPages, "IshaveQuestion", !b.Questions.isEmpty(),
                        "Rate", b.Rank),
                "ReadingInfo", info, "Avatar", nz(st.student(x.StudentId).Avatar),
                "FamilyReadingPhoto", x.IsConfirm ? m("PhotoUrl", nz(x.FamilyPhotoUrl), "Content", nz(x.FamilyPhotoContent)) : null);
    }

    private Object confirm(Req r) throws ApiException {
        Record x = ownRecord(r, "ReadingRecordId");
        if (x.IsConfirm) throw fail("该阅读记录已经确认过了");
        if (r.i("CompanyMinutes") < 0) throw fail("陪读时间不正确");
        List<ParentApiServer.Upload> images = r.files("images");
        if (images.size() > 1) throw fail("最多上传1张照片");
        Student s = st.student(x.StudentId);
        x.IsConfirm = true;
        x.ConfirmedBy.add(r.member.MemberId);
        x.CompanyMinutes = r.i("CompanyMinutes");
        x.FamilyPhotoContent = nz(r.s("Content"));
        if (!images.isEmpty()) {
            ParentApiServer.Upload u = images.get(0);
            x.FamilyPhotoUrl = u.url;
            ActivityApi.addPhoto(st, s, r.member, x.FamilyPhotoContent, u);
        }
        s.SunNum += 1;
        return m("SunNum", 1, "DisplayMessage", "确认成功！" + s.Name + "获得了1个太阳，快分享给好友，一起见证孩子的成长吧！");
    }

    private Object answer(Req r) throws ApiException {
        Record x = ownRecord(r, "ReadingRecordId");
        Book b = st.book(x.BookId);
        return m("ReadingRecordId", x.ReadingRecordId,
                "BookInfo", m("IconUrl", b.IconUrl, "Title", b.Title, "Author", b.Author, "Publisher", b.Publisher),
                "Questions", b.Questions);
    }

    private Object sendAnswer(Req r) throws ApiException {
        Record x = ownRecord(r, "ReadingRecordId");
        Book b = st.book(x.BookId);
        List<State.Answer> answers = new ArrayList<>();
        Set<String> answered = new HashSet<>();
        for (JsonElement e : r.arr("Answers")) {
            JsonObject o = e.getAsJsonObject();
            State.Answer a = ParentApiServer.GSON.fromJson(o, State.Answer.class);
            State.Question q = b.Questions.stream().filter(y -> y.QuestionId.equals(a.QuestionId)).findFirst().orElse(null);
            if (q == null || q.QuestionOptions.stream().noneMatch(y -> y.QuestionOptionId.equals(a.QuestionOptionId))) throw fail("答题数据有误");
            answers.add(a);
            answered.add(a.QuestionId);
        }
        if (b.Questions.isEmpty()) throw fail("本书暂无测试题");
        if (answered.size() < b.Questions.size()) throw fail("请完成所有题目后再提交");
        x.Answers = answers;
        return null;
    }

    private Object likeNote(Req r) throws ApiException {
        Record x = st.record(r.need("ReadingNoteId", "阅读笔记不存在"));
        if (x == null) throw fail("阅读笔记不存在");
        like(x.LikedBy, r.member.MemberId, r.b("IsLike"));
        return m("IsLike", x.LikedBy.contains(r.member.MemberId), "LikeNum", x.LikedBy.size());
    }

    static void like(List<String> likedBy, String memberId, boolean like) {
        likedBy.remove(memberId);
        if (like) likedBy.add(memberId);
    }

    // ------------------------------------------------------------------ recommended book lists

    private Object listCatalogs(Req r) throws ApiException {
        Student s = st.studentOf(r);
        int grade = st.clazz(s.ClassId).Grade;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int g = 1; g <= GRADES.length; g++) list.add(m("Grade", g, "Name", GRADES[g - 1], "IsCurrent", g == grade));
        return m("Catalogs", list);
    }

    private static boolean any(int filter, int value) { return filter <= 0 || filter == 3 || filter == value; }

    private Object listRecommended(Req r) throws ApiException {
        Student s = st.studentOf(r);
        int grade = r.i("Grade") > 0 ? r.i("Grade") : st.clazz(s.ClassId).Grade;
        List<Book> books = st.Books.stream().filter(b -> b.RecommendType > 0 && b.Grade == grade && any(r.i("Type"), b.BookType)
                && any(r.i("RecommendType"), b.RecommendType) && any(r.i("RecommendSource"), b.RecommendSource)).collect(Collectors.toList());
        List<Student> mates = st.classmates(s);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Book b : r.page(books, 20)) {
            State.Progress p = st.progress(s.StudentId, b);
            list.add(m("BookId", b.BookId, "IconUrl", b.IconUrl, "Title", b.Title, "Author", b.Author, "Publisher", b.Publisher,
                    "IsMust", b.RecommendType == 1, "IsReading", p.status == 1, "IsRead", p.status == 2,
                    "IsOwn", st.shelf(s.StudentId, b.BookId) != null, "IsGoodReadingRecommend", b.RecommendSource == 2,
                    "ClassOwnNum", st.clazz(s.ClassId).BookIds.contains(b.BookId) ? 1 : 0,
                    "ClassmatesOwnNum", mates.stream().filter(x -> x != s && st.shelf(x.StudentId, b.BookId) != null).count(),
                    "ReadClassmatesNum", mates.stream().filter(x -> x != s && st.progress(x.StudentId, b).status > 0).count(),
                    "Progress", p.progress));
        }
        return m("Books", list);
    }

    // ------------------------------------------------------------------ scanning and shelving

    private List<State.Tag> tagsFor(Student s) {
        return st.Tags.stream().filter(t -> t.OwnerStudentId == null || t.OwnerStudentId.equals(s.StudentId)).collect(Collectors.toList());
    }

    private Book bookArg(Req r) throws ApiException {
        Book b = st.book(r.need("BookId", "图书不存在"));
        if (b == null) throw fail("图书不存在");
        return b;
    }

    private Object scanBook(Req r) throws ApiException {
        Student s = st.studentOf(r);
        String isbn = r.need("Isbn", "请扫描图书条形码").replaceAll("[^0-9Xx]", "");
        Book b = st.Books.stream().filter(x -> x.Isbn.equalsIgnoreCase(isbn)).findFirst().orElse(null);
        if (b == null) throw fail("没有找到这本书（ISBN：" + isbn + "）");
        State.Shelf own = st.shelf(s.StudentId, b.BookId);
        long have = st.classmates(s).stream().filter(x -> st.shelf(x.StudentId, b.BookId) != null).count();
        return m("BookInformation", m("BookId", b.BookId, "IconUrl", b.IconUrl, "Title", b.Title, "Author", b.Author,
                        "Publisher", b.Publisher, "HaveStudentNum", have),
                "Tags", tagsFor(s).stream().map(t -> m("BookTagId", t.TagId, "TagName", t.Name,
                        "IsSelected", own != null && own.TagIds.contains(t.TagId))).collect(Collectors.toList()));
    }

    private Object addTag(Req r) throws ApiException {
        Student s = st.studentOf(r);
        String name = r.need("TagName", "请输入标签名称");
        if (name.length() > 10) throw fail("标签名称不能超过10个字");
        State.Tag t = tagsFor(s).stream().filter(x -> x.Name.equals(name)).findFirst().orElse(null);
        if (t == null) {
            t = new State.Tag();
            t.TagId = st.newId("tg");
            t.Name = name;
            t.OwnerStudentId = s.StudentId;
            st.Tags.add(t);
        }
        return m("BookTagId", t.TagId, "TagName", t.Name, "IsSelected", true);
    }

    private Object upShelve(Req r) throws ApiException {
        Student s = st.studentOf(r);
        Book b = bookArg(r);
        List<String> tags = new ArrayList<>();
        Set<String> allowed = tagsFor(s).stream().map(t -> t.TagId).collect(Collectors.toSet());
        for (JsonElement e : r.arr("ChooseTags")) {
            String id = e.getAsString();
            if (!allowed.contains(id)) throw fail("标签不存在");
            if (!tags.contains(id)) tags.add(id);
        }
        if (tags.isEmpty()) throw fail("请至少选择一个标签");
        State.Shelf shelf = st.shelf(s.StudentId, b.BookId);
        if (shelf == null) {
            shelf = new State.Shelf();
            shelf.MyBookId = st.newId("mb");
            shelf.StudentId = s.StudentId;
            shelf.BookId = b.BookId;
            st.Shelves.add(shelf);
        }
        shelf.TagIds = tags;
        return null;
    }

    private Object unShelve(Req r) throws ApiException {
        Student s = st.studentOf(r);
        State.Shelf shelf = st.shelf(s.StudentId, bookArg(r).BookId);
        if (shelf == null) throw fail("这本书不在家庭书架上");
        st.Shelves.remove(shelf);
        return null;
    }

    private Book bookOrMyBook(Req r) throws ApiException {
        String id = nz(r.s("BookId"));
        if (id.isEmpty()) {
            String my = nz(r.s("MyBookId"));
            id = st.Shelves.stream().filter(x -> x.MyBookId.equals(my)).map(x -> x.BookId).findFirst().orElse("");
        }
        Book b = st.book(id);
        if (b == null) throw fail("图书不存在");
        return b;
    }

    private Object bookInfo(Req r) throws ApiException {
        Student s = st.studentOf(r);
        Book b = bookOrMyBook(r);
        List<Map<String, Object>> days = new ArrayList<>();
        Map<LocalDate, Integer> minutes = new LinkedHashMap<>();
        st.recordsOf(s.StudentId).stream().filter(x -> x.BookId.equals(b.BookId)).sorted(Comparator.comparing((Record x) -> x.at))
                .forEach(x -> minutes.merge(x.at.toLocalDate(), x.Minutes, Integer::sum));
        minutes.forEach((d, n) -> days.add(m("Minutes", n, "DisplayDate", d.format(State.MD), "SpecDate", State.d(d))));
        List<Map<String, Object>> notes = notes(s, b).stream().map(x -> m("MemberId", x.StudentId, "NoteId", x.ReadingRecordId,
                "Avatar", nz(st.student(x.StudentId).Avatar), "Name", st.student(x.StudentId).Name, "LikeNum", x.LikedBy.size(),
                "MoonNum", x.MoonNum, "Content", x.NoteContent, "IsSelf", x.StudentId.equals(s.StudentId),
                "IsLike", x.LikedBy.contains(r.member.MemberId), "CheckinTime", State.dt(x.at), "Photos", x.Photos,
                "TeacherComments", x.TeacherComments, "TeacherRecommends", x.TeacherRecommends)).collect(Collectors.toList());
        return m("Name", s.Name, "BookInfo", bookInformation(s, b), "ReadDatas", days,
                "ReadingClassmates", mates(s, b, 1, "StudentId"), "ReadClassmates", mates(s, b, 2, "StudentId"),
                "OwnClassmates", mates(s, b, 0, "StudentId"), "Notes", notes);
    }

    private Object loadBookInfo(Req r) throws ApiException {
        Student s = st.studentOf(r);
        Book b = bookOrMyBook(r);
        State.Progress p = st.progress(s.StudentId, b);
        List<Record> mine = st.recordsOf(s.StudentId).stream().filter(x -> x.BookId.equals(b.BookId)).collect(Collectors.toList());
        List<Student> mates = st.classmates(s);
        Map<String, Object> reading = m("ReadPages", p.readPages, "ReadDays", mine.stream().map(x -> x.at.toLocalDate()).distinct().count(),
                "TotalMinutes", p.totalMinutes, "Progress", p.progress,
                "ReadStudentsNum", mates.stream().filter(x -> st.progress(x.StudentId, b).status > 0).count(),
                "ClassStudentsNum", mates.size(), "NeedFinishAction", false, "LastReadPage", p.readPages);
        List<Map<String, Object>> notes = notes(s, b).stream().map(x -> m("Content", x.NoteContent, "MemberId", x.StudentId,
                "NoteId", x.ReadingRecordId, "IsSelf", x.StudentId.equals(s.StudentId), "Avatar", nz(st.student(x.StudentId).Avatar),
                "Name", st.student(x.StudentId).Name, "LikeNum", x.LikedBy.size(), "MoonNum", x.MoonNum, "CheckinTime", State.dt(x.at),
                "IsLike", x.LikedBy.contains(r.member.MemberId))).collect(Collectors.toList());
        return m("IsAdmin", false, "BookInformation", bookInformation(s, b), "ReadingInformation", reading,
                "ReadingClassmates", mates(s, b, 1, "MemberId"), "ReadClassmates", mates(s, b, 2, "MemberId"),
                "OwnClassmates", mates(s, b, 0, "MemberId"), "Notes", notes);
    }

    private Map<String, Object> bookInformation(Student s, Book b) {
        List<Student> others = st.classmates(s).stream().filter(x -> x != s).collect(Collectors.toList());
        long readers = others.stream().filter(x -> st.progress(x.StudentId, b).status > 0).count();
        return m("BookId", b.BookId, "Isbn", b.Isbn, "IconUrl", b.IconUrl, "Title", b.Title, "Rank", b.Rank, "Author", b.Author,
                "Translator", nz(b.Translator), "Publisher", b.Publisher, "TotalPages", b.TotalPages, "WordNum", b.WordNum,
                "IsOwn", st.shelf(s.StudentId, b.BookId) != null, "ClassmatesReadPercent", percent((int) readers, others.size()));
    }

    /** Class mates reading (1) / having finished (2) / owning (0) a book; idKey names the id field. */
    private List<Map<String, Object>> mates(Student s, Book b, int status, String idKey) {
        return st.classmates(s).stream()
                .filter(x -> status == 0 ? st.shelf(x.StudentId, b.BookId) != null : st.progress(x.StudentId, b).status == status)
                .map(x -> m("Name", x.Name, idKey, x.StudentId, "Avatar", nz(x.Avatar))).collect(Collectors.toList());
    }

    private List<Record> notes(Student s, Book b) {
        Set<String> mates = st.classmates(s).stream().map(x -> x.StudentId).collect(Collectors.toSet());
        return st.Records.stream().filter(x -> x.BookId.equals(b.BookId) && mates.contains(x.StudentId) && !nz(x.NoteContent).isEmpty())
                .sorted(Comparator.comparing((Record x) -> x.at).reversed()).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ library

    /** The books of a library view with their tag ids: 1 family, 2 class, 3 all class mates, 4 one class mate. */
    private Map<Book, Set<String>> library(Student s, int type, String classmateId) throws ApiException {
        Map<Book, Set<String>> out = new LinkedHashMap<>();
        if (type == 2) {
            for (String id : st.clazz(s.ClassId).BookIds) out.put(st.book(id), new LinkedHashSet<>(st.book(id).TagIds));
            return out;
        }
        Set<String> owners = new HashSet<>();
        if (type == 1) owners.add(s.StudentId);
        else if (type == 3) st.classmates(s).stream().filter(x -> x != s).forEach(x -> owners.add(x.StudentId));
        else if (type == 4) {
            Student mate = st.student(nz(classmateId));
            if (mate == null || !mate.ClassId.equals(s.ClassId)) throw fail("同学不存在");
            owners.add(mate.StudentId);
        } else throw fail("书架类型不正确");
        for (State.Shelf x : st.Shelves) {
            if (owners.contains(x.StudentId)) out.computeIfAbsent(st.book(x.BookId), k -> new LinkedHashSet<>()).addAll(x.TagIds);
        }
        return out;
    }

    private Object listTags(Req r) throws ApiException {
        Student s = st.studentOf(r);
        Map<Book, Set<String>> books = library(s, r.i("Type"), r.s("ClassmateId"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        books.values().forEach(tags -> tags.forEach(t -> counts.merge(t, 1, Integer::sum)));
        List<Map<String, Object>> catalogs = new ArrayList<>();
        catalogs.add(m("BooksNum", books.size(), "Name", "全部", "TagId", ""));
        counts.forEach((id, n) -> {
            State.Tag t = st.tag(id);
            if (t != null) catalogs.add(m("BooksNum", n, "Name", t.Name, "TagId", id));
        });
        return m("FamilyBookNum", library(s, 1, null).size(), "ClassBookNum", library(s, 2, null).size(),
                "ClassmateBookNum", library(s, 3, null).size(), "Catalogs", catalogs);
    }

    private static boolean matches(Book b, String keywords) {
        String k = nz(keywords).trim();
        return k.isEmpty() || b.Title.contains(k) || b.Author.contains(k) || b.Isbn.equals(k);
    }

    private Object listLibraryBooks(Req r) throws ApiException {
        Student s = st.studentOf(r);
        String tag = nz(r.s("TagId"));
        List<Book> books = library(s, r.i("Type"), r.s("ClassmateId")).entrySet().stream()
                .filter(e -> (tag.isEmpty() || e.getValue().contains(tag)) && matches(e.getKey(), r.s("Keywords")))
                .map(Map.Entry::getKey).collect(Collectors.toList());
        return m("Books", r.page(books, 20).stream().map(b -> m("BookId", b.BookId, "Title", b.Title, "IconUrl", b.IconUrl,
                "IsClassic", b.IsClassic, "IsRecommend", b.RecommendType > 0, "ReadStatus", st.progress(s.StudentId, b).status))
                .collect(Collectors.toList()));
    }

    private Object listRank(Req r) throws ApiException {
        Student s = st.studentOf(r);
        List<Student> mates = st.classmates(s);
        Map<Book, Long> readers = new LinkedHashMap<>();
        for (Book b : st.Books) {
            long n = mates.stream().filter(x -> st.progress(x.StudentId, b).status > 0).count();
            if ((n > 0 || st.clazz(s.ClassId).BookIds.contains(b.BookId)) && matches(b, r.s("Keywords"))) readers.put(b, n);
        }
        List<Book> ranked = new ArrayList<>(readers.keySet());
        ranked.sort(Comparator.comparing((Book b) -> -readers.get(b)).thenComparing(b -> b.BookId));
        List<Map<String, Object>> list = new ArrayList<>();
        int from = (r.pageIndex() - 1) * r.pageSize(20);
        List<Book> page = r.page(ranked, 20);
        for (int i = 0; i < page.size(); i++) {
            Book b = page.get(i);
            boolean note = st.Records.stream().anyMatch(x -> x.StudentId.equals(s.StudentId) && x.BookId.equals(b.BookId) && !nz(x.NoteContent).isEmpty());
            list.add(m("Rank", from + i + 1, "BookId", b.BookId, "Title", b.Title, "IconUrl", b.IconUrl, "IsHaveReadingNote", note,
                    "ReadStudentsNum", readers.get(b), "ReadRatio", percent(readers.get(b).intValue(), mates.size()),
                    "ReadStatus", st.progress(s.StudentId, b).status));
        }
        return m("TotalCount", ranked.size(), "Books", list);
    }

    private Object listClassmates(Req r) throws ApiException {
        Student s = st.studentOf(r);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(m("Name", "全部同学", "MemberId", "", "Avatar", nz(st.clazz(s.ClassId).Avatar), "BooksNum", library(s, 3, null).size()));
        for (Student x : st.classmates(s)) {
            if (x == s) continue;
            list.add(m("Name", x.Name, "MemberId", x.StudentId, "Avatar", nz(x.Avatar),
                    "BooksNum", st.Shelves.stream().filter(y -> y.StudentId.equals(x.StudentId)).count()));
        }
        return m("Students", list);
    }
}
