/*
 * Epoxy row that shows the dashed divider layout of the payment detail page and binds no data.
 */
package com.ralvonex.adapter.paymentDetail;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

/**
 * Description:支付详情页的虚线
 */
public class DashModel extends SimpleEpoxyModel{

    public DashModel() {
        super(R.layout.model_dash_line);
    }

}
