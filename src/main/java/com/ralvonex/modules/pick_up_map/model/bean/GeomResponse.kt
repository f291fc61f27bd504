/*
 * Response bean whose nullable result holds a list of items, each pairing a nullable area id with
 * a geom of any type.
 */
package com.ralvonex.modules.pick_up_map.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class GeomResponse(
    val result: Result?
): BaseResponseBean() {
    data class Result( val geom_list: List<GeomItemBean>)

    data class GeomItemBean(
        val area_id: Int?,
        val geom: Any
    )
}
