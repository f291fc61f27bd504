/*
 * Chooses the dispatcher for a parsed route. Flutter URLs get the Flutter dispatcher, and all
 * others get the native one, which also handles H5.
 */
package com.dravoro.router.crouter.dispatcher

import android.net.Uri
import com.dravoro.router.ParseResult
import com.dravoro.router.util.isFlutterPage

class RouterDispatcherFactory {
    companion object {
        /**
         * Each dispatcher is a single instance created with the companion and shared by every
         * obtain() call.
         */
        private val factories = mutableMapOf<String, IRouterDispatcher>(
            "flutter" to FlutterRouterDispatcher(),
            "native" to NativeRouterDispatcher()
        )

        fun obtain(parseResult: ParseResult.Complete): IRouterDispatcher {
            val uri = Uri.parse(parseResult.innerUrl)

            return when {
                uri.isFlutterPage() -> factories["flutter"]!!
                else -> factories["native"]!!
            }
        }
    }
}
