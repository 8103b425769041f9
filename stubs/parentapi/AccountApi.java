// Part of the server stand-in (parentapi.ParentApiServer): Device/*, Parent/* (SMS login,
// registration, home, children, messages, WeChat binding), Advertisement/*, News/*, Chat/* and
// Contacts/* — server-api.md §4.1–4.4.
package parentapi;

import com.google.gson.JsonElement;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import parentapi.ParentApiServer.ApiException;
import parentapi.State.Member;
import parentapi.State.Student;

import static parentapi.State.fail;
import static parentapi.State.m;
import static parentapi.State.nz;

final class AccountApi {
    private static final String NO_ADVERT = "00000000-0000-0000-0000-000000000000";
    private final State st;

    AccountApi(State st) { this.st = st; }

    void routes(Map<String, ParentApiServer.Handler> m) {
        m.put("Device/Report", this::report);
        m.put("Device/VerifyToken", r -> login(r.member, r.s("Token")));
        m.put("Device/UpdateDeviceToken", r -> { r.member.DeviceToken = nz(r.s("DeviceToken")); return null; });
        m.put("Parent/SendSmsCode", this::sendSmsCode);
        m.put("Parent/Login", this::login);
        m.put("Parent/VerifySmsCode", this::verifySmsCode);
        m.put("Parent/AppendInfo", this::appendInfo);
        m.put("Parent/ApplicationToJoin", this::applicationToJoin);
        m.put("Parent/Home", this::home);
        m.put("Parent/VerifyActiveCode", this::verifyActiveCode);
        m.put("Parent/RelateStudent", this::relateStudent);
        m.put("Parent/ShiftClass", this::shiftClass);
        m.put("Parent/ListStudents", this::listStudents);
        m.put("Parent/UnbindStudent", this::unbindStudent);
        m.put("Parent/UpdateAvatar", this::updateAvatar);
        m.put("Parent/ListTask", r -> m("Tasks", st.tasks(st.studentOf(r))));
        m.put("Parent/MessageCenter", this::messageCenter);
        m.put("Parent/SetNotifyRead", this::setNotifyRead);
        m.put("Parent/WinxinBind", this::bindWeChat);
        m.put("Parent/WinxinUnBind", this::unbindWeChat);
        m.put("Parent/SystemRequirements", this::systemRequirements);
        m.put("Parent/LoadBrAccessToken", r -> m("BrAccessToken", st.randomToken(),
                "ExpiryDate", LocalDateTime.now().plusHours(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        m.put("Advertisement/HomeAdvertisement", this::homeAdvertisement);
        m.put("Advertisement/ReadOrCloseAdvertisement", this::readOrCloseAdvertisement);
        m.put("News/ReadingMoreHealth", this::news);
        m.put("Chat/Token", this::chatToken);
        m.put("Chat/MemberInfo", this::chatMemberInfo);
        m.put("Contacts/AllTeacherAndParent", this::contacts);
    }

    /** ParentLoginEntity for a member (token null = no session yet). */
    private Map<String, Object> login(Member mem, String token) {
        Student s = mem.CurrentStudentId == null ? null : st.student(mem.CurrentStudentId);
        return m("Token", nz(token), "Avatar", nz(mem.Avatar), "Name", nz(mem.Name), "MemberId", mem.MemberId,
                "IsAppendInfo", !mem.Registered, "IsWalkin", mem.IsWalkin, "DeviceToken", nz(mem.DeviceToken),
                "StudentId", s == null ? "" : s.StudentId, "StudentName", s == null ? "" : s.Name);
    }

    private Map<String, Object> session(Member mem) {
        if (!mem.Children.isEmpty() && !mem.Children.contains(mem.CurrentStudentId)) mem.CurrentStudentId = mem.Children.get(0);
        String token = st.randomToken();
        st.tokens.put(token, mem.MemberId);
        return login(mem, token);
    }

    // ------------------------------------------------------------------ device

    private Object report(Req r) throws ApiException {
        String id = r.need("DeviceId", "设备号不能为空");
        st.devices.put(id, m("Os", r.i("Os"), "OsVersion", nz(r.s("OsVersion")), "Model", nz(r.s("Model")),
                "AppVersion", nz(r.s("AppVersion")), "Brand", nz(r.s("Brand")), "ReportTime", State.dt(LocalDateTime.now())));
        return null;
    }

    // ------------------------------------------------------------------ SMS login and registration

    private String mobile(Req r) throws ApiException {
        String mobile = r.need("Mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return mobile;
    }

    private Object sendSmsCode(Req r) throws ApiException {
        String mobile = mobile(r);
        Member mem = st.memberByMobile(mobile);
        int type = r.i("Type");
        if (type == 1 && mem == null) throw new ApiException(1007, "该手机号尚未注册，请先注册激活");
        if (type == 2 && mem != null && mem.Registered) throw new ApiException(1006, "该手机号已注册，请直接登录");
        String code = String.format("%06d", st.random.nextInt(1_000_000));
        st.smsCodes.put(mobile, code);
        st.smsSent.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return m("MobileRegistered", mem != null && mem.Registered);
    }

    private void checkCode(Req r, String mobile) throws ApiException {
        String code = r.need("Code", "请输入验证码");
        String expected = st.smsCodes.get(mobile);
        if (expected == null) throw fail("请先获取验证码");
        if (!expected.equals(code)) throw fail("验证码错误");
    }

    private Object login(Req r) throws ApiException {
        String mobile = mobile(r);
        checkCode(r, mobile);
        Member mem = st.memberByMobile(mobile);
        if (mem == null) throw new ApiException(4000, "该手机号尚未注册激活");
        st.smsCodes.remove(mobile);
        return mem.Registered ? session(mem) : login(mem, null);
    }

    private Object verifySmsCode(Req r) throws ApiException {
        String mobile = mobile(r);
        checkCode(r, mobile);
        Member mem = st.memberByMobile(mobile);
        if (mem != null && mem.Registered) throw new ApiException(3001, "该手机号已绑定，请直接登录");
        String code = nz(r.s("ActiveCode")).trim();
        Student s = null;
        if (!code.isEmpty()) {
            s = studentByCode(code);
            if (s == null) throw fail("激活码无效，请核对后重新输入");
        }
        st.smsCodes.remove(mobile);
        if (mem == null) {
            mem = new Member();
            mem.MemberId = st.newId("p");
            mem.Mobile = mobile;
            st.Members.add(mem);
        }
        mem.IsWalkin = s == null;
        mem.CurrentStudentId = s == null ? null : s.StudentId;
        return m("StudentId", s == null ? "" : s.StudentId, "IsWalkin", mem.IsWalkin, "MemberId", mem.MemberId,
                "StudentName", s == null ? "" : s.Name);
    }

    private Member pendingMember(Req r) throws ApiException {
        Member mem = st.member(r.need("MemberId", "请先验证手机号"));
        if (mem == null) throw fail("用户不存在，请重新验证手机号");
        return mem;
    }

    private void profile(Req r, Member mem) throws ApiException {
        mem.Name = r.need("Name", "请填写您的称呼");
        mem.Gender = r.i("Gender");
        List<ParentApiServer.Upload> avatar = r.files("Avatar");
        if (!avatar.isEmpty()) mem.Avatar = avatar.get(0).url;
    }

    private Object appendInfo(Req r) throws ApiException {
        Member mem = pendingMember(r);
        Student s = st.student(r.need("StudentId", "请先关联孩子"));
        if (s == null) throw fail("学生不存在");
        profile(r, mem);
        mem.Appellation = nz(r.s("Title"));
        mem.AppellationType = r.i("AppellationType");
        mem.Registered = true;
        mem.IsWalkin = false;
        if (!mem.Children.contains(s.StudentId)) mem.Children.add(s.StudentId);
        mem.CurrentStudentId = s.StudentId;
        return session(mem);
    }

    private Object applicationToJoin(Req r) throws ApiException {
        Member mem = pendingMember(r);
        profile(r, mem);
        mem.Province = r.need("Province", "请选择省份");
        mem.City = r.need("City", "请选择城市");
        mem.SchoolName = r.need("SchoolName", "请填写学校名称");
        mem.Grade = r.need("Grade", "请选择年级");
        if (!mem.Grade.matches("[1-9]")) throw fail("年级不正确");
        mem.Registered = true;
        mem.IsWalkin = true;
        return session(mem);
    }

    // ------------------------------------------------------------------ home

    private Object home(Req r) throws ApiException {
        Member mem = r.member;
        Map<String, Object> home = m("IsBindWeChat", mem.BindWeChat, "StudentsNum", mem.Children.size(),
                "Banners", st.Banners, "Menus", st.Menus, "ShareInfo", st.ShareInfo);
        if (mem.Children.isEmpty() && nz(r.s("StudentId")).isEmpty()) {
            home.putAll(m("NotifyNum", 0, "TaskNum", 0, "Tasks", List.of()));
            return home;
        }
        Student s = st.studentOf(r);
        List<Map<String, Object>> tasks = st.tasks(s);
        List<Map<String, Object>> activities = new ArrayList<>();
        for (int i = 0; i < 7 && activities.size() < 10; i++) activities.addAll(st.activities(s, State.today().minusDays(i)));
        State.Clazz c = st.clazz(s.ClassId);
        List<Map<String, Object>> recommend = st.Books.stream()
                .filter(b -> b.RecommendType > 0 && c != null && b.Grade == c.Grade)
                .map(b -> st.bookBean(s.StudentId, b)).collect(Collectors.toList());
        home.putAll(m("HomeworkNotifyNum", st.unread(mem, s, 41), "ReadingConfirmNotifyNum", st.unread(mem, s, 40),
                "NotifyNum", st.unread(mem, s, 0), "Student", st.studentBean(s),
                "Parent", m("Name", nz(mem.Name), "Avatar", nz(mem.Avatar), "Appellation", nz(mem.Appellation)),
                "TaskNum", tasks.size(), "Tasks", tasks, "TeacherActions", ReadingApi.teacherActions(st, s),
                "WeekReadingData", st.weekData(s.StudentId),
                "ReadingRecords", st.recordsOf(s.StudentId).stream().limit(10).map(st::recordBean).collect(Collectors.toList()),
                "RecommendBooks", recommend, "ReadingActivities", activities));
        return home;
    }

    // ------------------------------------------------------------------ children

    private Student studentByCode(String code) {
        return st.Students.stream().filter(x -> x.ActiveCode != null && x.ActiveCode.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    private Object verifyActiveCode(Req r) throws ApiException {
        Student s = studentByCode(r.need("ActiveCode", "请输入阅赞码"));
        if (s == null) throw fail("阅赞码不存在，请核对后重新输入");
        if (r.member.Children.contains(s.StudentId)) throw fail("您已关联该孩子");
        return m("StudentId", s.StudentId, "Avatar", nz(s.Avatar), "Name", s.Name, "SchoolGradeClass", st.school(s) + st.gradeClass(s));
    }

    private Object relateStudent(Req r) throws ApiException {
        Student s = st.student(r.need("StudentId", "请选择孩子"));
        if (s == null) throw fail("学生不存在");
        if (r.member.Children.contains(s.StudentId)) throw fail("您已关联该孩子");
        r.need("Name", "请填写您的称呼");
        r.member.Children.add(s.StudentId);
        if (!nz(r.s("Title")).isEmpty()) r.member.Appellation = r.s("Title");
        if (r.i("AppellationType") > 0) r.member.AppellationType = r.i("AppellationType");
        if (r.member.CurrentStudentId == null) r.member.CurrentStudentId = s.StudentId;
        return login(r.member, r.s("Token"));
    }

    private Object shiftClass(Req r) throws ApiException {
        r.member.CurrentStudentId = st.studentOf(r).StudentId;
        return login(r.member, r.s("Token"));
    }

    private Object listStudents(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : r.member.Children) {
            Student s = st.student(id);
            list.add(m("Avatar", nz(s.Avatar), "Name", s.Name, "StudentId", s.StudentId, "GradeClass", st.gradeClass(s), "School", st.school(s)));
        }
        return m("Students", list);
    }

    private Object unbindStudent(Req r) throws ApiException {
        String id = r.need("StudentId", "请选择要解绑的孩子");
        if (!r.member.Children.contains(id)) throw fail("您没有关联该学生");
        if (id.equals(r.member.CurrentStudentId)) throw fail("不能解绑当前选中的孩子");
        r.member.Children.remove(id);
        return null;
    }

    private Object updateAvatar(Req r) throws ApiException {
        List<ParentApiServer.Upload> files = r.files("Avatar");
        if (files.isEmpty()) throw fail("请选择头像");
        r.member.Avatar = files.get(0).url;
        return login(r.member, r.s("Token"));
    }

    // ------------------------------------------------------------------ messages, WeChat, requirements

    private Object messageCenter(Req r) throws ApiException {
        Student s = st.studentOf(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Message msg : r.page(st.messages(r.member, s), 20)) {
            Map<String, Object> custom = new LinkedHashMap<>();
            if (msg.ReadingRecordId != null) custom.put("ReadingRecordId", msg.ReadingRecordId);
            if (msg.HomeworkId != null) custom.put("HomeworkId", msg.HomeworkId);
            if (msg.SpecDay != null) custom.put("SpecDate", State.d(st.seedDay.plusDays(msg.SpecDay)));
            State.Book b = msg.BookId == null ? null : st.book(msg.BookId);
            String entity = msg.ReadingRecordId != null ? msg.ReadingRecordId : msg.HomeworkId != null ? msg.HomeworkId : msg.EntityId;
            list.add(m("NotifyId", msg.NotifyId, "Type", msg.Type, "Title", msg.Title, "CustomInfo", ParentApiServer.GSON.toJson(custom),
                    "Content", nz(msg.Content), "PhotoUrl", nz(msg.PhotoUrl), "Url", nz(msg.Url), "EntityId", nz(entity),
                    "Checkintime", State.dt(msg.at), "Book", b == null ? null : m("BookId", b.BookId, "Publisher", b.Publisher,
                            "Title", b.Title, "Author", b.Author, "IconUrl", b.IconUrl, "Rank", b.Rank)));
        }
        return m("Messages", list);
    }

    private Object setNotifyRead(Req r) {
        for (JsonElement e : r.arr("NotofyIds")) {
            String id = e.isJsonPrimitive() ? e.getAsString() : "";
            for (State.Message msg : st.Messages) {
                if (msg.NotifyId.equals(id) && !msg.ReadBy.contains(r.member.MemberId)) msg.ReadBy.add(r.member.MemberId);
            }
        }
        return null;
    }

    private Object bindWeChat(Req r) throws ApiException {
        r.member.WeChatCode = r.need("Code", "微信授权失败，请重试");
        r.member.BindWeChat = true;
        return null;
    }

    private Object unbindWeChat(Req r) throws ApiException {
        if (!r.member.BindWeChat) throw fail("您还没有绑定微信");
        r.member.BindWeChat = false;
        r.member.WeChatCode = null;
        return null;
    }

    private Object systemRequirements(Req r) throws ApiException {
        Student s = st.studentOf(r);
        boolean confirmed = st.recordsOf(s.StudentId).stream()
                .noneMatch(x -> !x.IsConfirm && !x.at.toLocalDate().isBefore(State.today().minusDays(6)));
        return m("IsConfrimReadingRecord", confirmed, "IsStudentSunPick", s.UnpickedSuns == 0);
    }

    // ------------------------------------------------------------------ adverts, news, chat, contacts

    private Object homeAdvertisement(Req r) {
        List<String> done = new ArrayList<>(st.advertsDone.getOrDefault(r.member.MemberId, java.util.Set.of()));
        for (State.Advert a : st.Adverts) {
            if (!done.contains(a.AdvertisementId)) {
                return m("AdvertisementId", a.AdvertisementId, "ShareInfo", a.ShareInfo, "Title", a.Title, "PhotoUrl", a.PhotoUrl,
                        "Width", a.Width, "Height", a.Height, "LinkUrl", a.LinkUrl);
            }
        }
        return m("AdvertisementId", NO_ADVERT, "Title", "", "PhotoUrl", "", "Width", 0, "Height", 0, "LinkUrl", "");
    }

    private Object readOrCloseAdvertisement(Req r) throws ApiException {
        String id = r.need("AdvertisementId", "广告不存在");
        if (st.Adverts.stream().noneMatch(a -> a.AdvertisementId.equals(id))) throw fail("广告不存在");
        if (r.i("Type") != 1 && r.i("Type") != 2) throw fail("操作类型不正确");
        st.advertsDone.computeIfAbsent(r.member.MemberId, k -> new java.util.HashSet<>()).add(id);
        return null;
    }

    private Object news(Req r) {
        List<Map<String, Object>> list = st.News.stream().sorted((a, b) -> Integer.compare(b.Day, a.Day))
                .map(n -> m("NewsId", n.NewsId, "Title", n.Title, "Summary", n.Summary, "PhotoUrl", n.PhotoUrl, "Hits", n.Hits,
                        "Checkintime", State.d(st.seedDay.plusDays(n.Day)), "LinkUrl", n.LinkUrl))
                .collect(Collectors.toList());
        return m("MoreLinkUrl", st.NewsMoreLinkUrl, "NewsInfos", list);
    }

    private Object chatToken(Req r) throws ApiException {
        Student s = st.studentOf(r);
        State.Clazz c = st.clazz(s.ClassId);
        // A chat token stands for its user: the member id, "@", then a random part (RongIM.connect reads it).
        String token = st.chatTokens.computeIfAbsent(r.member.MemberId, k -> k + "@" + st.randomToken());
        return m("ChatToken", token, "ClassId", c.ClassId, "GroupId", c.GroupId, "ClassName", c.SchoolName + c.Name,
                "Name", nz(r.member.Name), "Avatar", nz(r.member.Avatar));
    }

    private Object chatMemberInfo(Req r) throws ApiException {
        String id = r.need("TargetMemberId", "用户不存在");
        for (State.Clazz c : st.Classes) {
            if (id.equals(c.GroupId) || id.equals(c.ClassId)) {
                return m("ClassId", c.ClassId, "GroupId", c.GroupId, "ClassName", c.SchoolName + c.Name, "Name", c.SchoolName + c.Name, "Avatar", nz(c.Avatar));
            }
        }
        String name = st.name(id);
        if (name.isEmpty()) throw fail("用户不存在");
        return m("Name", name, "Avatar", st.avatar(id));
    }

    private Object contacts(Req r) throws ApiException {
        Student s = st.studentOf(r);
        List<Map<String, Object>> parents = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Student x : st.classmates(s)) {
            for (Member p : st.parentsOf(x.StudentId)) {
                if (p == r.member || seen.contains(p.MemberId)) continue;
                seen.add(p.MemberId);
                parents.add(m("Name", p.Name, "Avatar", nz(p.Avatar), "Mobile", p.Mobile, "MemberId", p.MemberId));
            }
        }
        State.Clazz c = st.clazz(s.ClassId);
        List<Map<String, Object>> teachers = c.TeacherIds.stream().map(st::teacher)
                .map(t -> m("Name", t.Name, "Avatar", nz(t.Avatar), "Mobile", t.Mobile, "MemberId", t.MemberId)).collect(Collectors.toList());
        return m("Parents", parents, "Teachers", teachers);
    }
}
