/*
 * Wraps either a Google Maps view or a Mapbox map view inside this FrameLayout and forwards every
 * map operation to a matching delegate. The constructor only reads two marker drawable ids from
 * XML. initKMapView must run first: it picks the backend, inflates its layout and creates the
 * delegate. It then passes the saved state, drawables and boundary flag to the delegate before
 * calling initMap. Every other public method reaches the delegate through getMapAbsDelegate, which
 * throws NullPointerException until that has happened.
 */
package com.dravoro.widget.map.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.MapView
import com.dravoro.widget.R
import com.dravoro.widget.map.bean.LatLngBoundsOutputParam
import com.dravoro.widget.map.bean.Latlng
import com.dravoro.widget.map.bean.LatlngBoundsInputParam
import com.dravoro.widget.map.bean.MarkerViewEntity
import com.dravoro.widget.map.bean.MoveToCenterParam
import com.dravoro.widget.map.bean.UserLatlngInfoBean
import com.dravoro.widget.map.delegate.BaseMapDelegate
import com.dravoro.widget.map.delegate.GoogleMapDelegate
import com.dravoro.widget.map.delegate.MapboxMapDelegate
import com.mapbox.mapboxsdk.Mapbox

class KMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only inside createMapDelegate. Public methods read it through getMapAbsDelegate, never
     * directly.
     */
    private var mapAbsDelegate: BaseMapDelegate? = null

    @DrawableRes
    private var defultMarkerDrawableId: Int? = null

    @DrawableRes
    private var selectMarkerDrawableId: Int? = null

    /**
     * Null until the first initKMapView call and fixed after it. Later calls keep the first
     * backend even if they pass a different isGoogleConnectable.
     */
    private var googleConnectable: Boolean? = null

    init {
        // Runs before any delegate exists, so the drawable ids are only stored here and delivered
        // later by initKMapView.
        readStyleAttributes(context, attrs)
    }

    private fun createMapDelegate(key: String) {
        // Anything but true selects Mapbox, which covers both false and a still-null flag.
        if (googleConnectable != true) {
            // The Mapbox instance is set up with the given key before its map view is inflated.
            // The Google branch does not use the key.
            Mapbox.getInstance(context, key)
            // Inflated without a root and then added, so the layout becomes a child of this view.
            // Inside run, findViewById searches the inflated layout.
            View.inflate(context, R.layout.view_mapbox_map, null).run {
                addView(this)
                mapAbsDelegate =
                    MapboxMapDelegate(findViewById<com.mapbox.mapboxsdk.maps.MapView>(R.id.mapboxMapView))
            }
        } else {
            View.inflate(context, R.layout.view_google_map, null).run {
                addView(this)
                mapAbsDelegate =
                    GoogleMapDelegate(findViewById<MapView>(R.id.googleMapView))
            }
        }
    }

    /**
     * 读取在xml中配置的属性
     */
    private fun readStyleAttributes(context: Context, attrs: AttributeSet?) {
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.KMapView)
        // Loops only over the attributes actually present, so an unset attribute leaves its field
        // null.
        for (index in 0 until styleable.indexCount) {
            when (styleable.getIndex(index)) {
                R.styleable.KMapView_defultMarkerDrawable -> {
                    defultMarkerDrawableId = styleable.getResourceId(
                        styleable.getIndex(index), R.styleable.KMapView_defultMarkerDrawable
                    )
                }
                R.styleable.KMapView_selectMarkerDrawable -> {
                    selectMarkerDrawableId = styleable.getResourceId(
                        styleable.getIndex(index), R.styleable.KMapView_selectMarkerDrawable
                    )
                }
            }
        }
        // Returns the TypedArray to the system once both ids have been read.
        styleable.recycle()
    }

    private fun getMapAbsDelegate(): BaseMapDelegate {
        // Enforces the call order: any public method used before initKMapView fails here.
        if (mapAbsDelegate == null) throw NullPointerException("The initialization method(initKMapView) is not called")
        return mapAbsDelegate!!
    }

    /**
     * 地图计算marker的最大边界缩放中心点
     */
    fun includeMarkersWithLatLngBounds(
        latlngBoundsInputParam: LatlngBoundsInputParam,
        mapMoveByLatLngBoundsFinishCallback: (() -> Unit)? = null,
        mapMoveByLatLngBoundsCancelCallback: (() -> Unit)? = null
    ) {
        getMapAbsDelegate()?.includeMarkersWithLatLngBoundsInternal(
            latlngBoundsInputParam,
            mapMoveByLatLngBoundsFinishCallback,
            mapMoveByLatLngBoundsCancelCallback
        )
    }

    /**
     * 对外提供的地图初始化
     * @param isGoogleConnectable 是否连接google地图，true->连接  false->不连接,使用mapbox
     * @param savedInstanceState 地图状态
     * @param showChinaBoundaryLine 是否显示中国边界线
     */
    fun initKMapView(
        isGoogleConnectable: Boolean,
        savedInstanceState: Bundle?,
        key: String,
        showChinaBoundaryLine: Boolean
    ) {
        // The backend and child view are created only on the first call. Repeat calls apply the
        // settings again to the same delegate and add no second map view.
        if (googleConnectable == null) {
            googleConnectable = isGoogleConnectable
            createMapDelegate(key)
        }
        // All settings are pushed before initMap, so the delegate already has them when the map is
        // set up.
        getMapAbsDelegate()?.setSavedInstanceState(savedInstanceState)
        getMapAbsDelegate()?.setDefultMarkerDrawableId(defultMarkerDrawableId)
        getMapAbsDelegate()?.setSelectMarkerDrawableId(selectMarkerDrawableId)
        getMapAbsDelegate()?.setShowChinaBoundaryLine(showChinaBoundaryLine)
        getMapAbsDelegate()?.initMap()
    }

    /**
     * 是否创建marker点击的默认行为
     */
    fun isMarkerClickDefaultBehavior(defult: Boolean) {
        getMapAbsDelegate()?.setMarkerClickDefaultBehavior(defult)
    }

    /**
     * 对外提供的移动地图方法
     * @param latlng 根据经纬度移动地图
     */
    fun moveToCenterWithLocation(
        latlng: Latlng,
        zoom: Double,
        durationMs: Int,
        mapMoveFinishCallback: (() -> Unit)?,
        mapMoveCancelCallback: (() -> Unit)?
    ) {
        getMapAbsDelegate()?.moveToCenterWithLocation(
            latlng,
            zoom,
            durationMs,
            mapMoveFinishCallback,
            mapMoveCancelCallback
        )
    }

    /**
     * 对外提供的移动地图方法
     * @param moveToCenterParam 移动参数
     */
    fun moveToCenterWithMarker(
        moveToCenterParam: MoveToCenterParam,
        mapMoveFinishCallback: (() -> Unit)? = null,
        mapMoveCancelCallback: (() -> Unit)? = null
    ) {
        getMapAbsDelegate()?.moveToCenterWithMarkerInternal(
            moveToCenterParam, mapMoveFinishCallback, mapMoveCancelCallback
        )
    }

    /**
     * 布局
     */
    override fun onLayout(change: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Each child is placed at the top-left corner at its measured size, whatever bounds are
        // passed in. For example, a 300x200 child is laid out at (0, 0, 300, 200).
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            childView.layout(0, 0, childView.measuredWidth, childView.measuredHeight)
        }
    }

    /**
     * 内存不足
     */
    fun onLowMemory() {
        getMapAbsDelegate()?.onLowMemory()
    }

    /**
     * 保存地图配置
     */
    override fun onSaveInstanceState(): Parcelable? {
        // The delegate's stored bundle is forwarded to its onSaveInstanceState only when one
        // exists.
        val state = getMapAbsDelegate()?.getSavedInstanceState()
        if (state != null) {
            getMapAbsDelegate()?.onSaveInstanceState(state)
        }
        // The returned Parcelable is the FrameLayout's own state, not the map bundle.
        return super.onSaveInstanceState()
    }

    /**
     * 退出地图
     */
    fun onStop() {
        getMapAbsDelegate()?.onStop()
    }

    /**
     * 地图停止移动监听
     */
    fun setCameraIdleListener(mapIdling: (LatLngBoundsOutputParam) -> Unit) {
        getMapAbsDelegate()?.setMapIdle(mapIdling)
    }

    /**
     * 设置地图移动监听
     */
    fun setCameraMoveListener(
        latlng: Latlng?, mapMoving: (reason: Boolean, isLatlngInCamera: Boolean) -> Unit
    ) {
        // The callback is registered first, then the location to test against the camera, which
        // may be null.
        getMapAbsDelegate()?.setMapMoving(mapMoving)
        getMapAbsDelegate()?.setLatlngInOrOutCamera(latlng)
    }

    /**
     * 设置Marker信息窗口点击监听
     */
    fun setInfoWindowClickListener(infoWindowClick: (markerPosition: Int) -> Unit) {
        getMapAbsDelegate()?.setInfoWindowClickListener(infoWindowClick)
    }

    /**
     * 地图加载完成监听
     */
    fun setMapLoadedListener(mapLoaded: () -> Unit) {
        getMapAbsDelegate()?.setMapLoaded(mapLoaded)
    }

    /**
     * 地图准备完成监听
     */
    fun setMapReadyListener(mapReady: () -> Unit) {
        getMapAbsDelegate()?.setMapReady(mapReady)
    }

    /**
     * 点击Marker监听
     */
    fun setMarkerClickListener(markerClick: (markerPosition: Int) -> Unit) {
        getMapAbsDelegate()?.setMarkerClickListener(markerClick)
    }

    /**
     * 创建Marker显示
     */
    fun setMarkers(markerViewsList: ArrayList<MarkerViewEntity>) {
        // The list must be stored before setMarkersInternal, which builds the markers from it.
        getMapAbsDelegate()?.setMarkerViewsList(markerViewsList)
        getMapAbsDelegate()?.setMarkersInternal()
    }

    /**
     * 选中Marker
     */
    fun setSelectMarker(position: Int) {
        // The position is passed to the delegate unchanged, with no range check here.
        getMapAbsDelegate()?.setSelectMarkerInternal(position)
    }

    /**
     * 自定义地图中相关的用户位置信息
     */
    fun setUserLatlngInfo(userInfo: UserLatlngInfoBean) {
        getMapAbsDelegate()?.setUserLatlngInternal(userInfo)
    }

    /**
     * 显示Marker窗口内容
     */
    fun showInfoWindow() {
        // Sets the info window adapter on the delegate. It does not open a window for any
        // particular marker itself.
        getMapAbsDelegate()?.setInfoWindowAdapter()
    }

}
