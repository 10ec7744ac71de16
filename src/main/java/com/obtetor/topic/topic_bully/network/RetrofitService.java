/*
 * Declares the server API the app calls as a Retrofit service. Each method binds one relative path
 * to a POST (mostly form-encoded), a GET with query parameters, or one multipart upload, and
 * returns an RxJava Observable that emits the decoded response object. The interface holds no
 * state: Retrofit builds the implementation from the annotations, resolves each path against the
 * base URL it was built with, and turns each argument into a named form field, query parameter or
 * part. Ids such as uid, trade_no and chat-room code are plain strings that callers take from one
 * response and pass into later calls. Several endpoints are reached through more than one method,
 * with different field sets or result types.
 */
package com.obtetor.topic.topic_bully.network;

import com.alibaba.fastjson.JSONObject;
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

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitService {
    /**
     * Posts phone and templateCode to getSms as two form fields. Several later calls here
     * (checkcode, smsLogin, register, forgetPwd, setPayPwd, logOut) carry a code field next to a
     * phone or uid.
     */
    @FormUrlEncoded
    @POST("getSms")
    Observable<CodeBean> getMsg(@Field("phone") String phone, @Field("templateCode") String templateCode);

    /**
     * Sends phone, password and code in one form post. The reply is kept as a raw fastjson
     * JSONObject with no bean, so callers read its keys by name.
     */
    @FormUrlEncoded
    @POST("retrieve")
    Observable<JSONObject> forgetPwd(@Field("phone") String phone,
                                     @Field("password") String password,
                                     @Field("code") String code);

    /**
     * Checks a phone and code pair without logging in. The reply is decoded as CheckCodebean, the
     * same type that delMessage returns.
     */
    @FormUrlEncoded
    @POST("checkCode")
    Observable<CheckCodebean> checkcode(@Field("phone") String phone,
                                        @Field("code") String code);

    /**
     * Logs in with a phone and code instead of a password. It returns the same LoginBean as login,
     * so both login paths can share one handler.
     */
    @FormUrlEncoded
    @POST("smslogin")
    Observable<LoginBean> smsLogin(@Field("phone") String phone,
                                   @Field("code") String code);

    /**
     * Four form fields. intval is sent exactly as given, and a null intval is left out of the body
     * entirely.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<RegisterBean> register(@Field("phone") String phone,
                                      @Field("password") String password,
                                      @Field("code") String code,
                                      @Field("intval") String intval);

    /**
     * Logs in with phone and password, and decodes the same LoginBean shape as smsLogin.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginBean> login(@Field("phone") String phone,
                                @Field("password") String password);

    /**
     * Fetches the profile for one uid through a form post to getUserInfo.
     */
    @FormUrlEncoded
    @POST("getUserInfo")
    Observable<UserInfoBean> getUserInfo(@Field("uid") String uid);

    /**
     * A GET with uid in the query string, unlike the form-posted getUserInfo. The reply is read as
     * HelpBean, the same type the rule and help-text endpoints use.
     */
    @GET("user_ban_reason")
    Observable<HelpBean> getUserFroze(@Query("uid") String uid);

    /**
     * Posts all nine profile fields at once. sex is an int, so it is always sent, even as 0. Any
     * of the String fields left null is dropped from the body instead.
     */
    @FormUrlEncoded
    @POST("editUserInfo")
    Observable<JSONObject> editUserInfo(@Field("uid") String uid,
                                        @Field("nickname") String nickname,
                                        @Field("avatar") String avatar,
                                        @Field("birthday") String birthday,
                                        @Field("sex") int sex,
                                        @Field("content") String content,
                                        @Field("school") String school,
                                        @Field("education") String education,
                                        @Field("tag") String tag);

    //我的-反馈
    @FormUrlEncoded
    @POST("setFeedback")
    Observable<JSONObject> getFeedback(@Field("uid") String uid,
                                       @Field("title") String title,
                                       @Field("content") String content,
                                       @Field("phone") String phone,
                                       @Field("truename") String truename);

    /**
     * The errolog field takes a Throwable. Retrofit turns it into text through its string
     * conversion, which falls back to toString() when no other string converter is registered.
     * That gives the class name and message, not the stack trace. The Java parameter versionCode
     * goes out as version_code.
     */
    @FormUrlEncoded
    @POST("errorlog")
    Observable<ForgetPwdBean> errorlog(@Field("uid") String uid,
                                       @Field("content") String content,
                                       @Field("model") String model,
                                       @Field("version_code") String versionCode,
                                       @Field("ip") String ip,
                                       @Field("errolog") Throwable errorLog);

    /**
     * Posts uid and a free-form platform string to checkVersion, and decodes an UpdateInfoBean.
     */
    @FormUrlEncoded
    @POST("checkVersion")
    Observable<UpdateInfoBean> getUpdateInfo(@Field("uid") String uid,
                                             @Field("platform") String platform);

    @POST("getHelpList")
    Observable<HelpListBean> getHelpList();

    /**
     * Fetches one help entry by id as a HelpBean. The list form comes from getHelpList as
     * HelpListBean.
     */
    @FormUrlEncoded
    @POST("getHelp")
    Observable<HelpBean> getHelp(@Field("id") String id);

    /**
     * A body-less POST to getProtocol. The text comes back in the shared HelpBean shape.
     */
    @POST("getProtocol")
    Observable<HelpBean> getRegisterXieyi();

    /**
     * A body-less POST. It is the only method returning AboutUsBean.
     */
    @POST("aboutUs")
    Observable<AboutUsBean> getAboutUs();

    /**
     * Reads the online flag for a uid. setOnline returns the same OnlineBean type.
     */
    @FormUrlEncoded
    @POST("getOnlineStatus")
    Observable<OnlineBean> getOnline(@Field("uid") String uid);

    /**
     * online is an int, so it is always present in the body. Passing 0 sends online=0 rather than
     * omitting the field.
     */
    @FormUrlEncoded
    @POST("modifyOnlineStatus")
    Observable<OnlineBean> setOnline(@Field("uid") String uid,
                                       @Field("online") int online);

    /**
     * Adds to the photo wall keyed by id, while getPhotoWall reads by uid. photowall is a single
     * string field, so any list has to be packed into one value by the caller.
     */
    @FormUrlEncoded
    @POST("addphotowall")
    Observable<ForgetPwdBean> addPhotoWall(@Field("id") String id,
                                           @Field("photowall") String photowall);
    /**
     * Reads the photo wall for a uid as a PhotoWallBean.
     */
    @FormUrlEncoded
    @POST("getphotowall")
    Observable<PhotoWallBean> getPhotoWall(@Field("uid") String uid);

    /**
     * Searches users through searchUser with eight filters. All of them are Strings, including
     * offset, limit and online, and any left null are omitted. For example, offset "0" and limit
     * "10" go out verbatim as offset=0&limit=10.
     */
    @FormUrlEncoded
    @POST("searchUser")
    Observable<BrotherBean> findBrother(@Field("keywords") String keywords,
                                        @Field("subject") String subject,
                                        @Field("branch") String branch,
                                        @Field("branch_second") String branchSecond,
                                        @Field("sort") String sort,
                                        @Field("offset") String offset,
                                        @Field("limit") String limit,
                                        @Field("online") String online);

    /**
     * Attaches a Cache-Control request header. 640000 seconds is about 7.4 days, and max-stale
     * 2419200 seconds is 28 days (2419200 / 86400). The header only affects whether a stored
     * answer is reused if the OkHttp client behind Retrofit has a cache.
     */
    @GET("getSubjectList")
    @Headers("Cache-Control: public, max-age=640000, s-maxage=640000 , max-stale=2419200")
    Observable<SubjectBean> getSubjectList();

    /**
     * Same path as getSubjectList, but with no cache header and decoded into Tikufenleibean. The
     * same endpoint is therefore read into two different bean shapes.
     */
    @GET("getSubjectList")
    Observable<Tikufenleibean> getSubjectList2();

    /**
     * Fetches the zhisheRole text as a BaseBean, unlike answerrole and orderrole, which decode
     * HelpBean.
     */
    @GET("zhisheRole")
    Observable<BaseBean> ZhiShiRole();

    /**
     * A GET for the answerRole text, decoded as HelpBean.
     */
    @GET("answerRole")
    Observable<HelpBean> answerrole();

    /**
     * A GET for the orderRole text, decoded as HelpBean.
     */
    @GET("orderRole")
    Observable<HelpBean> orderrole();

    /**
     * Creates an order from nine fields. num and money are Strings, so the caller formats them.
     * complete_time exists only here; editOrder sends the same fields minus complete_time and adds
     * trade_no. Returns CreateOrderBean.
     */
    @FormUrlEncoded
    @POST("setOrder")
    Observable<CreateOrderBean> createrOrder(@Field("uid") String uid,
                                                @Field("branch") String branch,
                                                @Field("branch_second") String branchSecond,
                                                @Field("subject") String subject,
                                                @Field("num") String num,
                                                @Field("money") String money,
                                                @Field("content") String content,
                                                @Field("pic") String pic,
                                                @Field("complete_time") String completeTime
    );

    /**
     * Posts uid and cid to addConcern. myFocusAdd builds an identical request with the same
     * ForgetPwdBean result.
     */
    @FormUrlEncoded
    @POST("addConcern")
    Observable<ForgetPwdBean> focus(@Field("uid") String uid,
                                    @Field("cid") String cid);

    /**
     * Posts uid and cid to cancelConcern, the same request as myFocusCancel. Both decode BaseBean.
     */
    @FormUrlEncoded
    @POST("cancelConcern")
    Observable<BaseBean> cancelFocus(@Field("uid") String uid,
                                     @Field("cid") String cid);

    /**
     * Creates a chat room from code and name. The same code field identifies the room in
     * editChatRoomUser, addChatRoomUser, delChatRoomUser and getAllChatRoomUser.
     */
    @FormUrlEncoded
    @POST("createChatRoom")
    Observable<JSONObject> createChatRoomUser(@Field("code") String code,
                                              @Field("name") String name);

    /**
     * Posts code and name to editChatRoom, with the same field pair as createChatRoomUser.
     */
    @FormUrlEncoded
    @POST("editChatRoom")
    Observable<JSONObject> editChatRoomUser(@Field("code") String code,
                                            @Field("name") String name);

    /**
     * uids is one string field, so several users have to be joined into a single value before the
     * call. Retrofit sends it as one key.
     */
    @FormUrlEncoded
    @POST("addChatRoomUser")
    Observable<JSONObject> addChatRoomUser(@Field("code") String code,
                                           @Field("uids") String uids);

    /**
     * Takes uids first and code second, the reverse of addChatRoomUser. Positional callers must
     * not swap them, since both are Strings and the compiler cannot tell them apart.
     */
    @FormUrlEncoded
    @POST("delChatRoomUser")
    Observable<JSONObject> delChatRoomUser(@Field("uids") String uids,
                                           @Field("code") String code);

    /**
     * The Java parameter tags is sent under the key remark, next to uid and to_uid.
     */
    @FormUrlEncoded
    @POST("remarkFriend")
    Observable<JSONObject> addNotes(@Field("uid") String uid,
                                    @Field("to_uid") String to_uid,
                                    @Field("remark") String tags);

    /**
     * Posts the uid and to_uid pair to addFriend, and leaves the reply as a raw JSONObject.
     */
    @FormUrlEncoded
    @POST("addFriend")
    Observable<JSONObject> addFriend(@Field("uid") String uid,
                                     @Field("to_uid") String to_uid);

    /**
     * Same uid and to_uid pair as addFriend, posted to delFriend.
     */
    @FormUrlEncoded
    @POST("delFriend")
    Observable<JSONObject> delFriend(@Field("uid") String uid,
                                     @Field("to_uid") String to_uid);

    /**
     * Lists the users a uid follows as a FocusBean.
     */
    @FormUrlEncoded
    @POST("getConcernList")
    Observable<FocusBean> myFocusList(@Field("uid") String uid);

    /**
     * The same path, fields and result type as focus. Either method produces the same request.
     */
    @FormUrlEncoded
    @POST("addConcern")
    Observable<ForgetPwdBean> myFocusAdd(@Field("uid") String uid,
                                         @Field("cid") String cid);

    /**
     * The same request as cancelFocus. Both decode BaseBean.
     */
    @FormUrlEncoded
    @POST("cancelConcern")
    Observable<BaseBean> myFocusCancel(@Field("uid") String uid,
                                        @Field("cid") String cid);

    /**
     * Posts fourteen String fields, including sex, which editUserInfo sends as an int. Wire names
     * such as cartid_fornt and studentid_rever are sent exactly as written, so changing their
     * spelling changes the request.
     */
    @FormUrlEncoded
    @POST("fellowStudentAttestation")
    Observable<JSONObject> identityBrother(@Field("uid") String uid,
                                           @Field("truename") String truename,
                                           @Field("sex") String sex,
                                           @Field("school") String school,
                                           @Field("education") String education,
                                           @Field("specialty") String specialty,
                                           @Field("studentid") String studentid,
                                           @Field("cartid") String cartid,
                                           @Field("cartid_fornt") String cartid_fornt,
                                           @Field("cartid_rever") String cartid_rever,
                                           @Field("studentid_fornt") String studentid_fornt,
                                           @Field("studentid_rever") String studentid_rever,
                                           @Field("tag") String tag,
                                           @Field("content") String content);

    /**
     * Posts to getOrderListByDid with offset, limit, uid and status. quickAnswerList sends the
     * same four keys to getOrderListByUid but decodes QuickAnswerBean.
     */
    @FormUrlEncoded
    @POST("getOrderListByDid")
    Observable<BrotherOderBean> brotherOrderList(@Field("offset") String offset,
                                                 @Field("limit") String limit,
                                                 @Field("uid") String uid,
                                                 @Field("status") String status);

    /**
     * Fetches another user's detail: uid is the viewer and cid the viewed user, matching the
     * addConcern field pair.
     */
    @FormUrlEncoded
    @POST("getStudentInfo")
    Observable<BrotherDetailBean> brotherDetail(@Field("uid") String uid,
                                                @Field("cid") String cid);

    /**
     * Posts to getOrderList with nine filters, all Strings. Null filters are dropped, so a caller
     * can leave subject or keywords unset.
     */
    @FormUrlEncoded
    @POST("getOrderList")
    Observable<BrotherAnswerBean> brotherAnswerList(@Field("offset") String offset,
                                              @Field("limit") String limit,
                                              @Field("uid") String uid,
                                              @Field("status") String status,
                                              @Field("subject") String subject,
                                              @Field("branch") String branch,
                                              @Field("branch_second") String branchSecond,
                                              @Field("sort") String sort,
                                              @Field("keywords") String keywords);

    /**
     * The same paging keys as brotherOrderList, sent to the uid-keyed order list.
     */
    @FormUrlEncoded
    @POST("getOrderListByUid")
    Observable<QuickAnswerBean> quickAnswerList(@Field("offset") String offset,
                                                 @Field("limit") String limit,
                                                 @Field("uid") String uid,
                                                 @Field("status") String status);

    /**
     * Looks up an order by trade_no alone, without a uid field.
     */
    @FormUrlEncoded
    @POST("getOrder")
    Observable<OrderDetailBean> orderDetail(@Field("trade_no") String trade_no);

    /**
     * Posts uid and trade_no to grabOrder. sureOrder uses the same pair of keys.
     */
    @FormUrlEncoded
    @POST("grabOrder")
    Observable<JSONObject> grabOrder(@Field("uid") String uid,
                                     @Field("trade_no") String trade_no);

    /**
     * Same uid and trade_no shape as grabOrder, posted to sureOrder.
     */
    @FormUrlEncoded
    @POST("sureOrder")
    Observable<JSONObject> sureOrder(@Field("uid") String uid,
                                     @Field("trade_no") String trade_no);

    /**
     * Pairs trade_no with did rather than uid. createBookOrder also uses a did field.
     */
    @FormUrlEncoded
    @POST("paydeposit")
    Observable<ForgetPwdBean> paydeposit(@Field("trade_no") String trade_no,
                                     @Field("did") String did);

    /**
     * Posts uid and trade_no to cancelOrder, and decodes the shared ForgetPwdBean.
     */
    @FormUrlEncoded
    @POST("cancelOrder")
    Observable<ForgetPwdBean> cancleOrder(@Field("uid") String uid,
                                          @Field("trade_no") String trade_no);

    /**
     * trade_no comes first, then uid. The remaining fields follow createrOrder's order, without
     * complete_time.
     */
    @FormUrlEncoded
    @POST("editOrder")
    Observable<ForgetPwdBean> editOrder(@Field("trade_no") String trade_no,
                                        @Field("uid") String uid,
                                        @Field("branch") String branch,
                                        @Field("branch_second") String branch_second,
                                        @Field("subject") String subject,
                                        @Field("num") String num,
                                        @Field("money") String money,
                                        @Field("content") String content,
                                        @Field("pic") String pic);

    /**
     * Pays through tibaPay, keyed by order_id rather than trade_no. money and bi are both Strings.
     * Returns PayBean, as do recharge, vipBuy, payThesis, buyTopic and payBookOrder.
     */
    @FormUrlEncoded
    @POST("tibaPay")
    Observable<PayBean> orderPay(@Field("uid") String uid,
                                 @Field("order_id") String orderId,
                                 @Field("type") String type,
                                 @Field("money") String money,
                                 @Field("bi") String bi);

    /**
     * Fetches a uid's balance as a MyMoneyBean.
     */
    @FormUrlEncoded
    @POST("getUserMoney")
    Observable<MyMoneyBean> myMoney(@Field("uid") String uid);

    /**
     * The Java parameter name goes out as true_name. uploadWithdraw sends the identical five keys
     * to getquestion_withdraw.
     */
    @FormUrlEncoded
    @POST("withdraw")
    Observable<ForgetPwdBean> withdraw(@Field("uid") String uid,
                                       @Field("money") String money,
                                       @Field("account") String account,
                                       @Field("true_name") String name,
                                       @Field("pic") String pic);

    /**
     * The friend list is keyed by phone, not uid.
     */
    @FormUrlEncoded
    @POST("friendList")
    Observable<ContactBean> getFriendList(@Field("phone") String phone);

    /**
     * The argument named phone is sent under keywords.
     */
    @FormUrlEncoded
    @POST("searchContacts")
    Observable<ContactBean> searchContacts(@Field("keywords") String phone);

    /**
     * The argument named phone is sent as keywords, as in searchContacts, but to a different path.
     * It returns the same ContactBean.
     */
    @FormUrlEncoded
    @POST("searchUserByPhoneOrNickname")
    Observable<ContactBean> searchUserByPhoneOrNickname(@Field("keywords") String phone);

    /**
     * pics is one string field, so several pictures must be joined into one value by the caller.
     */
    @FormUrlEncoded
    @POST("addGraduation")
    Observable<BaseBean> graduationAdd(@Field("uid") String uid,
                                       @Field("subject") String subject,
                                       @Field("branch") String branch,
                                       @Field("branch_second") String branchSecond,
                                       @Field("pics") String pics);

    /**
     * Seven String filters for getGraduationList, with offset and limit last.
     */
    @FormUrlEncoded
    @POST("getGraduationList")
    Observable<DataListBean> graduationList(@Field("uid") String uid,
                                            @Field("type") String type,
                                            @Field("subject") String subject,
                                            @Field("branch") String branch,
                                            @Field("branch_second") String branchSecond,
                                            @Field("offset") String offset,
                                            @Field("limit") String limit);

    /**
     * Fetches one graduation entry by id, with uid also sent.
     */
    @FormUrlEncoded
    @POST("getGraduation")
    Observable<DataDetailBean> graduationDetail(@Field("uid") String uid,
                                            @Field("id") String id);

    /**
     * The same five keys as graduationAdd, posted to addDatum.
     */
    @FormUrlEncoded
    @POST("addDatum")
    Observable<BaseBean> uploadData(@Field("uid") String uid,
                                    @Field("subject") String subject,
                                    @Field("branch") String branch,
                                    @Field("branch_second") String branchSecond,
                                    @Field("pics") String pics);

    /**
     * Matches graduationList plus keywords, which sits before offset. Positional callers must keep
     * keywords in the sixth place.
     */
    @FormUrlEncoded
    @POST("getDatumList")
    Observable<DataListBean> dataList(@Field("uid") String uid,
                                      @Field("type") String type,
                                      @Field("subject") String subject,
                                      @Field("branch") String branch,
                                      @Field("branch_second") String branchSecond,
                                      @Field("keywords") String keywords,
                                      @Field("offset") String offset,
                                      @Field("limit") String limit);

    /**
     * Fetches one datum by id with uid, decoded as DataDetailBean like graduationDetail.
     */
    @FormUrlEncoded
    @POST("getDatum")
    Observable<DataDetailBean> dataDetail(@Field("uid") String uid,
                                          @Field("id") String id);

    /**
     * Posts to sustomerOrder. The Java parameter reson_id is sent as reason_id, and bailType as
     * bail_type.
     */
    @FormUrlEncoded
    @POST("sustomerOrder")
    Observable<ForgetPwdBean> outOrder(@Field("uid") String uid,
                                       @Field("reason_id") String reson_id,
                                       @Field("trade_no") String trade_no,
                                       @Field("content") String content,
                                       @Field("pics") String pics,
                                       @Field("money") String money,
                                       @Field("bail_type") String bailType
    );

    /**
     * A GET to getArbitrateReason, decoded as OrderReasonBean.
     */
    @GET("getArbitrateReason")
    Observable<OrderReasonBean> getOrderReason();

    /**
     * The same path as getOrderReason, but sent as a bare POST and decoded as ArbitrateReasonBean.
     * The two methods differ in HTTP verb and result shape.
     */
    @POST("getArbitrateReason")
    Observable<ArbitrateReasonBean> getArbitrateReason();

    /**
     * Posts uid, reason_id, trade_no, content and pics to arbitrate. pics is one joined string.
     */
    @FormUrlEncoded
    @POST("arbitrate")
    Observable<ForgetPwdBean> orderArbitrate(@Field("uid") String uid,
                                             @Field("reason_id") String reason_id,
                                             @Field("trade_no") String trade_no,
                                             @Field("content") String content,
                                             @Field("pics") String pics);

    /**
     * type is an int and always sent. Returns AppriseBean for the given uid and trade_no.
     */
    @FormUrlEncoded
    @POST("getArbitrate")
    Observable<AppriseBean> getApprise(@Field("uid") String uid,
                                       @Field("trade_no") String trade_no,
                                       @Field("type") int type);
    /**
     * Posts uid and trade_no to delArbitrate.
     */
    @FormUrlEncoded
    @POST("delArbitrate")
    Observable<ForgetPwdBean> delArbitrate(@Field("uid") String uid,
                                           @Field("trade_no") String trade_no);

    /**
     * Posts uid and trade_no to rejectedSustomerOrder.
     */
    @FormUrlEncoded
    @POST("rejectedSustomerOrder")
    Observable<ForgetPwdBean> orderReject(@Field("uid") String uid,
                                          @Field("trade_no") String trade_no);

    /**
     * Posts to setAppraise with the keys trade_no and appraise.
     */
    @FormUrlEncoded
    @POST("setAppraise")
    Observable<ForgetPwdBean> orderApprise(@Field("uid") String uid,
                                           @Field("trade_no") String trade_no,
                                           @Field("appraise") String appraise);

    /**
     * The same setAppraise path as orderApprise, but with the keys order_id and appriase. The two
     * methods put different form bodies on the wire.
     */
    @FormUrlEncoded
    @POST("setAppraise")
    Observable<ForgetPwdBean> setAppraise(@Field("uid") String uid,
                                           @Field("order_id") String orderId,
                                           @Field("appriase") String appriase);

    /**
     * Posts uid and trade_no to sureSustomerOrder.
     */
    @FormUrlEncoded
    @POST("sureSustomerOrder")
    Observable<ForgetPwdBean> orderConfirmMoney(@Field("uid") String uid,
                                                @Field("trade_no") String trade_no);

    /**
     * Argument order is type, money, uid, unlike orderPay, which starts with uid. Every value is a
     * String.
     */
    @FormUrlEncoded
    @POST("recharge_balance")
    Observable<PayBean> recharge(@Field("type") String type,
                                 @Field("money") String money,
                                 @Field("uid") String uid);

    /**
     * A GET that decodes VipInfo. Its result feeds no field of this interface directly.
     */
    @GET("getVipInfo")
    Observable<VipInfo> vipInfo();

    /**
     * Posts uid, type, money and level. Every value is a String, and null ones are dropped.
     */
    @FormUrlEncoded
    @POST("buyMember")
    Observable<PayBean> vipBuy(@Field("uid") String uid,
                               @Field("type") String type,
                               @Field("money") String money,
                               @Field("level") String level);

    /**
     * Sends uid, year and month as query parameters. A null year or month removes that parameter
     * from the URL.
     */
    @GET("getPayLog")
    Observable<ZhangdanBean> getPaylog(@Query("uid") String uid,
                                       @Query("year") String year,
                                       @Query("month") String month);

    /**
     * Posts uid and bucket, and decodes UploadTokenBean.
     */
    @FormUrlEncoded
    @POST("getQiniuToken")
    Observable<UploadTokenBean> uploadFileToken(@Field("uid") String uid,
                                                @Field("bucket") String bucket);

    @Multipart
    @POST("uploadFile")
    Observable<UploadFileBean> uploadFile(@Part List<MultipartBody.Part> parts);

    /**
     * Fetches an unread-style count for a uid as LookCountBean.
     */
    @FormUrlEncoded
    @POST("getStudentNotLookCount")
    Observable<LookCountBean> getStudentNotLookCount(@Field("uid") String uid);

    /**
     * Eight fields whose wire names mix styles (from_userid, to_user_id, breif_desc) and are sent
     * exactly as written. top_id and lower_id sit next to getJuBaoReason and getJuBaoTwoReason,
     * which take a top-level list and an id.
     */
    @FormUrlEncoded
    @POST("setJubao")
    Observable<JSONObject> getComplaint(@Field("from_userid") String fromUserid,
                                   @Field("to_user_id") String toUserId,
                                   @Field("reason_name") String reasonName,
                                   @Field("pic_urls") String picUrls,
                                   @Field("breif_desc") String breifDesc,
                                   @Field("type_code") String typeCode,
                                   @Field("top_id") String topId,
                                   @Field("lower_id") String lowerId
                                  );
    /**
     * A GET decoded into MyDealClassBean.
     */
    @GET("getfleatype")
    Observable<MyDealClassBean> getDealType();

    /**
     * Same topic as getDealType, but left as a raw JSONObject.
     */
    @GET("getfleatype_onlytitle")
    Observable<JSONObject> getDealTypeList();

    //试卷大全
    @GET("getthesislist")
    Observable<ThesisLsitBean> getThesisList();

    /**
     * The Java parameter classId is sent as thesis_subjectId. offset and limit are Strings.
     */
    @FormUrlEncoded
    @POST("getthesissuject")
    Observable<ThesisClassBean> getThesisSubject(@Field("thesis_subjectId") String classId,
                                                 @Field("title") String title,
                                                 @Field("offset") String offset,
                                                 @Field("limit") String limit);


    /**
     * Fetches one thesis by id.
     */
    @FormUrlEncoded
    @POST("getthesis")
    Observable<ThesisBean> getThesis(@Field("id") String id);

    /**
     * Posts type, money, uid and trade_no, and decodes PayBean.
     */
    @FormUrlEncoded
    @POST("buythesis")
    Observable<PayBean>  payThesis(@Field("type") String type,
                                   @Field("money") String money,
                                   @Field("uid") String uid,
                                   @Field("trade_no") String trade_no);

    /**
     * Posts id and uid with email, qq and phone. Null ones are omitted.
     */
    @FormUrlEncoded
    @POST("generate_thesisorders")
    Observable<ForgetPwdBean> createThesisorder(@Field("id") String id,
                                             @Field("uid") String uid,
                                             @Field("email") String email,
                                             @Field("qq") String qq,
                                             @Field("phone") String phone);

    //支付密码
    @FormUrlEncoded
    @POST("checkPayword")
    Observable<CheckPwdBean> checkPayPwd(@Field("uid") String uid,
                                         @Field("password") String password);

    /**
     * Sends two entries, paywordone and paywordtow, with code and phone in one post.
     */
    @FormUrlEncoded
    @POST("setUserPayword")
    Observable<ForgetPwdBean> setPayPwd(@Field("uid") String uid,
                                        @Field("paywordone") String paywordone,
                                        @Field("paywordtow") String paywordtow,
                                        @Field("code") String code,
                                        @Field("phone") String phone);


    //搜索
    @POST("getColumnList")
    Observable<ZhuanlanBean> zhuanlanList();

    /**
     * Binds four parameters to the same key, type. Retrofit emits type=…&type=… four times in
     * parameter order, skipping null ones. Java picks between this overload and the keywords one
     * by argument count.
     */
    @FormUrlEncoded
    @POST("getColumnType")
    Observable<ZhuanlanBean> searchColumn(@Field("type") String type,
                                          @Field("type") String type2,
                                          @Field("type") String type3,
                                          @Field("type") String type4);

    /**
     * The one-argument overload. It reaches the same getColumnType path with keywords instead of
     * type.
     */
    @FormUrlEncoded
    @POST("getColumnType")
    Observable<ZhuanlanBean> searchColumn(@Field("keywords") String keywords);

    //个人专栏主页内容
    @FormUrlEncoded
    @POST("getColumnSort")
    Observable<ColumnClassBean> getColumnClass(@Field("status") String status);

    /**
     * type is an int here, so it is always sent.
     */
    @FormUrlEncoded
    @POST("getColumnSortList")
    Observable<ZhuanlanBean> getColumn(@Field("type") int type);

    //专栏详情
    @FormUrlEncoded
    @POST("getColumn")
    Observable<ColumnBean> column(@Field("id") int id);

    /**
     * A GET with id in the query string. Most other writes here are POSTs.
     */
    @GET("addwantto")
    Observable<ForgetPwdBean> addWantTo(@Query("id") String id);

    /**
     * Posts uid and to_uid to moveFromBlackList, the same request as goModeBlack.
     */
    @FormUrlEncoded
    @POST("moveFromBlackList")
    Observable<JSONObject> moveFromBlackList(@Field("uid") String uid,
                                             @Field("to_uid") String to_uid);

    /**
     * A GET decoded into QuestionBankSubjectBean.
     */
    @GET("getquestionbanksubject")
    Observable<QuestionBankSubjectBean> getQuestionBankSubject();

    /**
     * Posts title and type to getquestionbank.
     */
    @FormUrlEncoded
    @POST("getquestionbank")
    Observable<QuestionBankBean> searchQuestionList(@Field("title") String title,
                                                    @Field("type") String type);


    /**
     * The argument named title is sent as question_subid. It returns the same QuestionBankBean as
     * searchQuestionList.
     */
    @FormUrlEncoded
    @POST("getquestion_list")
    Observable<QuestionBankBean> getQuestionList(@Field("question_subid") String title,
                                                 @Field("type") String type);



    /**
     * Paged by String offset and limit for a uid.
     */
    @FormUrlEncoded
    @POST("getquestion_comment")
    Observable<MyTopicCommentBean> searchMyTopicComment(@Field("uid") String uid,
                                                        @Field("offset") String offset,
                                                        @Field("limit") String limit);

    /**
     * Posts type, money, uid and trade_no to buyquestion. This is the same order and keys as
     * payThesis.
     */
    @FormUrlEncoded
    @POST("buyquestion")
    Observable<PayBean> buyTopic(@Field("type") String type,
                                 @Field("money") String money,
                                 @Field("uid") String uid,
                                 @Field("trade_no") String trade_no);


    /**
     * Posts uid, questionbank_id and money, and decodes TopicOrderBean.
     */
    @FormUrlEncoded
    @POST("addquestionorder")
    Observable<TopicOrderBean> createTopicOrder(@Field("uid") String uid,
                                          @Field("questionbank_id") String questionbank_id,
                                          @Field("money") String money);

    /**
     * Posts uid and id to Checkifyouhavebuy, and decodes AnswerBean.
     */
    @FormUrlEncoded
    @POST("Checkifyouhavebuy")
    Observable<AnswerBean> isPayAnswer(@Field("uid") String uid,
                                       @Field("id") String id);

    /**
     * Paged comment list keyed by question_id.
     */
    @FormUrlEncoded
    @POST("question_getcomment")
    Observable<TopicCommentBean> searchTopicComment(@Field("question_id") String question_id,
                                                    @Field("offset") String offset,
                                                    @Field("limit") String limit);


    /**
     * Posts the comment id and uid.
     */
    @FormUrlEncoded
    @POST("question_Likecomment")
    Observable<ForgetPwdBean> praiseTopicComment(@Field("id") String id,
                                                 @Field("uid") String uid);

    /**
     * Sends the new text under content, unlike editComment, which uses upcontent.
     */
    @FormUrlEncoded
    @POST("question_updatecomment")
    Observable<ForgetPwdBean> editTopicComment(@Field("id") String id,
                                               @Field("uid") String uid,
                                               @Field("content") String content);

    /**
     * Sends question_id, uid and the comment id together.
     */
    @FormUrlEncoded
    @POST("question_delcomment")
    Observable<ForgetPwdBean> deleteTopicComment(@Field("question_id") String question_id,
                                                 @Field("uid") String uid,
                                                 @Field("id") String id);

    /**
     * Posts uid, question_id and content to question_addcomment.
     */
    @FormUrlEncoded
    @POST("question_addcomment")
    Observable<ForgetPwdBean> addTopicComment(@Field("uid") String uid,
                                              @Field("question_id") String question_id,
                                              @Field("content") String content);



    /**
     * The first argument is sent as id and the second as uid, whatever the Java parameter names
     * say.
     */
    @FormUrlEncoded
    @POST("delquestion")
    Observable<ForgetPwdBean> deleteTopic(@Field("id") String uid,
                                          @Field("uid") String question_id);


    //我的试题
    @GET("uploadagreement")
    Observable<HelpBean> searchMyTopicRule();

    /**
     * Fetches a balance-like bean, MyCoinBean, for a uid.
     */
    @FormUrlEncoded
    @POST("getUserZhiShiBi")
    Observable<MyCoinBean> myCoin(@Field("uid") String uid);

    /**
     * Paged by String offset and limit for a uid.
     */
    @FormUrlEncoded
    @POST("getquestion_paylog")
    Observable<TopicRecordBean> getTopicRecord(@Field("uid") String uid,
                                               @Field("offset") String offset,
                                               @Field("limit") String limit);


    /**
     * The same five keys as withdraw, posted to getquestion_withdraw.
     */
    @FormUrlEncoded
    @POST("getquestion_withdraw")
    Observable<ForgetPwdBean> uploadWithdraw(@Field("uid") String uid,
                                             @Field("money") String money,
                                             @Field("account") String account,
                                             @Field("true_name") String name,
                                             @Field("pic") String pic);


    /**
     * Returns ThesisClassBean, the same type as getThesisSubject.
     */
    @FormUrlEncoded
    @POST("thesis_log")
    Observable<ThesisClassBean> userThesisDownload(@Field("uid") String uid);

    /**
     * Posts uid to getquestion_money, and decodes GetQuestionMoneyBean.
     */
    @FormUrlEncoded
    @POST("getquestion_money")
    Observable<GetQuestionMoneyBean> getQuestionMoney(@Field("uid") String uid);

    /**
     * A GET for the withdrawRule text, decoded as HelpBean.
     */
    @GET("withdrawRule")
    Observable<HelpBean> tixianguize();

    /**
     * Sends offset with no limit key.
     */
    @FormUrlEncoded
    @POST("withdrawLogs")
    Observable<TixianRecordbean> getTixinRecord(@Field("uid") String uid,
                                                @Field("offset") String offset);

    /**
     * Eight String fields, price included. answer is present here but not in uploadPdf.
     */
    @FormUrlEncoded
    @POST("uploadquestionbank")
    Observable<ForgetPwdBean> uploadTopicAnswer(@Field("question_subtitle") String question_subtitle,
                                                @Field("uid") String uid,
                                                @Field("title") String title,
                                                @Field("content") String content,
                                                @Field("pic") String pic,
                                                @Field("testpaper") String testpaper,
                                                @Field("answer") String answer,
                                                @Field("price") String price);

    /**
     * The same fields as uploadTopicAnswer, but answer is replaced by pdf_page and the path is
     * uploadquestionPDF.
     */
    @FormUrlEncoded
    @POST("uploadquestionPDF")
    Observable<ForgetPwdBean> uploadPdf(@Field("question_subtitle") String question_subtitle,
                                                @Field("uid") String uid,
                                                @Field("title") String title,
                                                @Field("content") String content,
                                                @Field("pic") String pic,
                                                @Field("testpaper") String testpaper,
                                                @Field("price") String price,
                                                @Field("pdf_page") String pdf_page);

    /**
     * id comes first, then the exact order of uploadPdf.
     */
    @FormUrlEncoded
    @POST("updatequestionPDF")
    Observable<ForgetPwdBean> editPdf(@Field("id") String id,
                                                @Field("question_subtitle") String question_subtitle,
                                                @Field("uid") String uid,
                                                @Field("title") String title,
                                                @Field("content") String content,
                                                @Field("pic") String pic,
                                                @Field("testpaper") String testpaper,
                                                @Field("price") String price,
                                                @Field("pdf_page") String pdf_page);

    /**
     * Posts uid to queryuserupload. It returns MyUploadBean, like myUpload, but without status or
     * paging keys.
     */
    @FormUrlEncoded
    @POST("queryuserupload")
    Observable<MyUploadBean> uploadUserList(@Field("uid") String uid);


    /**
     * Posts id and type to queryquestion.
     */
    @FormUrlEncoded
    @POST("queryquestion")
    Observable<BankBean> getQuestion(@Field("id") String id,
                                     @Field("type") String type);


    /**
     * Posts uid to summoney.
     */
    @FormUrlEncoded
    @POST("summoney")
    Observable<ForgetPwdBean> summoney(@Field("uid") String uid);

    /**
     * Posts to upquestion with id and uid last, unlike editPdf, where id comes first.
     */
    @FormUrlEncoded
    @POST("upquestion")
    Observable<ForgetPwdBean> editColumn(@Field("title") String title,
                                               @Field("content") String content,
                                               @Field("pic") String pic,
                                               @Field("testpaper") String testpaper,
                                               @Field("answer") String answer,
                                               @Field("price") String price,
                                               @Field("id") String id,
                                               @Field("uid") String uid);

    /**
     * Posts id and uid to book_details, and decodes BookListBean.
     */
    @FormUrlEncoded
    @POST("book_details")
    Observable<BookListBean> getBookOrder(@Field("id") String id,
                                          @Field("uid") String uid);

    /**
     * Posts id, uid, type and money to buybook.
     */
    @FormUrlEncoded
    @POST("buybook")
    Observable<PayBean> payBookOrder(@Field("id") String id,
                                     @Field("uid") String uid,
                                     @Field("type") String type,
                                     @Field("money") String money);

    /**
     * Posts id and did to createbookorder.
     */
    @FormUrlEncoded
    @POST("createbookorder")
    Observable<ForgetPwdBean> createBookOrder(@Field("id") String id,
                                     @Field("did") String did);

    /**
     * Posts id and uid to confirmorder_book.
     */
    @FormUrlEncoded
    @POST("confirmorder_book")
    Observable<ForgetPwdBean> confirmBook(@Field("id") String id,
                                     @Field("uid") String uid);

    /**
     * offset is an int, so it is always sent, including 0 for the first page.
     */
    @FormUrlEncoded
    @POST("Inquire_booklist")
    Observable<BookListBean> getMyBookList(@Field("title") String title,
                               @Field("sort") String sort,
                               @Field("offset") int offset);

    /**
     * The same path, keys and result type as getMyBookList.
     */
    @FormUrlEncoded
    @POST("Inquire_booklist")
    Observable<BookListBean> getMyBookOrderList(@Field("title") String title,
                                                @Field("sort") String sort,
                                                @Field("offset") int offset);

    /**
     * The argument named title is sent as uid. offset comes before sort here, the reverse of
     * getMyBookList.
     */
    @FormUrlEncoded
    @POST("user_booklist")
    Observable<BookListBean> getMyUploadBook(@Field("uid") String title,
                                             @Field("offset") int offset,
                                             @Field("sort") String sort);

    /**
     * Six fields posted to book_requestarefund. bookArbitration builds the same request.
     */
    @FormUrlEncoded
    @POST("book_requestarefund")
    Observable<ForgetPwdBean> bookRefund(@Field("book_id") String book_id,
                                         @Field("uid") String uid,
                                         @Field("reason_id") String reason_id,
                                         @Field("content") String content,
                                         @Field("pics") String pics,
                                         @Field("money") String money
    );

    /**
     * Posts id and uid to book_refusaltorefund.
     */
    @FormUrlEncoded
    @POST("book_refusaltorefund")
    Observable<ForgetPwdBean> callBookRefund(@Field("id") String id,
                                             @Field("uid") String uid
    );

    /**
     * The same path and keys as bookRefund.
     */
    @FormUrlEncoded
    @POST("book_requestarefund")
    Observable<ForgetPwdBean> bookArbitration(@Field("book_id") String book_id,
                                         @Field("uid") String uid,
                                         @Field("reason_id") String reason_id,
                                         @Field("content") String content,
                                         @Field("pics") String pics,
                                         @Field("money") String money
    );

    /**
     * Posts id and uid to book_refund.
     */
    @FormUrlEncoded
    @POST("book_refund")
    Observable<ForgetPwdBean> confirmBookRefund(@Field("id") String id,
                                             @Field("uid") String uid
    );

    /**
     * Posts uid to purchase_History, and decodes MyDownloadTwoBean.
     */
    @FormUrlEncoded
    @POST("purchase_History")
    Observable<MyDownloadTwoBean> myDownloadTwo(@Field("uid") String uid);

    /**
     * Posts uid to mypurchase, and decodes MyDownloadBean.
     */
    @FormUrlEncoded
    @POST("mypurchase")
    Observable<MyDownloadBean> myDownload(@Field("uid") String uid);

    /**
     * Posts uid and code to deleteuser.
     */
    @FormUrlEncoded
    @POST("deleteuser")
    Observable<ForgetPwdBean> logOut(@Field("uid") String uid,
                                     @Field("code") String code);

    /**
     * Paged by fid and offset, with no limit key.
     */
    @FormUrlEncoded
    @POST("getusercomment")
    Observable<CommentBean> getComment2(@Field("fid") String fid,
                                        @Field("offset") String offset);


    /**
     * Fetches comments for a uid, decoded into the same CommentBean as getComment2.
     */
    @FormUrlEncoded
    @POST("getcomment")
    Observable<CommentBean> getComment(@Field("uid") String uid);

    /**
     * Posts uid, fid, content and trade_no.
     */
    @FormUrlEncoded
    @POST("addcomment")
    Observable<ForgetPwdBean> addComment(@Field("uid") String uid,
                                         @Field("fid") String fid,
                                         @Field("content") String content,
                                         @Field("trade_no") String trade_no);

    /**
     * The new text goes under upcontent.
     */
    @FormUrlEncoded
    @POST("updatecomment")
    Observable<ForgetPwdBean> editComment(@Field("id") String id,
                                          @Field("uid") String uid,
                                          @Field("upcontent") String upcontent);

    /**
     * Posts the comment id and uid.
     */
    @FormUrlEncoded
    @POST("deletecomment")
    Observable<ForgetPwdBean> deleteComment(@Field("id") String id,
                                            @Field("uid") String uid);

    /**
     * A GET with uid and phone as query parameters.
     */
    @GET("Recent_contacts")
    Observable<RecentConcatBean> getRecentConcat(@Query("uid") String uid,
                                          @Query("phone") String phone);

    /**
     * The Java parameters are misleading: title is sent as trade_no, brief as uid and pic as
     * status.
     */
    @FormUrlEncoded
    @POST("modify_shelf_status")
    Observable<ForgetPwdBean> unUploadBook(@Field("trade_no") String title,
                                         @Field("uid") String brief,
                                         @Field("status") String pic
    );

    /**
     * title is sent as trade_no and brief as uid.
     */
    @FormUrlEncoded
    @POST("del_sellbook")
    Observable<ForgetPwdBean> delBook(@Field("trade_no") String title,
                                           @Field("uid") String brief
    );

    /**
     * title is sent as uid, brief as title, and brief2 as brief. typeid is an int and always sent.
     */
    @FormUrlEncoded
    @POST("buyorsell_book")
    Observable<ForgetPwdBean> uploadBook(@Field("uid") String title,
                                         @Field("title") String brief,
                                         @Field("pic") String pic,
                                         @Field("brief") String brief2,
                                         @Field("content_pic") String content_pic,
                                         @Field("money") String money,
                                         @Field("type") String type,
                                         @Field("typeid") int typeid
    );

    /**
     * Parameter names match their keys here. There is no type field, and typeid is an int.
     */
    @FormUrlEncoded
    @POST("modify_book")
    Observable<ForgetPwdBean> editBook(@Field("trade_no") String trade_no,
                                       @Field("uid") String uid,
                                       @Field("title") String title,
                                       @Field("pic") String pic,
                                       @Field("brief") String brief,
                                       @Field("content_pic") String content_pic,
                                       @Field("money") String money,
                                       @Field("typeid") int typeid
    );

    /**
     * Fetches one book by trade_no.
     */
    @FormUrlEncoded
    @POST("getBook")
    Observable<BookBean> getBook(@Field("trade_no") String trade_no);

    /**
     * The same path and keys as moveFromBlackList.
     */
    @FormUrlEncoded
    @POST("moveFromBlackList")
    Observable<JSONObject> goModeBlack(@Field("uid") String uid,
                                       @Field("to_uid") String to_uid);

    /**
     * Posts uid and to_uid to setBlackUser.
     */
    @FormUrlEncoded
    @POST("setBlackUser")
    Observable<JSONObject> setBlackUser(@Field("uid") String uid,
                                       @Field("to_uid") String to_uid);


    /**
     * Paged by String offset and limit.
     */
    @FormUrlEncoded
    @POST("getBlackUserList")
    Observable<BlackListBean> getBlackList(@Field("uid") String uid,
                                        @Field("offset") String offset,
                                        @Field("limit") String limit);

    /**
     * Posts to setMessage with trade_no.
     */
    @FormUrlEncoded
    @POST("setMessage")
    Observable<ForgetPwdBean> sendMsg(@Field("type") String type,
                                      @Field("name") String name,
                                      @Field("trade_no") String trade_no,
                                      @Field("uid") String uid,
                                      @Field("fid") String fid,
                                      @Field("content") String content
    );

    /**
     * Posts to setMessage with status and without trade_no.
     */
    @FormUrlEncoded
    @POST("setMessage")
    Observable<ForgetPwdBean> sendAddMsg(@Field("type") String type,
                                         @Field("name") String name,
                                         @Field("uid") String uid,
                                         @Field("fid") String fid,
                                         @Field("content") String content,
                                         @Field("status") String status
    );

    /**
     * Posts to setMessage with group_id, group_name and send_phone. It decodes SendGroupMsgBean
     * rather than ForgetPwdBean.
     */
    @FormUrlEncoded
    @POST("setMessage")
    Observable<SendGroupMsgBean> sendGroupMsg(@Field("type") String type,
                                         @Field("name") String name,
                                         @Field("uid") String uid,
                                         @Field("fid") String fid,
                                         @Field("group_id") String group_id,
                                         @Field("group_name") String group_name,
                                         @Field("send_phone") String send_phone,
                                         @Field("content") String content
    );


    /**
     * Lists the members of the chat room with the given code.
     */
    @FormUrlEncoded
    @POST("getAllChatRoomUser")
    Observable<GroupMemberBean> getAllChatRoomUser(@Field("code") String code);

    /**
     * offset and limit are ints, so they are always sent. For example, 0 and 20 become
     * offset=0&limit=20.
     */
    @FormUrlEncoded
    @POST("getMessageList")
    Observable<SystemMsgBean> getMessageList(@Field("uid") String uid,
                                             @Field("offset") int offset,
                                             @Field("limit") int limit);

    // ids go in the query string, uid in the form body
    @FormUrlEncoded
    @POST("delMessage")
    Observable<CheckCodebean> delMessage(@Field("uid") String uid,
                                         @Query("ids[]") String[] ids);

    @POST("secretRole")
    Observable<SecretRoleBean> secretRole();

    /**
     * Both id and status are ints, so they are always sent, even as 0.
     */
    @FormUrlEncoded
    @POST("setFriend")
    Observable<JSONObject> setFriend(@Field("id") int id,
                                     @Field("status") int status);

    /**
     * Posts uid, status, offset and limit, all as Strings.
     */
    @FormUrlEncoded
    @POST("myupload")
    Observable<MyUploadBean> myUpload(@Field("uid") String uid,
                                      @Field("status") String status,
                                      @Field("offset") String offset,
                                      @Field("limit") String limit);

    /**
     * Posts uid, and decodes the shared ForgetPwdBean.
     */
    @FormUrlEncoded
    @POST("book_purchase_record")
    Observable<ForgetPwdBean> getMySellBook(@Field("uid") String uid);

    /**
     * A GET with uid and type as query parameters.
     */
    @GET("book_transaction_record")
    Observable<BookOrderListBean> getBookOrderList(@Query("uid") String uid,
                                                   @Query("type") String type);

    /**
     * The argument named type is sent as trade_no.
     */
    @FormUrlEncoded
    @POST("cancelSustomerOrder")
    Observable<ForgetPwdBean> cancelSustomeOrder(@Field("uid") String uid,
                                           @Field("trade_no") String type);


    /**
     * A body-less POST for the top-level reason list.
     */
    @POST("getJuBaoReason")
    Observable<OneClassificationBean> getJuBaoReason();

    /**
     * Posts one id to fetch the second-level reasons.
     */
    @FormUrlEncoded
    @POST("getJuBaoReasonDetial")
    Observable<TwoClassificationBean> getJuBaoTwoReason(@Field("id") String id);
}
