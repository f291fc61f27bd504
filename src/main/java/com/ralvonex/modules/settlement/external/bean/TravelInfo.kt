/*
 * Holds a travel section: a title, a tips text and a KeyValue list.
 */
package com.ralvonex.modules.settlement.external.bean

data class TravelInfo(var tips: String,
				  var title: String,
				  var values: List<KeyValue>)
