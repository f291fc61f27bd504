/*
 * An Epoxy model that shows one line of text in the view_activity_counts layout, with the text
 * supplied by the subclass through getText. The holder looks up the text view once, and each bind
 * sets the current text on it.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public abstract class CommonActivityIndicationModel extends EpoxyModelWithHolder<CommonActivityIndicationModel.Holder> {
    public abstract String getText();

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull CommonActivityIndicationModel.Holder holder) {
        holder.textView.setText(getText());
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_activity_counts;
    }

    /**
     * Caches the activity_counts_tv view so that bind does not search the layout again.
     */
    public class Holder extends EpoxyHolder {

        TextView textView;

        @Override
        protected void bindView(@NonNull View itemView) {
            textView = itemView.findViewById(R.id.activity_counts_tv);
        }
    }
}
