/*
 * Implements the room card callbacks by routing each card gesture through the room list builder's
 * controller. Image taps open the image gallery page through the router, and room title taps show
 * a room detail dialog. Package switcher taps report the room type id and the new expanded state
 * to the controller, then log an expand or collapse event. The gallery and the dialog both need
 * the controller's fragment to be attached to an activity, and they return silently when it is
 * not.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dravoro.R
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelRoomInfo
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelDetailRoomDialogFragment
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiRoomCardView

internal class HotelRoomCardCallbacks(private val roomListBuilder: RoomListBuilder,
                             private val list: List<*>) : HotelApiRoomCardView.RoomCardCallback {

    /**
     * Tapping reviews on a room card has no effect here.
     */
    override fun onClickReviews(roomInfo: HotelRoomInfo) {

    }

    override fun onClickImage(imageList: List<String>) {

        val context:FragmentActivity? = roomListBuilder.controller.fragment.activity
        if (context == null) {
            return
        }

        // 启动图集页面
        KRouter.get().startPage(
                StartPageConfig.with(context, "imageGallery/view")
                        .startParam(ImageGalleryStartParam(imageList.map {
                            // Each image URL becomes a gallery Image, and the mapped list is cast
                            // to ArrayList to fit the start parameter.
                            Image().also { img ->
                                img.image_url = it
                            }
                        } as ArrayList<Image>, 0, 11, true,
                                14))
                        .enterAnim(R.anim.activity_image_gallery_enter)
                        .exitAnim(0)
                        .build())
    }

    override fun onClickRoomTitle(roomInfo: HotelRoomInfo) {

        // 防止重复点击
        if(!roomListBuilder.controller.doubleClickChecker.check()) {
            // A tap rejected by the checker ends here, before any dialog opens or any event is
            // logged.
            return
        }

        // Either a detached fragment or a null fragment manager aborts without showing the dialog
        // or logging the event.
        val fragmentManager:FragmentManager = (roomListBuilder.controller.fragment.activity ?: return)
                .supportFragmentManager ?: return
        HotelDetailRoomDialogFragment.newInstance(roomInfo)
                .show(fragmentManager, "HotelDetailRoomDialogFragment")

        GaEventTracker.pushEvent("Hotel Detail Page", "Room Listing Room Type Overlay Click")
    }

    override fun onClickPackagesSwitcher(roomInfo: HotelRoomInfo, show: Boolean) {

        // The callback is optional, but the tracking event below is pushed even when it is null,
        // with the message chosen by show.
        roomListBuilder.controller.roomStateSwitched?.invoke(roomInfo.roomType.id, show)

        // 展开/收起商品列表
        val message = if (show) {
            "Room Listing Package List Expand"
        } else {
            "Room Listing Package List Collapse"
        }
        GaEventTracker.pushEvent("Hotel Detail Page", message)
    }

}
