package com.ralvonex.modules.fnb_module.search.model

import com.airbnb.epoxy.EpoxyController
import com.ralvonex.modules.fnb_module.search.epoxy_model.RecommendThemesModel

/** Adds the recommended dish themes of the search start page (the result page's themes model, as a grid) to the controller being built. */
fun EpoxyController.RecommendThemesModel(init: RecommendThemesModel.() -> Unit) {
    RecommendThemesModel().apply(init).addTo(this)
}
