/*
 * Builds the profile tab, which shows the user's nickname, avatar, online status, verification
 * state and order counts, and sends each tap to another screen, to the phone dialer or into the
 * logout flow. Data comes in by two paths: EditUserPresenter, created in onCreateView, calls back
 * getUserInfoSuccess and getStudentNotLookCount, while getOnline queries the server directly
 * through RetrofitManager. onResume starts all three requests every time the tab comes back.
 * getUserInfoSuccess writes role, nickname, real name and avatar to shared preferences, and
 * onClick later reads role to choose its branches. ButterKnife binds the views in onCreateView and
 * nulls them in onDestroyView, so the callbacks check views for null.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.LookCountBean;
import com.obtetor.topic.topic_bully.bean.OnlineBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.bean.UserInfoBean;
import com.obtetor.topic.topic_bully.contract.EditUserContract;
import com.obtetor.topic.topic_bully.event.JumpEvent;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.EditUserPresenter;
import com.obtetor.topic.topic_bully.ui.chat.DemoHelper;
import com.obtetor.topic.topic_bully.ui.home.order.MyBrotherAnswerOrderActivity;
import com.obtetor.topic.topic_bully.ui.home.order.MyStudentOrderActivity;
import com.obtetor.topic.topic_bully.ui.user.LoginActivity;
import com.obtetor.topic.topic_bully.ui.user.MyUserInfoActivity;
import com.obtetor.topic.topic_bully.ui.user.SettingActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.obtetor.topic.topic_bully.widget.ClickManager;
import com.obtetor.topic.topic_bully.widget.MsgTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MyFragment extends BaseFragment<EditUserPresenter> implements EditUserContract.IView {
    public static MyFragment instance;
    @BindView(R.id.user_iv)
    ImageView userIv;
    @BindView(R.id.nikc_name_tv)
    TextView nikcNameTv;
    @BindView(R.id.look_nick_tv)
    ImageView lookNickTv;
    @BindView(R.id.set_status)
    LinearLayout setStatus;
    @BindView(R.id.status_icon)
    ImageView statusIcon;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.wallet_tv)
    Button walletTv;
    @BindView(R.id.help_tv_text)
    TextView helpTvText;
    @BindView(R.id.help_tv)
    Button helpTv;
    @BindView(R.id.renzheng_tv)
    Button renzhengTv;
    @BindView(R.id.rolse_tv)
    TextView rolseTv;
    @BindView(R.id.deal_tv)
    Button complainTv;
    @BindView(R.id.customer_tv)
    Button customerTv;
    @BindView(R.id.logout_tv)
    Button logoutTv;
    @BindView(R.id.brother_ray)
    RelativeLayout brotherRay;
    @BindView(R.id.order_list_ray)
    RelativeLayout orderListRay;
    @BindView(R.id.tv_going)
    MsgTextView tvGoing;
    @BindView(R.id.tv_has)
    MsgTextView tvHas;
    @BindView(R.id.tv_comment)
    MsgTextView tvComment;
    @BindView(R.id.tv_out)
    MsgTextView tvOut;
    @BindView(R.id.setting_iv)
    ImageView settingIv;
    @BindView(R.id.focus_tv)
    Button focusTv;
    @BindView(R.id.tvo_order_going)
    TextView tvoOrderGoing;

    private Unbinder unbinder;

    private UserInfoBean.DataBean user;

    /**
     * Shared by all order-list taps; each case overwrites the "type" key before starting the
     * activity, so no earlier value leaks through.
     */
    Bundle bundle = new Bundle();


    @Override
    protected int getLayoutId() {
        return R.layout.mk_fragment_my;
    }

    public MyFragment() {
    }

    /**
     * Passes an empty arguments bundle; the fragment reads nothing from it.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // A further online-status request; onCreateView and onResume also send one, so a freshly
        // shown tab can issue several.
        getOnline();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This request is sent before the views are bound; its answer is delivered later on the
        // main thread, and onNext returns early if statusIcon is still null.
        getOnline();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        // Created here so that onResume, which the fragment lifecycle always runs after
        // onCreateView, finds a presenter.
        mPresenter = new EditUserPresenter(this);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getOnline();
        mPresenter.getUserInfo(SpUtil.getString(mActivity, "token"));
        mPresenter.getStudentNotLookCount(SpUtil.getString(getActivity(), "token"));
        rolseTv.setText("点击进入");

    }


    @Override
    public void getStudentNotLookCount(LookCountBean dataBeans) {
        if (dataBeans == null) return;
        // A conduct count of 0 hides the in-progress badge; a count of 3 shows "3". The "" + turns
        // the int into text, because setText with an int would look up a string resource with that
        // id.
        if (dataBeans.getData().getConduct() == 0) {
            //隐藏进行中
            tvoOrderGoing.setVisibility(View.GONE);
        } else {
            tvoOrderGoing.setVisibility(View.VISIBLE);
            tvoOrderGoing.setText("" + dataBeans.getData().getConduct());
        }
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null, which is why the network callbacks check for
        // null views before using them.
        unbinder.unbind();
    }


    /**
     * ButterKnife sends taps on every listed id to this method, and the switch picks the action by
     * id.
     */
    @OnClick({R.id.look_nick_tv, R.id.tv_has, R.id.tv_going, R.id.tv_comment, R.id.tv_out,
            R.id.brother_ray, R.id.order_list_ray, R.id.user_iv, R.id.deal_tv, R.id.customer_tv,
            R.id.wallet_tv, R.id.setting_iv, R.id.logout_tv, R.id.set_status, R.id.upload_tv,
            R.id.complain_tv, R.id.renzheng_tv, R.id.help_tv, R.id.focus_tv,R.id.download_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download_btn:
                //我的下载
                startActivity(MyDownloadTwoActivity.class);
                break;
            case R.id.focus_tv:
                //我的关注
                startActivity(MyFocusActivity.class);
                break;
            case R.id.look_nick_tv:
                startActivity(MyUserInfoActivity.class);
                break;
            case R.id.user_iv://跳转到个人信息界面
                startActivity(MyUserInfoActivity.class);
                break;
            case R.id.deal_tv://--------撤消投诉-----------
                startActivity(MyComplainActivity.class);
                break;
            case R.id.help_tv://-------帮助-------
                startActivity(HelpListActivity.class);
                break;
            case R.id.renzheng_tv://--------认证----------
                // Returns early when ClickManager reports a quick click.
                if (ClickManager.getInstance().isQuickClick()) return;
                //未通过
                if (SpUtil.getString(getActivity(), "role").equals("0") ||
                        SpUtil.getString(getActivity(), "role").equals("3")) {
                    startActivity(MyBrotherIdentityActivity.class);

                } else if (SpUtil.getString(getActivity(), "role").equals("1")) {//审核中
                    Toast.makeText(getContext(), "正在审核中", Toast.LENGTH_LONG).show();
                    return;
                } else if (SpUtil.getString(getActivity(), "role").equals("2")) {//通过
                    Toast.makeText(getContext(), "认证成功", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            case R.id.set_status://----------设置状态---------------
                startActivity(StatusActivity.class);
                break;
            case R.id.complain_tv://------------商户投诉----------------
                startActivity(MainCommentActivity.class, new Bundle());
                break;
            case R.id.wallet_tv:
                if (ClickManager.getInstance().isQuickClick()) return;
                startActivity(MyWalletActivity.class);
                break;
            case R.id.logout_tv:
                // Asks for confirmation first; the real logout work runs only in the dialog's OK
                // callback.
                final BasicDialog dialog = new BasicDialog();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("title", "是否退出登录?");
                dialog.setArguments(bundle2);
                // Showing the dialog through a transaction lets the fade transition be applied;
                // "df" is the fragment tag.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dialog.show(ft, "df");
                dialog.setOnOkListener(new BasicDialog.OnOkListener() {
                    @Override
                    public void onClick() {
                        // The token is read before logging out, because onSuccess overwrites it
                        // while the setOnline call below still needs the old value.
                        String token = SpUtil.getString(getContext(), "token");
                        // Only the success callback does the local teardown; onError is empty, so
                        // on failure the user stays on this screen.
                        DemoHelper.getInstance().logout(true, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                // The fragment may already be detached when the callback fires,
                                // and then there is no activity to act on.
                                if (getActivity() == null) return;
                                // Moved to the UI thread because the steps inside start an
                                // activity and finish the host activity.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //清本地token
                                        SpUtil.saveString(getActivity(), "token", "");//--------用户id-------
                                        EMClient.getInstance().logout(true);
                                        startActivity(LoginActivity.class);
                                        getActivity().finish();
                                    }
                                });
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            @Override
                            public void onError(int code, String message) {
                            }
                        });
                        // Sends status 0, the code that getOnline displays as offline, using the
                        // token read before logout; it is sent without waiting for the logout
                        // result, and its response is ignored.
                        RetrofitManager
                                .builder()
                                .setOnline(token, 0)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())

                                .subscribe(new Observer<OnlineBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(OnlineBean response) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                break;
            case R.id.order_list_ray://--------------订单列表--------------
                // For role "2", a JumpEvent(1) is posted to EventBus subscribers; the order list
                // then opens whatever the role is.
                if (SpUtil.getString(getActivity(), "role").equals("2")) {
                    EventBus.getDefault().post(new JumpEvent(1));
                }
                if (!ClickManager.getInstance().isQuickClick()) {
                    // An empty type is used for the full order list; the status shortcuts below
                    // use "3", "2", "4" and "5", as their labels show.
                    bundle.putString("type", "");
                    startActivity(MyStudentOrderActivity.class, bundle);
                }
                break;
            case R.id.brother_ray://---------------大哥接单---------------
                startActivity(MyBrotherAnswerOrderActivity.class);
                break;
            case R.id.setting_iv://--------------设置--------------
                startActivity(SettingActivity.class);
                break;
            case R.id.customer_tv://--------------客服-------------------
                // Opens the dialer with the support number filled in.
                callPhone("0000-00000000");
                break;
            case R.id.tv_has://已完成
                if (ClickManager.getInstance().isQuickClick()) return;
                if (SpUtil.getString(getActivity(), "role").equals("2")) {
                    EventBus.getDefault().post(new JumpEvent(1));
                }
                bundle.putString("type", "3");//已完成
                startActivity(MyStudentOrderActivity.class, bundle);
                break;
            case R.id.tv_going://进行中
                if (ClickManager.getInstance().isQuickClick()) return;
                if (SpUtil.getString(getActivity(), "role").equals("2")) {
                    EventBus.getDefault().post(new JumpEvent(1));
                }
                bundle.putString("type", "2");
                startActivity(MyStudentOrderActivity.class, bundle);
                break;
            case R.id.tv_comment://待点评
                if (ClickManager.getInstance().isQuickClick()) return;
                if (SpUtil.getString(getActivity(), "role").equals("2")) {
                    EventBus.getDefault().post(new JumpEvent(1));
                }
                bundle.putString("type", "4");
                startActivity(MyStudentOrderActivity.class, bundle);
                break;
            case R.id.tv_out://售后
                if (ClickManager.getInstance().isQuickClick()) return;
                if (SpUtil.getString(getActivity(), "role").equals("2")) {
                    EventBus.getDefault().post(new JumpEvent(1));
                }
                bundle.putString("type", "5");
                startActivity(MyStudentOrderActivity.class, bundle);
                break;
            case R.id.upload_tv:
                startActivity(MainUploadActivity.class);
        }
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL only fills in the dialer, so the user still places the call and no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }




    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        // Returns without doing anything if the response has no data, or if the views were already
        // unbound by onDestroyView.
        if (userInfoBean == null) return;
        if (userInfoBean.getData() == null) return;
        if (nikcNameTv == null) {
            return;
        }
        user = userInfoBean.getData();
        //设置用户昵称
        nikcNameTv.setText("" + userInfoBean.getData().getNickname());

        //设置用户头像
        RequestOptions options = new RequestOptions().
                placeholder(R.drawable.em_default_avatar)
                .error(R.drawable.em_default_avatar);
        // Glide.with(this) ties the image load to this fragment's lifecycle; the default avatar is
        // shown while loading and if the load fails.
        Glide.with(this).load(userInfoBean.getData().getAvatar())
                .apply(options).into(userIv);

        // The attestation int is stored as text, for example 2 becomes "2", which is the form the
        // role checks in onClick compare against.
        SpUtil.saveString(getActivity(), "role", userInfoBean.getData().getAttestation() + "");
        SpUtil.saveString(getActivity(), "nick_name", userInfoBean.getData().getNickname());
        SpUtil.saveString(getActivity(), "user_name", userInfoBean.getData().getTruename());
        SpUtil.saveString(getActivity(), "avatar", userInfoBean.getData().getAvatar());

        // States 0 and any unknown value get the renzheng_0 background and 2 gets renzheng_2;
        // states 1 and 3 keep whatever background the button already has.
        switch (userInfoBean.getData().getAttestation()) {
            case 0:
                renzhengTv.setBackgroundResource(R.drawable.renzheng_0);
                break;
            case 1:
                break;
            case 2:
                renzhengTv.setBackgroundResource(R.drawable.renzheng_2);
                break;
            case 3:
                break;
            default:
                renzhengTv.setBackgroundResource(R.drawable.renzheng_0);
                break;
        }


        // Pushes the completed, in-progress, awaiting-review and after-sales counts into their
        // badge views.
        tvHas.setMsg(userInfoBean.getData().getComplete());
        tvGoing.setMsg(userInfoBean.getData().getConduct());
        tvComment.setMsg(userInfoBean.getData().getEvaluated());
        tvOut.setMsg(userInfoBean.getData().getAfter());

    }


    @Override
    public void uploadFileToken(UploadTokenBean uploadTokenBean) {

    }

    @Override
    public void uploadImage(String token, String localPicPath) {

    }

    @Override
    public void editUserSuccess(ForgetPwdBean photoImageBean) {

    }

    @Override
    public void showToast(String msg) {

    }


    /**
     * Fetches the online state on an io thread and applies it on the main thread, where views may
     * safely be changed.
     */
    public void getOnline() {
        String token = SpUtil.getString(mActivity, "token");
        RetrofitManager
                .builder()
                .getOnline(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<OnlineBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OnlineBean onlineBean) {
                        // The answer can arrive before binding or after onDestroyView, when the
                        // bound fields are null.
                        if (statusIcon == null) return;
                        // Code 0 is shown as offline, 1 as online and 2 as busy; any other code
                        // leaves the current icon and text unchanged.
                        switch (onlineBean.getData().getOnline()) {
                            case 0:
                                statusIcon.setBackgroundResource(R.drawable.lixian);
                                status.setText("离线");
                                break;
                            case 1:
                                statusIcon.setBackgroundResource(R.drawable.zaixian);
                                status.setText("在线");
                                break;
                            case 2:
                                statusIcon.setBackgroundResource(R.drawable.manglu);
                                status.setText("忙碌");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
