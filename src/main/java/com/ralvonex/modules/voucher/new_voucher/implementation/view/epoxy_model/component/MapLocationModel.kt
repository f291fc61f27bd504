/*
 * Renders a voucher's location as a static map image with an address card. On bind,
 * adjustLatLngInChina prepares the coordinates, buildStaticMapUrl turns them into an image URL,
 * and ImageLoaderWrapper loads that URL into the map view. The marker dot follows the outcome of
 * that load. Taps on either the map or the address card go to timeTableClick.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base.business.util.GPSUtil
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.image.ImageLoadingListener
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.utils.MapUtils
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.infra.mapTools.URLGenerator
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.MapResult

@EpoxyModelClass
abstract class MapLocationModel : BaseVoucherModelWithHolder<MapLocationModel.ViewHolder>() {
    class ViewHolder : BaseEpoxyHolder() {
        val addressTv: TextView by bind(R.id.address_name)
        val mapImage: ImageView by bind(R.id.static_map_image)
        val mapDotImage: ImageView by bind(R.id.map_dot_image)
        val addressLayout: CardView by bind(R.id.address_layout)
        val shadowView: View by bind(R.id.shadow_view)
    }

    @EpoxyAttribute
    lateinit var mapResult: MapResult

    var timeTableClick: (() -> Unit)? = null

    /**
     * Fetched once per model instance, on the first call to adjustLatLngInChina.
     */
    private val chinaAreaPolygon by lazy {
        MapUtils.getChinaAreaPolygon()
    }

    override fun getDefaultLayout(): Int = R.layout.model_map_location

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? =
        holder.shadowView

    override fun bind(holder: MapLocationModel.ViewHolder) {
        super.bind(holder)
        var context = holder.addressLayout.context
        // The unconverted branch returns [latitude, longitude]. Bind passes index 1 as
        // buildStaticMapUrl's longitude parameter and index 0 as its latitude parameter.
        val fixLatLng = adjustLatLngInChina(mapResult.map_location.latitude, mapResult.map_location.longitude)
        //地图
        ImageLoaderWrapper.displayImage(buildStaticMapUrl(fixLatLng[1], fixLatLng[0], context), holder.mapImage, object : ImageLoadingListener {

            override fun onLoadingStarted(imageUri: String?) {}

            override fun onLoadingCancelled(imageUri: String?) {}

            // The marker dot is shown only after the image arrives and hidden if loading fails.
            // Start and cancel leave its visibility as it was.
            override fun onLoadingComplete(imageUri: String?, loadedImage: Bitmap?) {
                holder.mapDotImage.visibility = View.VISIBLE
            }

            override fun onLoadingFailed(imageUri: String?, failReason: String?) {
                holder.mapDotImage.visibility = View.GONE
            }

        })
//        地址文字
        holder.addressTv.text = if (mapResult.address_desc.isNullOrBlank())
            // Falls back to the localized prompt string when address_desc is null, empty or
            // whitespace.
            context.resources.getString(R.string.activity_page_map_promot) else mapResult.address_desc

        holder.mapImage.setOnClickListener { timeTableClick?.invoke() }
        holder.addressLayout.setOnClickListener { timeTableClick?.invoke() }

    }

    /**
     * Sizes the image to a box 250dp tall and as wide as the screen minus 32dp, then caps each
     * side at 1280 px while keeping the width/height ratio. For example, a height of 1000 px and a
     * width of 1312 px give a rate of 1.312, so the width becomes 1280 and the height becomes
     * (1280 / 1.312).toInt() = 975. The generator receives latitude before longitude.
     */
    private fun buildStaticMapUrl(longitude: Double, latitude: Double, context: Context): String {
        var height = CommonUtil.dip2px(context, 250f).toDouble()
        var width = ScreenUtil.getScreenWidth(context).toDouble() - CommonUtil.dip2px(context, 32f).toDouble()
        val rate = width / height
        LogUtil.e("MAP_URL_RATE", "$rate")
        if (height > 1280) {
            height = 1280.0
            width = (height * rate).toInt().toDouble()
        }
        if (width > 1280) {
            width = 1280.0
            height = (width / rate).toInt().toDouble()
        }
        return URLGenerator(AppUtil.getDeviceId(), "${UrlUtils.getMobileWebBaseUrl()}v1/webbffapi/public/map/staticMap").generateFor(
            width.toInt(), height.toInt(), "mapbox", latitude.toString(), longitude.toString(), 16, 1, "PlayAPI_VoucherDetail_LocationMap", null)
    }

    /**
     * Builds the test point with latitude as x and longitude as y. The pair comes back unchanged
     * unless that point lies inside chinaAreaPolygon, in which case GPSUtil.gcj02_To_Gps84
     * supplies the result.
     */
    fun adjustLatLngInChina(latitude: Double, longitude: Double): DoubleArray {
        val curPoint = PointF(latitude.toFloat(), longitude.toFloat())
        return if (MapUtils.pointInPolygon(curPoint, chinaAreaPolygon))
            GPSUtil.gcj02_To_Gps84(latitude, longitude)
        else doubleArrayOf(latitude, longitude)
    }
}
