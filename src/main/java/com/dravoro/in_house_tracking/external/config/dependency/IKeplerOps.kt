/*
 * Host source of string maps; getKeplerData's filterNotHit flag defaults to true.
 */
package com.dravoro.in_house_tracking.external.config.dependency

interface IKeplerOps {
  fun getKeplerData(filterNotHit:Boolean = true):Map<String, String>
  fun getHitBackendNonTintExperiments():Map<String, String>
}
