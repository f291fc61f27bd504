/*
 * Shows a button that opens all activities for one city. The holder wires its click listener once
 * in bindView, and bind points the holder at the current model. A recycled holder therefore acts
 * on the city of the model bound last.
 */
package com.ralvonex.adapter.CityActivity;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.activity.CityEventsActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;

public class CityViewAllModel extends EpoxyModelWithHolder<CityViewAllModel.AllViewHolder> {
    /**
     * As an Epoxy attribute it gets a setter in CityViewAllModel_ and counts in that class's
     * equals and hashCode.
     */
    @EpoxyAttribute
    String mCityId;

    @Override
    protected AllViewHolder createNewHolder(ViewParent parent) {
        return new AllViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_city_view_all;
    }

    @Override
    public void bind(AllViewHolder holder) {
        super.bind(holder);
        // The click listener reads the city id through this field, so it must be refreshed on
        // every bind.
        holder.boundModel = this;
    }

    class AllViewHolder extends EpoxyHolder{
        CityViewAllModel boundModel;

        @Override
        protected void bindView(View itemView) {
            Button button = itemView.findViewById(R.id.city_btn_all_activity);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boundModel.exploreAllActivity(v.getContext());
                }
            });
        }
    }

    /**
     * Category "-1" asks CityEventsActivity for every category of mCityId. The analytics calls run
     * before the activity starts, matching the "-1" path in CityThemeItemModel.
     */
    private void exploreAllActivity(Context mContext){
        AnalyticDecorator.sendActivityEvent("CityPage","AllActivityBtn",null,null);
        GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN,"Browse All Activities Clicked");
        MixpanelUtil.saveActivityEntrancePath("Destination Page");
        MixpanelUtil.saveActivityCityCategoryListingPage("Destination Browse All Button");
        CityEventsActivity.goActivityEventsActivity(mContext,mCityId,"-1","3");

    }
}
