/*
 * Shows a picker with up to three linked wheels: top-level entries, the branches of the chosen
 * entry, and the branches of the chosen branch; a tap on OK hands the picked texts and ids to a
 * listener and closes the dialog. The caller runs setData and then show; onCreateDialog inflates
 * the layout and initView binds the wheels to the data. Turning the top wheel rebuilds the middle
 * and bottom lists, and turning the middle wheel rebuilds the bottom one. The lists cityDatas and
 * disctitDatas always hold whatever the wheels show, and the OK handler reads them. When type is
 * 1, the third wheel stays hidden and the middle item's id is reported as the third id.
 */
package com.obtetor.topic.topic_bully.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.wheel.CityWheelAdapter;
import com.obtetor.topic.topic_bully.wheel.DistrictWheelAdapter;
import com.obtetor.topic.topic_bully.wheel.OnWheelChangedListener;
import com.obtetor.topic.topic_bully.wheel.ProvincePopupWindow;
import com.obtetor.topic.topic_bully.wheel.ProvinceWheelAdapter;
import com.obtetor.topic.topic_bully.wheel.WheelView;

import java.util.List;

public class ConditionDialog extends DialogFragment {
	private WheelView provinceWheelView;
	private WheelView cityWheelView;
	private WheelView districtWheelView;
	protected Dialog currentDialog;
	protected FragmentActivity mActivity;
	private View mMenuView;
	private TextView tv_cancel;
	private TextView tv_center;
	private TextView tv_ok;
	private TextView titleTv;
	ProvincePopupWindow.onProvinceItemSelectedListener itemsOnClick;
	ProvinceWheelAdapter provinceAdapter;
	CityWheelAdapter cityAdapter;
	DistrictWheelAdapter districtAdapter;
	/**
	 * Given by setData; the two lists below are rebuilt from it by updateCities and updateDistrict
	 * each time a wheel moves, so they always match the visible wheels.
	 */
	List<SubjectBean.DataBean> provinceDatas = null;
	List<SubjectBean.DataBean.BranchBeanX> cityDatas = null;
	List<SubjectBean.DataBean.BranchBeanX.BranchBean> disctitDatas = null;
	String title;
	/**
	 * Only the value 1 has a meaning here: it hides the district wheel and changes which ids the
	 * OK handler reports.
	 */
	int type;

	/**
	 * Call setData first, since initView reads the title, type, adapter and data lists. A dialog
	 * that the system restores has none of them.
	 */
	public void show(FragmentActivity mActivity) {
		this.mActivity = mActivity;
		super.show(mActivity.getSupportFragmentManager(), "");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Read again from the host, because show may not have run for a dialog the system
		// recreated.
		mActivity = getActivity();
		Dialog dialog = new Dialog(mActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		//初始化view

		LayoutInflater inflater = LayoutInflater.from(mActivity);
		mMenuView = inflater.inflate(R.layout.select_popup, null);
		dialog.setContentView(mMenuView);
		// This later call overrides the true set above, so touches outside the dialog do not close
		// it.
		dialog.setCanceledOnTouchOutside(false);
		// initView needs mMenuView, so it must run after the inflate above.
		initView();
		currentDialog = dialog;
		return dialog;
	}

	public  void setData(String title, int type, ProvinceWheelAdapter provinceAdapter, List<SubjectBean.DataBean> provinceDatas, ProvincePopupWindow.onProvinceItemSelectedListener itemsOnClick){
		this.title = title;
		this.type = type;
		this.itemsOnClick = itemsOnClick;
		this.provinceAdapter = provinceAdapter;
		this.provinceDatas = provinceDatas;
	}

	private void initView() {
		tv_ok = mMenuView.findViewById(R.id.tv_ok);
		tv_ok = (TextView) mMenuView.findViewById(R.id.tv_ok);
		tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);
		tv_center = (TextView) mMenuView.findViewById(R.id.tv_center);

		provinceWheelView = mMenuView.findViewById(R.id.wheel_province);
		cityWheelView = mMenuView.findViewById(R.id.wheel_city);
		districtWheelView = mMenuView.findViewById(R.id.wheel_district);

		tv_center.setText(title);

		provinceWheelView.setCyclic(false);
		provinceWheelView.setViewAdapter(provinceAdapter);
		// updateCities indexes provinceDatas directly, so without data it is skipped and the lower
		// wheels get no adapter.
		if(provinceDatas!=null && provinceDatas.size()>0){
			updateCities(provinceWheelView);
			updateDistrict(cityWheelView);
		}

		if(type==1){
			districtWheelView.setVisibility(View.GONE);
		}
		provinceWheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// updateCities must run first: it replaces cityDatas, which updateDistrict then
				// reads with the city wheel's position.
				updateCities(wheel);
				updateDistrict(cityWheelView);
			}
		});

		cityWheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDistrict(wheel);
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener a tap does nothing and the dialog stays open.
				if (itemsOnClick != null) {
					String province = provinceAdapter.getItemText(provinceWheelView.getCurrentItem());
					String city = "";
					// An empty or missing list yields "" and keeps the stale cityAdapter from
					// being read.
					if(cityDatas!=null && cityDatas.size()>0){
						city = cityAdapter.getItemText(cityWheelView.getCurrentItem());
					}
					String district = "";
					if(disctitDatas!= null && disctitDatas.size()>0){
						district = districtAdapter.getItemText(districtWheelView.getCurrentItem());
					}
					int provinceid;
					int cityid;
					int discytid;
					// For example, with type 1 and the middle wheel on an item whose id is 7, the
					// listener gets ids 0, 0, 7, or 0, 0, -10086 when there are no middle items.
					if(type == 1){
						provinceid = 0;
						cityid = 0;
						if(cityDatas!=null && cityDatas.size()>0) {
							discytid = cityDatas.get(cityWheelView.getCurrentItem()).getId();
						}else{
							discytid = -10086;
						}
					}else{
						// Each id comes from the list position that the matching wheel shows; an
						// empty list gives -10086 for that level.
						if(provinceDatas!=null && provinceDatas.size()>0) {
							provinceid = provinceDatas.get(provinceWheelView.getCurrentItem()).getId();
						}else{
							provinceid = -10086;
						}
						if(cityDatas!=null && cityDatas.size()>0) {
							cityid = cityDatas.get(cityWheelView.getCurrentItem()).getId();
						}else{
							cityid = -10086;
						}
						if(disctitDatas!=null && disctitDatas.size()>0) {
							discytid = disctitDatas.get(districtWheelView.getCurrentItem()).getId();
						}else{
							discytid = -10086;
						}
					}
					if(type == 1){
						// The district text is passed as "" because the third wheel is hidden in
						// this mode.
						itemsOnClick.onProvincItemSelected(province,city,"",provinceid,cityid,discytid);
					}else{
						itemsOnClick.onProvincItemSelected(province,city,district,provinceid,cityid,discytid);
					}
					ConditionDialog.this.dismiss();
				}
			}
		});

	}
	/**
	 * Updates the district wheel
	 */
	private void updateDistrict(WheelView wheel) {

		// The position comes from the city wheel, which the callers pass in.
		int pCurrent = wheel.getCurrentItem();
		// When the current province has no cities, or the index is past the end of the list, this
		// clears the districts and returns early.
		if(cityDatas == null || cityDatas.size() <=pCurrent){
			disctitDatas = null;
			districtWheelView.setVisibility(View.GONE);
			return;
		}
			disctitDatas = cityDatas.get(pCurrent).getBranch();
			districtWheelView.setCyclic(false);
			// A new adapter is built only when there is data; otherwise the wheel is hidden and
			// the OK handler sees the empty list and uses "".
			if(disctitDatas!=null && disctitDatas.size()>0){
				districtWheelView.setVisibility(View.VISIBLE);
				districtAdapter = new DistrictWheelAdapter(mActivity, disctitDatas);
				districtWheelView.setViewAdapter(districtAdapter);
			}else{
				districtWheelView.setVisibility(View.GONE);
			}
			// Applied last, so mode 1 keeps the wheel hidden even when districts exist.
			if(type==1){
				districtWheelView.setVisibility(View.GONE);
			}
		}

	/**
	 * Updates the city wheel
	 */
	private void updateCities(WheelView wheel) {
		int pCurrent = wheel.getCurrentItem();
		// Needs a non-null provinceDatas with the wheel position in range; initView's guard
		// ensures this for the first call.
		cityDatas = provinceDatas.get(pCurrent).getBranch();
		cityWheelView.setCyclic(false);
		// With no branches, the wheel is hidden but cityAdapter keeps its old value; the OK
		// handler checks cityDatas before it uses that adapter.
		if(cityDatas!=null && cityDatas.size()>0){
			cityWheelView.setVisibility(View.VISIBLE);
			cityAdapter = new CityWheelAdapter(mActivity, cityDatas);
			cityWheelView.setViewAdapter(cityAdapter);
		}else{
			cityWheelView.setVisibility(View.GONE);
		}
	}

}
