/*
 * Keeps the List<ItineraryMapInfo?>? type available at runtime so Gson can parse JSON into it.
 */
package com.ralvonex.modules.experience.map.view

import com.google.gson.reflect.TypeToken
import com.ralvonex.modules.experience.map.model.bean.ItineraryMapInfo

internal class ItineraryMapInfoListTypeToken : TypeToken<List<ItineraryMapInfo?>?>()
