/*
 * Lets a ModelCollector block configure a SurveyViewModel_ through its builder and add it.
 */
package com.ralvonex.modules.survey.external

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.surveyView(
    modelInitializer: SurveyViewModelBuilder.() -> Unit
) {
    add(SurveyViewModel_().apply { modelInitializer() })
}
