/*
 * Queries hotel activities for one or more templates in a country and pushes the results into the
 * view model's activity state. A comma in the template id means several templates were asked for
 * at once, so the banner, package and voucher data are all posted. A plain "14" or "3" updates
 * only the matching tab list. On failure the list for the given template id is posted as empty
 * with a Failed state. A null repository posts nothing.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.hotel_external.bean.HotelVerticalVariant
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelPackageVoucherCommonModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelPackageVoucherCommonModel.LoadingState

/**
 * 请求活动信息的方法
 *
 */
internal suspend fun AsyncScope.queryActivityInfo(
    viewModel: HotelVerticalFragment.HotelVerticalViewModel,
    templateId: String, //不同的活动类型传入不同的templateId进行查询
    countryId: String
) {
    // The repository call runs inside await, and a null repository yields null, which falls into
    // the empty else branch.
    when (val result = await {
        viewModel.repository?.queryHotelActivity(
            HotelVerticalModel.ActivityQueryParams(
                templateId = templateId, //不同的活动类型传入不同的templateId进行查询
                countryId = countryId
            )
        )
    }) {
        is HotelVerticalModel.ActivityQueryResult.Success -> {
            val hotelActivityPage = result.hotelActivityPage
            //templateId包含多个模板时，所有活动VM需要更新数据
            if (templateId.contains(",")) {
                //活动banner
                val activityBanner = hotelActivityPage.activityBanner
                // The banner is posted only when the page carries one; otherwise nothing is posted
                // for it.
                activityBanner?.let {
                    viewModel.hotelActivityBannerMutable.postValue(
                        HotelVerticalVariant.HotelActivityBanner(it)
                    )
                }
                //package活动有数据时才显示
                hotelActivityPage.packageActivityModelInfo?.let {
                    // Package data is posted only when more than one country is listed or
                    // activities are present, so one country with an empty activity list posts
                    // nothing for package.
                    if (it.countryInfoList.size > 1 || !CommonUtil.checkListEmpty(it.activityInfo?.activities)) {
                        // Falls back to an empty list when activityInfo is null, which can happen
                        // when the country count alone passed the check; the list is posted under
                        // "3" whatever the incoming templateId was.
                        val activities = it.activityInfo?.activities ?: emptyList()
                        //更新package tab活动的列表
                        viewModel.postActivityInfo("3", countryId, activities, HotelPackageVoucherCommonModel.LoadingState.Success)

                        viewModel.hotelPackageActivityMutable.postValue(
                            HotelVerticalVariant.HotelPackageActivities(
                                activityModelInfo = it,
                                activityBannerUrl = hotelActivityPage.activityBanner?.url
                            )
                        )
                    }
                }

                hotelActivityPage.voucherActivityModelInfo?.let {
                    // Same rule as the package block: more than one country, or a non-empty
                    // activity list.
                    if (it.countryInfoList.size > 1 || !CommonUtil.checkListEmpty(it.activityInfo?.activities)) {

                        // The voucher list is posted under "14", just as the package block uses
                        // "3".
                        val activities = it.activityInfo?.activities ?: emptyList()
                        //更新VP tab 活动的列表
                        viewModel.postActivityInfo(
                            "14",
                            countryId,
                            activities,
                            HotelPackageVoucherCommonModel.LoadingState.Success
                        )

                        viewModel.hotelVoucherActivityMutable.postValue(
                            HotelVerticalVariant.HotelVoucherActivities(
                                activityModelInfo = it,
                                activityBannerUrl = hotelActivityPage.activityBanner?.url
                            )
                        )
                    }
                }

            } else if (templateId == "14") {  //当是14模板请求时，只更新VP模块
                // On this path no country or activity check applies, so an empty voucher list is
                // still posted as Success.
                val voucherActivityModelInfo = result.hotelActivityPage.voucherActivityModelInfo
                val activities = voucherActivityModelInfo?.activityInfo?.activities ?: emptyList()
                //更新VP tab 活动的列表
                viewModel.postActivityInfo(
                    templateId,
                    countryId,
                    activities,
                    HotelPackageVoucherCommonModel.LoadingState.Success
                )
            } else if (templateId == "3") {//当是3模板请求时，只更新package模块
                val packageActivityModelInfo = result.hotelActivityPage.packageActivityModelInfo
                val activities = packageActivityModelInfo?.activityInfo?.activities ?: emptyList()
                //更新package tab活动的列表
                viewModel.postActivityInfo(templateId, countryId, activities, HotelPackageVoucherCommonModel.LoadingState.Success)
            }
        }
        is HotelVerticalModel.ActivityQueryResult.Failure -> {
            // The Failed state is posted under the incoming templateId exactly as given, so a
            // comma-joined id is not split.
            viewModel.postActivityInfo(templateId, countryId, activityInfoList = emptyList(), loadingState = LoadingState.Failed)

        }
        else -> {
        }
    }
}
