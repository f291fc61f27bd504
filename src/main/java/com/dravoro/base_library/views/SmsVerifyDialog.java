/*
 * Shows a dialog that asks the user to type an SMS code sent to a phone number and reports the
 * result to its host through OnSmsOperation. getInstance stores the phone number and an operation
 * code in the arguments, and onAttach takes the listener from the hosting context when it
 * implements the interface. onCreateView then runs initViews, initData and bindEvents in that
 * order, because the later two use the views found first. A 60-second countdown started with the
 * views holds back the resend button. onDestroy stops the timer and pending handler work, then
 * reports dismissal unless the activity is only being recreated.
 */
package com.dravoro.base_library.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_library.R;
import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.base_library.utils.ScreenUtil;

public class SmsVerifyDialog extends BaseDialogFragment {
    private static final String TAG = SmsVerifyDialog.class.getSimpleName();
    private static final String ARGUMENT_PHONE_NUMBER = "argument_phone_number";
    private static final String ARGUMENT_OPERATION_CODE = "argument_operation_code";

    /**
     * Countdown length in milliseconds; with the 1000 ms tick interval the resend label counts
     * down from about 60.
     */
    private static final int RESEND_PERIOD = 60000;
    private TextView mTvContent;
    private EditText mEtvCode;
    private Button mBtnResend;
    private Button mBtnVerify;

    /**
     * Bound to the thread that builds the fragment; it only carries the delayed keyboard request
     * from onResume, which onDestroy clears.
     */
    private Handler mHandler = new Handler();
    private Activity mParentActivity;

    private String mVerifyPhoneNumber;
    private String mOperationCode; //本次操作标识

    /**
     * Stays null unless the attaching context implements the interface; then every submit, resend
     * and dismiss report is skipped.
     */
    private OnSmsOperation mOnSmsOperation;

    private CountDownTimer mCountDownTimer;

    /**
     * Wires the keyboard action, the text watcher and both buttons; it must run after initViews,
     * since it uses the views found there.
     */
    private void bindEvents() {
        mEtvCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is also accepted, so a hardware Enter key can submit as well as the
                // keyboard's send action.
                if (actionId == EditorInfo.IME_ACTION_SEND ||  actionId == EditorInfo.IME_NULL) {
                    // The keyboard path submits only exactly 6 characters and leaves the dialog
                    // open, unlike the verify button, which submits any non-blank text and
                    // dismisses.
                    if (v.getText().length() == 6) {
                        if (mOnSmsOperation != null) {
                            mOnSmsOperation.onSmsVerify(mOperationCode, mEtvCode.getText().toString());
                        }
                    }
                }
                // The action is consumed even when nothing was submitted, so the keyboard never
                // runs its default handling for it.
                return true;
            }
        });

        mEtvCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluates the verify button on every edit, so clearing the field disables it
                // again.
                initVerifyBtnStyle();
            }
        });

        mBtnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSmsOperation != null) {
                    mOnSmsOperation.onResendSms(mOperationCode);
                    // Resend closes this dialog, and the countdown is only created in initViews,
                    // so a new countdown needs a new dialog.
                    dismiss();
                }
            }
        });

        mBtnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSmsOperation != null) {
                    // Sends the raw text, while initVerifyBtnStyle enables the button on trimmed
                    // text; "12 " is submitted with its space.
                    mOnSmsOperation.onSmsVerify(mOperationCode, mEtvCode.getText().toString());
                    dismiss();
                }
            }
        });

        // setOnClickListener makes a view clickable, so the verify button's clickable state is
        // applied again after the listener is set; otherwise an empty field would start clickable.
        initVerifyBtnStyle();
    }

    /**
     * 获得Dialog实例
     * @param operationCode 用于行为标识，让外部知道这次验证的目的
     */
    public static SmsVerifyDialog getInstance(String phoneNumber, String operationCode) {
        // Values go through the arguments bundle so they are still there when the fragment is
        // recreated; initData needs these arguments.
        SmsVerifyDialog smsVerifyDialog = new SmsVerifyDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_PHONE_NUMBER, phoneNumber);
        bundle.putString(ARGUMENT_OPERATION_CODE, operationCode);
        smsVerifyDialog.setArguments(bundle);
        return smsVerifyDialog;
    }

    private void initData() {
        mVerifyPhoneNumber = getArguments().getString(ARGUMENT_PHONE_NUMBER);
        mOperationCode = getArguments().getString(ARGUMENT_OPERATION_CODE);
        // Drops a single leading plus, so "+123" is shown as "123"; null or empty numbers are left
        // as they are.
        if (!TextUtils.isEmpty(mVerifyPhoneNumber) && mVerifyPhoneNumber.startsWith("+")) {
            mVerifyPhoneNumber = mVerifyPhoneNumber.substring(1);
        }
        mTvContent.setText(getResources().getString(R.string.smsmessage_dialog_tvtel, mVerifyPhoneNumber));

        // Kept for showing and hiding the soft keyboard and for the configuration-change check in
        // onDestroy.
        mParentActivity = getActivity();
    }

    private void initVerifyBtnStyle() {
        // Whitespace-only input counts as empty, so "   " leaves the button unclickable and
        // greyed.
        if (mEtvCode.getText().toString().trim().length() > 0) {
            mBtnVerify.setClickable(true);
            mBtnVerify.setTextColor(getResources().getColor(R.color.actionsheet_orange));
        } else {
            mBtnVerify.setClickable(false);
            mBtnVerify.setTextColor(getResources().getColor(R.color.btn_color_unuse));
        }
    }

    private void initViews(View rootView) {
        mTvContent = (TextView) rootView.findViewById(R.id.verify_phone_tv_content);
        mEtvCode = (EditText) rootView.findViewById(R.id.verify_phone_etv_code);
        mBtnResend = (Button) rootView.findViewById(R.id.verify_phone_btn_resend);
        mBtnVerify = (Button) rootView.findViewById(R.id.verify_phone_btn_verify);

        setEtvCodeHint();

        // Ticks every second; the label shows whole seconds left by integer division, so 59800 ms
        // left shows "（59）".
        mCountDownTimer = new CountDownTimer(RESEND_PERIOD, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnResend.setClickable(false);
                mBtnResend.setTextColor(getResources().getColor(R.color.btn_color_unuse));

                String resendStr = getResources().getString(R.string.smsmessage_dialog_bt_enter);
                mBtnResend.setText(resendStr + "（" + millisUntilFinished / 1000 + "）");// 添加"（60）"样式
            }

            @Override
            public void onFinish() {
                mBtnResend.setClickable(true);
                mBtnResend.setTextColor(getResources().getColor(R.color.actionsheet_orange));
                // Puts back the plain label without the seconds suffix.
                mBtnResend.setText(R.string.smsmessage_dialog_bt_enter);
            }
        };
        mCountDownTimer.start();
    }

    private void setEtvCodeHint() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.smsmessage_dialog_etsubmit));
        // Makes the whole hint 20 dip, independent of the field's own text size.
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ss = new SpannedString(spannableString);
        mEtvCode.setHint(ss);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the context is checked, so a parent fragment that implements the interface is not
        // picked up.
        if (context instanceof OnSmsOperation) {
            mOnSmsOperation = (OnSmsOperation) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.AppBaseTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_sms_verify, container);
        initViews(rootView);
        initData();
        bindEvents();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops a keyboard request still pending from onResume, so it cannot run against a
        // destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        mCountDownTimer.cancel();
        // During a configuration change the dialog is rebuilt, so the host is not told of a
        // dismissal; with no activity captured it is still told.
        if (mOnSmsOperation != null
                && (mParentActivity == null || !mParentActivity.isChangingConfigurations())) {
            mOnSmsOperation.onDismiss(mOperationCode);
            ScreenUtil.hideSoftInput(mParentActivity);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Waits 300 ms before showing the keyboard; every resume posts a new request.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ScreenUtil.showSoftInput(mParentActivity, mEtvCode);
            }
        }, 300);
        super.onResume();
    }

    public interface OnSmsOperation {
        void onSmsVerify(String operationCode, String verifyCode);

        void onResendSms(String operationCode);

        void onDismiss(String operationCode);
    }
}
