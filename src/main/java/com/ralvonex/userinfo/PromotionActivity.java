/*
 * Hosts either a coupon list or a credits history in one container, chosen by an int extra that
 * the two static starters set. The view setup reads the extra, sets the title and commits the
 * matching fragment. The credits variant also shows a help icon whose click, wired in bindEvent,
 * opens the help center through the router's web view service.
 */
package com.ralvonex.userinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.base.BaseActivity;
import androidx.fragment.app.Fragment;
import com.ralvonex.fragment.PromotionCouponFragment;
import com.dravoro.account_implementation.account.personal_center.credits.view.CreditsHistoryFragment;
import com.ralvonex.modules.credits.lob.CreditsHistoryManager;
import com.ralvonex.modules.credits.lob.ICreditsHistoryHandler;

import com.dravoro.base_library.utils.ScreenUtil;

public class PromotionActivity extends BaseActivity {
    private DravoroTitleView titleView;

    /**
     * Extra value 1 selects credits; startPromoActivity passes 0.
     */
    public static void startCreditActivity(Context context){
        Intent intent = new Intent(context,PromotionActivity.class);
        intent.putExtra("promotion_type",1);
        context.startActivity(intent);
    }

    public static void startPromoActivity(Context context){
        Intent intent = new Intent(context,PromotionActivity.class);
        intent.putExtra("promotion_type",0);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // The listener is set for both types, but the icon is only shown for credits.
        titleView.setRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(PromotionActivity.this);
            }
        });
    }

    @Override
    protected String getGaScreenName() {
        return null;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_promotion);
        titleView = findViewById(R.id.tv_title);
        ConstraintLayout constraintLayout = findViewById(R.id.containerCl);

        showFragmentForType();
    }

    private int promotionType;
    private void showFragmentForType(){
        // Any value other than 1, including the -1 used when the extra is absent, shows coupons.
        promotionType = getIntent().getIntExtra("promotion_type",-1);

        Fragment instanceFragment;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(promotionType != 1) {
            titleView.setTitleName(R.string.tvlogininfo_coupon);
            instanceFragment = new PromotionCouponFragment();
        } else {
            titleView.setRightImg(R.drawable.mine_help);
            titleView.showRightImg();
            titleView.setTitleName(R.string.tvlogininfo_credits);
            // Credits history handlers found through the router are registered before the fragment
            // is created.
            CreditsHistoryManager.register(KRouter.get().getAllServices(ICreditsHistoryHandler.class));
            instanceFragment = new CreditsHistoryFragment();
        }
        // replace swaps out any fragment already in the container, and committing with state loss
        // allowed lets it run even after the activity's state was saved.
        fragmentTransaction.replace(R.id.containerCl, instanceFragment, null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before the base teardown runs.
        ScreenUtil.hideSoftInput(this);
        super.onDestroy();
    }
}
