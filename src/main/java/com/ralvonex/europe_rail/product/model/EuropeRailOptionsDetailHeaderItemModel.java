/*
 * Epoxy row that shows the header string given at construction in the tv1 text view of its layout;
 * each bind copies mType into that text.
 */
package com.ralvonex.europe_rail.product.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class EuropeRailOptionsDetailHeaderItemModel extends EpoxyModelWithHolder<EuropeRailOptionsDetailHeaderItemModel.ViewHolder> {
    private final Context mContext;
    private String mType;

    public EuropeRailOptionsDetailHeaderItemModel(Context context, String type) {
        mContext = context;
        mType = type;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_item_europe_rail_option_detail_header;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Views can be recycled between models, so the text is written on every bind rather than
        // once in bindView.
        holder.mTv1.setText(mType);

    }


    class ViewHolder extends EpoxyHolder {
        private TextView mTv1;

        @Override
        protected void bindView(View itemView) {
            // tv1 must exist in model_item_europe_rail_option_detail_header, or bind fails on the
            // null view.
            mTv1 = itemView.findViewById(R.id.tv1);
        }
    }
}
