/*
 * Part of the stand-in for the app's server (see StubServer): contacts, friends, remarks, the
 * blacklist (its removal and list are SettingsApi's), system messages (setMessage is OrderApi's),
 * chat rooms (the chat service's groups as the server knows them) and user reports.
 * Friendship: addFriend records that to_uid added uid; two users are friends when each added the
 * other. A user is found by phone, the id the chat service knows them by.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ChatApi {
    private ChatApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        s.route("friendList", req -> {
            Db.User me = byPhone(db, req.need("phone"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : added(db, me.id)) {
                Db.User other = db.users.get(id);
                if (other != null && added(db, id).contains(me.id)) {
                    list.add(contact(db, me.id, other));
                }
            }
            return list;
        });
        s.route("searchContacts", req -> {
            String keywords = req.need("keywords");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Db.User user : db.users.values()) {
                if (user.phone.contains(keywords) || user.nickname.contains(keywords)) {
                    list.add(contact(db, 0, user));
                }
            }
            return list;
        });
        s.route("searchUserByPhoneOrNickname", req -> {
            String keywords = req.need("keywords");
            for (Db.User user : db.users.values()) {
                if (user.phone.equals(keywords) || user.nickname.equals(keywords)) {
                    return Collections.singletonList(contact(db, 0, user));
                }
            }
            throw new ApiError("用户不存在", new ArrayList<>());
        });
        s.route("addFriend", req -> {
            Db.User other = req.user();
            Db.User me = req.user("to_uid");
            if (other.id == me.id) {
                throw new ApiError("不能添加自己为好友");
            }
            added(db, me.id).add(other.id);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("owner_username", me.phone);
            data.put("friend_username", other.phone);
            return data;
        });
        s.route("delFriend", req -> {
            Db.User me = req.user();
            Db.User other = req.user("to_uid");
            added(db, me.id).remove(other.id);
            added(db, other.id).remove(me.id);
            return StubServer.reply(null, "已删除好友");
        });
        s.route("remarkFriend", req -> {
            Db.User me = req.user();
            Db.User other = req.user("to_uid");
            String remark = req.str("remark", "").trim();
            if (remark.isEmpty()) {
                throw new ApiError("请输入备注名称");
            }
            db.remarks.computeIfAbsent(me.id, k -> new HashMap<>()).put(other.id, remark);
            return StubServer.reply(null, "备注成功");
        });
        s.route("setBlackUser", req -> {
            Db.User me = req.user();
            Db.User other = req.user("to_uid");
            if (me.id == other.id) {
                throw new ApiError("不能拉黑自己");
            }
            db.blacklists.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(other.id);
            return StubServer.reply(null, "已加入黑名单");
        });
        s.route("getMessageList", req -> {
            Db.User me = req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = db.messages.size() - 1; i >= 0; i--) {
                Db.Message m = db.messages.get(i);
                if (m.fid == me.id) {
                    list.add(message(db, m));
                }
            }
            return req.page(list);
        });
        s.route("delMessage", req -> {
            Db.User me = req.user();
            List<String> ids = req.all("ids[]");
            if (ids.isEmpty()) {
                throw new ApiError("缺少参数 ids");
            }
            boolean removed = db.messages.removeIf(m -> m.fid == me.id && ids.contains(String.valueOf(m.id)));
            if (!removed) {
                throw new ApiError("消息不存在");
            }
            return StubServer.reply(null, "删除成功");
        });
        s.route("setFriend", req -> {
            int id = req.num("id");
            int status = req.num("status");
            if (status != 1 && status != 2) {
                throw new ApiError("状态不正确");
            }
            for (Db.Message m : db.messages) {
                if (m.id == id) {
                    m.status = status;
                    return StubServer.reply(null, "操作成功");
                }
            }
            throw new ApiError("消息不存在");
        });
        s.route("createChatRoom", req -> {
            String code = req.need("code");
            if (db.groups.containsKey(code)) {
                throw new ApiError("群已存在");
            }
            Db.Group group = new Db.Group();
            group.code = code;
            group.name = req.need("name");
            db.groups.put(code, group);
            return StubServer.reply(null, "创建成功");
        });
        s.route("addChatRoomUser", req -> {
            Db.Group group = db.groups.get(req.need("code"));
            if (group == null) {
                throw new ApiError("群不存在");
            }
            JsonArray uids;
            try {
                uids = new JsonParser().parse(req.need("uids")).getAsJsonArray();
            } catch (JsonSyntaxException | IllegalStateException e) {
                throw new ApiError("参数 uids 不正确");
            }
            for (JsonElement uid : uids) {
                int id;
                try {
                    id = Integer.parseInt(uid.getAsString());
                } catch (NumberFormatException e) {
                    throw new ApiError("参数 uids 不正确");
                }
                if (!db.users.containsKey(id)) {
                    throw new ApiError("用户不存在");
                }
                group.members.add(id);
            }
            return StubServer.reply(null, "添加成功");
        });
        s.route("getJuBaoReason", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : db.seedList("reportReasons")) {
                JsonObject reason = e.getAsJsonObject();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", reason.get("id").getAsString());
                row.put("reason_name", reason.get("reason_name").getAsString());
                list.add(row);
            }
            return list;
        });
        s.route("getJuBaoReasonDetial", req -> {
            String id = req.need("id");
            for (JsonElement e : db.seedList("reportReasons")) {
                JsonObject reason = e.getAsJsonObject();
                if (reason.get("id").getAsString().equals(id)) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (JsonElement d : reason.getAsJsonArray("details")) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", d.getAsJsonObject().get("id").getAsString());
                        row.put("name", d.getAsJsonObject().get("name").getAsString());
                        list.add(row);
                    }
                    return list;
                }
            }
            throw new ApiError("原因不存在", new ArrayList<>());
        });
        s.route("setJubao", req -> {
            Db.User me = req.user("from_userid");
            Db.User other = req.user("to_user_id");
            req.need("reason_name");
            Map<String, String> report = req.fields();
            report.put("from_userid", String.valueOf(me.id));
            report.put("to_user_id", String.valueOf(other.id));
            report.put("time", Db.now());
            db.reports.add(report);
            return StubServer.reply(null, "提交成功");
        });
    }

    /** The users uid added as friends. */
    private static Set<Integer> added(Db db, int uid) {
        return db.friendAdds.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private static Db.User byPhone(Db db, String phone) {
        Db.User user = db.userByPhone(phone);
        if (user == null) {
            throw new ApiError("用户不存在", new ArrayList<>());
        }
        return user;
    }

    /** A user as the contact lists show it (ContactBean), with the remark viewer gave them. */
    private static Map<String, Object> contact(Db db, int viewer, Db.User user) {
        Map<Integer, String> remarks = db.remarks.get(viewer);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", user.id);
        row.put("phone", user.phone);
        row.put("nickname", user.nickname);
        row.put("remark", remarks != null && remarks.containsKey(user.id) ? remarks.get(user.id) : "");
        row.put("avatar", user.avatar);
        row.put("sex", user.sex);
        row.put("content", user.content);
        row.put("photowall", user.photowall);
        row.put("birthday", user.birthday);
        row.put("look_count", 0);
        row.put("status", 0);
        return row;
    }

    /** A system message (SystemMsgBean), with its order for the order cards (types 1 and 2). */
    private static Map<String, Object> message(Db db, Db.Message m) {
        Db.User from = db.users.get(m.uid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", m.id);
        row.put("type", m.type);
        row.put("status", m.status);
        row.put("content", m.content);
        row.put("send_time", m.sendTime);
        row.put("name", m.name);
        row.put("uid", m.uid);
        row.put("fid", String.valueOf(m.fid));
        row.put("from_nickname", from != null ? from.nickname : "");
        row.put("group_id", m.groupId);
        row.put("send_phone", m.sendPhone);
        row.put("trade_no", m.tradeNo);
        Db.Order order = db.orders.get(m.tradeNo);
        if (order != null) {
            Db.User student = db.users.get(order.uid);
            Db.User senior = db.users.get(order.did);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("senior_truename", senior != null ? senior.truename : "");
            o.put("senior_phone", senior != null ? senior.phone : "");
            o.put("student_nickname", student != null ? student.nickname : "");
            o.put("student_phone", student != null ? student.phone : "");
            o.put("content", order.content);
            o.put("money", order.money.toPlainString());
            row.put("order", o);
        }
        return row;
    }
}
