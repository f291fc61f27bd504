/*
 * Epoxy model view for an activity's image carousel, with an optional gallery counter, see-more
 * panel and video button on the first slide. Epoxy calls the prop setters first and bind after
 * them. The image list, the infinite flag and the video listener are only stored until bind.
 * Ratio, count and the see-more and gallery callbacks change the child views at once.
 */
package com.ralvonex.modules.activity_detail.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.views.banner.CommonBannerItemView
import com.dravoro.base_library.views.banner.KBanner
import com.dravoro.base_platform.util.DimenUtils
import com.ralvonex.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ActivityDetailBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Held until bind passes it to the banner; a null or empty list means bind loads no data.
     */
    private var imageList: List<String>? = null
    private var isInfinite: Boolean = false
    /**
     * The adapter reads this field each time it fills a slide, not only once at bind.
     */
    private var videoClickListener: View.OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_activity_detail_banner, this, true)
    }

    @ModelProp
    fun imageList(imageList: List<String>?): ActivityDetailBanner {
        this.imageList = imageList
        return this
    }

    @ModelProp
    fun ratio(ratio: Float): ActivityDetailBanner {
        // A ratio of 0 is skipped and leaves the banner's current aspect ratio in place.
        if (ratio != 0f) {
            findViewById<KBanner>(R.id.kBanner).setAspectRatio(ratio)
        }
        return this
    }

    @ModelProp
    fun isInfinite(isInfinite: Boolean): ActivityDetailBanner {
        this.isInfinite = isInfinite
        return this
    }

    /**
     * Not an Epoxy prop, so callers invoke it directly. It raises the page indicator by 12dp and
     * the gallery counter by 30dp. Reassigning layoutParams is what applies the new margin.
     */
    fun addBottomMargin(): ActivityDetailBanner {
        findViewById<KBanner>(R.id.kBanner).updatePointContainerBottomMargin(DimenUtils.getDp(12))
        findViewById<TextView>(R.id.kBannerGallery).let {
            (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = DimenUtils.getDp(30)
                it.layoutParams = this
            }
        }
        return this
    }

    @ModelProp
    fun count(count: Int): ActivityDetailBanner {
        // Only positive counts replace the counter text; 0 or a negative count keeps the old text.
        if(count>0) {
            findViewById<TextView>(R.id.kBannerGallery).text = count.toString()
        }
        return this
    }

    /**
     * Runs after all props are set, so the adapter and the data see the final imageList,
     * isInfinite and videoClickListener values.
     */
    @AfterPropsSet
    fun bind() {
        findViewById<KBanner>(R.id.kBanner)!!.apply {
            setAdapter(object : KBanner.BannerAdapter<CommonBannerItemView, String> {
                override fun fillBannerItem(
                    banner: KBanner,
                    itemView: CommonBannerItemView?,
                    model: String?,
                    position: Int
                ) {
                    val isrcEmpty = model.isNullOrEmpty()
                    // A non-empty name without "https" is treated as a file name and appended to
                    // the fixed upload path, so "a.jpg" ends in "/activities/a.jpg". Full URLs and
                    // null or empty values pass through unchanged.
                    ImageLoaderWrapper.displayImage(
                        if (!isrcEmpty && !model!!.contains("https")) "https://res.cdn.example/image/upload/q_85/c_scale,w_800/activities/$model" else model,
                        itemView?.getmImageView()
                    )
                    // Only the first slide shows the video button, and only when a listener was
                    // given; every other slide hides it.
                    if (position == 0 && videoClickListener != null) {
                        itemView?.getmImvVideo()?.visibility = View.VISIBLE
                        itemView?.getmImvVideo()?.setOnClickListener(videoClickListener)
                    } else {
                        itemView?.getmImvVideo()?.visibility = View.GONE
                    }
                }
            })
            imageList?.let {
                if (!it.isEmpty()) {
                    // Looping needs more than one image, so isInfinite true with a single image
                    // still gives a non-looping banner.
                    this.setInfiniteScroll(isInfinite && it.size > 1)
                    setData(it, null)
                }
            }
        }
    }

    /**
     * A null listener changes nothing and does not hide a see-more view switched on earlier. Both
     * branches return this for chaining.
     */
    @CallbackProp
    fun onSeeMore(listener: KBanner.SeeMoreListener?) = listener?.let {
        findViewById<KBanner>(R.id.kBanner).apply {
            setShowSeeMoreView(true)
            setSeeMoreDelegate(it)
        }
        this
    } ?: this


    /**
     * The counter keeps its layout visibility until a listener arrives, and a null listener leaves
     * it unchanged.
     */
    @CallbackProp
    fun onGalleryClickedListener(listener: View.OnClickListener?) = listener?.let {
        findViewById<TextView>(R.id.kBannerGallery).apply {
            visibility = View.VISIBLE
            setOnClickListener(it)
        }
        this
    } ?: this

    @CallbackProp
    fun onVideoClickedListener(onVideoClickedListener: View.OnClickListener?): ActivityDetailBanner =
        this.apply {
            this.videoClickListener = onVideoClickedListener
        }

}
