/*
 * Epoxy row that only shows or hides a price-description text, using a flag fixed at construction;
 * the layout supplies the text itself.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ysim;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class PriceDescModel extends EpoxyModelWithHolder<PriceDescModel.ViewHolder> {


    private Context mContext;
    /**
     * Read on every bind, so a recycled view is always set to VISIBLE or GONE for this model and
     * never keeps another model's state.
     */
    private boolean mShowText;

    public PriceDescModel(boolean showText, Context context) {
        mShowText = showText;
        mContext = context;
    }


    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mPriceDescribeTv.setVisibility(mShowText?View.VISIBLE:View.GONE);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_activity_detail_price_desc;
    }

    class ViewHolder extends EpoxyHolder {

        TextView mPriceDescribeTv;

        @Override
        protected void bindView(View itemView) {
            // Looked up once per holder; bind reuses this reference.
            mPriceDescribeTv = itemView.findViewById(R.id.price_describe_tv);

        }
    }
}
