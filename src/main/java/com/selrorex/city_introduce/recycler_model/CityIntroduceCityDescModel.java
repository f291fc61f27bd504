/*
 * Shows the city or country description in an ExpandableTextView and reports expand taps to
 * analytics. bind hands the text, the expandedStates array and maxLines to the view. It then
 * installs a listener whose screen and label depend on fromCountry, which callers set through the
 * chainable isFromCountry.
 */
package com.selrorex.city_introduce.recycler_model;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.view.ExpandableTextView;

public class CityIntroduceCityDescModel extends EpoxyModelWithHolder<CityIntroduceCityDescModel.ViewHolder> {
    public String description;
    public SparseBooleanArray expandedStates;
    public int maxLines;
    public boolean fromCountry = false;


    public CityIntroduceCityDescModel(String description, SparseBooleanArray expandedStates, int maxLines) {
        this.description = description;
        this.expandedStates = expandedStates;
        this.maxLines = maxLines;
    }

    /**
     * Returning true makes Epoxy save this view's state when it is unbound and restore it on the
     * next bind, so a recycled row does not carry another row's state.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    /**
     * Returns this so the call can be chained after the constructor. The listener reads the field
     * when it fires, so the value current at the tap decides which event is sent.
     */
    public CityIntroduceCityDescModel isFromCountry(boolean fromCountry) {
        this.fromCountry = fromCountry;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_city_introduce_city_desc;
    }

    @Override
    public CityIntroduceCityDescModel.ViewHolder createNewHolder(ViewParent parent) {
        return new CityIntroduceCityDescModel.ViewHolder();
    }

    @Override
    public void bind(CityIntroduceCityDescModel.ViewHolder holder) {
        holder.mExpandableTextView.setText(description, expandedStates, maxLines);
        // The listener is replaced on every bind. It fires on both expanding and collapsing, since
        // isExpanded is not checked, and it pushes one event each time.
        holder.mExpandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (fromCountry){
                    GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "Country Introduction View More Button " );
                }else {
                    GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2,"City Introduction View More Button");
                }
            }
        });
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public class ViewHolder extends EpoxyHolder {
        public ExpandableTextView mExpandableTextView;

        @Override
        public void bindView(View itemView) {
            mExpandableTextView = itemView.findViewById(R.id.expandableTextView);
        }
    }
}
