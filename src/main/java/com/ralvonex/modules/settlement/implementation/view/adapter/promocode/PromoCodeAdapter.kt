package com.ralvonex.modules.settlement.implementation.view.adapter.promocode

import com.airbnb.epoxy.EpoxyAdapter
import com.ralvonex.modules.settlement.external.bean.PromoCode
import com.ralvonex.modules.settlement.implementation.model.bean.response.GetPromoCodeResBean

/**
 * Promo code list of a checkout page hosted outside the settlement flow: the code input, "don't
 * use" when a code is selected, the usable codes, then the codes that cannot be used.
 *
 * @param onUse gets the picked code, or null for "don't use"
 * @param onRedeem gets a code typed by the user
 */
class PromoCodeAdapter(
    private val onUse: (PromoCode?) -> Unit,
    private val onRedeem: (String) -> Unit
) : EpoxyAdapter() {

    private val usableList = ArrayList<PromoCode>()
    private val unusableList = ArrayList<PromoCode>()
    private var selectedPromoCode = ""

    init {
        enableDiffing()
    }

    fun setData(result: GetPromoCodeResBean.Result?, selectedPromoCode: String) {
        this.selectedPromoCode = selectedPromoCode
        usableList.clear()
        unusableList.clear()
        result?.usable?.let { usableList.addAll(it) }
        result?.unusable?.let { unusableList.addAll(it) }
        buildModels()
    }

    /**
     * Adds a redeemed code to the usable or the unusable list.
     */
    fun addPromoCode(promoCode: PromoCode) {
        if (promoCode.usable) usableList.add(promoCode) else unusableList.add(promoCode)
        buildModels()
    }

    /**
     * Adapter position of the listed code equal to [code], flashing it, or -1 when not listed.
     */
    fun getPositionIfExist(code: String): Int {
        val model = models.find { it is PromoCodeModel_ && it.mPromoCode.code == code } as PromoCodeModel_?
            ?: return -1
        model.showSplash()
        return getModelPosition(model)
    }

    private fun buildModels() {
        removeAllModels()
        val newModels = ArrayList<com.airbnb.epoxy.EpoxyModel<*>>()
        newModels.add(RedeemInputModel_().id("input").onRedeem(onRedeem))
        if (selectedPromoCode.isNotEmpty()) {
            newModels.add(CancelModel_().id("cancel").onCancel { onUse(null) })
        }
        usableList.forEach { promoCode ->
            newModels.add(PromoCodeModel_().id("usable", promoCode.code)
                .mPromoCode(promoCode)
                .mIsSelected(promoCode.code == selectedPromoCode)
                .onUse(onUse))
        }
        if (unusableList.isNotEmpty()) {
            newModels.add(UnusableTitleModel_(0).id("unusableTitle"))
        }
        unusableList.forEach { promoCode ->
            newModels.add(PromoCodeModel_().id("unusable", promoCode.code)
                .mPromoCode(promoCode)
                .mIsSelected(false)
                .onUse(null))
        }
        addModels(newModels)
    }
}
