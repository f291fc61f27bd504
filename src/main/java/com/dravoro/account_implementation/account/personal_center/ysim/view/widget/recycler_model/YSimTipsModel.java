/*
 * Epoxy model for a tips row: getDefaultLayout supplies model_ysim_tips for inflation and
 * createNewHolder returns a holder whose bindView is empty, so the row shows only the layout's own
 * content and nothing is bound per item.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;

public class YSimTipsModel extends EpoxyModelWithHolder<YSimTipsModel.ViewHolder> {

    @Override
    public int getDefaultLayout() {
        return R.layout.model_ysim_tips;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    public class ViewHolder extends EpoxyHolder {
        @Override
        public void bindView(@NonNull View itemView) {

        }
    }
}
