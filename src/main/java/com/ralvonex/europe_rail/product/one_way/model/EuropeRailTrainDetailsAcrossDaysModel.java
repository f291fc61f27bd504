/*
 * Shows one line telling the user that a train journey runs across more than one day. On every
 * bind, the day string given at construction is passed with the context to
 * ProductBiz.getAcrossDaysPromptWithPlural. The returned text fills the one text view that the
 * holder looks up from the layout.
 */
package com.ralvonex.europe_rail.product.one_way.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.europe_rail.product.biz.ProductBiz;

public class EuropeRailTrainDetailsAcrossDaysModel extends EpoxyModelWithHolder<EuropeRailTrainDetailsAcrossDaysModel.ViewHolder> {
    private Context mContext;
    /**
     * Passed through unchanged; this class neither parses nor checks it, so its format is whatever
     * ProductBiz expects.
     */
    private String mAcrossDaysStr;

    public EuropeRailTrainDetailsAcrossDaysModel(Context mContext, String mAcrossDaysStr) {
        this.mContext = mContext;
        this.mAcrossDaysStr = mAcrossDaysStr;
    }

    class ViewHolder extends EpoxyHolder {

        private TextView mAcrossDayTv;

        @Override
        protected void bindView(View itemView) {
            mAcrossDayTv = (TextView) itemView.findViewById(R.id.acrossDayTv);
        }
    }

    @Override
    protected EuropeRailTrainDetailsAcrossDaysModel.ViewHolder createNewHolder(ViewParent parent) {
        return new EuropeRailTrainDetailsAcrossDaysModel.ViewHolder();
    }

    @Override
    public void bind(EuropeRailTrainDetailsAcrossDaysModel.ViewHolder holder) {
        super.bind(holder);
        holder.mAcrossDayTv.setText(ProductBiz.getAcrossDaysPromptWithPlural(mContext, mAcrossDaysStr));
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_train_detail_across_day;
    }


}
