package com.dravoro.account_implementation.register.view.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;

/**
 * The rows of a login-ways list (account security, sign-up verification).
 */
public class LoginWayAdapter extends EpoxyAdapter {

    /**
     * @param context the page the list is on
     */
    public LoginWayAdapter(Context context) {
        super();
    }

    public void addItem(EpoxyModel<?> model) {
        addModel(model);
    }

    public void removeItem(EpoxyModel<?> model) {
        removeModel(model);
    }

    public void clearAllModel() {
        removeAllModels();
    }

    /**
     * The row's position, or -1 when it is not in the list.
     */
    public int modelPosition(EpoxyModel<?> model) {
        return getModelPosition(model);
    }
}
