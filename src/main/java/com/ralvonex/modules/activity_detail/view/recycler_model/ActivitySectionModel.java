/*
 * An Epoxy row that inflates the section layout and binds no data. It always fills a whole grid
 * row.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class ActivitySectionModel extends EpoxyModelWithHolder<ActivitySectionModel.SectionHolder> {
    @Override
    protected SectionHolder createNewHolder(ViewParent parent) {
        return new SectionHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_activity_section;
    }

    /**
     * Returning the total span count makes this row take every column of a grid layout at any
     * position.
     */
    @Override public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    class SectionHolder extends EpoxyHolder {

        @Override protected void bindView(View itemView) {

        }
    }
}
