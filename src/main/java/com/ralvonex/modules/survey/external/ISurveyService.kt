/*
 * Declares the survey contract: open a survey link as a dialog, optionally with a request code,
 * and build a survey view or Epoxy model from a SurveyParam.
 */
package com.ralvonex.modules.survey.external

import android.content.Context

interface ISurveyService {

    companion object {
        const val DEFAULT_KEY = "surveyService_default_key"
    }

    fun openSurveyDialog(link: String, context: Context)
    fun openSurveyDialog(context: Context, link: String, requestCode: Int)
    fun getSurveyView(param: SurveyParam, context: Context): SurveyView
    fun getSurveyEpoxyModel(param: SurveyParam): SurveyViewModel_
}
