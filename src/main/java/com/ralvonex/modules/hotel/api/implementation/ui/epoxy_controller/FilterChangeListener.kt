/*
 * Click handler for the room filter bar: date and people-and-room taps open picker pages through
 * KRouter, while label and tab events are handed to the controller reached through the builder.
 * Both picker clicks pass the controller's doubleClickChecker first and then need a non-null value
 * before anything opens.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.dravoro.R
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.ralvonex.modules.hotel.api.external.param.HotelApiDateFilterStartParams
import com.ralvonex.modules.hotel.api.external.param.HotelApiPersonAndRoomFilterStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersView

class FilterChangeListener internal constructor(
    private val builder: RoomListBuilder,
    private val filter: HotelRoomFilter,
    private val labels: List<HotelApiScheduleFiltersView.Label>,
    private val checkedLabels: List<HotelApiScheduleFiltersView.Label>,
) : HotelApiScheduleFiltersView.FilterCallback {
    override fun onClickDate(date: HotelApiScheduleFiltersView.DateRange?) {
        // The check runs before the null test, so a tap with a null date still goes through
        // doubleClickChecker.
        if (!builder.controller.doubleClickChecker.check()) return
        val date = date ?: return
        // Opens the date picker seeded with the current check-in and check-out. Request code 2
        // differs from the 3 used for the people-and-room picker, so the two results can be told
        // apart.
        KRouter.get().startPage(
            StartPageConfig.with(builder.controller.fragment, "hotel_date_filter")
                .startParam(
                    HotelApiDateFilterStartParams(
                        date.checkIn,
                        date.checkOut,
                    )
                )
                .requestCode(2)
                .enterAnim(R.anim.login_open_enter_anim)
                .exitAnim(R.anim.login_open_exit_anim)
                .build()
        )
    }

    override fun onClickPeopleAndRoom(peopleAndRoom: HotelApiScheduleFiltersView.PeopleAndRoom?) {
        if (!builder.controller.doubleClickChecker.check()) return
        val peopleAndRoom = peopleAndRoom ?: return
        // Seeds the picker with the current room, adult and child counts and child ages, under
        // request code 3.
        KRouter.get().startPage(
            StartPageConfig.with(builder.controller.fragment, "hotel_person_and_room_filter")
                .startParam(
                    HotelApiPersonAndRoomFilterStartParams(
                        peopleAndRoom.roomCount,
                        peopleAndRoom.adultCount,
                        peopleAndRoom.childrenCount,
                        peopleAndRoom.childrenAges,
                    )
                )
                .requestCode(3)
                .enterAnim(R.anim.login_open_enter_anim)
                .exitAnim(R.anim.login_open_exit_anim)
                .build()
        )
    }

    /**
     * Delegates entirely to toggleRoomLabel, passing the tab the label belongs to.
     */
    override fun onLabelChecked(
        label: HotelApiScheduleFiltersView.Label,
        checked: Boolean,
        selectedTab: String?,
    ) = builder.controller.toggleRoomLabel(label, checked, selectedTab)

    /**
     * If no selectTabListener is set, a tab change does nothing here.
     */
    override fun onSelectTab(tab: String) {
        builder.controller.selectTabListener?.invoke(tab)
    }
}
