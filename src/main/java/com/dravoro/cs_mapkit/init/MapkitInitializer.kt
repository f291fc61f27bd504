/*
 * Gives a static init entry point, callable from Java as a static method, taking an Application
 * and a token.
 */
package com.dravoro.cs_mapkit.init

import android.app.Application

class MapkitInitializer {

    companion object {

        @JvmStatic
        fun init(application: Application, accessToken: String) {
        }

    }

}
