/*
 * Confirms that a verification email was sent. Both buttons do the same thing: they close this
 * screen and post three events. These events close the email input screen, close the default
 * email-send screen, and make AccountSecurityActivity re-fetch the login ways, which updates the
 * email row.
 */
package com.ralvonex.modules.account_module.account_security.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.account_module.common.event.CloseEmailInputEvent;
import com.ralvonex.modules.account_module.common.event.CloseEmailSendDefaultActivityEvent;
import com.ralvonex.modules.account_module.common.event.RefreshAccountLoginWaysEvent;

import com.dravoro.base_library.utils.EventBusHelper;

public class EmailSendSuccessActivity extends BaseActivity implements View.OnClickListener {
    public DravoroTitleView mTitleView;
    public ImageView mTagIv;
    public TextView mDescriptionTv;
    public View mLineView;
    public TextView mEmailTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    public RelativeLayout mCheckOutNextTimeRl;
    public TextView mCheckOutNextTimeTv;

    /**
     * Takes no extras, so the layout's text views show only what the layout itself sets.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EmailSendSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        mCheckOutNextTimeTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_security_email_send_success);
        mTitleView = (DravoroTitleView) findViewById(R.id.titleView);
        mTagIv = (ImageView) findViewById(R.id.tagIv);
        mDescriptionTv = (TextView) findViewById(R.id.descriptionTv);
        mLineView = findViewById(R.id.lineView);
        mEmailTv = (TextView) findViewById(R.id.emailTv);
        mConfirmRl = (RelativeLayout) findViewById(R.id.confirmRl);
        mConfirmTv = (TextView) findViewById(R.id.confirmTv);
        mCheckOutNextTimeRl = (RelativeLayout) findViewById(R.id.checkOutNextTimeRl);
        mCheckOutNextTimeTv = (TextView) findViewById(R.id.checkOutNextTimeTv);
        mTitleView.setLeftImg(R.drawable.back_red);
        mTitleView.setTitleName(R.string.account_security_link_email);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons share one path. The page finishes before the events are posted, and the
        // refresh event is posted last, after the two close events.
        if (id == R.id.confirmTv || id == R.id.checkOutNextTimeTv) {
            finish();
            EventBusHelper.postEvent(new CloseEmailInputEvent());
            EventBusHelper.postEvent(new CloseEmailSendDefaultActivityEvent());
            EventBusHelper.postEvent(new RefreshAccountLoginWaysEvent());
        }
    }
}
