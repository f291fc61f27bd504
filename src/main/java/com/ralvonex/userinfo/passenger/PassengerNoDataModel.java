package com.ralvonex.userinfo.passenger;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

/**
 * Empty-state row of the passenger list: the model_passenger_no_data layout, nothing bound.
 */
public class PassengerNoDataModel extends SimpleEpoxyModel {

    public PassengerNoDataModel() {
        super(R.layout.model_passenger_no_data);
    }
}
