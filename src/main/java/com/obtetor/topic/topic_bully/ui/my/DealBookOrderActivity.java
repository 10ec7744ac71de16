/*
 * Shows the current user's book orders in a list and lets the user confirm receipt, or request a
 * refund or arbitration, for any row. The "type" intent extra picks purchases or sales: it sets
 * the title and is also sent to getBookOrderList. onCreate first reads the stored token into uid
 * and starts fetching reasonList, then getData loads the orders and wires the row buttons.
 * Confirming goes through an AlertDialog to confirm(). Cancelling opens OutOrderDialog, whose OK
 * callback validates the input and calls callBookArbitration or callBookRefund. Each action
 * request shows a loading dialog, hides it on any outcome, and finishes the activity when the
 * server reports success.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.DealBookAdapter;
import com.obtetor.topic.topic_bully.bean.ArbitrateReasonBean;
import com.obtetor.topic.topic_bully.bean.BookOrderListBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.OutOrderDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DealBookOrderActivity extends BaseActivity {


    /**
     * Filled by the generated DealBookOrderActivity_ViewBinding, which throws if any of these ids
     * is missing from the layout.
     */
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;

    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    private LinearLayoutManager mLayoutManager;
    private DealBookAdapter mAdapter;
    /**
     * Backing list handed to DealBookAdapter; getData appends the server's orders to it, so row
     * positions match that response's data list.
     */
    private List<BookOrderListBean.DataBean> listdata = new ArrayList<>();

    /**
     * Holds the value stored under "token" and is sent as the uid argument of every request below.
     */
    private String uid;
    /**
     * The refund and arbitration reasons that OutOrderDialog offers, from getArbitrateReason.
     */
    private ArrayList<ArbitrateReasonBean.DataBean> reasonList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_book_order;
    }

    /**
     * Left empty; all screen setup happens in onCreate after super.onCreate returns.
     */
    @Override
    protected void initView() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any request is built, because getData, confirm and the refund and
        // arbitration calls all pass uid.
        uid = SpUtil.getString(this, "token");
        // Runs alongside the order list request and ignores errors, so reasonList stays null until
        // this succeeds, and a dialog opened before then receives null.
        RetrofitManager.builder().getArbitrateReason().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> reasonList = bean.getData(), e -> { });

        // Defaults to the purchases title; type "2" switches it to the sales title, matching the
        // list the server returns for the same type.
        tvBaseTitle.setText("我的购买");
        if (getIntent().getStringExtra("type").equals("2")) {
            tvBaseTitle.setText("我的出售");
        }

        // The layout manager is attached before getData sets an adapter, so the list can lay out
        // as soon as data arrives.
        mLayoutManager = new LinearLayoutManager(this);
        commentRv.setLayoutManager(mLayoutManager);

        getData();


    }

    /**
     * Requests the order list once and builds the adapter and its listeners only when the response
     * reports success.
     */
    private void getData() {
        RetrofitManager.builder().getBookOrderList(uid, getIntent().getStringExtra("type")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BookOrderListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final BookOrderListBean bankBean) {
                // isCode() is the server's success flag; on failure only the server message is
                // shown and no adapter is set, so the list stays blank.
                if (bankBean.isCode()) {
                    listdata.addAll(bankBean.getData());
                    //设置适配器
                    mAdapter = new DealBookAdapter(listdata);
                    // A new adapter is created per successful response, and the click listeners
                    // below are attached to that instance.
                    commentRv.setAdapter(mAdapter);


                    // Listeners read orders from bankBean.getData() by position; this matches the
                    // adapter rows because listdata was empty before addAll.
                    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                            switch (view.getId()) {
                                // Both the generic button and the confirm button lead to the same
                                // receipt confirmation.
                                case R.id.tv_btn:
                                case R.id.order_confirm:
                                    // The button labelled 确认 is set as the negative button and is
                                    // the only one that calls confirm; the positive button
                                    // labelled 取消 only closes the dialog.
                                    new AlertDialog.Builder(DealBookOrderActivity.this)
                                            .setTitle("是否确认收货")
                                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The order id is converted with String.valueOf; on
                                            // success, confirm toasts the message and closes this
                                            // screen.
                                            confirm(String.valueOf(bankBean.getData().get(position).getId()), uid);


                                        }
                                    }).show();

                                    break;
                                case R.id.order_cancel:
                                    // The dialog gets the order money as a string in "price", a
                                    // fixed status "1", and reasonList, which may still be null.
                                    final OutOrderDialog mdf = new OutOrderDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("price",
                                            String.valueOf(bankBean.getData().get(position).getMoney()));
                                    bundle.putString("status", "1");
                                    bundle.putParcelableArrayList("reasonList", reasonList);
                                    mdf.setArguments(bundle);
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                    mdf.show(transaction, "df");


                                    mdf.setOnOkListener(new OutOrderDialog.OnOkListener() {
                                        @Override
                                        public void onClick(String type, String content, List list, String price, String extra) {
                                            String id = String.valueOf(bankBean.getData().get(position).getId());

                                            // Checks run in order (reason, then text, then price);
                                            // the first empty one toasts and returns before
                                            // dismiss, so the dialog stays open for correction.
                                            if (TextUtils.isEmpty(type)) {
                                                // The reason prompt uses arbitration wording when
                                                // the order's aftersales status is 1, and refund
                                                // wording otherwise.
                                                if (bankBean.getData().get(position).getAftersales_status() == 1) {
                                                    toast("请输入仲裁原因");
                                                } else {
                                                    toast("请输入退款原因");
                                                }
                                                return;
                                            }
                                            if (TextUtils.isEmpty(content)) {
                                                // The text prompt uses arbitration wording when the
                                                // order's sustomer status is 3, and refund wording
                                                // otherwise.
                                                if (bankBean.getData().get(position).getSustomer_status() == 3) {
                                                    toast("请输入仲裁原因内容");
                                                } else {
                                                    toast("请输入退款原因内容");
                                                }
                                                return;
                                            }

                                            if (TextUtils.isEmpty(price)) {
                                                toast("请输入退款价格");
                                                return;
                                            }
                                            // Sustomer status 3 sends the request to the
                                            // arbitration endpoint and any other value to the
                                            // refund endpoint; the explain argument is always an
                                            // empty string.
                                            if (bankBean.getData().get(position).getSustomer_status() == 3) {
                                                callBookArbitration(id, uid, type, content, "", price);
                                            } else {
                                                callBookRefund(id, uid, type, content, "", price);
                                            }
                                            Log.d("OrderDetail", "id:" + id + "_reasonId" + type + "_reasonConent:" + content + "_orderPrice:" + price);
                                            // The dialog is dismissed once the request has
                                            // started; the outcome is handled in the call method,
                                            // which finishes the activity on success.
                                            mdf.dismiss();
                                        }

                                        @Override
                                        public void onClickCancel() {

                                        }
                                    });


                                    break;
                                default:
                                    break;

                            }
                        }
                    });
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        }
                    });


                } else {
                    // A failed list response shows the server's message.
                    toast(bankBean.getMsg());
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

    /**
     * Sends a refund request for one order. The loading dialog is hidden in both onNext and
     * onError, so it clears whatever the outcome. A success code toasts the message and finishes
     * the activity. A failure code calls showError and then toasts the message. A transport error
     * goes to uploadErro.
     */
    private void callBookRefund(String id, String uid, String reasonId, String reasonConent, String explain, String orderPrice) {

        showLoadingDialog(true);
        RetrofitManager.builder().bookRefund(id, uid, reasonId, reasonConent, explain, orderPrice).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final ForgetPwdBean bankBean) {
                showLoadingDialog(false);
                if (bankBean.isCode()) {
                    toast(bankBean.getMsg());
                    finish();
                } else {
                    showError();
                    toast(bankBean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
                uploadErro(e);

            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void cal(String id, String uid, String reasonId, String reasonConent, String explain, String orderPrice) {

        showLoadingDialog(true);
        RetrofitManager.builder().bookRefund(id, uid, reasonId, reasonConent, explain, orderPrice).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final ForgetPwdBean bankBean) {
                showLoadingDialog(false);
                if (bankBean.isCode()) {
                    toast(bankBean.getMsg());
                    finish();
                } else {
                    showError();
                    toast(bankBean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
                uploadErro(e);

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Same flow as callBookRefund with the same arguments, but sent to the arbitration endpoint;
     * it is chosen when the order's sustomer status is 3.
     */
    private void callBookArbitration(String id, String uid, String reasonId, String reasonConent, String explain, String orderPrice) {

        showLoadingDialog(true);
        RetrofitManager.builder().bookArbitration(id, uid, reasonId, reasonConent, explain, orderPrice).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final ForgetPwdBean bankBean) {
                showLoadingDialog(false);
                if (bankBean.isCode()) {
                    toast(bankBean.getMsg());
                    finish();
                } else {
                    showError();
                    toast(bankBean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
                uploadErro(e);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Confirms receipt of one order by id using the stored token; success toasts and finishes,
     * failure shows the error and message, and a thrown error goes to uploadErro.
     */
    private void confirm(String id, String uid) {
        showLoadingDialog(true);
        RetrofitManager.builder().confirmBook(id, uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final ForgetPwdBean bankBean) {
                showLoadingDialog(false);
                if (bankBean.isCode()) {
                    toast(bankBean.getMsg());
                    finish();
                } else {
                    showError();
                    toast(bankBean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
                uploadErro(e);

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Back button, wired through the view binding's debounced listener.
     */
    @OnClick(R.id.back_ray)
    public void onViewClicked() {
        finish();
    }
}
