/*
 * Shows which entries of an "update_tips" voucher component have changed since the same voucher
 * was last stored, and records the current state for the next comparison. The previous content is
 * kept in VoucherComponentKvCache as JSON under "update message " plus the voucher token.
 * buildComponents compares the freshly parsed result with that stored copy and renders one model
 * per changed entry plus its markdown blocks. afterBuildComponents then overwrites the stored copy
 * with the current result, so the cache must be read before it is written.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base_library.common.GsonCreator
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.UpdateMessageResult
import com.ralvonex.modules.voucher.new_voucher.implementation.util.VoucherComponentKvCache
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.UpdateMessageViewModel_
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherMarkdownViewModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["UpdateMessageHandler"])
class UpdateMessageHandler : BaseVoucherComponentHandler() {

    /**
     * Holds the changed entries found by the first build on this handler instance.
     * getVoucherUpdate never returns null, so later builds reuse this list instead of reading the
     * cache again.
     */
    private var voucherUpdate: MutableList<UpdateMessageResult.ContentList>? = null

    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): List<EpoxyModel<*>> {
        val models = mutableListOf<EpoxyModel<*>>()
        if ("update_tips" == handlerParam.component.type && handlerParam.component.parseComponentResult is UpdateMessageResult) {
            val updateMessageResult = handlerParam.component.parseComponentResult as UpdateMessageResult
            if (voucherUpdate == null) {
                voucherUpdate = getVoucherUpdate(updateMessageResult, handlerParam.voucherToken)
            }
            // When there are no changed entries, the method returns an empty list.
            if (voucherUpdate?.isEmpty() == false) {
                voucherUpdate?.forEachIndexed { index, contentList ->
                    models.add(
                        UpdateMessageViewModel_()
                            .id("contentitem" + handlerParam.component.id + index)
                            .type(contentList.type)
                            .contentItem(contentList)
                            .backgroundColor(handlerParam.component.style?.background_color)
                            .displayLanguage(handlerParam.displayLanguage)
                    )
                    // A markdown entry is followed directly by one model per render object. For
                    // example, the first block of entry 1 in component "5" gets the id
                    // "update_markdown510".
                    if (contentList.type == "markdown") {
                        contentList.content_render_obj?.forEachIndexed { renderIndex, markDownBean ->
                            models.add(
                                VoucherMarkdownViewModel_()
                                    .backgroundColor(handlerParam.component.style?.background_color)
                                    .id("update_markdown" + handlerParam.component.id + index + renderIndex)
                                    .markdownBean(markDownBean)
                            )
                        }
                    }
                }
            }
        }
        return models


    }


    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        if ("update_tips" == componentType) {
            return VoucherBiz.parseJson(componentJson, UpdateMessageResult::class.java)
        } else {
            return super.parseComponentData(componentJson, componentType)
        }
    }

    /**
     * Returns the current entries whose key matches a cached entry but whose content differs. With
     * cached [a:"x"] and current [a:"y", b:"z"], only a is returned, and b is left out because it
     * has no cached match. If the cached JSON parses to null, or either content list is null, the
     * result is empty. TextUtils.equals counts two null contents as equal.
     */
    private fun getVoucherUpdate(updateMessageResult: UpdateMessageResult, voucherToken: String): MutableList<UpdateMessageResult.ContentList> {
        val updateList = mutableListOf<UpdateMessageResult.ContentList>()
        // The null default is turned into an empty string before parsing.
        val voucherJson = VoucherComponentKvCache.getInstance().getString("update message " + voucherToken, null)
        val localUpdateMessageResult = VoucherBiz.parseJson(voucherJson ?: "", UpdateMessageResult::class.java)
        localUpdateMessageResult?.let { lMessageResult ->
            updateMessageResult.content_list?.forEach {
                val localUpdateItem = lMessageResult.content_list?.find { local ->
                    local.key == it.key
                }
                localUpdateItem?.let { update ->
                    if (!TextUtils.equals(it.content, update.content)) {
                        updateList.add(it)
                    }
                }
            }
        }
        return updateList
    }

    override fun afterBuildComponents(handlerParam: ComponentHandlerParam) {
        if ("update_tips" == handlerParam.component.type && handlerParam.component.parseComponentResult is UpdateMessageResult) {
            // The condition above ensures parsing produced an UpdateMessageResult before this
            // cast.
            val updateMessageResult = handlerParam.component.parseComponentResult as UpdateMessageResult
            // Stores the whole current result, so the next comparison for this token is made
            // against what was just built.
            val voucherJson = GsonCreator.create().toJson(updateMessageResult)
            VoucherComponentKvCache.getInstance().putString("update message " + handlerParam.voucherToken, voucherJson)
        }
    }
}
