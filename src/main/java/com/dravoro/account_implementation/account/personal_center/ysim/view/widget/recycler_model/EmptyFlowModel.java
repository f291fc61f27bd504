/*
 * Epoxy model that inflates the model_empty_flow layout, which MyYSimCardAdapter adds when a card
 * has neither active nor inactive packages. Its holder binds no views, so the layout appears
 * exactly as inflated, with no data.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.GridView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;

public class EmptyFlowModel extends EpoxyModelWithHolder<EmptyFlowModel.ViewHolder> {


    public class ViewHolder extends EpoxyHolder {
        private GridView mGridView;
        private View bg;

        @Override
        public void bindView(View itemView) {

        }

    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_empty_flow;
    }

    @NonNull
    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new EmptyFlowModel.ViewHolder();
    }
}
