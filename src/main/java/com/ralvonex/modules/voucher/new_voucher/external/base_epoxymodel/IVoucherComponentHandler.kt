package com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam

/**
 * Description: 如果自行实现组件的创建逻辑或者数据解析，可以自行定义handler
 */
interface IVoucherComponentHandler {
    /**
     * 解析 JSON 数据到 BaseComponentResult
     */
    fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult?

    /**
     * 创建对应的 EpoxyModel 列表
     */
    fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): List<EpoxyModel<*>>

    /**
     * 创建完成后的回调
     */
    fun afterBuildComponents(handlerParam: ComponentHandlerParam)
}
