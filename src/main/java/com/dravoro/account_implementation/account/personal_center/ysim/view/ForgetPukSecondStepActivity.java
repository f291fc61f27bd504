/*
 * Second step of the forgot-PUK flow: the user re-enters the ICCID, and a bind request is sent
 * through YsimCardApi only if it equals the FIRST_STEP_ID extra read in initData. A mismatch shows
 * a centered long toast instead and sends nothing. The result is handled by an AbstractObserver
 * that shows a progress dialog while loading and dismisses it in each branch it overrides. On
 * success it broadcasts "finish_activity_action", which closes the first step and the manual input
 * screen, then finishes itself.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.account_external.bean.BindSimcardPost;
import com.dravoro.account_external.bean.BindSimcardResultBean;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.ysim.api.YsimCardApi;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.widget.SplitEditText;

/**
 * 校验之前输入的iccid和这里忘记puk时输入的iccid是否一致
 *
 * 1. 用户输入内容为空时，Bind按钮不可点击样式，为非空时，可点击样式
 * 2. 判断输入的iccid和之前传递过来的是不是一致
 * 3. 绑定失败之后处理的方式
 */
public class ForgetPukSecondStepActivity extends BaseActivity {
    /**
     * Extra key shared with the first step and actionStart; it carries the ICCID that the
     * re-entered value must match.
     */
    public static final String FIRST_STEP_ID = "first_step_id";
    private SplitEditText mIccidEditText;
    public TextView mBindClick;
    public FrameLayout mBindLayout;
    public DravoroTitleView mDravoroTitleView;
    /**
     * Null when the extra is absent; in that case no input can match and every attempt ends in the
     * mismatch toast.
     */
    public String mFirstStepId;

    /**
     * 启动activity，跳入此页面
     * @param context 当前上下文
     * @param iccid 上一步获取的iccid
     */
    public static void actionStart(Context context, String iccid) {
        // Unlike the first step, which forwards its own Intent, this builds a fresh Intent, so the
        // ICCID is the only extra carried.
        Intent intent = new Intent(context, ForgetPukSecondStepActivity.class);
        intent.putExtra(FIRST_STEP_ID, iccid);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_puk_second_step);
        findView();
    }

    private void findView() {
        mIccidEditText = findViewById(R.id.iccid_edit_text);

        mBindClick = findViewById(R.id.binding_click_tv);

        mBindLayout = findViewById(R.id.binding_layout);

        mDravoroTitleView = findViewById(R.id.dravoroTitleView);
    }

    @NonNull
    private String getIccid() {
        return mIccidEditText.getSplitText();
    }

    private void bindSimcard(String iccid) {

        BindSimcardPost bindSimcardPost = new BindSimcardPost();
        // Only the ICCID is set here; the post's PUK field is left at whatever default
        // BindSimcardPost gives it.
        bindSimcardPost.iccid = iccid;

        AbstractObserver<BindSimcardResultBean> resultBeanAbstractObserver = new AbstractObserver<BindSimcardResultBean>(getNetworkErrorView()){
            @Override
            public void dealLoading() {
                showMdProgressDialog();
            }

            @Override
            public boolean dealNotLogin(Resource<BindSimcardResultBean> resource) {
                // Each overridden branch dismisses the dialog before delegating, so the dialog
                // does not outlive the request.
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
                // Server codes listed in YSimCardConstant.BIND_ERROR_CODES are shown as a snackbar
                // found from the ICCID field and reported as handled; any other code returns
                // false.
                boolean isSpecial = ManualInputActivity.isSpecialErrorCode(resource.getErrorCode(), resource.getErrorMessage(), mIccidEditText);
                return isSpecial;
            }

            @Override
            public void dealSuccess(@NonNull BindSimcardResultBean data) {
                dismissMdProgressDialog();
                ToastUtil.showToast(ForgetPukSecondStepActivity.this, getString(R.string.ysim_binding_successful_text));
                // Closes the first step and the manual input screen, both of which finish on this
                // action, before this screen finishes itself.
                LocalBroadcastManager.getInstance(ForgetPukSecondStepActivity.this).sendBroadcast(new Intent("finish_activity_action"));
                finish();
                // finish() does not stop this method, so the analytics event is still pushed after
                // the screen begins closing.
                GTMUtils.pushEvent(ScreenConstant.FORGOT_PUK_SCREEN, "Add New YSIM Success with ICCID");
            }
        };

        HttpServiceCreator.create(YsimCardApi.class).bindSimCard(bindSimcardPost)
                .observe(ForgetPukSecondStepActivity.this, resultBeanAbstractObserver);
    }

    private boolean isContentNotEmpty() {
        return !TextUtils.isEmpty(getIccid());
    }

    @Override
    public void bindEvent() {
        mIccidEditText.addTextChangedListener(new TextWatcher() {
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

        mBindClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.equals is null-safe, so a missing first-step ID compares unequal
                // instead of throwing. If the two ICCIDs differ by even one digit, the toast is
                // shown and no request is made.
                if (TextUtils.equals(mFirstStepId, getIccid())) {
                    bindSimcard(getIccid());

                } else {
                    Toast toast = Toast.makeText(ForgetPukSecondStepActivity.this, getString(R.string.ysim_manually_do_not_match), Toast.LENGTH_LONG);
                    // Shown centered, with zero offsets, instead of at the default toast position.
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        mIccidEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to Done, where the first step reacts to Go. Done on an empty field
                // returns false and falls to the default handling; Done with text is consumed
                // whether or not the IDs match.
                if ((actionId == EditorInfo.IME_ACTION_DONE) && isContentNotEmpty()) {
                    if (TextUtils.equals(mFirstStepId, getIccid())) {
                        bindSimcard(getIccid());

                    } else {
                        Toast toast = Toast.makeText(ForgetPukSecondStepActivity.this, getString(R.string.ysim_manually_do_not_match), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void finish() {
        // Hides the keyboard before the screen closes, including after a successful bind.
        ScreenUtil.hideSoftInput(this);
        super.finish();
    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.FORGOT_PUK_SCREEN;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Read before the button state is set; this step depends on initView having already looked
        // up the views.
        mFirstStepId = intent.getStringExtra(FIRST_STEP_ID);
        mBindLayout.setEnabled(isContentNotEmpty());
        mBindClick.setEnabled(isContentNotEmpty());
        String forget = getString(R.string.ysim_manually_forget_puk_title);
        // Same question-mark stripping as the first step, so both steps show the same heading.
        forget = forget.replace("?", "");
        mDravoroTitleView.setTitleName(forget);
    }
}
