/*
 * Builds the package detail screen's Epoxy list from the data passed to setData: an optional
 * property list, an icon list, a translate button when enabled, then each section as a gap, an
 * optional title and its components. setData must run before any build, since packageDetail is
 * lateinit and buildModels reads it first thing. The translate callback swaps packageDetail and
 * rebuilds, so every model after it reflects the returned detail.
 */
package com.ralvonex.modules.package_detail.implementation.view

import com.airbnb.epoxy.EpoxyController
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.translator.external.widget.TranslateButtonModel2
import com.ralvonex.modules.activity_detail.model.bean.SectionContentBean
import com.ralvonex.modules.activity_detail.view.adapter.PackageSectionHelper
import com.ralvonex.modules.activity_detail.view.recycler_model.activity_icon.GapModel
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse
import com.ralvonex.modules.package_detail.external.bean.SelectedPropertyBean
import com.ralvonex.modules.package_detail.implementation.view.widget.IconListModel
import com.ralvonex.modules.package_detail.implementation.view.widget.PropertyListModel
import com.ralvonex.modules.package_detail.implementation.view.widget.SectionTitleModel

class PackageDetailController : EpoxyController() {

    private var isPresale: Boolean = false

    private var propertyList: ArrayList<SelectedPropertyBean>? = null
    /**
     * Reading this before setData has assigned it throws UninitializedPropertyAccessException, so
     * setData must precede the first build.
     */
    private lateinit var packageDetail: PackageDetailResponse.PackageDetail

    override fun buildModels() {
        // A null or empty list adds no property model at all, so the list starts with the icons.
        propertyList?.takeIf { it.isNotEmpty() }?.also {
            PropertyListModel()
                .id("props")
                .propertyList(it)
                .addTo(this)
        }

        var sectionContentBean: SectionContentBean? = packageDetail.sectionContent

        sectionContentBean?.icons?.also { icons ->
            IconListModel()
                .id("icons")
                .iconList(icons)
                .addTo(this)
        }

        // enableTranslationButton is a nullable Boolean; takeIf { it } lets only true through, so
        // both null and false skip the button.
        packageDetail.enableTranslationButton?.takeIf { it }?.also {
            TranslateButtonModel2()
                .id("translateButton")
                .onButtonBind { view ->
                    view.setupTips(56, true)
                    view.bind(packageDetail) { result, isTranslation ->
                        LogUtil.d("translator", "translate -> $isTranslation")
                        // Replacing the field and then requesting a rebuild redraws the icons and
                        // all sections from the returned detail, because each of those models
                        // reads packageDetail.
                        packageDetail = result
                        requestModelBuild()
                    }
                }
                .addTo(this)
        }

        // The index keeps model ids unique across sections: section 0 gets "gap0" and
        // "section_title0", section 1 gets "gap1" and so on; the same index is handed to
        // PackageSectionHelper.
        sectionContentBean?.sections?.also { list ->
            list.forEachIndexed { index, sectionBean ->

                GapModel()
                    .id("gap$index")
                    .verticalGap(8)
                    .color("#f5f5f5")
                    .addTo(this)

                // A section without a title still gets its gap and its components.
                sectionBean.title?.also {
                    SectionTitleModel()
                        .id("section_title$index")
                        .title(it)
                        .iconUrl(sectionBean.iconUrl)
                        .addTo(this)
                }
                PackageSectionHelper.addSectionComponents(this, index, sectionBean.components)
            }
        }
    }
    fun setData(packageDetail: PackageDetailResponse.PackageDetail, propertyList: ArrayList<SelectedPropertyBean>?, isPresale: Boolean) {
        this.packageDetail = packageDetail
        this.propertyList = propertyList
        this.isPresale = isPresale
        // Each call replaces all three inputs together and then schedules a rebuild.
        requestModelBuild()
    }
}
