/*
 * Shows an activity's location as a card with a place name and a static map image, and opens a
 * full map page when either one is tapped. bind splits the "lat,lng" text and passes points that
 * fall inside the polygon through GPSUtil.gcj02_To_Gps84. It then builds a sized map URL from the
 * result and loads it, showing the dot overlay only once the image has loaded. The adjusted
 * coordinates are kept in adjustedLatLng, and the holder's click handler reads them back through
 * the static getters, so a tap uses the values from the latest bind.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.map.start_params.FullMapStartParams;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.GPSUtil;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.ImageLoadingListener;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.MapUtils;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.infra.mapTools.URLGenerator;
import com.ralvonex.R;

import java.util.List;

@EpoxyModelClass
public class ActivityMapInfoModel extends EpoxyModelWithHolder<ActivityMapInfoModel.ViewHolder> {

    public static final String KEY1 = "2MK1WT4lTbZZDZuRmM3JTWp9maJhmSDxUazJjY2hnMhl2bqlUMKlXZusGc";
    public static final String KEY2 = "=cGdJdHNVhDTEFWeUtEaTNULGB1aJZmL5oUaZVnUU1kaGRUTs5kbitmTUV";

    public Context context;
    public String latLngText;
    public String name;
    public String placeId;
    public double[] adjustedLatLng;
    /**
     * Loaded once in the constructor and reused by the containment test on every bind.
     */
    public final List chinaPolygon;

    public ActivityMapInfoModel(Context context, String latLng, String name, String placeId) {
        latLngText = latLng;
        this.context = context;
        this.name = name;
        this.placeId = placeId;
        chinaPolygon = MapUtils.getChinaAreaPolygon();
    }

    /**
     * Points outside the polygon come back unchanged as {lat, lng}; callers read index 0 as
     * latitude and index 1 as longitude.
     */
    private double[] adjustLatLngInChina(double lat, double lng) {
        double[] result;
        // The point is built with x as latitude and y as longitude, narrowed to float, so only the
        // containment test uses the lower precision; the returned values stay double.
        PointF latLng = new PointF((float) lat, (float) lng);
        if (MapUtils.pointInPolygon(latLng, chinaPolygon)) {//在中国
            result = GPSUtil.gcj02_To_Gps84(lat, lng);
        } else {
            result = new double[]{lat, lng};
        }
        return result;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_specific_activity_map;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * prepare for web mobile mapbox; the image size is limited to 1280 px on each side
     * while keeping the width/height rate.
     */
    public final String buildStaticMapUrl(double lon, double lat) {
        // The card is 250 dp tall and as wide as the screen less 32 dp. Example: a 984 x 750 px
        // card gives rate 1.312 and stays 984 x 750. A 1312 x 1000 px card is too wide, so its
        // height becomes (int)(1280 / 1.312) = 975 and its width 1280.
        double heightDouble = CommonUtil.dip2px(context, 250f);
        double widthDouble = ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 32f);
        double rate = widthDouble / heightDouble;
        LogUtil.e("MAP_URL_RATE", rate + "");
        double width = 1280;
        // An over-tall card is scaled to 1280 px high first, and the width check below then runs
        // on the scaled width, so both sides end up no larger than 1280.
        if (heightDouble > 1280) {
            widthDouble = (int) (rate * 1280);
            heightDouble = 1280;
        }
        if (widthDouble > 1280) {
            heightDouble = (int) (1280 / rate);
        } else {
            width = widthDouble;
        }

        // The request goes to the static map path under the mobile web base URL, carrying the
        // device id, the pixel size, "mapbox", the latitude and longitude strings in that order,
        // and a fixed tag for this page.
        return new URLGenerator(AppUtil.getDeviceId(),
                UrlUtils.getMobileWebBaseUrl() + "v1/webbffapi/public/map/staticMap").
                generateFor((int) width, (int) heightDouble, "mapbox", String.valueOf(lat), String.valueOf(lon), 16, 1,
                        "PlayAPI_Activity_LocationMap", null);
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The holder keeps the bound model so its click handler reads this model's coordinates,
        // name and place id.
        holder.model = this;
        // A null, empty or all-whitespace name shows the activity_page_map_promot string instead.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            String notSupportPromot = holder.addressNameView.getContext().getResources().getString(R.string.activity_page_map_promot);
            holder.addressNameView.setText(notSupportPromot);
        } else {
            holder.addressNameView.setText(name);
        }
        // latLngText must hold latitude and longitude separated by a comma; with no comma,
        // strLatLng[1] throws ArrayIndexOutOfBoundsException. Each part is parsed with 0 as the
        // fallback value.
        String[] strLatLng = latLngText.split(",");
        adjustedLatLng = adjustLatLngInChina(StringUtils.convertToDouble(strLatLng[0], 0), StringUtils.convertToDouble(strLatLng[1], 0));
        // Arguments go in as (longitude, latitude) to match the parameter order of
        // buildStaticMapUrl.
        ImageLoaderWrapper.displayImage(buildStaticMapUrl(adjustedLatLng[1], adjustedLatLng[0]),
                holder.staticMapView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri) {

                    }

                    // Until one of these callbacks runs, the dot keeps whatever visibility the
                    // recycled holder had from its last bind; a failure hides it and a completed
                    // load shows it.
                    @Override
                    public void onLoadingFailed(String imageUri, String failReason) {
                        holder.mapDotView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, Bitmap loadedImage) {
                        holder.mapDotView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri) {

                    }
                });
    }

    //static method for un-exposed property access.
    public static String getName(ActivityMapInfoModel model) {
        return model.name;
    }

    /**
     * Returns the array that bind last computed, which is null before the first bind.
     */
    public static double[] getLatLng(ActivityMapInfoModel model) {
        return model.adjustedLatLng;
    }

    public static String getPlaceId(ActivityMapInfoModel model) {
        return model.placeId;
    }

    /**
     * The holder is the click listener for both the map image and the name text, so both open the
     * same full map page.
     */
    public class ViewHolder extends EpoxyHolder implements View.OnClickListener {
        public TextView addressNameView;
        public ImageView staticMapView;
        public ImageView mapDotView;
        ActivityMapInfoModel model;

        @Override
        public void bindView(View itemView) {
            addressNameView = itemView.findViewById(R.id.address_name);
            staticMapView = itemView.findViewById(R.id.static_map_image);
            mapDotView = itemView.findViewById(R.id.map_dot_image);
            staticMapView.setOnClickListener(this);
            addressNameView.setOnClickListener(this);
        }

        /**
         * Relies on bind having set model and adjustedLatLng, then starts the "map/fullMap" route
         * with the latitude, longitude, name and place id in FullMapStartParams.
         */
        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            FullMapStartParams fullMapStartParams = new FullMapStartParams();
            fullMapStartParams.lat = getLatLng(model)[0];
            fullMapStartParams.lon = getLatLng(model)[1];
            fullMapStartParams.name = getName(model);
            fullMapStartParams.place_id = getPlaceId(model);
            KRouter.get().startPage(StartPageConfig.with(context, "map/fullMap").startParam(fullMapStartParams).build());
        }
    }


}
