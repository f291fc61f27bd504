/*
 * Draws a full-width white section row. It spans every column of the grid and sets the item view's
 * background to white on each bind.
 */
package com.ralvonex.adapter.SearchActivity;

import android.view.ViewParent;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class WhiteSectionModel extends EpoxyModelWithHolder<WhiteSectionModel.ViewHolder> {
    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_white_section;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning totalSpanCount makes the row fill a whole grid line, e.g. all 2 of 2 columns.
        return totalSpanCount;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mItemView.setBackgroundResource(R.color.white);
    }

    class ViewHolder extends EpoxyHolder {
        View mItemView;
        @Override
        protected void bindView(View itemView) {
            mItemView = itemView;
        }
    }
}
