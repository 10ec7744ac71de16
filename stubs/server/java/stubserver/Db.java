/*
 * Part of the stand-in for the app's server (see StubServer): the state it keeps while it runs,
 * in memory, and the catalogue read from the seed file. Handlers and tests reach it through
 * StubServer.db(); every handler runs while holding this object's lock. The admin-side methods
 * below are synchronized; a test that reads the public maps directly does so in synchronized (db).
 * The last group of methods are the admin-side steps that have no app endpoint, for tests.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Db {

    // ---- entities: public fields, named as the app names them where it does ----

    public static final class User {
        public int id;
        public String phone;
        public String password;
        /** null until setUserPayword. */
        public String payPassword;
        public String nickname = "";
        public String truename = "";
        public String avatar = "";
        /** 2 male, 1 female, 0 unset. */
        public int sex;
        public String birthday = "";
        public String school = "";
        public String education = "";
        public String content = "";
        public List<Tag> tag = new ArrayList<>();
        /** A JSON string holding a list of URLs, null until set. */
        public String photowall;
        /** 0 not applied, 1 reviewing, 2 certified tutor, 3 rejected. */
        public int attestation;
        /** The fields of the last tutor application (fellowStudentAttestation). */
        public Map<String, String> application = new LinkedHashMap<>();
        /** 0 offline, 1 online, 2 busy. */
        public int online = 1;
        /** The invite code given at registration. */
        public String intval = "";
        /** Wallet balance, deposit held, coins, VIP level (0 none), upload earnings not withdrawn. */
        public BigDecimal money = BigDecimal.ZERO;
        public BigDecimal bail = BigDecimal.ZERO;
        public int bi;
        public int vipLevel;
        public BigDecimal uploadMoney = BigDecimal.ZERO;
        public String createTime;
    }

    /** A subject tag of a profile: subject = the branch id. */
    public static final class Tag {
        public int id;
        public String name;
        public int subject;
        public int uid;
    }

    /** A Q&A order; status and sustomerStatus as in the app (0 unpaid … 7 cancelled). */
    public static final class Order {
        public String tradeNo;
        public int uid;
        public int did;
        public int subject;
        public int branch;
        public int branchSecond;
        public String num = "";
        public BigDecimal money = BigDecimal.ZERO;
        public String content = "";
        /** A JSON string holding a list of image URLs. */
        public String pic = "[]";
        public String completeTime = "";
        public int status;
        public int sustomerStatus;
        public BigDecimal deposit = BigDecimal.ZERO;
        public double appraise;
        public String createTime;
        public String updateTime;
        /** Users who deleted it from their list. */
        public Set<Integer> hiddenFor = new LinkedHashSet<>();
        /** The refund request and the arbitration, null when none. */
        public Appeal refund;
        public Appeal arbitration;
    }

    /** A refund request or arbitration (orders and book orders). */
    public static final class Appeal {
        public int uid;
        public String reasonId = "";
        public String reasonName = "";
        public String content = "";
        public String pics = "";
        public BigDecimal money = BigDecimal.ZERO;
        public String bailType = "";
        /** The admin's remark. */
        public String opinion = "";
    }

    public static final class Group {
        public String code;
        public String name;
        public Set<Integer> members = new LinkedHashSet<>();
    }

    /** A system message from uid to fid. */
    public static final class Message {
        public int id;
        public int type;
        public String name = "";
        public String tradeNo = "";
        public int uid;
        public int fid;
        public String content = "";
        public int status;
        public String groupId = "";
        public String groupName = "";
        public String sendPhone = "";
        public String sendTime;
    }

    /** A review of tutor uid written by fid about an order. */
    public static final class Comment {
        public int id;
        public int uid;
        public int fid;
        public String tradeNo = "";
        public String content = "";
        public int contentstatus;
        public String createTime;
    }

    /** A user upload (question set or PDF); status 1 reviewing, 2 approved, 3 rejected. */
    public static final class QuestionItem {
        public int id;
        public int uid;
        /** 1 image set, 2 PDF. */
        public int type;
        public String subtitle = "";
        public int category;
        public String title = "";
        public String content = "";
        public String pic = "";
        /** JSON string list of images, or the PDF URL. */
        public String testpaper = "";
        /** JSON string list of images. */
        public String answer = "[]";
        public BigDecimal price = BigDecimal.ZERO;
        public int pdfPage;
        public int picCount;
        public int browse;
        public int status = 1;
        public String addTime;
    }

    public static final class QuestionComment {
        public int id;
        public int questionId;
        public int uid;
        public String content = "";
        public String addTime;
    }

    /** A purchase of a thesis (kind 1) or question item (kind 2). */
    public static final class Purchase {
        public String tradeNo;
        public int uid;
        public int kind;
        public int itemId;
        public BigDecimal money = BigDecimal.ZERO;
        public boolean paid;
        public String email = "";
        public String qq = "";
        public String phone = "";
        public String createTime;
    }

    /** A past paper; type 2 PDF (thesis = URL), else images (thesis = JSON string list). */
    public static final class Thesis {
        public int id;
        public int category;
        public String title = "";
        public int type;
        public BigDecimal money = BigDecimal.ZERO;
        public String number = "";
        public String sort = "";
        public String page = "";
        public String detail = "";
        public String thesis = "";
    }

    /** Study data; type 1/2/3. */
    public static final class Datum {
        public int id;
        public int uid;
        public int type;
        public int subject;
        public int branch;
        public int branchSecond;
        public String name = "";
        public String introduction = "";
        public String thumd = "";
        public String thumb = "";
        public String pics = "[]";
        public String pdfurl = "";
        public String updateTime;
    }

    /** A flea-market post; type 1 want / 2 sell, status 1 on shelf / 0 off. */
    public static final class Book {
        public String tradeNo;
        public int uid;
        public String title = "";
        public String brief = "";
        public String pic = "";
        public String contentPic = "[]";
        public BigDecimal money = BigDecimal.ZERO;
        public int type;
        public int typeid;
        public int status = 1;
        public int wantto;
        public int pageviews;
        public String createTime;
    }

    public static final class BookOrder {
        public int id;
        public String book;
        public int buyer;
        public int seller;
        public BigDecimal money = BigDecimal.ZERO;
        public int sustomerStatus;
        public int aftersalesStatus;
        public Appeal refund;
        public String updateTime;
    }

    /** kind "wallet" or "upload"; status 0 pending, 1 done, 2 failed. */
    public static final class Withdrawal {
        public int id;
        public int uid;
        public String kind;
        public BigDecimal money = BigDecimal.ZERO;
        public String account = "";
        public String trueName = "";
        public String pic = "";
        public int status;
        public String createTime;
    }

    /** A payment; type 1 WeChat, 2 Alipay, 3 balance. onPaid applies its effect once. */
    public static final class Payment {
        public String id;
        public int uid;
        public String kind;
        public String ref;
        public BigDecimal money;
        public int type;
        public boolean paid;
        public Runnable onPaid;
    }

    public static final class StoredFile {
        public final byte[] bytes;
        public final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    // ---- state ----

    /** The seed file (catalogues the app only reads). */
    public final JsonObject seed;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** uid → the users uid follows. */
    public final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** uid → the users uid added as friends; friends when both added each other. */
    public final Map<Integer, Set<Integer>> friendAdds = new HashMap<>();
    /** uid → (other uid → remark). */
    public final Map<Integer, Map<Integer, String>> remarks = new HashMap<>();
    /** uid → the users uid blacklisted. */
    public final Map<Integer, Set<Integer>> blacklists = new HashMap<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final Map<Integer, QuestionItem> questions = new LinkedHashMap<>();
    public final List<QuestionComment> questionComments = new ArrayList<>();
    public final Map<String, Purchase> purchases = new LinkedHashMap<>();
    public final Map<Integer, Thesis> theses = new LinkedHashMap<>();
    public final Map<Integer, Datum> datums = new LinkedHashMap<>();
    public final Map<String, Book> books = new LinkedHashMap<>();
    public final Map<Integer, BookOrder> bookOrders = new LinkedHashMap<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    public final List<Map<String, String>> reports = new ArrayList<>();
    public final List<Map<String, String>> errorLogs = new ArrayList<>();
    /** Upload tokens issued (token → bucket). */
    public final Map<String, String> uploadTokens = new HashMap<>();
    /** Uploaded files by key, served at the image and file URLs. */
    public final Map<String, StoredFile> files = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int lastId;
    private long lastTradeNo;

    Db(JsonObject seed) {
        this.seed = seed;
        // Study material of the seed (its list: type, subject, branch, branchSecond, name, introduction).
        for (JsonElement e : seedList("datums")) {
            Datum d = new Gson().fromJson(e, Datum.class);
            d.id = nextId();
            d.updateTime = now();
            datums.put(d.id, d);
        }
    }

    // ---- helpers for handlers ----

    /** A new id, unique across all records. */
    public int nextId() {
        return ++lastId;
    }

    /** A new trade number: digits, time based, unique. */
    public String newTradeNo() {
        long now = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())) * 1000;
        lastTradeNo = Math.max(lastTradeNo + 1, now);
        return Long.toString(lastTradeNo);
    }

    /** The time now as the app reads it: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A seed catalogue list, e.g. seedList("arbitrateReasons"); [] when absent. */
    public JsonArray seedList(String name) {
        JsonElement value = seed.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** A seed text by endpoint name (seed "texts"), e.g. text("getProtocol"); "" when absent. */
    public String text(String name) {
        JsonElement value = seed.getAsJsonObject("texts").get(name);
        return value == null ? "" : value.getAsString();
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** Creates a user with the given phone (and password, may be null). */
    public User addUser(String phone, String password) {
        User user = new User();
        user.id = nextId();
        user.phone = phone;
        user.password = password;
        user.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        user.createTime = now();
        users.put(user.id, user);
        return user;
    }

    /** Sends a new random 6-digit code to the phone: kept as its last code and printed. */
    public String sendSms(String phone, String templateCode) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stubserver] SMS " + templateCode + " to " + phone + ": " + code);
        return code;
    }

    /** Refuses unless code is the last code sent to the phone; keeps it. */
    public void checkSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new ApiError("验证码错误");
        }
    }

    /** Refuses unless code is the last code sent to the phone; uses it up. */
    public void useSms(String phone, String code) {
        checkSms(phone, code);
        smsCodes.remove(phone);
    }

    /** Refuses a pay password that is not set or wrong, with the texts the app compares. */
    public void checkPayPassword(User user, String password) {
        if (user.payPassword == null) {
            throw new ApiError("还未设置支付密码！");
        }
        if (!user.payPassword.equals(password)) {
            throw new ApiError("密码不对");
        }
    }

    /** Takes an amount from the user's balance; refused when it is short. */
    public void debit(User user, BigDecimal amount) {
        if (user.money.compareTo(amount) < 0) {
            throw new ApiError("余额不足");
        }
        user.money = user.money.subtract(amount);
    }

    public void credit(User user, BigDecimal amount) {
        user.money = user.money.add(amount);
    }

    /**
     * Starts a payment of kind (e.g. "order", "recharge", "vip", "question", "thesis") for ref.
     * Type 3 takes the balance and applies onPaid at once; types 1 and 2 (WeChat, Alipay) stay
     * unpaid until a test calls settlePayment.
     */
    public Payment pay(User user, String kind, String ref, BigDecimal money, int type, Runnable onPaid) {
        if (type < 1 || type > 3) {
            throw new ApiError("支付方式不正确");
        }
        Payment payment = new Payment();
        payment.id = newTradeNo();
        payment.uid = user.id;
        payment.kind = kind;
        payment.ref = ref;
        payment.money = money;
        payment.type = type;
        payment.onPaid = onPaid;
        if (type == 3) {
            debit(user, money);
            payment.paid = true;
            onPaid.run();
        }
        payments.put(payment.id, payment);
        return payment;
    }

    /** What the app hands to the pay SDK (PayBean): WeChat's fields, placeholders here. */
    public Map<String, Object> payParams(Payment payment) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appid", "stub-appid");
        data.put("partnerid", "stub-partner");
        data.put("prepayid", payment.id);
        data.put("noncestr", Integer.toHexString(random.nextInt()));
        data.put("timestamp", Long.toString(System.currentTimeMillis() / 1000));
        data.put("sign", "stub-sign");
        return data;
    }

    /** A new upload token for the Qiniu stand-in (getQiniuToken). */
    public String newUploadToken(int uid, String bucket) {
        String token = uid + ":" + Long.toHexString(random.nextLong());
        uploadTokens.put(token, bucket == null ? "" : bucket);
        return token;
    }

    /** Stores a file under key, served at the image and file URLs. */
    public synchronized void putFile(String key, byte[] bytes, String contentType) {
        files.put(key, new StoredFile(bytes, contentType));
    }

    // ---- admin-side steps with no app endpoint, for tests ----

    /** The last SMS code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Approves a tutor application: attestation 2. */
    public synchronized void approveTutor(int uid) {
        known(users.get(uid), uid).attestation = 2;
    }

    /** Rejects a tutor application: attestation 3. */
    public synchronized void rejectTutor(int uid) {
        known(users.get(uid), uid).attestation = 3;
    }

    /** Approves an upload: status 2 (shown in public lists). */
    public synchronized void approveUpload(int id) {
        known(questions.get(id), id).status = 2;
    }

    /** Rejects an upload: status 3. */
    public synchronized void rejectUpload(int id) {
        known(questions.get(id), id).status = 3;
    }

    /** Adds money to a wallet. */
    public synchronized void fund(int uid, String amount) {
        credit(known(users.get(uid), uid), new BigDecimal(amount));
    }

    /** Marks a WeChat/Alipay payment paid (by its ref, e.g. a trade number, or its id). */
    public synchronized void settlePayment(String refOrId) {
        for (Payment payment : payments.values()) {
            if (!payment.paid && (refOrId.equals(payment.ref) || refOrId.equals(payment.id))) {
                payment.paid = true;
                payment.onPaid.run();
                return;
            }
        }
        throw new IllegalArgumentException("no unpaid payment " + refOrId);
    }

    /** Settles a withdrawal: done (status 1) or failed (status 2, the money goes back). */
    public synchronized void settleWithdrawal(int id, boolean done) {
        for (Withdrawal w : withdrawals) {
            if (w.id == id && w.status == 0) {
                w.status = done ? 1 : 2;
                if (!done) {
                    User user = users.get(w.uid);
                    if ("upload".equals(w.kind)) {
                        user.uploadMoney = user.uploadMoney.add(w.money);
                    } else {
                        credit(user, w.money);
                    }
                }
                return;
            }
        }
        throw new IllegalArgumentException("no pending withdrawal " + id);
    }

    private static <T> T known(T record, int id) {
        if (record == null) {
            throw new IllegalArgumentException("no record " + id);
        }
        return record;
    }

    /** Adds a past paper to a thesis category. */
    public synchronized Thesis addThesis(int category, String title, int type, String money, String thesis) {
        Thesis t = new Thesis();
        t.id = nextId();
        t.category = category;
        t.title = title;
        t.type = type;
        t.money = new BigDecimal(money);
        t.thesis = thesis;
        theses.put(t.id, t);
        return t;
    }
}
