/*
 * Turns one voucher's data into the Epoxy models that render the whole voucher. The public
 * buildModels stores the voucher and its token, then asks Epoxy for a rebuild, which runs the
 * overriding buildModels. For each container, every component is turned into models through
 * ComponentManager. Those models are wrapped, in a fixed order, by a spacer, a navigation anchor,
 * a header, a divider and a bottom piece, and a usage-terms block closes the list. Header expand
 * or collapse taps are passed on through containerExpandEvent.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.controller

import androidx.fragment.app.FragmentActivity

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModel.AddPredicate
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.voucher.new_voucher.implementation.ComponentManager
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherComponent
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherContainer
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherDetailResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.DividerModel_
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container.ContainerBottomModel_
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container.ContainerDividerModel
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container.ContainerHeaderModel_
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container.UsageTermsModel_
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container.VoucherNavigationModel_

/**
 * @desc : EpxoyController，根据数据集合生成整个凭证的内容
 */
class VoucherController(val activity: FragmentActivity) : EpoxyController() {

    companion object {
        const val ELEVATIONDP = 2
        const val TAG = "VoucherController"
    }

    /**
     * 分区展开/折叠状态事件
     */
    var containerExpandEvent: ((Boolean, Int) -> Unit)? = null


    /**
     * Stays null until the public buildModels is called, so a build before that adds no models at
     * all.
     */
    private var mVoucherData: VoucherDetailResult.Voucher? = null

    /**
     * Read by buildComponents, so it must be set before any build runs; the public buildModels
     * sets it before calling requestModelBuild.
     */
    private lateinit var mVoucherToken :String

    init {
        // Turns off Epoxy's own debug logging for this controller.
        setDebugLoggingEnabled(false)
    }

    /**
     * 添加组件内容
     */
    private fun addComponent(buildComponents: List<EpoxyModel<*>>, container: VoucherContainer) {
        val list = buildComponents
        for (i in list.indices) {
            val model = list[i] as EpoxyModel<out Any?>
            // In a collapsable container, the collapsed flag alone decides whether a model is
            // added, overriding any AddPredicate the model has. In other containers, a model that
            // implements AddPredicate decides for itself, and any other model is always added.
            if (container.style.collapsable) {
                model.addIf(!container.style.collapsed, this)
            } else if (model is AddPredicate) {
                model.addIf((model as AddPredicate).addIf(), this)
            } else {
                model.addTo(this)
            }
            LogUtil.d(TAG, "id =${model.id()}, name =${model}")
        }
    }

    /**
     *  是否添加分区header
     */
    private fun addTopRoundCornerPredicate(components: ArrayList<VoucherComponent>, size: Int): AddPredicate {
        return AddPredicate {
            var isHasHeaderComponent: Boolean
            // Worked example: for components [voucher_header, text] the first type matches, so the
            // predicate is false and no container header is added. For [text] it is true. With no
            // built models it is false.
            if (size <= 0) {
                isHasHeaderComponent = false
            } else if (components.isNotEmpty()) {
                isHasHeaderComponent = components[0].type != "voucher_header"
            } else {
                isHasHeaderComponent = true
            }
            isHasHeaderComponent
        }


    }


    /**
     * 根据组件创建model
     * @param  voucherLanguage 列表语言
     *
     */
    private fun buildComponents(container: VoucherContainer, containerIndex: Int, voucherLanguage: String): List<EpoxyModel<*>> {
        // Concatenates, in component order, the model lists that ComponentManager returns for each
        // component, passing along the language, the container style and the token. Empty results
        // add nothing.
        var componentList = arrayListOf<EpoxyModel<*>>()
        var components = container.components
        var iterator = components.iterator()
        while (iterator.hasNext()) {
            var model = iterator.next()
            var component =
                ComponentManager.getComponent(
                    activity,
                    ComponentHandlerParam(
                        model,
                        voucherLanguage,
                        container.style,
                        mVoucherToken
                    )
                ) as List<EpoxyModel<*>>
            if (component.isNotEmpty()) {
                componentList.addAll(component)
            }
        }


        return componentList
    }


    /**
     * Public entry point: the stored data is read later, when Epoxy runs the overriding
     * buildModels.
     */
    fun buildModels(data: VoucherDetailResult.Voucher, voucherToken: String) {
        mVoucherData = data
        mVoucherToken = voucherToken
        requestModelBuild()
    }

    override fun buildModels() {
        // Nothing is built until data has been supplied.
        val voucherData = mVoucherData ?: return

        var containers = voucherData.containers

        for (index in containers.indices) {

            var container = containers[index]
            // Component models are built first because their count decides whether the spacer,
            // navigation, header and bottom are added for this container.
            var componentList = buildComponents(container, index, voucherData.display_language)

            // Each id gets the container index so ids stay distinct across containers.
            // "container_divider" and "container divider" differ only by the underscore. The
            // header's divider line is added only for a collapsable, expanded container, even when
            // that container has no models.
            ContainerDividerModel(10)
                .id("container_divider" + index)
                .addIf(componentList.isNotEmpty(), this)

            // 分类view
            VoucherNavigationModel_()
                .id("navigation" + index)
                .anchor(container.anchor)
                .containerIndex(index)
                .language(voucherData.display_language)
                .addIf(componentList.isNotEmpty(), this)

            // 分类的header
            ContainerHeaderModel_()
                .id("container header" + index)
                .containerHeader(container.header)
                .style(container.style)
                .collapsed(container.style.collapsed)
                .containerIndex(index)
                .language(voucherData.display_language)
                .backgroundColor("")
                .containerExpandEvent { status, updateIndex ->
                    containerExpandEvent?.invoke(status, updateIndex)
                }
                .addIf(addTopRoundCornerPredicate(container.components, componentList.size), this)
            // 在header下方加一个Divide线
            DividerModel_()
                .id("container divider" + index)
                .hasShadow(container.style.have_shadow)
                .addIf(container.style.collapsable != false && !container.style.collapsed, this)

            // 加入各个组件内容
            addComponent(componentList, container)

            // 每个分类的结尾

            ContainerBottomModel_()
                .id("container bottom" + index)
                .hasShadow(container.style.have_shadow)
                .addIf(addBottomRoundCornerPredicate(componentList.size), this)

        }
        // tips
        ContainerDividerModel(14).id("usage_terms_divider").addTo(this)
        // The spacer and the usage-terms block are added after the loop, so they appear even when
        // there are no containers.
        UsageTermsModel_().id("usageTerms").textOfTerm(voucherData.tou_tips).addTo(this)
    }

    /**
     *  是否添加分区底部
     */
    private fun addBottomRoundCornerPredicate(size: Int): Boolean {
        // The bottom piece is added only when the container produced at least one model. For
        // example, size 3 gives true and size 0 gives false.
        var isHasBottomComponent: Boolean
        if (size <= 0) {
            isHasBottomComponent = false
        } else isHasBottomComponent = true
        return isHasBottomComponent
    }


}
