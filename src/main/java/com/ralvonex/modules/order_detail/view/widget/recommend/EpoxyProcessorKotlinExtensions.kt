/*
 * Gives Epoxy builder code one-call helpers that create the recommend activity, recommend title
 * and tag models, run the caller's setup lambda on each, and add them.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.recommendActivity(modelInitializer: RecommendActivityModelBuilder.() -> Unit) {
    add(RecommendActivityModel_().apply { modelInitializer() })
}

inline fun ModelCollector.recommendTitle(title:String,modelInitializer: RecommendTitleModelBuilder.() -> Unit) {
    add(RecommendTitleModel_(title).apply { modelInitializer() })
}

inline fun ModelCollector.tagView(modelInitializer: TagViewModelBuilder.() -> Unit) {
    add(TagViewModel_().apply { modelInitializer() })
}
