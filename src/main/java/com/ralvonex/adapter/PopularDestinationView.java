/*
 * City card view used by PopularDestinationModel. It differs from DestinationView only in applying
 * setNormalHeight to itself before the inherited binding fills in the city data.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvonex.bean.CityCardBean;

public class PopularDestinationView extends DestinationView {

    public PopularDestinationView(Context context) {
        super(context);
    }

    public PopularDestinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopularDestinationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindDataOnView(CityCardBean bean) {
        setNormalHeight(this);
        super.bindDataOnView(bean);
    }

}
