package com.dravoro.platform_service_api.api.app

import android.app.Application

/**
 * Both callbacks have empty default bodies, so implementers override only the ones they need.
 */
interface IAppLifecycleCallback {
  /**
   * on application oncreate
   */
  fun onCreate(application: Application) {

  }

  /**
   * on Low Memory
   */
  fun onLowMemory(){
  }
}
