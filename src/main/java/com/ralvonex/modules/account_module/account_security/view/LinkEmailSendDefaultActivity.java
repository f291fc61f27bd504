/*
 * A confirmation screen that shows an email address from the launch intent and asks the presenter
 * to send a mail to it as soon as its data is loaded. "Change" opens the email entry screen with
 * an empty field and leaves this page in place. Confirm, "check next time" and the title's back
 * icon each finish the page and post a RefreshAccountLoginWaysEvent. A
 * CloseEmailSendDefaultActivityEvent closes the page without posting that event, and both send
 * callbacks are empty.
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
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.account_module.account_security.presenter.LinkSendEmailPresenterImpl;
import com.ralvonex.modules.account_module.common.contract.SendEmailContract;
import com.ralvonex.modules.account_module.common.event.CloseEmailSendDefaultActivityEvent;
import com.ralvonex.modules.account_module.common.event.RefreshAccountLoginWaysEvent;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送邮件后的默认页面
 */

public class LinkEmailSendDefaultActivity extends BaseActivity implements View.OnClickListener, SendEmailContract.IView {
    public DravoroTitleView mTitleView;
    public ImageView mTagIv;
    public TextView mDescriptionTv;
    public TextView mEmailTv;
    public TextView mChangeTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    public RelativeLayout mCheckOutNextTimeRl;
    public TextView mCheckOutNextTimeTv;

    private SendEmailContract.IPresenter emailPresenter;
    private String email;

    public static void start(Context context, String email) {
        Intent intent = new Intent(context, LinkEmailSendDefaultActivity.class);
        intent.putExtra("key_intent_email", email);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        mChangeTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        mCheckOutNextTimeTv.setOnClickListener(this);
        // The title's back icon behaves like confirm: it finishes the page and posts the refresh
        // event.
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                //发邮件成功，退出页面时的事件。
                EventBusHelper.postEvent(new RefreshAccountLoginWaysEvent());
            }
        });
    }


    /**
     * Closing through this bus event finishes the page without posting
     * RefreshAccountLoginWaysEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseEmailSendDefaultActivityEvent closeEmailInputEvent) {
        finish();
    }

    @Override
    protected void initData() {
        // This method writes to mEmailTv, so it depends on initView having bound the views first.
        emailPresenter = new LinkSendEmailPresenterImpl(this);
        this.email = CommonUtil.getStringFromIntent(getIntent(), "key_intent_email", "");
        // An absent extra leaves email as "", which is both shown and sent as is.
        mEmailTv.setText(email);
        //请求发送邮件。
        emailPresenter.requestSendEmail(email);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_security_link_email_send_default);
        // Registration here is paired with unRegister in onDestroy.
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
        // "Change" starts the input page with an empty pre-fill and does not finish this page.
        if (v.getId() == R.id.changeTv) {
            //更换邮箱
            LinkEmailInputActivity.start(getContext(), "");
        } else if (v.getId() == R.id.confirmTv || v.getId() == R.id.checkOutNextTimeTv) {
            //关闭页面
            finish();
            //发邮件成功，退出页面时的事件。
            EventBusHelper.postEvent(new RefreshAccountLoginWaysEvent());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    /**
     * Returning false signals that this view shows no message of its own for a failed send.
     */
    @Override
    public boolean sendEmailFailed(Resource<BaseResponseBean> errorResponse) {
        return false;
    }

    /**
     * Success needs no action, because the page already shows the address the mail was sent to.
     */
    @Override
    public void sendEmailSuccess(String obj) {

    }
}
