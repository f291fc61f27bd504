/*
 * Epoxy list row that serves as a plain white block. It inflates item_white_section, stretches
 * across every span of a grid row, and paints its root view white on each bind.
 */
package com.dravoro.base.business.recycle_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.R;

public class WhiteSectionModel extends EpoxyModelWithHolder<WhiteSectionModel.ViewHolder> {

    @Override
    public int getDefaultLayout() {
        return R.layout.item_white_section;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes this row fill a whole line in a grid layout,
        // whatever its position or the item count.
        return totalSpanCount;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mItemView.setBackgroundResource(R.color.white);
    }

    public class ViewHolder extends EpoxyHolder {
        View mItemView;

        @Override
        public void bindView(View itemView) {
            mItemView = itemView;
        }
    }

}
