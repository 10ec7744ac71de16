/*
 * Part of the stand-in for the app's server (see StubServer): the My tab's paths. The profile edit
 * and photo wall, the online status, the wallet (balance and deposit, top-up by WeChat or Alipay,
 * withdrawal to Alipay, its records and rules, the bill of a month) and the pay password.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MyApi {
    private MyApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        s.route("editUserInfo", req -> {
            Db.User user = req.user();
            String nickname = req.str("nickname", "").trim();
            if (nickname.isEmpty()) {
                throw new ApiError("请输入昵称");
            }
            int sex = req.num("sex", 0);
            if (sex != 1 && sex != 2) {
                throw new ApiError("请选择性别");
            }
            List<Db.Tag> tags = tags(db, user, req.str("tag", "[]"));
            user.nickname = nickname;
            user.sex = sex;
            user.avatar = keep(req, "avatar", user.avatar);
            user.birthday = keep(req, "birthday", user.birthday);
            user.content = keep(req, "content", user.content);
            user.school = keep(req, "school", user.school);
            user.education = keep(req, "education", user.education);
            user.tag = tags;
            return StubServer.reply(null, "修改成功");
        });
        s.route("getOnlineStatus", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("online", req.user().online);
            return data;
        });
        s.route("addphotowall", req -> {
            Db.User user = req.user("id");
            String photowall = req.need("photowall");
            try {
                for (JsonElement url : new JsonParser().parse(photowall).getAsJsonArray()) {
                    url.getAsString();
                }
            } catch (RuntimeException e) {
                throw new ApiError("照片格式不正确");
            }
            user.photowall = photowall;
            return StubServer.reply(null, "保存成功");
        });
        s.route("getUserMoney", req -> {
            Db.User user = req.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("money", user.money);
            data.put("bail", amount(user.bail));
            return data;
        });
        s.route("recharge_balance", req -> {
            Db.User user = req.user();
            int type = req.num("type");
            if (type != 1 && type != 2) {
                throw new ApiError("支付方式不正确");
            }
            BigDecimal money = positive(req.money("money"));
            Db.Payment payment = db.pay(user, "recharge", null, money, type, () -> db.credit(user, money));
            return db.payParams(payment);
        });
        s.route("withdraw", req -> {
            Db.User user = req.user();
            BigDecimal money = positive(req.money("money"));
            Db.Withdrawal w = new Db.Withdrawal();
            w.account = req.need("account");
            w.trueName = req.need("true_name");
            w.pic = req.need("pic");
            if (user.money.compareTo(money) < 0) {
                throw new ApiError("提现余额不足");
            }
            db.debit(user, money);
            w.id = db.nextId();
            w.uid = user.id;
            w.kind = "wallet";
            w.money = money;
            w.createTime = Db.now();
            db.withdrawals.add(w);
            return StubServer.reply(null, "已提交，请等待审核");
        });
        s.route("withdrawLogs", req -> {
            Db.User user = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Withdrawal w : db.withdrawals) {
                if (w.uid == user.id && "wallet".equals(w.kind)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", w.id);
                    row.put("create_time", w.createTime);
                    row.put("money", amount(w.money));
                    row.put("status", w.status);
                    rows.add(0, row);
                }
            }
            return req.page(rows);
        });
        s.route("withdrawRule", req -> db.text("withdrawRule"));
        s.route("getPayLog", req -> payLog(db, req.user(), req.num("year"), req.num("month")));
        s.route("setUserPayword", req -> {
            Db.User user = req.user();
            String phone = req.need("phone");
            if (!phone.equals(user.phone)) {
                throw new ApiError("手机号与账号不符");
            }
            String password = req.need("paywordone");
            if (!password.matches("\\d{6}")) {
                throw new ApiError("支付密码须为6位数字");
            }
            if (!password.equals(req.str("paywordtow", "").trim())) {
                throw new ApiError("两次输入的密码不一致");
            }
            db.useSms(phone, req.need("code"));
            user.payPassword = password;
            return StubServer.reply(null, "设置成功");
        });
    }

    /** A field as sent (trimmed), or the old value when the app left it out. */
    private static String keep(Req req, String name, String old) {
        String value = req.str(name);
        return value == null ? old : value.trim();
    }

    private static BigDecimal positive(BigDecimal money) {
        if (money.signum() <= 0) {
            throw new ApiError("请输入正确的金额");
        }
        return money;
    }

    private static String amount(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The profile's tags from the app's [{"branch_second", "name"}]; entries left blank are dropped. */
    private static List<Db.Tag> tags(Db db, Db.User user, String json) {
        List<Db.Tag> tags = new ArrayList<>();
        try {
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                JsonObject object = element.getAsJsonObject();
                String subject = object.has("branch_second") ? object.get("branch_second").getAsString() : "";
                String name = object.has("name") ? object.get("name").getAsString() : "";
                if (subject.isEmpty() || name.isEmpty()) {
                    continue;
                }
                Db.Tag tag = new Db.Tag();
                tag.id = db.nextId();
                tag.subject = Integer.parseInt(subject);
                tag.name = name;
                tag.uid = user.id;
                tags.add(tag);
            }
        } catch (RuntimeException e) {
            throw new ApiError("标签格式不正确");
        }
        return tags;
    }

    /**
     * The bill of one month, newest first: the user's paid payments (a top-up is money in, the
     * rest money out) and wallet withdrawals not refused. A payment's time is read from its id,
     * a trade number that begins with yyyyMMddHHmmss.
     */
    private static List<Map<String, Object>> payLog(Db db, Db.User user, int year, int month) {
        String prefix = String.format("%04d-%02d", year, month);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Db.Payment p : db.payments.values()) {
            String id = p.id;
            String time = id.substring(0, 4) + "-" + id.substring(4, 6) + "-" + id.substring(6, 8) + " "
                    + id.substring(8, 10) + ":" + id.substring(10, 12) + ":" + id.substring(12, 14);
            if (p.uid == user.id && p.paid && time.startsWith(prefix)) {
                boolean in = "recharge".equals(p.kind);
                rows.add(entry(in ? "余额充值" : payName(p.kind), p.money, in ? 1 : 2, time));
            }
        }
        for (Db.Withdrawal w : db.withdrawals) {
            if (w.uid == user.id && "wallet".equals(w.kind) && w.status != 2 && w.createTime.startsWith(prefix)) {
                rows.add(entry("余额提现", w.money, 2, w.createTime));
            }
        }
        rows.sort((a, b) -> ((String) b.get("create_time")).compareTo((String) a.get("create_time")));
        return rows;
    }

    private static String payName(String kind) {
        switch (kind) {
            case "order":
                return "订单支付";
            case "vip":
                return "购买会员";
            case "question":
                return "购买题目";
            case "thesis":
                return "购买资料";
            default:
                return "支付";
        }
    }

    private static Map<String, Object> entry(String name, BigDecimal money, int type, String time) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", name);
        row.put("money", amount(money));
        row.put("type", type);
        row.put("create_time", time);
        return row;
    }
}
