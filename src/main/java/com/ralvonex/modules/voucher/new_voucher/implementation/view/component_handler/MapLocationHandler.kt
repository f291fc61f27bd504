/*
 * Turns a "map" component into one Epoxy map model and parses that type's JSON into a MapResult.
 * Tapping the model opens the full-map page at the component's location. Before the page opens,
 * adjustLatLngInChina converts the coordinates from GCJ-02 to WGS-84, but only when the point
 * falls inside the China area polygon. The router registers the class under
 * IVoucherComponentHandler with the key "MapLocationHandler".
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import android.graphics.PointF
import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base.business.map.start_params.FullMapStartParams
import com.dravoro.base.business.util.GPSUtil
import com.dravoro.base_library.utils.MapUtils
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.MapResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.MapLocationModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["MapLocationHandler"])
public class MapLocationHandler : BaseVoucherComponentHandler() {

    /**
     * 中國區經緯度視為 gcj02，
     * 要使用 gps84 地圖需要轉換此種座標系統
     */
    fun adjustLatLngInChina(latDouble: Double, lngDouble: Double): DoubleArray {
        var latRet = latDouble
        var lonRet = lngDouble

        // The test casts both coordinates to Float and passes latitude as x and longitude as y.
        // Only this containment test sees the lower precision; the returned values start from the
        // Double inputs.
        val inChina = MapUtils.pointInPolygon(PointF(latDouble.toFloat(), lngDouble.toFloat()), MapUtils.getChinaAreaPolygon())
        if (inChina) {

            // Index 0 of the converted array is read as latitude and index 1 as longitude.
            val latlon84 = GPSUtil.gcj02_To_Gps84(latDouble, lngDouble)
            latRet = latlon84[0]
            lonRet = latlon84[1]
        }

      // Returns latitude then longitude; a point the test places outside the polygon comes back
      // unchanged.
      return  doubleArrayOf(latRet, lonRet)

    }

    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): List<EpoxyModel<*>> {
        val epoxyModels = mutableListOf<EpoxyModel<*>>()
        if ("map" == handlerParam.component.type
                && handlerParam.component.parseComponentResult is MapResult) {
            // The explicit cast is needed because the property is read through another object and
            // does not smart-cast.
            val mapResult = handlerParam.component.parseComponentResult as MapResult

            val mapModel = MapLocationModel_().id(handlerParam.component.id).hasShadow(handlerParam.style.have_shadow).mapResult(mapResult).backgroundColor(handlerParam.component.style?.background_color)

            // The lambda runs later, on tap. It reads the captured mapResult and converts the
            // coordinates at that moment, not when the model is built.
            mapModel.timeTableClick {
                val params = FullMapStartParams()

                val latlon84 = adjustLatLngInChina(mapResult.map_location.latitude, mapResult.map_location.longitude)
                params.lat = latlon84[0]
                params.lon = latlon84[1]
                // A null or blank address_desc is passed as an empty name instead of null.
                params.name = if (mapResult.address_desc.isNullOrBlank()) "" else mapResult.address_desc
                params.place_id = mapResult.place_id
                // Opens the page registered as "map/fullMap", using the activity captured from
                // buildComponents as the starting context.
                KRouter.get().startPage(StartPageConfig.with(activity, "map/fullMap").startParam(params).build())
            }
            epoxyModels.add(mapModel)
        }
        return epoxyModels

    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        // Only "map" is parsed here; other types defer to the base implementation.
        when (componentType) {
            "map" -> return VoucherBiz.parseJson(componentJson, MapResult::class.java)
        }

        return super.parseComponentData(componentJson, componentType)
    }
}
