/*
 * Epoxy DSL helpers that add a FaqModel_ to a ModelCollector, built from either a FAQ bean or
 * question and answer strings, with the caller's builder block applied before the model is added.
 */
package com.ralvonex.europe_rail.entrance.model

import com.airbnb.epoxy.ModelCollector
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean

public fun ModelCollector.faq(
    commonsBean: EuropeRailHomeBean.ResultBean.FaqBean.CommonsBean,
    modelInitializer: FaqModelBuilder.() -> Unit
) {
    add(
        FaqModel_(commonsBean)
            .apply(modelInitializer)
    )
}

public fun ModelCollector.faq(
    question: String,
    answer: String,
    modelInitializer: FaqModelBuilder.() -> Unit
) {
    add(
        FaqModel_(question, answer)
            .apply(modelInitializer)
    )
}
