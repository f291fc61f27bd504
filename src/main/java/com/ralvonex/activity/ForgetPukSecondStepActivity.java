/*
 * Second step of recovering a SIM binding without a PUK. The ICCID passed in from the first step
 * is kept in mFirstStepId, and the user must type the same ICCID again. The confirm controls are
 * enabled as soon as anything is typed, but the match is only checked on a tap or on the
 * keyboard's Done action. A match posts a bind request that carries only the ICCID. On success the
 * screen either opens MyYSimCardActivity or broadcasts refresh and finish events and closes, and
 * then a tracking event is pushed.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.BindSimcardResultBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.SplitEditText;
import com.lidroid.xutils.exception.HttpException;

import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.ToastUtil;

public class ForgetPukSecondStepActivity extends BaseActivity {

    /**
     * Intent extra key under which actionStart passes the ICCID from the first step; initData
     * reads it back into mFirstStepId.
     */
    public static final String FIRST_STEP_ID = "first_step_id";
    public FrameLayout mBindLayout;
    public String mFirstStepId;
    public DravoroTitleView mDravoroTitleView;
    public TextView mBindClick;
    private SplitEditText mIccidEditText;
    private String mFromPage;

    /**
     * Sets only FIRST_STEP_ID and not from_page, so a screen started this way has a null mFromPage
     * and takes the broadcast-and-finish branch after a successful bind.
     */
    public static void actionStart(Context context, String iccidId) {
        Intent intent = new Intent(context, ForgetPukSecondStepActivity.class);
        intent.putExtra(FIRST_STEP_ID, iccidId);
        context.startActivity(intent);
    }

    private void bindViews() {
        mIccidEditText = findViewById(R.id.iccid_edit_text);
        mBindClick = findViewById(R.id.binding_click_tv);
        mBindLayout = findViewById(R.id.binding_layout);
        mDravoroTitleView = findViewById(R.id.dravoroTitleView);
    }

    @NonNull
    private String getIccid() {
        return mIccidEditText.getSplitText();
    }

    private boolean isIccidEntered() {
        return !TextUtils.isEmpty(getIccid());
    }

    @Override
    protected void bindEvent() {
        mIccidEditText.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                // Enabling depends only on the input being non-empty, not on it matching the
                // stored ICCID, so a partial or wrong entry still enables the button and is
                // rejected on tap.
                mBindLayout.setEnabled(isIccidEntered());
                mBindClick.setEnabled(isIccidEntered());
            }
        });
        mBindClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.equals is null-safe: if no FIRST_STEP_ID extra was given, mFirstStepId
                // is null and any typed ICCID counts as a mismatch.
                if (TextUtils.equals(mFirstStepId, getIccid())) {
                    bindSimcard(getIccid());
                } else {
                    Toast.makeText(ForgetPukSecondStepActivity.this, getString(R.string.ysim_manually_do_not_match), Toast.LENGTH_LONG).show();
                }
            }
        });
        mIccidEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done with empty input returns false so the keyboard's default handling still
                // runs; otherwise the action is consumed whether or not the codes match.
                if (actionId == EditorInfo.IME_ACTION_DONE && isIccidEntered()) {
                    if (TextUtils.equals(mFirstStepId, getIccid())) {
                        bindSimcard(getIccid());
                    } else {
                        Toast.makeText(ForgetPukSecondStepActivity.this, getString(R.string.ysim_manually_do_not_match), Toast.LENGTH_LONG).show();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void finish() {
        // Hides the keyboard before the window closes, both after a successful bind and on any
        // other finish call.
        ScreenUtil.hideSoftInput(this);
        super.finish();
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.FORGOT_PUK_SCREEN;
    }

    @Override
    protected void initData() {
        // Uses views bound in initView, so it depends on initView having run first.
        mFirstStepId = getIntent().getStringExtra(FIRST_STEP_ID);
        mFromPage = getIntent().getStringExtra("from_page");
        // Sets the initial button state, because the text watcher only fires on later edits.
        mBindLayout.setEnabled(isIccidEntered());
        mBindClick.setEnabled(isIccidEntered());
        // String.replace removes every question mark in the title, so a title phrased as a
        // question is shown without it.
        String title = getString(R.string.ysim_manually_forget_puk_title).replace("?", "");
        mDravoroTitleView.setTitleName(title);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forget_puk_second_step);
        bindViews();
    }

    private void bindSimcard(String code) {
        showMdProgressDialog();
        // Reuses ManualInputActivity's request type but sets only iccid, so puk_code stays null in
        // this flow.
        ManualInputActivity.BindSimcardRequest request = new ManualInputActivity.BindSimcardRequest();
        request.iccid = code;
        HttpClient.post(HMApi.getBindSimcardUrl(), HMApi.createJsonParams(request), new JsonCallback<BindSimcardResultBean>(BindSimcardResultBean.class, this) {
            @Override
            protected void onSuccess(BindSimcardResultBean data) {
                dismissMdProgressDialog();
                ToastUtil.showToast(ForgetPukSecondStepActivity.this, getString(R.string.ysim_binding_successful_text));
                // Only "my_ysim" leads to the card list, and this screen is not finished on that
                // path.
                if(TextUtils.equals(mFromPage, "my_ysim")) {
                    MyYSimCardActivity.startAction(ForgetPukSecondStepActivity.this);
                }else {
                    // finish_activity_action is the action ManualInputActivity's receiver listens
                    // for, so an open manual-input screen closes along with this one.
                    LocalBroadcastManager.getInstance(ForgetPukSecondStepActivity.this).sendBroadcast(new Intent("action_refresh_data"));
                    LocalBroadcastManager.getInstance(ForgetPukSecondStepActivity.this).sendBroadcast(new Intent("finish_activity_action"));
                    ForgetPukSecondStepActivity.this.finish();
                }
                // Pushed after the navigation in both branches, so it is sent even after finish
                // has been called.
                GTMUtils.pushEvent(ScreenConstant.FORGOT_PUK_SCREEN, "Add New YSIM Success with ICCID");
            }

            @Override
            protected void onFailed(HttpException e, String msg) {
                dismissMdProgressDialog();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error err) {
                dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return ManualInputActivity.isSpecialErrorCode(error, mIccidEditText);
            }
        });
    }
}
