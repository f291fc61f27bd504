/*
 * Sends the link email to the address the caller passes in as soon as the screen opens, and shows
 * that address with options to finish or change it. initData puts the address on screen and calls
 * SendEmailPresenterImpl straight away, so it needs the views from initView. Change opens
 * LinkEmailInputActivity with an empty field. Confirm, "check out next time" and the back arrow
 * all finish this screen and post RefreshAccountLoginWaysEvent. The screen also finishes when
 * EmailSendSuccessActivity posts CloseEmailSendDefaultActivityEvent, which it receives while
 * registered between initView and onDestroy.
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
import com.dravoro.account_implementation.account.account_security.presenter.SendEmailPresenterImpl;
import com.dravoro.account_implementation.common.contract.SendEmailPresenter;
import com.ralvonex.modules.account_module.common.contract.SendEmailContract;
import com.ralvonex.modules.account_module.common.event.CloseEmailSendDefaultActivityEvent;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定/修改邮箱 向默认邮箱发送邮件界面
 */


public class LinkEmailSendDefaultActivity extends BaseActivity implements View.OnClickListener, SendEmailContract.IView {


    /**
     * The email extra is both shown on screen and used as the send target.
     */
    public static void start(Context context, String email) {
        Intent intent = new Intent(context, LinkEmailSendDefaultActivity.class);
        intent.putExtra("key_intent_email", email);
        context.startActivity(intent);
    }


    //组件
    public DravoroTitleView mTitleView;
    public ImageView mTagIv;
    public TextView mDescriptionTv;
    public TextView mEmailTv;
    public TextView mChangeTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    public RelativeLayout mCheckOutNextTimeRl;
    public TextView mCheckOutNextTimeTv;

    //数据
    private String email;
    private SendEmailPresenter presenter;


    /**
     * Lets the success screen, reached through the change path, close this one too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseEmailSendDefaultActivityEvent event) {
        finish();
    }


    @Override
    protected void bindEvent() {
        mChangeTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        mCheckOutNextTimeTv.setOnClickListener(this);
        // The back arrow behaves like confirm, so leaving through it also asks for the login ways
        // to be refreshed.
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBusHelper.postEvent(new RefreshAccountLoginWaysEvent());
            }
        });

    }

    @Override
    protected void initData() {
        presenter = new SendEmailPresenterImpl(this);
        email = CommonUtil.getStringFromIntent(getIntent(), "key_intent_email", "");
        mEmailTv.setText(email);
        // The mail is sent each time initData runs, with the same user_center tag as the input
        // screen, without waiting for the user to confirm.
        presenter.requestSendEmail(email, "user_center");
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_security_link_email_send_default);
        EventBusHelper.register(this);
        mTitleView = findViewById(R.id.titleView);
        mTagIv = findViewById(R.id.tagIv);
        mDescriptionTv = findViewById(R.id.descriptionTv);
        mEmailTv = findViewById(R.id.emailTv);
        mChangeTv = findViewById(R.id.changeTv);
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
        if (id == R.id.changeTv) {
            // This screen stays open under the input screen until the success screen's event
            // closes it.
            LinkEmailInputActivity.start(getContext(), "");
        } else if (id == R.id.confirmTv || id == R.id.checkOutNextTimeTv) {
            finish();
            EventBusHelper.postEvent(new RefreshAccountLoginWaysEvent());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    @Override
    public void sendEmailSuccess(String email) {
    }

    @Override
    public boolean sendEmailFailed(Resource<BaseResponseBean> resource) {
        // Shows nothing and returns false, the same value LinkEmailInputActivity returns when it
        // has no message to show.
        return false;
    }
}
