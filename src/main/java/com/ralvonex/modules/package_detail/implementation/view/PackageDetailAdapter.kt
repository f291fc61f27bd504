package com.ralvonex.modules.package_detail.implementation.view

import android.content.Context
import com.airbnb.epoxy.EpoxyAdapter
import com.dravoro.base.business.common.bean.MarkdownBean
import com.ralvonex.R
import com.ralvonex.biz.MultiIconBiz
import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityActivityInfoTitleModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityHeadIconInfoModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityMarkdownViewModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySectionModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityTopBottomSpaceModel
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageItemModel
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageModel
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse
import com.ralvonex.modules.package_detail.external.bean.SelectedPropertyBean
import com.ralvonex.modules.package_detail.implementation.view.widget.PropertyListModel
import com.ralvonex.net.netbeans.SpecifcActivityBean2
import com.ralvonex.utils.CommonUtil
import com.ralvonex.view.imagegallery.ImageGalleryActivity

/**
 * Package detail list of the non-section layout, as Epoxy models: the picked attributes, then per
 * package the head icons, package description, reservation policy, how to use and the usage
 * images. Section titles are remembered so [getScrollPosition] can jump to the n-th one.
 */
class PackageDetailAdapter : EpoxyAdapter() {

    /** Adapter positions of the section titles, in the order they were added. */
    private val titlePositions = ArrayList<Int>()

    /**
     * Binds one package. Returns true when nothing of the package was shown (the caller then shows
     * the empty notice).
     */
    fun bindDataView(context: Context, packageDetail: PackageDetailResponse.PackageDetail?,
                     propertyList: ArrayList<SelectedPropertyBean>?, isPresale: Boolean): Boolean {
        return bindDataView(context, packageDetail?.let { listOf(it) }, propertyList, isPresale)
    }

    /**
     * Binds every package of a response. Returns true when no section was added for any of them.
     */
    fun bindDataView(context: Context, packageDetails: List<PackageDetailResponse.PackageDetail>?,
                     propertyList: ArrayList<SelectedPropertyBean>?, isPresale: Boolean): Boolean {
        removeAllModels()
        titlePositions.clear()
        if (packageDetails.isNullOrEmpty()) {
            return true
        }
        propertyList?.takeIf { it.isNotEmpty() }?.let {
            addModel(PropertyListModel().id("props").propertyList(it))
        }
        var isEmpty = true
        packageDetails.forEach { detail ->
            val icons = headIcons(context, detail, isPresale)
            if (icons.isNotEmpty()) {
                addHeadIcon(icons, detail.instant == true)
                isEmpty = false
            }
            detail.package_option_render_obj_v2?.takeIf { it.isNotEmpty() }?.let {
                addMarkdownSection(R.string.activity_package_description, it, true)
                isEmpty = false
            }
            // Confirmation details come before the policy entries, under the one reservation
            // policy title.
            val policy = ArrayList<MarkdownBean>()
            detail.guide_lines?.confirmation_details_render_obj?.let { policy.addAll(it) }
            detail.policy_render_obj_v2?.let { policy.addAll(it) }
            if (policy.isNotEmpty()) {
                addMarkdownSection(R.string.activity_reservation_policy, policy, true)
                isEmpty = false
            }
            detail.usages?.how_to_use_render_obj?.takeIf { it.isNotEmpty() }?.let {
                addMarkdownSection(R.string.speact_title_how_to_use, it, false)
                isEmpty = false
            }
            detail.images?.takeIf { it.isNotEmpty() }?.let {
                addHowToUseImages(it)
                isEmpty = false
            }
        }
        return isEmpty
    }

    /**
     * Adapter position of the [position]-th section title (the fast entry the page was opened
     * from); 0 when there is no such title.
     */
    fun getScrollPosition(position: Int): Int = titlePositions.getOrNull(position) ?: 0

    /**
     * The server icons, with the hotel voucher's validity and advance reservation rows in front.
     * A presale instant package does not show its confirmation type icon (it is not confirmed at
     * once while on presale).
     */
    private fun headIcons(context: Context, detail: PackageDetailResponse.PackageDetail, isPresale: Boolean): List<SpecifcActivityBean2.YsimMutilIcon> {
        val serverIcons = detail.multi_language_icons?.filter {
            !(isPresale && detail.instant == true && "confirmation_type" == it.icon_key)
        }
        if (serverIcons.isNullOrEmpty()) {
            return emptyList()
        }
        val icons = ArrayList<SpecifcActivityBean2.YsimMutilIcon>()
        val hotelInfo = detail.package_hotel_info
        if (ActivityTemplateIdConstants.isHotelVoucher(detail.template_id ?: 0) && hotelInfo != null) {
            if (hotelInfo.available_start_time != null && hotelInfo.available_end_time != null) {
                icons.add(SpecifcActivityBean2.YsimMutilIcon().apply {
                    icon_key = "reservation_or_walk_in_type"
                    icon_desc = context.resources.getString(R.string.hotel_voucher_card_validity_period) + "：" +
                            CommonUtil.formatTimeYMD(hotelInfo.available_start_time, context) + " - " +
                            CommonUtil.formatTimeYMD(hotelInfo.available_end_time, context)
                })
            }
            hotelInfo.days_ahead_description?.let {
                icons.add(SpecifcActivityBean2.YsimMutilIcon().apply {
                    icon_key = "hotel_advance_reserve"
                    icon_desc = it
                })
            }
        }
        icons.addAll(serverIcons)
        return icons
    }

    private fun addHeadIcon(icons: List<SpecifcActivityBean2.YsimMutilIcon>, instant: Boolean) {
        addModel(ActivityTopBottomSpaceModel())
        addModel(ActivityTopBottomSpaceModel())
        icons.forEach {
            if (!it.icon_desc.isNullOrEmpty()) {
                addModel(ActivityHeadIconInfoModel(MultiIconBiz.getMultiIcon(instant, it.icon_key), it.icon_desc))
            }
        }
        addModel(ActivityTopBottomSpaceModel())
        addModel(ActivityTopBottomSpaceModel())
        addModel(ActivitySectionModel())
    }

    private fun addMarkdownSection(titleRes: Int, markdowns: List<MarkdownBean>, endWithSection: Boolean) {
        titlePositions.add(itemCount)
        addModel(ActivityActivityInfoTitleModel(titleRes))
        markdowns.forEachIndexed { index, markdown ->
            // Only the first row keeps its top spacing off.
            addModel(ActivityMarkdownViewModel(markdown, index == 0, false, false))
        }
        addModel(ActivityTopBottomSpaceModel())
        addModel(ActivityTopBottomSpaceModel())
        if (endWithSection) {
            addModel(ActivitySectionModel())
        }
    }

    private fun addHowToUseImages(images: List<PackageDetailResponse.ImagesBean>) {
        val usageImages = images.map { image ->
            SpecifcActivityBean2.ResultBean.ImagesBean().apply {
                width = image.width
                height = image.height
                image_url = image.image_url
                image_desc = image.image_desc
                image_alt = image.image_alt
                full_image_url = image.image_url_host
            }
        }
        addModel(HowToUseImageModel(ActivityBiz.resetUrl(usageImages), object : HowToUseImageItemModel.OperationListener {
            override fun onViewClicked(context: Context, position: Int) {
                ImageGalleryActivity.show(context, HowToUseImageItemModel.getImage(usageImages), position, 10, 0)
            }
        }))
        addModel(ActivityTopBottomSpaceModel())
        addModel(ActivityTopBottomSpaceModel())
    }
}
