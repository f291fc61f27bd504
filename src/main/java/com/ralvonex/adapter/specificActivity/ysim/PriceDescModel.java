/*
 * Epoxy model for a price description row whose only bound state is whether the description
 * TextView is visible. A false flag sets it to GONE so it takes no space, and a true flag shows
 * it. The layout returned by getDefaultLayout must contain price_describe_tv, because the holder
 * looks the view up by that id.
 */
package com.ralvonex.adapter.specificActivity.ysim;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class PriceDescModel extends EpoxyModelWithHolder<PriceDescModel.ViewHolder> {
    private boolean mShowText;
    private Context mContext;

    public PriceDescModel(boolean showText, Context context) {
        mShowText = showText;
        mContext = context;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_activity_detail_price_desc;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The visibility is set on every bind, because a recycled view may still carry the state
        // left by an earlier model.
        holder.mPriceDescribeTv.setVisibility(mShowText ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends EpoxyHolder {
        TextView mPriceDescribeTv;

        @Override
        protected void bindView(View itemView) {
            mPriceDescribeTv = itemView.findViewById(R.id.price_describe_tv);
        }
    }
}
