/*
 * Epoxy model that shows a fixed no-result layout; its holder binds nothing, so the model carries
 * no data.
 */
package com.ralvonex.modules.category.things_to_do.view.adapter;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class ThingsToDoNoResultModel extends EpoxyModelWithHolder<ThingsToDoNoResultModel.ViewHolder> {
    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_things_to_to_no_result;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
    }

    /**
     * Keeps no view references, since bind sets nothing on the row.
     */
    public class ViewHolder extends EpoxyHolder {

        @Override
        public void bindView(View itemView) {

        }
    }
}
