/*
 * View contract for the SKU booking screen; it extends the context getter so the code driving it
 * can reach a Context. It groups three kinds of members: accessors that callers read (activity,
 * template and cart ids, book type, selected package, selected date, open-ticket flag), paired
 * start, success and failure callbacks around loading time slots and unit prices, and commands
 * that scroll to or show and hide the date, time and unit sections. Booking results arrive through
 * bookNowSuccess and addToCartSuccess, which both take the add-cart response bean.
 */
package com.ralvonex.modules.booking.view;

import com.dravoro.base_library.base.IContextGetter;
import com.dravoro.base_library.base.ILoadProgressView;
import com.ralvonex.adapter.OrderPriceListAdapter;
import com.ralvonex.entity.AddAndSubBtnStates;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePriceBean;
import com.ralvonex.modules.activity_detail.model.bean.PackagesSchedulesAndUnitsBean;
import com.ralvonex.modules.booking.model.AddShoppingCartResultBean;
import com.ralvonex.net.netbeans.booking.BookingShopcBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.net.netbeans.order.OrderTimeSlotBean;
import com.ralvonex.net.netbeans.order.PriceListBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public interface ISkuBookingView extends IContextGetter {
    String getActivityId();

    int getTemplateId();

    int getShopcId();

    /**
     * Gets the add-booking response along with a source string that the caller passes through
     * unchanged.
     */
    void bookNowSuccess(AddShoppingCartResultBean result, String source);

    void addToCartSuccess(AddShoppingCartResultBean shortCartBody);

    void refreshShoppingcart();

    void scrollToDate();

    void scrollToTime();

    void scrollToUnit();

    void closeActivity();

    boolean isOpenTicket();

    void scrollToLoadingIndicator();

    /**
     * Together with the next two methods, these are the start, success and failure notifications
     * for loading unit prices.
     */
    void loadUnitPricesStart();

    void loadUnitPricesSuccess();

    void loadUnitPricesFailed();

    /**
     * Together with the next two methods, these are the start, success and failure notifications
     * for loading time slots.
     */
    void loadTimeSlotStart();

    void loadTimeSlotSuccess();

    void loadTimeSlotFailed();

    /**
     * The boolean tells the view whether to close the activity after the notice.
     */
    void noticeActivitySoldOutOrOffline(boolean isCloseActivity);

    void processPackageSoldOutOrOffline(boolean showWidget);

    void showSelectDateHint(String message);

    int getBookType();

    void initWithShopc(BookingShopcBean.Result result);

    void refreshActivity();

    /**
     * Takes two sets of date strings, one of provided dates and one of sold-out dates.
     */
    void selectDate(HashSet<String> provided, HashSet<String> soldOut);

    /**
     * Besides the product type, tid and ptid, the needClear flag is passed through to the price
     * display.
     */
    void showCalculatePrice(String productType, String tid, long ptid, boolean needClear);

    void showPreSaleTips(boolean is_open_jiage);

    void clearSelectDate();

    /**
     * This method takes order time slot beans, and initTimeSlotsView takes the schedule-and-units
     * variant; both also take an activity setting id.
     */
    void initTimeSlotView(ArrayList<OrderTimeSlotBean.TimeSlot> timeSlota, int activitySettingId);

    void initTimeSlotsView(ArrayList<PackagesSchedulesAndUnitsBean.TimeSlot> timeSlots, int activitySettingId);

    void hideTimeSlotView();

    /**
     * The error description and error code arrive separately.
     */
    void showStockErrorMsg(String errorMsgDes, String errorCode);

    void showFlatTimeSlotView();

    void showListTimeSlotView();

    void updatePriceListView(AddAndSubBtnStates states);

    void hideShowPriceListView(boolean hideShowPriceListView);

    /**
     * Receives the price rows, two adapter listeners (one called before a count changes and one
     * after), and the current add and subtract button states.
     */
    void initPriceListView(List<PriceListBean.Price> priceList, OrderPriceListAdapter.OnPriceCountChange onPriceCountChange, OrderPriceListAdapter.BeforePriceCountChange beforePriceCountChange, AddAndSubBtnStates states);

    ActivityPackagesBean.Package getSelectedPackage();

    void loadPackageDatePriceSuccess(String packageId, ActivityPackagePriceBean activityPackagePriceBean);

    void doSubmit();

    void setDateUIVisible(boolean enableBookButton);

    void showSnackBar(String emptyDateErrorMsg);

    /**
     * Returns the progress view that callers use to show loading.
     */
    ILoadProgressView getProgressView();

    String getSelectedDate();
}
