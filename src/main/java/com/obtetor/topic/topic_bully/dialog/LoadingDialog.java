/*
 * Shows a small centred loading indicator in a transparent window that does not dim the screen.
 * Each constructor passes to the matching Dialog constructor and then to initView, which sets the
 * layout and window size and turns off dimming, with setScreenBgLight doing this a second time.
 * Touches outside the dialog do not close it.
 */
package com.obtetor.topic.topic_bully.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.utils.XKLogUtils;

/**
 * 加载提示dialog
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		initView(context);
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
	}

	public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView(context);
	}

	private void initView(Context context) {
		// Only on API 18 and 19 is the system title divider looked up by name and made
		// transparent.
		if (Build.VERSION.SDK_INT == 18 || Build.VERSION.SDK_INT == 19) {
			int dividerID = context.getResources().getIdentifier("android:id/titleDivider", null, null);
			View divider = findViewById(dividerID);
			divider.setBackgroundColor(Color.TRANSPARENT);
		}
		getWindow().setGravity(Gravity.CENTER);
		setContentView(R.layout.mk_dialog_loadding);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Width and height come from dimension resources, so they scale with screen density.
		lp.width = context.getResources().getDimensionPixelSize(R.dimen.loading_dialog_width);
		lp.height = context.getResources().getDimensionPixelSize(R.dimen.loading_dialog_height);
		XKLogUtils.LOGD("LoadingDialog", "lp.width = " + lp.width + "\nlp.height = " + lp.height);
		lp.gravity = Gravity.CENTER;
		getWindow().setAttributes(lp);
		// A color of 0 is fully transparent, so only the inflated layout can be seen.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().setDimAmount(0);// 去除屏幕阴影
		setCanceledOnTouchOutside(false);
		setScreenBgLight();
	}

	private void setScreenBgLight() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0;// 去除屏幕阴影
		getWindow().setAttributes(lp);
	}
}
