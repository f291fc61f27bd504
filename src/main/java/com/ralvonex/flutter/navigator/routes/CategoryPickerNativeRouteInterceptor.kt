/*
 * Shows the native category menu dialog for the Flutter category picker route, built from a
 * MenuItemBean that Gson parses from the string form of the "data" argument.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.modules.category.CategoryMenuDialogFragment
import com.ralvonex.modules.local.bean.MenuItemBean

class CategoryPickerNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        if (routeName == "dravoro://category_picker" && arguments != null && arguments.containsKey("data")) {
            try {
                val bean: MenuItemBean = Gson().fromJson(arguments["data"].toString(), MenuItemBean::class.java)
                val dialog = CategoryMenuDialogFragment.newInstance(bean)
                // This needs a FragmentActivity context; a failed cast or parse ends in the empty
                // catch, true is still returned, and nothing appears.
                dialog.show((activityContext as FragmentActivity).supportFragmentManager, "params.type")
            } catch (e: Exception) {}
            return true
        }
        return false
    }
}
