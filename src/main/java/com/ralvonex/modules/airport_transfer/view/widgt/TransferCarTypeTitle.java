/*
 * A RelativeLayout that inflates a fixed layout holding a car type label and a minimum price
 * label. setTitelName fills both texts, and the two color setters switch the car type between an
 * emphasized and a muted look.
 */
package com.ralvonex.modules.airport_transfer.view.widgt;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvonex.R;

public class TransferCarTypeTitle extends RelativeLayout {

    private TextView carTypeView;
    private TextView minPriceView;

    /**
     * Every constructor goes through the last one, which inflates the layout and binds both TextViews.
     */
    public TransferCarTypeTitle(Context context) {
        this(context, null);
    }

    public TransferCarTypeTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferCarTypeTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children to this view, so both lookups
        // below find them.
        final View  view = layoutInflater.inflate(R.layout.view_transfer_car_type_title,this);
        carTypeView = (TextView) view.findViewById(R.id.tv_car_type);
        minPriceView = (TextView) view.findViewById(R.id.tv_car_min_price);
    }

    public void setBoldCarType(){
        // Only the text color changes, not the typeface: alpha 0xde makes black about 87% opaque.
        carTypeView.setTextColor(Color.parseColor("#de000000"));

    }

    public void setNormalCarType(){
        // Alpha 0x8a makes black about 54% opaque, the muted counterpart to setBoldCarType.
        carTypeView.setTextColor(Color.parseColor("#8a000000"));
    }

    public void setTitelName(String carType , String minPrice){
        carTypeView.setText(carType);
        minPriceView.setText(minPrice);
    }
}
