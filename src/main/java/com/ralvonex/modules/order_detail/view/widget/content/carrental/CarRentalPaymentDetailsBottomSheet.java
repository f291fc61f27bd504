/*
 * Bottom sheet that lists the price breakdown for one payment option. newInstance stores the
 * breakdown list and payment id in the arguments, onCreate applies the sheet style and reads both
 * back, and onCreateView inflates the layout and calls initViews. initViews sets the title and
 * fills an EpoxyRecyclerView through the inner adapter, which adds one
 * CarRentalPaymentDetailItemModel per breakdown item and flags the last one.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.ralvonex.R;

import java.io.Serializable;
import java.util.List;

public class CarRentalPaymentDetailsBottomSheet extends BottomSheetDialogFragment {

    public List paymentItems;
    public String paymentId;
    public static final String PAYMENT_ID_ONLINE = "PAY_ONLINE";
    public static final String PAYMENT_ID_OFFLINE= "PAY_OFFLINE";

    public final void initViews(View v) {
        TextView packageDialogTitle = v.findViewById(R.id.car_rental_package_dialog_title);
        if (paymentId.equals(PAYMENT_ID_ONLINE)) {
            packageDialogTitle.setText(getContext().getResources().getString(R.string.car_rental_order_dialog_payment_detail));
        } else {
            packageDialogTitle.setText(getContext().getResources().getString(R.string.car_rental_order_dialog_payment_detail));
        }
        EpoxyRecyclerView payInfo = v.findViewById(R.id.recycler_view);
        payInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turning off nested scrolling stops the list from dispatching nested scroll events to its
        // scrolling parent.
        payInfo.setNestedScrollingEnabled(false);
        CarRentalPaymentDetailsAdapter adapter = new CarRentalPaymentDetailsAdapter();
        payInfo.setAdapter(adapter);
        // Models are added after the adapter is attached to the list; with a null or empty list
        // the sheet shows only its title.
        adapter.bindData();
    }

    public static CarRentalPaymentDetailsBottomSheet newInstance(List<CarRentalBean.PaymentDetailItemList.PaymentPriceList> paymentItems,String type) {
        CarRentalPaymentDetailsBottomSheet carRentalPaymentDetailsBottomSheet = new CarRentalPaymentDetailsBottomSheet();
        Bundle b = new Bundle();
        // The cast requires the passed list's implementation to be Serializable, otherwise
        // putSerializable fails at this call.
        b.putSerializable("args_carrental_paymentdetails_items", (Serializable) paymentItems);
        // The id is stored with putSerializable but read with getString; this works because the
        // value is a String.
        b.putSerializable("type", type);
        carRentalPaymentDetailsBottomSheet.setArguments(b);
        return carRentalPaymentDetailsBottomSheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so the theme applies to it.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        paymentItems = (List) getArguments().getSerializable("args_carrental_paymentdetails_items");
        paymentId = getArguments().getString("type");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_orderdetail_carental_paymentdetails_dialog, container, false);
        initViews(v);
        return v;
    }

    public class CarRentalPaymentDetailsAdapter extends EpoxyAdapter {

        /**
         * Adds one model per item; the last index is flagged so its divider is hidden, e.g. three
         * items flag only index 2.
         */
        public void bindData() {
            if (paymentItems != null && paymentItems.size() > 0) {
                for (int i = 0; i < paymentItems.size(); i++) {
                    addModel(new CarRentalPaymentDetailItemModel((CarRentalBean.PaymentDetailItemList.PaymentPriceList) paymentItems.get(i),i==paymentItems.size()-1));
                }
            }

        }
    }


}
