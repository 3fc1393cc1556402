/*
 * Stand-in for the app's backend server, which can't be had here. This file holds the endpoints:
 * a table from each path of the API contract to the code that answers it, reading the catalogue
 * and keeping the state in Db. Answers are JSON objects with "code" (1 = success) and "msg".
 */
package backend;

import backend.BackendServer.Raw;
import backend.BackendServer.Req;
import backend.Db.Comment;
import backend.Db.Evaluation;
import backend.Db.Order;
import backend.Db.Post;
import backend.Db.Progress;
import backend.Db.SmsCode;
import backend.Db.User;
import backend.Db.Voucher;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Small stand-ins for served media: an MP4 header, a 1x1 PNG and an empty ZIP (the APK). */
    private static final byte[] VIDEO = Base64.getDecoder().decode("AAAAGGZ0eXBpc29tAAACAGlzb21tcDQx");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final byte[] APK = Base64.getDecoder().decode("UEsFBgAAAAAAAAAAAAAAAAAAAAAAAA==");
    private static final String[] AD_INTS = {"id", "position_id", "sort_id", "company_store_id", "class_online_id",
            "store_teacher_id", "article_id", "class_offline_id", "cate_id", "area_id", "start_time", "end_time", "top",
            "status", "type_id", "c_time", "u_time", "del_status"};
    private static final String[] AD_STRINGS = {"name", "ad_image", "ad_banner", "remarks"};
    /** Ad slots (position_id). */
    private static final int HOME_BANNER = 1, HOME_MSG = 2, HOME_VIDEO = 3, HOME_HOT = 4, COURSE_BANNER = 5,
            COURSE_HOT = 6, VIDEO_POPUP = 7;

    private final Db db;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();

    Api(Db db) {
        this.db = db;
        // 1. user / account
        on("/api/User/sendcode", this::sendCode);
        on("/api/User/login", this::login);
        on("/api/User/pwd_login", this::pwdLogin);
        on("/api/User/set_login_pwd", this::setLoginPwd);
        on("/api/User/forget_pwd", this::forgetPwd);
        on("/api/User/update_pwd", this::updatePwd);
        on("/api/user/next_button", this::nextButton);
        on("/api/User/update_phone", this::updatePhone);
        on("/api/user/update_nickname", this::updateNickname);
        on("/api/user/update_avatar", this::updateAvatar);
        // 2-3. version, cities
        on("/api/upgrade/index", this::upgrade);
        on("/api/Index/open_city_list", r -> ok("data", db.all("cities")));
        // 4. home page
        on("/api/Index/banner", r -> ok("list", ads(r, HOME_BANNER)));
        on("/api/Index/recommend_msg", this::recommendMsg);
        on("/api/Index/category", r -> ok("list", categoryTree()));
        on("/api/Index/theatre", this::theatre);
        on("/api/index/recommend_video", this::recommendVideo);
        on("/api/index/recommend_hot", r -> ok("data", ads(r, HOME_HOT)));
        on("/api/index/recommend_day", this::recommendDay);
        on("/api/Index/recommend_teacher", this::recommendTeacher);
        on("/api/Index/good_shop", r -> ok(paged(storeItems(stores(r, s -> true), r, "pic=cover"), r, "list", 10)));
        on("/api/index/recommend_course", this::recommendCourse);
        on("/api/Index/local_hot", this::localHot);
        on("/api/Index/teacher_hot", this::teacherHot);
        on("/api/Index/article", this::article);
        // 5. category / search
        on("/api/Index/catesearch", this::cateSearch);
        on("/api/index/search", this::search);
        // 6. courses
        on("/api/Course/banner", r -> ok("list", ads(r, COURSE_BANNER)));
        on("/api/Course/recommend_hot", r -> ok("list", ads(r, COURSE_HOT)));
        on("/api/course_online/list_course", this::onlineList);
        on("/api/course_offline/list_course", this::offlineList);
        on("/api/course_online/detail", this::onlineDetail);
        on("/api/Course/user_study_add", this::studyAdd);
        on("/api/course_offline/detail", this::offlineDetail);
        on("/api/Course_offline/evaluation_list", r -> ok("data", paged(evalItems(e -> "course".equals(e.kind)
                && e.course_id == r.i("course_id", 0)), r, "list", 10)));
        // 7. orders / pay
        on("/api/Order/buynow", this::buyNow);
        on("/api/Order/create_order", this::createOrder);
        on("/api/Order/pay_order", this::payOrder);
        // Answers the bare root path with fixed appid, mch_id, prepay_id and sign values, plus a
        // random nonce and the current time, so the client receives prepay fields that stand for
        // no real payment order.
        on("/", r -> map("appid", "wx_stub_appid", "mch_id", "0000000000", "prepay_id", "wx_stub_prepay",
                "nonce_str", Long.toHexString(random.nextLong()), "timestamp", String.valueOf(Db.now()), "sign", "STUB"));
        on("/api/mine/order", this::myOrders);
        on("/api/mine/order_detail", this::orderDetail);
        // 8. learn
        on("/api/learn/recentstudy", this::recentStudy);
        on("/api/learn/all_course_study", this::allCourseStudy);
        // 9. theatre
        on("/api/Index/theatre_category", r -> ok("data", db.all("theatre_categories")));
        on("/api/Index/theatre_detail", this::theatreDetail);
        on("/api/Index/evaluation_list", this::theatreComments);
        on("/api/course_offline/max_in_course", this::maxInCourse);
        // 10-11. stores, teachers
        on("/api/Store/detail", this::storeDetail);
        on("/api/store/evaluation_list", r -> ok("data", paged(evalItems(e -> "course".equals(e.kind)
                && e.store_id == r.i("store_id", 0)), r, "evaluation_list", 10)));
        on("/api/Teacher/detail", this::teacherDetail);
        on("/api/Teacher/evaluation_list", r -> ok("data", paged(evalItems(e -> "teacher".equals(e.kind)
                && e.teacher_id == r.i("teacher_id", 0)), r, "evaluation_list", 10)));
        on("/api/Mine/evaluation_teacher", this::evaluateTeacher);
        // 12. my evaluations
        on("/api/mine/wait_evaluation", this::waitEvaluation);
        on("/api/mine/write_evaluation", this::writeEvaluation);
        on("/api/mine/evaluation", this::myEvaluations);
        on("/api/Mine/evaluation_detail", this::evaluationDetail);
        // 13. short videos, follows
        on("/api/Theatre/index", this::postFeed);
        on("/api/Theatre/visit", this::postVisit);
        on("/api/Theatre/praise", this::postPraise);
        on("/api/Theatre/share", this::postShare);
        on("/api/Theatre/post", this::newPost);
        on("/api/Theatre/evaluation_list", this::postComments);
        on("/api/Theatre/write_evaluation", this::writeComment);
        on("/api/Theatre/praise_evaluation", this::praiseComment);
        on("/api/theatre/ad", this::videoAd);
        on("/api/Theatre/user", this::profile);
        on("/api/Theatre/user_video", this::userVideos);
        on("/api/Theatre/search", this::searchVideos);
        on("/api/follow/add", r -> follow(r, true));
        on("/api/follow/cancel", r -> follow(r, false));
        on("/api/follow/fans_list", r -> followList(r, false));
        on("/api/follow/follow_list", r -> followList(r, true));
    }

    private void on(String path, Function<Req, Object> handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** The answer for a request: a JSON-able object, a Raw file, or null for an unknown path. */
    Object call(Req r) {
        Function<Req, Object> h = routes.get(r.path.toLowerCase(Locale.ROOT));
        if (h != null) {
            return h.apply(r);
        }
        // Any path under /uploads/ gets the same 1x1 PNG whatever its name, and a /files/ path
        // that was never stored falls back by folder to the fixed bytes above.
        if (r.path.startsWith("/uploads/")) {
            return new Raw("image/png", PNG);
        }
        if (!r.path.startsWith("/files/")) {
            return null;
        }
        byte[] b = db.files.get(r.path);
        if (b == null) {
            b = r.path.startsWith("/files/video/") ? VIDEO : r.path.startsWith("/files/cover/") ? PNG
                    : r.path.startsWith("/files/app/") ? APK : null;
        }
        String p = r.path.toLowerCase(Locale.ROOT);
        return b == null ? null : new Raw(p.endsWith(".mp4") ? "video/mp4" : p.endsWith(".apk")
                ? "application/vnd.android.package-archive" : p.endsWith(".png") || p.endsWith(".jpg")
                ? "image/png" : "application/octet-stream", b);
    }

    // ---- JSON helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("code", 1, "msg", "成功");
        m.putAll(map(kv));
        return m;
    }

    static Map<String, Object> ok(Map<String, Object> fields) {
        Map<String, Object> m = ok();
        m.putAll(fields);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        return map("code", 0, "msg", msg);
    }

    /** One page of a list: {totalpage, key: items}; page is 1-based, num the page size. */
    static Map<String, Object> paged(List<?> all, Req r, String key, int defaultNum) {
        int num = Math.max(1, r.i("num", defaultNum)), page = Math.max(1, r.i("page", 1));
        int from = (int) Math.min(all.size(), (long) (page - 1) * num), to = Math.min(all.size(), from + num);
        return map("totalpage", (all.size() + num - 1) / num, key, new ArrayList<>(all.subList(from, to)));
    }

    /** Copies fields of a catalogue item; "out=in" renames, a missing field gives "". */
    static Map<String, Object> pick(JsonObject o, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            String[] p = k.split("=");
            JsonElement v = o.get(p[p.length - 1]);
            m.put(p[0], v == null ? new JsonPrimitive("") : v);
        }
        return m;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    static int num(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    static double dbl(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsDouble() : 0;
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> l = new ArrayList<>();
        if (o.has(k)) {
            o.getAsJsonArray(k).forEach(e -> l.add(e.getAsInt()));
        }
        return l;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private List<JsonObject> objs(String kind, Predicate<JsonObject> keep) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.all(kind)) {
            if (keep.test(e.getAsJsonObject())) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    private User me(Req r) {
        return db.userByPhone(r.s("phone"));
    }

    private Map<String, Object> company(JsonObject course) {
        JsonObject c = db.find("companies", num(course, "company_id"));
        return c == null ? map("logo", "", "name", "") : pick(c, "logo", "name");
    }

    // ---- geography and catalogue queries

    /** Metres from the request's position (fallback 121.40/31.20) to the item's. */
    static int distance(JsonObject o, Req r) {
        double lat1 = Math.toRadians(r.d("latitude", 31.20)), lat2 = Math.toRadians(dbl(o, "latitude"));
        double dLat = lat2 - lat1, dLon = Math.toRadians(dbl(o, "longitude") - r.d("longitude", 121.40));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    /** Stores matching the filter in the request's city (cityname or city_name), or within its distance radius. */
    private List<JsonObject> stores(Req r, Predicate<JsonObject> keep) {
        String city = r.params.containsKey("city_name") ? r.s("city_name") : r.s("cityname");
        int radius = r.i("distance", 0);
        List<JsonObject> l = objs("stores", s -> keep.test(s) && (radius > 0 ? distance(s, r) <= radius
                : city.isEmpty() || city.equals(str(s, "city"))));
        int sort = r.i("sort_id", 0);
        l.sort(sort == 1 ? Comparator.comparingDouble((JsonObject s) -> -dbl(s, "score"))
                : sort == 2 ? Comparator.comparingInt((JsonObject s) -> -num(s, "sales"))
                : Comparator.comparingInt((JsonObject s) -> distance(s, r)));
        return l;
    }

    /** A store's week of opening hours, from its "hours": [open, close]. */
    private static List<Object> hours(JsonObject store) {
        JsonArray h = store.getAsJsonArray("hours");
        List<Object> l = new ArrayList<>();
        for (String day : new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"}) {
            l.add(map("week_name", day, "start_time", h.get(0), "end_time", h.get(1)));
        }
        return l;
    }

    private List<Object> storeItems(List<JsonObject> stores, Req r, String cover) {
        List<Object> l = new ArrayList<>();
        for (JsonObject s : stores) {
            Map<String, Object> m = pick(s, "id", "name", cover, "score", "address_before");
            m.put("distance", distance(s, r));
            l.add(m);
        }
        return l;
    }

    private Set<Integer> storeIdsNear(Req r) {
        Set<Integer> ids = new LinkedHashSet<>();
        stores(r, s -> true).forEach(s -> ids.add(num(s, "id")));
        return ids;
    }

    private boolean anyIn(List<Integer> ids, Set<Integer> set) {
        return ids.stream().anyMatch(set::contains);
    }

    private List<JsonObject> offlineAt(int storeId) {
        return objs("offline_courses", c -> ints(c, "store_ids").contains(storeId));
    }

    /** Does a course category (a child) fall under the filter (0 = all, a parent, or the child)? */
    private boolean inCate(int courseCate, int filter) {
        JsonObject c = db.find("categories", courseCate);
        return filter == 0 || courseCate == filter || (c != null && num(c, "parent_id") == filter);
    }

    private String cateName(int id) {
        JsonObject c = db.find("categories", id);
        return c == null ? "" : str(c, "name");
    }

    private List<Object> cateNames(List<Integer> ids) {
        List<Object> l = new ArrayList<>();
        ids.forEach(id -> l.add(map("name", cateName(id))));
        return l;
    }

    private List<Object> categoryTree() {
        List<Object> l = new ArrayList<>();
        for (JsonObject p : objs("categories", c -> num(c, "parent_id") == 0)) {
            Map<String, Object> m = pick(p, "id", "name", "icon");
            List<Object> kids = new ArrayList<>();
            objs("categories", c -> num(c, "parent_id") == num(p, "id")).forEach(c -> kids.add(pick(c, "id", "name")));
            m.put("childlist", kids);
            l.add(m);
        }
        return l;
    }

    /** The distinct categories of the offline courses given, as [{id,name}]. */
    private List<Object> courseCategories(List<JsonObject> courses) {
        Set<Integer> ids = new LinkedHashSet<>();
        courses.forEach(c -> ids.add(num(c, "cate_id")));
        List<Object> l = new ArrayList<>();
        ids.forEach(id -> l.add(map("id", id, "name", cateName(id))));
        return l;
    }

    private List<Object> offlineItems(List<JsonObject> courses) {
        List<Object> l = new ArrayList<>();
        courses.forEach(c -> l.add(pick(c, "id", "name", "cover", "min_price", "sales", "course_advantage", "cate_id")));
        return l;
    }

    private Map<String, Object> teacherItem(JsonObject t) {
        Map<String, Object> m = pick(t, "id", "name", "avatar", "teaching_years", "desc");
        m.put("cate_list", cateNames(ints(t, "cate_ids")));
        return m;
    }

    private List<Object> teacherItems(List<Integer> ids) {
        List<Object> l = new ArrayList<>();
        ids.forEach(id -> l.add(teacherItem(db.find("teachers", id))));
        return l;
    }

    private List<JsonObject> teachersNear(Req r) {
        Set<Integer> near = storeIdsNear(r);
        return objs("teachers", t -> anyIn(ints(t, "store_ids"), near));
    }

    private List<Object> ads(Req r, int position) {
        JsonObject city = objs("cities", c -> str(c, "name").equals(r.s("cityname"))).stream().findFirst().orElse(null);
        List<Object> l = new ArrayList<>();
        for (JsonObject a : objs("ads", a -> num(a, "position_id") == position)) {
            if (num(a, "area_id") == 0 || city != null && num(a, "area_id") == num(city, "id")) {
                JsonObject ad = a.deepCopy();
                for (String k : AD_INTS) {
                    if (!ad.has(k)) {
                        ad.addProperty(k, 0);
                    }
                }
                for (String k : AD_STRINGS) {
                    if (!ad.has(k)) {
                        ad.addProperty(k, "");
                    }
                }
                l.add(ad);
            }
        }
        return l;
    }

    // ---- evaluations

    private Map<String, Object> evalItem(Evaluation e) {
        User u = db.userById(e.user_id);
        return map("id", e.id, "user", map("avatar", u == null ? "" : u.avatar, "nickname", u == null ? "匿名" : u.nickname),
                "c_time", Db.time(e.c_time), "score", e.score, "content", e.content);
    }

    private List<Object> evalItems(Predicate<Evaluation> keep) {
        List<Object> l = new ArrayList<>();
        db.evaluations.stream().filter(keep).sorted(Comparator.comparingLong((Evaluation e) -> -e.c_time))
                .forEach(e -> l.add(evalItem(e)));
        return l;
    }

    /** Adds the first two reviews and the count, as detail screens show them. */
    private void addEvaluations(Map<String, Object> data, Predicate<Evaluation> keep) {
        List<Object> all = evalItems(keep);
        data.put("evaluation_list", new ArrayList<>(all.subList(0, Math.min(2, all.size()))));
        data.put("evaluation_count", all.size());
    }

    // ---- 1. user / account

    private Map<String, Object> account(User u) {
        return map("id", u.id, "nickname", u.nickname, "password", u.password, "avatar", u.avatar);
    }

    private Object sendCode(Req r) {
        String phone = r.s("phone"), type = r.s("type");
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (!type.matches("[1-4]")) {
            return fail("验证码类型错误");
        }
        boolean known = db.userByPhone(phone) != null;
        if (!known && (type.equals("2") || type.equals("3"))) {
            return fail("该手机号未注册");
        }
        if (known && type.equals("4")) {
            return fail("该手机号已被注册");
        }
        SmsCode c = new SmsCode();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expiresAt = System.currentTimeMillis() + Db.CODE_LIFETIME_MS;
        db.codes.put(phone + "/" + type, c);
        // The code is only printed to this server's console and no text message is sent, so it has
        // to be read from there to log in or verify a phone.
        System.out.println("backend: SMS code " + c.code + " for " + phone + " (type " + type + ")");
        return ok();
    }

    private Object login(Req r) {
        String phone = r.s("phone");
        if (!db.takeCode(phone, "1", r.s("code"))) {
            return fail("验证码错误或已过期");
        }
        User u = db.userByPhone(phone);
        int code = 1;
        if (u == null) {
            u = new User();
            u.id = Db.nextId(db.users, 1);
            u.phone = phone;
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            db.users.add(u);
            code = 2;
        }
        Map<String, Object> m = ok("list", account(u));
        m.put("code", code);
        return m;
    }

    private Object pwdLogin(Req r) {
        User u = me(r);
        if (u == null || u.password.isEmpty() || !u.password.equals(r.s("password"))) {
            return fail("手机号或密码错误");
        }
        return ok("list", account(u));
    }

    private Object setLoginPwd(Req r) {
        User u = me(r);
        if (u == null) {
            return fail("用户不存在");
        }
        if (r.s("password").isEmpty()) {
            return fail("请输入密码");
        }
        u.password = r.s("password");
        return ok();
    }

    private Object forgetPwd(Req r) {
        User u = me(r);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (r.s("new_pwd").isEmpty()) {
            return fail("请输入新密码");
        }
        if (!db.takeCode(u.phone, "2", r.s("code"))) {
            return fail("验证码错误或已过期");
        }
        u.password = r.s("new_pwd");
        return ok();
    }

    private Object updatePwd(Req r) {
        User u = me(r);
        if (u == null || !u.password.equals(r.s("old_pwd"))) {
            return fail("原密码错误");
        }
        if (r.s("new_pwd").isEmpty()) {
            return fail("请输入新密码");
        }
        u.password = r.s("new_pwd");
        return ok();
    }

    private Object nextButton(Req r) {
        if (me(r) == null || !db.takeCode(r.s("phone"), "3", r.s("code"))) {
            return fail("验证码错误或已过期");
        }
        db.phoneChangeVerified.add(r.s("phone"));
        return ok();
    }

    private Object updatePhone(Req r) {
        User u = db.userByPhone(r.s("old_phone"));
        String phone = r.s("new_phone");
        if (u == null || !db.phoneChangeVerified.contains(u.phone)) {
            return fail("请先验证原手机号");
        }
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (db.userByPhone(phone) != null) {
            return fail("该手机号已被注册");
        }
        if (!db.takeCode(phone, "4", r.s("code"))) {
            return fail("验证码错误或已过期");
        }
        db.phoneChangeVerified.remove(u.phone);
        u.phone = phone;
        return ok();
    }

    /** Nickname (ChangeNickname) and, when a sign param is sent, the signature: one path. */
    private Object updateNickname(Req r) {
        User u = me(r);
        if (u == null) {
            return fail("请先登录");
        }
        String name = r.s("nickname");
        if (r.params.containsKey("nickname") && (name.length() < 2 || name.length() > 10)) {
            return fail("昵称为2-10个字");
        }
        if (r.params.containsKey("nickname")) {
            u.nickname = name;
        }
        if (r.params.containsKey("sign")) {
            u.sign = r.s("sign");
        }
        return ok();
    }

    private Object updateAvatar(Req r) {
        User u = me(r);
        if (u == null) {
            return fail("请先登录");
        }
        if (r.files.isEmpty()) {
            return fail("请选择图片");
        }
        Object[] file = r.files.values().iterator().next();
        String name = (String) file[0];
        String path = "/files/avatar/" + u.id + "_" + System.currentTimeMillis()
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
        db.files.put(path, (byte[]) file[1]);
        u.avatar = path;
        return ok("data", map("avatar", path));
    }

    // ---- 2. version

    private Object upgrade(Req r) {
        JsonObject v = db.seed.getAsJsonObject("version");
        return r.i("version_code", 0) < num(v, "version_code") ? ok("data", v) : fail("已是最新版本");
    }

    // ---- 4. home page

    private Object recommendMsg(Req r) {
        List<Object> l = ads(r, HOME_MSG);
        return l.isEmpty() ? fail("暂无推荐") : ok("list", l.get(0));
    }

    private Object recommendVideo(Req r) {
        List<Object> l = ads(r, HOME_VIDEO);
        l.forEach(a -> ((JsonObject) a).add("id", ((JsonObject) a).get("class_online_id")));
        return ok("list", l);
    }

    private Object recommendDay(Req r) {
        Set<Integer> near = storeIdsNear(r);
        List<Object> l = new ArrayList<>();
        for (JsonObject d : objs("daily", d -> near.contains(num(d, "store_id")))) {
            Map<String, Object> m = pick(db.find("stores", num(d, "store_id")), "id", "name", "address", "score");
            m.putAll(pick(d, "des", "ad_banner"));
            l.add(m);
        }
        return ok("list", l);
    }

    private Object recommendTeacher(Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonObject t : teachersNear(r)) {
            Map<String, Object> m = pick(t, "id", "name", "teaching_years", "avatar", "c_time", "company_id", "u_time");
            m.put("del_status", 0);
            List<String> names = new ArrayList<>();
            ints(t, "cate_ids").forEach(id -> names.add(cateName(id)));
            m.put("category_name", names);
            l.add(m);
        }
        return ok("list", l);
    }

    private Object recommendCourse(Req r) {
        Set<Integer> near = storeIdsNear(r);
        List<JsonObject> courses = objs("offline_courses", c -> anyIn(ints(c, "store_ids"), near));
        courses.sort(Comparator.comparingInt(c -> -num(c, "sales")));
        List<Object> l = new ArrayList<>();
        courses.forEach(c -> l.add(pick(c, "id", "name", "pic=cover", "score", "price=min_price", "sales", "course_flag")));
        return ok(paged(l, r, "list", 10));
    }

    private Object localHot(Req r) {
        List<Object> l = ads(r, HOME_HOT);
        for (Object o : l) {
            JsonObject a = (JsonObject) o;
            JsonObject s = db.find("stores", num(a, "company_store_id"));
            a.addProperty("store_id", num(s, "id"));
            a.addProperty("store_name", str(s, "name"));
            a.addProperty("store_cover", str(s, "cover"));
            a.addProperty("store_score", dbl(s, "score"));
            a.addProperty("store_address", str(s, "address"));
            a.addProperty("store_distance", distance(s, r));
        }
        return ok("data", l);
    }

    private Object teacherHot(Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonObject t : teachersNear(r)) {
            Map<String, Object> m = pick(t, "teacher_id=id", "teacher_name=name", "teacher_avatar=avatar",
                    "teacher_teaching_years=teaching_years", "desc");
            m.put("cate_list", cateNames(ints(t, "cate_ids")));
            l.add(m);
        }
        return ok("data", l);
    }

    private Object article(Req r) {
        JsonObject a = db.find("articles", r.i("id", 0));
        return a == null ? fail("文章不存在") : ok("data", a);
    }

    // ---- 5. category / search (store results)

    private Object cateSearch(Req r) {
        int cate = r.i("cate_id", 0), parent = r.i("cate_pid", 0);
        int filter = cate != 0 ? cate : parent;
        List<JsonObject> l = stores(r, s -> offlineAt(num(s, "id")).stream().anyMatch(c -> inCate(num(c, "cate_id"), filter)));
        return ok(paged(storeItems(l, r, "cover"), r, "list", 10));
    }

    private Object search(Req r) {
        String text = r.s("search_content");
        int cate = r.i("cate_id", 0);
        List<JsonObject> l = stores(r, s -> {
            List<JsonObject> courses = offlineAt(num(s, "id"));
            return courses.stream().anyMatch(c -> inCate(num(c, "cate_id"), cate))
                    && (str(s, "name").contains(text) || str(s, "address").contains(text)
                    || courses.stream().anyMatch(c -> str(c, "name").contains(text)));
        });
        return ok(paged(storeItems(l, r, "cover"), r, "list", 10));
    }

    // ---- 6. courses

    private List<Object> courseItems(List<JsonObject> courses, Req r) {
        int sort = r.i("sort_id", 0);
        if (sort == 1) {
            courses.sort(Comparator.comparingDouble(c -> -dbl(c, "score")));
        } else if (sort == 2) {
            courses.sort(Comparator.comparingInt(c -> -num(c, "sales")));
        }
        List<Object> l = new ArrayList<>();
        courses.forEach(c -> l.add(pick(c, "id", "name", "cover", "score", "sales")));
        return l;
    }

    private Object onlineList(Req r) {
        List<JsonObject> l = objs("online_courses", c -> inCate(num(c, "cate_id"), r.i("cate_id", 0)));
        return ok("data", paged(courseItems(l, r), r, "course_list", 5));
    }

    private Object offlineList(Req r) {
        Set<Integer> near = storeIdsNear(r);
        List<JsonObject> l = objs("offline_courses", c -> anyIn(ints(c, "store_ids"), near)
                && inCate(num(c, "cate_id"), r.i("cate_id", 0)));
        return ok("data", paged(courseItems(l, r), r, "course_list", 10));
    }

    private Object onlineDetail(Req r) {
        int id = r.i("course_id", 0);
        JsonObject c = db.find("online_courses", id);
        if (c == null) {
            return fail("课程不存在");
        }
        User u = me(r);
        int isBuy = 1;
        if (u != null && db.enrolled(u.id, id)) {
            isBuy = 3;
        } else if (u != null && db.orders.stream().anyMatch(o -> o.user_id == u.id && o.type == 1 && o.course_id == id
                && o.status == -1)) {
            isBuy = 2;
        }
        Progress recent = null;
        for (Progress p : db.progress) {
            if (u != null && p.user_id == u.id && p.course_id == id && (recent == null || p.c_time >= recent.c_time)) {
                recent = p;
            }
        }
        int recentVideo = 0;
        List<Object> lessons = new ArrayList<>();
        for (JsonElement le : c.getAsJsonArray("lessons")) {
            List<Object> classes = new ArrayList<>();
            for (JsonElement ce : le.getAsJsonObject().getAsJsonArray("classes")) {
                JsonObject v = ce.getAsJsonObject();
                int videoId = num(v, "video_id");
                recentVideo = recentVideo == 0 ? videoId : recentVideo;
                Map<String, Object> m = pick(v, "name", "video_id", "video_LD");
                m.put("look_length", u == null ? 0 : db.progress.stream().filter(p -> p.user_id == u.id
                        && p.course_id == id && p.video_id == videoId).mapToLong(p -> p.look_length).findFirst().orElse(0));
                classes.add(m);
            }
            lessons.add(map("name", str(le.getAsJsonObject(), "name"), "class_list", classes));
        }
        Map<String, Object> data = pick(c, "id", "name", "cover", "score", "sales", "price", "description", "is_free");
        data.put("is_buy", isBuy);
        data.put("recent_video_id", recent != null ? recent.video_id : recentVideo);
        data.put("teacher_list", teacherItems(ints(c, "teacher_ids")));
        data.put("lesson_list", lessons);
        addEvaluations(data, e -> "course".equals(e.kind) && e.course_id == id);
        return ok("data", data);
    }

    private Object studyAdd(Req r) {
        User u = me(r);
        int course = r.i("course_id", 0), video = r.i("videoid", 0);
        if (u == null) {
            return fail("请先登录");
        }
        if (db.find("online_courses", course) == null) {
            return fail("课程不存在");
        }
        Progress p = db.progress.stream().filter(x -> x.user_id == u.id && x.course_id == course && x.video_id == video)
                .findFirst().orElse(null);
        if (p == null) {
            p = new Progress();
            p.user_id = u.id;
            p.course_id = course;
            p.video_id = video;
            db.progress.add(p);
        }
        p.look_length = (long) r.d("looklength", 0);
        p.c_time = Db.now();
        return ok();
    }

    private Object offlineDetail(Req r) {
        int id = r.i("course_id", 0);
        JsonObject c = db.find("offline_courses", id);
        if (c == null) {
            return fail("课程不存在");
        }
        Map<String, Object> data = pick(c, "id", "name", "score", "min_price", "sales", "description", "class_info",
                "course_advantage", "suitable", "course_target", "period", "reservation_description", "lecture_notes",
                "refunds", "other_instructions", "kindly_reminder");
        List<Object> banners = new ArrayList<>();
        c.getAsJsonArray("banners").forEach(b -> banners.add(map("img", b)));
        data.put("banner_list", banners);
        List<Integer> storeIds = ints(c, "store_ids");
        JsonObject main = db.find("stores", storeIds.get(0));
        Map<String, Object> store = pick(main, "name", "score", "address", "address_before", "tel", "longitude",
                "latitude", "service_list");
        store.put("business_hours", hours(main));
        data.put("store", store);
        List<Object> stores = new ArrayList<>();
        for (int sid : storeIds) {
            JsonObject s = db.find("stores", sid);
            Map<String, Object> m = pick(s, "id", "store_id=id", "name", "cover", "score");
            m.put("distance", distance(s, r));
            m.putAll(pick(s, "tel", "address", "address_before", "longitude", "latitude"));
            stores.add(m);
        }
        data.put("store_list", stores);
        data.put("teacher_list", teacherItems(ints(c, "teacher_ids")));
        List<JsonObject> atMain = offlineAt(storeIds.get(0));
        data.put("store_category_list", courseCategories(atMain));
        data.put("store_course_list", offlineItems(atMain));
        addEvaluations(data, e -> "course".equals(e.kind) && e.course_id == id);
        return ok("data", data);
    }

    // ---- 7. orders

    private Object buyNow(Req r) {
        int type = r.i("course_type", 0);
        JsonObject c = db.find(type == 1 ? "online_courses" : "offline_courses", r.i("course_id", 0));
        if (c == null || type != 1 && type != 2) {
            return fail("课程不存在");
        }
        Map<String, Object> m = map("company_info", company(c));
        m.putAll(type == 1 ? pick(c, "course_cover=cover", "name", "duration", "price", "min_price", "is_activity")
                : pick(c, "course_cover=cover", "name", "duration", "min_price", "class_info"));
        return ok("list", m);
    }

    private Object createOrder(Req r) {
        User u = me(r);
        int type = r.i("course_type", 0), courseId = r.i("course_id", 0);
        if (u == null) {
            return fail("请先登录");
        }
        JsonObject c = db.find(type == 1 ? "online_courses" : "offline_courses", courseId);
        if (c == null || type != 1 && type != 2) {
            return fail("课程不存在");
        }
        Order o = new Order();
        if (type == 1) {
            if (db.enrolled(u.id, courseId)) {
                return fail("已加入该课程");
            }
            for (Order old : db.orders) {
                if (old.user_id == u.id && old.type == 1 && old.course_id == courseId && old.status == -1) {
                    return ok("data", old.id);
                }
            }
            boolean free = num(c, "is_free") == 1;
            o.original_price = dbl(c, "price");
            o.actual_price = free ? 0 : num(c, "is_activity") == 1 ? dbl(c, "min_price") : o.original_price;
            o.status = free ? 3 : -1;
        } else {
            JsonObject cls = null;
            for (JsonElement e : c.getAsJsonArray("class_info")) {
                cls = num(e.getAsJsonObject(), "id") == r.i("class_id", 0) ? e.getAsJsonObject() : cls;
            }
            if (cls == null) {
                return fail("请选择班级");
            }
            if (!ints(c, "store_ids").contains(r.i("store_id", 0))) {
                return fail("请选择上课门店");
            }
            if (r.i("num", 0) < 1) {
                return fail("请选择购买数量");
            }
            o.class_id = num(cls, "id");
            o.store_id = r.i("store_id", 0);
            o.number = r.i("num", 1);
            o.original_price = dbl(cls, "price");
            o.actual_price = dbl(cls, "activity_price");
            for (int i = 0; i < o.number; i++) {
                Voucher v = new Voucher();
                v.code = String.format("%08d", random.nextInt(100000000));
                o.code_list.add(v);
            }
        }
        o.id = Db.nextId(db.orders, 1);
        o.user_id = u.id;
        o.type = type;
        o.course_id = courseId;
        o.discount = Math.round((o.original_price - o.actual_price) * 100) / 100.0;
        o.total_money = money(o.actual_price * o.number);
        o.c_time = Db.now();
        o.order_number = Db.time(o.c_time).replaceAll("\\D", "") + String.format("%04d", o.id);
        o.create_time = Db.time(o.c_time);
        o.expired_time = Db.time(o.c_time + 30 * 60);
        db.orders.add(o);
        return ok("data", o.id);
    }

    /** The Alipay order string; paying it can't happen here, so the order stays as it is. */
    private Object payOrder(Req r) {
        Order o = db.order(r.i("order_id", 0));
        String info = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + (o == null ? "" : o.order_number)
                + "&total_amount=" + r.s("num");
        return new Raw("text/plain; charset=utf-8", info.getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> orderCourse(Order o) {
        JsonObject c = db.course(o.course_id);
        return pick(c, "course_cover=cover", "name");
    }

    private Object myOrders(Req r) {
        User u = me(r);
        if (u == null) {
            return fail("请先登录");
        }
        int type = r.i("type", 1), status = r.i("status", 0);
        List<Object> l = new ArrayList<>();
        for (int i = db.orders.size() - 1; i >= 0; i--) {
            Order o = db.orders.get(i);
            if (o.user_id == u.id && o.type == type && (status == 0 || o.status == status)) {
                Map<String, Object> m = map("order_id", o.id, "c_time", o.c_time);
                m.putAll(orderCourse(o));
                m.putAll(map("order_number", o.order_number, "expired_time", o.expired_time, "total_money", o.total_money,
                        "status", o.status));
                if (o.type == 2) {
                    m.putAll(pick(db.find("stores", o.store_id), "store_cover=cover", "store_name=name"));
                }
                l.add(m);
            }
        }
        return ok("data", paged(l, r, "order_list", 10));
    }

    /** The union of the online and offline detail shapes; offline prices are per unit. */
    private Object orderDetail(Req r) {
        Order o = db.order(r.i("order_id", 0));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject c = db.course(o.course_id);
        Map<String, Object> m = map("expired_time", o.expired_time, "status", o.status);
        m.putAll(orderCourse(o));
        m.putAll(map("actual_price", money(o.actual_price), "original_price", money(o.original_price),
                "discount", money(o.discount), "total_money", o.total_money, "order_number", o.order_number,
                "type_pay", o.type_pay, "exchange_number", o.exchange_number, "create_time", o.create_time,
                "is_evaluation", o.is_evaluation, "number", o.number, "company_logo", company(c).get("logo"),
                "company_name", company(c).get("name"), "store_id", o.store_id,
                "code_list", o.status >= 1 ? o.code_list : new ArrayList<>()));
        List<Object> stores = new ArrayList<>();
        JsonObject s = db.find("stores", o.store_id);
        if (s != null) {
            Map<String, Object> sm = pick(s, "id", "store_id=id", "cover", "name", "score", "address");
            sm.put("distance", distance(s, r));
            stores.add(sm);
        }
        m.put("store_list", stores);
        return ok("data", m);
    }

    // ---- 8. learn

    private Object recentStudy(Req r) {
        User u = me(r);
        if (u == null) {
            return fail("请先登录");
        }
        Map<Integer, Long> last = new LinkedHashMap<>();
        Map<Integer, Integer> watched = new HashMap<>();
        for (Progress p : db.progress) {
            if (p.user_id == u.id) {
                last.merge(p.course_id, p.c_time, Math::max);
                watched.merge(p.course_id, 1, Integer::sum);
            }
        }
        List<Integer> ids = new ArrayList<>(last.keySet());
        ids.sort(Comparator.comparingLong(id -> -last.get(id)));
        List<Object> l = new ArrayList<>();
        for (int id : ids) {
            JsonObject c = db.find("online_courses", id);
            int total = 0;
            for (JsonElement le : c.getAsJsonArray("lessons")) {
                total += le.getAsJsonObject().getAsJsonArray("classes").size();
            }
            l.add(map("course_id", id, "pic", str(c, "cover"), "name", str(c, "name"),
                    "percentage", total == 0 ? 0f : Math.min(1f, watched.get(id) / (float) total), "c_time", last.get(id)));
        }
        return ok(paged(l, r, "list", 10));
    }

    private Object allCourseStudy(Req r) {
        User u = me(r);
        if (u == null) {
            return fail("请先登录");
        }
        Set<Integer> ids = new LinkedHashSet<>();
        for (int i = db.orders.size() - 1; i >= 0; i--) {
            Order o = db.orders.get(i);
            if (o.user_id == u.id && o.type == 1 && o.status >= 1) {
                ids.add(o.course_id);
            }
        }
        List<Object> l = new ArrayList<>();
        for (int id : ids) {
            JsonObject c = db.find("online_courses", id);
            List<Integer> teachers = ints(c, "teacher_ids");
            Map<String, Object> m = pick(c, "course_id=id", "pic=cover", "name");
            m.put("teacher_name", teachers.isEmpty() ? "" : str(db.find("teachers", teachers.get(0)), "name"));
            m.putAll(pick(c, "study_number=sales", "score"));
            l.add(m);
        }
        return ok(paged(l, r, "list", 10));
    }

    // ---- 9. theatre (long videos)

    private Object theatre(Req r) {
        int cate = r.i("cate_id", 0);
        String words = r.s("keywords");
        Predicate<JsonObject> inCate = t -> cate == 0 || num(t, "category_id") == cate;
        List<Object> list = new ArrayList<>(), banners = new ArrayList<>(), visited = new ArrayList<>();
        objs("theatres", t -> inCate.test(t) && (str(t, "name").contains(words) || str(t, "desc").contains(words)))
                .forEach(t -> list.add(pick(t, "id", "name", "desc", "cover", "video_LD")));
        objs("theatres", t -> inCate.test(t) && num(t, "top") == 1)
                .forEach(t -> banners.add(pick(t, "id", "name", "banner", "cover", "video_LD", "desc")));
        List<JsonObject> byVisit = objs("theatres", inCate);
        byVisit.sort(Comparator.comparingInt(t -> -num(t, "visit")));
        byVisit.stream().limit(4).forEach(t -> visited.add(pick(t, "id", "name", "desc", "cover", "video_LD")));
        Map<String, Object> data = paged(list, r, "theatre_list", 10);
        data.put("banner_list", banners);
        data.put("theatre_visit", visited);
        data.put("theatre_ad", objs("theatre_ads", a -> cate == 0 || num(a, "theatre_cate_id") == cate));
        return ok("data", data);
    }

    private Object theatreDetail(Req r) {
        JsonObject t = db.find("theatres", r.i("theatre_id", 0));
        if (t == null) {
            return fail("视频不存在");
        }
        t.addProperty("visit", num(t, "visit") + 1);
        return ok("data", pick(t, "name", "desc", "actor=actors"));
    }

    private Object theatreComments(Req r) {
        int id = r.i("theatre_id", 0);
        List<Object> l = new ArrayList<>();
        for (int i = db.comments.size() - 1; i >= 0; i--) {
            Comment c = db.comments.get(i);
            if (id != 0 && c.theatre_id == id) {
                User u = db.userById(c.user_id);
                l.add(map("user", map("avatar", u.avatar, "nickname", u.nickname), "c_time", Db.time(c.c_time),
                        "content", c.content));
            }
        }
        Map<String, Object> data = paged(l, r, "list", 5);
        data.put("total_num", l.size());
        return ok("data", data);
    }

    private Object maxInCourse(Req r) {
        Set<Integer> near = storeIdsNear(r);
        List<Object> l = new ArrayList<>();
        objs("offline_courses", c -> num(c, "theatre_cate_id") == r.i("cate_id", 0) && anyIn(ints(c, "store_ids"), near))
                .forEach(c -> l.add(pick(c, "id", "cover", "name", "score", "min_price", "sales")));
        return ok("data", l);
    }

    // ---- 10-11. stores, teachers

    private Object storeDetail(Req r) {
        int id = r.i("store_id", 0);
        JsonObject s = db.find("stores", id);
        if (s == null) {
            return fail("门店不存在");
        }
        Map<String, Object> data = pick(s, "id", "name", "score", "tel", "address", "address_before", "longitude",
                "latitude", "service_list");
        data.put("business_hours", hours(s));
        List<Object> banners = new ArrayList<>(), online = new ArrayList<>();
        s.getAsJsonArray("banners").forEach(b -> banners.add(map("image", b)));
        data.put("banner_list", banners);
        List<JsonObject> offline = offlineAt(id);
        data.put("store_category_list", courseCategories(offline));
        data.put("offline_list", offlineItems(offline));
        for (JsonObject c : objs("online_courses", c -> num(c, "store_id") == id)) {
            Map<String, Object> m = pick(c, "id", "name", "cover");
            m.put("company_name", company(c).get("name"));
            m.put("company_logo", company(c).get("logo"));
            online.add(m);
        }
        data.put("online_list", online);
        List<Object> teachers = new ArrayList<>();
        objs("teachers", t -> ints(t, "store_ids").contains(id)).forEach(t -> teachers.add(teacherItem(t)));
        data.put("teacher_list", teachers);
        addEvaluations(data, e -> "course".equals(e.kind) && e.store_id == id);
        return ok("data", data);
    }

    private Object teacherDetail(Req r) {
        int id = r.i("teacher_id", 0);
        JsonObject t = db.find("teachers", id);
        if (t == null) {
            return fail("老师不存在");
        }
        Map<String, Object> data = pick(t, "id", "avatar", "name", "teaching_years", "desc", "education_list",
                "honor_list", "aptitude_list");
        data.put("cate_arr", cateNames(ints(t, "cate_ids")));
        List<Object> stores = new ArrayList<>();
        for (int sid : ints(t, "store_ids")) {
            JsonObject s = db.find("stores", sid);
            Map<String, Object> m = pick(s, "id", "name", "cover", "score", "city_area");
            m.put("distance", distance(s, r));
            List<Object> cates = new ArrayList<>();
            courseCategories(offlineAt(sid)).forEach(c -> cates.add(map("name", ((Map<?, ?>) c).get("name"))));
            m.put("cate_list", cates);
            stores.add(m);
        }
        data.put("store_list", stores);
        data.put("course_list", offlineItems(objs("offline_courses", c -> ints(c, "teacher_ids").contains(id))));
        addEvaluations(data, e -> "teacher".equals(e.kind) && e.teacher_id == id);
        return ok("data", data);
    }

    private Object evaluateTeacher(Req r) {
        User u = me(r);
        if (u == null) {
            return fail("请先登录");
        }
        if (db.find("teachers", r.i("teacher_id", 0)) == null) {
            return fail("老师不存在");
        }
        Evaluation e = newEvaluation(u, r);
        if (e == null) {
            return fail("请填写评价内容和评分");
        }
        e.kind = "teacher";
        e.teacher_id = r.i("teacher_id", 0);
        db.evaluations.add(e);
        return ok("data", map("evaluation_id", e.id));
    }

    /** A review by the user from the request's content and score (0-10), or null if they are missing. */
    private Evaluation newEvaluation(User u, Req r) {
        double score = r.d("score", -1);
        if (r.s("content").isEmpty() || score < 0 || score > 10) {
            return null;
        }
        Evaluation e = new Evaluation();
        e.id = Db.nextId(db.evaluations, 1);
        e.user_id = u.id;
        e.score = score;
        e.content = r.s("content");
        e.c_time = Db.now();
        return e;
    }

    // ---- 12. my evaluations

    private Object waitEvaluation(Req r) {
        User u = me(r);
        if (u == null) {
            return fail("请先登录");
        }
        List<Object> l = new ArrayList<>();
        for (int i = db.orders.size() - 1; i >= 0; i--) {
            Order o = db.orders.get(i);
            if (o.user_id == u.id && o.status >= 1) {
                JsonObject s = db.find("stores", o.store_id);
                Map<String, Object> course = map("order_id", o.id);
                course.putAll(orderCourse(o));
                l.add(map("type", o.type, "status", o.status, "is_evaluation", o.is_evaluation, "total_money", o.total_money,
                        "address", s == null ? "" : str(s, "address"), "company", company(db.course(o.course_id)),
                        "course", course));
            }
        }
        return ok("data", paged(l, r, "order_list", 10));
    }

    private Object writeEvaluation(Req r) {
        User u = me(r);
        Order o = db.order(r.i("order_id", 0));
        if (u == null) {
            return fail("请先登录");
        }
        if (o == null || o.user_id != u.id) {
            return fail("订单不存在");
        }
        if (o.status < 1) {
            return fail("订单未支付，不能评价");
        }
        if (o.is_evaluation == 1) {
            return fail("该订单已评价");
        }
        Evaluation e = newEvaluation(u, r);
        if (e == null) {
            return fail("请填写评价内容和评分");
        }
        e.order_id = o.id;
        e.course_type = o.type;
        e.course_id = o.course_id;
        e.store_id = o.store_id;
        db.evaluations.add(e);
        o.is_evaluation = 1;
        return ok();
    }

    /** The course side of a review: {course_cover, name, score, total_money}, plus address and cate_name. */
    private Map<String, Object> evalCourse(Evaluation e) {
        JsonObject c = db.course(e.course_id);
        Order o = db.order(e.order_id);
        JsonObject s = db.find("stores", e.store_id != 0 || c == null || !c.has("store_ids") ? e.store_id
                : ints(c, "store_ids").get(0));
        Map<String, Object> course = c == null ? map("course_cover", "", "name", "", "score", 0)
                : pick(c, "course_cover=cover", "name", "score");
        course.put("total_money", o == null ? "" : o.total_money);
        return map("address", s == null ? "" : str(s, "address"), "cate_name", c == null ? "" : cateName(num(c, "cate_id")),
                "course", course);
    }

    private Object myEvaluations(Req r) {
        User u = me(r);
        if (u == null) {
            return fail("请先登录");
        }
        List<Object> l = new ArrayList<>();
        db.evaluations.stream().filter(e -> e.user_id == u.id && "course".equals(e.kind))
                .sorted(Comparator.comparingLong((Evaluation e) -> -e.c_time)).forEach(e -> {
                    Map<String, Object> m = map("id", e.id, "c_time", e.c_time, "score", e.score, "content", e.content);
                    m.putAll(evalCourse(e));
                    l.add(m);
                });
        return ok("data", paged(l, r, "evaluation_list", 10));
    }

    private Object evaluationDetail(Req r) {
        Evaluation e = Db.byId(db.evaluations, r.i("evaluation_id", 0));
        if (e == null) {
            return fail("评价不存在");
        }
        JsonObject t = db.find("teachers", e.teacher_id);
        Map<String, Object> ev = map("create_time", Db.time(e.c_time), "score", e.score, "content", e.content);
        ev.putAll(evalCourse(e));
        Map<String, Object> teacher = t == null ? map("avatar", "", "name", "", "teaching_years", 0)
                : pick(t, "avatar", "name", "teaching_years");
        teacher.put("cate_arr", t == null ? new ArrayList<>() : cateNames(ints(t, "cate_ids")));
        ev.put("teacher", teacher);
        return ok("data", map("evaluation", ev, "replay", e.replay));
    }

    // ---- 13. short videos

    /** The viewer's key for likes: "u" + user id, else "d" + device id, else null. */
    private String viewerKey(Req r) {
        User u = me(r);
        return u != null ? "u" + u.id : !r.s("device_id").isEmpty() ? "d" + r.s("device_id") : null;
    }

    private int praiseCount(int postId) {
        return (int) db.postPraises.stream().filter(k -> k.startsWith(postId + "/")).count();
    }

    private JsonObject postJson(Post p, Req r) {
        JsonObject o = GSON.toJsonTree(p).getAsJsonObject();
        String key = viewerKey(r);
        User me = me(r), author = db.userById(p.u_id);
        o.addProperty("praise_number", praiseCount(p.id));
        o.addProperty("evaluation_num", db.comments.stream().filter(c -> c.post_id == p.id).count());
        o.addProperty("del_status", 0);
        o.addProperty("is_praise", key != null && db.postPraises.contains(p.id + "/" + key) ? "1" : "0");
        o.addProperty("is_follow", me == null ? -1 : db.isFollow(me.id, p.u_id));
        o.add("user", GSON.toJsonTree(map("id", author.id, "nickname", author.nickname, "avatar", author.avatar)));
        return o;
    }

    private List<Object> postItems(Predicate<Post> keep, Comparator<Post> order, Req r) {
        List<Object> l = new ArrayList<>();
        db.posts.stream().filter(keep).sorted(order).forEach(p -> l.add(postJson(p, r)));
        return l;
    }

    private static final Comparator<Post> NEWEST = Comparator.comparingLong((Post p) -> -p.c_time)
            .thenComparingInt(p -> -p.id);

    private Object postFeed(Req r) {
        Comparator<Post> order = r.i("order_id", 1) == 1
                ? Comparator.comparingInt((Post p) -> -p.hot_number).thenComparing(NEWEST) : NEWEST;
        return ok("data", paged(postItems(p -> true, order, r), r, "post_list", 10));
    }

    private Object postVisit(Req r) {
        Post p = Db.byId(db.posts, r.i("post_id", 0));
        if (p == null) {
            return fail("视频不存在");
        }
        p.visit_number++;
        p.hot_number++;
        String key = viewerKey(r);
        return ok("data", map("is_praise", key != null && db.postPraises.contains(p.id + "/" + key) ? "1" : "0"));
    }

    private Object postPraise(Req r) {
        Post p = Db.byId(db.posts, r.i("post_id", 0));
        String key = viewerKey(r);
        if (p == null) {
            return fail("视频不存在");
        }
        if (key == null) {
            return fail("请先登录");
        }
        String k = p.id + "/" + key;
        boolean liked = !db.postPraises.remove(k) && db.postPraises.add(k);
        return ok("data", map("is_praise", liked ? "1" : "0"));
    }

    private Object postShare(Req r) {
        Post p = Db.byId(db.posts, r.i("post_id", 0));
        if (p == null) {
            return fail("视频不存在");
        }
        p.share_number++;
        return ok();
    }

    private Object newPost(Req r) {
        User u = me(r);
        String content = r.s("content");
        Object[] file = r.files.get("video");
        if (u == null) {
            return fail("请先登录");
        }
        if (content.isEmpty() || content.length() > 99) {
            return fail("请输入1-99个字的描述");
        }
        if (file == null) {
            return fail("请选择视频");
        }
        Post p = new Post();
        p.id = Db.nextId(db.posts, 1);
        String name = (String) file[0];
        String path = "/files/upload/post" + p.id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".mp4");
        db.files.put(path, (byte[]) file[1]);
        p.u_id = u.id;
        p.content = content;
        p.video = p.video_LD = p.video_SD = p.video_FD = Db.HOST + path;
        p.cover = Db.HOST + "/files/cover/post" + p.id + ".png";
        p.video_name = name;
        p.c_time = p.u_time = Db.now();
        db.posts.add(p);
        return ok();
    }

    private Object postComments(Req r) {
        int id = r.i("post_id", 0);
        User me = me(r);
        List<Object> l = new ArrayList<>();
        for (int i = db.comments.size() - 1; i >= 0; i--) {
            Comment c = db.comments.get(i);
            if (id != 0 && c.post_id == id) {
                User u = db.userById(c.user_id);
                l.add(map("id", c.id, "user", map("id", u.id, "avatar", u.avatar, "nickname", u.nickname),
                        "content", c.content, "create_time", Db.time(c.c_time), "praise_num", c.praise.size(),
                        "is_praise", me != null && c.praise.contains("u" + me.id) ? "1" : "0"));
            }
        }
        Map<String, Object> data = map("total_num", l.size());
        data.putAll(paged(l, r, "list", 10));
        return ok("data", data);
    }

    /** A comment on a post (post_id) or, with type_id 2 and theatre_id, on a theatre video. */
    private Object writeComment(Req r) {
        User u = me(r);
        String content = r.s("content");
        if (u == null) {
            return fail("请先登录");
        }
        if (content.isEmpty() || content.length() > 150) {
            return fail("请输入1-150个字的评论");
        }
        Comment c = new Comment();
        if (r.i("type_id", 0) == 2 || r.params.containsKey("theatre_id")) {
            c.theatre_id = r.i("theatre_id", 0);
            if (db.find("theatres", c.theatre_id) == null) {
                return fail("视频不存在");
            }
        } else {
            c.post_id = r.i("post_id", 0);
            if (Db.byId(db.posts, c.post_id) == null) {
                return fail("视频不存在");
            }
        }
        c.id = Db.nextId(db.comments, 1);
        c.user_id = u.id;
        c.content = content;
        c.c_time = Db.now();
        db.comments.add(c);
        return ok();
    }

    private Object praiseComment(Req r) {
        User u = me(r);
        Comment c = Db.byId(db.comments, r.i("evaluation_id", 0));
        if (u == null) {
            return fail("请先登录");
        }
        if (c == null || c.post_id == 0) {
            return fail("评论不存在");
        }
        boolean liked = !c.praise.remove("u" + u.id) && c.praise.add("u" + u.id);
        return ok("data", map("is_praise", liked ? "1" : "0"));
    }

    private Object videoAd(Req r) {
        List<Object> l = ads(r, VIDEO_POPUP);
        return l.isEmpty() ? fail("暂无广告") : ok("data", pick((JsonObject) l.get(0), "company_store_id", "ad_image"));
    }

    private Object profile(Req r) {
        User u = db.userById(r.i("user_id", 0));
        if (u == null) {
            return fail("用户不存在");
        }
        int praises = 0, works = 0;
        for (Post p : db.posts) {
            if (p.u_id == u.id) {
                praises += praiseCount(p.id);
                works++;
            }
        }
        long likes = db.postPraises.stream().filter(k -> k.endsWith("/u" + u.id)).count();
        int fans = (int) db.follows.keySet().stream().filter(f -> db.follows(f, u.id)).count();
        return ok("data", map("user", map("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "sign", u.sign,
                "praise_number", praises, "follow_number", db.follows.getOrDefault(u.id, Set.of()).size(),
                "fans_number", fans), "user_work_num", works, "user_like_num", likes));
    }

    private Object userVideos(Req r) {
        int id = r.i("user_id", 0);
        Predicate<Post> keep = r.i("type_id", 1) == 2 ? p -> db.postPraises.contains(p.id + "/u" + id) : p -> p.u_id == id;
        return ok("data", paged(postItems(keep, NEWEST, r), r, "list", 10));
    }

    private Object searchVideos(Req r) {
        String words = r.s("keywords");
        if (r.i("type_id", 1) == 1) {
            return ok("data", paged(postItems(p -> p.content.contains(words), NEWEST, r), r, "list", 10));
        }
        User me = me(r);
        List<Object> l = new ArrayList<>();
        for (User u : db.users) {
            if (u.nickname.contains(words)) {
                l.add(map("id", u.id, "avatar", u.avatar, "nickname", u.nickname, "sign", u.sign,
                        "is_follow", me == null ? -1 : db.isFollow(me.id, u.id)));
            }
        }
        return ok("data", paged(l, r, "list", 10));
    }

    private Object follow(Req r, boolean add) {
        int viewer = r.i("user_id", 0), other = r.i("followed_user_id", 0);
        if (db.userById(viewer) == null) {
            return fail("请先登录");
        }
        if (db.userById(other) == null) {
            return fail("用户不存在");
        }
        if (viewer == other) {
            return fail("不能关注自己");
        }
        if (add) {
            db.follow(viewer, other);
        } else {
            db.follows.getOrDefault(viewer, new HashSet<>()).remove(other);
        }
        return ok("is_follow", db.isFollow(viewer, other));
    }

    /** Whom the user follows (or who follows them), with is_follow from the viewer's side. */
    private Object followList(Req r, boolean following) {
        int id = r.i("user_id", 0);
        User me = me(r);
        int viewer = me != null ? me.id : id;
        List<Object> l = new ArrayList<>();
        for (User u : db.users) {
            if (following ? db.follows(id, u.id) : db.follows(u.id, id)) {
                l.add(map("followed_user", u.id, "avatar", u.avatar, "nickname", u.nickname, "sign", u.sign,
                        "is_follow", db.isFollow(viewer, u.id)));
            }
        }
        return ok("data", paged(l, r, "list", 10));
    }
}
