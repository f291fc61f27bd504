/*
 * Asks a captcha-init service whether an action needs a behaviour check and routes the answer to
 * the CaptchaView. A needed GeeTest check with its config goes to triggerBehaviorVerify, any other
 * answer with a result goes to doNextWithNoVerify, and failures go to clearConfiguration followed
 * by geeTestDealFailed. Both public entry points build a request and hand it to one shared
 * observer, which uses the IBaseView's lifecycle owner, progress view and network-error view.
 */
package com.dravoro.account_implementation.common.presenter;

import androidx.annotation.NonNull;

import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo;
import com.dravoro.account_implementation.register.api.RegisterApis;
import com.ralvonex.modules.account_module.register.contract.GetBehaviorVerifyConfigContract;
import com.dravoro.account_implementation.register.contract.CaptchaView;
import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.service.workManager.TerminalInfoUpload;

import java.util.Map;

/**
 * Loads the captcha configuration for an action and tells the page whether to run the GeeTest
 * captcha or go on without one.
 */
public class BehaviorVerifyPresenterImpl implements GetBehaviorVerifyConfigContract.IPresenter {
    /**
     * getBehaviorVerifyConfiguration uses this relative path; getGtBehaviorVerifyConfiguration
     * takes its URL from the caller instead.
     */
    private static final String CAPTCHA_INIT_URL = "v3/userserv/user/captcha_service/captcha_init_v2";

    private final IBaseView mBaseView;
    private final CaptchaView mCaptchaView;

    public BehaviorVerifyPresenterImpl(IBaseView baseView, CaptchaView captchaView) {
        mBaseView = baseView;
        mCaptchaView = captchaView;
    }

    @Override
    public void getBehaviorVerifyConfiguration(String action) {
        // Each init request carries the encrypted terminal info along with the action.
        observeConfiguration(HttpServiceCreator.create(RegisterApis.class)
                .captchaInit(CAPTCHA_INIT_URL, TerminalInfoUpload.getEncryptedTerminalInfo(), action));
    }

    /**
     * The same, for a captcha service at url that takes the scene as form fields.
     */
    public void getGtBehaviorVerifyConfiguration(String url, Map<String, Object> scene) {
        observeConfiguration(HttpServiceCreator.create(RegisterApis.class)
                .captchaInitWithScene(url, TerminalInfoUpload.getEncryptedTerminalInfo(), scene));
    }

    /**
     * Both entry points end here, so success and failure handling are the same whichever service
     * answered.
     */
    private void observeConfiguration(ApiCall<CaptchaInitResultInfo> call) {
        call.observe(mBaseView.getLifecycleOwner(), new ObserverWithProgressView<CaptchaInitResultInfo>(mBaseView.getLoadProgressView(), mBaseView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull CaptchaInitResultInfo info) {
                        super.dealSuccess(info);
                        // An answer without a result calls no view method, so the page gets
                        // neither a go-ahead nor a failure.
                        if (info.result == null) {
                            return;
                        }
                        // All three conditions must hold. For example, need_captcha true with
                        // another captcha type, or a GeeTest type with no geetest block, goes on
                        // without a check.
                        if (info.result.need_captcha && CaptchaInitResultInfo.TYPE_GEETEST.equals(info.result.captcha_type) && info.result.geetest != null) {
                            mCaptchaView.triggerBehaviorVerify(info);
                        } else {
                            mCaptchaView.doNextWithNoVerify(info);
                        }
                    }

                    @Override
                    public boolean dealFailed(Resource<CaptchaInitResultInfo> resource) {
                        super.dealFailed(resource);
                        // The configuration is cleared before the failure is reported, so the view
                        // holds none while it handles geeTestDealFailed.
                        mCaptchaView.clearConfiguration();
                        mCaptchaView.geeTestDealFailed(resource);
                        // False marks the error as not handled here, the same meaning that
                        // doLoginFailed's return has.
                        return false;
                    }

                    @Override
                    public boolean dealOtherError(Resource<CaptchaInitResultInfo> resource) {
                        super.dealOtherError(resource);
                        mCaptchaView.clearConfiguration();
                        mCaptchaView.geeTestDealFailed(resource);
                        // Other errors are treated exactly like failures.
                        return false;
                    }
                });
    }
}
