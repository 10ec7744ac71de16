/*
 * Part of the stand-in for the app's server (see StubServer): the start and account paths.
 * SMS codes, registration, login by password or code, password reset, the profile read,
 * agreements, account deletion, online status and the client's error log.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        s.route("getSms", req -> {
            String phone = phone(req);
            db.sendSms(phone, req.str("templateCode", ""));
            return StubServer.reply(null, "发送成功");
        });
        s.route("checkCode", req -> {
            db.checkSms(phone(req), req.need("code"));
            return StubServer.reply(null, "验证成功");
        });
        s.route("register", req -> {
            String phone = phone(req);
            String password = req.need("password");
            db.checkSms(phone, req.need("code"));
            if (db.userByPhone(phone) != null) {
                throw new ApiError("该手机号已注册");
            }
            db.useSms(phone, req.need("code"));
            db.addUser(phone, password).intval = req.str("intval", "");
            return StubServer.reply(null, "注册成功");
        });
        s.route("login", req -> {
            Db.User user = db.userByPhone(phone(req));
            if (user == null) {
                throw new ApiError("该手机号未注册");
            }
            if (user.password == null || !user.password.equals(req.need("password"))) {
                throw new ApiError("密码错误");
            }
            return StubServer.reply(login(user), "登录成功");
        });
        s.route("smslogin", req -> {
            String phone = phone(req);
            db.useSms(phone, req.need("code"));
            Db.User user = db.userByPhone(phone);
            if (user == null) {
                user = db.addUser(phone, null);
            }
            return StubServer.reply(login(user), "登录成功");
        });
        s.route("retrieve", req -> {
            String phone = phone(req);
            String password = req.need("password");
            Db.User user = db.userByPhone(phone);
            if (user == null) {
                throw new ApiError("该手机号未注册");
            }
            db.useSms(phone, req.need("code"));
            user.password = password;
            return StubServer.reply(null, "密码修改成功");
        });
        s.route("getUserInfo", req -> userInfo(db, req.user()));
        s.route("getProtocol", req -> db.text("getProtocol"));
        s.route("secretRole", req -> db.text("secretRole"));
        s.route("deleteuser", req -> {
            Db.User user = req.user();
            db.useSms(user.phone, req.need("code"));
            db.users.remove(user.id);
            return StubServer.reply(null, "注销成功");
        });
        s.route("modifyOnlineStatus", req -> {
            Db.User user = req.user();
            int online = req.num("online");
            if (online < 0 || online > 2) {
                throw new ApiError("状态不正确");
            }
            user.online = online;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("online", online);
            return data;
        });
        s.route("errorlog", req -> {
            Map<String, String> log = req.fields();
            log.put("time", Db.now());
            db.errorLogs.add(log);
            return null;
        });
    }

    private static String phone(Req req) {
        String phone = req.need("phone");
        if (!phone.matches("\\d{5,15}")) {
            throw new ApiError("手机号格式不正确");
        }
        return phone;
    }

    /** What login and smslogin answer (LoginBean). */
    private static Map<String, Object> login(Db.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("phone", user.phone);
        data.put("attestation", user.attestation);
        data.put("nickname", user.nickname);
        data.put("truename", user.truename);
        data.put("avatar", user.avatar);
        return data;
    }

    /** The profile (UserInfoBean) with the counts of the user's own orders as a student. */
    static Map<String, Object> userInfo(Db db, Db.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("phone", user.phone);
        data.put("nickname", user.nickname);
        data.put("truename", user.truename);
        data.put("avatar", user.avatar);
        data.put("attestation", user.attestation);
        data.put("sex", user.sex);
        data.put("birthday", user.birthday);
        data.put("school", user.school);
        data.put("education", user.education);
        data.put("content", user.content);
        data.put("photowall", user.photowall);
        data.put("tag", user.tag);
        int[] byStatus = new int[8];
        for (Db.Order order : db.orders.values()) {
            if (order.uid == user.id && order.status >= 0 && order.status < byStatus.length) {
                byStatus[order.status]++;
            }
        }
        data.put("complete", byStatus[3]);
        data.put("conduct", byStatus[2]);
        data.put("evaluated", byStatus[4]);
        data.put("after", byStatus[5]);
        return data;
    }
}
