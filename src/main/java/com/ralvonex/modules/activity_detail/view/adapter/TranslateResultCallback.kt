/*
 * Handles the translate button's result by replacing the controller's data with the returned bean
 * and rebuilding the models. It then passes the bean to the optional doOnTranslated hook, which is
 * skipped when null. The hook runs after the data swap, so it sees the updated data.
 */
package com.ralvonex.modules.activity_detail.view.adapter

import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.net.netbeans.SpecifcActivityBean2

internal class TranslateResultCallback(
        private val initializer: TranslateButtonInitializer
) : (SpecifcActivityBean2.ResultBean, Boolean) -> Unit {
    override fun invoke(data: SpecifcActivityBean2.ResultBean, isTranslated: Boolean) {
        LogUtil.d("translator", "translate -> $isTranslated")
        initializer.controller.data = data
        initializer.controller.requestModelBuild()
        initializer.controller.getDoOnTranslated()?.invoke(data)
    }
}
