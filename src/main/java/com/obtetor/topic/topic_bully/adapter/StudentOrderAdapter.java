/*
 * Renders one order card per QuickAnswerBean.DataBean and shows how long remains before a deadline
 * 15 days after the order's update time. convert first works out that day/hour countdown, then
 * fills the order number, senior name, subject path, question count, description and price.
 * Finally it switches on the order status to pick the status label and which of the two action
 * buttons show. Taps on the buttons and the chat views are registered as child clicks, so the
 * hosting screen's item-child listener handles them and the adapter holds no click logic itself.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.QuickAnswerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class StudentOrderAdapter extends BaseQuickAdapter<QuickAnswerBean.DataBean, BaseViewHolder> {

    private String status;

    public StudentOrderAdapter(List<QuickAnswerBean.DataBean> data,String status) {
        super(R.layout.mk_item_order_list, data);
        this.status=status;

    }

    @Override
    protected void convert(BaseViewHolder helper, QuickAnswerBean.DataBean item) {
        // The update time must be in "yyyy-MM-dd HH:mm:ss" form; a null value or one that fails to
        // parse leaves strDate null, so the calendar stays at the current time and the countdown
        // comes out as zero.
        String update_time = item.getUpdate_time();
        SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date strDate = null;
        try {
            strDate = update_time == null ? null : smf.parse(update_time);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        // 加时
        Calendar c = new GregorianCalendar();
        if (strDate != null) {
            c.setTime(strDate);
            c.add(Calendar.DAY_OF_MONTH, 15);//把日期往后增加十五天
        }
        Date resultDate = c.getTime(); //结果
        Date d = new Date();


        long diff;
        // diff is in milliseconds. Each unit subtracts the larger units already taken, so 2 days 5
        // hours 30 minutes gives day=2, hour=53-48=5, min=30. Only the day and hour values reach
        // the view.
        diff = resultDate.getTime() - d.getTime();
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff / (60 * 60 * 1000) - day * 24);
        long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        String day1 = String.valueOf(day);
        String hour1 = String.valueOf(hour);

        helper.setText(R.id.tv_day, day1);
        helper.setText(R.id.tv_hour, hour1);
        helper.setText(R.id.order_id, "订单号：" + item.getTrade_no());


        TextView studentName = helper.getView(R.id.student_name);
        studentName.setVisibility(View.VISIBLE);
        Log.i("xueba", "convert: 学长姓名：" + item.getSenior_truename());
        studentName.setText("学长：" + item.getSenior_truename());
        ImageView xuezhang = helper.getView(R.id.xuezhang);
        xuezhang.setBackgroundResource(R.drawable.xuezhang);
        TextView pay_type_tv = helper.getView(R.id.tv_status);
        Button senceConfirm = helper.getView(R.id.btn_delete);
        Button buyAgain = helper.getView(R.id.btn_look);

        // Appending "" turns a null create time into the text "null" rather than passing null to
        // setText.
        helper.setText(R.id.time_tv, item.getCreate_time() + "");
        String nametv = "";
        // Builds a breadcrumb such as "Math>Algebra>Equations", skipping empty levels; the ">"
        // separator is added before a level even when the earlier level was empty.
        if(!TextUtils.isEmpty(item.getSubject_name())){
            nametv = nametv + item.getSubject_name();
        }
        if(!TextUtils.isEmpty(item.getBranch_name())){
            nametv = nametv + ">" + item.getBranch_name();
        }
        if(!TextUtils.isEmpty(item.getBranch_second_name())){
            nametv = nametv + ">" + item.getBranch_second_name();
        }
        helper.setText(R.id.subject_tv,nametv);
        helper.setText(R.id.num_tv, "题目：" + item.getNum());
        helper.setText(R.id.remark_tv,TextUtils.isEmpty(item.getContent())?"":"描述：" + item.getContent() );
        // Registers the two buttons as child clicks so BaseQuickAdapter forwards their taps to the
        // adapter's item-child click listener with this row's position.
        helper.setText(R.id.price_tv, "¥" + item.getMoney() + "")
                .addOnClickListener(R.id.btn_delete)
                .addOnClickListener(R.id.btn_look);
        String status1 = item.getStatus() + "";
        // Rows are recycled, so the countdown block is hidden on every bind and shown again only
        // for status "2"; otherwise a reused row could keep a countdown from an earlier order.
        helper.getView(R.id.time_ll).setVisibility(View.GONE);
        // The status is compared as text. "2" shows the countdown and a confirm button, "3" hides
        // both buttons, "4" shows only the review button, and "5" shows a details button with an
        // after-sale label.
        switch (status1) {
            case "":
                senceConfirm.setVisibility(View.GONE);
                buyAgain.setVisibility(View.GONE);
                buyAgain.setText("查看");
                senceConfirm.setText("删除");
                break;
            case "2":
                LinearLayout time_ll = helper.getView(R.id.time_ll);
                time_ll.setVisibility(View.VISIBLE);
                senceConfirm.setVisibility(View.GONE);
                buyAgain.setVisibility(View.VISIBLE);
                buyAgain.setText("确认");
                pay_type_tv.setText("进行中");
                break;
            case "3":
                senceConfirm.setVisibility(View.GONE);
                buyAgain.setVisibility(View.GONE);
                pay_type_tv.setText("已确认");
                buyAgain.setText("查看");
                senceConfirm.setText("删除");
                break;
            case "4":
                senceConfirm.setVisibility(View.VISIBLE);
                senceConfirm.setText("去评价");
                buyAgain.setVisibility(View.GONE);
                pay_type_tv.setText("待评价");
                break;
            case "5":
                senceConfirm.setVisibility(View.GONE);
                buyAgain.setVisibility(View.VISIBLE);
                buyAgain.setText("详情");
                // 售后状态
                switch (item.getSustomer_status()) {
                    case 1:
                        pay_type_tv.setText("退款中");
                        break;
                    case 2:
                        pay_type_tv.setText("退款完成");
                        break;
                    case 3:
                        pay_type_tv.setText("拒绝退款");
                        break;
                    case 4:
                        pay_type_tv.setText("仲裁中");
                        break;
                    case 5:
                        pay_type_tv.setText("仲裁完成");
                        break;
                    case 6:
                        pay_type_tv.setText("仲裁完成");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        //子列表item点击事件
        helper.addOnClickListener(R.id.chat_btn_chat);
        helper.addOnClickListener(R.id.chat_btn);
    }
}
