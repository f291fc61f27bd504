package com.dravoro.account_implementation.account.account_security.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.account_external.eventbus.LinkSuccessEvent;
import com.dravoro.account_implementation.DrawableRes2;
import com.dravoro.account_implementation.LayoutRes;
import com.dravoro.account_implementation.StringRes;
import com.dravoro.account_implementation.ViewIds;
import com.dravoro.account_implementation.account.account_security.presenter.SendEmailPresenterImpl;
import com.dravoro.account_implementation.common.contract.SendEmailPresenter;
import com.dravoro.account_implementation.common.contract.SendEmailView;
import com.dravoro.account_implementation.common.event.CloseDefaultPageEvent;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.IntentUtils;
import com.dravoro.base_library.utils.EventBusUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.network.http.HttpResource;
import com.dravoro.network.http.bean.BaseResponseBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定/修改邮箱 向默认邮箱发送邮件界面
 */


public class LinkEmailSendDefaultActivity extends BaseActivity implements View.OnClickListener, SendEmailView {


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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseDefaultPageEvent event) {
        finish();
    }


    @Override
    protected void bindEvent() {
        mChangeTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        mCheckOutNextTimeTv.setOnClickListener(this);
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBusUtils.postEvent(new LinkSuccessEvent());
            }
        });

    }

    @Override
    protected void initData() {
        presenter = new SendEmailPresenterImpl(this);
        email = IntentUtils.getStringFromIntent(getIntent(), "key_intent_email", "");
        mEmailTv.setText(email);
        presenter.requestSendEmail(email, "user_center");
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(LayoutRes.activity_account_security_link_email_send_default);
        EventBusUtils.register(this);
        mTitleView = findViewById(ViewIds.titleView);
        mTagIv = findViewById(ViewIds.tagIv);
        mDescriptionTv = findViewById(ViewIds.descriptionTv);
        mEmailTv = findViewById(ViewIds.emailTv);
        mChangeTv = findViewById(ViewIds.changeTv);
        mConfirmRl = findViewById(ViewIds.confirmRl);
        mConfirmTv = findViewById(ViewIds.confirmTv);
        mCheckOutNextTimeRl = findViewById(ViewIds.checkOutNextTimeRl);
        mCheckOutNextTimeTv = findViewById(ViewIds.checkOutNextTimeTv);

        mTitleView.setLeftImg(DrawableRes2.back_red);
        mTitleView.setTitleName(StringRes.account_security_link_email);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.changeTv) {
            LinkEmailInputActivity.start(getContext(), "");
        } else if (id == ViewIds.confirmTv || id == ViewIds.checkOutNextTimeTv) {
            finish();
            EventBusUtils.postEvent(new LinkSuccessEvent());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Override
    public void sendEmailSuccess(String email) {
    }

    @Override
    public boolean sendEmailFailed(HttpResource<BaseResponseBean> resource) {
        return false;
    }
}
