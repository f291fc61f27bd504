package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.views.banner.CommonBannerItemView
import com.dravoro.base_library.views.banner.KBanner
import com.dravoro.hotel_external.bean.HotelBannerPics

/**
 * The hotel's picture banner at the top of the detail page (375:218, as the title behaviour measures it); a tap on a picture
 * goes to [bannerDelegate] with the picture's url and index.
 */
class BannerModel : CodeBuiltModel<BannerModel>() {

    private var imagesData: HotelBannerPics? = null
    private var bannerDelegate: KBanner.Delegate<View, String>? = null

    fun imagesData(imagesData: HotelBannerPics?): BannerModel = apply { this.imagesData = imagesData }

    fun bannerDelegate(bannerDelegate: KBanner.Delegate<View, String>?): BannerModel = apply { this.bannerDelegate = bannerDelegate }

    override fun createView(context: Context): View = FrameLayout(context).apply {
        addView(KBanner(context).apply {
            setAutoPlayAble(false)
            setAdapter(KBanner.BannerAdapter<View, String> { _, itemView, url, _ ->
                val image: ImageView? = (itemView as? CommonBannerItemView)?.getmImageView() ?: itemView as? ImageView
                image?.let {
                    it.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(it).load(url).into(it)
                }
            })
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (ScreenUtil.getScreenWidth(context) / 375f * 218).toInt()))
    }

    override fun bind(view: View) {
        super.bind(view)
        val banner = (view as FrameLayout).getChildAt(0) as KBanner
        banner.setDelegate(bannerDelegate)
        banner.setData(imagesData?.picUrlList.orEmpty(), null)
    }

    override fun props(): List<Any?> = listOf(imagesData)
}
