/*
 * Each bind call rebuilds the whole model list. It is either one PassengerEpoxyModel per
 * traveller, all sharing the callback given to the constructor, or a single empty-state model.
 */
package com.dravoro.account_implementation.account.personal_center.passenger_manager.view.adapter;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.SimpleEpoxyModel;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.passenger_manager.view.widget.epoxy_model.PassengerEpoxyModel;

import java.util.List;

/**
 * The list of saved travellers, or an empty-state picture when there are none.
 */
public class PassengerAdapter extends EpoxyAdapter {
    private final PassengerEpoxyModel.PassengerItemCallback mCallback;

    public PassengerAdapter(PassengerEpoxyModel.PassengerItemCallback callback) {
        mCallback = callback;
    }

    public void bindData(List<PassengerContactsBean.PassengerBean> passengers) {
        removeAllModels();
        // Only the final index is marked as last, so only that row hides its divider. An empty
        // list leaves the adapter with no models, not the empty-state picture.
        for (int i = 0; i < passengers.size(); i++) {
            addModel(new PassengerEpoxyModel(passengers.get(i), mCallback, i == passengers.size() - 1));
        }
    }

    public void bindNoData() {
        removeAllModels();
        addModel(new SimpleEpoxyModel(R.layout.model_passenger_no_data));
    }
}
