/*
 * Base fragment for a hotel map that listens to a view model scoped to the hosting activity and
 * passes its LiveData updates to abstract hooks that subclasses implement. initBinding registers
 * four observers: selected card, hotel list, search-map corner and map layer height. Each one goes
 * through a private handler to its matching abstract method. Subclasses send changes back through
 * protected helpers that call the same activity view model. The class also keeps flags for data
 * and map setup, and renders hotel marker views into bitmaps.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Parcel
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels

import com.dravoro.base.business.ui.AbsViewModelFragment
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelVerticalMapPageActivity
import com.luck.picture.lib.tools.ScreenUtils

abstract class HotelVerticalMapViewFragment : AbsViewModelFragment<HotelVerticalMapViewFragment.HotelVerticalMapFragmentViewModel>() {
    companion object {
        /**
         * Each value is a data flag worth 1 plus a map flag worth 2, so both done gives 1 + 2 = 3.
         */
        const val DATA_NOT_INIT_MAP_NOT_INIT = 0
        const val DATA_NOT_INIT_MAP_INIT = 2
        const val DATA_INIT_MAP_NOT_INIT = 1
        const val DATA_INIT_MAP_INIT = 3
    }

    /**
     * Because this instance is scoped to the activity, the fragment and the activity read and
     * write the same object.
     */
    private val viewModel: HotelVerticalMapPageActivity.HotelVerticalMapPageViewModel by activityViewModels()
    /**
     * Starts as an empty list and is protected so subclasses can keep the hotels they display
     * here.
     */
    protected var hotelList = listOf<HotelSimpleInfo>()
    private var mapInitialized: Boolean = false
    private var markersVisible = true

    // 标记数据和地图的初始化状态
    private var initState = DATA_NOT_INIT_MAP_NOT_INIT

    private fun handleHotelCardSelected(hotelInfo: HotelSimpleInfo) {
        onHotelSelected(hotelInfo)
    }

    private fun handleHotelList(hotelList: Pair<List<HotelSimpleInfo>, Boolean>) {
        onHotelListUpdated(hotelList)
    }

    private fun handleSearchMapCorner(searchMapCorner: MapRecordScreen) {
        onMapScreenChanged(searchMapCorner)
    }

    private fun handleMapLayerHeight(mapLayerHeight: Int) {
        onMapLayerHeightChanged(mapLayerHeight)
    }

    /**
     * The fragment-level view model declares no members, so all shared state lives in the activity
     * view model above.
     */
    override fun getViewModelClass(): Class<HotelVerticalMapFragmentViewModel> {
        return HotelVerticalMapFragmentViewModel::class.java
    }

    /**
     * The parcel holds two doubles in lat, lng order. Kotlin evaluates arguments left to right, so
     * the first readDouble in createFromParcel fills lat.
     */
    data class Latlng(
        val lat: Double,
        val lng: Double
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(lat)
            dest.writeDouble(lng)
        }

        companion object CREATOR : Parcelable.Creator<Latlng> {
            override fun createFromParcel(dest: Parcel): Latlng = Latlng(dest.readDouble(), dest.readDouble())

            override fun newArray(size: Int): Array<Latlng?> = arrayOfNulls(size)
        }
    }

    /**
     * Writes the nested Latlng inline and then the zoom. createFromParcel reads them back in that
     * same order, which must stay matched.
     */
    data class MapRecordScreen(
        val centerLatlng: Latlng,
        val zoomLevel: Float
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            centerLatlng.writeToParcel(dest, flags)
            dest.writeFloat(zoomLevel)
        }

        companion object CREATOR : Parcelable.Creator<MapRecordScreen> {
            override fun createFromParcel(dest: Parcel): MapRecordScreen = MapRecordScreen(Latlng.CREATOR.createFromParcel(dest), dest.readFloat())

            override fun newArray(size: Int): Array<MapRecordScreen?> = arrayOfNulls(size)
        }
    }

    protected fun dpToPx(dp: Float): Int = ScreenUtils.dip2px(context, dp)

    /**
     * Each coordinate string that cannot be parsed becomes 0.0. For example, "31.2" gives 31.2,
     * but "n/a" gives 0.0, which puts the marker on the equator or prime meridian.
     */
    protected fun toLatlng(hotelInfo: HotelSimpleInfo): Latlng {
        return Latlng(
            hotelInfo.position.latitude.toDoubleOrNull() ?: 0.0,
            hotelInfo.position.longitude.toDoubleOrNull() ?: 0.0
        )
    }

    protected abstract fun onHotelSelected(hotelInfo: HotelSimpleInfo)

    protected abstract fun onHotelListUpdated(hotelList: Pair<List<HotelSimpleInfo>, Boolean>)

    protected abstract fun onMapScreenChanged(record: MapRecordScreen)

    protected abstract fun onMapLayerHeightChanged(height: Int)

    /**
     * These protected setters and getters only store and return flags. Nothing in this class
     * checks their values or acts on them.
     */
    protected fun setMapInitialized(mapInitialized: Boolean) {
        this.mapInitialized = mapInitialized
    }

    protected fun setInitState(initState: Int) {
        this.initState = initState
    }

    /**
     * The view is inflated with no parent, so captureViewAsBitmap later sets its layout params
     * before measuring. The selection state sets the colors first, and the price branches below
     * may override them.
     */
    protected fun createMarkerView(hotelInfo: HotelSimpleInfo, isSelect: Boolean): View {
        val markerView = LayoutInflater.from(activity).inflate(R.layout.marker_hotel_vertical_map, null)
        val priceTv = markerView.findViewById<TextView>(R.id.hotel_price)
        if (isSelect) {
            context?.let { priceTv.setTextColor(ContextCompat.getColor(it, R.color.white)) }
            priceTv.setBackgroundResource(R.drawable.bg_hotel_vertical_map_marker_selected)
        } else {
            context?.let { priceTv.setTextColor(ContextCompat.getColor(it, R.color.orange)) }
            priceTv.setBackgroundResource(R.drawable.bg_hotel_vertical_map_marker)
        }
        // When inventory is null, the price view keeps the layout's own text and only the colors
        // set above apply.
        hotelInfo.quote.inventory?.let {
            if (it.toInt() > 0) {
                if (hotelInfo.quote.floor.isNotBlank()) {
                    priceTv.text = HotelApiBiz.formatPrice(hotelInfo.quote.floor, hotelInfo.quote.currency)
                } else {
                    // A price that is in stock but blank shows dashes, and the color changes to
                    // grey, or to white when selected.
                    priceTv.text = "      -      "
                    context?.let { priceTv.setTextColor(ContextCompat.getColor(it, if (isSelect) R.color.white else R.color.b_w3)) }
                }
            } else {
                priceTv.text = resources.getString(R.string.hotel_api_detail_bottom_indicator_sold_out)
                context?.let { priceTv.setTextColor(ContextCompat.getColor(it, if (isSelect) R.color.white else R.color.b_w3)) }
            }
        }
        return markerView
    }

    protected fun setMarkersVisible(visible: Boolean) {
        this.markersVisible = visible
    }

    protected fun showSearchButton() {
        viewModel.searchBtnVisible()
    }

    /**
     * Measures and lays out the view against the screen's pixel size, then draws it into an
     * ARGB_8888 bitmap sized to the measured width and height.
     */
    protected fun captureViewAsBitmap(context: FragmentActivity, view: View): Bitmap {
        val dm = DisplayMetrics()
        context.getWindowManager().getDefaultDisplay().getMetrics(dm)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(dm.widthPixels, dm.heightPixels)
        view.layout(0, 0, dm.widthPixels, dm.heightPixels)
        view.buildDrawingCache()
        // a bitmap needs at least one pixel in each direction
        val bitmap = Bitmap.createBitmap(
            if (view.measuredWidth == 0) 1 else view.measuredWidth,
            if (view.measuredHeight == 0) 1 else view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        // The canvas draws straight into the bitmap, so the view's pixels end up in the bitmap
        // that is returned.
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    protected fun getInitState(): Int = initState

    protected fun getMarkersVisible(): Boolean = markersVisible

    protected fun isMapInitialized(): Boolean = mapInitialized

    protected fun updateMapCornerAndZoom(marRecordScreen: MapRecordScreen) {
        viewModel.mapCornerAndZoom(marRecordScreen)
    }

    /**
     * Builds the string "neLat,neLng;swLat,swLng". For example, northeast (31.3, 121.5) and
     * southwest (31.1, 121.3) give "31.3,121.5;31.1,121.3".
     */
    protected fun requestMapScreenCorner(northeast: Latlng, southwest: Latlng) {
        viewModel.mapScreenCorner("${northeast.lat},${northeast.lng};${southwest.lat},${southwest.lng}")
    }

    /**
     * Reports a marker tap to the activity view model.
     */
    protected fun selectHotelFromMarker(hotelInfo: HotelSimpleInfo) {
        viewModel.hotelSelectFromMarker(hotelInfo)
    }

    /**
     * The observers are tied to this fragment's lifecycle, so LiveData delivers updates only while
     * the fragment is at least started.
     */
    override fun initBinding() {
        super.initBinding()
        viewModel.run {
            hotelCardSelected.observe(this@HotelVerticalMapViewFragment) { handleHotelCardSelected(it) }
            // Inside run, hotelList resolves to the view model's LiveData, not to this fragment's
            // hotelList field.
            hotelList.observe(this@HotelVerticalMapViewFragment) { handleHotelList(it) }
            searchMapCorner.observe(this@HotelVerticalMapViewFragment) { handleSearchMapCorner(it) }
            mapLayerHeight.observe(this@HotelVerticalMapViewFragment) { handleMapLayerHeight(it) }
        }
    }

    class HotelVerticalMapFragmentViewModel : BaseViewModel()
}
