// Part of the server stand-in (parentapi.ParentApiServer): FamilyLedger/* — the family ledger
// ("家庭账本", server-api.md §4.15). A child's family = its registered parents and the child;
// each entry gives −5…+5 flowers to one member on one day.
package parentapi;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import parentapi.ParentApiServer.ApiException;
import parentapi.State.Ledger;
import parentapi.State.Student;

import static parentapi.State.fail;
import static parentapi.State.m;
import static parentapi.State.nz;

/**
 * Registers FamilyLedger handlers that keep entries in st.Ledgers, each tied to a student, a
 * creator, a target member, a date, a type from 1 to 7 and points from −5 to +5. Reads take the
 * student's entries through ledgers, sorted by newest date and then by highest Id, and sum points
 * per family member, per day or over the last seven days; day lists come in pages of five dates.
 * save creates an entry with the next Id above the current maximum or edits an existing one. Edits
 * and deletes are allowed only for the creator, on an entry dated no earlier than two days ago.
 */
final class LedgerApi {
    private static final int DAYS_PER_PAGE = 5;
    private final State st;

    LedgerApi(State st) { this.st = st; }

    void routes(Map<String, ParentApiServer.Handler> m) {
        m.put("FamilyLedger/Index", this::index);
        m.put("FamilyLedger/MonthDataDays", this::monthDataDays);
        m.put("FamilyLedger/FamilyInfo", r -> info(r, null));
        m.put("FamilyLedger/FamilyMoreDays", r -> moreDays(r, null));
        m.put("FamilyLedger/MemberInfo", r -> info(r, target(r)));
        m.put("FamilyLedger/MemberMoreDays", r -> moreDays(r, target(r)));
        m.put("FamilyLedger/Stat", this::stat);
        m.put("FamilyLedger/Members", this::members);
        m.put("FamilyLedger/Save", this::save);
        m.put("FamilyLedger/Ledger", this::ledger);
        m.put("FamilyLedger/Delete", this::delete);
    }

    private List<Ledger> ledgers(Student s, Predicate<Ledger> filter) {
        return st.Ledgers.stream().filter(l -> l.StudentId.equals(s.StudentId) && filter.test(l))
                .sorted(Comparator.comparing((Ledger l) -> l.date).thenComparing(l -> l.Id).reversed()).collect(Collectors.toList());
    }

    private static String dayTitle(LocalDate d) { return State.d(d) + " " + State.week(d); }

    private boolean canModify(Ledger l, State.Member me) {
        return l.CreatorId.equals(me.MemberId) && !l.date.isBefore(State.today().minusDays(2));
    }

    /** FamilyLedgerIndexEntity.LedgersBean / FamilyLedgerFamilyInfoEntity.LedgersBean */
    private Map<String, Object> bean(Ledger l, State.Member me) {
        return m("Type", l.Type, "Subject", l.Subject, "Name", st.name(l.WhoId), "Points", l.Points, "Id", l.Id,
                "IsSelf", l.CreatorId.equals(me.MemberId), "CanModify", canModify(l, me));
    }

    private List<Integer> monthDays(Student s, int year, int month) {
        return ledgers(s, l -> l.date.getYear() == year && l.date.getMonthValue() == month).stream()
                .map(l -> l.date.getDayOfMonth()).distinct().sorted().collect(Collectors.toList());
    }

    private Object index(Req r) throws ApiException {
        Student s = st.studentOf(r);
        LocalDate day = State.parseDate(r.s("SpecDate"));
        if (day == null) day = State.today();
        LocalDate d = day;
        List<Ledger> list = ledgers(s, l -> l.date.equals(d));
        List<Map<String, Object>> members = st.family(s).stream().map(id -> m("Name", st.name(id),
                "Points", list.stream().filter(l -> l.WhoId.equals(id)).mapToInt(l -> l.Points).sum(),
                "FamilyMemberId", id, "IsSelf", id.equals(r.member.MemberId))).collect(Collectors.toList());
        return m("SpecDate", dayTitle(day), "Members", members,
                "Ledgers", list.stream().map(l -> bean(l, r.member)).collect(Collectors.toList()),
                "MonthDays", monthDays(s, day.getYear(), day.getMonthValue()));
    }

    private Object monthDataDays(Req r) throws ApiException {
        Student s = st.studentOf(r);
        int year = r.i("Year"), month = r.i("Month");
        if (year < 2000 || month < 1 || month > 12) throw fail("日期不正确");
        String who = nz(r.s("TargetMemberId"));
        List<Integer> days = who.isEmpty() ? monthDays(s, year, month)
                : ledgers(s, l -> l.WhoId.equals(who) && l.date.getYear() == year && l.date.getMonthValue() == month).stream()
                        .map(l -> l.date.getDayOfMonth()).distinct().sorted().collect(Collectors.toList());
        return m("MonthDays", days);
    }

    private String target(Req r) throws ApiException {
        Student s = st.studentOf(r);
        String id = r.need("TargetMemberId", "家庭成员不存在");
        if (!st.family(s).contains(id)) throw fail("家庭成员不存在");
        return id;
    }

    /** Entries grouped by day, newest first: the days before `before` (or all), one page of days. */
    private List<Map<String, Object>> days(Req r, Student s, String who, LocalDate before, int page) {
        List<Ledger> list = ledgers(s, l -> (who == null || l.WhoId.equals(who)) && (before == null || l.date.isBefore(before)));
        List<LocalDate> dates = list.stream().map(l -> l.date).distinct().collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (LocalDate d : dates.stream().skip((long) (page - 1) * DAYS_PER_PAGE).limit(DAYS_PER_PAGE).collect(Collectors.toList())) {
            out.add(m("SpecDate", dayTitle(d), "Ledgers", list.stream().filter(l -> l.date.equals(d)).map(l -> bean(l, r.member))
                    .collect(Collectors.toList())));
        }
        return out;
    }

    private Object info(Req r, String who) throws ApiException {
        Student s = st.studentOf(r);
        List<String> ids = who == null ? st.family(s) : List.of(who);
        List<Map<String, Object>> members = new ArrayList<>();
        for (String id : ids) {
            List<Map<String, Object>> points = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                LocalDate d = State.today().minusDays(i);
                points.add(m("DayName", d.format(State.MD), "Points",
                        ledgers(s, l -> l.WhoId.equals(id) && l.date.equals(d)).stream().mapToInt(l -> l.Points).sum()));
            }
            members.add(m("Name", st.name(id), "MemberId", id, "DaysPoints", points));
        }
        return m("Members", members, "LedgerDays", days(r, s, who, State.today().plusDays(1), 1));
    }

    private Object moreDays(Req r, String who) throws ApiException {
        Student s = st.studentOf(r);
        LocalDate last = State.parseDate(r.s("LastDate"));
        return m("LedgerDays", last != null ? days(r, s, who, last, 1) : days(r, s, who, null, Math.max(1, r.i("PageIndex"))));
    }

    private Object stat(Req r) throws ApiException {
        Student s = st.studentOf(r);
        LocalDate from = State.today().minusDays(6), to = State.today();
        List<Ledger> list = ledgers(s, l -> !l.date.isBefore(from) && !l.date.isAfter(to));
        int totalAbs = list.stream().mapToInt(l -> Math.abs(l.Points)).sum();
        List<Map<String, Object>> members = new ArrayList<>();
        for (String id : st.family(s)) {
            List<Ledger> mine = list.stream().filter(l -> l.WhoId.equals(id)).collect(Collectors.toList());
            int abs = mine.stream().mapToInt(l -> Math.abs(l.Points)).sum();
            members.add(m("AbsPoints", abs, "Avatar", st.avatar(id), "Num", mine.size(),
                    "Ratio", totalAbs == 0 ? 0 : Math.round(abs * 100f / totalAbs), "FamilyMemberId", id, "Name", st.name(id),
                    "Points", mine.stream().mapToInt(l -> l.Points).sum(), "IsSelf", id.equals(r.member.MemberId)));
        }
        return m("StartDate", State.d(from), "EndDate", State.d(to),
                "ShareInfo", m("IconUrl", st.host + "/img/icon-share.png", "Subject", s.Name + "家的家庭账本",
                        "ShareUrl", st.host + "/pages/ledger-" + s.StudentId, "Summary", "看看我们家这一周的花朵记录"),
                "Members", members);
    }

    private Object members(Req r) throws ApiException {
        Student s = st.studentOf(r);
        return m("Members", st.family(s).stream().map(id -> m("Name", st.name(id),
                "Points", ledgers(s, l -> l.WhoId.equals(id)).stream().mapToInt(l -> l.Points).sum(),
                "FamilyMemberId", id, "IsSelf", id.equals(r.member.MemberId))).collect(Collectors.toList()));
    }

    private Ledger own(Req r, Student s) throws ApiException {
        int id = r.i("Id");
        return st.Ledgers.stream().filter(l -> l.Id == id && l.StudentId.equals(s.StudentId)).findFirst()
                .orElseThrow(() -> fail("记录不存在"));
    }

    private Object save(Req r) throws ApiException {
        Student s = st.studentOf(r);
        String who = r.need("FamilyMemberId", "请选择家庭成员");
        if (!st.family(s).contains(who)) throw fail("家庭成员不存在");
        int type = r.i("Type");
        if (type < 1 || type > 7) throw fail("请选择类别");
        String subject = r.need("Subject", "请填写事项");
        int points = r.i("Points");
        if (points < -5 || points > 5) throw fail("花朵数只能在-5到+5之间");
        LocalDate day = State.parseDate(r.s("SpecDate"));
        if (day == null) day = State.today();
        if (day.isAfter(State.today()) || day.isBefore(State.today().minusDays(2))) throw fail("日期超出范围，只能记录今天和前两天");
        Ledger l;
        if (r.i("Id") == 0) {
            l = new Ledger();
            l.Id = st.Ledgers.stream().mapToInt(x -> x.Id).max().orElse(0) + 1;
            l.StudentId = s.StudentId;
            l.CreatorId = r.member.MemberId;
            st.Ledgers.add(l);
        } else {
            l = own(r, s);
            if (!canModify(l, r.member)) throw fail("这条记录不能修改");
        }
        l.WhoId = who;
        l.Type = type;
        l.Subject = subject;
        l.Comment = nz(r.s("Comment"));
        l.Points = points;
        l.date = day;
        return null;
    }

    private Object ledger(Req r) throws ApiException {
        Student s = st.studentOf(r);
        Ledger l = own(r, s);
        Map<String, Object> out = bean(l, r.member);
        out.putAll(m("SpecDate", l.date.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), "Comment", nz(l.Comment),
                "WhoId", l.WhoId, "MemberId", l.CreatorId));
        return out;
    }

    private Object delete(Req r) throws ApiException {
        Student s = st.studentOf(r);
        Ledger l = own(r, s);
        if (!canModify(l, r.member)) throw fail("这条记录不能删除");
        st.Ledgers.remove(l);
        return null;
    }
}
