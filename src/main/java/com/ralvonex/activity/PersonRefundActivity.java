/*
 * Lets the user pick which units of one ticket to refund, or go on with a full refund, and then
 * hands a RefundPostBean to SubmitRefundActivity. initData passes the order number and ticket guid
 * from the launching Intent to OrderRefundViewModel and starts the fetch. The success observer in
 * bindEvent stores the ticket, the refund options and the unit list, binds the adapter, and then
 * shows either the full-refund or the partial-refund bottom bar. Adapter callbacks (unit
 * selection, note text, reason click, scroll lock) and the reason page's result update
 * selectedUnits, reasonCode, refundNote and inputType, after which updateSubmitButtons and
 * updatePrice refresh the bar. Many handlers read ticket, so they assume the fetch has already
 * succeeded.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.network.http.Resource;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.adapter.personRefund.PersonRefundAdapter;
import com.ralvonex.bean.RefundPostBean;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.modules.order_refund.OrderRefundViewModel;
import com.ralvonex.net.NetworkStatus;
import com.ralvonex.net.netbeans.refund.RefundTicketBean;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.utils.checklogin.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonRefundActivity extends BaseActivity implements PersonRefundAdapter.AdapterListener {

    /**
     * Intent extra key for the order number, written by start and read in initData.
     */
    public static String orderNoKey = "order_no";

    /**
     * Intent extra key for the ticket guid, used in the same way as orderNoKey.
     */
    public static String ticketGuidKey = "ticket_guid";

    private OrderRefundViewModel viewModel;

    private OrderDetailBean.Ticket ticket;

    private LinearLayout fullRefundNextLayout;
    private FrameLayout fullRefundNextClickLayout;
    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private ConstraintLayout partialRefundNextLayout;
    private TextView applyRefundText;
    private FrameLayout applyRefundLayout;
    private TextView quantityTotalText;
    private PriceView priceView;
    private LoadIndicatorView loadIndicator;
    private TextView fullRefundNextClick;

    private String currency;
    /**
     * Refund options from the fetch; its reason_messages_multi_level list is handed to the reason
     * page.
     */
    private RefundTicketBean.mResult refundResult;
    /**
     * Bound to the looper of the thread that creates the activity; it runs the delayed bar
     * animation and the delayed scroll re-enable.
     */
    private Handler handler = new Handler();
    /**
     * -1 means no refund reason has been chosen yet, and every submit button stays disabled while
     * it holds.
     */
    private int reasonCode = -1;
    private String refundNote = "";
    private PersonRefundAdapter adapter;

    /**
     * Input type of the chosen reason, returned by the reason page; when it is "text", a non-blank
     * note becomes mandatory.
     */
    private String inputType;

    /**
     * Tracks whether every unit is selected and drives the select-all or deselect-all label on the
     * title bar.
     */
    private boolean allSelected;

    /**
     * Read by the layout manager's canScrollVertically and toggled through canScrollPage.
     */
    private boolean pageScrollable = true;

    private BroadcastReceiver refundSuccessReceiver;
    /**
     * Whichever of the two bottom bars showNextLayout made visible, kept so the animation listener
     * can reach it.
     */
    private View activeNextLayout;
    private View shadowView;

    /**
     * Units currently chosen for refund, with no duplicates; their order follows the order of
     * selection and sets the order of want_refund_unit.
     */
    private List selectedUnits = new ArrayList<OrderDetailBean.UnitDetailAndTravelInfo>();
    /**
     * The ticket's normal_unit_detail list, which stays null until the first successful fetch.
     */
    private List allUnits;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_refund);
        viewModel = new ViewModelProvider(this).get(OrderRefundViewModel.class);
        findView();
    }

    @Override
    public void initData() {
        String order_no = getIntent().getStringExtra(orderNoKey);
        String ticket_guid = getIntent().getStringExtra(ticketGuidKey);

        viewModel.setOrderNo(order_no);
        viewModel.setTicketGuid(ticket_guid);
        viewModel.fetchData(this);
        // Vertical scrolling depends on pageScrollable, so an adapter item can freeze the list
        // through canScrollPage.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return pageScrollable;
            }
        });
        adapter = new PersonRefundAdapter();
        recyclerView.setAdapter(adapter);

        // Closes this page when a local broadcast with
        // RefundDetailActivity.REFUND_SUCCESSFUL_ACTION arrives; onDestroy undoes the
        // registration.
        refundSuccessReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(refundSuccessReceiver,
                new IntentFilter(RefundDetailActivity.REFUND_SUCCESSFUL_ACTION));
    }

    @Override
    public void bindEvent() {
        // Both submit paths start disabled, and only updateSubmitButtons can enable them once a
        // reason exists and, where needed, a note.
        applyRefundText.setEnabled(false);
        applyRefundLayout.setEnabled(false);

        fullRefundNextClick.setEnabled(false);
        fullRefundNextClickLayout.setEnabled(false);

        viewModel.getOrderDetailSuccess().observe(this, new Observer<OrderRefundViewModel.Joined<OrderDetailBean.Ticket, RefundTicketBean>>() {
            @Override
            public void onChanged(OrderRefundViewModel.Joined<OrderDetailBean.Ticket, RefundTicketBean> ticketRefundJoined) {
                // component1 is the ticket and component2 is the refund query result, whose result
                // field holds the reason options.
                ticket = ticketRefundJoined.component1();
                refundResult = ticketRefundJoined.component2().result;
                currency = ticket.prefer_currency;
                loadIndicator.setLoadSuccessMode();
                //页面初始化时，价格显示为0
                priceView.setPrice("0", currency);
                titleView.setTitleRight(getString(R.string.partial_refund_select_all_units));
                // The title depends on ticket_confirm_cancel_able, the same flag that makes
                // getRefundPostBean send refund_request_type "confirm_cancel".
                titleView.setTitleName(ticket.ticket_confirm_cancel_able ? R.string.apply_cancle_booking_processing_5_34 : R.string.partial_refund_apply_for_refund_title);
                allUnits = ticket.normal_unit_detail;
                adapter.bindData(ticket, PersonRefundActivity.this, PersonRefundActivity.this, currency);
                // The bottom bar is chosen and animated 100 ms after binding instead of right
                // away.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNextLayout();
                    }
                }, 100);

            }
        });
        viewModel.getOrderDetailFail().observe(this, new Observer<Resource<OrderDetailBean>>() {
            @Override
            public void onChanged(Resource<OrderDetailBean> orderDetailBeanResource) {
                // A generic error shows the error-code state. A not-logged-in error runs a login
                // check and fetches again when its callback fires. Any other failure shows the
                // load-failed state, whose reload listener fetches again.
                if (orderDetailBeanResource.isErrorOther()) {
                    loadIndicator.setErrorCodeMode();
                } else if (orderDetailBeanResource.isErrorNotLogin()) {
                    loadIndicator.setLoadFailedMode();
                    LoginChecker.with(PersonRefundActivity.this)
                            .onLoginSuccess(new OnLoginSuccess() {
                                @Override
                                public void onLoginSuccess(boolean success) {
                                    viewModel.fetchData(PersonRefundActivity.this);
                                }
                            }).startCheck();
                } else {
                    loadIndicator.setLoadFailedMode();
                }
            }
        });

        viewModel.getOrderDetailLoading().observe(this, new Observer<NetworkStatus.Loading>() {
            @Override
            public void onChanged(NetworkStatus.Loading loading) {
                loadIndicator.setLoadingMode();
            }
        });

        // Toggles between select-all and deselect-all; the flag flips first so that the title and
        // the adapter both receive the new state.
        titleView.setRightTvClickListener(v -> {
            allSelected = !allSelected;
            updateSelectAllTitle();
            applySelection(allSelected);
        });

        applyRefundText.setOnClickListener(v -> {
            // Submission is refused with a Snackbar when isSubmitBlocked finds that every unit
            // left unselected has unit_type 1.
            if (isSubmitBlocked()) {
                Snackbar.make(recyclerView, getString(R.string.china_rail_child_not_take), Snackbar.LENGTH_LONG).show();
                return;
            }
            SubmitRefundActivity.start(PersonRefundActivity.this, getRefundPostBean(), ticket, currency);

        });
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                viewModel.fetchData(PersonRefundActivity.this);
            }
        });
        // The full-refund path goes straight to submission; it only becomes clickable after
        // updateSubmitButtons has enabled it.
        fullRefundNextClick.setOnClickListener(v -> {
            SubmitRefundActivity.start(PersonRefundActivity.this, getRefundPostBean(), ticket, currency);
        });
    }

    /**
     * Builds the request from the current selection and reason. ticket_id is parsed as a long,
     * with 0 as the fallback. refund_request_type is "confirm_cancel" for confirm-cancel tickets
     * and null otherwise. Unit numbers and per-sku counts come from selectedUnits.
     */
    private RefundPostBean getRefundPostBean() {
        RefundPostBean refundPostBean = new RefundPostBean();
        refundPostBean.reason_code = reasonCode;
        refundPostBean.refund_note = refundNote;
        refundPostBean.booking_reference_id = ticket.booking_reference_no;
        refundPostBean.ticket_id = com.dravoro.base_library.utils.StringUtils.convertToLong(ticket.ticket_id, 0L);
        refundPostBean.refund_granularity = "want_refund_unit";
        refundPostBean.refund_request_type = ticket.ticket_confirm_cancel_able ? "confirm_cancel" : null;
        refundPostBean.want_refund_unit = getRefundUnitNos();
        refundPostBean.want_refund_sku_id_count = getSkuCounts();
        return refundPostBean;
    }

    private int getSelectedCount() {
        return selectedUnits.size();
    }

    /**
     * OrderBiz.isAllRefundTicket uses the normal units, the confirm-cancel flag and the template
     * id to decide whether the full-refund or the partial-refund bar is used. The chosen bar is
     * animated in, and the shadow appears only after the animation ends.
     */
    private void showNextLayout() {
        boolean isAllRefundTicket = OrderBiz.isAllRefundTicket(ticket.normal_units, ticket.ticket_confirm_cancel_able, ticket.activity_template_id);
        // 全退票显示
        if (isAllRefundTicket) {
            fullRefundNextLayout.setVisibility(View.VISIBLE);
            partialRefundNextLayout.setVisibility(View.GONE);
            activeNextLayout = fullRefundNextLayout;
        } else {
            // 部分退票
            fullRefundNextLayout.setVisibility(View.GONE);
            partialRefundNextLayout.setVisibility(View.VISIBLE);
            activeNextLayout = partialRefundNextLayout;
        }
        Animation layout_show_animation = AnimationUtils.loadAnimation(this, R.anim.specific_activity_iccid_layout_show);
        layout_show_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                activeNextLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shadowView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        activeNextLayout.startAnimation(layout_show_animation);
    }

    /**
     * Entry point; both values travel as Intent extras under orderNoKey and ticketGuidKey.
     */
    public static void start(Context context, String order_no, String ticket_guid) {
        Intent intent = new Intent(context, PersonRefundActivity.class);
        intent.putExtra(orderNoKey, order_no);
        intent.putExtra(ticketGuidKey, ticket_guid);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The receiver field is only assigned in initData, so the null check skips unregistering
        // when it was never set.
        if (refundSuccessReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refundSuccessReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 291 is the request code used to open the refund reason page
        if (requestCode != 291 || data == null) {
            return;
        }
        // A missing extra yields -1, which keeps the submit buttons disabled.
        reasonCode = data.getIntExtra("reasonCode", -1);
        inputType = data.getStringExtra("inputType");
        updateSubmitButtons();
    }

    @Override
    public void onUnitSelect(String unitDetailNo, int position, OrderDetailBean.UnitDetailAndTravelInfo param, boolean isSelect) {
        // contains keeps duplicates out. Example: with 3 units, selecting the third after the
        // other two makes the sizes 3 == 3, so allSelected turns true and the title offers
        // deselect-all; unselecting any one unit flips it back.
        if (isSelect) {
            if (!selectedUnits.contains(param)) {
                selectedUnits.add(param);
            }
        } else {
            selectedUnits.remove(param);
        }
        // Recompute the select-all state from whether the selection covers the full set
        allSelected = selectedUnits.size() == allUnits.size();
        updateSelectAllTitle();
        updateSubmitButtons();
        updatePrice();
    }

    /**
     * Passes the bulk choice to the adapter and replaces selectedUnits with either every unit or
     * none, then refreshes the buttons and the total.
     */
    private void applySelection(boolean allSelect) {
        if (allSelect) {
            adapter.selectAll(this, true);
            selectedUnits.clear();
            selectedUnits.addAll(allUnits);
        } else {
            adapter.deselectAll(this);
            selectedUnits.clear();
        }
        updateSubmitButtons();
        updatePrice();
    }

    /**
     * A full-refund ticket needs a reason and a valid note. A partial refund also needs at least
     * one selected unit. For a partial refund, the count label shows the count substituted for the
     * "item no" placeholder, or the subtotal title when nothing is selected.
     */
    private void updateSubmitButtons() {
        boolean validTextLegal = isOtherDescriptionValid();
        boolean isAllRefundTicket =
                OrderBiz.isAllRefundTicket(ticket.normal_units,
                        ticket.ticket_confirm_cancel_able, ticket.activity_template_id);
        // 全退票时显示下一步
        if (isAllRefundTicket) {
            fullRefundNextClick.setEnabled(reasonCode != -1 && validTextLegal);
            fullRefundNextClickLayout.setEnabled(reasonCode != -1 && validTextLegal);
        } else {
            // 部分退票
            int selectCount = getSelectedCount();
            applyRefundText.setEnabled(selectCount > 0 && reasonCode != -1 && validTextLegal);
            applyRefundLayout.setEnabled(selectCount > 0 && reasonCode != -1 && validTextLegal);
            quantityTotalText.setText(selectCount != 0 ? com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(this, R.string.partial_refund_select_item_counts, new String[]{"item no"}, new String[]{String.valueOf(selectCount)}) : getString(R.string.partial_refund_submit_subtotal_title));
        }
    }

    private void updateSelectAllTitle() {
        titleView.setTitleRight(getString(allSelected ? R.string.partial_refund_deselect_all_units : R.string.partial_refund_select_all_units));
    }

    @Override
    public void otherDescriptionTextChange(String coments) {
        refundNote = coments;
        updateSubmitButtons();
    }

    @Override
    public void onClickRefundReason() {
        RefundReasonActivity.start(this, 291, reasonCode, refundResult.reason_messages_multi_level);
    }

    /**
     * A note is required only when inputType is "text"; in that case a null, empty or
     * whitespace-only note such as "  " fails. Any other inputType passes, including null before a
     * reason is picked.
     */
    private boolean isOtherDescriptionValid() {
        if (TextUtils.equals(inputType, "text")) {
            return !TextUtils.isEmpty(refundNote) && !TextUtils.isEmpty(refundNote.trim());
        }
        return true;
    }

    /**
     * Counts the selected units per sku_id and skips units without a unitDetail. Example: selected
     * units with sku ids 5, 5 and 7 give {5=2, 7=1}.
     */
    private Map getSkuCounts() {
        Map map = new HashMap<Long, Integer>();
        if (selectedUnits != null) {
            for (Object item : selectedUnits) {
                OrderDetailBean.UnitDetailAndTravelInfo orderItem = (OrderDetailBean.UnitDetailAndTravelInfo) item;
                if (orderItem.unitDetail != null) {
                    if (map.containsKey(orderItem.unitDetail.sku_id)) {
                        Integer count = (Integer) map.get(orderItem.unitDetail.sku_id);
                        if (count != null) {
                            map.put(orderItem.unitDetail.sku_id, count + 1);
                        }
                    } else {
                        map.put(orderItem.unitDetail.sku_id, 1);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Unit numbers of the selected units, in selection order, skipping any unit without a
     * unitDetail.
     */
    private List getRefundUnitNos() {
        List list = new ArrayList<String>();
        if (selectedUnits != null) {
            for (Object item : selectedUnits) {
                OrderDetailBean.UnitDetailAndTravelInfo orderItem = (OrderDetailBean.UnitDetailAndTravelInfo) item;
                if (orderItem.unitDetail != null) {
                    list.add(orderItem.unitDetail.unit_detail_no);
                }
            }
        }
        return list;
    }

    /**
     * Collects, by index over allUnits, the units that are not in selectedUnits. Returns true only
     * when at least one unit is unselected and every unselected unit has unit_type 1. It returns
     * false when everything is selected or when any unselected unit has another type.
     */
    private boolean isSubmitBlocked() {
        List unselectUnits = new ArrayList<OrderDetailBean.UnitDetailAndTravelInfo>();
        for (int i = 0; i < allUnits.size(); i++) {
            if (!selectedUnits.contains(allUnits.get(i))) {
                unselectUnits.add(ticket.normal_unit_detail.get(i));
            }
        }
        if (unselectUnits.size() > 0) {
            for (int i = 0; i < unselectUnits.size(); i++) {
                if (((OrderDetailBean.UnitDetailAndTravelInfo) unselectUnits.get(i)).unitDetail.unit_type != 1) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Adds up the prices of the selected units, each counted once, through
     * StringUtils.getTotalPrice. A total of "0.0" or "0.00" is shown as "0", so an empty selection
     * matches the initial display.
     */
    private void updatePrice() {
        List<PriceCountEntity> priceCountList = new ArrayList<>();
        for (int i = 0; i < selectedUnits.size(); i++) {
            PriceCountEntity priceCount;
            priceCount = new PriceCountEntity();
            priceCount.count = 1;
            priceCount.price = ((OrderDetailBean.UnitDetailAndTravelInfo) selectedUnits.get(i)).unitDetail.price;
            priceCountList.add(priceCount);
        }
        String totalPrice = StringUtils.getTotalPrice(priceCountList);
        if (TextUtils.equals(totalPrice, "0.0") || TextUtils.equals(totalPrice, "0.00")) {
            totalPrice = String.valueOf(0);
        }
        priceView.setPriceNoFormat(currency, totalPrice);
    }

    private void findView() {
        fullRefundNextLayout = (LinearLayout) findViewById(R.id.full_refund_next_layout);
        fullRefundNextClickLayout = (FrameLayout) findViewById(R.id.full_refund_next_click_layout);
        titleView = findViewById(R.id.dravoroTitleView);
        recyclerView = findViewById(R.id.recycler_view);
        partialRefundNextLayout = findViewById(R.id.partial_refund_next_layout);
        applyRefundText = findViewById(R.id.apply_refund_tv);
        applyRefundLayout = findViewById(R.id.apply_refund_layout);
        quantityTotalText = findViewById(R.id.order_tv_quantity_total);
        priceView = findViewById(R.id.refund_total_price);
        loadIndicator = findViewById(R.id.load_indicator_view);
        fullRefundNextClick = findViewById(R.id.full_refund_next_click);
        shadowView = findViewById(R.id.shadow_view);
    }

    /**
     * One shared instance, so removeCallbacks in canScrollPage can cancel a re-enable that is
     * still pending.
     */
    private final Runnable enableScrollRunnable = new Runnable() {
        @Override
        public void run() {
            pageScrollable = true;
        }
    };

    @Override
    public void canScrollPage(boolean canScroll) {
        // Scrolling is re-enabled after a 100 ms delay but disabled at once; a re-enable still
        // pending is dropped, so a disable that follows within 100 ms holds.
        handler.removeCallbacks(enableScrollRunnable);
        if (canScroll) {
            handler.postDelayed(enableScrollRunnable, 100);
        } else {
            pageScrollable = false;
        }
    }
}
