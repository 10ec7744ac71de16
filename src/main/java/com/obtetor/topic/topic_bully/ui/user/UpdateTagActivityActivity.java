/*
 * Shows the user's subject tags in a four-column grid and lets the user delete a tag or add one
 * from a subject picker, then sends the result back when the screen closes. Three collections are
 * kept in step by hand: data holds the rows shown, jsonArray holds one {branch_second, name}
 * object per tag, and selectSubjectId holds subject ids as strings, which are used to refuse
 * repeats. onCreate calls initData after super.onCreate, and initData fills all three from the
 * intent extras "tagsList" and "dataList". Each pick in the popup appends to all three, each
 * delete removes from all three, and finish returns them with result code 10010.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.SubjectDeleteAdapter;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UserInfoBean;
import com.obtetor.topic.topic_bully.wheel.ProvincePopupWindow;
import com.obtetor.topic.topic_bully.wheel.ProvinceWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description:修改标签
 */
public class UpdateTagActivityActivity extends BaseActivity {

    RelativeLayout backRay;
    TextView tvBaseTitle;
    TextView rightBaseTv;
    RelativeLayout tvSelectTags;
    RecyclerView rvSubject;

    /**
     * Rows shown by the adapter. initData and initView each create this list only when it is null,
     * and initData adds into the existing list instead of replacing it, so the list handed to the
     * adapter is the one that gets filled, whichever method runs first.
     */
    private List<UserInfoBean.DataBean.TagData> data;
    private SubjectDeleteAdapter mSubjectAdapter;
    /**
     * JSON text of jsonArray, taken at the end of initData and after each pick; finish returns it
     * as tagStr.
     */
    private String tag;

    private ProvincePopupWindow popuZmjg;//科目选择弹框
    private List<SubjectBean.DataBean> items = new ArrayList<>();//科目列表
    private JsonArray jsonArray = new JsonArray();//标签的数组json
    /**
     * Ids are stored as strings, so an int id of 12 from the picker matches a stored "12" only
     * after String.valueOf.
     */
    private List<String> selectSubjectId = new ArrayList<>();//已经选择的标签id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_tag_activity;
    }

    @Override
    protected void initView() {
        tvBaseTitle.setText("我的资料");
        rightBaseTv.setText("添加");
        rightBaseTv.setVisibility(View.VISIBLE);
        // Tapping the right-hand title opens the subject picker, which is built on first use.
        findViewById(R.id.right_base_tv).setOnClickListener(view -> showPopWindow());
        //选择的话题
        rvSubject.setLayoutManager(new GridLayoutManager(this, 4));

        if (data == null)
            data = new ArrayList<>();
        mSubjectAdapter = new SubjectDeleteAdapter(data);

        // Deletion keys on the row's subject, not its id. It removes the matching objects from
        // jsonArray, the subject from selectSubjectId and the row from the adapter. Any exception
        // is swallowed, which leaves whatever was already removed.
        rvSubject.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    try {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObject jsonObject1 = (JsonObject) jsonArray.get(i);
                            System.out.println(jsonObject1.getAsJsonPrimitive("branch_second"));
                            System.out.println(data.get(position).getId());
                            System.out.println(data.get(position).getSubject());
                            //删除标签使用的是branch_second，所以这边比较的是subject
                            if (jsonObject1.getAsJsonPrimitive("branch_second").getAsString().equals(String.valueOf(data.get(position).getSubject()))) {
                                jsonArray.remove(i);
                            }
                        }
                        // The argument is a String, so List.remove(Object) is chosen and the first
                        // equal id is removed, not an index.
                        selectSubjectId.remove(String.valueOf(data.get(position).getSubject()));
                        mSubjectAdapter.remove(position);
                        mSubjectAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }
        });
        rvSubject.setAdapter(mSubjectAdapter);

        backRay.setOnClickListener(view -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Parse failures are swallowed, and every collection is then forced non-null, so bad or
     * missing extras give an empty screen rather than a crash.
     */
    private void initData() {
        List<UserInfoBean.DataBean.TagData> tempDatalist = null;
        try {
            String tagsListStr = getIntent().getStringExtra("tagsList");
            if (!TextUtils.isEmpty(tagsListStr)) {
                // tagsList holds the picker's subject groups, each with a branch list that is
                // searched when a pick is made.
                items = new Gson().fromJson(tagsListStr, new TypeToken<List<SubjectBean.DataBean>>() {
                }.getType());
            }
            String dataListStr = getIntent().getStringExtra("dataList");
            if (!TextUtils.isEmpty(dataListStr)) {
                tempDatalist = new Gson().fromJson(dataListStr, new TypeToken<List<UserInfoBean.DataBean.TagData>>() {
                }.getType());
            }
        } catch (Exception e) {
        }
        if (items == null)
            items = new ArrayList<>();
        if (jsonArray == null)
            jsonArray = new JsonArray();
        if (tempDatalist == null)
            tempDatalist = new ArrayList<>();
        if (data == null)
            data = new ArrayList<>();
        data.addAll(tempDatalist);
        if (selectSubjectId == null)
            selectSubjectId = new ArrayList<>();
        //循环data集合，获取当前已经选择的标签的subject
        Iterator<UserInfoBean.DataBean.TagData> iterator = data.iterator();
        while (iterator.hasNext()) {
            UserInfoBean.DataBean.TagData bean = iterator.next();
            if (TextUtils.isEmpty(bean.getName())) {
                iterator.remove();
            }
            if (!TextUtils.isEmpty(String.valueOf(bean.getSubject())) && !selectSubjectId.contains(String.valueOf(bean.getSubject())))
                selectSubjectId.add(String.valueOf(bean.getSubject()));
            JsonObject object = new JsonObject();
            try {
                // A subject of -10086 gets empty strings for both fields instead of its values;
                // the picker path applies the same rule to the picked id.
                if (bean.getSubject() != -10086) {
                    object.addProperty("branch_second", bean.getSubject());
                    object.addProperty("name", bean.getName());
                } else {
                    object.addProperty("branch_second", "");
                    object.addProperty("name", "");
                }
                jsonArray.add(object);
            } catch (JsonIOException e) {
                e.printStackTrace();
            }
        }
        tag = jsonArray.toString();
    }

    /**
     * The popup and its listener are created once and reused. The listener reads data, jsonArray
     * and selectSubjectId as fields at call time, so it sees deletions made after it was built.
     */
    private void showPopWindow() {
        if (items == null)
            items = new ArrayList<>();
        if (null == popuZmjg) {
            System.out.println(items);
            ProvinceWheelAdapter pcityAdapter = new ProvinceWheelAdapter(UpdateTagActivityActivity.this, items);
            popuZmjg = new ProvincePopupWindow(this, this, "科目选择", 0, pcityAdapter, items, new ProvincePopupWindow.onProvinceItemSelectedListener() {
                @Override
                public void onProvincItemSelected(String item1, String item2, String item3, int code, int id, int cityCodes) {
                    // A repeat pick shows a toast and changes nothing.
                    if (selectSubjectId.contains(String.valueOf(id))) {
                        toast("您已选择了该科目");
                        return;
                    }
                    //添加到选择id集合中
                    selectSubjectId.add(String.valueOf(id));
                    JsonObject object = new JsonObject();
                    try {
                        if (id != -10086) {
                            object.addProperty("branch_second", id);
                            object.addProperty("name", item2);
                        } else {
                            object.addProperty("branch_second", "");
                            object.addProperty("name", "");
                        }
                        jsonArray.add(object);
                    } catch (JsonIOException e) {
                        e.printStackTrace();
                    }
                    if (jsonArray == null)
                        jsonArray = new JsonArray();
                    tag = jsonArray.toString();
                    Log.d("tagJson:", tag);
                    //遍历数据集合，获取得到科目的整个对象并添加到data最后显示
                    for (int i = 0, sizeItem = items.size(); i < sizeItem; i++) {
                        List<SubjectBean.DataBean.BranchBeanX> branch = items.get(i).getBranch();
                        for (int j = 0, sizeBranch = branch.size(); j < sizeBranch; j++) {
                            if (branch.get(j).getId() == id) {
                                UserInfoBean.DataBean.TagData tagData = new UserInfoBean.DataBean.TagData();
                                tagData.setId(branch.get(j).getId());
                                tagData.setName(branch.get(j).getName());
                                tagData.setSubject(branch.get(j).getId());
                                tagData.setUid(branch.get(j).getPid());
                                data.add(tagData);
                            }
                        }
                    }
                    mSubjectAdapter.setNewData(data);
                    mSubjectAdapter.notifyDataSetChanged();
                }
            });
        }
        // Shown centred over the whole window, and only when it is not already open.
        if (popuZmjg != null && !popuZmjg.isShowing()) {
            popuZmjg.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Every route through finish(), including the back arrow, sets this result, so the caller gets
     * jsonArrayStr and dataList reflecting deletions as well as picks.
     */
    @Override
    public void finish() {
        Intent intent = new Intent(this, MyUserInfoActivity.class);
        intent.putExtra("tagStr", tag);
        intent.putExtra("jsonArrayStr", jsonArray.toString());
        intent.putExtra("dataList", new Gson().toJson(data));
        setResult(10010, intent);
        super.finish();
    }
}
