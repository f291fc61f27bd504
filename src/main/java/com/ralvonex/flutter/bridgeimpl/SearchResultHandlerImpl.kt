/*
 * Forwards search ids to FacebookHelper.logSearch and always answers with an empty string.
 */
package com.ralvonex.flutter.bridgeimpl

import com.dravoro.base.business.util.FacebookHelper
import com.dravoro.cs_flutter.SearchResultHandler

class SearchResultHandlerImpl : SearchResultHandler {
    override fun invokeFaceBookSdk(ids: String): String {
        FacebookHelper.logSearch(ids)

        return ""
    }
}
