package com.ralvonex.modules.settlement.implementation.view.adapter

import android.content.Context
import com.ralvonex.bean.OtherInfoShowEntity
import com.ralvonex.modules.settlement.external.bean.OtherInfo
import com.ralvonex.net.paybean.PayGeneralOtherInfo

/**
 * The other info form of one shopping cart item on the checkout page: the questions to answer after
 * booking (position 0; type 5 is never shown), general ones first, then each traveller's. It is the
 * app's other info form ([com.ralvonex.adapter.OtherInfoAdapter]) over the settlement's
 * [OtherInfo]; [save] writes the answers back into that OtherInfo.
 *
 * @param isFrozen true shows the answers read-only
 */
class OtherInfoAdapter private constructor(
    context: Context,
    private val shown: List<OtherInfo.Info>,
    isFrozen: Boolean
) : com.ralvonex.adapter.OtherInfoAdapter(context, toEntities(shown), isFrozen) {

    constructor(context: Context, otherInfo: OtherInfo, isFrozen: Boolean) :
            this(context, otherInfo.getAfterOtherInfo().filter { it.second.type_flag != 5 }.map { it.second }, isFrozen) {
        // The form labels each traveller's block by its index, so the entities carry it.
        val indexes = otherInfo.getAfterOtherInfo().filter { it.second.type_flag != 5 }.map { it.first }
        mEntities.forEachIndexed { i, entity -> (entity as OtherInfoShowEntity).individualIndex = indexes[i] }
    }

    override fun save() {
        super.save()
        shown.forEachIndexed { i, info ->
            info.content = (mEntities[i] as OtherInfoShowEntity).otherInfos.content ?: ""
        }
    }

    private companion object {
        fun toEntities(infos: List<OtherInfo.Info>): List<OtherInfoShowEntity> = infos.map { info ->
            OtherInfoShowEntity().apply {
                otherInfos = PayGeneralOtherInfo().apply {
                    content = info.content
                    type_id = info.type_id.toString()
                    id = info.id.toString()
                    type_name = info.type_name
                    type_hint = info.type_hint
                    desc = info.desc
                    special_request = PayGeneralOtherInfo.SpecialRequest().apply {
                        dateRange = info.special_request.dateRange
                        hint_date = info.special_request.hint_date
                    }
                    position = info.position
                    type_flag = info.type_flag
                    required = info.required == 1
                    traveler_no = info.traveler_no.toString()
                }
            }
        }
    }
}
