/*
 * Part of the stand-in for the app's server (see StubServer): settings and support paths.
 * The latest app version (seed appVersion), feedback, the help centre (seed help), the user's
 * blacklist (Db.blacklists, filled by setBlackUser) and the about-us text (seed texts).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SettingsApi {
    private SettingsApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        s.route("checkVersion", req -> {
            JsonObject version = db.seed.getAsJsonObject("appVersion");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version_code", version.get("version_code").getAsInt());
            data.put("version_name", version.get("version_name").getAsString());
            data.put("brief_desc", version.get("brief_desc").getAsString());
            data.put("download_url", version.get("download_url").getAsString());
            data.put("is_must_update", version.get("is_must_update").getAsInt());
            return data;
        });
        s.route("setFeedback", req -> {
            Map<String, String> feedback = req.fields();
            feedback.put("uid", String.valueOf(req.user().id));
            feedback.put("time", Db.now());
            db.feedback.add(feedback);
            return StubServer.reply(null, "提交成功");
        });
        s.route("getHelpList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : db.seedList("help")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", e.getAsJsonObject().get("id").getAsInt());
                row.put("name", e.getAsJsonObject().get("name").getAsString());
                list.add(row);
            }
            return list;
        });
        s.route("getHelp", req -> {
            String id = req.need("id");
            for (JsonElement e : db.seedList("help")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject().get("content").getAsString();
                }
            }
            throw new ApiError("内容不存在");
        });
        s.route("getBlackUserList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : blacklist(db, req.user().id)) {
                Db.User other = db.users.get(id);
                if (other != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", other.id);
                    row.put("phone", other.phone);
                    row.put("nickname", other.nickname);
                    row.put("avatar", other.avatar);
                    list.add(row);
                }
            }
            return req.page(list);
        });
        s.route("moveFromBlackList", req -> {
            Db.User user = req.user();
            if (!blacklist(db, user.id).remove(req.user("to_uid").id)) {
                throw new ApiError("该用户不在黑名单中");
            }
            return StubServer.reply(null, "已移出黑名单");
        });
        s.route("aboutUs", req -> db.text("aboutUs"));
    }

    private static Set<Integer> blacklist(Db db, int uid) {
        return db.blacklists.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** Admin side, for tests: publishes a new app version that checkVersion answers. */
    public static void releaseVersion(Db db, int code, String name, String brief, String url) {
        synchronized (db) {
            JsonObject version = db.seed.getAsJsonObject("appVersion");
            version.addProperty("version_code", code);
            version.addProperty("version_name", name);
            version.addProperty("brief_desc", brief);
            version.addProperty("download_url", url);
        }
    }
}
