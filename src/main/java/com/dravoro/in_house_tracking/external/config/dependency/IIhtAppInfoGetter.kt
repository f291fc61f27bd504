/*
 * Host callback supplying currency key, device id, site name and language, all as strings.
 */
package com.dravoro.in_house_tracking.external.config.dependency

interface IIhtAppInfoGetter {
  fun getAppCurrencyKey():String
  fun getDeviceId():String
  fun getAppSiteName():String
  fun getCurrentLanguageSymbol():String
}
