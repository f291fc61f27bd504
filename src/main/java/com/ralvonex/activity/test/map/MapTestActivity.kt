/*
 * A test screen that stacks a Google map and a Mapbox map in one layout, shows one at a time, and
 * places markers only on the visible one. Points come from typed "lat,lon" text, a single device
 * location fix, or the vertices of a region polygon picked in a spinner. The shared showGoogleMap
 * flag routes each marker, and the switch button flips it. lastLatLon keeps the latest single
 * point for the navigation button. Google markers that pass the mainland check are converted with
 * wgs84ToGcj02 first, while Mapbox markers keep raw coordinates.
 */
package com.ralvonex.activity.test.map

import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatButton
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.util.KeyUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.location.external.LocationChangeCallBack
import com.dravoro.location.external.bean.LocationResultInfo
import com.dravoro.location.external.LocationRequestParams
import com.ralvonex.R
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.Icon
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.melnykov.fab.FloatingActionButton

class MapTestActivity : AbsBusinessActivity(), OnMapReadyCallback, AdapterView.OnItemSelectedListener {

    /**
     * 谷歌地图
     */
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Null until onMapReady runs; every Google marker call goes through ?., so points added before
     * then are dropped.
     */
    private var googleMap: GoogleMap? = null
    private lateinit var googlePinIcon: BitmapDescriptor

    /**
     * Mapbox地图
     */
    private var mapboxMap: MapboxMap? = null
    private var mapboxMapView: MapView? = null
    private lateinit var mapboxPinIcon: Icon

    /**
     * Every marker on this screen is drawn with these location icons, not the pin icons.
     */
    private lateinit var mGoogleIcMapLocation: BitmapDescriptor
    private lateinit var mMapboxIcMapLocation: Icon

    /**
     * Looked up through KRouter in initView; if the lookup yields null, requestLocation does
     * nothing.
     */
    private var locationService: com.dravoro.location.external.KLocationService?=null
    /**
     * True while the Google fragment is shown. It decides which map gets each new marker, and only
     * the switch button flips it.
     */
    private var showGoogleMap = true

    /**
     * The latest single point from typed input or a location fix, read by navigationUri; area
     * markers never update it.
     */
    private var lastLatLon: Pair<Double, Double>?=null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        try {
            // Runs before setContentView so Mapbox is set up before the layout's MapView is
            // inflated; a failure is only logged and setup continues.
            Mapbox.getInstance(applicationContext, KeyUtils.generateKey("2MK1WT4lTbZZDZuRmM3JTWp9maJhmSDxUazJjY2hnMhl2bqlUMKlXZusGc", "=cLbUwZGRsJMQPFuGsGfBDRWWZ4mNXvY8cMiCKaMF5moTUQVr5ymjeiMWT"))
        }
        catch (cause: Exception){
            LogUtil.e("MapTestActivity", cause.toString())
        }
        setContentView(R.layout.activity_map_test)

        findViewById<FloatingActionButton>(R.id.navigationFab).setOnClickListener{
            navigationUri(it)
        }

        setupAreaSpinner()

        googlePinIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_nor)
        mapboxPinIcon = IconFactory.getInstance(this).fromResource(R.drawable.ic_map_pin_nor)

        mGoogleIcMapLocation = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_location)
        mMapboxIcMapLocation =  IconFactory.getInstance(this).fromResource(R.drawable.ic_map_location)

        setupGoogleMap(savedInstanceState)
        // The returned Mapbox view is captured by the switch listener below.
        val mapBoxMapView = setupMapboxMap(savedInstanceState)

        locationService = KRouter.get().getService(com.dravoro.location.external.KLocationService::class.java, "KLocationService")

        findViewById<AppCompatButton>(R.id.switchMapBtn).setOnClickListener{
            // Hides the Google fragment and shows the Mapbox view, or the reverse; markers already
            // placed stay on their own map and are not copied across.
            if (showGoogleMap) supportFragmentManager.beginTransaction().hide(mapFragment).apply { mapBoxMapView.visibility = View.VISIBLE }.commit()
            else supportFragmentManager.beginTransaction().show(mapFragment).apply { mapBoxMapView.visibility = View.GONE }.commit()
            showGoogleMap = !showGoogleMap
        }

        findViewById<AppCompatButton>(R.id.locationRefreshBtn).setOnClickListener {
            // An empty field asks for one location fix; any other text is parsed as "lat,lon".
            if (findViewById<EditText>(R.id.latlonEt).text.toString().isEmpty()) requestLocation()
            else applyLatLonInput(findViewById<EditText>(R.id.latlonEt).text.toString())
        }
    }

    private fun applyLatLonInput(latlon: String){
        // Input without a comma leaves one element, so the longitude is missing and becomes 0.0. A part that does not
        // parse as a number becomes 0.0; for example, "22.3,abc" gives (22.3, 0.0).
        val ary = latlon.split(",")
        val latitude = ary[0].toDoubleOrNull() ?: 0.0
        val longitude = ary.getOrNull(1)?.toDoubleOrNull() ?: 0.0
        // Stored before drawing, so the navigation button uses this point even if the marker is
        // dropped because the map is not ready.
        lastLatLon = Pair(latitude, longitude)
        if (showGoogleMap) addGoogleMarker(latitude, longitude)
        else addMapboxMarker(latitude, longitude)
    }

    private fun requestLocation(){
        // isOnceOnly(true) asks for a single fix. The callback stores the point and marks
        // whichever map is visible when the fix arrives, not when it was requested.
        locationService?.requestLocation(LocationRequestParams.Builder(this).isOnceOnly(true).build(),object : LocationChangeCallBack {
            override fun onLocationChanged(pLocationInfo: LocationResultInfo) {
                Log.d("MapTestActivity", pLocationInfo.toString())
                lastLatLon = Pair(pLocationInfo.latitude, pLocationInfo.longitude)
                if (showGoogleMap) addGoogleMarker(pLocationInfo.latitude, pLocationInfo.longitude)
                else addMapboxMarker(pLocationInfo.latitude, pLocationInfo.longitude)
            }
        })
    }

    private fun addGoogleMarker(latitude: Double, longitude: Double){
        var google = Pair(latitude, longitude)
        LogUtil.d("MapTestActivity", "latlon = $latitude  $longitude")
        // Each region check is timed on its own, and each timing also covers the log call and its
        // string building.
        val startAt = System.currentTimeMillis()
        LogUtil.d("MapTestActivity", "inChinaMainland = ${com.dravoro.location.external.util.LocationUtils.wgs84InChinaMainland(latitude.toFloat(), longitude.toFloat())}")
        val mainlandMeasureTime = System.currentTimeMillis() - startAt
        val t1 = System.currentTimeMillis()
        LogUtil.d("MapTestActivity", "wgs84InHongKong = ${com.dravoro.location.external.util.LocationUtils.wgs84InHongKong(latitude.toFloat(), longitude.toFloat())}")
        val hkMeasureTime = System.currentTimeMillis()-t1
        val t2 = System.currentTimeMillis()
        LogUtil.d("MapTestActivity", "wgs84InMacao = ${com.dravoro.location.external.util.LocationUtils.wgs84InMacao(latitude.toFloat(), longitude.toFloat())}")
        val macaoMeasureTime = System.currentTimeMillis()-t2
        val t3 = System.currentTimeMillis()
        LogUtil.d("MapTestActivity", "wgs84InTaiWan = ${com.dravoro.location.external.util.LocationUtils.wgs84InTaiWan(latitude.toFloat(), longitude.toFloat())}")
        // The Taiwan time is computed inside this line, after the Taiwan check and its log line
        // have run.
        LogUtil.d("MapTestActivity", "mainlandAreaMeasureTime = $mainlandMeasureTime hkAreaMeasureTime = $hkMeasureTime macaoAreaMeasureTime = $macaoMeasureTime twAreaMeasureTime = ${System.currentTimeMillis()-t3}")
        // Only the mainland check changes the position, converting the point with wgs84ToGcj02;
        // the Hong Kong, Macao and Taiwan results are only logged.
        if (com.dravoro.location.external.util.LocationUtils.wgs84InChinaMainland(latitude.toFloat(), longitude.toFloat())) google = com.dravoro.location.external.util.LocationUtils.wgs84ToGcj02(latitude, longitude)
        googleMap?.addMarker(MarkerOptions().position(com.google.android.gms.maps.model.LatLng(google.first, google.second)).icon(mGoogleIcMapLocation))
    }

    private fun addMapboxMarker(latitude: Double, longitude: Double){
        // Places the raw coordinates with no region check or conversion, unlike addGoogleMarker.
        mapboxMap?.addMarker(com.mapbox.mapboxsdk.annotations.MarkerOptions().position(LatLng(latitude, longitude)).icon(mMapboxIcMapLocation))
    }

    private fun addAreaMarkers(points: List<PointF>){
        // Each PointF is read with x as latitude and y as longitude; on Google each vertex goes
        // through the mainland conversion separately.
        for (point in points){
            if (showGoogleMap) addGoogleMarker(point.x.toDouble(), point.y.toDouble())
            else addMapboxMarker(point.x.toDouble(), point.y.toDouble())
        }
    }

    private fun setupAreaSpinner(){
        // The order of entries in internal_map_test_areas_array must match the positions handled
        // in onItemSelected.
        ArrayAdapter.createFromResource(this, R.array.internal_map_test_areas_array, android.R.layout.simple_spinner_item).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            findViewById<Spinner>(R.id.areaSpinner).adapter = adapter
            findViewById<Spinner>(R.id.areaSpinner).onItemSelectedListener = this
        }
    }

    private fun setupGoogleMap(bundle: Bundle?){
        mapFragment = supportFragmentManager.findFragmentById(R.id.googleMap) as SupportMapFragment
        // getMapAsync calls onMapReady later; until then googleMap stays null.
        mapFragment.getMapAsync(this)
    }

    private fun setupMapboxMap(bundle: Bundle?): MapView {
        val mapBoxMapView = findViewById<View>(R.id.mapboxMap) as MapView
        // onCreate is forwarded here; the later MapView lifecycle calls come from the activity callbacks.
        mapBoxMapView.onCreate(bundle)
        // Stored so the activity lifecycle overrides can forward to this view.
        mapboxMapView = mapBoxMapView
        // Runs once the Mapbox map is ready. It sets zoom 15, loads the streets style from its
        // URL, then animates to the same fixed target the Google map uses.
        mapBoxMapView.getMapAsync {
            mapboxMap = it
            val newCameraPosition = CameraPosition.Builder().zoom(15.0).build()
            mapboxMap?.cameraPosition = newCameraPosition
            mapboxMap?.setStyle(Style.Builder().fromUrl("mapbox://styles/mapbox/streets-v11"))

            val ceylon = LatLng(41.792220, 126.904700)
            mapboxMap?.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(ceylon).zoom(15.0).build()))
        }
        return mapBoxMapView
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap.uiSettings.let{
            it.isCompassEnabled = false
            it.isMyLocationButtonEnabled = false
            it.isTiltGesturesEnabled = false
            it.isRotateGesturesEnabled = false
        }

        // Same target and zoom 15 as the Mapbox camera, so both maps open on the same spot.
        val ceylon = com.google.android.gms.maps.model.LatLng(41.792220, 126.904700)
        this.googleMap?.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(com.google.android.gms.maps.model.CameraPosition.Builder().target(ceylon).zoom(15.0f).build()))
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Both maps are cleared, not only the visible one, so switching after a selection shows an
        // empty map.
        googleMap?.clear()
        mapboxMap?.clear()
        // Positions 0 to 3 pick chinaAreaPolygon, hkAreaPolygon, macaoAreaPolygon and
        // twAreaPolygon; any other position leaves both maps empty.
        when(position){
            0 -> addAreaMarkers(com.dravoro.location.external.util.LocationUtils.chinaAreaPolygon)
            1 -> addAreaMarkers(com.dravoro.location.external.util.LocationUtils.hkAreaPolygon)
            2 -> addAreaMarkers(com.dravoro.location.external.util.LocationUtils.macaoAreaPolygon)
            3 -> addAreaMarkers(com.dravoro.location.external.util.LocationUtils.twAreaPolygon)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // do nothing
    }

    /**
     * Start and resume are forwarded after super; pause, stop and destroy are forwarded before
     * super.
     */
    override fun onStart() {
        super.onStart()
        mapboxMapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapboxMapView?.onResume()
    }

    override fun onPause() {
        mapboxMapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapboxMapView?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapboxMapView?.onDestroy()
        // Cleared after destroy, so any later lifecycle call skips the map view.
        mapboxMapView = null
        super.onDestroy()
    }

    private fun navigationUri(view: View){
        val params: MutableMap<String, Any?> = mutableMapOf()
        // Latitude and longitude are null until a point has been typed or located; the other three
        // entries are passed empty.
        params["latitude"] = lastLatLon?.first
        params["longitude"] = lastLatLon?.second
        params["google_place_id"] = ""
        params["city_name"] = ""
        params["google_map_url"] = ""
        // Opens the internal map_navigation route through Cable with these parameters.
        com.dravoro.router.Cable.get().openInternal(this, "dravoro-native://common/map_navigation", params)

    }
}
