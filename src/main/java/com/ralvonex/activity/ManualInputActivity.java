/*
 * Manual SIM binding form. The user types an ICCID and a PUK into two split inputs, and the bind
 * controls stay disabled until both are non-empty. Submitting, by a tap or by Done on the PUK
 * field, posts both codes to the bind endpoint. On success the screen opens MyYSimCardActivity
 * when from_page is "my_ysim"; otherwise it broadcasts refresh and finish events and closes. A
 * forgotten PUK leads to the ICCID-only path starting at ForgetPukFirstStepActivity. A local
 * receiver for finish_activity_action, registered in bindEvent and removed in onDestroy, lets a
 * later step close this form.
 */
package com.ralvonex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.adapter.myKsimcard.YSimCardConstant;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.BindSimcardResultBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.postinfoentity.BasePostEntity;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.view.SplitEditText;
import com.lidroid.xutils.exception.HttpException;

import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.ToastUtil;

import java.util.Arrays;

public class ManualInputActivity extends BaseActivity {
    /**
     * Taken from the launching intent's from_page extra. The two start methods set "my_ysim" or
     * "specify_event", and only "my_ysim" changes the success route.
     */
    public String mFromPage;
    public FrameLayout mBindLayout;
    public TextView mBindClick;
    public TextView mForgetPukClick;
    public SplitEditText mIccidEditText;
    public SplitEditText mPukEditText;
    /**
     * Created and registered in bindEvent and unregistered in onDestroy.
     */
    private BroadcastReceiver mFinishReceiver;

    public static void startActionFromMyYSim(Context context) {
        Intent intent = new Intent(context, ManualInputActivity.class);
        intent.putExtra("from_page", "my_ysim");
        context.startActivity(intent);
    }

    public static void startActionFromSpecificEvent(Context context) {
        Intent intent = new Intent(context, ManualInputActivity.class);
        intent.putExtra("from_page", "specify_event");
        context.startActivity(intent);
    }

    private void submitBinding() {
        showMdProgressDialog();
        // Both codes are read at submit time from the inputs' joined text.
        BindSimcardRequest request = new BindSimcardRequest();
        request.iccid = getIccid();
        request.puk_code = getPukCode();
        HttpClient.post(HMApi.getBindSimcardUrl(), HMApi.createJsonParams(request), new JsonCallback<BindSimcardResultBean>(BindSimcardResultBean.class, this) {
            @Override
            protected void onSuccess(BindSimcardResultBean data) {
                dismissMdProgressDialog();
                // Unlike the other branch, this path does not finish this screen.
                if (TextUtils.equals(mFromPage, "my_ysim")) {
                    MyYSimCardActivity.startAction(ManualInputActivity.this);
                } else {
                    // These broadcasts reach any local receivers for these actions, including this
                    // activity's own finish receiver.
                    LocalBroadcastManager.getInstance(ManualInputActivity.this).sendBroadcast(new Intent("action_refresh_data"));
                    LocalBroadcastManager.getInstance(ManualInputActivity.this).sendBroadcast(new Intent("finish_activity_action"));
                    ManualInputActivity.this.finish();
                }
                ToastUtil.showToast(ManualInputActivity.this, getString(R.string.ysim_binding_successful_text));
            }

            @Override
            protected void onFailed(HttpException e, String msg) {
                dismissMdProgressDialog();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                // Known bind-error codes count as handled here, after their message is shown in a
                // snackbar.
                return isSpecialErrorCode(error, mIccidEditText);
            }
        });
    }

    private void initViews() {
        mIccidEditText = findViewById(R.id.iccid_edit_text);
        mPukEditText = findViewById(R.id.puk_edit_text);
        mBindClick = findViewById(R.id.binding_click_tv);
        mBindLayout = findViewById(R.id.binding_layout);
        mForgetPukClick = findViewById(R.id.forget_puk_click);
        // Starts disabled because both fields begin empty and the watchers only react to later
        // edits.
        mBindLayout.setEnabled(false);
        mBindClick.setEnabled(false);
    }

    // Known bind errors are shown in a snackbar and count as handled.
    public static boolean isSpecialErrorCode(DravoroBaseBean.Error error, View mIccidEditText) {
        // Membership is tested with List.contains, so error.code is compared by equals against
        // each listed code.
        boolean containErrorCode = Arrays.asList(YSimCardConstant.BIND_ERROR_CODES).contains(error.code);
        if (containErrorCode) {
            // -1 is Snackbar.LENGTH_SHORT. The view argument is only the snackbar's anchor, so any
            // view in the screen serves.
            Snackbar.make(mIccidEditText, error.message, -1).show();
            return true;
        }
        return false;
    }

    /**
     * Request body for the bind endpoint, shared with ForgetPukSecondStepActivity, which fills
     * only iccid.
     */
    public static class BindSimcardRequest extends BasePostEntity {
        public String iccid;
        public String puk_code;
    }

    @NonNull
    private String getIccid() {
        return mIccidEditText.getSplitText();
    }

    @NonNull
    private String getPukCode() {
        return mPukEditText.getSplitText();
    }

    /**
     * Both codes must be non-empty; no length or format is checked here.
     */
    private boolean isInputValid() {
        boolean hasPukCode = !TextUtils.isEmpty(getPukCode());
        boolean hasIccid = !TextUtils.isEmpty(getIccid());
        return hasPukCode && hasIccid;
    }

    @Override
    protected void bindEvent() {
        mBindClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBinding();
            }
        });
        mIccidEditText.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                // Each field's watcher re-checks both fields, so the controls follow whichever
                // edit fills or empties the last required field.
                mBindLayout.setEnabled(isInputValid());
                mBindClick.setEnabled(isInputValid());
            }
        });
        mPukEditText.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                mBindLayout.setEnabled(isInputValid());
                mBindClick.setEnabled(isInputValid());
            }
        });
        mForgetPukClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses this screen's own intent, retargeted with setClass, so its extras such as
                // from_page go on to the first forgot-PUK step.
                Intent intent = getIntent();
                intent.setClass(ManualInputActivity.this, ForgetPukFirstStepActivity.class);
                startActivity(intent);
            }
        });
        mFinishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any finish_activity_action closes this form, including the one
                // ForgetPukSecondStepActivity sends after its own successful bind.
                finish();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishReceiver, new IntentFilter("finish_activity_action"));
        mPukEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done submits only when both codes are present; returning false otherwise leaves
                // the keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE && isInputValid()) {
                    submitBinding();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void finish() {
        // Hides the keyboard on every finish path, including the one triggered by the broadcast
        // receiver.
        ScreenUtil.hideSoftInput(this);
        super.finish();
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.MANUAL_ADD_YSIM_SCREEN;
    }

    @Override
    protected void initData() {
        mFromPage = getIntent().getStringExtra("from_page");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.acitivity_manual_input);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindEvent, so the receiver stops getting finish
        // broadcasts once this screen is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishReceiver);
    }

}
