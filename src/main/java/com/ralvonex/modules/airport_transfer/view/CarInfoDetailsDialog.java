/*
 * Shows a car offer's details in a dialog: free-cancellation time, extra services, star rating,
 * review count, an all-inclusive marker and the service provider. getInstance stores the
 * CarInfoBean in the fragment arguments and turns off cancelling, so only the close view ends it.
 * onCreateView binds every TextView and then calls initData, which reads the bean back from the
 * arguments and fills those views. onStart then sizes the window to 85% of the screen width.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.modules.airport_transfer.model.bean.CarInfoBean;

public class CarInfoDetailsDialog extends BaseDialogFragment {
    public static final String CAR_INFO_DETAIL = "carinfo";
    TextView cancelTimeView;
    TextView otherServiceLabel;
    TextView otherServiceView;
    TextView reviewCountView;
    TextView reviewStarView;
    TextView allServiceView;
    TextView providerNameView;
    TextView closeView;
    CarInfoBean carInfo;

    /**
     * The bean travels as a Serializable argument rather than a field, so initData can read it
     * from getArguments when the view is built.
     */
    public static CarInfoDetailsDialog getInstance(CarInfoBean carInfo) {
        CarInfoDetailsDialog dialog = new CarInfoDetailsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CAR_INFO_DETAIL, carInfo);
        dialog.setArguments(bundle);
        // With cancelling off, the back key and outside touches do not close the dialog; the close
        // view's dismiss does.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppBaseTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_car_detail, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelTimeView = view.findViewById(R.id.tv_cancel_time);
        otherServiceLabel = view.findViewById(R.id.other_service);
        otherServiceView = view.findViewById(R.id.tv_other_service);
        reviewCountView = view.findViewById(R.id.rate_num);
        reviewStarView = view.findViewById(R.id.rate_star);
        allServiceView = view.findViewById(R.id.all_service);
        providerNameView = view.findViewById(R.id.privider_name);
        closeView = view.findViewById(R.id.tv_close);
        // initData writes into the fields bound just above, so it must stay after every
        // findViewById.
        initData();
        return view;
    }

    private void initData() {
        carInfo = (CarInfoBean) getArguments().getSerializable(CAR_INFO_DETAIL);
        cancelTimeView.setText(carInfo.freeCancelTime);
        // A null or empty list hides both the label and the value instead of showing an empty row.
        if (carInfo.otherService != null && carInfo.otherService.size() > 0) {
            String otherServ = "";
            for (CarInfoBean.ServiceBean ser : carInfo.otherService) {
                // Only the first description goes in without a separator, so ["A","B","C"] becomes
                // "A,B,C".
                if (TextUtils.isEmpty(otherServ)) {
                    otherServ += ser.serviceDesc;
                } else {
                    otherServ += ("," + ser.serviceDesc);
                }
            }
            otherServiceView.setText(otherServ);
            otherServiceLabel.setVisibility(View.VISIBLE);
            otherServiceView.setVisibility(View.VISIBLE);
        } else {
            otherServiceLabel.setVisibility(View.GONE);
            otherServiceView.setVisibility(View.GONE);
        }
        reviewStarView.setText(carInfo.reviewStarCount + "");
        String count;
        // Counts below one million are grouped by formateThousandth. One million or more shows the
        // fixed "999K+" text in the same template.
        if (carInfo.reviewCount < 1000000) {
            count = StringUtils.getStringByPlaceHolder(getContext(), R.string.airport_transfer_reviews, "var1", StringUtils.formateThousandth(carInfo.reviewCount + ""));
        } else {
            count = StringUtils.getStringByPlaceHolder(getContext(), R.string.airport_transfer_reviews, "var1", "999K+");
        }
        // A zero count clears the text entirely. Any other count, negative included, is wrapped in
        // full-width parentheses, e.g. "（<template with 1,234>）".
        if (carInfo.reviewCount == 0) {
            count = "";
        } else {
            count = "（" + count + "）";
        }
        reviewCountView.setText(count);

        // The view is only ever hidden here, so when isAllInclude is true it keeps whatever
        // visibility the layout gives it.
        if (!carInfo.isAllInclude) {
            allServiceView.setVisibility(View.GONE);
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        providerNameView.setText(StringUtils.getStringByPlaceHolder(getContext(), R.string.airport_transfer_sevice_provided, "var1", carInfo.serviceProviderName));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int widthScreen = ScreenUtil.getScreenWidth(getActivity());
            // The cast truncates, e.g. 1081 px × 0.85 = 918.85 → 918 px wide, with the height
            // following the content.
            int width = (int) (widthScreen * 0.85);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
