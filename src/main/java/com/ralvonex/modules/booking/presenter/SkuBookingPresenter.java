/*
 * Runs the booking screen for one activity package. The user picks a date, then a time slot, then
 * a quantity for each price, and the result is sent as a new order, a cart addition or a cart
 * edit. loadPackageDateInfo fills packageDateBean, which gives the calendar its available and
 * sold-out days. initTimeSlot and showTimeSlots choose a slot, and selectTimeSlot sets
 * arrangementId. loadPriceList and initPriceCounts then fill priceListCache and priceCountMap
 * under that arrangementId, which the summary, the quantity checks and the submit builders all
 * read. dealSoldOut resets part or all of this state, depending on the error code.
 */
package com.ralvonex.modules.booking.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.R;
import com.ralvonex.adapter.OrderPriceListAdapter;
import com.ralvonex.base.BaseLoadPresent;
import com.ralvonex.bean.RailPresaleInfoBean;
import com.ralvonex.constants.StockErrorConstants;
import com.ralvonex.entity.AddAndSubBtnStates;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.modules.activity_detail.model.ActivityDetailModelImpl;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePriceBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean;
import com.ralvonex.modules.booking.model.AddShoppingCartResultBean;
import com.ralvonex.modules.booking.model.BookingService;
import com.ralvonex.modules.booking.model.NewPreOrderEntity;
import com.ralvonex.modules.booking.model.NewPreOrderResultBean;
import com.ralvonex.modules.booking.model.PriceListBean;
import com.ralvonex.modules.booking.model.ShoppingCartEditBean;
import com.ralvonex.modules.booking.view.ISkuBookingView;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.booking.BookingShopcBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.net.netbeans.order.OrderTimeSlotBean;
import com.ralvonex.net.postinfoentity.BookingAddEntity;
import com.ralvonex.net.postinfoentity.BookingEditEntity;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.view.KCalendarNew;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the price list's two quantity callbacks. beforePriceCountChange vets a proposed count,
 * and onPriceChange records an accepted one and recomputes button states and the summary.
 */
public class SkuBookingPresenter extends BaseLoadPresent implements OrderPriceListAdapter.OnPriceCountChange,
        OrderPriceListAdapter.BeforePriceCountChange {
    public static final String logTag = "SkuBookingPresenter";
    /**
     * Every UI update goes through this view. Several builders also read the selected package,
     * date, template and book type from it at call time.
     */
    public ISkuBookingView view;
    public Context context;
    /**
     * Key for priceListCache and priceCountMap. It is null until a slot is chosen or a cart item
     * is loaded, and loadPriceList refuses to run while it is empty.
     */
    public String arrangementId;
    /**
     * Set together with arrangementId in selectTimeSlot. The food-and-beverage pre-order path in
     * submitOrder reads its date, so a slot must be selected before that path runs.
     */
    public OrderTimeSlotBean.TimeSlot selectedTimeSlot;
    /**
     * Stays null until loadPackageDateInfo succeeds, and dealSoldOut sets it back to null to force
     * a reload. While it is null, the date helpers return empty sets and isJumpOldSettlement
     * returns false.
     */
    public ActivityPackagesDateBean packageDateBean;
    /**
     * Used only by updatePackagePrice to fetch a package's price for one date.
     */
    public final ActivityDetailModelImpl detailModel;
    /* 缓存时段信息,时段信息格式为 '日期 时间'
    */
    public HashMap timeSlotCache = new HashMap<String, com.ralvonex.modules.booking.model.OrderTimeSlotBean>();
    // 时段对应的价格信息
    public HashMap priceListCache = new HashMap<String, PriceListBean>();
    //缓存的价格信息
    public HashMap priceCountMap = new HashMap<String, HashMap<String, Integer>>();
    //缓存的arrangementId
    public HashMap arrangementByDate = new HashMap<String, String>();
    // 铁路产品相关信息
    public List<RailPresaleInfoBean.Package> railPresalePackages = new ArrayList<>();
    // 是否为预售产品
    public boolean presale;

    /**
     * The lifecycleOwner, progressView and networkErrorView used by the requests below are
     * inherited from BaseLoadPresent.
     */
    public SkuBookingPresenter(Context context, ISkuBookingView view, BaseActivity baseActivity) {
        super(baseActivity);
        this.context = context;
        this.view = view;
        detailModel = new ActivityDetailModelImpl();
    }

    /**
     * updatePackagePrice calls this only on success, after the view has received the price and the
     * progress dialog has been dismissed.
     */
    public interface UpdatePackagePriceCallback {
        void afterSuccess(String date, ActivityPackagePriceBean activityPackagePriceBean);
    }

    /**
     * 重新选择套餐
     */
    public void reselectPackage(String selectedDate) {
        //清空数据
        arrangementId = null;
        // Clearing the previous arrangement and slot first keeps a later price load or submit from
        // using the old package's arrangement.
        selectedTimeSlot = null;
        view.hideTimeSlotView();

        // With no date, the calendar is reopened. Otherwise the date must be checked against
        // packageDateBean, so the bean is loaded first when it is missing.
        if (TextUtils.isEmpty(selectedDate)) {
            //清除日期选择
            view.clearSelectDate();
            //显示选择时间日历
            showSelectableDates();
        } else {
            if (null == packageDateBean) {
                loadPackageDateInfo(result -> handleDateSelection(selectedDate));
            } else {
                handleDateSelection(selectedDate);
            }
        }
    }

    /**
     * A date counts as usable only if the selected package is scheduled on it with stock of at
     * least 1. A usable date loads that package's time slots, and any other date clears the
     * selection and reopens the calendar.
     */
    public final void handleDateSelection(String selectedDate) {
        if (isDateUseable(selectedDate)) {
            initTimeSlot(view.getSelectedPackage().package_id);
        } else {
            view.clearSelectDate();
            showSelectableDates();
        }
    }


    /**
     * Runs the callback at once when the bean is cached, or after a successful load. If the load
     * fails, the callback never runs, because loadPackageDateInfo calls it only from dealSuccess.
     */
    public void besureActivityPackageBeanExist(AfterGetPackageDateInfo afterGetPackageDateInfo) {
        if (null == packageDateBean) {
            loadPackageDateInfo(afterGetPackageDateInfo);
        } else {
            afterGetPackageDateInfo.afterGetPackageDateInfo(packageDateBean);
        }
    }

    /**
     * 选择时间
     */
    public void selectDate() {
        // Opens the calendar only once the availability data is present, since showSelectableDates
        // builds both day sets from packageDateBean.
        besureActivityPackageBeanExist(result -> showSelectableDates());
    }

    /**
     * 初始化时段信息
     */
    public void initTimeSlot(String packageId) {
        // timeSlotCache is keyed by package id. A cache hit skips the network and the view's
        // loading and failure callbacks, and goes straight to showTimeSlots.
        final com.ralvonex.modules.booking.model.OrderTimeSlotBean entity = (com.ralvonex.modules.booking.model.OrderTimeSlotBean) timeSlotCache.get(packageId);
        if (entity == null) {
            // Each non-success outcome, including cancellation, first calls loadTimeSlotFailed so
            // the view can leave its loading state, then hands over to the default handling.
            HttpServiceCreator.create(BookingService.class).getPackageTimeSlot(packageId).observe(lifecycleOwner, new AbstractObserver<com.ralvonex.modules.booking.model.OrderTimeSlotBean>(networkErrorView) {
                @Override
                public void dealCanceled() {
                    super.dealCanceled();
                    view.loadTimeSlotFailed();
                }

                @Override
                public void dealLoading() {
                    super.dealLoading();
                    view.loadTimeSlotStart();
                }

                @Override
                public void dealSuccess(@NonNull com.ralvonex.modules.booking.model.OrderTimeSlotBean orderTimeSlotBean) {
                    super.dealSuccess(orderTimeSlotBean);
                    view.loadTimeSlotSuccess();
                    // The result is cached before it is shown, so a later reselect of the same
                    // package reuses it.
                    timeSlotCache.put(packageId, orderTimeSlotBean);
                    showTimeSlots(orderTimeSlotBean);
                }

                @Override
                public boolean dealNotLogin(Resource<com.ralvonex.modules.booking.model.OrderTimeSlotBean> resource) {
                    view.loadTimeSlotFailed();
                    return super.dealNotLogin(resource);
                }

                @Override
                public boolean dealFailed(Resource<com.ralvonex.modules.booking.model.OrderTimeSlotBean> resource) {
                    view.loadTimeSlotFailed();
                    return super.dealFailed(resource);
                }

                @Override
                public boolean dealOtherError(Resource<com.ralvonex.modules.booking.model.OrderTimeSlotBean> resoure) {
                    view.loadTimeSlotFailed();
                    return super.dealOtherError(resoure);
                }
            });
        } else {
            showTimeSlots(entity);
        }

        // 铁路预售产品信息
        HttpServiceCreator.create(BookingService.class).getRailPresaleInfo(view.getActivityId()).observe(lifecycleOwner, new AbstractObserver<RailPresaleInfoBean>(null) {
            @Override
            public void dealSuccess(@NonNull RailPresaleInfoBean railPresaleInfoBean) {
                super.dealSuccess(railPresaleInfoBean);

                RailPresaleInfoBean.Result result = railPresaleInfoBean.getResult();
                // railPresalePackages is replaced only when the response carries a package list,
                // so a response without one keeps the previous list.
                if (null != result && null != result.getPackages()) {
                    railPresalePackages = result.getPackages();
                    updatePresaleStatus(view.getSelectedDate());
                }
            }
        });
    }

    /**
     * 显示时间信息
     */
    public final void showTimeSlots(com.ralvonex.modules.booking.model.OrderTimeSlotBean orderTimeSlotBean) {
        // Slots are filtered by the selected day, so nothing is shown without one.
        final String selectedDate = view.getSelectedDate();
        if (TextUtils.isEmpty(selectedDate)) return;

        ArrayList<OrderTimeSlotBean.TimeSlot> timeSlotList = new ArrayList<>();
        // No slot data at all is treated as the package being sold out. The code passed is the one
        // dealSoldOut handles in its package sold-out branch.
        if (null == orderTimeSlotBean || null == orderTimeSlotBean.result || orderTimeSlotBean.result.isEmpty()) {
            //库存不足
            dealSoldOut("040031");
            return;
        }

        int defaultSelectPosition = -1;
        int canUseCount = 0;
        boolean setDefaultTimeSlot = true;
        int lastUseable = defaultSelectPosition;
        for (int i = 0; i < orderTimeSlotBean.result.size(); i++) {
            OrderTimeSlotBean.TimeSlot timeSlot = orderTimeSlotBean.result.get(i);
            // Slot dates hold a day and a time separated by a space. Only slots whose day part
            // equals the selected date are kept, and both parts are read below.
            String[] dateTime = timeSlot.date.split(" ");
            if (TextUtils.equals(selectedDate.trim(), dateTime[0].trim())) {
                timeSlotList.add(timeSlot);
                // canUseCount counts the kept slots that have stock. lastUseable is an index into
                // timeSlotList, not into the full result, so it can be passed straight to the
                // view.
                if (timeSlot.stock >0) {
                    canUseCount++;
                    lastUseable = timeSlotList.size() -1;
                }
                //检查传入的时间是否为00:00:00
                if (!TextUtils.equals("00:00:00", dateTime[1].trim())) {
                    setDefaultTimeSlot = false;
                }
                //找出时段对应上次选择的时间
                if (TextUtils.equals(timeSlot.arrangement_id, (String) arrangementByDate.get(view.getSelectedPackage() + "," + selectedDate))) {
                    defaultSelectPosition = timeSlotList.size() - 1;
                }
            }
        }

        // Kept slots exist but none has stock, so the day is handled as sold out, the same as an
        // empty result.
        if (canUseCount < 1) {
            dealSoldOut("040031");
            return;
        }
        // Day-only and open-ticket cases always default to the first slot. The single-available
        // rule below runs afterwards and can override this.
        if (setDefaultTimeSlot || view.isOpenTicket() || ActivityTemplateIdConstants.isOpenTicket(view.getTemplateId())) {
            defaultSelectPosition = 0;
        }
        // Example: kept slots with stock 0, 5 and 0 give canUseCount 1 and lastUseable 1, so slot
        // 1 is chosen even if another slot was preselected or position 0 was set above.
        if (canUseCount ==1){
            defaultSelectPosition = lastUseable;
        }

        // The same three conditions as above decide whether the view gets null instead of the slot
        // list. In those cases only the default position is passed.
        if (setDefaultTimeSlot || view.isOpenTicket() || ActivityTemplateIdConstants.isOpenTicket(view.getTemplateId()))
            view.initTimeSlotView(null, defaultSelectPosition);
        else
            view.initTimeSlotView(timeSlotList, defaultSelectPosition);

        //设置默认时段
        if (defaultSelectPosition > -1) {
            // Selecting the default slot sets arrangementId and loads or restores the price list.
            // With no default, the view is called with false instead.
            selectTimeSlot(timeSlotList.get(defaultSelectPosition));
        } else {
            view.hideShowPriceListView(false);
        }
    }

    /**
     * The second argument is passed on as the remark for buildEditEntity, which submitBooking
     * supplies.
     */
    public final void editShopcart(int shopc_id, String price_id){

        HttpServiceCreator.create(BookingService.class, false).editShopc(buildEditEntity(shopc_id, price_id))
                .observe(lifecycleOwner, new ObserverWithProgressView<BaseResponseBean>(progressView, networkErrorView, false) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean baseResponseBean) {
                        super.dealSuccess(baseResponseBean);
                        view.refreshShoppingcart();
                        view.closeActivity();
                        Toast.makeText(context, R.string.shopc_edited, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public boolean dealNotLogin(Resource resource) {
                        super.dealNotLogin(resource);
                        // After the login check succeeds, view.doSubmit is asked to run the whole
                        // submission again. Returning true stops any further default handling.
                        LoginChecker.with(context).isTokenExpire(true).onLoginSuccess(new OnLoginSuccess() {
                            @Override
                            public void onLoginSuccess(boolean isSuccess) {
                                view.doSubmit();
                            }
                        }).startCheck();
                        return true;
                    }

                    @Override
                    public boolean dealOtherError(Resource resource) {
                        // Stock error codes are shown by the view with the server's message, and
                        // the progress dialog is closed here because the default handler is
                        // skipped.
                        if (StockErrorConstants.isStockError(resource.getErrorCode())) {
                            view.showStockErrorMsg(resource.getErrorCode(), resource.getErrorMessage());
                            progressView.dismissProgressDialog();
                            return true;
                        }

                        return super.dealOtherError(resource);
                    }
                });
    }

    /**
     * 提交预定
     */
    public void doSubmit(Map<String, SpecifcActivityBean2.HotelPackageAvaliableInfo> childrenNumberMap, String remark) {
        // Delegates to submitBooking. The hotel availability map and remark are passed through
        // unchanged.
        submitBooking(childrenNumberMap, remark);
    }

    /**
     * 提交预定
     */
    public final void submitBooking(Map<String, SpecifcActivityBean2.HotelPackageAvaliableInfo> childrenNumberMap, String remark) {

        // Book types 1 and 2 create an order or a cart entry. Type 3 edits the cart item from
        // view.getShopcId(). Any other value sends nothing.
        if (view.getBookType() == 1 || view.getBookType() == 2)
            //Submit 添加订单/添加购物车
            submitOrder(childrenNumberMap, remark);
        else if (view.getBookType() == 3)
            editShopcart(view.getShopcId(), remark);
    }

    /**
     * Fetches the price of one package for one date. Every outcome dismisses the progress dialog,
     * even when showProgressDialog is false, and the failure overrides return true after the
     * default handling.
     */
    public void updatePackagePrice(String packageId, String date, boolean showProgressDialog, UpdatePackagePriceCallback callback) {

        if (showProgressDialog) {
            view.getProgressView().showProgressDialog();
        }

        detailModel.loadPackagePrice(packageId, date).observe(lifecycleOwner, new AbstractObserver<ActivityPackagePriceBean>(networkErrorView) {

            @Override
            public boolean dealFailed(Resource<ActivityPackagePriceBean> resource) {
                super.dealFailed(resource);
                view.getProgressView().dismissProgressDialog();
                return true;
            }

            @Override
            public boolean dealNotLogin(Resource<ActivityPackagePriceBean> resource) {
                super.dealNotLogin(resource);
                view.getProgressView().dismissProgressDialog();
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<ActivityPackagePriceBean> resource) {
                super.dealOtherError(resource);
                view.getProgressView().dismissProgressDialog();
                return true;
            }

            // The view receives the price before the callback runs, so the callback sees an
            // updated view. Nothing here is written to the presenter's caches.
            @Override
            public void dealSuccess(@NonNull ActivityPackagePriceBean activityPackagePriceBean) {
                super.dealSuccess(activityPackagePriceBean);
                LogUtil.d("SkuBookingActivity", "接口更新成功: date = " + date);
                view.loadPackageDatePriceSuccess(date, activityPackagePriceBean);
                view.getProgressView().dismissProgressDialog();
                if (null != callback) {
                    callback.afterSuccess(date, activityPackagePriceBean);
                }
            }
        });
    }

    /**
     * 选择时段
     */
    public void selectTimeSlot(OrderTimeSlotBean.TimeSlot timeSlot) {
        // A slot can only be selected once a date is chosen, because the cache key below is built
        // from the date.
        if (TextUtils.isEmpty(view.getSelectedDate())) {
            return;
        }
        // From here on, arrangementId selects which cached price list and counts every later price
        // method uses.
        arrangementId = timeSlot.arrangement_id;
        selectedTimeSlot = timeSlot;

        // 更新缓存
        arrangementByDate.put(view.getSelectedPackage() + "," + view.getSelectedDate(), timeSlot.arrangement_id);

        // A cached list with no prices counts as a miss and is fetched again. A usable cached list
        // has its counts rebuilt through initPriceCounts, so earlier quantities are restored and
        // clamped again.
        PriceListBean priceListBean = (PriceListBean) priceListCache.get(timeSlot.arrangement_id);
        if (null == priceListBean || null == priceListBean.result || null == priceListBean.result.prices || priceListBean.result.prices.isEmpty()) {
            loadPriceList();
        } else {
            HashMap priceCounts = initPriceCounts(priceListBean);
            priceCountMap.put(arrangementId, priceCounts);
            view.initPriceListView(priceListBean.result.prices, this, this, buildButtonStates(priceCounts, priceListBean));
            refreshPriceSummary();
        }

        // The slot date still carries its time part. DateFormat.parse reads only the leading day
        // portion, so the yyyy-MM-dd comparison still works.
        updatePresaleStatus(timeSlot.date);
    }

    /**
     * 更新预售状态
     */
    public final void updatePresaleStatus(String selectedDate) {
        // Reset first so that a package without presale support, or an empty list, reports false.
        // Each matching supported entry then sets the flag. If several entries match, the last one
        // that parses wins.
        presale = false;
        // 更新预售状态
        for (RailPresaleInfoBean.Package presalePackage : railPresalePackages) {
            if (presalePackage.is_support_presale()) {
                if (view.getSelectedPackage().package_id.equals(presalePackage.getPackage_id())) {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String presaleDate = presalePackage.getPresale_date();
                    try {
                        Date dateInput = dateFormat.parse(selectedDate);
                        Date dateToday = dateFormat.parse(presaleDate);
                        // Presale applies from the presale date onward. If presale_date is day D,
                        // choosing D or any later day sets true, and an earlier day sets false. A
                        // parse failure is printed and leaves the flag unchanged.
                        if (!dateInput.before(dateToday)) {
                            presale = true;
                        } else {
                            presale = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        view.showPreSaleTips(presale);
    }

    /**
     * 检查日期是否可用
     */
    public boolean isDateUseable(String date) {
        // Both sets are rebuilt from packageDateBean on every call. Example: schedules d1 {p:3},
        // d2 {p:0}, d3 {q:2} for package p make only d1 usable.
        boolean canUse = false;
        if (getAvaliableDates().contains(date)) {
            if (!getSoldOutDates().contains(date)) {
                canUse = true;
            }
        }

        return canUse;
    }

    /**
     * 获取预订时间的日历
     */
    public HashSet<String> getAvaliableDates() {
        // Lists each day on which the selected package appears in the schedule, whatever its
        // stock. Zero-stock days are kept here and excluded by getSoldOutDates.
        HashSet<String> dates = new HashSet<>();
        //模板日历
        if (null != packageDateBean && packageDateBean.result.schedules != null) {
            //该活动可用日历(有任意商品可用库存)
            Set<String> dateSet = packageDateBean.result.schedules.keySet();
            //对应日期的所有套餐可用状态
            for (String day : dateSet) {
                Map<String, Integer> currentPackageMap = packageDateBean.result.schedules.get(day);
                //当前商品是否有库存
                if (currentPackageMap != null && currentPackageMap.containsKey(view.getSelectedPackage().package_id))
                    dates.add(day);
            }
        }

        return dates;
    }

    /**
     * 获取没有库存的日历
     */
    public HashSet<String> getSoldOutDates() {
        // Lists each day whose schedule is null, lacks the selected package, or gives it a stock
        // below 1. With the data above this is {d2, d3}, while getAvaliableDates returns {d1, d2}.
        HashSet<String> dates = new HashSet<>();
        //模板日历
        if (null != packageDateBean && packageDateBean.result.schedules != null) {
            //该活动可用日历(有任意商品可用库存)
            Set<String> dateSet = packageDateBean.result.schedules.keySet();
            //对应日期的所有套餐可用状态
            for (String day : dateSet) {
                Map<String, Integer> currentPackageMap = packageDateBean.result.schedules.get(day);
                //当前商品是否有库存
                if (currentPackageMap == null || !currentPackageMap.containsKey(view.getSelectedPackage().package_id) || currentPackageMap.get(view.getSelectedPackage().package_id) < 1)
                    dates.add(day);
            }
        }
        return dates;
    }

    /**
     * Any edit of a cart item refreshes the cart first, whatever the error code.
     */
    public void dealSoldOut(String errorCode) {
        if (view.getBookType() == 3) {
            //刷新购物车
            view.refreshShoppingcart();
        }

        // This code and the two activity-level codes below end the screen. Only this one asks the
        // view to refresh the activity.
        if (TextUtils.equals(errorCode, "040039")) {
            //刷新模板信息
            view.refreshActivity();
            view.closeActivity();
        } else if (TextUtils.equals(errorCode, "040028") ||//活动售罄
                TextUtils.equals(errorCode, "040022")//活动下线
                ) {
            //活动售罄或下线
            view.noticeActivitySoldOutOrOffline(TextUtils.equals(errorCode, "040028"));
            view.closeActivity();
        } else {
            // Package-level sold-out or offline codes drop the quantities and remembered slots but
            // keep the slot, price and date caches, and leave the rest to the view.
            boolean isPackageSoldout = TextUtils.equals(errorCode, "040031");//套餐售罄
            boolean isPackageOffline = TextUtils.equals(errorCode, "040015");//套餐下线
            //清除缓存的对应数据
            priceCountMap.clear();
            arrangementByDate.clear();
            if (isPackageSoldout || isPackageOffline) {
                view.processPackageSoldOutOrOffline(isPackageSoldout);
                return;
            }
            // Any other code is a full reset. It clears the date, every cache and the current
            // selection, then reloads the date data and reopens the calendar.
            view.clearSelectDate();
            timeSlotCache.clear();
            priceListCache.clear();
            packageDateBean = null;
            this.arrangementId = null;
            this.selectedTimeSlot = null;
            view.hideTimeSlotView();
            loadPackageDateInfo(activityPackagesBean -> showSelectableDates());
        }
    }

    /**
     * 显示可选日历
     */
    public final void showSelectableDates() {
        // The calendar receives both sets. A day that is in the first set and also in the second
        // shows as scheduled but sold out.
        HashSet<String> dates = getAvaliableDates();
        HashSet<String> soldOutDates = getSoldOutDates();
        view.selectDate(dates, soldOutDates);
    }

    /**
     * 获取第一个可用时间
     */
    public String getFirstUseableDate(HashSet<String> selectableSet, HashSet<String> outOfStockSet) {
        // Returns the earliest day in selectableSet that is not in outOfStockSet, or "" when the
        // set is null or every day is excluded. outOfStockSet must not be null.
        String firstDate = "";
        if (selectableSet == null) {
            return firstDate;
        }
        Date min = null;
        for (String dateString : selectableSet) {
            if (outOfStockSet.contains(dateString)) {
                continue;
            }
            Date date = KCalendarNew.formateDate(dateString);
            if (min == null || date.getTime() < min.getTime()) {
                min = date;
                firstDate = dateString;
            }
        }
        return firstDate;
    }

    /**
     * 获取最后一个可用时间
     */
    public String getLastUseableDate(HashSet<String> selectableSet, HashSet<String> outOfStockSet) {
        // The mirror of getFirstUseableDate. It keeps the latest usable day, even though the
        // variable is named firstDate.
        String firstDate = "";
        if (selectableSet == null) {
            return firstDate;
        }
        Date max = null;
        for (String dateString : selectableSet) {
            if (outOfStockSet.contains(dateString)) {
                continue;
            }
            Date date = KCalendarNew.formateDate(dateString);
            if (max == null || date.getTime() > max.getTime()) {
                max = date;
                firstDate = dateString;
            }
        }
        return firstDate;
    }

    /**
     * 加载价格列表
     */
    public void loadPriceList() {
        // Prices are fetched per arrangement, so without a selected slot the view is told the load
        // failed and no request is made.
        if (TextUtils.isEmpty(arrangementId)) {
            LogUtil.e(logTag, "没有选择日期,不能加载unit信息");
            view.loadUnitPricesFailed();
            return;
        }
        HttpServiceCreator.create(BookingService.class).getPriceListBean(arrangementId).observe(lifecycleOwner, new AbstractObserver<PriceListBean>(networkErrorView) {
            @Override
            public void dealCanceled() {
                super.dealCanceled();
                view.loadUnitPricesSuccess();
            }

            @Override
            public void dealLoading() {
                super.dealLoading();
                view.loadUnitPricesStart();
            }

            @Override
            public void dealSuccess(@NonNull PriceListBean orderPriceListBean) {
                super.dealSuccess(orderPriceListBean);
                view.loadUnitPricesSuccess();
                // These counts are stored in priceCountMap under the current arrangementId, so the
                // summary and submit see them before any quantity change.
                HashMap priceCounts = initPriceCounts(orderPriceListBean);
                priceCountMap.put(arrangementId, priceCounts);
                view.initPriceListView(orderPriceListBean.result.prices, SkuBookingPresenter.this, SkuBookingPresenter.this, buildButtonStates(priceCounts, orderPriceListBean));
                //缓存
                priceListCache.put(arrangementId, orderPriceListBean);
                // This must run after the cache put above, because refreshPriceSummary reads the
                // price list back from priceListCache.
                refreshPriceSummary();
            }

            @Override
            public boolean dealNotLogin(Resource<PriceListBean> resource) {
                view.loadUnitPricesFailed();
                return super.dealNotLogin(resource);
            }

            @Override
            public boolean dealFailed(Resource<PriceListBean> resource) {
                view.loadUnitPricesFailed();
                return super.dealFailed(resource);
            }

            @Override
            public boolean dealOtherError(Resource<PriceListBean> resoure) {
                view.loadUnitPricesFailed();
                return super.dealOtherError(resoure);
            }
        });
    }

    /**
     * 初始化商品数量
     *
     * @param orderPriceListBean 对应组商品信息
     * @return map<priceId, 数量> 添加商品数量的map
     **/
    @NonNull
    public final HashMap initPriceCounts(PriceListBean orderPriceListBean) {
        // Counts previously stored for this arrangement take priority over the counts the server
        // sends. The adjusted count is written back into each Price object as well as into the
        // returned map.
        HashMap priceCounts = (HashMap) priceCountMap.get(arrangementId);
        ///初始化数量
        if (null == priceCounts) {
            priceCounts = new HashMap<String, Integer>();
        }
        //单项
        boolean isSingle = orderPriceListBean.result.prices.size() == 1;
        //初始化数量
        for (com.ralvonex.net.netbeans.order.PriceListBean.Price p : orderPriceListBean.result.prices) {
            //保存上次记录的值
            if (priceCounts.containsKey(p.id)) {
                p.count = (Integer) priceCounts.get(p.id);
            }
            // 产品通过接口返回pax(max_pax, min_pas)
            if (p.required) {
                // A required price gets a minimum of at least 1 and its count raised to that
                // minimum. Example: min_pax 0 and count 0 become min_pax 1 and count 1.
                if (p.min_pax < 1) {
                    p.min_pax = 1;
                }
                if (p.count < p.min_pax) {
                    p.count = p.min_pax;
                }
            } else {
                // An optional count below its minimum drops to 0, so an optional price is either
                // unselected or at its minimum. Example: min_pax 2 with a stored 1 becomes 0.
                if (p.count < p.min_pax) {
                    p.count = 0;
                }
                // When the list has exactly one optional price and neither it nor the package
                // needs two or more, the count defaults to 1 so the form starts submittable.
                if (isSingle && p.count == 0 && p.min_pax < 2 && view.getSelectedPackage().min_pax < 2) {
                    p.count = 1;
                }
            }

            // The cap at max_pax comes after the minimum rules, so a minimum above max_pax ends at
            // max_pax.
            if (p.count > p.max_pax) {
                p.count = p.max_pax;
            }

            //没有库存
            if (orderPriceListBean.result.inventories == null || orderPriceListBean.result.inventories.get(p.inventory_id) == null || orderPriceListBean.result.inventories.get(p.inventory_id) < 1) {
                p.isSouldOut = true;
                p.count = 0;
            } else {
                p.isSouldOut = false;
            }
            priceCounts.put(p.id, p.count);
        }
        return priceCounts;
    }

    /**
     * 创建按钮状态信息
     */
    public final AddAndSubBtnStates buildButtonStates(Map<String, Integer> priceCountMap, PriceListBean orderPriceListBean) {
        // Counts from the map override the counts held in the Price objects. The parameter hides
        // the field of the same name, so callers decide which counts are judged.
        AddAndSubBtnStates states = new AddAndSubBtnStates();
        int totalNum = 0;
        for (com.ralvonex.net.netbeans.order.PriceListBean.Price p : orderPriceListBean.result.prices) {
            int finalCount = p.count;
            if (priceCountMap != null && priceCountMap.containsKey(p.id)) {
                finalCount = priceCountMap.get(p.id);
            }
            totalNum += finalCount;
            AddAndSubBtnStates.BtnStates state = new AddAndSubBtnStates.BtnStates();
            // The add button is disabled once the count reaches the price's own max_pax. The
            // package-wide cap is reported separately through isOnPackageMax.
            if(finalCount >= p.max_pax) {
                state.addBtnEnable = false;
            }
            // A required price cannot go below its minimum. An optional price can go down to 0,
            // and when its minimum is above 1 the must-select-at-least hint is flagged once the
            // count reaches that minimum.
            if (p.required){
                if (finalCount <= p.min_pax){
                    state.subBtnEnable = false;
                }
            }else {
                if (finalCount <= 0){
                    state.subBtnEnable = false;
                }
                if(finalCount >= p.min_pax && p.min_pax > 1) {
                    state.showMustSelectLeast = true;
                }
            }
            state.count = finalCount;
            states.btnStateMap.put(p.id, state);
        }

        if(totalNum >= view.getSelectedPackage().max_pax) {
            states.isOnPackageMax = true;
        }
        // For each inventory with stock, the counts of all prices drawing on it are summed. If the
        // sum reaches the stock, every one of those price ids is listed as on stock limit.
        // Example: stock 3 with A=2 and B=1 lists both A and B.
        if (orderPriceListBean.result.inventories != null) {
            for(Iterator iterator = orderPriceListBean.result.inventories.keySet().iterator(); iterator.hasNext();) {
                String sInventoryId = (String) iterator.next();
                int stock = orderPriceListBean.result.inventories.get(sInventoryId);
                if(stock < 1) { //id对应的库存不足时
                    continue;
                }
                //库存不小于1的时候才往下继续
                ArrayList arrayList = new ArrayList();
                int totalInventory = 0;
                for(Iterator iterator1 = orderPriceListBean.result.prices.iterator(); iterator1.hasNext();) {
                    com.ralvonex.net.netbeans.order.PriceListBean.Price price = (com.ralvonex.net.netbeans.order.PriceListBean.Price) iterator1.next();
                    if(TextUtils.equals(sInventoryId, price.inventory_id)) {
                        Integer count = priceCountMap.get(price.id);
                        totalInventory += count != null ? count : 0;
                        arrayList.add(price);
                    }
                }

                if(totalInventory < stock) {
                    continue;
                }

                for(Iterator iterator2 = arrayList.iterator(); iterator2.hasNext();) {
                    com.ralvonex.net.netbeans.order.PriceListBean.Price sku = (com.ralvonex.net.netbeans.order.PriceListBean.Price) iterator2.next();
                    states.onStockPriceList.add(sku.id);
                }
            }
        }

        return states;
    }

    /**
     * 刷新价格总额
     */
    public final void refreshPriceSummary() {
        // Needs a cached price list for the current arrangementId. Both callers reach it only
        // after the list has been cached.
        PriceListBean priceListBean = (PriceListBean) priceListCache.get(arrangementId);
        ArrayList<PriceCountEntity> prices = new ArrayList<>();
        int num_adult = 0;
        HashMap priceCounts = (HashMap) priceCountMap.get(arrangementId);
        double totalDiscountKlooks = 0.0;

        boolean bSoldOutByInventory = false;
        for (com.ralvonex.net.netbeans.order.PriceListBean.Price p : priceListBean.result.prices) {
            try {
                int finalCount = p.count;
                // Credits are counted only for prices present in the stored counts. Prices without
                // stored counts still add their own count to the total.
                if (priceCounts != null && priceCounts.containsKey(p.id)) {
                    finalCount = (Integer) priceCounts.get(p.id);
                    totalDiscountKlooks += finalCount * StringUtils.convertToDouble(p.credits, 0.0);
                }

                PriceCountEntity priceCountEntity = new PriceCountEntity();
                priceCountEntity.count = finalCount;
                priceCountEntity.price = p.price;
                if(p.required && p.isSouldOut) {
                    bSoldOutByInventory = true;
                }
                prices.add(priceCountEntity);
                //统计人数
                num_adult += finalCount;
            } catch (Exception e) {
                LogUtil.e("calculate", e);
            }

        }

        // Submission needs stored counts, a total between the package's min_pax and max_pax, a
        // total above zero, and no required price that is sold out. Example: min 1, max 5 and
        // counts 2 and 1 give 3, which passes.
        boolean bCanSubmit = priceCounts != null && num_adult >= view.getSelectedPackage().min_pax && !bSoldOutByInventory && num_adult <= view.getSelectedPackage().max_pax && num_adult > 0;
        // Credits are summed as a double and truncated to a long. Example: counts 2 and 1 with
        // credits 1.5 and 0.7 give 3.7, which is passed as 3.
        view.showCalculatePrice(com.ralvonex.utils.StringUtils.getTotalPrice(prices), "0", (Double.valueOf(totalDiscountKlooks).longValue()), bCanSubmit);
    }

    @Override
    public void onPriceChange(String itemKey, String priceId, int newCount) {
        // Runs once beforePriceCountChange has accepted the new count; itemKey is not read. The
        // map is stored back because it may have just been created here.
        HashMap priceCounts = (HashMap) priceCountMap.get(arrangementId);
        if (priceCounts == null){
            priceCounts = new HashMap<String, Integer>();
        }
        priceCounts.put(priceId, newCount);
        view.updatePriceListView(buildButtonStates(priceCounts, (PriceListBean) priceListCache.get(arrangementId)));
        priceCountMap.put(arrangementId, priceCounts);
        refreshPriceSummary();

    }

    /**
     * 数量变更前校验
     */
    @Override
    public boolean beforePriceCountChange(View view, String itemKey, com.ralvonex.net.netbeans.order.PriceListBean.Price changedPrice, int count) {

        // The checks run in this order: negative count, required minimum, shared inventory, the
        // price's own maximum, then the package total. Each rejection except a negative count
        // shows a snackbar. The view parameter hides the field, hence this.view.
        if (count < 0) {
            return false;
        }

        if (changedPrice.required) {
            if (count < changedPrice.min_pax) {
                String error = context.getResources().getString(R.string.addsubview_greater_min, "" + changedPrice.min_pax);
                // For English, an "s" is appended to the message when the limit is above 1.
                // Example: a min_pax of 2 gets the plural ending.
                if (changedPrice.min_pax > 1) {
                    if (LanguageUtils.isEnLanguage(LanguageUtils.languageService().getCurrentLanguageSymbol())) {
                        error = error + "s";
                    }
                }

                this.view.showSnackBar(error);
                return false;
            }
        }

        // The proposed count replaces the current one before any inventory is checked, so a rise
        // is rejected when it would push a shared inventory over its stock.
        HashMap<String, List<com.ralvonex.net.netbeans.order.PriceListBean.Price>> exceededInventoryIds = findExceededInventories(changedPrice.id, count);
        if (!exceededInventoryIds.isEmpty()) {
            this.view.showSnackBar(this.context.getResources().getString(R.string.order_3_unit_inventory_out));
            return false;
        }

        //大于product最大值
        if (count > changedPrice.max_pax) {
            String error = context.getResources().getString(R.string.addsubview_greater_max, "" + changedPrice.max_pax);
            if (changedPrice.max_pax > 1) {
                if (LanguageUtils.isEnLanguage(LanguageUtils.languageService().getCurrentLanguageSymbol())) {
                    error = error + "s";
                }
            }
            this.view.showSnackBar(error);
            return false;
        }
        //总数最大值
        int allOrderNum = 0;
        // The package total uses the stored counts, with the proposed count in place of the
        // changed price. Example: with max_pax 4 and counts A=2 and B=1, raising B to 3 gives 5
        // and is rejected.
        if (null != arrangementId && null != priceListCache.get(arrangementId) && ((PriceListBean) priceListCache.get(arrangementId)).result.prices != null ) {
            HashMap priceCounts = (HashMap) priceCountMap.get(arrangementId);
            for (com.ralvonex.net.netbeans.order.PriceListBean.Price price : ((PriceListBean) priceListCache.get(arrangementId)).result.prices) {
                int finalCount = price.count;
                if (priceCounts != null && priceCounts.containsKey(price.id)) {
                    finalCount = (Integer) priceCounts.get(price.id);

                }
                if(TextUtils.equals(changedPrice.id, price.id)){
                    finalCount = count;
                }

                allOrderNum += finalCount;
            }
        }
        if (allOrderNum > this.view.getSelectedPackage().max_pax) {
            this.view.showSnackBar(context.getResources().getString(R.string.order_3_most_select, "" + this.view.getSelectedPackage().max_pax));
            return false;
        }
        return true;
    }

    
    /**
     * Returns each inventory id whose total, using newCount for priceId, strictly exceeds its
     * stock, mapped to the prices that share it. Example: stock 3, A=2, and B proposed at 2 gives
     * 4, which is reported. Inventories with stock below 1 are skipped.
     */
    public final HashMap<String,List<com.ralvonex.net.netbeans.order.PriceListBean.Price>> findExceededInventories(String priceId, int newCount) {
        HashMap priceCounts = (HashMap) priceCountMap.get(arrangementId);
        if (null==priceCounts){
            priceCounts = new HashMap<String, Integer>();
        }
        //库存最大值
        HashMap<String, List<com.ralvonex.net.netbeans.order.PriceListBean.Price>> inventoryMap = new HashMap<>();

        if (null != arrangementId && null != priceListCache.get(arrangementId) && ((PriceListBean) priceListCache.get(arrangementId)).result.inventories != null) {

            PriceListBean bean = (PriceListBean) priceListCache.get(arrangementId);
            for (Iterator iterator = bean.result.inventories.keySet().iterator(); iterator.hasNext();) {
                String sInventoryId = (String) iterator.next();
                int stock = bean.result.inventories.get(sInventoryId);
                if(stock < 1) { //id对应的库存不足时
                    continue;
                }
                //库存不小于1的时候才往下继续
                int totalInventory = 0;
                ArrayList arrayList = new ArrayList();
                for(Iterator iterator1 = bean.result.prices.iterator(); iterator1.hasNext();) {
                    com.ralvonex.net.netbeans.order.PriceListBean.Price price = (com.ralvonex.net.netbeans.order.PriceListBean.Price) iterator1.next();
                    if(TextUtils.equals(sInventoryId, price.inventory_id)) {
                        Integer count = TextUtils.equals(price.id, priceId)? Integer.valueOf(newCount): (Integer) priceCounts.get(price.id);
                        totalInventory += count != null ? count : 0;
                        arrayList.add(price);
                    }
                }
                if(totalInventory > stock) {
                    inventoryMap.put(sInventoryId, arrayList);
                }
            }
        }

        return inventoryMap;
    }


    public final BookingAddEntity buildBookingEntity(Map<String, SpecifcActivityBean2.HotelPackageAvaliableInfo> hotelPackageAvaliableInfoMap, String remark) {
        BookingAddEntity bookingAddEntity = new BookingAddEntity();
        // Ids that fail to convert become -1. Only book types 1 and 2 set shoppingcart_type, to 1
        // and 0 respectively.
        bookingAddEntity.arrangement_id = StringUtils.convertToLong(arrangementId, -1L);
        bookingAddEntity.package_id = StringUtils.convertToLong(view.getSelectedPackage().package_id, -1L);
        bookingAddEntity.addition_info = buildAdditionInfoList(hotelPackageAvaliableInfoMap, remark);
        if (view.getBookType() == 1) {//预定
            bookingAddEntity.shoppingcart_type = 1;
        } else if (view.getBookType() == 2) {//添加到购物车
            bookingAddEntity.shoppingcart_type = 0;
        }
        bookingAddEntity.price_items = buildPriceItems();
        return bookingAddEntity;
    }

    /**
     * Needs both the stored counts and the cached price list for arrangementId, since neither is
     * null-checked. Items come out in HashMap order.
     */
    public final List<BookingAddEntity.PriceItem> buildPriceItems() {
        List<BookingAddEntity.PriceItem> priceItemlist = new ArrayList<>();
        PriceListBean orderPriceListBean = (PriceListBean) priceListCache.get(arrangementId);
        HashMap priceCounts = (HashMap) priceCountMap.get(arrangementId);

        //设置上传预定数据
        //商品id&数量以及sku
        Set<String> priceIdSet = priceCounts.keySet();
        for (String priceId : priceIdSet) {
            Integer count = (Integer) priceCounts.get(priceId);
            // Only positive counts are sent. A price id missing from the cached list, or with a
            // sku that does not convert, keeps skuId at -1 and is dropped.
            if (null != count && count > 0) {
                BookingAddEntity.PriceItem priceItem = new BookingAddEntity.PriceItem();
                priceItem.count = count;
                priceItem.price_id = StringUtils.convertToLong(priceId, -1L);

                long skuId = -1;
                for (com.ralvonex.net.netbeans.order.PriceListBean.Price price : orderPriceListBean.result.prices) {
                    if (TextUtils.equals(price.id, priceId)) {
                        skuId = StringUtils.convertToLong(price.sku_id, -1L);
                        priceItem.price_name = price.name; //预提交接口
                        break;
                    }
                }
                if (skuId != -1) {
                    priceItem.sku_id = skuId;
                    priceItemlist.add(priceItem);
                }
            }
        }
        return priceItemlist;
    }

    /**
     * Loads an existing cart item and seeds arrangementId and its counts, so that the slot and
     * quantities saved in the cart are restored when the normal flow runs.
     */
    public void getShopcInfo(final IIndicatorView view, int shopc_id) {
        HttpServiceCreator.create(BookingService.class).getShopcInfo(shopc_id, 0).observe(lifecycleOwner, new ObserverWithIndicator<ShoppingCartEditBean>(view, networkErrorView) {
            @Override
            public void dealSuccess(@NonNull ShoppingCartEditBean shoppingCartEditBean) {
                super.dealSuccess(shoppingCartEditBean);
                //更新数据
                SkuBookingPresenter.this.view.initWithShopc(shoppingCartEditBean.result.original_info);

                arrangementId = String.valueOf(shoppingCartEditBean.result.original_info.arrangement_id);
                // This local map hides the priceCountMap field, which is why the field is written
                // through SkuBookingPresenter.this below.
                HashMap priceCountMap = new HashMap<String, Integer>();
                for (BookingShopcBean.PriceItem priceItem : shoppingCartEditBean.result.original_info.price_items) {
                    priceCountMap.put(priceItem.id, priceItem.count);
                }
                // Written with the date the view holds after initWithShopc, so showTimeSlots
                // preselects the cart's arrangement for that package and day.
                arrangementByDate.put(SkuBookingPresenter.this.view.getSelectedPackage() + "," + SkuBookingPresenter.this.view.getSelectedDate(), arrangementId);
                SkuBookingPresenter.this.priceCountMap.put(arrangementId, priceCountMap);
                // Open-ticket items go through date selection, while other items load time slots
                // for the cart item's package directly.
                if (ActivityTemplateIdConstants.isOpenTicket(shoppingCartEditBean.result.original_info.activity_template_id) || SkuBookingPresenter.this.view.isOpenTicket())
                    //选择日期
                    selectDate();
                else
                    initTimeSlot(shoppingCartEditBean.result.original_info.package_id);
            }
        });
    }

    /**
     * Returns the result of the last updatePresaleStatus call, which is false until that has run.
     */
    public boolean isPresale() {
        return presale;
    }

    /**
     * The bean is stored before the callback runs, so the callback can use the date helpers. The
     * callback may be null, and it never runs on failure.
     */
    public void loadPackageDateInfo(AfterGetPackageDateInfo callBack) {
        HttpServiceCreator.create(BookingService.class).getPackageInfo(view.getActivityId()).observe(lifecycleOwner, new ObserverWithProgressView<ActivityPackagesDateBean>(progressView, networkErrorView, false) {

            @Override
            public void dealSuccess(@NonNull ActivityPackagesDateBean activityPackages) {
                super.dealSuccess(activityPackages);
                packageDateBean = activityPackages;
                if (null != callBack) {
                    callBack.afterGetPackageDateInfo(activityPackages);
                }
            }
        });
    }

    /**
     * 构建编辑的预订信息
     */
    public final BookingEditEntity buildEditEntity(int shopcId, String remark) {
        // An edit is always sent with shoppingcart_type 0, and price items are built the same way
        // as for a new booking.
        BookingEditEntity entity = new BookingEditEntity();
        entity.arrangement_id = StringUtils.convertToLong(arrangementId, -1L);
        entity.package_id = StringUtils.convertToLong(view.getSelectedPackage().package_id, -1L);
        entity.shoppingcart_id = shopcId;

        entity.shoppingcart_type = 0;
        //是否需要出行日期
        if (ActivityTemplateIdConstants.isOpenTicket(view.getTemplateId())) {
            entity.addition_info = buildDateAdditionInfo(remark);
        }

        entity.price_items = buildPriceItems();

        return entity;
    }

    /**
     * Defaults to false until date data has loaded.
     */
    public boolean isJumpOldSettlement() {
        if (null != packageDateBean && null != packageDateBean.result) {
            return packageDateBean.result.isJumpOldSettlement;
        } else {
            return false;
        }
    }

    /**
     * Returns the ids of the packages that cannot be booked on the date. The result is empty when
     * the date is empty or there are no packages.
     */
    public static HashSet<String> getOutstockPackages(String date, ActivityPackagesBean.ActivityPackages packageInfo) {
        HashSet<String> outstockPackages = new HashSet<>();
        if (TextUtils.isEmpty(date) || packageInfo == null || packageInfo.packages == null || packageInfo.packages.isEmpty()) {
            return outstockPackages;
        }
        // A date missing from schedules marks every package out of stock. For every package, a
        // missing entry or stock below 1 means out of stock.
        Map<String, Integer> inventories = packageInfo.schedules.get(date);
        for (ActivityPackagesBean.Package pkg : packageInfo.packages) {
            if (inventories != null && inventories.containsKey(pkg.package_id) && inventories.get(pkg.package_id) >= 1) {
                continue;
            }
            outstockPackages.add(pkg.package_id);
        }
        return outstockPackages;
    }

    /**
     * 获取没有库存的套餐
     */
    public HashSet<String> getOutstockPackages(String date) {
        // Empty until date data has loaded, so every package counts as in stock before then.
        if (packageDateBean == null) {
            return new HashSet<>();
        }
        return getOutstockPackages(date, packageDateBean.result);
    }

    /**
     * Addition info is built only when the map has an entry for the selected package. It then
     * holds that entry's start and end dates and, if non-empty, the remark. Without an entry, even
     * the remark is dropped.
     */
    public final List<BookingAddEntity.AdditionInfo> buildAdditionInfoList(Map<String, SpecifcActivityBean2.HotelPackageAvaliableInfo> hotelPackageAvaliableInfoMap, String remark) {
        List<BookingAddEntity.AdditionInfo> additionInfos = new ArrayList<>();
        if (hotelPackageAvaliableInfoMap != null && hotelPackageAvaliableInfoMap.containsKey(view.getSelectedPackage().package_id)) {
            BookingAddEntity.AdditionInfo startDateInfo = new BookingAddEntity.AdditionInfo();
            startDateInfo.content = hotelPackageAvaliableInfoMap.get(view.getSelectedPackage().package_id).available_start_date;
            startDateInfo.type_name = "AvailableBeginTime";
            additionInfos.add(startDateInfo);

            BookingAddEntity.AdditionInfo endDateInfo = new BookingAddEntity.AdditionInfo();
            endDateInfo.content = hotelPackageAvaliableInfoMap.get(view.getSelectedPackage().package_id).available_end_date;
            endDateInfo.type_name = "AvailableEndTime";
            additionInfos.add(endDateInfo);

            if (!TextUtils.isEmpty(remark)) {
                BookingAddEntity.AdditionInfo remarkInfo = new BookingAddEntity.AdditionInfo();
                remarkInfo.content = remark;
                remarkInfo.type_name = "HotelCancellation";
                additionInfos.add(remarkInfo);
            }
        }

        return additionInfos;
    }

    /**
     * 构建额外信息
     */
    public final List<BookingAddEntity.AdditionInfo> buildDateAdditionInfo(String remark) {
        // Each date is "" when no usable day exists. Both day sets are rebuilt for each date from
        // packageDateBean.
        List<BookingAddEntity.AdditionInfo> additionInfos = new ArrayList<>();
        BookingAddEntity.AdditionInfo additionInfo = new BookingAddEntity.AdditionInfo();
        additionInfo.content = getFirstUseableDate(getAvaliableDates(), getSoldOutDates());
        additionInfo.type_name = "AvailableBeginTime";
        additionInfos.add(additionInfo);

        additionInfo = new BookingAddEntity.AdditionInfo();
        additionInfo.content = getLastUseableDate(getAvaliableDates(), getSoldOutDates());
        additionInfo.type_name = "AvailableEndTime";
        additionInfos.add(additionInfo);

        if (!TextUtils.isEmpty(remark)) {
            additionInfo = new BookingAddEntity.AdditionInfo();
            additionInfo.content = remark;
            additionInfo.type_name = "HotelCancellation";
            additionInfos.add(additionInfo);
        }

        return additionInfos;
    }

    public final void submitOrder(final Map<String, SpecifcActivityBean2.HotelPackageAvaliableInfo> childrenNumberMap,final String remark) {
        // Only food-and-beverage templates with book type 1 use the pre-order request. Their cart
        // additions and every other template use addBooking.
        if (ActivityTemplateIdConstants.isFnb(view.getTemplateId())) {
            if(view.getBookType() == 1) {//预定新建预订订单的请求
                List<BookingAddEntity.PriceItem> priceItemList = buildPriceItems();
                //构建新的预订需要的商品信息
                List<NewPreOrderEntity.SkuItem> skuitems = new ArrayList<>();
                // The sku items are taken from buildPriceItems, so only positive counts with a
                // known sku are sent.
                for(int i = 0; i < priceItemList.size(); i++) {
                    skuitems.add(new NewPreOrderEntity.SkuItem(priceItemList.get(i).sku_id, priceItemList.get(i).count));
                }

                //构建新的预订需要的信息包括商品和日期
                List<NewPreOrderEntity.BookingPackage> bookingPackages = new ArrayList<>();
                // Sends the full slot date string, time part included, as the booking date. This
                // reads selectedTimeSlot, which must be set.
                bookingPackages.add(new NewPreOrderEntity.BookingPackage(StringUtils.convertToLong(view.getSelectedPackage().package_id, -1L), selectedTimeSlot.date, skuitems));

                //构建预订请求实体
                NewPreOrderEntity preOrderEntity = new NewPreOrderEntity(bookingPackages);

                HttpServiceCreator.create(BookingService.class, false).addPreOrder(preOrderEntity)
                        .observe(lifecycleOwner, new ObserverWithProgressView<NewPreOrderResultBean>(progressView, networkErrorView, false) {
                            @Override
                            public boolean dealNotLogin(Resource resource) {
                                // Same handling as the other submit paths: after a successful
                                // login check, view.doSubmit repeats the whole submission.
                                super.dealNotLogin(resource);
                                LoginChecker.with(context).isTokenExpire(true).onLoginSuccess(new OnLoginSuccess() {

                                    @Override
                                    public void onLoginSuccess(boolean isSuccess) {
                                        view.doSubmit();
                                    }
                                }).startCheck();

                                return true;
                            }

                            @Override
                            public boolean dealOtherError(Resource resource) {
                                if (com.ralvonex.constants.StockErrorConstants.isStockError(resource.getErrorCode())) {
                                    view.showStockErrorMsg(resource.getErrorCode(), resource.getErrorMessage());
                                    progressView.dismissProgressDialog();
                                    return true;
                                }

                                return super.dealOtherError(resource);
                            }

                            @Override
                            public void dealSuccess(@NonNull NewPreOrderResultBean newPreOrderResultBean) {
                                super.dealSuccess(newPreOrderResultBean);
                                // The pre-order path reports success with no cart result, only the
                                // pre-order id.
                                view.bookNowSuccess(null, newPreOrderResultBean.getResult().getPreOrderId());
                            }
                        });
            }else {
                // Food-and-beverage cart additions use the regular booking request, built by
                // buildBookingEntity.
                HttpServiceCreator.create(BookingService.class, false).addBooking(buildBookingEntity(childrenNumberMap, remark))
                        .observe(lifecycleOwner, new ObserverWithProgressView<AddShoppingCartResultBean>(progressView, networkErrorView, false) {
                            @Override
                            public boolean dealNotLogin(Resource resource) {
                                super.dealNotLogin(resource);
                                LoginChecker.with(context).isTokenExpire(true).onLoginSuccess(new OnLoginSuccess() {

                                    @Override
                                    public void onLoginSuccess(boolean isSuccess) {
                                        view.doSubmit();
                                    }
                                }).startCheck();

                                return true;
                            }

                            @Override
                            public boolean dealOtherError(Resource resource) {
                                if (com.ralvonex.constants.StockErrorConstants.isStockError(resource.getErrorCode())) {
                                    view.showStockErrorMsg(resource.getErrorCode(), resource.getErrorMessage());
                                    progressView.dismissProgressDialog();
                                    return true;
                                }

                                return super.dealOtherError(resource);
                            }

                            @Override
                            public void dealSuccess(@NonNull AddShoppingCartResultBean addShoppingCartResultBean) {
                                super.dealSuccess(addShoppingCartResultBean);
                                // The book type is read again when the response arrives and
                                // decides which success callback the view gets. Any other type
                                // gets neither.
                                if (view.getBookType() == 2) {
                                    view.addToCartSuccess(addShoppingCartResultBean);
                                } else if (view.getBookType() == 1) {
                                    view.bookNowSuccess(addShoppingCartResultBean, null);
                                }
                            }
                        });
            }
        }else {
            // Non-food-and-beverage templates always use addBooking, with the same login retry,
            // stock-error and success handling as the branch above.
            HttpServiceCreator.create(BookingService.class, false).addBooking(buildBookingEntity(childrenNumberMap, remark))
                    .observe(lifecycleOwner, new ObserverWithProgressView<AddShoppingCartResultBean>(progressView, networkErrorView, false) {
                        @Override
                        public boolean dealNotLogin(Resource resource) {
                            super.dealNotLogin(resource);
                            LoginChecker.with(context).isTokenExpire(true).onLoginSuccess(new OnLoginSuccess() {

                                @Override
                                public void onLoginSuccess(boolean isSuccess) {
                                    view.doSubmit();
                                }
                            }).startCheck();

                            return true;
                        }

                        @Override
                        public boolean dealOtherError(Resource resource) {
                            if (com.ralvonex.constants.StockErrorConstants.isStockError(resource.getErrorCode())) {
                                view.showStockErrorMsg(resource.getErrorCode(), resource.getErrorMessage());
                                progressView.dismissProgressDialog();
                                return true;
                            }

                            return super.dealOtherError(resource);
                        }

                        @Override
                        public void dealSuccess(@NonNull AddShoppingCartResultBean addShoppingCartResultBean) {
                            super.dealSuccess(addShoppingCartResultBean);
                            if (view.getBookType() == 2) {
                                view.addToCartSuccess(addShoppingCartResultBean);
                            } else if (view.getBookType() == 1) {
                                view.bookNowSuccess(addShoppingCartResultBean, null);
                            }
                        }
                    });
        }
    }
}
