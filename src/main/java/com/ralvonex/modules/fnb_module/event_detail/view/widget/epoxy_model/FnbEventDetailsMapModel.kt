/*
 * Shows a venue's district and address, a map entry and a distance row. bind splits lotAndLon into
 * latitude and longitude. When that point lies inside the polygon from
 * MapUtils.getChinaAreaPolygon, GPSUtil converts the pair from GCJ-02 to WGS-84. The result is
 * kept in a field, and the map click passes it with the current distance to OnMapClickListener.
 * bindDistance turns the distance into one of three row states or hides the row, and only the
 * no-location state calls RequestDistanceCallBack.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.graphics.Color
import android.graphics.PointF
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.util.GPSUtil
import com.dravoro.base_library.utils.MapUtils
import com.dravoro.base_library.utils.StringUtils
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsMapBinding
import java.math.BigDecimal

@EpoxyModelClass
abstract class FnbEventDetailsMapModel : EpoxyModelWithHolder<FnbEventDetailsMapModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.model_fnb_event_details_map
    interface OnMapClickListener {
        fun onMapClick(lat: Double, lon: Double, distance: Double?)
    }

    var listener: OnMapClickListener? = null
    var district: String? = null
    var address: String? = null

    @EpoxyAttribute
    var distance: Double? = null
    var requestDistanceCallBack: RequestDistanceCallBack? = null

    @EpoxyAttribute
    lateinit var lotAndLon: String

    private lateinit var mAdjustedLatLngArr: DoubleArray

    interface RequestDistanceCallBack {
        fun onMapRequestDistance()
    }

    /**
     * The polygon is fetched once for each model instance, when the instance is created.
     */
    private var chinaAreaPolygon: List<PointF> = MapUtils.getChinaAreaPolygon()

    /**
     * Builds the test point with latitude as x and longitude as y, both narrowed to Float; outside
     * the polygon, the input pair is returned unchanged.
     */
    fun adjustLatLngInChina(latitude: Double, longitude: Double): DoubleArray {
        return if (MapUtils.pointInPolygon(PointF(latitude.toFloat(), longitude.toFloat()), chinaAreaPolygon)) {
            GPSUtil.gcj02_To_Gps84(latitude, longitude)!!
        } else {
            doubleArrayOf(latitude, longitude)
        }
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding

        binding.districtTv.isVisible = !district.isNullOrEmpty()
        binding.districtTv.text = district

        binding.addressTv.text = address

        // Expects "latitude,longitude"; a part that fails to parse becomes 0.0.
        val locationLatAndLon = lotAndLon.split(",")
        // Kept in a field so the map click lambda reads the pair computed on the latest bind.
        mAdjustedLatLngArr = adjustLatLngInChina(
                latitude = StringUtils.convertToDouble(locationLatAndLon[0], 0.0),
                longitude = StringUtils.convertToDouble(locationLatAndLon[1], 0.0))

        binding.mapTv.setOnClickListener {
            listener?.onMapClick(mAdjustedLatLngArr[0], mAdjustedLatLngArr[1], distance)
        }
        bindDistance(binding, distance)


    }

    private fun bindDistance(binding: ModelFnbEventDetailsMapBinding, distance: Double?) {
        val distanceTv = binding.distanceTv
        if (distance != null) {
            // The distance is rounded up before branching, so 999.2 metres becomes 1000 and is
            // shown in kilometres.
            val distanceCeil = Math.ceil(distance)
            binding.distanceLayout.isVisible = true
            when {
                // 距离为负值表明没有获取到定位，点击去请求定位。
                distanceCeil < 0 -> {
                    binding.distanceIcon.setImageResource(R.drawable.icon_travel_guidepost_xxs_color_gray_600)
                    binding.distanceArrowRightIV.visibility = View.VISIBLE
                    distanceTv.setTextColor(Color.parseColor("#999999"))
                    distanceTv.text = distanceTv.context.getString(R.string.fnb_event_details_how_far_away)

                    // Only this state makes the text tappable; the other branches clear the
                    // listener, so a recycled view does not keep it.
                    distanceTv.setOnClickListener {
                        requestDistanceCallBack?.onMapRequestDistance()
                    }
                }
                // Kilometres are floored to one decimal and a trailing ".0" is removed: 1235 gives
                // 1.235, floored to 1.2 km, and 1000 gives 1.0, shown as 1 km.
                distanceCeil >= 1000 -> {
                    binding.distanceIcon.setImageResource(R.drawable.icon_travel_guidepost_xxs_color_gray_600)
                    binding.distanceArrowRightIV.visibility = View.GONE
                    distanceTv.setTextColor(Color.parseColor("#999999"))
                    distanceTv.text = StringUtils.getStringByPlaceHolder(distanceTv.context, R.string.fnb_event_details_distance_from_you,
                        arrayOf("0", "distance_unit"),
                        arrayOf((distanceCeil / 1000).toString().toBigDecimal().setScale(1, BigDecimal.ROUND_FLOOR).toString().replace(".0", ""), "km")
                    )
                    distanceTv.setOnClickListener(null)
                }
                else -> {
                    // Under 1000 metres, the rounded value is shown as whole metres with the
                    // success icon and green text.
                    binding.distanceIcon.setImageResource(R.drawable.icon_travel_guidepost_xxs_color_success_500)
                    binding.distanceArrowRightIV.visibility = View.GONE
                    distanceTv.setTextColor(Color.parseColor("#16aa77"))
                    distanceTv.text = StringUtils.getStringByPlaceHolder(distanceTv.context, R.string.fnb_event_details_distance_from_you,
                        arrayOf("0", "distance_unit"),
                        arrayOf<Any>(distanceCeil.toInt(), "m")
                    )
                    distanceTv.setOnClickListener(null)
                }
            }
        } else {
            // A null distance hides the whole row, including its icon and arrow.
            binding.distanceLayout.isVisible = false
        }
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbEventDetailsMapBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbEventDetailsMapBinding.bind(itemView)
        }
    }
}
