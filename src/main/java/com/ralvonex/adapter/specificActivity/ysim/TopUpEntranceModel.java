/*
 * Epoxy row with a top-up text that, when clicked, opens the specific-activity screen for the
 * activity id given at construction. It also reports a "Top Up Button Clicked" event under the SIM
 * booking screen constant. The id is stored once and used unchanged on every click.
 */
package com.ralvonex.adapter.specificActivity.ysim;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.activity.SpecifcEventsActivity;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;

public class TopUpEntranceModel extends EpoxyModelWithHolder<TopUpEntranceModel.ViewHolder> {
    private final Context mContext;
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
        // A new listener is set on each bind and replaces any listener left on a reused view, so a
        // click uses this model's context and id.
        holder.mTopUpClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecifcEventsActivity.goSpecificActivityForYSim(mContext, null, mFirstYsimActivity);
                GTMUtils.pushEvent(ScreenConstant.SIM_BOOKING_SCREEN, "Top Up Button Clicked");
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
