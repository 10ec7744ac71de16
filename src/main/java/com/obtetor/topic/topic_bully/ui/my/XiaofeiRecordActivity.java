/*
 * Shows one month of wallet entries and lets the user step between months. The month Calendar is
 * the only state. step moves it, and getData reads its year and month, shows them in tv_date,
 * empties the list and asks getPayLog for that month. The answer is handled on the main thread and
 * refills listdata, which the adapter was built on. So the view changes by clearing and refilling
 * that list and then calling notifyDataSetChanged.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ZhangdanBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 账单: the wallet's bill of one month (getPayLog by year and month), opened from MyWalletActivity.
 * It starts on the current month; the two arrows step one month back or forth.
 */
public class XiaofeiRecordActivity extends BaseActivity {
    private TextView tvDate;
    /**
     * Starts at the current date, and only its year and month are read. Calendar.add carries
     * across years: one month back from January 2024 gives December 2023.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * The adapter holds this same list, so it is changed in place and never replaced.
     */
    private final List<ZhangdanBean.DataBean> listdata = new ArrayList<>();
    private XiaofeiRecordAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiaofei_record;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("账单");
        findViewById(R.id.back_ray).setOnClickListener(v -> finish());
        tvDate = findViewById(R.id.tv_date);
        // Each arrow moves one month and reloads immediately, with no limit in either direction.
        findViewById(R.id.tv_last_month).setOnClickListener(v -> step(-1));
        findViewById(R.id.tv_next_month).setOnClickListener(v -> step(1));
        RecyclerView rvZhangdan = findViewById(R.id.rv_zhangdan);
        rvZhangdan.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new XiaofeiRecordAdapter(listdata);
        rvZhangdan.setAdapter(mAdapter);
        getData();
    }

    /**
     * The year comes out right across a year boundary. For example, step(1) from December 2023
     * gives January 2024, which getData reads as "2024" and "1".
     */
    private void step(int months) {
        month.add(Calendar.MONTH, months);
        getData();
    }

    /**
     * Replaces the list with the chosen month's entries; a refusal shows the server's message.
     */
    private void getData() {
        String year = String.valueOf(month.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added. March is 2, which becomes 2 + 1 = 3 and the
        // text "3", with no leading zero.
        String monthOfYear = String.valueOf(month.get(Calendar.MONTH) + 1);
        tvDate.setText(year + "年" + monthOfYear + "月");
        // Cleared before the request so the old month's entries do not show under the new date
        // while waiting. After a refusal or an error, the list stays empty.
        listdata.clear();
        mAdapter.notifyDataSetChanged();
        // The stored "token" identifies the user. The year and month go as the strings built
        // above.
        RetrofitManager.builder().getPayLog(SpUtil.getString(this, "token"), year, monthOfYear)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZhangdanBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ZhangdanBean bean) {
                        if (bean.isCode()) {
                            // Cleared again so that only this answer's entries remain, even if
                            // another answer filled the list after the request was sent.
                            listdata.clear();
                            listdata.addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A refusal keeps the list empty and shows the server's own message.
                            toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * One bill entry: what it was, when, and the amount, "+" for money in and "-" for money out.
     */
    public static class XiaofeiRecordAdapter extends BaseQuickAdapter<ZhangdanBean.DataBean, BaseViewHolder> {
        /**
         * Uses item_zhangdan for each row and shares the list it is given, so changes to that list
         * show after a notify.
         */
        public XiaofeiRecordAdapter(List<ZhangdanBean.DataBean> data) {
            super(R.layout.item_zhangdan, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZhangdanBean.DataBean item) {
            TextView tvInfo = helper.getView(R.id.tv_info);
            tvInfo.setText(item.getName());
            TextView tvTime = helper.getView(R.id.tv_time);
            tvTime.setText(item.getCreate_time());
            TextView tvMoney = helper.getView(R.id.tv_money);
            // Type 1 gets "+￥" and every other type gets "-￥". For example, type 2 with money 5
            // shows "-￥5".
            tvMoney.setText((item.getType() == 1 ? "+￥" : "-￥") + item.getMoney());
        }
    }
}
