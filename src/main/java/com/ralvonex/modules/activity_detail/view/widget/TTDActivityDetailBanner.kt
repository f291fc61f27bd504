/*
 * Inflates the activity-detail header banner and sizes it to the full screen width when it is
 * built. bind() fills it with the activity's single banner image, loaded through BannerItemFiller,
 * which adds a video overlay when the activity has a video URL. bind() also counts gallery and
 * review images. When there is more than one, it shows a count label that logs an analytics event
 * and opens the photo gallery.
 */
package com.ralvonex.modules.activity_detail.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dravoro.R
import com.dravoro.base_library.views.banner.CommonBannerItemView
import com.dravoro.base_library.views.banner.KBanner
import com.ralvonex.entity.ActivityIntentInfo
import com.ralvonex.modules.activity_detail.view.PhotoGalleryArgument
import com.ralvonex.modules.fnb_module.vertical.view.widget.KBannerHandler
import com.ralvonex.modules.activity_detail.common.util.ImageCountFormatter
import com.ralvonex.modules.activity_detail.common.listener.VideoClickedListener
import com.ralvonex.net.netbeans.SpecifcActivityBean2
import com.dravoro.eventtrack.ga.GTMUtils
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.utils.ScreenUtil

class TTDActivityDetailBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private class BannerItemFiller(
        private val bean: SpecifcActivityBean2.ResultBean
    ) : KBanner.BannerAdapter<CommonBannerItemView, String> {
        override fun fillBannerItem(
            banner: KBanner?,
            view: CommonBannerItemView?,
            item: String?,
            position: Int
        ) {
            // Null, empty or already-https values pass through unchanged. Anything else is treated
            // as a bare file name and appended to the fixed activities image path, e.g. "a.jpg"
            // becomes ".../activities/a.jpg".
            val url = if (item.isNullOrEmpty() || item.contains("https")) {
                item
            } else {
                "https://res.dravoro.com/image/upload/q_85/c_scale,w_800/activities/$item"
            }

            ImageLoaderWrapper.displayImage(url, view?.getmImageView())
            val hasVideo = bean.video_url.isNullOrEmpty().not()
            // Only position 0 gets the video overlay, and only when video_url is non-empty; every
            // other case sets it GONE explicitly.
            if (position == 0 && hasVideo) {
                view?.getmImvVideo()?.visibility = View.VISIBLE
                view?.getmImvVideo()?.setOnClickListener(VideoClickedListener(bean))
            } else {
                view?.getmImvVideo()?.visibility = View.GONE
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ttd_activity_details_banner, this, true)
        // The width is the screen width and the height comes from KBannerHandler. These params are
        // applied once to the kBanner view, before any data is bound.
        val landscapeHeight = KBannerHandler.getImageHeight(context, 3, 2)
        val imageHeight =   landscapeHeight
        val layoutParams =
            CollapsingToolbarLayout.LayoutParams(
                ScreenUtil.getScreenWidth(context),
                imageHeight
            )
            findViewById<RelativeLayout>(R.id.kBanner).layoutParams = layoutParams


    }

    /**
     * Copies url, title and description from imagesV2, skipping blank image_url entries; a null or
     * empty list gives an empty result, e.g. three entries with one blank URL give two images.
     */
    private fun buildImageGalleryImageData(activityIntentInfo: ActivityIntentInfo): ArrayList<Image> {
        val imageGalleryItems = ArrayList<Image>()
        if (activityIntentInfo.imagesV2 != null) {
            if (activityIntentInfo.imagesV2.isNotEmpty()) {
                for (i in 0 until activityIntentInfo.imagesV2.size) {
                    val imageGalleryItem = Image()
                    if (!TextUtils.isEmpty(activityIntentInfo.imagesV2[i].image_url)) {
                        imageGalleryItem.image_url = activityIntentInfo.imagesV2[i].image_url
                        imageGalleryItem.image_title = activityIntentInfo.imagesV2[i].image_alt
                        imageGalleryItem.image_desc = activityIntentInfo.imagesV2[i].image_desc
                        imageGalleryItems.add(imageGalleryItem)
                    }
                }
            }
        }
        return imageGalleryItems
    }

    fun bind(result: SpecifcActivityBean2.ResultBean) {
        findViewById<KBanner>(R.id.kBanner).setAdapter(BannerItemFiller(result))
        // The data is a one-element list holding banner_url, so only position 0 is ever filled,
        // and scrolling does not wrap.
        findViewById<KBanner>(R.id.kBanner).setData(listOf(result.banner_url), null)
        findViewById<KBanner>(R.id.kBanner).setInfiniteScroll(false)
        //image gallery
        val imageGalleryItems = buildImageGalleryImageData(ActivityIntentInfo(result))
        // Review images count toward the total although they are not in imageGalleryItems, e.g. 1
        // gallery image plus 2 review images gives 3 and shows the label, while 1 plus 0 skips
        // this block.
        val totalImage = imageGalleryItems.size + result.review_image_count
        if (totalImage> 1) {
            findViewById<TextView>(R.id.kBannerGalleryCount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.kBannerGalleryCount).text =
                ImageCountFormatter().getCountString(totalImage)

            findViewById<TextView>(R.id.kBannerGalleryCount).setOnClickListener {
                GTMUtils.pushEvent(
                    "Activity Screen",
                    "All Photos Button On Banner Clicked", result.id.toString()
                )
                // The gallery receives the list built above, plus the result's template id, id,
                // title and review-image flag.
                PhotoGalleryActivity.start(context, PhotoGalleryArgument(imageGalleryItems, result.template_id, result.id, result.title, result.show_show_review_image))
                    }
        }
    }
}
