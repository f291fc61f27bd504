/*
 * A thin Epoxy adapter whose public wrappers over its protected methods let callers append models,
 * clear them all and look up a model's index. Rows are bound by the models themselves.
 */
package com.ralvonex.modules.account_module.register.view.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;

public class VerifyRemindAdapter extends EpoxyAdapter {
    private Context mContext;

    public VerifyRemindAdapter(Context context) {
        mContext = context;
    }

    public void addItem(EpoxyModel model) {
        addModel(model);
    }

    public void clearAllModel() {
        removeAllModels();
    }

    public int modelPosition(EpoxyModel model){
        return getModelPosition(model);
    }
}
