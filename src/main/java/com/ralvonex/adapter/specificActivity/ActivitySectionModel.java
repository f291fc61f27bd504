/*
 * Epoxy model for a small divider row with no data of its own: the holder binds nothing, the
 * layout supplies the whole look, and getSpanSize makes it fill a full row in a grid.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * 一个小小的分割
 */
public class ActivitySectionModel extends EpoxyModelWithHolder<ActivitySectionModel.SectionHolder> {
    public ActivitySectionModel() {
    }

    @Override
    protected SectionHolder createNewHolder(ViewParent parent) {
        return new SectionHolder();
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.item_activity_section;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;//占满所有列
    }

    class SectionHolder extends EpoxyHolder {
        @Override
        protected void bindView(View itemView) {
        }
    }
}
