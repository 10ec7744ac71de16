/*
 * Shows one user's header, follow state, follower count and uploaded items, for the user named by
 * the cid extra. onCreate reads cid, cidPic and the stored token as uid, loads the avatar, then
 * calls getData, which starts two independent requests: brotherDetail fills the name, isPriase and
 * follower count, and uploadUserList builds the adapter over listdata. The follow button calls
 * focus or cancelFocus depending on isPriase, and each call switches the state before its request
 * and switches it back when the request fails or reports failure. Tapping an upload opens an image
 * or PDF screen with that item's fields.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.BrotherDetailBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.MyUploadBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.data.topic.TopicAnswerActivity;
import com.obtetor.topic.topic_bully.ui.my.PdfWebActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UploadUserListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.guanzhu_btn)
    Button guanzhuBtn;
    @BindView(R.id.guanzhu_tv)
    TextView guanzhuTv;
    @BindView(R.id.upload_list)
    RecyclerView uploadList;
    private UploadUserListAdpater mAdapter;
    private LinearLayoutManager mLayoutManager;
    private String uid;
    private String cid;
    /**
     * Follow flag held as a string, "1" when followed. It stays null until brotherDetail answers,
     * and the click handler compares it against "1", so null counts as not followed.
     */
    private String isPriase;
    /**
     * The adapter's rows, which onItemClick also indexes by position, so both must refer to this
     * same list.
     */
    private List<MyUploadBean.DataBean> listdata = new ArrayList<>();
    private String cidPic;
    @BindView(R.id.name_tv)
    TextView nameTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_user_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cid identifies the user whose page this is; cidPic is the avatar address loaded below.
        cid = getIntent().getStringExtra("cid");
        cidPic = getIntent().getStringExtra("cidPic");
        uid = SpUtil.getString(this, "token");
        ImageView ivFoot = findViewById(R.id.student_iv);
        Glide.with(this).load(cidPic).apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar)).into(ivFoot);
        mLayoutManager = new LinearLayoutManager(this);
        // Only the layout manager is set here; the adapter is attached once the upload list
        // arrives.
        uploadList.setLayoutManager(mLayoutManager);
        getData();
    }

    @Override
    protected void initView() {

    }


    @OnClick({R.id.guanzhu_btn,R.id.back_ray})
    public void onClick(View view) {
        switch (view.getId()) {
            case  R.id.back_ray:
                this.finish();
                break;
            case R.id.guanzhu_btn:
                // When the stored token equals cid the follow is refused. Otherwise "1" in
                // isPriase means unfollow, and any other value, including null before the details
                // load, means follow.
                if (uid.equals(String.valueOf(cid))) {
                    Toast.makeText(MyApplication.mContext,"不能关注自己",Toast.LENGTH_SHORT).show();
                } else {
                    if ("1".equals(isPriase)) {
                        cancelFocus();
                    } else {
                        focus();
                    }
                }
                break;
        }
    }


    public void focus() {
        // The flag and label switch before the request is sent. A failed reply switches them
        // back.
        isPriase = "1";
        guanzhuBtn.setText("取消关注");
        showLoadingDialog(true);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks can update the button.
        RetrofitManager.builder().focus(uid, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForgetPwdBean response) {
                        // isCode true means success: the loading dialog closes and the server
                        // message shows. False restores "0", the follow label and the error state.
                        if (response.isCode()) {
                            showLoadingDialog(false);
                            showToast(response.getMsg());
                        } else {
                            isPriase = "0";
                            guanzhuBtn.setText("关注");
                            showToast(response.getMsg());
                            showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure to get any reply also restores the unfollowed state and shows
                        // a generic error toast.
                        isPriase = "0";
                        guanzhuBtn.setText("关注");
                        showLoadingDialog(false);
                        showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public void cancelFocus() {
        // Mirror of focus: the state drops to "0" first and is set back to "1" when the server
        // refuses or the call fails.
        isPriase = "0";
        guanzhuBtn.setText("关注");
        showLoadingDialog(true);
        RetrofitManager.builder().cancelFocus(uid, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        if (response.isCode()) {
                            showLoadingDialog(false);
                            showToast(response.getMsg());
                        } else {
                            isPriase = "1";
                            guanzhuBtn.setText("取消关注");
                            showToast(response.getMsg());
                            showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isPriase = "1";
                        guanzhuBtn.setText("取消关注");
                        showLoadingDialog(false);
                        showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getData() {
        // The detail and upload requests are independent and may finish in either order; neither
        // waits for the other.
        RetrofitManager.builder().brotherDetail(uid,cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BrotherDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(BrotherDetailBean response) {
                        nameTv.setText(response.getData().getNickname());
                        // getIsfun sets isPriase directly, so after loading, the button label
                        // matches the server's follow flag.
                        isPriase = response.getData().getIsfun();
                        if (isPriase.equals("1")) {
                            guanzhuBtn.setText("取消关注");
                        } else {
                            guanzhuBtn.setText("关注");
                        }
                        guanzhuTv.setText("关注人数: "+response.getData().getFun()+"人");
                    }

                    // Detail errors are ignored, which leaves the default texts in place and
                    // isPriase null.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        RetrofitManager.builder().uploadUserList(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyUploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyUploadBean response) {
                        if (response.isCode()) {
                            // Rows are appended to listdata and a new adapter is built on this
                            // list; getData runs only from onCreate, so this happens once per
                            // activity.
                            listdata.addAll(response.getData());
                            mAdapter = new UploadUserListAdpater(listdata);
                            mAdapter.setOnItemClickListener(UploadUserListActivity.this);
                            uploadList.setAdapter(mAdapter);
                        } else {
                            // A refused list shows the server message, and no adapter is attached.
                            toast(response.getMsg());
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
     * Fills each upload row of item_zhuanlan_list; mContext is the context held by
     * BaseQuickAdapter.
     */
    public class UploadUserListAdpater extends BaseQuickAdapter<MyUploadBean.DataBean, BaseViewHolder> {
        public UploadUserListAdpater(List<MyUploadBean.DataBean> data) {
            super(R.layout.item_zhuanlan_list, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyUploadBean.DataBean item) {
            holder.setBackgroundColor(R.id.zhuanlan_list_bg, Color.parseColor("#FFFFFF"));
            ImageView imageView = holder.getView(R.id.history_iv);
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_content, item.getContent());
            // Type 1 shows the image format label, and every other type shows the PDF label.
            holder.setText(R.id.tv_type, item.getType() == 1 ? "格式：图片" : "格式：pdf");
            // Only the whole-number part of the price is tested, so any price below 1, such as
            // 0.5, shows the free label, while 2.5 shows ￥2.5.
            holder.setText(R.id.tv_money, item.getPrice().intValue() == 0 ? "免费" : "￥" + item.getPrice());
            holder.setText(R.id.tv_count, "  " + item.getBrowse());
            // An empty picture address shows the default drawable without calling Glide; a
            // non-empty one loads through Glide with that drawable as the placeholder.
            if (item.getPic().isEmpty()) {
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mk_icon_welcome));
            } else {
                Glide.with(mContext).load(item.getPic()).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(imageView);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 1 is an image topic; any other type opens the PDF view, as the column list does.
        Intent intent = new Intent(UploadUserListActivity.this, listdata.get(position).getType() == 1 ? TopicAnswerActivity.class : PdfWebActivity.class);
        // position indexes listdata directly, which is valid because the adapter was built on this
        // same list.
        intent.putExtra("id", listdata.get(position).getId());
        intent.putExtra("price", listdata.get(position).getPrice());
        intent.putExtra("title", listdata.get(position).getTitle());
        intent.putExtra("content", listdata.get(position).getContent());
        intent.putExtra("browse", listdata.get(position).getBrowse());
        startActivity(intent);
    }
}
