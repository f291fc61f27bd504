/*
 * An Epoxy model that shows a static map image for a location string, with an optional column
 * label, and always spans the full grid row. The constructor parses the location into latLng once.
 * On each bind, the map image is loaded only when the location is non-empty, and the label is
 * shown only when setColumn supplied text. Both views share one click listener. The map image is
 * fetched from a URL built by URLGenerator from the device id and the mobile web base URL.
 */
package com.ralvonex.country.introduce.view.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.infra.mapTools.URLGenerator;
import com.ralvonex.R;

public class SimpleMapModel extends EpoxyModelWithHolder<SimpleMapModel.ViewHolder> {

    public Context context;
    public double[] latLng;
    public String location;
    public View.OnClickListener clickListener;
    public String column;

    public SimpleMapModel(Context context, String location,View.OnClickListener listener) {
        this.context = context;
        this.location = location;
        this.clickListener = listener;
        latLng = new double[2];
        // The returned array replaces the freshly made two-slot buffer, so latLng holds whatever
        // the parser returns rather than necessarily that buffer.
        latLng = StringUtils.getLatLngFromFixedFormatString(location,latLng);
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_common_simple_map;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public SimpleMapModel setColumn(String column){
        this.column = column;
        return this;
    }

    @Override
    public void bind(ViewHolder holder) {
        // A null or empty location hides the map and skips building the URL, so latLng is never
        // read in that case.
        if (!TextUtils.isEmpty(location)) {
            holder.mSimpleMapIv.setVisibility(View.VISIBLE);
            loadMapImage(holder);
        } else {
            holder.mSimpleMapIv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(column)) {
            holder.mColumnTv.setVisibility(View.VISIBLE);
            holder.mColumnTv.setText(column);
        } else {
            holder.mColumnTv.setVisibility(View.GONE);
        }

        // Both listeners are set even on views that are hidden, and a null listener clears any
        // handler left on a recycled holder.
        holder.mColumnTv.setOnClickListener(clickListener);
        holder.mSimpleMapIv.setOnClickListener(clickListener);
    }

    public final void loadMapImage(ViewHolder holder) {
        // The URL generator gets the device id and the staticMap endpoint under the mobile web
        // base URL. It is then called with fixed arguments as they stand, plus latLng[0] and
        // latLng[1] as strings.
        final String mapStaticUrl = new URLGenerator(AppUtil.getDeviceId(),
                UrlUtils.getMobileWebBaseUrl() + "v1/webbffapi/public/map/staticMap")
                .generateFor(343, 100, "mapbox", String.valueOf(latLng[0]), String.valueOf(latLng[1]), 8);
        ImageLoaderWrapper.displayImage(mapStaticUrl,holder.mSimpleMapIv);
    }

    /**
     * A non-static inner holder that caches the two child views once in bindView so bind does not
     * repeat findViewById.
     */
    public class ViewHolder extends EpoxyHolder {
        public ImageView mSimpleMapIv;
        public TextView mColumnTv;

        @Override
        public void bindView(View itemView) {
            mSimpleMapIv = (ImageView) itemView.findViewById(R.id.model_common_map_tv);
            mColumnTv =  (TextView) itemView.findViewById(R.id.model_common_column_tv);
        }
    }
}
