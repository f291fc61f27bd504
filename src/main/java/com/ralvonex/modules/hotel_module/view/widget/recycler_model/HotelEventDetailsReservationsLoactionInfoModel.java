/*
 * Shows a hotel address row that opens a full map when tapped. The constructor keeps the
 * coordinate string, the address and the place id, and loads the China area polygon from MapUtils
 * once per model. Each bind parses the coordinates, adjusts them through adjustLatLngInChina,
 * stores the result in mAdjustedLatLngArr and sets this model on the holder. The holder's click
 * listener then reads the coordinates, address and place id from that model.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.MapUtils;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.activity.FullMap;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.base.business.util.GPSUtil;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.util.List;

public class HotelEventDetailsReservationsLoactionInfoModel extends EpoxyModelWithHolder<HotelEventDetailsReservationsLoactionInfoModel.Holder> {
    private String mAddress;

    private String mLotAndLon;
    private double[] mAdjustedLatLngArr;
    private String mPlaceId;

    /**
     * Final and filled in the constructor, so repeated binds reuse the same polygon for the
     * containment test.
     */
    private final List<PointF> mGoogleChinaAreaPolygonPoints;

    public HotelEventDetailsReservationsLoactionInfoModel(String lotAndLon, String address,String placeId) {
        this.mAddress = address;
        this.mPlaceId = placeId;
        this.mLotAndLon = lotAndLon;
        mGoogleChinaAreaPolygonPoints = MapUtils.getChinaAreaPolygon();
    }

    @Override
    protected HotelEventDetailsReservationsLoactionInfoModel.Holder createNewHolder(@NonNull ViewParent parent) {
        return new HotelEventDetailsReservationsLoactionInfoModel.Holder();
    }

    @Override
    public void bind(@NonNull HotelEventDetailsReservationsLoactionInfoModel.Holder holder) {
        super.bind(holder);
        // Expects "lat,lon" with latitude first. A missing longitude part or a part that cannot be
        // parsed becomes 0.
        String[] strings = mLotAndLon.split(",");

        // With "31.2" alone, strings has one part, so latitude becomes 31.2 and longitude 0 before
        // adjustment. The adjusted pair is recomputed on every bind rather than in the
        // constructor.
        mAdjustedLatLngArr = adjustLatLngInChina(StringUtils.convertToDouble(strings[0],0),strings.length > 1 ? StringUtils.convertToDouble(strings[1],0) : 0);
        holder.tvContent.setText(mAddress);
        // Links the holder to this model so the map click uses the values computed just above.
        holder.model = this;


    }

    // Converts GCJ-02 coordinates to WGS-84 when the point lies inside the China area polygon
    private double[] adjustLatLngInChina(double lat, double lon) {
        // The point is tested with latitude as x and longitude as y, cast to float for this test
        // only. The conversion itself receives the double values.
        if (MapUtils.pointInPolygon(new PointF((float) lat, (float) lon), mGoogleChinaAreaPolygonPoints)) {
            return GPSUtil.gcj02_To_Gps84(lat, lon);
        } else {
            // Outside the polygon the parsed pair is returned unchanged, still in lat, lon order.
            return new double[]{lat, lon};
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_event_details_reservations_location_info;
    }


    class Holder extends EpoxyHolder {
        TextView tvContent;
        LinearLayout llContent;
        HotelEventDetailsReservationsLoactionInfoModel model;
        @Override
        protected void bindView(@NonNull View itemView) {
            tvContent = (TextView) itemView.findViewById(R.id.hotel_event_details_reservations_info_content_tv);
            llContent = (LinearLayout) itemView.findViewById(R.id.hotel_event_details_reservations_info_content_ll);
            // The listener belongs to the holder and reads fields of the model last bound to it.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent mapIntent = new Intent(context, FullMap.class);
                    // Latitude and longitude are passed as doubles under "lat" and "lon", with the
                    // address under "name" and the place id under "place_id".
                    mapIntent.putExtra("lat",model.mAdjustedLatLngArr[0]);
                    mapIntent.putExtra("lon",model.mAdjustedLatLngArr[1]);
                    mapIntent.putExtra("name",model.mAddress);
                    mapIntent.putExtra("place_id",model.mPlaceId);
                    context.startActivity(mapIntent);
                    GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN_HOTEL_VOUCHER,"View Location with Map");
                }
            });
        }
    }
}
