/*
 * Shows a map centred on a coordinate passed in as page start parameters, with a selected-style
 * marker on it, and a floating button that opens a navigation bottom sheet built by MapHelper from
 * the same values. initView first copies the parameters into the fields, then sets up the map, and
 * only adds the marker and moves the camera once the map reports it has loaded. The bottom sheet
 * is created lazily on the first tap, so it reads the fields after initView has filled them.
 */
package com.ralvonex.activity.navigation

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.cs_mapkit.R
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.view.MapLoadListener
import com.dravoro.cs_mapkit.widget.MapMarker
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.doubleValueOfKey
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.dravoro.tracker.external.page.KTrackerPage
import com.ralvonex.databinding.ActivityMapNavigationBinding

@KPageRouter(pageUrl = ["dravoro-native://common/map_navigation"])
@KTrackerPage(name = "ExpActivityMapEmpty")
class MapNavigationActivity : AbsBusinessActivity() {
    companion object {
        const val TAG = "MapNavigationActivity"

        /**
         * Reads the coordinate, city name and map URL from the activity's fields, so it is only
         * correct after initView has assigned them, which the lazy property guarantees because it
         * runs on a button tap.
         */
        private fun createBottomSheetDialog(activity: MapNavigationActivity): BottomSheetDialog {
            val dialog = MapHelper.initBottomSheetDialog(
                context = activity,
                latitude = activity.latitude,
                longitude = activity.longitude,
                name = activity.cityName,
                googleMapUrl = activity.googleMapUrl
            )
            return dialog
        }

        private fun showBottomSheet(activity: MapNavigationActivity, v: View) {
            // The first show triggers the lazy creation of the dialog.
            activity.bottomSheetDialog.show()
        }
    }

    private lateinit var binding:ActivityMapNavigationBinding
    /**
     * Stays 0.0 when the page parameter is missing, so the map and marker then sit at latitude 0,
     * longitude 0.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var cityName: String = ""
    private var googlePlaceId: String = ""
    private var googleMapUrl: String = ""

    /**
     * Built once on first access, so every later tap reuses the same dialog and the parameters are
     * read only once.
     */
    private val bottomSheetDialog: BottomSheetDialog by lazy {
        createBottomSheetDialog(this)
    }

    /**
     * The flag picks between the selected and normal marker styles; this activity only ever asks
     * for the selected one.
     */
    private fun createMarkerView(isSelected: Boolean): View {
        return MapMarker.get(
            this, if (isSelected) {
                R.style.MapMarkerPoiCurrentSelected
            } else {
                R.style.MapMarkerPoiCurrent
            }
        )
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityMapNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //map
        val pageParams = intent.getPageStartParams()
        latitude = pageParams.doubleValueOfKey("latitude", 0.0)
        longitude = pageParams.doubleValueOfKey("longitude", 0.0)
        cityName = pageParams.stringValueOfKey("city_name", "")!!
        googlePlaceId = pageParams.stringValueOfKey("google_place_id", "")!!
        googleMapUrl = pageParams.stringValueOfKey("google_map_url", "")!!
        // Kept nullable, unlike the fields above: a null or empty value falls back to
        // "Platform_Navigation_Map".
        val mapPlace = pageParams.stringValueOfKey("map_place", "")

        binding.kMapView.setMapPlace(if (mapPlace.isNullOrEmpty()) "Platform_Navigation_Map" else mapPlace)

        // Starts at zoom level 10 on the passed coordinate before any marker exists.
        binding.kMapView.initMap(
            savedInstanceState,
            defaultLatlng = Latlng(latitude, longitude),
            defaultZoomLevel = 10.0
        )

        val markerList = ArrayList<MarkerViewEntity?>()
        // Both t and latlng carry the target coordinate.
        val centerMarkerEntity = MarkerViewEntity(
            t = Latlng(latitude, longitude),
            latlng = Latlng(latitude, longitude),
            markerView = createMarkerView(true)
        )

        // Markers and the camera move wait for this callback, because the map is not ready right
        // after initMap.
        binding.kMapView.setMapLoadedListener(object : MapLoadListener {
            override fun onMapLoaded() {
                markerList.add(centerMarkerEntity)
                binding.kMapView.setMarkers(markerList)
                binding.kMapView.moveToCenterWithCamera(
                    CameraPositionParam(
                        latlng = Latlng(
                            latitude,
                            longitude
                        )
                    ), animated = true
                )
            }
        })

        binding.navigationFab.setOnClickListener {
            showBottomSheet(this, it)
        }
    }


}
