/*
 * Binds one tutor card for each BrotherBean.DataBean row, using the R.layout.mk_item_find_brother
 * layout. convert fills in the name, education, verification label, avatar, answer count and rate.
 * It also rebuilds two FlowTagLayout tag rows, one for subjects and one for labels, from the
 * bean's lists. Then it asks RetrofitManager for the person's online state. The reply arrives
 * later on the main thread, so the status view is tagged with the bean id and the reply only
 * updates the row if that tag still matches, since RecyclerView may have rebound the holder to
 * someone else.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.BrotherBean;
import com.obtetor.topic.topic_bully.bean.BrotherDetailBean;
import com.obtetor.topic.topic_bully.bean.OnlineBean;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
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

public class FindBrotherAdapter extends BaseQuickAdapter<BrotherBean.DataBean, BaseViewHolder> {


    public FindBrotherAdapter(List<BrotherBean.DataBean> data) {
        super(R.layout.mk_item_find_brother, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BrotherBean.DataBean bean) {
        // setGone with false makes the view GONE, so an empty nickname takes no space; true shows
        // it again, which a recycled holder needs after it was hidden for an earlier row.
        if (TextUtils.isEmpty(bean.getNickname())) {
            holder.setGone(R.id.brother_tv, false);
        } else {
            holder.setGone(R.id.brother_tv, true);
            holder.setText(R.id.brother_tv, bean.getNickname());
        }
        TextUtils.isEmpty(bean.getSchool());
        if (TextUtils.isEmpty(bean.getEducation())) {
            holder.setGone(R.id.xue_li_tv, false);
        } else {
            holder.setGone(R.id.xue_li_tv, true);
            holder.setText(R.id.xue_li_tv, bean.getEducation());
        }
        // A status of 0 shows the not-verified text; every other value shows the verified text.
        if (bean.getStatus() == 0) {
            holder.setText(R.id.identity_state_tv, "未认证");
        } else {
            holder.setText(R.id.identity_state_tv, "已认证");
        }
        // A fresh TagProductAdapter is attached on every bind, so tags from the row this holder
        // showed before are replaced, not appended to.
        FlowTagLayout mFlow = (FlowTagLayout) holder.getView(R.id.subject_flow);
        TagProductAdapter mAdapter = new TagProductAdapter(holder.itemView.getContext());
        mFlow.setAdapter(mAdapter);
        List<BrotherDetailBean.DataBean.KemuBean> list = new ArrayList<>();
        // Duplicates are removed in place from the bean's own list, so the change stays in the
        // data set. Example: ["math","physics","math","math"] with i=0 removes index 3 and then
        // index 2, both equal to index 0, and keeps index 1, leaving ["math","physics"]. Scanning
        // j downward keeps the lower indices valid after each removal.
        if (bean.getKemu() != null) {
            //外循环是循环的次数
            for (int i = 0; i < bean.getKemu().size() - 1; i++) {
                //内循环是 外循环一次比较的次数
                for (int j = bean.getKemu().size() - 1; j > i; j--) {
                    if (TextUtils.equals(bean.getKemu().get(j), bean.getKemu().get(i))) {
                        bean.getKemu().remove(j);
                    }
                }
            }
            // Each remaining subject name is wrapped in a KemuBean because TagProductAdapter takes
            // that type.
            for (int i = 0; i < bean.getKemu().size(); i++) {
                BrotherDetailBean.DataBean.KemuBean productBean = new BrotherDetailBean.DataBean.KemuBean();
                productBean.setName(bean.getKemu().get(i));
                list.add(productBean);
            }
        }
        mAdapter.onlyAddAll(list);
        FlowTagLayout mFlow2 = (FlowTagLayout) holder.getView(R.id.tag_flow);
        UserTagAdapter mAdapter2 = new UserTagAdapter(holder.itemView.getContext());
        mFlow2.setAdapter(mAdapter2);
        List<BrotherDetailBean.DataBean.LabelBean> list2 = new ArrayList<>();

        // The label list is pruned the same way, in place and from high index to low, comparing
        // entries with ==. Each surviving label and its colour are then copied into new LabelBean
        // objects for UserTagAdapter.
        if (bean.getLabel() != null) {
            //外循环是循环的次数
            for (int i = 0; i < bean.getLabel().size() - 1; i++) {
                //内循环是 外循环一次比较的次数
                for (int j = bean.getLabel().size() - 1; j > i; j--) {
                    if (bean.getLabel().get(j) == bean.getLabel().get(i)) {
                        bean.getLabel().remove(j);
                    }
                }
            }
            for (int i = 0; i < bean.getLabel().size(); i++) {
                BrotherDetailBean.DataBean.LabelBean productBean = new BrotherDetailBean.DataBean.LabelBean();
                productBean.setLabel(bean.getLabel().get(i).getLabel());
                productBean.setLabel_color(bean.getLabel().get(i).getLabel_color());
                list2.add(productBean);
            }
        }
        mAdapter2.onlyAddAll(list2);

        ImageView mStudentIv = holder.getView(R.id.student_iv);
        Glide.with(mContext).load(bean.getAvatar())
                .apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar))
                .into(mStudentIv);
        // The numbers are appended to an empty string so setText gets a CharSequence rather than
        // an int, which it would read as a resource id.
        holder.setText(R.id.tm_num_tv, bean.getAnwsernum() + "");
        holder.setText(R.id.score_tv, bean.getGrate_rate() + "");
        // Clicks on chat_btn go to the adapter's item-child click listener instead of being
        // handled here.
        holder.addOnClickListener(R.id.chat_btn);
        // The id is captured before the request so the callback can compare it with the holder's
        // current tag.
        final String onlineId = String.valueOf(bean.getId());
        holder.getView(R.id.status).setTag(onlineId);
        RetrofitManager.builder().getOnline(String.valueOf(bean.getId()))
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求，请求网络
                .observeOn(AndroidSchedulers.mainThread())//回到主线程 处理请求结果
                .subscribe(new Observer<OnlineBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OnlineBean bean2) {
                        // Drops the reply if the holder has since been bound to a different
                        // person, so a slow response can't overwrite another row's status.
                        if (!onlineId.equals(holder.getView(R.id.status).getTag())) {
                            return;
                        }
                        ImageView mStatusIcon = holder.getView(R.id.status_icon);
                        // 0, 1 and 2 map to offline, online and busy text with matching icons; any
                        // other value leaves the status view as it was.
                        switch (bean2.getData().getOnline()) {
                            case 0:

                                holder.setText(R.id.status, "离线");
                                mStatusIcon.setBackgroundResource(R.drawable.lixian);

                                break;

                            case 1:
                                holder.setText(R.id.status, "在线");
                                mStatusIcon.setBackgroundResource(R.drawable.zaixian);
                                break;
                            case 2:
                                holder.setText(R.id.status, "忙碌");
                                mStatusIcon.setBackgroundResource(R.drawable.manglu);
                                break;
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
}
