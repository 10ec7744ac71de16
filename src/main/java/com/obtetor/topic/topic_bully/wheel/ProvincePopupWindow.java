/*
 * Shows a popup with cascading wheels for picking a province, a city and a district from a
 * SubjectBean.DataBean tree, and reports the picked names and ids to an
 * onProvinceItemSelectedListener. The caller supplies the province adapter and list. The popup
 * builds city and district adapters from the branch lists of the current province and city, and
 * rebuilds them whenever the province or city wheel changes. The shared fields cityDatas and
 * disctitDatas hold the lists now on screen, and the OK handler reads them by wheel index to pick
 * ids.
 */
package com.obtetor.topic.topic_bully.wheel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.utils.ContextUtils;

import java.util.List;

public class ProvincePopupWindow extends PopupWindow {
    private static final String TAG = "SelectPopupWindow";
    private View mMenuView;
    private TextView tv_ok, tv_center, tv_cancel;
    private WheelView provinceWheelView;
    private WheelView cityWheelView;
    private WheelView districtWheelView;
    ProvinceWheelAdapter provinceAdapter;
    CityWheelAdapter cityAdapter;
    DistrictWheelAdapter districtAdapter;

    private TextView titleTv;
    private View mView;

    /**
     * provinceDatas is only assigned in the constructor. cityDatas and disctitDatas are replaced
     * by updateCities and updateDistrict each time an upper wheel moves, and the OK handler
     * indexes them with the wheels' current items.
     */
    List<SubjectBean.DataBean> provinceDatas = null;
    List<SubjectBean.DataBean.BranchBeanX> cityDatas = null;
    List<SubjectBean.DataBean.BranchBeanX.BranchBean> disctitDatas = null;
    Context context;
    /**
     * A value of 1 hides the district wheel and changes which ids the OK handler fills. Any other
     * value uses all three wheels.
     */
    private int type;
    /**
     * The highlight colour is kept here so that adapters created later by updateCities and
     * updateDistrict get the same colour.
     */
    private int selectColor = Color.BLACK;

    /**
     * Order matters here. The province adapter is attached first, then updateCities fills
     * cityDatas, and only then can updateDistrict read it. initPopuWindow runs last so it can
     * colour the adapters just created.
     */
    public ProvincePopupWindow(final Context context, final Activity activity, String title, final int type,
                          final ProvinceWheelAdapter provinceAdapter, final List<SubjectBean.DataBean> provinceDatas,
                          final onProvinceItemSelectedListener itemsOnClick) {
        super(context);
        this.context = context;
        this.type = type;
        this.provinceAdapter = provinceAdapter;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.provinceDatas = provinceDatas;
        mMenuView = inflater.inflate(R.layout.select_popup, null);
        tv_ok = (TextView) mMenuView.findViewById(R.id.tv_ok);
        tv_ok = (TextView) mMenuView.findViewById(R.id.tv_ok);
        tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);
        tv_center = (TextView) mMenuView.findViewById(R.id.tv_center);
        provinceWheelView = mMenuView.findViewById(R.id.wheel_province);
        cityWheelView = mMenuView.findViewById(R.id.wheel_city);
        districtWheelView = mMenuView.findViewById(R.id.wheel_district);

        tv_center.setText(title);
        provinceWheelView.setCyclic(false);
        provinceWheelView.setViewAdapter(this.provinceAdapter);
        // With a null or empty province list, both update methods are skipped. cityDatas stays
        // null, the city and district wheels get no adapter, and the OK handler falls back to its
        // placeholder ids.
        if (provinceDatas != null && provinceDatas.size() > 0){
            updateCities(provinceWheelView);
            updateDistrict(cityWheelView);
        }

        // type 1: only province and city are selectable
        if (type == 1){
            districtWheelView.setVisibility(View.GONE);
        }

        // A province change refreshes the cities before the districts, because updateDistrict
        // reads the cityDatas that updateCities has just replaced.
        provinceWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities(wheel);
                updateDistrict(cityWheelView);
            }
        });

        // A city change only needs the districts of the new city; the province and its city list
        // stay as they are.
        cityWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDistrict(wheel);
            }
        });

        // The result is built only when a listener was given. With a null listener, the OK button
        // neither reports nor dismisses.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemsOnClick != null){

                    String provinceStr = provinceAdapter.getItemText(provinceWheelView.getCurrentItem());
                    String cityStr = "";
                    // City and district names are read only when their list is non-empty. A
                    // province or city without branches then contributes an empty string instead
                    // of a name from an adapter left over from an earlier selection.
                    if (cityDatas != null && cityDatas.size() > 0){
                        cityStr =  cityAdapter.getItemText(cityWheelView.getCurrentItem());
                    }
                    String districtStr = "";
                    if (disctitDatas != null && disctitDatas.size() > 0){
                        districtStr = districtAdapter.getItemText(districtWheelView.getCurrentItem());
                    }
                    Log.e(TAG, "select location " + provinceStr + " " + cityStr + " " + districtStr);
                    int cityId = 0;
                    int provinceId = 0;
                    int districtId = 0;
                    if (type == 1){
                        if (cityDatas != null && cityDatas.size() > 0){
                            districtId = cityDatas.get(cityWheelView.getCurrentItem()).getId();
                        }else {
                            districtId = -10086;
                        }
                    }else {
                        // -10086 marks a missing selection
                        if (provinceDatas != null && provinceDatas.size() > 0){
                            provinceId = provinceDatas.get(provinceWheelView.getCurrentItem()).getId();
                        }else {
                            provinceId = -10086;
                        }

                        // Each id is taken from a list at the matching wheel's current item. The
                        // lists and the wheel adapters must stay in step, which updateCities and
                        // updateDistrict ensure by rebuilding both together.
                        if (cityDatas != null && cityDatas.size() > 0){
                            cityId = cityDatas.get(cityWheelView.getCurrentItem()).getId();
                        }else {
                            cityId = -10086;
                        }

                        if (disctitDatas != null && disctitDatas.size() > 0){
                            districtId = disctitDatas.get(districtWheelView.getCurrentItem()).getId();
                        }else {
                            districtId = -10086;
                        }
                    }

                    // updateDistrict fills disctitDatas in type 1 too, so districtStr may hold a
                    // name here. Type 1 passes an empty district name instead.
                    if (type == 1){
                        itemsOnClick.onProvincItemSelected(provinceStr, cityStr, "", provinceId, cityId, districtId);
                    }else {
                        itemsOnClick.onProvincItemSelected(provinceStr, cityStr, districtStr, provinceId, cityId, districtId);
                    }
                    dismiss();
                    setBackgroundAlpha(activity, 1f);

                }
            }
        });
        initPopuWindow(activity);
    }

    /**
     * This can be called after construction. It recolours the adapters and wheels that exist now
     * and stores the colour for the adapters that later updates create.
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        if (provinceAdapter != null){
            provinceAdapter.setSelectTextColor(selectColor);
        }
        if (cityAdapter != null){
            cityAdapter.setSelectTextColor(selectColor);
        }
        if (districtAdapter != null){
            districtAdapter.setSelectTextColor(selectColor);
        }
        if (provinceWheelView != null){
            provinceWheelView.setSelectColor(selectColor);
        }
        if (cityWheelView != null){
            cityWheelView.setSelectColor(selectColor);
        }
        if (districtWheelView != null){
            districtWheelView.setSelectColor(selectColor);
        }
    }

    /**
     * Rebuilds the district wheel for the city at wheel's current item. If cityDatas is null or
     * the index is out of range, the district data is cleared and the wheel hidden. An empty district list hides
     * the wheel, and type 1 always hides it.
     */
    private void updateDistrict(WheelView wheel) {

        // Example: the city wheel at item 5 while cityDatas holds 3 entries takes the early return
        // below.
        int currentItem = wheel.getCurrentItem();
        if (cityDatas == null || cityDatas.size() <= currentItem){
            disctitDatas = null;
            districtWheelView.setVisibility(View.GONE);
            return;
        }
        // disctitDatas is replaced even when the wheel ends up hidden, so the OK handler reads the
        // current city's district list, or null.
        disctitDatas = cityDatas.get(currentItem).getBranch();
        districtWheelView.setCyclic(false);
        if (disctitDatas != null && disctitDatas.size() > 0){
            districtWheelView.setVisibility(View.VISIBLE);
            // A fresh adapter is made for each city because an adapter holds the one list passed
            // to its constructor. The colour is set before the adapter is attached.
            districtAdapter = new DistrictWheelAdapter(context, disctitDatas);
            districtAdapter.setSelectTextColor(selectColor);
            districtWheelView.setViewAdapter(districtAdapter);
        }else {
            districtWheelView.setVisibility(View.GONE);

        }
        if (type == 1){
            districtWheelView.setVisibility(View.GONE);
        }
    }

    /**
     * provinceDatas must be non-null and the province wheel's current item a valid index, since
     * get is called here without a check. The constructor only calls this method for a non-empty
     * list.
     */
    private void updateCities(WheelView wheel) {
        int currentItem = wheel.getCurrentItem();
        cityDatas = provinceDatas.get(currentItem).getBranch();
        cityWheelView.setCyclic(false);
        // When the province has no cities, the city wheel is hidden but keeps its previous
        // adapter. Other methods therefore check cityDatas, not the adapter.
        if (cityDatas != null && cityDatas.size() > 0){
            cityWheelView.setVisibility(View.VISIBLE);
            cityAdapter = new CityWheelAdapter(context, cityDatas);
            cityAdapter.setSelectTextColor(selectColor);
            cityWheelView.setViewAdapter(cityAdapter);
        }else {
            cityWheelView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initPopuWindow(final Activity activity) {
        this.setContentView(mMenuView);
        this.setWidth(ContextUtils.dip2px(activity, 335));
        this.setHeight((int) context.getResources().getDimension(R.dimen.province_popu_height));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimationFade);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#F4F5F5"));
        // The activity window stays at 0.5 alpha with FLAG_DIM_BEHIND until
        // setBackgroundAlpha(activity, 1f) is called. The OK and cancel handlers and the touch
        // dismiss below do this.
        setBackgroundAlpha(activity, 0.5f);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(false);
        this.setFocusable(false);

        // dismiss when the touch is released above the operation area
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top is read on every event because it is only known after layout. It is
                // compared with event.getY(), which is relative to mMenuView. Example: a release
                // at y = 80 with the top at 120 dismisses, while one at y = 150 does not.
                int height = mMenuView.findViewById(R.id.pop_operate).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        setBackgroundAlpha(activity, 1f);
                        dismiss();
                    }
                }
                // Returning true consumes every event that reaches this listener, whether or not
                // the popup was dismissed.
                return true;
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setBackgroundAlpha(activity, 1f);
                dismiss();
            }
        });

        // selectColor still holds its default here, Color.BLACK, because setSelectColor can only
        // run after the constructor returns. This pass gives the caller's province adapter the
        // same colour as the adapters built here.
        if (provinceAdapter != null){
            provinceAdapter.setSelectTextColor(selectColor);
        }
        if (cityAdapter != null){
            cityAdapter.setSelectTextColor(selectColor);
        }
        if (districtAdapter != null){
            districtAdapter.setSelectTextColor(selectColor);
        }
        if (provinceWheelView != null){
            provinceWheelView.setSelectColor(selectColor);
        }
        if (cityWheelView != null){
            cityWheelView.setSelectColor(selectColor);
        }
        if (districtWheelView != null){
            districtWheelView.setSelectColor(selectColor);
        }
    }

    /**
     * Sets the alpha of the whole activity window and toggles FLAG_DIM_BEHIND. Exactly 1 clears
     * the flag, while any other value, such as 0.5, adds it; setAttributes then applies the new
     * alpha.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Receives the picked names and ids. In type 1, the district name passed is always empty.
     */
    public interface onProvinceItemSelectedListener{
        void onProvincItemSelected(String province, String city, String district, int provinceId, int cityId, int districtId);
    }
    public interface onItemSelectedListener {
        void onItemSelected(String selectTest);
    }
}
