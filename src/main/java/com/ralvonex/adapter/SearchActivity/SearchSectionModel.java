/*
 * Full-width spacer row that inflates item_search_section; its holder binds no data, so every
 * instance looks the same.
 */
package com.ralvonex.adapter.SearchActivity;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class SearchSectionModel extends EpoxyModelWithHolder<SearchSectionModel.SectionHolder> {
    public SearchSectionModel() {
    }

    @Override
    public SectionHolder createNewHolder(ViewParent parent) {
        return  new SectionHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_search_section;
    }

    /**
     * Taking all spans makes the spacer fill a whole grid row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public class SectionHolder extends EpoxyHolder{

        @Override
        public void bindView(View itemView) {
            ;
        }
    }
}
