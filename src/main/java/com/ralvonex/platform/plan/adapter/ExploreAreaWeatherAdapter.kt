/*
 * Fills an Epoxy adapter with one weather model per session, each tagged with the same area type;
 * every bind first removes all previous models, so a null list leaves the adapter empty.
 */
package com.ralvonex.platform.plan.adapter

import com.airbnb.epoxy.EpoxyAdapter
import com.ralvonex.platform.plan.bean.SessionWeather
import com.ralvonex.platform.plan.epoxy_model.ExploreAreaWeatherModel_
import com.ralvonex.platform.plan.view.ExploreAreaView

class ExploreAreaWeatherAdapter : EpoxyAdapter() {

    fun bindData(type: ExploreAreaView.AreaType, weatherList: ArrayList<SessionWeather>?) {
        clearAllModel()

        weatherList?.forEach { weather ->
            addModel(
                ExploreAreaWeatherModel_()
                    .sessionWeather(weather)
                    .type(type)
            )
        }
    }

    fun clearAllModel() {
        removeAllModels()
    }
}
