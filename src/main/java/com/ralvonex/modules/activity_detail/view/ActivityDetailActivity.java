package com.ralvonex.modules.activity_detail.view;

import android.os.Bundle;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.router.interfaces.KPageRouter;
import com.ralvonex.R;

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

}
