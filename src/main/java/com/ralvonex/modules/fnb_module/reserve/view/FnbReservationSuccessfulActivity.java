/*
 * Shows the confirmation after a reservation. The page starts with a Result Parcelable; initData
 * builds the summary line from it and asks the presenter for display info by ticket GUID, and that
 * data arrives through the IView method showReservationSuccess. That method stores displayInfo and
 * fills a list of at most three package options through PackageOptionsAdapter. Tapping an option
 * opens its package detail; tapping the options block posts a CloseAssignActivityEvent, opens the
 * activity detail and finishes. Back presses from the system or the title go to MainActivity
 * rather than the previous page.
 */
package com.ralvonex.modules.fnb_module.reserve.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.router.interfaces.KPageRouter;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuItemModel;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.modules.fnb_module.CloseAssignActivityEvent;
import com.ralvonex.modules.fnb_module.cable.FnbInternalPageParamsPair;
import com.ralvonex.modules.fnb_module.reserve.contract.FnbReservationSuccessContract;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationSuccessBean;
import com.ralvonex.modules.fnb_module.reserve.presenter.FnbReservationSuccessPresenterImpl;
import com.ralvonex.net.netbeans.booking.SkuEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

@KPageRouter(pageUrl = "dravoro-native://fnb/reservation_successful")
public class FnbReservationSuccessfulActivity extends BaseActivity implements FnbReservationSuccessContract.IView {

    public RecyclerView packageOptionsRecycler;
    public LinearLayout packageOptionsLayout;
    public TextView successInfoText;
    public TextView successTipText;
    public TextView viewAllPackageText;
    public TextView viewBookingText;
    public DravoroTitleView titleView;
    public TextView packageOptionsTitle;

    public FnbReservationSuccessContract.Presenter presenter;
    /**
     * Null when the start extra is missing; initData then returns early and never calls the
     * presenter.
     */
    public FnbReservationSuccessBean.Result result;
    /**
     * Assigned only in showReservationSuccess; the adapter and openActivityDetail both dereference
     * it.
     */
    public FnbReservationSuccessBean.DisplayInfo displayInfo;

    @Override
    public String getGaScreenName() {
        return ScreenConstant.F_N_B_RESERVATION_BOOKING_CONFIRMATION_SCREEN;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fnb_reservation_successful);
        packageOptionsRecycler = (RecyclerView) findViewById(R.id.fnb_reservation_package_options_rv);
        packageOptionsLayout = (LinearLayout) findViewById(R.id.fnb_reservation_package_options_ll);
        successInfoText = (TextView) findViewById(R.id.fnb_reservation_success_info_tv);
        successTipText = (TextView) findViewById(R.id.fnb_reservation_success_tip_tv);
        viewAllPackageText = (TextView) findViewById(R.id.fnb_reservation_success_view_all_package_tv);
        viewBookingText = (TextView) findViewById(R.id.fnb_reservation_success_view_booking);
        titleView = (DravoroTitleView) findViewById(R.id.fnb_reservation_success_title);
        packageOptionsTitle = (TextView) findViewById(R.id.fnb_reservation_package_options_tv);
        // The callback is enabled and tied to this activity's lifecycle, so every back press opens
        // MainActivity; this activity is not finished here.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                MainActivity.actionStart(FnbReservationSuccessfulActivity.this);
            }
        });
    }


    @Override
    public void initData() {
        // Created before the null check, so the presenter exists even when initData returns early.
        presenter = new FnbReservationSuccessPresenterImpl(this);
        result = getIntent().getParcelableExtra("page_start_param_key");
        if (result == null) {
            return;
        }
        FnbReservationSuccessBean.ReservationInfo info = result.reservation_info;
        // The summary joins name, people count, date and time with " , ". The string resource's
        // placeholder "0" is replaced by info.peoples, and reservation_info must be non-null.
        successInfoText.setText(info.full_name + " , " + StringUtils.getStringByPlaceHolder(this, R.string.fnb_res_people_number, new String[]{"0"}, new Object[]{info.peoples}) + " , " + info.reservation_date + " , " + info.reservation_time);
        successTipText.setText(getString(R.string.fnb_res_success_content));
        // The display info fetched for this GUID is handed back through showReservationSuccess.
        presenter.getReservationSuccess(result.ticket_guid);
    }

    @Override
    public void bindEvent() {
        packageOptionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSuccessBack();
            }
        });
        viewBookingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bookings page by router URL; this page stays on the back stack.
                Cable.get().openInternal(getContext(), "dravoro-native://consume_platform/bookings");
            }
        });
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the dispatcher callback registered in initView, this leads to MainActivity
                // as well.
                onBackPressed();
            }
        });
    }

    @Override
    public void showReservationSuccess(FnbReservationSuccessBean.DisplayInfo data) {
        displayInfo = data;
        List<FnbReservationSuccessBean.PackageInfoList> list = data.package_info_list;
        // A null or empty list leaves the options block untouched.
        if (list != null && list.size() > 0) {
            packageOptionsLayout.setVisibility(View.VISIBLE);
            // More than three packages shows the view-all link, since the adapter renders at most
            // three; for example, five packages show three items plus the link.
            if (list.size() > 3) {
                viewAllPackageText.setVisibility(View.VISIBLE);
                viewAllPackageText.setText(getString(R.string.fnb_res_view_all_package) + " >");
            }
            // A fresh adapter is built on each callback. Its own guard stops it from adding models
            // only when it already holds items.
            PackageOptionsAdapter adapter = new PackageOptionsAdapter();
            adapter.bindDataView();
            packageOptionsRecycler.setAdapter(adapter);
            // The placeholder "0" in the title resource is replaced by displayInfo.title.
            packageOptionsTitle.setText(StringUtils.getStringByPlaceHolder(this, R.string.fnb_res_success_tip, new String[]{"0"}, new Object[]{displayInfo.title}));
        }
    }

    public static void goFnbReservationSuccessfulActivity(Context context, FnbReservationSuccessBean.Result result) {
        RouterRequest.Builder reqBuilder = new RouterRequest.Builder(context, "dravoro-native://fnb/reservation_successful");
        // Stored under the same key that initData reads.
        reqBuilder.getExtraBundle().putParcelable("page_start_param_key", result);
        Cable.get().openInternal(reqBuilder.build());
    }

    /**
     * Inner class, so it reads the enclosing activity's displayInfo and context.
     */
    public class PackageOptionsAdapter extends EpoxyAdapter {
        public void bindDataView() {
            List<SkuEntity> list = new ArrayList<>();
            // All packages are wrapped as attributes of one synthetic SkuEntity so the existing
            // SKU item model can render them. Each attribute's name holds the package name and its
            // tips holds the package id.
            if (displayInfo.package_info_list != null && displayInfo.package_info_list.size() > 0) {
                SkuEntity entity = new SkuEntity();
                entity.attr = new ArrayList<>();
                list.add(entity);
                for (int i = 0; i < displayInfo.package_info_list.size(); i++) {
                    SkuEntity.SkuAttr attr = new SkuEntity.SkuAttr();
                    entity.attr.add(attr);
                    // Exactly one attribute is added per iteration, so index i addresses the
                    // attribute just added.
                    list.get(0).attr.get(i).name = displayInfo.package_info_list.get(i).package_name;
                    list.get(0).attr.get(i).tips = displayInfo.package_info_list.get(i).package_id;
                }
            }
            // Returns without adding models when there are no packages or the adapter already has
            // items, so a repeated bind does not duplicate rows.
            if (list.isEmpty() || getItemCount() > 0) {
                return;
            }
            if (list.size() == 1 && list.get(0).attr != null) {
                SkuEntity skuEntity = list.get(0);
                int skuEntityAttrSize = skuEntity.attr.size();
                // Caps the rows at three: five packages give three models, while two give two.
                if (skuEntity.attr.size() >= 3) {
                    skuEntityAttrSize = 3;
                }
                for (int i = 0; i < skuEntityAttrSize; i++) {
                    PackageOptionsSkuItemModel model = new PackageOptionsSkuItemModel(list.get(0).attr.get(i), false, new PackageOptionsSkuItemModel.SkuItemClickListener() {
                        @Override
                        public void onSkuItemClick(SkuEntity.SkuAttr attr) {
                            // Here tips carries the package id, not display text.
                            String packageID = attr.tips;
                            // The last argument is a fixed source label for the detail page. A
                            // null pair means nothing is opened.
                            Pair<String, Map<String, String>> pareParam = FnbInternalPageParamsPair.getFnbPackageDetail(displayInfo.activity_id, packageID, null, "Reservation Booking Confirmation Page");
                            if (pareParam != null) {
                                Cable.get().openInternal(getContext(), pareParam.getFirst(), pareParam.getSecond());
                            }
                        }
                    });
                    model.setBackGround(R.drawable.activity_page_package_bg1);
                    addModel(model);
                }
            }
        }

    }

    public final void onSuccessBack() {
        openActivityDetail();
    }

    public final void openActivityDetail() {
        // The event carries the hash code cached in DataCacheCenter and is posted before the
        // detail page starts and this page finishes.
        EventBusHelper.postEvent(new CloseAssignActivityEvent(DataCacheCenter.getInstance().fragmentHashCode));
        ActivityDetailRouter.with(getContext(), displayInfo.activity_id)
                .scrollToPackage(true)
                .start();
        // This page is finished, so backing out of the detail page does not return here.
        finish();
    }
}
