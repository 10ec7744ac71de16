/*
 * Part of the stand-in for the app's server (see StubServer): the home tab's paths. The subject
 * tree, upload tokens, posting, editing and withdrawing a question order (OrderApi lists them), the
 * Q&A rules, and "my posts": my deal posts (list, on/off shelf, delete) and my uploaded topics
 * (list, delete).
 */
package stubserver;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        s.route("getSubjectList", req -> db.seedList("subjects"));
        s.route("answerRole", req -> db.text("answerRole"));
        s.route("getQiniuToken", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uploadToken", db.newUploadToken(req.user().id, req.str("bucket", "")));
            return data;
        });
        s.route("setOrder", req -> {
            Db.User user = req.user();
            Db.Order order = new Db.Order();
            order.subject = req.num("subject");
            order.branch = req.num("branch");
            order.branchSecond = req.num("branch_second", 0);
            order.num = req.need("num");
            order.money = positive(req.money("money"));
            order.content = req.need("content");
            order.pic = req.str("pic", "[]");
            order.completeTime = req.need("complete_time");
            order.tradeNo = db.newTradeNo();
            order.uid = user.id;
            order.createTime = Db.now();
            order.updateTime = order.createTime;
            db.orders.put(order.tradeNo, order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", order.tradeNo);
            return StubServer.reply(data, "发布成功");
        });
        s.route("cancelOrder", req -> {
            Db.User user = req.user();
            Db.Order order = order(db, req);
            if (order.status == 3 && (order.uid == user.id || order.did == user.id)) {
                order.hiddenFor.add(user.id);
                return StubServer.reply(null, "删除成功");
            }
            if (order.uid != user.id) {
                throw new ApiError("不是您的订单");
            }
            if (order.status != 0 && order.status != 1) {
                throw new ApiError("订单已被接单，不能撤销");
            }
            if (order.status == 1) {
                db.credit(user, order.money);
            }
            order.status = 7;
            order.updateTime = Db.now();
            return StubServer.reply(null, "撤销成功");
        });
        s.route("editOrder", req -> {
            Db.User user = req.user();
            Db.Order order = order(db, req);
            if (order.uid != user.id) {
                throw new ApiError("不是您的订单");
            }
            if (order.status != 0 && order.status != 1) {
                throw new ApiError("订单已被接单，不能修改");
            }
            BigDecimal money = positive(req.money("money"));
            if (order.status == 1 && money.compareTo(order.money) != 0) {
                throw new ApiError("已支付的订单不能修改金额");
            }
            order.subject = req.num("subject");
            order.branch = req.num("branch");
            order.branchSecond = req.num("branch_second", 0);
            order.num = req.need("num");
            order.money = money;
            order.content = req.need("content");
            order.pic = req.str("pic", "[]");
            order.updateTime = Db.now();
            return StubServer.reply(null, "修改成功");
        });
        s.route("user_booklist", req -> {
            Db.User user = req.user();
            String sort = req.str("sort", "");
            List<Db.Book> books = new ArrayList<>();
            for (Db.Book book : newestFirst(db.books.values())) {
                if (book.uid == user.id && (!"under".equals(sort) || book.status == 0)) {
                    books.add(book);
                }
            }
            if (sort.startsWith("type")) {
                books.sort((a, b) -> sort.endsWith("desc") ? b.type - a.type : a.type - b.type);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Book book : books) {
                rows.add(bookRow(db, book));
            }
            return req.page(rows);
        });
        s.route("modify_shelf_status", req -> {
            Db.User user = req.user();
            Db.Book book = db.books.get(req.need("trade_no"));
            if (book == null || book.uid != user.id) {
                throw new ApiError("商品不存在");
            }
            int status = req.num("status");
            if (status == -1) {
                db.books.remove(book.tradeNo);
                return StubServer.reply(null, "删除成功");
            }
            if (status != 0 && status != 1) {
                throw new ApiError("状态不正确");
            }
            if (book.status == status) {
                throw new ApiError(status == 1 ? "商品已上架" : "商品已下架");
            }
            book.status = status;
            return StubServer.reply(null, status == 1 ? "上架成功" : "下架成功");
        });
        s.route("myupload", req -> {
            Db.User user = req.user();
            String status = req.str("status", "all");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.QuestionItem item : newestFirst(db.questions.values())) {
                if (item.uid == user.id && ("all".equals(status) || status.equals(Integer.toString(item.status)))) {
                    rows.add(uploadRow(item));
                }
            }
            return req.page(rows);
        });
        s.route("delquestion", req -> {
            Db.User user = req.user();
            Db.QuestionItem item = db.questions.get(req.num("id"));
            if (item == null || item.uid != user.id) {
                throw new ApiError("资料不存在");
            }
            db.questions.remove(item.id);
            return StubServer.reply(null, "删除成功");
        });
    }

    private static BigDecimal positive(BigDecimal money) {
        if (money.signum() <= 0) {
            throw new ApiError("金额不能小于0元");
        }
        return money;
    }

    private static Db.Order order(Db db, Req req) {
        Db.Order order = db.orders.get(req.need("trade_no"));
        if (order == null) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    private static <T> List<T> newestFirst(Iterable<T> records) {
        List<T> list = new ArrayList<>();
        for (T record : records) {
            list.add(record);
        }
        Collections.reverse(list);
        return list;
    }

    /** A deal post as the deal lists read it (BookListBean). */
    static Map<String, Object> bookRow(Db db, Db.Book book) {
        Db.User owner = db.users.get(book.uid);
        String typeTitle = "";
        for (JsonElement type : db.seedList("fleaTypes")) {
            if (type.getAsJsonObject().get("id").getAsInt() == book.typeid) {
                typeTitle = type.getAsJsonObject().get("title").getAsString();
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("trade_no", book.tradeNo);
        row.put("uid", Integer.toString(book.uid));
        row.put("title", book.title);
        row.put("brief", book.brief);
        row.put("pic", book.pic);
        row.put("content_pic", book.contentPic);
        row.put("money", book.money.toPlainString());
        row.put("status", book.status);
        row.put("type", book.type);
        row.put("type_title", typeTitle);
        row.put("create_time", book.createTime);
        row.put("phone", owner == null ? "" : owner.phone);
        row.put("nickname", owner == null ? "" : owner.nickname);
        row.put("avatar", owner == null ? "" : owner.avatar);
        return row;
    }

    /** An uploaded topic as the upload lists read it (MyUploadBean). */
    static Map<String, Object> uploadRow(Db.QuestionItem item) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", item.id);
        row.put("type", item.type);
        row.put("status", item.status);
        row.put("title", item.title);
        row.put("content", item.content);
        row.put("price", item.price);
        row.put("pic", item.pic);
        row.put("browse", Integer.toString(item.browse));
        row.put("testpaper", item.testpaper);
        row.put("answer", item.answer);
        row.put("sub_title", item.subtitle);
        row.put("pdf_page", Integer.toString(item.pdfPage));
        return row;
    }
}
