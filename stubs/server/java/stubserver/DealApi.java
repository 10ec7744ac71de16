/*
 * Part of the stand-in for the app's server (see StubServer): the second-hand market. Categories,
 * the public list of posts on shelf, a post's page (views and "want" counts), posting and editing
 * a post, and book orders: my purchases and sales, refund or arbitration, confirming receipt.
 * My own posts (user_booklist, modify_shelf_status) are HomeApi's.
 * Book orders have no app endpoint that makes them: addBookOrder and refuseBookRefund are the
 * admin-side steps, for tests.
 * Book order states: sustomer_status 0 none, 1 refund asked, 3 refund refused (the next request
 * is an arbitration), 4 in arbitration; aftersales_status 1 once the buyer confirmed receipt.
 */
package stubserver;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DealApi {
    private DealApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        s.route("getfleatype", req -> db.seedList("fleaTypes"));
        s.route("Inquire_booklist", req -> {
            String title = req.str("title", "");
            String sort = req.str("sort", "");
            List<Db.Book> books = new ArrayList<>();
            for (Db.Book book : db.books.values()) {
                if (book.status == 1 && (book.title.contains(title) || book.brief.contains(title))) {
                    books.add(book);
                }
            }
            Collections.reverse(books);
            if (sort.startsWith("type")) {
                books.sort((a, b) -> sort.endsWith("desc") ? b.type - a.type : a.type - b.type);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Book book : books) {
                rows.add(HomeApi.bookRow(db, book));
            }
            return req.page(rows);
        });
        s.route("getBook", req -> {
            Db.Book book = book(db, req.need("trade_no"));
            book.pageviews++;
            Map<String, Object> data = HomeApi.bookRow(db, book);
            data.put("wantto", book.wantto);
            data.put("pageviews", book.pageviews);
            return data;
        });
        s.route("addwantto", req -> {
            book(db, req.need("id")).wantto++;
            return null;
        });
        s.route("buyorsell_book", req -> {
            Db.Book book = new Db.Book();
            book.uid = req.user().id;
            book.type = req.num("type");
            if (book.type != 1 && book.type != 2) {
                throw new ApiError("交易类型不正确");
            }
            fill(db, req, book);
            book.tradeNo = db.newTradeNo();
            book.createTime = Db.now();
            db.books.put(book.tradeNo, book);
            return StubServer.reply(null, "发布成功");
        });
        s.route("modify_book", req -> {
            fill(db, req, own(db, req));
            return StubServer.reply(null, "修改成功");
        });
        s.route("del_sellbook", req -> {
            db.books.remove(own(db, req).tradeNo);
            return StubServer.reply(null, "删除成功");
        });
        s.route("book_transaction_record", req -> {
            Db.User user = req.user();
            boolean bought = "1".equals(req.need("type"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.BookOrder order : db.bookOrders.values()) {
                if ((bought ? order.buyer : order.seller) == user.id) {
                    rows.add(orderRow(db, order, db.users.get(bought ? order.seller : order.buyer)));
                }
            }
            Collections.reverse(rows);
            return rows;
        });
        s.route("book_requestarefund", req -> {
            Db.BookOrder order = bought(db, req, "book_id");
            BigDecimal money = req.money("money");
            if (money.signum() <= 0 || money.compareTo(order.money) > 0) {
                throw new ApiError("退款金额不正确");
            }
            Db.Appeal appeal = new Db.Appeal();
            appeal.uid = order.buyer;
            appeal.reasonId = req.need("reason_id");
            appeal.content = req.need("content");
            appeal.pics = req.str("pics", "");
            appeal.money = money;
            for (JsonElement reason : db.seedList("arbitrateReasons")) {
                if (reason.getAsJsonObject().get("id").getAsString().equals(appeal.reasonId)) {
                    appeal.reasonName = reason.getAsJsonObject().get("name").getAsString();
                }
            }
            if (order.sustomerStatus == 0) {
                order.sustomerStatus = 1;
            } else if (order.sustomerStatus == 3) {
                order.sustomerStatus = 4;
            } else {
                throw new ApiError("该订单正在处理退款");
            }
            order.refund = appeal;
            order.updateTime = Db.now();
            return StubServer.reply(null, order.sustomerStatus == 4 ? "已申请仲裁" : "已申请退款");
        });
        s.route("confirmorder_book", req -> {
            Db.BookOrder order = bought(db, req, "id");
            if (order.sustomerStatus != 0 && order.sustomerStatus != 3) {
                throw new ApiError("该订单正在处理退款");
            }
            order.aftersalesStatus = 1;
            order.updateTime = Db.now();
            db.credit(db.users.get(order.seller), order.money);
            return StubServer.reply(null, "已确认收货");
        });
    }

    // ---- admin-side steps with no app endpoint, for tests ----

    /** A paid order of the post by the buyer, at the post's price; returns its id. */
    public static int addBookOrder(Db db, String tradeNo, int buyer) {
        synchronized (db) {
            Db.Book book = book(db, tradeNo);
            Db.BookOrder order = new Db.BookOrder();
            order.id = db.nextId();
            order.book = tradeNo;
            order.buyer = buyer;
            order.seller = book.uid;
            order.money = book.money;
            order.updateTime = Db.now();
            db.bookOrders.put(order.id, order);
            return order.id;
        }
    }

    /** The seller refuses the refund asked for: the buyer may then ask for arbitration. */
    public static void refuseBookRefund(Db db, int id) {
        synchronized (db) {
            db.bookOrders.get(id).sustomerStatus = 3;
        }
    }

    // ---- helpers ----

    private static Db.Book book(Db db, String tradeNo) {
        Db.Book book = db.books.get(tradeNo);
        if (book == null) {
            throw new ApiError("商品不存在");
        }
        return book;
    }

    /** The post named by trade_no, refused unless it is the user's own. */
    private static Db.Book own(Db db, Req req) {
        Db.Book book = book(db, req.need("trade_no"));
        if (book.uid != req.user().id) {
            throw new ApiError("商品不存在");
        }
        return book;
    }

    /** The book order named by the field, refused unless the user bought it and has not received it. */
    private static Db.BookOrder bought(Db db, Req req, String field) {
        Db.BookOrder order = db.bookOrders.get(req.num(field));
        if (order == null || order.buyer != req.user().id) {
            throw new ApiError("订单不存在");
        }
        if (order.aftersalesStatus == 1) {
            throw new ApiError("订单已确认收货");
        }
        return order;
    }

    /** The fields a post's form sends: cover, description, detail photos, price, category. */
    private static void fill(Db db, Req req, Db.Book book) {
        String pic = req.need("pic");
        String brief = req.need("brief");
        String contentPic = req.need("content_pic");
        BigDecimal money = req.money("money");
        int typeid = req.num("typeid", 0);
        boolean known = false;
        for (JsonElement type : db.seedList("fleaTypes")) {
            known |= type.getAsJsonObject().get("id").getAsInt() == typeid;
        }
        if (!known) {
            throw new ApiError("请选择正确的交易分类");
        }
        book.pic = pic;
        book.brief = brief;
        book.contentPic = contentPic;
        book.money = money;
        book.title = req.str("title", book.title);
        book.typeid = typeid;
    }

    /** A book order as the order list reads it (BookOrderListBean); u* is the other party. */
    private static Map<String, Object> orderRow(Db db, Db.BookOrder order, Db.User other) {
        Db.Book book = db.books.get(order.book);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", Integer.toString(order.id));
        row.put("title", book == null ? "" : book.title.isEmpty() ? book.brief : book.title);
        row.put("pic", book == null ? "" : book.pic);
        row.put("money", order.money.toPlainString());
        row.put("uname", other == null ? "" : other.nickname);
        row.put("uavatar", other == null ? "" : other.avatar);
        row.put("update_time", order.updateTime);
        row.put("sustomer_status", order.sustomerStatus);
        row.put("aftersales_status", order.aftersalesStatus);
        return row;
    }
}
