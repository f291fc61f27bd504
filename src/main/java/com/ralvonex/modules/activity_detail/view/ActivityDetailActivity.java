package com.ralvonex.modules.activity_detail.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.router.interfaces.KPageRouter;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityDetailViewModel;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;

/**
 * Router page url that opens this screen.
 */
@KPageRouter(pageUrl = "dravoro-native://experience/activity_detail")
public class ActivityDetailActivity extends BaseActivity {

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

    }

    /**
     * The activity id this page was opened with (router parameter "activity_id").
     */
    public String getActivityId() {
        return getIntent().getStringExtra("activity_id");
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
