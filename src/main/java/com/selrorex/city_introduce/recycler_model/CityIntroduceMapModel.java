/*
 * Shows a static map image of the city with a link to its popular activities. The constructor
 * parses latLngText into latLng once. bind shows and loads the map only when that text is
 * non-empty, and enables the links only when activities is not empty. The image and the link share
 * InnerClickListener, which opens the activities map at latLng and logs an event chosen by the
 * clicked view's id.
 */
package com.selrorex.city_introduce.recycler_model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.infra.mapTools.URLGenerator;
import com.ralvonex.R;
import com.ralvonex.activity.fnb_map.MapHelper;

import java.util.ArrayList;

public class CityIntroduceMapModel extends EpoxyModelWithHolder<CityIntroduceMapModel.ViewHolder> {
    public Context context;
    /**
     * A raw list of GroupItem, passed unchanged to the map screen when either view is tapped.
     */
    public ArrayList activities;
    public final String latLngText;
    public double[] latLng;

    public CityIntroduceMapModel(Context context, ArrayList<GroupItem> activities, String latLngText) {
        this.context = context;
        this.activities = activities;
        this.latLngText = latLngText;
        // Parsed once here, so the image URL and every click reuse the same two values, read as
        // latLng[0] and latLng[1] in that order.
        latLng = StringUtils.getLatLngFromFixedFormatString(latLngText, new double[2]);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_city_introduce_city_map;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        if (!TextUtils.isEmpty(latLngText)){
            holder.mCityMapIv.setVisibility(View.VISIBLE);
            loadMapImage(holder);
        }else {
            holder.mCityMapIv.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the one from bindView, so the link and
        // the image follow this model's current activities.
        CityIntroduceMapModel.InnerClickListener listener = new InnerClickListener();
        holder.mViewMoreActivitiesTv.setOnClickListener(listener);
        // With no activities, the link is hidden and the image stops responding to taps. Otherwise
        // both open the map.
        if (CommonUtil.checkListEmpty(activities)){
            holder.mViewMoreActivitiesTv.setVisibility(View.GONE);
            holder.mCityMapIv.setOnClickListener(null);
        }else {
            holder.mViewMoreActivitiesTv.setVisibility(View.VISIBLE);
            holder.mCityMapIv.setOnClickListener(listener);
        }
        holder.mViewMoreActivitiesTv.setText(context.getString(R.string.city_introduce_view_map_more_activities));
    }

    public final void loadMapImage(ViewHolder holder){
        // The request uses a fixed size and zoom. The URL is built from the device id and the web
        // base URL plus the static map path, with provider "mapbox" and the two parsed coordinates
        // passed as strings.
        int w = 343;
        int h = 100;
        int zoom = 8;

        URLGenerator urlGenerator = new URLGenerator(AppUtil.getDeviceId(), UrlUtils.getMobileWebBaseUrl() + "v1/webbffapi/public/map/staticMap");
        String url = urlGenerator.generateFor(w,h,"mapbox", String.valueOf(latLng[0]) , String.valueOf(latLng[1]), zoom);
        ImageLoaderWrapper.displayImage(url, holder.mCityMapIv);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public class ViewHolder extends EpoxyHolder {
        public ImageView mCityMapIv;
        public TextView mViewMoreActivitiesTv;

        @Override
        public void bindView(View itemView) {
            mCityMapIv = itemView.findViewById(R.id.cityMapIv);
            mViewMoreActivitiesTv = itemView.findViewById(R.id.viewMoreActivitiesTv);
            // Sets the listeners once when the view is created, reading the activities of the
            // outer model that made this holder. bind then sets them again for the model being
            // bound.
            CityIntroduceMapModel.InnerClickListener listener = new InnerClickListener();
            mViewMoreActivitiesTv.setOnClickListener(listener);
            if (CommonUtil.checkListEmpty(activities)){
                mCityMapIv.setOnClickListener(null);
            }else {
                mCityMapIv.setOnClickListener(listener);
            }
        }
    }

    public class InnerClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The map opens first and the event is pushed after. A view with any other id opens
            // the map but logs nothing.
            MapHelper.startCityHotActivitiesMapActivity(context, activities, latLng[0],latLng[1]);
            if (v.getId() == R.id.cityMapIv){
                GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Map View Clicked");
            }else if(v.getId() == R.id.viewMoreActivitiesTv){
                GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Map View Clicked On Popular Activities Section");
            }
        }
    }
}
