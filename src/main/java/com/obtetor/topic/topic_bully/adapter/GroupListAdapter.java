/*
 * Shows group members, each with a radio button, and keeps the multi-selection in two parallel
 * lists, uids and phones, that last as long as the adapter. convert takes the display name from
 * SharedPreferences through SpUtil, keyed by the member's phone, or falls back to the server
 * nickname. It then loads a circular avatar, hides the confirm button and unread badge, and
 * restores the radio state from uids. Tapping a row toggles that member in both lists together,
 * and callers read the selection through getListdata and getphones.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.GroupMemberBean;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<GroupMemberBean.DataBean, BaseViewHolder> {
    /**
     * Holds the selected member uids as strings; the row click handler keeps it in step with
     * phones.
     */
    private List<String> uids;
    private List<String> phones;

    public GroupListAdapter(List<GroupMemberBean.DataBean> data) {
        super(R.layout.item_contact2, data);
        uids = new ArrayList<>();
        phones = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean.DataBean item) {
        String phone = item.getUser_info().getPhone();
        String userinfo = SpUtil.getString(MyApplication.mContext, phone);
        Log.i("xueba", "userinfo: " + userinfo);
        // A stored value is split on ';'. With three parts the third is shown, with two parts the
        // second, so "x;y;Alice" shows Alice. If the value has ';' but neither case fits, or the
        // chosen part is empty, tv_name is not set in this call.
        if (!TextUtils.isEmpty(userinfo) && userinfo.contains(";")) {
            String[] str = userinfo.split(";");
            if (str.length==3&& !TextUtils.isEmpty(str[2])) {
                helper.setText(R.id.tv_name, str[2]);
            } else if(str.length == 2&&!TextUtils.isEmpty(str[1])){
                helper.setText(R.id.tv_name, str[1]);
            }
        } else {
            helper.setText(R.id.tv_name, item.getUser_info().getNickname());
        }

        ImageView logoIv = helper.getView(R.id.iv_logo);
        Glide.with(mContext)
                .load(item.getUser_info().getAvatar())
                .apply(RequestOptions.placeholderOf(R.drawable.mk_icon_answer))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(logoIv);
        helper.getView(R.id.confirm_btn).setVisibility(View.GONE);
        helper.getView(R.id.unread_msg_number).setVisibility(View.GONE);

        RadioButton radioButton = helper.getView(R.id.radioButton);
        // The radio state is set from uids on every bind because holders are recycled and would
        // otherwise show another member's check.
        int uid = item.getUid();
        if (uids.contains(String.valueOf(uid))) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = String.valueOf(item.getUid());
                String phone = item.getUser_info().getPhone();
                // Each branch adds or removes both the uid and the phone, which keeps the two
                // lists the same length and order.
                if (uids.contains(s)) {
                    uids.remove(s);
                    phones.remove(phone);
                    radioButton.setChecked(false);

                } else {
                    uids.add(s);
                    phones.add(phone);
                    radioButton.setChecked(true);
                }

            }
        });

        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    /**
     * Returns the live list, not a copy, so later taps change what the caller holds.
     */
    public List<String> getListdata() {
        return uids;
    }
    public List<String> getphones(){
        return phones;
    }
}
