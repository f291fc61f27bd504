/*
 * KMapView is a FrameLayout that hosts one map implementation and forwards nearly every call to a
 * MapAbsDelegate created on the first initMap call. initMap picks the map type (the argument, else
 * the provider's strategy), asks MapRelatedHelper to build the delegate and add its view, binds
 * the MapTracker, and then hands the delegate saved state and camera settings. The view is also
 * its own LifecycleOwner: a LifecycleRegistry follows window attach and visibility until
 * onDestroy, and the continuous location request started once the map loads is bound to it.
 * userInfo holds the last known user position and is shared by both location paths.
 */
package com.dravoro.cs_mapkit.view

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_mapkit.R
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.LatLngBoundsOutputParam
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.LatlngBoundsInputParam
import com.dravoro.cs_mapkit.bean.MapViewType
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.bean.UserLatlngInfoBean
import com.dravoro.cs_mapkit.bean.ZoomBean
import com.dravoro.cs_mapkit.delegate.LifecycleHelper
import com.dravoro.cs_mapkit.delegate.MapAbsDelegate
import com.dravoro.cs_mapkit.provider.MapkitProviderManager
import com.dravoro.cs_mapkit.tracker.MapTracker
import com.dravoro.cs_mapkit.utils.MapRelatedHelper
import com.dravoro.cs_mapkit.utils.toMarkerId
import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.LocationChangeCallBack
import com.dravoro.location.external.LocationRequestParams
import com.dravoro.location.external.bean.LocationResultInfo

/**
 * Implements MapLoadListener so it can register itself on the delegate, pass the load event to the
 * caller's listener, and then start the user-location request.
 */
class KMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), LifecycleOwner,MapLoadListener {

    /**
     * 默认开启 敌我标 功能
     */
    internal var userLocationEnabled : Boolean?= null
    /**
     * Null until the first initMap. It also serves as the "already initialized" flag, so later
     * initMap calls neither add a second map view nor change the type.
     */
    private var mapViewType: MapViewType? = null
    private val mapTracker = MapTracker()
    /**
     * The caller's listener. The delegate only ever sees this view as its listener, and
     * onMapLoaded forwards to this field.
     */
    private var mapLoadListener: MapLoadListener? = null
    /**
     * Last known user position, shared by updateUserLocation and initUserLocation. latlng starts
     * null, and each path fills it from location results.
     */
    internal val userInfo = UserLatlngInfoBean(null, R.drawable.ic_map_location)
    /**
     * Kept here so a value set before initMap is copied onto the delegate when addMapView creates
     * it.
     */
    private var enhancedBehavior = false

    /**
     * 地图实现代理，initMap 之前为空
     */
    private var delegateOrNull: MapAbsDelegate? = null

    /**
     * Driven only by this view's window callbacks and onDestroy, not by any host lifecycle. Once
     * it is DESTROYED, no callback moves it again.
     */
    private val mRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = mRegistry

    /**
     * The tracker is told about visibility before the DESTROYED check, so it is still informed
     * after destroy. VISIBLE maps to RESUMED, while GONE and INVISIBLE drop back to CREATED.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        mapTracker.onWindowVisibilityChanged(visibility == View.VISIBLE)
        if (mRegistry.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        when (visibility) {
            View.VISIBLE -> mRegistry.currentState = Lifecycle.State.RESUMED
            View.GONE, View.INVISIBLE -> mRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    /**
     * Attaching only reaches CREATED. RESUMED comes later, from the visibility callback.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mapTracker.onAttachedToWindow()
        if (mRegistry.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        mRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Detaching goes back to CREATED, not DESTROYED, so a view that is reattached can reach
     * RESUMED again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mRegistry.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        mRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Every child is placed at the top-left corner at its measured size, so gravity, margins and
     * padding have no effect here.
     */
    override fun onLayout(change: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            childAt.layout(0, 0, childAt.measuredWidth, childAt.measuredHeight)
        }
    }

    private fun setMapAbsDelegate(value: MapAbsDelegate) {
        delegateOrNull = value
    }

    /**
     * The return type is non-null, so the ?. at call sites never skips anything. Any method that
     * goes through this before initMap throws this NullPointerException.
     */
    internal fun getMapAbsDelegate(): MapAbsDelegate {
        return delegateOrNull
            ?: throw NullPointerException("The initialization method(initKMapView) is not called")
    }

    /**
     * The helper builds the delegate for mapViewType and adds its view to this layout.
     * enhancedBehavior is copied across before the delegate is stored.
     */
    private fun addMapView() {
        val mapDelegate = MapRelatedHelper.addViewMapDelegate(mapViewType, this)
        mapDelegate.enhancedBehavior = enhancedBehavior
        setMapAbsDelegate(mapDelegate)
    }

    /**
     * Must run after addMapView. The zoom provider looks up the delegate again on each call
     * instead of capturing it, and the reported type comes from getMapType, which falls back to
     * the default type.
     */
    private fun startMapTracker() {
        val mapDelegate = getMapAbsDelegate() ?: return
        mapDelegate.mapTracker = mapTracker
        mapTracker.bind(
            view = this,
            snapshotProvider = mapDelegate.snapshotProvider(),
            zoomLevelProvider = { getMapAbsDelegate()?.getCurrentZoomLevel() },
        )
        mapTracker.onInitMap(mapType = getMapType().reportName)
    }

    /**
     * 生命周期转发，需在 initMap 之后调用
     */
    fun onCreate(owner: LifecycleOwner) {
        getMapAbsDelegate()?.onCreate(null)
    }

    fun onSaveInstanceState(bundle: Bundle) {
        getMapAbsDelegate()?.onSaveInstanceState(bundle)
    }

    /**
     * Writes delegate state only into the bundle that initMap handed over, and only if it was
     * non-null. The view's own state comes from super unchanged.
     */
    override fun onSaveInstanceState(): Parcelable? {
        getMapAbsDelegate()?.savedInstanceState?.let {
            getMapAbsDelegate()?.onSaveInstanceState(it)
        }
        return super.onSaveInstanceState()
    }

    /**
     * Unlike onCreate(owner), this calls the delegate's onCreate with the given bundle.
     */
    fun onRestoreInstanceState(bundle: Bundle?) {
        getMapAbsDelegate()?.onCreate(bundle)
    }

    /**
     * userLocationEnabled is overwritten on every call, but the map type and delegate are fixed by
     * the first call. For example, if the first call passes null and the provider's strategy
     * returns type X, the map uses X, and a later call passing Y still keeps X while re-sending
     * the saved state and camera settings.
     */
    fun initMap(
        savedInstanceState: Bundle?,
        mapViewType: MapViewType? = null,
        cameraPadding: EdgeInsets? = null,
        zoomBean: ZoomBean? = null,
        userLocationEnabled: Boolean? = true,
        defaultLatlng: Latlng? = null,
        defaultZoomLevel: Double? = null,
        useInFlutter: Boolean = false
    ) {
        // 初始化敌我标是否开启
        this.userLocationEnabled = userLocationEnabled
        //初始化地图
        if (this.mapViewType == null) {
            // With no argument and no provider this stays null, and MapRelatedHelper receives
            // null.
            this.mapViewType = mapViewType ?: MapkitProviderManager.provider()?.mapStrategy()
            addMapView()
            logI("initMap", mapOf("DefaultZoomLevel" to defaultZoomLevel))
            startMapTracker()
        }
        // 传入 savedInstanceState
        getMapAbsDelegate()?.savedInstanceState = savedInstanceState
        // 初始化地图
        getMapAbsDelegate()?.initMap(cameraPadding, zoomBean, defaultLatlng, defaultZoomLevel, useInFlutter)
    }

    /**
     * Same as the main overload with useInFlutter set to false.
     */
    fun initMap(
        savedInstanceState: Bundle?,
        mapViewType: MapViewType? = null,
        cameraPadding: EdgeInsets? = null,
        zoomBean: ZoomBean? = null,
        userLocationEnabled: Boolean? = true,
        defaultLatlng: Latlng? = null,
        defaultZoomLevel: Double? = null
    ) {
        initMap(
            savedInstanceState,
            mapViewType,
            cameraPadding,
            zoomBean,
            userLocationEnabled,
            defaultLatlng,
            defaultZoomLevel,
            false
        )
    }

    /**
     * 记录触摸状态
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touch state goes to the delegate only if one exists, so touches before initMap are not
        // recorded. Timestamps use uptimeMillis and must be compared against the same clock.
        // CANCEL clears isTouching but keeps the previous lastTouchUp point. The event is always
        // dispatched normally.
        val action = ev.actionMasked
        val d = delegateOrNull
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                d?.isTouching = true
                d?.lastTouchDownAtMs = SystemClock.uptimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                d?.lastTouchUp = PointF(ev.x, ev.y)
                d?.isTouching = false
                d?.lastTouchUpAtMs = SystemClock.uptimeMillis()
            }

            MotionEvent.ACTION_CANCEL -> {
                d?.isTouching = false
                d?.lastTouchUpAtMs = SystemClock.uptimeMillis()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 回到敌我标位置
     */
    fun backToUserLocation(
        zoomLevel: Double? = null,
        animated: Boolean? = false,
        isExecuteAuthorization: Boolean = false,
        executeCallback: ((Boolean) -> Unit)? = null,
    ) {
        // The permission check runs only when isExecuteAuthorization is true. If no provider is
        // registered, the check counts as not granted, the prompt call is skipped, and the method
        // returns without invoking executeCallback.
        if (isExecuteAuthorization &&
            MapkitProviderManager.provider()?.isLocationPermissionsGranted(context) != true
        ) {
            // Requires the view's context to be a FragmentActivity, otherwise the cast throws.
            MapkitProviderManager.provider()?.onNotifyLocationPermission(
                context as FragmentActivity,
                TAG,
                {
                    // On grant, it retries with isExecuteAuthorization false so the permission is
                    // not requested a second time.
                    LogUtil.d(TAG, "用户已经授权了....")
                    // After permission is granted, the location is refreshed first, as when it
                    // was already granted.
                    backToUserLocation(zoomLevel, animated, false, executeCallback)
                },
                {
                    LogUtil.d(TAG, "用户已拒绝授权....")
                    executeCallback?.invoke(false)
                }
            )
            return
        }
        // Reports true only when a position is known once updateUserLocation finishes. A null
        // zoomLevel is passed through inside CameraPositionParam.
        updateUserLocation {
            val latlng = userInfo.latlng
            if (latlng != null) {
                moveToCenterWithCamera(CameraPositionParam(latlng, zoomLevel), animated)
                executeCallback?.invoke(true)
            } else {
                executeCallback?.invoke(false)
            }
        }
    }

    /**
     * 已有定位时直接回调，否则单次请求定位后回调
     */
    private fun updateUserLocation(executeCallback: (() -> Unit)? = null) {
        // A stored position is reused without any new request, so backToUserLocation moves to the
        // cached point even if the device has moved since.
        if (userInfo.latlng != null) {
            executeCallback?.invoke()
            return
        }
        // The location service is looked up through the router on each call, by interface and
        // name.
        val locationService = KRouter.get().getService(KLocationService::class.java, "KLocationService")
        locationService.requestLocation(
            LocationRequestParams.Builder(context).isOnceOnly(true).build(),
            object : LocationChangeCallBack {
                override fun onLocationChanged(locationInfo: LocationResultInfo) {
                    // While no position is stored, this comparison fails, so the first fix is
                    // always stored. Identical coordinates skip the store and the marker update
                    // but still call back.
                    if (locationInfo.latitude == userInfo.latlng?.lat && locationInfo.longitude == userInfo.latlng?.lng) {
                        executeCallback?.invoke()
                        return
                    }
                    userInfo.latlng =
                        Latlng(locationInfo.latitude, locationInfo.longitude)
                    userInfo.locationType = locationInfo.locationType
                    // userInfo is updated either way, but the map marker changes only when user
                    // location is enabled.
                    if (userLocationEnabled == true) {
                        getMapAbsDelegate()?.setUserLocation(userInfo)
                    }
                    executeCallback?.invoke()
                }

                // Failures still call back, so backToUserLocation finishes: false when nothing is
                // cached, true when an earlier position exists.
                override fun onLocationFailed(errorCode: Int, errorMessage: String) {
                    executeCallback?.invoke()
                }

                override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
                }
            }
        )
    }

    fun onPause(owner: LifecycleOwner) {
        getMapAbsDelegate()?.onPause()
    }

    fun onResume(owner: LifecycleOwner) {
        getMapAbsDelegate()?.onResume()
    }

    fun onStart(owner: LifecycleOwner) {
        getMapAbsDelegate()?.onStart()
    }

    /**
     * Same as onStop(owner), for callers without an owner.
     */
    fun onStop() {
        getMapAbsDelegate()?.onStop()
    }

    fun onStop(owner: LifecycleOwner) {
        getMapAbsDelegate()?.onStop()
    }

    /**
     * Stops the tracker and the delegate, then ends the registry. The move to DESTROYED is skipped
     * while the state is still INITIALIZED, i.e. when the view was never attached.
     */
    fun onDestroy(owner: LifecycleOwner) {
        mapTracker.onDestroy()
        getMapAbsDelegate()?.onDestroy()
        if (mRegistry.currentState != Lifecycle.State.INITIALIZED) {
            mRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }

    fun onLowMemory() {
        getMapAbsDelegate()?.onLowMemory()
    }

    /**
     * 添加 数据图层
     */
    fun addLayer(layerGeoJson: String) : String? {
        return getMapAbsDelegate()?.addLayer(layerGeoJson)
    }

    /**
     * 图层点击监听
     */
    fun setLayerClickListener(layerClickListener: (layerId: String?) -> Unit) {
        getMapAbsDelegate()?.setLayerClickListener(layerClickListener)
    }

    /**
     * 移除 添加的地图图层
     */
    fun removeLayers(layerId: String? = null) {
        getMapAbsDelegate()?.removeLayers(layerId)
    }

    /**
     * 添加 地图的marker
     */
    fun addMarkers(markers: ArrayList<MarkerViewEntity>) {
        getMapAbsDelegate()?.addMarkers(markers)
    }

    /**
     * 更新 地图的marker
     */
    fun updateMarkers(markers: ArrayList<MarkerViewEntity?>) {
        // Null entries are dropped and a new ArrayList is built, so [a, null, b] reaches the
        // delegate as [a, b]. setMarkers and cleanMarkers below do the same.
        getMapAbsDelegate()?.updateMarkers(ArrayList(markers.filterNotNull()))
    }

    /**
     * 设置 地图的marker
     */
    fun setMarkers(markers: ArrayList<MarkerViewEntity?>) {
        getMapAbsDelegate()?.setMarkers(ArrayList(markers.filterNotNull()))
    }

    /**
     * 清楚 地图的marker
     */
    fun cleanMarkers(markers: ArrayList<MarkerViewEntity?>) {
        getMapAbsDelegate()?.cleanMarkers(ArrayList(markers.filterNotNull()))
    }

    fun cleanMarkersByIds(markerIds: List<String?>) {
        getMapAbsDelegate()?.cleanMarkersByIds(markerIds.filterNotNull())
    }

    /**
     * 地图当前marker选中边框
     */
    fun setSelectedMarker(tag: Any?) {
        // Uses delegateOrNull, so a call before initMap is silently ignored. A null tag sets the
        // selected id to null.
        delegateOrNull?.selectedMarkerId = tag?.toMarkerId()
    }

    /**
     * Deselect any selected marker.
     */
    fun handleMarkerDeselection() {
        getMapAbsDelegate()?.handleMarkerDeselection()
    }

    /**
     * 地图唯一一次拿到地图的回调
     */
    fun setMapReadyListener(mapReady : () -> Unit) {
        // Replaces any earlier callback, since only one is held.
        getMapAbsDelegate()?.mapReady = mapReady
    }

    /**
     * 地图 摄像机移动监听
     */
    fun setCameraBeginMoveListener(cameraBeginMove : (moving: Boolean) -> Unit) {
        getMapAbsDelegate()?.cameraBeginMove = cameraBeginMove
    }

    /**
     * 地图 摄像机移动监听
     */
    fun setCameraMovingListener(cameraMoving : (fromGesture: Boolean) -> Unit) {
        getMapAbsDelegate()?.cameraMoving = cameraMoving
    }

    /**
     * 地图 摄像机移动停止后 监听
     */
    fun setCameraMoveEndListener(cameraMoveEnd : (animatedTiming: Boolean) -> Unit) {
        getMapAbsDelegate()?.cameraMoveEnd = cameraMoveEnd
    }

    /**
     * 地图加载完成后的回调
     */
    fun setMapLoadedListener(mapLoadListener : MapLoadListener){
        // This view is registered instead of the caller's listener, so onMapLoaded can also start
        // user location after forwarding.
        this.mapLoadListener=mapLoadListener
        getMapAbsDelegate()?.mapLoadListener = this
    }

    /**
     * 设置LifecycleOwner帮助类
     */
    fun setLifecycleOwnerHelper(lifecycleHelper: LifecycleHelper?) {
        getMapAbsDelegate()?.setLifecycleOwnerHelper(lifecycleHelper)
    }

    /**
     * 地图 marker 点击是否使用默认行为
     */
    fun isMarkerClickDefaultBehavior(defult : Boolean) {
        getMapAbsDelegate()?.markerClickDefaultBehavior = defult
    }

    /**
     * 获取 当前地图的 缩放比例
     */
    fun getZoomLevel(): Double {
        // Returns 0.0 when the delegate reports no zoom level.
        return getMapAbsDelegate()?.getCurrentZoomLevel()?: 0.0
    }

    /**
     * 地图 更新 缩放比例
     */
    fun updateMapZoomLevel(zoomLevel :Double) {
        getMapAbsDelegate()?.updateMapZoomLevel(zoomLevel)
    }

    /**
     * 重置 地图最顶层的 camera
     * @param param - 地图中心点及缩放比例
     * @param animated - 是否需要执行动画
     */
    fun moveToCenterWithCamera(
        param: CameraPositionParam,
        animated: Boolean? = false
    ) {
        // Animated true gives a duration of 500, while false or null gives 1, an almost immediate
        // move.
        val duration: Int = if (animated == true) 500 else 1

        getMapAbsDelegate()?.moveToCenterWithCamera(param, duration, null, null)
    }

    /**
     * 重置 地图最顶层的 camera
     * @param defaultPadding - 默认padding 值
     * @param padding - 地图 padding
     * @param animated - 是否需要执行动画
     */
    fun moveCameraToWrapAllMarkers(
        defaultPadding: Float? = 0f,
        padding: EdgeInsets? = null,
        animated: Boolean? = false
    ) {

        // Same 500 or 1 duration mapping as moveToCenterWithCamera.
        val duration: Int = if (animated == true) 500 else 1

        getMapAbsDelegate()?.moveCameraToWrapAllMarkers(padding, defaultPadding, duration)
    }

    /**
     * 重置 地图最顶层的 camera
     * @param inputParam - latlngBound 集合
     * @param animated  - 是否需要执行动画
     */
    fun moveCameraToWrapLatlngBoundsMarkers(
        inputParam: LatlngBoundsInputParam,
        animated: Boolean? = false
    ) {
        // Same 500 or 1 duration mapping.
        val duration: Int = if (animated == true) 500 else 1

        getMapAbsDelegate()?.moveCameraToWrapLatlngBoundsMarkers(inputParam, duration)
    }

    fun moveCameraToWrapLayerAndCoordinate(
        layerId: String,
        latlngs: List<Latlng>? = null,
        padding: EdgeInsets? = null,
        animated: Boolean? = false
    ) {
        // Unlike the other camera moves, the nullable animated flag is passed as is instead of
        // being turned into a duration here.
        getMapAbsDelegate()?.moveCameraToWrapLayerAndCoordinate(layerId, latlngs, padding, animated)
    }

    /**
     * 获取 当前marker的 边界点
     */
    fun getCurrentLatLngBoundsInfo(): LatLngBoundsOutputParam? {
        return getMapAbsDelegate()?.getCurrentLatLngBoundsInfo()
    }

    /**
     * 判断 当前 位置是否在 caera 内
     */
    fun isLatlngInCamera(latlng: Latlng): Boolean {
        // Returns false when the delegate gives no answer.
        return getMapAbsDelegate()?.isLatlngInCamera(latlng)?:false
    }

    /**
     * 更新 padding
     */
    fun updateMapCameraPadding(padding: EdgeInsets) {
        getMapAbsDelegate()?.updateMapCameraPadding(padding)
    }

    /**
     * 打开/关闭 地图的敌我标
     * @param officialLocationEnable - 开关
     */
    fun openOfficialUserLocation(officialLocationEnable: Boolean) {
        getMapAbsDelegate()?.userLocationEnabled(officialLocationEnable)
    }

    fun moveToOfficialUserLocation() {
    }

    /**
     * 设置 marker 点击动画是否开启
     * @param enabled - 开关
     */
    fun setMarkerClickAnimationEnabled(enabled : Boolean) {
        getMapAbsDelegate()?.markerClickAnimationEnabled = enabled
    }

    /**
     * 查询 开启 markeranim状态
     */
    fun getMarkerClickAnimationEnabled() : Boolean {
        // Reports true when the delegate returns null.
        return getMapAbsDelegate()?.markerClickAnimationEnabled?:true
    }

    /**
     * 主动性点击某个 marker
     * @param markerId -  marker 的 id
     */
    fun clickMapMarker(markerId : Any) {
        getMapAbsDelegate()?.clickMapMarker(markerId)
    }

    /**
     * 获取地图类型
     */
    fun getMapType() : MapViewType {
        // Before initMap, or when type resolution gave null, this returns the helper's default
        // type.
        return mapViewType?: MapRelatedHelper.defaultMapViewType()
    }

    /**
     * The caller is notified first. Continuous location starts only if userLocationEnabled is true
     * at load time.
     */
    override fun onMapLoaded() {
        mapLoadListener?.onMapLoaded()
        //地图加载完成 打开敌我标
        if (userLocationEnabled == true){
            initUserLocation()
        }
    }

    /**
     * Unlike updateUserLocation, the request is not one-shot, is bound to this view's lifecycle,
     * and invokes no callback. Each onMapLoaded call starts another request.
     */
    private fun initUserLocation(){
        val locationService = KRouter.get().getService(KLocationService::class.java, "KLocationService")
            locationService.requestLocation(
                LocationRequestParams.Builder(context).bindLifecycleOwner(this).build(),
                object : LocationChangeCallBack {
                    override fun onLocationChanged(locationInfo: LocationResultInfo) {
                        // Only changed coordinates update userInfo and the marker, which avoids
                        // redundant setUserLocation calls.
                        if (!(locationInfo.latitude == userInfo.latlng?.lat && locationInfo.longitude == userInfo.latlng?.lng)) {
                            userInfo.latlng =
                                Latlng(locationInfo.latitude, locationInfo.longitude)
                            userInfo.locationType = locationInfo.locationType
                            if (userLocationEnabled == true){
                                //更新或添加 敌我标
                                getMapAbsDelegate()?.setUserLocation(userInfo)
                            }
                        }
                    }

                    // Failures are only logged, and userInfo keeps its last position.
                    override fun onLocationFailed(errorCode: Int, errorMessage: String) {
                        LogUtil.d(TAG,
                            "onLocationFailed() --> errorCode=$errorCode errorMessage=$errorMessage")
                    }

                    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
                        LogUtil.d(TAG,
                            "onStatusUpdate() --> name=$name status=$status desc=$desc")
                    }
                }
            )

    }

    /**
     * The field is assigned before the delegate lookup, which throws if initMap has not run. The
     * stored value is still picked up by addMapView later.
     */
    fun setEnhancedBehavior(enabled: Boolean) {
        enhancedBehavior = enabled
        getMapAbsDelegate()?.enhancedBehavior = enabled
    }

    /**
     * Uses delegateOrNull, so before initMap the flag is neither applied nor kept.
     */
    fun setPreciseMarkerHitTest(enabled: Boolean) {
        delegateOrNull?.preciseMarkerHitTest = enabled
    }

    fun initMap(
        savedInstanceState: Bundle?,
        mapViewType: MapViewType?,
        cameraPadding: EdgeInsets?,
        zoomBean: ZoomBean?,
        userLocationEnabled: Boolean?,
        defaultLatlng: Latlng?,
        defaultZoomLevel: Double?,
        useInFlutter: Boolean,
        mapPlace: String?,
        pageSpm: String?,
        renderHost: String?,
    ) {
        // Business info is set before initMap runs, so it is already on the tracker when
        // startMapTracker binds it and reports the init.
        setMapTrackerBizInfo(mapPlace, pageSpm, renderHost)
        initMap(
            savedInstanceState,
            mapViewType,
            cameraPadding,
            zoomBean,
            userLocationEnabled,
            defaultLatlng,
            defaultZoomLevel,
            useInFlutter,
        )
    }

    /**
     * Passes null for pageSpm and renderHost, so only mapPlace is supplied.
     */
    fun setMapPlace(mapPlace: String?) {
        mapTracker.setBizInfo(
            mapPlace = mapPlace,
            pageSpm = null,
            renderHost = null,
        )
    }

    fun setMapTrackerBizInfo(mapPlace: String?, pageSpm: String?, renderHost: String?) {
        mapTracker.setBizInfo(
            mapPlace = mapPlace,
            pageSpm = pageSpm,
            renderHost = renderHost,
        )
    }

    fun setMapTrackerUrlPath(urlPath: String?) {
        mapTracker.setUrlPath(urlPath)
    }

    companion object {
        /**
         * Used as the log tag and as the tag for the permission request in backToUserLocation.
         */
        private const val TAG: String = "KMapView"
    }

    /**
     * The Scene and MapViewType entries are added last, so they win over the same keys in message.
     * Nothing is logged when there is no provider or logger.
     */
    private fun logI(scene: String, message: Map<String, Any?>) {
        MapkitProviderManager.provider()?.mapkitLogger()?.i(
            message + mapOf(
                "Scene" to scene,
                "MapViewType" to getMapType().type
            )
        )
    }

    /**
     * Same merge as logI, without MapViewType. The exception is passed to the logger alongside the
     * map.
     */
    private fun logE(scene: String, message: Map<String, Any?>, exception: Exception? = null) {
        MapkitProviderManager.provider()?.mapkitLogger()
            ?.e(message + mapOf("Scene" to scene), exception)
    }
}
