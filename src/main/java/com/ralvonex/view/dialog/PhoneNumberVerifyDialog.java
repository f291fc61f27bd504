/*
 * Shows a dialog fragment where the user types an SMS code sent to one phone number, then posts
 * the code and number to the account verify endpoint. It talks to its host only through EventBus:
 * it receives countdown tick and finish events for its own number plus resend success and failure,
 * and posts `ReAskCodeEvent`, `VerifySuccessEvent` and `DialogDismissEvent`. Create it through
 * `getInstance` so the number and remaining countdown arrive as arguments. A single button serves
 * both to resend and to submit. `modifyOperateBtn` recomputes its text, color and clickability
 * from the code length, spinner, error label and remaining time after each change.
 */
package com.ralvonex.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.SmsMessageBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.KButton;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhoneNumberVerifyDialog extends BaseDialogFragment {

    private static final String TAG = PhoneNumberVerifyDialog.class.getSimpleName();
    /**
     * Bundle keys written by `getInstance` and read back in `initData`.
     */
    private static final String ARGUMENT_PHONE_NUMBER = "argument_phone_number";
    private static final String ARGUMENT_MILLISUNTILFINISHED = "argument_millisuntilfinished";

    private KButton mBtnOperate;
    private KTextView mTvContent;
    private EditText mEtvCode;
    private String mVerifyPhoneNumber;
    /**
     * Milliseconds left before a new code may be requested. It is set from the arguments and then
     * overwritten by tick and finish events; any value below 1 lets the empty-code button request
     * a resend.
     */
    private long mMillisuntilfinished;
    /**
     * While visible it marks a request in flight, and both the editor action and
     * `modifyOperateBtn` check it so the button cannot fire twice.
     */
    private ProgressBar mProgressBar;
    //显示验证错误信息
    private KTextView mTvError;
    //显示验证状态
    private KTextView mTvNotice;
    //验证框标题
    private KTextView mTvTitle;
    private BaseActivity mParentActivity;
    /**
     * Its only posted task is the delayed keyboard request, which `onDestroy` clears.
     */
    private Handler mHandler = new Handler();

    /**
     * Values go into the arguments Bundle rather than fields so they are restored when the system
     * recreates the fragment.
     */
    public static PhoneNumberVerifyDialog getInstance(final String verifyPhoneNumber, long millisuntilfinished) {
        PhoneNumberVerifyDialog phoneNumberVerifyDialog = new PhoneNumberVerifyDialog();
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_PHONE_NUMBER, verifyPhoneNumber);
        arguments.putLong(ARGUMENT_MILLISUNTILFINISHED, millisuntilfinished);
        phoneNumberVerifyDialog.setArguments(arguments);
        return phoneNumberVerifyDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppBaseTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView");
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View convertView = inflater.inflate(R.layout.dialog_verify_phone_number, container);
        // Order matters: `initViews` fills the view fields before `initData` and `bindEvents` use
        // them, and EventBus registration comes last so no handler runs before the views exist.
        initViews(convertView);
        initData();
        bindEvents();
        EventBus.getDefault().register(this);
        return convertView;
    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, "onResume");
        // Asks for the keyboard 300 ms later; `onDestroy` drops the runnable if the fragment goes
        // away first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard();
            }
        }, 300);
        super.onResume();
    }

    private void initViews(final View parent) {
        mTvContent = parent.findViewById(R.id.verify_phone_tv_content);
        mEtvCode = parent.findViewById(R.id.verify_phone_etv_code);
        mBtnOperate = parent.findViewById(R.id.verify_phone_btn_operate);
        mProgressBar = parent.findViewById(R.id.verify_phone_pb);
        mEtvCode.setTypeface(FontFacade.get45STypeface());
        mTvTitle = parent.findViewById(R.id.verify_phone_tv_title);
        mTvNotice = parent.findViewById(R.id.verify_phone_tv_notice);
        mTvError = parent.findViewById(R.id.verify_phone_tv_error);
        setEtvCodeHint();
    }

    private void setEtvCodeHint() {
        SpannableString ss = new SpannableString(getResources().getString(R.string.smsmessage_dialog_etsubmit));
        // The span covers the whole string, so the hint is drawn at 20 dip whatever the field's
        // own text size; `true` makes the size density-independent.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Copies the spannable into an immutable `SpannedString` before using it as the hint.
        SpannedString hint = new SpannedString(ss);
        mEtvCode.setHint(hint);
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
        //所有关闭动作都会执行这一句
        EventBus.getDefault().post(new DialogDismissEvent());
        // Removes any pending `showKeyBoard` runnable so it cannot run against a destroyed
        // fragment.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showKeyBoard() {
        try {
            // `mParentActivity` is set in `initData`; any failure here, a null activity included,
            // is only logged.
            InputMethodManager imm = (InputMethodManager) mParentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEtvCode, 0);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    private void initData() {
        mVerifyPhoneNumber = getArguments().getString(ARGUMENT_PHONE_NUMBER);
        mMillisuntilfinished = getArguments().getLong(ARGUMENT_MILLISUNTILFINISHED);
        // The resource text is followed directly by the number, with no separator added.
        mTvContent.setText(getResources().getString(R.string.smsmessage_dialog_tvtel) + mVerifyPhoneNumber);
        // Runs before `mParentActivity` is set, which is fine because `modifyOperateBtn` does not
        // use it.
        modifyOperateBtn();
        mParentActivity = (BaseActivity) getActivity();
    }

    @Subscribe
    public void onCountDownFinish(CountDownFinishEvent countdownFinishEvent) {
        // Events carrying another number are ignored.
        if (!TextUtils.equals(countdownFinishEvent.verifyPhoneNumber, mVerifyPhoneNumber)) {
            return;
        }
        // Forcing zero sends the empty-field branch of `modifyOperateBtn` to the enabled resend
        // state.
        mMillisuntilfinished = 0;
        modifyOperateBtn();
    }

    @Subscribe
    public void onCountDownTick(CountDownTickEvent countdownTickEvent) {
        if (!TextUtils.equals(countdownTickEvent.verifyPhoneNumber, mVerifyPhoneNumber)) {
            return;
        }
        mMillisuntilfinished = countdownTickEvent.millisUntilFinished;
        modifyOperateBtn();
    }

    @Subscribe
    public void onReaskCodeSuccessEvent(ReAskCodeSuccessEvent reAskCodeSuccessEvent) {
        // The spinner is hidden first so `modifyOperateBtn` can make the button clickable again;
        // resend events carry no number and are not filtered.
        mProgressBar.setVisibility(View.GONE);
        modifyOperateBtn();
    }

    @Subscribe
    public void onReaskCodeFailedEvent(ReAskCodeFailedEvent reAskCodeFailedEvent) {
        // A failed resend closes the dialog, and `onDestroy` then posts `DialogDismissEvent`.
        this.dismiss();
    }

    private void bindEvents() {
        mEtvCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the old error before the button is recomputed.
                mTvError.setVisibility(View.INVISIBLE);
                modifyOperateBtn();
                // The 45S face, also set in `initViews`, is used for the empty state and the 65S
                // face once non-space text exists.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mEtvCode.setTypeface(FontFacade.get45STypeface());
                } else {
                    mEtvCode.setTypeface(FontFacade.get65STypeface());
                }
            }
        });

        mEtvCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // `IME_NULL` covers the Enter key as well as the send action.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
                    //输入完成
                    if (v.getText().length() == 6 && mProgressBar.getVisibility() != View.VISIBLE) {
                        // Uses the raw length, so spaces count here, unlike the trimmed length the
                        // button checks; a visible spinner blocks a second request.
                        verifyPhoneNumber();
                    }
                }
                // Always returns true, consuming the action even when nothing is sent.
                return true;
            }
        });

        mBtnOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed length picks the action: exactly 6 submits, 0 asks for a new code,
                // and any other length does nothing.
                int length = mEtvCode.getText().toString().trim().length();
                if (length == 6) {
                    verifyPhoneNumber();
                } else if (length == 0) {
                    //重新生成一个验证码
                    EventBus.getDefault().post(new ReAskCodeEvent());
                    //重新刷新
                    mProgressBar.setVisibility(View.VISIBLE);
                    // The button stays disabled until `ReAskCodeSuccessEvent` restores it or
                    // `ReAskCodeFailedEvent` closes the dialog.
                    mBtnOperate.setClickable(false);
                    GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Resend Code Button Clicked");
                }
            }
        });
    }

    /**
     * @param errorString :显示错误的描述
     */
    private void showVerifyError(String errorString) {
        // The response can arrive after the fragment is detached, when `getResources` would throw.
        if (!isAdded()) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        mTvError.setVisibility(View.VISIBLE);
        mTvError.setText(errorString);
        mBtnOperate.setClickable(true);
        // `modifyOperateBtn` looks for this text to keep showing the failed-state label.
        mBtnOperate.setText(R.string.smsmessagefailed_dialog_bt_enter);
    }

    private void verifyPhoneNumber() {
        // The spinner is turned on and the button disabled before the request, so neither the
        // button nor the editor action can start a second one.
        mProgressBar.setVisibility(View.VISIBLE);
        mTvError.setVisibility(View.INVISIBLE);
        mBtnOperate.setClickable(false);
        RequestParams requestParams = new RequestParams();
        // Sends the trimmed code and the number taken from the arguments.
        requestParams.addBodyParameter("code", mEtvCode.getText().toString().trim());
        requestParams.addBodyParameter("mobile", mVerifyPhoneNumber);
        DravoroHttpUtils.post(HMApi.ACCOUNT_VERIFY_MOBILE, requestParams, new DravoroResponse<SmsMessageBean>(SmsMessageBean.class, mParentActivity) {
            @Override
            public void onSuccess(SmsMessageBean smsMessageBean) {
                // Dismissal is requested before `VerifySuccessEvent` is posted with the verified
                // number.
                PhoneNumberVerifyDialog.this.dismiss();
                EventBus.getDefault().post(new VerifySuccessEvent(mVerifyPhoneNumber));
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // Skips the error display once the fragment is detached; `showVerifyError` checks
                // this too.
                if (!PhoneNumberVerifyDialog.this.isAdded()) {
                    return;
                }
                showVerifyError(getResources().getString(R.string.common_post_failed));
            }

            /**
             * @param error :服务器返回的具体错误数据
             */
            @Override
            protected boolean onOtherError(final DravoroBaseBean.Error error) {
                // Shows the server's own message instead of the generic failure string.
                showVerifyError(error.message);
                return true;
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                PhoneNumberVerifyDialog.this.dismiss();
                // Returning false leaves the not-logged-in handling to DravoroResponse after the
                // dialog is closed.
                return false;
            }
        });
    }

    /**
     * Example: with 0 characters and 45300 ms left, the last branch disables the button and shows
     * the resend text plus （45）. Once a finish event sets 0, the same branch enables it unless the
     * spinner is up.
     */
    private void modifyOperateBtn() {
        int textLength = mEtvCode.getText().toString().trim().length();
        // Six or more characters give orange text, and the button is clickable unless a request is
        // running.
        if (textLength >= 6) {
            //加载完毕按钮组件颜色变为深色
            mBtnOperate.setTextColor(getResources().getColor(R.color.actionsheet_orange));
            //只有验证失败的时候才能变成ENTER
            if (TextUtils.equals(mBtnOperate.getText().toString(), getResources().getString(R.string.smsmessagefailed_dialog_bt_enter))
                    || mTvError.getVisibility() == View.VISIBLE) {
                // Keeps the failed-state text once shown, even after typing hides the error label.
                mBtnOperate.setText(R.string.smsmessagefailed_dialog_bt_enter);
            } else {
                mBtnOperate.setText(R.string.smsmessage_dialog_bt_enterVerify);
            }
            if (mProgressBar.getVisibility() == View.VISIBLE) {
                mBtnOperate.setClickable(false);
            } else {
                mBtnOperate.setClickable(true);
            }
        } else if (textLength < 6 && textLength > 0) {
            // One to five characters give grey submit text and a button that cannot be clicked.
            mBtnOperate.setText(R.string.smsmessage_dialog_bt_enterVerify);
            mBtnOperate.setTextColor(getResources().getColor(R.color.btn_color_unuse));
            mBtnOperate.setClickable(false);
        } else {
            if (mMillisuntilfinished < 1) {
                if (mProgressBar.getVisibility() == View.VISIBLE) {
                    mBtnOperate.setClickable(false);
                } else {
                    mBtnOperate.setClickable(true);
                }
                mBtnOperate.setText(getResources().getString(R.string.smsmessage_dialog_bt_enter));
                mBtnOperate.setTextColor(getResources().getColor(R.color.actionsheet_orange));
            } else {
                mBtnOperate.setClickable(false);
                mBtnOperate.setTextColor(getResources().getColor(R.color.btn_color_unuse));
                String str = getResources().getString(R.string.smsmessage_dialog_bt_enter);
                // Integer division drops the remainder, so 999 ms shows as （0） while the button
                // stays disabled.
                mBtnOperate.setText(str + "（" + (mMillisuntilfinished / 1000) + "）");
            }
        }
    }


    //---------------------event block start-----------------

    /**
     * 验证成功
     */
    public static class VerifySuccessEvent {
        /**
         * The number the check succeeded for, copied from the dialog's arguments.
         */
        public String verifiedPhoneNumber;

        public VerifySuccessEvent(String verifiedPhoneNumber) {
            this.verifiedPhoneNumber = verifiedPhoneNumber;
        }
    }

    /**
     * 倒计时结束
     */
    public static class CountDownFinishEvent {
        /**
         * Compared with the dialog's number; only a match ends the countdown.
         */
        public String verifyPhoneNumber;

        public CountDownFinishEvent(String verifyPhoneNumber) {
            this.verifyPhoneNumber = verifyPhoneNumber;
        }
    }

    /**
     * 倒计时刷新
     */
    public static class CountDownTickEvent {
        /**
         * Copied into `mMillisuntilfinished` when the number matches.
         */
        public long millisUntilFinished;

        public String verifyPhoneNumber;

        public CountDownTickEvent(long millisUntilFinished, String verifyPhoneNumber) {
            this.millisUntilFinished = millisUntilFinished;
            this.verifyPhoneNumber = verifyPhoneNumber;
        }
    }

    /**
     * Posted when the empty-code button is pressed; nothing in this class subscribes to it.
     */
    public static class ReAskCodeEvent {

    }

    /**
     * On receipt the dialog hides the spinner and recomputes the button.
     */
    public static class ReAskCodeSuccessEvent {

    }

    /**
     * On receipt the dialog dismisses itself.
     */
    public static class ReAskCodeFailedEvent {

    }

    /**
     * Posted from `onDestroy` after this dialog has unregistered, so it never receives its own
     * event.
     */
    public static class DialogDismissEvent {

    }

    //---------------------event block end-----------------
}
