/*
 * Renders system notifications in item_system_message rows, choosing a card layout and buttons by
 * message type. Types 1 and 2 are order notices on the first card whose button opens a one-to-one
 * chat. Types 3 to 7 show text on the second card, and types 4 and 5 add agree and refuse buttons
 * whose visibility follows the message status. Refusals and type 4 acceptances go to
 * ViewClickListener with row position, message id and 1 for agree or 2 for refuse. Type 5
 * acceptance goes to OnItemViewClickListener instead.
 */
package com.obtetor.topic.topic_bully.ui.contacts.adapter;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.SystemMsgBean;
import com.obtetor.topic.topic_bully.db.InviteMessgeDao;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.contacts.ViewClickListener;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMsgBean.DataBean, BaseViewHolder> {

    /**
     * Called directly by the refuse buttons and the type 4 agree button, so it must be set before
     * those buttons can be tapped.
     */
    private ViewClickListener viewClickListener;
    private InviteMessgeDao messgeDao;
    /**
     * Optional; while null, a type 5 agree tap does nothing.
     */
    private OnItemViewClickListener onItemViewClickListener;
    public interface OnItemViewClickListener{
        /**
         * Called on a type 5 agree tap with the sender uid as a string, the group id, the sender
         * phone and the message id.
         */
        void onAddUserToChatRoom(String uid,String group_id,String phone,int id);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public SystemMessageAdapter(List<SystemMsgBean.DataBean> data) {
        super(R.layout.item_system_message, data);
        messgeDao = new InviteMessgeDao(mContext);

    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean.DataBean item) {
        // The tongzhi icons are set only for types 7 and 4 and for types 1 and 2; other types
        // leave whatever a recycled row last had.
        ImageView imageView = helper.getView(R.id.tongzhi);
        ImageView imageView2 = helper.getView(R.id.tongzhi2);
        // Set before the switch, so every type, including unknown ones, shows its time.
        helper.setText(R.id.tv_time, item.getSend_time());

        CardView one = helper.getView(R.id.card_one);
        CardView two = helper.getView(R.id.card_two);
        // An unknown type reaches default and changes nothing beyond the time, so a recycled row
        // keeps its previous card and button state.
        switch (item.getType()) {
            // Type 7 shows text on the second card with the notice icon and no buttons or status
            // label.
            case 7:
                imageView.setBackgroundResource(R.drawable.tongzhi);
                one.setVisibility(View.GONE);
                two.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_stype_two, item.getContent());
                helper.getView(R.id.btn_agree).setVisibility(View.GONE);
                helper.getView(R.id.btn_refuse).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_right_title)).setVisibility(View.GONE);

                break;
            // Same as type 7 but leaves the icon untouched.
            case 6:
                one.setVisibility(View.GONE);
                two.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_stype_two, item.getContent());
                helper.getView(R.id.btn_agree).setVisibility(View.GONE);
                helper.getView(R.id.btn_refuse).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_right_title)).setVisibility(View.GONE);
                break;
            // Type 5 first shows both buttons; status 1 or 2 then swaps them for a label, and any
            // other status keeps the buttons.
            case 5:

                one.setVisibility(View.GONE);
                two.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_stype_two, item.getContent());
                ((TextView) helper.getView(R.id.tv_right_title)).setVisibility(View.GONE);
                helper.getView(R.id.ll_right_button).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_agree).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_refuse).setVisibility(View.VISIBLE);
                switch (item.getStatus()) {
                    case 1:
                        helper.getView(R.id.ll_right_button).setVisibility(View.GONE);
                        helper.getView(R.id.tv_right_title).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_right_title, "已同意");
                        break;
                    case 2:
                        helper.getView(R.id.ll_right_button).setVisibility(View.GONE);
                        helper.getView(R.id.tv_right_title).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_right_title, "已拒绝");
                        break;
                    default:
                        break;
                }
                // Listeners are set whatever the status; hidden buttons simply can't be tapped.
                // Each bind replaces the old listener, so the captured item is the one currently
                // shown.
                helper.getView(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onItemViewClickListener != null){
                            // The int uid becomes a string by concatenation; for example, 42
                            // becomes "42".
                            onItemViewClickListener.onAddUserToChatRoom(item.getUid()+"",item.getGroup_id(), item.getSend_phone(),item.getId());
                        }
                    }
                });
                helper.getView(R.id.btn_refuse).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // helper.getPosition() is read when tapped, not when bound.
                        viewClickListener.click(helper.getPosition(), item.getId(), 2);
                    }
                });
                break;
            // Type 4 is a friend request: status 1 shows an agreed label, 2 a refused label, and
            // anything else shows both buttons and binds them.
            case 4:
                imageView.setBackgroundResource(R.drawable.tongzhi2);
                one.setVisibility(View.GONE);
                two.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_stype_two, item.getContent());
                switch (item.getStatus()) {
                    case 1:
                        helper.getView(R.id.ll_right_button).setVisibility(View.GONE);
                        helper.getView(R.id.tv_right_title).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_right_title, "已同意");
                        break;
                    case 2:
                        helper.getView(R.id.ll_right_button).setVisibility(View.GONE);
                        helper.getView(R.id.tv_right_title).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_right_title, "已拒绝");
                        break;
                    default:
                        helper.getView(R.id.ll_right_button).setVisibility(View.VISIBLE);
                        helper.getView(R.id.btn_agree).setVisibility(View.VISIBLE);
                        helper.getView(R.id.btn_refuse).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_right_title).setVisibility(View.GONE);
                        helper.getView(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reports agree (1) first, then accepts the invitation in the chat
                                // SDK using the sender's from_nickname, then posts a follow-up
                                // message. An SDK failure is only printed, so the follow-up is
                                // still sent.
                                viewClickListener.click(helper.getPosition(), item.getId(), 1);
                                try {
                                    EMClient.getInstance().contactManager().acceptInvitation(item.getFrom_nickname());
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                                // The body is the locally stored nick_name plus a fixed suffix;
                                // uid and fid are passed as strings in that order.
                                setMessge("4", "二次验证好友信息", item.getUid() + "", item.getFid() + "", SpUtil.getString(mContext, "nick_name") + "已添加您为好友", "1");
                            }
                        });
                        helper.getView(R.id.btn_refuse).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                viewClickListener.click(helper.getPosition(), item.getId(), 2);
                            }
                        });
                        break;
                }
                break;
            // Type 3 shows text on the second card with both buttons and the status label hidden,
            // and leaves the icon untouched.
            case 3:
                one.setVisibility(View.GONE);
                two.setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_agree).setVisibility(View.GONE);
                helper.getView(R.id.btn_refuse).setVisibility(View.GONE);
                helper.getView(R.id.tv_right_title).setVisibility(View.GONE);
                helper.setText(R.id.tv_stype_two, item.getContent());
                break;
            // Type 1 is an order taken by a senior; the trade number row starts hidden and appears
            // only after the button is tapped.
            case 1:
                imageView2.setBackgroundResource(R.drawable.sys_dayi);
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.GONE);
                helper.setText(R.id.tv_stype_one, "您的快速答疑已被接单");
                helper.getView(R.id.trade_no_ll).setVisibility(View.GONE);
                helper.setText(R.id.tv_senior_name, "学长姓名：" + item.getOrder().getSenior_truename());
                helper.setText(R.id.tv_topic_content, item.getOrder().getContent());
                helper.setText(R.id.tv_pricing, "￥" + item.getOrder().getMoney());

                helper.getView(R.id.btn_into).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Revealed before the identity check, so the trade number shows even when
                        // the chat is refused.
                        helper.setVisible(R.id.trade_no_ll, true);
                        helper.setText(R.id.tv_trade_no, item.getTrade_no());

                        // The value stored under "token" is compared as a string with the message
                        // uid; for example, "42" and 42 match and only a toast appears. Otherwise
                        // ChatActivity opens with the senior's phone as userId.
                        String uid = SpUtil.getString(mContext, "token");

                        int uid1 = item.getUid();
                        Log.i("xueba", "send_phone :" + item.getSend_phone());
                        Log.i("xueba", "uid1:" + uid1);
                        if (TextUtils.equals(uid, String.valueOf(uid1))) {
                            Toast.makeText(mContext, "是自己,不能聊天", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("userId", item.getOrder().getSenior_phone());
                            intent.putExtra("chatType", 1);
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            // Type 2 is an order this user grabbed; it mirrors type 1 but shows the student
            // nickname, chats with the student's phone and never reveals the trade number.
            case 2:
                imageView2.setBackgroundResource(R.drawable.sys_dingdan);
                helper.getView(R.id.trade_no_ll).setVisibility(View.GONE);
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.GONE);
                helper.setText(R.id.tv_stype_one, "您已成功抢得" + item.getOrder().getStudent_nickname() + "的问题订单");
                helper.setText(R.id.tv_senior_name, "昵称：" + item.getOrder().getStudent_nickname());
                helper.setText(R.id.tv_topic_content, item.getOrder().getContent());
                helper.setText(R.id.tv_pricing, "￥" + item.getOrder().getMoney());

                helper.getView(R.id.btn_into).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String uid = SpUtil.getString(mContext, "token");
                        int uid1 = item.getUid();
                        if (TextUtils.equals(uid, String.valueOf(uid1))) {
                            Toast.makeText(mContext, "是自己,不能聊天", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("userId", item.getOrder().getStudent_phone());
                            intent.putExtra("chatType", 1);
                            mContext.startActivity(intent);
                        }

                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Sends the message via RetrofitManager's sendAddMsg, subscribing on an IO thread and
     * observing on the main thread. None of the four callbacks acts, so the caller learns nothing
     * of the outcome.
     */
    public void setMessge(String typeId, String title, String uid, String mid, String message, String pe) {
        RetrofitManager.builder().sendAddMsg(typeId, title, mid, uid, message, pe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean jsonBean) {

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
