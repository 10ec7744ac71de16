/*
 * Shows the photos passed in the "photoWall" intent extra as tags on a FlowTagLayout. onCreate
 * parses that extra as a JSON string array with Gson, reverses it and hands it to a TagAdapter2.
 * tvBaseTitle and flTopic are assigned by BrotherDetailPhotoWallActivity_ViewBinding, so they must
 * be bound by the time super.onCreate returns, because they are used right after it.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.os.Bundle;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TagAdapter2;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrotherDetailPhotoWallActivity extends BaseActivity {

    TextView tvBaseTitle;
    FlowTagLayout flTopic;
    TagAdapter2<String> mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_brother_detail_photo_wall;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBaseTitle.setText("照片墙");
        List<String> photoWall = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // A missing extra makes fromJson yield null, and the NullPointerException on size()
            // lands in the catch below, as does malformed JSON; in both cases photoWall stays
            // empty and an empty wall is shown.
            List<String> mContactData = gson.fromJson(getIntent().getStringExtra("photoWall"), new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < mContactData.size(); i++) {
                photoWall.add((String) mContactData.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        flTopic.setTagCheckedMode(1);

        mAdapter = new TagAdapter2<>(this, false, 12);
        flTopic.setAdapter(mAdapter);
        // Reversal puts the last array element first, e.g. ["a","b","c"] is displayed as c, b, a.
        Collections.reverse(photoWall);
        mAdapter.onlyAddAll(photoWall);
    }

    /**
     * Wired to the back_ray view by the binding class; closing the activity is its only effect.
     */
    public void onViewClicked() {
        finish();
    }
}
