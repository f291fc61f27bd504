/*
 * Shows a bottom sheet that explains how to use one hotel supplier's promotion code, built from a
 * parcelable argument that newInstance stores under "supplier_info". On view creation, initView
 * binds every view field first, then initData fills those views from the argument, and then the
 * two click handlers are attached. Supplier id 1 gets its own title and three steps; every other
 * id gets a shared title, a two-step list with the discount put into step one, and a logo only for
 * ids 2 and 3. Up to two promotion descriptions are loaded into detail views that the "view
 * details" tap makes visible.
 */
package com.ralvonex.modules.hotel.white_label.view;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.R;
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment;
import com.dravoro.eventtrack.ga.GaEventTracker;

import com.dravoro.base_library.utils.StringUtils;

import java.util.List;

public class HotelSupplierDescriptionFragment extends FixedHeightBottomSheetDialogFragment {
    private HotelSupplierActivity.Argument argument;
    private ImageView logoView;
    private TextView  titleView;
    private TextView  step1ContentView;
    private TextView  step2ContentView;
    private TextView  step3ContentView;
    private View      step2LineView;
    private View      step3LineView;
    private TextView  step3NumView;
    private TextView  viewDetailsView;
    private TextView  details1View;
    private TextView  details2View;
    private TextView  iKnowView;

    @Override
    protected float getHeightRatio() {
        return .8f;
    }

    private void initData() {
        // Assumes arguments were set, as newInstance does; only a missing or null parcelable is
        // handled below.
        argument = getArguments().getParcelable("supplier_info");

        // With no argument there is nothing to show, so the sheet closes before any view is
        // filled.
        if (argument == null) {
            dismiss();
            return;
        }

        if (argument.supplierId == 1) {
            logoView.setImageResource(R.drawable.logo_bookingcom_seeklogo_com);
            titleView.setText(R.string.hotel_white_label_service_provider_booking_title);

            // The promotion code goes inside a font tag so that Html.fromHtml colours it; the code
            // is joined into the markup as it is, without escaping.
            String text = getString(R.string.hotel_white_label_service_provider_booking_step_1) + "<font color='#ff5722'>" + argument.supplierEntranceBean.getPromotionCode() + "</font>";
            step1ContentView.setText(Html.fromHtml(text));
            step2ContentView.setText(R.string.hotel_white_label_service_provider_booking_step_2);
            step3ContentView.setText(R.string.hotel_white_label_service_provider_booking_setp_3);
        } else {
            // Every id other than 1, including 0 or unknown values, comes here; a logo is set only
            // for 2 or 3, so other ids keep whatever image the layout gives.
            if (argument.supplierId == 2) {
                logoView.setImageResource(R.drawable.logo_agoda_seeklogo_com);
            } else if (argument.supplierId == 3) {
                logoView.setImageResource(R.drawable.icon_hotels_dot_com);
            }
            titleView.setText(R.string.hotel_white_label_service_provider_agoda_title);
            // The placeholder "0" in the step-one string is replaced by the promotion discount,
            // and then the coloured code is appended as in the first branch.
            String text = StringUtils.getStringByPlaceHolder(getContext(), R.string.hotel_white_label_service_provider_agoda_step_1, new String[]{"0"}, new Object[]{argument.supplierEntranceBean.getPromotionDiscount()}) + "<font color='#ff5722'>" + argument.supplierEntranceBean.getPromotionCode() + "</font>";
            step1ContentView.setText(Html.fromHtml(text));
            step2ContentView.setText(R.string.hotel_white_label_service_provider_agoda_setp_2);
            // Hides the third step's text and number and the line drawn before step 2;
            // step3LineView is not changed here.
            step3ContentView.setVisibility(View.GONE);
            step2LineView.setVisibility(View.GONE);
            step3NumView.setVisibility(View.GONE);
        }

        // Only the first two descriptions are used and any more are ignored; a null or empty list
        // leaves both detail views with their layout text.
        final List<String> promotionDes = argument.supplierEntranceBean.getPromotionDes();
        if (promotionDes != null && promotionDes.size() > 0) {
            details1View.setText(Html.fromHtml(promotionDes.get(0)));
            if (promotionDes.size() > 1) {
                details2View.setText(Html.fromHtml(promotionDes.get(1)));
            }

        }
    }

    /**
     * Looks up the views once; initData and the click handlers depend on these fields, so this
     * must run first.
     */
    private void initView(@NonNull View root) {
        logoView = root.findViewById(R.id.hotel_supplier_logo_iv);
        titleView = root.findViewById(R.id.title);
        step1ContentView = root.findViewById(R.id.hotel_supplier_step1_content_tv);
        step2ContentView = root.findViewById(R.id.hotel_supplier_step2_content_tv);
        step3ContentView = root.findViewById(R.id.hotel_supplier_step3_content_tv);
        TextView step4ContentView = root.findViewById(R.id.hotel_supplier_step4_content_tv);
        step2LineView = root.findViewById(R.id.hotel_supplier_step2_line_v);
        step3LineView = root.findViewById(R.id.hotel_supplier_step3_line_v);
        step3NumView = root.findViewById(R.id.hotel_supplier_step3_num_tv);
        TextView step4NumView = root.findViewById(R.id.hotel_supplier_step4_num_tv);
        viewDetailsView = root.findViewById(R.id.hotel_supplier_view_details_tv);
        details1View = root.findViewById(R.id.hotel_supplier_details1_tv);
        details2View = root.findViewById(R.id.hotel_supplier_details2_tv);
        iKnowView = root.findViewById(R.id.hotel_supplier_i_konw_tv);
        TextView textView5View = root.findViewById(R.id.textView5);
        TextView textView7View = root.findViewById(R.id.textView7);
    }

    public static HotelSupplierDescriptionFragment newInstance(HotelSupplierActivity.Argument argument) {
        Bundle args = new Bundle();
        args.putParcelable("supplier_info", argument);
        HotelSupplierDescriptionFragment fragment = new HotelSupplierDescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_hotel_supplier_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();

        viewDetailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewDetailsView.setVisibility(View.GONE);
                details1View.setVisibility(View.VISIBLE);
                // The second detail shows only if it has text, which initData sets only when there
                // are at least two descriptions.
                details2View.setVisibility(TextUtils.isEmpty(details2View.getText()) ? View.GONE : View.VISIBLE);
            }
        });

        iKnowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first, and then the close event is pushed to analytics.
                dismiss();
                GaEventTracker.pushEvent("Transfer Pop-up", "Close Pop-up", "Close Pop-up");
            }
        });
    }
}
