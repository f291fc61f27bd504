/*
 * Shows the confirmation screen after a link email has been sent, and lets either of its buttons
 * close the rest of the email-linking flow. Both buttons share one click handler. It finishes this
 * screen and then posts three bus events. One makes LinkEmailInputActivity finish, one makes
 * LinkEmailSendDefaultActivity finish, and one asks for the account's login ways to be refreshed.
 */
package com.dravoro.account_implementation.account.account_security.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.account_external.eventbus.RefreshAccountLoginWaysEvent;
import com.dravoro.account_implementation.R;
import com.ralvonex.modules.account_module.common.event.CloseEmailSendDefaultActivityEvent;
import com.ralvonex.modules.account_module.common.event.CloseEmailInputEvent;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;

/**
 * 绑定/修改邮箱 输入成功界面
 */


public class EmailSendSuccessActivity extends BaseActivity implements View.OnClickListener {


    //组件
    public DravoroTitleView mTitleView;
    public ImageView mTagIv;
    public TextView mDescriptionTv;
    public TextView mEmailTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    public RelativeLayout mCheckOutNextTimeRl;
    public TextView mCheckOutNextTimeTv;

    /**
     * Starts with plain startActivity, so no result goes back to the caller, and the screen reads
     * no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EmailSendSuccessActivity.class);
        context.startActivity(intent);


    }

    @Override
    protected void bindEvent() {
        // Both buttons are routed to onClick, which treats them the same way.
        mConfirmTv.setOnClickListener(this);
        mCheckOutNextTimeTv.setOnClickListener(this);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_security_email_send_success);
        mTitleView = findViewById(R.id.titleView);
        mTagIv = findViewById(R.id.tagIv);
        mDescriptionTv = findViewById(R.id.descriptionTv);
        mEmailTv = findViewById(R.id.emailTv);
        mConfirmRl = findViewById(R.id.confirmRl);
        mConfirmTv = findViewById(R.id.confirmTv);
        mCheckOutNextTimeRl = findViewById(R.id.checkOutNextTimeRl);
        mCheckOutNextTimeTv = findViewById(R.id.checkOutNextTimeTv);

        mTitleView.setLeftImg(R.drawable.back_red);
        mTitleView.setTitleName(R.string.account_security_link_email);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // confirmTv and checkOutNextTimeTv lead to the same outcome; clicks on any other view do
        // nothing.
        if (id == R.id.confirmTv || id == R.id.checkOutNextTimeTv) {
            finish();
            // These events reach the input and default-send screens below this one, so they finish
            // too if they are still registered on the bus.
            EventBusHelper.postEvent(new CloseEmailInputEvent());
            EventBusHelper.postEvent(new CloseEmailSendDefaultActivityEvent());
            EventBusHelper.postEvent(new RefreshAccountLoginWaysEvent());
        }

    }
}
