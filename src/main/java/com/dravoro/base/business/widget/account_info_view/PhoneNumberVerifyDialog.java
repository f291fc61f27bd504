/*
 * A dialog fragment with no title that collects a six-digit SMS code for one phone number and
 * sends it, with that number, to the account verify-mobile API. Its arguments carry the phone
 * number and the time left on the resend countdown. onCreateView builds the views, reads those
 * arguments, wires the listeners and then registers on EventBus. Countdown tick and finish events,
 * filtered by phone number, feed modifyOperateBtn, which sets the single button's label, colour
 * and clickability from the code length, the countdown and whether a request is pending. With an
 * empty field the button asks for a resend through ReAskCodeEvent; with six characters it
 * verifies, and on success it posts VerifySuccessEvent and dismisses.
 */
package com.dravoro.base.business.widget.account_info_view;

import android.content.Context;
import android.os.Bundle;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dravoro.base.business.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.common.UiBusinessDelegator;
import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhoneNumberVerifyDialog extends BaseDialogFragment {
    private static final String TAG = PhoneNumberVerifyDialog.class.getSimpleName();

    private static final String ARGUMENT_PHONE_NUMBER = "argument_phone_number";
    private static final String ARGUMENT_MILLISUNTILFINISHED = "argument_millisuntilfinished";

    /**
     * Puts the inputs in the arguments Bundle, which the fragment framework restores when it
     * recreates the fragment, so initData reads them from there instead of from constructor
     * fields.
     */
    public static PhoneNumberVerifyDialog getInstance(String verifyPhoneNumber, long millisUntilFinished){
        PhoneNumberVerifyDialog verifyDialog = new PhoneNumberVerifyDialog();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_PHONE_NUMBER, verifyPhoneNumber);
        args.putLong(ARGUMENT_MILLISUNTILFINISHED, millisUntilFinished);
        verifyDialog.setArguments(args);
        return verifyDialog;
    }

    private KTextView mTvContent;
    private EditText mEtvCode;
    private Button mBtnOperate;
    private ProgressBar mProgressBar;
    private BaseActivity mParentActivity;
    private KTextView mTvTitle;
    private KTextView mTvNotice;
    private KTextView mTvError;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment; its
     * only use is the delayed keyboard request, which onDestroy cancels.
     */
    private Handler mHandler = new Handler();

    private String mVerifyPhoneNumber;
    /**
     * Milliseconds left before a resend is allowed; any value below 1 counts as finished. It is
     * overwritten by tick and finish events for the same phone number.
     */
    private long mMillisuntilfinished;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppBaseTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d(TAG,"onCreateView");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_verify_phone_number, container);
        initViews(view);
        initData();
        bindEvents();
        // Registering comes last because the subscriber methods call modifyOperateBtn, which needs
        // the views and arguments set up above.
        EventBus.getDefault().register(this);
        return view;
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
                // The old error is hidden before the button is recomputed, so modifyOperateBtn
                // keeps the retry label only if the button already shows it.
                mTvError.setVisibility(View.INVISIBLE);
                modifyOperateBtn();
                // An empty or blank field uses the 45S typeface (the hint's look); any typed code
                // switches to 65S.
                if(TextUtils.isEmpty(s.toString().trim())){
                    mEtvCode.setTypeface(FontFacade.get45STypeface());
                }else{
                    mEtvCode.setTypeface(FontFacade.get65STypeface());
                }
            }
        });
        mEtvCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key on a hardware keyboard. A visible progress bar
                // means a verify or resend is already running, so a second submit is blocked; the
                // action is always reported as consumed.
                if(actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL){
                    String codeStr = v.getText().toString();
                    if(codeStr.length() == 6 && mProgressBar.getVisibility() != View.VISIBLE){
                        verifyPhoneNumber();
                    }
                }
                return true;
            }
        });

        mBtnOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed length 6 verifies; 0 means the button is in resend mode; any other
                // length does nothing here.
                int codeLength = mEtvCode.getText().toString().trim().length();
                if(codeLength == 6){
                    verifyPhoneNumber();
                }else if(codeLength == 0){
                    if(getActivity() != null) {
                        // The resend is carried out by whatever subscribes to ReAskCodeEvent. The
                        // dialog then shows progress and locks the button until
                        // ReAskCodeSuccessEvent or ReAskCodeFailedEvent arrives.
                        EventBus.getDefault().post(new ReAskCodeEvent(PhoneNumberVerifyDialog.this, getActivity()));
                    }
                    mProgressBar.setVisibility(View.VISIBLE);
                    mBtnOperate.setClickable(false);
                    GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Resend Code Button Clicked");
                }
            }
        });
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Assumes arguments were set through getInstance; without them getArguments returns null
        // and this line throws.
        mVerifyPhoneNumber = arguments.getString(ARGUMENT_PHONE_NUMBER);
        mMillisuntilfinished = arguments.getLong(ARGUMENT_MILLISUNTILFINISHED);
        mTvContent.setText(getResources().getString(R.string.smsmessage_dialog_tvtel, mVerifyPhoneNumber));
        modifyOperateBtn();
        // The host activity must be a BaseActivity or this cast throws; it is only used to reach
        // the input method service in showKeyBoard.
        mParentActivity = (BaseActivity) getActivity();
    }

    private void initViews(View rootView) {
        mTvContent = rootView.findViewById(R.id.verify_phone_tv_content);
        mEtvCode = rootView.findViewById(R.id.verify_phone_etv_code);
        mBtnOperate = rootView.findViewById(R.id.verify_phone_btn_operate);
        mProgressBar = rootView.findViewById(R.id.verify_phone_pb);
        mEtvCode.setTypeface(FontFacade.get45STypeface());

        mTvTitle = rootView.findViewById(R.id.verify_phone_tv_title);
        mTvNotice = rootView.findViewById(R.id.verify_phone_tv_notice);
        mTvError = rootView.findViewById(R.id.verify_phone_tv_error);
        setEtvCodeHint();
    }

    private void setEtvCodeHint() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.smsmessage_dialog_etsubmit));
        // The true flag makes 20 a dip size, so the hint size does not depend on the EditText's
        // own text size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        spannableString.setSpan(ass, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtvCode.setHint(new SpannedString(spannableString));
    }

    /**数值改变了改变操作btn*/
    private void modifyOperateBtn() {
        // Cases are checked in order: six or more characters, then one to five, then an empty
        // field, where the countdown decides the state.
        String phoneCode = mEtvCode.getText().toString().trim();
        int codeLength = phoneCode.length();

        if(codeLength >= 6){
            mBtnOperate.setTextColor(getResources().getColor(R.color.actionsheet_orange));
            // Once the retry label has been shown, or while an error is visible, it is kept for a
            // full-length code; otherwise the normal verify label is used.
            if(TextUtils.equals(mBtnOperate.getText().toString(), getResources().getString(R.string.smsmessagefailed_dialog_bt_enter))
                    || mTvError.getVisibility() == View.VISIBLE){
                mBtnOperate.setText(R.string.smsmessagefailed_dialog_bt_enter);
            }else{
                mBtnOperate.setText(R.string.smsmessage_dialog_bt_enterVerify);
            }
            // A pending request (progress visible) keeps the button locked even with a full code.
            if(mProgressBar.getVisibility() == View.VISIBLE){
                mBtnOperate.setClickable(false);
            }else{
                mBtnOperate.setClickable(true);
            }
            return;
        }

        // A partial code shows the verify label in the unused grey colour and cannot be pressed.
        if(codeLength < 6 && codeLength > 0 ){
            mBtnOperate.setText(R.string.smsmessage_dialog_bt_enterVerify);
            mBtnOperate.setTextColor(getResources().getColor(R.color.btn_color_unuse));
            mBtnOperate.setClickable(false);
            return;
        }

        // Empty field: with the countdown finished, the plain resend label is shown in orange; it
        // can be pressed unless a request is pending.
        if(mMillisuntilfinished < 1){
            if(mProgressBar.getVisibility() == View.VISIBLE){
                mBtnOperate.setClickable(false);
            }else{
                mBtnOperate.setClickable(true);
            }
            mBtnOperate.setText(getResources().getString(R.string.smsmessage_dialog_bt_enter));
            mBtnOperate.setTextColor(getResources().getColor(R.color.actionsheet_orange));
        }else {
            mBtnOperate.setClickable(false);
            mBtnOperate.setTextColor(getResources().getColor(R.color.btn_color_unuse));

            String btnPreffixStr = getResources().getString(R.string.smsmessage_dialog_bt_enter);
            // Integer division floors, so 45300 ms gives "（45）" and the last 999 ms show "（0）";
            // the brackets are full-width characters.
            long second = mMillisuntilfinished / 1000L;
            String btnAppendStr = "（" + second + "）";
            mBtnOperate.setText(btnPreffixStr + btnAppendStr);
        }
    }

    /**验证手机号码*/
    private void verifyPhoneNumber() {
        final FragmentActivity fragmentActivity = getActivity();
        // Returns without a request if the fragment is no longer attached to an activity.
        if(fragmentActivity == null){
            return;
        }
        // The same three steps as a pending resend: show progress, hide the old error and lock the
        // button until a callback resets them.
        mProgressBar.setVisibility(View.VISIBLE);
        mTvError.setVisibility(View.INVISIBLE);
        mBtnOperate.setClickable(false);
        UiBusinessDelegator delegator = new UiBusinessDelegator(fragmentActivity);

        String verifyTp = mEtvCode.getText().toString().trim();
        // The request is observed with this fragment as the lifecycle owner, so its callbacks are
        // tied to the fragment's lifecycle.
        HttpServiceCreator.create(AccountInfoViewPhoneVerifyManager.AccountInfoViewApi.class)
                .requestAccountVerifyMobile(verifyTp, mVerifyPhoneNumber)
                .observe(this, new AbstractObserver<BaseResponseBean>(delegator){
                    @Override
                    public boolean dealNotLogin(Resource<BaseResponseBean> resource) {
                        // A not-logged-in response simply closes the dialog.
                        dismiss();
                        return false;
                    }

                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean bean) {
                        // Dismisses first, then posts the verified number for listeners outside
                        // the dialog.
                        dismiss();
                        EventBus.getDefault().post(new VerifySuccessEvent(mVerifyPhoneNumber));
                    }

                    @Override
                    public boolean dealFailed(Resource<BaseResponseBean> resource) {
                        // A general failure shows a fixed string; dealOtherError shows the message
                        // carried by the resource instead.
                        showVerifyError(getResources().getString(R.string.common_post_failed));
                        return true;
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                        showVerifyError(resource.getErrorMessage());
                        return true;
                    }
                });
    }

    private void showVerifyError(String errorMsg) {
        // Skips view updates if a late response arrives after the fragment has been removed.
        if(!isAdded()){
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        mTvError.setVisibility(View.VISIBLE);
        mTvError.setText(errorMsg);
        mBtnOperate.setClickable(true);
        // Switches to the retry label, which modifyOperateBtn keeps while the code stays at full
        // length.
        mBtnOperate.setText(R.string.smsmessagefailed_dialog_bt_enter);
    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, "onResume");
        // The keyboard is requested 300 ms after every resume; the runnable is dropped in
        // onDestroy if it has not run yet.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard();
            }
        },300);

        super.onResume();
    }

    private void showKeyBoard() {
        try{
            // Any exception here, such as a null mParentActivity, is logged rather than thrown.
            InputMethodManager ims = (InputMethodManager) mParentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            ims.showSoftInput(mEtvCode, 0);
        }catch (Exception e){
            LogUtil.e(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG,"onDestroy");
        EventBus.getDefault().unregister(this);
        // DialogDismissEvent is posted on every destroy, whether after success, after failure or
        // when the system tears the dialog down.
        EventBus.getDefault().post(new DialogDismissEvent());
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe
    public void onCountDownFinish(CountDownFinishEvent countDownEvent){
        // Events for other phone numbers are ignored, so countdowns for different numbers can
        // share the bus.
        if(!TextUtils.equals(countDownEvent.verifyPhoneNumber, mVerifyPhoneNumber)){
            return;
        }
        // Setting 0 puts an empty field into the resend-allowed state on the next recompute.
        mMillisuntilfinished = 0;
        modifyOperateBtn();
    }

    @Subscribe
    public void onCountDownTick(CountDownTickEvent tickEvent){
        if(!TextUtils.equals(tickEvent.verifyPhoneNumber, mVerifyPhoneNumber)){
            return;
        }
        mMillisuntilfinished = tickEvent.millisUntilFinished;
        modifyOperateBtn();
    }

    @Subscribe
    public void onReaskCodeFailedEvent(ReAskCodeFailedEvent reAskCodeFailedEvent){
        // A failed resend closes the dialog instead of showing an error.
        dismiss();
    }

    @Subscribe
    public void onReaskCodeSuccessEvent(ReAskCodeSuccessEvent reAskCodeSuccessEvent){
        // Hides the progress bar first so modifyOperateBtn can unlock the button, depending on the
        // code length and countdown.
        mProgressBar.setVisibility(View.GONE);
        modifyOperateBtn();
    }

    /**
     * Passes this dialog as the lifecycle owner and its host activity to whoever performs the
     * resend.
     */
    public static class ReAskCodeEvent {
        public LifecycleOwner mLifecycleOwner;
        public FragmentActivity mFragmentActivity;

        public ReAskCodeEvent(LifecycleOwner lifecycleOwner, FragmentActivity fragmentActivity) {
            mLifecycleOwner = lifecycleOwner;
            mFragmentActivity = fragmentActivity;
        }
    }

    public static class VerifySuccessEvent {
        public String verifiedPhoneNumber;/***已经被验证的手机*/
        public VerifySuccessEvent(String verifiedPhoneNumber){this.verifiedPhoneNumber = verifiedPhoneNumber;}
    }

    /**
     * Posted from onDestroy with no payload.
     */
    public static class DialogDismissEvent {}
}
