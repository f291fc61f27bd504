/*
 * Shows the user's coupons: initData reads the "code" start parameter and passes it to a
 * PromotionCouponFragment that fills containerCl. The title's right icon opens the help center web
 * page.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;

@KPageRouter(
        pageUrl = "dravoro-native://account/coupons",
        interceptors = {LoginPageInterceptor.class})
public class PromotionActivity extends BaseActivity {

    private static final String TAG = PromotionActivity.class.getSimpleName();

    private DravoroTitleView mTitle;
    // Set in initData from the "code" start param, with "" passed as the fallback.
    @Nullable
    private String mInviteViewCouponCode;

    // replace swaps out any fragment already in containerCl instead of stacking another one.
    // commitAllowingStateLoss does not throw if state was already saved, but the change may then
    // be lost.
    private void initFragmentShow() {
        FragmentManager fgmanager = getSupportFragmentManager();
        FragmentTransaction transaction = fgmanager.beginTransaction();
        mTitle.setTitleName(R.string.tvlogininfo_coupon);
        PromotionCouponFragment fragment = PromotionCouponFragment.getInstance(mInviteViewCouponCode);
        transaction.replace(R.id.containerCl, fragment, null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initData() {
        // initFragmentShow uses mTitle, so this depends on initView having run first.
        mInviteViewCouponCode = ParamsUtilsKt.stringValueOfKey(ParamsUtilsKt.getPageStartParams(getIntent()), "code", "");
        initFragmentShow();
    }

    @Override
    public String getGaScreenName() {
        // Returns no screen name for this page.
        return null;
    }

    @Override
    public void onDestroy() {
        //关闭键盘
        ScreenUtil.hideSoftInput(this);
        super.onDestroy();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_promotion);
        mTitle = findViewById(R.id.tv_title);
    }

    @Override
    public void bindEvent() {
        mTitle.setRightImgClickListener(v -> {
            //跳转到H5帮助页面
            KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(PromotionActivity.this);
        });
    }
}
