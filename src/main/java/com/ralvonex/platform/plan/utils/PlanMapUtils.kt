/*
 * Builds the marker views and MarkerViewEntity objects for the plan map, and wraps location
 * permission and one-shot location requests. createLatLng parses location strings into Latlng, and
 * the entity builders use it to place markers. A string that does not parse yields no marker. Text
 * markers render as price labels; other markers render as image icons whose background and size
 * depend on whether they stand for an order and whether they are selected, and getMarkerView
 * chooses between these when a marker is redrawn. The permission helper records each denial time
 * in LocationKvCache, and requestLocation reports null for failures and (0, 0) fixes.
 */
package com.ralvonex.platform.plan.utils

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.permisson.PermissionBiz
import com.dravoro.base_library.permisson.PermissionWithDialogBiz
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_mapkit.bean.AnchorType
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.widget.MapMarkerPrice
import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.LocationChangeCallBack
import com.dravoro.location.external.LocationRequestParams
import com.dravoro.location.external.bean.LocationResultInfo
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.databinding.MarkerPlanProductsBinding
import com.ralvonex.flutter.location.LocationKvCache
import com.ralvonex.flutter.location.RequestPermissionUtils
import com.ralvonex.platform.plan.activity.CardType
import com.ralvonex.platform.plan.bean.Booking
import com.ralvonex.platform.plan.bean.MarkerType
import com.ralvonex.platform.plan.bean.Products
import com.ralvonex.service.LocService

object PlanMapUtils {

    /**
     * Inflates the unselected icon. Order cards get the booking background and a 33dp image; other
     * types get the products background and a 27dp image. The layout params cast requires the
     * image to sit in a ConstraintLayout.
     */
    private fun createMarkerIconView(context: Context, type: CardType, imgUrl: String): View {
        val binding = MarkerPlanProductsBinding.inflate(LayoutInflater.from(context))
        binding.ivMarker.load(imgUrl)
        binding.ivMarkerBg.setBackgroundResource(
            if (type == CardType.Order) {
                R.drawable.bg_marker_plan_booking
            } else {
                R.drawable.bg_marker_plan_products
            }
        )
        val markerSize = if (type == CardType.Order) {
            33f
        } else {
            27f
        }
        binding.ivMarker.layoutParams = (binding.ivMarker.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = CommonUtil.dip2px(context, markerSize)
            height = CommonUtil.dip2px(context, markerSize)
        }

        return binding.root
    }

    /**
     * Inflated with a null parent, so the layout attributes on the XML root are not applied.
     */
    private fun createPoiMarkerIconView(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.marker_poi, null)
    }

    /**
     * Selected counterpart of createMarkerIconView, using the same layout with the selected
     * backgrounds. Non-Order types shrink to a 24dp image instead of 27dp, while Order stays at
     * 33dp.
     */
    private fun createSelectedMarkerIconView(
        context: Context,
        type: CardType,
        imgUrl: String
    ): View {
        val binding = MarkerPlanProductsBinding.inflate(LayoutInflater.from(context))
        binding.ivMarker.load(imgUrl)
        binding.ivMarkerBg.setBackgroundResource(
            if (type == CardType.Order) {
                R.drawable.bg_marker_plan_booking_selected
            } else {
                R.drawable.bg_marker_plan_products_selected
            }
        )
        val markerSize = if (type == CardType.Order) {
            33f
        } else {
            24f
        }
        binding.ivMarker.layoutParams = (binding.ivMarker.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = CommonUtil.dip2px(context, markerSize)
            height = CommonUtil.dip2px(context, markerSize)
        }

        return binding.root
    }

    fun createLatLng(location: String?): Latlng? {
        if (!location.isNullOrEmpty() && location.contains(",")) {
            location.split(",").let {
                if (it.size == 2) {
                    val lat = it[0].toDouble()
                    val lng = it[1].toDouble()
                    return Latlng(lat, lng)
                }
            }
        }

        return null
    }

    fun createMarkerViewEntity(
        markerType: String?,
        markerText: String?,
        context: Context,
        cardType: CardType,
        location: String?,
        iconImgUrl: String?,
        any: Any,
        extraData: Array<Any>,
        markerClickListener: (MarkerViewEntity) -> Unit
    ): MarkerViewEntity? {
        val latlng = createLatLng(location)
        if (latlng != null) {
            // The exposure event fires only for markers with a parsable location. Its name depends
            // on cardType alone, not on markerType.
            KTracker.triggerCustomEvent("TripExplore.${if (cardType == CardType.Order) "MapBookingIcon_LIST_Exposure" else "MapActivityIcon_LIST_Exposure"}", *extraData)
            // A Text marker needs non-empty text; a Text type with empty text falls through to the
            // icon branch.
            return if (markerType == MarkerType.Text.type && !markerText.isNullOrEmpty()) {
                MarkerViewEntity(
                    latlng,
                    any,
                    MapMarkerPrice.get(context, markerText, R.style.MapMarkerPriceDefault),
                    markerClickListener = markerClickListener,
                    anchorType = AnchorType.BOTTOM
                )
            } else {
                MarkerViewEntity(
                    latlng,
                    any,
                    createMarkerIconView(context, if (markerType == MarkerType.ACTIVITY.type) CardType.Order else cardType, iconImgUrl ?: ""),
                    markerClickListener = markerClickListener,
                    anchorType = AnchorType.BOTTOM
                )
            }
        }

        return null
    }

    /**
     * The list position is stored as the marker's data, so a click can be traced back to the POI
     * by index.
     */
    fun createPoiMarkerViewEntity(context: Context, location: String?, position: Int): MarkerViewEntity? {
        return createLatLng(location)?.run {
            MarkerViewEntity(
                this,
                position,
                createPoiMarkerIconView(context),
                anchorType = AnchorType.BOTTOM
            )
        }
    }



    /**
     * Flattens bookings so each entry carries one address. Bookings with null or empty addressInfo
     * are dropped. Bookings with two or more addresses become two copies holding the first and
     * second address, and any further addresses are not kept. For example, [A(1 addr), B(null),
     * C(3 addr)] gives [A, C(addr0), C(addr1)]. Null or empty input is returned unchanged.
     */
    fun generateBookings(bookings: ArrayList<Booking>?): ArrayList<Booking>? {
        if (!bookings.isNullOrEmpty()) {
            return arrayListOf<Booking>().apply {
                bookings.forEach { booking ->
                    booking.addressInfo?.let { addressInfo ->
                        if (addressInfo.isNotEmpty()) {
                            if (addressInfo.size == 1) {
                                add(booking)
                            } else {
                                add(booking.copy(addressInfo = arrayListOf(addressInfo[0])))
                                add(booking.copy(addressInfo = arrayListOf(addressInfo[1])))
                            }
                        }
                    }
                }
            }
        }

        return bookings
    }

    /**
     * Returns the index of the last product matching both verticalId and verticalType; for
     * example, ids [x, y, x] with current x gives 2. A null current product or no match gives 0,
     * while a null or empty list gives -1.
     */
    fun getLastProductPosition(products: ArrayList<Products>?, currentProduct: Products?): Int {
        if (!products.isNullOrEmpty()) {
            currentProduct ?: return 0
            var lastPosition = 0
            products.forEachIndexed { index, p ->
                if (p.verticalId == currentProduct.verticalId && p.verticalType == currentProduct.verticalType) {
                    lastPosition = index
                }
            }

            return lastPosition
        }

        return -1
    }

    fun getMarkerView(
        activity: Activity?, markerType: String? = null, markerText: String? = null, cardType: CardType, iconImgUrl: String?, isSelected: Boolean): View {
        // Without an activity, a blank View on the app context is returned, so callers always
        // receive a View.
        activity ?: return View(getAppContext())
        // A finishing or destroyed activity gets a plain empty View instead of inflated marker
        // layouts.
        if (activity.isFinishing || activity.isDestroyed) {
            return View(activity)
        }
        // Price text markers use MapMarkerPriceSelected when isSelected is true and
        // MapMarkerPriceDefault when false; createMarkerViewEntity builds its initial marker with
        // MapMarkerPriceDefault.
        return if (markerType == MarkerType.Text.type && !markerText.isNullOrEmpty()) {
            if (isSelected) {
                MapMarkerPrice.get(activity, markerText, R.style.MapMarkerPriceSelected)
            } else {
                MapMarkerPrice.get(activity, markerText, R.style.MapMarkerPriceDefault)
            }
        } else {
            // Uses the same ACTIVITY-to-Order mapping as createMarkerViewEntity, so a redrawn icon
            // keeps the styling it was created with.
            val realType = if (markerType == MarkerType.ACTIVITY.type) CardType.Order else cardType
            if (isSelected) {
                createSelectedMarkerIconView(activity, realType, iconImgUrl ?: "")
            } else {
                createMarkerIconView(activity, realType, iconImgUrl ?: "")
            }
        }
    }

    // 判断位置权限是否已授权
    fun isLocationPermissionsGranted(context: Context): Boolean {
        return PermissionBiz.hasPermission(
            context,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    fun onNotifyLocationPermission(
        context: FragmentActivity,
        pageName: String,
        grantCallback: (() -> Unit)? = null,
        refuseCallback: (() -> Unit)? = null
    ) {
        // When RequestPermissionUtils reports too-frequent location requests, both the dialog and
        // the request are skipped, and neither callback runs.
        if (RequestPermissionUtils.isLocationPermissionRequestFrequently()) {
            return
        }

        // Asks for fine and coarse location together, with a guide to the system settings for the
        // always-denied case.
        PermissionWithDialogBiz.Builder(context, pageName)
            .requestPermission(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .guideToSetting(RequestPermissionUtils.locationSettingGuide())
            .setPermissionCallBack(
                object : PermissionWithDialogBiz.PermissionCallBack {
                    override fun onGranted() {
                        // The caller's callback runs before LocService starts a location request.
                        grantCallback?.invoke()
                        LocService.requestLocation(context)
                    }

                    override fun onAlwaysDenied() {
                        refuseCallback?.invoke()
                        // Both denial paths notify the caller first, then store the current time
                        // under the same key in LocationKvCache.
                        LocationKvCache.getInstance(context).putLong(
                            "pre_location_permission_denied_timestamp",
                            System.currentTimeMillis()
                        )
                    }

                    override fun onDenied() {
                        refuseCallback?.invoke()
                        LocationKvCache.getInstance(context).putLong(
                            "pre_location_permission_denied_timestamp",
                            System.currentTimeMillis()
                        )
                    }
                }
            )
            .build()
    }

    /**
     * Runs a single location request tied to lifecycleOwner. The callback receives null on failure
     * or a (0, 0) fix, and status updates are ignored.
     */
    fun requestLocation(context: Context, lifecycleOwner: LifecycleOwner, callback: (LocationResultInfo?) -> Unit) {
        KRouter.get().getService(
            KLocationService::class.java,
            "KLocationService"
        ).requestLocation(
            LocationRequestParams.Builder(context)
                .bindLifecycleOwner(lifecycleOwner)
                .isOnceOnly(true)
                .build(),
            object : LocationChangeCallBack {
                override fun onLocationChanged(locationInfo: LocationResultInfo) {
                    // A (0, 0) position means no usable location
                    if (locationInfo.latitude == 0.0 && locationInfo.longitude == 0.0) {
                        callback(null)
                    } else {
                        callback(locationInfo)
                    }
                }

                // errorCode and errorMessage are not passed on, so callers only ever see null.
                override fun onLocationFailed(errorCode: Int, errorMessage: String) {
                    callback(null)
                }

                override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
                    // no-op
                }
            }
        )
    }
}
