/*
 * Epoxy model that renders a traveler name line above that traveler's extra-info rows. The name is
 * fixed at construction and set on the layout's root TextView on each bind.
 */
package com.ralvonex.modules.manage_booking.view.widget;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class ConfirmDialogTravellerNameModel extends EpoxyModelWithHolder<ConfirmDialogTravellerNameModel.ViewHolder> {

    public final String mTravelName;

    public ConfirmDialogTravellerNameModel(String travelName) {
        this.mTravelName = travelName;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.mTextView.setText(mTravelName);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_confirm_dialog_traveller_name;
    }

    class ViewHolder extends EpoxyHolder {
        TextView mTextView;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Casts the root view, so model_confirm_dialog_traveller_name must have a TextView as
            // its root element.
            mTextView = (TextView) itemView;
        }
    }
}
