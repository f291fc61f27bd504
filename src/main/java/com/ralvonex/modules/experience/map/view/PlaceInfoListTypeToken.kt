/*
 * A Gson type token that keeps the PlaceInfo element type of a list.
 */
package com.ralvonex.modules.experience.map.view

import com.google.gson.reflect.TypeToken
import com.ralvonex.modules.experience.map.model.bean.v2.PlaceInfo

class PlaceInfoListTypeToken : TypeToken<List<PlaceInfo>>()
