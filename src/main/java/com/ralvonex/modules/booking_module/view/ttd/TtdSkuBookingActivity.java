/*
 * Runs the booking options screen for a things-to-do activity. A SkuViewModel holds the chosen
 * package and SKU attributes, a BookingOptionsViewModel holds the picked date, package id and
 * schedules, and a TtdBookingPresenter handles time slots, unit prices, selection checks, sold-out
 * cases and submission, calling back into this activity through the BookingView methods. initData
 * uses views bound in initView: the presenter gets loadIndicatorView and bottomView gets its
 * button text, so initView must run first. bindEvent then wires the LiveData observers, click
 * listeners and the finish receiver. Pushing a package id into the schedule view model starts the
 * chain that opens the date picker; a picked schedule goes to the presenter for time slots, and
 * the chosen slot leads to the price list and the bottom bar price. Outcomes are sent to other
 * screens as local broadcasts and recorded with several analytics trackers.
 */
package com.ralvonex.modules.booking_module.view.ttd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base.business.util.FacebookEventLogger;
import com.dravoro.base_library.base.ILoadProgressView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.util.DisplayUtils;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.bean.GaProduction;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.iterable.IterableTracker;
import com.dravoro.network.http.Resource;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.ui.datepicker.DatePicker;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.adapter.PriceListAdapter;
import com.ralvonex.data.UserLocationCache;
import com.ralvonex.entity.AddAndSubBtnStates;
import com.ralvonex.feature.activity.common.util.ActivityHelper;
import com.ralvonex.feature.activity.viewmodel.BookingOptionsViewModel;
import com.ralvonex.feature.booking.presenter.TtdBookingPresenter;
import com.ralvonex.feature.packagedetail.router.PackageDetailRouter;
import com.ralvonex.feature.ttd.event.booking.DateSelectedEvent;
import com.ralvonex.feature.ttd.event.booking.SkuAttrsSelectedEvent;
import com.ralvonex.feature.ttd.util.SkuIdArrayConverter;
import com.ralvonex.feature.ttd.viewmodel.SkuViewModel;
import com.ralvonex.feature.ttd.viewmodel.SkuViewModelFactory;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePriceBean;
import com.ralvonex.modules.activity_detail.model.bean.PackagesSchedulesAndUnitsBean;
import com.ralvonex.modules.booking.model.AddShoppingCartResultBean;
import com.ralvonex.modules.booking.view.BookingView;
import com.ralvonex.modules.booking_module.view.ttd.fragment.SelectTimeSlotDialogFragment;
import com.ralvonex.modules.booking_module.view.ttd.fragment.TtdEditPackageFragment;
import com.ralvonex.modules.booking_module.view.widget.TtdBookingBottomView;
import com.ralvonex.modules.booking_module.view.widget.TtdBookingRemindersView;
import com.ralvonex.modules.package_detail.external.bean.SelectedPropertyBean;
import com.ralvonex.modules.ttd.external.router.TtdBookingOptionStartParams;
import com.ralvonex.modules.ttd.external.router.TtdRouter;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.booking.BookingShopcBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.net.netbeans.order.OrderTimeSlotBean;
import com.ralvonex.net.netbeans.order.PriceListBean;
import com.ralvonex.utils.MixPanelDataForActivity;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.utils.floodlight.FloodlightTrackingDataItf;
import com.ralvonex.utils.iterable.converter.AddToCartParamConverter;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.MiddleLoadIndicatorView;

import lib.base.account.login.LoginEntranceHelper;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.base.business.common.ViewDoubleClickChecker;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Sku下单主页面.
 */
@KTrackerPage(name = "BookingOptions")
public class TtdSkuBookingActivity extends BaseActivity implements BookingView {

    public static final String TAG = "SkuBookingActivity";

    // 最多平铺显示的时间段个数, 超过时改为弹窗选择
    public static final int MAX_SHOW_TIME_SLOT_NUMBER = 9;
    // 最多显示多少个sku的值 在顶部sku的值
    public static final int MAX_SHOW_SKU_NUMBER = 3;

    /**
     * Screen name sent with this page's GA events. getGaScreenName returns the same constant
     * directly rather than this field.
     */
    private String gaScreenName = ScreenConstant.BOOKING_OPTION_SCREEN;

    // region Views

    private View fakeStatusBarView;

    /**
     * Starts fully transparent with white text and fades in as the page scrolls; onScrollChanged
     * switches its colours once it is opaque.
     */
    private DravoroTitleView titleView;

    /**
     * Root scroller. Its offset drives the title fade, the scrollTo helpers move it to anchor
     * views, and it is the parent view for snackbars.
     */
    private NestedScrollView scrollRoot;

    /**
     * Header block. Its measured height sets how far the user must scroll before the title bar
     * becomes fully opaque.
     */
    private FrameLayout topSkuInfoLayout;
    // SKU的属性，显示在顶部，比如包含属性：成人 儿童，那就会显示两行
    private LinearLayout selectedSkuInfosLayout;

    /**
     * Shows package reminders only for open-ticket packages; applyPackageTicketState hides it for
     * dated tickets.
     */
    private TtdBookingRemindersView remindersView;
    private TextView viewDetailsText, editSkuText;// 顶部的两个文字
    private TextView reminderText;// 查看详情文字下，显示prompt
    private TextView openTicketText;// 开放票显示的，跟reminderText共用

    private FrameLayout presaleTipsLayout;
    private TextView dateHintText;
    private LinearLayout dateSelectionLayout;
    private DatePicker datePicker;
    /**
     * Schedule-side state: the picked date, the package id whose schedules are loaded, the
     * open-ticket flag and the schedules resource. This is separate from viewModel, which holds
     * the package and attribute selection.
     */
    private BookingOptionsViewModel scheduleViewModel;

    /**
     * Single-row entrance used instead of the flat grid when a schedule has more than
     * MAX_SHOW_TIME_SLOT_NUMBER slots; tapping its description opens the slot dialog.
     */
    private RelativeLayout listTimeSlotEntrance;
    private TextView timeSlotDescText, timeSlotPriceText;

    /**
     * Indicator for the schedule request. observeSchedulesResource sets mode 1 while loading, 2 on
     * failure and 3 on success, and its reload listener calls onReload.
     */
    private MiddleLoadIndicatorView loadIndicatorView;
    private TextView timeLabelText;
    private FlowLayout timeSlotsFlow;

    private TextView quantityLabelText, quantityLimitText;
    private View quantityLimitDivider;
    private RecyclerView quantityRecycler;

    /**
     * Anchor views whose top offsets are the scroll targets of scrollToDate, scrollToTime,
     * scrollToUnit and scrollToLoadingIndicator.
     */
    private View dateTagView, timeTagView, unitTagView, indicatorTagView;

    private TtdBookingBottomView bottomView;
    /**
     * Replaced on every initPriceListView call. updatePriceListView uses the latest instance, so
     * it needs an earlier initPriceListView.
     */
    private PriceListAdapter priceListAdapter;
    // endregion

    private SkuViewModel viewModel;

    /**
     * Throttle for the edit button. onEditSkuClick ignores the tap whenever check() returns false.
     */
    private ViewDoubleClickChecker editClickThrottle = new ViewDoubleClickChecker(800);

    /**
     * Taken from the tracking params and sent with the add-to-cart and book-now GA events. It
     * stays 0 when the start params carry no tracking params.
     */
    private int destinationCityId;
    /**
     * Raw price string stored by showCalculatePrice and later sent to Iterable on add-to-cart. It
     * is null until a price has been calculated.
     */
    private String calculatedPrice;// 用于埋点
    private String activityName;// 用于埋点

    /**
     * Symbol of the app currency, resolved once in initView and put before every slot price and
     * the selected-slot price.
     */
    private String currencySymbol;

    /**
     * Title bar height (56dp) plus the status bar height, in pixels. The scroll helpers subtract
     * it so the target section is not left under the overlaid title.
     */
    private int titleScrollOffset;
    /**
     * Dark title colour used once the title bar is opaque; white is used while it is still fading
     * in.
     */
    private int titleColor;

    /**
     * String form of the view model's activity id, tagged as the tracker page object. It is the id
     * sent with every broadcast and analytics event on this page.
     */
    @KTrackerPageObjectId(type = KTracker.ObjectType.ACTIVITY)
    private String activityId;

    /**
     * Hotel availability and policy from the start params. Both stay null when there are no hotel
     * params and are passed as-is to both doSubmit paths.
     */
    private Map<String, SpecifcActivityBean2.HotelPackageAvaliableInfo> hotelPackageInfo;
    private String hotelPolicy;

    /**
     * Created in initData. Handles time slot and price loading, selection checks, sold-out
     * handling and submission, and reports back through the BookingView methods.
     */
    private TtdBookingPresenter bookingPresenter;

    // region private method

    private void submitBooking(boolean isLoggedIn) {
        // Registered as LoginChecker's login-success callback in onNextClick. The boolean is not
        // read; submission is the same call that doSubmit makes.
        bookingPresenter.doSubmit(hotelPackageInfo, hotelPolicy);
    }

    /**
     * Ticket type 3 is the open-ticket case. If neither the activity nor the package has it, the
     * reminders and open-ticket text are hidden and the flag is cleared; otherwise the package
     * reminders are shown and the flag is set.
     */
    private void applyPackageTicketState(ActivityPackagesBean.Package p) {
        if(viewModel.getActivityTicketType() != 3 && p.package_ticket_type != 3){
            remindersView.setVisibility(View.GONE);
            openTicketText.setVisibility(View.GONE);
            scheduleViewModel.setOpenTicket(false);
        } else{
            remindersView.show(p.reminder);
            openTicketText.setVisibility(View.VISIBLE);
            scheduleViewModel.setOpenTicket(true);
        }
        // The time slots and price list on screen belong to the previous package, so they are
        // cleared before the new id is set.
        hideTimeSlotView();
        // The schedule view model reloads from this id. package_id must be a numeric string, or
        // parseLong throws NumberFormatException.
        scheduleViewModel.setPackageId(Long.parseLong(p.package_id));
    }

    /**
     * Redraws the attribute rows in the header and posts the selected attribute ids on the event
     * bus for other listeners.
     */
    private void onSkuAttrsChanged(int[] attrIds){
        renderSelectedSkus();
        EventBusHelper.postEvent(new SkuAttrsSelectedEvent(attrIds));
    }

    /**
     * Only true opens the edit fragment. False does nothing and does not close a fragment that is
     * already open.
     */
    private void onShowEditPageChanged(Boolean isShow){
        if(isShow) {
            startEditPackage();
        }
    }

    /**
     * A blank description hides the reminder line but leaves the open-ticket text as it was. A
     * non-blank one is written to both views.
     */
    private void showDateDesc(String desc){
        if(StringUtils.isStrTrimEmpty(desc)) {
            reminderText.setVisibility(View.GONE);
        } else {
            reminderText.setVisibility(View.VISIBLE);
            reminderText.setText(desc);
            openTicketText.setText(desc);
        }
    }

    /**
     * The range is a pair of date strings. A null range leaves the picker unchanged. The view
     * model's picked date is reapplied after setRange, so a date kept there, for example one from
     * the start params, is restored on the new range.
     */
    private void applyDateRange(kotlin.Pair<String, String> range){
        if(range != null){
            datePicker.setRange(range.getFirst(), range.getSecond());
            datePicker.setPickedDate(scheduleViewModel.getPickedDate());
        }
    }

    private void applyDateInfoList(List dateInfoList){
        datePicker.setDateInfoList(dateInfoList);
    }

    /**
     * A null schedule still goes to the presenter with the open-ticket flag, but no
     * DateSelectedEvent is posted for it.
     */
    private void onSchedulePicked(PackagesSchedulesAndUnitsBean.Schedule schedule){
        bookingPresenter.dealTimeSlot(schedule, scheduleViewModel.isOpenTicket());
        if(schedule != null) {
            EventBusHelper.postEvent(new DateSelectedEvent(schedule.getDate()));
        }
    }

    /**
     * Each scroll helper subtracts the title offset from the anchor's top. For example, an anchor
     * top of 900 px with a 240 px offset scrolls to 660.
     */
    private void scrollToDateTag() {
        scrollRoot.smoothScrollTo(0, dateTagView.getTop() - titleScrollOffset);
    }

    private void scrollToLoadingTag() {
        scrollRoot.smoothScrollTo(0, indicatorTagView.getTop() - titleScrollOffset);
    }

    private void scrollToTimeTag() {
        scrollRoot.smoothScrollTo(0, timeTagView.getTop() - titleScrollOffset);
    }

    private void scrollToUnitTag() {
        scrollRoot.smoothScrollTo(0, unitTagView.getTop() - titleScrollOffset);
    }

    /**
     * Closes the stock error dialog. When the presenter's dealSoldOut returns true, the
     * still-selected package id is pushed to the schedule view model again.
     */
    private void onStockErrorDismissed(String error, MaterialDialog dialog, View v){
        if(bookingPresenter.dealSoldOut(error)) {
            scheduleViewModel.setPackageId(Long.parseLong(viewModel.getSelectedPackageId()));
        }
        dialog.dismiss();
    }

    /**
     * Copies the SKU view model's selected package id into the schedule view model. It is used for
     * the first load, for a schedule retry and after edit data have loaded.
     */
    private void refreshPackageId(){
        scheduleViewModel.setPackageId(Long.parseLong(viewModel.getSelectedPackageId()));
    }

    /**
     * Tells other screens that the selected package has gone, with one action for sold out and
     * another for offline, carrying the activity id and package id. It must run while the
     * unavailable package is still selected, before the edit fragment changes the selection.
     */
    private void broadcastPackageUnavailable(boolean isSoldOut){
        Intent abortIntent;
        if(isSoldOut) {
            abortIntent = new Intent("action_package_sold_out");
        } else {
            abortIntent = new Intent("action_package_offline");
        }
        abortIntent.putExtra("intent_data_activity_id", activityId);
        abortIntent.putExtra("intent_data_sold_out_package_id", viewModel.getSelectedPackageId());
        LocalBroadcastManager.getInstance(this).sendBroadcast(abortIntent);
    }

    /**
     * Each observer is tied to getLifecycleOwner(), so it stops receiving updates when that owner
     * is destroyed.
     */
    private void observeViewModel() {
        // package desc & start date
        viewModel.getDateDesc().observe(getLifecycleOwner(), this::showDateDesc);
        viewModel.getSelectedPackage().observe(getLifecycleOwner(), this::applyPackageTicketState);
        viewModel.getSelectedAttrs().observe(getLifecycleOwner(), this::onSkuAttrsChanged);
        viewModel.getShowEditPage().observe(getLifecycleOwner(), this::onShowEditPageChanged);
    }

    /**
     * Maps the schedules request onto the indicator and the presenter. mLoadDataType is set to 0
     * while loading or after a failure and to 3 on success; onReload relies on the presenter's
     * failed load type to choose what to retry.
     */
    private void observeSchedulesResource(){
        scheduleViewModel.getSchedulesResource().observe(getLifecycleOwner(), new ObserverWithProgressView<PackagesSchedulesAndUnitsBean>(getNetworkErrorView()){
            @Override
            public void dealLoading() {
                showProgressDialog(false);
                // 显示加载中
                loadIndicatorView.setLoadMode(1);
                bookingPresenter.mLoadDataType = 0;
            }

            @Override
            public void dealSuccess(@NonNull PackagesSchedulesAndUnitsBean response) {
                super.dealSuccess(response);
                dismissProgressDialog();
                // 显示选择日期
                loadIndicatorView.setLoadMode(3);
                // Marks the schedule load as done before checking the content.
                bookingPresenter.mLoadDataType = 3;

                // 有数据的时候 schedules 参数才不空
                if ((response.getResult() == null) || (response.getResult().getSchedules() == null) || (response.getResult().getSchedules().isEmpty())) {
                    // 找不到对应的schedules, 直接提示无票
                    bookingPresenter.dealSoldOut("040031");
                } else {
                    // Schedules exist, so the date picker is shown (dated tickets only, see
                    // setDateSelectionVisible), and any slot and price sections from an earlier
                    // schedule are cleared.
                    setDateSelectionVisible(true);
                    // 清空时间和单价
                    hideTimeSlotView();
                    hideShowPriceListView(false);
                }
            }

            @Override
            public boolean dealOtherError(Resource<PackagesSchedulesAndUnitsBean> response) {
                dismissProgressDialog();
                // 显示加载失败
                loadIndicatorView.setLoadMode(2);
                bookingPresenter.mLoadDataType = 0;
                scheduleViewModel.setPackageId(-1L);// 重置packageId
                return super.dealOtherError(response);
            }

            @Override
            public boolean dealFailed(Resource<PackagesSchedulesAndUnitsBean> response) {
                dismissProgressDialog();
                // 显示加载失败
                loadIndicatorView.setLoadMode(2);
                bookingPresenter.mLoadDataType = 0;
                scheduleViewModel.setPackageId(-1L);// 重置packageId
                return super.dealFailed(response);
            }
        });

        // The date range and per-date info go to the picker; the schedule picked from them goes to
        // onSchedulePicked.
        scheduleViewModel.getRange().observe(getLifecycleOwner(), this::applyDateRange);
        scheduleViewModel.getDateInfoList().observe(getLifecycleOwner(), this::applyDateInfoList);

        scheduleViewModel.getPickedSchedule().observe(getLifecycleOwner(), this::onSchedulePicked);
    }

    /**
     * Builds the AppsFlyer add-to-cart payload. It starts from the base params for the account's
     * global id, then adds the unformatted bottom-bar price (0 when it cannot be parsed), the
     * activity id as content id, the app currency and a fixed quantity of "1".
     */
    private Map<String, Object> buildAppsflyerParams(AddShoppingCartResultBean result) {
        Map<String, Object> appsflyParamsMap = AppsflyerUtils.getBaseAppsflyerParamsMap(KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getGlobalId());
        appsflyParamsMap.put("af_price", StringUtils.convertToDouble(bottomView.getPriceBeforeFormat(), 0));
        appsflyParamsMap.put("af_content_id", activityId);
        appsflyParamsMap.put("af_currency", KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey());
        appsflyParamsMap.put("af_quantity","1");
        return appsflyParamsMap;
    }

    /**
     * The "at least N units" line shows only when show is true and the selected package's min_pax
     * is above 1. For example, min_pax 2 with show true displays it with 2. min_pax 1, or no
     * selected package, hides and clears it.
     */
    private void updateMinPaxHint(boolean show){
        if (viewModel.getSelectedPackage().getValue() != null && viewModel.getSelectedPackage().getValue().min_pax > 1) {
            quantityLimitText.setVisibility(show? View.VISIBLE : View.GONE);
            quantityLimitText.setText(getResources().getString(R.string.order_3_unit_at_least, viewModel.getSelectedPackage().getValue().min_pax + ""));
        } else {
            quantityLimitText.setVisibility(View.GONE);
            quantityLimitText.setText("");
        }
    }

    /**
     * GA product: cart id as id, activity id as name, unformatted bottom-bar price, package name
     * as category, quantity 1. It reads the selected package directly, so one must be set.
     */
    private GaProduction buildGaProduction(AddShoppingCartResultBean result) {
        return new GaProduction()
                .setId(result.result.shoppingcart_id)
                .setName(activityId)
                .setPrice(StringUtils.convertToDouble(bottomView.getPriceBeforeFormat(), 0))
                .setBrand("Dravoro")
                .setCategory(viewModel.getSelectedPackage().getValue().package_name)
                .setQuantity(1);
    }

    /**
     * Book type 3 returns before any tracking. For type 1 (book now) and type 2 (add to cart), a
     * logged-out user also gets the matching signup entrance path saved before the Mixpanel
     * confirm event.
     */
    private void trackConfirmClick() {
        boolean isLogin = KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn();

        if (getBookType() == 3) {
            return;
        }
        if (getBookType() == 1) {
            if (!isLogin) {
                // 跳到登录页需要的参数
                LoginEntranceHelper.saveSignupLoginEntrancePath("Activity Page Book Now");
            }
            MixpanelUtil.trackBookNowConfirmed(activityId, "Booking Options Page");
        } else if (getBookType() == 2) {
            if (!isLogin) {
                // 跳到登录页需要的参数
                LoginEntranceHelper.saveSignupLoginEntrancePath("Activity Page Add To Cart");
            }
            MixpanelUtil.trackAddToCartConfirmed(activityId, "Booking Options Page");
        }
    }

    /**
     * Shows at most MAX_SHOW_SKU_NUMBER rows. Ids that the converter cannot resolve are skipped
     * without counting, so for ids [a, unknown, b, c, d] the rows are a, b and c.
     */
    private void renderSelectedSkus() {
        // 属性部分重新渲染(最多显示三个)
        selectedSkuInfosLayout.removeAllViews();
        ActivityPackagesBean.Package p = viewModel.getSelectedPackage().getValue();
        if (p != null && p.spec_attr_id != null) {
            int i = 0;
            for (Integer skuId : p.spec_attr_id) {
                Pair<String, String> skuInfo = SkuIdArrayConverter.getSelectedSkuInfo(skuId, viewModel.getSpec());
                if (skuInfo == null) {
                    continue;
                }
                if (i >= MAX_SHOW_SKU_NUMBER) {
                    break;
                }
                View skuRow = LayoutInflater.from(this).inflate(R.layout.view_booking_ttd_selected_sku_item, selectedSkuInfosLayout, false);
                TextView tv1 = skuRow.findViewById(R.id.tv1);
                TextView tv2 = skuRow.findViewById(R.id.tv2);
                tv1.setText(skuInfo.first);
                tv2.setText(skuInfo.second);
                selectedSkuInfosLayout.addView(skuRow);
                i++;
            }
        }
    }

    /**
     * Index i of slots must match child i of the flow; that is why initTimeSlotsView passes only
     * the slots it inflated. A slot with stock below 1 is disabled and marked sold out, the
     * selected index is marked and loses its listener, and every other slot gets a click listener
     * for its position.
     */
    private void updateTimeSlotStates(List<PackagesSchedulesAndUnitsBean.TimeSlot> slots, int curSelectIndex){
        if (slots == null) {
            return;
        }
        // 设置time slot样式
        int itemCount = timeSlotsFlow.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View itemView = timeSlotsFlow.getChildAt(i);
            TextView timeText = itemView.findViewById(R.id.time_slot);
            TextView priceText = itemView.findViewById(R.id.price);
            // 无库存的时间段不可选
            if (slots.get(i) != null && slots.get(i).getStock() != null && slots.get(i).getStock() < 1) {
                itemView.setEnabled(false);
                timeText.setEnabled(false);
                priceText.setEnabled(false);
                String soldOutHint = getResources().getString(R.string.order_3_sold_out);
                // This guard stops the sold-out suffix from being added a second time when the
                // states are refreshed after each tap.
                if (!timeText.getText().toString().contains(soldOutHint)) {
                    timeText.setText(timeText.getText() + " " + soldOutHint);
                }
                itemView.setOnClickListener(null);
            } else if (i == curSelectIndex) {
                // 当前选择 选中
                itemView.setEnabled(true);
                itemView.setSelected(true);
                itemView.setOnClickListener(null);
            } else {
                itemView.setEnabled(true);
                itemView.setSelected(false);
                itemView.setOnClickListener(new TimeSlotClickListener(slots, i));
            }
        }
    }

    /**
     * Alpha grows three times faster than the scroll. With a 600 px header, a scroll of 100 px
     * gives rate 0.5 and 200 px gives 1. At 1 or above the title gets a shadow, dark text, a black
     * back icon and a light-mode status bar.
     */
    private void onScrollChanged(NestedScrollView scrollView, int newX, int newY, int oldX, int oldY) {
        // 根据滚动距离渐变标题栏
        float rate =(float) (newY * 3) / topSkuInfoLayout.getMeasuredHeight();
        fakeStatusBarView.setAlpha(rate >= 1 ? 1 : rate);
        titleView.setAlpha(rate >= 1 ? 1 : rate);

        if (rate >= 1) {
            titleView.setShadowVisible();
            titleView.setTitleColor(titleColor);
            titleView.setLeftImg(R.drawable.back_black);
            StatusBarUtil.setLightMode(TtdSkuBookingActivity.this);
        } else {
            titleView.setTitleColor(Color.WHITE);
            titleView.setLeftImg(R.drawable.back_android);
            titleView.setShadowGone();
            StatusBarUtil.setDarkMode(TtdSkuBookingActivity.this);
        }
    }

    /**
     * Handles a slot picked in the dialog. It updates the presenter, then shows the pick on the
     * list entrance as 12-hour time and thousand-separated price.
     */
    private void onTimeSlotSelected(PackagesSchedulesAndUnitsBean.TimeSlot slot){
        bookingPresenter.selectTimeSlot(slot);
        timeSlotDescText.setText(TimeUtil.formate24To12Hour(slot.getTimeSlot(),this));
        timeSlotPriceText.setText(currencySymbol + " " + StringUtils.formateThousandth(slot.getSellingPrice()));
    }

    /**
     * In the edit flow, activity detail and schedules are loaded first and the package id is
     * pushed only when that succeeds (see onEditDataLoaded). Other flows push the package id at
     * once.
     */
    private void loadData(){
        if(viewModel.getType() instanceof TtdBookingOptionStartParams.Type.Edit) {
            viewModel.getActivityDetailAndSchedules(getLifecycleOwner(), getLoadProgressView(), getNetworkErrorView()).observe(getLifecycleOwner(), this::onEditDataLoaded);
        } else {
            refreshPackageId();
        }
    }

    /**
     * Taps that arrive too soon after the previous one are dropped, so the edit fragment is not
     * started twice.
     */
    private void onEditSkuClick(View v){
        if(!editClickThrottle.check()) {
            return;
        }
        startEditPackage();
        GaEventTracker.pushEvent(gaScreenName, "Booking Options Edit Button Clicked", activityId);
        GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Edit Package", activityId);
    }

    /**
     * Opens package details with the selected package, the selected attributes converted to
     * property beans against the spec, and the presale flag.
     */
    private void onViewDetailsClick(View v){
        ArrayList<SelectedPropertyBean> skus = ActivityHelper.getSelectedProperty(viewModel.getSelectedAttrs().getValue(), viewModel.getSpec());
        PackageDetailRouter.startPackageDetailPage(this, viewModel.getSelectedPackageId(), activityId, -1, skus, bookingPresenter.isPresale());
    }

    /**
     * Retries whatever failed. Type 0, the value written while schedules load or fail, pushes the
     * package id again; type 2 reloads the price list; any other value does nothing.
     */
    private void onReload(){
        int type = bookingPresenter.getFailedLoadDataType();
        switch(type){
            case 0:
                refreshPackageId();
                break;
            case 2:
                bookingPresenter.loadPriceList();
                break;
        }
    }

    /**
     * The callback returns Kotlin Unit, so null is returned. Only a complete selection tracks the
     * confirm and goes through the login check. The CompletedInfo extra on the clicked view
     * records which branch ran for the click event.
     */
    private Unit onNextClick(View v){
        if (bookingPresenter.isSelectionIsAllRight(this)) {
            // 点击事件需要
            KTracker.updateModuleExtra(v, "CompletedInfo", "True");
            trackConfirmClick();
            LoginChecker.with(this).onLoginSuccess(this::submitBooking).startCheck();
        } else {
            // 点击事件需要
            KTracker.updateModuleExtra(v, "CompletedInfo", "False");
        }
        return null;
    }

    /**
     * Opens the slot dialog with the full list and the currently shown description. The user's
     * pick comes back through the activity-scoped SlotViewModel observed in bindEvent, not as a
     * return value.
     */
    private void showTimeSlotDialog(ArrayList timeSlots, View widget){
        SelectTimeSlotDialogFragment fragment = SelectTimeSlotDialogFragment.getInstance(timeSlots,timeSlotDescText.getText().toString());
        FragmentManager fm = getSupportFragmentManager();
        fragment.show(fm, "");
    }

    /**
     * On failure the package id is not pushed, so the schedule view model keeps its earlier state.
     */
    private void onEditDataLoaded(Boolean success){
        if(success) {
            refreshPackageId();
        }
    }

    /**
     * Every pick, including a cleared one, is stored in the schedule view model. The date event
     * and the GA event fire only for a non-empty date.
     */
    private void onDatePicked(int year, int month, int day, String dateText){
        scheduleViewModel.setPickedDate(dateText);
        if(!TextUtils.isEmpty(dateText)){
            EventBusHelper.postEvent(new DateSelectedEvent(dateText));
            GaEventTracker.pushEvent(gaScreenName, "Date Selected", activityId);
        }
    }
    // 日期选择
    private final DatePicker.OnPickedChangedListener datePickedListener = this::onDatePicked;

    /**
     * Closes this page when a paying_action broadcast arrives. It is registered in bindEvent and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TtdSkuBookingActivity.this.finish();
        }
    };

    // endregion

    // region Life cycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragment state is removed before super.onCreate, so fragments such as the edit
        // fragment are not recreated when the activity is restored.
        if (savedInstanceState != null) {
            // 不恢复Fragment状态
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MixpanelUtil.trackBookingOptionsPage(activityId, getBookType(), getBookType());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of bindEvent.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

    // endregion

    // region Base
    @Override
    protected String getGaScreenName() {
        return ScreenConstant.BOOKING_OPTION_SCREEN;
    }

    @Override
    protected void initData() {
        // Precondition: the intent carries the start params under booking_option. The code below
        // reads param without a null check.
        TtdBookingOptionStartParams param = getIntent().getParcelableExtra("booking_option");
        // The factory passes the start params to the SKU view model. ViewModelProvider returns the
        // same instance across configuration changes.
        viewModel = new ViewModelProvider(this, new SkuViewModelFactory(param)).get(SkuViewModel.class);
        activityId = String.valueOf(viewModel.getActivityId());
        TtdBookingOptionStartParams.TrackingParams trackingParams = param.getTrackingParams();
        if(trackingParams != null){
            activityName = trackingParams.getActivityName();
            destinationCityId = trackingParams.getDestinationCityId();
        }
        TtdBookingOptionStartParams.HotelParams hotelParams = param.getHotelParams();
        if(hotelParams != null){
            hotelPackageInfo = hotelParams.getHotelPackageAvailableInfo();
            hotelPolicy = hotelParams.getHotelPolicy();
        }
        scheduleViewModel = new ViewModelProvider(this).get(BookingOptionsViewModel.class);
        if(!TextUtils.isEmpty(param.getDate())){
            // Keeps only the text before the first space, so "day time" becomes "day". A value
            // with no space is kept whole.
            scheduleViewModel.setPickedDate(kotlin.text.StringsKt.substringBefore(param.getDate()," ",param.getDate()));
        }
        // Reads loadIndicatorView now, so that view must already be bound by initView.
        bookingPresenter = new TtdBookingPresenter(this, this, this, loadIndicatorView, this);
        // Date, slot and price sections start hidden and appear as the schedule and presenter
        // callbacks arrive.
        setDateSelectionVisible(false);
        hideTimeSlotView();
        hideShowPriceListView(false);
        // The bottom button label depends on book type 1, 2 or 3; any other type keeps the label
        // from the layout.
        switch (viewModel.getType().getConst()) {
            case 1:
                bottomView.setNextButtonText(R.string.order_submit_caculate);
                break;
            case 2:
                bottomView.setNextButtonText(R.string.order_submit_add);
                break;
            case 3:
                bottomView.setNextButtonText(R.string.order_submit_yes);
                break;
        }
        loadData();
    }

    /**
     * Makes the status bar transparent over the header with dark icons, and returns false to the
     * base class.
     */
    @Override
    protected boolean isNeedChangeStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        return false;
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_booking_ttd);

        fakeStatusBarView = findViewById(R.id.fake_statusbar_view);

        // region Views init
        titleView = findViewById(R.id.titleView);
        titleView.setAlpha(0);
        titleView.setTitleColor(Color.WHITE);
        titleView.setLeftImg(R.drawable.back_android);
        // Dark colour applied to the title once it is fully opaque.
        titleColor = Color.parseColor("#333333");

        dateSelectionLayout = findViewById(R.id.dateSelectionLl);
        scrollRoot = findViewById(R.id.booking_sv_root);
        topSkuInfoLayout = findViewById(R.id.topSkuInfoFl);
        selectedSkuInfosLayout = findViewById(R.id.selectedSkuInfosLl);
        remindersView = findViewById(R.id.remindersView);

        viewDetailsText = findViewById(R.id.viewSelectedDetailsTv);
        editSkuText = findViewById(R.id.editSkuTv);
        reminderText = findViewById(R.id.reminderTv);
        openTicketText = findViewById(R.id.openTicketTv);

        datePicker = findViewById(R.id.date_picker);

        listTimeSlotEntrance = findViewById(R.id.listTimeSlotEntranceRl);
        timeSlotDescText = findViewById(R.id.timeSlotSelectedDescTv);
        timeSlotPriceText = findViewById(R.id.timeSlotSelectedPriceTv);
        loadIndicatorView = findViewById(R.id.middleLoadIndicatorView);
        timeSlotsFlow = findViewById(R.id.booking_fl_times);
        timeLabelText = findViewById(R.id.booking_tv_time_lable);

        quantityLabelText = findViewById(R.id.booking_tv_quantity_lable);
        quantityLimitText = findViewById(R.id.booking_tv_quantity_limit);
        quantityLimitDivider = findViewById(R.id.booking_tv_quantity_limit_divider);
        quantityRecycler = findViewById(R.id.booking_rv_quantity);

        presaleTipsLayout = findViewById(R.id.booking_fl_presale_tips);
        dateHintText = findViewById(R.id.tv_date_hint);

        dateTagView = findViewById(R.id.dateTagView);
        timeTagView = findViewById(R.id.timeTagView);
        unitTagView = findViewById(R.id.unitTagView);
        indicatorTagView = findViewById(R.id.indicatorTagView);

        bottomView = findViewById(R.id.bottom_view);
        // endregion

        bottomView.clearPrice();

        // region Reset value

        titleScrollOffset = DisplayUtils.getDp(56) + DisplayUtils.getStatusBarHeight();// 标题栏高度加状态栏高度

        // The currency symbol is resolved once here, so a later change of app currency is not
        // picked up by this page.
        KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        currencySymbol = currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey());

        // Picker prompts: a tip naming the currency symbol, and the sold-out label for disabled
        // dates.
        datePicker.setPrompts(new DatePicker.Prompt(DatePicker.PromptType.TIPS, StringUtils.getStringByPlaceHolder(this.getContext(), R.string.activity_detail_date_picker_currency_tips, "currency", currencySymbol)),
                new DatePicker.Prompt(DatePicker.PromptType.DISABLE, this.getContext().getString(R.string.order_3_sold_out)));

        // endregion
    }

    @Override
    protected void bindEvent() {
        // 顶部区域的滚动处理
        scrollRoot.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
        // Activity-scoped SlotViewModel shared with the time slot dialog. It is observed with the
        // activity itself rather than getLifecycleOwner().
        ViewModelProviders.of(this).get(SelectTimeSlotDialogFragment.SlotViewModel.class).getSlotMutableLiveData().observe(this, slot -> {
            onTimeSlotSelected(slot);
        });

        observeViewModel();

        observeSchedulesResource();

        datePicker.setOnPickedChangedListener(datePickedListener);

        editSkuText.setOnClickListener(this::onEditSkuClick);

        viewDetailsText.setOnClickListener(this::onViewDetailsClick);

        loadIndicatorView.setReloadListener(this::onReload);

        bottomView.onNextClick(this::onNextClick);
        // Any paying_action broadcast closes this page; the receiver is removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver,new IntentFilter("paying_action"));
    }
    // endregion

    // region bookingView
    @Override
    public String getSelectedDate() {
        return scheduleViewModel.getPickedDate();
    }

    @Override
    public int getBookType() {
        return viewModel.getType().getConst();
    }

    @Override
    public int getTemplateId() {
        return viewModel.getTemplateId();
    }

    @Override
    public void showSnackBar(String message) {

        // Anchored to the scroll root, so the snackbar shows over the page content.
        Snackbar.make(scrollRoot, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void refreshActivity() {
        // Asks listeners to reload the activity data.
        LocalBroadcastManager.getInstance(TtdSkuBookingActivity.this).sendBroadcast(new Intent("action_refresh_data"));
    }

    @Override
    public void refreshShoppingcart() {
        Intent intent = new Intent("action_shopping_cart_refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void initWithShopc(BookingShopcBean.Result result) {

    }

    @Override
    public void showSelectDateHint(String message) {
        // An empty message hides the hint instead of showing an empty line.
        if (TextUtils.isEmpty(message)) {
            dateHintText.setVisibility(View.GONE);
        } else {
            dateHintText.setText(message);
            dateHintText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void scrollToDate() {
        // Posted to the anchor so the scroll runs after pending layout and reads laid-out
        // positions; the other scroll methods do the same.
        dateTagView.post(this::scrollToDateTag);
    }

    @Override
    public void scrollToLoadingIndicator() {
        indicatorTagView.post(this::scrollToLoadingTag);
    }

    @Override
    public void scrollToTime() {
        timeTagView.post(this::scrollToTimeTag);
    }

    @Override
    public void scrollToUnit() {
        unitTagView.post(this::scrollToUnitTag);
    }

    @Override
    public void showPreSaleTips(boolean isShow) {
        presaleTipsLayout.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    @Override
    @Deprecated
    public void initTimeSlotView(ArrayList<OrderTimeSlotBean.TimeSlot> tss, int defaultIndex) {
        // 旧接口, 不使用
    }

    @Override
    public void initTimeSlotsView(ArrayList<PackagesSchedulesAndUnitsBean.TimeSlot> slots, int defaultIndex) {

        if (slots == null || slots.isEmpty()) {// 没有数据，直接隐藏
            hideTimeSlotView();
        } else if (slots.size() <= MAX_SHOW_TIME_SLOT_NUMBER) {
            // 平铺的情况
            timeSlotsFlow.removeAllViews();
            showFlatTimeSlotView();
            // Holds only the slots actually inflated, in child order, so that updateTimeSlotStates
            // can match an index to a view. Slots missing a time or a price are skipped.
            ArrayList<PackagesSchedulesAndUnitsBean.TimeSlot> shownSlots = new ArrayList<>();

            for (PackagesSchedulesAndUnitsBean.TimeSlot ts : slots) {
                String time = ts.getTimeSlot();
                String priceText = ts.getSellingPrice();
                if (time == null || priceText == null) {
                    continue;
                }
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_time_slot_item, null);// 不设parent,等addview再调整
                TextView timeText = itemView.findViewById(R.id.time_slot);
                TextView price = itemView.findViewById(R.id.price);
                timeText.setText(TimeUtil.formate24To12Hour(time, this));
                price.setText(currencySymbol + " " + StringUtils.formateThousandth(priceText));
                // 添加到Flow
                timeSlotsFlow.addView(itemView);
                shownSlots.add(ts);
            }

            // The default index refers to the full list, so it is mapped to a position among the
            // shown slots. For example, [A, B without a price, C] with defaultIndex 2 gives shown
            // [A, C] and selection 1. An out-of-range or skipped default selects nothing (-1).
            PackagesSchedulesAndUnitsBean.TimeSlot defaultSlot = (defaultIndex >= 0 && defaultIndex < slots.size()) ? slots.get(defaultIndex) : null;
            updateTimeSlotStates(shownSlots, defaultSlot == null ? -1 : shownSlots.indexOf(defaultSlot));
        } else {
            // 多选弹窗的情况

            showListTimeSlotView();
            // The dialog gets the full list. The entrance resets to the select-time prompt with no
            // price.
            timeSlotDescText.setOnClickListener((v) -> showTimeSlotDialog(slots, v));
            timeSlotDescText.setText(R.string.booking_options_select_time);
            timeSlotPriceText.setText(null);
        }
    }

    @Override
    public void hideTimeSlotView() {
        // Hiding the slots also hides the price list and clears the bottom-bar price, since prices
        // depend on the slot.
        listTimeSlotEntrance.setVisibility(View.GONE);
        timeSlotsFlow.setVisibility(View.GONE);
        timeLabelText.setVisibility(View.GONE);
        hideShowPriceListView(false);
    }

    @Override
    public void showListTimeSlotView() {
        listTimeSlotEntrance.setVisibility(View.VISIBLE);
        timeSlotsFlow.setVisibility(View.GONE);
        timeLabelText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFlatTimeSlotView() {
        listTimeSlotEntrance.setVisibility(View.GONE);
        timeSlotsFlow.setVisibility(View.VISIBLE);
        timeLabelText.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadTimeSlotStart() {
        hideTimeSlotView();
        hideShowPriceListView(false);
    }

    @Override
    public void loadTimeSlotSuccess() {
    }

    @Override
    public void loadTimeSlotFailed() {

    }

    @Override
    public void loadUnitPricesStart() {
        hideShowPriceListView(false);
    }

    @Override
    public void loadUnitPricesSuccess() {
    }

    @Override
    public void loadUnitPricesFailed() {

    }

    @Override
    public void initPriceListView(List<PriceListBean.Price> prices, PriceListAdapter.OnUnitClickListener unitClickListener, PriceListAdapter.OnCountChangeListener changeListener, AddAndSubBtnStates addAndSubBtnStates) {
        // recycler para reset
       priceListAdapter = new PriceListAdapter(this, prices, unitClickListener, activityId, viewModel.getSelectedPackageId(), changeListener, addAndSubBtnStates, viewModel.isAttractionsShow());
        // Swapping the adapter replaces any counts chosen earlier for the previous slot.
        quantityRecycler.setAdapter(priceListAdapter);
        hideShowPriceListView(true);
    }

    @Override
    public void updatePriceListView(AddAndSubBtnStates addAndSubBtnStates) {
        // do not update recycler view if it is in caculating or scrolling.
        if (quantityRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                !quantityRecycler.isComputingLayout()) {
            priceListAdapter.updateAddAndSubBtnStates(addAndSubBtnStates);
        }
    }

    @Override
    public void hideShowPriceListView(boolean isShow) {
        if (isShow) {
            quantityRecycler.setVisibility(View.VISIBLE);
            quantityLabelText.setVisibility(View.VISIBLE);
            quantityLimitDivider.setVisibility(View.VISIBLE);
        } else {
            quantityRecycler.setVisibility(View.GONE);
            quantityLabelText.setVisibility(View.GONE);
            quantityLimitDivider.setVisibility(View.GONE);
            // Clearing the price and credits together with the list keeps a stale total from
            // staying in the bottom bar.
            bottomView.clearPrice();
            bottomView.setAddCredits(null);
        }

        // Runs on both paths, so hiding the list also hides the minimum-pax hint.
        updateMinPaxHint(isShow);
    }

    @Override
    public String getActivityId() {
        return activityId;
    }

    @Override
    public void addToCartSuccess(AddShoppingCartResultBean result) {
        // A logged-in user gets the returned cart total. Otherwise -1 is stored as the count.
        boolean isLogin = KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn();
        if (isLogin) {
            ShoppingCartView.setShoppingCartItemsCount(TtdSkuBookingActivity.this, result.result.total_count);
        }else{
            ShoppingCartView.setShoppingCartItemsCount(TtdSkuBookingActivity.this, -1);
        }
        // 刷新购物车icon数量
        Intent intent = new Intent("action_shopping_cart_refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // finish only schedules the close, so the success page and all the tracking below still
        // run.
        finish();

        com.ralvonex.net.netbeans.AddShoppingCartResultBean.Result data = result.result;
        TtdRouter.startAddShoppingCartSuccess(this, data.shoppingcart_id, data.is_merge);

        GaEventTracker.pushAddCart(buildGaProduction(result));

        Bundle fbBundle = new Bundle();
        fbBundle.putString("fb_content_id", activityId);
        fbBundle.putString("fb_currency", KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey());
        fbBundle.putString("fb_content_type", "product");
        // The Facebook value is the unformatted bottom-bar price, or 0 when it cannot be parsed.
        FacebookEventLogger.logEvent("fb_mobile_add_to_cart", StringUtils.convertToDouble(bottomView.getPriceBeforeFormat(), 0), fbBundle);

        Map<String, String> valueMap = new HashMap<>();
        valueMap.put("category_of_activity", String.valueOf(getTemplateId()));
        valueMap.put("destination_city_id", String.valueOf(destinationCityId));
        GaEventTracker.pushEvent(gaScreenName, "Booking Option Page Add To Cart Button Clicked", activityId, valueMap);
        MixpanelUtil.trackAddedToCartSuccess(activityId, viewModel.getSelectedPackage().getValue());

        AppsflyerUtils.trackEvent(AppsflyerUtils.ADD_TO_CART,buildAppsflyerParams(result));

        MixPanelDataForActivity.doFloodlightTracking(activityId, FloodlightBiz::postAddToCart);

        // calculatedPrice is the last value passed to showCalculatePrice.
        IterableTracker.trackEvent(new AddToCartParamConverter(activityId, calculatedPrice, activityName, result.result.shoppingcart_id));
    }

    @Override
    public void bookNowSuccess(AddShoppingCartResultBean result) {
        // Book now opens instant checkout with the cart guid; this page is not finished here.
        TtdRouter.settleWithInstant(this, result.result.shoppingcart_guid);

        Map<String, String> valueMap = new HashMap<>();
        valueMap.put("category_of_activity", String.valueOf(getTemplateId()));
        valueMap.put("destination_city_id", String.valueOf(destinationCityId));

        // 埋点
        GaEventTracker.pushEvent(gaScreenName, "Booking Option Page Next Button Clicked", activityId, valueMap);
        MixpanelUtil.trackBookingOptionsNextButton(activityId);

        //埋点
        MixPanelDataForActivity.doFloodlightTracking(activityId, new FloodlightTrackingDataItf() {
            @Override
            public void getDataSuccess(List<String> data) {
                FloodlightBiz.postCheckout(gaScreenName, data);
            }
        });

    }

    @Override
    public ILoadProgressView getProgressView() {
        return getLoadProgressView();
    }

    @Override
    public void noticeActivitySoldOutOrOffline(boolean isSoldout) {
        Intent broadcastIntent;
        if (isSoldout) {
            broadcastIntent = new Intent("action_activity_sold_out");
        } else {
            broadcastIntent = new Intent("action_activity_offline");
        }
        broadcastIntent.putExtra("intent_data_activity_id", activityId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

        // 添加活动下线到ids
        UserLocationCache.getInstance().mResponseSoldOutActivityIds.add(activityId);
    }

    /**
     * 1.查找本地package 看有没有关联这个packageId的
     * 2.如果 list长度没一个了,就关闭，沿途通知所有的关于这个活动的订阅者
     * 3.如果 还有剩,就继续自己的时间编辑的页面
     *
     * @param isSoldOut
     */
    @Override
    public void processPackageSoldOutOrOffline(boolean isSoldOut) {
        // The list is copied, so the removal below does not change the view model's package list.
        List<ActivityPackagesBean.Package> leftPackages = new ArrayList<>(viewModel.getPackages());
        //remove current sold out package id from the package list
        if (viewModel.getSelectedPackage().getValue() != null) {
            for (ActivityPackagesBean.Package pa : leftPackages) {
                if (TextUtils.equals(pa.package_id, viewModel.getSelectedPackageId())) {
                    // Breaks right after the remove so the loop never advances over the modified
                    // list, which would throw ConcurrentModificationException.
                    leftPackages.remove(pa);
                    break;
                }
            }
        }

        // If no packages are left, the activity-level notice is sent and the page closes.
        // Otherwise the package-level notice is sent and the edit fragment reopens so another
        // package can be chosen.
        if (leftPackages.isEmpty()) {
            noticeActivitySoldOutOrOffline(isSoldOut);
            finish();
        } else {
            broadcastPackageUnavailable(isSoldOut);
            //show edit date page here
            startEditPackage();
        }
    }

    @Override
    public void selectDate(HashSet<String> panels, HashSet<String> soldOutDateSet) {

    }

    @Override
    public void showStockErrorMsg(String errorId, String msg) {
        // Non-cancelable dialog showing the message and the formatted error code. Its only button
        // goes to onStockErrorDismissed.
        new DravoroMaterialDialog.Builder(this).content(msg + "  " + getResources().getString(R.string.common_error_code, errorId)).cancelable(false).positiveButton(getString(R.string.make_sure),(dialog, view) -> onStockErrorDismissed(errorId, dialog, view)).build().show();
    }

    @Override
    public void loadPackageDatePriceSuccess(String code, ActivityPackagePriceBean data) {

    }

    @Override
    public void showCalculatePrice(String priceBeforeFormat, String discountBeforeFormat, long addCredits, boolean isLastNull) {
        // Stored before the zero check, so Iterable tracking gets the raw value even when it is
        // zero.
        calculatedPrice = priceBeforeFormat;

        // Commas are removed before parsing, with 0 as the fallback. For example, "1,200.50"
        // parses as 1200.5 and is shown; any value below 0.0001 clears the price, the discount and
        // the credits.
        if (StringUtils.convertToDouble(priceBeforeFormat.replace(",", ""), 0) < 0.0001) {
            bottomView.clearPrice();
            bottomView.showDiscount(null);
            bottomView.setAddCredits(null);
        } else {
            // The bottom view gets the original string, commas included.
            bottomView.setPrice(calculatedPrice);
            bottomView.showDiscount(discountBeforeFormat);
            bottomView.setAddCredits(addCredits);
        }
    }

    // region ShoppingCartView
    @Override
    public int getShopcId() {
        return viewModel.getShoppingCartId();
    }

    @Override
    public void doSubmit() {
        bookingPresenter.doSubmit(hotelPackageInfo, hotelPolicy);
    }

    // endregion
    // endregion

    /**
     * 设置显示/隐藏日期时间
     *
     * @param shouldVisible
     */
    public void setDateSelectionVisible(boolean shouldVisible) {
        // Open tickets, meaning type 3 on the activity or on the selected package, never show the
        // date section, whatever the flag.
        if (viewModel.getActivityTicketType() != 3 && (viewModel.getSelectedPackage().getValue() == null || viewModel.getSelectedPackage().getValue().package_ticket_type != 3)) {
            if(shouldVisible) {
                dateSelectionLayout.setVisibility(View.VISIBLE);
            } else {
                dateSelectionLayout.setVisibility(View.GONE);
            }
        } else {
            // 开放票逻辑
            dateSelectionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDateUIVisible(boolean shouldVisible){
        setDateSelectionVisible(shouldVisible);
    }

    @Override
    public void clearSelectDate() {
        // Also hides the presale tips, since they relate to a picked date.
        datePicker.setPickedDate(null);
        showPreSaleTips(false);
    }

    public void startEditPackage(){// 打开编辑套餐页面
        // The presale flag is copied to the view model before the fragment starts, so the fragment
        // sees the current value.
        viewModel.setPresale(bookingPresenter.isPresale());
        TtdEditPackageFragment.Companion.start(getSupportFragmentManager(), R.id.fragment_container);
    }

    public void updateSelectedDateByEdit(String date) {
        // The date event is posted even for an empty date; then the picker is cleared or set to
        // match.
        EventBusHelper.postEvent(new DateSelectedEvent(date));
        if (TextUtils.isEmpty(date)) {
            datePicker.setPickedDate(null);
        } else {
            datePicker.setPickedDate(date);
        }
    }

    // TTD不在选择时间的地方来判断是否开放票
    @Override
    public boolean isOpenTicket() {
        // Open-ticket handling on this page uses ticket type 3 in applyPackageTicketState and
        // setDateSelectionVisible.
        return false;
    }

    @Override
    public ActivityPackagesBean.Package getSelectedPackage() {
        return viewModel.getSelectedPackage().getValue();
    }

    /**
     * time slot item click listener.
     */
    private class TimeSlotClickListener implements View.OnClickListener {

        /**
         * The same shown-slot list used to build the flow, so position indexes both the list and
         * the flow's children.
         */
        private List<PackagesSchedulesAndUnitsBean.TimeSlot> slots;
        private int position;

        public TimeSlotClickListener(List<PackagesSchedulesAndUnitsBean.TimeSlot> slots, int position) {
            this.slots = slots;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The presenter is updated first. Restyling then marks the tapped item selected and
            // removes its listener.
            bookingPresenter.selectTimeSlot(slots.get(position));
            updateTimeSlotStates(slots, position);
        }
    }
}
