/*
 * Holds the app's shared Retrofit and OkHttp setup, along with the endpoint path constants that
 * requests resolve against. The first getInstance call builds one instance with one OkHttpClient
 * (timeouts plus interceptors) and a Retrofit bound to that client with a Gson converter. Callers
 * get service proxies through create. setmBaseUrl replaces the Retrofit object but reuses the same
 * client, so only proxies created afterwards see the new base. HttpRequestImpl reports errors to
 * onFailure and onHttpFailure.
 */
package com.obtetor.topic.topic_bully.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.utils.MKNetWorkUtil;
import com.obtetor.topic.topic_bully.utils.XKLogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    private static final String TAG = HttpManager.class.getSimpleName();
    public static final String ALL = "";
    public static final String HAS = "3";
    public static final String OUT = "5";
    public static final String GOINH = "2";
    /**
     * Shared by the whole process: the reference is final, but any caller can change the contents,
     * and ArrayList does no locking, so concurrent writers must synchronize themselves.
     */
    public static final List<SubjectBean.DataBean> SUBJECT = new ArrayList<>();

    public static final String COMMENT = "4";
    public static final String KEFU_CONTENT = "您好,我是题霸学长客服,客服有点忙请耐心等待--自动回复";
    public static final int ONLINE = 0;
    public static final String PHONE = "phone";
    public static final String NICK_NAME = "nick_name";
    public static final String USER_NAME = "user_name";
    public static final String USER_AVATAR = "avatar";
    public static final String WEIXIN_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * Read once, when the class is initialised, from the JVM system property topic.file.url, with
     * the default used if the property is unset; setting the property later changes nothing here.
     */
    public static final String BASE_URL_file = System.getProperty("topic.file.url", "http://file.example/");

    /**
     * Resolved the same way as BASE_URL_file, from the system property topic.img.url.
     */
    public static final String BASE_URL_IMG = System.getProperty("topic.img.url", "http://image.example/");
    //产品线购买
    public static final String BUY_TOPIC = "buyquestion"; //创建用户的订单
    //专栏信息
    public static final String GET_COMMENT2 = "getusercomment";//自己专栏评论
    public static final String ADD_COMMENT = "addcomment"; //添加评论
    public static final String DELETE_COMMENT = "deletecomment";//删除评论
    public static final String EDIT_COMMENT = "updatecomment"; //修改
    public static final String GET_COLUMN_TYPE = "getColumnType";
    public static final String GET_COMMENT = "getcomment";
    public static final String EDIT_COLUMN = "upquestion";  //发布专栏
    /**
     * Holds the same path as GET_COLUMN_TYPE; the two are separate fields, so changing one does
     * not change the other.
     */
    public static final String SEARCH_COLUMN = "getColumnType";
    public static final String COLUMN = "getColumn";
    public static final String GET_COLUMN = "getColumnSortList";

    //答案解析
    public static final String UPLOAD_TOPIC_ANSWER = "uploadquestionbank";
    public static final String GET_QUESTION_BANK_SUBJECT = "getquestionbanksubject";
    public static final String GET_QUESTION = "queryquestion"; //获取问答题列表
    public static final String GET_QUESTION_LIST = "getquestion_list"; //获取问答题列表
    public static final String UPLOAD_USER_LIST = "queryuserupload";
    public static final String CREATE_TOPIC_ORDER = "addquestionorder"; //创建用户的答案解析订单
    public static final String IS_PAY_ANSWER = "Checkifyouhavebuy";

    //**************图吧接口***************------------------
    public static final String GETPHOTOWALL = "getphotowall";
    public static final String ADDPHOTOWALL = "addphotowall";

    /**
     * The constructor always starts with this base. Retrofit resolves every relative path constant
     * below against it, so it must end with a slash.
     */
    public static final String BASE_URL_DEV = "http://api.example/";

    /**************图吧接口****************/

    /*****************题吧*****************/
    //分栏
    public static final String GET_COLUMN_CLASS = "getColumnSort";


    /**
     * The paths have no leading slash, so they resolve beneath the base URL's path; a leading
     * slash would resolve from the host root instead.
     */
    public static final String LOGIN = "login";  //用户登录
    public static final String TOKEN = "token";  //刷新令牌
    public static final String REGISTER = "register";  //注册
    public static final String GET_CODE = "getSms";  //获取验证码
    public static final String CHECKCODE = "checkCode";  //验证码校验
    public static final String FIND_BROTHER = "searchUser";  //寻找师兄师姐
    public static final String CREATE_CHAT_ROOM = "createChatRoom";  //创建聊天室
    public static final String DEL_CHAT_ROOM_USER = "delChatRoomUser";  //移除用户
    public static final String ADD_CHAT_ROOM_USER = "addChatRoomUser";  //加入成员
    public static final String GET_ALL_CHAT_ROOMUSER = "getAllChatRoomUser";  //获取聊天室所有成员
    public static final String EDIT_CHAT_ROOM = "editChatRoom";  //改聊天室名字
    public static final String ERRORLOG = "errorlog";
    public static final String SET_PAYPWD = "setUserPayword";
    public static final String CHECK_PAY_PWD = "checkPayword";
    public static final String BROTHER_DETIAL = "getStudentInfo";    //获取用户资料
    public static final String GET_USER_INFO = "getUserInfo";    //获取用户资料
    public static final String NOT_LOOK_COUNT = "getStudentNotLookCount";
    public static final String BROTHER_ANSWER_LIST = "getOrderList";
    public static final String UPLOAD_FILE = "uploadFile";
    public static final String SEARCH_CONTACTS = "searchContacts";  //搜索师兄师姐
    public static final String EDIT_USER_IFNO = "editUserInfo";  //修改用户资料
        public static final String SUM_MONEY = "summoney";  //获取总收入
    public static final String MY_COIN = "getUserZhiShiBi";  //获取我的知识币
    public static final String WITHDRAW = "withdraw";  //获取提现
    public static final String INDEX = "withdrawLogs";  //获取提现记录
    public static final String MY_DOWNLOAD = "mypurchase";  //获取下载专栏
    public static final String MY_UPLOAD = "myupload";  //我的上传(专栏)
    public static final String FORGET_PWD = "retrieve";  //忘记密码(免登陆重置密码)
    /**
     * Same value as MY_FOCUL_CANCEL, and FOCUS matches MY_FOCUL_ADD, so requests built from either
     * name reach the same endpoint.
     */
    public static final String CANCEL_FOCUS = "cancelConcern";
    public static final String FOCUS = "addConcern";    //添加关注
    public static final String CANCEL_ORDER = "cancelOrder";  //学长放弃订单
    public static final String MY_FOCUL_LIST = "getConcernList";  //获取我关注的人
    public static final String SET_ONLINE = "modifyOnlineStatus";  //改变在线状态
    public static final String GET_ONLINE = "getOnlineStatus";  //获取在线状态
    /*****************题吧*****************/
    //消息
    public static final String GET_MESSAGE_LIST = "getMessageList";  //获取消息
    public static final String DEL_MESSAGE = "delMessage";  //删除消息

    public static final String ORDER_MSG = "setMessage";  //发送消息
    public static final String UPLOAD_FILE_TOKEN = "getQiniuToken";  //获取七牛token
    public static final String CREATE_ORDER = "setOrder";  //创建订单
    public static final String EDIT_ORDER = "editOrder";  //修改订单
    //订单

    public static final String GRAB_ORDER = "grabOrder";  //学长抢订单订单
    public static final String SURE_ORDER = "sureOrder";  //抢单确认订单
    public static final String SET_FRIEND = "setFriend";  //添加好友
    public static final String ADD_FRIEND = "addFriend";  //添加好友
    public static final String DEL_FRIEND = "delFriend";  //删除好友
    public static final String GET_FRIENFD_LIST = "friendList";  //好友列表
    //反馈


    public static final String FEEDBACK = "setFeedback";
    public static final String ABOUTUS = "aboutUs";
    public static final String MY_MONEY = "getUserMoney";
    public static final String DATA_LIST = "getDatumList";  //专栏列表
    public static final String DATA_DETAIL = "getDatum";  //专栏订单详情
    public static final String CANCEL_SUSTOME_ORDER = "cancelSustomerOrder";  //放弃订单
    public static final String ORDER_REJECT_MONEY = "rejectedSustomerOrder";  //驳回订单
    public static final String ORDER_CONFIRM_MONEY = "sureSustomerOrder";  //确认订单
    public static final String ORDER_PAY = "tibaPay";  //支付
    public static final String UPLOAD_DATA = "addDatum";  //上传专栏信息
    public static final String OUT_ORDER = "sustomerOrder";  //学长双击自己判定仲裁
    public static final String ORDER_DETAIL = "getOrder";  //获取订单详情
    public static final String QUICK_ANSWER = "getOrderListByUid";  //获取快速传答(个人接单)
    public static final String BROTHER_ANSWER_ORDER_LIST = "getOrderListByDid";
    public static final String GRADUATION_LIST = "getGraduationList";  //毕业季列表
    public static final String GRADUATION_DETAIL = "getGraduation";  //毕业季详情
    public static final String GRADUATION_ADD = "addGraduation";  //毕业季添加
    /**
     * Same path as GET_ARBITRATE_REASON.
     */
    public static final String ORDER_REASON = "getArbitrateReason";  //获取仲裁原因类型
    public static final String ORDER_ARBITRATE = "arbitrate";  //仲裁学长


    public static final String complaint = "setJubao";  //学生举报
    public static final String complaint_Reason_one = "getJuBaoReason";  //学生举报类型展示
    public static final String complaint_Reason_two = "getJuBaoReasonDetial";  //学生举报类型详情
    public static final String GETBLACKLIST = "getBlackUserList";  //获取黑名单
    public static final String DEL_ARBITRATE = "delArbitrate";  //删除仲裁

    public static final String SET_BLACK_USER = "setBlackUser";  //拉黑用户
    public static final String moveFromBlackList = "moveFromBlackList";  //移出黑名单
    /**
     * Same value as moveFromBlackList; SET_APPRAISE and ORDER_APPRAISE are paired the same way.
     */
    public static final String MOVE_FROM_BLACKLIST = "moveFromBlackList";  //移出黑名单
    public static final String MY_FOCUL_ADD = "addConcern";  //我关注的学长
    public static final String MY_FOCUL_CANCEL = "cancelConcern";  //取消关注的学长
    public static final String IDENTTTY_BROTHER = "fellowStudentAttestation";  //申请校友
    public static final String ORDER_APPRAISE = "setAppraise";  //双方互评
    public static final String ORDER_GET_APPRAISE = "getArbitrate";  //获取互评
    public static final String GETPROTOCOL = "getProtocol";  //获取协议
    /**
     * These role strings are values for a type field in requests, not endpoint paths.
     */
    public static final String ORDERROLE = "orderRole";//type值的类型
    public static final String ANSWERROLE = "answerRole";//type值的类型
    public static final String SECRET_ROLE = "secretRole";//type值的类型
    public static final String ZhiShi_ROLE = "zhisheRole";//type值的类型
    public static final String USERROLE = "role";//type值的类型
    public static final String GETHELP = "getHelp";  //获取帮助
    public static final String GETHELPLIST = "getHelpList";  //获取帮助列表
    public static final String WITHDRAWRULE = "withdrawRule";
    public static final String GETPAYLOG = "getPayLog";
    public static final String GET_ARBITRATE_REASON = "getArbitrateReason";  //获取仲裁理由列表
    public static final String SET_APPRAISE = "setAppraise";  //评价
    public static final String VIP_INFO = "getVipInfo";  //是否为vip
    public static final String VIP_BUY = "buyMember";  //购买vip
    public static final String SUBJECT_LIST = "getSubjectList";  //答案解析类型

    public static final String Notes = "remarkFriend";
    public static final String GET_UPDATE_INFO = "checkVersion";

    /**
     * HttpRequestImpl.checkNeedCache compares request URLs with several of these paths using
     * contains, so editing one of them changes which URLs that check matches.
     */
    public static final String MAGIC_BANNER = "central/magic/banner";//魔法书banner
    public static final String MAGIC_FUNCTION = "central/magic/function";//功能区
    public static final String MAGIC_MINE = "central/comment/mine";//我的点评获取
    public static final String MAGIC_AVERAGE = "central/comment/query";//点评平均
    public static final String MAGIC_CARD = "central/magic/card";//词语查询
    public static final String MAGIC_RECOMMEND = "central/magic/recommended";//更多高质量问答
    public static final String MAGIC_MESSAGE_CENTER = "central/magic/msg_get";//消息中心
    public static final String MAGIC_MESSAGE_CLEAR = "central/magic/msg_remove";//清空未读数量
    public static final String MAGIC_DELETE_MSG = "central/magic/msg_del";//删除消息
    public static final String MAGIC_RECORDS_REPAIRED= "central/records/repaired";//已纠错记录
    public static final String MAGIC_RECORDS_UNKNOWN = "central/records/unknown";//待纠错记录
    public static final String MAGIC_RECORDS_DETAIL = "central/records/detail";//纠错记录详情
    public static final String MAGIC_ADD_SCORE = "central/comment/save";//添加评分
    public static final String MAGIC_MES_READ = "central/magic/msg_read";//消息已读


    public static final String MAGIC_USER_ADD = "central/userqa/add";
    public static final String MAGIC_USER_UPDATE = "central/userqa/update";
    public static final String MAGIC_USER_SEARCH = "central/userqa/searchByUser";
    public static final String MAGIC_USER_COLLECT= "central/userqa/weekCitations";
    public static final String MAGIC_USER_DELETE= "central/userqa/delete";
    public static final String MAGIC_USER_COPYQA= "central/userqa/copyQa";
    public static final String MAGIC_VALIDATEQA= "central/userqa/validateQa";
    public static final String MAGIC_UN_COLLECT= "central/userqa/cancelCopyQa";
    public static final String MAGIC_MY_LEVEL_AND_MSG= "central/user/leverAndUnRead";
    public static final String MAGIC_TOKEN_GET= "token/get";
    public static final String MAGIC_TOKEN_REFRESH= "token/refresh";
    public static final String MAGIC_MY_COLLECT= "central/userqa/getMyCopys";
    public static final String MAGIC_NEWEST_LIST= "central/userqa/newestCache";
    public static final String MAGIC_USER_SEARCHBYID= "central/userqa/searchById";
    public static final String MAGIC_USER_INTEGRAL = "central/user/integral";
    public static final String MAGIC_USER_NEWESTRECOMMEND = "central/userqa/newestRecommend";
    public static final String MAGIC_USER_WEEKRECOMMED = "central/userqa/weekRecommend";
    public static final String MAGIC_USER_HISTORYRECOMMEND = "central/userqa/historyRecommend";
    public static final String MAGIC_RECOMMEND_ALL = "central/userqa/historyCache";//首页推荐
    /**
     * Equal to MAGIC_NEWEST_LIST, so checkNeedCache, which lists this name, also matches requests
     * built from that one.
     */
    public static final String MAGIC_RECOMMEND_NEWEST = "central/userqa/newestCache";//最新推荐
    public static final String MAGIC_RECOMMEND_WEEK_HOT = "central/userqa/sevenDaysCache";//7天推荐
    /**
     * Equal to MAGIC_USER_COLLECT.
     */
    public static final String MAGIC_RECOMMEND_WEEK_COLLET_HOT = "central/userqa/weekCitations";//本周榜单
    public static final String MAGIC_HOME_RECOMMEND = "central/userqa/homeRecommendCache";//首页推荐-登录
    public static final String MAGIC_USER_PRAISESTATUS = "central/userqa/getPraiseStatus";//获取点赞状态
    public static final String MAGIC_USER_PRAISE  = "central/userqa/praise";
    public static final String MAGIC_USER_CANCELPRAISE = "central/userqa/cancelPraise";



    /**
     * The context from the first getInstance call, kept for as long as the singleton lives; the
     * constructor uses it for the cache directory and the offline interceptor uses it for
     * connectivity checks.
     */
    private Context mContext;
    /**
     * Swapped by setmBaseUrl; create always reads the current value.
     */
    private Retrofit mRetrofit;
    /**
     * Built once and reused by every Retrofit rebuild, so timeouts and interceptors survive a base
     * URL change.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Always the URL the current mRetrofit was built with.
     */
    private String mBaseUrl;
    private MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private HttpManager(Context context) {
        this.mContext = context;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Tests the FLAG_DEBUGGABLE bit of the application flags; when the app is not debuggable
        // the level is NONE and no request or response bodies are logged.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        httpLoggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE); //打印retrofit日志
        mBaseUrl = BASE_URL_DEV;
        // getExternalCacheDir can return null when external storage is unavailable; File then
        // treats the child name as a path relative to the working directory.
        File cacheFile = new File(mContext.getExternalCacheDir(), "magic_book_cache");
        // 1024 * 1024 * 10 = 10,485,760 bytes.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10); //10M的缓存大小
        // Application interceptors run in the order they are added, so the logger sees the request
        // as HeadInterceptor passed it on. A stall longer than the connect (15 s) or read/write
        // (20 s) limits fails with SocketTimeoutException.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HeadInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .build();
        // Retrofit.Builder rejects a base URL whose path does not end in a slash with
        // IllegalArgumentException.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }


    private static HttpManager mInstance = null;

    /**
     * Double-checked creation under the class lock. Only the first caller's context is used; later
     * calls ignore their argument and return the same object.
     */
    public static HttpManager getInstance(Context context) {
        if (null == mInstance) {
            synchronized (HttpManager.class) {
                if (null == mInstance) {
                    mInstance = new HttpManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Builds a proxy from whichever Retrofit is current. A proxy made before setmBaseUrl keeps the
     * old base, which is why HttpRequestImpl calls this again for every request.
     */
    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * Only the message is logged; status is accepted but not used.
     */
    public void onFailure(int status, String errorMsg) {
        XKLogUtils.LOGD(TAG, "errorMsg = " + errorMsg);
    }

    /**
     * Connectivity, timeout and parsing errors fall into the first branch and trigger no action.
     * NumberFormatException is a subclass of IllegalArgumentException, and ConnectException is a
     * subclass of SocketException.
     */
    public void onHttpFailure(Throwable error) {
        if (error instanceof UnknownHostException ||
                error instanceof ConnectException ||
                error instanceof SocketTimeoutException ||
                error instanceof SocketException ||
                error instanceof NumberFormatException ||
                error instanceof IllegalArgumentException ||
                error instanceof JsonSyntaxException) {
            // 网络或数据解析异常不做处理
        } else if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            // The HTTP status of the failed response, for example 404.
            int code = httpException.code();
        }
    }

    /**
     * Rebuilds Retrofit around the existing client. The URL must end in a slash or the builder
     * throws, and in that case mBaseUrl has already been updated while mRetrofit keeps the old
     * base.
     */
    public void setmBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public String getmBaseUrl() {
        return mBaseUrl;
    }

    /**
     * Writes the URL, headers and body for each request and then passes the request on unchanged;
     * the body line is Gson reflecting over the RequestBody object.
     */
    class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            XKLogUtils.LOGD(TAG, "getData url = " + request.url());
            XKLogUtils.LOGD(TAG, "request head = \n" + request.headers().toString());
            XKLogUtils.LOGD(TAG, "request body = " + new Gson().toJson(request.body()));
            return chain.proceed(request);
        }
    }

    class OffileLineCacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            // The call goes out first, so the rewrite only applies once a response has come back;
            // if proceed throws, the exception propagates and nothing is rewritten.
            Response response = chain.proceed(chain.request());

            //如果没有网络，则响应改为只读缓存
            if (!MKNetWorkUtil.isNetWorkEnable(mContext)) {
                // 60 * 60 * 24 = 86,400 seconds.
                int maxAge = 60 * 60 * 24; // 缓存一天
                CacheControl.Builder builder = new CacheControl.Builder().maxAge(maxAge, TimeUnit.SECONDS).onlyIfCached();
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", builder.build().toString())
                        .build();
            }
            return response;
        }
    }

    class NetWorkCacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            final Response response = chain.proceed(chain.request());
            int maxAge = 60 * 60 * 24; // 读取缓存 缓存一天
            // Rendered as the header value "no-cache, max-age=86400", which tells a cache to
            // revalidate before reusing the stored response.
            CacheControl.Builder builder = new CacheControl.Builder().maxAge(maxAge, TimeUnit.SECONDS).noCache();
            XKLogUtils.LOGD("OkHttpOkHttp", "NetWorkCacheInterceptor");
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", builder.build().toString())
                    .build();
        }
    }

    /**
     * Rebuilds the request from its own builder without changes, so the method, URL, headers and
     * body continue unaltered; it is the first interceptor in the client's chain.
     */
    class HeadInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request().newBuilder().build();
            return chain.proceed(request);
        }
    }

}
