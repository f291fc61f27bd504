/*
 * Hosts the forgot-password flow, opened through the router path, and swaps between the email
 * fragment and the phone fragment inside root_cl. The start params decide which fragment appears
 * first, and the fragments call switchFragment to change it. The activity registers on the event
 * bus in initView and unregisters in onDestroy, so a CloseForgetPwdEvent finishes it while it is
 * alive.
 */
package com.dravoro.account_implementation.account.forget_password.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.account_external.start_params.ForgetPasswordStartParams;
import com.dravoro.account_implementation.R;
import com.ralvonex.modules.account_module.common.event.CloseForgetPwdEvent;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.sankuai.waimai.router.annotation.RouterUri;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouterUri(path = {"account/account_security/forget_password"})
@KTrackerPage(name = "ForgetPassword")
public class ForgetPwdActivity extends BaseActivity {

    public DravoroTitleView mTitleView;
    // 0 selects FindWithEmailFragment, and any other value selects FindWithPhoneFragment.
    private int findPasswordType = 0;

    // Each call creates a new fragment and replaces whatever is in root_cl, so text typed in the
    // previous fragment is not kept. The slide animation is used only when isSwitch is true.
    private void showFragment(int findPwdType, boolean isSwitch) {
        FragmentManager fragmentMager = getSupportFragmentManager();

        FragmentTransaction mFragTransaction = fragmentMager.beginTransaction();
        Fragment fragment;
        if (findPwdType == 0) {
            fragment = FindWithEmailFragment.getInstance();
        } else {
            fragment = FindWithPhoneFragment.getInstance();
        }

        //设置切换动画
        if (isSwitch) {
            mFragTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out);
        }
        mFragTransaction.replace(R.id.root_cl, fragment, null);
        fragment.setUserVisibleHint(true);
        // Unlike a plain commit, this does not throw if the activity state is already saved, but
        // the change may be lost if state is restored.
        mFragTransaction.commitAllowingStateLoss();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseForgetPwdEvent closePageEvent) {
        finish();
    }


    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        ForgetPasswordStartParams startParams = (ForgetPasswordStartParams) KRouter.get().getStartParam(getIntent());
        // Without start params nothing is shown and the screen closes at once.
        if (startParams == null) {
            finish();
            return;
        }
        findPasswordType = startParams.getFindPasswordType();
        showFragment(findPasswordType, false);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_fragment_viewpager);
        // Registration pairs with unRegister in onDestroy and is what lets closePage receive
        // CloseForgetPwdEvent.
        EventBusHelper.register(this);

        mTitleView = ((DravoroTitleView) findViewById(R.id.titleView));
        mTitleView.setLeftImg(R.drawable.back_red);
        mTitleView.setTitleName(getString(R.string.account_reset_pwd_title));
        mTitleView.setShadowVisible();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    // Switches with animation. For example, FindWithEmailFragment calls it with 1 to show the
    // phone fragment.
    public void switchFragment(int findPwdType) {

        showFragment(findPwdType, true);
    }

}
