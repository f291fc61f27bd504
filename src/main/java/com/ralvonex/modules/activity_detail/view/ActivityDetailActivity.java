package com.ralvonex.modules.activity_detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.constants.AppConstant;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;
import com.ralvonex.activity.BookingTimeActivity;
import com.ralvonex.biz.AccountBiz;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.modules.activity_detail.common.manager.ActivityDetailDispatchManager;
import com.ralvonex.modules.activity_detail.common.manager.BookingManager;
import com.ralvonex.modules.activity_detail.contract.ActivityDetailContract;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePriceBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean;
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityDetailViewModel;
import com.ralvonex.modules.activity_detail.model.viewModel.BookingViewModel;
import com.ralvonex.modules.activity_detail.presenter.ActivityDetailPresenterImpl;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;

/**
 * Router page url that opens this screen.
 */
@KPageRouter(pageUrl = "dravoro-native://experience/activity_detail")
public class ActivityDetailActivity extends BaseActivity implements ActivityDetailContract.IView, IIndicatorView {

    public static final String INTENT_DATA_FNB_RESERVE = "intent_data_fnb_reserve";
    /**
     * Template id 10 marks a JR pass activity.
     */
    public static final int TEMPLATE_ID_JRPASS = 10;

    /**
     * Request code used when starting the add-to-cart screen for a result.
     */
    public static final int REQUEST_CODE_ADD_SHOPPING_CART = 1001;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activity_detail_pro);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initData() {
        // The detail names the activity's template, and the template the fragment that shows it.
        ActivityDetailPresenterImpl presenter = new ActivityDetailPresenterImpl(this);
        presenter.requestActivityInfo(getActivityId(), false, null);
        // A tap on the date row before the dates have loaded asks for them here (BookingManager.selectBookingDate).
        new ViewModelProvider(this).get(ActivityDetailViewModel.class).getLoadPackageDateInfoTrigger().observe(this, presenter::loadPackageDate);
    }

    /**
     * The activity id this page was opened with (router parameter "activity_id").
     */
    public String getActivityId() {
        return ParamsUtilsKt.stringValueOfKey(ParamsUtilsKt.getPageStartParams(getIntent()), "activity_id", null);
    }

    /** The fragments read the detail from the view model this page shares with them. */
    @Override
    public void dispatchActivityDetailInfo(ActivityDetailBean bean) {
        new ViewModelProvider(this).get(ActivityDetailViewModel.class).getActivityDetail().setValue(bean);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFl, ActivityDetailDispatchManager.getFragmentAccordingTemplate(bean.result.template_id))
                .commitAllowingStateLoss();
    }

    /** A merchant-only activity: the message, and the page closes. */
    @Override
    public void dealBClientOnly(String message) {
        new DravoroMaterialDialog.Builder(this).content(message).cancelable(false).canceledOnTouchOutside(false)
                .positiveButton(getString(R.string.specificevent_b_client_unavaliable_ok), (dialog, which) -> finish()).build().show();
    }

    /** The activity is not offered in this language: go home (close the page) or, where allowed, switch to English. */
    @Override
    public void dealLanguageNotSupport(String message, boolean canSwitchLanguage) {
        DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(this).content(message).cancelable(false).canceledOnTouchOutside(false);
        if (canSwitchLanguage) {
            builder.negativeButton(getString(R.string.speact_go_home), (dialog, which) -> finish())
                    .positiveButton(getString(R.string.speact_switch_en), (dialog, which) ->
                            AccountBiz.changeLanguage(this, LanguageBiz.getLanguageSymbol(AppConstant.SUPPORT_LOCAL[10])));
        } else {
            builder.positiveButton(getString(R.string.speact_go_home), (dialog, which) -> finish());
        }
        builder.build().show();
    }

    @Override
    public void setActivityPackageDate(ActivityPackagesDateBean activityPackagesBean) {
        new ViewModelProvider(this).get(BookingViewModel.class).getPackageDateInfoLiveData().setValue(activityPackagesBean);
        new BookingManager(this).goSelectDate();
    }

    /** The day chosen on the date page (request code 14, BookingManager.goSelectDate): the date row shows it, booking takes it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14 && resultCode == RESULT_OK) {
            new ViewModelProvider(this).get(BookingViewModel.class).getSelectedDateLiveData().setValue(data.getStringExtra(BookingTimeActivity.RESULT_DATA_SINGEL_DAY));
        }
    }

    @Override
    public void showSkuDialog() {
    }

    @Override
    public void loadPackageDatePriceSuccess(String tourDate, ActivityPackagePriceBean activityPackagePriceBean) {
    }

    @NonNull
    @Override
    public IIndicatorView getIndicatorView() {
        return this;
    }

    /** The page has no load indicator of its own: a progress dialog while the detail loads, the error dialog when it fails. */
    @Override
    public void setLoadMode(int mode) {
        if (mode == IIndicatorView.Mode.MODE_LOADING) {
            showProgressDialog();
        } else {
            dismissProgressDialog();
        }
        if (mode == IIndicatorView.Mode.MODE_LOAD_NET_ERROR) {
            dealError(null, null, getDialogDefaultErrorMessage());
        }
    }

    /**
     * Template id of the activity shown (from the detail the page's fragments share through
     * ActivityDetailViewModel); 0 until the detail has loaded.
     */
    public int getTemplateId() {
        ActivityDetailBean bean = new ViewModelProvider(this).get(ActivityDetailViewModel.class).getActivityDetail().getValue();
        return bean != null && bean.result != null ? bean.result.template_id : 0;
    }

    /** Opens the activity detail page for activityId (through ActivityDetailRouter, as ActivityServiceImpl does). */
    public static void goSpecifcActivity(Context context, String activityId) {
        ActivityDetailRouter.start(context, activityId);
    }

    /** Same, passing on the referral data of the entrance that was clicked. */
    public static void goSpecifcActivity(Context context, String activityId, ReferralStat stat) {
        ActivityDetailRouter.with(context, activityId).referralStat(stat).start();
    }

    /**
     * Opens the activity a finished flash-sale queue unlocked (LineupActivity): the same detail page as
     * goSpecifcActivity; the purchase token the queue gave stays in DataCacheCenter.
     */
    public static void goSnatchActivity(Context context, String activityId) {
        ActivityDetailRouter.start(context, activityId);
    }

    /** Opens the YSim top-up activity for the chosen card (iccid may be null), as ActivityServiceImpl does. */
    public static void goSpecificActivityForYSim(Context context, String iccid, String activityId) {
        ActivityDetailRouter.with(context, activityId).iccid(iccid).start();
    }

}
