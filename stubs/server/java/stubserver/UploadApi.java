/*
 * Part of the stand-in for the app's server (see StubServer): the upload centre and the "my"
 * pages around it. Uploading a topic (images, or a PDF) and editing it, which puts it back in
 * review (Db.approveUpload / rejectUpload decide; HomeApi lists and deletes uploads); the earnings
 * of sold topics (Db.User.uploadMoney, credited by DataApi when a purchase is paid), their log and
 * their withdrawal; the order reviews and topic comments I wrote (an order review may be edited
 * once); my purchases; VIP tiers (seed vipTiers) and buying one, paid by WeChat/Alipay only when a
 * test settles it; my knowledge coins and the texts of the upload agreement and the coin rules.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UploadApi {
    private UploadApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        s.route("uploadagreement", req -> db.text("uploadagreement"));
        s.route("zhisheRole", req -> db.text("zhisheRole"));

        // ---- uploading and editing topics ----
        s.route("uploadquestionbank", req -> {
            Db.QuestionItem item = newItem(db, req, 1);
            item.answer = list(req.str("answer", "[]"));
            return StubServer.reply(null, "上传成功，请等待审核");
        });
        s.route("uploadquestionPDF", req -> {
            newItem(db, req, 2);
            return StubServer.reply(null, "上传成功，请等待审核");
        });
        s.route("upquestion", req -> {
            Db.QuestionItem item = mine(db, req, 1);
            fill(item, req);
            item.answer = list(req.str("answer", "[]"));
            return StubServer.reply(null, "修改成功，请等待审核");
        });
        s.route("updatequestionPDF", req -> {
            Db.QuestionItem item = mine(db, req, 2);
            item.subtitle = req.need("question_subtitle");
            fill(item, req);
            return StubServer.reply(null, "修改成功，请等待审核");
        });

        // ---- earnings ----
        s.route("summoney", req -> req.user().uploadMoney.toPlainString());
        s.route("getquestion_paylog", req -> {
            Db.User user = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Purchase p : db.purchases.values()) {
                Db.QuestionItem item = p.kind == 2 && p.paid ? db.questions.get(p.itemId) : null;
                if (item != null && item.uid == user.id) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", "售出《" + item.title + "》");
                    row.put("create_time", p.createTime);
                    row.put("money", p.money.toPlainString());
                    rows.add(0, row);
                }
            }
            return rows;
        });
        s.route("getquestion_withdraw", req -> {
            Db.User user = req.user();
            BigDecimal money = req.money("money");
            if (money.signum() <= 0) {
                throw new ApiError("请输入正确的金额");
            }
            Db.Withdrawal w = new Db.Withdrawal();
            w.account = req.need("account");
            w.trueName = req.need("true_name");
            w.pic = req.need("pic");
            if (user.uploadMoney.compareTo(money) < 0) {
                throw new ApiError("提现余额不足");
            }
            user.uploadMoney = user.uploadMoney.subtract(money);
            w.id = db.nextId();
            w.uid = user.id;
            w.kind = "upload";
            w.money = money;
            w.createTime = Db.now();
            db.withdrawals.add(w);
            return StubServer.reply(null, "已提交，请等待审核");
        });

        // ---- my order reviews and topic comments ----
        s.route("getusercomment", req -> {
            Db.User author = req.user("fid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Comment c : db.comments) {
                if (c.fid == author.id) {
                    rows.add(0, reviewRow(db, author, c));
                }
            }
            return req.page(rows);
        });
        s.route("updatecomment", req -> {
            Db.Comment c = review(db, req);
            if (c.contentstatus == 1) {
                throw new ApiError("已经修改过了,无法再次修改");
            }
            c.content = req.need("upcontent");
            c.contentstatus = 1;
            return StubServer.reply(null, "修改成功");
        });
        s.route("deletecomment", req -> {
            db.comments.remove(review(db, req));
            return StubServer.reply(null, "删除成功");
        });
        s.route("getquestion_comment", req -> {
            Db.User user = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.QuestionComment c : db.questionComments) {
                Db.QuestionItem item = db.questions.get(c.questionId);
                if (c.uid == user.id && item != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", Integer.toString(c.id));
                    row.put("question_id", Integer.toString(c.questionId));
                    row.put("content", c.content);
                    row.put("add_time", c.addTime);
                    row.put("q_title", item.title);
                    row.put("q_pic", item.pic);
                    row.put("q_price", item.price.toPlainString());
                    rows.add(0, row);
                }
            }
            return req.page(rows);
        });
        s.route("question_updatecomment", req -> {
            topicComment(db, req).content = req.need("content");
            return StubServer.reply(null, "修改成功");
        });
        s.route("question_delcomment", req -> {
            Db.QuestionComment c = topicComment(db, req);
            if (c.questionId != req.num("question_id")) {
                throw new ApiError("评论不存在");
            }
            db.questionComments.remove(c);
            return StubServer.reply(null, "删除成功");
        });

        // ---- my purchases ----
        s.route("purchase_History", req -> {
            Db.User user = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Purchase p : db.purchases.values()) {
                if (p.uid != user.id || !p.paid) {
                    continue;
                }
                Map<String, Object> row = null;
                if (p.kind == 1 && db.theses.containsKey(p.itemId)) {
                    Db.Thesis t = db.theses.get(p.itemId);
                    row = new LinkedHashMap<>();
                    row.put("id", Integer.toString(t.id));
                    row.put("type", t.type);
                    row.put("title", t.title);
                } else if (p.kind == 2 && db.questions.containsKey(p.itemId)) {
                    row = topicRow(db.questions.get(p.itemId));
                }
                if (row != null) {
                    row.put("purchase_type", p.kind);
                    rows.add(0, row);
                }
            }
            return rows;
        });
        s.route("mypurchase", req -> {
            Db.User user = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Purchase p : db.purchases.values()) {
                if (p.uid == user.id && p.paid && p.kind == 2 && db.questions.containsKey(p.itemId)) {
                    rows.add(0, topicRow(db.questions.get(p.itemId)));
                }
            }
            return rows;
        });

        // ---- VIP and coins ----
        s.route("getVipInfo", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : db.seedList("vipTiers")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", e.getAsJsonObject().get("name").getAsString());
                row.put("money", e.getAsJsonObject().get("money").getAsString());
                rows.add(row);
            }
            return rows;
        });
        s.route("buyMember", req -> {
            Db.User user = req.user();
            int level = req.num("level", 0);
            JsonObject tier = null;
            for (JsonElement e : db.seedList("vipTiers")) {
                if (e.getAsJsonObject().get("level").getAsInt() == level) {
                    tier = e.getAsJsonObject();
                }
            }
            if (tier == null) {
                throw new ApiError("请选择会员等级");
            }
            // The tier's own price is charged, whatever amount the app sends.
            Db.Payment payment = db.pay(user, "vip", Integer.toString(level), tier.get("money").getAsBigDecimal(),
                    req.num("type"), () -> user.vipLevel = Math.max(user.vipLevel, level));
            return StubServer.reply(db.payParams(payment), payment.paid ? "支付成功" : "请完成支付");
        });
        s.route("getUserZhiShiBi", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bi", Integer.toString(req.user().bi));
            return data;
        });
    }

    /** A new upload of the user in review: type 1 image set, 2 PDF. */
    private static Db.QuestionItem newItem(Db db, Req req, int type) {
        Db.QuestionItem item = new Db.QuestionItem();
        item.uid = req.user().id;
        item.type = type;
        item.subtitle = req.need("question_subtitle");
        fill(item, req);
        item.id = db.nextId();
        item.addTime = Db.now();
        db.questions.put(item.id, item);
        return item;
    }

    /** The fields an upload and its edit share; an edited upload goes back into review. */
    private static void fill(Db.QuestionItem item, Req req) {
        item.title = req.need("title");
        item.content = req.str("content", "");
        item.pic = req.str("pic", "");
        item.price = req.money("price");
        if (item.type == 2) {
            item.testpaper = req.need("testpaper");
            item.pdfPage = req.num("pdf_page", 0);
        } else {
            item.testpaper = list(req.str("testpaper", "[]"));
        }
        item.status = 1;
    }

    /** The user's own upload of this type by id. */
    private static Db.QuestionItem mine(Db db, Req req, int type) {
        Db.User user = req.user();
        Db.QuestionItem item = db.questions.get(req.num("id", 0));
        if (item == null || item.uid != user.id || item.type != type) {
            throw new ApiError("资料不存在");
        }
        return item;
    }

    /** A JSON list of picture URLs as sent; refused when it is not one. */
    private static String list(String json) {
        try {
            return new JsonParser().parse(json).getAsJsonArray().toString();
        } catch (RuntimeException e) {
            throw new ApiError("图片格式不正确");
        }
    }

    /** The user's (uid) own order review by id. */
    private static Db.Comment review(Db db, Req req) {
        Db.User user = req.user();
        int id = req.num("id", 0);
        for (Db.Comment c : db.comments) {
            if (c.id == id && c.fid == user.id) {
                return c;
            }
        }
        throw new ApiError("评论不存在");
    }

    /** The user's (uid) own topic comment by id. */
    private static Db.QuestionComment topicComment(Db db, Req req) {
        Db.User user = req.user();
        int id = req.num("id", 0);
        for (Db.QuestionComment c : db.questionComments) {
            if (c.id == id && c.uid == user.id) {
                return c;
            }
        }
        throw new ApiError("评论不存在");
    }

    /** An order review as the comment lists read it (CommentBean), with the order it is about. */
    private static Map<String, Object> reviewRow(Db db, Db.User author, Db.Comment c) {
        Db.Order order = db.orders.get(c.tradeNo);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", Integer.toString(c.id));
        row.put("fid", author.nickname);
        row.put("content", c.content);
        row.put("comment_content", order == null ? "" : order.content);
        row.put("create_time", c.createTime);
        row.put("comment_money", order == null ? "0" : order.money.toPlainString());
        row.put("comment_appraise", order == null ? 0 : (int) Math.round(order.appraise));
        row.put("comment_avatar", author.avatar);
        row.put("contentstatus", c.contentstatus);
        row.put("trade_no", c.tradeNo);
        return row;
    }

    /** A bought topic as the purchase lists read it (MyDownloadBean). */
    private static Map<String, Object> topicRow(Db.QuestionItem q) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", Integer.toString(q.id));
        row.put("type", q.type);
        row.put("title", q.title);
        row.put("content", q.content);
        row.put("price", q.price.intValue());
        row.put("browse", Integer.toString(q.browse));
        row.put("pic", q.pic);
        return row;
    }
}
