/*
 * Shows a header row in the Epoxy product list whose content comes entirely from its layout.
 * Neither bind nor the holder sets any view state.
 */
package com.ralvonex.europe_rail.product.one_way.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class EuropeRailProductHeaderModel extends EpoxyModelWithHolder<EuropeRailProductHeaderModel.ViewHolder>{
    private Context mContext;
    private String mPassengerNum;

    public EuropeRailProductHeaderModel(Context context,String passengerNumber){
        this.mContext=context;
        this.mPassengerNum=passengerNumber;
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
        // Epoxy inflates this layout for the row, and the holder looks up no views in it.
        return R.layout.model_europe_rail_product_item_header;
    }

    class ViewHolder extends EpoxyHolder{

        @Override
        protected void bindView(View itemView) {

        }
    }
}
