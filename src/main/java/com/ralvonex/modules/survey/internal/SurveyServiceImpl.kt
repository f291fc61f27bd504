/*
 * Implements ISurveyService and registers it with the router under DEFAULT_KEY. Both dialog
 * methods wrap the link in a dialog_webview route via generatePageUrl and open it through Cable;
 * one also attaches a request code. The view and Epoxy methods build survey UI from a SurveyParam.
 */
package com.ralvonex.modules.survey.internal

import android.content.Context
import android.net.Uri
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.modules.survey.external.ISurveyService
import com.ralvonex.modules.survey.external.SurveyParam
import com.ralvonex.modules.survey.external.SurveyView
import com.ralvonex.modules.survey.external.SurveyViewModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [ISurveyService::class], key = [ISurveyService.DEFAULT_KEY])
class SurveyServiceImpl : ISurveyService {

    /**
     * 生成弹窗 WebView 的路由地址，height_percent 为弹窗高度占比
     */
    private fun generatePageUrl(link: String, heightPercent: Float = 0.8f): String {
        // Uri.encode escapes the link, so its own query characters stay inside the url parameter;
        // with the default, the route ends in height_percent=0.8.
        return "dravoro://dialog_webview?url=${Uri.encode(link)}&height_percent=$heightPercent"
    }

    override fun getSurveyEpoxyModel(param: SurveyParam): SurveyViewModel_ {
        // The title is the Epoxy id, so two params with the same title get the same id.
        return SurveyViewModel_().surveyParam(param).id(param.title)
    }

    override fun getSurveyView(param: SurveyParam, context: Context): SurveyView {
        return SurveyView(context).apply {
            this.showSurvey(param)
        }
    }

    override fun openSurveyDialog(link: String, context: Context) {
        Cable.get().openExternal(context, generatePageUrl(link))
    }

    override fun openSurveyDialog(context: Context, link: String, requestCode: Int) {
        Cable
            .get()
            .openExternal(
                RouterRequest
                    .Builder(context, generatePageUrl(link))
                    .requestCode(requestCode)
                    .build()
            )
    }
}
