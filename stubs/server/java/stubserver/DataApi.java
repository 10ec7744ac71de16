/*
 * Part of the stand-in for the app's server (see StubServer): study material (资料), past papers
 * (论文/theses), the question bank's columns and topics, their purchases and topic comments.
 * A purchase (Db.Purchase, kind 1 thesis, kind 2 topic) is paid through Db.pay: from the balance
 * at once (the pay password must be set), or by WeChat/Alipay only when a test settles it.
 * A topic's answer is given only to its buyer, its uploader, or anyone when it is free.
 * The static methods at the end are admin-side steps with no app endpoint, for tests.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DataApi {
    private DataApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();

        // ---- study material ----
        s.route("getDatumList", req -> {
            String keywords = req.str("keywords", "");
            List<Db.Datum> found = new ArrayList<>();
            for (Db.Datum d : db.datums.values()) {
                if (is(req, "type", d.type) && is(req, "subject", d.subject) && is(req, "branch", d.branch)
                        && is(req, "branch_second", d.branchSecond)
                        && (d.name.contains(keywords) || d.introduction.contains(keywords))) {
                    found.add(d);
                }
            }
            Collections.reverse(found);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Datum d : req.page(found)) {
                rows.add(datum(d));
            }
            return rows;
        });
        s.route("getDatum", req -> {
            Db.Datum d = db.datums.get(req.num("id"));
            if (d == null) {
                throw new ApiError("资料不存在");
            }
            // thumb: how often the material was opened.
            d.thumb = String.valueOf(d.thumb.isEmpty() ? 1 : Integer.parseInt(d.thumb) + 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("thumb", d.thumb);
            data.put("update_time", d.updateTime);
            return data;
        });
        s.route("addDatum", req -> {
            Db.Datum d = new Db.Datum();
            d.id = db.nextId();
            d.uid = req.user().id;
            d.subject = req.num("subject", 0);
            d.branch = req.num("branch");
            d.branchSecond = req.num("branch_second", 0);
            d.pics = urls(req.str("pics", "[]"));
            d.updateTime = Db.now();
            db.datums.put(d.id, d);
            return StubServer.reply(null, "上传成功");
        });

        // ---- past papers ----
        s.route("getthesislist", req -> db.seedList("thesisCategories"));
        s.route("getthesissuject", req -> {
            String title = req.str("title", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Thesis t : db.theses.values()) {
                if (is(req, "thesis_subjectId", t.category) && t.title.contains(title)) {
                    rows.add(thesisRow(t));
                }
            }
            rows = req.page(rows);
            return rows.isEmpty() ? StubServer.reply(rows, "暂无内容") : rows;
        });
        s.route("getthesis", req -> {
            Db.Thesis t = db.theses.get(req.num("id", 0));
            if (t == null) {
                throw new ApiError("论文不存在", thesis(db, new Db.Thesis()));
            }
            return thesis(db, t);
        });
        s.route("generate_thesisorders", req -> {
            Db.User user = req.user();
            Db.Thesis t = db.theses.get(req.num("id", 0));
            if (t == null) {
                throw new ApiError("论文不存在");
            }
            String email = req.need("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError("非邮箱格式，请重新输入");
            }
            Db.Purchase p = purchase(db, user, 1, t.id, t.money);
            p.email = email;
            p.qq = req.str("qq", "");
            p.phone = req.str("phone", "");
            return StubServer.reply(p.tradeNo, "订单已生成");
        });
        s.route("buythesis", req -> pay(db, req, 1));
        s.route("thesis_log", req -> {
            Db.User user = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Purchase p : db.purchases.values()) {
                if (p.uid == user.id && p.kind == 1 && p.paid && db.theses.containsKey(p.itemId)) {
                    rows.add(thesisRow(db.theses.get(p.itemId)));
                }
            }
            return rows;
        });

        // ---- columns and topics ----
        s.route("getquestionbanksubject", req -> db.seedList("questionBankSubjects"));
        s.route("getquestion_list", req -> {
            int category = req.num("question_subid");
            String title = "";
            for (JsonElement c : db.seedList("questionBankSubjects")) {
                if (c.getAsJsonObject().get("id").getAsInt() == category) {
                    title = c.getAsJsonObject().get("title").getAsString();
                }
            }
            List<Db.QuestionItem> found = new ArrayList<>();
            for (Db.QuestionItem q : db.questions.values()) {
                if (q.category == category || (q.category == 0 && !title.isEmpty() && title.equals(q.subtitle))) {
                    found.add(q);
                }
            }
            return topics(req, found);
        });
        s.route("getquestionbank", req -> {
            String title = req.str("title", "");
            List<Db.QuestionItem> found = new ArrayList<>();
            for (Db.QuestionItem q : db.questions.values()) {
                if (q.title.contains(title)) {
                    found.add(q);
                }
            }
            return topics(req, found);
        });
        s.route("queryquestion", req -> {
            Db.QuestionItem q = db.questions.get(req.num("id", 0));
            if (q == null) {
                throw new ApiError("资料不存在", topic(db, new Db.QuestionItem()));
            }
            q.browse++;
            return topic(db, q);
        });
        s.route("Checkifyouhavebuy", req -> {
            Db.QuestionItem q = topicOf(db, req.num("id", 0));
            if (!hasAccess(db, req.user(), q)) {
                throw new ApiError("未购买");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("answer", q.answer);
            return data;
        });
        s.route("addquestionorder", req -> {
            Db.User user = req.user();
            Db.QuestionItem q = topicOf(db, req.num("questionbank_id", 0));
            if (hasAccess(db, user, q)) {
                throw new ApiError("您购买过了");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("trade_no", purchase(db, user, 2, q.id, q.price).tradeNo);
            return data;
        });
        s.route("buyquestion", req -> pay(db, req, 2));
        s.route("question_getcomment", req -> {
            int id = req.num("question_id", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = db.questionComments.size() - 1; i >= 0; i--) {
                Db.QuestionComment c = db.questionComments.get(i);
                if (c.questionId == id) {
                    Db.User author = db.users.get(c.uid);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", c.id);
                    row.put("uid", author == null ? "" : author.nickname);
                    row.put("content", c.content);
                    row.put("add_time", c.addTime);
                    row.put("avatar", author == null ? "" : author.avatar);
                    rows.add(row);
                }
            }
            if (req.str("limit", null) != null) {
                rows = req.page(rows);
            }
            return rows.isEmpty() ? StubServer.reply(rows, "暂无评论") : rows;
        });
        s.route("question_addcomment", req -> {
            Db.User user = req.user();
            Db.QuestionItem q = topicOf(db, req.num("question_id", 0));
            if (!hasAccess(db, user, q)) {
                throw new ApiError("您还没有购买");
            }
            Db.QuestionComment c = new Db.QuestionComment();
            c.id = db.nextId();
            c.questionId = q.id;
            c.uid = user.id;
            c.content = req.need("content");
            c.addTime = Db.now();
            db.questionComments.add(c);
            return StubServer.reply(null, "评论成功");
        });
        s.route("queryuserupload", req -> {
            int uid = req.num("uid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.QuestionItem q : db.questions.values()) {
                if (q.uid == uid && q.status == 2) {
                    Map<String, Object> row = topicRow(q);
                    row.put("status", q.status);
                    row.put("testpaper", q.testpaper);
                    row.put("sub_title", q.subtitle);
                    row.put("pdf_page", q.pdfPage);
                    rows.add(row);
                }
            }
            return rows;
        });
    }

    /** A filter field: absent or empty matches all, else the value must equal it. */
    private static boolean is(Req req, String field, int value) {
        int wanted = req.num(field, Integer.MIN_VALUE);
        return wanted == Integer.MIN_VALUE || wanted == value;
    }

    /** The picture list the app sends ([{"path": url, "type": 1}] or [url]) as a JSON list of URLs. */
    private static String urls(String pics) {
        JsonArray out = new JsonArray();
        try {
            for (JsonElement e : new JsonParser().parse(pics).getAsJsonArray()) {
                out.add(e.isJsonObject() ? e.getAsJsonObject().get("path").getAsString() : e.getAsString());
            }
        } catch (RuntimeException e) {
            throw new ApiError("图片格式不正确");
        }
        return out.toString();
    }

    private static Map<String, Object> datum(Db.Datum d) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", d.id);
        row.put("name", d.name);
        row.put("introduction", d.introduction);
        row.put("update_time", d.updateTime);
        row.put("thumd", d.thumd);
        row.put("pics", d.pics);
        row.put("pdfurl", d.pdfurl);
        return row;
    }

    private static Map<String, Object> thesisRow(Db.Thesis t) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", t.id);
        row.put("title", t.title);
        row.put("type", t.type);
        return row;
    }

    /** A past paper's detail; number = how often it was bought. */
    private static Map<String, Object> thesis(Db db, Db.Thesis t) {
        int sold = 0;
        for (Db.Purchase p : db.purchases.values()) {
            if (p.kind == 1 && p.paid && p.itemId == t.id) {
                sold++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", t.title);
        data.put("money", t.money);
        data.put("number", sold);
        data.put("sort", t.sort);
        data.put("page", t.page);
        data.put("detail", t.detail);
        data.put("thesis", t.thesis);
        return data;
    }

    private static Db.QuestionItem topicOf(Db db, int id) {
        Db.QuestionItem q = db.questions.get(id);
        if (q == null) {
            throw new ApiError("资料不存在");
        }
        return q;
    }

    /** Approved topics after the filter button: 0 all, 1 images, 2 PDF, 3 free; "暂无内容" when none. */
    private static Object topics(Req req, List<Db.QuestionItem> found) {
        int type = req.num("type", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Db.QuestionItem q : found) {
            if (q.status == 2 && (type == 0 || q.type == type || (type == 3 && q.price.signum() == 0))) {
                rows.add(topicRow(q));
            }
        }
        return rows.isEmpty() ? StubServer.reply(rows, "暂无内容") : rows;
    }

    private static Map<String, Object> topicRow(Db.QuestionItem q) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", q.id);
        row.put("type", q.type);
        row.put("title", q.title);
        row.put("content", q.content);
        row.put("price", q.price.intValue());
        row.put("browse", q.browse);
        row.put("pic", q.pic);
        return row;
    }

    /** A topic's detail without its answer; pic_count counts the question and answer images. */
    private static Map<String, Object> topic(Db db, Db.QuestionItem q) {
        Db.User owner = db.users.get(q.uid);
        int pictures = q.picCount;
        if (pictures == 0 && q.type == 1) {
            pictures = count(q.testpaper) + count(q.answer);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("price", q.price.intValue());
        data.put("browse", q.browse);
        data.put("title", q.title);
        data.put("content", q.content);
        data.put("uid", q.uid);
        data.put("nickname", owner == null ? "" : owner.nickname);
        data.put("avatar", owner == null ? "" : owner.avatar);
        data.put("add_time", q.addTime == null ? "" : q.addTime);
        data.put("pic_count", pictures);
        data.put("testpaper", q.testpaper);
        data.put("pdf_page", q.pdfPage);
        return data;
    }

    private static int count(String jsonList) {
        try {
            return new JsonParser().parse(jsonList).getAsJsonArray().size();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The user bought the topic, uploaded it, or it is free. */
    static boolean hasAccess(Db db, Db.User user, Db.QuestionItem q) {
        if (q.uid == user.id || q.price.signum() == 0) {
            return true;
        }
        for (Db.Purchase p : db.purchases.values()) {
            if (p.uid == user.id && p.kind == 2 && p.itemId == q.id && p.paid) {
                return true;
            }
        }
        return false;
    }

    private static Db.Purchase purchase(Db db, Db.User user, int kind, int itemId, BigDecimal money) {
        Db.Purchase p = new Db.Purchase();
        p.tradeNo = db.newTradeNo();
        p.uid = user.id;
        p.kind = kind;
        p.itemId = itemId;
        p.money = money;
        p.createTime = Db.now();
        db.purchases.put(p.tradeNo, p);
        return p;
    }

    /**
     * buythesis (kind 1) and buyquestion (kind 2): pays the user's unpaid order at its own price.
     * A paid topic's price goes to its uploader's earnings.
     */
    private static Object pay(Db db, Req req, int kind) {
        Db.User user = req.user();
        Db.Purchase p = db.purchases.get(req.need("trade_no"));
        if (p == null || p.uid != user.id || p.kind != kind) {
            throw new ApiError("订单不存在");
        }
        if (p.paid) {
            throw new ApiError("订单已支付");
        }
        int type = req.num("type");
        if (type == 3 && user.payPassword == null) {
            throw new ApiError("还未设置支付密码！");
        }
        Db.Payment payment = db.pay(user, kind == 1 ? "thesis" : "question", p.tradeNo, p.money, type, () -> {
            p.paid = true;
            Db.QuestionItem q = kind == 2 ? db.questions.get(p.itemId) : null;
            Db.User owner = q == null ? null : db.users.get(q.uid);
            if (owner != null) {
                owner.uploadMoney = owner.uploadMoney.add(p.money);
            }
        });
        return StubServer.reply(db.payParams(payment), payment.paid ? "支付成功" : "请完成支付");
    }

    // ---- admin-side steps with no app endpoint, for tests ----

    /** Publishes study material of a type (1 历年真题, 2 易错知识, 3 知识精讲) under a subject path. */
    public static Db.Datum publishDatum(Db db, int type, int subject, int branch, int branchSecond,
                                        String name, String pdfurl) {
        synchronized (db) {
            Db.Datum d = new Db.Datum();
            d.id = db.nextId();
            d.type = type;
            d.subject = subject;
            d.branch = branch;
            d.branchSecond = branchSecond;
            d.name = name;
            d.pdfurl = pdfurl;
            d.updateTime = Db.now();
            db.datums.put(d.id, d);
            return d;
        }
    }
}
