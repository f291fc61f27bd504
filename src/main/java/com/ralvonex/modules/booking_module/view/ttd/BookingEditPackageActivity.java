/*
 * Lets the user change the attribute (SKU) selection of a booking package and hands the resulting
 * package and date back to the launching screen. startEditPackageForResult puts the arguments in a
 * Bundle and the package list in PackageDataHolder. initData reads them back, keeps the original
 * attribute array as a baseline, and wires an EditPackageController into the recycler view.
 * initData uses recyclerView, so the views bound in initView must already exist. Controller
 * callbacks and SkuSelectDialog choices update selectedAttrs, selectedPackage, the price view and
 * a network-loaded package detail. The update button, close button and back key compare
 * selectedAttrs with the baseline to choose between returning RESULT_OK, asking for confirmation,
 * or cancelling.
 */
package com.ralvonex.modules.booking_module.view.ttd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.livedata.LiveDataCall;
import com.ralvonex.feature.activity.model.util.PresaleHelper;
import com.ralvonex.feature.activity.model.util.SkuHelper;
import com.ralvonex.feature.activity.view.viewmodel.PackageSelectViewModel;
import com.ralvonex.feature.booking.data.PackageDataHolder;
import com.ralvonex.feature.booking.data.event.SelectedDateEvent;
import com.ralvonex.feature.booking.sku.view.adapter.listener.OnSkuSelectListener;
import com.ralvonex.feature.booking.util.AttributeUtils;
import com.ralvonex.feature.packagedetail.router.PackageDetailRouter;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean;
import com.ralvonex.modules.activity_detail.view.sku.dialog.SkuSelectAdapter;
import com.ralvonex.modules.activity_detail.view.sku.dialog.SkuSelectDialog;
import com.ralvonex.modules.activity_detail.view.widget.TTDPackageDetailPriceView;
import com.ralvonex.modules.booking.model.BookingService;
import com.ralvonex.modules.booking_module.view.adapter.EditPackageController;
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse;
import com.ralvonex.net.netbeans.PackageDatePriceBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.utils.MixpanelUtil;

import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * This one instance is given to EditPackageController both as its callback and as the SKU
 * selection listener, so every selection and package event arrives back here.
 */
public class BookingEditPackageActivity extends BaseActivity
    implements SkuSelectAdapter.Listener, EditPackageController.Callback {

    /**
     * Extra keys the caller reads from the result Intent; they are only set when the screen
     * finishes with RESULT_OK.
     */
    public static final String RESULT_DATA_EDIT_PACKAGE_SELECTED_PACKAGE = "result_data_edit_package_selected_package";
    public static final String RESULT_DATA_EDIT_PACKAGE_SELECTED_DATE = "result_data_edit_package_selected_date";

    private ImageButton closeButton;
    private EpoxyRecyclerView recyclerView;
    private FrameLayout updateLayout;
    private TextView updateButton;
    private TTDPackageDetailPriceView priceView;
    private LinearLayout bottomOperationLayout;

    /**
     * Taken from PackageDataHolder instead of the Bundle, so it is whatever list the starter last
     * stored there.
     */
    private List<ActivityPackagesBean.Package> packages;
    /**
     * Only onSelectedPackageChanged writes this. While it is null, returnSelectionResult does
     * nothing and the screen cannot finish with RESULT_OK.
     */
    @Nullable private ActivityPackagesBean.Package selectedPackage;
    /**
     * Package ids computed by SkuHelper for selectedDate; set to null whenever the date is reset.
     */
    @Nullable private HashSet<String> outStockPackages;

    private String activityId;
    private String activityType;
    private int templateId;
    private String bookingCategory; // 传到GA的tag
    private int bookType;
    private List<SkuEntity> skuList;
    /**
     * Baseline from the caller, never written after initData; comparing selectedAttrs against it
     * tells whether anything changed.
     */
    private int[] originalAttrs;
    /**
     * A copy of originalAttrs, so edits by index leave the baseline untouched; stays null if no
     * attributes were passed.
     */
    private int[] selectedAttrs;
    private ActivityPackagesDateBean dateSchedulesInfo;
    List<PackageDatePriceBean.PackagePrice> packagePrices;
    @Nullable
    private String selectedDate;
    private List<SpecifcActivityBean2.PackageDetailEntry> detailEntries;
    private boolean presale;

    private EditPackageController controller;

    /**
     * Created on the thread that constructs the activity; used only to post controller work to run
     * after the current callback.
     */
    private Handler handler = new Handler();

    /**
     * Kept so that a new detail request can cancel the previous one before it is replaced.
     */
    private LiveDataCall<PackageDetailResponse> packageDetailRequest;
    /**
     * Opens the detail page for the package currently held by PackageSelectViewModel, passing the
     * clicked entry position and the selected properties, then tracks the click for the entry at
     * that position.
     */
    private Function1<Integer, Unit> onClickListener = new Function1<Integer, Unit>() {
        @Override
        public Unit invoke(Integer position) {
            ActivityPackagesBean.Package pkg = ViewModelProviders.of(BookingEditPackageActivity.this).get(PackageSelectViewModel.class).getSelectedPackageLiveData().getValue();

            ArrayList property =
                    SkuHelper.getSelectedProperty(ViewModelProviders.of(BookingEditPackageActivity.this).get(PackageSelectViewModel.class).getSelectedAttrsLiveData().getValue(), skuList);

            // Navigation needs a package; the tracking below still runs when there is none.
            if (pkg != null) {
                boolean isPreSaleDate = PresaleHelper.isPresale(ViewModelProviders.of(BookingEditPackageActivity.this).get(PackageSelectViewModel.class).getRailPresaleInfoLiveData().getValue(),
                        ViewModelProviders.of(BookingEditPackageActivity.this).get(PackageSelectViewModel.class).getSelectedDateLiveData().getValue(), pkg.package_id);
                PackageDetailRouter.startPackageDetailPage(getContext(), pkg.package_id, activityId + "", position, property, isPreSaleDate);
            }

            List<SpecifcActivityBean2.PackageDetailEntry> detailEntries = BookingEditPackageActivity.this.detailEntries;
            // A position past the end of detailEntries (or no entries) skips the tracking event;
            // for example position 3 with 3 entries returns here.
            if (detailEntries == null || detailEntries.size() <= position) {
                return null;
            }

            SpecifcActivityBean2.PackageDetailEntry entry = detailEntries.get(position);
            GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, getEntryClickEvent(entry.entry_type), activityId + "");
            return null;
        }
    };

    /**
     * Adopts the listener's array as the new selection, replacing the reference rather than
     * copying it, then refreshes the SKU view with the false flag.
     */
    @Override
    public void currentSelectedAttributesArray(int[] attributesArray) {
        selectedAttrs = attributesArray;
        controller.updateSkuView(selectedAttrs, false);
    }

    @Override
    protected void bindEvent() {
        // An unchanged selection returns the current package, which does nothing if no package is
        // selected yet. A changed selection returns only when every attribute is chosen and a
        // package matches. Otherwise a centered toast lists the unselected group names joined by
        // "/", such as "Date/Time".
        updateButton.setOnClickListener(v -> {
            if (AttributeUtils.compareIntArrayContentSame(originalAttrs, selectedAttrs)) {
                returnSelectionResult();
                return;
            }
            if (AttributeUtils.isAttributeAllSelected(selectedAttrs) && selectedPackage != null) {
                returnSelectionResult();
            } else {
                List<String> unSelectedSkuNames = controller.getUnSelectedSkuNames();
                if (unSelectedSkuNames != null) {
                    String noticeStr = getContext().getResources().getString(R.string.sku_not_select_notice, TextUtils.join("/", unSelectedSkuNames));
                    ToastUtil.showToast(getContext(), noticeStr, Gravity.CENTER);
                }
            }
        });

        // Closing uses the same change check as the back key.
        closeButton.setOnClickListener(v -> exitWithConfirm());
    }

    @Override
    protected void initData() {
        // The keys here must match the ones written by startEditPackageForResult; book type
        // defaults to 2 and presale to false when they are absent.
        Bundle bundle = getIntent().getExtras();
        activityId = bundle.getString("data_activity_id");
        activityType = bundle.getString("data_activity_type");
        templateId = bundle.getInt("data_template_id");
        packages = PackageDataHolder.getData();
        bookType = bundle.getInt("data_book_type", 2);
        List<List<Integer>> skuLevels = (List<List<Integer>>) bundle.getSerializable("data_sku_level");
        dateSchedulesInfo = (ActivityPackagesDateBean) bundle.getSerializable("data_activity_date_schedules_info");
        selectedDate = bundle.getString("data_selected_date");
        skuList = (List<SkuEntity>) bundle.getSerializable("data_sku_list");
        originalAttrs = bundle.getIntArray("data_selected_attrs");
        packagePrices = (List<PackageDatePriceBean.PackagePrice>) bundle.getSerializable("data_package_price");
        detailEntries = (List<SpecifcActivityBean2.PackageDetailEntry>) bundle.getSerializable("data_package_detail_entry");
        presale = bundle.getBoolean("data_is_presale", false);
        bookingCategory = ActivityTemplateIdConstants.getBookingCategory(templateId, activityType);

        controller = new EditPackageController(BookingEditPackageActivity.this, BookingEditPackageActivity.this);

        // Copy rather than share, so that updateSelectedAttr cannot change the baseline used by
        // the change checks.
        if (originalAttrs != null) {
            selectedAttrs = Arrays.copyOf(originalAttrs, originalAttrs.length);
        }

        // Out-of-stock packages depend on the date chosen before this screen opened.
        outStockPackages = SkuHelper.getOutStockPackages(dateSchedulesInfo, selectedDate);

        // The controller gets the initial selection and stock state before it is attached to the
        // list below.
        controller.init(packages, skuLevels, skuList, selectedAttrs, outStockPackages, BookingEditPackageActivity.this);

        recyclerView.setController(controller);
    }


    @Override
    protected void initView() {
        // Binds every view that initData and bindEvent later use.
        setContentView(R.layout.fragment_booking_edit_package);
        closeButton = findViewById(R.id.closeIb);
        recyclerView = findViewById(R.id.recyclerView);
        updateLayout = findViewById(R.id.updateFl);
        updateButton = findViewById(R.id.updateTv);
        priceView = findViewById(R.id.unit_price_layout);
        bottomOperationLayout = findViewById(R.id.bottom_operation_layout);
    }

    @Override
    public void onBackPressed() {
        exitWithConfirm();
    }

    private void exitWithConfirm() {
        // No confirmation is asked when nothing changed. While selectedPackage is null the
        // screen closes with RESULT_CANCELED, so the caller keeps its old selection.
        if (AttributeUtils.compareIntArrayContentSame(originalAttrs, selectedAttrs)) {
            if (selectedPackage == null) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                overridePendingTransition(0, R.anim.activity_bottom_out);
                return;
            }
            returnSelectionResult();
            return;
        }

        // Reached only when the selection differs from the baseline. Confirming discards the edits
        // with RESULT_CANCELED; the negative button just dismisses and keeps the screen open.
        DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(getContext());
        builder.content(R.string.booking_options_edit_package_alert_content)
                .negativeButton(getString(R.string.common_cancle), (dialog, which) -> dialog.dismiss())
                .positiveButton(getString(R.string.booking_options_edit_package_exit), (dialog, which) -> {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    overridePendingTransition(0, R.anim.activity_bottom_out);
                }).build().show();
    }

    /**
     * Does nothing when no package is selected, so callers that reach it in that state leave the
     * screen open.
     */
    private void returnSelectionResult() {
        if (selectedPackage != null) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_DATA_EDIT_PACKAGE_SELECTED_PACKAGE, selectedPackage);
            intent.putExtra(RESULT_DATA_EDIT_PACKAGE_SELECTED_DATE, selectedDate);
            setResult(Activity.RESULT_OK, intent);
            finish();
            overridePendingTransition(0, R.anim.activity_bottom_out);
        }
    }

    /**
     * Opens SkuSelectDialog on the tapped group, seeded with the current specs, stock, selection
     * and packages. Normal, date-unavailable and unshotted choices all write the sub position into
     * selectedAttrs; choosing the already selected value changes nothing. The group name is what
     * updateSelectedAttr passes on to tracking.
     */
    @Override
    public void onListEntranceClicked(int position) {
        new SkuSelectDialog.Builder()
          .onSkuSelected(new OnSkuSelectListener() {
              @Override
              public void selectNormal(int groupPosition, String groupName, int subPosition, String subName) {
                  updateSelectedAttr(groupPosition, subPosition, groupName);
              }

              @Override
              public void selectSelected(int groupPosition, String groupName, int subPosition, String subName) {

              }

              @Override
              public void selectDateUnavailable(int groupPosition, String groupName, int subPosition, String subName) {
                  updateSelectedAttr(groupPosition, subPosition, groupName);
              }

              @Override
              public void selectedUnShotted(int groupPosition, String groupName, int subPosition, String subName) {
                  updateSelectedAttr(groupPosition, subPosition, groupName);
              }
          }).onSkuSelectedDateResetListener(() -> {
              // Clearing the date also drops the date-based stock list, and SelectedDateEvent("")
              // tells other EventBus subscribers that the date is gone before the SKU view is
              // redrawn.
              selectedDate = "";
              outStockPackages = null;
              EventBusHelper.postEvent(new SelectedDateEvent(""));

              controller.updateSkuView(selectedAttrs, outStockPackages);
          }).spec(skuList).index(position).outstockPackages(outStockPackages).selectedAttrs(selectedAttrs).packages(packages)
          .build()
          .show(getSupportFragmentManager(), "");
    }

    /**
     * Retries the detail load after a failure; nothing happens when no package is selected.
     */
    @Override
    public void onReloadClicked() {
        if (selectedPackage != null) {
            controller.loadPackageDetail();
            requestPackageDetail(selectedPackage.package_id);
        }

    }

    /**
     * Same instance: nothing to do. A different package id: show its prices and start loading its
     * detail. Becoming null after having a package: reset the price and remove the detail. A new
     * instance with the same id only replaces the stored reference. For example, A to B reloads, A
     * to A' with the same id does not, and A to null clears.
     */
    @Override
    public void onSelectedPackageChanged(@Nullable ActivityPackagesBean.Package pkg) {
        if (this.selectedPackage == pkg) {
            return;
        }
        // update price layout
        if (isPackageChanged(pkg, this.selectedPackage)) {
            priceView.setPrice(
                    StringUtils.formateThousandth(getSellingPrice(pkg)),
                    StringUtils.formateThousandth(getMarketPrice(pkg)),
                    true
            );

            controller.loadPackageDetail();
            requestPackageDetail(pkg.package_id);
        } else if (pkg == null && this.selectedPackage!= null) {
            priceView.initPrice();

            // The removal is posted so that it runs after this callback returns, not inside it.
            handler.post(() -> {
                controller.removePackageDetail();
            });
        }
        this.selectedPackage = pkg;
    }

    /**
     * Opens the same dialog as a list entrance tap and also records the button click.
     */
    @Override
    public void onViewDetailsClicked(int position) {
        onListEntranceClicked(position);

        GaEventTracker.pushEvent(bookingCategory, "Package Options View Details Button Clicked");
    }

    /**
     * Same reset as the dialog's date reset listener, except that no SelectedDateEvent is posted.
     */
    @Override
    public void onSkuSelectedDateReset() {
        selectedDate = "";
        outStockPackages = null;
        // need to update controller
        controller.updateSkuView(selectedAttrs, outStockPackages);
    }

    /**
     * Only records analytics here; no selection state changes in this method.
     */
    @Override
    public void selectNormal(int groupPosition, String groupName, int subPosition, String subName) {
        GaEventTracker.pushEvent(bookingCategory, "Package Options Clicked", activityId);
        MixpanelUtil.trackAttributeSelected(activityId, bookType, groupName, "Booking Options Page");

    }

    @Override
    public void selectSelected(int groupPosition, String groupName, int subPosition, String subName) {

    }

    @Override
    public void selectDateUnavailable(int groupPosition, String groupName, int subPosition, String subName) {
        GaEventTracker.pushEvent(bookingCategory, "Unavailable Options Clicked", activityId);
        MixpanelUtil.trackAttributeSelected(activityId, bookType, groupName, "Booking Options Page");

    }

    @Override
    public void selectedUnShotted(int groupPosition, String groupName, int subPosition, String subName) {
        GaEventTracker.pushEvent(bookingCategory, "Unavailable Options Clicked", activityId);
        MixpanelUtil.trackAttributeSelected(activityId, bookType, groupName, "Booking Options Page");

    }

    /**
     * Any entry type other than the two named ones, including null, is reported as HowToUse_Click.
     */
    private String getEntryClickEvent(String entryType) {
        if (TextUtils.equals(entryType, "package_description")) {
            return "PackageDescription_Click";
        } else if (TextUtils.equals(entryType, "terms_conditions")) {
            return "TermsAndConditions_Click";
        } else {
            return "HowToUse_Click";
        }
    }

    /**
     * Cancelling the previous call keeps a slower, older response from overwriting the detail of a
     * newer package. Both failure paths switch the controller to its reload model, which leads
     * back to onReloadClicked. On success only the first element of the result list is shown,
     * along with the presale flag from the launch arguments.
     */
    private void requestPackageDetail(String packageId) {
        if (packageDetailRequest != null) {
            packageDetailRequest.cancel();
        }
        packageDetailRequest = HttpServiceCreator.create(BookingService.class).getPackageDetailsBean(packageId);
        packageDetailRequest.observe(this, new AbstractObserver<PackageDetailResponse>(null) {
            @Override
            public boolean dealOtherError(Resource<PackageDetailResponse> error) {
               controller.showReloadPackageDetailModel();
                return true;
            }

            @Override
            public boolean dealFailed(Resource<PackageDetailResponse> error) {
                controller.showReloadPackageDetailModel();
                return true;
            }

            @Override
            public void dealSuccess(@NonNull PackageDetailResponse result) {
                super.dealSuccess(result);
                if (result.getResult() != null) {
                    controller.updatePackageDetail(result.getResult().get(0), presale);
                }
            }
        });
    }

    /**
     * A date-specific price is used only when a date is set and prices exist: the first entry
     * whose act_id equals activityId as a string and whose sub_id equals the package id. For
     * example, activityId "12" and package "34" match the entry with act_id "12" and sub_id "34".
     * With no match it falls back to pkg.sell_price, and a null package gives "".
     */
    private String getSellingPrice(ActivityPackagesBean.Package pkg) {
        if (pkg == null)
            return "";
        if (!TextUtils.isEmpty(selectedDate) &&
                packagePrices != null &&
                !packagePrices.isEmpty()) {
            for (PackageDatePriceBean.PackagePrice packagePrice : packagePrices) {
                if (TextUtils.equals(activityId + "", packagePrice.act_id)
                        && TextUtils.equals(pkg.package_id, packagePrice.sub_id)) {
                    // sku price
                    return packagePrice.selling_price;
                }
            }
        }
        return pkg.sell_price;
    }

    /**
     * Same lookup as getSellingPrice but it returns market prices, falling back to
     * pkg.market_price.
     */
    private String getMarketPrice(ActivityPackagesBean.Package pkg) {
        if (pkg == null)
            return "";
        if (!TextUtils.isEmpty(selectedDate) &&
                packagePrices != null &&
                !packagePrices.isEmpty()) {

            for (PackageDatePriceBean.PackagePrice packagePrice : packagePrices) {
                if (TextUtils.equals(activityId + "", packagePrice.act_id)
                        && TextUtils.equals(pkg.package_id, packagePrice.sub_id)) {
                    // sku price
                    return packagePrice.market_price;
                }
            }
        }
        return pkg.market_price;
    }

    /**
     * True when one is non-null and two is null or has a different package_id. False whenever one
     * is null, so a change to no package is handled separately by the caller.
     */
    private boolean isPackageChanged(@Nullable ActivityPackagesBean.Package one, @Nullable ActivityPackagesBean.Package two) {
        if (one != null) {
            if (two != null) {
                return !TextUtils.equals(one.package_id, two.package_id);
            }
            return true;
        }
        return false;
    }

    /**
     * Any exception while writing the index, such as an out-of-range group or a null array, is
     * caught and printed. The view is then not refreshed and nothing is tracked. The third
     * argument is recorded as the attribute name in tracking.
     */
    private void updateSelectedAttr(int groupPosition, int subPosition, String subName) {
        try {
            selectedAttrs[groupPosition] = subPosition;
            controller.updateSkuView(selectedAttrs, true);
            MixpanelUtil.trackAttributeSelected(activityId, bookType, subName, "Booking Options Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packages travel through the PackageDataHolder singleton; every other argument goes into the
     * Bundle under the keys that initData reads. skuList is stored as the SKU levels and
     * bookingSkuList as the SKU list. The list arguments are cast to Serializable, so their
     * runtime types must implement it or the cast throws.
     */
    public static void startEditPackageForResult(Activity activity,
                                                 int requestCode,
                                                 String activityId,
                                                 int templateId,
                                                 String activityType,
                                                 int bookType,
                                                 ActivityPackagesDateBean dateSchedulesInfo,
                                                 List<ActivityPackagesBean.Package> packages,
                                                 List<List<Integer>> skuList,
                                                 List<SkuEntity> bookingSkuList,
                                                 int[] selectedAttrs,
                                                 List<PackageDatePriceBean.PackagePrice> packagePrices,
                                                 String selectedDate,
                                                 List<SpecifcActivityBean2.PackageDetailEntry> detailEntries,
                                                 boolean presale) {
        Intent intent = new Intent(activity, BookingEditPackageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data_activity_id", activityId);
        bundle.putInt("data_template_id", templateId);
        bundle.putString("data_activity_type", activityType);

        // 将packages 存在单例中
        PackageDataHolder.setData(packages);

        bundle.putInt("data_book_type", bookType);
        bundle.putSerializable("data_sku_level", (Serializable) skuList);
        bundle.putSerializable("data_activity_date_schedules_info", dateSchedulesInfo);
        bundle.putSerializable("data_sku_list", (Serializable) bookingSkuList);
        bundle.putIntArray("data_selected_attrs", selectedAttrs);
        bundle.putSerializable("data_package_price", (Serializable) packagePrices);
        bundle.putString("data_selected_date", selectedDate);
        bundle.putSerializable("data_package_detail_entry", (Serializable) detailEntries);
        bundle.putBoolean("data_is_presale", presale);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);

        // Slides the screen in from the bottom; every finishing path here leaves with the matching
        // bottom-out animation.
        activity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_fade_out);
    }
}
