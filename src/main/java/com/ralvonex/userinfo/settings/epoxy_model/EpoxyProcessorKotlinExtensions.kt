/*
 * These builder helpers for ModelCollector each create the generated model, run the caller's
 * setter block on it and then add the model.
 */
package com.ralvonex.userinfo.settings.epoxy_model

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.settingItem(modelInitializer: SettingItemModelBuilder.() -> Unit) {
    add(SettingItemModel_().apply { modelInitializer() })
}

inline fun ModelCollector.currencySubTitle(modelInitializer: CurrencySubTitleModelBuilder.() -> Unit) {
    add(CurrencySubTitleModel_().apply { modelInitializer() })
}
