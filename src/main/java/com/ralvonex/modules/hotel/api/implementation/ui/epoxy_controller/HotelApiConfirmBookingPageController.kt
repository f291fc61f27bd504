/*
 * Builds the Epoxy list for a hotel booking confirmation page, made of up to three cards: package
 * info, a supplier rate list and a beds import info card. The page state is held in mutable fields
 * set by init and refreshPackageInfoAndFees, and each call schedules a rebuild through
 * requestModelBuild. On a rebuild, buildModels reads that state and adds each card only when its
 * data is present. Clicks inside the cards are forwarded to the public listener properties, so the
 * host must assign them for clicks to have any effect.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.BedsImportInfo
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.SpecialOfferContent
import com.ralvonex.modules.hotel.api.external.model.HotelBookingFees
import com.ralvonex.modules.hotel.api.external.model.HotelPreBookingInfo
import com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.booking.BedsImportInfoCardModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.booking.PackageInfoModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.booking.SupplierListModel
import com.dravoro.base.business.common.ViewDoubleClickChecker

class HotelApiConfirmBookingPageController(val context: Context): EpoxyController() {

    companion object {
        private const val TAG = "HotelApiConfirmBookingPageController"
    }

    private val doubleClickChecker = ViewDoubleClickChecker(800)
    private var filter: HotelRoomFilter? = null
    private var packageInfo: HotelPreBookingInfo? = null
    private var currentPricesInfo: HotelRoomPricesInfo? = null
    private var bookingFees: HotelBookingFees? = null

    /**
     * Host-assigned callbacks, each called with ?.invoke, so a click does nothing while its
     * listener is null.
     */
    var selectHotelQuote: ((HotelRoomPricesInfo) -> Unit)? = null
    var viewRoomTipsListener: ((View) -> Unit)? = null
    var viewDetailListener: ((HotelRoomPricesInfo) -> Unit)? = null
    var viewSpecialDescListener: ((SpecialOfferContent) -> Unit)? = null
    var viewPackageInfoListener: (() -> Unit)? = null
    var viewBedsImportInfoListener: ((BedsImportInfo) -> Unit)? = null


    /**
     * Must be called before the package card can appear. It takes bookingFees from the chosen
     * rate's hotelBookingFees, then requests a rebuild.
     */
    fun init(filter: HotelRoomFilter, packageInfo: HotelPreBookingInfo, currentPricesInfo: HotelRoomPricesInfo) {
        this.filter = filter
        this.packageInfo = packageInfo
        this.currentPricesInfo = currentPricesInfo
        this.bookingFees = currentPricesInfo.hotelBookingFees
        requestModelBuild()
    }

    /**
     * 刷新预定信息和费用详情
     */
    fun refreshPackageInfoAndFees(packageInfo: HotelPreBookingInfo, bookingFees: HotelBookingFees) {
        // Replaces only the package and fees; filter and currentPricesInfo keep the values given
        // to init.
        this.packageInfo = packageInfo
        this.bookingFees = bookingFees
        requestModelBuild()
    }

    /**
     * Adds models in a fixed order: package info, supplier list, then beds import card. Each has a
     * constant id, so Epoxy can match it across rebuilds.
     */
    override fun buildModels() {
        // A missing package card only skips that card; the remaining models are still built
        if (this.packageInfo == null) {
            LogUtil.w(TAG, "buildModels -> package info is NULL")
        } else if (this.currentPricesInfo == null) {
            LogUtil.w(TAG, "buildModels -> package info is NULL")
        } else if (this.filter == null) {
            LogUtil.w(TAG, "buildModels -> filter is NULL")
        } else {
            // The !! assertions depend on the three null checks above. The properties are vars, so
            // Kotlin cannot smart-cast them and they are read again here.
            PackageInfoModel().apply {
                id("package_info")
                packageInfo(this@HotelApiConfirmBookingPageController.packageInfo!!.baseRoomInfo)
                filters(this@HotelApiConfirmBookingPageController.filter!!)
                currentPrices(this@HotelApiConfirmBookingPageController.currentPricesInfo!!)
                showPackageInfoListener(View.OnClickListener {
                    this@HotelApiConfirmBookingPageController.viewPackageInfoListener?.invoke()
                })
                roomTipsListener { view ->
                    this@HotelApiConfirmBookingPageController.viewRoomTipsListener?.invoke(view)
                }
            }.apply {
                add(this)
            }
        }

        // A null packageInfo or null roomRateList counts as 0, so the supplier list is skipped.
        // For example, three rates give quoteSize 3 and the list is added.
        val quoteSize = packageInfo?.roomRateList?.size ?: 0
        if (quoteSize == 0) {
            LogUtil.w(TAG, "packageInfo?.quoteList?.size is 0")
        } else {
            SupplierListModel().apply {
                id("hotelApiConfirmBookingSupplierList")
                // Passes the list through the same nullable chain even though the size check above
                // has passed.
                roomPricesList(packageInfo?.roomRateList)
                selectTabListener { roomPricesInfo ->
                    this@HotelApiConfirmBookingPageController.selectHotelQuote?.invoke(roomPricesInfo)
                }
                // Marks which rate in the list is the current one. It may be null if init has not
                // run.
                hotelQuoteInfo(this@HotelApiConfirmBookingPageController.currentPricesInfo)
                viewDetailListener { roomPricesInfo ->
                    this@HotelApiConfirmBookingPageController.viewDetailListener?.invoke(roomPricesInfo)
                }
                specialOfferTipsListener { desc ->
                    this@HotelApiConfirmBookingPageController.viewSpecialDescListener?.invoke(desc)
                }
            }.apply {
                add(this)
            }
        }

        // The card is added only when both currentPricesInfo and its importInfo are non-null. The
        // click handler passes the importInfo captured during this build.
        this.currentPricesInfo?.importInfo?.let { importInfo ->
            BedsImportInfoCardModel().apply {
                id("hotelApiBedsImportInfoCard")
                bedsImportInfo(importInfo)
                showBedsImportInfoListener(View.OnClickListener {
                    this@HotelApiConfirmBookingPageController.viewBedsImportInfoListener?.invoke(importInfo)
                })
            }.apply {
                add(this)
            }
        }
    }
}
