/*
 * Part of the stand-in for the app's server (see StubServer): the seniors' paths. Finding users
 * (by keyword, subject tag, online state; sorted by rating or answer count), a user's profile as
 * another user sees it, the reviews of a senior, following,
 * the senior application (reviewed by Db.approveTutor/rejectTutor) and the demand hall of open
 * orders. A senior's rating is the mean of the ratings of the orders they answered.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SeniorApi {
    private SeniorApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        s.route("searchUser", req -> {
            String keywords = req.str("keywords", "");
            int subject = req.num("subject", 0);
            int branch = req.num("branch", 0);
            String online = req.str("online", "all");
            List<Db.User> users = new ArrayList<>();
            for (Db.User user : db.users.values()) {
                if (matches(db, user, keywords, subject, branch)
                        && ("all".equals(online) || "online".equals(online) == (user.online != 0))) {
                    users.add(user);
                }
            }
            String sort = req.str("sort", "");
            if ("grade".equals(sort)) {
                users.sort(Comparator.comparing((Db.User u) -> grade(db, u)).reversed());
            } else if ("anwsernum".equals(sort)) {
                users.sort(Comparator.comparingInt((Db.User u) -> answered(db, u)).reversed());
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.User user : req.page(users)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", user.id);
                row.put("nickname", user.nickname);
                row.put("truename", user.truename);
                row.put("phone", user.phone);
                row.put("avatar", user.avatar);
                row.put("school", user.school);
                row.put("education", user.education);
                row.put("status", user.attestation == 2 ? 1 : 0);
                row.put("kemu", tagNames(user));
                row.put("label", new ArrayList<>());
                row.put("anwsernum", Integer.toString(answered(db, user)));
                row.put("grate_rate", grade(db, user).toPlainString());
                rows.add(row);
            }
            return rows;
        });
        s.route("getStudentInfo", req -> {
            Db.User viewer = req.user();
            Db.User user = req.user("cid");
            List<Map<String, Object>> kemu = new ArrayList<>();
            for (String name : tagNames(user)) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("name", name);
                kemu.add(tag);
            }
            int fans = 0;
            for (Set<Integer> followed : db.follows.values()) {
                fans += followed.contains(user.id) ? 1 : 0;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", user.id);
            data.put("nickname", user.nickname);
            data.put("phone", user.phone);
            data.put("sex", user.sex);
            data.put("avatar", user.avatar);
            data.put("grade_rate", grade(db, user).toPlainString());
            data.put("fun", Integer.toString(fans));
            data.put("isfun", follows(db, viewer).contains(user.id) ? "1" : "0");
            data.put("anwsernum", Integer.toString(answered(db, user)));
            data.put("school", user.school);
            data.put("content", user.content);
            data.put("truename", user.truename);
            data.put("kemu", kemu);
            return data;
        });
        s.route("getcomment", req -> {
            Db.User senior = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Comment comment : db.comments) {
                if (comment.uid != senior.id) {
                    continue;
                }
                Db.User author = db.users.get(comment.fid);
                Db.Order order = db.orders.get(comment.tradeNo);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", Integer.toString(comment.id));
                row.put("fid", author == null ? "" : author.nickname);
                row.put("content", comment.content);
                row.put("comment_content", "");
                row.put("create_time", comment.createTime);
                row.put("comment_money", order == null ? "0" : order.money.toPlainString());
                row.put("comment_appraise", order == null ? 0 : (int) Math.round(order.appraise));
                row.put("comment_avatar", author == null ? "" : author.avatar);
                row.put("contentstatus", comment.contentstatus);
                row.put("trade_no", comment.tradeNo);
                rows.add(0, row);
            }
            return rows;
        });
        s.route("addConcern", req -> {
            Db.User user = req.user();
            Db.User other = req.user("cid");
            if (user.id == other.id) {
                throw new ApiError("不能关注自己");
            }
            if (!follows(db, user).add(other.id)) {
                throw new ApiError("已经关注过了");
            }
            return StubServer.reply(null, "关注成功");
        });
        s.route("cancelConcern", req -> {
            Db.User user = req.user();
            if (!follows(db, user).remove(req.user("cid").id)) {
                throw new ApiError("还没有关注");
            }
            return StubServer.reply(null, "已取消关注");
        });
        s.route("getConcernList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int id : follows(db, req.user())) {
                Db.User user = db.users.get(id);
                if (user == null) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", Integer.toString(user.id));
                row.put("avatar", user.avatar);
                row.put("truename", user.truename);
                row.put("school", user.school);
                row.put("kemu", tagNames(user));
                row.put("anwsernum", Integer.toString(answered(db, user)));
                row.put("grade", grade(db, user).toPlainString());
                rows.add(row);
            }
            return rows;
        });
        s.route("fellowStudentAttestation", req -> {
            Db.User user = req.user();
            if (req.str("truename", "").trim().isEmpty()) {
                throw new ApiError("真实姓名不能为空");
            }
            String sex = req.str("sex", "");
            if (!"1".equals(sex) && !"2".equals(sex)) {
                throw new ApiError("性别不能为空");
            }
            if (req.str("studentid_fornt", "").isEmpty() || req.str("studentid_rever", "").isEmpty()) {
                throw new ApiError("请上传学生证或毕业证照片");
            }
            List<Db.Tag> tags = tags(db, user, req.str("tag", "[]"));
            if (tags.size() > 10) {
                throw new ApiError("您最多可以选择10个科目");
            }
            user.application = req.fields();
            user.truename = req.need("truename");
            user.tag = tags;
            user.attestation = 1;
            return StubServer.reply(null, "提交成功，请等待审核");
        });
        s.route("getOrderList", req -> {
            String status = req.str("status", "");
            int subject = req.num("subject", 0);
            int branch = req.num("branch", 0);
            int branchSecond = req.num("branch_second", 0);
            String keywords = req.str("keywords", "");
            List<Db.Order> orders = new ArrayList<>(db.orders.values());
            Collections.reverse(orders);
            String sort = req.str("sort", "");
            if (sort.startsWith("money-")) {
                orders.sort(sort.endsWith("asc") ? Comparator.comparing((Db.Order o) -> o.money)
                        : Comparator.comparing((Db.Order o) -> o.money).reversed());
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Order order : orders) {
                String names = OrderApi.subjectName(db, order.subject) + " " + OrderApi.subjectName(db, order.branch)
                        + " " + OrderApi.subjectName(db, order.branchSecond);
                if ((status.isEmpty() || status.equals(Integer.toString(order.status)))
                        && (subject == 0 || subject == order.subject) && (branch == 0 || branch == order.branch)
                        && (branchSecond == 0 || branchSecond == order.branchSecond)
                        && (order.content.contains(keywords) || names.contains(keywords))) {
                    Db.User asker = db.users.get(order.uid);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("trade_no", order.tradeNo);
                    row.put("status", order.status);
                    row.put("avatar", asker == null ? "" : asker.avatar);
                    row.put("subject_name", OrderApi.subjectName(db, order.subject));
                    row.put("branch_name", OrderApi.subjectName(db, order.branch));
                    row.put("branch_second_name", OrderApi.subjectName(db, order.branchSecond));
                    row.put("money", order.money.toPlainString());
                    row.put("content", order.content);
                    row.put("create_time", order.createTime);
                    row.put("number", order.num);
                    rows.add(row);
                }
            }
            return req.page(rows);
        });
    }

    /** The users that user follows, in the order followed. */
    private static Set<Integer> follows(Db db, Db.User user) {
        return db.follows.computeIfAbsent(user.id, k -> new LinkedHashSet<>());
    }

    /** How many orders the user took as the senior. */
    private static int answered(Db db, Db.User user) {
        int count = 0;
        for (Db.Order order : db.orders.values()) {
            count += order.did == user.id ? 1 : 0;
        }
        return count;
    }

    /** The mean rating (one decimal) of the rated orders the user answered; 0 when none. */
    private static BigDecimal grade(Db db, Db.User user) {
        double sum = 0;
        int count = 0;
        for (Db.Order order : db.orders.values()) {
            if (order.did == user.id && order.appraise > 0) {
                sum += order.appraise;
                count++;
            }
        }
        return count == 0 ? BigDecimal.ZERO : BigDecimal.valueOf(sum / count).setScale(1, RoundingMode.HALF_UP);
    }

    private static List<String> tagNames(Db.User user) {
        List<String> names = new ArrayList<>();
        for (Db.Tag tag : user.tag) {
            names.add(tag.name);
        }
        return names;
    }

    /**
     * A keyword in the nickname, real name, school or a tag's name; a subject (first level) or
     * branch (second level) among the tags, each tag naming a branch.
     */
    private static boolean matches(Db db, Db.User user, String keywords, int subject, int branch) {
        boolean found = keywords.isEmpty() || user.nickname.contains(keywords) || user.truename.contains(keywords)
                || user.school.contains(keywords) || tagNames(user).toString().contains(keywords);
        boolean taught = subject == 0 && branch == 0;
        for (Db.Tag tag : user.tag) {
            taught |= branch != 0 ? tag.subject == branch : subjectOf(db, tag.subject) == subject;
        }
        return found && taught;
    }

    /** The first-level subject holding the branch, 0 when unknown. */
    private static int subjectOf(Db db, int branch) {
        for (JsonElement subject : db.seedList("subjects")) {
            JsonObject node = subject.getAsJsonObject();
            for (JsonElement child : node.getAsJsonArray("branch")) {
                if (child.getAsJsonObject().get("id").getAsInt() == branch) {
                    return node.get("id").getAsInt();
                }
            }
        }
        return 0;
    }

    /** The tags of the application: [{"branch_second": branch id, "name": …}], empty ones left out. */
    private static List<Db.Tag> tags(Db db, Db.User user, String json) {
        List<Db.Tag> tags = new ArrayList<>();
        try {
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                JsonObject object = element.getAsJsonObject();
                String branch = object.has("branch_second") ? object.get("branch_second").getAsString() : "";
                if (branch.isEmpty()) {
                    continue;
                }
                Db.Tag tag = new Db.Tag();
                tag.id = db.nextId();
                tag.subject = Integer.parseInt(branch);
                tag.name = object.has("name") ? object.get("name").getAsString() : "";
                tag.uid = user.id;
                tags.add(tag);
            }
        } catch (RuntimeException e) {
            throw new ApiError("科目格式不正确");
        }
        return tags;
    }
}
