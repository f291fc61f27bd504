/*
 * Shows one location row in an Epoxy list and opens the full map page when it is tapped. The
 * constructor keeps the raw "lat,lon" text and loads the area polygon once. bind parses that text,
 * runs it through adjustLatLngInChina, caches the result in latLng and then points the holder's
 * boundModel at this model. The click listener is set once in bindView and reads latLng, name and
 * placeId from whichever model was bound last, so bind has to run before a tap can work. Each tap
 * also pushes a tracking event.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.map.start_params.FullMapStartParams;
import com.dravoro.base.business.util.GPSUtil;
import com.dravoro.base_library.utils.MapUtils;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;

import java.util.List;

public class HotelEventDetailsReservationsLoactionInfoModel extends EpoxyModelWithHolder<HotelEventDetailsReservationsLoactionInfoModel.Holder> {

    /**
     * "纬度,经度" 格式的坐标文本
     */
    public String latLngText;
    /**
     * 地点、地址等内容
     */
    public String name;
    /**
     * Coordinates after adjustment, set only in bind. Index 0 is latitude and index 1 is
     * longitude, the order the click listener copies into FullMapStartParams.
     */
    public double[] latLng;
    public String placeId;
    /**
     * Loaded once per model in the constructor and used only by adjustLatLngInChina for the
     * point-in-area test.
     */
    public final List polygon;

    public HotelEventDetailsReservationsLoactionInfoModel(String latLngText , String name,String placeId){
        this.name = name;
        this.placeId = placeId;
        this.latLngText = latLngText;
        polygon = MapUtils.getChinaAreaPolygon();
    }

    /**
     * 对有效范围内（大陆地区）的数据进行处理，否则定位会出现错位
     * @param lat 纬度
     * @param lon 经度
     */
    private double[] adjustLatLngInChina(double lat, double lon) {
        // The point is built with latitude as x and longitude as y, so the polygon must use the
        // same axis order. Points inside are converted through GPSUtil.gcj02_To_Gps84, and points
        // outside are returned unchanged in a new array.
        if(MapUtils.pointInPolygon(new PointF((float)lat, (float)lon), polygon))
        {
            return GPSUtil.gcj02_To_Gps84(lat, lon);
        }
        else
        {
            return new double[]{lat, lon};
        }
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_hotel_event_details_reservations_location_info;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // The text is split on commas and only the first two pieces are read, each passed to
        // StringUtils.convertToDouble with 0 as its default value.
        String[] split = latLngText.split(",");
        latLng =  adjustLatLngInChina(StringUtils.convertToDouble(split[0], 0),
                StringUtils.convertToDouble(split[1], 0));
        holder.contentText.setText(name);
        // Rebinding a recycled holder to this model makes the click listener read this model's
        // coordinates rather than those of the model that created the holder.
        holder.boundModel = this;
    }

    public class Holder extends EpoxyHolder {

        public TextView contentText;
        public LinearLayout contentLayout;
        /**
         * Starts as the model that created the holder and is replaced on every bind.
         */
        HotelEventDetailsReservationsLoactionInfoModel boundModel = HotelEventDetailsReservationsLoactionInfoModel.this;

        @Override
        public void bindView(View itemView) {
            contentText = itemView.findViewById(R.id.hotel_event_details_reservations_info_content_tv);
            contentLayout = itemView.findViewById(R.id.hotel_event_details_reservations_info_content_ll);
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    FullMapStartParams fullMapStartParams = new FullMapStartParams();
                    fullMapStartParams.lat = boundModel.latLng[0];
                    fullMapStartParams.lon = boundModel.latLng[1];
                    fullMapStartParams.name = boundModel.name;
                    fullMapStartParams.place_id = boundModel.placeId;
                    // Opens the "map/fullMap" route through KRouter with the parameters filled in
                    // above, then logs the tap for the hotel voucher screen.
                    KRouter.get().startPage(StartPageConfig
                            .with(context,"map/fullMap")
                            .startParam(fullMapStartParams)
                            .build());
                    GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN_HOTEL_VOUCHER,"View Location with Map" );
                }
            });
        }
    }
}
