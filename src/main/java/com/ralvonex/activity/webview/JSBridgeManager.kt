/*
 * Keeps a shared list of JSBridgeRegister objects; register applies each one, in insertion order,
 * to the given bridge and page, so registers added later only reach later calls. getInstance
 * lazily creates the shared instance under a lock.
 */
package com.ralvonex.activity.webview

import com.dravoro.jsbridge.DravoroJSBridge

class JSBridgeManager : IJSBridgeManager {

    private val registers = arrayListOf<JSBridgeRegister>();

    override fun register(jsBridge: DravoroJSBridge, webViewPage: IWebViewPage){

        registers.forEach{

            it.register(jsBridge, webViewPage)
        }
    }


    override fun addRegister(jSBridgeRegister: JSBridgeRegister) {

        registers.add(jSBridgeRegister);
    }



    companion object {
        private  var instance: JSBridgeManager? = null


        @JvmStatic
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: JSBridgeManager().also { instance = it }
        }
    }

}
