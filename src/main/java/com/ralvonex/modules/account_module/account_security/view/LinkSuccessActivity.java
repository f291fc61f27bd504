/*
 * Shows the result of linking a login way. userType 6 means a phone number, and any other value
 * means a login way whose name comes from UserLoginWaysBiz. initView must run before initData,
 * which sets the title and a description with the phone number or login-way name in bold. Confirm
 * and the title-bar back button both finish the screen and post three events: one that
 * LinkPhoneInputActivity handles by closing, one for the verify-code screen, and a
 * RefreshAccountLoginWaysEvent.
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
import com.ralvonex.modules.account_module.account_security.presenter.biz.UserLoginWaysBiz;
import com.ralvonex.modules.account_module.common.event.CloseLinkPhoneCheckVerifyCodeEvent;
import com.ralvonex.modules.account_module.common.event.CloseLinkPhoneInputEvent;
import com.ralvonex.modules.account_module.common.event.RefreshAccountLoginWaysEvent;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.SpanBuilder;

public class LinkSuccessActivity extends BaseActivity implements View.OnClickListener {
    public DravoroTitleView mTitleView;
    public ImageView mTagIv;
    public TextView mDescriptionTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    public TextView mBottomPromptTv;

    /**
     * Read from the intent with 6 as the default, so a missing extra shows the phone layout.
     */
    private int userType;
    /**
     * Stays empty after the social-media start, which writes no phone extra; only the phone branch
     * uses it.
     */
    private String phoneNumber;
    private UserLoginWaysBiz loginWayNameProvider;

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like confirm, back posts the link-flow, phone-verify and refresh events so
                // earlier link screens close.
                finish();
                //结束后发送结束邮函流程事件流程
                postCommonEventBusEvent();
            }
        });
    }

    @Override
    protected void initData() {
        loginWayNameProvider = new UserLoginWaysBiz();
        // A social-media start that passes 6 also takes the phone branch.
        userType = getIntent().getIntExtra("key_intent_user_type", 6);
        phoneNumber = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        if (6 == userType) {
            mTitleView.setTitleName(R.string.account_security_link_phone);
            // Fills the "var1" placeholder with the number; the bold style is built from the same
            // string so that substring is emphasised.
            String text = StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_phone_success_desc, "var1", phoneNumber);
            SpanBuilder.BoldStyle phoneHighlightStyle = new SpanBuilder.BoldStyle(phoneNumber);
            mDescriptionTv.setText(new SpanBuilder(text).addStyle(phoneHighlightStyle).builder());
            mBottomPromptTv.setVisibility(View.VISIBLE);
        } else {
            // Looks up the display name for userType, which is used in both the title and the
            // description.
            String linkingTypeName = loginWayNameProvider.getNameAccordingLoginWayType(this, userType);
            mTitleView.setTitleName(StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_third_title_prefix, "var1", linkingTypeName));
            String text = StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_third_success_desc, "var1", linkingTypeName);
            SpanBuilder.BoldStyle httpHighlightStyle = new SpanBuilder.BoldStyle(linkingTypeName);
            mDescriptionTv.setText(new SpanBuilder(text).addStyle(httpHighlightStyle).builder());
            // The bottom prompt is shown only on the phone branch.
            mBottomPromptTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_security_link_success);
        mTitleView = findViewById(R.id.titleView);
        mTagIv = findViewById(R.id.tagIv);
        mDescriptionTv = findViewById(R.id.descriptionTv);
        mConfirmRl = findViewById(R.id.confirmRl);
        mConfirmTv = findViewById(R.id.confirmTv);
        mBottomPromptTv = findViewById(R.id.bottomPromptTv);

        // The title name is left to initData, which knows the user type.
        mTitleView.setLeftImg(R.drawable.back_red);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            // Finishes before posting, in the same order as the back button.
            finish();
            postCommonEventBusEvent();
        }
    }

    /**
     * LinkPhoneInputActivity handles the first event by setting RESULT_OK and finishing.
     */
    private void postCommonEventBusEvent() {
        // 向上叠加的界面发送结束流程事件
        CloseLinkPhoneInputEvent closeLinkFlowEvent = new CloseLinkPhoneInputEvent();
        EventBusHelper.postEvent(closeLinkFlowEvent);

        CloseLinkPhoneCheckVerifyCodeEvent closePhoneVerifyEvent = new CloseLinkPhoneCheckVerifyCodeEvent();
        EventBusHelper.postEvent(closePhoneVerifyEvent);

        //结束后发送结束邮函流程事件流程
        RefreshAccountLoginWaysEvent emailSendFinishEvent = new RefreshAccountLoginWaysEvent();
        EventBusHelper.postEvent(emailSendFinishEvent);
    }

    /**
     * Fixes the user type at 6 and passes the already formatted number for display.
     */
    public static void startLinkPhoneSuccess(Context context, String phoneNumber) {
        Intent intent = new Intent(context, LinkSuccessActivity.class);
        intent.putExtra("key_intent_user_type", 6);
        intent.putExtra("key_intent_phone", phoneNumber);
        context.startActivity(intent);
    }

    /**
     * Writes no phone extra, so the description uses only the login-way name.
     */
    public static void startLinkSocialMediaSuccess(Context context, int userType) {
        Intent intent = new Intent(context, LinkSuccessActivity.class);
        intent.putExtra("key_intent_user_type", userType);
        context.startActivity(intent);
    }

}
