/*
 * Builds the Epoxy list for editing a package: an optional promo entrance, the SKU selector, then
 * a package detail area whose content depends on a four-value load state. The SKU data, the detail
 * data and the state live in mutable fields, and each public update method changes them and calls
 * requestModelBuild, which makes Epoxy run buildModels again. init must run before the first
 * build, because buildModels reads the lateinit skuList, packages and skuModelListener. The detail
 * is drawn either from server-defined sections or from a fixed sequence of icon, markdown and
 * image blocks. getUnSelectedSkuNames reads back from the SKU model built last.
 */
package com.ralvonex.modules.booking_module.view.adapter

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.base.business.recycle_model.MarkdownItemModel
import com.dravoro.base.business.widget.markdownview.MarkdownViewConfig
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.translator.external.widget.TranslateButton
import com.dravoro.translator.external.widget.TranslateButtonModel
import com.ralvonex.R
import com.ralvonex.modules.activity_detail.common.biz.IconMapper
import com.ralvonex.modules.activity_detail.model.bean.PackageDetailIconBean
import com.ralvonex.modules.activity_detail.view.adapter.PackageSectionHelper
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageModel
import com.ralvonex.modules.activity_detail.view.recycler_model.PromoEntranceModel
import com.ralvonex.modules.activity_detail.view.recycler_model.activity_icon.GapModel
import com.ralvonex.modules.activity_detail.view.recycler_model.activity_icon.PackageIconsModel
import com.ralvonex.modules.activity_detail.view.recycler_model.activity_icon.SelectedPackageShadowModel
import com.ralvonex.modules.activity_detail.view.recycler_model.activity_icon.SelectedPackageTitleModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd.ShimmerModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd.ShimmerModelTypes
import com.ralvonex.modules.booking_module.view.widget.recycler_model.SkuModel
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuAttributesListener
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuDateListener
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuItemListener
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuListListener
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuPackageListener
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuSelectionListener
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse
import com.ralvonex.modules.package_detail.implementation.view.widget.IconListModel
import com.ralvonex.modules.package_detail.implementation.view.widget.SectionTitleModel
import com.ralvonex.net.netbeans.SpecifcActivityBean2
import com.ralvonex.net.netbeans.booking.SkuEntity
import com.ralvonex.net.netbeans.order.ActivityPackagesBean

/**
 * Controller for the edit-package list; reloadClickedListener is attached only to the RELOAD
 * shimmer and onPromoPackagesEntranceClick only to the promo entrance model.
 */
class EditPackageController(
    private val context: Context,
    private val reloadClickedListener: View.OnClickListener,
    private val onPromoPackagesEntranceClick: View.OnClickListener
) : EpoxyController() {

    /**
     * One button instance is kept for the controller's life, so every rebuild wraps the same
     * translate button state in its TranslateButtonModel.
     */
    private val translateButton = TranslateButton(context).setupTips(56, true)
    /**
     * The setter binds the translate button only for a non-null detail; assigning null just clears
     * the field and leaves any earlier binding in place.
     */
    private var packageDetail: PackageDetailResponse.PackageDetail? = null
        set(value) {
            if (value != null) {
                translateButton.bind(value) { packageDetail, isTranslated ->
                    LogUtil.d("translator", "translate -> $isTranslated")
                    // Writing the backing field directly skips this setter, so showing the
                    // translated or original copy does not bind the button again before the
                    // rebuild.
                    field = packageDetail
                    requestModelBuild()
                }
            }
            field = value
        }
    /**
     * Only read together with packageDetail.instant to decide whether the confirmation_type icon
     * is hidden.
     */
    private var isPresale = false
    /**
     * lateinit: any build before init throws UninitializedPropertyAccessException.
     */
    private lateinit var packages: List<ActivityPackagesBean.Package>
    private var specLevels: List<List<Int>>? = null
    private lateinit var skuList: List<SkuEntity>
    /**
     * Holds a private copy, so changes the caller makes to its own array show up only after the
     * next updateSkuView.
     */
    private var selectedAttrs: IntArray? = null
    private var outStockPackages: HashSet<String>? = null
    /**
     * Starts at LOADING, so the first build shows the title and a loading shimmer until another
     * state is set.
     */
    private var packageDetailState: PackageDetailState = PackageDetailState.LOADING
    // 打包促销入口
    private var havePackageDiscount: Boolean = false

    /**
     * A single object serves all six SKU callbacks passed to SkuModel.
     */
    private lateinit var skuModelListener: SkuModelListener

    /**
     * Each value picks one branch of the when block in buildModels.
     */
    private enum class PackageDetailState {
        EMPTY, LOADING, SUCCESS, RELOAD
    }

    /**
     * Combines the six SKU listener interfaces so one implementation can be handed to every
     * SkuModel callback slot.
     */
    interface SkuModelListener : SkuAttributesListener,
        SkuPackageListener,
        SkuDateListener,
        SkuListListener,
        SkuSelectionListener,
        SkuItemListener

    /**
     * Sets all SKU state in one step and requests a build; it must be called before the first
     * build because of the lateinit fields.
     */
    fun init(
        packages: List<ActivityPackagesBean.Package>,
        specLevels: List<List<Int>>?,
        skuList: List<SkuEntity>,
        selectedAttrs: IntArray?,
        outStockPackages: HashSet<String>?,
        havePackageDiscount: Boolean,
        skuModelListener: SkuModelListener
    ) {
        this.packages = packages
        this.specLevels = specLevels
        this.skuList = skuList
        this.selectedAttrs = selectedAttrs?.copyOf()
        this.outStockPackages = outStockPackages
        this.havePackageDiscount = havePackageDiscount
        this.skuModelListener = skuModelListener
        requestModelBuild()
    }

    /**
     * The four methods below only switch packageDetailState and rebuild; the stored packageDetail
     * is kept, so a later SUCCESS without new data would show the old detail.
     */
    fun loadPackageDetail() {
        packageDetailState = PackageDetailState.LOADING
        requestModelBuild()
    }

    fun removePackageDetail() {
        packageDetailState = PackageDetailState.EMPTY
        requestModelBuild()
    }

    fun showReloadPackageDetailModel() {
        packageDetailState = PackageDetailState.RELOAD
        requestModelBuild()
    }

    /**
     * Passing null with SUCCESS shows only the selected-package title and no detail blocks.
     */
    fun updatePackageDetail(packageDetail: PackageDetailResponse.PackageDetail?, isPresale: Boolean) {
        packageDetailState = PackageDetailState.SUCCESS
        // Goes through the custom setter, which binds the translate button to this detail.
        this.packageDetail = packageDetail
        this.isPresale = isPresale
        requestModelBuild()
    }

    /**
     * @param selectedAttrs sku的选择状态
     * @param outStockPackages 售罄的package，可以为null
     */
    fun updateSkuView(selectedAttrs: IntArray?, outStockPackages: HashSet<String>? = null) {
        this.selectedAttrs = selectedAttrs?.copyOf()
        // outStockPackages defaults to null, so calling without it clears any earlier sold-out
        // set.
        this.outStockPackages = outStockPackages
        requestModelBuild()
    }

    /**
     * Keeps the current sold-out set and lets the caller skip the rebuild, for example to batch
     * several changes into one build.
     */
    fun updateSkuView(selectedAttrs: IntArray?, requestModelBuild: Boolean) {
        this.selectedAttrs = selectedAttrs?.copyOf()
        if (requestModelBuild) {
            requestModelBuild()
        }
    }

    /**
     * Models are added in a fixed order: promo entrance, SKU selector, shadow, then the block
     * chosen by packageDetailState.
     */
    override fun buildModels() {
        // The promo entrance needs a discount and at least two SKUs; with a discount but
        // skuList.size == 1 it is left out.
        if (havePackageDiscount && skuList.size >1) {
            // 打包促销入口
            PromoEntranceModel().apply {
                id("packagePromotionsEntrance")
                inEditPage(true)
                onClick(onPromoPackagesEntranceClick)
            }.addTo(this)
        }

        SkuModel().apply {
            id("sku")
            mContext(context)
            mPackages(packages)
            mSpecLevels(specLevels)
            mSkuList(skuList)
            mSelectedAttrs(selectedAttrs)
            mOutStockPackages(outStockPackages)
            mCurrentSelectedAttributesListener(skuModelListener)
            mSelectedPackageChangedListener(skuModelListener)
            mSkuSelectedDateResetListener(skuModelListener)
            mSkuListEntranceClickListener(skuModelListener)
            mSkuPlatTypeViewDetailsClickedListener(skuModelListener)
            mSkuItemClickedListener(skuModelListener)
        }.addTo(this)

        //加载package_detail
        SelectedPackageShadowModel()
            .id("selectedPackageDetailShadow")
            .addTo(this)

        // The when covers every enum value, so each build adds exactly one of these detail blocks.
        when (packageDetailState) {
            // EMPTY shows only a placeholder, without the selected-package title.
            PackageDetailState.EMPTY -> ShimmerModel().apply {
                id("shimmer")
                viewType(ShimmerModelTypes.ShimmerViewType.EMPTY)
            }.addTo(this)
            PackageDetailState.LOADING -> {
                SelectedPackageTitleModel()
                    .id("selectedPackageDetailTitle")
                    .addTo(this)
                ShimmerModel().apply {
                    id("shimmer")
                    viewType(ShimmerModelTypes.ShimmerViewType.SHIMMER)
                }.addTo(this)
            }
            // RELOAD has no title either; its shimmer's click goes to reloadClickedListener.
            PackageDetailState.RELOAD -> ShimmerModel().apply {
                id("shimmer")
                viewType(ShimmerModelTypes.ShimmerViewType.RELOAD)
                onReloadClick(reloadClickedListener)
            }.addTo(this)
            PackageDetailState.SUCCESS -> {
                SelectedPackageTitleModel()
                    .id("selectedPackageDetailTitle")
                    .addTo(this)
                // A local copy lets the null check smart-cast, which the mutable property with a
                // custom setter does not allow.
                val packageDetail = packageDetail
                if (packageDetail != null) {
                    // Only an explicit true selects sections; null or false falls through to the
                    // fixed layout.
                    if (packageDetail.useSection == true) {
                        // section_content
                        val sectionContent = packageDetail.sectionContent

                        // presale + instant: hide the confirmation type icon
                        sectionContent?.icons?.let {
                            // An icon is dropped only when all three hold, e.g. presale true,
                            // instant true and key "confirmation_type"; with presale false the
                            // same icon stays.
                            IconListModel()
                                .id("package_detail_icons")
                                .iconList(it.filter { item ->
                                    !(isPresale && packageDetail.instant == true &&
                                            "confirmation_type" == item.iconKey)
                                })
                                .addTo(this)
                        }

                        if (packageDetail.enableTranslationButton == true) {
                            // 有translate按钮的情况
                            TranslateButtonModel(translateButton)
                                .id("translateButton")
                                .addTo(this)
                        }
                        // Ids include the section index ("gap 0", "section_title 0", ...) so each
                        // section's models have distinct ids across the list.
                        sectionContent?.sections?.forEachIndexed { index, section ->

                            // gap
                            GapModel().apply {
                                id("gap $index")
                                verticalGap(8)
                                color("#f5f5f5")
                            }.addTo(this)

                            //sectionContent-> title
                            section.title?.let {
                                SectionTitleModel().apply {
                                    id("section_title $index")
                                    title(it)
                                    iconUrl(section.iconUrl)
                                }.addTo(this)
                            }
                            // The helper adds the section's component models to this controller
                            // under the same index.
                            PackageSectionHelper.addSectionComponents(this, index, section.components)
                        }
                    } else {
                        //establish icon
                        val iconList = ArrayList<PackageDetailIconBean>()
                        // When multi_language_icons is null the list stays empty, but
                        // PackageIconsModel is still added below with no icons.
                        packageDetail.multi_language_icons?.filter { item ->
                            !(isPresale && packageDetail.instant == true &&
                                    "confirmation_type" == item.icon_key)
                        }?.forEach { item ->
                            iconList.add(
                                PackageDetailIconBean(
                                    item.icon_desc,
                                    IconMapper.getIcon(item.icon_key, packageDetail.instant == true)
                                )
                            )
                        }
                        PackageIconsModel(context).apply {
                            id("pkgIcons")
                            icons(iconList)
                        }.addTo(this)

                        // gap
                        GapModel().apply {
                            // This gap has no color set, unlike the gaps before each titled block.
                            id("gap")
                            verticalGap(8)
                        }.addTo(this)

                        // The three titled blocks use ids "gap"/"section_title" with keys 0, 1 and
                        // 2, and markdown ids "markdown <block> <index>", so the blocks never
                        // share an id.
                        packageDetail.package_option_render_obj_v2?.takeIf { it.isNotEmpty() }?.let { markdownBeans ->
                            // gap
                            GapModel().apply {
                                id("gap", 0L)
                                verticalGap(8)
                                color("#f5f5f5")
                            }.addTo(this)

                            // package description
                            SectionTitleModel().apply {
                                id("section_title", 0L)
                                title(context.getString(R.string.activity_package_description))
                            }.addTo(this)

                            markdownBeans.forEachIndexed { index, markdown ->
                                MarkdownItemModel(markdown, index == 0, false, false, true, MarkdownViewConfig()).apply {
                                    id("markdown 0 $index")
                                }.addTo(this)
                            }
                        }

                        // reservation policy - need to combine confirmation_details_render_obj and policy_render_obj_v2
                        val reservationPolicyList = arrayListOf<MarkdownBean>().apply {
                            packageDetail.guide_lines?.confirmation_details_render_obj?.takeIf { it.isNotEmpty() }?.let { markdownBeans ->
                                addAll(markdownBeans)
                            }
                            packageDetail.policy_render_obj_v2?.takeIf { it.isNotEmpty() }?.let { markdownBeans ->
                                addAll(markdownBeans)
                            }
                        }
                        reservationPolicyList.takeIf { it.isNotEmpty() }?.let { markdownBeans ->
                            // gap
                            GapModel().apply {
                                id("gap", 1L)
                                verticalGap(8)
                                color("#f5f5f5")
                            }.addTo(this)

                            SectionTitleModel().apply {
                                id("section_title", 1L)
                                title(context.getString(R.string.activity_reservation_policy))
                            }.addTo(this)

                            // Same id scheme as above with block number 1, e.g. "markdown 1 0" for
                            // the first policy item.
                            markdownBeans.forEachIndexed { index, markdown ->
                                MarkdownItemModel(markdown, index == 0, false, false, true, MarkdownViewConfig()).apply {
                                    id("markdown 1 $index")
                                }.addTo(this)
                            }
                        }

                        // to add how to use
                        packageDetail.usages?.how_to_use_render_obj?.takeIf { it.isNotEmpty() }?.let { markdownBeans ->
                            // gap
                            GapModel().apply {
                                id("gap", 2L)
                                verticalGap(8)
                                color("#f5f5f5")
                            }.addTo(this)

                            // Block 2 is added only when how_to_use_render_obj is non-empty;
                            // usages or the list being null also skips it.
                            SectionTitleModel().apply {
                                id("section_title", 2L)
                                title(context.getString(R.string.speact_title_how_to_use))
                            }.addTo(this)

                            markdownBeans.forEachIndexed { index, markdown ->
                                MarkdownItemModel(markdown, index == 0, false, false, true, MarkdownViewConfig()).apply {
                                    id("markdown 2 $index")
                                }.addTo(this)
                            }
                        }

                        //imageModel
                        packageDetail.images?.takeIf { it.isNotEmpty() }?.let { images ->
                            val imagesBean = images.map { image ->
                                SpecifcActivityBean2.ResultBean.ImagesBean().apply {
                                    // Only url, description and alt text are copied into the bean
                                    // type that HowToUseImageModel takes.
                                    image_url = image.image_url
                                    image_desc = image.image_desc
                                    image_alt = image.image_alt
                                }
                            }
                            // The operation listener is built from the same converted list, so it
                            // works on the images this model shows.
                            HowToUseImageModel(imagesBean, PackageSectionHelper.newOperationListener(this, imagesBean)).apply {
                                id("howToUseImage")
                            }.addTo(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the models from the adapter's last build and returns the first SkuModel's value; it is
     * null when no SkuModel has been built yet or that value is null.
     */
    fun getUnSelectedSkuNames(): List<String>? {
        return adapter.copyOfModels
            .filterIsInstance<SkuModel>()
            .firstOrNull()
            ?.unSelectedSkuNames
    }
}
