/*
 * Runs the booking steps of an activity detail screen. The activity bean is read from
 * ActivityDetailViewModel once, in the constructor. Dates, chosen attributes, stock and prices are
 * re-read from BookingViewModel on each call. Both view models are scoped to the hosting
 * FragmentActivity, so this class and the screen share their state. Booking goes to
 * SnatchSeatDetailActivity, straight to SkuBookingActivity, or to a SkuDialog;
 * getBottomOperationStatus picks the bottom bar state, and the date methods either request package
 * dates or open the date picker.
 */
package com.ralvonex.modules.activity_detail.common.manager;

import androidx.lifecycle.ViewModelProviders;
import androidx.fragment.app.FragmentActivity;

import com.ralvonex.R;
import com.ralvonex.activity.BookingTimeActivity;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.data.AccessController;
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean;
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityDetailViewModel;
import com.ralvonex.modules.activity_detail.model.viewModel.BookingViewModel;
import com.ralvonex.modules.activity_detail.view.widget.IBottomOperationStatus;
import com.ralvonex.modules.activity_detail.view.widget.status.AddCartBookShow;
import com.ralvonex.modules.activity_detail.view.widget.status.BookShow;
import com.ralvonex.modules.activity_detail.view.widget.status.SoldOutShow;
import com.ralvonex.modules.booking.view.SkuBookingActivity;
import com.ralvonex.modules.snatch.view.SnatchSeatDetailActivity;
import com.ralvonex.net.netbeans.PackageDatePriceBean;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.view.dialog.SkuDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BookingManager {
    private final ActivityDetailBean mActivityDetailBean;
    private final String mActivityId;
    private final boolean mIsSnatch; //抢购
    private final FragmentActivity mActivity;

    /**
     * The detail LiveData must already hold a bean with a result, or construction fails. mIsSnatch
     * is read once here, whereas getBottomOperationStatus asks the view model again each time.
     */
    public BookingManager(FragmentActivity activity) {
        mActivity = activity;
        ActivityDetailViewModel activityDetailViewModel = ViewModelProviders.of(mActivity).get(ActivityDetailViewModel.class);
        mActivityDetailBean = activityDetailViewModel.getActivityDetail().getValue();
        mActivityId = String.valueOf(mActivityDetailBean.result.id);
        mIsSnatch = ViewModelProviders.of(mActivity).get(ActivityDetailViewModel.class).isSnatchActivity();
    }

    /**
     * Replaces the date description the booking steps pass on (e.g. by its translation).
     */
    public void setDateDescription(String dateDescription) {
        // Changes the bean held by the view model in place, so later pickDate lookups for
        // templates where isWifiYsimSimCard is false use the new text.
        mActivityDetailBean.result.date_description = dateDescription;
    }

    /**
     * Book type 2 marks add-to-cart; bookNow passes 1 and onSkuItemClick passes 0.
     */
    public void addShoppingCart() {
        goNextBooking(2);
    }

    /**
     * Goes to SnatchSeatDetailActivity when ActivityBiz.canGoSeatDetail allows. showSkuDialog
     * repeats that check, so add-to-cart reaches the seat page only through the dialog path.
     */
    public void bookNow() {
        // 1. 先判断拼团
        if (ActivityBiz.canGoSeatDetail(mActivityDetailBean, mIsSnatch)) {
            SnatchSeatDetailActivity.actionStart(mActivity);
        } else {
            goNextBooking(1);
        }
    }

    /**
     * Skips the dialog only for a single-attribute activity that isn't sold out, booking its first
     * package directly. Otherwise the SKU dialog opens with a BookShow status carrying the same
     * bookType.
     */
    private void goNextBooking(int bookType) {
        String selectedDate = ViewModelProviders.of(mActivity).get(BookingViewModel.class).getSelectedDateLiveData().getValue();
        if (ActivityBiz.isSingleSkuAttr(mActivityDetailBean) && !ActivityBiz.isSoldOut(mActivityDetailBean.result)) {
            //如果没sale over
            String pickDate = ActivityTemplateIdConstants.isWifiYsimSimCard(mActivityDetailBean.result.template_id)
                    ? mActivityDetailBean.result.pickup_date_description
                    : mActivityDetailBean.result.date_description;
            HashMap<String, List<PackageDatePriceBean.PackagePrice>> packagePriceMap = ViewModelProviders.of(mActivity).get(BookingViewModel.class).getPackagePriceMapLiveData().getValue();
            // The price list is the selected date's entry in the price map, or null before the map
            // has loaded.
            SkuBookingActivity.goBooking(mActivity, mActivityId, mActivityDetailBean.result.title, mActivityDetailBean.result.template_id, mActivityDetailBean.result.city_id, pickDate, mActivityDetailBean.result.spec, mActivityDetailBean.result.packages, mActivityDetailBean.result.packages.get(0).package_id, selectedDate, bookType, mActivityDetailBean.result.getHotelPackageAvaliableDate(), mActivityDetailBean.result.getHotelPolicy(),
                    BookShow.getInstance(R.string.order_submit_caculate, bookType), mActivityDetailBean.result.packages.get(0).is_open_ticket, packagePriceMap != null ? packagePriceMap.get(selectedDate) : null);
        } else {
            //需要选属性或已sale over，弹出sku窗口
            showSkuDialog(BookShow.getInstance(R.string.order_submit_caculate, bookType), bookType);
        }
    }

    /**
     * 显示sku窗口
     */
    public void showSkuDialog(IBottomOperationStatus status, int bookType) {
        //判断拼团
        if (ActivityBiz.canGoSeatDetail(mActivityDetailBean, mIsSnatch)) {
            SnatchSeatDetailActivity.actionStart(mActivity);
            return;
        }
        // All selections are read fresh here and may still be null if never set.
        String selectedDate = ViewModelProviders.of(mActivity).get(BookingViewModel.class).getSelectedDateLiveData().getValue();
        int[] selectedAttrs = ViewModelProviders.of(mActivity).get(BookingViewModel.class).getSelectedAttrsLiveData().getValue();
        ActivityPackagesDateBean packageDateInfo = ViewModelProviders.of(mActivity).get(BookingViewModel.class).getPackageDateInfoLiveData().getValue();
        HashMap<String, List<PackageDatePriceBean.PackagePrice>> packagePriceMap = ViewModelProviders.of(mActivity).get(BookingViewModel.class).getPackagePriceMapLiveData().getValue();
        String ysimIccid = ViewModelProviders.of(mActivity).get(ActivityDetailViewModel.class).getYSimIccidLiveData().getValue();

        String selectedPackageId = null;
        // A single package is preselected, and the dialog is not shown when that package has no
        // stock.
        if (mActivityDetailBean.result.packages.size() == 1) {
            if (!mActivityDetailBean.result.packages.get(0).has_stocks) return;
            selectedPackageId = mActivityDetailBean.result.packages.get(0).package_id;
        }
        HashSet<String> outStockPackages = ActivityBiz.getOutStockPackages(packageDateInfo, selectedDate);
        // Templates for which isWifiYsimSimCard is true show the pickup date text, and all others
        // show the general date description; goNextBooking and goSelectDate choose it the same
        // way.
        String pickDate = ActivityTemplateIdConstants.isWifiYsimSimCard(mActivityDetailBean.result.template_id)
                ? mActivityDetailBean.result.pickup_date_description
                : mActivityDetailBean.result.date_description;
        new SkuDialog.Builder().activityId(mActivityId).templateId(mActivityDetailBean.result.template_id)
                .activityType(mActivityDetailBean.result.activity_type)
                .packages(mActivityDetailBean.result.packages).skuLevel(mActivityDetailBean.result.spec_levels)
                .pickupDateDescription(pickDate).pickupMailtoType(mActivityDetailBean.result.pickup_mailto_type_info)
                .outstockPackages(outStockPackages).spec(mActivityDetailBean.result.spec).ysimIccid(ysimIccid)
                .selectedAttrs(selectedAttrs).onSkuSelected(new SkuDialog.OnSkuSelected() {
            @Override
            public void onSkuSelected(int[] attrArray) {
                // Attributes picked in the dialog are stored back in BookingViewModel, so the next
                // dialog opens with them selected.
                ViewModelProviders.of(mActivity).get(BookingViewModel.class).getSelectedAttrsLiveData().setValue(attrArray);
            }
        }).selectedPackageId(selectedPackageId).packagePrice(packagePriceMap != null ? packagePriceMap.get(selectedDate) : null)
                .selectedDate(selectedDate).hotelAvaliableDate(mActivityDetailBean.result.getHotelPackageAvaliableDate()).hotelPolicy(mActivityDetailBean.result.getHotelPolicy())
                .bookType(bookType)
                .setViewStatus(status)
                .build().show(mActivity.getSupportFragmentManager(), "");

    }

    /**
     * The first matching check wins, in this order: template 10, unpublished, sold out, flash
     * sale, isWifiOpen false for Wi-Fi or SIM templates, Y-sim top-up, then add-to-cart-and-book.
     * Example: a sold-out flash sale shows the sold-out text, because that check comes earlier.
     */
    public IBottomOperationStatus getBottomOperationStatus() {
        int templateId = mActivityDetailBean.result.template_id;

        //活动下线提醒
        if (templateId == 10) {
            return SoldOutShow.getInstance(R.string.speact_not_avaliable_purchase);
        }
        // Unpublished activities are caught before the sold-out check, so they show the
        // unavailable text even when stock is gone.
        if (!ActivityBiz.isPublished(mActivityDetailBean)) {
            return SoldOutShow.getInstance(R.string.activity_unavailable);
        }
        //sale over
        if (ActivityBiz.isSoldOutWithBroadCast(mActivityDetailBean, mActivity)) {
            return SoldOutShow.getInstance(R.string.speact_sold_out);
        }

        //如果是限时抢购
        if (mActivityDetailBean.result.flash_sale) {
            if (ViewModelProviders.of(mActivity).get(ActivityDetailViewModel.class).isSnatchActivity()) {
                return BookShow.getInstance(R.string.order_submit_caculate, 0);
            } else {//预约提醒等待预约
                return SoldOutShow.getInstance(R.string.lineup_activity_must_queue_75);
            }
        }

        //如果是Esim-wifi 如果global 中的开关是关闭的，显示下线提醒
        if (!AccessController.getInstance().isWifiOpen() && ActivityBiz.wifiOrSimcard(templateId)) {
            return SoldOutShow.getInstance(R.string.activity_offline);
        }

        //Y-sim top up
        if (ActivityTemplateIdConstants.isYSimTopUp(templateId, mActivityDetailBean.result.activity_type)) {
            return BookShow.getInstance(R.string.ysim_top_up_click_text, 0);
        }
        return AddCartBookShow.getInstance();
    }

    /**
     * Nothing happens when the activity is sold out. Otherwise the tapped attribute is stored only
     * if some package that carries it is in stock on the selected date, and the SKU dialog opens
     * either way with book type 0.
     */
    public void onSkuItemClick(SkuEntity.SkuAttr attr) {
        String selectedDate = ViewModelProviders.of(mActivity).get(BookingViewModel.class).getSelectedDateLiveData().getValue();
        ActivityPackagesDateBean packageDateInfo = ViewModelProviders.of(mActivity).get(BookingViewModel.class).getPackageDateInfoLiveData().getValue();
        //判断sale over
        if (ActivityBiz.isSoldOutWithBroadCast(mActivityDetailBean, mActivity)) {
            return;
        }

        HashSet<String> outStockPackages = ActivityBiz.getOutStockPackages(packageDateInfo, selectedDate);
        // Example: package A has attrs 1 and 2 but is out of stock, and package B has attr 2 and
        // is in stock. Tapping 2 clears the flag at B, while tapping 1 leaves it true. A package
        // with a null spec_attr_id never matches.
        boolean isSoldOut = true;
        for (com.ralvonex.net.netbeans.order.ActivityPackagesBean.Package pkg : mActivityDetailBean.result.packages) {
            boolean has_attr = false;
            if (pkg.spec_attr_id != null) {
                for (Integer i : pkg.spec_attr_id) {
                    if (i == attr.id) {
                        has_attr = true;
                        break;
                    }
                }
            }
            if (!has_attr) continue;//不包含属性
            if (!outStockPackages.contains(pkg.package_id)) {
                isSoldOut = false;
                break;
            }
        }
        if (isSoldOut == false) {//如果有一个规格有库存，就允许选择此属性
            int[] arr = new int[]{attr.id};
            // A single-element array replaces any previous multi-attribute selection.
            ViewModelProviders.of(mActivity).get(BookingViewModel.class).getSelectedAttrsLiveData().setValue(arr);
        }
        showSkuDialog(getBottomOperationStatus(), 0);
    }

    /**
     * Without loaded package date info, only the load trigger is set with the activity id, and the
     * picker is not opened.
     */
    public void selectBookingDate() {
        ActivityPackagesDateBean packageDateInfo = ViewModelProviders.of(mActivity).get(BookingViewModel.class).getPackageDateInfoLiveData().getValue();
        if (packageDateInfo == null) {
            ViewModelProviders.of(mActivity).get(ActivityDetailViewModel.class).getLoadPackageDateInfoTrigger().setValue(mActivityId);//加载数据
            return;
        }
        goSelectDate();
    }

    /**
     * Uses the cached available and sold-out date sets when both exist; otherwise it rebuilds them
     * from the schedules, which needs package date info to be loaded. The sets are written back
     * before BookingTimeActivity opens, so the next call reuses them.
     */
    public void goSelectDate() {
        BookingViewModel bookingViewModel = ViewModelProviders.of(mActivity).get(BookingViewModel.class);

        HashSet<String> avaliableDates = bookingViewModel.getAvaliableDatesLiveData().getValue();
        HashSet<String> soldOutDates = bookingViewModel.getSoldOutDatesLiveData().getValue();
        ActivityPackagesDateBean packageDateInfo = bookingViewModel.getPackageDateInfoLiveData().getValue();
        if (avaliableDates == null || soldOutDates == null) {
            avaliableDates = new HashSet<>();
            soldOutDates = new HashSet<>();
            if (packageDateInfo.result.schedules != null) {
                Iterator dateIterator = packageDateInfo.result.schedules.keySet().iterator();

                while(dateIterator.hasNext()) {
                    String key = (String)dateIterator.next();
                    Map<String, Integer> value = (Map)packageDateInfo.result.schedules.get(key);
                    // Every schedule key is an available date, even if it is also sold out.
                    avaliableDates.add(key);
                    String date = key;

                    // A date is sold out unless some stock value in its map is above zero, and a
                    // null or empty map counts as sold out. Example: {A:0, B:3} is not sold out,
                    // while {A:0} and {} are.
                    if (value != null && value.values() != null && value.values().size() >= 1) {
                        soldOutDates.add(date);
                        Iterator stockIterator = value.values().iterator();

                        while(stockIterator.hasNext()) {
                            int integer = (Integer)stockIterator.next();
                            if (integer > 0) {
                                soldOutDates.remove(date);
                                break;
                            }
                        }
                    } else {
                        soldOutDates.add(date);
                    }
                }
            }
        }
        bookingViewModel.getAvaliableDatesLiveData().setValue(avaliableDates);
        bookingViewModel.getSoldOutDatesLiveData().setValue(soldOutDates);
        String pickDate = ActivityTemplateIdConstants.isWifiYsimSimCard(mActivityDetailBean.result.template_id)
                ? mActivityDetailBean.result.pickup_date_description
                : mActivityDetailBean.result.date_description;
        BookingTimeActivity.selectNormalBookTime(mActivity, pickDate,
                mActivityDetailBean.result.pickup_mailto_type_info,
                avaliableDates,
                soldOutDates, null);
    }
}
