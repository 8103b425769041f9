// Part of the server stand-in (parentapi.ParentApiServer): TimeBank/*, FamilyReadingPhoto/*,
// Writing/*, Homework/* and the child-page lists Student/HomeworkPage and Student/WritingPage —
// server-api.md §4.5, 4.7–4.10.
package parentapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import parentapi.ParentApiServer.ApiException;
import parentapi.State.Homework;
import parentapi.State.Member;
import parentapi.State.Photo;
import parentapi.State.Student;
import parentapi.State.Writing;

import static parentapi.State.fail;
import static parentapi.State.m;
import static parentapi.State.nz;

/**
 * Maps endpoint names to handlers that read and change the shared State: time-bank days, family
 * reading photos, writings with their tasks, and homework records. routes fills the given map;
 * each handler takes a Req, mostly resolves the student through st.studentOf, and answers with a
 * map built by m, with null for several write actions, or throws the ApiException made by fail.
 * Confirming a time-bank day adds 2 to the student's StarNum and adding homework adds 1. Typed
 * homework goes through parse, which splits lines into subjects and numbered items; preview leaves
 * item ids empty while add draws them from st.newId.
 */
final class ActivityApi {
    private static final Set<String> SUBJECTS = Set.of("语文", "数学", "英语", "科学", "道德与法治", "音乐", "美术", "体育", "其他");
    private static final Pattern HEADER = Pattern.compile("^([\\p{IsHan}A-Za-z]{1,6})\\s*[:：]\\s*(.*)$");
    private static final Pattern NUMBERING = Pattern.compile("^(\\d+\\s*[.、．)）]|[(（]\\d+[)）]|[-•·*])\\s*");
    private final State st;

    ActivityApi(State st) { this.st = st; }

    void routes(Map<String, ParentApiServer.Handler> m) {
        m.put("TimeBank/ListTimeType", r -> { st.studentOf(r); return m("ListTimeType", st.TimeTypes); });
        m.put("TimeBank/ListTimeBlock", this::listTimeBlock);
        m.put("TimeBank/TimeBankComfirm", this::confirmTimeBank);
        m.put("TimeBank/TimeBankCalendar", this::timeBankCalendar);
        m.put("FamilyReadingPhoto/List", this::listPhotos);
        m.put("FamilyReadingPhoto/Load", this::loadPhoto);
        m.put("FamilyReadingPhoto/LikeReadingPhoto", this::likePhoto);
        m.put("FamilyReadingPhoto/CommentFamilyReadingPhoto", this::commentPhoto);
        m.put("FamilyReadingPhoto/Remove", this::removePhoto);
        m.put("FamilyReadingPhoto/Upload", this::uploadPhoto);
        m.put("Student/WritingPage", this::writingPage);
        m.put("Writing/WritingList", this::writingList);
        m.put("Writing/StudentWritingDetail", this::writingDetail);
        m.put("Writing/LikeStudentWriting", this::likeWriting);
        m.put("Writing/CommentWriting", this::commentWriting);
        m.put("Student/HomeworkPage", this::homeworkPage);
        m.put("Homework/Load", this::loadHomework);
        m.put("Homework/ConfirmHomework", this::confirmHomework);
        m.put("Homework/List", this::listHomework);
        m.put("Homework/Preview", this::previewHomework);
        m.put("Homework/Add", this::addHomework);
    }

    // ------------------------------------------------------------------ time bank

    private State.TimeDay day(Student s, LocalDate date) {
        return st.TimeDays.stream().filter(x -> x.StudentId.equals(s.StudentId) && x.date.equals(date)).findFirst().orElse(null);
    }

    private Object listTimeBlock(Req r) throws ApiException {
        Student s = st.studentOf(r);
        LocalDate date = r.has("SpecDate") ? State.parseDate(r.s("SpecDate")) : State.today();
        if (date == null) throw fail("日期格式不正确");
        if (date.isAfter(State.today())) throw fail("日期超出范围，只能查看今天及以前的时间银行");
        State.TimeDay d = day(s, date);
        if (d == null) throw fail(s.Name + State.d(date) + "没有时间银行记录");
        List<Map<String, Object>> blocks = new ArrayList<>();
        for (State.Block b : d.Blocks) {
            State.TimeType t = st.TimeTypes.stream().filter(x -> x.TimeTypeId.equals(b.TimeTypeId)).findFirst().orElse(null);
            blocks.add(m("TimeTypeId", b.TimeTypeId, "StartTime", b.StartTime, "EndTime", b.EndTime,
                    "Color", t == null ? "#f8f8f8" : t.Color, "Title", t == null ? "" : t.Title));
        }
        return m("TimeBankId", d.TimeBankId, "StartTimeDesc", nz(d.StartTimeDesc), "EndTimeDesc", nz(d.EndTimeDesc),
                "StartTime", nz(d.StartTime), "EndTime", nz(d.EndTime), "SpecDate", State.d(date) + " " + State.week(date),
                "IsSchoolDay", d.IsSchoolDay, "IsConfirm", d.IsConfirm, "ListTimeBlock", blocks);
    }

    private Object confirmTimeBank(Req r) throws ApiException {
        Student s = st.studentOf(r);
        String id = r.need("TimeBankId", "时间银行记录不存在");
        State.TimeDay d = st.TimeDays.stream().filter(x -> x.TimeBankId.equals(id) && x.StudentId.equals(s.StudentId)).findFirst().orElse(null);
        if (d == null) throw fail("时间银行记录不存在");
        if (d.IsConfirm) throw fail("这一天的时间银行已经确认过了");
        d.IsConfirm = true;
        s.StarNum += 2;
        return m("StarNum", 2, "DisplayMessage", s.Name + State.d(d.date) + "的时间安排已确认，继续保持好习惯！");
    }

    private Object timeBankCalendar(Req r) throws ApiException {
        Student s = st.studentOf(r);
        int year = r.i("Year"), month = r.i("Month");
        if (year < 2000 || month < 1 || month > 12) throw fail("日期不正确");
        List<Map<String, Object>> days = st.TimeDays.stream()
                .filter(x -> x.StudentId.equals(s.StudentId) && x.date.getYear() == year && x.date.getMonthValue() == month)
                .map(x -> x.date.getDayOfMonth()).distinct().sorted().map(x -> m("Day", x)).collect(Collectors.toList());
        return m("TimeBankCalendarList", days);
    }

    // ------------------------------------------------------------------ family reading photos

    static Photo addPhoto(State st, Student s, Member by, String content, ParentApiServer.Upload u) {
        Photo p = new Photo();
        p.FamilyReadingPhotoId = st.newId("ph");
        p.StudentId = s.StudentId;
        p.UploaderId = by.MemberId;
        p.Content = nz(content);
        p.PhotoUrl = u.url;
        p.Width = u.width;
        p.Height = u.height;
        p.at = LocalDateTime.now();
        st.Photos.add(p);
        return p;
    }

    private Map<String, Object> photoBean(Photo p, Member viewer) {
        Student s = st.student(p.StudentId);
        return m("FamilyReadingPhotoId", p.FamilyReadingPhotoId, "Width", p.Width, "Height", p.Height, "CheckinTime", State.dt(p.at),
                "StudentName", s.Name, "StudentAvatar", nz(s.Avatar), "Content", nz(p.Content), "LikeNum", p.LikedBy.size(),
                "CommentNum", p.Comments.size(), "PhotoUrl", p.PhotoUrl, "IsLike", p.LikedBy.contains(viewer.MemberId));
    }

    private Photo photo(Req r, String key) throws ApiException {
        String id = r.need(key, "照片不存在");
        Photo p = st.Photos.stream().filter(x -> x.FamilyReadingPhotoId.equals(id)).findFirst().orElse(null);
        if (p == null) throw fail("照片不存在或已被删除");
        return p;
    }

    private Object listPhotos(Req r) throws ApiException {
        Student s = st.studentOf(r);
        Set<String> mates = st.classmates(s).stream().map(x -> x.StudentId).collect(Collectors.toSet());
        List<Photo> all = st.Photos.stream().filter(p -> mates.contains(p.StudentId))
                .sorted(Comparator.comparing((Photo p) -> p.at).reversed()).collect(Collectors.toList());
        return m("Photos", r.page(all, 21).stream().map(p -> photoBean(p, r.member)).collect(Collectors.toList()));
    }

    private Object loadPhoto(Req r) throws ApiException {
        Photo p = photo(r, "PhotoId");
        Map<String, Object> bean = photoBean(p, r.member);
        bean.putAll(m("IsSelf", p.UploaderId.equals(r.member.MemberId), "IsChild", p.UploaderId.equals(p.StudentId),
                "LikeMembers", p.LikedBy.stream().map(id -> m("Name", st.name(id), "Avatar", st.avatar(id))).collect(Collectors.toList()),
                "CommentMembers", p.Comments.stream().map(c -> m("Name", st.name(c.MemberId), "Avatar", st.avatar(c.MemberId),
                        "Content", c.Content, "Checkintime", State.dt(c.at))).collect(Collectors.toList())));
        return bean;
    }

    private Object likePhoto(Req r) throws ApiException {
        Photo p = photo(r, "PhotoId");
        ReadingApi.like(p.LikedBy, r.member.MemberId, r.b("IsLike"));
        return null; // raw BaseResultEntity on the app side: an object here would fail its cast
    }

    private static State.Comment comment(Member by, String content) {
        State.Comment c = new State.Comment();
        c.MemberId = by.MemberId;
        c.Content = content;
        c.at = LocalDateTime.now();
        return c;
    }

    private Object commentPhoto(Req r) throws ApiException {
        Photo p = photo(r, "FamilyReadingPhotoId");
        p.Comments.add(comment(r.member, r.need("Content", "请输入评论内容")));
        return null;
    }

    private Object removePhoto(Req r) throws ApiException {
        Photo p = photo(r, "FamilyReadingPhotoId");
        if (!p.UploaderId.equals(r.member.MemberId)) throw fail("只能删除自己发布的照片");
        st.Photos.remove(p);
        return null;
    }

    private Object uploadPhoto(Req r) throws ApiException {
        Student s = st.studentOf(r);
        List<ParentApiServer.Upload> images = r.files("images");
        if (images.size() != 1) throw fail("请选择一张照片");
        addPhoto(st, s, r.member, r.s("Content"), images.get(0));
        return null;
    }

    // ------------------------------------------------------------------ writing

    private Writing writing(String id) {
        return st.Writings.stream().filter(x -> x.StudentWritingId.equals(id)).findFirst().orElse(null);
    }

    private Map<String, Object> writingBean(Writing w, Member viewer) {
        Student s = st.student(w.StudentId);
        return m("StudentWritingId", w.StudentWritingId, "Avatar", nz(s.Avatar), "Name", s.Name, "Checkintime", State.dt(w.at),
                "Title", w.Title, "Content", w.Content, "WordNum", nz(w.Content).replaceAll("\\s", "").length(),
                "PhotoNum", w.Photos.size(), "Comment", w.Comments.size(), "LikeNum", w.LikedBy.size(), "MoonNum", w.MoonNum,
                "IsLike", w.LikedBy.contains(viewer.MemberId), "WritingPhotos", w.Photos);
    }

    private List<Writing> ofTask(String taskId) {
        return st.Writings.stream().filter(x -> x.WritingTaskId.equals(taskId))
                .sorted(Comparator.comparing((Writing x) -> x.at).reversed()).collect(Collectors.toList());
    }

    /** Task header plus the task's writings; the id may be a writing's or the task's. */
    private Map<String, Object> taskWritings(Req r, String id, int pageSize) throws ApiException {
        Writing w = writing(id);
        String taskId = w != null ? w.WritingTaskId : id;
        State.WritingTask t = st.WritingTasks.stream().filter(x -> x.WritingTaskId.equals(taskId)).findFirst().orElse(null);
        if (t == null) throw fail("写作任务不存在");
        List<Writing> all = ofTask(taskId);
        Map<String, Object> info = m("WritingTaskId", t.WritingTaskId, "Requirement", t.Requirement, "Checkintime", State.dt(t.at),
                "PhotoNum", t.TaskPhotos.size(), "ArticleNum", all.size(), "Comment", all.stream().mapToInt(x -> x.Comments.size()).sum(),
                "LikeNum", all.stream().mapToInt(x -> x.LikedBy.size()).sum(), "TaskPhotos", t.TaskPhotos);
        return m("WritingTaskInfo", info, "Writings", r.page(all, pageSize).stream().map(x -> writingBean(x, r.member)).collect(Collectors.toList()));
    }

    private Object writingPage(Req r) throws ApiException {
        Student s = st.studentOf(r);
        if (!nz(r.s("StudentWritingId")).isEmpty()) return taskWritings(r, r.s("StudentWritingId"), 10);
        List<Writing> all = st.Writings.stream().filter(x -> x.StudentId.equals(s.StudentId))
                .sorted(Comparator.comparing((Writing x) -> x.at).reversed()).collect(Collectors.toList());
        return m("Writings", r.page(all, 10).stream().map(x -> writingBean(x, r.member)).collect(Collectors.toList()));
    }

    private Object writingList(Req r) throws ApiException {
        return taskWritings(r, r.need("StudentWritingId", "写作任务不存在"), 20);
    }

    private Writing writingArg(Req r) throws ApiException {
        Writing w = writing(r.need("StudentWritingId", "作文不存在"));
        if (w == null) throw fail("作文不存在");
        return w;
    }

    private Object writingDetail(Req r) throws ApiException {
        Writing w = writingArg(r);
        List<State.Comment> comments = new ArrayList<>(w.Comments);
        comments.sort(Comparator.comparing((State.Comment c) -> c.at).reversed());
        return m("Writing", writingBean(w, r.member), "Comment", w.Comments.size(),
                "Comments", r.page(comments, 20).stream().map(c -> m("Avatar", st.avatar(c.MemberId), "Name", st.name(c.MemberId),
                        "Content", c.Content, "Checkintime", State.dt(c.at))).collect(Collectors.toList()));
    }

    private Object likeWriting(Req r) throws ApiException {
        Writing w = writingArg(r);
        ReadingApi.like(w.LikedBy, r.member.MemberId, r.b("IsLike"));
        return m("IsLike", w.LikedBy.contains(r.member.MemberId), "LikeNum", w.LikedBy.size());
    }

    private Object commentWriting(Req r) throws ApiException {
        Writing w = writingArg(r);
        w.Comments.add(comment(r.member, r.need("Content", "请输入评论内容")));
        return null;
    }

    // ------------------------------------------------------------------ homework

    private static int completion(Homework h) {
        List<State.HwItem> items = h.Homeworks.stream().flatMap(x -> x.Items.stream()).collect(Collectors.toList());
        return State.percent((int) items.stream().filter(x -> x.IsFinished).count(), items.size());
    }

    private Homework today(Student s) {
        return st.homeworksOf(s.StudentId).stream().filter(h -> h.at.toLocalDate().equals(State.today())).findFirst().orElse(null);
    }

    /** StudentHomeWorkPageEntity.TodayHomeworkBean / HistoryHomeworkBean */
    private static Map<String, Object> pageBean(Homework h) {
        return m("Type", h.Type, "Checkintime", State.dt(h.at), "HomeworkId", h.HomeworkId, "CompletionRate", completion(h), "Homeworks", h.Homeworks);
    }

    private Object homeworkPage(Req r) throws ApiException {
        Student s = st.studentOf(r);
        Homework today = today(s);
        List<Homework> history = st.homeworksOf(s.StudentId).stream().filter(h -> h != today).collect(Collectors.toList());
        long unfinished = today == null ? 0 : today.Homeworks.stream().flatMap(x -> x.Items.stream()).filter(x -> !x.IsFinished).count();
        return m("UnFinishNum", unfinished, "TodayHomework", today == null ? null : pageBean(today),
                "HistoryHomework", r.page(history, 10).stream().map(ActivityApi::pageBean).collect(Collectors.toList()));
    }

    private String lastContent(Student s) {
        return st.homeworksOf(s.StudentId).stream().map(h -> nz(h.Content)).filter(c -> !c.isEmpty()).findFirst().orElse("");
    }

    private Object loadHomework(Req r) throws ApiException {
        Student s = st.studentOf(r);
        Homework h;
        if (!nz(r.s("HomeworkId")).isEmpty()) {
            h = st.Homeworks.stream().filter(x -> x.HomeworkId.equals(r.s("HomeworkId"))).findFirst().orElse(null);
            if (h == null || !r.member.Children.contains(h.StudentId)) throw fail("作业不存在");
        } else {
            h = today(s);
        }
        // Only today's homework, when none has been entered yet, may be entered by the parent.
        Map<String, Object> out = m("DemoContent", st.HomeworkDemoContent, "LastContent", lastContent(s), "AllowPublishHomework", h == null);
        if (h == null) {
            out.putAll(m("HomeworkId", "", "Checkintime", "", "CompletionRate", 0, "Type", 0, "Message", "",
                    "DisplayMessage", "今天还没有作业，点击这里录入今天的作业吧！", "Homeworks", List.of()));
        } else {
            String[] labels = {"孩子还没有完成作业", "孩子已完成作业，请您确认", "作业已确认"};
            out.putAll(m("HomeworkId", h.HomeworkId, "Checkintime", State.dt(h.at), "CompletionRate", completion(h), "Type", h.Type,
                    "Message", nz(h.Message), "DisplayMessage", labels[Math.max(0, Math.min(2, h.Type))], "Homeworks", h.Homeworks));
        }
        return out;
    }

    private Object confirmHomework(Req r) throws ApiException {
        String id = r.need("HomeworkId", "作业不存在");
        Homework h = st.Homeworks.stream().filter(x -> x.HomeworkId.equals(id)).findFirst().orElse(null);
        if (h == null || !r.member.Children.contains(h.StudentId)) throw fail("作业不存在");
        if (h.Type == 0) throw fail("孩子还没有提交作业，暂时不能确认");
        if (h.Type == 2) throw fail("该作业已经确认过了");
        for (JsonElement e : r.arr("Items")) {
            JsonObject o = e.getAsJsonObject();
            String itemId = o.has("HomeworkItemId") && !o.get("HomeworkItemId").isJsonNull() ? o.get("HomeworkItemId").getAsString() : "";
            String note = o.has("ParentContent") && !o.get("ParentContent").isJsonNull() ? o.get("ParentContent").getAsString() : "";
            h.Homeworks.stream().flatMap(x -> x.Items.stream()).filter(x -> x.HomeworkItemId.equals(itemId)).forEach(x -> x.ParentContent = note);
        }
        h.Message = nz(r.s("Message"));
        h.Type = 2;
        return null;
    }

    private Object listHomework(Req r) throws ApiException {
        Student s = st.studentOf(r);
        return m("Homeworks", r.page(st.homeworksOf(s.StudentId), 20).stream().map(h -> m("Title",
                State.d(h.at.toLocalDate()) + " " + State.week(h.at.toLocalDate()), "Status", Math.max(0, Math.min(2, h.Type)),
                "Publisher", nz(h.Publisher), "FinishRatio", completion(h), "HomeworkId", h.HomeworkId)).collect(Collectors.toList()));
    }

    /** Splits typed homework into subjects ("语文：" lines or a bare subject name) and numbered items. */
    private List<State.HwSubject> parse(String text, boolean ids) throws ApiException {
        List<State.HwSubject> out = new ArrayList<>();
        State.HwSubject cur = null;
        int order = 0;
        for (String raw : text.split("\\r?\\n")) {
            String line = raw.trim();
            if (line.isEmpty()) continue;
            Matcher h = HEADER.matcher(line);
            String item = line;
            if (SUBJECTS.contains(line) || h.matches() && (SUBJECTS.contains(h.group(1)) || h.group(2).trim().isEmpty())) {
                cur = new State.HwSubject();
                cur.Subject = SUBJECTS.contains(line) ? line : h.group(1);
                out.add(cur);
                item = SUBJECTS.contains(line) ? "" : h.group(2).trim();
                if (item.isEmpty()) continue;
            }
            if (cur == null) {
                cur = new State.HwSubject();
                cur.Subject = "作业";
                out.add(cur);
            }
            State.HwItem i = new State.HwItem();
            i.HomeworkItemId = ids ? st.newId("hi") : "";
            i.Content = NUMBERING.matcher(item).replaceFirst("");
            i.OrderNo = ++order;
            cur.Items.add(i);
        }
        out.removeIf(x -> x.Items.isEmpty());
        if (out.isEmpty()) throw fail("没有识别到作业内容，请检查后重新输入");
        return out;
    }

    private Object previewHomework(Req r) throws ApiException {
        st.studentOf(r);
        List<State.HwSubject> subjects = parse(r.need("Content", "请输入作业内容"), false);
        return m("HomeworkId", "", "Checkintime", State.dt(LocalDateTime.now()), "CompletionRate", 0, "Type", 0, "Message", "",
                "DemoContent", st.HomeworkDemoContent, "LastContent", "", "AllowPublishHomework", true, "DisplayMessage", "",
                "Homeworks", subjects);
    }

    private Object addHomework(Req r) throws ApiException {
        Student s = st.studentOf(r);
        String content = r.need("Content", "请输入作业内容");
        if (today(s) != null) throw fail("今天的作业已经录入过了");
        Homework h = new Homework();
        h.HomeworkId = st.newId("hw");
        h.StudentId = s.StudentId;
        h.Publisher = nz(r.member.Name);
        h.Content = content;
        h.Type = 0;
        h.Homeworks = parse(content, true);
        h.at = LocalDateTime.now();
        st.Homeworks.add(h);
        s.StarNum += 1;
        return m("StarNum", 1);
    }
}
