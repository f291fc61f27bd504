/*
 * Epoxy model for a section row inflated from item_my_simcard_section; its holder's bindView is
 * empty, so nothing is bound per item.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;

public class YSimcardSectionModel extends EpoxyModelWithHolder<YSimcardSectionModel.SectionHolder> {

    @Override
    public int getDefaultLayout() {
        return R.layout.item_my_simcard_section;
    }

    @NonNull
    @Override
    public SectionHolder createNewHolder(@NonNull ViewParent parent) {
        return new SectionHolder();
    }

    /**
     * Returning the total span count makes the row span the full width of a grid, whatever its
     * position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public class SectionHolder extends EpoxyHolder {
        @Override
        public void bindView(@NonNull View itemView) {

        }
    }
}
