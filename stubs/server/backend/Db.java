/*
 * Stand-in for the app's backend server, which can't be had here. This file is its in-memory
 * state: the catalogue read from /seed.json (stores, teachers, courses, ads, theatres...) and the
 * records the app changes while it runs (SMS codes, users, orders, reviews, posts, comments,
 * likes, follows, study progress, uploaded files). Fields are public so tests can read them, and
 * can mark an order paid themselves (the server has no way to).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Db {
    /** Placeholder in video URLs, replaced by "http://" + the request's Host when served. */
    public static final String HOST = "{host}";
    public static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            .withZone(ZoneId.of("Asia/Shanghai"));

    public static class Entity {
        public int id;
    }

    public static class User extends Entity {
        public String phone;
        /** MD5 hex as the app sends it, or "" when none has been set. */
        public String password = "";
        public String nickname = "";
        public String avatar = "";
        public String sign = "";
    }

    public static class SmsCode {
        public String code;
        public long expiresAt;
    }

    public static class Order extends Entity {
        public String order_number;
        public int user_id;
        /** 1 online, 2 offline. */
        public int type;
        public int course_id, class_id, store_id;
        public int number = 1;
        /** Per unit. */
        public double original_price, actual_price, discount;
        public String total_money;
        /** -2 closed, -1 awaiting payment, 1 paid, 2 in use, 3 completed. */
        public int status = -1;
        /** -1 unpaid, 1 WeChat, 2 Alipay. */
        public int type_pay = -1;
        public String exchange_number = "";
        public long c_time;
        public String create_time, expired_time;
        public int is_evaluation = -1;
        /** Offline vouchers, made with the order and shown once it is paid. */
        public List<Voucher> code_list = new ArrayList<>();
    }

    public static class Voucher {
        public String code;
        public int status = -1;
    }

    /** A review of a course (and its store) or of a teacher; one id space for both. */
    public static class Evaluation extends Entity {
        /** "course" or "teacher". */
        public String kind = "course";
        public int user_id, order_id, course_type, course_id, store_id, teacher_id;
        public double score;
        public String content;
        public long c_time;
        public List<Reply> replay = new ArrayList<>();
    }

    public static class Reply {
        public String admin_name, admin_avatar, content;
        public long c_time;
    }

    /** A short video posted by a user. */
    public static class Post extends Entity {
        public int u_id;
        public String content, video, video_LD, video_SD, video_FD, cover;
        public String video_name = "", aliyun_videoid = "";
        public long c_time, u_time;
        public int visit_number, share_number, hot_number, video_duration;
    }

    /** A comment on a post (post_id) or on a theatre video (theatre_id). */
    public static class Comment extends Entity {
        public int post_id, theatre_id, user_id;
        public String content;
        public long c_time;
        /** Viewer keys ("u" + user id) that like this comment. */
        public Set<String> praise = new HashSet<>();
    }

    public static class Progress {
        public int user_id, course_id, video_id;
        public long look_length, c_time;
    }

    /** Read-only catalogue from seed.json; theatre "visit" counts grow as details are opened. */
    public final JsonObject seed;
    /** Codes sent, keyed by phone + "/" + type ("1" login .. "4" new phone). */
    public final Map<String, SmsCode> codes = new HashMap<>();
    /** Phones that passed step 1 of the phone change (user/next_button). */
    public final Set<String> phoneChangeVerified = new HashSet<>();
    public final List<User> users;
    public final List<Order> orders = new ArrayList<>();
    public final List<Evaluation> evaluations;
    public final List<Post> posts;
    public final List<Comment> comments;
    public final List<Progress> progress = new ArrayList<>();
    /** user id to the ids of the users they follow. */
    public final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** post id + "/" + viewer key ("u" + user id, or "d" + device id). */
    public final Set<String> postPraises = new HashSet<>();
    /** Uploaded files by served path. */
    public final Map<String, byte[]> files = new HashMap<>();

    public Db() {
        try (Reader r = new InputStreamReader(Db.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /seed.json", e);
        }
        users = load("users", new TypeToken<List<User>>() { });
        evaluations = load("evaluations", new TypeToken<List<Evaluation>>() { });
        posts = load("posts", new TypeToken<List<Post>>() { });
        comments = load("comments", new TypeToken<List<Comment>>() { });
        for (JsonElement f : seed.getAsJsonArray("follows")) {
            follow(f.getAsJsonArray().get(0).getAsInt(), f.getAsJsonArray().get(1).getAsInt());
        }
        for (JsonElement p : seed.getAsJsonArray("post_praises")) {
            postPraises.add(p.getAsString());
        }
    }

    private <T> List<T> load(String key, TypeToken<List<T>> type) {
        return new ArrayList<>(Api.GSON.fromJson(seed.get(key), type.getType()));
    }

    /** The code last sent to the phone for the type, or null. */
    public String codeFor(String phone, String type) {
        SmsCode c = codes.get(phone + "/" + type);
        return c == null ? null : c.code;
    }

    /** Checks a code and uses it up. */
    public boolean takeCode(String phone, String type, String code) {
        SmsCode c = codes.get(phone + "/" + type);
        if (c == null || !c.code.equals(code) || c.expiresAt < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(phone + "/" + type);
        return true;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (!phone.isEmpty() && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public User userById(int id) {
        return byId(users, id);
    }

    public Order order(int id) {
        return byId(orders, id);
    }

    public static <T extends Entity> T byId(List<T> list, int id) {
        for (T t : list) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    public static int nextId(List<? extends Entity> list, int first) {
        int max = first - 1;
        for (Entity e : list) {
            max = Math.max(max, e.id);
        }
        return max + 1;
    }

    public void follow(int user, int followed) {
        follows.computeIfAbsent(user, k -> new HashSet<>()).add(followed);
    }

    public boolean follows(int user, int followed) {
        return follows.getOrDefault(user, Set.of()).contains(followed);
    }

    /** The relation seen from the viewer: -1 none, 1 I follow them, 2 mutual, 3 they follow me. */
    public int isFollow(int viewer, int other) {
        boolean mine = follows(viewer, other), theirs = follows(other, viewer);
        return mine && theirs ? 2 : mine ? 1 : theirs ? 3 : -1;
    }

    /** Is the user enrolled in the online course (a paid, in-use or completed order)? */
    public boolean enrolled(int userId, int courseId) {
        for (Order o : orders) {
            if (o.user_id == userId && o.type == 1 && o.course_id == courseId && o.status >= 1) {
                return true;
            }
        }
        return false;
    }

    /** A catalogue array of seed.json, such as "stores". */
    public JsonArray all(String kind) {
        return seed.getAsJsonArray(kind);
    }

    /** A catalogue item by id, or null. */
    public JsonObject find(String kind, int id) {
        for (JsonElement e : all(kind)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An online (1001+) or offline (2001+) course by id. */
    public JsonObject course(int id) {
        JsonObject c = find("online_courses", id);
        return c != null ? c : find("offline_courses", id);
    }

    public static String time(long seconds) {
        return TIME.format(Instant.ofEpochSecond(seconds));
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
