/*
 * Shows the phone number passed in the arguments, lets the user request an SMS verification code
 * for it, and hands the typed code to an OnOkListener on confirm. The code request runs on an io
 * thread and reports on the main thread, with the loading dialog shown while it is pending. A
 * successful send starts a 60 second countdown that keeps the request button blocked. The
 * request's Disposable, the timer and the loading dialog are all released in onDestroy. Arguments
 * holding "phone" must be set before the view is created.
 */
package com.obtetor.topic.topic_bully.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.dialog.LoadingDialog;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.XKLogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LogOutDialog extends DialogFragment {


    private Button code_btn;
    private EditText code_et;
    private Button cancelBtn;
    private Button confirmBtn;
    OnOkListener onOkListener;
    private LoadingDialog mLoadingDialog;
    private String phone;
    private TextView phone_ev;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Holds each request subscription so onDestroy can dispose of pending callbacks before they
     * touch the views of a destroyed fragment.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * The text last read from code_et when confirm was tapped.
     */
    private String code;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.mk_log_out_dialog, container, false);
        code_et = dialog.findViewById(R.id.code_et);
        phone_ev = dialog.findViewById(R.id.phone_ev);
        code_btn = dialog.findViewById(R.id.code_btn);
        cancelBtn = dialog.findViewById(R.id.cancel_btn);
        confirmBtn = dialog.findViewById(R.id.confirm_btn);
        mLoadingDialog = new LoadingDialog(getContext());
        // getArguments() must be non-null and should carry "phone", or this line throws.
        phone = getArguments().getString("phone");
        phone_ev.setText(phone);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm never dismisses the dialog itself; closing after a valid code is left to
                // the listener.
                code = code_et.getText().toString();
                // An empty field shows a toast, keeps the dialog open and does not call the
                // listener.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (onOkListener != null) onOkListener.onClick(code);
            }
        });

        cancelBtn.setOnClickListener(v -> dismiss());
        // Replaces the default window background with a transparent one, so only the inflated
        // layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is hidden again in both onNext and onError, which is why
                // onComplete has nothing to do.
                showLoadingDialog(true);
                RetrofitManager.builder().getMsg(phone, "SMS_251071367").subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CodeBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposables.add(d);
                            }

                            @Override
                            public void onNext(CodeBean codeBean) {
                                showLoadingDialog(false);
                                // With isCode() true, the timer runs for 60000 ms with 1000 ms
                                // ticks. Otherwise the server's message is shown and the button
                                // stays usable for another try.
                                if (codeBean.isCode()) {
                                    myCountDownTimer = new MyCountDownTimer(60000, 1000);
                                    myCountDownTimer.start();
                                } else {
                                    Toast.makeText(getContext(), codeBean.getMsg(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showLoadingDialog(false);
                                Toast.makeText(getContext(), "接口返回未知錯誤", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Disposing first stops a late onNext from starting a new timer after the old one is
        // cancelled.
        mDisposables.clear();
        if (myCountDownTimer != null) myCountDownTimer.cancel();
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    private class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled again on every tick. CountDownTimer fires its first tick
            // right after start(), so it is blocked at once.
            code_btn.setClickable(false);
            // Integer division truncates the seconds, e.g. 45300 ms left gives "重新获取45".
            String str = "重新获取" + millisUntilFinished / 1000;
            code_btn.setText(str);
        }

        @Override
        public void onFinish() {
            // Restores the normal label and makes the button clickable again, so a new code can be
            // requested.
            code_btn.setTextColor(Color.WHITE);
            code_btn.setText(getResources().getString(R.string.send_validate_code));
            code_btn.setClickable(true);
        }
    }

    /**
     * Shows the dialog only when isLoading is true and it is not yet showing. Every other call
     * dismisses it.
     */
    public void showLoadingDialog(boolean isLoading) {
        XKLogUtils.LOGD("xueba", "showLoadingDialog " + isLoading);
        // Recreates the loading dialog when the field is null, so it can be called at any time.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        if (isLoading && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        } else {
            mLoadingDialog.dismiss();
        }
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    public interface OnOkListener {
        /**
         * Receives the non-empty code the user typed.
         */
        void onClick(String str);

        void onClickCancel();
    }

}
