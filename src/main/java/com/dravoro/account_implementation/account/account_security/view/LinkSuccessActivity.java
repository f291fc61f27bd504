/*
 * Shows the success screen after a phone number or a third-party login way has been linked to the
 * account. The two static starters put the type (and, for phones, the number) into the Intent.
 * initData reads them back and fills the title, a description with the linked name in bold, and
 * the bottom prompt, using the views that initView looked up, so initView must run first. Both the
 * confirm button and the back arrow finish the screen and post the same three events: close the
 * link-phone input, close the code check, and refresh the login ways.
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
import com.dravoro.account_implementation.common.biz.LoginWayHelper;
import com.ralvonex.modules.account_module.common.event.CloseLinkPhoneCheckVerifyCodeEvent;
import com.ralvonex.modules.account_module.common.event.CloseLinkPhoneInputEvent;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;

public class LinkSuccessActivity extends BaseActivity implements View.OnClickListener {
    public ImageView mTagIv;
    public TextView mDescriptionTv;
    public TextView mConfirmTv;
    public TextView mBottomPromptTv;
    public DravoroTitleView mTitleView;
    public RelativeLayout mConfirmRl;
    /**
     * The value 6 is the one startLinkPhoneSuccess writes and selects the phone layout. Any other
     * value is passed to LoginWayHelper to get a display name for a third-party way.
     */
    private int userType;
    private String phone;
    private LoginWayHelper loginWayHelper;

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        // The back arrow does exactly what the confirm button does, so leaving by either route
        // posts the same close and refresh events.
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBusHelper.postEvent(new CloseLinkPhoneInputEvent());
                EventBusHelper.postEvent(new CloseLinkPhoneCheckVerifyCodeEvent());
                EventBusHelper.postEvent(new RefreshAccountLoginWaysEvent());
            }
        });
    }

    @Override
    protected void initData() {
        loginWayHelper = new LoginWayHelper();
        // Falls back to 6 when the extra is missing, so a bare Intent is shown as a phone link.
        userType = getIntent().getIntExtra("key_intent_user_type", 6);
        // startLinkSocialMediaSuccess never sets this extra, so phone stays "" on the third-party
        // path, where it is not read.
        phone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");

        if (6 == userType) {
            mTitleView.setTitleName(R.string.account_security_link_phone);

            // set description
            String descriptionPrefix = StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_phone_success_desc, "var1", phone);
            SpanBuilder spanBuilder = new SpanBuilder(descriptionPrefix).addStyle(new SpanBuilder.BoldStyle(phone));
            mDescriptionTv.setText(spanBuilder.builder());

            // The bottom prompt is shown only for the phone case and hidden in the else branch.
            mBottomPromptTv.setVisibility(View.VISIBLE);
        } else {
            // A single name drives both the title and the description, so the same third-party
            // name appears in both and is bolded in the description.
            String thirdName = loginWayHelper.getNameAccordingLoginWayType(this, userType);
            String title = StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_third_title_prefix, "var1", thirdName);
            mTitleView.setTitleName(title);

            // set description
            String descriptionPrefix = StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_third_success_desc, "var1", thirdName);
            SpanBuilder spanBuilder = new SpanBuilder(descriptionPrefix).addStyle(new SpanBuilder.BoldStyle(thirdName));
            mDescriptionTv.setText(spanBuilder.builder());

            mBottomPromptTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The layout must be set before any findViewById, and these fields must be bound before
        // initData writes into them.
        setContentView(R.layout.activity_account_security_link_success);
        mTitleView = ((DravoroTitleView) findViewById(R.id.titleView));
        mTagIv = ((ImageView) findViewById(R.id.tagIv));
        mDescriptionTv = ((TextView) findViewById(R.id.descriptionTv));
        mConfirmRl = ((RelativeLayout) findViewById(R.id.confirmRl));
        mConfirmTv = ((TextView) findViewById(R.id.confirmTv));
        mBottomPromptTv = ((TextView) findViewById(R.id.bottomPromptTv));

        mTitleView.setLeftImg(R.drawable.back_red);
    }

    @Override
    public void onClick(View v) {
        // Only mConfirmTv is registered with this listener, so the id check is the sole branch
        // that can fire.
        if (v.getId() == R.id.confirmTv) {
            finish();

            EventBusHelper.postEvent(new CloseLinkPhoneInputEvent());
            EventBusHelper.postEvent(new CloseLinkPhoneCheckVerifyCodeEvent());
            EventBusHelper.postEvent(new RefreshAccountLoginWaysEvent());
        }
    }

    /**
     * Uses type 6 so initData takes the phone branch and bolds this number.
     */
    public static void startLinkPhoneSuccess(Context context, String phone) {
        Intent intent = new Intent(context, LinkSuccessActivity.class);
        intent.putExtra("key_intent_user_type", 6);
        intent.putExtra("key_intent_phone", phone);
        context.startActivity(intent);
    }

    /**
     * Carries no phone extra, so userType alone decides the title and description.
     */
    public static void startLinkSocialMediaSuccess(Context context, int userType) {
        Intent intent = new Intent(context, LinkSuccessActivity.class);
        intent.putExtra("key_intent_user_type", userType);
        context.startActivity(intent);
    }
}
