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
import com.dravoro.account_implementation.common.event.CloseDefaultPageEvent;
import com.dravoro.account_implementation.common.event.CloseInputPageEvent;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.EventBusUtils;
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
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(LayoutRes.activity_account_security_email_send_success);
        mTitleView = findViewById(ViewIds.titleView);
        mTagIv = findViewById(ViewIds.tagIv);
        mDescriptionTv = findViewById(ViewIds.descriptionTv);
        mEmailTv = findViewById(ViewIds.emailTv);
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
        if (id == ViewIds.confirmTv || id == ViewIds.checkOutNextTimeTv) {
            finish();
            EventBusUtils.postEvent(new CloseInputPageEvent());
            EventBusUtils.postEvent(new CloseDefaultPageEvent());
            EventBusUtils.postEvent(new LinkSuccessEvent());
        }

    }
}
