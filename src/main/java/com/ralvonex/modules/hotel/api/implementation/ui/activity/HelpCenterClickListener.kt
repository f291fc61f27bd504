/*
 * On click, opens the native help center route with category "pay". The request is built from the
 * title view's context and handed to Cable.get().openInternal.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.view.View
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.router.RouterRequest
import com.dravoro.router.Cable
internal class HelpCenterClickListener(private val titleView: DravoroTitleView) : View.OnClickListener {

	override fun onClick(v: View) {
		var route = RouterRequest.create(titleView.context, "dravoro-native://common/help_center") {
			extraParams(mutableMapOf("category" to "pay"))
		}
		Cable.get().openInternal(route)
	}
}
