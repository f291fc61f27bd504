/*
 * Blank spacer row from item_my_simcard_section that binds no data; MyYSimCardAdapter adds it in
 * pairs between package rows and before the how-it-works title.
 */
package com.ralvonex.adapter.myKsimcard;

import android.view.ViewParent;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * function: 我的Simcard间隔
 */
public class YSimcardSectionModel extends EpoxyModelWithHolder<YSimcardSectionModel.SectionHolder>{
    @Override
    protected SectionHolder createNewHolder(ViewParent parent) {
        return new SectionHolder();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the spacer fill the whole row in a grid, so it
        // never sits beside another item.
        return totalSpanCount;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_my_simcard_section;
    }

    class SectionHolder extends EpoxyHolder {

        @Override
        protected void bindView(View itemView) {

        }
    }
}
