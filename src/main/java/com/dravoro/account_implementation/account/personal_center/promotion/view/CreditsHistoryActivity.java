/*
 * Hosts the credits history screen: initView inflates the layout and finds the title bar, initData
 * registers credit history handlers and puts the history fragment in the container, and bindEvent
 * sends taps on the title's right image to the help center page. The titleView field is shared by
 * these steps, so bindEvent and initData need initView to have run first.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.credits.view.CreditsHistoryFragment;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.modules.credits.lob.CreditsHistoryManager;
import com.ralvonex.modules.credits.lob.ICreditsHistoryHandler;

public class CreditsHistoryActivity extends BaseActivity {

    private DravoroTitleView titleView;

    /**
     * Registers every ICreditsHistoryHandler service the router returns before the fragment is
     * created, then sets the help icon and title; commitAllowingStateLoss lets the replace go
     * through even after state is saved, though that change may then be lost on restore.
     */
    private void setupCreditsFragment() {
        CreditsHistoryManager.register(KRouter.get().getAllServices(ICreditsHistoryHandler.class));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        titleView.setRightImg(R.drawable.mine_help);
        titleView.showRightImg();
        titleView.setTitleName(R.string.tvlogininfo_credits);
        CreditsHistoryFragment promotionFragment = new CreditsHistoryFragment();
        ft.replace(R.id.containerCl, promotionFragment, null);
        ft.commitAllowingStateLoss();
    }

    private void openHelpCenter(View view){
        KRouter.get().getService(IWebViewService.class, "IWebViewService")
                .startHelpCenterPage(this);
    }

    @Override
    protected String getGaScreenName() {
        // Returning null gives this screen no analytics screen name.
        return null;
    }

    @Override
    protected void bindEvent() {
        titleView.setRightImgClickListener(this::openHelpCenter);
    }

    @Override
    protected void initData() {
        setupCreditsFragment();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_promotion);
        titleView = findViewById(R.id.tv_title);
    }

    @Override
    protected void onDestroy() {
        ScreenUtil.hideSoftInput(this);
        super.onDestroy();
    }
}
