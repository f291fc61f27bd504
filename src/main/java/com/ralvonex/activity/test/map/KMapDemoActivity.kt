/*
 * Demo screen for a map view that reads optional start parameters from the router intent and uses
 * them to configure the map, its padding, zoom limits and user-location button. Once the map
 * reports it has loaded, it places one fixed marker plus any markers parsed from the start JSON,
 * and binds a card group whose items share the same Latlng keys. A marker click or a card slide
 * therefore highlights and centres the matching marker. The state shared across callbacks is
 * markerEntities and lastMarker. Buttons in a sliding drawer call the public test methods, which
 * read text fields, drive the map and then close the drawer.
 */
package com.ralvonex.activity.test.map

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.SlidingDrawer
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.GsonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.views.KTextView
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.LatlngBoundsInputParam
import com.dravoro.cs_mapkit.bean.MapCardGroupBean
import com.dravoro.cs_mapkit.bean.MapCardGroupItemBean
import com.dravoro.cs_mapkit.bean.MapTrackerInfo
import com.dravoro.cs_mapkit.bean.MapTrackerObject
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.bean.ZoomBean
import com.dravoro.cs_mapkit.view.MapLoadListener
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.ralvonex.R
import com.ralvonex.activity.test.BaseTestingCompatActivity
import com.ralvonex.databinding.ActivityKmapviewDemoBinding
import com.ralvonex.platform.plan.utils.PlanMapUtils
import com.sankuai.waimai.router.annotation.RouterUri
import java.io.IOException

@KTrackerPage(name = "KMapDemo")
@RouterUri(path = ["map_sdk_demo"])
class KMapDemoActivity : BaseTestingCompatActivity(), MapLoadListener {

    private lateinit var binding: ActivityKmapviewDemoBinding

    /**
     * The delegate below resolves the intent parameters on first read, which happens in
     * setupDrawer during onCreate. A null result makes every option fall back to its default.
     */
    private val startParamsLazy = lazy { resolveStartParams() }
    private val startParams: KMapViewStartParams? by startParamsLazy

    /**
     * Replaced in onMapLoaded, where it holds the fixed marker first, followed by any markers from
     * the start JSON.
     */
    private var markerEntities = arrayListOf<MarkerViewEntity>()

    /**
     * The marker currently drawn with the highlighted view. It stays null until the first marker
     * click, and onMarkerClicked uses it to restore the plain view.
     */
    var lastMarker: MarkerViewEntity? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must exist before setupDrawer and the map setup below, since both reach views
        // through it.
        binding = ActivityKmapviewDemoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupDrawer()
        // One padding value is applied to all four sides, and a missing value means 0. For
        // example, padding 20 gives EdgeInsets(20, 20, 20, 20).
        val edgeInsetsPadding = startParams?.padding?.toFloat() ?: 0f
        // A ZoomBean is built when at least one bound is given, so min 3 with no max yields
        // ZoomBean(3, null). With no bounds at all, null is passed.
        val cameraMinMaxZoom =
            if (startParams?.minZoomLevel != null || startParams?.maxZoomLevel != null) {
                ZoomBean(minZoom = startParams?.minZoomLevel, maxZoom = startParams?.maxZoomLevel)
            } else {
                null
            }
        // savedInstanceState is handed to the map view along with the options. The user-location
        // flag is passed through as is, even when null.
        binding.kMapView.initMap(
            savedInstanceState, startParams?.mapViewType, EdgeInsets(
                left = edgeInsetsPadding,
                top = edgeInsetsPadding,
                right = edgeInsetsPadding,
                bottom = edgeInsetsPadding
            ),
            cameraMinMaxZoom,
            startParams?.userLocationEnabled,
            defaultLatlng = Latlng(39.907375, 116.391349),
            defaultZoomLevel = 10.0
        )
        // The location button is shown only when the flag is explicitly true, so absent parameters
        // hide it here.
        binding.cvTransferLocation.visibility =
            if (startParams?.userLocationEnabled == true) View.VISIBLE else View.GONE
        binding.kMapView.setMapReadyListener {
            onMapReady()
        }
        // The activity itself receives the load callback, and markers are placed only in
        // onMapLoaded.
        binding.kMapView.setMapLoadedListener(this)
    }

    private fun onMapReady() {
        // do nothing
    }

    override fun onMapLoaded() {
        // The list is rebuilt on every load. The fixed marker sits at the default camera centre
        // and uses the string "marker1" as its t.
        markerEntities = arrayListOf(
            MarkerViewEntity(
                latlng = Latlng(39.907375, 116.391349),
                t = "marker1",
                markerView = createMarkerView("marker1"),
                infoWinView = createInfoWindowView("window1"),
                markerClickListener = onMarkerClickListener,
                infoWindowClickListener = onInfoWindowClickListener
            )
        )
        // Markers from JSON are added only for a non-empty string. Each parsed marker's t is its
        // Latlng, which is the same key the card items use. This shared key lets
        // scrollToPositionWithOffset and clickMapMarker link cards and markers.
        startParams?.markersJson?.takeIf { json -> json.isNotEmpty() }?.let { json ->
            val gson = parseMarkers(json)
            // Each card's title is the latitude. Its tracker object value embeds the longitude,
            // and the extra data carries the latitude.
            val list = gson.map {
                MapCardGroupItemBean(
                    contentView = createCardView(it.latlng.lat.toString()),
                    t = it.t,
                    trackerInfo = MapTrackerInfo(
                        "CardGroupItem",
                        trackerObject = MapTrackerObject(
                            type = KTracker.ObjectType.ACTIVITY, value = "Card_Object_${it.latlng.lng}"
                        ),
                        extraData = mutableMapOf("Card_Lat" to it.latlng.lat)
                    )
                )
            }
            // Both callbacks receive the card's t and cast it to Latlng. That holds because cards
            // are built only from parsed markers.
            binding.cardGroup.bind(MapCardGroupBean(items = ArrayList(list), itemHeight = 150, cardSlidingSwitchedCallback = {
                onCardLatLngClicked(it)
            }, cardClickCallback = {
                onCardItemClicked(it)
            }))
            // Parsed markers are appended after the fixed marker, so it stays first.
            markerEntities.addAll(gson)
        }
        binding.kMapView.apply {
            // A new nullable-typed list is built, so the map view receives a copy rather than
            // markerEntities itself.
            setMarkers(ArrayList<MarkerViewEntity?>(markerEntities))
            setCameraBeginMoveListener {
                onCameraBeginMove(it)
            }
            setCameraMovingListener {
                onCameraMoving(it)
            }
            setCameraMoveEndListener {
                onCameraMoveEnd(it)
            }
            setLayerClickListener {
                onLayerClicked(it)
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.kMapView.onLowMemory()
    }

    override fun onStop() {
        super.onStop()
        binding.kMapView.onStop()
    }

    /**
     * The window is inflated without a parent. It gets 63dp of left and right padding, converted
     * to pixels, and its hotel_window section is made visible.
     */
    private fun createInfoWindowView(contentString: String): View {
        val infoWindow = layoutInflater.inflate(R.layout.window_map_hotel_info, null)
        infoWindow.setPadding(
            CommonUtil.dip2px(infoWindow.context, 63F),
            0,
            CommonUtil.dip2px(infoWindow.context, 63F),
            0
        )
        val hotelWindow: ConstraintLayout = infoWindow.findViewById(R.id.hotel_window)
        hotelWindow.visibility = View.VISIBLE
        infoWindow.findViewById<TextView>(R.id.content).text = contentString
        return infoWindow
    }

    private fun createMarkerView(text: String): View {
        val markerView = LayoutInflater.from(this)
            .inflate(R.layout.marker_kmapview_demo, null)
        val tv = markerView.findViewById<TextView>(R.id.text)
        tv.text = text
        return markerView
    }

    /**
     * This uses the same layout as createMarkerView but with orange text. onMarkerClicked swaps
     * between the two to show which marker is selected.
     */
    private fun createHighlightedMarkerView(text: String): View {
        val markerView = LayoutInflater.from(this)
            .inflate(R.layout.marker_kmapview_demo, null)
        val textTv = markerView.findViewById<TextView>(R.id.text)
        textTv.text = text
        textTv.setTextColor(ContextCompat.getColor(textTv.context, R.color.orange))
        return markerView
    }

    /**
     * The JSON is parsed into a Marker body, and each of its entries serves as both the position
     * and the t of a new entity. The marker view shows the latitude and the info window shows the
     * longitude. A failed parse or a missing list yields an empty result, and the log then prints
     * null.
     */
    private fun parseMarkers(updateMarkerJson: String): ArrayList<MarkerViewEntity> {
        val markers = arrayListOf<MarkerViewEntity>()
        val marker =
            GsonUtil.parseJson(updateMarkerJson, Marker::class.java)
        LogUtil.i(TAG, "markers: " + marker?.markers?.size);
        marker?.markers?.forEach {
            markers.add(MarkerViewEntity(
                latlng = it,
                t = it,
                markerView = createMarkerView(it.lat.toString()),
                infoWinView = createInfoWindowView(it.lng.toString()),
                markerClickListener = onMarkerClickListener,
                infoWindowClickListener = onInfoWindowClickListener
            ))
        }
        return markers
    }

    /**
     * Scrolls the cards to the clicked marker, then sends the map one update holding the previous
     * marker's plain copy followed by the clicked marker's highlighted copy. Labels use the
     * latitude when t is a Latlng and t's string otherwise, so the fixed marker keeps "marker1".
     * Clicking the same marker twice puts two copies of it in the list.
     */
    private fun onMarkerClicked(it: MarkerViewEntity) {
        binding.cardGroup.scrollToPositionWithOffset(it.t)
        toast("点击了Marker: ${it.t}")
        LogUtil.i(TAG, "点击了Marker: ${it.t}")
        val repList = arrayListOf<MarkerViewEntity?>()
        lastMarker?.let { old ->
            repList.add(old.copy(markerView = createMarkerView((old.t as? Latlng)?.lat?.toString() ?: "${old.t}")))
        }
        lastMarker = it
        repList.add(it.copy(markerView = createHighlightedMarkerView((it.t as? Latlng)?.lat?.toString() ?: "${it.t}")))
        binding.kMapView.updateMarkers(repList)
    }

    private fun onInfoWindowClicked(it: MarkerViewEntity) {
        LogUtil.i(TAG, "点击了InfoWindow: ${it.t}")
        toast("点击了InfoWindow: ${it.t}")
    }

    /**
     * Centres the camera on the card's position with animation, then clicks the marker whose key
     * is that same Latlng.
     */
    private fun onCardLatLngClicked(item: Any) {
        val latlng = item as Latlng
        binding.kMapView.moveToCenterWithCamera(param = CameraPositionParam(latlng), animated = true)
        binding.kMapView.clickMapMarker(latlng)
    }

    private fun onCardItemClicked(item: Any) {
        toast("点击了：${(item as Latlng).lat}")
    }

    private fun resolveStartParams(): KMapViewStartParams? {
        return KRouter.get().getStartParam(intent) as KMapViewStartParams?
    }

    /**
     * The flag is read once here, and unlike onCreate a missing value counts as true. With no
     * start parameters, the location button is therefore hidden at first but shown after the
     * drawer closes.
     */
    private fun setupDrawer() {
        val userLocationEnabled = startParams?.userLocationEnabled ?: true
        binding.slidingDrawer.apply {
            setOnDrawerOpenListener {
                onDrawerOpened()
            }
            setOnDrawerCloseListener {
                onDrawerClosed(userLocationEnabled)
            }
            // Returning false leaves the touch to the drawer's own handling after the close check.
            setOnTouchListener { _, _ ->
                onDrawerTouch(this@apply)
            }
        }
    }

    private fun onCameraBeginMove(d: Boolean) {
        // do nothing
    }

    private fun onCameraMoving(d: Boolean) {
        LogUtil.i(TAG, "setCameraMovingListener --- camera moving : $d")
    }

    /**
     * d is only logged here, as it is in onCameraMoving.
     */
    private fun onCameraMoveEnd(d: Boolean) {
        LogUtil.i(TAG, "setCameraMoveEndListener --- camera move end : $d")
    }

    private fun onLayerClicked(layerId: String?) {
        LogUtil.i(TAG, "点击了Layer: $layerId")
        toast("点击了Layer: $layerId")
    }

    /**
     * The location button is hidden while the drawer is open. onDrawerClosed brings it back only
     * when the flag allows.
     */
    private fun onDrawerOpened() {
        binding.cvTransferLocation.visibility = View.GONE
    }

    private fun onDrawerClosed(userLocationEnabled: Boolean) {
        if (userLocationEnabled) {
            binding.cvTransferLocation.visibility = View.VISIBLE
        }
    }

    /**
     * A tap on a drawer that is open and settled starts an animated close. A drawer that is still
     * moving is left alone.
     */
    private fun onDrawerTouch(drawer: SlidingDrawer): Boolean {
        if (!drawer.isMoving && drawer.isOpened) {
            drawer.animateClose()
        }
        return false
    }

    private fun createCardView(title: String) = LayoutInflater.from(this).inflate(R.layout.activity_kmapview_demo_item, null).apply {
        findViewById<KTextView>(R.id.tvTitle).text = title
    }

    private fun closeDrawer() {
        binding.slidingDrawer.close()
    }

    /**
     * These listener properties are initialised when the activity is constructed, before
     * onMapLoaded or parseMarkers read them.
     */
    private val onMarkerClickListener = { it: MarkerViewEntity ->
        onMarkerClicked(it)
    }

    private val onInfoWindowClickListener = { it: MarkerViewEntity ->
        onInfoWindowClicked(it)
    }

    ///////////////////////////// 以下是测试代码 /////////////////////////////
    fun addMarkers(v: View) {
        // The test methods take a View so layout click handlers can call them. Each stops when
        // readMarkersJson returns null. addMarkers adds to the existing markers, while setMarkers
        // below replaces them.
        val markers = readMarkersJson() ?: return
        binding.kMapView.addMarkers(parseMarkers(markers))
        closeDrawer()
    }

    fun setMarkers(v: View) {
        val markers = readMarkersJson() ?: return
        binding.kMapView.setMarkers(ArrayList<MarkerViewEntity?>(parseMarkers(markers)))
        closeDrawer()
    }

    fun cleanMarkers(v: View) {
        val markers = readMarkersJson() ?: return
        binding.kMapView.cleanMarkers(ArrayList<MarkerViewEntity?>(parseMarkers(markers)))
        closeDrawer()
    }

    fun clickMarker(v: View) {
        val markers = readMarkersJson() ?: return
        // The first parsed marker is used. JSON that parses to no markers leaves this call without effect.
        val markerEntity = parseMarkers(markers).firstOrNull() ?: return
        // The camera is centred at zoom 10 before the marker is clicked by its Latlng key.
        val cameraParam = CameraPositionParam(markerEntity.latlng, 10.0)
        binding.kMapView.moveToCenterWithCamera(param = cameraParam)
        binding.kMapView.clickMapMarker(markerEntity.t)
        closeDrawer()
    }

    fun backToUserLocation(v: View) {
        // Returns to the user location at zoom 10 with animation. The callback's boolean result is
        // only logged.
        binding.kMapView.backToUserLocation(zoomLevel = 10.0, animated = true) {
            logBackToUserLocation(it)
        }
        closeDrawer()
    }

    private fun logBackToUserLocation(it: Boolean) {
        LogUtil.i(TAG, "backToUserLocation: $it")
    }

    fun parcelLayer(v: View) {
        // The trimmed layer id is passed on even when it is empty.
        val layerId = binding.edLayerId.text.toString().trim()
        binding.kMapView.moveCameraToWrapLayerAndCoordinate(layerId)
    }

    fun isLatlngInCamera(v: View) {
        val latLng = binding.edLatLng.text.toString().trim();
        if (latLng.isEmpty()) {
            toast("请输入坐标地址")
            return
        }
        // Text that createLatLng cannot turn into a location falls back to (0.0, 0.0), and that
        // point is what gets checked.
        val location = PlanMapUtils.createLatLng(latLng)
        val locationInCamera = binding.kMapView.isLatlngInCamera(
            Latlng(location?.lat ?: 0.0, location?.lng ?: 0.0)
        )
        toast(if (locationInCamera) "坐标在镜头可见范围" else "坐标不在镜头可见范围")
        closeDrawer()
    }

    fun moveToCenter(v: View) {
        val latLng = binding.edLatLng.text.toString().trim();
        if (latLng.isEmpty()) {
            toast("请输入坐标地址")
            return
        }
        val location = PlanMapUtils.createLatLng(latLng)
        binding.kMapView.moveToCenterWithCamera(
            param = CameraPositionParam(
                Latlng(location?.lat ?: 0.0, location?.lng ?: 0.0)
            ), animated = true
        )
        closeDrawer()
    }

    fun mapZoomLevelUpdate(v: View) {
        val zoom = binding.edZoomLeve.text.toString().trim();
        if (zoom.isEmpty()) {
            toast("请输入对应的地图缩放级别")
            return
        }
        // Non-numeric input such as "abc" gets the same toast as empty input, while "12.5" becomes
        // 12.5.
        val zoomLevel = zoom.toDoubleOrNull() ?: run {
            toast("请输入对应的地图缩放级别")
            return
        }
        binding.kMapView.updateMapZoomLevel(zoomLevel = zoomLevel)
        closeDrawer()
    }

    @Throws(IOException::class)
    fun currentLatLngBoundsInfo(v: View) {
        // If the info is null, each line prints the text null instead of a value.
        val currentLatLngBoundsInfo = binding.kMapView.getCurrentLatLngBoundsInfo()
        val buffer = StringBuffer()
        buffer.append("当前坐标信息为：").append('\n')
        buffer.append("当前缩放等级：" + currentLatLngBoundsInfo?.zoomLevel).append('\n')
        buffer.append("中心点坐标：" + currentLatLngBoundsInfo?.contreLatlng).append('\n')
        buffer.append("东北角坐标：" + currentLatLngBoundsInfo?.neLatlng).append('\n')
        buffer.append("西南角坐标：" + currentLatLngBoundsInfo?.swLatlng).append('\n')
        buffer.append("东南角坐标：" + currentLatLngBoundsInfo?.seLatlng).append('\n')
        buffer.append("西北角坐标：" + currentLatLngBoundsInfo?.nwLatlng).append('\n')
        DravoroMaterialDialog.Builder(v.context)
            .content(buffer.toString())
            .positiveButton("确认", null)
            .build().show()
    }

    /**
     * Trims the field. Empty input shows a toast and returns null, so callers stop early.
     */
    private fun readMarkersJson(): String? {
        val json = binding.edMapkersJson.text.toString().trim()
        if (json.isNotEmpty()) return json
        toast("请输入marker json")
        return null
    }

    fun removeLayer(v: View) {
        val layerId = binding.edLayerId.text.toString().trim()
        binding.kMapView.removeLayers(layerId)
    }

    fun addMapLayer(v: View) {
        val layerDesc = binding.edLayerJson.text.toString().trim()
        // Empty input only shows a toast and returns before addLayer is called.
        if (layerDesc.isEmpty()) {
            toast("GeoJson 数据不能为空")
            return
        }
        // A returned id is written into the layer id field, so parcelLayer and removeLayer can act
        // on it next. A null or blank id counts as a failure.
        val layerId = binding.kMapView.addLayer(layerDesc)
        if (layerId.isNullOrBlank()) {
            toast("添加Layer失败")
        } else {
            binding.edLayerId.setText(layerId)
        }
    }

    fun moveCameraToWrapLatlngBoundsMarkers(v: View) {
        val markers = readMarkersJson() ?: return
        // Unlike empty input, JSON that fails to parse returns without a toast. The padding is
        // passed both as a single value and as equal insets.
        val markerBody = GsonUtil.parseJson(markers, Marker::class.java) ?: return
        val edgeInsetsPadding = startParams?.padding?.toFloat() ?: 0f
        binding.kMapView.moveCameraToWrapLatlngBoundsMarkers(
            LatlngBoundsInputParam(
                latlngs = markerBody.markers,
                edgeInsetsPadding,
                EdgeInsets(
                    left = edgeInsetsPadding,
                    top = edgeInsetsPadding,
                    right = edgeInsetsPadding,
                    bottom = edgeInsetsPadding
                )
            )
        )
        closeDrawer()
    }

    fun includeMarkers(v: View) {
        val edgeInsetsPadding = startParams?.padding?.toFloat() ?: 0f
        // Animation is turned on only when the padding is positive. Padding 0 therefore moves the
        // camera without animation.
        binding.kMapView.moveCameraToWrapAllMarkers(
            animated = edgeInsetsPadding > 0f,
            padding = EdgeInsets(
                left = edgeInsetsPadding,
                top = edgeInsetsPadding,
                right = edgeInsetsPadding,
                bottom = edgeInsetsPadding
            )
        )
        closeDrawer()
    }

    /**
     * On ACTION_DOWN, the keyboard is hidden when the touch falls outside the focused field, and
     * then the event is dispatched normally. Other actions go to the window and then to
     * onTouchEvent, the same path Activity's default dispatch takes for them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            if (ScreenUtil.isShouldHideKeyboard(currentFocus, ev)) {
                ScreenUtil.hideSoftInput(this)
            }
            return super.dispatchTouchEvent(ev)
        }
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }

    fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Every log line in this class is written under this tag.
         */
        const val TAG = "KMapViewDemoActivity"
    }

}
