/*
 * Companion helpers that attach an AMap view and its delegate to a layout, convert points between
 * WGS84 and each map's coordinate system, and report AMAP as both the default and the only
 * supported map type. AMap conversion uses the SDK's CoordinateConverter, while the Google path
 * uses LocationUtils and converts only inside the mainland.
 */
package com.dravoro.cs_mapkit.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.LatLng
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.MapViewType
import com.dravoro.cs_mapkit.bean.UserLatlngInfoBean
import com.dravoro.cs_mapkit.databinding.ViewAmapMapBinding
import com.dravoro.cs_mapkit.delegate.AMapMapDelegate
import com.dravoro.cs_mapkit.delegate.MapAbsDelegate
import com.dravoro.cs_mapkit.provider.MapkitProviderManager
import com.dravoro.location.external.util.LocationUtils
import com.dravoro.widget.map.bean.LocationType

class MapRelatedHelper{
    companion object{
        fun translateZoomLevel(zoomLevel:Double,mapViewType: MapViewType): Double{
            // Levels are clamped to 3..17 and then 3 is subtracted, so 10 gives 7, while
            // 17 and above give 14 and not 17.
            if(zoomLevel < 3) return 0.0
            if(zoomLevel > 17) return 14.0
            return zoomLevel - 3
        }

        fun addViewMapDelegate(mapViewType: MapViewType?, layout:FrameLayout): MapAbsDelegate {
            // The API key is set before inflating, so the map view created by inflate sees it. A
            // null provider passes a null key.
            val provider = MapkitProviderManager.provider()
            MapsInitializer.setApiKey(provider?.aMapKey)
            val aMapBinding = ViewAmapMapBinding.inflate(LayoutInflater.from(layout.context))
            // Each call adds one more map view to the layout. The returned delegate wraps the
            // inflated map view.
            layout.addView(aMapBinding.root)
            return AMapMapDelegate(aMapBinding.aMapView)
        }

        fun amapCoordinateConverter(context: Context,lat:Double,lon:Double): LatLng{
            val converter = CoordinateConverter(context)
            // The GPS source type treats the input as WGS84, and the result is in AMap's
            // coordinate system. The !! throws if convert returns null.
            converter.from(CoordinateConverter.CoordType.GPS)
            converter.coord(LatLng(lat, lon))
            return converter.convert()!!
        }

        fun amendLatlngOffset(context: Context,userInfo:UserLatlngInfoBean,it:Latlng): LatLng{
            // Only TYPE_WGS84 positions are converted. Any other type is assumed to be in AMap's
            // system already and is copied as is.
            if ((userInfo.locationType == LocationType.TYPE_WGS84)){//是wgs84坐标系 需要转化为火星坐标系
                return amapCoordinateConverter(context,it.lat,it.lng)
            }else{
                return LatLng(it.lat, it.lng)
            }
        }

        /**
         * For Google maps, whose tiles in mainland China are in GCJ-02: a WGS84 user position is shifted
         * inside the mainland (as adjustLatLngInChinaGoogle does); other location types pass unchanged.
         */
        fun amendLatlngOffset(userInfo: UserLatlngInfoBean, latlng: Latlng): Latlng {
            if (userInfo.locationType != LocationType.TYPE_WGS84) return latlng
            val google = adjustLatLngInChinaGoogle(latlng.lat, latlng.lng)
            return Latlng(google.latitude, google.longitude)
        }

        /**
         * WGS84 -> the Google map's coordinates: GCJ-02 inside mainland China, unchanged elsewhere
         * (the inverse of MapHelper.adjustLatLngInChinaToWgs84).
         */
        fun adjustLatLngInChinaGoogle(lat: Double, lng: Double): com.google.android.gms.maps.model.LatLng {
            return if (LocationUtils.wgs84InChinaMainland(lat.toFloat(), lng.toFloat())) {
                // The pair comes back in latitude, longitude order, the same as gcj02ToWgs84.
                val res = LocationUtils.wgs84ToGcj02(lat, lng)
                com.google.android.gms.maps.model.LatLng(res.first, res.second)
            } else {
                com.google.android.gms.maps.model.LatLng(lat, lng)
            }
        }

        fun defaultMapViewType():MapViewType{
            // The default matches the one entry in supportMapViewTypes.
            return MapViewType.AMAP
        }

        fun supportMapViewTypes():List<MapViewType>{
            return listOf(MapViewType.AMAP)
        }
    }
}
