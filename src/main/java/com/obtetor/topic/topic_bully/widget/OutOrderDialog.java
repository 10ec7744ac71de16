/*
 * A form dialog for either an arbitration request (argument type 1) or a refund request, filled
 * from the price, type and reasonList arguments. The user picks one reason tag, types details, may
 * attach images, and chooses bailType with two radio buttons. Image tags come from imgList; the
 * tag after the last image opens the picker. The host passes the picked media back through
 * setImage. Confirm checks that a reason is chosen and the details are not blank, then passes
 * reasonId, text, image paths, price text and bailType to OnOkListener.
 */
package com.obtetor.topic.topic_bully.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TagAdapter;
import com.obtetor.topic.topic_bully.adapter.TagReasonAdapter;
import com.obtetor.topic.topic_bully.bean.ArbitrateReasonBean;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.flowtaglayout.OnTagSelectListener;
import com.obtetor.topic.topic_bully.utils.ContextUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastManage;

import java.util.ArrayList;
import java.util.List;

public class OutOrderDialog extends DialogFragment {

    private Button cancelBtn;
    private Button confirmBtn;
    OnOkListener onOkListener;
    private TextView titleContentTv;
    private String title;
    private String price;
    private EditText mPriceTv;
    /**
     * The listeners only set this value when a button becomes checked, so unchecking a button
     * never resets it.
     */
    private String bailType = "0";//0 女 1男
    private EditText mReasonTv;
    private RadioButton boyCb;
    private RadioButton girlCb;
    private String reasonContent;
    /**
     * Replaced in initData by the list from the arguments. Reason-tag positions index into it.
     */
    private List<ArbitrateReasonBean.DataBean> reasonList = new ArrayList<>();
    private TextView titleTv;
    private RelativeLayout rl;
    private RelativeLayout ray_out_money;
    private TextView tv_select_reason;
    private TextView tv_edit_detail;
    private FlowTagLayout reasonTag;
    /**
     * Empty until a reason tag is selected. It holds the chosen bean's id as a string.
     */
    private String reasonId;
    private FlowTagLayout flComment;
    private ImageView mAddIv;
    /**
     * Local paths of attached images, in the same order as the image tags, so a tag position is
     * also a list index.
     */
    private List<String> imgList = new ArrayList<>();
    TagAdapter<String> mSizeTagAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View outOrderDialog = inflater.inflate(R.layout.mk_out_order_dialog, container, false);
        titleContentTv = outOrderDialog.findViewById(R.id.title_content_tv);
        titleTv = outOrderDialog.findViewById(R.id.title_tv);
        reasonTag = outOrderDialog.findViewById(R.id.reason_flow);
        mPriceTv = outOrderDialog.findViewById(R.id.dialog_price_tv);
        mReasonTv = outOrderDialog.findViewById(R.id.ev_out_reason);
        tv_select_reason = outOrderDialog.findViewById(R.id.tv_select_reason);
        tv_edit_detail = outOrderDialog.findViewById(R.id.tv_edit_detail);
        ray_out_money = outOrderDialog.findViewById(R.id.ray_out_money);
        flComment = outOrderDialog.findViewById(R.id.fl_comment);
        boyCb = outOrderDialog.findViewById(R.id.cb_user_boy);
        girlCb = outOrderDialog.findViewById(R.id.cb_user_girl);
        cancelBtn = outOrderDialog.findViewById(R.id.cancel_btn);
        confirmBtn = outOrderDialog.findViewById(R.id.confirm_btn);
        rl = outOrderDialog.findViewById(R.id.tv_bail);
        boyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bailType = "1";
                }
            }
        });
        girlCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bailType = "0";
                }


            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // type is read from the arguments again at click time. For type 1 the arbitration
                // checks run first. The general checks that follow test the same conditions, so
                // they pass once the first ones have. Any other type sees only the refund wording.
                int type = getArguments().getInt("type");
                if (type == 1) {
                    if (TextUtils.isEmpty(reasonId)) {
                        ToastManage.s(MyApplication.mContext, "请选择“仲裁原因”");
                        return;
                    } else {
                        reasonContent = mReasonTv.getText().toString();
                        // The trim check also rejects whitespace-only input such as "   ".
                        if (TextUtils.isEmpty(reasonContent) || TextUtils.isEmpty(reasonContent.trim())) {
                            ToastManage.s(MyApplication.mContext, "请输入仲裁详情");
                            return;
                        }
                    }
                }
                if (TextUtils.isEmpty(reasonId)) {
                    ToastManage.s(MyApplication.mContext, "请选择“退题原因”");
                    return;
                }
                reasonContent = mReasonTv.getText().toString();
                if (TextUtils.isEmpty(reasonContent) || TextUtils.isEmpty(reasonContent.trim())) {
                    ToastManage.s(MyApplication.mContext, "请输入退题详情");
                    return;
                }
                // price is the current text of mPriceTv, which the user may have edited. The
                // dialog stays open after the call.
                if (onOkListener != null)
                    onOkListener.onClick(reasonId, reasonContent, imgList, mPriceTv.getText().toString(), bailType);
            }
        });

        cancelBtn.setOnClickListener(v -> dismiss());
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        flComment.setTagCheckedMode(1);

        mSizeTagAdapter = new TagAdapter<>(getContext(), true);
        flComment.setAdapter(mSizeTagAdapter);
        flComment.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position) {
                // the extra tag after the images opens the picker
                if (position == imgList.size()) {

                    // Passes the room left under nine images, e.g. with 3 images attached it
                    // passes 6.
                    ContextUtils.shopPicCheck(getActivity(), 9 - imgList.size());
                } else {
                    // Tapping an image tag removes that image. The adapter is then refilled and
                    // redrawn.
                    imgList.remove(position);
                    mSizeTagAdapter.onlyAddAll(imgList);
                    mSizeTagAdapter.notifyDataSetChanged();
                }
            }
        });

        mSizeTagAdapter.notifyDataSetChanged();
        // Runs after every view has been looked up, since initData writes to several of them.
        initData();
        return outOrderDialog;
    }

    /**
     * Does nothing without arguments. Type 1 hides ray_out_money and rl and sets the arbitration
     * title. Other types relabel the reason and detail fields for a refund.
     */
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            price = bundle.getString("price");
            int type = bundle.getInt("type");
            reasonList = bundle.getParcelableArrayList("reasonList");
            mPriceTv.setText(price);
            if (type == 1) {
                ray_out_money.setVisibility(View.GONE);
                titleTv.setText("申请仲裁");
                rl.setVisibility(View.GONE);
            } else {
                tv_select_reason.setText("选择退款原因：");
                tv_edit_detail.setText("编辑退款原因：");
                titleTv.setText("申请退款");
            }

            reasonTag.setTagCheckedMode(1);

            // This local adapter shadows the field of the same name. Reason tags use it, while the
            // field stays the image adapter used by setImage and the image listener.
            TagReasonAdapter mSizeTagAdapter = new TagReasonAdapter<ArbitrateReasonBean.DataBean>(getActivity());
            reasonTag.setAdapter(mSizeTagAdapter);
            mSizeTagAdapter.onlyAddAll(reasonList);
            reasonTag.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position) {
                    // The tag position is used as an index into reasonList. The id is turned into
                    // a string by concatenation and stored as the chosen reason.
                    reasonId = reasonList.get(position).getId() + "";
                    mSizeTagAdapter.setSelectPosition(position);
                }
            });

        }
    }

    /**
     * Appends the picked paths and pushes the whole list to the image adapter. It needs
     * onCreateView to have run first, since that is where the adapter is created.
     */
    public void setImage(List<LocalMedia> list) {
        for (LocalMedia e : list
        ) {
            imgList.add(e.getPath());
        }
        mSizeTagAdapter.onlyAddAll(imgList);
    }


    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Applies the transparent window background again on every resume, not only when the view
        // is created.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnOkListener {
        /**
         * Receives the checked reason, the details, the image paths, the price text and "0" or "1"
         * for bailType.
         */
        void onClick(String reasonId, String reasonContent, List<String> img, String price, String bailType);

        void onClickCancel();
    }


}
