/*
 * Shows the coupons available for a payment and applies the one the user picks or redeems to the
 * settlement. initData reads the payment context from the launching intent, and loadCoupons fills
 * PayUseCouponAdapter with usable and disabled coupons. useCoupon and doRedeem are the adapter's
 * callbacks for picking a listed coupon or typing a code, and both end in updateSettlementCoupon.
 * On success, updateSettlementCoupon returns the new PaySettlementInfo and the chosen CouponEntity
 * to the caller with RESULT_OK. Row positions in the adapter come from the shared counters
 * useableCount, hasUsedCoupon and unuseableTitleAdded, so they must change with every insert.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.account_external.bean.CouponEntity;
import com.ralvonex.adapter.CouponAdapter.RedeemModel;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.PayTypeMethod;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.bean.PayAddCoupon;
import com.ralvonex.fragment.OrderListFragment;
import com.ralvonex.modules.pay.model.MailingInfo;
import com.ralvonex.net.netbeans.UseCouponBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.paybean.PayUseCouponBean;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.modules.pay.presenter.PayPresent;
import com.ralvonex.adapter.CouponAdapter.PayUseCouponAdapter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import com.dravoro.account_external.service.IAccountInfoService;
import com.ralvonex.utils.MixpanelUtil;
import com.dravoro.base_library.constants.OrderConstant;
import com.dravoro.base_library.utils.ScreenUtil;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

/**
 * The activity is the adapter's callback target for both typed promo codes (RedeemModel.RedeemItf)
 * and taps on listed coupons (PayUseCouponAdapter.UseCouponItf).
 */
public class UseCouponActivity extends BaseActivity implements RedeemModel.RedeemItf, PayUseCouponAdapter.UseCouponItf {

    /**
     * Intent extra keys. initData reads the payment context under these keys, and
     * returnSettlementResult writes INTENT_DATA_SETTLEMENTINFO_COUPON and INTENT_DATA_USE_COUPON
     * into the result intent.
     */
    public final static String INTENT_DATA_USECOUPON = "intent_data_usecoupon";

    public final static String INTENT_DATA_SHOPPINGCART_ID = "intent_data_shoppingcart_id";

    public final static String INTENT_DATA_GATWAY = "intent_data_gatway";

    public final static String INTENT_DATA_CREDITCARD_TOKEN = "intent_data_creditcard_token";

    public final static String INTENT_DATA_CREDITCARD_NUMBER = "intent_data_creditcard_number";

    public final static String INTENT_DATA_SETTLEMENTINFO_COUPON = "intent_data_settlementinfo_coupon";

    public final static String INTENT_DATA_MOBILE = "intent_data_mobile";

    public final static String INTENT_DATA_SHOPPINGCART_GUID = "intent_data_shoppingcart_guid";

    public final static String INTENT_DATA_USE_COUPON = "intent_data_use_coupon";

    public final static String INTENT_DATA_CREDITCARD_NUMBER_LAST4 = "intent_data_creditcard_number_last4";

    public static final String INTENT_DATA_MAILING_INFO = "intent_data_mailing_info";

    public static final String INTENT_DATA_RAIL_TYPE = "intent_data_rail_type";

    public static final String INTENT_DATA_DRAGONPAYMETHOD = "intent_data_dragonpaymethod";

    public static final String INTENT_DATA_SHOPPINGCART_TICKET_INFOS = "intent_data_shoppingcart_ticket_infos";

    public final static String INTENT_DATA_GATEWAY_SUBOPTION = "intent_data_gateway_suboption";

    /**
     * Passed to MixpanelUtil as the place where a promo code was redeemed.
     */
    public final static String PROMO_CODE_REDEEMED_PAYMENT_PAGE = "Payment Page";

    public final static String INTENT_DATA_SETTLEMENT_TYPE = "intent_data_settlement_type";

    public final static String INTENT_DATA_ORDER_GUID = "intent_data_order_guid";

    private DravoroTitleView titleView;

    private RecyclerView couponListView;

    private PayUseCouponAdapter couponAdapter;

    private TextView noCouponView;

    private LoadIndicatorView loadIndicator;

    /**
     * Settlement passed in by the caller; its coupon_used marks the preselected coupon and
     * short-circuits re-applying that same code.
     */
    private PaySettlementInfo settlementInfo;

    /**
     * Used for the coupon requests; initData falls back to shoppingCartGuid when this extra is
     * empty.
     */
    private String shoppingCartId;
    private String shoppingCartGuid;

    /**
     * A non-empty value switches the screen to pending-payment mode: different analytics page,
     * request parameters and expired-order handling.
     */
    private String orderGuid;

    /**
     * Only the usable list from the last successful load; coupons redeemed later are inserted into
     * the adapter but not into this list.
     */
    private List<CouponEntity> coupons;

    /**
     * Guards addUnuseableTitleOnce so the disabled-coupon title row is inserted at most once.
     */
    private boolean unuseableTitleAdded = false;

    /**
     * Counts usable coupon rows plus the disabled-coupon title once it is added, because
     * getUnuseableCouponPosition uses it as the offset of the disabled section.
     */
    private int useableCount = 0;

    /**
     * Counts every coupon row added, usable or disabled, and decides whether the empty view is
     * shown.
     */
    private int totalCount = 0;

    /**
     * True when the incoming coupon_used matches a loaded coupon; an extra "not use" row then
     * shifts later positions by one.
     */
    private boolean hasUsedCoupon = false;

    private String gateway;

    private String gatewaySubOption;

    private String mobile;

    private String creditCardToken;

    private String creditCardNumber;

    private String creditCardNumberLast4;

    /**
     * Vertical distance scrolled in the current gesture, reset when scrolling stops.
     */
    private int scrollOffset = 0;

    private Handler handler = new Handler();

    private String gaPageName;

    private MailingInfo mailingInfo;

    private String railType;

    private int settlementType;

    private PayTypeMethod payTypeMethod;

    private List<GenerateOrderEntity.mShoppingcartTicketInfos> shoppingCartTicketInfos;

    /**
     * Coupon sent back in the result intent; it stays null when no loaded coupon matches the
     * chosen code.
     */
    private CouponEntity selectedCoupon;
    @Override
    protected void bindEvent() {
        // The title's back arrow takes the same path as the system back key, so the keyboard is
        // hidden before finishing.
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Retrying after a failed load runs the full coupon request again.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadCoupons();
            }
        });
        couponListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so each new gesture starts counting
                // from zero.
                if (newState == 0) {
                    scrollOffset = 0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The keyboard is hidden once one gesture covers more than 150 px in either
                // direction; for example, moves of 60, 60 and 40 px sum to 160 and hide it on the
                // third event.
                scrollOffset += dy;
                if (Math.abs(scrollOffset) > 150) {
                    ScreenUtil.hideSoftInput(UseCouponActivity.this);
                }
            }
        });

    }

    @Override
    public void doRedeem(final String code) {
        // A typed code is first looked up in the rows already shown, so a known code is selected
        // or explained locally without a redeem request.
        final int useableCouponPosition = couponAdapter.getCouponCodeInUseablePosition(code);
        final int unuseableCouponPosition = couponAdapter.getCouponCodeInUnuseablePosition(code);
        // The code is already listed as usable: select its row, clear the other selection and
        // apply it with a progress dialog. The loop finds the matching entity, and the last match
        // wins because it does not break.
        if (useableCouponPosition != -1) {
            scrollToCouponPosition(useableCouponPosition);
            couponAdapter.setModelSelectState(code, true);
            couponAdapter.setSelectModelSelectState(false);
            selectedCoupon = null;

            for (int i = 0; i< coupons.size(); i++) {
               CouponEntity couponEntity = coupons.get(i);
               if(code.equals(couponEntity.code)) {
                   selectedCoupon = couponEntity;
               }
            }
            updateSettlementCoupon(true, code);
            return;
        }
        // The code is already listed as disabled: after the user confirms the dialog, the list
        // scrolls to that row and flashes it instead of redeeming it again.
        if (unuseableCouponPosition != -1) {
            String content = getResources().getString(R.string.coupon_already_redeem);
            showConfirmDialog(this, new DravoroMaterialDialog.OperationButtonListener() {
                @Override
                public void onButtonClicked(MaterialDialog dialog, View view) {
                    scrollToCouponPosition(unuseableCouponPosition);
                    couponAdapter.showSplashWithPosition(unuseableCouponPosition);
                }
            }, content);
            return;
        }

        // Blank or whitespace-only input is ignored only after the local lookups, so it sends no
        // redeem request.
        if (code == null || TextUtils.isEmpty(code.trim())) {
            return;
        }

        // The progress dialog shown here stays up through the settlement update that follows a
        // usable redeem, which is why that update is called with needProgress false.
        showMdProgressDialog();
        RequestParams params = HMApi.getPayAddCouponListParams(settlementType, shoppingCartId, gateway, creditCardToken, creditCardNumber, code, mobile, orderGuid);

        DravoroHttpUtils.post(HMApi.getPayAddCouponListUrl(), params, new DravoroResponse<PayAddCoupon>(PayAddCoupon.class, this) {
            @Override
            protected void onSuccess(PayAddCoupon t) {
                GaEventTracker.pushEvent(gaPageName, "Payment Screen Promo Code Redeemed", "Successful");

                CouponEntity entity = t.result;
                // A usable result is inserted at the top of the usable section and applied at
                // once. A disabled result gets a row in the disabled section and a dialog showing
                // the server's reason.
                if (entity.usable) {
                    addUseableCouponToList(entity);
                    updateSettlementCoupon(false, t.result.code);
                    selectedCoupon = t.result;
                } else {
                    showUnuseableCoupon(entity);
                }

                MixpanelUtil.trackPromoCodeRedeemed(PROMO_CODE_REDEEMED_PAYMENT_PAGE, t.result);
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error e) {
                GaEventTracker.pushEvent(gaPageName, "Payment Screen Promo Code Redeemed", "Unsuccessful");
                return false;
            }

            @Override
            protected void onFailed(HttpException e, String content) {
                dismissMdProgressDialog();
                showHttpError(e.getMessage());
                GaEventTracker.pushEvent(gaPageName, "Payment Screen Promo Code Redeemed", "Unsuccessful");
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error e) {
                // On an expired login, the login check is started and the screen closes with
                // result code 6 instead of RESULT_OK.
                LoginChecker.with(UseCouponActivity.this, true).isTokenExpire(true).startCheck();
                setResult(6);
                finish();

                GaEventTracker.pushEvent(gaPageName, "Payment Screen Promo Code Redeemed", "Unsuccessful");
                return true;
            }
        });
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.APPLY_PROMO_CODE_PAGE;
    }

    @Override
    protected void initData() {
        // The settlement type defaults to -1 when absent, and the page name for analytics depends
        // on whether an order guid was passed.
        settlementInfo = (PaySettlementInfo) getIntent().getSerializableExtra(INTENT_DATA_USECOUPON);
        settlementType = getIntent().getIntExtra(INTENT_DATA_SETTLEMENT_TYPE, -1);
        shoppingCartId = getIntent().getStringExtra(INTENT_DATA_SHOPPINGCART_ID);
        orderGuid = getIntent().getStringExtra(INTENT_DATA_ORDER_GUID);
        if (TextUtils.isEmpty(orderGuid)) {
            gaPageName = ScreenConstant.PAYMENT_SCREEN;
        } else {
            gaPageName = ScreenConstant.PENDING_PAYMENT_SCREEN;
        }

        gateway = getIntent().getStringExtra(INTENT_DATA_GATWAY);
        gatewaySubOption = getIntent().getStringExtra(INTENT_DATA_GATEWAY_SUBOPTION);
        creditCardToken = getIntent().getStringExtra(INTENT_DATA_CREDITCARD_TOKEN);
        creditCardNumber = getIntent().getStringExtra(INTENT_DATA_CREDITCARD_NUMBER);
        creditCardNumberLast4 = getIntent().getStringExtra(INTENT_DATA_CREDITCARD_NUMBER_LAST4);
        mobile = getIntent().getStringExtra(INTENT_DATA_MOBILE);
        shoppingCartGuid = getIntent().getStringExtra(INTENT_DATA_SHOPPINGCART_GUID);
        // Cart-based flows may pass only the guid, so it then serves as the cart id for the list
        // and redeem requests.
        if(TextUtils.isEmpty(shoppingCartId) && !TextUtils.isEmpty(shoppingCartGuid)) {
            shoppingCartId = shoppingCartGuid;
        }
        railType = getIntent().getStringExtra(INTENT_DATA_RAIL_TYPE);
        mailingInfo = (MailingInfo) getIntent().getSerializableExtra(INTENT_DATA_MAILING_INFO);
        payTypeMethod = (PayTypeMethod) getIntent().getSerializableExtra(INTENT_DATA_DRAGONPAYMETHOD);
        shoppingCartTicketInfos = (List<GenerateOrderEntity.mShoppingcartTicketInfos>)getIntent().getSerializableExtra(INTENT_DATA_SHOPPINGCART_TICKET_INFOS);

        // This relies on the views that initView looks up, so initView must have run before this
        // method. The adapter is attached before loadCoupons so that the callback can add rows to
        // it.
        couponListView.setHasFixedSize(true);
        couponListView.setLayoutManager(new LinearLayoutManager(this));
        couponListView.setItemAnimator(new DefaultItemAnimator());
        couponAdapter = new PayUseCouponAdapter(this, this);
        couponListView.setAdapter(couponAdapter);

        loadCoupons();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_use_coupon);
        couponListView = (RecyclerView) findViewById(R.id.usecoupon_rv_couponlist);
        noCouponView = (TextView) findViewById(R.id.usecoupon_tv_nocoupon);
        titleView = (DravoroTitleView) findViewById(R.id.usecoupon_ktv_title);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.usecoupon_loadindicator);
    }

    @Override
    public void onBackPressed() {
        ScreenUtil.hideSoftInput(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter lets the list release its views before the activity is torn down.
        couponListView.setAdapter(null);
        super.onDestroy();

    }

    @Override
    public void useCoupon(String code, String reasonCodeType) {
        // For an empty code (the "not use" choice), no entity normally matches, so selectedCoupon
        // stays null and the result carries no coupon.
        selectedCoupon = null;
        for (int i = 0; i< coupons.size(); i++) {
            CouponEntity couponEntity = coupons.get(i);
            if(code.equals(couponEntity.code)) {
                selectedCoupon = couponEntity;
            }
        }
        // The settlement update is sent before the row selection changes; its failure callbacks
        // undo the selection by clearing this code's row and reselecting the other row.
        updateSettlementCoupon(true, code);
        couponAdapter.setSelectModelSelectState(false);
        couponAdapter.setModelSelectState(code, true);
        if (TextUtils.isEmpty(code)) {
            // 当 code 为空时，视为用户选择了不使用优惠券
            GaEventTracker.pushEvent(gaPageName, "Do Not Use A Promo Code Clicked");

        } else {
            GaEventTracker.pushEvent(gaPageName, "Payment Screen Promo Code Clicked", reasonCodeType);
        }
    }

    private void loadCoupons() {
        // Builds the list from scratch on success. Each usable coupon increments both totalCount
        // and useableCount, and each disabled coupon increments only totalCount.
        loadIndicator.setLoadingMode();
        RequestParams payCouponListParams = HMApi.getPayCouponListParams(settlementType, shoppingCartId, gateway, creditCardToken,
                creditCardNumber, mobile, orderGuid);
        DravoroHttpUtils.post(HMApi.getPayCouponListUrl(), payCouponListParams, new DravoroResponse<PayUseCouponBean>(PayUseCouponBean.class, this) {

            @Override
            protected void onSuccess(PayUseCouponBean t) {
                loadIndicator.setLoadSuccessMode();

                List<CouponEntity> couponList = t.result.coupons;
                if (couponList != null) {
                    coupons = couponList;
                    for (CouponEntity model : coupons) {
                        // A coupon counts as selected when its code equals the incoming
                        // coupon_used exactly; this comparison does not ignore case.
                        boolean isSelected = TextUtils.equals(model.code, settlementInfo.coupon_used);
                        totalCount++;
                        couponAdapter.addCoupons(model, true,isSelected);
                        useableCount++;
                        if (isSelected) {
                            hasUsedCoupon  = true;
                        }
                    }
                }
                List<CouponEntity> disableCoupons = t.result.disable_coupons;
                int unuseableCount = 0;
                if (disableCoupons != null) {
                    for (CouponEntity model : disableCoupons) {
                        unuseableCount++;
                        boolean isSelected = TextUtils.equals(model.code, settlementInfo.coupon_used);
                        totalCount++;
                        couponAdapter.addCoupons(model, false, isSelected);

                        if (isSelected) {
                            hasUsedCoupon  = true;
                        }
                    }
                }
                // The "not use" row is only offered when some loaded coupon is currently applied.
                if (hasUsedCoupon) {
                    couponAdapter.showNotUse();
                }
                // The disabled coupons are already appended, so the title is inserted at the
                // computed position, between the usable rows and the disabled ones.
                if (unuseableCount > 0) {
                    addUnuseableTitleOnce();
                }
                // The empty view depends on totalCount, so a response with neither list leaves
                // only that message visible.
                if (totalCount == 0) {
                    noCouponView.setVisibility(View.VISIBLE);
                    couponAdapter.couponEmpty(true);
                } else {
                    noCouponView.setVisibility(View.GONE);
                    couponAdapter.couponEmpty(false);
                }
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                loadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
            protected void onFailed(HttpException httpException, String errorMsg) {
                loadIndicator.setLoadFailedMode();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                // As in doRedeem, an expired login closes the screen with result code 6 after
                // starting the login check.
                loadIndicator.setLoadFailedMode();
                LoginChecker.with(UseCouponActivity.this, true).isTokenExpire(true).startCheck();
                setResult(6);
                finish();
                return true;
            }
        });
    }

    private int getUnuseableCouponPosition() {
        // Worked example: with 3 usable coupons and a coupon in use, this returns 3 + 1 + 1 = 5.
        // The leading 1 skips the first row, and the extra 1 skips the "not use" row.
        return useableCount + 1 + (hasUsedCoupon ? 1 : 0);
    }

    private void addUnuseableTitleOnce() {
        // Once the title is inserted at that position, useableCount grows by one, so the next
        // disabled coupon lands just below it. For example, the title goes at 5, useableCount
        // becomes 4, and the next call returns 6.
        if (!unuseableTitleAdded && totalCount > 0) {
            couponAdapter.addUnuseableCouponTitle(getUnuseableCouponPosition());
            useableCount ++;
            unuseableTitleAdded = true;
        }
    }

    private void showPromoCodeSuccessToast(String promoCode) {
        // An empty code means no coupon was chosen, so no success toast appears.
        if (TextUtils.isEmpty(promoCode)) {
            return;
        }
        Toast toast = Toast.makeText(this, getResources().getString(R.string.pay_use_promo_code_success_toast), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void addUseableCouponToList(CouponEntity entity) {
        // A newly redeemed usable coupon goes at the top of the usable section: after the first
        // row, and after the "not use" row when a coupon was already in use. This insert
        // increases useableCount.
        final int position = 1 + (hasUsedCoupon ? 1 : 0);
        couponAdapter.addUseableCoupon(entity, position);
        useableCount++;

        // A redeemed coupon always makes the list non-empty, so the empty view is hidden even if
        // the initial load returned nothing.
        noCouponView.setVisibility(View.GONE);
        couponAdapter.couponEmpty(false);
    }

    private void scrollToCouponPosition(int position) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) couponListView.getLayoutManager();
        // Scrolls only when the target row is not fully visible, leaving it 50 px below the top.
        // If no row is fully visible, both bounds are -1 and any non-negative position scrolls.
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        if (position < first || position > last) {
            layoutManager.scrollToPositionWithOffset(position, 50);
        }
    }

    private void showUnuseableCoupon(final CouponEntity entity) {
        // totalCount is raised before addUnuseableTitleOnce, so its totalCount > 0 check passes
        // and the title is added before the first redeemed disabled coupon.
        totalCount++;
        dismissMdProgressDialog();
        addUnuseableTitleOnce();
        final int position = getUnuseableCouponPosition();
        couponAdapter.addUnuseableCoupon(entity, position);

        noCouponView.setVisibility(View.GONE);
        couponAdapter.couponEmpty(false);

        showConfirmDialog(this, new DravoroMaterialDialog.OperationButtonListener() {
            @Override
            public void onButtonClicked(MaterialDialog dialog, View view) {
                // The scroll target is recomputed when the button is pressed, while the flash uses
                // the position where this coupon was inserted.
                scrollToCouponPosition(getUnuseableCouponPosition());
                couponAdapter.showSplashWithPosition(position);
            }
        }, entity.reason);

    }

    private void showConfirmDialog(Context context, DravoroMaterialDialog.OperationButtonListener clickListener, String content) {
        new DravoroMaterialDialog.Builder(context)
                .content(content)
                .cancelable(false)
                .positiveButton(context.getString(R.string.common_yes), clickListener)
                .build().show();
    }

    private void returnSettlementResult(PaySettlementInfo settlementInfo) {
        // Pending handler callbacks are dropped before finishing so none run after the result is
        // set.
        handler.removeCallbacksAndMessages(null);
        ScreenUtil.hideSoftInput(UseCouponActivity.this);
        Intent intent = new Intent();
        intent.putExtra(INTENT_DATA_SETTLEMENTINFO_COUPON, settlementInfo);
        intent.putExtra(INTENT_DATA_USE_COUPON, selectedCoupon);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void updateSettlementCoupon(final boolean needProgress, final String couponCode) {
        // Reapplying the coupon that is already in use skips the request; the comparison ignores
        // case and surrounding spaces, so "SAVE10 " matches "save10". The unchanged settlement is
        // returned at once.
        if (couponCode != null && settlementInfo != null) {
           String  coupon_used = settlementInfo.coupon_used;
            if (coupon_used != null
                    && TextUtils.equals(couponCode.toLowerCase().trim(), coupon_used.toLowerCase().trim())) {
                returnSettlementResult(settlementInfo);
                return;
            }
        }
        if (needProgress) {
            showMdProgressDialog();
        }
        RequestParams paramsGetSetting;
        // Without an order guid, these three rail types send cart-guid parameters with the card's
        // last four digits and mailing info. Other products send cart-id parameters with the
        // ticket infos. With an order guid, the pending-payment edit parameters are used, and the
        // URL is also chosen from orderGuid and railType.
        if (TextUtils.isEmpty(orderGuid)) {
            boolean isRailEurope = TextUtils.equals(railType, "rail_europe");
            boolean isRailChina = TextUtils.equals(railType, "rail_china");
            boolean isAirportTransfer = TextUtils.equals(railType, "airport_transfer");
            if (isRailEurope || isRailChina || isAirportTransfer) {
                paramsGetSetting = HMApi.getUpdateSettlementInfoParams(
                        settlementType,
                        shoppingCartGuid,
                        creditCardNumberLast4,
                        couponCode,
                        gateway,
                        gatewaySubOption,
                        creditCardToken,
                        creditCardNumber,
                        settlementInfo.credit_use_amount,
                        mobile,
                        mailingInfo,
                        settlementInfo.getUsedWalletGuid());
            } else {
                paramsGetSetting = HMApi.getEditSettlementInfoParams(
                        settlementType,
                        shoppingCartId, couponCode, gateway, gatewaySubOption, creditCardToken, creditCardNumber,
                        settlementInfo.credit_use_amount,
                        mobile,
                        null,
                        settlementInfo.getUsedWalletGuid(),
                        shoppingCartTicketInfos);

            }

        } else {
            paramsGetSetting = HMApi.getWaitPaymentEditParams(orderGuid, gateway, gatewaySubOption, creditCardToken, creditCardNumber,
                    creditCardNumberLast4,
                    settlementInfo.credit_use_amount,
                    couponCode, settlementInfo.getUsedWalletGuid());
        }

        DravoroHttpUtils.post(HMApi.getPayUpdateCreditOrCouponOrChangePaymentTypeUrl(orderGuid, railType), paramsGetSetting, new DravoroResponse<UseCouponBean>(UseCouponBean.class, this) {
            @Override
            public void onFailed(HttpException e, String content) {
                // Each failure path restores the adapter's previous selection so the list does not
                // show a coupon that was not applied.
                dismissMdProgressDialog();
                showHttpError(e.getMessage());
                couponAdapter.setModelSelectState(couponCode, false);
                couponAdapter.setSelectModelSelectState(true);
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                LoginChecker.with(UseCouponActivity.this, true).isTokenExpire(true).startCheck();
                setResult(6);
                finish();

                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                couponAdapter.setModelSelectState(couponCode, false);
                couponAdapter.setSelectModelSelectState(true);
                // An expired-code error on a pending order opens the invalid-order screen,
                // broadcasts "pay_success_action" and refreshes the order list before closing.
                // Other errors only restore the selection and return false.
                if (OrderConstant.isExpireCode(error.code) && !TextUtils.isEmpty(orderGuid)) {
                    new DravoroMaterialDialog.Builder(UseCouponActivity.this)
                            .content(error.message)
                            .positiveButton(getString(R.string.pay_second_androidpay_disable_ok), new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(MaterialDialog dialog, View view) {
                                    InvalidOrderActivity.startInvalidActivity(UseCouponActivity.this);
                                    LocalBroadcastManager.getInstance(UseCouponActivity.this).sendBroadcast(new Intent("pay_success_action"));
                                    OrderListFragment.refreshOrderList(UseCouponActivity.this);
                                    finish();
                                }
                            }).build().show();
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(UseCouponBean t) {
                dismissMdProgressDialog();
                // The new settlement is checked against the chosen payment method. If the amounts
                // are not compatible, a dialog shows the method's minimum and maximum, and the
                // selection is rolled back instead of returning the settlement.
                boolean isCompat = PayPresent.isCompatiableDragonpay(gateway, t.result, payTypeMethod);
                if (isCompat) {
                    // Account info is refreshed before the settlement is returned to the caller.
                    KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").requestUserAccountInfo(UseCouponActivity.this, getNetworkErrorView(), null);

                    showPromoCodeSuccessToast(couponCode);
                    returnSettlementResult(t.result);
                } else {
                    DialogManager.showDragonNotCompatiableDialog(UseCouponActivity.this, payTypeMethod.min_amount, payTypeMethod.max_amount);
                    couponAdapter.setModelSelectState(couponCode, false);
                    couponAdapter.setSelectModelSelectState(true);
                }
            }
        });
    }
}
