/*
 * Holds a Parcelable set of extra fields: one general list plus one list per traveler inside
 * InfoList. The helpers filter every Info by position (0 or 1) or check its required flag. Both
 * lists may be null; a null list is skipped. So with no data, both filter methods return an empty
 * list and both checks return true.
 */
package com.ralvonex.modules.settlement.external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtherInfo(
    val attr_id: Int?,
    val attr_name: String?,
    val attr_tips_render_obj: String?,
    val general_other_infos: List<Info>?,
    val individual_other_infos: List<InfoList>?
) : Parcelable {
    /**
     * Its index within individual_other_infos is the traveler index that getAfterOtherInfo pairs
     * with each info; Info.traveler_no is not read.
     */
    @Parcelize
    data class InfoList(
        val other_infos: List<Info>?
    ) : Parcelable

    /**
     * Infos with position 0, each paired with its traveler index (-1 for general infos).
     */
    fun getAfterOtherInfo(): List<Pair<Int, Info>> {
        val list = mutableListOf<Pair<Int, Info>>()
        general_other_infos?.forEach { info ->
            if (info.position == 0) {
                list.add(-1 to info)
            }
        }
        individual_other_infos?.forEachIndexed { i, il ->
            il.other_infos?.forEach { o ->
                if (o.position == 0) {
                    list.add(i to o)
                }
            }
        }
        return list
    }

    /**
     * Infos with position 1, general ones first.
     */
    fun getPreOtherInfo(): List<Info> {
        val list = mutableListOf<Info>()
        general_other_infos?.forEach { info ->
            if (info.position == 1) {
                list.add(info)
            }
        }
        individual_other_infos?.forEach { il ->
            il.other_infos?.forEach { o ->
                if (o.position == 1) {
                    list.add(o)
                }
            }
        }
        return list
    }

    fun isAllFilled(): Boolean {
        // The return inside forEach exits isAllFilled itself, because forEach is inline, so the
        // first blank required info stops the scan.
        general_other_infos?.forEach { info ->
            if (info.required == 1 && info.content.isBlank()) {
                return false
            }
        }
        individual_other_infos?.forEach { il ->
            il.other_infos?.forEach { o ->
                if (o.required == 1 && o.content.isBlank()) {
                    return false
                }
            }
        }
        return true
    }

    fun isAllOptional(): Boolean {
        general_other_infos?.forEach { info ->
            if (info.required == 1) {
                return false
            }
        }
        individual_other_infos?.forEach { il ->
            il.other_infos?.forEach { o ->
                if (o.required == 1) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * content is var so entered text can be stored on the same instance, which isAllFilled then
     * reads.
     */
    @Parcelize
    data class Info(
        var content: String,
        val desc: String,
        val id: Int,
        val position: Int,
        val required: Int,
        val special_request: SpecialRequest,
        val traveler_no: Int,
        val type_flag: Int,
        val `type_hint`: String,
        val type_id: Int,
        val type_name: String,
        val version: Int
    ) : Parcelable {
        @Parcelize
        data class SpecialRequest(
            val dateRange: Int,
            val hint_date: String
        ) : Parcelable
    }
}
