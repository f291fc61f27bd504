/*
 * Confirms a completed payment. It reads the order id, amount, currency and package description
 * from the launching intent, shows the amount with its currency, and reports the purchase to
 * Google Analytics as an ecommerce transaction. The report is sent from initView. The check button
 * opens OrderActivity, and the continue button just closes this screen.
 */
package com.dravoro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dravoro.R;
import com.dravoro.base.BaseActivity;
import com.dravoro.myApp;
import com.dravoro.userinfo.OrderActivity;
import com.dravoro.utils.CommonUtil;

import java.util.Map;

public class PaySuccessActivity extends BaseActivity {
    private String order_guid;
    private String paymomey;
    private String currency;
    private String package_desc;
    public Context ct;

    @Override
    public void initView() {
        setContentView(R.layout.paysuccess_activity);

        ct = this;

        Typeface tf = Typeface.createFromAsset(getAssets(),
                "HYQiHei-45S.otf");
        Typeface.createFromAsset(getAssets(), "HYQiHei-65S.otf");

        Intent intent = getIntent();
        // All four extras are read as strings; paymomey must parse as a number for the analytics
        // hits to be sent.
        order_guid = intent.getStringExtra("order_guid");
        paymomey = intent.getStringExtra("paymomey");
        currency = intent.getStringExtra("currency");
        package_desc = intent.getStringExtra("package_desc");

        TextView history_tvTitle = (TextView) findViewById(R.id.paysuccess_tvTitle);
        final TextView paysuccess_credithistory = (TextView) findViewById(R.id.paysuccess_credithistory);
        TextView paysuccess_tv1 = (TextView) findViewById(R.id.paysuccess_tv1);
        TextView paysuccess_rl_currency = (TextView) findViewById(R.id.paysuccess_rl_currency);
        TextView paysuccess_rl_total_pay_price = (TextView) findViewById(R.id.paysuccess_rl_total_pay_price);
        Button paysuccess_check = (Button)findViewById(R.id.paysuccess_check);
        Button paysuccess_continue = (Button)findViewById(R.id.paysuccess_continue);



        history_tvTitle.setTypeface(tf);
        paysuccess_credithistory.setTypeface(tf);
        paysuccess_tv1.setTypeface(tf);
        paysuccess_rl_total_pay_price.setTypeface(tf);
        paysuccess_check.setTypeface(tf);
        paysuccess_continue.setTypeface(tf);

        CommonUtil.setByTextView(paysuccess_rl_total_pay_price, paymomey);
        CommonUtil.setByTextView(paysuccess_rl_currency, currency + " ");

        // The report is sent during view setup, so the transaction is reported again each time
        // initView runs.
        sendEcommerce();

        paysuccess_check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
try {
    // If starting OrderActivity throws, the exception is swallowed and the user stays on this
    // screen.
    Intent i = new Intent(ct, OrderActivity.class);
    startActivity(i);
}catch (Exception e){}

            }
        });

        paysuccess_continue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                finish();

            }
        });

    }

    @Override
    public void initData() {

    }
    /**
     * GA Ecommerce:收集交易数据
     */
    private void sendEcommerce() {
        // Both hits use order_guid as the transaction id. The parsed amount serves as the revenue
        // and as the single item's price: paymomey 12.50 gives revenue 12.5, price 12.5 and
        // quantity 1, with tax and shipping fixed at 0. The amount is parsed before either hit is
        // built, so a null or non-numeric value throws and the catch sends nothing.
        try {
            // The currency extra is mapped through CommonUtil before it is used as the currency
            // code of both hits.
            String intercurrency = CommonUtil.getCurrencySymbolnormal(currency);
            Double intpaymomey = Double.valueOf(paymomey);
            Log.i("intercurrency", "intercurrency:::" + intercurrency);
            // 1、Transaction构建器
            sendDataToTwoTrackers(new HitBuilders.TransactionBuilder()
                    .setTransactionId(order_guid)// transaction ID.
                    .setAffiliation(package_desc)// Affiliation
                    .setRevenue(intpaymomey)// Total transaction value
                    .setTax(0.0)// Tax
                    .setShipping(0.0)// Shipping
                    .setCurrencyCode(intercurrency)// User currency
                    .build());

            // 2、Item构建器
            sendDataToTwoTrackers(new HitBuilders.ItemBuilder()
                    .setTransactionId(order_guid)// Transaction ID.
                    .setName(package_desc)// Product name
                    .setSku(null)
                    .setCategory(null)
                    .setPrice(intpaymomey)
                    .setQuantity(1L)
                    .setCurrencyCode(intercurrency)
                    .build());
        } catch (Exception e) {
        }

    }

    /**
     * Sends the built hit parameters through the tracker returned by myApp.tracker().
     */
    private void sendDataToTwoTrackers(Map<String, String> params) {
        myApp application = (myApp) getApplication();
        Tracker appTracker = myApp.tracker();
        appTracker.send(params);
    }
}
