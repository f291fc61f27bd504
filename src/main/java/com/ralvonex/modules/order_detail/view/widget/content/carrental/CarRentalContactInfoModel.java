/*
 * Shows an order's contact phone and email in one row, each line built as a localized label, a
 * space and the value. A line is hidden when its value is empty. A null contactInfo changes
 * nothing, so the holder keeps whatever text and visibility it already had.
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
import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.ralvonex.R;

public class CarRentalContactInfoModel extends EpoxyModelWithHolder<CarRentalContactInfoModel.ViewHolder> {
    /**
     * context supplies the label strings; contactInfo may be null, which skips binding.
     */
    public Context context;
    public CarRentalBean.ContactInfo contactInfo;

    public CarRentalContactInfoModel(Context context,CarRentalBean.ContactInfo contactInfo)
    {
        this.context=context;
        this.contactInfo=contactInfo;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_order_detail_rental_car_contactinfo;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        if(contactInfo!=null)
        {
            // A row is hidden when its value is empty and set back to visible when it has a value,
            // so a recycled holder shows the rows that apply to the current info.
            if(!TextUtils.isEmpty(contactInfo.phone_number)) {
                // The line reads as the phone label, one space, then the number exactly as stored.
                String phoneStr = context.getResources().getString(R.string.car_rental_order_contact_phone_number) + " " + contactInfo.phone_number;
                holder.phoneText.setText(phoneStr);
                holder.phoneText.setVisibility(View.VISIBLE);
            }
            else
                holder.phoneText.setVisibility(View.GONE);

            // The email line is built the same way with the email label.
            if(!TextUtils.isEmpty(contactInfo.email_address)) {
                String emailStr = context.getResources().getString(R.string.car_rental_order_contact_email_address) + " " + contactInfo.email_address;
                holder.emailText.setText(emailStr);
                holder.emailText.setVisibility(View.VISIBLE);
            }
            else
                holder.emailText.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder  extends EpoxyHolder {
        public TextView phoneText;
        public TextView emailText;

        @Override
        public void bindView(@NonNull final View itemView) {
            // Both views are resolved once when the holder is created.
            phoneText = itemView.findViewById(R.id.car_rental_driver_birth);
            emailText = itemView.findViewById(R.id.car_rental_lic_place);
        }

    }
}
