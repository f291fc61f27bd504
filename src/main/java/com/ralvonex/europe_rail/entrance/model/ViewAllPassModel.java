/*
 * Shows a single view-all button that opens the pass list for one city. The click builds an Intent
 * from the city id, passed as a string, starts it from the stored context and logs an analytics
 * event.
 */
package com.ralvonex.europe_rail.entrance.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.biz.JRPassBiz;
import com.dravoro.eventtrack.ga.GTMUtils;

public class ViewAllPassModel extends EpoxyModelWithHolder<ViewAllPassModel.ViewHolder> {

    private Context mContext;
    private int mEuropePassCityId;

    public ViewAllPassModel(Context context, int europePassCityId) {
        mContext = context;
        mEuropePassCityId = europePassCityId;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The listener is set again on each bind, so it always uses this model's city id, even on
        // a recycled view.
        holder.mViewAllPassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(JRPassBiz.jumpCityViewOrJRPass(mContext, String.valueOf(mEuropePassCityId)));
                GTMUtils.pushEvent("Europe Rail Vertical Page", "View All Pass Button Clicked");
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_entrance_view_all_pass;
    }


    class ViewHolder extends EpoxyHolder {
        TextView mViewAllPassTv;

        @Override
        protected void bindView(View itemView) {
            mViewAllPassTv = itemView.findViewById(R.id.viewAllPassTv);
        }
    }
}
