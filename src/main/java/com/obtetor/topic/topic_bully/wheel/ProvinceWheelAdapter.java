/*
 * Supplies province names to the first wheel of ProvincePopupWindow by reading getName from each
 * SubjectBean.DataBean in the list given at construction. The popup takes province ids from its
 * own list by the same index, so both lists should hold the same entries.
 */
package com.obtetor.topic.topic_bully.wheel;

import android.content.Context;

import com.obtetor.topic.topic_bully.bean.SubjectBean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceWheelAdapter extends AbstractWheelTextAdapter {
	private List<SubjectBean.DataBean> items;
	/**
	 * Constructor
	 * @param context the current context 
	 */
	public ProvinceWheelAdapter(Context context, List<SubjectBean.DataBean> items) {
		super(context);
		this.items = items;
	}
	@Override
	public String getItemText(int index) {
		// Out-of-range indices, such as -1 or size(), give null instead of throwing.
		if (index >= 0 && index < items.size()) {
			return items.get(index).getName();
	    }
		return null;
	}
	@Override
	public int getItemsCount() {
		if (items == null) {
			return 0;
		}else {
			return items.size();
		}
	}
	@Override
	public List<String> getItemsData() {
		List<String> itemsData = new ArrayList<>();
		// A null list yields an empty list, which matches the count of 0 above.
		if (items == null) {
			return itemsData;
		}
		for (int i = 0; i < items.size(); i++) {
			itemsData.add(items.get(i).getName());
		}
		return itemsData;
	}
}
