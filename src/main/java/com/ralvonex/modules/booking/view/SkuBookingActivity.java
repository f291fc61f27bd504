/*
 * Runs the booking options screen, where a user who has already picked a package confirms a date,
 * a time slot and ticket quantities, then submits, books or adds to the shopping cart. Launch data
 * comes through intent extras, except the package list, which passes through the static
 * PackageListHolder and is cleared when initData takes it. If packages or specs are missing,
 * initData asks the presenter for the cart item by shopcId, and initWithShopc fills the same
 * fields from such a result. Loading, date checks and submission go through SkuBookingPresenter,
 * and the ISkuBookingView callbacks here toggle the load indicators, time slot chips, price rows
 * and operate button. Date changes arrive through onActivityResult and EventBus ChangeDateEvent
 * posts. Local broadcasts report cart refreshes and sold-out or offline packages, and a paying
 * broadcast closes the screen.
 */
package com.ralvonex.modules.booking.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base.business.common.ViewDoubleClickChecker;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.base.ILoadProgressView;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.bean.GaProduction;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.R;
import com.ralvonex.activity.BookingTimeActivity;
import com.ralvonex.adapter.OrderPriceListAdapter;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.entity.AddAndSubBtnStates;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePriceBean;
import com.ralvonex.modules.activity_detail.model.bean.PackagesSchedulesAndUnitsBean;
import com.ralvonex.modules.activity_detail.view.widget.IBottomOperationStatus;
import com.ralvonex.modules.booking.model.AddShoppingCartResultBean;
import com.ralvonex.modules.booking.presenter.SkuBookingPresenter;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.net.netbeans.PackageDatePriceBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.booking.BookingShopcBean;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.net.netbeans.order.OrderTimeSlotBean;
import com.ralvonex.net.netbeans.order.PriceListBean;
import com.ralvonex.utils.TrackingDataForActivity;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.utils.floodlight.FloodlightTrackingDataItf;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.PackageDetailsView;
import com.ralvonex.view.SmallLoadIndicatorView;
import com.ralvonex.view.dialog.SkuDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * SKU预订选项页面
 */

@KTrackerPage(name = "BookingOptions")
public class SkuBookingActivity extends BaseActivity implements ISkuBookingView {

    public static final String TAG = "SkuBookingActivity";

    /**
     * Picks the operate button text in initData. Launch extras give 3 when the key is absent; 1, 2
     * and 3 each map to their own string, and any other value keeps the layout's text.
     */
    public int bookType;

    /**
     * Cart item id used when re-editing from the cart. It is -1 when the extra is absent, and it
     * is passed to presenter.getShopcInfo on the fallback load and on reload.
     */
    public int shopcId;

    /**
     * Spec groups and their attributes. buildSpecText matches their ids against the selected
     * package. If this is null at start, initData reloads from the cart item.
     */
    public List<SkuEntity> skuList;

    //实体列表
    public List<ActivityPackagesBean.Package> packages;

    //按日期缓存的套餐价格
    public HashMap<String, List<PackageDatePriceBean.PackagePrice>> packagePriceCache;

    //选中Sku模型
    public int[] selectedAttrs;

    //选中的套餐
    public ActivityPackagesBean.Package selectedPackage;

    //选择日期
    public String selectedDate;

    /**
     * Passed unchanged to the normal date picker in selectDate. initWithShopc replaces it from the
     * cart item.
     */
    public String pickReturnDescription;

    /**
     * Template id of the activity. It chooses the open-ticket, FNB and settlement branches through
     * ActivityTemplateIdConstants, and it is reported as category_of_activity in events.
     */
    public int templateId;

    // FNB自由兑换
    public boolean openTicket;

    /**
     * Marked as the tracked page's activity object id. It is also sent in the sold-out and offline
     * broadcasts and used as the id in the tracking events posted here.
     */
    @KTrackerPageObjectId(type = KTracker.ObjectType.ACTIVITY)
    private String activityId;

    public String activityName;

    /**
     * Reported as destination_city_id in the add-to-cart and next-button events. It is also passed
     * to the SkuDialog that opens after a package goes away.
     */
    public int destinationCityId;

    //模版酒店,酒店Policy
    public String hotelPolicy;
    //模版酒店,酒店日期
    public Map hotelAvailableDates;
    //BookingStatus
    public IBottomOperationStatus viewStatus;
    //BookingOptions屏幕
    public String screenName;
    //预计售价
    public String calculatedPrice;
    /**
     * These views and the ones below are looked up in initView. Other methods use them without
     * null checks, so initView has to run before initData, bindEvent or any view callback.
     */
    public TextView skuSelectedText, skuEditText, dateLabel, selectedDateText, timeLabel, quantityLabel,
            quantityLimitText,
            operateButton,
            dateHintText;
    public View quantityLimitDivider;
    public RelativeLayout dateLayout;
    public NestedScrollView rootScrollView;
    public ImageView selectedDateIcon;
    /**
     * Holds one TextView per time slot, added in list order. Child index i therefore matches slot
     * i, which updateTimeSlotColors relies on.
     */
    public FlowLayout timeSlotLayout;
    public View presaleTipsView;
    //加载时间slot
    public SmallLoadIndicatorView timeSlotLoadIndicator;
    //加载UnitPrice
    public SmallLoadIndicatorView unitLoadIndicator;
    //页面加载indicator
    public LoadIndicatorView loadView;
    //时间slot间隔
    public int timeSlotPaddingV, timeSlotPaddingH;
    //用来	展示quantity的recyclerview
    public RecyclerView priceListView;
    /**
     * Created in initPriceListView. updatePriceListView calls it directly, so price rows must be
     * built before button states are pushed.
     */
    public OrderPriceListAdapter priceListAdapter;
    /**
     * Shows the calculated price. Its unformatted price string is also parsed for the add-to-cart
     * tracking values.
     */
    public PackageDetailsView packageDetailsView;
    public LinearLayout operateLayout;
    public FrameLayout operateFrame;
    public ViewDoubleClickChecker doubleClickChecker = new ViewDoubleClickChecker(800);
    /**
     * Created first in initData. Any path that reaches the presenter needs initData to have run.
     */
    public SkuBookingPresenter presenter;
    //Sku选择回调
    public SkuDialog.OnSkuSelected onSkuSelectedListener = new SkuDialog.OnSkuSelected() {
        @Override
        public void onSkuSelected(int[] selectedAttrs) {
            // Stores the chosen attribute array, where -1 marks an unset slot, as isAttrSelected
            // shows. It then reposts the array as SelectedAttrs so EventBus subscribers see the
            // same choice.
            SkuBookingActivity.this.selectedAttrs = selectedAttrs;
            EventBus.getDefault().post(new SkuDialog.SelectedAttrs(selectedAttrs));
        }
    };
    /**
     * Registered in bindEvent for the paying_action local broadcast and removed in onDestroy. Any
     * matching broadcast closes this screen.
     */
    public BroadcastReceiver payingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * 启动预订选项页面
     */
    public static void goBooking(Context context,
                                 String activityId, String activityName, int templateId, int destinationCityId,
                                 String pickReturnDescription,
                                 List<SkuEntity> skuList,
                                 List<ActivityPackagesBean.Package> packages,
                                 String packageId,
                                 String selectedDate,
                                 int bookType,
                                 Map<String, SpecifcActivityBean2.HotelPackageAvaliableInfo> hotelAvailableDates,
                                 String hotelPolicy,
                                 IBottomOperationStatus viewStatus,
                                 boolean openTicket,
                                 List<PackageDatePriceBean.PackagePrice> packagePrices) {
        // The package list is parked in PackageListHolder instead of the bundle. initData takes it
        // out and clears the holder, so a second launch before initData runs overwrites the first
        // list.
        Intent intent = new Intent(context, SkuBookingActivity.class);
        Bundle bundle = new Bundle();
        PackageListHolder.setData(packages);
        // These casts require the caller's list and map objects to be Serializable. Otherwise a
        // ClassCastException is thrown here, before anything starts.
        bundle.putSerializable("data_sku_list", (Serializable) skuList);
        bundle.putString("data_pick_return_description", pickReturnDescription);
        bundle.putString("data_select_package", packageId);
        bundle.putInt("data_book_type", bookType);
        bundle.putString("data_activity_id", activityId);
        bundle.putString("data_activity_name", activityName);
        bundle.putInt("data_template_id", templateId);
        bundle.putInt("data_destination_city_id", destinationCityId);
        bundle.putString("data_selected_date", selectedDate);
        bundle.putSerializable("data_hotel_avaliable_date", (Serializable) hotelAvailableDates);
        bundle.putString("data_hotel_policy", hotelPolicy);
        bundle.putSerializable("data_view_status", viewStatus);
        bundle.putBoolean("data_is_open_ticket", openTicket);
        bundle.putSerializable("data_package_price", (Serializable) packagePrices);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 重新编辑购物车项
     */
    public static void readdShopc(Context context,
                                  String activityId,
                                  String pickReturnDescription,
                                  List<SkuEntity> skuList,
                                  List<ActivityPackagesBean.Package> packages,
                                  String packageId,
                                  int shopcId,
                                  String selectedDate,
                                  int templateId) {
        // Re-edit launch for a cart item. It sends no book type, name, city, hotel, status or
        // price extras, so initData falls back to bookType 3, zero ints and null objects. Here
        // openTicket is derived from the packages instead of being passed in.
        Intent intent = new Intent(context, SkuBookingActivity.class);
        Bundle bundle = new Bundle();
        PackageListHolder.setData(packages);
        bundle.putSerializable("data_sku_list", (Serializable) skuList);
        bundle.putString("data_pick_return_description", pickReturnDescription);
        bundle.putString("data_select_package", packageId);
        bundle.putString("data_activity_id", activityId);
        // The key is spelled date_shopc_id both here and in initData, and the two must stay
        // identical for shopcId to arrive.
        bundle.putInt("date_shopc_id", shopcId);
        bundle.putString("data_selected_date", selectedDate);
        bundle.putInt("data_template_id", templateId);
        bundle.putBoolean("data_is_open_ticket", isAllFnbOpenTicket(packages, templateId));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 判断是否全是FNB Open Ticket
     */
    public static boolean isAllFnbOpenTicket(List<ActivityPackagesBean.Package> packages, int templateId) {
        // A null or empty list gives false. Otherwise the result is true only when each package's
        // ticket_type counts as an FNB open ticket for templateId. The loop stops at the first
        // package that does not. Example: with three packages where the second fails, it returns
        // false after two checks.
        if (packages == null || packages.isEmpty()) {
            return false;
        }
        boolean result = true;
        for (ActivityPackagesBean.Package pkg : packages) {
            if (!ActivityTemplateIdConstants.isFnbOpenTicket(pkg.ticket_type, templateId)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 判断attribute是否被选中
     */
    public static boolean isAttrSelected(int[] selectedAttrs) {
        // A null array, an empty array, or one holding only -1 gives false. Any other value gives
        // true. Example: {-1, 4} is true and {-1, -1} is false.
        if (selectedAttrs == null) {
            return false;
        } else {
            boolean result = false;
            for (int i = 0; i < selectedAttrs.length; i++) {
                if (selectedAttrs[i] != -1) {
                    result = true;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * For each spec group, this walks selectedPackage.spec_attr_id in order and appends the name
     * of every attribute in that group whose id matches, followed by " · ". Example: matches named
     * Adult and Morning give "Adult · Morning · ", which is trimmed to "Adult · Morning". Both
     * skuList and selectedPackage must be non-null.
     */
    private String buildSpecText() {
        StringBuilder sb = new StringBuilder();
        for (SkuEntity entity : skuList) {
            // A package without spec ids adds nothing. The test sits inside the group loop, but it
            // gives the same answer for every group.
            if (selectedPackage.spec_attr_id == null) {
                continue;
            }
            for (int i = 0; i < selectedPackage.spec_attr_id.size(); i++) {
                for (SkuEntity.SkuAttr attr : entity.attr) {
                    if (attr != null) {
                        // intValue unboxes the Integer, so attributes match by numeric value and
                        // not by object identity.
                        if (attr.id == selectedPackage.spec_attr_id.get(i).intValue()) {
                            sb.append(attr.name);
                            sb.append(" · ");
                        }
                    }
                }
            }
        }
        String specText;
        // Three characters is exactly one trailing separator. Only longer text is trimmed, so an
        // empty builder stays empty, and a lone separator from an empty name is kept as it is.
        if (sb.length() > 3) {
            specText = sb.substring(0, sb.length() - 3);
        } else {
            specText = sb.toString();
        }
        return specText;
    }

    /**
     * 构建GA加购商品数据
     */
    public final GaProduction buildGaProduction(AddShoppingCartResultBean bean) {
        // Builds the add-to-cart product: the cart id as id, activityId as name, the package name
        // as category and a quantity fixed at 1. The price is the unformatted display price
        // converted to double, with 0.0 passed as the fallback.
        return new GaProduction()
                .setId(bean.result.shoppingcart_id)
                .setName(activityId)
                .setPrice(StringUtils.convertToDouble(packageDetailsView.getPriceBeforeFormat(), 0.0))
                .setBrand("Dravoro")
                .setCategory(selectedPackage.package_name)
                .setQuantity(1);
    }


    /**
     * 构建Appsflyer事件参数
     */
    public final Map buildAppsflyerParams() {
        // Starts from the base tracking map for the account's global id. It then adds the same
        // parsed display price used in buildGaProduction, the activity id, the app currency key,
        // and the quantity as the string "1".
        Map appsflyerParams = AppsflyerUtils.getBaseAppsflyerParamsMap(
                KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getGlobalId());
        appsflyerParams.put("af_price",
                StringUtils.convertToDouble(packageDetailsView.getPriceBeforeFormat(), 0.0));
        appsflyerParams.put("af_content_id", activityId);
        appsflyerParams.put("af_currency",
                KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey());
        appsflyerParams.put("af_quantity", "1");
        return appsflyerParams;
    }

    /**
     * 根据数据更新日期视图
     */
    public final void updateDateViews() {
        // Chooses one of three layouts. An open-ticket template hides the date row and label. An
        // FNB open ticket shows the row with a validity notice and no picker icon. Any other case
        // shows the picker with the formatted date, or blank text. Every path ends by hiding the
        // presale tips.
        if (ActivityTemplateIdConstants.isOpenTicket(templateId)) {
            dateLayout.setVisibility(View.GONE);
            dateLabel.setVisibility(View.GONE);
        } else {
            if (openTicket) {
                //FNBOpenTicket下Title不显示drop箭头，隐藏此TextView
                selectedDateIcon.setVisibility(View.INVISIBLE);
                // INVISIBLE rather than GONE, so the label still keeps its space and the row does
                // not shift.
                dateLabel.setVisibility(View.INVISIBLE);
                //显示有效期提示
                dateLayout.setVisibility(View.VISIBLE);
                selectedDateText.setText(getString(R.string.fnb_open_ticket_applicable_anytime_within_validity_period));
            } else {
                dateLayout.setVisibility(View.VISIBLE);
                selectedDateIcon.setVisibility(View.VISIBLE);
                dateLabel.setVisibility(View.VISIBLE);
                // A null or empty date clears the text instead of passing it to the formatter.
                if (TextUtils.isEmpty(selectedDate)) {
                    selectedDateText.setText(null);
                } else {
                    selectedDateText.setText(CommonUtil.formatTimeYMD(selectedDate, this));
                }
            }
        }
        showPreSaleTips(false);
    }

    /**
     * 更新TimeSlot的颜色和点击状态
     */
    public final void updateTimeSlotColors(List timeSlots, int selectedIndex) {
        // Child i of timeSlotLayout must match element i of timeSlots; initTimeSlotView builds
        // both from one list. Slots with stock below 1 are greyed and lose their listener. The
        // selected slot is highlighted and also not clickable. The others get a
        // TimeSlotClickListener. Example: stocks [0, 3, 5] with selectedIndex 2 give slot 0 sold
        // out, slot 1 clickable and slot 2 selected.
        int count = timeSlotLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView timeSlotTv = (TextView) timeSlotLayout.getChildAt(i);
            if (((OrderTimeSlotBean.TimeSlot) timeSlots.get(i)).stock < 1) {
                //TimeSlotSold out
                timeSlotTv.setTextColor(getResources().getColor(R.color.calendar_unuseful));
                timeSlotTv.setBackgroundResource(R.drawable.shape_timeslot_bg_soldout);
                String soldOutStr = getResources().getString(R.string.order_3_sold_out);
                // This method runs again on every slot click, so the text is checked first to stop
                // the suffix from piling up.
                if (!timeSlotTv.getText().toString().contains(soldOutStr)) {
                    //防止重复追加sold out文字
                    timeSlotTv.setText(timeSlotTv.getText() + " " + soldOutStr);
                }
                timeSlotTv.setOnClickListener(null);
                continue;
            }
            // A selectedIndex of -1, or one past the end, highlights nothing and leaves every slot
            // with stock clickable.
            if (i == selectedIndex) {
                //选中状态
                timeSlotTv.setTextColor(getResources().getColor(R.color.dialog_choice_icon_color));
                timeSlotTv.setBackgroundResource(R.drawable.shape_timeslot_bg_selected);
                timeSlotTv.setOnClickListener(null);
            } else {
                timeSlotTv.setTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
                timeSlotTv.setBackgroundResource(R.drawable.shape_timeslot_bg_normal);
                timeSlotTv.setOnClickListener(new TimeSlotClickListener(timeSlots, i));
            }
        }
    }

    /**
     * 发送实体sold out/下架broadcast
     */
    public final void sendPackageSoldOutBroadcast(boolean isSoldOut) {
        // true sends action_package_sold_out and false sends action_package_offline. Both carry
        // the activity id and the current selectedPackage id, so this must run while
        // selectedPackage still points to the affected package.
        Intent soldOutIntent = null;
        if (isSoldOut) {
            soldOutIntent = new Intent("action_package_sold_out");
        } else {
            soldOutIntent = new Intent("action_package_offline");
        }
        soldOutIntent.putExtra("intent_data_activity_id", activityId);
        soldOutIntent.putExtra("intent_data_sold_out_package_id", selectedPackage.package_id);
        LocalBroadcastManager.getInstance(this).sendBroadcast(soldOutIntent);
    }

    /**
     * 应用选中的日期并加载对应的时间列表
     */
    public final void applySelectedDate(String newSelectedDate) {
        // The order is: store the date, post ChangeDateEvent, redraw the date row, then load slots
        // for the selected package. This activity subscribes to that event too, so for a non-empty
        // date changeSelectDate receives it and only redraws the date row again.
        selectedDate = newSelectedDate;
        EventBus.getDefault().post(new SkuDialog.ChangeDateEvent(selectedDate));
        updateDateViews();
        presenter.initTimeSlot(selectedPackage.package_id);
    }

    /**
     * 更新Quantity起购数量
     */
    public final void updateQuantityLimitText(boolean isClearQuantity) {
        // The notice shows only when min_pax is above 1 and isClearQuantity is true. The text is
        // set even while hidden. With no package or min_pax of 1 or less, the notice is hidden and
        // emptied. Example: min_pax 2 with true shows the at-least string filled with "2".
        if (selectedPackage != null && selectedPackage.min_pax > 1) {
            quantityLimitText.setVisibility(isClearQuantity ? View.VISIBLE : View.GONE);
            String packagePaxStr = getResources().getString(R.string.order_3_unit_at_least, "" + selectedPackage.min_pax);
            quantityLimitText.setText(packagePaxStr);
        } else {
            quantityLimitText.setVisibility(View.GONE);
            quantityLimitText.setText("");
        }
    }

    @Override
    public void addToCartSuccess(AddShoppingCartResultBean bean) {
        // Logged-in users get the server's total_count on the cart badge. Guests get -1 instead.
        if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
            ShoppingCartView.setShoppingCartItemsCount(this, bean.result.total_count);
        } else {
            ShoppingCartView.setShoppingCartItemsCount(this, -1);
        }
        // Sends the cart refresh broadcast locally before this screen closes.
        Intent itCartRefresh = new Intent("action_shopping_cart_refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(itCartRefresh);
        // finish only schedules the close, so this object is still usable for the success screen
        // and the tracking calls that follow.
        finish();
        ExperienceStarter.startAddShoppingCartSuccess(this, bean.result.shoppingcart_id, bean.result.is_merge);
        //GA加购事件
        GTMUtils.pushAddCart(buildGaProduction(bean));
        Map<String, String> extras = new HashMap<>();
        // The template id is sent as a string under category_of_activity, and the city id the same
        // way.
        extras.put("category_of_activity", String.valueOf(getTemplateId()));
        extras.put("destination_city_id", String.valueOf(destinationCityId));
        GTMUtils.pushEvent(screenName, "Booking Option Page Add To Cart Button Clicked", activityId, extras);
        //Appsflyer加购事件
        AppsflyerUtils.trackEvent(AppsflyerUtils.ADD_TO_CART, buildAppsflyerParams());
        // Floodlight加购事件
        TrackingDataForActivity.doFloodlightTracking(activityId, new FloodlightTrackingDataItf() {
            @Override
            public void getDataSuccess(List<String> floodlightTrackingData) {
                FloodlightBiz.postAddToCart(floodlightTrackingData);
            }
        });
    }

    @Override
    public void bindEvent() {
        // Each reload listener retries its own request: time slots for the selected package, the
        // price list, or the whole cart item by shopcId.
        timeSlotLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                presenter.initTimeSlot(selectedPackage.package_id);
            }
        });

        unitLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                presenter.loadPriceList();
            }
        });

        operateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 登录后再提交
                LoginChecker.with(SkuBookingActivity.this).onLoginSuccess(new OnLoginSuccess() {
                    @Override
                    public void onLoginSuccess(boolean result) {
                        presenter.doSubmit(hotelAvailableDates, hotelPolicy);
                    }
                }).startCheck();
            }
        });

        selectedDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open tickets get their date picked automatically, so a tap on the date does
                // nothing for them.
                if (!openTicket) {
                    presenter.selectDate();
                }
            }
        });

        packageDetailsView.setClickListener(new PackageDetailsView.ClickListener() {
            @Override
            public void onPackageClick(String packageId, String activityId) {
                // 此页面不处理套餐点击
            }
        });

        loadView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                presenter.getShopcInfo(loadView, shopcId);
            }
        });

        // Both registrations are undone in onDestroy. The EventBus registration is what delivers
        // ChangeDateEvent to changeSelectDate.
        EventBusHelper.register(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(payingReceiver, new IntentFilter("paying_action"));
    }

    @Override
    public void bookNowSuccess(AddShoppingCartResultBean bean, String expSettleGuid) {
        // Routing works as follows. A non-empty exp settle guid always goes to the new settlement.
        // FNB templates otherwise let the presenter's switch choose between old and new settlement
        // with the cart guid. Every other template goes to the old settlement. Unlike
        // addToCartSuccess, this screen stays open.
        if (!TextUtils.isEmpty(expSettleGuid)) {
            //有exp结算guid时跳转新结算页
            ExperienceStarter.expSettleWithInstant(this, expSettleGuid);
        } else if (ActivityTemplateIdConstants.isFnb(templateId)) {
            //FNB根据开关选择新旧结算页
            if (presenter.isJumpOldSettlement()) {
                ExperienceStarter.settleWithInstant(this, bean.result.shoppingcart_guid);
            } else {
                ExperienceStarter.expSettleWithInstant(this, bean.result.shoppingcart_guid);
            }
        } else {
            //其他类型走老结算页
            ExperienceStarter.settleWithInstant(this, bean.result.shoppingcart_guid);
        }

        // GA事件
        Map<String, String> extras = new HashMap<>();
        extras.put("category_of_activity", String.valueOf(getTemplateId()));
        extras.put("destination_city_id", String.valueOf(destinationCityId));
        GTMUtils.pushEvent(screenName, "Booking Option Page Next Button Clicked", activityId, extras);

        // Floodlight结算事件
        TrackingDataForActivity.doFloodlightTracking(activityId, new FloodlightTrackingDataItf() {
            @Override
            public void getDataSuccess(List<String> floodlightTrackingData) {
                FloodlightBiz.postCheckout(ScreenConstant.BOOKING_OPTION_SCREEN, floodlightTrackingData);
            }
        });
    }

    @Subscribe
    public void changeSelectDate(SkuDialog.ChangeDateEvent event) {
        selectedDate = event.mSelectedDate;
        if (TextUtils.isEmpty(selectedDate)) {
            //1.清除已选日期
            clearSelectDate();
            //2.隐藏时间和priceitem
            hideTimeSlotView();
            //3.FNB
            if (ActivityTemplateIdConstants.isOpenTicket(templateId) || openTicket) {
                //fnb template只能在有效期限内Select
                presenter.selectDate();
            }
        } else {
            updateDateViews();
        }
    }

    @Override
    public void clearSelectDate() {
        // With null, updateDateViews blanks the date text in the normal layout.
        selectedDate = null;
        updateDateViews();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void doSubmit() {
        // Same submission as the operate button, but without the login check in front.
        presenter.doSubmit(hotelAvailableDates, hotelPolicy);
    }

    @Override
    public String getActivityId() {
        return activityId;
    }

    @Override
    public int getBookType() {
        return bookType;
    }

    @Override
    public String getGaScreenName() {
        return "Booking Options 2 Screen";
    }

    @Override
    public ILoadProgressView getProgressView() {
        return getLoadProgressView();
    }

    @Override
    public String getSelectedDate() {
        return selectedDate;
    }

    @Override
    public ActivityPackagesBean.Package getSelectedPackage() {
        return selectedPackage;
    }

    @Override
    public int getShopcId() {
        return shopcId;
    }

    @Override
    public int getTemplateId() {
        return templateId;
    }

    @Override
    public void hideShowPriceListView(boolean show) {
        // Hiding also hides the operate row, while showing leaves it as it was. The min-pax notice
        // follows the show flag.
        if (show) {
            priceListView.setVisibility(View.VISIBLE);
            quantityLabel.setVisibility(View.VISIBLE);
            quantityLimitDivider.setVisibility(View.VISIBLE);
        } else {
            priceListView.setVisibility(View.GONE);
            quantityLabel.setVisibility(View.GONE);
            quantityLimitDivider.setVisibility(View.GONE);
            setOperateLayoutVisible(false);
        }
        updateQuantityLimitText(show);
    }

    @Override
    public void hideTimeSlotView() {
        // Hiding the slots always hides the price rows and the operate row as well.
        timeSlotLayout.setVisibility(View.GONE);
        timeLabel.setVisibility(View.GONE);
        hideShowPriceListView(false);
    }

    @Override
    public void initData() {
        // The presenter is created before anything else, because the branches below call it.
        presenter = new SkuBookingPresenter(this, this, this);
        Bundle extras = getIntent().getExtras();
        // Defaults when extras are missing: bookType 3, shopcId -1, openTicket false, and 0 for
        // the template and city ids.
        bookType = extras.getInt("data_book_type", 3);
        shopcId = extras.getInt("date_shopc_id", -1);
        skuList = (List<SkuEntity>) extras.getSerializable("data_sku_list");
        // Takes and clears the holder's list. A second initData for the same launch gets null and
        // falls back to loading the cart item.
        packages = PackageListHolder.getData();
        activityId = extras.getString("data_activity_id");
        activityName = extras.getString("data_activity_name");
        templateId = extras.getInt("data_template_id");
        destinationCityId = extras.getInt("data_destination_city_id");
        pickReturnDescription = extras.getString("data_pick_return_description");
        selectedDate = extras.getString("data_selected_date");
        hotelAvailableDates = (Map) extras.getSerializable("data_hotel_avaliable_date");
        hotelPolicy = extras.getString("data_hotel_policy");
        viewStatus = (IBottomOperationStatus) extras.getSerializable("data_view_status");
        openTicket = extras.getBoolean("data_is_open_ticket", false);
        packagePrices = (List<PackageDatePriceBean.PackagePrice>) extras.getSerializable("data_package_price");
        String selectedPackageId = getIntent().getStringExtra("data_select_package");
        // A price list sent with a chosen date seeds the cache under that date. onActivityResult
        // then skips refetching that day.
        if (packagePriceCache == null) {
            packagePriceCache = new HashMap<>();
        }
        if (packagePrices != null && !TextUtils.isEmpty(selectedDate)) {
            packagePriceCache.put(selectedDate, packagePrices);
        }
        if (packages == null || skuList == null) {  //缺少数据时重新请求shopc数据
            presenter.getShopcInfo(loadView, shopcId);
        } else {
            // There is no break, so when several packages share the id the last one is kept. No
            // match leaves selectedPackage unset.
            for (ActivityPackagesBean.Package pkg : packages) {
                if (TextUtils.equals(pkg.package_id, selectedPackageId)) {
                    selectedPackage = pkg;
                }
            }
            skuSelectedText.setText(buildSpecText());
            updateQuantityLimitText(false);
            // With no date, the presenter starts date selection. With a date, slots for the
            // selected package load right away.
            if (TextUtils.isEmpty(selectedDate)) {
                //未选日期时先选择日期
                presenter.selectDate();
            } else {
                presenter.initTimeSlot(selectedPackage.package_id);
            }
        }
        if (bookType == 3) {
            operateButton.setText(R.string.order_submit_yes);
        } else if (bookType == 1) {
            operateButton.setText(R.string.order_submit_caculate);
        } else if (bookType == 2) {
            operateButton.setText(R.string.order_submit_add);
        }
        // screenName is the one used for the events and price view. It is not the value returned
        // by getGaScreenName.
        screenName = ScreenConstant.BOOKING_OPTION_SCREEN;
        // 隐藏编辑Sku入口
        skuEditText.setVisibility(View.GONE);
        // Draws the date row from the openTicket and selectedDate values that stand after the
        // branches above.
        updateDateViews();
    }

    @Override
    public void initPriceListView(List<PriceListBean.Price> priceList, OrderPriceListAdapter.OnPriceCountChange onPriceCountChange, OrderPriceListAdapter.BeforePriceCountChange beforePriceCountChange, AddAndSubBtnStates addAndSubBtnStates) {
        // Builds a new adapter on each call, bound to the current package id. It then shows the
        // quantity rows, the min-pax notice and the operate row.
        priceListAdapter = new OrderPriceListAdapter(this, priceList, onPriceCountChange, activityId, selectedPackage.package_id, beforePriceCountChange, addAndSubBtnStates, null);
        priceListView.setAdapter(priceListAdapter);
        hideShowPriceListView(true);
        this.operateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initTimeSlotsView(ArrayList<PackagesSchedulesAndUnitsBean.TimeSlot> showTimeSlots, int selectedIndex) {
    }

    @Override
    public void initTimeSlotView(ArrayList<OrderTimeSlotBean.TimeSlot> timeSlotList, int selectedIndex) {
        // Old chips are removed first. A null or empty list hides the slot, price and operate
        // views and stops there.
        timeSlotLayout.removeAllViews();
        if (timeSlotList != null && !timeSlotList.isEmpty()) {
            this.showFlatTimeSlotView();
        } else {
            hideTimeSlotView();
            return;
        }
        //先初始化TimeSlot
        for (int i = 0; i < timeSlotList.size(); i++) {
            // Keeps the text after the first space of date, so each date must contain a space
            // before its time part. For example, "day 14:30" gives "14:30", which is then shown in
            // 12-hour form. A value with no space throws ArrayIndexOutOfBoundsException.
            String timeSlotStr = timeSlotList.get(i).date.split(" ")[1];
            TextView tv = new TextView(this);
            tv.setText(TimeUtil.formate24To12Hour(timeSlotStr, this));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setPadding(timeSlotPaddingH, timeSlotPaddingV, timeSlotPaddingH, timeSlotPaddingV);
            tv.setSingleLine(true);
            timeSlotLayout.addView(tv);
        }
        // Colors and listeners are applied only after every chip exists, because that method looks
        // children up by index.
        updateTimeSlotColors(timeSlotList, selectedIndex);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only binds views and sets their starting state. Both small indicators start in mode 3,
        // the same mode the success callbacks set. Slot padding is 12dp horizontal and 8dp
        // vertical, converted to pixels.
        setContentView(R.layout.activity_normal_booking);
        loadView = findViewById(R.id.booking_loadview);
        loadView.setLoadSuccessMode();
        rootScrollView = findViewById(R.id.booking_sv_root);
        skuSelectedText = findViewById(R.id.booking_tv_sku_selected);
        skuEditText = findViewById(R.id.booking_tv_sku_edit);
        dateLabel = findViewById(R.id.booking_tv_date_lable);
        dateLayout = findViewById(R.id.booking_ll_date);
        selectedDateIcon = findViewById(R.id.booking_imv_selected_date);
        selectedDateText = findViewById(R.id.booking_tv_selected_date);
        timeSlotLoadIndicator = findViewById(R.id.booking_sll_timeslot);
        timeSlotLoadIndicator.setLoadMode(3);
        timeSlotLayout = findViewById(R.id.booking_fl_times);
        timeLabel = findViewById(R.id.booking_tv_time_lable);
        unitLoadIndicator = findViewById(R.id.booking_sll_unit);
        unitLoadIndicator.setLoadMode(3);
        quantityLabel = findViewById(R.id.booking_tv_quantity_lable);
        quantityLimitText = findViewById(R.id.booking_tv_quantity_limit);
        quantityLimitDivider = findViewById(R.id.booking_tv_quantity_limit_divider);
        priceListView = findViewById(R.id.booking_rv_quantity);
        priceListView.setLayoutManager(new LinearLayoutManager(this));
        operateLayout = findViewById(R.id.booking_ll_operate);
        operateFrame = findViewById(R.id.booking_fl_operate);
        operateButton = findViewById(R.id.booking_tv_operate);
        presaleTipsView = findViewById(R.id.booking_fl_presale_tips);
        dateHintText = findViewById(R.id.tv_date_hint);
        packageDetailsView = findViewById(R.id.booking_package_detail);
        packageDetailsView.setIsWifiYsimSimCard(false);
        timeSlotPaddingH = CommonUtil.dip2px(this, 12);
        timeSlotPaddingV = CommonUtil.dip2px(this, 8);
    }

    @Override
    public void initWithShopc(BookingShopcBean.Result result) {
        // Rebuilds state from a cart item: activity id, specs, packages, the main package and the
        // date part of selected_time. It also sets the template, the hotel cancellation text for
        // open-ticket templates, and openTicket, which is derived from the packages.
        activityId = String.valueOf(result.activity_id);
        skuList = result.activity_specs;
        pickReturnDescription = result.pickup_date_description;
        packages = result.activity_packages;
        //找到选中的主套餐
        this.selectedPackage = findMainPackage(result);
        // Keeps the text before the first space, trimmed. For example, "day 10:00" gives "day".
        selectedDate = result.selected_time.split(" ")[0].trim();
        skuSelectedText.setText(buildSpecText());
        templateId = result.activity_template_id;
        // Only the first entry named HotelCancellation is used, and only for open-ticket templates
        // that include addition_info.
        if (ActivityTemplateIdConstants.isOpenTicket(templateId) && result.addition_info != null) {
            for (BookingShopcBean.AdditionInfo additionInfo : result.addition_info) {
                if (TextUtils.equals(additionInfo.type_name, "HotelCancellation")) {
                    hotelPolicy = additionInfo.content;
                    break;
                }
            }
        }
        openTicket = isAllFnbOpenTicket(packages, templateId);
        updateDateViews();
    }

    @Override
    public boolean isOpenTicket() {
        return openTicket;
    }

    @Override
    public void loadPackageDatePriceSuccess(String selectedDate, ActivityPackagePriceBean packagePriceBean) {
        // The selectedDate parameter hides the field here, so the prices are cached under the
        // requested date and not the current one.
        packagePriceCache.put(selectedDate, packagePriceBean.result);
    }

    @Override
    public void loadTimeSlotFailed() {
        // Mode 2 marks the failure. The reload listener set in bindEvent re-requests the slots.
        timeSlotLoadIndicator.setLoadMode(2);
    }

    @Override
    public void loadTimeSlotStart() {
        // Resets everything that depends on the slot: the slot chips, the price rows, the operate
        // row and the unit indicator.
        timeSlotLoadIndicator.setLoadMode(1);
        hideTimeSlotView();
        unitLoadIndicator.setLoadMode(3);
        hideShowPriceListView(false);
    }

    @Override
    public void loadTimeSlotSuccess() {
        timeSlotLoadIndicator.setLoadMode(3);
    }

    @Override
    public void loadUnitPricesFailed() {
        unitLoadIndicator.setLoadMode(2);
    }

    @Override
    public void loadUnitPricesStart() {
        // Hides price rows and the operate row before marking the unit indicator as loading with
        // mode 1.
        hideShowPriceListView(false);
        unitLoadIndicator.setLoadMode(1);
    }

    @Override
    public void loadUnitPricesSuccess() {
        unitLoadIndicator.setLoadMode(3);
    }

    @Override
    public void noticeActivitySoldOutOrOffline(boolean isSoldOut) {
        Intent soldOutIntent = null;
        if (isSoldOut) {
            soldOutIntent = new Intent("action_activity_sold_out");
        } else {
            soldOutIntent = new Intent("action_activity_offline");
        }
        soldOutIntent.putExtra("intent_data_activity_id", activityId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(soldOutIntent);
        DataCacheCenter.getInstance().mResponseSoldOutActivityIds.add(activityId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 14 with RESULT_OK is handled, and data must then be non-null. A day
        // missing from the cache triggers a price request. The day is applied only if the
        // presenter accepts it, while the date event is pushed either way.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            String selectedDay = data.getStringExtra("result_data_singel_day");
            if (packagePriceCache.get(selectedDay) == null) {
                //该日期价格未缓存时请求
                presenter.updatePackagePrice(activityId, selectedDay, false, null);
            }
            if (presenter.isDateUseable(selectedDay)) {
                applySelectedDate(selectedDay);
            }
            GTMUtils.pushEvent(ScreenConstant.BOOKING_OPTION_SCREEN, "Date Selected", activityId);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in bindEvent.
        super.onDestroy();
        EventBusHelper.unRegister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payingReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Called when this instance is reused. openTicket is re-read, false when absent, and the
        // date row is redrawn before anything else. After that, only a non-empty package id that
        // differs from the current one refreshes the spec text and asks the presenter to reselect
        // with the kept date.
        super.onNewIntent(intent);
        openTicket = intent.getBooleanExtra("data_is_open_ticket", false);
        updateDateViews();
        String selectedPackageId = intent.getStringExtra("data_select_package");
        if (!TextUtils.isEmpty(selectedPackageId)) {
            // selectedPackage must be set at this point for the comparison.
            if (!TextUtils.equals(selectedPackageId, selectedPackage.package_id)) {
                //选中实体发生变化,更新当前数据
                for (ActivityPackagesBean.Package pkg : packages) {
                    if (TextUtils.equals(pkg.package_id, selectedPackageId)) {
                        selectedPackage = pkg;
                        break;
                    }
                }
            } else {
                return;
            }
        } else {
            return;
        }
        skuSelectedText.setText(buildSpecText());
        presenter.reselectPackage(selectedDate);
    }

    @Override
    public void processPackageSoldOutOrOffline(boolean isSoldOut) {
        // Removes the selected package from packages. The break right after remove stops the loop
        // before the changed list is iterated again, which avoids a
        // ConcurrentModificationException.
        if (selectedPackage != null) {
            for (ActivityPackagesBean.Package pkg : packages) {
                if (TextUtils.equals(pkg.package_id, selectedPackage.package_id)) {
                    packages.remove(pkg);
                    break;
                }
            }
        }
        // An empty list means the whole activity is gone: send the activity notice and close.
        // Otherwise broadcast the package change and offer the remaining packages in a SkuDialog.
        if (packages.isEmpty()) {
            noticeActivitySoldOutOrOffline(isSoldOut);
            finish();
        } else {
            sendPackageSoldOutBroadcast(isSoldOut);
            SkuDialog.OnSkuDialogDismissListener dismissListener = new SkuDialog.OnSkuDialogDismissListener() {
                @Override
                public void onSkuDialogDismissListener(boolean selected) {
                    // Dismissing the dialog without a selection closes this screen as well.
                    if (!selected) {
                        finish();
                    }
                }
            };
            new SkuDialog.Builder().activityId(activityId).spec(skuList)
                    .packages(packages).bookType(bookType)
                    .templateId(templateId).destinationCityId(destinationCityId)
                    .setViewStatus(viewStatus)
                    .isOpenTicket(openTicket)
                    .onSkuDialogDismissListener(dismissListener)
                    .build()
                    .show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void refreshShoppingcart() {
        // Same local cart refresh broadcast as in addToCartSuccess, but this screen stays open.
        Intent itCartRefresh = new Intent("action_shopping_cart_refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(itCartRefresh);
    }

    @Override
    public void refreshActivity() {
        //此页面不处理
    }

    @Override
    public void refresh() {
        //暂不处理
    }

    @Override
    public void scrollToDate() {

    }

    @Override
    public void scrollToLoadingIndicator() {

    }

    @Override
    public void scrollToTime() {
    }

    @Override
    public void scrollToUnit() {
    }

    @Override
    public void selectDate(HashSet<String> timeSlotDatesMap, HashSet<String> packagePriceMap) {
        // Open tickets skip the picker. FNB open tickets take the first usable date, and
        // open-ticket templates take the last. If no usable date is found, the case is handed to
        // dealSoldOut with the presenter's code. Otherwise the normal booking time picker opens
        // with the slot and price date sets.
        if (ActivityTemplateIdConstants.isOpenTicket(templateId) || openTicket) {
            //OpenTicket自动选择可用日期
            String validDate;
            if (openTicket) {
                validDate = presenter.getFirstUseableDate(timeSlotDatesMap, packagePriceMap);
            } else {
                validDate = presenter.getLastUseableDate(timeSlotDatesMap, packagePriceMap);
            }
            if (TextUtils.isEmpty(validDate)) {
                presenter.dealSoldOut("040031");
            } else {
                applySelectedDate(validDate);
            }
        } else {
            BookingTimeActivity.selectNormalBookTime(this, this.pickReturnDescription, null, timeSlotDatesMap, packagePriceMap, null);
        }
    }

    @Override
    public void setDateUIVisible(boolean visible) {

    }

    /**
     * 显示计算后的价格
     */
    @Override
    public void showCalculatePrice(String originalPrice, String originalPriceText, long priceDisplaySwitch, boolean isHavePage) {
        // Always shows the operate row. isHavePage true enables the button on an accent
        // background, and false disables it on a grey one. The price is stored in calculatedPrice
        // and shown for the selected package.
        setOperateLayoutVisible(true);
        if (isHavePage) {
            operateButton.setClickable(true);
            operateButton.setEnabled(true);
            operateFrame.setBackgroundResource(R.drawable.shape_rectangle_accent_corner_2dp);
        } else {
            operateButton.setClickable(false);
            operateButton.setEnabled(false);
            operateFrame.setBackgroundResource(R.drawable.circle_corner_gray_bg);
        }
        calculatedPrice = originalPrice;
        this.packageDetailsView.setPrice(selectedPackage.package_id, activityId, screenName, originalPrice,priceDisplaySwitch,false,false);
    }

    @Override
    public void showFlatTimeSlotView() {
        //平铺时间
        this.timeSlotLayout.setVisibility(View.VISIBLE);
        this.timeLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showListTimeSlotView() {

    }

    @Override
    public void showPreSaleTips(boolean isPreSale) {
        // Called with false from every updateDateViews, so a later date redraw hides the tips
        // again.
        presaleTipsView.setVisibility(isPreSale ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSelectDateHint(String hint) {
        // A null or empty hint hides the hint text.
        if (TextUtils.isEmpty(hint)) {
            dateHintText.setVisibility(View.GONE);
        } else {
            dateHintText.setText(hint);
            dateHintText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSnackBar(String error) {
        // Anchored on the root scroll view, which must already be bound by initView.
        Snackbar.make(rootScrollView, error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * 显示stock校验弹窗
     */
    @Override
    public void showStockErrorMsg(final String errorCode, String error) {
        // Shows a non-cancelable dialog with the message, two spaces, and the formatted error
        // code. The single confirm button hands the code to presenter.dealSoldOut and then
        // dismisses.
        new DravoroMaterialDialog.Builder(this)
                .content(error + "  " + getResources().getString(R.string.common_error_code, errorCode))
                .cancelable(false)
                .positiveButton(getString(R.string.make_sure), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        presenter.dealSoldOut(errorCode);
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    public void updatePriceListView(AddAndSubBtnStates addAndSubBtnStates) {
        // The update is skipped while the list scrolls or lays out. A skipped update is dropped,
        // not queued.
        if (priceListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !priceListView.isComputingLayout()) {
            //滚动时和计算时不要刷新列表，不然会报异常
            priceListAdapter.updateAddAndSubBtnStates(addAndSubBtnStates);
        }
    }

    /**
     * Stores the slot list and this chip's index. A click reports the slot to the presenter and
     * recolors all chips with this one selected, which also removes this chip's listener.
     */
    public class TimeSlotClickListener implements View.OnClickListener {

        public List timeSlots;
        public int position;

        public TimeSlotClickListener(List<OrderTimeSlotBean.TimeSlot> timeSlots, int position) {
            this.timeSlots = timeSlots;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            presenter.selectTimeSlot((OrderTimeSlotBean.TimeSlot) timeSlots.get(position));
            updateTimeSlotColors(timeSlots, position);
        }
    }

    /**
     * Finds the package whose id equals result.package_id. If it names a different, non-empty
     * main_package_id that exists in the list, that main package is returned instead. Example: A
     * with main B gives B, and A with main B where B is missing gives A. The result is null when
     * nothing matches package_id.
     */
    public final ActivityPackagesBean.Package findMainPackage(BookingShopcBean.Result result) {
        ActivityPackagesBean.Package selectedSpecAttr = null;
        for (ActivityPackagesBean.Package temp : result.activity_packages) {
            //先找到result中package_id的实体，确定他的main_package_id
            if (TextUtils.equals(temp.package_id, result.package_id)) {
                selectedSpecAttr = temp;
                break;
            }
        }
        // 有main_package_id就去main_package_id实体为主
        if (selectedSpecAttr != null
                && !TextUtils.isEmpty(selectedSpecAttr.main_package_id)
                && !TextUtils.equals(selectedSpecAttr.package_id, selectedSpecAttr.main_package_id)) {
            for (ActivityPackagesBean.Package temp : result.activity_packages) {
                if (TextUtils.equals(temp.package_id, selectedSpecAttr.main_package_id)) {
                    selectedSpecAttr = temp;
                    break;
                }
            }
        }
        return selectedSpecAttr;
    }

    /**
     * Shared by the price row, price display and slot hiding paths, so every path sets the operate
     * row the same way.
     */
    public final void setOperateLayoutVisible(boolean show) {
        if (show) {
            operateLayout.setVisibility(View.VISIBLE);
        } else {
            operateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Price list sent at launch. initData uses it to seed packagePriceCache under the launch date.
     */
    public List<PackageDatePriceBean.PackagePrice> packagePrices;

    /**
     * 启动页面时暂存套餐列表，避免通过Intent传递
     */
    public enum PackageListHolder {
        /**
         * The single enum constant holds one shared slot used by every launch of this screen.
         */
        INSTANCE;

        private List<ActivityPackagesBean.Package> packages;

        PackageListHolder() {

        }

        /**
         * 取出数据后置空.
         */
        public static List<ActivityPackagesBean.Package> getData() {
            // The hand-off works once: the list is returned and the slot cleared, so a second call
            // returns null.
            List<ActivityPackagesBean.Package> temp = INSTANCE.packages;
            INSTANCE.packages = null;
            return temp;
        }

        /**
         * 判断是否有暂存数据
         */
        public static boolean haveData() {
            // True only for a non-null, non-empty list. Unlike getData, it leaves the slot as it
            // is.
            List<ActivityPackagesBean.Package> temp = INSTANCE.packages;
            return temp != null && !temp.isEmpty();
        }

        /**
         * 暂存套餐列表
         */
        public static void setData(List<ActivityPackagesBean.Package> data) {
            // Replaces any list not yet taken, with no copy.
            INSTANCE.packages = data;
        }
    }

}
