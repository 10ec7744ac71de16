/*
 * Shows a QR code that encodes one group's name, id, owner id and the fixed type "Group" as a JSON
 * string. The three-argument constructor stores the values in the fragment arguments.
 * onCreateDialog reads them back from there, inflates the layout and calls initView, which builds
 * the JSON and draws it as a 400×400 bitmap into the image view.
 */
package com.obtetor.topic.topic_bully.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.obtetor.topic.topic_bully.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupQRDialog extends DialogFragment {
	protected FragmentActivity mActivity;
	String groupName;
	String groupId;
	String ownerId;
	/**
	 * Used when the dialog is restored, e.g. after a rotation; the values come from the arguments.
	 */
	public GroupQRDialog() {
	}

	public GroupQRDialog(String groupName, String groupId, String ownerId){
		this.groupName = groupName;
		this.groupId = groupId;
		this.ownerId = ownerId;
		Bundle args = new Bundle();
		args.putString("groupName", groupName);
		args.putString("groupId", groupId);
		args.putString("ownerId", ownerId);
		// Keeping the values in the arguments lets them survive when the system recreates the
		// fragment with the empty constructor.
		setArguments(args);
	}

	/**
	 * Shows the dialog in mActivity's fragment manager.
	 */
	public void show(FragmentActivity mActivity) {
		this.mActivity = mActivity;
		super.show(mActivity.getSupportFragmentManager(), "");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The fields are always taken from the arguments, so the fields set by the constructor
		// only matter until this point.
		groupName = getArguments().getString("groupName");
		groupId = getArguments().getString("groupId");
		ownerId = getArguments().getString("ownerId");
		mActivity = getActivity();
		final Dialog dialog = new Dialog(mActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		//初始化view
		View mMenuView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_group_qr, null);
		dialog.setContentView(mMenuView);
		initView( mMenuView);
		return dialog;
	}

	private void initView(View mMenuView) {
		JSONObject jsonObject = new JSONObject();
		// With org.json, put with a null value drops that key, so a missing name or id simply does
		// not appear in the code.
		try {
			jsonObject.put("name",groupName);
			jsonObject.put("groupId",groupId);
			jsonObject.put("type","Group");
			jsonObject.put("ownerId",ownerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ImageView imageView = mMenuView.findViewById(R.id.image);
		// Encodes the JSON text as a 400×400 pixel image with no logo in its centre.
		Bitmap mBitmap = CodeUtils.createImage(jsonObject.toString(), 400, 400, null);
		imageView.setImageBitmap(mBitmap);
	}

}
