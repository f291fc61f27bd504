/*
 * Static page that shows the refund policy layout, with no data loading and no event handling;
 * RefundDetailActivity opens it through start.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.R;

public class RefundPolicyActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_policy);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {

    }

    /**
     * Launches the page with a plain Intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RefundPolicyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getGaScreenName() {
        return null;
    }
}
