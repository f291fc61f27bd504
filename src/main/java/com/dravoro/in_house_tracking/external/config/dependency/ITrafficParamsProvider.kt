/*
 * Host source of traffic parameters; both the map and its values may be null.
 */
package com.dravoro.in_house_tracking.external.config.dependency

interface ITrafficParamsProvider {
  fun getTrafficParams(): Map<String, String?>?
}
