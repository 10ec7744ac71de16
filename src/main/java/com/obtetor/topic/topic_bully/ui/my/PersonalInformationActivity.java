/*
 * Shows another user's profile looked up by the "username" extra. initView asks
 * ChatFrientPresenter to search for that text, and the presenter answers through
 * searchUserByPhoneOrNickname, which fills the name, phone, birthday, gender and avatar views.
 * setdata fills the same views from intent extras instead. The other contract callbacks do nothing
 * here.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.contract.ChatFrientContract;
import com.obtetor.topic.topic_bully.presenter.ChatFrientPresenter;
import com.obtetor.topic.topic_bully.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class PersonalInformationActivity extends BaseActivity implements ChatFrientContract.IView {


    TextView tvBaseTitle;
    CircleImageView mUserHead;
    TextView tvUserName;
    TextView tvUserPhone;
    TextView tvUserBirthday;
    TextView tvUserGender;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personl_infomation;
    }

    /**
     * A new presenter is created for each call and searches by the "username" extra, which may be
     * null.
     */
    @Override
    protected void initView() {
        tvBaseTitle.setText("资料");
        String searchContent = getIntent().getStringExtra("username");
        ChatFrientPresenter presenter = new ChatFrientPresenter(this);
        presenter.searchUserByPhoneOrNickname(searchContent);
    }
    /**
     * Gender comes from the "grade" extra: "0" shows 男 and any other non-empty value shows 女,
     * while an empty or missing value leaves the view unchanged. The avatar comes from
     * "reciverAvatar", with a placeholder while it loads.
     */
    private void setdata(){
        if (getIntent().getExtras() != null) {
            String username = getIntent().getExtras().getString("username");
            String phone = getIntent().getExtras().getString("phone");
            String birthday = getIntent().getExtras().getString("birthday");
            String grade = getIntent().getExtras().getString("grade");
            Log.i("xueba", "initView: 资料有数据" + username + ";" + phone + "," + birthday + ";" + grade);
            tvUserName.setText(getIntent().getExtras().getString("username"));
            tvUserPhone.setText(getIntent().getExtras().getString("phone"));
            tvUserBirthday.setText(getIntent().getExtras().getString("birthday"));

            if (!TextUtils.isEmpty(grade)) {
                if (grade.equals("0")) {
                    tvUserGender.setText("男");
                } else {
                    tvUserGender.setText("女");
                }
            }

            Glide.with(this)
                    .load(getIntent().getExtras().getString("reciverAvatar"))
                    .apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar))
                    .into(mUserHead);
        } else {
            Log.i("xueba", "initView: 资料为空");
        }
    }

    /**
     * Only back_ray is handled; any other view id is ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.back_ray) {
            finish();
        }
    }
    @Override
    public void searchUserByPhoneOrNickname(ContactBean.DataBean data) {
        tvUserName.setText(data.getNickname());
        tvUserPhone.setText(data.getPhone());
        tvUserBirthday.setText(data.getBirthday());
        if(data.getSex()!=1){
            tvUserGender.setText("男");
        }else{
            tvUserGender.setText("女");
        }
        Glide.with(this)
                .load(data.getAvatar())
                .apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar))
                .into(mUserHead);
    }

    /**
     * Left empty: this screen only displays data, so the friend-list callbacks need no handling.
     */
    @Override
    public void setBlackUser() {

    }

    @Override
    public void delFriend() {

    }

    @Override
    public void addFriend(String toUserId) {
    }
    @Override
    public void addNotesSuccess() {

    }

    @Override
    public void moveFromBlackList() {

    }


}
