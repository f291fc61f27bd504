/*
 * Answers the same two deals-discount queries with fixed in-memory data, registered under its own
 * router key so it can be picked in place of the RPC-backed model. Neither method touches the
 * network, and both always return Success. The page query returns a fixed destination, banner and
 * four filter options with an empty package list. The package-list query returns three fixed
 * cards, wrapped in paging fields that are partly taken from the request.
 */
package com.ralvonex.modules.fnb_module.deals.impl

import com.ralvonex.modules.fnb_module.external.model.FnbDealsDiscountFilterOption
import com.ralvonex.modules.fnb_module.external.model.FnbDealsDiscountPackageListPage
import com.ralvonex.modules.fnb_module.external.model.FnbDealsDiscountPage
import com.ralvonex.modules.fnb_module.external.model.FnbDiscountPackageCard
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbDealsDiscountModel
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Mock 实现：返回固定数据（不依赖 RPC）。
 */
@RouterService(interfaces = [IKLookFnbDealsDiscountModel::class], key = ["dravoro_fnb_deals_mock_model"])
class DravoRoFnbDealsDiscountMockDiscountModel : IKLookFnbDealsDiscountModel {
    /**
     * Ignores param, so every call gets the same page; packageList is left empty, so cards come
     * only from the package-list query.
     */
    override fun queryFnbDealsDiscount(param: IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountParam): IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountResult {
        // destinationId here is the string "60", while the cards below use the Int 710.
        return IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountResult.Success(
            FnbDealsDiscountPage(
                destination = "香港",
                destinationId = "60",
                flashDomain = "https://res.images.example/image/upload////banner/rlut7sogojm05thcfchm.jpg",
                filterOptions = listOf(
                    FnbDealsDiscountFilterOption("推薦餐點", "Set_Menu", "", "Set Menu"),
                    FnbDealsDiscountFilterOption("超值自助餐", "Buffet", "", "Buffet"),
                    FnbDealsDiscountFilterOption("滿額即減", "Cash Voucher", "", "Cash Voucher"),
                    FnbDealsDiscountFilterOption("Below HKD30", "Below", "", "Set Menu"),
                ),
                packageList = listOf(),
            )
        )
    }

    /**
     * Builds one page of package cards from fixed data, using the request's paging and filter
     * fields only for display.
     */
    override fun queryFnbDealsDiscountPackageList(
        param: IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountPackageListParam
    ): IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountPackageListResult {
        // pageNo and pageSize are echoed from param, but totalCount stays 27 and the list always
        // holds the same three cards, so a caller can keep paging without running out; with
        // pageSize 10, a total of 27 suggests three pages. The first card's title joins pageNo,
        // packageType, priceRange and sortType with " + ", so a request for page 2 with
        // packageType Buffet shows a title starting "2 + Buffet + ". The other cards vary the
        // image count (five, two, one) and the rate, and the second card's originPrice of 134 is
        // below its discountPrice of 174.
        return IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountPackageListResult.Success(
            FnbDealsDiscountPackageListPage(
                totalCount = 27,
                pageNo = param.pageNo,
                pageSize = param.pageSize,
                title = "",
                list = listOf(
                    FnbDiscountPackageCard(
                        destinationId = 710,
                        poiId = 1313L,
                        title = "${param.pageNo} + ${param.packageType} + ${param.priceRange} + ${param.sortType}",
                        type = "清迈",
                        imageList = listOf(
                            "https://res.images.example/image/upload/activities/5d5f5b43-Chiang-Mai-Cooking-Class.jpg",
                            "https://res.images.example/image/upload/activities/5f0b99e0-Chiang-Mai-Cooking-Class.jpg",
                            "https://res.images.example/image/upload/activities/57494e13-Chiang-Mai-Thai-Cooking-Class.jpg",
                            "https://res.images.example/image/upload/activities/41e147eb-Chiang-Mai-Cooking-Class.jpg",
                            "https://res.images.example/image/upload/activities/182dbe3b-Chiang-Mai-Thai-Cooking-Class.jpg"),
                        pictureAmount = 0,
                        originPrice = "174",
                        discountPrice = "174",
                        rate = 4.5F,
                        isFavorite = false,
                        merchantName = "Asia Scenic 泰式烹饪课程",
                    ),
                    FnbDiscountPackageCard(
                        destinationId = 710,
                        poiId = 1313L,
                        title = "清迈郊外半天烹饪课程",
                        type = "",
                        imageList = listOf(
                            "https://res.images.example/image/upload/activities/5d5f5b43-Chiang-Mai-Cooking-Class.jpg",
                            "https://res.images.example/image/upload/activities/5f0b99e0-Chiang-Mai-Cooking-Class.jpg",
                        ),
                        pictureAmount = 0,
                        originPrice = "134",
                        discountPrice = "174",
                        rate = 0.0F,
                        isFavorite = false,
                        merchantName = "Asia Scenic 泰式烹饪课程",
                    ),
                    FnbDiscountPackageCard(
                        destinationId = 710,
                        poiId = 1313L,
                        title = "清迈郊外半天烹饪课程",
                        type = "",
                        imageList = listOf(
                            "https://res.images.example/image/upload/activities/5d5f5b43-Chiang-Mai-Cooking-Class.jpg",
                        ),
                        pictureAmount = 0,
                        originPrice = "174",
                        discountPrice = "174",
                        rate = 4.5F,
                        isFavorite = false,
                        merchantName = "Asia Scenic 泰式烹饪课程",
                    ),
                )
            )
        )
    }
}
