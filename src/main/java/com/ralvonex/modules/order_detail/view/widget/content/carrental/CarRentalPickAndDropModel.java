/*
 * Shows the pickup and drop-off details of a car rental order: each shop's name with a location
 * label, an optional convenience note, and the date converted to local time. bind first attaches
 * the detail-text click listener, then fills each field only when the corresponding shop and value
 * are present, leaving the layout's defaults otherwise. Clicking the detail text opens
 * CarRentalPickBottomSheetFragment with the whole shop collection, using the context as a
 * BaseActivity to reach its fragment manager.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.ralvonex.R;

public class CarRentalPickAndDropModel extends EpoxyModelWithHolder<CarRentalPickAndDropModel.ViewHolder> {
    public Context context;
    public CarRentalBean.ShopCollection shopCollection;
    public CarRentalPickAndDropModel(Context context,CarRentalBean.ShopCollection shopCollection) {
        this.context = context;
        this.shopCollection = shopCollection;
    }
    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_order_detail_rental_car_pickup_dropoff;
    }

    public static class ViewHolder extends EpoxyHolder {
        public TextView pickLocationText;
        public TextView pickConvenienceText;
        public TextView pickTimeText;
        public TextView dropLocationText;
        public TextView dropConvenienceText;
        public TextView dropTimeText;
        public TextView pickDetailText;

        @Override
        public void bindView(View view) {
            pickLocationText = view.findViewById(R.id.car_rental_pick_loc_tv);
            pickConvenienceText = view.findViewById(R.id.car_rental_pick_loc_convenience);
            pickTimeText = view.findViewById(R.id.car_rental_pick_time_tv);
            dropLocationText = view.findViewById(R.id.car_rental_drop_loc_tv);
            dropConvenienceText = view.findViewById(R.id.car_rental_drop_loc_convenience);
            dropTimeText = view.findViewById(R.id.car_rental_drop_time_tv);
            pickDetailText = view.findViewById(R.id.car_rental_pick_detail_tv);
        }
    }

    /**
     * The listener is reattached on every bind; if shopCollection is null the click does nothing.
     */
    public final void setPickDetailClickListener(ViewHolder holder) {
        holder.pickDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopCollection!= null) {
                    // The context passed to the constructor must be a BaseActivity, since the
                    // sheet is shown through its support fragment manager.
                    BaseActivity baseActivity = (BaseActivity) context;
                    CarRentalPickBottomSheetFragment carRentalPickBottomSheetFragment = CarRentalPickBottomSheetFragment.newInstance(shopCollection);
                    carRentalPickBottomSheetFragment.show(baseActivity.getSupportFragmentManager(), "CarRentalPickBottomSheetFragment");

                }
            }
        });
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        setPickDetailClickListener(holder);
        if (shopCollection != null) {

            // The pickup and return sections are handled separately, so a missing pickup shop
            // still allows the return shop to be shown.
            if (shopCollection.pickup_shop != null) {
                if (!TextUtils.isEmpty(shopCollection.pickup_shop.shop_name)) {
                    // Label text is the localized pickup-location string, a space, then the shop
                    // name.
                    String loc = context.getResources().getString(R.string.car_rental_order_pick_up_location) + " " + shopCollection.pickup_shop.shop_name;
                    holder.pickLocationText.setText(loc);
                }
                // The convenience note is only ever made visible here; an empty description leaves
                // the view at whatever visibility the layout gives it.
                if (!TextUtils.isEmpty(shopCollection.pickup_shop.convenience_desc)) {
                    holder.pickConvenienceText.setVisibility(View.VISIBLE);
                    holder.pickConvenienceText.setText(shopCollection.pickup_shop.convenience_desc);
                }
                if (!TextUtils.isEmpty(shopCollection.pickup_shop.date)) {
                    // The raw date is reformatted by CommonUtil without time-zone conversion and
                    // suffixed with the local-time label.
                    String localTime = CommonUtil.conversionDateFormatNoTimeZone(shopCollection.pickup_shop.date, context) + " " + context.getString(R.string.order_local_time);
                    holder.pickTimeText.setText(localTime);
                }
            }

            // Mirrors the pickup section for the return shop, with the drop-off location label.
            if (shopCollection.return_shop != null) {
                if (!TextUtils.isEmpty(shopCollection.return_shop.shop_name)) {
                    String dloc = context.getResources().getString(R.string.car_rental_order_drop_off_location) + " " + shopCollection.return_shop.shop_name;
                    holder.dropLocationText.setText(dloc);
                }

                if (!TextUtils.isEmpty(shopCollection.return_shop.convenience_desc)) {
                    holder.dropConvenienceText.setVisibility(View.VISIBLE);
                    holder.dropConvenienceText.setText(shopCollection.return_shop.convenience_desc);
                }

                if (!TextUtils.isEmpty(shopCollection.return_shop.date)) {
                    String dlocalTime = CommonUtil.conversionDateFormatNoTimeZone(shopCollection.return_shop.date, context) + " " + context.getString(R.string.order_local_time);
                    holder.dropTimeText.setText(dlocalTime);
                }
            }
        }
    }
}
