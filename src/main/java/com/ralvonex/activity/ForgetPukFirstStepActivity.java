/*
 * First step of the forgotten-PUK flow: the user types an ICCID into a split edit text, and the
 * next button and its layout are enabled only while that text is non-empty. Tapping the button or
 * pressing Go on the keyboard forwards the ICCID as "first_step_id" to
 * ForgetPukSecondStepActivity, reusing this screen's own intent so the caller's extras are carried
 * along. A local broadcast with action "finish_activity_action" closes the screen; it is
 * registered in bindEvent and unregistered in onDestroy.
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

import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.view.SplitEditText;

import com.dravoro.base_library.utils.ScreenUtil;

/**
 * 忘记puk码的第一步
 */
public class ForgetPukFirstStepActivity extends BaseActivity {


    private SplitEditText iccidEditText;
    public TextView mBindClick;
    public FrameLayout mBindLayout;
    public DravoroTitleView mDravoroTitleView;
    private BroadcastReceiver finishReceiver;

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.FORGOT_PUK_SCREEN;
    }

    @Override
    protected void initData() {
        String title = getString(R.string.ysim_manually_forget_puk_title);

        // Every question mark in the resource string is removed before it becomes the title.
        title = title.replace("?", "");
        mDravoroTitleView.setTitleName(title);
        // Uses views bound in initView, so initView must run first; an empty field starts with the
        // button disabled.
        mBindLayout.setEnabled(hasIccid());
        mBindClick.setEnabled(hasIccid());
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forget_puk_first_step);
        bindViews();
    }

    private void bindViews() {
        iccidEditText = (SplitEditText) findViewById(R.id.iccid_edit_text);
        mBindClick = (TextView) findViewById(R.id.binding_click_tv);
        mBindLayout = (FrameLayout) findViewById(R.id.binding_layout);
        mDravoroTitleView = (DravoroTitleView) findViewById(R.id.dravoroTitleView);
    }

    @NonNull
    private String getIccid() {
        return iccidEditText.getSplitText();
    }

    private boolean hasIccid() {
        return !TextUtils.isEmpty(getIccid());
    }

    @Override
    protected void bindEvent() {

        iccidEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enablement is re-evaluated after every edit, so clearing the field disables the
                // button again.
                mBindLayout.setEnabled(hasIccid());
                mBindClick.setEnabled(hasIccid());
            }
        });

        mBindClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retargeting the incoming intent keeps all of its extras and adds the ICCID on
                // top.
                Intent intent = getIntent();
                intent.setClass(ForgetPukFirstStepActivity.this,ForgetPukSecondStepActivity.class);
                intent.putExtra("first_step_id",getIccid());
                startActivity(intent);
            }
        });

        iccidEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Go only proceeds with a non-empty ICCID; otherwise false lets the editor handle
                // the action normally.
                if (actionId == EditorInfo.IME_ACTION_GO && hasIccid()) {
                    Intent intent = getIntent();
                    intent.setClass(ForgetPukFirstStepActivity.this,ForgetPukSecondStepActivity.class);
                    intent.putExtra("first_step_id",getIccid());
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });


        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //接收其他Activity的关闭广播,finish此Activity
                finish();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver,new IntentFilter("finish_activity_action"));

    }

    @Override
    public void finish() {
        // The keyboard is hidden on every finish path, including the broadcast close and back.
        ScreenUtil.hideSoftInput(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册广播
        LocalBroadcastManager.getInstance(ForgetPukFirstStepActivity.this).unregisterReceiver(finishReceiver);
    }
}
