package com.dravoro.in_house_tracking.external.config.dependency

interface IIhtAppInfoGetter {
  val appCurrencyKey:String
  val deviceId:String
  val appSiteName:String
  val currentLanguageSymbol:String
}
