package com.ralvonex.modules.insurance.checkout_orderdetail.view

import com.airbnb.epoxy.ModelCollector
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem

/**
 * Builder function for generated class [InsuranceDetailItemModel_]. This can be used with the Kotlin
 * Epoxy DSL to configure an instance of this model in a builder lambda.
 *
 * @param modelInitializer Builder block for [InsuranceDetailItemModel_]
 */
fun ModelCollector.insuranceDetailItem(
        item: ShoppingCartItem, insurancePolicy: OrderDetailBean.InsurancePolicy, currency: String,
        modelInitializer: InsuranceDetailItemModelBuilder.() -> Unit
) {
    // Only the constructor values are set here; everything else comes from the builder block.
    val model = InsuranceDetailItemModel_(
            item, insurancePolicy, currency
    )
    // The initializer runs before add, so its settings are part of the model the collector
    // receives.
    model.modelInitializer()
    add(model)
}
