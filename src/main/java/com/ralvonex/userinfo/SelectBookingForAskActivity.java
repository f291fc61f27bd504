/*
 * Shows the user's bookings so that one ticket can be picked before asking for help, then sends
 * that ticket on to a feedback screen or straight into an amend, cancel or status flow. With no
 * order_guid extra it pages through the order list; with one it loads that single order's detail.
 * Both paths flatten the data into SelectBookingEntity rows, one order header followed by its
 * tickets, which the inner SelectBookingAdapter draws by row type. The question category extra
 * sets each ticket's action flag, which tips and buttons show, and what the action button does. A
 * local refund broadcast and result code 1028 both close the screen.
 */
package com.ralvonex.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.hotel_external.bean.HotelOrderDetail;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.Resource;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_detail.bean.OverrideInfoBean;
import com.dravoro.order_external.order_list.bean.BaseTicketBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;
import com.ralvonex.activity.ApplyRefundActivity;
import com.ralvonex.activity.PersonRefundActivity;
import com.ralvonex.adapter.orderList.OrderListModel;
import com.ralvonex.adapter.orderList.OrderListModelImpl;
import com.ralvonex.base.LoadMoreRecycleViewBaseAdapter;
import com.ralvonex.biz.HotelApiBookingBiz;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.inf.LoadMoreCallBack;
import com.ralvonex.modules.order_detail.model.OrderDetailModelImpl;
import com.ralvonex.modules.order_detail.view.widget.content.TTDPackageInfoModel;
import com.ralvonex.modules.order_refund.gift_card.GiftCardRefundActivity;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.view.dialog.OrderDialogManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity passes itself to each adapter as the LoadMoreCallBack, but onLoadMore only loads
 * anything in list mode, when orderGuid is empty.
 */
public class SelectBookingForAskActivity extends BaseActivity implements LoadMoreCallBack {

    /**
     * The INTENT_DATA_* keys name the extras that ContentClickListener puts on the intent for
     * FeedbackActivity, so that screen must read these exact strings.
     */
    public static final String INTENT_DATA_BOOKING_NUMBER               = "intent_data_booking_number";
    public static final String INTENT_DATA_BOOKING_REF_NO               = "intent_data_booking_ref_no";
    public static final String INTENT_DATA_TICKED_ID                    = "ticket_id";
    public static final String INTENT_DATA_TICKED_IMG                   = "ticket_img";
    public static final String INTENT_DATA_TICKED_NAME                  = "ticket_name";
    public static final String INTENT_DATA_TICKED_TIME                  = "ticket_time";
    public static final String INTENT_DATA_TICKED_PARTICIPANTS          = "ticket_participants";
    public static final String INTENT_DATA_TICKED_CONFORMATION_TYPE     = "activity_confirmation_type";
    public static final String INTENT_DATA_TICKED_STATUS                = "ticket_status";
    public static final String INTENT_DATA_TICKED_ISALTER               = "ticket_isalter";
    public static final String INTENT_DATA_TICKED_BEAN                  = "ticket_bean";

    /**
     * These three views are bound in initView. Every later load step assumes they are non-null.
     */
    public LoadIndicatorView loadIndicator;
    public RecyclerView recyclerView;
    public RelativeLayout emptyLayout;

    /**
     * Stays null in list mode until the first page returns at least one row. loadOrderList relies
     * on it being set before any page above 1 is requested.
     */
    public SelectBookingAdapter adapter;
    /**
     * Registered in initData and unregistered in onDestroy. Any local broadcast with the action
     * refund_successful_action closes this screen.
     */
    public BroadcastReceiver    refundSuccessReceiver;
    /**
     * The next list page to request, starting at 1. It is only advanced after a successful load,
     * so a failed page is asked for again with the same number.
     */
    public int                  page     = 1;
    /**
     * Set only in detail mode. The click handler tests it for null to tell detail mode from list
     * mode, and reads tickets from it by row position.
     */
    public OrderDetailBean      orderDetail;
    public static final String INTENT_DATA_TICKET_TYPE = "ticket_type";
    public static final String INTENT_DATA_ACTIVITY_TEMPLATE_ID = "activity_template_id";
    /**
     * Read from the question_type extra with a default of 0, and forwarded unchanged to
     * FeedbackActivity.
     */
    public int                  questionType;
    public String               orderGuid;
    /**
     * Read from the question_categoty extra, spelled that way on both read and write. Its value
     * selects the refund-flag rule in both entity builders and the buttons and tips shown on each
     * ticket row.
     */
    public String               questionCategory;
    public OrderListModel orderListModel;

    /**
     * Binds the views and reads the three extras. initData branches on orderGuid, so it relies on
     * this method having run first.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_select_booking);
        loadIndicator = findViewById(R.id.select_booking_loadview);
        recyclerView = findViewById(R.id.select_booking_recycleview);
        emptyLayout = findViewById(R.id.select_booking_rl_empty);
        orderGuid = getIntent().getStringExtra("order_guid");
        questionType = getIntent().getIntExtra("question_type", 0);
        questionCategory = getIntent().getStringExtra("question_categoty");
    }

    @Override
    public void bindEvent() {
        // On retry, the loader is chosen by the same orderGuid test used in initData, so a retry
        // stays in the same mode as the first load.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                if (TextUtils.isEmpty(orderGuid)) {
                    loadOrderList();
                } else {
                    loadOrderDetail();
                }
            }
        });

    }

    /**
     * The model must exist before loadOrderList runs, which is why it is created ahead of the
     * branch. An empty or null orderGuid picks list mode; any other value picks detail mode.
     */
    @Override
    public void initData() {
        orderListModel = new OrderListModelImpl();
        if (TextUtils.isEmpty(orderGuid)) {
            loadOrderList();
        } else {
            loadOrderDetail();
        }

        // The receiver only finishes this activity. The intent's contents are ignored.
        refundSuccessReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // LocalBroadcastManager delivers only in-process broadcasts. The matching unregister in
        // onDestroy stops the receiver from outliving the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(refundSuccessReceiver, new IntentFilter("refund_successful_action"));
    }

    /**
     * Fetches one list page and routes the outcome. Page 1 drives the full-screen loadIndicator,
     * while later pages drive only the adapter's load-more footer.
     */
    private void loadOrderList() {
        // For page above 1, adapter is dereferenced here. That only happens after an earlier page
        // 1 load built it, because page is incremented only in the branch that creates the
        // adapter.
        if (page == 1) {
            loadIndicator.setLoadingMode();
        } else {
            adapter.setLoadMoreMode(1);
        }
        // The call asks for page number page with the fixed arguments 10, "valid" and 1, and
        // observes the result with this activity as lifecycle owner.
        orderListModel.fetchOrderListWithAlterInfo(10, page, "valid", 1).observe(SelectBookingForAskActivity.this, new AbstractObserver<OrderListBean>(SelectBookingForAskActivity.this) {

            // All three failure callbacks do the same thing: fail the whole screen on page 1, or
            // set the footer to mode 2 on a later page. They then fall through to
            // AbstractObserver's default handling.
            @Override
            public boolean dealFailed(Resource<OrderListBean> resource) {
                if (page == 1) {
                    loadIndicator.setLoadFailedMode();
                } else {
                    adapter.setLoadMoreMode(2);
                }
                return super.dealFailed(resource);
            }

            @Override
            public boolean dealNotLogin(Resource<OrderListBean> resource) {
                if (page == 1) {
                    loadIndicator.setLoadFailedMode();
                } else {
                    adapter.setLoadMoreMode(2);
                }
                return super.dealNotLogin(resource);
            }

            @Override
            public boolean dealOtherError(Resource<OrderListBean> result) {
                if (page == 1) {
                    loadIndicator.setLoadFailedMode();
                } else {
                    adapter.setLoadMoreMode(2);
                }
                return super.dealOtherError(result);
            }

            @Override
            public void dealSuccess(@NonNull OrderListBean resource) {

                // The list is built before the page check, so an empty page is told apart from a
                // full one by its entity count.
                List<SelectBookingEntity> entities = buildOrderListEntities(resource);
                if (page == 1) {
                    loadIndicator.setLoadSuccessMode();
                    // On an empty first page the adapter stays null, the empty layout shows, and
                    // page stays at 1, so the footer logic below is skipped.
                    if (entities.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        // A fresh adapter and layout manager are created only for page 1. Later
                        // pages append through addMoreData so the existing rows stay.
                        adapter = new SelectBookingAdapter(SelectBookingForAskActivity.this, entities, SelectBookingForAskActivity.this);
                        recyclerView.setLayoutManager(new LinearLayoutManager(SelectBookingForAskActivity.this));
                        recyclerView.setAdapter(adapter);
                        // Advanced only when rows came back, so onLoadMore next asks for page 2.
                        page++;
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Later pages are appended even when empty, and page still advances. The
                    // num_page test below then decides whether the footer stops.
                    adapter.addMoreData(entities);
                    page++;
                }

                //如果已经分页了
                if (adapter != null) {
                    //最后一页判断
                    if (page > resource.result.num_page) {   //如果当前请求第page页的数据，那么page -1 就是最后一页
                        // page now points one past the page just loaded. For example, with
                        // num_page 3: after page 1, page is 2, 2 <= 3, so mode 1. After page 2,
                        // page is 3, still mode 1. After page 3, page is 4 > 3, so mode 3 and no
                        // further loads are offered.
                        if(adapter != null) {
                            adapter.setLoadMoreMode(3);
                        }
                    } else {
                        adapter.setLoadMoreMode(1);
                    }

                }
            }
        });
    }

    /**
     * query order detail.
     */
    public final void loadOrderDetail() {
        // The indicator and getNetworkErrorView() are handed to ObserverWithIndicator, so this
        // method sets no loading or failure modes itself. The three error overrides only call
        // super.
        new OrderDetailModelImpl().loadOrderDetail(orderGuid)
                .observe(SelectBookingForAskActivity.this, new ObserverWithIndicator<OrderDetailBean>(loadIndicator, getNetworkErrorView()) {

                    @Override
                    public boolean dealFailed(Resource<OrderDetailBean> resource) {
                        return super.dealFailed(resource);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<OrderDetailBean> resource) {
                        return super.dealNotLogin(resource);
                    }

                    @Override
                    public boolean dealOtherError(Resource<OrderDetailBean> result) {
                        return super.dealOtherError(result);
                    }

                    @Override
                    public void dealSuccess(@NonNull OrderDetailBean resource) {
                        // super.dealSuccess runs first, before the order is stored and the list
                        // built.
                        super.dealSuccess(resource);
                        // Kept on the activity because ContentClickListener reads tickets from
                        // this field, not from the adapter's copy.
                        orderDetail = resource;
                        List<OrderDetailBean.Ticket> tickets = orderDetail.result.tickets;

                        // Each ticket gets the order-level prefer and pay currencies copied onto
                        // it. The tickets list is assumed non-null here, since size() is called
                        // with no check.
                        for (int index = 0; index < tickets.size(); index++) {
                            tickets.get(index).prefer_currency = orderDetail.result.prefer_currency;
                            tickets.get(index).pay_currency = orderDetail.result.pay_currency;

                            // Only China-rail refund-style tickets whose other_fields, rail_china
                            // and passengers are all present get normal_unit_detail rebuilt by
                            // OrderBiz.getCanRefundUnitDetail from their unit details and
                            // passengers. Other tickets keep their value.
                            if (OrderBiz.isChinaRailRefundStyle(tickets.get(index).activity_template_id) && null != tickets.get(index).other_fields && null != tickets.get(index).other_fields.rail_china && null != tickets.get(index).other_fields.rail_china.passengers) {
                                tickets.get(index).normal_unit_detail = OrderBiz.getCanRefundUnitDetail(tickets.get(index).unit_details, tickets.get(index).other_fields.rail_china.passengers);
                            }
                        }
                        // Built after the loop above, so entities see the currency and unit fields
                        // already updated.
                        List<SelectBookingEntity> entities = buildDetailEntities(resource);

                        // Detail mode shows a single order, so the adapter is built once with
                        // every row. Its isLoadMoreHidden returns true because orderGuid is set.
                        adapter = new SelectBookingAdapter(SelectBookingForAskActivity.this, entities, SelectBookingForAskActivity.this);
                        recyclerView.setLayoutManager(new LinearLayoutManager(SelectBookingForAskActivity.this));
                        recyclerView.setAdapter(adapter);
                        adapter.setOrderDetailData(resource);
                    }
                });
    }

    /**
     * Flattens a list page into rows. Each order adds one type 1 header row, then one type 2 row
     * per ticket in the order's own ticket order. A null response, result or orders list gives an
     * empty list.
     */
    public final List<SelectBookingEntity> buildOrderListEntities(OrderListBean resource) {
        List<SelectBookingEntity> entities = new ArrayList<>();
        if (resource != null && resource.result != null && resource.result.orders != null) {
            List<OrderListBean.Order> orders = resource.result.orders;
            for (OrderListBean.Order order : orders) {

                // The header row carries the order guid, order number, status and creation time.
                // The adapter reads only the order number and time from it.
                SelectBookingEntity orderEntity = new SelectBookingEntity();
                orderEntity.setType(1);
                orderEntity.setOrderId(order.order_guid);
                orderEntity.setOrderStatus(order.order_status);

                orderEntity.setOrderRefId(order.getOrderNo());

                orderEntity.setOrderStatus(order.order_status);
                orderEntity.setOrderTime(order.order_create_time);
                entities.add(orderEntity);
                // order.tickets is iterated with no null check.
                for (OrderListBean.Ticket ticket : order.tickets) {
                    SelectBookingEntity entity = new SelectBookingEntity();
                    // A new single-item list is made for each row and filled below with that
                    // ticket's alter_infos, which may itself be null.
                    entity.setAlterInfosList(new ArrayList<BaseTicketBean.AlterInfos>());
                    entity.setType(2);
                    entity.setOrderRefId(order.getOrderNo());
                    entity.setOrderId(order.order_guid);

                    entity.setTicketIcon(ticket.activity_img_url);
                    entity.setTicketName(ticket.package_name);

                    entity.setActivityName(ticket.activity_name);
                    entity.setOpenTicketType(ticket.open_ticket_type);

                    // An open-ticket date text from OrderBiz wins. When it is empty, the row shows
                    // start_time, with its zone part removed by getSubTimeWithoutZone and
                    // formatted, followed by the local-time label.
                    String date = OrderBiz.getOpenTicketParticipateDate(this, ticket.participationDateDesc, ticket.participationDateMap);
                    if (!TextUtils.isEmpty(date)) {
                        entity.setTicketTime(date);
                    } else {
                        entity.setTicketTime(CommonUtil.conversionDateFormatNoTimeZone(com.ralvonex.utils.CommonUtil.getSubTimeWithoutZone(ticket.start_time), this) + getString(R.string.airport_transfer_local_time));
                    }

                    entity.setBookingReferenceNo(ticket.booking_reference_no);
                    entity.setTicketId(ticket.ticket_id);
                    // Passing null makes extractParticipants return an empty array, so list-mode
                    // rows always carry zero participant entries.
                    entity.setTicketTypeCounts(extractParticipants(null));
                    entity.setActivityTemplateId(ticket.activity_template_id);
                    entity.setAdditionalInfoList(ticket.additional_info_list);
                    entity.getAlterInfosList().add(ticket.alter_infos);
                    entity.setTicketStatus(ticket.ticket_status);

                    // The refund flag depends on the category. amend_booking uses
                    // alter_infos.is_able_alter, which assumes alter_infos is non-null;
                    // cancel_booking uses ask_help_refund_status; check_booking_status is always
                    // true. Any other category leaves the field at its default of false.
                    if (TextUtils.equals(questionCategory, "amend_booking")) {
                        entity.setRefundStatus(ticket.alter_infos.is_able_alter);
                    } else if (TextUtils.equals(questionCategory, "cancel_booking")) {
                        entity.setRefundStatus(ticket.ask_help_refund_status);
                    } else if (TextUtils.equals(questionCategory, "check_booking_status")) {
                        entity.setRefundStatus(true);
                    }

                    entity.setActivityConfirmationType(ticket.activity_confirmation_type);
                    entity.setTicketType(ticket.ticket_type);
                    entities.add(entity);
                }
            }
        }
        return entities;
    }

    /**
     * Builds the detail-mode rows: one type 1 header for the order, then one type 2 row per ticket
     * in list order. That layout is why the click handler maps a row position p to ticket index p
     * - 1.
     */
    public final List<SelectBookingEntity> buildDetailEntities(OrderDetailBean orderDetail) {
        List<SelectBookingEntity> entities = new ArrayList<>();

        // Missing detail, result or tickets gives an empty list with no header. A non-null but
        // empty tickets list still gives the header row alone.
        if (orderDetail == null || orderDetail.result == null || orderDetail.result.tickets == null) {
            return entities;
        }

        OrderDetailBean.Result result = orderDetail.result;
        List<OrderDetailBean.Ticket> tickets = result.tickets;

        SelectBookingEntity orderEntity = new SelectBookingEntity();
        orderEntity.setType(1);
        orderEntity.setOrderId(result.order_guid);
        orderEntity.setOrderStatus(result.order_status);

        orderEntity.setOrderRefId(result.order_no);
        orderEntity.setOrderTime(result.order_create_time);
        entities.add(orderEntity);
        // Icon, name and time are chosen in priority order: airport transfer data, then car rental
        // data, then the ticket's own fields, with hotel API or combo tickets taking their values
        // from HotelOrderDetail.
        for (int i = 0; i < tickets.size(); i++) {

            OrderDetailBean.Ticket ticket = tickets.get(i);
            SelectBookingEntity ticketEntity = new SelectBookingEntity();
            ticketEntity.setType(2);
            ticketEntity.setOrderRefId(result.order_no);
            ticketEntity.setOrderId(result.order_guid);
            ticketEntity.setOpenTicketType(ticket.open_ticket_type);

            if (hasAirportTransferInfo(ticket)) {
                AirportTransferBean transferAirport = ticket.other_fields.transfer_airport;
                ticketEntity.setTicketIcon(transferAirport.override_info.activity_img_url);

                ticketEntity.setTicketName(transferAirport.override_info.activity_name);
                // pickup_time has its space replaced by T and :00 appended before formatting. For
                // example, yyyy-MM-dd HH:mm becomes yyyy-MM-ddTHH:mm:00.
                ticketEntity.setTicketTime(CommonUtil.conversionDateFormatNoTimeZone(transferAirport.pickup_time.replace(" ", "T") + ":00", this));

            } else if (hasCarRentalInfo(ticket)) {
                // hasCarRentalInfo only checks override_info, so car_rental and its shop data are
                // null-checked again here. If there is no pickup shop, the row's time stays unset.
                OverrideInfoBean overrideInfoBean = ticket.other_fields.override_info;
                ticketEntity.setTicketIcon(overrideInfoBean.activity_img_url);
                ticketEntity.setTicketName(overrideInfoBean.activity_name);
                CarRentalBean carRentalBean = ticket.other_fields.car_rental;
                if (carRentalBean != null && carRentalBean.order_detail_shop_collection != null) {
                    CarRentalBean.ShopCollection collection = carRentalBean.order_detail_shop_collection;
                    if (collection.pickup_shop != null) {
                        ticketEntity.setTicketTime("" + CommonUtil.conversionDateFormatNoTimeZone(collection.pickup_shop.date, this));
                    }
                }
            } else {
                ticketEntity.setTicketIcon(ticket.activity_img_url);
                ticketEntity.setTicketName(ticket.activity_name);
                // Computed up front but only used in the non-hotel path when no open-ticket date
                // is found.
                String startTime = CommonUtil.conversionDateFormatNoTimeZone(com.ralvonex.utils.CommonUtil.getSubTimeWithoutZone(ticket.start_time), this);

                if (ActivityTemplateIdConstants.isHotelApiOrCombo(ticket.activity_template_id)) {
                    HotelOrderDetail hotelOrderDetail = HotelApiBookingBiz.getHotelOrderDetail(ticket);
                    if (hotelOrderDetail != null) {
                        // Produces text of the form checkIn - checkOut ( nights ): two localized
                        // dates with weekday, plus the nights string from
                        // R.string.hotel_api_detail_filter_nights_1. Name and icon are replaced by
                        // the hotel's. If HotelOrderDetail is null, the row keeps the ticket's
                        // name and icon and has no time.
                        ticketEntity.setTicketTime(String.format("%s - %s ( %s )",
                                CommonUtil.formatDateLocalizedWithWeek(hotelOrderDetail.checkIn, this),
                                CommonUtil.formatDateLocalizedWithWeek(hotelOrderDetail.checkOut, this),
                                StringUtils.getStringByPlaceHolder(this, R.string.hotel_api_detail_filter_nights_1, "0", hotelOrderDetail.night)
                        ));
                        ticketEntity.setTicketName(hotelOrderDetail.hotelName);
                        ticketEntity.setTicketIcon(hotelOrderDetail.hotelImg);
                    }
                } else {
                    // Same fallback rule as the list builder: an open-ticket date text first,
                    // otherwise the formatted start time with the local-time label.
                    String date = OrderBiz.getOpenTicketParticipateDate(this, ticket.participationDateDesc, ticket.participationDateMap);
                    if (!TextUtils.isEmpty(date)) {
                        ticketEntity.setTicketTime(date);
                    } else {
                        ticketEntity.setTicketTime(startTime + getString(R.string.airport_transfer_local_time));
                    }
                }
            }
            // Created here and filled with this ticket's alter_infos just before the row is added.
            ticketEntity.setAlterInfosList(new ArrayList<BaseTicketBean.AlterInfos>());

            ticketEntity.setTicketId(ticket.ticket_id);
            ticketEntity.setBookingReferenceNo(ticket.booking_reference_no);
            // Unlike list mode, detail rows carry one participants string per unit.
            ticketEntity.setTicketTypeCounts(extractParticipants(ticket.units));
            ticketEntity.setActivityTemplateId(ticket.activity_template_id);
            ticketEntity.setAdditionalInfoList(ticket.additional_info_list);
            ticketEntity.setTicketStatus(ticket.ticket_status);

            // Hotel API or combo tickets under cancel_booking are refundable only when all four
            // checks pass: hotel detail present, cancelPolicy present, refund_status equal to
            // CanBeRefund, and refundable true. This branch is tested first, so the plain
            // cancel_booking rule below applies to every other ticket type.
            if (ActivityTemplateIdConstants.isHotelApiOrCombo(ticket.activity_template_id)
                    && TextUtils.equals(questionCategory, "cancel_booking")) {
                HotelOrderDetail hotelOrderDetail = HotelApiBookingBiz.getHotelOrderDetail(ticket);
                if (hotelOrderDetail != null && hotelOrderDetail.cancelPolicy != null && TextUtils.equals(ticket.refund_status, "CanBeRefund") && hotelOrderDetail.refundable) {
                    ticketEntity.setRefundStatus(true);
                } else {
                    ticketEntity.setRefundStatus(false);
                }
            } else if (TextUtils.equals(questionCategory, "amend_booking")) {
                ticketEntity.setRefundStatus(ticket.alter_infos.is_able_alter);
            } else if (TextUtils.equals(questionCategory, "cancel_booking")) {
                ticketEntity.setRefundStatus(TextUtils.equals(ticket.refund_status, "CanBeRefund"));
            } else if (TextUtils.equals(questionCategory, "check_booking_status")) {
                ticketEntity.setRefundStatus(true);
            }

            ticketEntity.setActivityConfirmationType(ticket.activity_confirmation_type);
            ticketEntity.getAlterInfosList().add(ticket.alter_infos);

            entities.add(ticketEntity);
        }
        return entities;
    }

    /**
     * Copies each unit's participants string in order. For example, units with participants a and
     * b give {a, b}.
     */
    public final String[] extractParticipants(List<OrderDetailBean.Unit> units) {
        if (units != null) {
            String[] count = new String[units.size()];
            for (int i = 0; i < units.size(); i++) {
                count[i] = units.get(i).participants;
            }
            return count;
        } else {
            // Returns an empty array, not null, so callers and the intent extra always get an
            // array.
            return new String[]{};
        }
    }

    /**
     * 判断是否有机场接送信息
     */
    public final boolean hasAirportTransferInfo(final OrderDetailBean.Ticket ticket) {
        // Requires the template to be an airport transfer and other_fields, transfer_airport and
        // its override_info all to be present. The caller then reads override_info and pickup_time
        // without further checks. The ticket itself must be non-null.
        return ActivityTemplateIdConstants.isAirportTransfer(ticket.activity_template_id)
                && ticket.other_fields != null
                && ticket.other_fields.transfer_airport != null
                && ticket.other_fields.transfer_airport.override_info != null;
    }

    /**
     * Requires a car rental template and other_fields.override_info. Unlike the airport check, the
     * car_rental sub-object is not required, and the caller tests it separately.
     */
    public final boolean hasCarRentalInfo(final OrderDetailBean.Ticket ticket) {
        return ActivityTemplateIdConstants.isCarRental(ticket.activity_template_id)
                && ticket.other_fields != null
                && ticket.other_fields.override_info != null;
    }

    /**
     * Detail mode has a single order, so load-more requests are ignored there. In list mode this
     * fetches the page held in page.
     */
    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(orderGuid)) {
            loadOrderList();
        }
    }

    /**
     * 列表Adapter类
     */
    public class SelectBookingAdapter<SelectBookingEntity> extends LoadMoreRecycleViewBaseAdapter {

        /**
         * Set by setOrderDetailData after construction. Click handling uses the activity's
         * orderDetail field, not this one.
         */
        public OrderDetailBean orderDetail;

        /**
         * Inside this class, SelectBookingEntity is the class's own type parameter and hides the
         * activity's inner class of the same name. That is why rows are cast to
         * SelectBookingForAskActivity.SelectBookingEntity by full name.
         */
        public SelectBookingAdapter(Context context, List<SelectBookingEntity> items, LoadMoreCallBack loadMoreCallBack) {
            super(context, items, loadMoreCallBack);
        }

        /**
         * Hides the load-more footer in detail mode, matching onLoadMore's no-op there.
         */
        @Override
        public boolean isLoadMoreHidden() {
            return !TextUtils.isEmpty(orderGuid);
        }

        /**
         * View type 1 inflates the order header layout and 2 the ticket layout, matching the types
         * set by the entity builders. Any other value returns null.
         */
        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == 1) {
                viewHolder = new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_booking_order, parent, false));
            } else if (viewType == 2) {
                viewHolder = new TicketViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_booking_ticket, parent, false));
            }
            return viewHolder;
        }

        /**
         * The view type is read straight from the row's type field, so rows built without setType
         * would report 0 and get no holder.
         */
        @Override
        public int getContentItemViewType(int position) {
            return ((SelectBookingForAskActivity.SelectBookingEntity) items.get(position)).getType();
        }

        public void setOrderDetailData(OrderDetailBean orderDetail) {
            this.orderDetail = orderDetail;
        }

        /**
         * Fills an order header with its number and localized creation time. For a ticket, it
         * fills icon, name and time, then sets up the tip text and the two action buttons from
         * questionCategory and the row's refund flag.
         */
        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelectBookingForAskActivity.SelectBookingEntity entity = (SelectBookingForAskActivity.SelectBookingEntity) items.get(position);

            if (getContentItemViewType(position) == 1) {
                OrderViewHolder viewHolder = ((OrderViewHolder) holder);
                viewHolder.orderIdText.setText(entity.getOrderRefId());
                viewHolder.orderTimeText.setText(context.getResources().getString(R.string.order_ordersrl_create_date) + " " + CommonUtil.convertDateWithLocalTimeZone(entity.getOrderTime(), SelectBookingForAskActivity.this));

            } else if (getContentItemViewType(position) == 2) {
                TicketViewHolder viewHolder = ((TicketViewHolder) holder);
                // The scale type is set from the template id before the image loads.
                OrderBiz.setImageScaleType(entity.getActivityTemplateId(), viewHolder.iconImage);
                ImageLoaderWrapper.displayImage(entity.getTicketIcon(), viewHolder.iconImage);
                viewHolder.nameText.setText(entity.getTicketName());

                // Hotel voucher rows build their time text from the AvailableBeginTime and
                // AvailableEndTime additional-info entries, prefixed by the validity label.
                if (ActivityTemplateIdConstants.isHotelVoucher(entity.getActivityTemplateId()) && entity.getAdditionalInfoList() != null) {
                    List<OrderDetailBean.AdditionalBean> additionalBean = entity.getAdditionalInfoList();
                    String begin = TTDPackageInfoModel.getAdditionaData(additionalBean, "AvailableBeginTime");
                    String end = TTDPackageInfoModel.getAdditionaData(additionalBean, "AvailableEndTime");
                    StringBuilder AvailableDate = new StringBuilder(context.getString(R.string.hotel_voucher_validity_5_19));
                    AvailableDate.append(": ").append(OrderBiz.getHotelVoucherAvailableDate(begin, end, context));
                    viewHolder.timeText.setText(AvailableDate.toString());
                    // The built text is also written back to the row, so a later click sends it as
                    // the ticket time extra.
                    entity.setTicketTime(AvailableDate.toString());
                } else if (ActivityTemplateIdConstants.isFnbOpenTicket(entity.getTicketType(), entity.getActivityTemplateId())) {
                    viewHolder.timeText.setText(getString(R.string.fnb_open_ticket_applicable_anytime_within_validity_period));
                } else if (ActivityTemplateIdConstants.isHotelApiOrCombo(entity.getActivityTemplateId())) {
                    viewHolder.timeText.setText(entity.getTicketTime());
                } else if (ActivityTemplateIdConstants.isHotelVoucherNew(entity.getActivityTemplateId())) {
                    viewHolder.nameText.setText(entity.getActivityName());
                    viewHolder.timeText.setText(entity.getTicketTime());
                } else {
                    viewHolder.timeText.setText(entity.getTicketTime());
                }

                // For these three categories, tips and both buttons are hidden and the whole
                // content area opens the feedback screen. The builders never set the refund flag
                // true for them, so the block below keeps amendText hidden.
                if (TextUtils.equals(questionCategory, "normal") || TextUtils.equals(questionCategory, "report_app_bug") || TextUtils.equals(questionCategory, "complaint")) {
                    viewHolder.tipsLayout.setVisibility(View.GONE);
                    viewHolder.amendText.setVisibility(View.GONE);
                    viewHolder.askDravoroText.setVisibility(View.GONE);
                    viewHolder.contentLayout.setOnClickListener(new ContentClickListener(position));
                } else {
                    viewHolder.tipsLayout.setVisibility(View.VISIBLE);
                    viewHolder.amendText.setVisibility(View.VISIBLE);
                    viewHolder.askDravoroText.setVisibility(View.VISIBLE);
                }

                // A true flag shows the action button with a label and tip that match the
                // category. A false flag hides the button and shows a tip explaining why.
                if (entity.isRefundStatus()) {
                    viewHolder.amendText.setVisibility(View.VISIBLE);
                    // Only the three action categories have cases here. Any other category leaves
                    // the button's existing text as it is.
                    switch (questionCategory) {
                        case "check_booking_status":
                            viewHolder.amendText.setText(context.getString(R.string.help_center_check_booking));
                            viewHolder.tipsText.setText(context.getString(R.string.help_center_go_check_booking));
                            break;
                        case "cancel_booking":
                            viewHolder.amendText.setText(context.getString(R.string.help_center_cancel_booking));
                            viewHolder.tipsText.setText(context.getString(R.string.help_center_go_cancel_booking));
                            break;
                        case "amend_booking":
                            viewHolder.amendText.setText(context.getString(R.string.help_center_amend_booking));
                            viewHolder.tipsText.setText(context.getString(R.string.help_center_go_amend_booking));
                            break;
                    }
                } else {
                    // The not-applicable tip is chosen by category. Anything other than amend or
                    // cancel gets the no-changes text.
                    if (TextUtils.equals(questionCategory, "amend_booking")) {
                        viewHolder.tipsText.setText(context.getString(R.string.help_center_amend_not_applicable));
                    } else if (TextUtils.equals(questionCategory, "cancel_booking")) {
                        viewHolder.tipsText.setText(context.getString(R.string.help_center_non_refundable));
                    } else {
                        viewHolder.tipsText.setText(context.getString(R.string.help_center_no_changes));
                    }
                    viewHolder.amendText.setVisibility(View.GONE);
                }

                viewHolder.askDravoroText.setText(context.getString(R.string.ask_dravoro_title));
                // Both buttons get a listener bound to this row's position. onClick then tells
                // them apart by view id.
                viewHolder.amendText.setOnClickListener(new ContentClickListener(position));
                viewHolder.askDravoroText.setOnClickListener(new ContentClickListener(position));
            }

            if (TextUtils.isEmpty(orderGuid)) {
            }

        }

        /**
         * Holds the two text views of an order header row.
         */
        public class OrderViewHolder extends RecyclerView.ViewHolder {
            public KTextView orderIdText;
            public KTextView orderTimeText;

            public OrderViewHolder(View itemView) {
                super(itemView);
                orderIdText = itemView.findViewById(R.id.item_select_booking_tv_orderid);
                orderTimeText = itemView.findViewById(R.id.item_select_booking_tv_order_time);
            }

        }

        /**
         * Holds one ticket row's views. countText is bound here, but the bind code above never
         * writes to it.
         */
        public class TicketViewHolder extends RecyclerView.ViewHolder {
            public RoundedImageView iconImage;
            public KTextView nameText;
            public KTextView timeText;
            public KTextView countText;
            public LinearLayout contentLayout;
            public TextView tipsText;
            public TextView askDravoroText;
            public TextView amendText;
            public LinearLayout tipsLayout;

            public TicketViewHolder(View itemView) {
                super(itemView);
                iconImage = itemView.findViewById(R.id.item_select_booking_imv_icon);
                nameText = itemView.findViewById(R.id.item_select_booking_tv_name);
                timeText = itemView.findViewById(R.id.item_select_booking_tv_time);
                countText = itemView.findViewById(R.id.item_select_booking_tv_count);
                contentLayout = itemView.findViewById(R.id.item_select_booking_ll_content);
                tipsText = itemView.findViewById(R.id.item_select_booking_tips);
                askDravoroText = itemView.findViewById(R.id.item_select_booking_askklook);
                amendText = itemView.findViewById(R.id.item_select_booking_amend);
                tipsLayout = itemView.findViewById(R.id.ll_booking_tips);
            }
        }

        /**
         * Stores the adapter position at bind time and turns a click into navigation.
         */
        public class ContentClickListener implements View.OnClickListener {

            public int position;

            public ContentClickListener(int position) {
                this.position = position;
            }

            /**
             * Content and ask clicks open FeedbackActivity. Action-button clicks run the amend,
             * cancel or status flow for the current category.
             */
            @Override
            public void onClick(View view) {
                SelectBookingForAskActivity.SelectBookingEntity entity = (SelectBookingForAskActivity.SelectBookingEntity) items.get(position);
                if (view.getId() == R.id.item_select_booking_ll_content || view.getId() == R.id.item_select_booking_askklook) {
                    // The activity's own incoming intent is reused and retargeted, so every extra
                    // this screen received is forwarded along with the new ones.
                    Intent intent = getIntent();

                    intent.setClass(SelectBookingForAskActivity.this, FeedbackActivity.class);
                    intent.putExtra(INTENT_DATA_BOOKING_NUMBER, entity.getOrderRefId());
                    intent.putExtra(INTENT_DATA_BOOKING_REF_NO, entity.getBookingReferenceNo());
                    intent.putExtra(INTENT_DATA_TICKED_ID, entity.getTicketId());
                    intent.putExtra(INTENT_DATA_TICKED_IMG, entity.getTicketIcon());
                    if (ActivityTemplateIdConstants.isHotelVoucherNew(entity.getActivityTemplateId())) {
                        intent.putExtra(INTENT_DATA_TICKED_NAME, entity.getActivityName());
                    } else {
                        intent.putExtra(INTENT_DATA_TICKED_NAME, entity.getTicketName());
                    }
                    intent.putExtra(INTENT_DATA_TICKED_TIME, entity.getTicketTime());
                    intent.putExtra(INTENT_DATA_TICKED_PARTICIPANTS, entity.getTicketTypeCounts());
                    intent.putExtra(INTENT_DATA_TICKED_CONFORMATION_TYPE, entity.getActivityConfirmationType());
                    intent.putExtra(INTENT_DATA_TICKED_STATUS, entity.getTicketStatus());
                    intent.putExtra(INTENT_DATA_TICKED_ISALTER, entity.isRefundStatus());
                    // The keys question_categoty and question_type are forwarded with the same
                    // spelling they were read with.
                    intent.putExtra("question_categoty", getQuestionCategory());
                    intent.putExtra("question_type", getQuestionType());
                    // The order_guid extra is overwritten with the row's order number,
                    // getOrderRefId, not the guid.
                    intent.putExtra("order_guid", entity.getOrderRefId());
                    // In detail mode, the ticket at position - 1 is attached, since the header
                    // occupies position 0. In list mode orderDetail is null, so the extra is null.
                    intent.putExtra(INTENT_DATA_TICKED_BEAN, SelectBookingForAskActivity.this.orderDetail == null ? null : (Serializable) SelectBookingForAskActivity.this.orderDetail.result.tickets.get(position - 1));
                    intent.putExtra(INTENT_DATA_TICKET_TYPE, entity.getTicketType());
                    intent.putExtra(INTENT_DATA_ACTIVITY_TEMPLATE_ID, entity.getActivityTemplateId());
                    // Request code 2. onActivityResult only looks at the result code.
                    startActivityForResult(intent, 2);

                } else if (view.getId() == R.id.item_select_booking_amend && getQuestionCategory() != null) {
                    // Reached only when the clicked view is the action button and the category is
                    // non-null.
                    switch (questionCategory) {

                        case "amend_booking":

                            // Opens booking management with the ticket's reference number,
                            // confirmation type, status, order guid and the source tag
                            // help_center.
                            ExperienceStarter.startManagerBooking(
                                view.getContext(),
                                entity.getBookingReferenceNo(),
                                entity.getActivityConfirmationType(),
                                entity.getTicketStatus(),
                                entity.getOrderId(),
                                "help_center");

                            break;
                        case "cancel_booking":
                            // In list mode there is no order detail to read tickets from, so
                            // cancelling opens the order detail page through the router with
                            // order_no set to the order guid, and returns.
                            if (SelectBookingForAskActivity.this.orderDetail == null) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("order_no", entity.getOrderId());
                                RouterRequest request = new RouterRequest.Builder(context, "dravoro-native://consume_platform/order_detail_redirect").extraParams(params).build();
                                Cable.get().openInternal(request);
                                return;
                            }
                            // Detail mode maps row position p to ticket p - 1, which holds because
                            // the list has exactly one header row, at position 0.
                            OrderDetailBean.Ticket ticket = SelectBookingForAskActivity.this.orderDetail.result.tickets.get(position - 1);
                            if (entity.isRefundStatus()) {
                                // Rail Europe tickets with printing option E2PAPER only show a
                                // no-refund dialog. Nothing is navigated to, and the screen stays
                                // open.
                                if (ticket.isRailEurope() && TextUtils.equals("E2PAPER", ticket.other_fields.rail_europe.printing_option_selected)) {
                                    OrderDialogManager.showRailMailTicketNoRefundDialog(context);
                                    return;
                                }
                                // China rail, gift card and all other tickets each open their own
                                // refund screen and then close this one. If the refund flag is
                                // false, nothing happens.
                                if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)) {
                                    PersonRefundActivity.start(context, SelectBookingForAskActivity.this.orderDetail.result.order_guid, ticket.ticket_guid);
                                    //apply refund for China Rail
                                    GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_BOOKING_DETAIL_SCREEN, "Refund Button Clicked");
                                    SelectBookingForAskActivity.this.finish();
                                } else if (ActivityTemplateIdConstants.isGiftCard(ticket.activity_template_id)) {
                                    GiftCardRefundActivity.start(SelectBookingForAskActivity.this, ticket.ticket_guid);
                                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Apply Refund Clicked");
                                    SelectBookingForAskActivity.this.finish();
                                } else {
                                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Apply Refund Clicked");
                                    ApplyRefundActivity.start(context, SelectBookingForAskActivity.this.orderDetail.result.order_guid, ticket.ticket_guid);
                                    SelectBookingForAskActivity.this.finish();
                                }
                            }
                            break;
                        case "check_booking_status":
                            // Opens the order detail page through the router with order_no set to
                            // the row's order guid. This screen stays open.
                            Map<String, Object> params = new HashMap<>();
                            params.put("order_no", entity.getOrderId());
                            RouterRequest request = new RouterRequest.Builder(context, "dravoro-native://consume_platform/order_detail_redirect").extraParams(params).build();
                            Cable.get().openInternal(request);
                            break;
                    }
                }
            }
        }

    }

    /**
     * A result code of 1028 from the feedback screen is passed back unchanged and this screen
     * closes, so the code can carry on to whichever screen opened this one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1028) {
            setResult(1028);
            finish();
        }
    }

    /**
     * The unregister call pairs with the register in initData. super.onDestroy is called before
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refundSuccessReceiver);
    }

    /**
     * One row of the list: type 1 is an order header and type 2 a ticket. Header rows fill only
     * order fields and leave the ticket fields unset.
     */
    public class SelectBookingEntity {
        private String ticketIcon;
        private String ticketName;
        private List<OrderDetailBean.AdditionalBean> additional_info_list;
        private String activity_confirmation_type;
        /**
         * Starts at -1, so header rows and rows that never got a template id carry -1 rather than
         * 0.
         */
        private int activity_template_id = -1;
        private String[] ticketTypeCounts;
        private String orderId;
        private int type;
        private String orderStatus;
        private String ticketStatus;
        private String ticket_type;
        private String booking_reference_no;
        private String activity_name;
        private int openTicketType;

        private String orderRefId;

        private List<BaseTicketBean.AlterInfos> alter_infos_list;

        private String orderTime;
        private String ticketTime;
        private String ticketId;
        private boolean refund_status;

        /**
         * The constructor is private, so rows can only be created from inside this activity, by
         * the two builders.
         */
        private SelectBookingEntity() {
        }

        public String getActivityConfirmationType() {
            return activity_confirmation_type;
        }

        public String getActivityName() {
            return activity_name;
        }

        public int getActivityTemplateId() {
            return activity_template_id;
        }

        /**
         * Returns a raw List. The bind code assigns it to a List of OrderDetailBean.AdditionalBean
         * with no runtime check.
         */
        public List getAdditionalInfoList() {
            return additional_info_list;
        }

        /**
         * Each ticket row's list is created by the builder and holds exactly one element, the
         * ticket's alter_infos.
         */
        public List getAlterInfosList() {
            return alter_infos_list;
        }

        public String getBookingReferenceNo() {
            return booking_reference_no;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderRefId() {
            return orderRefId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        /**
         * When true, the row's action button is shown. The value is also sent as the
         * ticket_isalter extra.
         */
        public boolean isRefundStatus() {
            return refund_status;
        }

        public String getTicketIcon() {
            return ticketIcon;
        }

        public String getTicketId() {
            return ticketId;
        }

        public String getTicketName() {
            return ticketName;
        }

        public String getTicketStatus() {
            return ticketStatus;
        }

        public String getTicketTime() {
            return ticketTime;
        }

        public String[] getTicketTypeCounts() {
            return ticketTypeCounts;
        }

        public String getTicketType() {
            return ticket_type;
        }

        public int getType() {
            return type;
        }

        public void setActivityConfirmationType(String confirmationType) {
            this.activity_confirmation_type = confirmationType;
        }

        public void setActivityName(String activity_name) {
            this.activity_name = activity_name;
        }

        public void setActivityTemplateId(int activity_template_id) {
            this.activity_template_id = activity_template_id;
        }

        public void setAdditionalInfoList(List additional_info_list) {
            this.additional_info_list = additional_info_list;
        }

        public void setAlterInfosList(List alter_infos_list) {
            this.alter_infos_list = alter_infos_list;
        }

        public void setBookingReferenceNo(String no) {
            this.booking_reference_no = no;
        }

        public void setOpenTicketType(int openTicketType) {
            this.openTicketType = openTicketType;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderRefId(String orderNumber) {
            this.orderRefId = orderNumber;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        /**
         * Holds whichever category rule the builder applied: alter permission, refund eligibility,
         * or true for status checks.
         */
        public void setRefundStatus(boolean isRedund) {
            this.refund_status = isRedund;
        }

        public void setTicketIcon(String ticketIcon) {
            this.ticketIcon = ticketIcon;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public void setTicketName(String ticketName) {
            this.ticketName = ticketName;
        }

        public void setTicketStatus(String orderStatus) {
            this.ticketStatus = orderStatus;
        }

        public void setTicketTime(String ticketTime) {
            this.ticketTime = ticketTime;
        }

        public void setTicketTypeCounts(String[] ticketTypeCount) {
            this.ticketTypeCounts = ticketTypeCount;
        }

        public void setTicketType(String ticketType) {
            this.ticket_type = ticketType;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    /**
     * Read when building the feedback intent. It returns the value parsed in initView.
     */
    public int getQuestionType() {
        return questionType;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }

}
