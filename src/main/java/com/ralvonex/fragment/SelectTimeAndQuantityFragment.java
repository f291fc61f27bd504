/*
 * Drives the time-and-quantity step of an order for one package on one date, ending in adding to
 * the cart, checking out directly, or editing an existing cart entry. prepareSelection loads the
 * package's time slots, from cache or network. applyTimeSlotData filters them to the chosen date
 * and picks a slot, and selectTimeSlot then loads that slot's price list. applyPriceListData
 * normalises the counts and builds the price adapter, whose callbacks (beforePriceCountChange,
 * then onPriceChange) validate and record each change before updateTotals recomputes the price and
 * the button state. Selections live in maps keyed by package id, so switching packages and coming
 * back restores them. A stock error on submit clears every cache and sends the user back to
 * package selection.
 */
package com.ralvonex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.bean.GaProduction;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.widget.ShoppingCartView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.activity.OrderActivity;
import com.ralvonex.adapter.OrderPriceListAdapter;
import com.ralvonex.adapter.OrderTimeSlootAdapter;
import com.ralvonex.constants.StockErrorConstants;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.entity.AddAndSubBtnStates;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.AddShoppingCartResultBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.net.netbeans.order.OrderTimeSlotBean;
import com.ralvonex.net.netbeans.order.PriceListBean;
import com.ralvonex.utils.TrackingDataForActivity;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.utils.floodlight.FloodlightTrackingDataItf;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the veto listener and the change listener of OrderPriceListAdapter. It is hosted by
 * OrderActivity and casts mBaseActivity to it throughout, so any other host would fail at those
 * casts.
 */
public class SelectTimeAndQuantityFragment extends BaseFragment implements OrderPriceListAdapter.OnPriceCountChange,
        OrderPriceListAdapter.BeforePriceCountChange {
    public static final String TAG = "SelectTimeAndQuantityFragment";

    /**
     * initView reads the arguments back under the same "packageInfo" and "selectDate" keys, so
     * creating the fragment any other way leaves selectedPackage and selectDate null.
     */
    public static SelectTimeAndQuantityFragment newInstance(ActivityPackagesBean.Package selectedPackage, String selectDate) {
        SelectTimeAndQuantityFragment fragment = new SelectTimeAndQuantityFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("packageInfo", selectedPackage);
        arg.putString("selectDate", selectDate);
        fragment.setArguments(arg);
        return fragment;
    }

    public KTextView packageNameView;
    public KTextView selectTimeView;
    /**
     * Set from the arguments in initView and replaced by reselectTimeAndQuantity. prepareSelection
     * may rewrite its min_pax and max_pax in place.
     */
    public ActivityPackagesBean.Package selectedPackage;
    /**
     * Compared, after trimming, with the part of each time slot's date before the first space.
     */
    public String selectDate;
    public KTextView editPackageView;

    public KTextView timeTitle;
    public RecyclerView timesList;
    public KTextView quantityTitle;
    public RecyclerView quantityList;
    public LinearLayout calculateLayout;
    public KTextView quantityLimit;
    public View quantityLimitDivider;
    public PriceView totalPrice;
    public KTextView creditText;
    public FrameLayout operateLayout;
    public KTextView operateButton;
    public NestedScrollView scrollView;
    public LoadIndicatorView loadIndicator;

    /**
     * PriceListResponse compares against this to drop price lists for a slot that is no longer
     * selected. handleSubmitError nulls it.
     */
    public OrderTimeSlotBean.TimeSlot selectedTimeSlot;
    /**
     * The price list on screen. buildButtonStates, findOverstockedInventories, updateTotals and
     * beforePriceCountChange read it without a null check, so they run only after
     * applyPriceListData has set it.
     */
    public PriceListBean priceList;

    //用来记录接口请求是否成功
    public boolean timeSlotsLoaded = false;

    //人数计数，总人数
    public int count;

    public OrderPriceListAdapter priceAdapter;

    /**
     * Caches time slots keyed by package id. The raw map forces a cast on every read.
     */
    public HashMap timeSlotCache = new HashMap();
    /**
     * Caches price lists keyed by arrangement id. Both caches are cleared only by
     * handleSubmitError.
     */
    public HashMap priceListCache = new HashMap();


    /**
     * Posts the delayed scroll in applyPriceListData. onDestroy drops anything still queued.
     */
    public Handler handler = new Handler();

    //记录当前选中的Package下的时间
    public HashMap arrangementIds = new HashMap();
    //记录所有Package下的选中的价格的id和数量
    public HashMap selectedCounts = new HashMap();

    /**
     * Read from the host in initData. Value 2 edits an existing cart entry. Value 1 adds to the
     * cart without checkout (flag 0). Any other value adds with the checkout flag 1 and goes
     * straight to payment.
     */
    public int activityType;

    public boolean submitting = false;

    @Override
    public void initEvent() {
        // Tracks the tap, then asks the host to show the package and date screen again.
        editPackageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GTMUtils.pushEvent(ScreenConstant.BOOKING_OPTION_SCREEN, "Reselect Button Clicked");
                ((OrderActivity) mBaseActivity).showPackageDateFragment();
            }
        });

        //如果获取时间、价格列表信息时，重试
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // A failure after the time slots loaded can only come from the price-list request,
                // so only that is retried for the current slot. Otherwise the whole selection is
                // reloaded.
                if (timeSlotsLoaded) {
                    selectTimeSlot(selectedTimeSlot);
                } else {
                    prepareSelection();
                }
            }
        });

        //选定好人数后，下一步操作
        operateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no counts recorded for the package, the tap greys out and disables the
                // button instead of submitting.
                if (selectedCounts.get(selectedPackage.package_id) == null) {
                    operateButton.setClickable(false);
                    operateLayout.setBackgroundResource(R.drawable.circle_corner_gray_bg);
                } else {
                    doSubmit();
                }
            }
        });

    }


    @Override
    public void initData() {
        // Must be read before the button text is chosen below and before submitCart branches on
        // it.
        activityType = ((OrderActivity) mBaseActivity).getActivityType();

        //根据入口来源，设置进入购物车的提示
        if (activityType == 1) {
            operateButton.setText(R.string.order_submit_add);
        } else if (activityType == 0) {
            operateButton.setText(R.string.order_submit_caculate);
        } else if (activityType == 2) {
            operateButton.setText(R.string.order_submit_yes);
        }

        // Starts the first load. Later package or date changes come in through
        // reselectTimeAndQuantity.
        prepareSelection();
    }

    //点击提交购物车或者结算后，先判定是否登录，如果已登录，直接提交购物车，如果未登录，则先登录，登录成功后，再提交购物车
    private void doSubmit() {
        // submitCart runs only from the success callback, so an unfinished login sends nothing.
        // The isFromMerge flag is ignored.
        LoginChecker.with(getContext()).onLoginSuccess(new OnLoginSuccess() {
            @Override
            public void onLoginSuccess(boolean isFromMerge) {
                submitCart();
            }
        }).startCheck();
    }

    //提交购物车或结算
    public final void submitCart() {
        // Every callback below dismisses this dialog before handling its result.
        showMdProgressDialog();
        if (activityType == 2) {//如果是对购物车里的条目进行编辑
            // Editing sends the host's cart entry, this package's count map and the selected
            // arrangement id. selectedTimeSlot must be non-null here.
            DravoroHttpUtils.post(HMApi.getEditShoppingCartUrl(), HMApi.getEditShoppingCartParams(((OrderActivity) mBaseActivity).getShoppingCartAdapterEntity(), (Map) selectedCounts.get(selectedPackage.package_id), selectedTimeSlot.arrangement_id), new DravoroResponse<DravoroBaseBean>(DravoroBaseBean.class, mBaseActivity) {
                @Override
                public void onSuccess(DravoroBaseBean bean) {
                    dismissMdProgressDialog();

                    // The screen closes first. The local broadcast then tells any cart list
                    // listening for "action_shopping_cart_refresh" to reload.
                    mBaseActivity.finish();
                    Intent intent = new Intent("action_shopping_cart_refresh");
                    LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(intent);
                    Toast.makeText(mBaseActivity, R.string.shopc_edited, Toast.LENGTH_SHORT).show();
                }

                @Override
                public boolean onOtherError(DravoroBaseBean.Error error) {
                    dismissMdProgressDialog();

                    // Stock-related codes are handled here with a dialog, and true marks them as
                    // handled. Other codes return false so the response base class handles them.
                    if (StockErrorConstants.isStockError(error.code)) {
                        showErrorDialog(error);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onFailed(HttpException ex, String msg) {
                    dismissMdProgressDialog();

                    ToastUtil.showToastOnUIThread(mBaseActivity, R.string.common_post_failed);
                }

                @Override
                public boolean onNologinError(DravoroBaseBean.Error error) {
                    dismissMdProgressDialog();

                    // Without a login, the edit cannot proceed, so the screen closes.
                    mBaseActivity.finish();
                    return false;
                }
            });
        } else {
            // Only the add-to-cart entry (type 1) sends 0. Type 2 never reaches this branch, so
            // every other type sends 1.
            int checkout = 1;
            if (activityType == 1) {
                checkout = 0;
            }

            DravoroHttpUtils.post(HMApi.getAddShoppingCartUrl(), HMApi.getAddShoppingCartParams(selectedTimeSlot.arrangement_id, checkout, (Map) selectedCounts.get(selectedPackage.package_id)), new DravoroResponse<AddShoppingCartResultBean>(AddShoppingCartResultBean.class, mBaseActivity) {
                @Override
                public void onSuccess(AddShoppingCartResultBean bean) {
                    // The response can arrive after the fragment detached, and all work below
                    // needs a host.
                    if (getActivity() == null) {
                        return;
                    }

                    dismissMdProgressDialog();

                    if (activityType == 1) {//如果入口来源为加入购物车,发广播更新购物车个数
                        mBaseActivity.setResult(Activity.RESULT_OK);
                        // The server's item total is used only for a logged-in account; otherwise
                        // -1 is passed to the cart badge.
                        if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
                            ShoppingCartView.setShoppingCartItemsCount(getActivity(), bean.result.total_count);
                        } else {
                            ShoppingCartView.setShoppingCartItemsCount(getActivity(), -1);
                        }
                        Intent intent = new Intent("action_shopping_cart_refresh");
                        LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(intent);

                        //发送GA产品
                        GTMUtils.pushAddCart(buildGaProduction(bean));
                        // Analytics calls use the activity id from the host and the total taken
                        // from the price view.
                        GTMUtils.pushEvent(ScreenConstant.BOOKING_OPTION_SCREEN, "Added to Cart Successfully", ((OrderActivity) mBaseActivity).getActivityId());

                        //发送统计数据
                        AppsflyerUtils.trackEvent(AppsflyerUtils.ADD_TO_CART, buildAppsflyerParams(bean));
                        // The host closes, and then the add-to-cart success screen opens with the
                        // new cart id and merge flag.
                        mBaseActivity.finish();
                        ExperienceStarter.startAddShoppingCartSuccess(
                                getActivity(),
                                bean.result.shoppingcart_id,
                                bean.result.is_merge);
                        //发送floodlight
                        TrackingDataForActivity.doFloodlightTracking(((OrderActivity) mBaseActivity).getActivityId(), new FloodlightTrackingDataItf() {
                            @Override
                            public void getDataSuccess(List<String> floodlightData) {
                                FloodlightBiz.postAddToCart(floodlightData);
                            }
                        });
                    } else {//直接走去支付页
                        // The checkout path skips the cart screen and starts instant settlement
                        // with the returned cart guid.
                        ExperienceStarter.settleWithInstant(mBaseActivity, bean.result.shoppingcart_guid);
                        GTMUtils.pushEvent(ScreenConstant.BOOKING_OPTION_SCREEN, "Next Button Clicked to Payment Page");

                        //发送floodlight
                        TrackingDataForActivity.doFloodlightTracking(((OrderActivity) mBaseActivity).getActivityId(), new FloodlightTrackingDataItf() {
                            @Override
                            public void getDataSuccess(List<String> floodlightData) {
                                FloodlightBiz.postCheckout(ScreenConstant.BOOKING_OPTION_SCREEN, floodlightData);
                            }
                        });
                    }
                }

                @Override
                public void onFailed(HttpException ex, String msg) {
                    dismissMdProgressDialog();
                    // The HTTP exception's message is passed to the base class's error display.
                    showHttpError(ex.getMessage());
                }

                @Override
                public boolean onNologinError(DravoroBaseBean.Error error) {
                    dismissMdProgressDialog();

                    // 免登录点击下一步后返回逻辑
                    mBaseActivity.finish();

                    return false;
                }

                @Override
                public boolean onOtherError(DravoroBaseBean.Error error) {
                    dismissMdProgressDialog();

                    // Same stock-error handling as the edit path: a dialog for stock codes,
                    // default handling for the rest.
                    if (StockErrorConstants.isStockError(error.code)) {
                        showErrorDialog(error);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The dialog shows the server message followed by the formatted error code. Confirming runs
     * handleSubmitError, which resets the selection and returns to package choice.
     */
    private void showErrorDialog(DravoroBaseBean.Error error) {
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(mBaseActivity)
                .content(error.message + "  " + getResources().getString(R.string.common_error_code,error.code))
                .positiveButton(getString(R.string.make_sure), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                      handleSubmitError(error.code,error.message);
                    }
                }).build();
        dialog.show();
    }

    private void showSnackBar(String msg) {
        // Anchored on the totals bar, so it appears only when that layout is attached.
        Snackbar.make(calculateLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    public final Map buildAppsflyerParams(AddShoppingCartResultBean bean) {
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        Map values = AppsflyerUtils.getBaseAppsflyerParamsMap(accountService.getGlobalId());
        // The unformatted price text is parsed as a double, falling back to 0. The quantity is
        // always sent as "1", whatever the counts are.
        values.put("af_price", StringUtils.convertToDouble(totalPrice.getPriceBeforeFormat(), 0));
        values.put("af_content_id", ((OrderActivity) mBaseActivity).getActivityId());
        values.put("af_currency", KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey());
        values.put("af_quantity", "1");
        return values;
    }

    /**
     * Returns inventories that would be oversold if the price positionPriceID were set to
     * positionPriceCount, mapped to every price drawing on that inventory. Other prices use their
     * recorded counts from selectedCounts, so this expects that package's map to exist, which
     * applyPriceListData stores. Example: inventory A has stock 3, the stored adult count is 2,
     * and child changes to 2; the total is 4, which is more than 3, so A is returned with both
     * prices.
     */
    public final HashMap findOverstockedInventories(String packageID, String positionPriceID, int positionPriceCount) {
        HashMap<String, List<PriceListBean.Price>> stockOverPriceList = new HashMap<>();
        Map selects = (Map) selectedCounts.get(packageID);

        Map<String, Integer> inventories = priceList.result.inventories;

        if (inventories != null) {
            for (String inventoryId : inventories.keySet()) {

                int inventory = priceList.result.inventories.get(inventoryId);

                // Inventories below 1 are skipped because applyPriceListData already zeroed and
                // marked sold out every price using them.
                if (inventory < 1) {
                    continue;
                }

                // This local list shadows the field, so the loop below reaches the price list
                // through this.priceList.
                List<PriceListBean.Price> priceList = new ArrayList<>();
                int totalCount = 0;
                for (PriceListBean.Price price : this.priceList.result.prices) {
                    if (TextUtils.equals(inventoryId, price.inventory_id)) {
                        Integer count = null;
                        //note 判断数量是否大于库存
                        if (TextUtils.equals(price.id, positionPriceID)) {
                            count = positionPriceCount;
                        } else {
                            count = (Integer) selects.get(price.id);
                        }
                        // A price with no recorded count adds nothing to the inventory total.
                        if (count != null) {
                            totalCount += count;
                        }
                        priceList.add(price);
                    }
                }

                if (totalCount > inventory) {
                    stockOverPriceList.put(inventoryId, priceList);
                }
            }
        }

        return stockOverPriceList;
    }

    public final GaProduction buildGaProduction(AddShoppingCartResultBean bean) {
        // Uses the cart id as the product id, the activity id as the name, the parsed total as the
        // price and a fixed quantity of 1.
        return new GaProduction().setId(bean.result.shoppingcart_id)
                .setName(((OrderActivity) mBaseActivity).getActivityId())
                .setPrice(StringUtils.convertToDouble(totalPrice.getPriceBeforeFormat(), 0))
                .setBrand("Dravoro")
                .setCategory(selectedPackage.package_name)
                .setQuantity(1);
    }

    //点击人数的+/-时触发的方法
    @Override
    public boolean beforePriceCountChange(View view, String packageId, PriceListBean.Price changePrice, int changeCount) {

        // Runs before the adapter applies a new count; false keeps the old count. The checks run
        // in this order: negative count, required minimum, inventory, per-price maximum, package
        // maximum. Each rejection except the negative one shows a snackbar.
        if (changeCount < 0)
            return false;

        //点击必填价格的“－”时，若总数量小于最小数量，提示，并不允许进行数量变化
        if (changePrice.required&&changeCount<changePrice.min_pax) {
            String minString = mBaseActivity.getResources().getString(R.string.addsubview_greater_min, changePrice.min_pax + "");
            // In English only, "s" is appended for a plural minimum above 1. The maximum message
            // below does the same.
            String cs = changePrice.min_pax > 1 && LanguageUtils.isEnLanguage(LanguageUtils.languageService().getCurrentLanguageSymbol()) ? minString + "s" : minString;
            showSnackBar(cs);
            return false;

        }
        // Example: the same price asked to go to 4 against a stock of 3 yields a non-empty map and
        // is refused before the max checks.
        HashMap stockOverPriceList = findOverstockedInventories(packageId, changePrice.id, changeCount);

        if (!stockOverPriceList.isEmpty()) {
            showSnackBar(mBaseActivity.getResources().getString(R.string.order_3_unit_inventory_out));

            return false;
        }

        //点击人数的“+”时，若总数量大于最大数量，提示，并不允许进行数量变化
        if (changeCount > changePrice.max_pax) {
            String minString = mBaseActivity.getResources().getString(R.string.addsubview_greater_max, changePrice.max_pax + "");
            String cs = changePrice.max_pax > 1 && LanguageUtils.isEnLanguage(LanguageUtils.languageService().getCurrentLanguageSymbol()) ? minString + "s" : minString;
            showSnackBar(cs);
            return false;

        }

        // The package total uses the recorded count where present, else the price's own count,
        // with changeCount replacing the changed price. Example: package max 5, adult 3, child
        // changing from 1 to 3; 3 + 3 = 6 > 5, so the change is refused.
        Map selects = (Map) selectedCounts.get(selectedPackage.package_id);
        int totalCount = 0;

        //判断点击后，当前总数，不能大于最大可提交的数量
        if (priceList.result.prices != null) {
            for (PriceListBean.Price price : priceList.result.prices) {
                int count = price.count;
                if (selects != null && selects.containsKey(price.id)) {
                    count = (int) selects.get(price.id);
                }
                if (TextUtils.equals(changePrice.id, price.id)) {
                    count = changeCount;
                }
                totalCount = totalCount + count;
            }
        }
        if (totalCount > selectedPackage.max_pax) {
            String cs = mBaseActivity.getResources().getString(R.string.order_3_most_select, selectedPackage.max_pax + "");
            showSnackBar(cs);
            return false;
        }

        return true;

    }

    private void handleSubmitError(String errorCode, String errorMessage) {
        // An edit failure may leave the cart stale, so the cart list is told to refresh.
        if (activityType == 2) {
            Intent intent = new Intent("action_shopping_cart_refresh");
            LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(intent);
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            new StringBuilder(errorMessage);
            getResources().getString(R.string.common_error_code, errorCode);
        }

        // Code "040028" marks the activity sold out and closes the screen without resetting state.
        // "040022" below does the same with the offline notice.
        if (TextUtils.equals(errorCode, "040028")) {
            notifyActivitySoldOut();
            mBaseActivity.finish();
            return;
        }
        //活动下线通知所有页面退出
        if (TextUtils.equals(errorCode, "040022")) {
            notifyActivityOffline();
            mBaseActivity.finish();
            return;
        }

        // The two package-level codes broadcast a notice and then fall through to the full reset
        // below. applyTimeSlotData also uses "040031" when the date has no stock.
        if (TextUtils.equals(errorCode, "040031")) {
            notifyPackageSoldOut();
        }
        if (TextUtils.equals(errorCode, "040015")) {
            notifyPackageOffline();
        }
        //如果提交出错或者弹出错误对话框,清空之前的条目选择
        timeSlotCache.clear();
        // Dropping both caches forces fresh data on the next load. Clearing this package's slot
        // and counts prevents a retry from reusing the failed selection.
        priceListCache.clear();

        priceList = null;
        selectedTimeSlot = null;
        arrangementIds.remove(selectedPackage.package_id);
        selectedCounts.remove(selectedPackage.package_id);
        ((OrderActivity) mBaseActivity).reselectPackage();

    }

    /**
     * 活动下线通知所有页面清除该活动的所有信息
     */
    private void notifyActivityOffline() {
        // Listeners receive the activity id under "intent_data_activity_id".
        Intent intent = new Intent("action_activity_offline");
        intent.putExtra("intent_data_activity_id", ((OrderActivity) mBaseActivity).getActivityId());
        LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(intent);

    }

    /**
     * 活动售罄
     */
    private void notifyActivitySoldOut() {
        Intent intent = new Intent("action_activity_sold_out");
        String id = ((OrderActivity) mBaseActivity).getActivityId();
        intent.putExtra("intent_data_activity_id", id);
        LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(intent);
        // Besides broadcasting, the id is recorded in the shared DataCacheCenter collection of
        // sold-out activities.
        DataCacheCenter.getInstance().mResponseSoldOutActivityIds.add(id);

    }

    /**
     * 套餐下线
     */
    private void notifyPackageOffline() {
        Intent intent = new Intent("action_package_offline");
        intent.putExtra("intent_data_activity_id", ((OrderActivity) mBaseActivity).getActivityId());
        // Package-level notices carry the activity id and the package id, the latter under
        // "intent_data_sold_out_package_id".
        intent.putExtra("intent_data_sold_out_package_id", selectedPackage.package_id);
        LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(intent);
    }

    /**
     * 套餐售罄
     */
    private void notifyPackageSoldOut() {
        Intent intent = new Intent("action_package_sold_out");
        intent.putExtra("intent_data_activity_id", ((OrderActivity) mBaseActivity).getActivityId());
        intent.putExtra("intent_data_sold_out_package_id", selectedPackage.package_id);
        LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(intent);
    }

    /**
     * 在选中时间的情况下进行人数选择
     *
     * @param timeSlot
     */
    public final void selectTimeSlot(final OrderTimeSlotBean.TimeSlot timeSlot) {
        // Remembers the slot per package so returning to this package preselects it in
        // applyTimeSlotData.
        arrangementIds.put(selectedPackage.package_id, timeSlot.arrangement_id);

        final PriceListBean priceListBean = (PriceListBean) priceListCache.get(timeSlot.arrangement_id);

        // The quantity section stays hidden until a price list is applied, so a stale list is
        // never shown for a new slot.
        selectedTimeSlot = timeSlot;
        quantityTitle.setVisibility(View.GONE);
        quantityLimit.setVisibility(View.GONE);
        quantityLimitDivider.setVisibility(View.GONE);
        quantityList.setVisibility(View.GONE);
        calculateLayout.setVisibility(View.GONE);
        // A cached list is reused only if it has prices; an empty or broken cached result is
        // fetched again.
        if (priceListBean != null && priceListBean.result != null && priceListBean.result.prices != null && !priceListBean.result.prices.isEmpty()) {
            applyPriceListData(priceListBean);
            return;
        } else {
            loadIndicator.setLoadingMode();
        }

        // The response carries the requested arrangement id so a late reply for an older slot can
        // be recognised.
        DravoroHttpUtils.get(HMApi.getArrangementUrl(timeSlot.arrangement_id), new PriceListResponse(PriceListBean.class, mBaseActivity, timeSlot.arrangement_id));
    }

    public void reselectTimeAndQuantity(ActivityPackagesBean.Package selectedPackage, String selectDate) {
        // Only the package and date change; selectedCounts and arrangementIds keep their
        // per-package entries, so an earlier choice for this package comes back.
        this.selectedPackage = selectedPackage;
        this.selectDate = selectDate;
        prepareSelection();
    }

    public final void prepareSelection() {
        // The package's limits are changed in place: a minimum below 1 becomes 1, and a maximum
        // below 1 becomes 99999, so later total checks treat it as effectively unlimited.
        if (selectedPackage.min_pax < 1) {
            selectedPackage.min_pax = 1;
        }
        if (selectedPackage.max_pax < 1) {
            selectedPackage.max_pax = 99999;
        }

        String _curPackageId = "";
        if (null != mBaseActivity) {
            _curPackageId = ((OrderActivity) mBaseActivity).getShopcCartPackageId();
        }

        // When the host is editing a cart entry for this package and nothing has been chosen yet,
        // the slot and counts are seeded from the host. Because this needs no counts recorded, it
        // happens at most once per package.
        if (!selectedCounts.containsKey(selectedPackage.package_id)) {
            if (TextUtils.equals(selectedPackage.package_id, _curPackageId) && TextUtils.isEmpty((String) arrangementIds.get(selectedPackage.package_id))) {
                String id = ((OrderActivity) mBaseActivity).getArrangementId();
                if (!TextUtils.isEmpty(id) && null != mBaseActivity) {
                    arrangementIds.put(selectedPackage.package_id, id);
                    selectedCounts.put(selectedPackage.package_id, ((OrderActivity) mBaseActivity).getSelectCount());
                }
            }
        }

        packageNameView.setText(selectedPackage.package_name);
        String pack = CommonUtil.formatTimeYMD(selectDate, mBaseActivity);
        selectTimeView.setText(pack);
        // Every section is hidden until the slot data decides what to show.
        timeTitle.setVisibility(View.GONE);
        timesList.setVisibility(View.GONE);
        quantityTitle.setVisibility(View.GONE);
        quantityList.setVisibility(View.GONE);
        quantityLimit.setVisibility(View.GONE);
        quantityLimitDivider.setVisibility(View.GONE);
        calculateLayout.setVisibility(View.GONE);

        //如果同一activity,同一天的时间表请求过,则不用再次请求
        final OrderTimeSlotBean timeSlotsCached = ((OrderTimeSlotBean) timeSlotCache.get(selectedPackage.package_id));
        if (timeSlotsCached != null) {
            timeSlotsLoaded = true;
            applyTimeSlotData(timeSlotsCached);
        } else {
            timeSlotsLoaded = false;
            loadIndicator.setLoadingMode();
            // The id is captured because the user may switch packages before the reply. The result
            // is still cached under the requested id, but the UI is updated only if that package
            // is still selected.
            final String requestPackageId = selectedPackage.package_id;
            DravoroHttpUtils.get(HMApi.getTimeSlotUrl(requestPackageId), new DravoroResponse<OrderTimeSlotBean>(OrderTimeSlotBean.class, mBaseActivity) {
                @Override
                public void onSuccess(OrderTimeSlotBean bean) {
                    //把请求结果写入缓冲
                    timeSlotCache.put(requestPackageId, bean);
                    if (!TextUtils.equals(requestPackageId, selectedPackage.package_id)) {
                        return;
                    }
                    loadIndicator.setLoadSuccessMode();
                    applyTimeSlotData(bean);
                    timeSlotsLoaded = true;
                }

                @Override
                public void onFailed(HttpException ex, String msg) {
                    // A failed load leaves timeSlotsLoaded false, so the reload listener reruns
                    // prepareSelection.
                    loadIndicator.setLoadFailedMode();
                }

                @Override
                public boolean onNologinError(DravoroBaseBean.Error error) {
                    loadIndicator.setLoadFailedMode();
                    mBaseActivity.finish();
                    return false;
                }

                @Override
                public boolean onOtherError(DravoroBaseBean.Error error) {
                    loadIndicator.setLoadFailedMode();
                    return false;
                }

            });
        }
    }

    /**
     * Keeps the slots whose date part matches selectDate and counts those with stock.
     * canSelectIndex ends at the last such slot. ymdSlot stays true only if every same-day slot
     * has time "00:00:00". selectedIndex is the earlier choice, or -1. Example: slots at 09:00
     * (stock 0), 10:00 (stock 2) and 11:00 (stock 0) give one selectable slot at index 1, which is
     * then auto-selected.
     */
    public final void applyTimeSlotData(OrderTimeSlotBean bean) {

        List<OrderTimeSlotBean.TimeSlot> curDayTimeSlots = new ArrayList<>();

        //筛选出当天的timeslot
        int canSelectCount = 0;
        int canSelectIndex = -1;
        boolean ymdSlot = true;
        int selectedIndex = -1;
        String preSelectId = (String) arrangementIds.get(selectedPackage.package_id);
        for (int i = 0; i < bean.result.size(); i++) {
            OrderTimeSlotBean.TimeSlot timeSlot = bean.result.get(i);
            String datetime[] = timeSlot.date.split(" ");
            if (TextUtils.equals(selectDate.trim(), datetime[0].trim())) {

                curDayTimeSlots.add(timeSlot);
                if (timeSlot.stock > 0) {
                    canSelectCount++;
                    canSelectIndex = curDayTimeSlots.size() - 1;
                }
                if (!TextUtils.equals("00:00:00", datetime[1].trim())) {
                    ymdSlot = false;
                }

                if (TextUtils.equals(preSelectId, timeSlot.arrangement_id)) {
                    selectedIndex = curDayTimeSlots.size() - 1;
                }
            }
        }
        //售罄情况,和自动选中时间
        if (canSelectCount < 1) {
            handleSubmitError("040031", null);
        } else if (ymdSlot) {
            // Date-only slots need no time list, so the first same-day slot is chosen directly and
            // the list stays hidden.
            selectTimeSlot(curDayTimeSlots.get(0));
            timeTitle.setVisibility(View.GONE);
            timesList.setVisibility(View.GONE);
        } else {
            OrderTimeSlootAdapter.OnSelectTime onSelectTime = new OrderTimeSlootAdapter.OnSelectTime() {
                @Override
                public void onSelectTime(OrderTimeSlotBean.TimeSlot timeSlot) {
                    selectTimeSlot(timeSlot);
                }

            };

            //如果只有一个可选的timeslot，就自动选中，否则选中之前选过的
            if (canSelectCount > 1) {
                // With several selectable slots, the preselection becomes the earlier choice, and
                // is -1 when there was none, so nothing is auto-selected and the user must tap a
                // slot.
                canSelectIndex = selectedIndex;
            }

            OrderTimeSlootAdapter orderTimeSlootAdapter = new OrderTimeSlootAdapter(mBaseActivity, curDayTimeSlots, onSelectTime, canSelectIndex);
            timesList.setAdapter(orderTimeSlootAdapter);
            timeTitle.setVisibility(View.VISIBLE);
            timesList.setVisibility(View.VISIBLE);

            if (canSelectIndex > -1) {
                selectTimeSlot(curDayTimeSlots.get(canSelectIndex));
            }
        }

    }

    /**
     * Price-list callback that remembers which arrangement it was requested for.
     */
    public class PriceListResponse extends DravoroResponse<PriceListBean> {
        public String arrangementId;

        public PriceListResponse(Class<PriceListBean> clazz, BaseActivity context, String arrangementId) {
            super(clazz, context);
            this.arrangementId = arrangementId;
        }

        @Override
        public void onSuccess(final PriceListBean bean) {

            // The reply is cached even when stale, so switching back to that slot needs no new
            // request.
            priceListCache.put(arrangementId, bean);

            if (TextUtils.equals(arrangementId, selectedTimeSlot.arrangement_id)) {//网络操作时异步，只有传递进来的时间与当前选定的时间相同，才改变UI
                //转入选人数界面
                loadIndicator.setLoadSuccessMode();

                applyPriceListData(bean);
            }

        }


        @Override
        public void onFailed(HttpException ex, String msg) {
            // The failed mode offers reload, which retries this slot because timeSlotsLoaded is
            // true by then.
            loadIndicator.setLoadFailedMode();
        }

        @Override
        public boolean onNologinError(DravoroBaseBean.Error error) {
            loadIndicator.setLoadFailedMode();
            mBaseActivity.finish();
            return false;
        }

        @Override
        public boolean onOtherError(DravoroBaseBean.Error error) {
            loadIndicator.setLoadFailedMode();
            return false;
        }
    }


    public final void applyPriceListData(PriceListBean bean) {
        // Stored first because buildButtonStates and updateTotals below read the field.
        priceList = bean;
        //计算页面展示
        quantityTitle.setVisibility(View.VISIBLE);
        quantityList.setVisibility(View.VISIBLE);
        calculateLayout.setVisibility(View.VISIBLE);
        // The "select at least" hint appears only when the package minimum is 2 or more.
        if (selectedPackage.min_pax < 2) {
            quantityLimit.setVisibility(View.GONE);
            quantityLimitDivider.setVisibility(View.GONE);
        } else {
            quantityLimit.setVisibility(View.VISIBLE);
            quantityLimitDivider.setVisibility(View.VISIBLE);
            String limitString = mBaseActivity.getResources().getString(R.string.order_3_lest_select, selectedPackage.min_pax + "");
            SpannableString ss = new SpannableString(limitString);
            // Highlights the first occurrence of the minimum's digits in the localised text; if
            // the digits are absent, the text is shown unstyled.
            int start = limitString.indexOf(String.valueOf(selectedPackage.min_pax));
            int end = start + String.valueOf(selectedPackage.min_pax).length();
            if (start != -1) {
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.markdown_special_title)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            quantityLimit.setText(ss);
        }

        // Normalises each price's count. A recorded count is restored. A required price gets a
        // minimum of at least 1 and is raised to it. An optional price below its minimum drops to
        // 0. Any count above max_pax is capped. Example: optional min 2, recorded 1 → 0; required
        // min 0, count 0 → min 1, count 1; count 10 with max 4 → 4.
        Map selects = (Map) selectedCounts.get(selectedPackage.package_id);
        //初始化点击为0，如果存过Map则取存储值,或者必须项的最小值
        for (PriceListBean.Price price : bean.result.prices) {
            if (selects == null) {
                selects = new HashMap();
            }
            if (selects.containsKey(price.id)) {
                price.count = (int) selects.get(price.id);
            }
            if (price.required && price.min_pax < 1) {
                price.min_pax = 1;
            }
            if (price.required && price.count < price.min_pax) {
                price.count = price.min_pax;
            } else if (!price.required) {//非必填项的最小值为0,最大值为设定的最大值
                if (price.count < price.min_pax) {
                    price.count = 0;
                }
            }

            if (price.count > price.max_pax) {
                price.count = price.max_pax;
            }
        }

        // The map is rebuilt from scratch, so counts for prices no longer offered disappear.
        // Prices whose inventory is missing or below 1 are then forced to 0 and marked sold out,
        // even when required; updateTotals then blocks submission.
        selects.clear();
        for (PriceListBean.Price price : bean.result.prices) {
            if (bean.result.inventories == null || bean.result.inventories.get(price.inventory_id) == null) {
                price.isSouldOut = true;
                price.count = 0;
            } else {
                int stock = bean.result.inventories.get(price.inventory_id);
                if (stock < 1) {
                    price.isSouldOut = true;
                    price.count = 0;
                } else {
                    price.isSouldOut = false;
                }
            }
            selects.put(price.id, price.count);
        }
        selectedCounts.put(selectedPackage.package_id, selects);
        // This fragment is both the change and the veto listener. The initial button states come
        // from the normalised counts.
        priceAdapter = new OrderPriceListAdapter(getContext(), bean.result.prices, this, ((OrderActivity) mBaseActivity).getActivityId(), selectedPackage.package_id, this, buildButtonStates(selects), null);
        quantityList.setAdapter(priceAdapter);
        updateTotals();
        // The scroll waits 500 ms so the newly shown section has been laid out. onDestroy removes
        // it if still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        }, 500);
    }

    /**
     * OrderPriceListAdapter中更新加减按钮状态
     *
     * @param counts [priceId，count]
     */
    public final AddAndSubBtnStates buildButtonStates(Map counts) {
        // Builds per-price button flags. Add is off at max_pax. Subtract is off at the minimum for
        // required prices and at 0 for optional ones. Optional prices with a minimum above 1 get
        // the must-select-least flag once reached. counts must be non-null because the inventory
        // loop reads it unchecked.
        AddAndSubBtnStates states = new AddAndSubBtnStates();

        int totalCount = 0;

        for (PriceListBean.Price price : priceList.result.prices) {
            int count = price.count;
            if (counts != null && counts.containsKey(price.id)) {
                count = (int) counts.get(price.id);
            }
            totalCount = totalCount + count;

            AddAndSubBtnStates.BtnStates btnStates = new AddAndSubBtnStates.BtnStates();
            if (count >= price.max_pax) {//最大值不可加
                btnStates.addBtnEnable = false;
            }
            if (price.required) {
                if (count <= price.min_pax) {//必要条目的最小值不可减
                    btnStates.subBtnEnable = false;
                }
            } else {
                if (count <= 0) {//非必要条目的最小值为0，不可减
                    btnStates.subBtnEnable = false;
                }
                if (count >= price.min_pax && price.min_pax > 1) {
                    btnStates.showMustSelectLeast = true;
                }
            }

            btnStates.count = count;

            states.btnStateMap.put(price.id, btnStates);
        }

        // Reaching the package maximum, not only exceeding it, sets the package-level limit flag.
        if (totalCount >= selectedPackage.max_pax) {
            states.isOnPackageMax = true;
        }
        Map<String, Integer> inventories = priceList.result.inventories;
        if (inventories != null) {
            for (String inventoryId : inventories.keySet()) {

                int inventory = priceList.result.inventories.get(inventoryId);

                if (inventory < 1) {
                    continue;
                }

                List<PriceListBean.Price> priceList = new ArrayList<>();

                int totalSelect = 0;

                for (PriceListBean.Price price : this.priceList.result.prices) {
                    if (TextUtils.equals(inventoryId, price.inventory_id)) {
                        Integer count = (Integer) counts.get(price.id);
                        if (count != null) {
                            totalSelect += count;
                        }

                        priceList.add(price);
                    }
                }

                // Uses >= where findOverstockedInventories uses >, so the change that fills an
                // inventory exactly is allowed, and all its prices are then listed as at stock.
                // Example: stock 3 with selections 2 + 1 lists both price ids.
                if (totalSelect >= inventory) {
                    for (PriceListBean.Price price : priceList) {
                        states.onStockPriceList.add(price.id);
                    }
                }
            }
        }


        return states;
    }

    private void updateTotals() {
        // Recomputes the total price, credits and submit state from the recorded counts. The total
        // count is also stored in the count field.
        Map selects = (Map) selectedCounts.get(selectedPackage.package_id);
        List<PriceCountEntity> priceEntity = new ArrayList<>();
        double totalCredits = 0;
        int totalCount = 0;

        boolean filterTheCountCanNotLargetInventory = false;


        for (PriceListBean.Price price : priceList.result.prices) {
            //如果点击过,则从点击的内容中取,如果未点击过,则从原始数据中取
            try {
                // A failure on one price is logged and that price is left out of the totals, while
                // the rest are still summed.
                int count = price.count;
                if (selects != null && selects.containsKey(price.id)) {
                    count = (int) selects.get(price.id);
                    // Credits are added only for prices with a recorded count; the credits string
                    // is parsed with a fallback of 0.
                    totalCredits = totalCredits + count * StringUtils.convertToDouble(price.credits, 0);
                }
                //for totalprice
                PriceCountEntity pce = new PriceCountEntity();
                pce.count = count;
                pce.price = price.price;
                if (price.required && price.isSouldOut) {
                    filterTheCountCanNotLargetInventory = true;
                }
                priceEntity.add(pce);
                totalCount += count;
            } catch (Exception e) {
                LogUtil.e("caculate", e);
            }
        }

        totalPrice.setPriceNoFormat(com.ralvonex.utils.StringUtils.getTotalPrice(priceEntity));

        // Submission needs a recorded map, a total between the package minimum and maximum
        // inclusive, and no sold-out required price. Example: minimum 2 with counts 1 and 0 gives
        // a total of 1, so the button stays grey.
        if ((selects != null && totalCount >= selectedPackage.min_pax) && !filterTheCountCanNotLargetInventory && totalCount <= selectedPackage.max_pax) {//必要条目中存在售罄时，不可提交
            operateButton.setClickable(true);
            operateLayout.setBackgroundResource(R.drawable.shape_rectangle_accent_corner_2dp);
        } else {
            operateButton.setClickable(false);
            operateLayout.setBackgroundResource(R.drawable.circle_corner_gray_bg);
        }
        count = totalCount;
        // Credits are truncated to an int before being formatted.
        creditText.setText(com.ralvonex.utils.StringUtils.getCreditString(mBaseActivity, (int) totalCredits));
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the base fragment attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_select_time_quantity, null);
        packageNameView = (KTextView) view.findViewById(R.id.order_tv_package_name);
        selectTimeView = (KTextView) view.findViewById(R.id.order_tv_select_time);
        // Arguments are read here, before initData, so prepareSelection already has a package and
        // date.
        selectedPackage = (ActivityPackagesBean.Package) getArguments().getSerializable("packageInfo");
        selectDate = getArguments().getString("selectDate");


        scrollView = (NestedScrollView) view.findViewById(R.id.order_scrollview);

        editPackageView = (KTextView) view.findViewById(R.id.order_tv_edite_package);
        timeTitle = (KTextView) view.findViewById(R.id.order_tv_time_title);
        timesList = (RecyclerView) view.findViewById(R.id.order_rv_times);
        LinearLayoutManager manager = new LinearLayoutManager(mBaseActivity);
        timesList.setLayoutManager(manager);
        quantityTitle = (KTextView) view.findViewById(R.id.order_tv_quantity_title);
        quantityList = (RecyclerView) view.findViewById(R.id.order_rv_quantity);
        quantityList.setLayoutManager(new LinearLayoutManager(getContext()));
        quantityLimit = (KTextView) view.findViewById(R.id.order_tv_quantity_limit);
        quantityLimitDivider = view.findViewById(R.id.order_tv_quantity_limit_divider);
        calculateLayout = (LinearLayout) view.findViewById(R.id.order_ll_caculate);
        operateLayout = (FrameLayout) view.findViewById(R.id.order_fl_operate);
        operateButton = (KTextView) view.findViewById(R.id.order_tv_operate);
        creditText = (KTextView) view.findViewById(R.id.credit_tv);
        totalPrice = (PriceView) view.findViewById(R.id.order_total_price);

        loadIndicator = (LoadIndicatorView) view.findViewById(R.id.order_loadingview_select_time_quantity);

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed scroll so it cannot touch views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    //数量发生改变
    @Override
    public void onPriceChange(String packageId, String priceId, int count) {
        // Called after the veto accepted a change. It records the count, creating the package's
        // map if needed.
        Map selects = (Map) selectedCounts.get(packageId);
        if (selects == null) {
            selects = new HashMap();
        }
        selects.put(priceId, count);
        selectedCounts.put(packageId, selects);

        // The adapter's button states are refreshed only while the list is idle and not in layout,
        // to avoid changing it mid-layout. The totals below are updated either way.
        if (quantityList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !quantityList.isComputingLayout()) {
            priceAdapter.updateAddAndSubBtnStates(buildButtonStates(selects));
        }

        updateTotals();
    }
}
