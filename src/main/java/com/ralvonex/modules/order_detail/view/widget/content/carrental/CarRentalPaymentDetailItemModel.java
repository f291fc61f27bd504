/*
 * Binds one line of a payment price breakdown: the item name and its price, with a tips icon in
 * place of the price when the price text is exactly "Include". The bottom divider is hidden for
 * the item flagged as last by the list that creates these models.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.ralvonex.R;

public class CarRentalPaymentDetailItemModel extends EpoxyModelWithHolder<CarRentalPaymentDetailItemModel.ViewHolder> {
    public CarRentalBean.PaymentDetailItemList.PaymentPriceList priceItem;
    public boolean isLastItem;

    public CarRentalPaymentDetailItemModel(CarRentalBean.PaymentDetailItemList.PaymentPriceList priceItem,boolean isLastItem) {
        this.priceItem = priceItem;
        this.isLastItem = isLastItem;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_carrental_paymentdetail_item;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        holder.titleText.setText(priceItem.item_name);
        String itemPriceStr = priceItem.payment_item_price_str;
        holder.priceText.setText(itemPriceStr);
        // TextUtils.equals is an exact, case-sensitive match and is false for a null price, so
        // only the literal "Include" swaps the price for the icon.
        if (TextUtils.equals("Include",itemPriceStr)) {
            holder.tipsIcon.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.GONE);
        }else {
            holder.tipsIcon.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);
            }
        // isLastItem is set by the creating adapter, true only for the final item, so no divider
        // follows the last line.
        holder.bottomLine.setVisibility(isLastItem?View.GONE:View.VISIBLE);

    }

    public class ViewHolder extends EpoxyHolder {
        public TextView titleText;
        public TextView priceText;
        public ImageView tipsIcon;
        public View bottomLine;
        @Override
        public void bindView(View itemView) {
            titleText = itemView.findViewById(R.id.model_carrental_paymentdetail_item_title);
            priceText = itemView.findViewById(R.id.model_carrental_paymentdetail_item_price);
            tipsIcon = itemView.findViewById(R.id.model_carrental_paymentdetail_item_tipsicon);
            bottomLine = itemView.findViewById(R.id.model_carrental_paymentdetail_item_bottomline);
        }
    }
}
