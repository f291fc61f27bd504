/*
 * A Gson type token used to deserialize JSON into ToursMapInfo.
 */
package com.ralvonex.modules.experience.map.view

import com.google.gson.reflect.TypeToken
import com.ralvonex.modules.experience.map.model.bean.v2.ToursMapInfo

class ToursMapInfoTypeToken : TypeToken<ToursMapInfo>()
