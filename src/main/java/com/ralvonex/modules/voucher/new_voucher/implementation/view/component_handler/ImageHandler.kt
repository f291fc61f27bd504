/*
 * Turns a voucher component of type "image" into one Epoxy image model, and parses that type's
 * JSON into an ImageResult. The router annotation registers the class under
 * IVoucherComponentHandler with the key "ImageHandler", so it is found by lookup rather than
 * constructed directly. buildComponents emits a model only when the type string and the parsed
 * result's class both match the pair that parseComponentData maps together.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ImageResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.ImageModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["ImageHandler"])
public class ImageHandler : BaseVoucherComponentHandler() {
    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): List<EpoxyModel<*>> {
        val epoxyModels = mutableListOf<EpoxyModel<*>>()
        // Both checks must pass; a matching type whose parsed result is null or of another class
        // yields an empty list.
        if ("image" == handlerParam.component.type
            && handlerParam.component.parseComponentResult is ImageResult

        ) {

            // The explicit cast is needed because a property read through handlerParam.component
            // does not smart-cast after the is check.
            val images = (handlerParam.component.parseComponentResult as ImageResult).images
            // A null images field drops the component; an empty list still produces a model.
            if (images != null) {

                val imageModel = ImageModel_().id(handlerParam.component.id).backgroundColor(handlerParam.component.style?.background_color).hasShadow(handlerParam.style.have_shadow).image(images)
                epoxyModels.add(imageModel)
            }
        }
        return epoxyModels

    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {


        // Only "image" is parsed here; every other type string goes to the base implementation.
        when (componentType) {
            "image" -> return VoucherBiz.parseJson(componentJson, ImageResult::class.java)
        }

        return super.parseComponentData(componentJson, componentType)
    }

}
