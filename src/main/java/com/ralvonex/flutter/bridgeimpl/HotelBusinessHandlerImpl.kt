/*
 * Serves three hotel requests from Flutter with native results: affiliate identifiers as JSON, a
 * receipt URL, and saving a base64 image to the album. The methods are independent and share only
 * the constructor's context.
 */
package com.ralvonex.flutter.bridgeimpl

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64

import com.google.gson.Gson
import com.dravoro.affiliate.external.KAffiliateService
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.GalleryImageUtils
import com.dravoro.cs_flutter.channels.HotelBusinessHandler
import com.ralvonex.net.HMApi

class HotelBusinessHandlerImpl(private val context: Context) : HotelBusinessHandler {

    /**
     * Fetches KAffiliateService from KRouter by class and name, then uses Gson to turn a two-key
     * map, aid and aid_extra, into a JSON string.
     */
    override fun provideAffiliateServiceInfo(): String {
        val kAffiliateService = KRouter.get().getService(KAffiliateService::class.java, "KAffiliateService")
        val gson = Gson()
        val aidInfoMap = mapOf(
            "aid" to kAffiliateService.getAffiliateId(),
            "aid_extra" to kAffiliateService.getAidExtraJsonString()
        )
        val affiliateServiceInfoJson = gson.toJson(aidInfoMap)
        return affiliateServiceInfoJson
    }

    override fun provideReciptUrl(orderGuid: String, userLanguage: String, bookingNo: String): String {
        return HMApi.getViewReceiptUrl(context, orderGuid, userLanguage, bookingNo)
    }

    /**
     * Decodes the base64 text into bytes, then into a Bitmap, and saves it as image/jpeg, named by
     * the current time in milliseconds. It returns true only when saveToAlbum yields a non-null
     * Uri. If the bytes do not form an image, decodeByteArray gives null and the !! throws.
     */
    override fun saveImage(base64: String): Boolean {
        val imageByteArray = Base64.decode(base64, Base64.DEFAULT)
        val decodedBitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)
        val bitmapUri = with(GalleryImageUtils) { decodedBitmap!!.saveToAlbum(context, System.currentTimeMillis().toString(), "image/jpeg") }
        return bitmapUri != null
    }

    companion object {
        private const val TAG = "HotelBusinessHandlerImpl"
    }
}
