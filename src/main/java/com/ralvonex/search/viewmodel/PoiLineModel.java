/*
 * Full-width row model that inflates a fixed layout resource and binds no data.
 */
package com.ralvonex.search.viewmodel;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

public class PoiLineModel  extends SimpleEpoxyModel {


    public PoiLineModel() {
        super(R.layout.model_poi_line);
    }


    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

}
