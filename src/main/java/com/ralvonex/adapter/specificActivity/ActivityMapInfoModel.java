/*
 * Shows an event's location as a card in an Epoxy list: an address line and a static Mapbox street
 * image centred on the event's coordinates, with a marker dot shown over it once the image loads.
 * The model receives a comma-separated latitude and longitude string. bind parses it, passes it
 * through adjustLatLngInChina and stores the result in mAdjustedLatLngArr, which both getMapUrl
 * and the holder's click handler then read. Tapping the image or the address opens FullMap with
 * those adjusted coordinates, the address and the place id, so the model must be bound before any
 * click.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.ImageLoadingListener;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.MapUtils;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.activity.FullMap;
import com.ralvonex.activity.SpecifcEventsActivity;
import com.ralvonex.biz.GTMBiz;
import com.dravoro.base.business.util.GPSUtil;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.util.List;

public class ActivityMapInfoModel extends EpoxyModelWithHolder<ActivityMapInfoModel.ViewHolder> {

    /**
     * Appended as the access_token query parameter of every static-map URL built in getMapUrl, and
     * replaced by asterisks in the logged copy of that URL.
     */
    public static final String ACCECC_TOKEN = "YOUR_MAPBOX_ACCESS_TOKEN";

    /**
     * Loaded once per model in the constructor and reused by every bind for the point-in-polygon
     * test in adjustLatLngInChina.
     */
    private final List<PointF> mGoogleChinaAreaPolygonPoints;
    private String mLotAndLon, mAddress, mPlaceId;
    private Context mContext;
    /**
     * Set on each bind as [latitude, longitude]. The click handler reads it, so it is null until
     * the model has been bound once.
     */
    private double[] mAdjustedLatLngArr;

    public ActivityMapInfoModel(Context context, String lotAndLon, String strName, String placeId) {
        mLotAndLon = lotAndLon;
        mContext = context;
        mAddress = strName;
        mPlaceId = placeId;

        mGoogleChinaAreaPolygonPoints = MapUtils.getChinaAreaPolygon();
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {

        super.bind(holder);

        holder.mModel = this;
        // An address made only of whitespace counts as missing, so "   " shows the prompt string
        // instead of a blank line.
        if (!TextUtils.isEmpty(mAddress) && !TextUtils.isEmpty(mAddress.trim())) {
            holder.addressTv.setText(mAddress);
        } else {
            Resources res = holder.addressTv.getContext().getResources();
            String promot = res.getString(R.string.activity_page_map_promot);
            holder.addressTv.setText(promot);
        }

        // The first part is read as latitude and the second as longitude, so both must be present.
        // A part that convertToDouble cannot parse falls back to the 0 passed in.
        String[] results = mLotAndLon.split(",");

        mAdjustedLatLngArr = adjustLatLngInChina(StringUtils.convertToDouble(results[0], 0),
                                        StringUtils.convertToDouble(results[1], 0));

        // Index 1 is longitude and index 0 is latitude, matching getMapUrl's (lon, lat) parameter
        // order.
        ImageLoaderWrapper.displayImage(getMapUrl(mAdjustedLatLngArr[1], mAdjustedLatLngArr[0]), holder.mStaticMapImage, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri) {

            }

            @Override
            public void onLoadingFailed(String imageUri, String failReason) {
                // The dot appears only over a loaded map, so a failed load hides it and no marker
                // sits over an empty image; start and cancel leave it as it was.
                holder.mMapDot.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, Bitmap loadedImage) {
                holder.mMapDot.setVisibility(View.VISIBLE);

            }

            @Override
            public void onLoadingCancelled(String imageUri) {

            }
        });

    }

    /**
     * mModel is reset on every bind, so a recycled holder always opens the coordinates of the
     * model bound last.
     */
    class ViewHolder extends EpoxyHolder implements View.OnClickListener {
        TextView addressTv;
        ImageView mStaticMapImage;
        ImageView mMapDot;
        ActivityMapInfoModel mModel;


        @Override
        protected void bindView(View itemView) {


            addressTv = (TextView) itemView.findViewById(R.id.address_name); // 地名
            mStaticMapImage = (ImageView) itemView.findViewById(R.id.static_map_image); // 静态地图图片
            mMapDot = (ImageView) itemView.findViewById(R.id.map_dot_image); // 地图红点

            mStaticMapImage.setOnClickListener(this);
            addressTv.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            // The analytics event needs the activity id and template id, so it is pushed only when
            // the view is hosted in SpecifcEventsActivity. The full map opens in every case.
            if (context instanceof SpecifcEventsActivity) {
                SpecifcEventsActivity activity = (SpecifcEventsActivity) mModel.mContext;
                String label = activity.getActivityId();
                String category = GTMBiz.getActivityCategory(activity.getTemplateId());
                GTMUtils.pushEvent(category, "Activity Map Clicked", label);
            }
            Intent intent = new Intent(context, FullMap.class);
            // Uses the adjusted coordinates computed in bind, not the raw string, so the full map
            // centres on the same point as the static image.
            intent.putExtra("lat", mModel.mAdjustedLatLngArr[0]);
            intent.putExtra("lon", mModel.mAdjustedLatLngArr[1]);
            intent.putExtra("name", mModel.mAddress);
            intent.putExtra("place_id", mModel.mPlaceId);
            context.startActivity(intent);
        }

    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_map;
    }

    /**
     * 默认高度250dp
     */
    private String getMapUrl(double lon, double lat) {

        // The image box is 250dp high and the screen width minus 16dp on each side, capped to
        // 1280px per side with the ratio kept. For example, a box 1328px wide and 875px high gives
        // a rate of about 1.518. The height is under the cap, but the width is over it, so the
        // height becomes (int)(1280 / 1.518) = 843 and the width becomes 1280.
        double height = CommonUtil.dip2px(mContext, 250f);
        double width = ScreenUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, 32f); // 默认两边各占16DP
        double rate = width / height;
        LogUtil.e("MAP_URL_RATE", rate + "");

        // 宽高均限制在1280px以内，按比例缩放
        if (height > 1280) {
            width = (int) (rate * 1280);
            height = 1280;
        }
        if (width > 1280) {
            height = (int) (1280 / rate);
            width = 1280;
        }
        // The path holds the centre as longitude,latitude, then zoom 16.0, bearing 0 and pitch 0,
        // then the pixel size as WIDTHxHEIGHT.
        StringBuilder builder = new StringBuilder("https://api.mapbox.com/styles/v1/mapbox/streets-v10/static/");
        builder.append(lon).append(",").append(lat).append(",");
        builder.append("16.0").append(",0,0");
        builder.append("/").append((int) width).append("x").append((int) height).append("?access_token=");
        builder.append(ACCECC_TOKEN);
        LogUtil.e("MAP_URL", builder.toString().replace(ACCECC_TOKEN, "***"));
        return builder.toString();
    }

    private double[] adjustLatLngInChina(double rawLatitude, double rawLongitude) {
        // The raw latitude goes in as x and the longitude as y. Only points inside the polygon are
        // passed through gcj02_To_Gps84; all others come back unchanged as [latitude, longitude].
        boolean showable = MapUtils.pointInPolygon(new PointF((float) rawLatitude, (float) rawLongitude), mGoogleChinaAreaPolygonPoints);
        if (showable) {
            return GPSUtil.gcj02_To_Gps84(rawLatitude, rawLongitude);
        }

        return new double[]{rawLatitude, rawLongitude};
    }


}
