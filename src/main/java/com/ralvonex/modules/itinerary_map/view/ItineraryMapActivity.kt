/*
 * Shows the stops of an itinerary as markers on a map, with a scrollable row of cards beneath it,
 * built from a Base64-encoded JSON list passed in the page's start parameters. The lazy
 * startParams decodes that list once. onCreate centres the map on the first stop, and markers and
 * cards are built only when onMapLoaded fires. The markers list is shared state: onMapLoaded fills
 * it, and onMarkerSelected reads it to rebuild every icon. Map updates go through handler with a
 * 100 ms delay, and onDestroy clears any that are still pending.
 */
package com.ralvonex.modules.itinerary_map.view

import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravoro.base.business.util.ClipUtils
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.permisson.PermissionWithDialogBiz
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_library.views.KTextView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.MapCardGroupBean
import com.dravoro.cs_mapkit.bean.MapCardGroupItemBean
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.utils.toMarkerId
import com.dravoro.cs_mapkit.view.KMapView
import com.dravoro.cs_mapkit.view.MapLoadListener
import com.dravoro.cs_mapkit.view.card_group.MapCardGroupView
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.RouterParamUtils
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.tracker.external.page.KTrackerPageObjectId
import com.dravoro.widget.image.KImageView
import com.ralvonex.R
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.flutter.location.RequestPermissionUtils
import com.ralvonex.modules.itinerary_map.model.bean.ItineraryMapInfo

@KPageRouter(pageUrl = ["dravoro-native://experience/itinerary_map_view"])
@KTrackerPage(name = "TNAItineraryMap")
class ItineraryMapActivity : AppCompatActivity(), MapLoadListener {
    companion object {
        const val TAG = "ItineraryMapActivity"
    }

    /**
     * JvmName renames the generated getter so that it does not clash on the JVM with the
     * getStartParams() function declared below, which has the same signature.
     */
    @get:JvmName("startParamsByLazy")
    private val startParams: ItineraryMapStartParams? by lazy {
        // Stays null unless decoding succeeds and the list is non-empty, so every caller must
        // handle null start params. Because the delegate is lazy, this runs once, on first access
        // in onCreate.
        var result: ItineraryMapStartParams? = null
        val startParams = RouterParamUtils.getPageStartParams(intent)
        try {
            val activityDataList: List<ItineraryMapInfo>? =
                RouterParamUtils.stringValueOfKey(startParams, "data", "")
                    ?.let {
                        // The "data" value must be Base64 text of a JSON array of
                        // ItineraryMapInfo. The bytes are read as UTF-8. Malformed Base64 or JSON
                        // throws, and the catch below turns that into a null result.
                        val decodeByte = Base64.decode(it, Base64.DEFAULT)
                        Gson().fromJson(decodeByte.decodeToString(), object : TypeToken<List<ItineraryMapInfo>>() {}.type)
                    }
            // An empty list is treated the same as missing data, so startParams stays null.
            if (activityDataList != null && activityDataList.isNotEmpty()) {
                // Defaults to -1 when the key is absent. If no stop carries the given attrId,
                // onMapLoaded falls back to selecting the first stop.
                val selectedAttractionId = RouterParamUtils.intValueOfKey(startParams, "attrId", -1)
                result = ItineraryMapStartParams(
                    mapDataList = activityDataList,
                    packageId = RouterParamUtils.intValueOfKey(startParams, "package_id", 0),
                    attrId = selectedAttractionId, // 默认选中index为0的景点&&多景点切换
                )
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, "exception: ${e.message}")
        }
        result
    }

    /**
     * Holds the base marker entities from buildMapMarkers. onMarkerSelected only reads them and
     * sends copies to the map, so these entries keep their normal icons and zIndex 0.
     */
    private var markers: ArrayList<MarkerViewEntity> = arrayListOf()

    /**
     * Created on the activity's thread and used to delay map updates by 100 ms; onDestroy removes
     * its pending posts.
     */
    private val handler = Handler()

    /**
     * Set in onCreate from the start params. The annotation exposes it to the tracker as the page
     * object under the key "package".
     */
    @KTrackerPageObjectId(customKey = "package", type = KTracker.ObjectType.CUSTOM_KEY)
    private var packageId: String = ""

    /**
     * Every marker from buildMapMarkers carries an ItineraryMapInfo as t, so the casts hold. It
     * highlights the stop first and then reports its groupKey, sending an empty string when that
     * is null.
     */
    private val markerClickListener: (MarkerViewEntity) -> Unit = { clickMarkerViewEntity ->
        onMarkerSelected(clickMarkerViewEntity.t as ItineraryMapInfo)

        // 点击地图Marker
        val groupKey = (clickMarkerViewEntity.t as ItineraryMapInfo).groupKey
        KTracker.triggerCustomEvent(
            "Activity.ItineraryMapMarkerClick",
            "marker_type", groupKey ?: "",
        )
    }

    /**
     * Scrolls the card row to the stop and rebuilds all markers. Each marker is copied with a
     * normal icon at zIndex 0, and the one whose toMarkerId matches is also copied with an
     * enlarged icon at zIndex 1, appended last. For example, markers A, B, C with B clicked gives
     * [A0, B0, C0, B1].
     */
    private fun onMarkerSelected(clickMarker: ItineraryMapInfo?) {
        // Delayed posts from postMarkersToMap can arrive after finish() has been called, so
        // selection is skipped then.
        if (isFinishing) return
        if (clickMarker != null) {
            // 更新底部CardGroup的卡片
            findViewById<MapCardGroupView>(R.id.cardGroup).scrollToPositionWithOffset(clickMarker)

            // 更新地图上的Marker
            val resultMarkers = arrayListOf<MarkerViewEntity?>()
            // If several markers share the clicked id, the last one in list order wins, because
            // selectedMarker is overwritten.
            var selectedMarker: MarkerViewEntity? = null
            markers.forEach {
                if (toMarkerId(it.t) == toMarkerId(clickMarker)) {
                    val newIcon = createSelectedMarkerIcon(it.t as ItineraryMapInfo)
                    selectedMarker = it.copy(markerView = newIcon, zIndex = 1f)  // 放到最后，正常放到最后，没有调用Marker的setToTop()
                }
                val newIcon = createMarkerIcon(it.t as ItineraryMapInfo)
                resultMarkers.add(it.copy(markerView = newIcon, zIndex = 0f))
            }
            if (selectedMarker != null) resultMarkers.add(selectedMarker!!)
            // The map update runs 100 ms later on the handler, after the card scroll has been
            // requested. onDestroy drops it if it is still pending.
            handler.postDelayed({
                findViewById<KMapView>(R.id.kMapView).updateMarkers(resultMarkers)
            }, 100)
        }
    }

    /**
     * After 100 ms, replaces all markers on the map with a copy of the list. With exactly one
     * marker, it centres on firstSelectedMap at zoom 12. With zero or several markers, it fits the
     * camera around all markers using 130 padding and the given insets. It then highlights
     * firstSelectedMap.
     */
    private fun postMarkersToMap(
        resultMarkers: ArrayList<MarkerViewEntity>,
        firstSelectedMap: ItineraryMapInfo?,
    ) {
        handler.postDelayed({
            findViewById<KMapView>(R.id.kMapView).setMarkers(ArrayList<MarkerViewEntity?>(resultMarkers))
            if (resultMarkers.size == 1) {
                firstSelectedMap?.map?.location?.let {
                    val cameraPositionParam = CameraPositionParam(parseLatLng(it), zoomLevel = 12.0)
                    findViewById<KMapView>(R.id.kMapView).moveToCenterWithCamera(cameraPositionParam, true)
                }
            } else {
                findViewById<KMapView>(R.id.kMapView).moveCameraToWrapAllMarkers(
                    130F,
                    EdgeInsets(100F, 100F, 100F, 160F),
                    true,
                )
            }
            // onMarkerSelected posts its own 100 ms delay, so the enlarged icon appears about 200
            // ms after onMapLoaded.
            if (firstSelectedMap != null) {
                // 选中指定景点或首个景点
                onMarkerSelected(firstSelectedMap)
            }
        }, 100)
    }

    private fun getStartParams(): ItineraryMapStartParams? {
        return startParams
    }

    /**
     * Inflates one card per stop. The navigation, copy and image areas each get a click handler
     * and a tracker module, and each text field is hidden when its value is null or empty.
     */
    private fun createCardView(mapInfo: ItineraryMapInfo): View {
        val cardViewItem = LayoutInflater.from(this).inflate(R.layout.itinerary_card_view_item, null)
        val tvTime = cardViewItem.findViewById<KTextView>(R.id.tv_time)
        val tvName = cardViewItem.findViewById<TextView>(R.id.tv_name)
        val tvExplain = cardViewItem.findViewById<KTextView>(R.id.tv_explain)
        val tvLocation = cardViewItem.findViewById<KTextView>(R.id.tv_location)
        val ivMapImage = cardViewItem.findViewById<KImageView>(R.id.iv_map_image)

        val llNavigator = cardViewItem.findViewById<LinearLayout>(R.id.ll_navigator)
        llNavigator.setOnClickListener {
            showDirectionsDialog(mapInfo, this@ItineraryMapActivity, it)
        }
        KTracker.trackModule(llNavigator, "ItineraryMapCardNavigation").trackClick()

        val rlCopy = cardViewItem.findViewById<RelativeLayout>(R.id.rl_copy)
        rlCopy.setOnClickListener {
            copyAddress(this@ItineraryMapActivity, tvLocation, it)
        }
        KTracker.trackModule(rlCopy, "ItineraryMapCardAddress").trackClick()

        // Only the first image is used; the image view is hidden when that image's src is null or
        // empty.
        val imageSrc = mapInfo.imgs?.firstOrNull()?.src
        ivMapImage.isVisible = !imageSrc.isNullOrEmpty()
        ivMapImage.load(imageSrc)
        ivMapImage.setOnClickListener {
            onMapImageClick(it)
        }
        KTracker.trackModule(ivMapImage, "ItineraryMapCardImage").trackClick()

        // The time line is hidden only when both groupTime and groupName are empty. With both
        // present it reads like "09:00·Museum"; without a time it shows groupName alone.
        val isGroupTimeEmpty = mapInfo.groupTime.isNullOrEmpty()
        val isGroupNameEmpty = mapInfo.groupName.isNullOrEmpty()
        tvTime.isVisible = !(isGroupTimeEmpty && isGroupNameEmpty)
        if (!isGroupTimeEmpty) {
            tvTime.text = "${mapInfo.groupTime}·${mapInfo.groupName}"
        } else {
            tvTime.text = mapInfo.groupName
        }

        tvName.isVisible = !mapInfo.title.isNullOrEmpty()
        tvName.text = mapInfo.title

        // The explain line shows the text of the first icon only.
        val explainText = mapInfo.icons?.firstOrNull()?.text
        tvExplain.isVisible = !explainText.isNullOrEmpty()
        tvExplain.text = explainText

        /// 使用 desc 作为地址
        val addressDesc = mapInfo.map?.addressDesc
        // Without an address the copy row is hidden. tvLocation still receives the text, because
        // copyAddress reads the address back from it.
        val hasAddress = !addressDesc.isNullOrEmpty()
        rlCopy.isVisible = hasAddress
        tvLocation.text = addressDesc

        return cardViewItem
    }

    private fun onMapImageClick(view: View?) {
    }

    /**
     * Opens the MapHelper bottom-sheet dialog with the stop's coordinates and address. A stop with
     * no location string opens nothing, and an unparseable one yields 0.0, 0.0 through
     * parseLatLng.
     */
    private fun showDirectionsDialog(mapInfo: ItineraryMapInfo, activity: ItineraryMapActivity, view: View) {
        val mapLocation = mapInfo.map?.location?.let {
            parseLatLng(it)
        }
        if (mapLocation != null) {
            val dialog = MapHelper.initBottomSheetDialog(
                context = activity,
                latitude = mapLocation.lat,
                longitude = mapLocation.lng,
                name = mapInfo.map?.addressDesc ?: "",
            )
            dialog.show()
        }
    }

    /**
     * Copies whatever text tvLocation currently holds, using an empty string if it is null, then
     * shows a confirmation toast from string resources.
     */
    private fun copyAddress(activity: ItineraryMapActivity, tvLocation: KTextView, view: View) {
        val address = if (tvLocation.text == null) "" else tvLocation.text.toString()
        ClipUtils.copyText(activity, address)
        ToastUtil.showToast(activity, activity.getString(R.string._98760))
    }

    /**
     * Normal marker: the icon is 36×40 dp. The groupIcon is loaded only when it is non-empty;
     * otherwise the layout's own image stays.
     */
    private fun createMarkerIcon(mapInfo: ItineraryMapInfo): View {
        val markerViewItem = LayoutInflater.from(this).inflate(R.layout.marker_itinerary_map_view, null)
        val ivMarkIcon = markerViewItem.findViewById<View>(R.id.iv_mark_icon) as KImageView
        ivMarkIcon.layoutParams = LinearLayout.LayoutParams(
            CommonUtil.dip2px(this@ItineraryMapActivity, 36f),
            CommonUtil.dip2px(this@ItineraryMapActivity, 40f),
        )
        if (!mapInfo.groupIcon.isNullOrEmpty()) {
            ivMarkIcon.load(mapInfo.groupIcon)
        }
        return markerViewItem
    }

    /**
     * Selected marker: same layout as createMarkerIcon but enlarged to 56×62 dp, so the
     * highlighted stop stands out.
     */
    private fun createSelectedMarkerIcon(mapInfo: ItineraryMapInfo): View {
        val markerViewItem = LayoutInflater.from(this).inflate(R.layout.marker_itinerary_map_view, null)
        val ivMarkIcon = markerViewItem.findViewById<View>(R.id.iv_mark_icon) as KImageView
        ivMarkIcon.layoutParams = LinearLayout.LayoutParams(
            CommonUtil.dip2px(this@ItineraryMapActivity, 56f),
            CommonUtil.dip2px(this@ItineraryMapActivity, 62f),
        )
        if (!mapInfo.groupIcon.isNullOrEmpty()) {
            ivMarkIcon.load(mapInfo.groupIcon)
        }
        return markerViewItem
    }

    /**
     * Expects "lat,lng". "31.2,121.5" gives (31.2, 121.5). "x,121.5" gives (0.0, 121.5), because
     * each part that fails to parse becomes 0.0. Any string without exactly one comma gives (0.0,
     * 0.0).
     */
    private fun parseLatLng(latlngString: String): Latlng {
        val latlng = latlngString.split(",")
        return if (latlng.size == 2) {
            Latlng(lat = latlng[0].toDoubleOrNull() ?: 0.0, lng = latlng[1].toDoubleOrNull() ?: 0.0)
        } else {
            Latlng(0.0, 0.0)
        }
    }

    /**
     * Stops without a location string are skipped, so there can be fewer markers and cards than
     * stops. Each entity carries its stop as t, which the click listener and card callback cast
     * back.
     */
    private fun buildMapMarkers(): ArrayList<MarkerViewEntity> {
        val itineraryMapList = arrayListOf<MarkerViewEntity>()
        // 计算动态列表的Marker
        getStartParams()?.mapDataList?.forEach {
            val latLng = it.map?.location?.let { loc -> parseLatLng(loc) }
            val markerViewEntity = if (latLng != null) {
                MarkerViewEntity(
                    latlng = latLng, // 必选: Marker的经纬度
                    t = it,
                    markerView = createMarkerIcon(mapInfo = it),  // 点Marker气泡
                    null,
                    markerClickListener = markerClickListener,
                    { },
                )
            } else {
                null
            }
            if (markerViewEntity != null) {
                itineraryMapList.add(markerViewEntity)
            }
        }
        return itineraryMapList
    }

    /**
     * If location permission is granted, it moves the camera to the user at zoom 12. Otherwise it
     * asks for permission only when RequestPermissionUtils does not report frequent requests. On
     * grant it recentres; a denial leaves the map unchanged.
     */
    fun backToUserLocation(v: View) {
        if (RequestPermissionUtils.isLocationPermissionsGranted(context = this)) {
            findViewById<KMapView>(R.id.kMapView).backToUserLocation(12.0, true)
        } else if (!RequestPermissionUtils.isLocationPermissionRequestFrequently()) {
            RequestPermissionUtils.requestLocation(
                pageName = "",
                permissionCallBack = object : PermissionWithDialogBiz.PermissionCallBack {
                    override fun onGranted() {
                        findViewById<KMapView>(R.id.kMapView).backToUserLocation(12.0, true)
                    }

                    override fun onDenied() {
                    }

                    override fun onAlwaysDenied() {
                    }
                },
            )
        }
    }

    /**
     * Down events also hide the soft keyboard when ScreenUtil reports that the touch is outside
     * the focused input, then dispatch normally. Any other event goes to the window first and
     * falls back to onTouchEvent only if nothing consumed it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The !! throws on a null event. Only down events are checked for hiding the keyboard.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // 判断现在输入模式是否显示并且当前的输入框是否聚焦
            if (ScreenUtil.isShouldHideKeyboard(v, ev)) {
                ScreenUtil.hideSoftInput(this)
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * Adds the exit animation after finishing; onCloseClick finishes through this override too.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.login_close_exit_anim)    //退出页面时的动画
    }

    fun onCloseClick(v: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_itinerary_map_view)

        // With no start params, the safe call yields null and toString() stores the text "null".
        packageId = getStartParams()?.packageId.toString()

        // 埋点
        KTracker.trackModule(findViewById<CardView>(R.id.cvTfLocation), "ItineraryMapFindMyPositionButton").trackClick()
        KTracker.trackModule(findViewById<CardView>(R.id.cvClose), "ItineraryMapLayerClose").trackClick()

        val mapDataList = getStartParams()?.mapDataList
        // Starts the camera on the first stop's location, or at the SDK default when there are no
        // stops. Zoom is 7.0 for two or more stops and 12.0 otherwise; for example, three stops
        // start at 7.0.
        findViewById<KMapView>(R.id.kMapView).initMap(
            savedInstanceState = savedInstanceState,
            defaultLatlng = if (mapDataList.isNullOrEmpty()) {
                null
            } else {
                mapDataList.first().map?.location?.let { parseLatLng(it) }
            }, // 可空: 相机初始化时的经纬度位置，若不传则使用Gmap默认初始位置
            defaultZoomLevel = if (!mapDataList.isNullOrEmpty() && mapDataList.size > 1) {
                7.0
            } else {
                12.0
            }, // 可空: 相机初始化时的缩放等级，若不传则使用地图SDK默认的缩放等级
        )
        // Markers and cards are built only in onMapLoaded, so this listener must be registered for
        // the map to show any stops.
        findViewById<KMapView>(R.id.kMapView).setMapLoadedListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 在组件销毁的时候清空 Handler 的回调
        handler.removeCallbacksAndMessages(null)
        findViewById<KMapView>(R.id.kMapView).removeCallbacks(null)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The low-memory and stop lifecycle calls are forwarded to the map view here and in
        // onStop.
        findViewById<KMapView>(R.id.kMapView).onLowMemory()
    }

    override fun onMapLoaded() {
        // 地图加载完成再处理其他数数
        val dynamicMarkerList = buildMapMarkers()
        if (dynamicMarkerList.isNotEmpty()) {
            // 添加卡片组数据
            val cardList: ArrayList<MapCardGroupItemBean> = arrayListOf()
            dynamicMarkerList.forEach {
                cardList.add(
                    MapCardGroupItemBean(
                        contentView = createCardView(it.t as ItineraryMapInfo),
                        t = it.t,
                    ),
                )
            }
            // Tapping a card centres the camera on that stop and passes it to clickMapMarker;
            // stops without a location do nothing.
            val cardGroupBean = MapCardGroupBean(
                cardClickCallback = { clickCardItem: Any ->
                    val latLng = (clickCardItem as ItineraryMapInfo).map?.location?.let { loc -> parseLatLng(loc) }
                    if (latLng != null) {
                        findViewById<KMapView>(R.id.kMapView).moveToCenterWithCamera(
                            param = CameraPositionParam(latlng = latLng),
                            animated = true,
                        ) // 移动地图中心

                        findViewById<KMapView>(R.id.kMapView).clickMapMarker(clickCardItem) // 打开Marker气泡
                    }
                },
                items = cardList,
                itemHeight = 150,
            )
            findViewById<MapCardGroupView>(R.id.cardGroup).bind(cardGroupBean)

            // markers is filled only after the card row is bound; onMarkerSelected reads this list
            // to rebuild the icons.
            markers.addAll(dynamicMarkerList)
        }

        // Prefers the stop whose attrId equals the start attrId. With the default -1 and no stop
        // carrying -1, the first stop is selected instead. When there are no stops,
        // firstSelectedMap is null and nothing is highlighted.
        if (getStartParams()?.mapDataList?.firstOrNull { it.attrId == getStartParams()?.attrId } != null) {
            postMarkersToMap(markers, firstSelectedMap = getStartParams()?.mapDataList?.firstOrNull { it.attrId == getStartParams()?.attrId })
        } else {
            postMarkersToMap(markers, firstSelectedMap = getStartParams()?.mapDataList?.firstOrNull())
        }
    }

    override fun onStop() {
        super.onStop()
        findViewById<KMapView>(R.id.kMapView).onStop()
    }

    /**
     * Shows msg for Toast.LENGTH_LONG.
     */
    fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }
}
