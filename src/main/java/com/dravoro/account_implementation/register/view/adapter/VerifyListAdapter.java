package com.dravoro.account_implementation.register.view.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;

/**
 * The rows of the sign-up verification list.
 */
public class VerifyListAdapter extends EpoxyAdapter {

    /**
     * @param context the page the list is on
     */
    public VerifyListAdapter(Context context) {
        super();
    }

    public void addItem(EpoxyModel<?> model) {
        addModel(model);
    }
}
