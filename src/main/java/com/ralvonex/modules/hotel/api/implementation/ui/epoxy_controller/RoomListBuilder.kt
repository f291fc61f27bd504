/*
 * Adds the hotel detail page's room section to the Epoxy controller each time it is invoked. First
 * comes a filter bar, then content chosen by the controller's roomInfoLoadingState: a loading or
 * failure placeholder, or room cards with optional package rows and an empty placeholder. It reads
 * tab, label, expansion and filtered-list state from the controller and room data from part. It
 * clears firstBuildAfterRefresh on the controller. The callbacks it creates get this builder, or
 * the displayed list, so they can reach the controller later.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersViewModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.RoomCardDescModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiRoomCardViewModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.RoomCardSpecialOfferDescModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.RoomPackageModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.RoomStateModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.RoomStateModel_

// 房间列表
internal class RoomListBuilder(
    val controller: HotelApiDetailPageController,
    val part: HotelDetailVariant.HotelRoomOptionPart,
) : () -> Unit {
    override fun invoke() {
        val filter = part.filter
        // On the "room_plus" tab every label is offered; on any other tab labels of type "1" are
        // dropped. For example, labels of types "1" and "2" give two chips on room_plus and one
        // chip elsewhere.
        val labels = if (controller.selectTab == "room_plus") {
            part.roomFilterList.map { label ->
                HotelApiScheduleFiltersView.Label(label.name, label.value, label.nameEn, label.type, label.iconURl)
            }
        } else {
            part.roomFilterList.filter { it.type != "1" }.map { label ->
                HotelApiScheduleFiltersView.Label(label.name, label.value, label.nameEn, label.type, label.iconURl)
            }
        }
        // Each tab keeps its own checked set. toList() passes a new list, so later edits to the
        // controller's list don't show through this snapshot.
        val checkedLabels = if (controller.selectTab == "room_plus") {
            controller.checkedSpecialOfferRoomLabelList.toList()
        } else {
            controller.checkedRoomLabelList.toList()
        }
        // 过滤栏
        HotelApiScheduleFiltersViewModel_().id("room_filter")
            .date(
                HotelApiScheduleFiltersView.DateRange(
                    filter.checkInTime,
                    filter.checkOutTime
                )
            )
            .peopleAndRoom(
                HotelApiScheduleFiltersView.PeopleAndRoom(
                    adultCount = filter.adultNum,
                    childrenCount = filter.childNum,
                    childrenAges = filter.childAgeList?.toList(),
                    roomCount = filter.roomNum
                )
            )
            .selectTab(controller.selectTab)
            .labelList(labels)
            .checkedLabels(checkedLabels)
            .callback(FilterChangeListener(this@RoomListBuilder, filter, labels, checkedLabels))
            .addTo(controller)

        // 房间卡片
        when (controller.roomInfoLoadingState) {
            // LOADING and FAILURE each add one "room_state" placeholder. Only IDLE adds cards, and
            // any other state adds nothing to this section.
            HotelApiDetailPageController.LoadingState.LOADING -> {
                RoomStateModel_().id("room_state").state(RoomStateModel.State.Loading).addTo(controller)
            }

            HotelApiDetailPageController.LoadingState.FAILURE -> {
                // The failure placeholder carries a reload listener built on this builder.
                RoomStateModel_().id("room_state")
                    .state(RoomStateModel.State.Failure(ReloadRoomInfoClickListener(this@RoomListBuilder)))
                    .addTo(controller)
            }

            HotelApiDetailPageController.LoadingState.IDLE -> {
                // Filtered lists are used only when the current tab has checked labels. For
                // example, room_plus with no checked labels shows part.specialOfferRoomList as is,
                // while another tab with one checked label shows controller.filteredRoomList.
                val list = if (controller.selectTab == "room_plus") {
                    if (controller.checkedSpecialOfferRoomLabelList.isNotEmpty()) {
                        controller.filteredSpecialOfferRoomList
                    } else {
                        part.specialOfferRoomList
                    }
                } else {
                    if (controller.checkedRoomLabelList.isNotEmpty()) {
                        controller.filteredRoomList
                    } else {
                        part.roomList
                    }
                }
                // && binds tighter than ||, so a card opens when it is the only card on the first
                // build after a refresh, or when its room type id matches expandedRoomId. With one
                // card and the flag set, it opens. With three cards, only the matching id opens.
                list.forEachIndexed { index, info ->
                    val packagesExpanded =
                        controller.firstBuildAfterRefresh && list.size == 1 || info.roomType.id == controller.expandedRoomId
                    // The flag is cleared on the first card's pass, so later cards and later
                    // builds see false. With an empty list the loop never runs and the flag stays
                    // set.
                    controller.firstBuildAfterRefresh = false
                    // Card ids come from the room type id. Each card's callbacks receive the whole
                    // displayed list.
                    HotelApiRoomCardViewModel_()
                        .id("room", info.roomType.id.toString())
                        .roomInfo(info)
                        .packagesExpanded(packagesExpanded)
                        .isSpecialOffer(controller.selectTab == "room_plus")
                        .isLastItem(index == list.size - 1)
                        .callback(HotelRoomCardCallbacks(this@RoomListBuilder, list))
                        .addTo(controller)
                    // Description and package rows are added right after their card, so they sit
                    // directly beneath it.
                    if (packagesExpanded) {
                        if (controller.selectTab == "room_plus") {
                            // The room_plus description gets the room's lowest prices. Other tabs
                            // use the plain description model.
                            RoomCardSpecialOfferDescModel_()
                                .id("hotelApiDetailRoomCardSpecialOfferDesc ${info.roomType.id}")
                                .lowestPrices(info.lowestPrice)
                                .addTo(controller)
                        } else {
                            RoomCardDescModel_().id("hotelApiDetailRoomCardDesc ${info.roomType.id}").addTo(controller)
                        }
                        // Package rows appear only when baseQuote is present; without it an open
                        // card shows just the description. Row ids pair roomId with the package
                        // index, so packages sharing a roomId stay distinct.
                        info.baseQuote?.let { basePriceInfo ->
                            info.packageList.forEachIndexed { packageIndex, pkg ->
                                RoomPackageModel_()
                                    .id("room_package", "${pkg.roomId}", "$packageIndex")
                                    .roomPackageInfo(pkg)
                                    .basePriceInfo(basePriceInfo)
                                    .isLastItem(packageIndex == info.packageList.size - 1)
                                    .isSpecialOffer(controller.selectTab == "room_plus")
                                    .showPackageInfoListener(
                                        RoomDetailsOverlayClickListener(pkg, info, this@RoomListBuilder, list)
                                    )
                                    .goBookingClickListener(
                                        BookNowClickListener(pkg, info, this@RoomListBuilder, list)
                                    )
                                    .viewMorePriceClickListener(
                                        ViewOtherSupplierPricesClickListener(pkg, info, this@RoomListBuilder, list)
                                    )
                                    .addTo(controller)
                            }
                        }
                    }
                }
                // The empty state checks the current tab's checked labels. With no checked labels
                // it shows plain Empty, not FilterEmpty.
                if (list.isEmpty()) {
                    // Uses the same checkedLabels snapshot the filter bar received, so the
                    // placeholder matches the chips shown.
                    RoomStateModel_().id("room_state").state(
                        if (checkedLabels.isNotEmpty()) {
                            RoomStateModel.State.FilterEmpty(ClearRoomLabelsClickListener(this@RoomListBuilder))
                        } else {
                            RoomStateModel.State.Empty
                        }
                    ).addTo(controller)
                }
            }

            else -> {
            }
        }
    }
}
