/*
 * Displays a single awards string in an Epoxy row. The constructor stores the text, the holder
 * looks up the TextView once when its view is inflated, and bind copies the text into it each time
 * the model is bound.
 */
package com.ralvonex.modules.fnb_module.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class FnbEventDetailsAwardsModel extends EpoxyModelWithHolder<FnbEventDetailsAwardsModel.Holder> {

    /**
     * Shown as is in bind, with no formatting or empty check.
     */
    private String awards;

    public FnbEventDetailsAwardsModel(String awards) {
        this.awards = awards;
    }
    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        holder.awards.setText(awards);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_fnb_event_details_awards;
    }

    class Holder extends EpoxyHolder {

        TextView awards;

        @Override
        protected void bindView(@NonNull View itemView) {
            awards = itemView.findViewById(R.id.fnb_event_details_awards_tv);
        }
    }
}
