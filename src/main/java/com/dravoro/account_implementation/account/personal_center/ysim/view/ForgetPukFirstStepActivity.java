/*
 * First step of the forgot-PUK flow. The user types an ICCID, and either the Bind button or the
 * keyboard's Go action forwards it to ForgetPukSecondStepActivity as the FIRST_STEP_ID extra. The
 * button is enabled only while the split input holds text. A local receiver for
 * "finish_activity_action" closes this screen when the second step binds successfully; it is
 * registered in bindEvent and removed in onDestroy. initView must run before bindEvent and
 * initData, because both use the views it looks up.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.account_implementation.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.SplitEditText;

/**
 * 通过输入ICCID的方式获取到PUK
 *
 * 1. iccid输入框随着内容为空与否，改变样式
 * 2. iccid输入框输入后点击键盘的前往键到下一个界面
 * 3. 点击bind按钮到下一个步骤
 */
public class ForgetPukFirstStepActivity extends BaseActivity {
    private SplitEditText mIccidEditText;
    public TextView mBindClick;
    public FrameLayout mBindLayout;
    public DravoroTitleView mDravoroTitleView;
    /**
     * Finishes this screen when the second step broadcasts a successful bind; it is unregistered
     * again in onDestroy.
     */
    private BroadcastReceiver mReceiver;

    private void findView() {
        mIccidEditText = findViewById(R.id.iccid_edit_text);

        mBindClick = findViewById(R.id.binding_click_tv);

        mBindLayout = findViewById(R.id.binding_layout);

        mDravoroTitleView = findViewById(R.id.dravoroTitleView);
    }

    @NonNull
    private String getIccid() {
        // Every emptiness check and the value forwarded to the second step come from this one
        // read, so the button state and the sent ICCID cannot disagree.
        return mIccidEditText.getSplitText();
    }

    private boolean isContentNotEmpty() {
        return !TextUtils.isEmpty(getIccid());
    }

    @Override
    public void bindEvent() {
        mIccidEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so the button and its container change style
                // together; clearing the field disables both again.
                mBindLayout.setEnabled(isContentNotEmpty());
                mBindClick.setEnabled(isContentNotEmpty());
            }
        });

        mBindClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses this activity's own Intent rather than a new one, so any extras it was
                // started with, such as those forwarded from the manual input screen, travel on to
                // the second step together with the ICCID.
                Intent intent = getIntent();
                intent.setClass(ForgetPukFirstStepActivity.this, ForgetPukSecondStepActivity.class);
                intent.putExtra(ForgetPukSecondStepActivity.FIRST_STEP_ID, getIccid());
                startActivity(intent);
            }
        });

        mIccidEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action with a non-empty ICCID is consumed; any other action, or Go
                // on an empty field, returns false so the framework's default handling runs.
                if ((actionId == EditorInfo.IME_ACTION_GO) && isContentNotEmpty()) {

                    Intent intent = getIntent();
                    intent.setClass(ForgetPukFirstStepActivity.this, ForgetPukSecondStepActivity.class);
                    intent.putExtra(ForgetPukSecondStepActivity.FIRST_STEP_ID, getIccid());
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("finish_activity_action"));
    }

    @Override
    public void finish() {
        // Hides the keyboard before closing, including when the close comes from the finish
        // broadcast.
        ScreenUtil.hideSoftInput(this);
        super.finish();
    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.FORGOT_PUK_SCREEN;
    }

    @Override
    public void initData() {
        String forget = getString(R.string.ysim_manually_forget_puk_title);
        // Removes every question mark from the shared title string, so a title that ends in one
        // reads as a plain heading here.
        forget = forget.replace("?", "");
        mDravoroTitleView.setTitleName(forget);
        // Sets the button state once at start, before any edit fires the watcher, so an empty
        // field begins disabled.
        mBindLayout.setEnabled(isContentNotEmpty());
        mBindClick.setEnabled(isContentNotEmpty());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_puk_first_step);
        findView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindEvent, so a destroyed screen no longer receives the
        // finish broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }
}
