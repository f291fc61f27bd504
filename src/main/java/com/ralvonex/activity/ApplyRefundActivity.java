/*
 * Lets a user choose which units of a booked ticket to refund, pick a reason, and continue to
 * SubmitRefundActivity. initData hands the order number and ticket guid to OrderRefundViewModel
 * and starts the fetch. bindEvent observes the result: on success it builds the sku lookup maps,
 * then the per-sku button states, then binds the adapter and slides in a bottom bar. The adapter
 * calls back through AdapterListener: beforeUnitCountChange accepts or rejects each proposed
 * count, and onUnitChangeClick records accepted counts in wantRefundCounts and refreshes buttons,
 * submit state and price. When OrderBiz.isAllRefundTicket says the whole ticket is refunded,
 * selection is skipped and every unit's full count is sent.
 */
package com.ralvonex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.network.http.Resource;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.adapter.applyRefund.ApplyRefundAdapter;
import com.ralvonex.bean.RefundPostBean;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.entity.AddAndSubBtnStates;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.modules.order_refund.OrderRefundViewModel;
import com.ralvonex.net.NetworkStatus;
import com.ralvonex.net.netbeans.order.PriceListBean;
import com.ralvonex.net.netbeans.refund.RefundTicketBean;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.view.viewpage.AddAndSubView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the adapter's listener, so every +/- press, reason tap, text edit and scroll lock
 * request in the list comes back through the overridden methods below.
 */
public class ApplyRefundActivity extends BaseActivity implements ApplyRefundAdapter.AdapterListener {

    public static final String PREFER_CURRENCY = "prefer_currency";
    /**
     * sku_id to unit for every refundable unit and every add-on unit, filled by
     * initCountMapsFromUnits. The maps use raw types, so reads go through getUnitBySku and
     * getPackageBySku, which cast.
     */
    public final HashMap unitsBySku = new HashMap<String, OrderDetailBean.Unit>();
    /**
     * sku_id to the group the unit belongs to. All refundable units share one synthetic AddOnBean
     * carrying ticket.package_min_pax; each add-on unit maps to its own add-on.
     */
    public final HashMap packagesBySku = new HashMap<String, OrderListBean.AddOnBean>();
    /**
     * sku_id to the total purchased count of that sku's group. For example, refundable units with
     * counts 2 and 3 both map to 5. The minimum-pax checks subtract the selected counts from this
     * value to get the units left in the group.
     */
    public final HashMap packageTotalBySku = new HashMap<String, Integer>();
    public TextView quantityTotalText;
    public DravoroTitleView titleView;
    public TextView applyRefundText;
    public FrameLayout applyRefundLayout;
    public PriceView refundTotalPrice;
    /**
     * True after the title's right button switches to select-all; cleared again when a refundable
     * unit is stepped down or the button is pressed a second time.
     */
    public boolean selectAllMode = false;
    /**
     * sku_id to the number of units the user wants refunded. Only skus touched by a count change,
     * select-all or deselect-all have entries. The map is summed by getTotalSelectedCount, priced
     * by updatePriceDisplay, and sent as is for partial refunds.
     */
    public HashMap wantRefundCounts = new HashMap();
    public RecyclerView recyclerView;
    public ApplyRefundAdapter adapter;
    public View nextView;
    public LinearLayout fullRefundNextLayout;
    public ConstraintLayout partialRefundNextLayout;
    public FrameLayout fullRefundNextClickLayout;
    public LoadIndicatorView mLoadIndicatorView;
    public TextView fullRefundNextClick;
    /**
     * Free-text description from the list; it must be non-blank whenever the chosen reason's
     * inputType is "text".
     */
    public String mOtherDescText;
    public ConstraintLayout mRootLayout;
    public View shadowView;
    /**
     * Per-sku count and +/- enablement shared with the adapter. It is rebuilt on every successful
     * load and pushed to the list by refreshButtonStates.
     */
    public AddAndSubBtnStates mAddAndSubBtnStates;
    /**
     * -1 means no reason has been chosen yet; both submit buttons stay disabled while it is -1.
     */
    public int mReasonCode = -1;
    /**
     * Comes back with the reason from RefundReasonActivity; the value "text" makes the description
     * mandatory.
     */
    public String inputType;
    public List<OrderDetailBean.Unit>                  mRefundableUnits;
    public RefundTicketBean.mResult                    mRefundResult;
    public OrderDetailBean.Ticket                      ticket;
    /**
     * Extra keys written by start and read back in initData.
     */
    public static String                               ticketGuidKey = "ticket_guid";
    public static String                               orderNoKey    = "order_no";
    /**
     * Closes this screen when a local broadcast with action "refund_successful_action" arrives; it
     * is registered in initData and unregistered in onDestroy.
     */
    public BroadcastReceiver                           refundSuccessReceiver;
    public OrderRefundViewModel viewModel;
    /**
     * Read by the layout manager's canScrollVertically override and switched by canScrollPage.
     */
    public boolean          scrollEnabled = true;  //这个页面的可以滚动顾客可以滚动的
    /**
     * Runs the delayed bottom-bar animation and the delayed scroll re-enable; onDestroy removes
     * everything posted on it.
     */
    public Handler          handler       = new Handler();
    public String           preferCurrency;    //展示的货币

    /**
     * Looks up views in the inflated layout, so it must run after setContentView, as initView
     * does.
     */
    private void findView() {
        fullRefundNextLayout = (LinearLayout) findViewById(R.id.full_refund_next_layout);
        fullRefundNextClickLayout = (FrameLayout) findViewById(R.id.full_refund_next_click_layout);
        titleView = (DravoroTitleView) findViewById(R.id.dravoroTitleView);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        partialRefundNextLayout = (ConstraintLayout) findViewById(R.id.partial_refund_next_layout);
        applyRefundText = (TextView) findViewById(R.id.apply_refund_tv);
        applyRefundLayout = (FrameLayout) findViewById(R.id.apply_refund_layout);
        quantityTotalText = (TextView) findViewById(R.id.order_tv_quantity_total);
        refundTotalPrice = (PriceView) findViewById(R.id.refund_total_price);
        mLoadIndicatorView = findViewById(R.id.load_indicator_view);
        fullRefundNextClick = (TextView) findViewById(R.id.full_refund_next_click);
        mRootLayout = findViewById(R.id.root_view_layout);
        shadowView = findViewById(R.id.shadow_view);
    }

    /**
     * Both extras are read with getStringExtra, so a caller that omits one makes initData pass
     * null to the view model.
     */
    public static void start(Context context, String orderNo, String ticketGuid) {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra(orderNoKey, orderNo);
        intent.putExtra(ticketGuidKey, ticketGuid);
        context.startActivity(intent);
    }

    @Override
    public String getGaScreenName() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstance) {
        setContentView(R.layout.activity_apply_refund);
        viewModel = new ViewModelProvider(this).get(OrderRefundViewModel.class);
        findView();
    }

    @Override
    public void initData() {
        String orderNo = getIntent().getStringExtra(orderNoKey);
        String ticketGuid = getIntent().getStringExtra(ticketGuidKey);
        viewModel.setOrderNo(orderNo);
        viewModel.setTicketGuid(ticketGuid);
        // The response is not returned here; it arrives through the LiveData observed in
        // bindEvent.
        viewModel.fetchData(this);
        // Overriding canScrollVertically lets canScrollPage freeze vertical scrolling of the list
        // without swapping the layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return scrollEnabled;
            }
        });
        adapter = new ApplyRefundAdapter();
        recyclerView.setAdapter(adapter);
        refundSuccessReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ApplyRefundActivity.this.finish();
            }
        };
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(refundSuccessReceiver, new IntentFilter("refund_successful_action"));
    }

    @Override
    public void bindEvent() {
        // All submit controls start disabled; refreshSubmitState enables them once a reason, and
        // for partial refunds a selected count, are present.
        applyRefundText.setEnabled(false);
        applyRefundLayout.setEnabled(false);
        fullRefundNextClick.setEnabled(false);
        fullRefundNextClickLayout.setEnabled(false);
        viewModel.getOrderDetailSuccess()
                .observe(this, new Observer<OrderRefundViewModel.Joined<OrderDetailBean.Ticket, RefundTicketBean>>() {
                    @Override
                    public void onChanged(
                            OrderRefundViewModel.Joined<OrderDetailBean.Ticket, RefundTicketBean> ticketRefundTicketBeanJoined) {
                        // component1 is the ticket; only the result of the refund bean from
                        // component2 is kept, because onClickRefundReason needs its reason
                        // messages.
                        ApplyRefundActivity.this.ticket = ticketRefundTicketBeanJoined.component1();
                        ApplyRefundActivity.this.mRefundResult = ticketRefundTicketBeanJoined.component2().result;
                        mRefundableUnits = ticket.refundable_units;
                        preferCurrency = ticket.prefer_currency;
                        mLoadIndicatorView.setLoadSuccessMode();
                        // Nothing is selected yet, so the total shows 0 in the ticket's preferred
                        // currency.
                        refundTotalPrice.setPrice("0", ticket.prefer_currency);
                        // In whole-ticket mode the select-all title button is hidden; in partial
                        // mode it is shown.
                        boolean isAllRefund = OrderBiz.isAllRefundTicket(mRefundableUnits, ticket.ticket_confirm_cancel_able,
                                ticket.activity_template_id);
                        if (isAllRefund) {
                            //全额退款
                            titleView.dismissRightTitle();
                        } else {
                            //部分退款
                            titleView.setTitleRight(getString(R.string.partial_refund_select_all_units));
                        }
                        titleView.setTitleName(ticket.ticket_confirm_cancel_able ? R.string.apply_cancle_booking_processing_5_34 : R.string.partial_refund_apply_for_refund_title);
                        // Order matters: the button-state map is built from unitsBySku keys, and
                        // the adapter receives mAddAndSubBtnStates, so both maps must exist before
                        // bindData.
                        initCountMapsFromUnits();
                        initAddAndSubStatesMap();
                        adapter.bindData(ticket, ApplyRefundActivity.this, ApplyRefundActivity.this, mAddAndSubBtnStates,
                                ticket.prefer_currency);
                        // Slides in the bottom bar 100 ms after binding. The post is removed in
                        // onDestroy if the screen closes first.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animateNextLayout();
                            }
                        }, 100);
                    }
                });
        viewModel.getOrderDetailLoading().observe(this, new Observer<NetworkStatus.Loading>() {
            @Override
            public void onChanged(NetworkStatus.Loading loading) {
                mLoadIndicatorView.setLoadingMode();
            }
        });
        viewModel.getOrderDetailFail().observe(this, new Observer<Resource<OrderDetailBean>>() {
            @Override
            public void onChanged(Resource<OrderDetailBean> resource) {
                // Three outcomes: an "other" error shows the error-code view; not logged in shows
                // the failed view and starts a login check whose callback refetches; any other
                // failure shows the failed view.
                if (resource.isErrorOther()) {
                    mLoadIndicatorView.setErrorCodeMode();
                } else if (resource.isErrorNotLogin()) {
                    mLoadIndicatorView.setLoadFailedMode();
                    LoginChecker.with(ApplyRefundActivity.this).onLoginSuccess(new OnLoginSuccess() {
                        @Override
                        public void onLoginSuccess(boolean isSuccess) {
                            // Refetches whatever isSuccess says.
                            viewModel.fetchData(ApplyRefundActivity.this);
                        }
                    }).startCheck();
                } else {
                    mLoadIndicatorView.setLoadFailedMode();
                }
            }
        });
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling first means applySelectAllMode receives the new mode; for example,
                // false becomes true and every unit is selected.
                toggleSelectAllMode();
                applySelectAllMode(selectAllMode);
            }
        });
        applyRefundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from the adapter shows a warning dialog and blocks navigation;
                // false opens the submit screen with the current counts.
                boolean warning = adapter.unSettlementToNext(ApplyRefundActivity.this);
                if (warning) {
                    new DravoroMaterialDialog.Builder(ApplyRefundActivity.this).content(R.string.partial_refund_next_click_warning)
                            .positiveButton(getString(R.string.invite_activity_dialog_sure), null)
                            .build().show();
                }
                if (!warning) {
                    SubmitRefundActivity.start(ApplyRefundActivity.this, buildRefundPostBean(), ticket, preferCurrency);
                }
            }
        });
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                viewModel.fetchData(ApplyRefundActivity.this);
            }
        });
        fullRefundNextClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whole-ticket path: no count check is made here, because this button is only
                // enabled once the reason is valid.
                SubmitRefundActivity.start(ApplyRefundActivity.this, buildRefundPostBean(), ticket, preferCurrency);
            }
        });
    }

    @Override
    public boolean beforeUnitCountChange(String sku, int countDelta, View v) {
        OrderDetailBean.Unit u = getUnitBySku(sku);

        // Negative counts are never valid.
        if (countDelta < 0) {
            return false;
        }

        // Can't exceed the number of tickets for the unit
        if (countDelta > u.count) {
            showSnackBar(com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(this, R.string.partial_refund_max_refund_number,
                    new String[] {"unit no"}, new Object[] {String.valueOf(u.count)}));
            return false;
        }

        // Unit-level minimum pax restrictions
        AddAndSubView addAndSubView = (AddAndSubView) v;
        boolean isRefundableUnit = isRefundableUnit(sku);
        // The units left unrefunded must not fall below price_min_pax. For example, with count 5
        // and min pax 2, a proposal of 4 leaves 1 and is refused; a proposal of 5 leaves 0 and is
        // also refused here, and goes through the dialog instead.
        if (u.price_min_pax != 0 && (u.count - countDelta) < u.price_min_pax) {
            // Decrease branch: showMinPaxToast snaps the count to count - min pax (5 - 2 = 3),
            // select-all is left if the unit is refundable, and the group hint is re-evaluated at
            // the snapped count.
            if (addAndSubView.getNum() > countDelta) {
                showMinPaxToast(sku);
                if (selectAllMode && isRefundableUnit) {
                    toggleSelectAllMode();
                    enableAddOnSubButtons();
                    adapter.removeAddOnSelectAllHintModel();
                }
                OrderListBean.AddOnBean packageInfo = getPackageBySku(sku);
                // The units left in the group after refunding the others' selections plus this
                // sku's snapped count; the hint shows when that is below package_min_pax.
                int packageCount = (Integer) packageTotalBySku.get(sku) - countPackageExcluding(sku, mAddAndSubBtnStates.btnStateMap.get(sku).count);
                boolean showPackageHint = packageCount >= packageInfo.package_min_pax ? false : true;
                if (packageInfo.package_min_pax != 0) {
                    if (showPackageHint) {
                        if (isRefundableUnit) {
                            adapter.addPackageLimitHintModel(packageInfo.package_min_pax);
                        } else {
                            adapter.addAddOnPackageLimitHintModel(sku, packageInfo.package_min_pax);
                        }
                    } else {
                        adapter.removePackageLimitHintModel();
                    }
                }
            } else if (countDelta <= u.count) {
                // Increase branch: the dialog offers to refund the unit's whole count instead.
                showUnitMinLimitDialog(u.price_min_pax, sku);
            }

            return false;
        }

        // In select-all mode a decrease either ends select-all (refundable unit) or is refused
        // with a toast (add-on).
        if (checkAddOnSeparately(sku, countDelta, addAndSubView)) {
            return false;
        }

        // Package/group minimum pax restrictions
        OrderListBean.AddOnBean packageInfo = getPackageBySku(sku);
        boolean showPackageHint, hidePackageHint;
        if (packageInfo.package_min_pax != 0) {
            // Units left in the group if the proposal is accepted. For example, a group total of
            // 6, with 2 selected elsewhere and a proposal of 3, leaves 1; with package_min_pax 2
            // that is too few.
            int packageCount = (Integer) packageTotalBySku.get(sku) - countPackageExcluding(sku, countDelta);
            showPackageHint = packageCount < packageInfo.package_min_pax;
            // Nothing or enough left: the change is allowed. The hint is removed when a decrease
            // leaves from a count that had been under the group minimum, or when an increase
            // refunds the whole group.
            if (packageCount == 0 || !showPackageHint) {
                hidePackageHint =
                        addAndSubView.getNum() > countDelta
                                && (Integer) packageTotalBySku.get(sku) - countPackageExcluding(sku, addAndSubView.getNum()) < packageInfo.package_min_pax;
                hidePackageHint = hidePackageHint || (addAndSubView.getNum() < countDelta && packageCount == 0);
                if (hidePackageHint) {
                    if (isRefundableUnit) {
                        adapter.removePackageLimitHintModel();
                    } else {
                        adapter.removeAddOnPackageLimitHintModel(sku);
                    }
                }
            } else {
                // Too few left: a decrease is still allowed but shows the group hint; an increase
                // is refused and a dialog offers to refund the whole group, and its cancel branch
                // recomputes the hint with countDelta - 1.
                if (addAndSubView.getNum() > countDelta) {

                    if (isRefundableUnit) {
                        adapter.addPackageLimitHintModel(packageInfo.package_min_pax);
                    } else {
                        adapter.addAddOnPackageLimitHintModel(sku, packageInfo.package_min_pax);
                    }
                    return true;
                } else {
                    showPackageMinLimitDialog(sku, countDelta - 1);
                }
                return false;
            }
        }
        // No restriction was hit.
        return true;
    }

    @Override
    public void scrollTo(int adapterPosition) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapterPosition,
                CommonUtil.dip2px(this, 55));
    }

    @Override
    public void otherDescriptionTextChange(String text) {
        mOtherDescText = text;
        refreshSubmitState();
    }

    @Override
    public void onClickRefundReason() {
        // 291 is the request code answered in onActivityResult
        RefundReasonActivity.start(this, 291, mReasonCode, mRefundResult.reason_messages_multi_level);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted; a null Intent leaves the reason unchanged.
        if (requestCode == 291 && data != null) {
            mReasonCode = data.getIntExtra("reasonCode", -1);
            inputType = data.getStringExtra("inputType");
            refreshSubmitState();
        }
    }

    @Override
    public void onUnitChangeClick(String sku, int count, PriceListBean.Price price) {
        wantRefundCounts.put(sku, count);
        if (!selectAllMode) {
            updateUnitButtons(sku, count);
        }
        refreshSubmitState();
        updatePriceDisplay();
    }

    /**
     * Posted by canScrollPage to turn scrolling back on after a delay.
     */
    private final Runnable enableScrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollEnabled = true;
        }
    };

    @Override
    public void canScrollPage(boolean isEnabled) {
        // A re-enable still pending is dropped, so a disable that follows within 100 ms holds.
        handler.removeCallbacks(enableScrollRunnable);
        // Re-enabling waits 100 ms, while disabling takes effect at once.
        if (isEnabled) {
            handler.postDelayed(enableScrollRunnable, 100);
        } else {
            scrollEnabled = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending animation and scroll posts so they cannot touch views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refundSuccessReceiver);
    }

    // Internal

    public final RefundPostBean buildRefundPostBean() {
        // ticket_id falls back to 0 when convertToLong cannot parse it; refund_request_type is
        // "confirm_cancel" only for tickets that can be cancelled after confirmation, otherwise
        // null.
        RefundPostBean refundPost = new RefundPostBean();

        refundPost.booking_reference_id = ticket.booking_reference_no;
        refundPost.ticket_id = com.dravoro.base_library.utils.StringUtils.convertToLong(ticket.ticket_id, 0L);
        refundPost.reason_code = mReasonCode;
        refundPost.refund_note = mOtherDescText;
        refundPost.refund_request_type = ticket.ticket_confirm_cancel_able ? "confirm_cancel" : null;

        boolean isAllRefund = OrderBiz.isAllRefundTicket(mRefundableUnits, ticket.ticket_confirm_cancel_able, ticket.activity_template_id);
        if (isAllRefund) {
            refundPost.want_refund_sku_id_count = buildCountMap();
        } else {
            // Partial refunds send the live wantRefundCounts map itself, not a copy.
            refundPost.want_refund_sku_id_count = wantRefundCounts;
        }

        return refundPost;
    }

    /**
     * Every entry of unitsBySku at its full purchased count, so add-on units are included too. The
     * local map shadows the field of the same name.
     */
    public final Map buildCountMap() {
        Map<String, Integer> wantRefundCounts = new HashMap<String, Integer>();
        for (Map.Entry<String, OrderDetailBean.Unit> entry : (Set<Map.Entry<String, OrderDetailBean.Unit>>) unitsBySku.entrySet()) {
            wantRefundCounts.put(entry.getKey(), entry.getValue().count);
        }
        return wantRefundCounts;
    }

    public final void animateNextLayout() {
        // Shows the bar matching the refund mode and stores it in nextView, because the animation
        // listener reads that field.
        boolean isAllRefund = OrderBiz.isAllRefundTicket(mRefundableUnits, ticket.ticket_confirm_cancel_able, ticket.activity_template_id);
        if (isAllRefund) {
            fullRefundNextLayout.setVisibility(View.VISIBLE);
            partialRefundNextLayout.setVisibility(View.GONE);
            nextView = fullRefundNextLayout;
        } else {
            fullRefundNextLayout.setVisibility(View.GONE);
            partialRefundNextLayout.setVisibility(View.VISIBLE);
            nextView = partialRefundNextLayout;
        }
        Animation animation =
                AnimationUtils.loadAnimation(ApplyRefundActivity.this, R.anim.specific_activity_iccid_layout_show);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                nextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The shadow only appears once the slide-in has finished.
                shadowView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        nextView.startAnimation(animation);
    }

    public final void refreshSubmitState() {
        // Whole-ticket mode needs a chosen reason whose text, if required, is non-blank. Partial
        // mode also needs at least one selected unit, and updates the quantity label: for example,
        // 3 selected fills the "item no" placeholder with 3, while 0 shows the subtotal title.
        boolean isFill = isReasonValid();
        boolean isAllRefund = OrderBiz.isAllRefundTicket(mRefundableUnits, ticket.ticket_confirm_cancel_able, ticket.activity_template_id);
        if (isAllRefund) {
            fullRefundNextClick.setEnabled(mReasonCode != -1 && isFill);
            fullRefundNextClickLayout.setEnabled(mReasonCode != -1 && isFill ? true : false);
            return;
        }

        // If we havn't selected any tickets or a reason then it's not ok
        // to continue
        int selectedItemCount = getTotalSelectedCount();

        applyRefundText.setEnabled(selectedItemCount > 0 && mReasonCode != -1 && isFill);
        applyRefundLayout.setEnabled(selectedItemCount > 0 && mReasonCode != -1 && isFill ? true : false);

        String textQuantity;
        if (selectedItemCount == 0) {
            textQuantity = getString(R.string.partial_refund_submit_subtotal_title);
        } else {
            textQuantity = com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(this, R.string.partial_refund_select_item_counts,
                    new String[] {"item no"}, new String[] {String.valueOf(selectedItemCount)});
        }
        quantityTotalText.setText(textQuantity);
    }

    /**
     * Used when leaving select-all, since selectAllUnits disabled both buttons on add-on units.
     * Only the minus buttons come back; the plus buttons stay disabled.
     */
    public final void enableAddOnSubButtons() {
        for (Map.Entry<String, AddAndSubBtnStates.BtnStates> stateEntry : mAddAndSubBtnStates.btnStateMap.entrySet()) {
            if (!isRefundableUnit(stateEntry.getKey())) {
                stateEntry.getValue().subBtnEnable = true;
            }
        }
        refreshButtonStates();
    }

    /**
     * Enables minus when count > 0, and enables plus only while adding would still leave
     * price_min_pax units. For example, with count 5 and min pax 2: count 3 leaves 2 so plus is
     * on; count 4 leaves 1 so plus is off; count 5 reaches the maximum. With min pax 0 plus stays
     * on below the maximum.
     */
    public final void updateUnitButtons(String sku, int count) {
        OrderDetailBean.Unit u = getUnitBySku(sku);
        AddAndSubBtnStates.BtnStates btnStates = mAddAndSubBtnStates.btnStateMap.get(sku);
        btnStates.count = count;
        btnStates.subBtnEnable = count > 0;
        // Check to see if we've reached the maximum or unit-based minimum
        if (count == u.count) {
            btnStates.addBtnEnable = false;
        } else {
            // To find out if the current unit has a minimum, negate the
            // current count relative to its maximum. If the resulting
            // value is lesser than the lowest pax, we know we can't add
            // anymore.
            int minimumRemaining = u.count - count;
            btnStates.addBtnEnable = minimumRemaining < u.price_min_pax ? false : true;
        }

        refreshButtonStates();
    }

    public final boolean checkAddOnSeparately(String sku, int countDelta, AddAndSubView addAndSubView) {
        // Only acts on a decrease while in select-all mode. A refundable unit ends select-all and
        // is allowed (false); an add-on unit is refused (true), because add-ons cannot be reduced
        // on their own there.
        if (selectAllMode && addAndSubView.getNum() > countDelta) {
            if (isRefundableUnit(sku)) {
                toggleSelectAllMode();
                enableAddOnSubButtons();
                adapter.removeAddOnSelectAllHintModel();
            } else {
                Toast.makeText(ApplyRefundActivity.this, getString(R.string.partial_refund_add_on_cannot_separately_toast),
                        Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    /**
     * Confirm sets the unit's button state to its full purchased count, then checks the group at
     * that count: 0 left removes the hint, and 1 to package_min_pax - 1 left opens the group
     * dialog.
     */
    public final void showUnitMinLimitDialog(final int recommendCount, final String sku) {
        new DravoroMaterialDialog.Builder(this).content(com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(this,
                R.string.partial_refund_unit_min_limit_count_dialog, new String[] {"unit no."}, new Object[] {String.valueOf(recommendCount)}))
                .cancelable(false)
                .positiveButton(getString(R.string.dialog_order_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        AddAndSubBtnStates.BtnStates btnStates = mAddAndSubBtnStates.btnStateMap.get(sku);
                        btnStates.count = getUnitBySku(sku).count;
                        btnStates.addBtnEnable = false;
                        btnStates.subBtnEnable = true;
                        refreshButtonStates();
                        OrderListBean.AddOnBean packageInfo = getPackageBySku(sku);
                        int packageTotalExcluding = countPackageExcluding(sku, btnStates.count);
                        int packageCount = (Integer) packageTotalBySku.get(sku) - packageTotalExcluding;
                        boolean showPackageHint = packageCount < packageInfo.package_min_pax ? true : false;
                        if (packageCount == 0) {
                            if (isRefundableUnit(sku)) {
                                adapter.removePackageLimitHintModel();
                            } else {
                                adapter.removeAddOnPackageLimitHintModel(sku);
                            }
                        }
                        if (packageInfo.package_min_pax != 0) {
                            if (packageCount != 0) {
                                if (showPackageHint) {
                                    showPackageMinLimitDialog(sku, btnStates.count);
                                }
                            }
                        }
                    }
                }).negativeButton(getString(R.string.cancel), null).build().show();
    }

    /**
     * Confirm refunds the whole group. For the refundable group that means selecting every unit,
     * add-ons included, and entering select-all. An add-on group only selects its own units.
     * Cancel recomputes the units left with count and shows the hint if they are below the group
     * minimum.
     */
    public final void showPackageMinLimitDialog(final String sku, final int count) {
        new DravoroMaterialDialog.Builder(this).content(
                com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(this, R.string.partial_refund_package_min_limit_count_dialog,
                        new String[] {"unit no."}, new Object[] {String.valueOf(getPackageBySku(sku).package_min_pax)}))
                .cancelable(false)
                .positiveButton(getString(R.string.dialog_order_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        if (isRefundableUnit(sku)) {
                            // Must be checked before selectAllUnits, which writes full counts for
                            // every add-on and would make this always true.
                            if (!isNoAddOnSelected()) {
                                adapter.addAddOnSelectAllHintModel();
                            }
                            selectAllUnits();
                            adapter.removePackageLimitHintModel();
                            toggleSelectAllMode();
                            adapter.removeAllAddOnPackageLimitHintModel();
                        } else {
                            selectPackageUnits(sku);
                            adapter.removeAddOnPackageLimitHintModel(sku);
                        }
                    }
                }).negativeButton(getString(R.string.cancel), new DravoroMaterialDialog.OperationButtonListener() {
            @Override
            public void onButtonClicked(MaterialDialog dialog, View view) {
                OrderListBean.AddOnBean packageInfo = getPackageBySku(sku);
                int packageCount = (Integer) packageTotalBySku.get(sku) - countPackageExcluding(sku, count);
                boolean showPackageHint = packageCount < packageInfo.package_min_pax ? true : false;
                if (packageInfo.package_min_pax != 0) {
                    if (showPackageHint) {
                        if (isRefundableUnit(sku)) {
                            adapter.addPackageLimitHintModel(packageInfo.package_min_pax);
                        } else {
                            adapter.addAddOnPackageLimitHintModel(sku, packageInfo.package_min_pax);
                        }
                    }
                }
                dialog.dismiss();
            }
        }).build().show();
    }

    public final void showMinPaxToast(String sku) {
        // Snaps the count to the largest partial refund that still leaves price_min_pax units, and
        // disables plus so it cannot pass that point.
        AddAndSubBtnStates.BtnStates btnStates = mAddAndSubBtnStates.btnStateMap.get(sku);
        int priceMinPax = getUnitBySku(sku).price_min_pax;
        btnStates.count = getUnitBySku(sku).count - priceMinPax;
        btnStates.addBtnEnable = false;
        btnStates.subBtnEnable = true;
        refreshButtonStates();
        ToastUtil.showToast(ApplyRefundActivity.this, com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(this,
                R.string.partial_refund_units_must_meet_min_amount, new String[] {"unit no."}, new Object[] {priceMinPax}), 0);
    }

    public final void toggleSelectAllMode() {
        // The right title text always names the action the next press performs.
        selectAllMode = !selectAllMode;
        titleView.setTitleRight(
                getString(selectAllMode ? R.string.partial_refund_deselect_all_units : R.string.partial_refund_select_all_units));
    }

    public final OrderDetailBean.Unit getUnitBySku(String sku) {
        return (OrderDetailBean.Unit) unitsBySku.get(sku);
    }

    public OrderListBean.AddOnBean getPackageBySku(String sku) {
        return (OrderListBean.AddOnBean) packagesBySku.get(sku);
    }
    /**
     * Returns true when the selected add-on units equal all purchased add-on units. For example, 3
     * of 3 is true, 1 of 3 is false, and a ticket with no add-ons gives 0 == 0, which is true.
     */
    public final boolean isNoAddOnSelected() {
        int allAddOnCount = 0;
        int addOnCount = 0;
        for (Map.Entry<String, Integer> entry : (Set<Map.Entry<String, Integer>>)wantRefundCounts.entrySet()) {
            if (!isRefundableUnit(entry.getKey()) && entry.getValue() != null) {
                addOnCount += entry.getValue();
            }
        }
        if (ticket.add_on_list != null) {
            List<OrderListBean.AddOnBean> addOn = ticket.add_on_list;
            for (int i = 0; i < addOn.size(); i++) {
                if (addOn.get(i).normal_units == null) {
                    continue;
                }
                for (int j = 0; j < addOn.get(i).normal_units.size();j++) {
                    allAddOnCount += addOn.get(i).normal_units.get(j).count;
                }
            }
        }
        return allAddOnCount == addOnCount;
    }

    /**
     * Sums the selections of every other sku in this sku's group, with absent entries counted as
     * 0, then adds the given count. The result is the group's selected total if this sku held that
     * count.
     */
    public final int countPackageExcluding(String sku, int countDelta) {
        OrderListBean.AddOnBean packageInfo = getPackageBySku(sku);
        int packageCount = 0;
        if (packageInfo.normal_units != null) {
            for (int i = 0; i < packageInfo.normal_units.size(); i++) {
                if (!TextUtils.equals(sku, packageInfo.normal_units.get(i).sku_id)) {
                    Integer countInt = (Integer) wantRefundCounts.get(packageInfo.normal_units.get(i).sku_id);
                    if (countInt != null) {
                        packageCount += countInt;
                    }
                }
            }
        }
        packageCount += countDelta;
        return packageCount;
    }

    /**
     * Linear scan of the main ticket's refundable units; returns false when that list is null.
     */
    public final boolean isRefundableUnit(String sku) {
        if (mRefundableUnits != null) {
            for (int i = 0; i < mRefundableUnits.size(); i++) {
                if (TextUtils.equals(sku, mRefundableUnits.get(i).sku_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every sku in unitsBySku starts at 0 with minus disabled and plus enabled.
     */
    public final void initAddAndSubStatesMap() {
        mAddAndSubBtnStates = new AddAndSubBtnStates();
        HashMap<String, AddAndSubBtnStates.BtnStates> stateMap = new HashMap<String, AddAndSubBtnStates.BtnStates>();
        for (Map.Entry<String, OrderDetailBean.Unit> entry : (Set<Map.Entry<String, OrderDetailBean.Unit>>)unitsBySku.entrySet()) {
            AddAndSubBtnStates.BtnStates btnstates = new AddAndSubBtnStates.BtnStates();
            btnstates.count = 0;
            btnstates.subBtnEnable = false;
            btnstates.addBtnEnable = true;
            stateMap.put(entry.getKey(), btnstates);
        }
        mAddAndSubBtnStates.isOnPackageMax = false;
        mAddAndSubBtnStates.btnStateMap = stateMap;
    }

    public final void initCountMapsFromUnits() {
        // Assumes mRefundableUnits is non-null, since its size is read directly. The group total
        // is only known after the first loop, so a second loop stores it for each sku.
        unitsBySku.clear();
        packagesBySku.clear();
        OrderListBean.AddOnBean orderRefundableAddOnBean = new OrderListBean.AddOnBean();
        orderRefundableAddOnBean.normal_units = mRefundableUnits;
        orderRefundableAddOnBean.package_min_pax = ticket.package_min_pax;
        int refundableTotal = 0;
        for (int i = 0; i < mRefundableUnits.size(); i++) {
            refundableTotal += mRefundableUnits.get(i).count;
            packagesBySku.put(mRefundableUnits.get(i).sku_id, orderRefundableAddOnBean);
        }
        for (int i = 0; i < mRefundableUnits.size(); i++) {
            unitsBySku.put(mRefundableUnits.get(i).sku_id, mRefundableUnits.get(i));
            packageTotalBySku.put(mRefundableUnits.get(i).sku_id, refundableTotal);
        }
        List<OrderListBean.AddOnBean> addOn = ticket.add_on_list;
        if (addOn != null) {
            // Add-ons with null normal_units are skipped; each add-on's total is stored for all of
            // its skus, again after summing.
            for (int i = 0; i < addOn.size(); i++) {
                if (addOn.get(i).normal_units == null) {
                    continue;
                }
                int addOnTotalCount = 0;  //附加商品的总数
                for (int j = 0; j < addOn.get(i).normal_units.size(); j++) {
                    unitsBySku.put(addOn.get(i).normal_units.get(j).sku_id, addOn.get(i).normal_units.get(j));
                    packagesBySku.put(addOn.get(i).normal_units.get(j).sku_id, addOn.get(i));
                    addOnTotalCount += addOn.get(i).normal_units.get(j).count;
                }
                for (int j = 0; j < addOn.get(i).normal_units.size(); j++) {
                    packageTotalBySku.put(addOn.get(i).normal_units.get(j).sku_id, addOnTotalCount);
                }
            }
        }
    }

    /**
     * Entering select-all also removes all group-limit hints, since every group is now fully
     * refunded.
     */
    public final void applySelectAllMode(boolean isSelectAllMode) {
        if (isSelectAllMode) {
            selectAllUnits();
            adapter.removePackageLimitHintModel();
            adapter.removeAllAddOnPackageLimitHintModel();
        } else {
            deselectAllUnits();
        }
    }

    /**
     * Writes an explicit 0 for every sku, so afterwards wantRefundCounts holds every sku.
     */
    public final void deselectAllUnits() {
        for (Map.Entry<String, AddAndSubBtnStates.BtnStates> stateEntry : mAddAndSubBtnStates.btnStateMap.entrySet()) {
            AddAndSubBtnStates.BtnStates btnStates = stateEntry.getValue();
            String sku = stateEntry.getKey();
            btnStates.addBtnEnable = true;
            btnStates.subBtnEnable = false;
            btnStates.count = 0;
            wantRefundCounts.put(sku, 0);
        }
        refreshButtonStates();
        adapter.removeAddOnSelectAllHintModel();
    }

    /**
     * Refundable units keep minus enabled so that stepping one down leaves select-all through
     * checkAddOnSeparately; add-on units get both buttons disabled.
     */
    public final void selectAllUnits() {
        for (Map.Entry<String, AddAndSubBtnStates.BtnStates> stateEntry : mAddAndSubBtnStates.btnStateMap.entrySet()) {
            String sku = stateEntry.getKey();
            AddAndSubBtnStates.BtnStates btnStates = stateEntry.getValue();
            if (isRefundableUnit(sku)) {
                btnStates.addBtnEnable = false;
                btnStates.subBtnEnable = true;
            } else {
                btnStates.addBtnEnable = false;
                btnStates.subBtnEnable = false;
            }
            btnStates.count = getUnitBySku(sku).count;
            wantRefundCounts.put(sku, getUnitBySku(sku).count);
        }
        refreshButtonStates();
    }

    /**
     * Only a reason with inputType "text" needs a description; null, empty or whitespace-only text
     * fails.
     */
    public final boolean isReasonValid() {
        boolean isValid = true;
        if (TextUtils.equals(inputType, "text")) {
            isValid = !TextUtils.isEmpty(mOtherDescText) && !TextUtils.isEmpty(mOtherDescText.trim());
        }
        return isValid;
    }

    /**
     * Selects every unit of the sku's group at its full count; units with no button state are
     * skipped.
     */
    public final void selectPackageUnits(String sku) {
        Map<String, AddAndSubBtnStates.BtnStates> stateMap = mAddAndSubBtnStates.btnStateMap;
        List<OrderDetailBean.Unit> normalUnits = getPackageBySku(sku).normal_units;
        for (int i = 0; i < normalUnits.size(); i++) {
            AddAndSubBtnStates.BtnStates btnStates = stateMap.get(normalUnits.get(i).sku_id);
            if (btnStates != null) {
                btnStates.subBtnEnable = true;
                btnStates.addBtnEnable = false;
                btnStates.count = normalUnits.get(i).count;
                wantRefundCounts.put(normalUnits.get(i).sku_id, normalUnits.get(i).count);
            }
        }
        refreshButtonStates();
    }

    public final void updatePriceDisplay() {
        // Builds count times unit_price pairs from non-null selections; a total of "0.0" or "0.00"
        // is shown as plain "0".
        ArrayList<PriceCountEntity> priceList = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) wantRefundCounts.entrySet()) {
            if (entry.getValue() != null) {
                OrderDetailBean.Unit unit = getUnitBySku((String) entry.getKey());
                PriceCountEntity priceCount = new PriceCountEntity();
                priceCount.count = (int) entry.getValue();
                priceCount.price = unit.unit_price;
                priceList.add(priceCount);
            }
        }

        String refundPrice = StringUtils.getTotalPrice(priceList);
        if (TextUtils.equals(refundPrice, "0.0") || TextUtils.equals(refundPrice, "0.00")) {
            refundPrice = String.valueOf(0);
        }
        refundTotalPrice.setPriceNoFormat(preferCurrency, refundPrice);
    }

    /**
     * Anchored to the list, shown for the long duration.
     */
    private void showSnackBar(String text) {
        Snackbar.make(recyclerView, text, Snackbar.LENGTH_LONG).show();
    }

    public final int getTotalSelectedCount() {
        // Sums all non-null selections; for example, {A:2, B:0, C:1} gives 3.
        int selectedCount = 0;
        for (Map.Entry entry : (Set<Map.Entry>) wantRefundCounts.entrySet()) {
            if (entry.getValue() != null) {
                selectedCount += (int) entry.getValue();
            }
        }
        return selectedCount;
    }

    public final void refreshButtonStates() {
        // Pushes states to the adapter only while the list is idle and not computing layout,
        // because RecyclerView throws if its adapter is changed during layout. A call that arrives
        // while scrolling is dropped, not queued.
        boolean readyForFade = recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout();
        if (readyForFade) {
            adapter.updateBtnStates(mAddAndSubBtnStates, this);
        }
    }

}
