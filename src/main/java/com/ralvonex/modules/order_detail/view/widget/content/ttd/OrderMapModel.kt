/*
 * Shows an order's location as a static map image with an address line, and opens a full map page
 * when either is tapped. Coordinates inside the China area polygon are converted by
 * adjustLatLngInChina before use. This conversion applies both to the image URL built in bind and
 * to the full-map start parameters. bind loads the image and shows the dot overlay only after a
 * successful load. It also fills the address text and routes both click targets through the
 * addressClick callback.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.map.start_params.FullMapStartParams
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base.business.util.GPSUtil
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.image.ImageLoadingListener
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.utils.MapUtils
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.infra.mapTools.URLGenerator
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@EpoxyModelClass
abstract class OrderMapModel : EpoxyModelWithHolder<OrderMapModel.ViewHolder>() {

    var latitude: Double = 0.0

    var longitude: Double = 0.0

    var addressDesc: String? = ""

    var placeId: String = ""

    /**
     * The default opens the full map. Callers may replace it; if it is set to null, both taps do
     * nothing because the click handlers invoke it with a safe call.
     */
    var addressClick: ((Context) -> Unit)? = {
        openFullMap(it)
    }

    private fun openFullMap(context: Context) {
        val params = FullMapStartParams()
        // In both branches of adjustLatLngInChina, index 0 is latitude and index 1 is longitude.
        params.lat = adjustLatLngInChina(latitude, longitude)[0]
        params.lon = adjustLatLngInChina(latitude, longitude)[1]
        params.name = if (!addressDesc.isNullOrBlank()) addressDesc else ""
        params.place_id = placeId
        KRouter.get().startPage(StartPageConfig.with(context, "map/fullMap").startParam(params).build())
    }

    private fun onMapImageClick(view: View) {
        addressClick?.invoke(view.context)
    }

    private fun onAddressLayoutClick(view: View) {
        addressClick?.invoke(view.context)
    }

    /**
     * Loaded on first use and kept for this model instance, so repeated binds and clicks reuse one
     * polygon.
     */
    private val chinaAreaPolygon: List<PointF> by lazy { loadChinaAreaPolygon() }

    private fun loadChinaAreaPolygon(): List<PointF> {
        return MapUtils.getChinaAreaPolygon()
    }

    /**
     * Returns [latitude, longitude]. The point is tested as a Float PointF with latitude as x and
     * longitude as y. Only a point inside the polygon goes through GPSUtil.gcj02_To_Gps84; any
     * other point comes back unchanged.
     */
    fun adjustLatLngInChina(latitude: Double, longitude: Double): DoubleArray {
        //先判断该点是否位于多边形中，如果位于则转换坐标系
        if (MapUtils.pointInPolygon(PointF(latitude.toFloat(), longitude.toFloat()), chinaAreaPolygon)) {
            return GPSUtil.gcj02_To_Gps84(latitude, longitude)!!
        }
        return doubleArrayOf(latitude, longitude)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_order_map
    }

    /**
     * Takes longitude before latitude, so bind passes points[1] then points[0]. The box is 250dp
     * tall and the screen width less 32dp wide, with each side clamped to 1280 while keeping the
     * ratio. For example, height 1000 and width 1312 give a rate of 1.312, so the width becomes
     * 1280 and the height truncates to 975.
     */
    private fun buildStaticMapUrl(longitude: Double, latitude: Double, context: Context): String {
        var height = CommonUtil.dip2px(context, 250f).toDouble()
        var width = ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 32f).toDouble()
        val mapRate = width / height
        LogUtil.e("MAP_URL_RATE", mapRate.toString())
        // 静态图片尺寸限制 1280*1280
        if (height > 1280) {
            width = (mapRate * 1280).toInt().toDouble()
            height = 1280.0
        }
        // This check runs after the height clamp, so a box that is still too wide after rescaling
        // ends within 1280 on both sides.
        if (width > 1280) {
            height = (1280 / mapRate).toInt().toDouble()
            width = 1280.0
        }
        return URLGenerator(
            AppUtil.getDeviceId(),
            UrlUtils.getMobileWebBaseUrl() + "v1/webbffapi/public/map/staticMap"
        ).generateFor(
            width.toInt(),
            height.toInt(),
            "mapbox",
            latitude.toString(),
            longitude.toString(),
            16,
            1,
            "PlayAPI_BookingDetail_GettingThereMap",
            null
        )
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val context = holder.addressLayout.context
        val points = adjustLatLngInChina(latitude, longitude)
        ImageLoaderWrapper.displayImage(buildStaticMapUrl(points[1], points[0], context), holder.mapImage, object :
            ImageLoadingListener {
            override fun onLoadingStarted(imageUri: String?) {}

            // Start and cancel do not touch the dot, so it keeps whatever visibility an earlier
            // bind gave it.
            override fun onLoadingFailed(imageUri: String?, failReason: String?) {
                holder.mapDotImage.visibility = View.GONE
            }

            override fun onLoadingComplete(imageUri: String?, loadedImage: Bitmap?) {
                holder.mapDotImage.visibility = View.VISIBLE
            }

            override fun onLoadingCancelled(imageUri: String?) {}
        })
        //addressDesc返回
        holder.addressTv.text = if (!addressDesc.isNullOrBlank()) addressDesc
        else context.resources.getString(R.string.activity_page_map_promot)
        holder.mapImage.setOnClickListener { onMapImageClick(it) }
        holder.addressLayout.setOnClickListener { onAddressLayoutClick(it) }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val addressTv: TextView by bind(R.id.address_name)
        val mapImage: ImageView by bind(R.id.static_map_image)
        val mapDotImage: ImageView by bind(R.id.map_dot_image)
        val addressLayout: CardView by bind(R.id.address_layout)
    }
}
