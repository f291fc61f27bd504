/*
 * Binds a YSIM card from an ICCID and PUK typed by hand. The Bind button, or the keyboard's Done
 * action on the PUK field, works only while both split inputs hold text, and sends both values in
 * one request through YsimCardApi. initData reads AddYsimManualInputStartParams from the router
 * start parameters and finishes at once if they are missing; the entrance type it stores decides
 * where a successful bind leads. The forgot-PUK link forwards this activity's Intent into
 * ForgetPukFirstStepActivity, and a local "finish_activity_action" receiver lets a bind at the end
 * of that flow close this screen too.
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

import com.google.android.material.snackbar.Snackbar;
import com.dravoro.account_external.bean.BindSimcardPost;
import com.dravoro.account_external.bean.BindSimcardResultBean;
import com.dravoro.account_external.start_params.AddYsimManualInputStartParams;
import com.dravoro.account_external.start_params.EntranceType;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.ysim.api.YsimCardApi;
import com.dravoro.base.business.constant.YSimCardConstant;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.widget.SplitEditText;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.util.Arrays;

/**
 * 用户通过手动输入ICCID和PUK的方式进行YSIM卡的绑定
 *
 * 1. 检测用户是否登录
 * 2. 绑定接口调用
 */
@RouterUri(path = {"account/personal_center/add_ysim_card_manual_input"})
public class ManualInputActivity extends BaseActivity {
    private static final String TAG = "ManualInputActivity";
    public SplitEditText mIccidEditText;
    public SplitEditText mPukEditText;
    public TextView mBindClick;
    public TextView mForgetPukClick;
    public FrameLayout mBindLayout;
    // Set in initData from the start params; dealSuccess compares it with TYPE_MY_YSIM to choose
    // between opening the YSIM page and closing the flow. It stays null if initData exits early.
    public EntranceType mFromPage;
    // Finishes this screen when either bind path broadcasts success; it is registered in bindEvent
    // and unregistered in onDestroy.
    private BroadcastReceiver mReceiver;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.acitivity_manual_input);
        findView();
    }

    private void findView() {
        mIccidEditText = findViewById(R.id.iccid_edit_text);

        mPukEditText = findViewById(R.id.puk_edit_text);

        mBindClick = findViewById(R.id.binding_click_tv);

        mBindLayout = findViewById(R.id.binding_layout);

        mForgetPukClick = findViewById(R.id.forget_puk_click);

        // Starts disabled because both fields begin empty; the watchers on either field turn it
        // back on once both hold text.
        mBindLayout.setEnabled(false);

        mBindClick.setEnabled(false);
    }

    @NonNull
    private String getIccidString() {
        return mIccidEditText.getSplitText();
    }

    @NonNull
    private String getPukString() {
        return mPukEditText.getSplitText();
    }

    private void bindSimcard() {
        BindSimcardPost bindSimcardPost = new BindSimcardPost();
        bindSimcardPost.iccid = getIccidString();
        // Unlike the forgot-PUK second step, this request carries both the ICCID and the PUK.
        bindSimcardPost.puk_code = getPukString();

       AbstractObserver<BindSimcardResultBean> bindSimcardResultBeanAbstractObserver = new AbstractObserver<BindSimcardResultBean>(getNetworkErrorView()){
           @Override
           public void dealLoading() {
               showMdProgressDialog();
           }

           @Override
           public boolean dealNotLogin(Resource<BindSimcardResultBean> resource) {
               dismissMdProgressDialog();
               return super.dealNotLogin(resource);
           }

           @Override
           public boolean dealFailed(Resource<BindSimcardResultBean> resource) {
               dismissMdProgressDialog();
               return super.dealFailed(resource);
           }

           @Override
           public boolean dealOtherError(Resource<BindSimcardResultBean> resource) {
               dismissMdProgressDialog();
               // Server codes listed as bind errors are shown as a snackbar found from the ICCID
               // field; the boolean is passed back as this branch's result.
               boolean isSpecial = isSpecialErrorCode(resource.getErrorCode(), resource.getErrorMessage(), mIccidEditText);

               return isSpecial;
           }

           @Override
           public void dealSuccess(@NonNull BindSimcardResultBean data) {
               dismissMdProgressDialog();
               // From the My YSIM entrance, success opens the YSIM page and this screen stays
               // open. From any other entrance, including a null mFromPage, the broadcast closes
               // the forgot-PUK screens and this one, and finish() is also called directly.
               if (mFromPage == EntranceType.TYPE_MY_YSIM) {
                   Cable.get().openInternal(new RouterRequest.Builder(ManualInputActivity.this, "dravoro-native://account/ysim").build());
               } else {
                   LocalBroadcastManager.getInstance(ManualInputActivity.this).sendBroadcast(new Intent("finish_activity_action"));
                   finish();
               }
               // Shown in both branches, after the routing or finishing step.
               ToastUtil.showToast(ManualInputActivity.this, getString(R.string.ysim_binding_successful_text));
           }
       };

       HttpServiceCreator.create(YsimCardApi.class).bindSimCard(bindSimcardPost)
                .observe(ManualInputActivity.this, bindSimcardResultBeanAbstractObserver);
    }

    private boolean isContentNotEmpty() {
        boolean hasPuk = !TextUtils.isEmpty(getPukString());
        boolean hasIccid = !TextUtils.isEmpty(getIccidString());
        // Both fields must be non-empty. For example, an ICCID with an empty PUK gives false and
        // keeps Bind disabled.
        return hasPuk && hasIccid;
    }

    @Override
    public void bindEvent() {
        mBindClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No content check here; the click relies on the button staying disabled while
                // either field is empty.
                bindSimcard();
            }
        });

        mIccidEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers call the same two-field check, so an edit in either field updates
                // the button.
                mBindLayout.setEnabled(isContentNotEmpty());
                mBindClick.setEnabled(isContentNotEmpty());
            }
        });

        mPukEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBindLayout.setEnabled(isContentNotEmpty());
                mBindClick.setEnabled(isContentNotEmpty());
            }
        });

        mForgetPukClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retargets this activity's own Intent at the first step, so its router start
                // params travel along; the ICCID typed here is not passed on.
                Intent intent = getIntent();
                intent.setClass(ManualInputActivity.this, ForgetPukFirstStepActivity.class);
                startActivity(intent);

            }
        });

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        // Registered so that a bind completed in ForgetPukSecondStepActivity also closes this
        // screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("finish_activity_action"));

        mPukEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the PUK field reacts to Done, and both fields must be filled; otherwise
                // false hands the action to the default handling.
                if ((actionId == EditorInfo.IME_ACTION_DONE) && isContentNotEmpty()) {
                    bindSimcard();
                    return true;
                }
                return false;
            }
        });
    }

    // Shows msg in a short Snackbar found from view and returns true only when serverErrorCode is
    // in YSimCardConstant.BIND_ERROR_CODES. The list lookup uses equals, so a null code matches
    // only if the array holds a null.
    public static boolean isSpecialErrorCode(String serverErrorCode, String msg, View view) {
        if (Arrays.asList(YSimCardConstant.BIND_ERROR_CODES).contains(serverErrorCode)) {
            Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        // Hides the keyboard before closing, whether the close comes from the broadcast, a bind or
        // missing start params.
        ScreenUtil.hideSoftInput(this);
        super.finish();
    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.MANUAL_ADD_YSIM_SCREEN;
    }

    @Override
    public void initData() {
        // The cast assumes the router stored this params type; a null result means the screen was
        // opened without start params.
        AddYsimManualInputStartParams addYsimManualInputStartParams = (AddYsimManualInputStartParams) KRouter.get().getStartParam(getIntent());
        if (addYsimManualInputStartParams == null) {
            LogUtil.e(TAG, "启动参数传递错误！");
            // Finishes at once, and the return skips setting mFromPage, leaving it null.
            finish();
            return;
        }
        mFromPage = addYsimManualInputStartParams.getEntranceType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindEvent, so a destroyed screen no longer reacts to the
        // finish broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }
}
