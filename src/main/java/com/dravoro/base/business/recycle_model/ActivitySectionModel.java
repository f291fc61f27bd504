/*
 * Epoxy list item that inflates item_activity_section and binds no data, so its holder has nothing
 * to look up.
 */
package com.dravoro.base.business.recycle_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.R;

public class ActivitySectionModel extends EpoxyModelWithHolder<ActivitySectionModel.SectionHolder> {

    public ActivitySectionModel() {
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_activity_section;
    }

    @NonNull
    @Override
    public SectionHolder createNewHolder(@NonNull ViewParent parent) {
        return new SectionHolder();
    }

    public static class SectionHolder extends EpoxyHolder {

        @Override
        public void bindView(@NonNull View itemView) {

        }
    }

    /**
     * Returns the full span count, so the item always fills a whole grid row: in a 2-column grid
     * it takes both columns, in a 3-column grid all three.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
