/*
 * Booking screen for date-based packages: the user picks a package, a single date or a
 * pickup/return range with optional times, unit quantities and add-on packages, then adds to the
 * cart, goes straight to payment, or saves an edit to an existing cart entry. Entry is through
 * goBooking or readdShopc, which hand over the package list through the PackageListHolder enum and
 * everything else as intent extras; when those lists are absent, loadShoppingCart rebuilds the
 * state from a cart entry. loadSchedulesAndUnits and loadAddonInfo fetch stock, units and add-ons,
 * and their success handlers converge on setupUnits, which draws the quantity, add-on and price
 * sections. Quantity changes pass through beforeNumChange and onNumChange into priceCounts, and
 * submission builds a BookingAddEntity or BookingEditEntity from the shared date, count and add-on
 * fields. Server stock errors go to handleBookingError, which may notify other screens by local
 * broadcast, reopen package selection or close the screen.
 */
package com.ralvonex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.R;
import com.ralvonex.adapter.AddonSelectedAdapter;
import com.ralvonex.adapter.SkuUnitAdapter;
import com.ralvonex.constants.StockErrorConstants;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.modules.activity_detail.view.widget.IBottomOperationStatus;
import com.ralvonex.modules.booking.view.SkuBookingActivity;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartEditBean;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.AddShoppingCartResultBean;
import com.ralvonex.net.netbeans.PickupMailtoType;
import com.ralvonex.net.netbeans.booking.AddonBean;
import com.ralvonex.net.netbeans.booking.AddonPackage;
import com.ralvonex.net.netbeans.booking.BookingShopcBean;
import com.ralvonex.net.netbeans.booking.ScheduleEntity;
import com.ralvonex.net.netbeans.booking.SchedulesAndUnitsBean;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.net.netbeans.booking.UnitInfoEntity;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.net.netbeans.order.PriceListBean;
import com.ralvonex.net.postinfoentity.BookingAddEntity;
import com.ralvonex.net.postinfoentity.BookingEditEntity;
import com.ralvonex.utils.TrackingDataForActivity;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.utils.floodlight.FloodlightTrackingDataItf;
import com.ralvonex.view.KCalendarNew;
import com.ralvonex.view.PackageDetailsView;
import com.ralvonex.view.SmallLoadIndicatorView;
import com.ralvonex.view.dialog.SkuDialog;
import com.ralvonex.view.viewpage.AddAndSubView;
import com.lidroid.xutils.exception.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the stepper callbacks (a veto before a count changes, storage after it) and the
 * add-on delete callback, so the adapters created here report their changes back to this
 * activity's shared state.
 */
public class WifiBookingActivity extends BaseActivity implements View.OnClickListener,
        AddAndSubView.OnNumChangeListener,
        AddAndSubView.BeforeNumChangeListener,
        AddonSelectedAdapter.OnAddonPackageDelete {
    /**
     * Joined between attribute and extra-info names in buildSkuAttrText; its length is also used
     * there to cut the trailing separator off the built text.
     */
    public static final String ATTR_SPLIT = " · ";
    /**
     * onActivityResult treats both time request codes the same way and reads the add-on selection
     * map only for REQUEST_CODE_ADDON.
     */
    public static final int REQUEST_CODE_WIFI_BOOK_TIME = 0x0D;
    public static final int REQUEST_CODE_NORMAL_BOOK_TIME = 0x0E;
    public static final int REQUEST_CODE_ADDON = 0x17;

    /**
     * Packages of the activity, taken once from PackageListHolder or from the cart response;
     * removeSoldOutPackage shrinks this same list in place.
     */
    private List<ActivityPackagesBean.Package> packages;
    /**
     * Raw list whose elements are cast to SkuEntity in buildSkuAttrText and passed unchanged to
     * SkuDialog.
     */
    private List skuList;
    /**
     * A booking holds either a range (beginDay and endDay) or a single day (singleDay); each is
     * compared with the part of a schedule's date before its first space, and resetSelection sets
     * all of them to empty strings.
     */
    private String beginDay;
    private String endDay;
    /**
     * Ids matched against selectedPackage.time_extra in and out lists; they add their increase to
     * the billed days and are sent as PickUp and Return addition items.
     */
    private String pickupTimeId;
    private String returnTimeId;
    private String singleDay;
    /**
     * Filled from matching schedules in updateDateDisplay or from the saved cart entry; the
     * request builders prefer singleDayArrangementId whenever it is non-empty and otherwise use
     * beginArrangementId.
     */
    private String singleDayArrangementId;
    private String endArrangementId;
    private String beginArrangementId;
    private String singleDayTime;
    private String endTime;
    private String beginTime;
    /**
     * Decides which date layout, picker and request fields are used, through the
     * ActivityTemplateIdConstants checks.
     */
    private int templateId;
    private int destinationCityId;
    private String activityId;
    private String activityName;
    private AddonBean addonBean;
    private int scheduleLoadState;//0:初始；1：失败；2：成功,3:加载中
    private int addonLoadState;//0:初始；1：失败；2：成功,3:加载中
    /**
     * Besides its listed values, initialLoadState marks a cart restore: anything other than 0
     * means loadShoppingCart and both follow-up loads are still in progress, and it returns to 0
     * once schedules and add-ons have both succeeded.
     */
    private int initialLoadState;//0:初始；1：失败；2：成功,3:加载中
    private String activityType;
    /**
     * 1 goes straight to payment, 2 adds to the cart and 3 edits the cart entry shoppingCartId, as
     * doSubmit and the success handlers show; initData defaults it to 3.
     */
    private int bookType;
    private int shoppingCartId;
    private String totalPrice;
    /**
     * Number of days each non-fixed unit is billed for; updateDateDisplay recomputes it and never
     * leaves it below 1.
     */
    private int chargeDays = 1;
    //purchase amount of each price item
    private HashMap priceCounts;
    private String pickupDateDescription;
    private PickupMailtoType pickupMailtoType;
    /**
     * Maps an add-on package id to its own map of price id to count; AddonActivity results and the
     * adapter's delete callback replace the whole map.
     */
    private HashMap addonSelections;
    /**
     * Add-on package id to its cart entry id, filled only when restoring a cart entry;
     * buildBookingEditEntity sends -1 for add-ons missing from it.
     */
    private HashMap addonShoppingCartIds;
    /**
     * -1 means no schedule has been counted yet; otherwise it holds the stock of the chosen dates
     * and caps the total quantity in beforeNumChange.
     */
    private int maxStock = -1;

    /**
     * Latest schedules and units response with min and max pax already normalized; most rendering
     * and request code reads it without a null check, so it must have loaded first.
     */
    private SchedulesAndUnitsBean schedulesAndUnits;
    private LinearLayout addonDescLayout;
    private String bookingCategory;
    private IBottomOperationStatus viewStatus;
    private String ysimIccid;
    private ActivityPackagesBean.Package selectedPackage;
    private NestedScrollView scrollRoot;
    private LoadIndicatorView loadIndicator;
    private TextView skuSelectedText;
    private TextView skuEditButton;
    private RelativeLayout reselectLayout;
    private TextView dateLabel;
    private TextView dateReselectButton;
    private LinearLayout singleDateLayout;
    private TextView singleDateText;
    private LinearLayout multiDateLayout;
    private TextView pickupDateText;
    private TextView pickupTimeText;
    private TextView returnDateText;
    private TextView returnTimeText;
    private TextView chargeText;
    private TextView returnDescriptionView;
    private TextView pickDescriptionView;
    private SkuUnitAdapter skuUnitAdapter;
    private TextView quantityTitleText;
    private TextView quantityLimitText;
    private TextView ysimNoticeText;
    private View quantityDivider;
    private RecyclerView quantityRecycler;
    private LinearLayout addonTitleLayout;
    private TextView addonUpdateButton;
    private LinearLayout addonLayout;
    private TextView addonText;
    private RecyclerView addonRecycler;
    private AddonSelectedAdapter addonAdapter;
    private PackageDetailsView packageDetailsView;
    private LinearLayout operateLayout;
    private TextView operateButton;
    private FrameLayout operateFrame;
    private List skuLevels;
    /**
     * Price ids of units with price_type 7, rebuilt by setupUnits; these units are left out of pax
     * totals and are not multiplied by chargeDays.
     */
    private HashSet fixedPriceIds;
    private SmallLoadIndicatorView smallLoadIndicator;
    /**
     * Attributes from the last SkuDialog choice, used to preselect the dialog when it is opened
     * again.
     */
    private int[] selectedAttrs;


    /**
     * Single-instance holder that hands the package list to the next screen outside the intent
     * extras; setData keeps the reference, and getData returns it and clears the slot, so a second
     * read gets null.
     */
    public enum PackageListHolder {
        INSTANCE;

        private List<ActivityPackagesBean.Package> packages;

        PackageListHolder() {
        }

        public static List<ActivityPackagesBean.Package> getData() {
            List<ActivityPackagesBean.Package> packages = INSTANCE.packages;
            INSTANCE.packages = null;
            return packages;
        }

        /**
         * True only for a non-null, non-empty list, and unlike getData it does not consume the
         * stored list.
         */
        public static boolean haveData() {
            return INSTANCE.packages != null && !INSTANCE.packages.isEmpty();
        }

        public static void setData(List<ActivityPackagesBean.Package> packageList) {
            INSTANCE.packages = packageList;
        }
    }

    /**
     * Starts a new booking; the package list is parked in PackageListHolder just before the
     * activity starts, so initData has to fetch it with getData. The sku lists are cast to
     * Serializable, so callers must pass serializable list implementations.
     */
    public static final void goBooking(Context context,
                                       String pickReturnDescription,
                                       PickupMailtoType pickupMailtoType,
                                       String activityId,
                                       String activityName,
                                       List<SkuEntity> skuList,
                                       List<ActivityPackagesBean.Package> packages,
                                       String packageId,
                                       int templateId,
                                       int destinationCityId,
                                       int bookType,
                                       String activityType,
                                       List<List<Integer>> skuLevels,
                                       String ysimIccid,
                                       IBottomOperationStatus viewStatus) {
        Intent wifiIntent = new Intent(context, WifiBookingActivity.class);
        Bundle bundle = new Bundle();
        PackageListHolder.setData(packages);
        bundle.putSerializable("data_sku_list", (Serializable) skuList);
        bundle.putString("data_select_package", packageId);
        bundle.putInt("data_template_id", templateId);
        bundle.putInt("data_destination_city_id", destinationCityId);
        bundle.putInt("data_book_type", bookType);
        bundle.putString("data_activity_id", activityId);
        bundle.putString("data_activity_name", activityName);
        bundle.putString("data_activity_type", activityType);
        bundle.putSerializable("data_sku_level", (Serializable) skuLevels);
        bundle.putString("data_pick_return_description", pickReturnDescription);
        bundle.putSerializable("data_pick_return_content", pickupMailtoType);
        bundle.putString("data_ysim_iccid", ysimIccid);
        bundle.putSerializable("data_view_status", viewStatus);
        wifiIntent.putExtras(bundle);
        context.startActivity(wifiIntent);
    }

    /**
     * Variant for editing a cart entry: it fixes the book type at 3 and stores shopcId under
     * "date_shopc_id", the key initData reads; no destination city, activity name, iccid or view
     * status is passed.
     */
    public static final void readdShopc(Context context,
                                        String pickReturnDescription,
                                        PickupMailtoType pickupMailtoType,
                                        String activityId,
                                        List<SkuEntity> skuList,
                                        List<ActivityPackagesBean.Package> packages,
                                        String packageId,
                                        int templateId,
                                        int shopcId,
                                        String activityType,
                                        List<List<Integer>> skuLevels) {
        Intent wifiIntent = new Intent(context, WifiBookingActivity.class);
        Bundle bundle = new Bundle();
        PackageListHolder.setData(packages);
        bundle.putSerializable("data_sku_list", (Serializable) skuList);
        bundle.putString("data_select_package", packageId);
        bundle.putInt("data_template_id", templateId);
        bundle.putInt("data_book_type", 3);
        bundle.putInt("date_shopc_id", shopcId);
        bundle.putString("data_activity_id", activityId);
        bundle.putString("data_activity_type", activityType);
        bundle.putSerializable("data_sku_level", (Serializable) skuLevels);
        bundle.putString("data_pick_return_description", pickReturnDescription);
        bundle.putSerializable("data_pick_return_content", pickupMailtoType);
        wifiIntent.putExtras(bundle);
        context.startActivity(wifiIntent);
    }

    /**
     * Removes any pending run of timeSelectRunnable before posting it, so several taps on the date
     * views before the main loop gets to it open the picker only once.
     */
    private void handler() {
        handler.removeCallbacks(timeSelectRunnable);
        handler.post(timeSelectRunnable);
    }

    /**
     * Bound to the looper of the thread that creates the activity; onDestroy removes all of its
     * callbacks and messages.
     */
    private Handler handler = new Handler();

    private void showSnackBar(String text) {
        Snackbar.make(operateLayout, text, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Posts the add request built from the current state. On success bookType 2 updates the cart
     * badge, broadcasts a cart refresh, closes this screen and opens the added-to-cart screen,
     * while bookType 1 opens payment with the returned cart guid; doSubmit never sends bookType 3
     * here.
     */
    private void submitBookingAdd() {
        showMdProgressDialog();
        DravoroHttpUtils.post(HMApi.getBookingAddUrl(), HMApi.getBookingAddParams(buildBookingAddEntity()),
                new DravoroResponse<AddShoppingCartResultBean>(AddShoppingCartResultBean.class, this) {
                    @Override
                    public void onSuccess(AddShoppingCartResultBean bean) {
                        dismissMdProgressDialog();
                        if (bookType == 2) {
                            // The badge gets the server's total only for a logged-in account;
                            // otherwise it is set to -1.
                            if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn())
                                ShoppingCartView.setShoppingCartItemsCount(WifiBookingActivity.this, bean.result.total_count);
                            else
                                ShoppingCartView.setShoppingCartItemsCount(WifiBookingActivity.this, -1);
                            Intent intent = new Intent("action_shopping_cart_refresh");
                            LocalBroadcastManager.getInstance(WifiBookingActivity.this).sendBroadcast(intent);
                            finish();
                            ExperienceStarter.startAddShoppingCartSuccess(WifiBookingActivity.this, bean.result.shoppingcart_id, bean.result.is_merge);
                            GTMUtils.pushEvent(bookingCategory, "Added to Cart Successfully", activityId);
                            // The add-to-cart tracking event is reported from the callback that
                            // receives the tracking codes for this activity.
                            TrackingDataForActivity.doFloodlightTracking(activityId, new FloodlightTrackingDataItf() {
                                @Override
                                public void getDataSuccess(List<String> codes) {
                                    FloodlightBiz.postAddToCart(codes);
                                }
                            });
                        } else if (bookType == 1) {
                            ExperienceStarter.settleWithInstant(WifiBookingActivity.this, bean.result.shoppingcart_guid);
                            GTMUtils.pushEvent(bookingCategory, "Next Button Clicked to Payment Page", activityId);
                            TrackingDataForActivity.doFloodlightTracking(activityId, new FloodlightTrackingDataItf() {
                                @Override
                                public void getDataSuccess(List<String> codes) {
                                    FloodlightBiz.postCheckout(ScreenConstant.BOOKING_OPTION_SCREEN, codes);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(HttpException failedCode, String errorString) {
                        dismissMdProgressDialog();
                        showHttpError(failedCode.getMessage());
                    }

                    @Override
                    public boolean onNologinError(DravoroBaseBean.Error errorData) {
                        dismissMdProgressDialog();
                        finish();
                        // Returning false leaves the no-login error to the default handling of
                        // DravoroResponse.
                        return false;
                    }

                    @Override
                    public boolean onOtherError(DravoroBaseBean.Error errorData) {
                        dismissMdProgressDialog();
                        // Stock-related codes get the error dialog and true is returned to mark
                        // the error as handled here; any other code returns false and is left to
                        // the default handling.
                        if (StockErrorConstants.isStockError(errorData.code)) {
                            showErrorDialog(errorData);
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * The dialog shows the message followed by the formatted error code; confirming it is the only
     * path into handleBookingError, so every recovery step runs after the user acknowledges the
     * error.
     */
    private void showErrorDialog(DravoroBaseBean.Error errorData) {
        new DravoroMaterialDialog.Builder(this)
                .content(errorData.message+"  "+getResources().getString(R.string.common_error_code, errorData.code))
                .positiveButton(getString(R.string.make_sure), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View which) {
                        handleBookingError(errorData.code, errorData.message);
                    }
                }).build().show();
    }

    private void hideOperateLayout() {
        operateLayout.setVisibility(View.GONE);
    }

    /**
     * The hide helpers collapse sections while new dates or data load; setupUnits and the update
     * methods it calls make them visible again.
     */
    private void hideAddonViews() {
        addonTitleLayout.setVisibility(View.GONE);
        addonLayout.setVisibility(View.GONE);
        addonDescLayout.setVisibility(View.GONE);
        addonRecycler.setVisibility(View.GONE);
    }

    private void hideQuantityViews() {
        quantityTitleText.setVisibility(View.GONE);
        quantityLimitText.setVisibility(View.GONE);
        quantityDivider.setVisibility(View.GONE);
        quantityRecycler.setVisibility(View.GONE);
    }

    private void hideDateViews() {
        dateLabel.setVisibility(View.GONE);
        singleDateLayout.setVisibility(View.GONE);
        multiDateLayout.setVisibility(View.GONE);
        reselectLayout.setVisibility(View.GONE);
    }

    /**
     * Renders the chosen dates and derives the arrangement ids, schedule times, maxStock and
     * chargeDays from schedulesAndUnits; it must run after schedules load and, for range
     * templates, after maxStock is reset to -1, because the range loop only ever lowers it.
     */
    private void updateDateDisplay() {
        // isYSimTopUp templates have no date choice: the first schedule supplies the arrangement
        // and its stock becomes the cap, the date section is hidden, and chargeDays keeps its
        // previous value.
        if (ActivityTemplateIdConstants.isYSimTopUp(templateId, activityType)) {
            //ysim top up should update stock
            this.singleDayArrangementId = this.schedulesAndUnits.result.schedules.get(0).arrangement_id;
            this.maxStock = this.schedulesAndUnits.result.schedules.get(0).stock;
            hideDateViews();
            return;
        } else if (TextUtils.isEmpty(singleDay) && TextUtils.isEmpty(beginDay) && TextUtils.isEmpty(endDay)) {
            showSingleDateLayout();
            dateReselectButton.setVisibility(View.GONE);
            singleDateText.setText(null);
            return;
        }
        // dateInternal stays 1 for a single day; for a range it is whatever
        // KCalendarNew.getBetweenDays returns for the two dates.
        int dateInternal = 1;
        if (TextUtils.isEmpty(singleDay) && !TextUtils.isEmpty(beginDay) && !TextUtils.isEmpty(endDay)) {
            dateInternal = KCalendarNew.getBetweenDays(beginDay, endDay);
        }
        updatePickupLabels(templateId);

        // Templates with an end time show separate pickup and return rows; a single day chosen in
        // this layout fills both rows with the same date.
        if (ActivityTemplateIdConstants.isHaveEndTime(templateId)) {
            //date,time updated
            int timeInternal = 0;
            showMultiDateLayout();
            if(TextUtils.isEmpty(singleDay))
            {
                pickupDateText.setText(TimeUtil.convertDate2MD(beginDay, this));
                returnDateText.setText(TimeUtil.convertDate2MD(endDay, this));
            }else {
                pickupDateText.setText(TimeUtil.convertDate2MD(singleDay, this));
                returnDateText.setText(TimeUtil.convertDate2MD(singleDay, this));
            }
            List<ScheduleEntity> schedules = schedulesAndUnits.result.schedules;
            if (schedules != null) {
                // One pass fills the begin, end and single-day arrangement ids and full schedule
                // times by matching each schedule's date part, and tracks the stock of schedules
                // inside the range or on the single day.
                for (ScheduleEntity schedule : schedules) {
                    String date = schedule.date.split(" ")[0].trim();
                    if (TextUtils.equals(beginDay, date)) {
                        beginArrangementId = schedule.arrangement_id;
                        beginTime = schedule.date;
                    }

                    if (TextUtils.equals(endDay, date)) {
                        endArrangementId = schedule.arrangement_id;
                        endTime = schedule.date;
                    }

                    if (TextUtils.equals(singleDay, date)) {
                        singleDayArrangementId = schedule.arrangement_id;
                        singleDayTime = schedule.date;
                    }
                    // the purchasable quantity is limited by the lowest stock between begin day and end day
                    if (KCalendarNew.isDateInBeginAndEnd(date, beginDay, endDay)
                            || TextUtils.equals(date, singleDay)) {
                        // A maxStock of -1 takes the first matching stock and later matches only
                        // lower it. Example: stocks 5, 2 and 4 across the range leave maxStock at
                        // 2.
                        if (maxStock == -1) {
                            maxStock = schedule.stock;
                        } else if (maxStock > schedule.stock) {
                            maxStock = schedule.stock;
                        }
                    }
                }
            }

            // Each matched pickup or return time adds its increase to the billed days; a time id
            // with no match in time_extra adds nothing and leaves its label untouched.
            if (!TextUtils.isEmpty(pickupTimeId)
                    && selectedPackage.time_extra != null) {
                for (ActivityPackagesBean.TimeEntity time : selectedPackage.time_extra.in) {
                    if (TextUtils.equals(time.id, pickupTimeId)) {
                        pickupTimeText.setText(time.getShowStr());
                        timeInternal = time.increase;
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(returnTimeId)
                    && selectedPackage.time_extra != null) {
                for (ActivityPackagesBean.TimeEntity time : selectedPackage.time_extra.out) {
                    if (TextUtils.equals(time.id, returnTimeId)) {
                        returnTimeText.setText(time.getShowStr());
                        timeInternal += time.increase;
                        break;
                    }
                }
            }
            // Example: getBetweenDays returns 3, the pickup increase is 0 and the return increase
            // 1, so chargeDays is 4; a sum of 0 or less, such as 1 plus a return increase of -1,
            // is raised to 1.
            chargeDays = dateInternal + timeInternal;
            if (chargeDays < 1) {
                chargeDays = 1;
            }
            String chargeDay = getResources().getString(R.string.wifi_booking_charge_day, chargeDays);
            // The plural "s" is appended only for English, and only when more than one day is
            // billed.
            if (chargeDays > 1 && !LanguageUtils.isNotEnLanguage()) {
                chargeDay = chargeDay + "s";
            }
            chargeText.setText(chargeDay);
        } else {
            showSingleDateLayout();
            StringBuilder industryDate = new StringBuilder();
            String realDay = null;
            if (!TextUtils.isEmpty(singleDay)) {
                realDay = singleDay;
            } else {
                realDay = beginDay;
            }
            industryDate.append(CommonUtil.formatTimeYMD(realDay, this));
            if (!TextUtils.isEmpty(pickupTimeId)
                    && selectedPackage.time_extra != null) {
                for (ActivityPackagesBean.TimeEntity time : selectedPackage.time_extra.in) {
                    if (TextUtils.equals(time.id, pickupTimeId)) {
                        industryDate.append(" ").append(time.getShowStr());
                        break;
                    }
                }
            }
            singleDateText.setText(industryDate);

            List<ScheduleEntity> schedules = schedulesAndUnits.result.schedules;
            if (schedules != null) {
                for (ScheduleEntity schedule : schedules) {
                    String date = schedule.date.split(" ")[0].trim();
                    if (TextUtils.equals(beginDay, date)) {
                        beginArrangementId = schedule.arrangement_id;
                        beginTime = schedule.date;
                    }

                    if (TextUtils.equals(endDay, date)) {
                        endArrangementId = schedule.arrangement_id;
                        endTime = schedule.date;
                    }

                    if (TextUtils.equals(singleDay, date)) {
                        singleDayArrangementId = schedule.arrangement_id;
                        singleDayTime = schedule.date;
                    }

                    // Assigned rather than minimized, so maxStock is that one day's stock, and the
                    // last schedule matching realDay wins.
                    if (TextUtils.equals(date, realDay)) {
                        maxStock = schedule.stock;
                    }
                }
            }
            // A single day gives chargeDays 1; a range here takes the between-days count with no
            // time increases.
            chargeDays = dateInternal;
            if (chargeDays < 1) {
                chargeDays = 1;
            }
        }
    }

    /**
     * Builds the selected-options line: for each spec in skuList, the names of its attributes
     * whose id appears in selectedPackage.spec_attr_id, then one name per extra_info entry, all
     * joined by ATTR_SPLIT; attribute order follows skuList first and spec_attr_id second.
     */
    private String buildSkuAttrText() {
        StringBuilder text = new StringBuilder();
        for (Object object : skuList) {
            SkuEntity skuEntity = (SkuEntity) object;
            if (selectedPackage.spec_attr_id != null) {
                for (int j = 0; j < selectedPackage.spec_attr_id.size(); j++) {
                    for (SkuEntity.SkuAttr skuAttr : skuEntity.attr) {
                        if (skuAttr != null && skuAttr.id == selectedPackage.spec_attr_id.get(j).intValue()) {
                            text.append(skuAttr.name).append(ATTR_SPLIT);
                        }
                    }
                }
            }
        }
        if (selectedPackage.extra_info != null) {
            for (ActivityPackagesBean.SkuOtherInfo info : selectedPackage.extra_info) {
                text.append(getWifiOrSimcardOtherInfoName(info.content, info.hint)).append(ATTR_SPLIT);
            }
        }
        // Drops the trailing separator; a text no longer than one separator is returned as it is.
        if (text.length() > ATTR_SPLIT.length()) {
            return text.substring(0, text.length() - ATTR_SPLIT.length());
        } else {
            return text.toString();
        }
    }

    /**
     * Treats hint as a comma-separated list whose first element is skipped, and content as a
     * zero-based index into the rest. Example: hint "Size,S,M" with content "1" yields "M", while
     * content "2" is out of range and yields an empty string; empty content or hint also yields an
     * empty string.
     */
    public static String getWifiOrSimcardOtherInfoName(String content, String hint) {
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(hint)) {
            String[] wifiInfoStrs = hint.split(",");
            int index = StringUtils.convertToInt(content, Integer.MAX_VALUE);
            // index < length - 1 keeps index + 1 inside the array; the lower bound rejects
            // negative indexes.
            if (index >= 0 && index < wifiInfoStrs.length - 1) {
                return wifiInfoStrs[index + 1];
            }
        }
        return "";
    }

    /**
     * Builds the add request from the current selection. The start comes from the single day when
     * its arrangement id is set, otherwise from the range begin; the end comes from endTime when
     * set, otherwise it repeats the start time with singleDayArrangementId.
     */
    private BookingAddEntity buildBookingAddEntity() {
        BookingAddEntity bookingAddEntity = new BookingAddEntity();
        String selectedTimed = null;
        if (!TextUtils.isEmpty(singleDayArrangementId)) {
            bookingAddEntity.arrangement_id = StringUtils.convertToLong(singleDayArrangementId, -1);
            selectedTimed = singleDayTime;
        } else {
            bookingAddEntity.arrangement_id = StringUtils.convertToLong(beginArrangementId, -1);
            selectedTimed = beginTime;
        }
        // bookType 1 maps to cart type 1 and bookType 2 to cart type 0; other values leave the
        // entity's default.
        if (bookType == 1) {
            bookingAddEntity.shoppingcart_type = 1;
        } else if (bookType == 2) {
            bookingAddEntity.shoppingcart_type = 0;
        }
        if (TextUtils.isEmpty(endTime)) {
            bookingAddEntity.schedule_end_time = selectedTimed;
            bookingAddEntity.schedule_end_id = StringUtils.convertToLong(singleDayArrangementId, -1);
        } else {
            bookingAddEntity.schedule_end_time = endTime;
            bookingAddEntity.schedule_end_id = StringUtils.convertToLong(endArrangementId, -1);
        }
        bookingAddEntity.package_id = StringUtils.convertToLong(selectedPackage.package_id, -1);
        if (selectedPackage.extra_info != null) {
            bookingAddEntity.other_info = new ArrayList<>();
            for (ActivityPackagesBean.SkuOtherInfo skuOtherInfo : selectedPackage.extra_info) {
                BookingAddEntity.OtherInfo otherInfo = new BookingAddEntity.OtherInfo();
                otherInfo.content = skuOtherInfo.content;
                otherInfo.type_id = skuOtherInfo.id;
                bookingAddEntity.other_info.add(otherInfo);
            }
        }
        // Only counts above zero are sent; each price id key is parsed with convertToLong and a -1
        // argument and paired with the sku_id of the first unit that has the same price id, left
        // unset when no unit matches.
        bookingAddEntity.price_items = new ArrayList<>();
        for (Object keyObject : priceCounts.keySet()) {
            String key = (String) keyObject;
            Integer count = (Integer) priceCounts.get(key);
            if (count != null && count.intValue() > 0) {
                BookingAddEntity.PriceItem priceItem = new BookingAddEntity.PriceItem();
                priceItem.count = count.intValue();
                priceItem.price_id = StringUtils.convertToLong(key, -1);
                for (UnitInfoEntity.Unit unit : schedulesAndUnits.result.unit_info.units) {
                    if (TextUtils.equals(unit.price_id, key)) {
                        priceItem.sku_id = unit.sku_id;
                        break;
                    }
                }
                bookingAddEntity.price_items.add(priceItem);
            }
        }
        // Top-up orders carry the iccid as an addition item named YsimIccid; the PickUp and Return
        // time items are appended to the same list after it.
        if (ActivityTemplateIdConstants.isYSimTopUp(templateId, activityType)) {
            if (bookingAddEntity.addition_info == null) {
                bookingAddEntity.addition_info = new ArrayList<>();
            }
            BookingAddEntity.AdditionInfo additionInfo = new BookingAddEntity.AdditionInfo();
            additionInfo.type_name = "YsimIccid";
            additionInfo.content = this.ysimIccid;
            bookingAddEntity.addition_info.add(additionInfo);
        }
        if (!TextUtils.isEmpty(pickupTimeId) || !TextUtils.isEmpty(returnTimeId)) {
            if (bookingAddEntity.addition_info == null) {
                bookingAddEntity.addition_info = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(pickupTimeId)) {
                BookingAddEntity.AdditionInfo additionInfo = new BookingAddEntity.AdditionInfo();
                additionInfo.type_id = StringUtils.convertToLong(pickupTimeId, -1);
                additionInfo.type_name = "PickUp";
                bookingAddEntity.addition_info.add(additionInfo);
            }
            if (!TextUtils.isEmpty(returnTimeId)) {
                BookingAddEntity.AdditionInfo additionInfo = new BookingAddEntity.AdditionInfo();
                additionInfo.type_id = StringUtils.convertToLong(returnTimeId, -1);
                additionInfo.type_name = "Return";
                bookingAddEntity.addition_info.add(additionInfo);
            }
        }
        // Runs only when some add-on count is above zero. Each add-on with a count map becomes one
        // entry whose arrangement is the first schedule_extra id of the matching package in
        // addonBean, which must be loaded; a package with no match gets neither arrangement nor
        // sku ids.
        if (hasAddonSelection()) {
            bookingAddEntity.addon_package = new ArrayList<>();
            for (Object object : addonSelections.keySet()) {
                String packageId = (String) object;
                HashMap priceCounts = (HashMap) addonSelections.get(packageId);
                if (priceCounts != null) {
                    BookingAddEntity.AddonPackage addonPackage = new BookingAddEntity.AddonPackage();
                    addonPackage.price_items = new ArrayList<>();
                    addonPackage.package_id = StringUtils.convertToLong(packageId, -1);
                    AddonPackage addon = null;
                    for (AddonPackage item : addonBean.result) {
                        if (TextUtils.equals(item.package_id, packageId)) {
                            addonPackage.arrangement_id = item.schedule_extra.get(0).id;
                            addon = item;
                            break;
                        }
                    }
                    for (Object keyObject : priceCounts.keySet()) {
                        String priceId = (String) keyObject;
                        Integer count = (Integer) priceCounts.get(keyObject);
                        if (count != null && count.intValue() > 0) {
                            BookingAddEntity.PriceItem priceItem = new BookingAddEntity.PriceItem();
                            priceItem.count = count.intValue();
                            priceItem.price_id = StringUtils.convertToLong(priceId, -1);
                            if (addon != null) {
                                if (addon.unit_info.units != null) {
                                    for (UnitInfoEntity.Unit unit : addon.unit_info.units) {
                                        if (TextUtils.equals(unit.price_id, priceId)) {
                                            priceItem.sku_id = unit.sku_id;
                                            break;
                                        }
                                    }
                                }
                            }
                            addonPackage.price_items.add(priceItem);
                        }
                    }
                    bookingAddEntity.addon_package.add(addonPackage);
                }
            }
        }

        return bookingAddEntity;
    }

    /**
     * True as soon as any add-on price count is above zero; a null map, null inner maps or
     * all-zero counts give false.
     */
    private boolean hasAddonSelection() {
        if (addonSelections != null) {
            for (Object packageIdObject : addonSelections.keySet()) {
                String packageId = (String) packageIdObject;
                HashMap priceCounts = (HashMap) addonSelections.get(packageId);
                if (priceCounts != null) {
                    for (Object count : priceCounts.values()) {
                        if (count != null && ((Integer) count).intValue() > 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void bindEvent() {
        skuEditButton.setOnClickListener(this);
        singleDateText.setOnClickListener(this);
        dateReselectButton.setOnClickListener(this);
        addonUpdateButton.setOnClickListener(this);
        addonText.setOnClickListener(this);
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Retries depend on load state: in the normal flow (0) schedules reload, after a
                // failed cart load (1) the cart reloads, and during a restore only whichever of
                // schedules and add-ons failed is retried.
                if (initialLoadState == 0) {
                    loadSchedulesAndUnits();
                } else if (initialLoadState == 1) {
                    loadShoppingCart();
                } else {
                    if (scheduleLoadState == 1) {
                        loadSchedulesAndUnits();
                    }
                    if (addonLoadState == 1) {
                        loadAddonInfo();
                    }
                }

            }
        });
        ysimNoticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Top-up templates swap in their own title and message; every other template gets
                // the buy texts.
                int title = R.string.ysim_booking_buy_tips_title;
                int msg = R.string.ysim_booking_buy_tips_msg;
                if (ActivityTemplateIdConstants.isYSimTopUp(templateId, activityType)) {
                    title = R.string.ysim_booking_topup_tips_title;
                    msg = R.string.ysim_booking_topup_tips_msg;
                }

                new DravoroMaterialDialog.Builder(v.getContext())
                        .title(title)
                        .content(msg)
                        .negativeButton(v.getContext().getString(R.string.dialog_close_click), null)
                        .build()
                        .show();
                GTMUtils.pushEvent(bookingCategory, "Information Button Clicked");
            }
        });
        smallLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadAddonInfo();
            }
        });
        operateButton.setOnClickListener(this);
        // The receiver closes this screen when a "paying_action" local broadcast arrives;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(payingReceiver, new IntentFilter("paying_action"));
    }

    @Override
    public void initData() {
        initialLoadState = addonLoadState = scheduleLoadState = 0;

        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to book, so the screen closes at once.
        if (bundle == null) {
            finish();
            return;
        } else {
            // Missing extras fall back to book type 3, cart id -1 and template and city ids -1.
            bookType = bundle.getInt("data_book_type", 3);
            shoppingCartId = bundle.getInt("date_shopc_id", -1);
            skuList = (List) bundle.getSerializable("data_sku_list");
            skuLevels = (List) bundle.getSerializable("data_sku_level");
            // getData empties PackageListHolder, so packages is only non-null on the first
            // initData after goBooking or readdShopc.
            packages = PackageListHolder.getData();
            templateId = bundle.getInt("data_template_id", -1);
            destinationCityId = bundle.getInt("data_destination_city_id", -1);
            activityId = bundle.getString("data_activity_id");
            activityName = bundle.getString("data_activity_name");
            activityType = bundle.getString("data_activity_type");
            pickupDateDescription = bundle.getString("data_pick_return_description");
            pickupMailtoType = (PickupMailtoType) bundle.getSerializable("data_pick_return_content");
            ysimIccid = bundle.getString("data_ysim_iccid");
            viewStatus = (IBottomOperationStatus) bundle.getSerializable("data_view_status");
        }
        bookingCategory = ActivityTemplateIdConstants.getBookingCategory(templateId, activityType);
        // With specs and packages from the caller, the package is picked by id and schedules load
        // straight away; otherwise the cart entry is fetched and the state rebuilt from it. If
        // several packages share the id the last wins, and with no match selectedPackage stays
        // null.
        if (skuList != null && packages != null) {
            updatePickupLabels(templateId);
            String packageId = getIntent().getStringExtra("data_select_package");
            for (ActivityPackagesBean.Package pack : packages) {
                if (TextUtils.equals(pack.package_id, packageId)) {
                    selectedPackage = pack;
                }
            }
            updateSkuSelectedText();
            loadSchedulesAndUnits();
        } else {
            loadShoppingCart();
        }
        // The button label follows the book type; any other value keeps the layout's text.
        if (bookType == 3) {
            operateButton.setText(R.string.order_submit_yes);
        } else if (bookType == 1) {
            operateButton.setText(R.string.order_submit_caculate);
        } else if (bookType == 2) {
            operateButton.setText(R.string.order_submit_add);
        }
    }

    /**
     * Dynamic templates take the title and pickup and return captions from pickupMailtoType,
     * falling back to string resources field by field, and change nothing when pickupMailtoType is
     * null; other templates get the fixed pickup label.
     */
    private void updatePickupLabels(int templateId) {
        if (ActivityTemplateIdConstants.isPickUpReturnTextDynamic(templateId)) {
            if (pickupMailtoType != null) {
                if (!TextUtils.isEmpty(pickupMailtoType.title)) {
                    dateLabel.setText(pickupMailtoType.title);
                } else {
                    dateLabel.setText(R.string.wifi_booking_pickup_return_lable);
                }
                if (!TextUtils.isEmpty(pickupMailtoType.pickup_date)) {
                    pickDescriptionView.setText(pickupMailtoType.pickup_date);
                } else {
                    pickDescriptionView.setText(R.string.wifi_booking_pickup_date);
                }
                if (!TextUtils.isEmpty(pickupMailtoType.return_date)) {
                    returnDescriptionView.setText(pickupMailtoType.return_date);
                } else {
                    returnDescriptionView.setText(R.string.wifi_booking_return_date);
                }
            }
        } else {
            dateLabel.setText(R.string.wifi_booking_pickup_lable);
        }
    }


    @Override
    public String getGaScreenName() {
        return "Booking Options 2 Screen";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_booking);
        scrollRoot = (NestedScrollView) findViewById(R.id.booking_sv_root);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.booking_loadview);
        skuSelectedText = (TextView) findViewById(R.id.booking_tv_sku_selected);
        skuEditButton = (TextView) findViewById(R.id.booking_tv_sku_edit);
        reselectLayout = (RelativeLayout) findViewById(R.id.booking_rl_reselect);
        dateLabel = (TextView) findViewById(R.id.booking_tv_date_lable);
        dateReselectButton = (TextView) findViewById(R.id.booking_tv_date_reselect);
        singleDateLayout = (LinearLayout) findViewById(R.id.booking_ll_single_date);
        singleDateText = (TextView) findViewById(R.id.booking_tv_single_date);
        multiDateLayout = (LinearLayout) findViewById(R.id.booking_ll_mult_date);
        pickupDateText = (TextView) findViewById(R.id.booking_tv_date_pickup_date);
        pickupTimeText = (TextView) findViewById(R.id.booking_tv_date_pickup_time);
        returnDateText = (TextView) findViewById(R.id.booking_tv_date_return_date);
        returnTimeText = (TextView) findViewById(R.id.booking_tv_date_return_time);
        chargeText = (TextView) findViewById(R.id.booking_tv_date_charge);
        smallLoadIndicator = (SmallLoadIndicatorView) findViewById(R.id.booking_small_load);
        smallLoadIndicator.setVisibility(View.INVISIBLE);
        quantityTitleText = (TextView) findViewById(R.id.booking_tv_quantity_title);
        quantityLimitText = (TextView) findViewById(R.id.booking_tv_quantity_limit);
        ysimNoticeText = (TextView) findViewById(R.id.booking_tv_ysim_notice);
        quantityDivider = findViewById(R.id.booking_tv_quantity_limit_divider);
        quantityRecycler = (RecyclerView) findViewById(R.id.booking_rv_quantity);
        quantityRecycler.setLayoutManager(new LinearLayoutManager(this));
        addonTitleLayout = (LinearLayout) findViewById(R.id.booking_ll_addon_title);
        addonUpdateButton = (TextView) findViewById(R.id.booking_tv_addon_update);
        addonLayout = (LinearLayout) findViewById(R.id.booking_ll_addon);
        addonText = (TextView) findViewById(R.id.booking_tv_addon);
        addonDescLayout = (LinearLayout) findViewById(R.id.booking_ll_addon_desc);
        addonRecycler = (RecyclerView) findViewById(R.id.booking_rv_addon);
        addonRecycler.setLayoutManager(new LinearLayoutManager(this));
        packageDetailsView = (PackageDetailsView) findViewById(R.id.booking_package_detail);
        // Tells the details view it is showing a wifi, YSim or SIM card package.
        packageDetailsView.setIsWifiYsimSimCard(true);
        operateLayout = (LinearLayout) findViewById(R.id.booking_ll_operate);
        operateFrame = findViewById(R.id.booking_fl_operate);
        operateButton = findViewById(R.id.booking_tv_operate);
        returnDescriptionView = findViewById(R.id.returnDescriptionTv);
        pickDescriptionView = findViewById(R.id.pickDescriptionTv);
        DravoroTitleView titleView = findViewById(R.id.titleView);
        // The title's back arrow goes through onBackPressed, so it also asks for confirmation
        // before leaving.
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The screen starts on the single-date row with the range rows and reselect button hidden.
        showSingleDateLayout();
    }

    @Override
    public void refresh() {

    }

    private void showMultiDateLayout() {
        singleDateLayout.setVisibility(View.GONE);
        multiDateLayout.setVisibility(View.VISIBLE);
        reselectLayout.setVisibility(View.VISIBLE);
    }

    private void showSingleDateLayout() {
        singleDateLayout.setVisibility(View.VISIBLE);
        multiDateLayout.setVisibility(View.GONE);
        reselectLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the date picker: the range picker with trip limits when the template has an end time
     * and package_max_trip is above 1, otherwise the plain picker. Both get the dates split by
     * getDatesMeetingMinPax and getDatesBelowMinPax, and the choice returns through
     * onActivityResult.
     */
    Runnable timeSelectRunnable = new Runnable() {
        @Override
        public void run() {
            if (ActivityTemplateIdConstants.isHaveEndTime(templateId)
                    && schedulesAndUnits.result.unit_info.package_pax.package_max_trip > 1) {
                BookingTimeActivity.selectWifiBookTime(WifiBookingActivity.this,
                        pickupDateDescription,
                        pickupMailtoType,
                        getDatesMeetingMinPax(schedulesAndUnits),
                        getDatesBelowMinPax(schedulesAndUnits),
                        selectedPackage.time_extra,
                        schedulesAndUnits.result.unit_info.package_pax.package_min_trip,
                        schedulesAndUnits.result.unit_info.package_pax.package_max_trip);
            } else {
                BookingTimeActivity.selectNormalBookTime(WifiBookingActivity.this,
                        pickupDateDescription,
                        pickupMailtoType,
                        getDatesMeetingMinPax(schedulesAndUnits),
                        getDatesBelowMinPax(schedulesAndUnits),
                        selectedPackage.time_extra);
            }
        }
    };

    /**
     * Collects the date part of each schedule whose stock is below package_min_pax, with negative
     * minimums treated as 0. Example: with a minimum of 2, a schedule with stock 1 lands here and
     * one with stock 2 lands in getDatesMeetingMinPax.
     */
    private HashSet getDatesBelowMinPax(SchedulesAndUnitsBean schedulesAndUnits) {
        HashSet dateSet = new HashSet();
        if (schedulesAndUnits.result.schedules != null) {
            int minPax = schedulesAndUnits.result.unit_info.package_pax.package_min_pax;
            if (minPax <= 0) {
                minPax = 0;
            }
            for (ScheduleEntity schedule : schedulesAndUnits.result.schedules) {
                if (schedule.stock < minPax) {
                    dateSet.add(schedule.date.split(" ")[0]);
                }
            }
        }
        return dateSet;
    }

    /**
     * Counterpart of getDatesBelowMinPax using stock >= minimum, so every schedule's date appears
     * in at least one of the two sets.
     */
    private HashSet getDatesMeetingMinPax(SchedulesAndUnitsBean schedulesAndUnits) {
        HashSet dateSet = new HashSet();
        if (schedulesAndUnits.result.schedules != null) {
            int minPax = schedulesAndUnits.result.unit_info.package_pax.package_min_pax;
            if (minPax <= 0) {
                minPax = 0;
            }
            for (ScheduleEntity schedule : schedulesAndUnits.result.schedules) {
                if (schedule.stock >= minPax) {
                    dateSet.add(schedule.date.split(" ")[0]);
                }
            }
        }
        return dateSet;
    }

    /**
     * Keeps the chosen attributes for the next dialog opening and posts them on the EventBus
     * default bus.
     */
    private SkuDialog.OnSkuSelected skuSelectedListener = new SkuDialog.OnSkuSelected() {
        @Override
        public void onSkuSelected(int[] selectedAttrs) {
            WifiBookingActivity.this.selectedAttrs = selectedAttrs;
            EventBus.getDefault().post(new SkuDialog.SelectedAttrs(selectedAttrs));
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.booking_tv_sku_edit) {
            SkuDialog.Builder builder = new SkuDialog.Builder();
            // Reopens the dialog on the attributes chosen last time when any is selected;
            // otherwise the current package is preselected.
            if (selectedAttrs != null && SkuBookingActivity.isAttrSelected(selectedAttrs)) {
                builder.selectedAttrs(selectedAttrs);
            } else {
                builder.selectedPackageId(selectedPackage.package_id);
            }
            builder.pickupDateDescription(pickupDateDescription)
                    .pickupMailtoType(pickupMailtoType)
                    .activityId(activityId)
                    .spec(skuList)
                    .packages(packages)
                    .skuLevel(skuLevels)
                    .onSkuSelected(skuSelectedListener)
                    .templateId(templateId)
                    .destinationCityId(destinationCityId)
                    .bookType(bookType)
                    .setViewStatus(viewStatus)
                    .activityType(activityType)
                    .build().show(getSupportFragmentManager(), "");
            GTMUtils.pushEvent(bookingCategory, "Booking Options Edit Button Clicked");
        } else if (v.getId() == R.id.booking_tv_date_reselect) {
            GTMUtils.pushEvent(bookingCategory, "Calendar Reselect Button Clicked");
            // Both date views open the picker through handler(), which coalesces repeated taps.
            handler();
        } else if (v.getId() == R.id.booking_tv_single_date) {
            handler();
        } else if (v.getId() == R.id.booking_tv_addon) {
            GTMUtils.pushEvent(bookingCategory, "Add On Package Clicked");
            // The add-on picker opens only once addonBean has loaded, and it receives the current
            // selections.
            if (addonBean != null) {
                AddonActivity.goAddOn(this, addonBean.result, addonSelections);
            }
        } else if (v.getId() == R.id.booking_tv_addon_update) {
            GTMUtils.pushEvent(bookingCategory, "Add On Package Update Button Clicekd");
            if (addonBean != null) {
                AddonActivity.goAddOn(this, addonBean.result, addonSelections);
            }
        } else if (v.getId() == R.id.booking_tv_operate) {
            doSubmit();
        }
    }

    /**
     * Submits only after the login check succeeds; bookType 1 and 2 post a new booking, 3 posts an
     * edit, and any other value does nothing.
     */
    private void doSubmit() {
        LoginChecker.with(getContext()).onLoginSuccess(new OnLoginSuccess() {
            @Override
            public void onLoginSuccess(boolean booleanExtra) {
                if (bookType == 1
                        || bookType == 2) {
                    submitBookingAdd();
                } else if (bookType == 3) {
                    submitBookingEdit();
                }
            }
        }).startCheck();
    }

    /**
     * On success the screen closes, a cart refresh is broadcast and a toast confirms the edit;
     * error handling matches submitBookingAdd.
     */
    private void submitBookingEdit() {
        showMdProgressDialog();
        DravoroHttpUtils.post(HMApi.getBookingEditUrl(), HMApi.getBookingEditParams(buildBookingEditEntity()),
                new DravoroResponse<DravoroBaseBean>(DravoroBaseBean.class, this) {
                    @Override
                    public void onSuccess(DravoroBaseBean bean) {
                        dismissMdProgressDialog();
                        finish();
                        Intent intent = new Intent("action_shopping_cart_refresh");
                        LocalBroadcastManager.getInstance(WifiBookingActivity.this).sendBroadcast(intent);
                        Toast.makeText(WifiBookingActivity.this, R.string.shopc_edited, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(HttpException failedCode, String errorString) {
                        dismissMdProgressDialog();
                        showHttpError(failedCode.getMessage());
                    }

                    @Override
                    public boolean onNologinError(DravoroBaseBean.Error errorData) {
                        dismissMdProgressDialog();
                        finish();
                        return false;
                    }

                    @Override
                    public boolean onOtherError(DravoroBaseBean.Error errorData) {
                        dismissMdProgressDialog();
                        if (StockErrorConstants.isStockError(errorData.code)) {
                            showErrorDialog(errorData);
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Mirrors buildBookingAddEntity for the cart entry shoppingCartId with cart type fixed at 0;
     * unlike the add request it sends no iccid item, and add-ons go in edit_addon with their own
     * cart entry ids.
     */
    private BookingEditEntity buildBookingEditEntity() {
        BookingEditEntity bookingEditEntity = new BookingEditEntity();
        String selectedTimed = null;
        if (!TextUtils.isEmpty(singleDayArrangementId)) {
            bookingEditEntity.arrangement_id = StringUtils.convertToLong(singleDayArrangementId, -1);
            selectedTimed = singleDayTime;
        } else {
            bookingEditEntity.arrangement_id = StringUtils.convertToLong(beginArrangementId, -1);
            selectedTimed = beginTime;
        }
        bookingEditEntity.shoppingcart_id = shoppingCartId;
        bookingEditEntity.shoppingcart_type = 0;
        if (TextUtils.isEmpty(endTime)) {
            bookingEditEntity.schedule_end_time = selectedTimed;
            bookingEditEntity.schedule_end_id = StringUtils.convertToLong(singleDayArrangementId, -1);
        } else {
            bookingEditEntity.schedule_end_time = endTime;
            bookingEditEntity.schedule_end_id = StringUtils.convertToLong(endArrangementId, -1);
        }
        bookingEditEntity.package_id = StringUtils.convertToLong(selectedPackage.package_id, -1);
        if (selectedPackage.extra_info != null) {
            bookingEditEntity.other_info = new ArrayList<>();
            for (ActivityPackagesBean.SkuOtherInfo otherInfo : selectedPackage.extra_info) {
                BookingAddEntity.OtherInfo other_info = new BookingAddEntity.OtherInfo();
                other_info.content = otherInfo.content;
                other_info.type_id = otherInfo.id;
                bookingEditEntity.other_info.add(other_info);
            }
        }

        bookingEditEntity.price_items = new ArrayList<>();
        for (Object keyObject : priceCounts.keySet()) {
            String key = (String) keyObject;
            Integer count = (Integer) priceCounts.get(key);
            if (count != null && count.intValue() > 0) {
                BookingAddEntity.PriceItem priceItem = new BookingAddEntity.PriceItem();
                priceItem.count = count.intValue();
                priceItem.price_id = StringUtils.convertToLong(key, -1);
                for (UnitInfoEntity.Unit unit : schedulesAndUnits.result.unit_info.units) {
                    if (TextUtils.equals(unit.price_id, key)) {
                        priceItem.sku_id = unit.sku_id;
                        break;
                    }
                }
                bookingEditEntity.price_items.add(priceItem);
            }
        }
        if (!TextUtils.isEmpty(pickupTimeId) || !TextUtils.isEmpty(returnTimeId)) {
            bookingEditEntity.addition_info = new ArrayList<>();
            if (!TextUtils.isEmpty(pickupTimeId)) {
                BookingAddEntity.AdditionInfo additionInfo = new BookingAddEntity.AdditionInfo();
                additionInfo.type_id = StringUtils.convertToLong(pickupTimeId, -1);
                additionInfo.type_name = "PickUp";
                bookingEditEntity.addition_info.add(additionInfo);
            }
            if (!TextUtils.isEmpty(returnTimeId)) {
                BookingAddEntity.AdditionInfo additionInfo = new BookingAddEntity.AdditionInfo();
                additionInfo.type_id = StringUtils.convertToLong(returnTimeId, -1);
                additionInfo.type_name = "Return";
                bookingEditEntity.addition_info.add(additionInfo);
            }
        }
        if (hasAddonSelection()) {
            bookingEditEntity.edit_addon = new ArrayList<>();
            for (Object packageIdObject : addonSelections.keySet()) {
                String packageId = (String) packageIdObject;
                HashMap priceCounts = (HashMap) addonSelections.get(packageId);
                if (priceCounts != null) {
                    BookingEditEntity.AddonPackage addonPackage = new BookingEditEntity.AddonPackage();
                    addonPackage.price_items = new ArrayList<>();
                    addonPackage.package_id = StringUtils.convertToLong(packageId, -1);
                    // Each add-on carries the parent's cart type and its own cart entry id, or -1
                    // when none was recorded for it or the recorded id is empty.
                    addonPackage.shoppingcart_type = bookingEditEntity.shoppingcart_type;
                    String shoppingCartId = null;
                    if (addonShoppingCartIds != null) {
                        shoppingCartId = (String) addonShoppingCartIds.get(packageId);
                    }
                    if (TextUtils.isEmpty(shoppingCartId)) {
                        addonPackage.shoppingcart_id = -1;
                    } else {
                        addonPackage.shoppingcart_id = StringUtils.convertToLong(shoppingCartId, -1);
                    }
                    AddonPackage addon = null;
                    for (AddonPackage item : addonBean.result) {
                        if (TextUtils.equals(item.package_id, packageId)) {
                            addonPackage.arrangement_id = item.schedule_extra.get(0).id;
                            addon = item;
                            break;
                        }
                    }
                    for (Object keyObject : priceCounts.keySet()) {
                        String priceId = (String) keyObject;
                        Integer count = (Integer) priceCounts.get(keyObject);
                        if (count != null && count.intValue() > 0) {
                            BookingAddEntity.PriceItem priceItem = new BookingAddEntity.PriceItem();
                            priceItem.count = count.intValue();
                            priceItem.price_id = StringUtils.convertToLong(priceId, -1);
                            if (addon != null) {
                                if (addon.unit_info.units != null) {
                                    for (UnitInfoEntity.Unit unit : addon.unit_info.units) {
                                        if (TextUtils.equals(unit.price_id, priceId)) {
                                            priceItem.sku_id = unit.sku_id;
                                            break;
                                        }
                                    }
                                }
                            }
                            addonPackage.price_items.add(priceItem);
                        }
                    }
                    bookingEditEntity.edit_addon.add(addonPackage);
                }
            }
        }
        return bookingEditEntity;
    }

    private BroadcastReceiver payingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Fetches the cart entry and rebuilds selection state from its original_info: specs, packages,
     * template, dates, times, counts, add-ons and extra info. On success loadSchedulesAndUnits and
     * loadAddonInfo start together, and whichever finishes second resets initialLoadState to 0 and
     * calls setupUnits.
     */
    private void loadShoppingCart() {
        initialLoadState = 3;
        loadIndicator.setLoadingMode();
        DravoroHttpUtils.get(HMApi.getBookingShopcUrl(shoppingCartId, 0), new DravoroResponse<ShoppingCartEditBean>(ShoppingCartEditBean.class, this) {
            @Override
            public void onSuccess(ShoppingCartEditBean bean) {
                initialLoadState = 2;
                // Without original_info the load still counts as a success (state 2), but no state
                // is rebuilt and no follow-up load starts.
                if (bean.result != null && bean.result.original_info != null) {
                    if (bean.result.new_info != null) {
                        skuLevels = bean.result.new_info.spec_levels;
                    }
                    pickupDateDescription = bean.result.original_info.pickup_date_description;
                    pickupMailtoType = bean.result.original_info.pickup_mailto_type_info;
                    activityId = String.valueOf(bean.result.original_info.activity_id);
                    skuList = bean.result.original_info.activity_specs;
                    packages = bean.result.original_info.activity_packages;
                    for (ActivityPackagesBean.Package pack : packages) {
                        if (TextUtils.equals(pack.package_id, bean.result.original_info.package_id)) {
                            selectedPackage = pack;
                        }
                    }

                    templateId = bean.result.original_info.activity_template_id;
                    bookingCategory = ActivityTemplateIdConstants.getBookingCategory(templateId, activityType);
                    // An EndDate addition item marks a range: its content gives endDay and its
                    // type_id the end arrangement, while selected_time and arrangement_id give the
                    // begin. Without it, selected_time is a single day. Example: PickUp and
                    // EndDate items set pickupTimeId, endDay and beginDay and leave singleDay
                    // unset.
                    if (bean.result.original_info.addition_info != null && !bean.result.original_info.addition_info.isEmpty()) {
                        boolean hasEnd = false;
                        for (BookingShopcBean.AdditionInfo additionInfo : bean.result.original_info.addition_info) {
                            if (TextUtils.equals(additionInfo.type_name, "PickUp")) {
                                pickupTimeId = String.valueOf(additionInfo.type_id);
                            } else if (TextUtils.equals(additionInfo.type_name, "Return")) {
                                returnTimeId = String.valueOf(additionInfo.type_id);
                            } else if (TextUtils.equals(additionInfo.type_name, "EndDate")) {
                                hasEnd = true;
                                endDay = additionInfo.content.split(" ")[0].trim();
                                endArrangementId = String.valueOf(additionInfo.type_id);
                            }
                        }
                        if (hasEnd) {
                            beginDay = bean.result.original_info.selected_time.split(" ")[0].trim();
                            beginArrangementId = String.valueOf(bean.result.original_info.arrangement_id);
                        } else {
                            singleDay = bean.result.original_info.selected_time.split(" ")[0].trim();
                            singleDayArrangementId = String.valueOf(bean.result.original_info.arrangement_id);
                        }
                    } else {
                        singleDay = bean.result.original_info.selected_time.split(" ")[0].trim();
                        singleDayArrangementId = String.valueOf(bean.result.original_info.arrangement_id);
                    }
                    // Counts are restored from the saved price items, keyed by price id.
                    priceCounts = new HashMap();
                    if (bean.result.original_info.price_items != null && !bean.result.original_info.price_items.isEmpty()) {
                        for (BookingShopcBean.PriceItem priceItem : bean.result.original_info.price_items) {
                            priceCounts.put(priceItem.id, priceItem.count);
                        }
                    }
                    addonSelections = new HashMap<>();
                    addonShoppingCartIds = new HashMap<>();
                    // Add-ons with saved price items get a count map; any add-on with a non-empty
                    // cart id is recorded for the edit request even when it has no items.
                    if (bean.result.original_info.display_addon_package != null && !bean.result.original_info.display_addon_package.isEmpty()) {
                        for (BookingShopcBean.AddonPackage addonPackage : bean.result.original_info.display_addon_package) {
                            if (addonPackage.price_items != null && !addonPackage.price_items.isEmpty()) {
                                HashMap priceCounts = new HashMap();
                                for (BookingShopcBean.PriceItem priceItem : addonPackage.price_items) {
                                    priceCounts.put(priceItem.id, priceItem.count);
                                }
                                addonSelections.put(String.valueOf(addonPackage.package_id), priceCounts);
                            }
                            if (!TextUtils.isEmpty(addonPackage.shoppingcart_id)) {
                                addonShoppingCartIds.put(String.valueOf(addonPackage.package_id), addonPackage.shoppingcart_id);
                            }
                        }
                    }

                    // Copies saved extra-info contents into the matching
                    // selectedPackage.extra_info entries by type id, so the options line and
                    // request builders show the saved values; this changes the package objects
                    // held in packages.
                    if (bean.result.original_info.other_info != null && !bean.result.original_info.other_info.isEmpty()
                            && selectedPackage.extra_info != null && !selectedPackage.extra_info.isEmpty()) {
                        for (BookingShopcBean.OtherInfo otherInfo : bean.result.original_info.other_info) {
                            for (ActivityPackagesBean.SkuOtherInfo info : selectedPackage.extra_info) {
                                if (otherInfo.type_id == info.id) {
                                    info.content = otherInfo.content;
                                }
                            }
                        }
                    }
                    updateSkuSelectedText();
                    loadSchedulesAndUnits();
                    loadAddonInfo();
                }
            }

            @Override
            public void onFailed(HttpException failedCode, String errorString) {
                // A failed cart load sets state 1, which makes the reload listener fetch the cart
                // again.
                initialLoadState = 1;
                loadIndicator.setLoadFailedMode();
                showHttpError(failedCode.getMessage());
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error errorData) {
                initialLoadState = 1;
                loadIndicator.setLoadFailedMode();
                finish();
                return false;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error errorData) {
                initialLoadState = 1;
                loadIndicator.setErrorCodeMode();
                return false;
            }
        });
    }

    private void loadSchedulesAndUnits() {
        scheduleLoadState = 3;
        loadIndicator.setLoadingMode();
        DravoroHttpUtils.get(HMApi.getSchedulesAndUnitsUrl(selectedPackage.package_id),
                new DravoroResponse<SchedulesAndUnitsBean>(SchedulesAndUnitsBean.class, this) {
                    @Override
                    public void onSuccess(SchedulesAndUnitsBean bean) {
                        // A response without units or schedules is treated as sold out: the
                        // loading view shows the message and a local error with code 040031 goes
                        // through showErrorDialog, so confirming it runs the same
                        // handleBookingError branch as a server error with that code.
                        // scheduleLoadState stays at 3.
                        if (bean.result.unit_info == null
                                || bean.result.unit_info.units == null
                                || bean.result.unit_info.units.isEmpty()
                                || bean.result.schedules == null
                                || bean.result.schedules.isEmpty()) {
                            loadIndicator.setLoadFailedText(R.string.ysim_product_sold_out_pls_select_another);
                            DravoroBaseBean.Error e = new DravoroBaseBean.Error();
                            e.code = "040031";
                            e.message = getResources().getString(R.string.ysim_product_sold_out_pls_select_another);
                            showErrorDialog(e);
                            return;
                        }
                        // A zero minimum becomes 1 and a zero maximum becomes 99999, so the
                        // quantity and pax checks do not treat zero as a limit of nothing.
                        if (bean.result.unit_info != null && bean.result.unit_info.package_pax != null) {
                            if (bean.result.unit_info.package_pax.package_min_pax == 0) {
                                bean.result.unit_info.package_pax.package_min_pax = 1;
                            }
                            if (bean.result.unit_info.package_pax.package_max_pax == 0) {
                                bean.result.unit_info.package_pax.package_max_pax = 99999;
                            }
                        }
                        schedulesAndUnits = bean;
                        // In the normal flow the sections stay hidden until a date is chosen:
                        // top-up templates have no date, so stock, default counts and units are
                        // set up at once, while others open the date picker after 200 ms.
                        if (initialLoadState == 0) {
                            hideQuantityViews();
                            hideAddonViews();
                            hideOperateLayout();
                            if (ActivityTemplateIdConstants.isYSimTopUp(templateId, activityType)) {
                                updateDateDisplay();
                                resetDefaultCounts();
                                setupUnits();
                            } else {
                                handler.postDelayed(timeSelectRunnable, 200L);
                            }
                        }
                        scheduleLoadState = 2;
                        // The full-screen loader clears in the normal flow, and during a restore
                        // only when add-ons have already succeeded.
                        if (initialLoadState == 0 || addonLoadState == 2) {
                            loadIndicator.setLoadSuccessMode();
                        }
                        if (initialLoadState != 0) {
                            updateDateDisplay();
                        }
                        // Second half of the restore join: when add-ons finished first, this
                        // callback ends the restore and draws the units.
                        if (initialLoadState != 0 && addonLoadState == 2) {
                            initialLoadState = 0;
                            setupUnits();
                        }
                    }

                    @Override
                    public void onFailed(HttpException failedCode, String errorString) {
                        scheduleLoadState = 1;
                        loadIndicator.setLoadFailedMode();
                        showHttpError(failedCode.getMessage());
                    }

                    @Override
                    public boolean onNologinError(DravoroBaseBean.Error errorData) {
                        scheduleLoadState = 1;
                        loadIndicator.setErrorCodeMode();
                        finish();
                        return false;
                    }

                    @Override
                    public boolean onOtherError(DravoroBaseBean.Error errorData) {
                        scheduleLoadState = 1;
                        loadIndicator.setErrorCodeMode();
                        return false;
                    }
                });
    }

    /**
     * Requests add-ons for the package and the arrangements chosen so far, so it must run after
     * the dates are set. In the normal flow only the small indicator near the add-ons shows
     * progress; during a restore the full-screen loader does too.
     */
    private void loadAddonInfo() {
        addonLoadState = 3;
        if (initialLoadState == 0) {
            smallLoadIndicator.setLoadMode(1);
        } else {
            smallLoadIndicator.setLoadMode(3);
            loadIndicator.setLoadingMode();
        }
        DravoroHttpUtils.get(HMApi.getAddonInfoUrl(selectedPackage.package_id),
                HMApi.getAddonParams(singleDayArrangementId, beginArrangementId, endArrangementId),
                new DravoroResponse<AddonBean>(AddonBean.class, this) {
                    @Override
                    public void onSuccess(AddonBean bean) {
                        if (bean.result != null && !bean.result.isEmpty()) {
                            for (AddonPackage addon : bean.result) {
                                if (addon.unit_info != null
                                        && addon.unit_info.package_pax != null) {
                                    // Same normalization as for schedules, except a zero maximum
                                    // becomes 9999.
                                    if (addon.unit_info.package_pax.package_min_pax == 0) {
                                        addon.unit_info.package_pax.package_min_pax = 1;
                                    }
                                    if (addon.unit_info.package_pax.package_max_pax == 0) {
                                        addon.unit_info.package_pax.package_max_pax = 9999;
                                    }
                                }
                            }
                        }
                        addonBean = bean;
                        // Clearing addonAdapter makes updateAddonViews build a new adapter around
                        // the new addonBean instead of updating the old one.
                        addonAdapter = null;
                        addonLoadState = 2;
                        // In the normal flow the add-on load is the last step after a date pick,
                        // so it draws the units; during a restore it does so only if schedules
                        // have already succeeded.
                        if (initialLoadState == 0) {
                            smallLoadIndicator.setLoadMode(3);
                            setupUnits();
                        } else if (scheduleLoadState == 2) {
                            loadIndicator.setLoadSuccessMode();
                            initialLoadState = 0;
                            setupUnits();
                        }
                    }

                    @Override
                    public void onFailed(HttpException failedCode, String errorString) {
                        addonLoadState = 1;
                        if (initialLoadState == 0) {
                            smallLoadIndicator.setLoadMode(2);
                        } else {
                            loadIndicator.setLoadFailedMode();
                        }
                        showHttpError(failedCode.getMessage());
                    }

                    @Override
                    public boolean onNologinError(DravoroBaseBean.Error errorData) {
                        addonLoadState = 1;
                        if (initialLoadState == 0) {
                            smallLoadIndicator.setLoadMode(4);
                        } else {
                            loadIndicator.setErrorCodeMode();
                        }
                        finish();
                        return false;
                    }

                    @Override
                    public boolean onOtherError(DravoroBaseBean.Error errorData) {
                        addonLoadState = 1;
                        if (initialLoadState == 0) {
                            smallLoadIndicator.setLoadMode(4);
                        } else {
                            loadIndicator.setErrorCodeMode();
                        }
                        return false;
                    }
                });
    }

    /**
     * fixedPriceIds is rebuilt first because the add-on, quantity and price sections drawn next
     * all read it.
     */
    private void setupUnits() {
        fixedPriceIds = new HashSet();
        for (UnitInfoEntity.Unit unit : schedulesAndUnits.result.unit_info.units) {
            // price type 7 is a fixed price unit that is not multiplied by the charged days
            if (unit.price_type == 7) {
                fixedPriceIds.add(unit.price_id);
            }
        }
        updateAddonViews();
        updateQuantitySection();
        updatePriceSummary();
    }

    private void updateSkuSelectedText() {
        skuSelectedText.setText(buildSkuAttrText());
    }

    private void updateQuantitySection() {
        // The minimum-quantity notice shows only when package_min_pax is 2 or more. Example: a
        // minimum of 3 formats the string with 3 and colours the first "3" found by indexOf; if
        // the number is not found the text stays plain.
        if (schedulesAndUnits.result.unit_info.package_pax.package_min_pax < 2) {
            quantityLimitText.setVisibility(View.GONE);
            quantityDivider.setVisibility(View.GONE);
        } else {
            quantityLimitText.setVisibility(View.VISIBLE);
            quantityDivider.setVisibility(View.VISIBLE);
            String priceLimitText = getResources().getString(R.string.order_3_lest_select, schedulesAndUnits.result.unit_info.package_pax.package_min_pax);
            SpannableString spannableString = new SpannableString(priceLimitText);
            int findeIndex = priceLimitText.indexOf(String.valueOf(schedulesAndUnits.result.unit_info.package_pax.package_min_pax));
            int endIndex = findeIndex + String.valueOf(schedulesAndUnits.result.unit_info.package_pax.package_min_pax).length();
            if (findeIndex != -1) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.markdown_special_title)), findeIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            quantityLimitText.setText(spannableString);
        }
        quantityTitleText.setVisibility(View.VISIBLE);
        quantityRecycler.setVisibility(View.VISIBLE);
        // A fresh adapter shares the same priceCounts map and takes the current maxStock; stepper
        // changes come back through beforeNumChange and onNumChange.
        skuUnitAdapter = new SkuUnitAdapter(WifiBookingActivity.this,
                fixedPriceIds,
                schedulesAndUnits.result.unit_info.units,
                priceCounts,
                maxStock,
                WifiBookingActivity.this,
                WifiBookingActivity.this);
        quantityRecycler.setAdapter(skuUnitAdapter);
        updatePriceSummary();
        // The notice line appears only for YSim buy and top-up templates, each with its own text.
        if (ActivityTemplateIdConstants.isYSimBuy(templateId, activityType)) {
            ysimNoticeText.setVisibility(View.VISIBLE);
            ysimNoticeText.setText(R.string.ysim_booking_buy_tips_notice);
        } else if (ActivityTemplateIdConstants.isYSimTopUp(templateId, activityType)) {
            ysimNoticeText.setVisibility(View.VISIBLE);
            ysimNoticeText.setText(R.string.ysim_booking_topup_tips_notice);
        } else {
            ysimNoticeText.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the total and credits from priceCounts and the add-on selections, and gates the
     * submit button on the package minimum.
     */
    private void updatePriceSummary() {
        operateLayout.setVisibility(View.VISIBLE);
        List<PriceCountEntity> priceCountList = new ArrayList<>();
        int priceCount = 0;
        double credits = 0;
        if (priceCounts != null) {
            for (UnitInfoEntity.Unit unit : schedulesAndUnits.result.unit_info.units) {
                if (priceCounts.containsKey(unit.price_id)) {
                    PriceCountEntity priceCountEntity = new PriceCountEntity();
                    priceCountEntity.price = unit.selling_price;
                    // Non-fixed units are billed count times chargeDays and fixed ones once.
                    // Example: with chargeDays 3, a unit with count 2 adds a line of 6 at its
                    // selling price, and a fixed unit with count 1 adds a line of 1.
                    int addCount = 1;
                    if (fixedPriceIds == null || !fixedPriceIds.contains(unit.price_id)) {
                        addCount = chargeDays;
                    }
                    priceCountEntity.count = ((Integer) priceCounts.get(unit.price_id)).intValue() * addCount;
                    priceCountList.add(priceCountEntity);
                    // priceCount sums the raw counts of non-fixed units only and drives the
                    // minimum check; credits use the same multiplier as the price line.
                    if (fixedPriceIds == null || !fixedPriceIds.contains(unit.price_id)) {
                        priceCount += ((Integer) priceCounts.get(unit.price_id)).intValue();
                    }
                    credits += ((Integer) priceCounts.get(unit.price_id)).intValue() * unit.credits * addCount;
                }
            }
        }
        // When no non-fixed unit is chosen, the main price lines are dropped, so the total covers
        // add-ons only.
        if (priceCount == 0) {
            priceCountList.clear();
        }
        // Below package_min_pax the button is made unclickable and greyed; add-on counts never
        // help reach the minimum.
        if (priceCount < schedulesAndUnits.result.unit_info.package_pax.package_min_pax) {
            operateButton.setClickable(false);
            operateFrame.setBackgroundResource(R.drawable.circle_corner_gray_bg);
        } else {
            operateButton.setClickable(true);
            operateFrame.setBackgroundResource(R.drawable.shape_rectangle_accent_corner_2dp);
        }

        // Add-on lines and credits use the raw count with no chargeDays multiplier.
        if (addonBean != null && addonBean.result != null && addonSelections != null) {
            for (AddonPackage addonPackage : addonBean.result) {
                HashMap priceCounts = (HashMap) addonSelections.get(addonPackage.package_id);
                if (priceCounts != null) {
                    for (UnitInfoEntity.Unit unit : addonPackage.unit_info.units) {
                        Integer count = (Integer) priceCounts.get(unit.price_id);
                        if (count != null && count.intValue() > 0) {
                            PriceCountEntity priceCount2 = new PriceCountEntity();
                            priceCount2.price = unit.selling_price;
                            priceCount2.count = count.intValue();
                            priceCountList.add(priceCount2);
                            credits += count.intValue() * unit.credits;
                        }
                    }
                }
            }
        }
        totalPrice = com.ralvonex.utils.StringUtils.getTotalPrice(priceCountList);
        // Credits are truncated to a whole number by the long cast.
        packageDetailsView.setPrice(selectedPackage.package_id, activityId, bookingCategory, totalPrice, (long) credits, false, false);
    }

    private void updateAddonViews() {
        // With no add-ons the whole section hides; with selections the list and update button
        // show, otherwise a prompt naming how many add-ons are available.
        if (addonBean == null || addonBean.result == null || addonBean.result.isEmpty()) {
            hideAddonViews();
            return;
        }
        addonTitleLayout.setVisibility(View.VISIBLE);
        if (hasAddonSelection()) {
            addonUpdateButton.setVisibility(View.VISIBLE);
            addonLayout.setVisibility(View.GONE);
            addonDescLayout.setVisibility(View.GONE);
            addonRecycler.setVisibility(View.VISIBLE);
            if (addonAdapter == null) {
                addonAdapter = new AddonSelectedAdapter(this,
                        addonBean,
                        addonSelections,
                        WifiBookingActivity.this);
                addonRecycler.setAdapter(addonAdapter);
            } else {
                addonAdapter.updateBySelected(addonSelections);
            }
        } else {
            addonUpdateButton.setVisibility(View.INVISIBLE);
            addonLayout.setVisibility(View.VISIBLE);
            addonDescLayout.setVisibility(View.VISIBLE);
            addonRecycler.setVisibility(View.GONE);
            String addSel = getResources().getString(R.string.wifi_booking_addon_hint, addonBean.result.size());
            // English gets a plural "s" when more than one add-on is offered.
            if (!LanguageUtils.isNotEnLanguage() && addonBean.result.size() > 1) {
                addSel += "s";
            }
            addonText.setText(addSel);
        }
    }

    /**
     * Seeds priceCounts: each price_type 7 unit gets 1, each required unit its price_min_pax, and
     * when the package has exactly one unit that is neither, it gets 1 only if it has stock and
     * both its own and the package minimum are below 2. Other units start absent, which the price
     * summary treats as not chosen.
     */
    private void resetDefaultCounts() {
        priceCounts = new HashMap();
        boolean onlyOne = schedulesAndUnits.result.unit_info.units.size() == 1;
        for (UnitInfoEntity.Unit unit : schedulesAndUnits.result.unit_info.units) {
            if (unit.price_type == 7) {
                priceCounts.put(unit.price_id, 1);
            } else if (unit.required) {
                priceCounts.put(unit.price_id, unit.price_min_pax);
            } else if (onlyOne) {
                if (unit.stock > 0) {
                    if (unit.price_min_pax < 2 && this.selectedPackage.min_pax < 2) {
                        priceCounts.put(unit.price_id, 1);
                    }
                }
            }
        }
    }

    /**
     * Vetoes a stepper change by returning false with a snackbar. The checks run in order:
     * negative value, below a required unit's minimum, above the unit maximum, above the unit
     * stock, then the package totals.
     */
    @Override
    public boolean beforeNumChange(View v, int num, PriceListBean.Price price) {
        if (num < 0) {
            return false;
        }
        UnitInfoEntity.Unit unit = (UnitInfoEntity.Unit) v.getTag();
        String currentSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol();
        if (unit.required) {
            if (num < unit.price_min_pax) {
                String text = getResources().getString(R.string.addsubview_greater_min, unit.price_min_pax);
                // English gets a plural "s" when the limit is above 1.
                if (unit.price_min_pax > 1 && LanguageUtils.isEnLanguage(currentSymbol)) {
                    text += "s";
                }
                showSnackBar(text);
                return false;
            }
        }
        if (num > unit.price_max_pax) {
            String text = getResources().getString(R.string.addsubview_greater_max, unit.price_max_pax);
            if (unit.price_max_pax > 1 && LanguageUtils.isEnLanguage(currentSymbol)) {
                text += "s";
            }
            showSnackBar(text);
            return false;
        }
        if (num > unit.stock) {
            showSnackBar(getResources().getString(R.string.order_3_unit_inventory_out));
            return false;
        }
        // The total leaves out fixed-price units and uses num in place of this unit's current
        // count. Example: with counts A 2 and B 1 plus a fixed unit, raising B to 3 gives 5,
        // checked against package_max_pax and then maxStock.
        int count = 0;
        for (Object keyObject : priceCounts.keySet()) {
            String key = (String) keyObject;
            if (fixedPriceIds != null
                    && fixedPriceIds.contains(key)) {
                continue;
            }
            if (TextUtils.equals(key, unit.price_id)) {
                count += num;
            } else {
                count += ((Integer) priceCounts.get(key)).intValue();
            }
        }
        // A unit not yet in the map has not been counted by the loop, so its new value is added
        // here.
        if (!priceCounts.keySet().contains(unit.price_id)) {
            count += num;
        }
        if (count > schedulesAndUnits.result.unit_info.package_pax.package_max_pax) {
            showSnackBar(getResources().getString(R.string.order_3_most_select, schedulesAndUnits.result.unit_info.package_pax.package_max_pax));
            return false;
        }
        if (count > maxStock) {
            showSnackBar(getResources().getString(R.string.order_3_unit_inventory_out));
            return false;
        }
        return true;
    }

    /**
     * Stores the accepted count and refreshes the adapter on a later main-loop turn rather than
     * inside the stepper callback; the price summary updates at once.
     */
    @Override
    public void onNumChange(View v, int num, PriceListBean.Price price) {
        UnitInfoEntity.Unit unit = (UnitInfoEntity.Unit) v.getTag();
        priceCounts.put(unit.price_id, num);
        if (skuUnitAdapter != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    skuUnitAdapter.updateBySelect(priceCounts, fixedPriceIds);
                }
            });
        }
        updatePriceSummary();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_CODE_WIFI_BOOK_TIME
                || requestCode == REQUEST_CODE_NORMAL_BOOK_TIME)
                && resultCode == RESULT_OK) {
            // resetSelection runs before the new dates are read so maxStock restarts at -1 and
            // stale arrangement ids and times are cleared before updateDateDisplay.
            resetSelection();
            singleDay = data.getStringExtra("result_data_singel_day");
            beginDay = data.getStringExtra("result_data_begin_day");
            endDay = data.getStringExtra("result_data_end_day");
            pickupTimeId = data.getStringExtra("result_pickup_time");
            returnTimeId = data.getStringExtra("result_return_time");
            updateDateDisplay();
            hideAddonViews();
            hideQuantityViews();
            hideOperateLayout();
            // Counts return to their defaults and add-on selections are cleared because stock and
            // add-ons depend on the dates; loadAddonInfo's success then redraws the hidden
            // sections.
            resetDefaultCounts();
            if (addonSelections != null) {
                addonSelections.clear();
            }
            loadAddonInfo();
            GTMUtils.pushEvent(bookingCategory, "Calendar Date Clicked");
        } else if (requestCode == REQUEST_CODE_ADDON
                && resultCode == RESULT_OK) {
            // Without a returned selection the existing add-on choice stays as it was.
            Serializable serializable = data.getSerializableExtra("addon_select_info");
            if (serializable != null) {
                addonSelections = (HashMap) serializable;
                updateAddonViews();
                updatePriceSummary();
            }

            // Scrolls to the bottom after 200 ms whether or not a selection came back.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollRoot.fullScroll(View.FOCUS_DOWN);
                }
            }, 200L);
        }
    }

    /**
     * Empty strings rather than null, so the TextUtils.isEmpty checks treat them as unset;
     * maxStock goes back to the -1 marker.
     */
    private void resetSelection() {
        singleDay = beginDay = endDay = pickupTimeId = returnTimeId = "";
        maxStock = -1;
        singleDayArrangementId = endArrangementId = beginArrangementId = "";
        singleDayTime = endTime = beginTime = "";
    }

    /**
     * Broadcasts the activity id and also adds it to DataCacheCenter's sold-out activity ids.
     */
    private void notifyActivitySoldOut() {
        Intent intent = new Intent("action_activity_sold_out");
        intent.putExtra("intent_data_activity_id", activityId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        DataCacheCenter.getInstance().mResponseSoldOutActivityIds.add(activityId);
    }

    private void notifyActivityOffline() {
        Intent intent = new Intent("action_activity_offline");
        intent.putExtra("intent_data_activity_id", activityId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Package notices carry both the activity id and the current package id.
     */
    private void notifyPackageSoldOut() {
        Intent intent = new Intent("action_package_sold_out");
        intent.putExtra("intent_data_activity_id", activityId);
        intent.putExtra("intent_data_sold_out_package_id", selectedPackage.package_id);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void notifyPackageOffline() {
        Intent intent = new Intent("action_package_offline");
        intent.putExtra("intent_data_activity_id", activityId);
        intent.putExtra("intent_data_sold_out_package_id", selectedPackage.package_id);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Removes the current package from packages by id; the break right after remove keeps the
     * for-each from advancing over the changed list, which a fail-fast iterator such as
     * ArrayList's would reject with ConcurrentModificationException.
     */
    private void removeSoldOutPackage() {
        if (selectedPackage != null) {
            for (ActivityPackagesBean.Package pack : packages) {
                if (TextUtils.equals(pack.package_id, selectedPackage.package_id)) {
                    packages.remove(pack);
                    break;
                }
            }
        }
    }

    /**
     * Runs after the user confirms an error dialog; in edit mode a cart refresh is broadcast
     * first, then the error code picks the reaction.
     */
    private void handleBookingError(String code, String message) {
        if (bookType == 3) {
            Intent intent = new Intent("action_shopping_cart_refresh");
            LocalBroadcastManager.getInstance(WifiBookingActivity.this).sendBroadcast(intent);
        }
        // Codes 040039, 040028 and 040022 all close the screen; 040028 first announces the
        // activity as sold out and 040022 as offline.
        if (TextUtils.equals(code, "040039")) {
            finish();
        } else if (TextUtils.equals(code, "040028")) {
            notifyActivitySoldOut();
            finish();
        } else if (TextUtils.equals(code, "040022")) {
            notifyActivityOffline();
            finish();
        } else if (TextUtils.equals(code, "040031")) {
            removeSoldOutPackage();
            if (packages.isEmpty()) {
                notifyActivitySoldOut();
                finish();
            } else {
                notifyPackageSoldOut();
                SkuDialog.OnSkuDialogDismissListener dismissListener = new SkuDialog.OnSkuDialogDismissListener() {
                    @Override
                    public void onSkuDialogDismissListener(boolean isReselect) {
                        if (!isReselect) {
                            finish();
                        }
                    }
                };
                new SkuDialog.Builder().pickupDateDescription(pickupDateDescription)
                        .pickupMailtoType(pickupMailtoType)
                        .activityId(activityId)
                        .spec(skuList)
                        .packages(packages)
                        .templateId(templateId)
                        .destinationCityId(destinationCityId)
                        .bookType(bookType)
                        .activityType(activityType)
                        .skuLevel(skuLevels)
                        .setViewStatus(viewStatus)
                        .onSkuDialogDismissListener(dismissListener)
                        .build().show(getSupportFragmentManager(), "");
            }
        } else if (TextUtils.equals(code, "040015")) {
            // Same pattern with offline notices, and the dialog is also given the current package
            // id as selectedPackageId.
            removeSoldOutPackage();
            if (packages.isEmpty()) {
                notifyActivityOffline();
                finish();
            } else {
                notifyPackageOffline();
                SkuDialog.OnSkuDialogDismissListener dismissListener = new SkuDialog.OnSkuDialogDismissListener() {
                    @Override
                    public void onSkuDialogDismissListener(boolean isReselect) {
                        if (!isReselect) {
                            finish();
                        }
                    }
                };
                new SkuDialog.Builder().pickupDateDescription(pickupDateDescription)
                        .pickupMailtoType(pickupMailtoType)
                        .activityId(activityId)
                        .spec(skuList)
                        .packages(packages)
                        .selectedPackageId(selectedPackage.package_id)
                        .templateId(templateId)
                        .destinationCityId(destinationCityId)
                        .bookType(bookType)
                        .setViewStatus(viewStatus)
                        .activityType(activityType)
                        .skuLevel(skuLevels)
                        .onSkuDialogDismissListener(dismissListener)
                        .build().show(getSupportFragmentManager(), "");
            }
        } else {
            // Any other code clears dates, counts and add-on selections and reloads schedules so
            // the user picks again.
            resetSelection();
            updateDateDisplay();
            priceCounts = new HashMap<>();
            addonSelections = new HashMap<>();
            loadSchedulesAndUnits();
        }
    }

    /**
     * Asks for confirmation before leaving; only the positive button closes the screen.
     */
    @Override
    public void onBackPressed() {
        new DravoroMaterialDialog.Builder(this)
                .content(R.string.wifi_booking_addon_cancle_msg)
                .positiveButton(getString(R.string.wifi_booking_addon_cancle_yes),
                        new DravoroMaterialDialog.OperationButtonListener() {
                            @Override
                            public void onButtonClicked(MaterialDialog dialog, View which) {
                                finish();
                            }
                        })
                .negativeButton(getString(R.string.wifi_booking_addon_cancle_no), null)
                .build().show();
    }

    @Override
    public void onAddonPackageDelete(HashMap<String, HashMap<String, Integer>> data, AddonPackage addonPackage) {
        // The adapter passes back the whole updated map, which replaces the current selections
        // before the section and total are redrawn.
        this.addonSelections = data;
        updateAddonViews();
        updatePriceSummary();
    }

    /**
     * Handles a new intent for this running instance that carries data_select_package: the options
     * line is always rebuilt, and a different package resets dates, counts and add-ons and reloads
     * schedules. An intent without the extra changes nothing.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newPackageId = intent.getStringExtra("data_select_package");
        if (!TextUtils.isEmpty(newPackageId)) {
            boolean sameSku = TextUtils.equals(newPackageId, selectedPackage.package_id);
            if (!sameSku) {
                for (ActivityPackagesBean.Package pack : packages) {
                    if (TextUtils.equals(pack.package_id, newPackageId)) {
                        selectedPackage = pack;
                    }
                }
            }
            skuSelectedText.setText(buildSkuAttrText());
            if (!sameSku) {
                // Load states return to 0 so the callbacks of the new loads follow the normal
                // flow.
                addonLoadState = scheduleLoadState = 0;
                addonSelections = new HashMap<>();
                priceCounts = new HashMap<>();
                showSingleDateLayout();
                singleDateText.setText(null);
                resetSelection();
                loadSchedulesAndUnits();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending picker launches and deferred adapter updates before the receiver is
        // unregistered.
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(payingReceiver);
    }
}
