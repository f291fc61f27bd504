/*
 * Carries a city name, which must be assigned before it is read.
 */
package com.dravoro.cs_flutter.events

/**
 * UGC首页订阅的home城市变更Flutter的消息
 */
class HomeLocalCityEvent {
    lateinit var cityName: String
}
