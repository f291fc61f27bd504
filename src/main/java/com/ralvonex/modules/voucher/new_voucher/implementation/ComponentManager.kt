/*
 * Keeps an ordered registry of component handlers and asks them in turn to build Epoxy models or
 * parse component JSON, stopping at the first handler that produces something. After building,
 * each handler gets an afterBuildComponents callback. Handlers stay registered until unregister
 * clears the whole registry.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam

object ComponentManager {

    const val TAG = "ComponentManager"

    /**
     * LinkedHashSet keeps registration order, which decides which handler wins, and it silently
     * ignores a handler that is equal to one already registered.
     */
    private val handlers: MutableSet<IVoucherComponentHandler> = LinkedHashSet()

    fun getComponent(activity: FragmentActivity, data: ComponentHandlerParam) : List<EpoxyModel<*>> {
        LogUtil.d("VoucherController", "getComponent, HandlerListSize= ${handlers.size}")
        this.handlers.forEach {
            //component model list
            val modelList : List<EpoxyModel<*>> = it.buildComponents(activity, data)
            // An empty list means this handler does not handle the data, so the next one is tried;
            // if no handler produces models, an empty list is returned.
            if (modelList.isNotEmpty()) {
                LogUtil.d("VoucherController", "getComponent, size= ${modelList.size}, name[0]= ${modelList[0]}")
                return modelList
            }
        }
        return emptyList()
    }

    fun afterBuildComponents(handlerParam: ComponentHandlerParam) {
        this.handlers.forEach {
            it.afterBuildComponents(handlerParam = handlerParam)
        }
    }

    //解析组件 data, 返回解析后的实体
    fun parseComponentData(componentJson: String, componentType: String) : BaseComponentResult? {
        this.handlers.forEach {
            // The first non-null parse result wins, and later handlers are not consulted.
            it.parseComponentData(componentJson, componentType)?.apply {
                return this
            }
        }

        return null
    }

    fun register(handler: IVoucherComponentHandler) {
        LogUtil.d("VoucherController", handler.toString())
        this.handlers.add(handler)
    }

    fun register(handlers: List<IVoucherComponentHandler>) {
        LogUtil.d(TAG, handlers.toString())
        this.handlers.addAll(handlers)
    }

    fun unregister() {
        this.handlers.clear()
    }

}
