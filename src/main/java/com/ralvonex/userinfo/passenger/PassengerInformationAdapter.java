/*
 * Turns a list of passenger records into Epoxy models: bindData replaces every model with one
 * PassengerItemModel per passenger, and bindNoData replaces them with a single placeholder model.
 */
package com.ralvonex.userinfo.passenger;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.ralvonex.modules.china_rail.book.model.PassengerContactsBean;

import java.util.List;

public class PassengerInformationAdapter extends EpoxyAdapter {

    PassengerItemModel.OnPassengerItemClick mOnPassengerItemClick;

    public PassengerInformationAdapter(PassengerItemModel.OnPassengerItemClick onPassengerItemClick) {
        mOnPassengerItemClick = onPassengerItemClick;
    }

    @Override
    public void onBindViewHolder(EpoxyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Clears the existing models first, so an empty list leaves the adapter with no models at all
     * rather than the placeholder.
     */
    public void bindData(List<PassengerContactsBean.PassengerBean> list) {
        removeAllModels();
        for (int i = 0; i < list.size(); i++) {
            PassengerContactsBean.PassengerBean passengerBean = list.get(i);
            // The last argument is true only at the final index, so with 3 passengers only index 2
            // gets it.
            addModel(new PassengerItemModel(passengerBean, mOnPassengerItemClick, i == list.size() - 1));
        }
    }

    public void bindNoData() {
        removeAllModels();
        addModel(new PassengerNoDataModel());
    }

}
