/*
 * Shows a fixed-height bottom sheet that lists a car rental package's included insurance, included
 * services and selected additional services. newInstance puts the package into the argument
 * bundle, onCreate reads it back into packageInfo, and onCreateView inflates the layout and hands
 * it to initViews. initViews fills three independent sections, each with one inflated row per list
 * entry. A section whose list is null or empty has both its title and its container hidden, so
 * packageInfo must be set by onCreate before any view is built.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment;
import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

import java.util.List;

public class CarRentalPackageDetailsBottomSheet extends FixedHeightBottomSheetDialogFragment {

    public TextView           insuranceTitleText;
    public LinearLayout       insuranceLayout;
    public TextView           servicesTitleText;
    public LinearLayout       servicesLayout;
    public TextView           additionalServiceTitleText;
    public LinearLayout       additionalServiceLayout;
    /**
     * Package shown by the sheet, restored from the arguments in onCreate; initViews dereferences
     * it without a null check, so the sheet must be created through newInstance.
     */
    public CarRentalBean.PackageInfo packageInfo;


    /**
     * Binds the three title/container pairs, then builds the insurance, included-service and
     * additional-service sections in turn; each section reads its own list from packageInfo and
     * does not depend on the others.
     */
    private void initViews(View v) {
        insuranceTitleText = v.findViewById(R.id.order_detail_carrental_package_detail_title_insuranceincluded);
        servicesTitleText = v.findViewById(R.id.order_detail_carrental_package_detail_title_servicesincluded);
        additionalServiceTitleText = v.findViewById(R.id.order_detail_carrental_package_detail_title_additionalservice);
        insuranceLayout = v.findViewById(R.id.order_detail_carrental_package_detail_insuranceincluded_layout);
        servicesLayout = v.findViewById(R.id.order_detail_carrental_package_detail_servicesincluded_layout);
        additionalServiceLayout = v.findViewById(R.id.order_detail_carrental_package_detail_additionalservice_layout);

        // insurance list
        List<CarRentalBean.PackageInfo.SubInsurance> subInsuranceList = packageInfo.more_sub_insurance_list;
        // For a non-empty list, any children already in the container are removed first, so the
        // container holds exactly one row per current insurance entry.
        if (subInsuranceList != null && subInsuranceList.size() > 0) {
            insuranceLayout.removeAllViews();
            for (CarRentalBean.PackageInfo.SubInsurance subInsurance :subInsuranceList) {
                // The row is inflated with a null parent, so its root layout params from XML are
                // not applied and addView gives it the container's default params.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.model_carrental_packagedetail_sub_insurance_item, null);
                KImageView icon = itemView.findViewById(R.id.subinsurance_icon);
                TextView name = itemView.findViewById(R.id.subinsurance_name);
                TextView excessMsg = itemView.findViewById(R.id.subinsurance_excess_price);
                TextView depositMsg = itemView.findViewById(R.id.subinsurance_deposit_price);

                // With an empty URL the icon is left as the item layout defines it rather than
                // loaded.
                if (!TextUtils.isEmpty(subInsurance.image_url)) {
                    icon.load(subInsurance.image_url);
                }
                // Each text line is shown only when its text is non-empty, so an insurance with a
                // name and excess text but no deposit text renders as two lines.
                if (!TextUtils.isEmpty(subInsurance.sub_insurance_name)) {
                    name.setVisibility(View.VISIBLE);
                    name.setText(subInsurance.sub_insurance_name);
                } else {
                     name.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(subInsurance.excess_price_desc)) {
                    excessMsg.setVisibility(View.VISIBLE);
                    excessMsg.setText(subInsurance.excess_price_desc);
                } else {
                    excessMsg.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(subInsurance.deposit_price_desc)) {
                    depositMsg.setVisibility(View.VISIBLE);
                    depositMsg.setText(subInsurance.deposit_price_desc);
                } else {
                    depositMsg.setVisibility(View.GONE);
                }
                insuranceLayout.addView(itemView);
            }
        } else {
            // Hiding the title as well as the container keeps an empty section from leaving a
            // heading with nothing under it.
            insuranceTitleText.setVisibility(View.GONE);
            insuranceLayout.setVisibility(View.GONE);
        }

        // package service list
        List<CarRentalBean.PackageInfo.PackageServiceList> packageServiceList = packageInfo.package_service_list;
        if (packageServiceList != null && packageServiceList.size() > 0) {
            servicesLayout.removeAllViews();
                // Included services reuse the single-text service row; only service_name is shown,
                // set without an emptiness check.
                for (int i= 0 ;i< packageServiceList.size();i++) {
                    CarRentalBean.PackageInfo.PackageServiceList packageService = packageServiceList.get(i);
                    View itemView = LayoutInflater.from(getContext()).inflate(R.layout.model_carrental_packagedetail_includeservice_item, null, false);
                    TextView serviceIncludeText = itemView.findViewById(R.id.model_carrental_packagedetail_serviceinclude_text);
                    serviceIncludeText.setText(packageService.service_name);
                    servicesLayout.addView(itemView);
                }
        }else {
            servicesTitleText.setVisibility(View.GONE);
            servicesLayout.setVisibility(View.GONE);
        }


        // additional service list
        List<CarRentalBean.PackageInfo.PackageServiceList> additionalServiceList = packageInfo.selected_addition_service_list;
        // Same pattern as the included services, fed from the selected additional services and
        // reusing the same row layout and text view id.
        if (additionalServiceList != null && additionalServiceList.size() > 0) {
            additionalServiceLayout.removeAllViews();
            for (int i= 0 ;i< additionalServiceList.size();i++) {
                CarRentalBean.PackageInfo.PackageServiceList addtionalService = additionalServiceList.get(i);
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.model_carrental_packagedetail_includeservice_item, null, false);
                TextView additionalServiceText = itemView.findViewById(R.id.model_carrental_packagedetail_serviceinclude_text);
                additionalServiceText.setText(addtionalService.service_name);
                additionalServiceLayout.addView(itemView);
            }
        }else {
            additionalServiceTitleText.setVisibility(View.GONE);
            additionalServiceLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The argument key must match the one read in onCreate, and putSerializable requires
     * PackageInfo to be Serializable.
     */
    public static CarRentalPackageDetailsBottomSheet newInstance(CarRentalBean.PackageInfo packageInfo) {
        CarRentalPackageDetailsBottomSheet carRentalPackageDetailsBottomSheet = new CarRentalPackageDetailsBottomSheet();
        Bundle b = new Bundle();
        b.putSerializable("args_carrental_packagedetail_info", packageInfo);
        carRentalPackageDetailsBottomSheet.setArguments(b);
        return carRentalPackageDetailsBottomSheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, which holds only when the sheet was built by
        // newInstance; the stored object is cast back to PackageInfo.
        packageInfo = (CarRentalBean.PackageInfo) getArguments().get("args_carrental_packagedetail_info");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_orderdetail_carental_packagedetails_dialog, container, false);
        // Sections are filled each time the view is created, from the packageInfo read in
        // onCreate.
        initViews(v);
        return v;
    }

    @Override
    public float getMaxHeightRatio() {
        // Ratio returned to the fixed-height base sheet as its maximum height ratio.
        return 0.95f;
    }
}
