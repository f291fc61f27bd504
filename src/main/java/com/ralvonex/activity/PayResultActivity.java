/*
 * Shows the result screen for a paid order. With pay_finish true, which is the default, initData
 * fetches the order by its guid through loadData. On success, loadData broadcasts an order
 * refresh, reports the purchase to analytics, picks a pending-confirmation or a completed view,
 * and then fills or hides the coupon block. With pay_finish false, no request is made and a fixed
 * success page is shown. initData and bindEvent use the view fields set in initView, so initView
 * must run first; leaving by back or the title arrow returns RESULT_CODE_PAY_RESULT.
 */
package com.ralvonex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.appsflyer.AppsFlyerLib;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.gson.Gson;
import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.baselibrary.views.LoadIndicatorView;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.PayResultBean;
import com.ralvonex.service.CheckInfoService;
import com.ralvonex.userinfo.PromotionActivity;
import com.ralvonex.utils.AnalyticDecorator;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.LogUtil;
import com.ralvonex.view.KButton;
import com.ralvonex.view.DravoroTitleView;
import com.lidroid.xutils.exception.HttpException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class PayResultActivity extends BaseActivity {
    private static final String TAG = PayResultActivity.class.getSimpleName();
    /**
     * The same constant locates the clickable span inside the localized notice and builds the
     * mailto URI, so it must match the text in the string resource character for character.
     */
    public static final String SUPPORT_EMAIL = "support@helpdesk.example";
    /**
     * These constants name the intent extras, but initData and goPayResult use equal string
     * literals, so editing a constant alone does not change the keys actually read or written.
     */
    public static final String ORDER_GUID = "order_guid";
    public static final String USER_EMAIL = "user_email";
    public static final String PAY_FINISH = "pay_finish";
    /**
     * goPayResult passes this request code to startActivityForResult, and onBackPressed answers
     * with RESULT_CODE_PAY_RESULT.
     */
    public static final int REQUEST_CODE_PAY_RESULT = 11531;
    public static final int RESULT_CODE_PAY_RESULT = 11530;
    private NestedScrollView mScrollView;
    private LoadIndicatorView mLoadIndicatorView;
    private ImageView mImvIcon;
    private KTextView mTvNotice;
    private KButton mBtnCheckOrder;
    private KButton mBtnExploreMore;
    private KTextView mTvName;
    private FrameLayout mFlCoupon;
    private KTextView mTvCouponName;
    private KTextView mTvCouponLable;
    private KButton mBtnCounpon;
    private String mUserEmail;
    /**
     * When null, initConfirmNotice adds only the email link; otherwise its text is located in the
     * notice and dialed by NoticeClickable type 1.
     */
    private String mSupportPhone;
    private PayResultBean mPayResultBean;
    private boolean mIsPayFinish;
    private DravoroTitleView mDravoroTitleView;
    /**
     * Set only when the order result carries a campaign coupon, and attached to both the
     * coupons-appeared and coupons-clicked GTM events; it stays null otherwise.
     */
    public String mCampaignId;

    private String mOrderGuid;

    @Override
    protected void initView() {
        // The layout must be inflated before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_payresult);
        mLoadIndicatorView = (LoadIndicatorView) findViewById(R.id.payresult_loading);
        mImvIcon = (ImageView) findViewById(R.id.payresult_imv_icon);
        mTvNotice = (KTextView) findViewById(R.id.payresult_tv_notice);
        mBtnCheckOrder = (KButton) findViewById(R.id.payresult_btn_check_order);
        mBtnExploreMore = (KButton) findViewById(R.id.payresult_btn_explore_more);
        mTvName = (KTextView) findViewById(R.id.payresult_tv_name);
        mFlCoupon = (FrameLayout) findViewById(R.id.payresult_fl_coupon);
        mTvCouponName = (KTextView) findViewById(R.id.payresult_tv_coupon_name);
        mTvCouponLable= (KTextView) findViewById(R.id.payresult_tv_coupon_lable);

        mBtnCounpon = (KButton) findViewById(R.id.payresult_btn_coupon);
        mScrollView = (NestedScrollView) findViewById(R.id.payresult_sv);
        mDravoroTitleView = (DravoroTitleView) findViewById(R.id.payresult_title);
    }

    @Override
    protected void initData() {
        // goPayResultWithoutFinish sets neither guid nor email, so both fields are null on that
        // path, which then skips loadData.
        mOrderGuid = getIntent().getStringExtra("order_guid");
        mUserEmail = getIntent().getStringExtra("user_email");
        // The default of true means an intent without this flag still loads the order from the
        // server.
        mIsPayFinish = getIntent().getBooleanExtra("pay_finish", true);
        // The service is started on every entry, whichever branch follows.
        startService(new Intent(this, CheckInfoService.class));

        if (mIsPayFinish) {
            loadData();
        } else {
            // Static success page: loading indicator is cleared at once, and the coupon block and
            // explore-more card are hidden because there is no order data to fill them.
            mLoadIndicatorView.setLoadSuccessMode();
            mImvIcon.setImageResource(R.drawable.order_success_icon);
            mTvName.setText(R.string.payresult_success);
            mTvNotice.setText(R.string.payresult_go_check);
            mFlCoupon.setVisibility(View.GONE);
            findViewById(R.id.payresult_cardview_explore_more).setVisibility(View.GONE);
            mScrollView.setBackgroundColor(getResources().getColor(R.color.white));
        }

    }

    /**
     * Precondition: the localized notice must contain SUPPORT_EMAIL and, when it is set, the support
     * phone text. If either is missing, indexOf returns -1 and setSpan throws for the negative range.
     */
    private void initConfirmNotice() {
        String notice = getResources().getString(R.string.payresult_confirm_notice);

        // The end index is the start plus the constant's length, e.g. an address found at index 20
        // with length 24 spans 20 to 44.
        int emailStart = notice.indexOf(SUPPORT_EMAIL);
        int emailEnd = emailStart + SUPPORT_EMAIL.length();

        // Both phone indices use -1 only as a placeholder for the null case, in which the second
        // setSpan is skipped.
        int phoneStart = mSupportPhone == null ? -1 : notice.indexOf(mSupportPhone);
        int phoneEnd = mSupportPhone == null ? -1 : phoneStart + mSupportPhone.length();

        SpannableString noticeSpan = new SpannableString(notice);
        // Type 0 makes the span open a mail composer; type 1 makes it open the dialer.
        noticeSpan.setSpan(new NoticeClickable(0), emailStart, emailEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mSupportPhone != null) {
            noticeSpan.setSpan(new NoticeClickable(1), phoneStart, phoneEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mTvNotice.setText(noticeSpan);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        mTvNotice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses the "confirmed" wording only when every ticket is instant, and the generic success
     * wording otherwise; an empty list counts as all instant, and the user email is formatted into
     * either string.
     */
    private void initCompleteNotice(List<PayResultBean.Ticket> tickets) {
        if (isAllInstantTicket(tickets)) {
            mTvNotice.setText(getResources().getString(R.string.payresult_success_notice_confirm, mUserEmail));
            mTvName.setText(R.string.payresult_confirmed);
        } else {
            mTvNotice.setText(getResources().getString(R.string.payresult_success_notice, mUserEmail));
            mTvName.setText(R.string.payresult_success);
        }
        mImvIcon.setImageResource(R.drawable.order_success_icon);
    }

    /**
     * Used for the pending-confirmation case; the notice text is set separately by
     * initConfirmNotice.
     */
    private void initConfirmIconAndName() {
        mTvName.setText(R.string.payresult_confirm);
        mImvIcon.setImageResource(R.drawable.order_confirmation_icon);
    }

    /**
     * 通知Facebook、Adwords、GA成功支付
     */
    private void sendEcommerce(PayResultBean scheduleBean) {
        // One try block covers every report, so an exception such as a non-numeric price in
        // Double.valueOf or an unknown code in Currency.getInstance stops the remaining reports
        // and is swallowed; reports already sent stay sent.
        try {
            if (CommonUtil.facebooklogger!=null){
                CommonUtil.facebooklogger.logEvent("dravoro_android_activity_pay");
            }
            if (CommonUtil.facebooklogger!=null)
            {
                // The price string goes through Double before BigDecimal, and the currency must be
                // an ISO 4217 code for Currency.getInstance to accept it.
                CommonUtil.facebooklogger.logPurchase(BigDecimal.valueOf(Double.valueOf(scheduleBean.result.order.total_pay_price)),
                        Currency.getInstance(scheduleBean.result.order.currency));
            }
            AdWordsConversionReporter.reportWithConversionId(getApplicationContext(),
                    "YOUR_CONVERSION_ID",
                    "YOUR_CONVERSION_LABEL",
                    scheduleBean.result.order.total_pay_price,
                    scheduleBean.result.order.currency,
                    true);
            //send GA
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();

            JSONArray products = new JSONArray();
            List<String> iidlist = new ArrayList<>();
            // Each ticket becomes one GA Product with quantity 1 and its own price, while its
            // activity id is collected for Facebook; repeated activity ids stay repeated in the
            // list.
            for (PayResultBean.Ticket ticket :
                    scheduleBean.result.order.tickets) {
                Product product1 = new Product()
                        .setId(String.valueOf(ticket.ticket_id))
                        .setName(ticket.activity_name)
                        .setCategory(ticket.package_desc)
                        .setBrand("Dravoro")
                        .setPrice(Double.valueOf(ticket.ticket_price))
                        .setQuantity(1);
                builder.addProduct(product1);
                iidlist.add(String.valueOf(ticket.activity_id));
            }

             Gson gson= new Gson();
            Bundle parameters =new Bundle();
            // Gson turns the id list into a JSON array string, e.g. tickets for activities 7 and 9
            // give ["7","9"]; fb_num_items stays 1 whatever the ticket count.
            parameters.putString("fb_content_id",gson.toJson(iidlist));
            parameters.putString("fb_currency",scheduleBean.result.order.currency);
            parameters.putString("fb_content_type","product");
            parameters.putString("fb_num_items",String.valueOf(1));
            if (CommonUtil.facebooklogger!=null) {
                CommonUtil.facebooklogger.logEvent("fb_mobile_purchase",Double.valueOf(scheduleBean.result.order.total_pay_price),parameters);
            }


            // The transaction is keyed by the order guid and its revenue is total_pay_price, the
            // same value sent to Facebook and AdWords.
            ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                    .setTransactionId(scheduleBean.result.order.order_guid)
                    .setTransactionRevenue(Double.valueOf(scheduleBean.result.order.total_pay_price))
                    .setTransactionAffiliation("Dravoro-Android App");

            builder.setProductAction(productAction);

            myApp application = myApp.getApplication();
            Tracker defaultTracker = application.getDefaultTracker();
            // Screen name and currency are set on the shared default tracker, so they also apply
            // to later hits sent through it.
            defaultTracker.setScreenName("transaction");
            defaultTracker.set("&cu", scheduleBean.result.order.currency);
            defaultTracker.send(builder.build());
        }catch (Exception exp){
        }
    }

    @Override
    protected void bindEvent() {
        // After a failed load the indicator offers a reload, which repeats the whole request
        // including the analytics reports in onSuccess.
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });
        mBtnExploreMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回MainActivity
                startActivity(new Intent(PayResultActivity.this, MainActivity.class));
                AnalyticDecorator.sendActivityEvent("PaySuccess", "ExploreMore", null, null);
                GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "Keep Looking Clicked");
            }
        });
        mBtnCheckOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回MainActivity
                Intent intent = new Intent(PayResultActivity.this, MainActivity.class);
                // The only difference from explore-more is the index extra of 3 passed to
                // MainActivity.
                intent.putExtra("index", 3);
                startActivity(intent);
                AnalyticDecorator.sendActivityEvent("PaySuccess", "MyOrders", null, null);
                GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "View Booking Clicked");
            }
        });
        mDravoroTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // setResult is called before finish so the result code reaches the caller that used
        // goPayResult.
        setResult(RESULT_CODE_PAY_RESULT);
        finish();
        GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "Done Clicked");
    }

    private void loadData() {
        // The indicator stays in loading mode until onSuccess or one of the error callbacks
        // changes it.
        mLoadIndicatorView.setLoadingMode();
        DravoroHttpUtils.post(HMApi.getPayResultUrl(), HMApi.getPayResultParams(mOrderGuid), new DravoroResponse<PayResultBean>(PayResultBean.class, this) {
            @Override
            protected void onSuccess(PayResultBean result) {
                // The refresh broadcast is sent on every successful fetch, reloads included,
                // before any view is updated.
                PayResultActivity.this.sendBroadcast(new Intent("action_order_refresh"));
                mLoadIndicatorView.setLoadSuccessMode();
                // AppsFlyer gets user_pay_total_price and user_pay_currency, whereas sendEcommerce
                // reports total_pay_price and currency.
                if (HMApi.isOnlineApi()) {
                //send Appsflyer
                Map<String, Object> eventValue = new HashMap();
                eventValue.put("af_revenue", result.result.order.user_pay_total_price);
                eventValue.put("af_currency", result.result.order.user_pay_currency);

                AppsFlyerLib.getInstance().trackEvent(PayResultActivity.this, "af_purchase", eventValue);
                }
                sendEcommerce(result);
                // Pending confirmation is shown when order_status is 1 and at least one ticket is
                // instant; e.g. status 1 with only non-instant tickets, or an empty list, falls to
                // the completed view with generic success wording.
                if (result.result.order.order_status == 1 &&
                        !isAllUninstantTicket(result.result.order.tickets)) {
                    initConfirmIconAndName();
                    initConfirmNotice();
                } else {
                    initCompleteNotice(result.result.order.tickets);
                }

                // Presence of the block depends on campaign_coupon, while the count comes from
                // campaign_coupons; a null list gives count 0, which uses the singular strings.
                if (result.result.campaign_coupon != null) {
                    int couponCount = 0;
                    if (result.result.campaign_coupons != null) {
                        couponCount = result.result.campaign_coupons.size();
                    }
                    initCouponName(couponCount, result.result.campaign_coupon.coupon_campaign_title);
                    mBtnCounpon.setText(R.string.payresult_coupon_check);
                    // A null id makes the listener open the promotions list rather than a single
                    // activity.
                    mBtnCounpon.setOnClickListener(new CouponClickListener(null));
                    mScrollView.setBackgroundColor(getResources().getColor(R.color.white_background));
                    mCampaignId = result.result.coupon_campaign_id;
                    GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "Cross Sell Coupons Appeared", mCampaignId);
                } else {
                    // No coupon: the block is hidden and the background reverts to plain white.
                    mFlCoupon.setVisibility(View.GONE);
                    mScrollView.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                // Every failure path, whether HTTP, server error or not logged in, puts the
                // indicator into failed mode, whose reload calls loadData again.
                mLoadIndicatorView.setLoadFailedMode();
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mLoadIndicatorView.setLoadFailedMode();
                return false;
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mLoadIndicatorView.setLoadFailedMode();
                return false;
            }
        });
    }

    /**
     * 点击邮箱和支持电话
     */
    private class NoticeClickable extends ClickableSpan {

        /**
         * 0 selects the email action and 1 the phone action; any other value makes onClick do
         * nothing.
         */
        private int mType;

        public NoticeClickable(int type) {
            mType = type;
        }

        @Override
        public void onClick(View widget) {
            if (mType == 0) {
                //跳转邮箱
                LogUtil.d(TAG, "点击邮箱链接");
                Intent email = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
                email.setData(Uri.parse("mailto:" + SUPPORT_EMAIL));
                startActivity(email);
            } else if (mType == 1) {
                //跳转拨打电话
                LogUtil.d(TAG, "点击电话链接");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the number in the dialer, so no call permission is
                // needed.
                intent.setData(Uri.parse("tel:" + mSupportPhone));
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Overrides the default link styling with the app's accent color while keeping the
            // underline.
            ds.setColor(getResources().getColor(R.color.dialog_choice_icon_color));
            ds.setUnderlineText(true);
        }
    }

    private class CouponClickListener implements View.OnClickListener {

        /**
         * Null or empty sends the tap to the promotions list; any other value opens that single
         * activity.
         */
        private String id;

        public CouponClickListener(String id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(id)) {
                //多张 或 全局
                startActivity(new Intent(PayResultActivity.this, PromotionActivity.class));
                AnalyticDecorator.sendActivityEvent("PaySuccess", "CheckNow", null, null);
            } else {
                // 单个
                SpecifcEventsActivity.goSpecifcActivity(PayResultActivity.this, id);
                AnalyticDecorator.sendActivityEvent("PaySuccess", "BookNow", null, null);
            }
            // The click event is pushed for both branches and carries the campaign id captured in
            // loadData.
            GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "Cross Sell Coupons Clicked", mCampaignId);
        }
    }

    private String getCouponActivityId(PayResultBean result) {
        if (result.result.campaign_coupon.reference_ids != null) {
            return null;
        }
        if ((result.result.campaign_coupon.coupon_type == 0 || result.result.campaign_coupon.coupon_type == 3) &&
                result.result.campaign_coupons != null && result.result.campaign_coupons.size() <= 1) {
            return result.result.campaign_coupon.reference_ids.get(0);
        }
        return null;
    }

    /**
     * A count above 1 selects the plural string and label; 0 and 1 both use the singular ones.
     */
    private void initCouponName(int couponCount, String couponCampaign) {
        String couponName;
        if(couponCount > 1)
        {
            couponName =  getResources().getString(R.string.payresult_coupons_name, String.valueOf(couponCount), couponCampaign);
            mTvCouponLable.setText(R.string.payresult_coupons_lable);
        }

        else
        {
            couponName =  getResources().getString(R.string.payresult_coupon_name, String.valueOf(couponCount), couponCampaign);
            mTvCouponLable.setText(R.string.payresult_coupon_lable);
        }

        SpannableString couponNameSpa = new SpannableString(couponName);

        // 多少张优惠券
        int startNumber = couponName.indexOf(String.valueOf(couponCount));
        // The end index follows from the digit length, e.g. count 12 gives "12", so a start of s
        // yields an end of s + 2.
        int endNumber = startNumber + String.valueOf(couponCount).length();
        // 优惠券名
        int startTitle = couponName.indexOf(couponCampaign);
        int endTitle = startTitle + couponCampaign.length();


        couponNameSpa.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dialog_choice_icon_color))
                , startNumber, endNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        couponNameSpa.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dialog_choice_icon_color))
                , startTitle, endTitle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvCouponName.setText(couponNameSpa);
    }


    /**
     * Stops at the first non-instant ticket; an empty list returns true, and a null list throws in
     * the loop.
     */
    private boolean isAllInstantTicket(List<PayResultBean.Ticket> tickets) {
        for (PayResultBean.Ticket ticket :
                tickets) {
            if (!ticket._instant) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mirror of isAllInstantTicket; only an empty list makes both helpers return true.
     */
    private boolean isAllUninstantTicket(List<PayResultBean.Ticket> tickets) {
        for (PayResultBean.Ticket ticket :
                tickets) {
            if (ticket._instant) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires an Activity because the screen is started for a result; the GTM screen name is
     * pushed after the launch request.
     */
    public static void goPayResult(Activity context, String orderGuid, String userEmail) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("order_guid", orderGuid);
        intent.putExtra("user_email", userEmail);
        intent.putExtra("pay_finish", true);
        context.startActivityForResult(intent, REQUEST_CODE_PAY_RESULT);
        GTMUtils.pushScreenName(ScreenConstant.ORDER_SUMMARY_PAGE);
    }

    /**
     * Any Context works since no result is expected; with pay_finish false and no order guid, the
     * static success page is shown.
     */
    public static void goPayResultWithoutFinish(Context context) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("pay_finish", false);
        context.startActivity(intent);
    }
}
