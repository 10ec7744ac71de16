/*
 * Fills each row of a list of answer orders. It sets the header text, then picks the buttons,
 * status label and countdown to show from the order's status, then adds the subject path, question
 * count, description and price. The status is matched in its string form, and the refund or
 * arbitration status "5" takes its label from a second code. The look, delete and two chat buttons
 * are registered as child clicks for the hosting screen; the adapter acts on none of them.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.BrotherOderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 兄弟解答订单列表
 */

public class BrotherOrderAdapter extends BaseQuickAdapter<BrotherOderBean.DataBean, BaseViewHolder> {
    private String status;
    public BrotherOrderAdapter(List<BrotherOderBean.DataBean> data, String status) {
        super(R.layout.mk_item_order_list, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrotherOderBean.DataBean bean) {

        helper.setText(R.id.order_id,"订单号："+bean.getTrade_no());
        TextView student_name = helper.getView(R.id.student_name);
        student_name.setVisibility(View.VISIBLE);
        student_name.setText("学生："+ bean.getStudent_nickname());
        TextView tv_status = helper.getView(R.id.tv_status);
        Button btn_delete = helper.getView(R.id.btn_delete);
        Button btn_look = helper.getView(R.id.btn_look);
        String status = bean.getStatus() + "";
        // Hidden up front so a recycled row does not keep a countdown from an earlier bind; only
        // status "2" shows it again.
        helper.getView(R.id.time_ll).setVisibility(View.GONE);
        switch (status) {
            case "2":
                //  进行中
                btn_delete.setVisibility(View.GONE);
                btn_look.setVisibility(View.GONE);
                btn_look.setText("查看");
                tv_status.setText("进行中");
                //展示正在进行中的倒计时
                View viewById = helper.getView(R.id.time_ll);
                viewById.setVisibility(View.VISIBLE);

                String time = bean.getUpdate_time();
                String reTime = time;
                Date re_date=null;
                SimpleDateFormat re_df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    re_date=reTime == null ? null : re_df.parse(reTime);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                // The deadline is the update time plus 15 days. If update_time is null or fails to
                // parse, the calendar stays at the current time and the countdown shows about
                // zero.
                Calendar calendar=new GregorianCalendar();
                if (re_date != null) {
                    calendar.setTime(re_date);

                    // 15天后的时间
                    calendar.add(calendar.DATE,15);
                }
                Date date = calendar.getTime();

                Date nowDate= new Date();//获取当前时间

                // 距离截止的剩余时间
                long diff = date.getTime() - nowDate.getTime();
                // Splits the remaining milliseconds into whole days and hours: 4 days, 21 hours
                // and 5 minutes left shows 4 and 21. Past the deadline the difference is negative
                // and division truncates toward zero, so 26 hours overdue shows -1 and -2.
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long min = ((diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
                long s = (((diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

                helper.setText(R.id.tv_day,String.valueOf(days));
                helper.setText(R.id.tv_hour,String.valueOf(hours));
                break;
            case "3":
                //  已确认
                btn_delete.setVisibility(View.GONE);
                btn_look.setVisibility(View.VISIBLE);
                tv_status.setText("已确认");
                break;
            case "4":
                //  待评价
                btn_delete.setVisibility(View.VISIBLE);
                btn_delete.setText("提醒评价");
                btn_look.setVisibility(View.GONE);
                tv_status.setText("待评价");
                break;
            case "5":
                //退款、仲裁状态
                btn_delete.setVisibility(View.GONE);
                btn_look.setVisibility(View.GONE);
                btn_look.setText("详情");
                // Customer codes 5 and 6 share one label; codes outside 1 to 6 set no label text,
                // so a recycled row keeps its earlier text.
                switch (bean.getSustomer_status()) {
                    case 1:
                        //  退款申请中
                        tv_status.setText("退款中");
                        break;
                    case 2:
                        //  退款处理完成
                        tv_status.setText("退款完成");
                        break;
                    case 3:
                        //退款申请被驳回
                        tv_status.setText("拒绝退款");
                        break;
                    case 4:
                        //   仲裁中
                        tv_status.setText("仲裁中");
                        break;
                    case 5:
                        //  仲裁完成
                        tv_status.setText("仲裁完成");
                        break;
                    case 6:
                        //  仲裁完成
                        tv_status.setText("仲裁完成");
                        break;
                }
                break;
            default:
                btn_delete.setVisibility(View.GONE);
                btn_look.setVisibility(View.GONE);
                break;
        }
        // Joins the non-empty names with ">": "Math", "Algebra" and "Linear" give
        // "Math>Algebra>Linear", and an empty branch is skipped, so "Math" with only a second
        // branch gives "Math>Linear".
        String subject = "";
        if (!TextUtils.isEmpty(bean.getSubject_name())) {
            subject += bean.getSubject_name();
        }
        if (!TextUtils.isEmpty(bean.getBranch_name())) {
            subject = subject + ">" + bean.getBranch_name();
        }
        if (!TextUtils.isEmpty(bean.getBranch_second_name())) {
            subject = subject + ">" + bean.getBranch_second_name();
        }

        // setText returns the holder, so the chained calls register btn_look and btn_delete as
        // child-click targets alongside the two chat buttons below.
        helper.setText(R.id.time_tv, bean.getCreate_time()+"").addOnClickListener(R.id.btn_look);
        helper.setText(R.id.subject_tv, subject);//科目
        helper.setText(R.id.num_tv, "题目：" + bean.getNum());
        helper.setText(R.id.remark_tv, TextUtils.isEmpty(bean.getContent()) ? "null" : "描述：" +  bean.getContent());
        helper.setText(R.id.price_tv, "¥" + bean.getMoney())
            .addOnClickListener(R.id.btn_delete);
        helper.addOnClickListener(R.id.chat_btn_chat);
        helper.addOnClickListener(R.id.chat_btn);
    }
}
