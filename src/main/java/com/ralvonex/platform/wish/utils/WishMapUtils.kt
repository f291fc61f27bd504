/*
 * Builds map marker views for wish products and offers helpers that parse a "lat,lng" string and
 * find duplicate products. getMarkerView returns an empty View when the activity is unusable.
 * Otherwise it uses products.isSpecialMarker to choose the special or the normal builder. Both
 * builders load an icon URL into an image view and wrap it in a MapMarker whose style depends on
 * the selected flag.
 */
package com.ralvonex.platform.wish.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.util.dp
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.widget.MapMarker
import com.dravoro.widget.image.KImageView
import com.ralvonex.R
import com.ralvonex.databinding.MapWishSpecialMarkerViewBinding
import com.ralvonex.platform.plan.bean.Products
import kotlin.jvm.JvmStatic

object WishMapUtils {

    /**
     * True for a null activity and also for one that is finishing or destroyed, so no marker is
     * built against an activity that is going away.
     */
    private fun isActivityInvalid(mActivity: Activity?) =
        null == mActivity || mActivity.isFinishing || mActivity.isDestroyed

    private fun createNormalMarker(
        mActivity: Activity?,
        selected: Boolean,
        icon: String?
    ): View {
        val markerStyle = if (selected) {
            R.style.MapNormalMarkerSelected
        } else {
            R.style.MapNormalMarkerUnselected
        }

        // The icon is a fixed 26 dp square, and a null activity falls back to the application
        // context.
        val iconView =
            KImageView(mActivity ?: getAppContext()).apply {
                layoutParams = RelativeLayout.LayoutParams(26.dp, 26.dp)
                load(icon)
            }
        return MapMarker.normalMarker(mActivity ?: getAppContext(), markerStyle, iconView)
    }

    private fun createSpecialMarker(
        mActivity: Activity?,
        selected: Boolean,
        icon: String?
    ): View {
        // Reached only through getMarkerView after the activity check, so mActivity is non-null
        // here.
        val iconView =
            MapWishSpecialMarkerViewBinding.inflate(LayoutInflater.from(mActivity))
        iconView.markerIcon.load(icon)
        val markerStyle = if (selected) {
            R.style.MapSpecialMarkerSelected
        } else {
            R.style.MapSpecialMarkerUnselected
        }
        return MapMarker.specialMarker(mActivity ?: getAppContext(), markerStyle, iconView.root)
    }

    @JvmStatic
    fun createLatLng(location: String?): Latlng? {
        if (location.isNullOrEmpty() || !location.contains(",")) return null
        val latArray = location.split(",")
        if (latArray.size != 2) return null
        return Latlng(latArray[0].toDouble(), latArray[1].toDouble())
    }


    @JvmStatic
    fun getMarkerView(mActivity: Activity?, selected: Boolean, products: Products): View {
        if (isActivityInvalid(mActivity)) {
            return View(mActivity ?: getAppContext())
        }
        // Special markers show the product image, and normal markers show the product icon.
        val markerIcon = if (products.isSpecialMarker) {
            products.imageUrl
        } else {
            products.iconUrl
        }
        if (products.isFavorite == false) {
            MapWishSpecialMarkerViewBinding.inflate(LayoutInflater.from(mActivity)).markerIcon.load(
                products.imageUrl
            )
        }
        return if (products.isSpecialMarker) {
            createSpecialMarker(mActivity, selected, markerIcon)
        } else {
            createNormalMarker(mActivity, selected, markerIcon)
        }
    }

    @JvmStatic
    fun productAlreadyExist(p: Products, wishList: ArrayList<Products>): Boolean {
        var existed = false
        // Two products match when verticalId, verticalType and location are all equal. The loop
        // never stops early, and the result is true if any entry matches, false for an empty list.
        for (w in wishList) {
            if (w.verticalId == p.verticalId
                && w.verticalType == p.verticalType
                && w.location == p.location
            ) {
                existed = true
            }
        }
        return existed
    }
}
