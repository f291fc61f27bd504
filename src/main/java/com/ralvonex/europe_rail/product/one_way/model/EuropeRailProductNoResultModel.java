/*
 * Renders the empty-result row of the one-way product list, which Epoxy builds from a fixed
 * layout. Epoxy calls createNewHolder, the holder's bindView looks up the single text view, and
 * bind attaches a click handler to that view. Tapping the text calls the adapter callback's
 * changeSearchTime, so the screen that supplied the callback decides how the search changes.
 */
package com.ralvonex.europe_rail.product.one_way.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.europe_rail.product.one_way.adapter.EuropeRailProductAdapter;

public class EuropeRailProductNoResultModel extends EpoxyModelWithHolder<EuropeRailProductNoResultModel.ViewHolder> {
    private Context mContext;

    /**
     * May be null; the click handler then does nothing.
     */
    private final EuropeRailProductAdapter.CallBack mCallBack;

    public EuropeRailProductNoResultModel(Context mContext, EuropeRailProductAdapter.CallBack mCallBack) {
        this.mContext = mContext;
        this.mCallBack = mCallBack;
    }

    @Override
    protected EuropeRailProductNoResultModel.ViewHolder createNewHolder(ViewParent parent) {
        return new EuropeRailProductNoResultModel.ViewHolder();
    }

    @Override
    public void bind(EuropeRailProductNoResultModel.ViewHolder holder) {
        super.bind(holder);
        // A new listener is set on each bind, replacing any listener a previous model left on this
        // reused view.
        holder.mChangeConditionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallBack!=null) {
                    mCallBack.changeSearchTime();
                }
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_product_no_result;
    }

    class ViewHolder extends EpoxyHolder {

        private TextView mChangeConditionTv;

        @Override
        protected void bindView(View itemView) {
            mChangeConditionTv = (TextView) itemView.findViewById(R.id.changeConditionTv);
        }
    }
}
