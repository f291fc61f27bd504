/*
 * Confirms a refund request for one booked ticket before it is sent. The activity reads the refund
 * request and the ticket from the launch intent, fetches the refund amount and fills the summary
 * views. On the first amount fetch (showLoading false), the full-page indicator shows progress; on
 * success the result is stored in refundAmount and updateRefundViews lays out one of three cases:
 * per-passenger units for China rail style tickets, a full refund, or a partial refund by sku
 * counts. For hotel API or combo tickets, the apply button first fetches the amount again with an
 * inline spinner, and submits only if the cash refund amount is unchanged. A successful submit
 * ends in a dialog whose button sends a local refund_successful_action broadcast, and the receiver
 * registered in initData answers it by finishing the activity.
 */
package com.ralvonex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.bean.GetAmountV2PostBean;
import com.ralvonex.bean.RefundPostBean;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
import com.ralvonex.modules.order_refund.bean.RefundAmountBean;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.refund.RefundMessage;
import com.ralvonex.net.netbeans.refund.RefundResultBean;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.view.SubmitRefundDetailView;
import com.ralvonex.view.dialog.OrderDialogManager;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public class SubmitRefundActivity extends BaseActivity {
    /**
     * Intent extra keys written by start and read back with getSerializableExtra in initData.
     */
    public static final String POST_BEAN = "post_bean";
    public static final String TICKET_BEAN = "ticket_bean";

    /**
     * The body posted to the refund endpoint; its want_refund_sku_id_count and want_refund_unit
     * also drive the texts and totals shown on screen.
     */
    public RefundPostBean refundPostBean;
    public OrderDetailBean.Ticket ticket;
    public LoadIndicatorView loadIndicatorView;

    public LinearLayout currentBookingLayout;
    public LinearLayout mHandingFeeLayout;
    public TextView mHandingFeeTitleTv;
    public PriceView mHandingPriceView;
    public ConstraintLayout mPriceUnitLayout;

    public PriceView refundTotalPrice;
    public TextView currentBookingTv;
    public TextView refundUnitTv;
    public TextView editClickTv;
    public TextView refundPoliceTv;
    public Group group;

    public SubmitRefundDetailView refundDetailView;

    /**
     * Currency code from the "prefer_currency" extra; every price view on the screen is filled
     * with it.
     */
    public String mPreferCurrency;

    public TextView mApplyRefundTv;
    public FrameLayout applyRefundLayout;
    public ImageView applyRefundLoading;
    public ImageView applyRefundRetry;
    /**
     * Built once in initRotateAnimation and started on applyRefundLoading only while the
     * pre-submit amount check runs.
     */
    public AnimationSet rotateAnimationSet;
    public BroadcastReceiver mReceiver;
    /**
     * Set from the ticket template id in initData. When true, the apply button runs an amount
     * check before submitting, and failed requests switch the button into its retry state.
     */
    public boolean hotelApiOrCombo;
    /**
     * The last amount result the screen accepted. It is set after the first successful load and
     * again when the user accepts a changed amount, and handleRefundAmount compares new results
     * against it.
     */
    public RefundAmountBean.mResult refundAmount;
    public View refundGuoLvHint;
    /**
     * Maps sku_id to the unit from refundable_units and from each add-on's normal_units; a later
     * unit with the same sku_id replaces an earlier one. It is filled only in the partial-refund
     * branch of updateRefundViews and is never cleared, so a repeat call overwrites the same keys.
     */
    public final HashMap<String, OrderDetailBean.Unit> unitsBySku = new HashMap<>();

    @Override
    public String getGaScreenName() {
        return null;
    }

    /**
     * Reads the extras, registers the finish-on-success receiver and starts the first amount
     * request. The ticket extra must be present, because its template id is read at once.
     * requestRefundAmount(false) uses loadIndicatorView, so the views from initView must already
     * be bound when this runs.
     */
    @Override
    public void initData() {
        refundPostBean = (RefundPostBean) getIntent().getSerializableExtra(POST_BEAN);
        ticket = (OrderDetailBean.Ticket) getIntent().getSerializableExtra(TICKET_BEAN);
        mPreferCurrency = getIntent().getStringExtra("prefer_currency");

        // The only broadcast it listens for is the one this screen sends after a successful
        // submit. Because it goes through LocalBroadcastManager, it receives only in-process
        // broadcasts, and onDestroy unregisters it.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        hotelApiOrCombo = ActivityTemplateIdConstants.isHotelApiOrCombo(ticket.activity_template_id);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("refund_successful_action"));

        // false selects the full-page loading indicator, not the inline spinner on the apply
        // button.
        requestRefundAmount(false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout has to be set before findView, or every findViewById below returns null.
        setContentView(R.layout.activity_submit_refund);
        findView();
    }

    private void findView() {
        refundUnitTv = findViewById(R.id.refund_unit_tv);
        refundTotalPrice = findViewById(R.id.refund_total_price);
        editClickTv = findViewById(R.id.edit_click_tv);
        currentBookingTv = findViewById(R.id.current_booking_tv);
        refundDetailView = findViewById(R.id.submit_refund_detail_view);
        applyRefundLayout = findViewById(R.id.apply_refund_layout);
        refundPoliceTv = findViewById(R.id.view_refund_police_tv);
        loadIndicatorView = findViewById(R.id.load_indicator_view);
        currentBookingLayout = findViewById(R.id.current_booking_layout);
        group = findViewById(R.id.group);
        mHandingFeeLayout = findViewById(R.id.handing_fee_layout);
        mHandingFeeTitleTv = findViewById(R.id.handing_fee_title_tv);
        mHandingPriceView = findViewById(R.id.handing_price_view);
        mPriceUnitLayout = findViewById(R.id.price_unit_layout); // 价格，数量布局
        mApplyRefundTv = findViewById(R.id.apply_refund_tv);
        applyRefundLoading = findViewById(R.id.apply_refund_loading);
        applyRefundRetry = findViewById(R.id.apply_refund_retry);
        refundGuoLvHint = findViewById(R.id.refund_guo_lv_hint);
        // Creating the animation here means it exists before any click can start it in
        // requestRefundAmount(true).
        initRotateAnimation();
    }

    @Override
    public void bindEvent() {
        // Closes the screen and returns to the previous one; nothing is sent to the server.
        editClickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reloads the amount as a first-time load, so a success lays the views out again.
        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                requestRefundAmount(false);
            }
        });
        // Hotel API or combo tickets check the amount again first. The label is reset and the
        // retry icon is hidden, which clears any retry state left by showRetryButton. Other
        // tickets submit straight away.
        applyRefundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hotelApiOrCombo) {
                    requestRefundAmount(true);
                    mApplyRefundTv.setText(getString(R.string.partial_refund_apply_for_refund_title));
                    applyRefundRetry.setVisibility(View.GONE);
                } else {
                    submitRefund();
                }
            }
        });
        refundPoliceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundPolicyActivity.start(SubmitRefundActivity.this);
            }
        });
        // Shows an explanation of the handling fee in a dialog with one confirm button and no
        // listener, so the button only closes the dialog.
        mHandingFeeTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog dialog = new DravoroMaterialDialog.Builder(SubmitRefundActivity.this)
                        .content(getString(R.string.china_rail_handing_fee_dialog_content_5_19))
                        .positiveButton(getString(R.string.order_submit_yes), null)
                        .build();
                dialog.show();
            }
        });
    }

    /**
     * Posts refundPostBean to the V2 refund endpoint behind a progress dialog. Each callback
     * closes that dialog first. On any failure, hotel API or combo tickets get the retry state, so
     * the next click runs the amount check again.
     */
    public final void submitRefund() {
        showMdProgressDialog(false);
        DravoroHttpUtils.post(HMApi.getDoRefundUrlV2(), HMApi.createJsonParams(refundPostBean),
                new DravoroResponse<RefundResultBean>(RefundResultBean.class, this) {
                    @Override
                    public void onFailed(HttpException error, String msg) {
                        dismissMdProgressDialog();

                        if (hotelApiOrCombo) {
                            showRetryButton();
                        }
                    }

                    @Override
                    public boolean onNologinError(DravoroBaseBean.Error error) {
                        dismissMdProgressDialog();

                        if (hotelApiOrCombo) {
                            showRetryButton();
                        }
                        // Returning false leaves the not-logged-in error to the shared
                        // DravoroResponse handling after the progress dialog is closed.
                        return false;
                    }

                    @Override
                    public boolean onOtherError(DravoroBaseBean.Error error) {
                        dismissMdProgressDialog();

                        if (hotelApiOrCombo) {
                            showRetryButton();
                        }

                        // For this one error code, a dedicated dialog is shown whose button closes
                        // the screen. Returning true keeps the error out of the shared handling;
                        // every other code returns false.
                        if (TextUtils.equals(error.code, "050009")) {
                            OrderDialogManager.showRailNoRefundDialog(SubmitRefundActivity.this, new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(MaterialDialog materialDialog, View view) {
                                    finish();
                                }
                            });
                            return true;
                        }
                        return false;
                    }

                    // Sends an analytics event chosen by ticket type, refreshes the order detail
                    // and this booking, then shows a success dialog. Both dialog variants are not
                    // cancelable, so their button is the only way out, and it broadcasts
                    // refund_successful_action and then finishes.
                    @Override
                    public void onSuccess(RefundResultBean result) {
                        dismissMdProgressDialog();
                        String button = getString(R.string.cancel_success_dialog_content_5_34);
                        if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)) {
                            GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_BOOKING_DETAIL_SCREEN, "China Rail PTP Refund Success");

                        } else {
                            // The "" + turns reason_code into a string for the event label.
                            GTMUtils.pushEvent(ScreenConstant.BOOKINGS_PAGE,
                                    "Refund Submitted",
                                    "" + refundPostBean.reason_code);
                        }
                        NewOrderDetailActivity.refreshOrderDetail(SubmitRefundActivity.this);
                        OrderBiz.refreshSpecificBooking(null, ticket.booking_reference_no);
                        // When the ticket is not confirm-cancel-able, the default text is replaced
                        // by a message with the "activity name" placeholder filled from
                        // ticket.activity_name.
                        if (!ticket.ticket_confirm_cancel_able) {
                            button = com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(SubmitRefundActivity.this,
                                    R.string.partial_refund_refund_successful_text,
                                    new String[]{"activity name"},
                                    new Object[]{ticket.activity_name});
                        }
                        // Only tickets that are both not confirm-cancel-able and hotel API or
                        // combo get the titled dialog. A confirm-cancel-able hotel ticket takes
                        // the else branch with the default text.
                        if (!ticket.ticket_confirm_cancel_able && hotelApiOrCombo) {
                            new DravoroMaterialDialog.Builder(SubmitRefundActivity.this)
                                    .title(getString(R.string.hotel_api_order_cancellation_applied_successfully))
                                    .content(getString(R.string.hotel_api_orderhotel_api_order_cancellation_applied_successfully_desc))
                                    .cancelable(false)
                                    .canceledOnTouchOutside(false)
                                    .positiveButton(getString(R.string.invite_activity_dialog_sure), new DravoroMaterialDialog.OperationButtonListener() {
                                        @Override
                                        public void onButtonClicked(MaterialDialog materialDialog, View view) {
                                            Intent intent = new Intent("refund_successful_action");
                                            LocalBroadcastManager.getInstance(SubmitRefundActivity.this).sendBroadcast(intent);
                                            finish();
                                        }
                                    })
                                    .build()
                                    .show();
                        } else {
                            MaterialDialog dialog = new DravoroMaterialDialog.Builder(SubmitRefundActivity.this)
                                    .content(button)
                                    .cancelable(false)
                                    .canceledOnTouchOutside(false)
                                    .positiveButton(getString(R.string.invite_activity_dialog_sure), new DravoroMaterialDialog.OperationButtonListener() {
                                        @Override
                                        public void onButtonClicked(MaterialDialog materialDialog, View view) {
                                            Intent intent = new Intent("refund_successful_action");
                                            LocalBroadcastManager.getInstance(SubmitRefundActivity.this).sendBroadcast(intent);
                                            finish();
                                        }
                                    })
                                    .build();
                            dialog.show();
                        }
                    }

                });
    }

    /**
     * Matches each unit_detail_no in want_refund_unit against ticket.normal_unit_detail and keeps
     * the order of the request. Entries with a null unitDetail are skipped, a number with no match
     * adds nothing, and a null request list gives an empty list. Example: a request of ["A","C"]
     * over details A, B, C gives [A, C].
     */
    public final List getWantRefundUnits() {
        List<String> wantRefundUnit = refundPostBean.want_refund_unit;
        List<OrderDetailBean.UnitDetailAndTravelInfo> units = new ArrayList<>();
        if (wantRefundUnit != null) {
            for (int i = 0; i < wantRefundUnit.size(); i++) {
                for (OrderDetailBean.UnitDetailAndTravelInfo info : ticket.normal_unit_detail) {
                    if (info.unitDetail != null) {
                        if (TextUtils.equals(wantRefundUnit.get(i), info.unitDetail.unit_detail_no)) {
                            units.add(info);
                        }
                    }
                }

            }
        }
        return units;
    }

    /**
     * Describes what the booking keeps after the refund. For each requested sku, the remaining
     * count is unit.count minus the requested count, listed only if above zero. Skus not in the
     * request are then listed at their full count, in HashMap iteration order. The first loop has
     * no null check, so every requested sku key must be present in unitsBySku. Example: a unit
     * with count 3 and 1 requested adds "2 x " plus its price_name.
     */
    public String getCurrentUnitText() {
        StringBuilder builder = new StringBuilder();
        //部分退保留的ticket
        for (Map.Entry<String, Integer> item : refundPostBean.want_refund_sku_id_count.entrySet()) {
            OrderDetailBean.Unit unit = unitsBySku.get(item.getKey());
            if (unit.count - item.getValue() > 0) {
                builder.append(unit.count - item.getValue()).append(" x ")
                        .append(unit.price_name)
                        .append(" , ");
            }
        }
        //未添加退保的Ticket
        for (Map.Entry<String, OrderDetailBean.Unit> entry : unitsBySku.entrySet()) {
            if (!refundPostBean.want_refund_sku_id_count.containsKey(entry.getKey())) {
                builder.append(entry.getValue().count).append(" x ")
                        .append(entry.getValue().price_name)
                        .append(" , ");
            }
        }
        //去掉尾部
        if (builder.toString().endsWith(" , ")) {
            // Removes the last two characters of the final " , ", leaving one trailing space.
            // Example: "2 x A , " becomes "2 x A ".
            builder.replace(builder.toString().length() - 2, builder.toString().length(), "");
        }
        return builder.toString();
    }

    /**
     * Lists what is being refunded as "count x price_name" per requested sku. Skus missing from
     * unitsBySku and zero counts are skipped. Example: {s1:2, s2:0} with s1 named Adult gives "2 x
     * Adult " after the trailing separator is trimmed.
     */
    public String getRefundUnitText() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Integer> item : refundPostBean.want_refund_sku_id_count.entrySet()) {
            OrderDetailBean.Unit unit = unitsBySku.get(item.getKey());
            if (unit == null) continue;
            if (item.getValue() > 0) {
                //数量为0的不显示
                builder.append(item.getValue()).append(" x ")
                        .append(unit.price_name).append(" , ");
            }
        }
        //过滤逗号
        if (builder.toString().endsWith(" , ")) {
            builder.replace(builder.toString().length() - 2, builder.toString().length(), "");
        }
        return builder.toString();
    }

    /**
     * Used for full refunds. It joins the participants text of every refundable unit, then of each
     * add-on's normal units. " , " goes only between items inside the same list. refundable_units
     * must be non-null, and so must each add-on's normal_units.
     */
    public String getFullRefundText() {
        StringBuilder builder = new StringBuilder();
        List<OrderDetailBean.Unit> refundable_units = ticket.refundable_units;
        for (int i = 0; i < refundable_units.size(); i++) {
            builder.append(refundable_units.get(i).participants);
            if (i < refundable_units.size() - 1) {
                builder.append(" , ");
            }
        }
        if (ticket.add_on_list != null) {
            List<OrderListBean.AddOnBean> orderDetailAddonsBeans = ticket.add_on_list;
            for (int i = 0; i < orderDetailAddonsBeans.size(); i++) {
                List<OrderDetailBean.Unit> units = orderDetailAddonsBeans.get(i).normal_units;
                for (int j = 0; j < units.size(); j++) {
                    builder.append(units.get(j).participants);
                    if (j < units.size() - 1) {
                        builder.append(" , ");
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * Launches the screen. The "prefer_currency" literal must match the key read in initData, and
     * both beans travel as serializable extras.
     */
    public static void start(Context context, RefundPostBean refundPostBean, OrderDetailBean.Ticket ticket, String preferCurrency) {
        Intent intent = new Intent(context, SubmitRefundActivity.class);
        intent.putExtra(POST_BEAN, refundPostBean);
        intent.putExtra(TICKET_BEAN, ticket);
        intent.putExtra("prefer_currency", preferCurrency);
        context.startActivity(intent);
    }

    /**
     * Fills the summary in one of three ways. China rail style lists passengers by unit number and
     * shows the handling fee. Full refunds show participants or a room count and hide the
     * kept-booking section. Partial refunds fill unitsBySku and then list refunded and kept sku
     * counts. Every branch then hands the amount breakdown to refundDetailView. That reads
     * refundAmount, so it must be set before this runs, which handleRefundAmount does.
     */
    public final void updateRefundViews() {

        if (OrderBiz.isChinaRailRefundStyle(ticket.activity_template_id)) {

            List wantRefundUnits = getWantRefundUnits();
            refundUnitTv.setText(getPassengerNames(wantRefundUnits));
            updateHandingFee(wantRefundUnits);
            // Compares only the counts. When every unit is requested, nothing remains, so the
            // kept-booking section is hidden.
            if (refundPostBean.want_refund_unit.size() == ticket.normal_unit_detail.size()) {
                currentBookingLayout.setVisibility(View.GONE);
            } else {
                currentBookingLayout.setVisibility(View.VISIBLE);
                currentBookingTv.setText(getNotRefundedPassengerNames());
            }
            // The total is the sum of unitDetail.price over the matched units, each counted once.
            refundTotalPrice.setPriceNoFormat(mPreferCurrency, getTotalPriceByUnitNos(refundPostBean.want_refund_unit));
            group.setVisibility(View.VISIBLE);
            mPriceUnitLayout.setVisibility(View.VISIBLE);

        } else {
            mHandingFeeLayout.setVisibility(View.GONE);
            if (OrderBiz.isAllRefundTicket(ticket.refundable_units, ticket.ticket_confirm_cancel_able, ticket.activity_template_id)) {
                //全部退款
                if(ActivityTemplateIdConstants.isAirportTransfer(ticket.activity_template_id)){
                    mPriceUnitLayout.setVisibility(View.GONE);
                }else{
                    mPriceUnitLayout.setVisibility(View.VISIBLE);
                }

                if (hotelApiOrCombo) {
                    // Shows the number of booked units followed by the room label. Example: 2
                    // units gives "2 " plus that label.
                    refundUnitTv.setText(ticket.units.size() + " " + getString(R.string.hotel_api_person_and_room_filter_sub_title_room));
                } else {
                    refundUnitTv.setText(getFullRefundText());
                }
                group.setVisibility(View.GONE);
                currentBookingLayout.setVisibility(View.GONE);
            } else {
                group.setVisibility(View.VISIBLE);
                mPriceUnitLayout.setVisibility(View.VISIBLE);
                //非全退票
                for (int i = 0; i < ticket.refundable_units.size(); i++) {
                    // unitsBySku has to be filled here, before getRefundUnitText,
                    // getCurrentUnitText and getTotalPriceBySkuCount, all of which read it.
                    unitsBySku.put(ticket.refundable_units.get(i).sku_id, ticket.refundable_units.get(i));
                }
                if (ticket.add_on_list != null) {
                    for (int i = 0; i < ticket.add_on_list.size(); i++) {
                        OrderListBean.AddOnBean bean = ticket.add_on_list.get(i);
                        List<OrderDetailBean.Unit> units = bean.normal_units;

                        if (units != null) {
                            for (int j = 0; j < units.size(); j++) {
                                unitsBySku.put(units.get(j).sku_id, units.get(j));
                            }
                        }
                    }
                }

                refundUnitTv.setText(getRefundUnitText());
                String currentUnitText = getCurrentUnitText();
                if (!TextUtils.isEmpty(currentUnitText)) {
                    currentBookingLayout.setVisibility(View.VISIBLE);
                    currentBookingTv.setText(currentUnitText);
                } else {
                    currentBookingLayout.setVisibility(View.GONE);
                }

                refundTotalPrice.setPriceNoFormat(mPreferCurrency, getTotalPriceBySkuCount(refundPostBean.want_refund_sku_id_count));
            }
        }
        if(ActivityTemplateIdConstants.isCarRental(ticket.activity_template_id)){
            refundDetailView.setCarRentalRefundClick();
        }
        // The callback passed with the refund data is what makes refundGuoLvHint visible; the view
        // decides when to call it.
        refundDetailView.setRefundData(buildRefundInfo(refundAmount),()->{
            refundGuoLvHint.setVisibility(View.VISIBLE);
            return null;
        });
        refundDetailView.setInsuranceTerm(ticket.insurance_info);
    }

    /**
     * Copies the refund_message of an amount result into the RefundInfo shape that
     * refundDetailView displays. refund_credit_amount is parsed to an int with 0 passed as the
     * fallback. refund_coupon_code is taken from coupon_desc. Each asset voucher becomes an extra
     * payment transaction that carries the message's pay and prefer currencies. When there are no
     * vouchers, extra_payment_transactions is left unset.
     */
    public final OrderDetailBean.RefundInfo buildRefundInfo(RefundAmountBean.mResult result) {
        OrderDetailBean.RefundInfo refundInfo = new OrderDetailBean.RefundInfo();
        RefundMessage refundMessage = result.refund_message;
        refundInfo.is_refund_coupon = refundMessage.is_refund_coupon;
        refundInfo.refund_credit_discount = refundMessage.refund_credit_discount;
        refundInfo.refund_credit_amount = com.dravoro.base_library.utils.StringUtils.convertToInt(refundMessage.refund_credit_amount, 0);
        refundInfo.refund_coupon_discount = refundMessage.refund_coupon_discount;
        refundInfo.refund_coupon_code = refundMessage.coupon_desc;
        refundInfo.prefer_currency = refundMessage.currency;
        refundInfo.pay_currency = refundMessage.user_pay_currency;
        refundInfo.cash_refund_pay_amount = refundMessage.pay_gateway_cash_refund_amount;
        refundInfo.cash_refund_prefer_amount = refundMessage.prefer_gateway_cash_refund_amount;
        refundInfo.refund_wallet_money_pay_amount = refundMessage.refund_wallet_money_pay_amount;
        refundInfo.refund_wallet_money_prefer_amount = refundMessage.refund_wallet_money_prefer_amount;
        if(refundMessage.asset_voucher!=null){
            refundInfo.extra_payment_transactions = CollectionsKt.map(refundMessage.asset_voucher, voucher->{
                OrderDetailBean.ExtraPaymentTransaction transaction = new OrderDetailBean.ExtraPaymentTransaction();
                transaction.refund_method = voucher.refund_method;
                transaction.pay_amount = voucher.pay_amount;
                transaction.prefer_amount = voucher.prefer_amount;
                transaction.pay_currency = refundMessage.user_pay_currency;
                transaction.prefer_currency = refundMessage.currency;
                return transaction;
            });
        }
        return refundInfo;
    }

    /**
     * Shows the handling fee only when the summed drawback price parses to more than zero. A text
     * that does not parse falls back to 0.0, so the layout stays hidden.
     */
    public final void updateHandingFee(List wantRefundUnit) {

        String handingFee = getDrawbackPrice(wantRefundUnit);
        double price = com.dravoro.base_library.utils.StringUtils.convertToDouble(handingFee, 0.0);
        if (price > 0) {
            mHandingFeeLayout.setVisibility(View.VISIBLE);
            mHandingPriceView.setPrice(handingFee, mPreferCurrency);
        } else {
            mHandingFeeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every element must be a UnitDetailAndTravelInfo. Each one adds its drawback_price with a
     * count of 1, so the total is a plain sum over the requested units.
     */
    public final String getDrawbackPrice(List wantRefundUnit) {
        ArrayList<PriceCountEntity> countEntities = new ArrayList<PriceCountEntity>();
        if (wantRefundUnit != null) {
            for (int i = 0; i < wantRefundUnit.size(); i++) {
                PriceCountEntity entity = new PriceCountEntity();
                entity.count = 1;
                entity.price = ((OrderDetailBean.UnitDetailAndTravelInfo) wantRefundUnit.get(i)).drawback_price;
                countEntities.add(entity);
            }
        }
        return StringUtils.getTotalPrice(countEntities);
    }

    /**
     * Uses the same matching as getWantRefundUnits, but reads unitDetail.price. Here unitDetail is
     * not null-checked, so every detail entry must have one. The list elements are unit-number
     * strings.
     */
    public final String getTotalPriceByUnitNos(List wantRefundUnit) {
        ArrayList<PriceCountEntity> countEntities = new ArrayList<PriceCountEntity>();
        if (wantRefundUnit != null) {
            for (int i = 0; i < wantRefundUnit.size(); i++) {
                for (int j = 0; j < ticket.normal_unit_detail.size(); j++) {
                    if (TextUtils.equals((CharSequence) wantRefundUnit.get(i), ticket.normal_unit_detail.get(j).unitDetail.unit_detail_no)) {
                        PriceCountEntity entity = new PriceCountEntity();
                        entity.count = 1;
                        entity.price = ticket.normal_unit_detail.get(j).unitDetail.price;
                        countEntities.add(entity);
                    }
                }
            }
        }
        return StringUtils.getTotalPrice(countEntities);
    }

    /**
     * Adds count × unit_price for each sku and skips null counts. Example: {s1:2} with unit_price
     * 10 contributes 2 × 10. Every key with a count must be present in unitsBySku.
     */
    public final String getTotalPriceBySkuCount(Map<String, Integer> skuIdCount) {
        ArrayList<PriceCountEntity> countEntities = new ArrayList<PriceCountEntity>();
        for (Map.Entry<String, Integer> entry : skuIdCount.entrySet()) {
            if (entry.getValue() != null) {
                OrderDetailBean.Unit unit = unitsBySku.get(entry.getKey());
                PriceCountEntity entity = new PriceCountEntity();
                entity.count = entry.getValue();
                entity.price = unit.unit_price;
                countEntities.add(entity);
            }
        }
        return StringUtils.getTotalPrice(countEntities);
    }

    /**
     * Joins passenger_name values with " , " in list order. A null or empty list gives "".
     */
    public final String getPassengerNames(List source) {
        StringBuilder builder = new StringBuilder();
        if (source != null) {
            for (int i = 0; i < source.size(); i++) {
                builder.append(((OrderDetailBean.UnitDetailAndTravelInfo) source.get(i)).passenger_name);
                if (i < source.size() - 1) {
                    builder.append(" , ");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Collects the passengers whose unit_detail_no is not in want_refund_unit, in ticket order,
     * and joins their names with " , ". want_refund_unit must be non-null.
     */
    public final String getNotRefundedPassengerNames() {

        List<OrderDetailBean.UnitDetailAndTravelInfo> notRefundedUnit = new ArrayList<>();
        for (int i = 0; i < ticket.normal_unit_detail.size(); i++) {
            if (!refundPostBean.want_refund_unit.contains(ticket.normal_unit_detail.get(i).unitDetail.unit_detail_no)) {
                notRefundedUnit.add(ticket.normal_unit_detail.get(i));
            }
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < notRefundedUnit.size(); i++) {
            builder.append(notRefundedUnit.get(i).passenger_name);
            if (i < notRefundedUnit.size() - 1) {
                builder.append(" , ");
            }
        }
        return builder.toString();

    }

    /**
     * clearAnimation stops the endlessly repeating rotation; hiding the view alone would not stop
     * it.
     */
    public final void hideApplyLoading() {
        applyRefundLoading.setVisibility(View.GONE);
        applyRefundLoading.clearAnimation();
    }

    /**
     * Spins the view about its centre, one turn per second. AnimationSet(true) makes the child use
     * the set's interpolator, so the linear one set below is the one that applies.
     */
    public final void initRotateAnimation() {
        rotateAnimationSet = new AnimationSet(true);
        // 横向坐标（↓从左上角的(0,0)坐标至右下角的(1,1)坐标-----------横向同）
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(-1); // 动画重复执行 -1 表示不停息
        rotateAnimation.setStartOffset(0); //表示动画停顿xxx毫秒执行
        rotateAnimation.setDuration(1000); // 一个从0  到 359 度花费的时间
        LinearInterpolator lir = new LinearInterpolator(); //匀速
        rotateAnimationSet.setInterpolator(lir);
        rotateAnimationSet.addAnimation(rotateAnimation);
    }

    /**
     * When showLoading is true, this is the pre-submit check shown as an inline spinner. When
     * false, it is the first load, shown on the full-page indicator. The request copies the ids
     * and sku counts from refundPostBean. It marks "confirm_cancel" only for confirm-cancel-able
     * tickets, and adds unit granularity for China rail.
     */
    public final void requestRefundAmount(final boolean showLoading) {
        if (showLoading) {
            applyRefundLoading.setVisibility(View.VISIBLE);
            applyRefundLoading.startAnimation(rotateAnimationSet);
        } else {
            loadIndicatorView.setLoadingMode();
        }
        GetAmountV2PostBean getAmountPost = new GetAmountV2PostBean();
        getAmountPost.ticket_id = refundPostBean.ticket_id;
        getAmountPost.booking_reference_id = refundPostBean.booking_reference_id;
        getAmountPost.want_refund_sku_id_count = refundPostBean.want_refund_sku_id_count;
        getAmountPost.refund_request_type = ticket.ticket_confirm_cancel_able ? "confirm_cancel" : null;
        if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)){
            getAmountPost.refund_granularity = "want_refund_unit";
            getAmountPost.want_refund_unit = refundPostBean.want_refund_unit;
        }
        DravoroHttpUtils.post(HMApi.getRefundAmountV2(), HMApi.createJsonParams(getAmountPost),
                new DravoroResponse<RefundAmountBean>(RefundAmountBean.class, this) {
                    @Override
                    public void onFailed(HttpException error, @NonNull String msg) {
                        // Inline failures restore the button into retry mode; page failures switch
                        // the indicator to failed mode so its reload listener can run again.
                        if (showLoading) {
                            hideApplyLoading();
                            showRetryButton();
                        } else {
                            loadIndicatorView.setLoadFailedMode();
                        }
                    }

                    @Override
                    public boolean onNologinError(DravoroBaseBean.Error error) {
                        if (showLoading) {
                            hideApplyLoading();
                            showRetryButton();
                        } else {
                            loadIndicatorView.setLoadFailedMode();
                        }
                        return false;
                    }

                    @Override
                    public boolean onOtherError(DravoroBaseBean.Error error) {
                        if (showLoading) {
                            hideApplyLoading();
                            showRetryButton();
                        } else {
                            // Unlike the other failure paths, a server error code during the first
                            // load shows error-code mode.
                            loadIndicatorView.setErrorCodeMode();
                        }
                        return false;
                    }

                    @Override
                    public void onSuccess(RefundAmountBean result) {
                        handleRefundAmount(showLoading, result.result);
                    }
                });
    }


    /**
     * For the pre-submit check, the stored and new prefer_gateway_cash_refund_amount strings are
     * compared with TextUtils.equals, which also treats two nulls as equal. A match submits; a
     * difference shows the changed-amount dialog. Example: "120.00" against "110.00" opens the
     * dialog. For the first load, the result is stored before updateRefundViews, because that
     * method reads refundAmount.
     */
    public final void handleRefundAmount(boolean showLoading, RefundAmountBean.mResult result) {
        if (showLoading) {
            hideApplyLoading();
            if (TextUtils.equals(refundAmount.refund_message.prefer_gateway_cash_refund_amount, result.refund_message.prefer_gateway_cash_refund_amount)) {
                submitRefund();
            } else {
                showAmountChangedDialog(result);
            }
        } else {
            refundAmount = result;
            loadIndicatorView.setLoadSuccessMode();
            updateRefundViews();
        }
    }



    /**
     * The refresh button shows a toast, updates the breakdown and stores the new result. It does
     * not submit, so the next click on apply runs the check again against this amount.
     */
    public final void showAmountChangedDialog(@NonNull RefundAmountBean.mResult result){
        new DravoroMaterialDialog.Builder(getContext())
                .title(getString(R.string.hotel_api_order_refund_amount_changed))
                .content(getString(R.string.hotel_api_order_refund_amount_changed_desc))
                .positiveButton(getResources().getString(R.string.hotel_api_action_refresh), (dialog, which) -> {
                    dialog.dismiss();
                    ToastUtil.showToast(getContext(), getResources().getString(R.string.hotel_api_order_refund_amount_updated));
                    refundDetailView.setRefundData(buildRefundInfo(result));
                    refundAmount = result;
                })
                .build()
                .show();
    }

    /**
     * Relabels the apply button and shows the retry icon; the apply click handler resets both.
     */
    public final void showRetryButton() {
        mApplyRefundTv.setText(getResources().getString(R.string.hotel_api_detail_room_state_action_retry));
        applyRefundRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Pairs with the registration in initData, so the receiver stops being held once the activity
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }
}
