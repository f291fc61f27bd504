/*
 * Turns a parsed "voucher_redeem_1" component into the Epoxy models of a voucher code section, and
 * sets the starting expand state of the main code and unit codes when the component JSON is
 * parsed. parseComponentData runs first and writes the expand and show_model flags on the
 * VoucherQrCodeResult. buildComponents then reads those flags into the models. Its click callbacks
 * change the same result object in place and post an "update_voucher_event" on LiveEventBus. That
 * one mutable result is the state shared by parsing, building and every click handler.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity

import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base_platform.liveeventbus.LiveEventBus
import com.ralvonex.dbentity.OfflineRedeemUnitInfo
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.EventBean
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.RedeemMethod
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherCodeBean
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherQrCodeResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.DividerModel_
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.OfflineRedeemInfoModel_
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherMainCodeModel_
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherSpaceModel_
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherUnitCodeHeaderModel_
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherUnitCodeModel_
import com.ralvonex.view.dialog.OfflineVouncherRedeemDetailDialog
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Registered as an IVoucherComponentHandler implementation under the router key
 * "VoucherCodeHandler".
 */
@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["VoucherCodeHandler"])
class VoucherCodeHandler : BaseVoucherComponentHandler() {
    override fun buildComponents(
        activity: FragmentActivity,
        handlerParam: ComponentHandlerParam
    ): List<EpoxyModel<*>> {
        // Stays empty when the parsed result is not a VoucherQrCodeResult or the component type
        // differs, so such components add nothing to the page.
        val list: ArrayList<EpoxyModel<*>> = arrayListOf()
        (handlerParam.component.parseComponentResult as? VoucherQrCodeResult)?.let {
            // Because let is inline, this return leaves buildComponents itself with the
            // still-empty list, not just the lambda.
            if (handlerParam.component.type != "voucher_redeem_1") return list
            // A 16dp spacer always comes first, and its id includes the component id so that
            // several voucher components keep distinct Epoxy ids.
            list.add(
                VoucherSpaceModel_()
                    .backgroundColor(handlerParam.component.style?.background_color)
                    .id("vouchertopspace1${handlerParam.component.id}")
                    .hasShadow(handlerParam.style.have_shadow)
                    .heightDp(16)
            )
            // Each branch appends models in display order: main code, then unit header, then
            // units.
            when (it.getRedeemMethod()) {
                RedeemMethod.MainAndUnitCode -> {
                    // The expand button is shown here, and a tap goes to expandMainCode, which
                    // collapses every unit code.
                    it.main_code?.let { mainCode ->
                        list.add(
                            VoucherMainCodeModel_()
                                .id("main code${handlerParam.component.id}")
                                .expand(mainCode.expand)
                                .showExpandButton(true)
                                .codeInfo(mainCode)
                                .backgroundColor(handlerParam.component.style?.background_color)
                                .hasShadow(handlerParam.style.have_shadow)
                                .displayLanguage(handlerParam.displayLanguage)
                                .expandAnimator(mainCode.expand_animator)
                                .expandEvent { _ ->
                                    expandMainCode(it)
                                }
                        )
                    }
                    // The header is added only when there are unit codes, and its expand flag is
                    // the inverse of the main code's. With main_code null, `!(null ?: false)`
                    // gives true, so the header shows as expanded.
                    it.voucher_code_infos.takeIf { infos -> !infos.isNullOrEmpty() }?.let { infos ->
                        list.add(
                            VoucherUnitCodeHeaderModel_()
                                .id("unit header${handlerParam.component.id}")
                                .backgroundColor(handlerParam.component.style?.background_color)
                                .hasShadow(handlerParam.style.have_shadow)
                                .expand(!(it.main_code?.expand ?: false))
                                .displayLanguage(handlerParam.displayLanguage)
                                .onExpand { this.expandUnitCode(it) }
                        )
                    }
                    // The first unit gets 16dp top padding and later ones get 12dp. `last` marks
                    // only the final index, and a tap expands that unit through expandUnitCode.
                    it.voucher_code_infos?.forEachIndexed { index, voucherQrCodeInfo ->
                        list.add(
                            VoucherUnitCodeModel_()
                                .id("main unit${handlerParam.component.id}+$index")
                                .last(index == it.voucher_code_infos?.lastIndex)
                                .codeInfo(voucherQrCodeInfo)
                                .backgroundColor(handlerParam.component.style?.background_color)
                                .expandAnimator(voucherQrCodeInfo.expand_animator)
                                .paddingTopDp(if (index > 0) 12 else 16)
                                .hasShadow(handlerParam.style.have_shadow)
                                .displayLanguage(handlerParam.displayLanguage)
                                .expand(voucherQrCodeInfo.expand)
                                .expandEvent { _ ->
                                    this.expandUnitCode(it, index)
                                }
                        )
                    }
                }
                // Without a main code, the first unit has no top padding, and taps use
                // unitCodeExpandClick, which switches between units without touching main_code.
                RedeemMethod.OnlyUnitCode -> {
                    it.voucher_code_infos?.forEachIndexed { index, voucherQrCodeInfo ->
                        list.add(
                            VoucherUnitCodeModel_()
                                .id("unit${handlerParam.component.id}+$index")
                                .expand(voucherQrCodeInfo.expand)
                                .backgroundColor(handlerParam.component.style?.background_color)
                                .paddingTopDp(if (index > 0) 12 else 0)
                                .displayLanguage(handlerParam.displayLanguage)
                                .expandAnimator(voucherQrCodeInfo.expand_animator)
                                .hasShadow(handlerParam.style.have_shadow)
                                .codeInfo(voucherQrCodeInfo)
                                .expandEvent { _ ->
                                    this.unitCodeExpandClick(it, index)
                                }
                        )
                    }
                }
                // A lone main code is always shown expanded, with no animation, no expand button
                // and no click handler, whatever its parsed expand flag.
                RedeemMethod.OnlyMainCode -> {
                    it.main_code?.let { mainCode ->
                        list.add(
                            VoucherMainCodeModel_()
                                .id("main code${handlerParam.component.id}")
                                .expand(true)
                                .backgroundColor(handlerParam.component.style?.background_color)
                                .expandAnimator(false)
                                .hasShadow(handlerParam.style.have_shadow)
                                .displayLanguage(handlerParam.displayLanguage)
                                .showExpandButton(false)
                                .codeInfo(mainCode)
                        )
                    }
                }
            }

            // Offline redeem info follows the codes under every redeem method, but only when
            // redeem_item_list has entries. Its ids are fixed strings rather than per component.
            it.offline_redeem_info?.let { offlineRedeemInfo ->
                if (offlineRedeemInfo.redeem_item_list.isNullOrEmpty() == false) {
                    list.add(
                        DividerModel_()
                            .hasShadow(handlerParam.style.have_shadow)
                            .backgroundColor(handlerParam.component.style?.background_color)
                            .id("offline_divider")
                    )
                    list.add(
                        OfflineRedeemInfoModel_()
                            .id("offline_info")
                            .redeemItemList(offlineRedeemInfo.redeem_item_list)
                            .backgroundColor(handlerParam.component.style?.background_color)
                            .language(handlerParam.displayLanguage)
                            .hasShadow(handlerParam.style.have_shadow)
                            .viewRedeemClick {
                            // The dialog's data is built at click time from the same redeem items,
                            // converted by the two helpers below into a flat entity list and a
                            // sku-to-name map.
                            OfflineVouncherRedeemDetailDialog.getInstance(
                                getOldRedeemUnitList(
                                    offlineRedeemInfo.redeem_item_list
                                ),
                                getOldUnitNameMap(
                                    offlineRedeemInfo.redeem_item_list
                                ),
                                handlerParam.displayLanguage
                            ).show(activity.supportFragmentManager, "")
                        }

                    )
                }
            }

        }

        return list
    }

    /**
     * Only "voucher_redeem_1" is parsed here. Any other type is handed to the base handler.
     */
    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        return if ("voucher_redeem_1" == componentType) {
            // A null parse result skips the flag setup and is returned as null.
            val result =  VoucherBiz.parseJson(componentJson, VoucherQrCodeResult::class.java)
            result?.let { qrCodeResult ->
                when (qrCodeResult.getRedeemMethod()) {
                    RedeemMethod.MainAndUnitCode -> {
                        // show_sub_code_first is nullable, and only an explicit true chooses this
                        // path: the main code collapses, every unit is shown and only index 0 is
                        // expanded.
                        if (qrCodeResult.show_sub_code_first == true) {
                            qrCodeResult.main_code?.expand = false
                            qrCodeResult.voucher_code_infos?.forEachIndexed { index, info ->
                                info.show_model = true
                                info.expand = index == 0
                            }
                        } else {
                            // Otherwise the main code opens and every unit is hidden. The units'
                            // own expand flags keep their parsed values.
                            qrCodeResult.main_code?.expand = true
                            qrCodeResult.voucher_code_infos?.forEachIndexed { _, info ->
                                info.show_model = false
                            }
                        }
                    }
                    RedeemMethod.OnlyUnitCode -> {
                        qrCodeResult.voucher_code_infos?.forEachIndexed { index, voucherQrCodeInfo ->
                            voucherQrCodeInfo.show_model = true
                            voucherQrCodeInfo.expand = index == 0
                        }
                    }
                    // Nothing to prepare, because buildComponents forces a lone main code open.
                    RedeemMethod.OnlyMainCode -> {

                    }
                }
            }
            // The same object, with its flags changed, is returned and later read by
            // buildComponents.
            result
        } else {
            super.parseComponentData(componentJson, componentType)
        }

    }


    /**
     * Acts only when main_code exists and is collapsed. A null main_code gives `null == false`,
     * which is false, so the method returns without posting an event.
     */
    private fun expandMainCode(voucherCode: VoucherQrCodeResult) {
        if (voucherCode.main_code?.expand == false) {
            voucherCode.main_code?.expand = true
            // Opening the main code hides and collapses every unit, the reverse of expandUnitCode.
            voucherCode.voucher_code_infos?.forEach {
                it.show_model = false
                it.expand = false
            }
            // expand_animator is set after the flag change so the main code model animates the
            // transition.
            voucherCode.main_code?.expand_animator = true
        } else {
            return
        }
        // The update event is posted only after a real state change, since the already-expanded
        // case returned early.
        LiveEventBus
            .get("update_voucher_event", EventBean.UpdateVoucher::class.java)
            .post(EventBean.UpdateVoucher())
    }

    /**
     * The default index 0 serves the header's onExpand. Every unit becomes visible and animated,
     * and exactly the chosen one expands: with three units and index 2, the expand flags become
     * false, false, true.
     */
    private fun expandUnitCode(voucherCode: VoucherQrCodeResult, unitCodeIndex: Int = 0) {
        voucherCode.voucher_code_infos?.forEachIndexed { index, voucherQrCodeInfo ->
            voucherQrCodeInfo.show_model = true
            voucherQrCodeInfo.expand_animator = true
            voucherQrCodeInfo.expand = index == unitCodeIndex
        }
        // The main code always collapses with animation, even if it was already collapsed.
        voucherCode.main_code?.expand = false
        voucherCode.main_code?.expand_animator = true

        LiveEventBus
            .get("update_voucher_event", EventBean.UpdateVoucher::class.java)
            .post(EventBean.UpdateVoucher())
    }

    /**
     * index must lie within voucher_code_infos, or `it[index]` throws. buildComponents only passes
     * indices from forEachIndexed over that same list.
     */
    private val unitCodeExpandClick: (VoucherQrCodeResult, Int) -> Unit = { voucherCode: VoucherQrCodeResult, index: Int ->

            voucherCode.voucher_code_infos?.let {
                it[index].run {
                    expand = true
                    expand_animator = true
                }
                // Other units that were open collapse with animation, and closed ones get
                // expand_animator false so they do not animate. Example: unit 0 open and unit 1
                // tapped gives unit 1 (true, animated), unit 0 (false, animated), unit 2 (false,
                // not animated).
                it.forEachIndexed { specIndex, voucherQrCodeInfo ->
                    if (specIndex != index) {
                        if (voucherQrCodeInfo.expand) {
                            voucherQrCodeInfo.expand = false
                            voucherQrCodeInfo.expand_animator = true
                        } else {
                            voucherQrCodeInfo.expand_animator = false
                        }
                    }
                }
            }


            LiveEventBus
                .get("update_voucher_event", EventBean.UpdateVoucher::class.java)
                .post(EventBean.UpdateVoucher())

    }


    /**
     * Flattens the redeem history into one SkuRedeemEntity per history entry. Two items with 2 and
     * 1 entries give 3 entities, and an item with null redeem_hist adds none.
     */
    private fun getOldRedeemUnitList(redeem_item:List<VoucherCodeBean.RedeemItem>?):List<OfflineRedeemUnitInfo.SkuRedeemEntity>{
        val listToReturn = ArrayList<OfflineRedeemUnitInfo.SkuRedeemEntity>()
        if (redeem_item.isNullOrEmpty()){
            return listToReturn
        }
        redeem_item.forEach {
            it.redeem_hist?.forEach { redeemHist ->
                OfflineRedeemUnitInfo.SkuRedeemEntity().apply {
                    // sku_id is stored as its string form so it matches the keys of
                    // getOldUnitNameMap.
                    this.sku_id = it.sku_id.toString()
                    this.count = redeemHist.redeem_count
                    this.redeem_time = redeemHist.redeem_time
                    this.extend_infos = redeemHist.extend_info
                }.also {
                    listToReturn.add(it)
                }
            }
        }
        return listToReturn
    }


    /**
     * Maps each sku_id string to its price_name for the detail dialog. When sku_id values repeat,
     * put keeps the price_name of the last item.
     */
    private fun getOldUnitNameMap(redeem_item:List<VoucherCodeBean.RedeemItem>?):HashMap<String, String>{
        val hashMapToReturn = HashMap<String,String>()
        if (redeem_item.isNullOrEmpty()){
            return hashMapToReturn
        }
        redeem_item.forEach {
            hashMapToReturn.put(it.sku_id.toString(),it.price_name)
        }
        return hashMapToReturn
    }
}
