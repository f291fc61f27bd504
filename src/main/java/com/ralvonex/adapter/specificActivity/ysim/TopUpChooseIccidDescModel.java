/*
 * Epoxy row whose clickable text opens the specific-activity screen for the first related activity
 * of type "ysim_buy" and reports a click event on the SIM top-up screen. The related activity list
 * is supplied at construction and is only read by getActivityId, on each click.
 */
package com.ralvonex.adapter.specificActivity.ysim;

import android.view.ViewParent;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.activity.SpecifcEventsActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.util.List;

public class TopUpChooseIccidDescModel extends EpoxyModelWithHolder<TopUpChooseIccidDescModel.ViewHolder> {
    private final Context mContext;
    private final List<SpecifcActivityBean2.RelativeType> mRelatedActivity;

    public TopUpChooseIccidDescModel(Context context, List<SpecifcActivityBean2.RelativeType> relativeTypes) {
        mContext = context;
        mRelatedActivity = relativeTypes;
    }


    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mBuyTopUpClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is looked up at click time, so it reflects what the list holds when the
                // user taps, not what it held at bind.
                SpecifcEventsActivity.goSpecificActivityForYSim(mContext, null, getActivityId());
                GTMUtils.pushEvent(ScreenConstant.SIM_TOP_UP_SCREEN, "Book New YSIM Card Button Clicked");
            }
        });
    }

    /**
     * Scans the list in order and returns activity_id of the first entry whose activity_type
     * equals "ysim_buy". A null list, an empty list and a list with no match all give "", which
     * the click handler passes on unchanged.
     */
    private String getActivityId() {
        if (mRelatedActivity != null) {
            for (int i = 0; i < mRelatedActivity.size(); i++) {
                if (TextUtils.equals("ysim_buy", mRelatedActivity.get(i).activity_type)) {
                    return mRelatedActivity.get(i).activity_id;
                }
            }
        }
        return "";
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_top_up_choose_iccid_desc;
    }

    class ViewHolder extends EpoxyHolder {
        TextView mBuyTopUpClick;

        @Override
        protected void bindView(View itemView) {
            // The holder expects the layout to provide book_ysim_click_tv as a TextView.
            mBuyTopUpClick = itemView.findViewById(R.id.book_ysim_click_tv);
        }
    }
}
