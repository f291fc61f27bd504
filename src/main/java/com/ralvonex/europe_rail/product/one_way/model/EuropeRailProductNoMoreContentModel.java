/*
 * Shows an end-of-list row in the Epoxy product list. All of its content comes from its layout,
 * and bind sets nothing on it.
 */
package com.ralvonex.europe_rail.product.one_way.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class EuropeRailProductNoMoreContentModel extends EpoxyModelWithHolder<EuropeRailProductNoMoreContentModel.ViewHolder>{

    private Context mContext;

    public EuropeRailProductNoMoreContentModel(Context context){
        this.mContext=context;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        // EuropeRailProductLoadErrorModel uses the same layout and fills its description view with
        // its own text, so a change to this layout affects both rows.
        return R.layout.model_europe_rail_product_no_more_content;
    }

    class ViewHolder extends EpoxyHolder{

        @Override
        protected void bindView(View itemView) {

        }
    }
}
