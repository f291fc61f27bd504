/*
 * Holds a titled tips section with two separate KeyValue lists.
 */
package com.ralvonex.modules.settlement.external.bean

data class TravelTime(var tips: String, var title: String, var values: List<KeyValue>, var values1: List<KeyValue>)
