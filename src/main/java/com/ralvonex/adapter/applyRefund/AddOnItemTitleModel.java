/*
 * Epoxy row showing one add-on's name as a heading. ApplyRefundAdapter keeps each instance so that
 * hint rows can later be inserted directly after it.
 */
package com.ralvonex.adapter.applyRefund;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class AddOnItemTitleModel extends EpoxyModelWithHolder<AddOnItemTitleModel.ViewHolder> {

    public String title;

    public AddOnItemTitleModel(String title) {
        this.title = title;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_add_on_item_title;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.titleText.setText(title);
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView titleText;

        /**
         * Runs when the holder is created from the layout, so bind only has to set the text.
         */
        @Override
        public void bindView(View itemView) {
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }
}
