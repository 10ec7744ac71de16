/*
 * Shows a thesis's pages as images in a vertical list, and from there opens a full-screen gallery,
 * a chat with a support account, or the payment screen. initView first fills the list with six
 * fixed image URLs. onCreate reads the "id" extra and requests that thesis through RetrofitManager
 * on an io thread. On the main thread it caches price, download count, title, type, page count and
 * detail, and replaces the adapter with images parsed from the response. onViewClicked, wired by
 * the binding class, forwards those cached fields, so an order started before the response arrives
 * carries null values.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.ImageAdapter;
import com.obtetor.topic.topic_bully.bean.ThesisBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.ImageGalleryActivity;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ThesisImgActivity extends BaseActivity {
    ImageView imgLeft;
    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    TextView rightBaseTv;
    RecyclerView flComment;
    /**
     * Replaced on every load; the adapter assigned last is the one whose click listener is active.
     */
    private ImageAdapter mAdapter;
    //论文文件URL
    private String pics;
    //论文详情
    private String detail;
    //赏金
    private String money;
    //被下载次数
    private String number;
    //题目名称
    private String title;
    //类型
    private String sort;
    //页码
    private String page;

    private LinearLayoutManager layoutManager;

    /**
     * Thesis id from the launching intent; it is sent to the server and passed on to the payment
     * screen.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thesis_img;
    }

    @Override
    protected void initView() {
        // Placeholder entries shown until a server response replaces the adapter; the base URL
        // comes from the topic.img.url system property, falling back to a fixed host.
        List<String> arrayList = new ArrayList<>();
        arrayList.add(System.getProperty("topic.img.url", "http://img.cdn.example/") + "lrWQLyWKCuVWVp9E9av_b8hueSRy");
        arrayList.add(System.getProperty("topic.img.url", "http://img.cdn.example/") + "lrWQLyWKCuVWVp9E9av_b8hueSRy");
        arrayList.add(System.getProperty("topic.img.url", "http://img.cdn.example/") + "FlHMboYFlgIjg3CPcjvuCfVB9Sr4");
        arrayList.add(System.getProperty("topic.img.url", "http://img.cdn.example/") + "lrWQLyWKCuVWVp9E9av_b8hueSRy");
        arrayList.add(System.getProperty("topic.img.url", "http://img.cdn.example/") + "lrWQLyWKCuVWVp9E9av_b8hueSRy");
        arrayList.add(System.getProperty("topic.img.url", "http://img.cdn.example/") + "FlHMboYFlgIjg3CPcjvuCfVB9Sr4");

        mAdapter = new ImageAdapter(arrayList);
        flComment.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle=new Bundle();
                // The cast holds because arrayList is built as an ArrayList; the gallery gets
                // every URL plus the tapped index so it can open at that image.
                bundle.putStringArrayList("imgs", (ArrayList<String>) arrayList);
                bundle.putInt("position",i);
                Intent intent=new Intent(ThesisImgActivity.this, ImageGalleryActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvBaseTitle.setText("文章详情");
        // A vertical linear layout is what makes the pages scroll one under another.
        layoutManager = new LinearLayoutManager(this);
        flComment.setLayoutManager(layoutManager);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // The request runs on Schedulers.io and results arrive on the main thread, which lets the
        // callbacks touch views directly.
        RetrofitManager.builder().getThesis(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThesisBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThesisBean thesisBean) {
                        // Numeric values become strings by concatenation, e.g. a money value of 25
                        // becomes "25"; these strings are what onViewClicked forwards.
                        money = thesisBean.getData().getMoney() + "";
                        number = thesisBean.getData().getNumber() + "";
                        title = thesisBean.getData().getTitle();
                        sort = thesisBean.getData().getSort();
                        page = thesisBean.getData().getPage()+"";
                        pics = thesisBean.getData().getThesis();
                        detail = thesisBean.getData().getDetail();
                        List<String> arrayList = new ArrayList<>();
                        try {
                          // pics should hold a JSON array of image URLs. If parsing throws, or the
                          // text is null so list is null and size() throws, the catch leaves
                          // arrayList empty and an empty list is shown.
                          List<String> list =  new Gson().fromJson(pics,new TypeToken<List<String>>(){}.getType());
                          for (int i=0;i<list.size();i++){
                              arrayList.add(list.get(i));
                          }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The new adapter replaces the placeholder one, and its listener captures
                        // this response's list, so the gallery opens on the loaded images rather
                        // than the placeholders.
                        mAdapter = new ImageAdapter(arrayList);
                        flComment.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                Bundle bundle=new Bundle();
                                bundle.putStringArrayList("imgs", (ArrayList<String>) arrayList);
                                bundle.putInt("position",i);
                                Intent intent=new Intent(ThesisImgActivity.this, ImageGalleryActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the placeholders are cleared with an empty adapter and a
                        // short "load failed" toast is shown.
                        mAdapter = new ImageAdapter(new ArrayList<String>());
                        flComment.setAdapter(mAdapter);
                        Toast.makeText(ThesisImgActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handles back_ray, chat_tv and create_order_tv; any other id falls through the switch with no
     * effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.chat_tv:
                // nextInt(2) yields 0 or 1, and r % 3 leaves that unchanged. For example, r = 1
                // gives kfId 1 and opens the second support account, while r = 0 reaches the
                // shared case 0/default branch and opens the first.
                int r = new Random().nextInt(2);
                int kfId = r % 3 + 0;
                switch (kfId) {
                    case 1:
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("userId", "15500000000");
                        intent.putExtra("nickname", "官方客服2");
                        intent.putExtra("remark", "官方客服2");
                        startActivity(intent);
                        break;
                    case 0:
                    default:
                        Intent intent1 = new Intent(this, ChatActivity.class);
                        intent1.putExtra("userId", "15400000000");
                        intent1.putExtra("nickname", "官方客服1");
                        intent1.putExtra("remark", "官方客服1");
                        startActivity(intent1);
                        break;
                }
                break;
            case R.id.create_order_tv:
                // Sends the cached thesis fields to MainThesisPayActivity; id+"" turns a missing
                // id into the text "null".
                Intent intents = new Intent(this, MainThesisPayActivity.class);
                intents.putExtra("id", id+"");
                intents.putExtra("money", money);
                intents.putExtra("number", number);
                intents.putExtra("title", title);
                intents.putExtra("sort", sort);
                intents.putExtra("page", page);
                intents.putExtra("detail", detail);
                startActivity(intents);
                break;
        }
    }
}
