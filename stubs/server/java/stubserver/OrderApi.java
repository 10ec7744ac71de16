/*
 * Part of the stand-in for the app's server (see StubServer): the Q&A order paths after an order
 * is created. Paying (balance at once; WeChat/Alipay stay unpaid until a test settles them),
 * detail, grabbing with a 20% deposit, confirming and rating, refund requests and arbitration,
 * the order lists of the asker and of the senior, reminders (system messages) and the order rules.
 * Order states as the app shows them: 0 unpaid, 1 paid/open, 2 in progress, 4 to rate, 3 done,
 * 5 after-sale (sustomer_status 1 refund asked, 2 refunded, 3 refused, 4 in arbitration,
 * 5 arbitration won by the asker, 6 won by the senior), 7 cancelled.
 * decideArbitration is the admin-side step with no app endpoint, for tests.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderApi {
    private OrderApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        s.route("getOrder", req -> orderJson(db, order(db, req)));
        s.route("tibaPay", req -> {
            Db.User user = req.user();
            Db.Order order = order(db, req, "order_id");
            if (order.uid != user.id) {
                throw new ApiError("不能支付他人的订单");
            }
            if (order.status != 0) {
                throw new ApiError("订单已支付");
            }
            Db.Payment payment = db.pay(user, "order", order.tradeNo, order.money, req.num("type"), () -> {
                if (order.status == 0) {
                    order.status = 1;
                    order.updateTime = Db.now();
                }
            });
            return StubServer.reply(db.payParams(payment), payment.paid ? "支付成功" : "请完成支付");
        });
        s.route("checkPayword", req -> {
            db.checkPayPassword(req.user(), req.need("password"));
            return StubServer.reply(null, "验证成功");
        });
        s.route("paydeposit", req -> {
            Db.User senior = req.user("did");
            Db.Order order = open(db, req, senior);
            BigDecimal deposit = order.money.multiply(new BigDecimal("0.2")).setScale(2, RoundingMode.HALF_UP);
            db.debit(senior, deposit);
            senior.bail = senior.bail.add(deposit);
            order.deposit = deposit;
            return StubServer.reply(null, "保证金已扣除");
        });
        s.route("grabOrder", req -> {
            Db.User senior = req.user();
            Db.Order order = open(db, req, senior);
            order.did = senior.id;
            order.status = 2;
            order.updateTime = Db.now();
            return StubServer.reply(null, "抢单成功");
        });
        s.route("sureOrder", req -> {
            Db.Order order = asker(db, req, 2, -1);
            settle(db, order, BigDecimal.ZERO);
            order.status = 4;
            order.updateTime = Db.now();
            return StubServer.reply(null, "订单已确认");
        });
        s.route("setAppraise", req -> {
            Db.Order order = asker(db, req, 4, -1);
            double appraise;
            try {
                appraise = Double.parseDouble(req.need("appraise"));
            } catch (NumberFormatException e) {
                appraise = 0;
            }
            if (appraise < 1 || appraise > 5) {
                throw new ApiError("请进行打分");
            }
            order.appraise = appraise;
            order.status = 3;
            order.updateTime = Db.now();
            return StubServer.reply(null, "评价成功");
        });
        s.route("addcomment", req -> {
            Db.Order order = order(db, req);
            Db.User author = req.user("fid");
            if (order.uid != author.id || order.did == 0 || order.did != req.num("uid")
                    || (order.status != 4 && order.status != 3)) {
                throw new ApiError("不能评价该订单");
            }
            Db.Comment comment = new Db.Comment();
            comment.id = db.nextId();
            comment.uid = order.did;
            comment.fid = author.id;
            comment.tradeNo = order.tradeNo;
            comment.content = req.need("content");
            comment.createTime = Db.now();
            db.comments.add(comment);
            return StubServer.reply(null, "评论成功");
        });
        s.route("getArbitrateReason", req -> db.seedList("arbitrateReasons"));
        s.route("sustomerOrder", req -> {
            Db.Order order = asker(db, req, 2, -1);
            Db.Appeal refund = appeal(db, req);
            refund.money = req.money("money");
            if (refund.money.compareTo(order.money) > 0) {
                throw new ApiError("退款金额不能大于订单金额");
            }
            refund.bailType = req.str("bail_type", "0");
            order.refund = refund;
            order.status = 5;
            order.sustomerStatus = 1;
            order.updateTime = Db.now();
            return StubServer.reply(null, "退款申请已提交");
        });
        s.route("cancelSustomerOrder", req -> {
            Db.Order order = asker(db, req, 5, 1);
            order.refund = null;
            order.status = 2;
            order.sustomerStatus = 0;
            order.updateTime = Db.now();
            return StubServer.reply(null, "已取消退款");
        });
        s.route("rejectedSustomerOrder", req -> {
            senior(db, req).sustomerStatus = 3;
            return StubServer.reply(null, "已拒绝退款");
        });
        s.route("sureSustomerOrder", req -> {
            Db.Order order = senior(db, req);
            settle(db, order, order.refund.money);
            order.sustomerStatus = 2;
            order.updateTime = Db.now();
            return StubServer.reply(null, "已同意退款");
        });
        s.route("arbitrate", req -> {
            Db.Order order = asker(db, req, 5, 3);
            order.arbitration = appeal(db, req);
            order.sustomerStatus = 4;
            order.updateTime = Db.now();
            return StubServer.reply(null, "仲裁申请已提交");
        });
        s.route("delArbitrate", req -> {
            Db.Order order = asker(db, req, 5, 4);
            order.arbitration = null;
            order.sustomerStatus = 3;
            order.updateTime = Db.now();
            return StubServer.reply(null, "成功取消仲裁");
        });
        s.route("getArbitrate", req -> {
            Db.Order order = order(db, req);
            Db.Appeal appeal = req.num("type") == 1 ? order.arbitration : order.refund;
            if (appeal == null) {
                return null;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reason_name", appeal.reasonName);
            data.put("content", appeal.content);
            data.put("opinion", appeal.opinion);
            data.put("pics", appeal.pics);
            data.put("money", appeal.money.toPlainString());
            return data;
        });
        s.route("getOrderListByUid", req -> list(db, req, false));
        s.route("getOrderListByDid", req -> list(db, req, true));
        s.route("getStudentNotLookCount", req -> {
            Db.User user = req.user();
            int[] byStatus = new int[8];
            for (Db.Order order : db.orders.values()) {
                if (order.did == user.id && order.status >= 0 && order.status < byStatus.length) {
                    byStatus[order.status]++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("complete", byStatus[3]);
            data.put("conduct", byStatus[2]);
            data.put("evaluated", byStatus[4]);
            data.put("after", byStatus[5]);
            return data;
        });
        s.route("setMessage", req -> {
            Db.User from = req.user();
            Db.User to = req.user("fid");
            Db.Message message = new Db.Message();
            message.id = db.nextId();
            message.type = req.num("type");
            message.name = req.str("name", "");
            message.tradeNo = req.str("trade_no", "");
            message.uid = from.id;
            message.fid = to.id;
            message.content = req.str("content", "");
            message.status = req.num("status", 0);
            message.groupId = req.str("group_id", "");
            message.groupName = req.str("group_name", "");
            message.sendPhone = from.phone;
            message.sendTime = Db.now();
            db.messages.add(message);
            return StubServer.reply(null, "发送成功");
        });
        s.route("orderRole", req -> db.text("orderRole"));
    }

    /**
     * The admin's decision on an arbitration (sustomer_status 4): the asker wins (5, the refund
     * asked for goes back to the asker) or the senior wins (6, the senior is paid in full).
     */
    public static void decideArbitration(StubServer s, String tradeNo, boolean askerWins, String opinion) {
        Db db = s.db();
        synchronized (db) {
            Db.Order order = db.orders.get(tradeNo);
            if (order == null || order.status != 5 || order.sustomerStatus != 4) {
                throw new IllegalArgumentException("no arbitration in progress for " + tradeNo);
            }
            order.arbitration.opinion = opinion;
            settle(db, order, askerWins ? order.refund.money : BigDecimal.ZERO);
            order.sustomerStatus = askerWins ? 5 : 6;
            order.updateTime = Db.now();
        }
    }

    /** An order as the app reads it (OrderDetailBean, QuickAnswerBean, BrotherOderBean). */
    static Map<String, Object> orderJson(Db db, Db.Order order) {
        Db.User asker = db.users.get(order.uid);
        Db.User senior = db.users.get(order.did);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("trade_no", order.tradeNo);
        data.put("uid", order.uid);
        data.put("did", order.did);
        data.put("status", order.status);
        data.put("sustomer_status", order.sustomerStatus);
        data.put("subject", order.subject);
        data.put("branch", order.branch);
        data.put("branch_second", order.branchSecond);
        data.put("subject_name", subjectName(db, order.subject));
        data.put("branch_name", subjectName(db, order.branch));
        data.put("branch_second_name", subjectName(db, order.branchSecond));
        data.put("num", order.num);
        data.put("money", order.money.toPlainString());
        data.put("deposit", order.deposit.toPlainString());
        data.put("content", order.content);
        data.put("pic", order.pic);
        data.put("complete_time", order.completeTime);
        data.put("create_time", order.createTime);
        data.put("update_time", order.updateTime);
        data.put("senior_truename", senior == null ? "" : senior.truename.isEmpty() ? senior.nickname : senior.truename);
        data.put("student_nickname", asker == null ? "" : asker.nickname);
        data.put("uid_phone", asker == null ? "" : asker.phone);
        data.put("appraise", order.appraise);
        return data;
    }

    /** The name of a subject, branch or second branch by id ("" when none). */
    static String subjectName(Db db, int id) {
        List<JsonArray> levels = new ArrayList<>();
        levels.add(db.seedList("subjects"));
        while (!levels.isEmpty()) {
            for (JsonElement element : levels.remove(0)) {
                JsonObject subject = element.getAsJsonObject();
                if (subject.get("id").getAsInt() == id) {
                    return subject.get("name").getAsString();
                }
                if (subject.has("branch")) {
                    levels.add(subject.getAsJsonArray("branch"));
                }
            }
        }
        return "";
    }

    /** The asker's (byDid false) or the senior's (true) orders, newest first, by status ("" all). */
    private static Object list(Db db, Req req, boolean byDid) {
        int uid = req.num("uid", 0);
        String status = req.str("status", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Db.Order order : db.orders.values()) {
            if ((byDid ? order.did : order.uid) == uid && !order.hiddenFor.contains(uid)
                    && (status.isEmpty() || status.equals(Integer.toString(order.status)))) {
                rows.add(0, orderJson(db, order));
            }
        }
        return req.page(rows);
    }

    private static Db.Order order(Db db, Req req) {
        return order(db, req, "trade_no");
    }

    private static Db.Order order(Db db, Req req, String field) {
        Db.Order order = db.orders.get(req.need(field));
        if (order == null) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    /** An open (paid, not taken) order that the senior may take. */
    private static Db.Order open(Db db, Req req, Db.User senior) {
        Db.Order order = order(db, req);
        if (order.uid == senior.id) {
            throw new ApiError("不能抢自己的订单");
        }
        if (order.status != 1) {
            throw new ApiError("该订单已被抢或不可接单");
        }
        return order;
    }

    /** The asker's (uid) order in the given status (and after-sale state, -1 any). */
    private static Db.Order asker(Db db, Req req, int status, int sustomerStatus) {
        Db.Order order = order(db, req);
        if (order.uid != req.user().id) {
            throw new ApiError("不是您的订单");
        }
        return inState(order, status, sustomerStatus);
    }

    /** The senior's (uid) order with a refund asked. */
    private static Db.Order senior(Db db, Req req) {
        Db.Order order = order(db, req);
        if (order.did == 0 || order.did != req.user().id) {
            throw new ApiError("不是您的订单");
        }
        return inState(order, 5, 1);
    }

    private static Db.Order inState(Db.Order order, int status, int sustomerStatus) {
        if (order.status != status || (sustomerStatus >= 0 && order.sustomerStatus != sustomerStatus)) {
            throw new ApiError("订单状态不正确");
        }
        return order;
    }

    private static Db.Appeal appeal(Db db, Req req) {
        Db.Appeal appeal = new Db.Appeal();
        appeal.uid = req.user().id;
        appeal.reasonId = req.need("reason_id");
        for (JsonElement reason : db.seedList("arbitrateReasons")) {
            if (reason.getAsJsonObject().get("id").getAsString().equals(appeal.reasonId)) {
                appeal.reasonName = reason.getAsJsonObject().get("name").getAsString();
            }
        }
        if (appeal.reasonName.isEmpty()) {
            throw new ApiError("请选择原因");
        }
        appeal.content = req.need("content");
        appeal.pics = req.str("pics", "[]");
        return appeal;
    }

    /** Pays the order out once: refund to the asker, the rest and the deposit to the senior. */
    private static void settle(Db db, Db.Order order, BigDecimal refund) {
        Db.User asker = db.users.get(order.uid);
        Db.User senior = db.users.get(order.did);
        if (asker != null) {
            db.credit(asker, refund);
        }
        if (senior != null) {
            db.credit(senior, order.money.subtract(refund).add(order.deposit));
            senior.bail = senior.bail.subtract(order.deposit);
        }
    }
}
