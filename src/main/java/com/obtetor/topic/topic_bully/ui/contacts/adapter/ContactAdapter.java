/*
 * Binds contact entries to the item_contact row, with trailing controls set by a mode fixed at
 * construction: none, a clickable confirm button, or a radio button with an unread count. A caller
 * may pass already-selected entries through selectBeanList. convert reads that list on every bind
 * to set each radio button's checked state, so rows only reflect a changed list after the adapter
 * rebinds them. An entry with id -1 is drawn as a fixed group-chat row instead of a person.
 */
package com.obtetor.topic.topic_bully.ui.contacts.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<ContactBean.DataBean, BaseViewHolder> {
    /**
     * Held by reference, not copied; null leaves every radio unchecked.
     */
    List<ContactBean.DataBean> selectBeanData;

    /**
     * 0  默认
     * 1  显示确认按钮
     * 2  显示选择按钮
     **/
    int type = 0;

    public ContactAdapter(List<ContactBean.DataBean> data, int type) {
        super(R.layout.item_contact, data);
        this.type = type;
    }

    public void selectBeanList(List<ContactBean.DataBean> selectBeanList) {
        this.selectBeanData = selectBeanList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_logo);
        // Each bind first hides all three optional views because rows are recycled and the early
        // returns below would otherwise keep an earlier row's controls visible.
        helper.setVisible(R.id.confirm_btn, false);
        helper.setVisible(R.id.radioButton, false);
        helper.setVisible(R.id.unread_msg_number, false);
        if (item == null)
            return;
        int id = item.getId();
        if (id == -1) {
            imageView.setImageResource(R.drawable.em_group_icon);
            helper.setText(R.id.tv_name, "我的群聊");
            return;
        }
        Glide.with(mContext).load(item.getAvatar())
                .apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
        if (TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_name, item.getNickname());
        } else {
            helper.setText(R.id.tv_name, item.getRemark());
        }
        if (type == 1) {
            helper.setVisible(R.id.confirm_btn, true);
            helper.addOnClickListener(R.id.confirm_btn);
        } else if (type == 2) {
            helper.setVisible(R.id.radioButton, true);
            if (item.getLook_count() > 0) {
                helper.setText(R.id.unread_msg_number, String.valueOf(item.getLook_count()));
                helper.setVisible(R.id.unread_msg_number, true);
            } else {
                helper.setVisible(R.id.unread_msg_number, false);
            }
            RadioButton radioButton = helper.getView(R.id.radioButton);

            // indexOf compares with DataBean's equals, so without an override only the same
            // instances count as selected.
            if (selectBeanData != null && selectBeanData.indexOf(item) != -1) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            // Runs after the radio was made visible above, so a non-selectable entry ends with its
            // radio hidden even in mode 2.
            if (item.isNotSelect()) {
                //不可选时按钮不显示
                helper.setVisible(R.id.radioButton, false);
            } else {
                helper.setVisible(R.id.radioButton, true);
            }
        }
    }
}
