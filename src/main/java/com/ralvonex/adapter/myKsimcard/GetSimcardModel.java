/*
 * Shows one purchasable SIM activity as a row: bind sets its price and currency on the price view
 * and wires the action text to open that activity's detail screen and log a tracking event.
 */
package com.ralvonex.adapter.myKsimcard;

import com.dravoro.base.business.common.bean.YSimActivity;
import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.HomeBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.PriceView;

public class GetSimcardModel extends EpoxyModelWithHolder<GetSimcardModel.ViewHolder> {
    private final String mTopupActivityId;
    private final YSimActivity mActivityCard;
    private final Context mContext;

    public GetSimcardModel(Context context, YSimActivity activityCard, String topupActivityId) {
        mContext = context;
        mActivityCard = activityCard;
        mTopupActivityId = topupActivityId;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // Price and listener are rewritten on every bind, so a recycled holder shows only this
        // activity's values.
        holder.mPriceView.setPrice(mActivityCard.sell_price, mActivityCard.currency);
        holder.mGetKsimClickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the activity id picks the detail screen; the second argument is passed as
                // null. The tracking event is pushed after the screen is started.
                ActivityDetailActivity.goSpecificActivityForYSim(mContext, null, mActivityCard.id);
                GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN, "YSIM Banner Clicked");
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_get_simcard;
    }

    class ViewHolder extends EpoxyHolder {
        TextView mTitleTv;
        TextView mPriceDescTv;
        TextView mGetKsimClickTv;
        PriceView mPriceView;

        @Override
        protected void bindView(View itemView) {
            mTitleTv = itemView.findViewById(R.id.title_tv);
            mPriceDescTv = itemView.findViewById(R.id.price_describe_tv);
            mGetKsimClickTv = itemView.findViewById(R.id.get_ksim_click_tv);
            mPriceView = itemView.findViewById(R.id.price_view);
        }
    }
}
