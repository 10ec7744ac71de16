/*
 * Shows the member's expiry date, taken from the launch extras, and opens VipPayActivity when the
 * membership row is tapped. The price extra this activity was started with is passed on to that
 * screen.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.my.VipPayActivity;
import com.obtetor.topic.topic_bully.utils.ContextUtils;

public class MyVipActivity extends BaseActivity {
    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    TextView rightBaseTv;
    TextView tvValideTime;
    private String valideTime;
    RelativeLayout vipInRay;

    /**
     * Reached through the binding class for back_ray and vip_in_ray only. For vip_in_ray, the
     * "money" string is copied from this activity's own intent extras into a new Bundle, so those
     * extras must be present.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.vip_in_ray:
                Bundle bundle=new Bundle();
                bundle.putString("money",getIntent().getExtras().getString("money"));
                startActivity(VipPayActivity.class,bundle);
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_my_vip;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks views up in the window. It must therefore run after
        // super.onCreate and before tvBaseTitle or tvValideTime is touched.
        ButterKnife.bind(this);
        tvBaseTitle.setText("我的会员");
        if(getIntent()!=null){
            // The end_time extra is read as a string and handed unchanged to
            // ContextUtils.getMdDate, whose result becomes the displayed text.
            valideTime = getIntent().getExtras().getString("end_time");

            tvValideTime.setText(ContextUtils.getMdDate(valideTime));
        }
    }


}
