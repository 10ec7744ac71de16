/*
 * Builds the app's HTTP stack and exposes the server's API calls as RxJava Observables. Each
 * RetrofitManager instance creates its own Retrofit proxy for RetrofitService, but all instances
 * share one static OkHttpClient, so the connection pool and the on-disk response cache are created
 * once and reused. Every public method passes its arguments, sometimes fewer or with one fixed
 * extra value, to a RetrofitService method and returns that method's Observable. The call adapter
 * is made with create(), so a request runs on whichever thread subscribes, and callers choose a
 * scheduler with subscribeOn. Nothing is sent until subscription, and each new subscription sends
 * the request again.
 */
package com.obtetor.topic.topic_bully.network;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.bean.AboutUsBean;
import com.obtetor.topic.topic_bully.bean.AnswerBean;
import com.obtetor.topic.topic_bully.bean.AppriseBean;
import com.obtetor.topic.topic_bully.bean.ArbitrateReasonBean;
import com.obtetor.topic.topic_bully.bean.BankBean;
import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.BlackListBean;
import com.obtetor.topic.topic_bully.bean.BookBean;
import com.obtetor.topic.topic_bully.bean.BookListBean;
import com.obtetor.topic.topic_bully.bean.BookOrderListBean;
import com.obtetor.topic.topic_bully.bean.BrotherAnswerBean;
import com.obtetor.topic.topic_bully.bean.BrotherBean;
import com.obtetor.topic.topic_bully.bean.BrotherDetailBean;
import com.obtetor.topic.topic_bully.bean.BrotherOderBean;
import com.obtetor.topic.topic_bully.bean.CheckCodebean;
import com.obtetor.topic.topic_bully.bean.CheckPwdBean;
import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.bean.ColumnBean;
import com.obtetor.topic.topic_bully.bean.ColumnClassBean;
import com.obtetor.topic.topic_bully.bean.CommentBean;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.bean.CreateOrderBean;
import com.obtetor.topic.topic_bully.bean.DataDetailBean;
import com.obtetor.topic.topic_bully.bean.DataListBean;
import com.obtetor.topic.topic_bully.bean.FocusBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.GetQuestionMoneyBean;
import com.obtetor.topic.topic_bully.bean.GroupMemberBean;
import com.obtetor.topic.topic_bully.bean.HelpBean;
import com.obtetor.topic.topic_bully.bean.HelpListBean;
import com.obtetor.topic.topic_bully.bean.LoginBean;
import com.obtetor.topic.topic_bully.bean.LookCountBean;
import com.obtetor.topic.topic_bully.bean.MyCoinBean;
import com.obtetor.topic.topic_bully.bean.MyDealClassBean;
import com.obtetor.topic.topic_bully.bean.MyDownloadBean;
import com.obtetor.topic.topic_bully.bean.MyDownloadTwoBean;
import com.obtetor.topic.topic_bully.bean.MyMoneyBean;
import com.obtetor.topic.topic_bully.bean.MyTopicCommentBean;
import com.obtetor.topic.topic_bully.bean.MyUploadBean;
import com.obtetor.topic.topic_bully.bean.OneClassificationBean;
import com.obtetor.topic.topic_bully.bean.OnlineBean;
import com.obtetor.topic.topic_bully.bean.OrderDetailBean;
import com.obtetor.topic.topic_bully.bean.OrderReasonBean;
import com.obtetor.topic.topic_bully.bean.PayBean;
import com.obtetor.topic.topic_bully.bean.PhotoWallBean;
import com.obtetor.topic.topic_bully.bean.QuestionBankBean;
import com.obtetor.topic.topic_bully.bean.QuestionBankSubjectBean;
import com.obtetor.topic.topic_bully.bean.QuickAnswerBean;
import com.obtetor.topic.topic_bully.bean.RecentConcatBean;
import com.obtetor.topic.topic_bully.bean.RegisterBean;
import com.obtetor.topic.topic_bully.bean.SecretRoleBean;
import com.obtetor.topic.topic_bully.bean.SendGroupMsgBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.SystemMsgBean;
import com.obtetor.topic.topic_bully.bean.ThesisBean;
import com.obtetor.topic.topic_bully.bean.ThesisClassBean;
import com.obtetor.topic.topic_bully.bean.ThesisLsitBean;
import com.obtetor.topic.topic_bully.bean.Tikufenleibean;
import com.obtetor.topic.topic_bully.bean.TixianRecordbean;
import com.obtetor.topic.topic_bully.bean.TopicCommentBean;
import com.obtetor.topic.topic_bully.bean.TopicOrderBean;
import com.obtetor.topic.topic_bully.bean.TopicRecordBean;
import com.obtetor.topic.topic_bully.bean.TwoClassificationBean;
import com.obtetor.topic.topic_bully.bean.UpdateInfoBean;
import com.obtetor.topic.topic_bully.bean.UploadFileBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.bean.UserInfoBean;
import com.obtetor.topic.topic_bully.bean.VipInfo;
import com.obtetor.topic.topic_bully.bean.ZhangdanBean;
import com.obtetor.topic.topic_bully.bean.ZhuanlanBean;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Part;

/**
 * Holds no per-user state. The user id and token are passed into each call by the caller, so one
 * instance can serve any account, and switching users needs no new instance.
 */
public class RetrofitManager {

    /**
     * Generated by Retrofit in the constructor and assigned only there. Every wrapper below
     * delegates to this proxy.
     */
    private RetrofitService retrofitService;
    /**
     * Static, so every instance passes the same client to its Retrofit builder. It is null until
     * the first construction runs initOkHttpClient, and it is never replaced after that.
     */
    private static OkHttpClient mOkHttpClient;


    /**
     * Read once when the class loads, so setting the system property later does not change it.
     * Every relative path in RetrofitService resolves against this value, and
     * Retrofit.Builder.baseUrl throws if the URL's path does not end in a slash, which would make
     * every construction fail.
     */
    public static final String BASE_URL = System.getProperty("topic.api.url", "http://api.example/api/index/");

    //设置超时时间
    private static final int DEFAULT_TIME_OUT = 15;
    //设置缓存读取时间
    public static final int CACHE_STALE_LONG = 60 * 60 * 24 * 7;

    /**
     * 每次创建新的实例
     */
    public static RetrofitManager builder() {
        // Returns a fresh instance on every call, so each caller gets a new Retrofit proxy. This
        // stays cheap because the OkHttpClient behind it is the shared static one, not a new
        // client per call.
        return new RetrofitManager();
    }


    /**
     * The client has to exist before it is handed to Retrofit, because Retrofit.Builder.client
     * rejects null. That is why initOkHttpClient runs first. The Gson converter decodes each
     * response body into the type declared on the service method, and the RxJava2 adapter wraps
     * each call in an Observable.
     */
    public RetrofitManager() {
        //okhttp缓存
        initOkHttpClient();
        // validateEagerly is not set, so a wrong annotation on a RetrofitService method shows up
        // only when that method is first invoked, not at this point.
        retrofitService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RetrofitService.class);
    }


    /**
     * Creates the shared client at most once per process, using double-checked locking on the
     * class object. Concurrent first constructions therefore end with a single client and a single
     * Cache on the HttpCache directory, because OkHttp expects only one Cache per directory.
     */
    private void initOkHttpClient() {
        // A new interceptor is built on every call, but it is attached only when the client is
        // first created. On later calls it is dropped once the method returns.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes the interceptor pass traffic through without logging anything. Raising
        // it to BODY would log whole requests and responses, including tokens and passwords that
        // many calls here send as parameters.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        //设置缓存目录
        if (mOkHttpClient == null) {
            // The outer check skips the lock once the client exists. The inner check, done under
            // the lock, stops a thread that waited here from building a second client after
            // another thread finished.
            synchronized (RetrofitManager.class) {
                if (mOkHttpClient == null) {
                    // Caps the cache at 1024 * 1024 * 100 bytes, which is 100 MiB, in a HttpCache
                    // folder under the app cache directory; OkHttp evicts least-recently-used
                    // entries past that size. Which responses get cached follows the server's HTTP
                    // cache headers, since no interceptor rewrites them. Reading getCacheDir here
                    // means the application object must already be available the first time an
                    // instance is built.
                    Cache cache = new Cache(new File(MyApplication.getApplication().getCacheDir(), "HttpCache"), 1024 * 1024 * 100);
                    // Only the connect timeout is set to DEFAULT_TIME_OUT, which is 15 seconds.
                    // Read and write timeouts keep OkHttp's defaults, so a response slower than
                    // the default read timeout still fails, even though connecting may take up to
                    // 15 seconds.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(interceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
    }

    /**
     * Returns a CodeBean Observable for the phone and code given. Like every method below, it only
     * builds a cold Observable: no request leaves the device until something subscribes, and
     * subscribing twice sends two requests.
     */
    public Observable<CodeBean> getMsg(String phone, String code) {
        return retrofitService.getMsg(phone, code);
    }

    /**
     * All four arguments are Strings passed in declared order. A swapped argument here or in any
     * wrapper below still compiles, but sends values under the wrong names, so the order must
     * match RetrofitService exactly.
     */
    public Observable<RegisterBean> register(String username, String code, String password, String regist) {
        return retrofitService.register(username, code, password, regist);
    }

    /**
     * login and smsLogin both decode into LoginBean, so callers can handle a password login result
     * and an SMS login result with the same code.
     */
    public Observable<LoginBean> login(String phone, String pwd) {
        return retrofitService.login(phone, pwd);
    }

    public Observable<LoginBean> smsLogin(String phone, String pwd) {
        return retrofitService.smsLogin(phone, pwd);
    }

    /**
     * Decodes into CheckCodebean, the same type delMessage returns.
     */
    public Observable<CheckCodebean> checkcode(String phone, String code) {
        return retrofitService.checkcode(phone, code);
    }

    /**
     * Returns a raw fastjson JSONObject rather than a bean, so callers read the result by key. A
     * renamed server field then goes unnoticed at compile time; the same holds for every
     * JSONObject-returning call in this class.
     */
    public Observable<JSONObject> forgetPwd(String phone, String pwd, String confirm_pwd) {
        return retrofitService.forgetPwd(phone, pwd, confirm_pwd);
    }

    /**
     * Page and page size arrive as strings and go through unparsed. The server sees exactly what
     * the caller formatted, and no range check happens on the client.
     */
    public Observable<QuickAnswerBean> quickAnswerList(String userid, String token, String page, String pagesize) {
        return retrofitService.quickAnswerList(userid, token, page, pagesize);
    }

    /**
     * Delegates to the service method named findBrother. The eight strings go in this order: user
     * id, token, subject id, keyword, comprehensive, page, page size, type.
     */
    public Observable<BrotherBean> findBrotherList(String userid, String token, String subjectid, String keyword, String comprehensive, String page, String pageSize, String type) {
        return retrofitService.findBrother(userid, token, subjectid, keyword, comprehensive, page, pageSize, type);
    }

    /**
     * Takes no arguments and decodes into SubjectBean. getSubjectList2 is also argument-free but
     * calls a different service method and decodes into Tikufenleibean.
     */
    public Observable<SubjectBean> getSubjectList() {
        return retrofitService.getSubjectList();
    }

    public Observable<Tikufenleibean> getSubjectList2() {
        return retrofitService.getSubjectList2();
    }

    /**
     * One of several calls that return PayBean, along with vipBuy, buyTopic, recharge,
     * payBookOrder and payThesis. The amount is sent as the caller's string, so any formatting or
     * rounding must happen before this call.
     */
    public Observable<PayBean> orderPay(String userId, String token, String orderId, String payType, String amount) {
        return retrofitService.orderPay(userId, token, orderId, payType, amount);
    }

    /**
     * Sends only the user id and token; the returned UploadTokenBean is the whole result.
     */
    public Observable<UploadTokenBean> uploadFileToken(String userId, String token) {
        return retrofitService.uploadFileToken(userId, token);
    }

    /**
     * Calls the service method spelled createrOrder. It takes nine strings, with image before
     * coin_amount at the end, and decodes into CreateOrderBean.
     */
    public Observable<CreateOrderBean> createOrder(String userId, String token, String answerId, String subject_id, String title, String content, String amount, String image, String coin_amount) {
        return retrofitService.createrOrder(userId, token, answerId, subject_id, title, content, amount, image, coin_amount);
    }

    /**
     * Mirrors createOrder, with the order id inserted after the token and without coin_amount. It
     * decodes into ForgetPwdBean, the result type shared by many unrelated actions in this class.
     */
    public Observable<ForgetPwdBean> editOrder(String userId, String token, String orderId, String answerId, String subjectId, String title, String content, String amount, String image) {
        return retrofitService.editOrder(userId, token, orderId, answerId, subjectId, title, content, amount, image);
    }

    /**
     * Delegates to the service method spelled cancleOrder. Unlike createOrder and editOrder, it
     * sends no token.
     */
    public Observable<ForgetPwdBean> cancelOrder(String userId, String orderId) {
        return retrofitService.cancleOrder(userId, orderId);
    }

    /**
     * Fourteen strings in a fixed order, ending with photo, certificate and type; the result is an
     * untyped JSONObject.
     */
    public Observable<JSONObject> identityBrother(String userId, String token, String name, String id_card, String phone, String school, String major, String degree, String educated, String subject, String introduce, String photo, String certificate, String type) {
        return retrofitService.identityBrother(userId, token, name, id_card, phone, school, major, degree, educated, subject, introduce, photo, certificate, type);
    }

    /**
     * sex is the only int parameter. Every other profile field goes through as a string in
     * declared order.
     */
    public Observable<JSONObject> editUserInfo(String userId, String token, String nickname, String avatar, int sex, String birthday, String city, String school, String wx) {
        return retrofitService.editUserInfo(userId, token, nickname, avatar, sex, birthday, city, school, wx);
    }

    /**
     * Sends only the user id, with no token.
     */
    public Observable<UserInfoBean> getUserInfo(String userId) {
        return retrofitService.getUserInfo(userId);
    }

    /**
     * Takes the viewer's user id and the answerer's id, in that order.
     */
    public Observable<BrotherDetailBean> brotherDetail(String userId, String answerId) {
        return retrofitService.brotherDetail(userId, answerId);
    }

    /**
     * focus decodes into ForgetPwdBean while cancelFocus decodes into BaseBean, so the add and
     * remove results need different handling. The same split appears with myFocusAdd and
     * myFocusCancel.
     */
    public Observable<ForgetPwdBean> focus(String userId, String brotherId) {
        return retrofitService.focus(userId, brotherId);
    }

    /**
     * Sends only the user id and token; no amount is passed from the client.
     */
    public Observable<ForgetPwdBean> paydeposit(String userId, String token) {
        return retrofitService.paydeposit(userId, token);
    }

    public Observable<BaseBean> cancelFocus(String userId, String brotherId) {
        return retrofitService.cancelFocus(userId, brotherId);
    }

    /**
     * Nine strings: the brother id sits after the token, and the page and page size come before
     * the subject, keyword, comprehensive and type filters. This differs from the order
     * findBrotherList uses.
     */
    public Observable<BrotherAnswerBean> brotherAnswerList(String userId, String token, String brotherId, String page, String pagesize, String subjectid, String keyword, String comprehensive, String type) {
        return retrofitService.brotherAnswerList(userId, token, brotherId, page, pagesize, subjectid, keyword, comprehensive, type);
    }

    /**
     * Paged with string page and page size after the user id and token.
     */
    public Observable<BrotherOderBean> brotherOrderList(String userId, String token, String page, String pageSize) {
        return retrofitService.brotherOrderList(userId, token, page, pageSize);
    }

    /**
     * Keyed by a username rather than a user id.
     */
    public Observable<LookCountBean> getStudentNotLookCount(String username) {
        return retrofitService.getStudentNotLookCount(username);
    }

    /**
     * Sends the user id and order id with no token and returns an untyped JSONObject.
     */
    public Observable<JSONObject> sureOrder(String userId, String orderId) {
        return retrofitService.sureOrder(userId, orderId);
    }

    public Observable<UploadFileBean> uploadFile(String userId, @Part List<MultipartBody.Part> parts) {
        return retrofitService.uploadFile(parts);
    }


    /**
     * Same shape as sureOrder: user id and order id, JSONObject result.
     */
    public Observable<JSONObject> grabOrder(String userId, String orderId) {
        return retrofitService.grabOrder(userId, orderId);
    }

    /**
     * Seven strings ending with status; quto_num is passed under that name unchanged.
     */
    public Observable<ForgetPwdBean> outOrder(String userId, String token, String orderId, String quto_num, String content, String image, String status) {
        return retrofitService.outOrder(userId, token, orderId, quto_num, content, image, status);
    }

    /**
     * The reason id and free-text content go through together with the user id, token and order
     * id.
     */
    public Observable<ForgetPwdBean> orderArbitrate(String userId, String token, String orderId, String reasonId, String content) {
        return retrofitService.orderArbitrate(userId, token, orderId, reasonId, content);
    }

    /**
     * Needs only the order id; no user id or token is sent.
     */
    public Observable<OrderDetailBean> orderDetail(String orderId) {
        return retrofitService.orderDetail(orderId);
    }

    /**
     * Argument-free and decoded into OrderReasonBean.
     */
    public Observable<OrderReasonBean> getOrderReason() {
        return retrofitService.getOrderReason();
    }

    /**
     * Direct message with content, picture and audio strings. sendAddMsg swaps picture and audio
     * for money and type, and sendGroupMsg adds xuetao_id and reSet and returns SendGroupMsgBean.
     */
    public Observable<ForgetPwdBean> sendMsg(String userid, String token, String reciveid, String content, String picture, String audio) {
        return retrofitService.sendMsg(userid, token, reciveid, content, picture, audio);
    }

    public Observable<ForgetPwdBean> sendAddMsg(String userid, String token, String receiveid, String content, String money, String type) {
        return retrofitService.sendAddMsg(userid, token, receiveid, content, money, type);
    }

    public Observable<SendGroupMsgBean> sendGroupMsg(String userid, String token, String reciveid, String content, String picture, String radio, String xuetao_id, String reSet) {
        return retrofitService.sendGroupMsg(userid, token, reciveid, content, picture, radio, xuetao_id, reSet);
    }

    /**
     * orderReject and orderConfirmMoney take the same two ids and decode into ForgetPwdBean.
     */
    public Observable<ForgetPwdBean> orderReject(String userId, String orderId) {
        return retrofitService.orderReject(userId, orderId);
    }

    public Observable<ForgetPwdBean> orderConfirmMoney(String userId, String orderId) {
        return retrofitService.orderConfirmMoney(userId, orderId);
    }

    /**
     * The appraisal text is sent as the third string, after the user and order ids.
     */
    public Observable<ForgetPwdBean> orderApprise(String userId, String orderId, String appraise) {
        return retrofitService.orderApprise(userId, orderId, appraise);
    }

    /**
     * max_id is an int, unlike the string paging values elsewhere, and is passed straight through.
     */
    public Observable<AppriseBean> getApprise(String sendId, String reciveId, int max_id) {
        return retrofitService.getApprise(sendId, reciveId, max_id);
    }

    /**
     * Sends only the user id and decodes into FocusBean.
     */
    public Observable<FocusBean> myFocusList(String userId) {
        return retrofitService.myFocusList(userId);
    }

    public Observable<ForgetPwdBean> myFocusAdd(String userId, String brotherId) {
        return retrofitService.myFocusAdd(userId, brotherId);
    }

    public Observable<BaseBean> myFocusCancel(String userId, String uid) {
        return retrofitService.myFocusCancel(userId, uid);
    }

    /**
     * pics is a single string, so any list of pictures reaches the server in whatever form the
     * caller built.
     */
    public Observable<BaseBean> uploadData(String uid, String subject, String branch, String branchSecond, String pics) {
        return retrofitService.uploadData(uid, subject, branch, branchSecond, pics);
    }

    /**
     * coins is sent as a string after cover_id and graduated_school.
     */
    public Observable<BaseBean> graduationAdd(String userId, String token, String cover_id, String graduated_school, String coins) {
        return retrofitService.graduationAdd(userId, token, cover_id, graduated_school, coins);
    }

    /**
     * Calls the service method spelled ZhiShiRole, with a capital Z.
     */
    public Observable<BaseBean> zhiShiRole() {
        return retrofitService.ZhiShiRole();
    }

    /**
     * Eight strings; the id and type filters are what dataList has and graduationList lacks.
     */
    public Observable<DataListBean> dataList(String userId, String token, String subject_id, String title, String id, String page, String pagesize, String type) {
        return retrofitService.dataList(userId, token, subject_id, title, id, page, pagesize, type);
    }

    /**
     * Argument-free and decoded into ZhuanlanBean, like searchColumn and getColumn.
     */
    public Observable<ZhuanlanBean> zhuanlanList() {
        return retrofitService.zhuanlanList();
    }

    /**
     * The column number is an int here, whereas searchColumn takes the column as a string.
     */
    public Observable<ColumnBean> column(int column) {
        return retrofitService.column(column);
    }

    /**
     * Shares DataListBean with dataList, so one screen can render either result. graduated_school
     * takes the place of dataList's id and type filters.
     */
    public Observable<DataListBean> graduationList(String userId, String token, String subject_id, String title, String graduated_school, String page, String pagesize) {
        return retrofitService.graduationList(userId, token, subject_id, title, graduated_school, page, pagesize);
    }

    /**
     * dataDetail and graduationDetail take the same two ids and both decode into DataDetailBean.
     */
    public Observable<DataDetailBean> dataDetail(String userId, String dataId) {
        return retrofitService.dataDetail(userId, dataId);
    }

    public Observable<DataDetailBean> graduationDetail(String userId, String dataId) {
        return retrofitService.graduationDetail(userId, dataId);
    }

    /**
     * The VIP type and pay method are strings; the result is a PayBean like the other payment
     * calls.
     */
    public Observable<PayBean> vipBuy(String userId, String token, String type, String pay) {
        return retrofitService.vipBuy(userId, token, type, pay);
    }

    /**
     * Argument-free and decoded into VipInfo.
     */
    public Observable<VipInfo> vipInfo() {
        return retrofitService.vipInfo();
    }

    /**
     * myCoin and myMoney each send only the user id and decode into different beans.
     */
    public Observable<MyCoinBean> myCoin(String userId) {
        return retrofitService.myCoin(userId);
    }

    public Observable<MyMoneyBean> myMoney(String userid) {
        return retrofitService.myMoney(userid);
    }

    /**
     * Same five parameters and result type as uploadWithdraw, but it calls a different service
     * method.
     */
    public Observable<ForgetPwdBean> withdraw(String userId, String token, String coin_amount, String account, String account_name) {
        return retrofitService.withdraw(userId, token, coin_amount, account, account_name);
    }

    /**
     * The new pay password, code and phone go after the user id and token, in that order.
     */
    public Observable<ForgetPwdBean> setPayPwd(String userId, String token, String new_pay_pwd, String code, String phone) {
        return retrofitService.setPayPwd(userId, token, new_pay_pwd, code, phone);
    }

    /**
     * Sends the pay password with only the user id, no token, and decodes into CheckPwdBean.
     */
    public Observable<CheckPwdBean> checkPayPwd(String userId, String paypwd) {
        return retrofitService.checkPayPwd(userId, paypwd);
    }


    /**
     * Argument-free and decoded into ArbitrateReasonBean.
     */
    public Observable<ArbitrateReasonBean> getArbitrateReason() {
        return retrofitService.getArbitrateReason();
    }

    /**
     * getFriendList, searchContacts and searchUserByPhoneOrNickname each take one string and all
     * decode into ContactBean.
     */
    public Observable<ContactBean> getFriendList(String userId) {
        return retrofitService.getFriendList(userId);
    }

    /**
     * The String array goes through as is; an empty array is forwarded without any check.
     */
    public Observable<CheckCodebean> delMessage(String userId, String[] body) {
        return retrofitService.delMessage(userId, body);
    }

    public Observable<ContactBean> searchContacts(String userId) {
        return retrofitService.searchContacts(userId);
    }

    public Observable<ContactBean> searchUserByPhoneOrNickname(String userId) {
        return retrofitService.searchUserByPhoneOrNickname(userId);
    }

    /**
     * addFriend and delFriend take two string ids and return untyped JSONObject results.
     */
    public Observable<JSONObject> addFriend(String userId, String friendId) {
        return retrofitService.addFriend(userId, friendId);
    }

    public Observable<JSONObject> delFriend(String userId, String friendId) {
        return retrofitService.delFriend(userId, friendId);
    }

    /**
     * setBlackUser and moveFromBlackList each pass the second string through under its own
     * parameter name.
     */
    public Observable<JSONObject> setBlackUser(String userId, String goModeBlack) {
        return retrofitService.setBlackUser(userId, goModeBlack);
    }

    public Observable<JSONObject> moveFromBlackList(String userId, String setmoveBlack) {
        return retrofitService.moveFromBlackList(userId, setmoveBlack);
    }

    /**
     * The note text comes before the friend id in the argument order.
     */
    public Observable<JSONObject> addNotes(String userId, String mark, String friendId) {
        return retrofitService.addNotes(userId, mark, friendId);
    }

    /**
     * Returns GroupMemberBean; the other chat-room calls below take two string ids and return
     * untyped JSONObject results.
     */
    public Observable<GroupMemberBean> getAllChatRoomUser(String chartRoomId) {
        return retrofitService.getAllChatRoomUser(chartRoomId);
    }


    public Observable<JSONObject> addChatRoomUser(String chartRoomId, String addChatRoomId) {
        return retrofitService.addChatRoomUser(chartRoomId, addChatRoomId);
    }

    public Observable<JSONObject> delChatRoomUser(String chartRoomId, String delChartRoomId) {
        return retrofitService.delChatRoomUser(chartRoomId, delChartRoomId);
    }

    public Observable<JSONObject> createChatRoomUser(String chartRoomId, String createChartRoomId) {
        return retrofitService.createChatRoomUser(chartRoomId, createChartRoomId);
    }

    public Observable<JSONObject> editChatRoomUser(String chartRoomId, String editChartRoomId) {
        return retrofitService.editChatRoomUser(chartRoomId, editChartRoomId);
    }

    /**
     * receive and userStatus are ints, passed through with the sender id.
     */
    public Observable<SystemMsgBean> getMessageList(String sendId, int receive, int userStatus) {
        return retrofitService.getMessageList(sendId, receive, userStatus);
    }

    /**
     * Takes int ids, whereas addFriend and delFriend take strings, so callers holding string ids
     * must convert them before calling.
     */
    public Observable<JSONObject> setFriend(int userId, int friendId) {
        return retrofitService.setFriend(userId, friendId);
    }

    /**
     * Delegates to getBlackList; the page is a string.
     */
    public Observable<BlackListBean> blackList(String userId, String token, String page) {
        return retrofitService.getBlackList(userId, token, page);
    }

    /**
     * Delegates to the service method named goModeBlack.
     */
    public Observable<JSONObject> moveBlackt(String userId, String blackId) {
        return retrofitService.goModeBlack(userId, blackId);
    }

    /**
     * Delegates to the service method named getFeedback.
     */
    public Observable<JSONObject> getFeedBook(String userid, String token, String content, String contact, String type) {
        return retrofitService.getFeedback(userid, token, content, contact, type);
    }

    /**
     * Argument-free and decoded into AboutUsBean.
     */
    public Observable<AboutUsBean> aboutUs() {
        return retrofitService.getAboutUs();
    }

    /**
     * One of several calls decoding into HelpBean: toHelp, tixianguize, answerRole, orderRole,
     * toRegisterXieyi, searchMyTopicRule and getUserFroze. Only toHelp and getUserFroze take an
     * argument.
     */
    public Observable<HelpBean> toHelp(String id) {
        return retrofitService.getHelp(id);
    }

    public Observable<HelpBean> tixianguize() {
        return retrofitService.tixianguize();
    }

    public Observable<HelpBean> answerRole() {
        return retrofitService.answerrole();
    }

    public Observable<HelpBean> orderRole() {
        return retrofitService.orderrole();
    }


    /**
     * Delegates to getPaylog; the page is a string.
     */
    public Observable<ZhangdanBean> getPayLog(String userId, String token, String page) {
        return retrofitService.getPaylog(userId, token, page);
    }

    public Observable<HelpBean> toRegisterXieyi() {
        return retrofitService.getRegisterXieyi();
    }

    /**
     * Argument-free and decoded into HelpListBean.
     */
    public Observable<HelpListBean> toHelpList() {
        return retrofitService.getHelpList();
    }

    /**
     * Delegates to the service method named getTixinRecord and sends no page.
     */
    public Observable<TixianRecordbean> tixianRecord(String userId, String token) {
        return retrofitService.getTixinRecord(userId, token);
    }

    /**
     * Sends the same request as toHelpList and returns the same type.
     */
    public Observable<HelpListBean> get() {
        return retrofitService.getHelpList();
    }

    /**
     * Eight strings; otherReason, pictures and content follow the report type and typeId.
     */
    public Observable<JSONObject> getComplaint(String userId, String token, String toUserId, String type, String typeId, String otherReason, String pictures, String content) {
        return retrofitService.getComplaint(userId, token, toUserId, type, typeId, otherReason, pictures, content);
    }

    /**
     * Takes no arguments and decodes into OneClassificationBean. getJuBaoTwoReason takes one id
     * and decodes into TwoClassificationBean.
     */
    public Observable<OneClassificationBean> getJuBaoReason() {
        return retrofitService.getJuBaoReason();
    }

    public Observable<TwoClassificationBean> getJuBaoTwoReason(String id) {
        return retrofitService.getJuBaoTwoReason(id);
    }

    /**
     * Adds the fixed platform string "android" as the second argument, so callers pass only the
     * version.
     */
    public Observable<UpdateInfoBean> getUpdateInfo(String version) {
        return retrofitService.getUpdateInfo(version, "android");
    }

    public Observable<SecretRoleBean> secretRole() {
        return retrofitService.secretRole();
    }

    /**
     * setOnline takes an int status. It and getOnline both decode into OnlineBean.
     */
    public Observable<OnlineBean> setOnline(String userId, int status) {
        return retrofitService.setOnline(userId, status);
    }

    public Observable<OnlineBean> getOnline(String userId) {
        return retrofitService.getOnline(userId);
    }

    /**
     * Two searchColumn overloads exist. This one sends user id, token, column and search text, and
     * the one-argument form sends only a word. Java picks between them by argument count.
     */
    public Observable<ZhuanlanBean> searchColumn(String userid, String token, String column, String search) {
        return retrofitService.searchColumn(userid, token, column, search);
    }

    /**
     * The id is an int here, unlike most ids in this class.
     */
    public Observable<ZhuanlanBean> getColumn(int id) {
        return retrofitService.getColumn(id);
    }

    public Observable<ZhuanlanBean> searchColumn(String word) {
        return retrofitService.searchColumn(word);
    }

    /**
     * The id is a string; the result decodes into ColumnClassBean.
     */
    public Observable<ColumnClassBean> getColumnClass(String id) {
        return retrofitService.getColumnClass(id);
    }

    /**
     * Delegates to cancelSustomeOrder with the user and order ids and no token.
     */
    public Observable<ForgetPwdBean> cancelSustomeOrder(String userId, String orderId) {
        return retrofitService.cancelSustomeOrder(userId, orderId);
    }

    /**
     * Sends the user id and arbitration id with no token.
     */
    public Observable<ForgetPwdBean> delArbitrate(String userId, String arbitrateId) {
        return retrofitService.delArbitrate(userId, arbitrateId);
    }

    /**
     * The Throwable is handed to the service as an object. How it ends up in the request is
     * decided by RetrofitService and its converter, not here.
     */
    public Observable<ForgetPwdBean> errorlog(String userId, String token, String type, String errtype, String msg, Throwable throwable) {
        return retrofitService.errorlog(userId, token, type, errtype, msg, throwable);
    }

    /**
     * Sends only user_id and decodes into PhotoWallBean.
     */
    public Observable<PhotoWallBean> getPhotoWall(String user_id) {
        return retrofitService.getPhotoWall(user_id);
    }

    /**
     * Sends the user id and one id string and decodes into ForgetPwdBean.
     */
    public Observable<ForgetPwdBean> addPhotoWall(String userId, String id) {
        return retrofitService.addPhotoWall(userId, id);
    }

    /**
     * The brother id and content follow the user id.
     */
    public Observable<ForgetPwdBean> setAppraise(String userid, String brotherId, String content) {
        return retrofitService.setAppraise(userid, brotherId, content);
    }

    /**
     * getComment takes only the column, and getComment2 adds a page string. Both decode into
     * CommentBean.
     */
    public Observable<CommentBean> getComment(String col) {
        return retrofitService.getComment(col);
    }

    public Observable<CommentBean> getComment2(String col, String page) {
        return retrofitService.getComment2(col, page);
    }

    /**
     * Only addComment sends a token. deleteComment and editComment identify the comment with the
     * user id alone.
     */
    public Observable<ForgetPwdBean> addComment(String userId, String token, String column, String content) {
        return retrofitService.addComment(userId, token, column, content);
    }

    public Observable<ForgetPwdBean> deleteComment(String userId, String comment) {
        return retrofitService.deleteComment(userId, comment);
    }

    public Observable<ForgetPwdBean> editComment(String userId, String comment, String content) {
        return retrofitService.editComment(userId, comment, content);
    }

    /**
     * totalTime is a string passed along with the images and audio strings.
     */
    public Observable<ForgetPwdBean> uploadTopicAnswer(String userId, String token, String topicId, String content, String images, String audio, String totalTime, String type) {
        return retrofitService.uploadTopicAnswer(userId, token, topicId, content, images, audio, totalTime, type);
    }

    /**
     * editPdf takes the same fields as uploadPdf plus an id after the token. isFree and price are
     * strings in both.
     */
    public Observable<ForgetPwdBean> uploadPdf(String userId, String token, String subjectId, String title, String keyboeds, String pdf, String price, String isFree) {
        return retrofitService.uploadPdf(userId, token, subjectId, title, keyboeds, pdf, price, isFree);
    }

    public Observable<ForgetPwdBean> editPdf(String userId, String token, String id, String subjectId, String title, String keyboeds, String pdf, String price, String isFree) {
        return retrofitService.editPdf(userId, token, id, subjectId, title, keyboeds, pdf, price, isFree);
    }

    /**
     * Argument-free and decoded into QuestionBankSubjectBean.
     */
    public Observable<QuestionBankSubjectBean> getQuestionBankSubject() {
        return retrofitService.getQuestionBankSubject();
    }

    /**
     * getQuestionList and searchQuestionList both decode into QuestionBankBean, while getQuestion
     * decodes into BankBean.
     */
    public Observable<QuestionBankBean> getQuestionList(String userId, String id) {
        return retrofitService.getQuestionList(userId, id);
    }

    public Observable<QuestionBankBean> searchQuestionList(String userId, String subjectId) {
        return retrofitService.searchQuestionList(userId, subjectId);
    }

    public Observable<BankBean> getQuestion(String userId, String subjectId) {
        return retrofitService.getQuestion(userId, subjectId);
    }

    /**
     * Decodes into TopicOrderBean. buyTopic then takes an order id and pay type and returns
     * PayBean; nothing in this class links the two, so the caller carries the id across.
     */
    public Observable<TopicOrderBean> createTopicOrder(String userId, String token, String subjectId) {
        return retrofitService.createTopicOrder(userId, token, subjectId);
    }


    public Observable<PayBean> buyTopic(String userId, String token, String orderId, String payType) {
        return retrofitService.buyTopic(userId, token, orderId, payType);
    }

    /**
     * The second argument is named payType and goes through unchanged.
     */
    public Observable<AnswerBean> isPayAnswer(String userId, String payType) {
        return retrofitService.isPayAnswer(userId, payType);
    }


    /**
     * Paged with string page and page size and decoded into MyUploadBean, the same type as
     * uploadUserList.
     */
    public Observable<MyUploadBean> myUpload(String userId, String token, String page, String pagesize) {
        return retrofitService.myUpload(userId, token, page, pagesize);
    }

    /**
     * myDownload and myDownloadTwo each send only the user id and decode into different beans.
     */
    public Observable<MyDownloadBean> myDownload(String userId) {
        return retrofitService.myDownload(userId);
    }

    /**
     * Sends only the user id and decodes into ForgetPwdBean.
     */
    public Observable<ForgetPwdBean> summoney(String userId) {
        return retrofitService.summoney(userId);
    }

    public Observable<MyUploadBean> uploadUserList(String userId) {
        return retrofitService.uploadUserList(userId);
    }

    /**
     * Eight strings: id, title, content, cover, coins and is_free follow the user id and token.
     */
    public Observable<ForgetPwdBean> editColumn(String userId, String token, String id, String title, String content, String cover, String coins, String is_free) {
        return retrofitService.editColumn(userId, token, id, title, content, cover, coins, is_free);
    }

    /**
     * deleteTopicComment and editTopicComment take the same three strings, with url last.
     */
    public Observable<ForgetPwdBean> addTopicComment(String userId, String token, String columnId) {
        return retrofitService.addTopicComment(userId, token, columnId);
    }

    public Observable<ForgetPwdBean> deleteTopicComment(String userId, String column_id, String url) {
        return retrofitService.deleteTopicComment(userId, column_id, url);
    }

    public Observable<ForgetPwdBean> editTopicComment(String userId, String column_id, String url) {
        return retrofitService.editTopicComment(userId, column_id, url);
    }

    /**
     * Decodes into TopicCommentBean, while searchMyTopicComment is paged and decodes into
     * MyTopicCommentBean.
     */
    public Observable<TopicCommentBean> searchTopicComment(String userId, String token, String column_id) {
        return retrofitService.searchTopicComment(userId, token, column_id);
    }

    public Observable<MyTopicCommentBean> searchMyTopicComment(String userId, String token, String page) {
        return retrofitService.searchMyTopicComment(userId, token, page);
    }

    public Observable<HelpBean> searchMyTopicRule() {
        return retrofitService.searchMyTopicRule();
    }

    /**
     * Sends the user id and column id with no token.
     */
    public Observable<ForgetPwdBean> deleteTopic(String userId, String column_id) {
        return retrofitService.deleteTopic(userId, column_id);
    }

    /**
     * Paged with a string page.
     */
    public Observable<TopicRecordBean> getTopicRecord(String userId, String token, String page) {
        return retrofitService.getTopicRecord(userId, token, page);
    }

    /**
     * The coin amount is a string; the result is a PayBean.
     */
    public Observable<PayBean> recharge(String userId, String token, String coins_amount) {
        return retrofitService.recharge(userId, token, coins_amount);
    }

    /**
     * Sends only the user id.
     */
    public Observable<GetQuestionMoneyBean> getQuestionMoney(String userId) {
        return retrofitService.getQuestionMoney(userId);
    }


    /**
     * Same parameters as withdraw, but a separate service method.
     */
    public Observable<ForgetPwdBean> uploadWithdraw(String userId, String token, String coin_amount, String account, String account_name) {
        return retrofitService.uploadWithdraw(userId, token, coin_amount, account, account_name);
    }

    /**
     * isPublish is an int; the other book fields are strings. editBook takes the same parameters
     * in the same order.
     */
    public Observable<ForgetPwdBean> uploadBook(String userId, String token, String isbn, String book_author, String book_cover, String book_file, String price, int isPublish) {
        return retrofitService.uploadBook(userId, token, isbn, book_author, book_cover, book_file, price, isPublish);
    }


    /**
     * page is an int here, as in getMyBookList. getMyUploadBook also takes an int page, but puts
     * it before the token.
     */
    public Observable<BookListBean> getMyBookOrderList(String userId, String token, int page) {
        return retrofitService.getMyBookOrderList(userId, token, page);
    }

    public Observable<BookListBean> getMyUploadBook(String userId, int page, String token) {
        return retrofitService.getMyUploadBook(userId, page, token);
    }

    /**
     * unUploadBook sends a token, while delBook sends only the user id and book id.
     */
    public Observable<ForgetPwdBean> unUploadBook(String userId, String token, String id) {
        return retrofitService.unUploadBook(userId, token, id);
    }

    public Observable<ForgetPwdBean> delBook(String userId, String id) {
        return retrofitService.delBook(userId, id);
    }

    public Observable<ForgetPwdBean> editBook(String userId, String token, String isbn, String book_author, String book_cover, String book_file, String price, int isPublish) {
        return retrofitService.editBook(userId, token, isbn, book_author, book_cover, book_file, price, isPublish);
    }

    /**
     * createBookOrder decodes into ForgetPwdBean. payBookOrder takes the book order id and pay
     * type and returns PayBean.
     */
    public Observable<ForgetPwdBean> createBookOrder(String userId, String id) {
        return retrofitService.createBookOrder(userId, id);
    }

    public Observable<PayBean> payBookOrder(String userId, String token, String id, String payType) {
        return retrofitService.payBookOrder(userId, token, id, payType);
    }

    /**
     * Sends only a book name, with no user id or token.
     */
    public Observable<ForgetPwdBean> addWantTo(String bookName) {
        return retrofitService.addWantTo(bookName);
    }

    /**
     * getBookOrder takes a user id and id and decodes into BookListBean, while getBook needs only
     * the id and decodes into BookBean.
     */
    public Observable<BookListBean> getBookOrder(String userId, String id) {
        return retrofitService.getBookOrder(userId, id);
    }

    public Observable<BookBean> getBook(String id) {
        return retrofitService.getBook(id);
    }

    /**
     * The page is a string here, unlike the int pages of the other book lists.
     */
    public Observable<BookOrderListBean> getBookOrderList(String userId, String page) {
        return retrofitService.getBookOrderList(userId, page);
    }

    /**
     * bookRefund and bookArbitration take the same six strings in the same order and differ only
     * in the service method called.
     */
    public Observable<ForgetPwdBean> bookRefund(String userId, String token, String id, String cover, String file, String title) {
        return retrofitService.bookRefund(userId, token, id, cover, file, title);
    }

    public Observable<ForgetPwdBean> bookArbitration(String userId, String token, String id, String cover, String file, String title) {
        return retrofitService.bookArbitration(userId, token, id, cover, file, title);
    }

    /**
     * Sends the user id and id with no token.
     */
    public Observable<ForgetPwdBean> confirmBook(String userId, String id) {
        return retrofitService.confirmBook(userId, id);
    }

    /**
     * Argument-free and decoded into ThesisLsitBean.
     */
    public Observable<ThesisLsitBean> getThesisList() {
        return retrofitService.getThesisList();
    }

    /**
     * The string page comes last, after the id.
     */
    public Observable<ThesisClassBean> getThesisSubject(String userId, String token, String id, String page) {
        return retrofitService.getThesisSubject(userId, token, id, page);
    }

    /**
     * Needs only the thesis id.
     */
    public Observable<ThesisBean> getThesis(String id) {
        return retrofitService.getThesis(id);
    }

    /**
     * createThesisorder decodes into ForgetPwdBean. payThesis then takes an id and pay type and
     * returns PayBean.
     */
    public Observable<ForgetPwdBean> createThesisorder(String userId, String token, String id, String name, String phone) {
        return retrofitService.createThesisorder(userId, token, id, name, phone);
    }

    public Observable<PayBean> payThesis(String userId, String token, String id, String payType) {
        return retrofitService.payThesis(userId, token, id, payType);
    }

    /**
     * Sends the user id and token and decodes into ForgetPwdBean.
     */
    public Observable<ForgetPwdBean> logOut(String userId, String token) {
        return retrofitService.logOut(userId, token);
    }

    /**
     * Decodes into ThesisClassBean, the same type as getThesisSubject.
     */
    public Observable<ThesisClassBean> userThesisDownload(String userId) {
        return retrofitService.userThesisDownload(userId);
    }

    /**
     * getDealType decodes into MyDealClassBean, while getDealTypeList returns an untyped
     * JSONObject.
     */
    public Observable<MyDealClassBean> getDealType() {
        return retrofitService.getDealType();
    }

    public Observable<BookListBean> getMyBookList(String userId, String token, int page) {
        return retrofitService.getMyBookList(userId, token, page);
    }

    public Observable<JSONObject> getDealTypeList() {
        return retrofitService.getDealTypeList();
    }

    /**
     * Sends the user id and token and decodes into RecentConcatBean.
     */
    public Observable<RecentConcatBean> getRecentConcat(String userId, String token) {
        return retrofitService.getRecentConcat(userId, token);
    }

    /**
     * Sends only the user id and decodes into HelpBean.
     */
    public Observable<HelpBean> getUserFroze(String userId) {
        return retrofitService.getUserFroze(userId);
    }

    /**
     * Sends only the user id and decodes into MyDownloadTwoBean, not the MyDownloadBean that
     * myDownload uses.
     */
    public Observable<MyDownloadTwoBean> myDownloadTwo(String userId) {
        return retrofitService.myDownloadTwo(userId);
    }
}
