/*
 * Epoxy row with a top-up button that opens the activity detail screen for the YSIM activity id
 * given at construction. The tap is also logged as an analytics event under the SIM booking
 * screen.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ysim;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.dravoro.eventtrack.ga.GTMUtils;

public class TopUpEntranceModel extends EpoxyModelWithHolder<TopUpEntranceModel.ViewHolder> {

    private final Context mContext;
    /**
     * Passed unchanged to the navigation call on every tap; the model does not check it for null
     * or empty.
     */
    private final String mFirstYsimActivity;

    public TopUpEntranceModel(Context context, String firstYsimActivity) {
        mContext = context;
        mFirstYsimActivity = firstYsimActivity;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The listener is set again on each bind, so a recycled view opens this model's activity.
        holder.mTopUpClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDetailActivity.goSpecificActivityForYSim(mContext,null,mFirstYsimActivity);
                GTMUtils.pushEvent(ScreenConstant.SIM_BOOKING_SCREEN,"Top Up Button Clicked");
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_activity_detail_top_up_entrance;
    }

    class ViewHolder extends EpoxyHolder {

        TextView mTopUpClick;

        @Override
        protected void bindView(View itemView) {
            mTopUpClick = itemView.findViewById(R.id.top_up_click);

        }
    }
}
