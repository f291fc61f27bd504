/*
 * Shows the driver's name, date of birth and age in one row, each as a localized label followed by
 * its value, and hides any line whose value is empty. Name and age put a space after the label,
 * while the date of birth uses ": " and is first reformatted by CommonUtil.formatBirthData. A null
 * driverInfo changes nothing, so the holder keeps its previous text and visibility.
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
import com.ralvonex.utils.CommonUtil;

public class CarRentalDriverInfoModel  extends EpoxyModelWithHolder<CarRentalDriverInfoModel.ViewHolder> {
    /**
     * context supplies label strings and is passed to the date formatter; driverInfo may be null.
     */
    public Context context;
    public CarRentalBean.DriverInfo driverInfo;

    public CarRentalDriverInfoModel(Context context,CarRentalBean.DriverInfo driverInfo)
    {
        this.context=context;
        this.driverInfo=driverInfo;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_order_detail_rental_car_driverinfo;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        if(driverInfo!=null)
        {
            // Each row is made visible again when it has a value, since a recycled holder
            // may have hidden it.
            if(!TextUtils.isEmpty(driverInfo.driver_name)) {
                holder.nameText.setVisibility(View.VISIBLE);
                // The line is the name label, one space, then driver_name as stored.
                String nameStr = context.getResources().getString(R.string.car_rental_order_driver_name) + " " + driverInfo.driver_name;
                holder.nameText.setText(nameStr);
            }
            else
                holder.nameText.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(driverInfo.date_of_birth)) {
                holder.birthText.setVisibility(View.VISIBLE);

                // Unlike the other lines, the label is followed by ": " and the raw date goes
                // through CommonUtil.formatBirthData before display.
                String birthStr = context.getResources().getString(R.string.car_rental_order_driver_date_of_birth)+": " + CommonUtil.formatBirthData(context, driverInfo.date_of_birth);
                holder.birthText.setText(birthStr);
            }
            else
                holder.birthText.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(driverInfo.app_driver_age)){
                holder.ageText.setVisibility(View.VISIBLE);
                // app_driver_age is a string and is shown as is after the label and a space.
                String ageStr = context.getResources().getString(R.string.car_rental_order_driver_age) + " " + driverInfo.app_driver_age;
                holder.ageText.setText(ageStr);
            }
            else
                holder.ageText.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder  extends EpoxyHolder {
        public TextView nameText;
        public TextView birthText;
        public TextView ageText;

        @Override
        public void bindView(@NonNull final View itemView) {
            // The three views are resolved once when the holder is created and reused on each
            // bind.
            nameText = itemView.findViewById(R.id.car_rental_driver_name);
            birthText = itemView.findViewById(R.id.car_rental_driver_birth);
            ageText = itemView.findViewById(R.id.car_rental_lic_place);
        }

    }
}
