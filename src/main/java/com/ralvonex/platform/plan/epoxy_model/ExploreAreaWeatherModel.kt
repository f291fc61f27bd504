/*
 * Binds one destination weather row. The date line joins the from and to month labels with a
 * hyphen, and the temperature line shows high then low, converted to Fahrenheit when type is F.
 */
package com.ralvonex.platform.plan.epoxy_model

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_library.utils.StringUtils
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.biz.CityBiz
import com.ralvonex.platform.plan.bean.SessionWeather
import com.ralvonex.platform.plan.view.ExploreAreaView

/**
 * 目的地对应的天气情况
 */
@EpoxyModelClass
abstract class ExploreAreaWeatherModel : EpoxyModelWithHolder<ExploreAreaWeatherModel.ViewHolder>() {

    /**
     * Must be set before bind, or reading this lateinit property throws.
     */
    @EpoxyAttribute
    lateinit var sessionWeather: SessionWeather

    var type: ExploreAreaView.AreaType = ExploreAreaView.AreaType.C

    override fun getDefaultLayout(): Int = R.layout.model_plan_map_area_weather

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.tvDate.text = StringBuffer()
                .append(sessionWeather.monthFromI18n).append("-")
                .append(sessionWeather.monthToI18n)
                .toString()
        holder.tvTemp.text = StringBuffer().run {
            val low: Int
            val high: Int
            // In Fahrenheit mode each value goes through CityBiz's Celsius-to-Fahrenheit
            // conversion and is truncated with toInt; any other type shows the stored values
            // unchanged.
            if (type == ExploreAreaView.AreaType.F) {
                low = CityBiz.convertTemperatureC2F(StringUtils.convertToDouble(sessionWeather.low, 0.0)).toInt()
                high = CityBiz.convertTemperatureC2F(StringUtils.convertToDouble(sessionWeather.high, 0.0)).toInt()
            } else {
                low = sessionWeather.low
                high = sessionWeather.high
            }
            // With a high of 30 and a low of 22 this gives "30°  22°", with two spaces between the
            // values.
            append(high).append("°").append("  ").append(low).append("°")
            toString()
        }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val tvDate by bind<TextView>(R.id.tvDate)
        val tvTemp by bind<TextView>(R.id.tvTemp)
    }
}
