/*
 * A card that shows a banner image, a title and an optional description, and opens the bean's deep
 * link when tapped. Construction inflates the layout, caches the child views and sizes the image
 * container. draw clips all content to a rectangle with 4dp rounded corners. initBannerView fills
 * the card for each bean and can hide or re-show the whole card.
 */
package com.ralvonex.view.recommend_banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.util.dp
import com.ralvonex.R
import com.ralvonex.utils.deeplink.DeepLinkManager
import com.makeramen.roundedimageview.RoundedImageView

class RecommendBannerView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val cornerRadius: Float = 4F.dp.toFloat()
    private var titleView: TextView? = null
    private var destinationView: TextView? = null
    private var detailLayout: LinearLayout? = null
    private var bannerImage: RoundedImageView? = null
    private var bannerContainer: FrameLayout? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_recommend_banner, this, true)
        bindViews()
    }

    private fun bindViews() {
        titleView = findViewById(R.id.tv_banner_title)
        destinationView = findViewById(R.id.tv_destination)
        detailLayout = findViewById(R.id.ll_detail)
        bannerImage = findViewById(R.id.iv_banner)
        bannerContainer = findViewById(R.id.fl_recommend_banner)
        // The container is 40% of the screen width tall; for example, a 1080 px wide screen gives
        // a height of 432 px.
        bannerContainer?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            (ScreenUtil.getScreenWidth(context) * 0.4).toInt())
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        val path = Path()
        // The path is rebuilt on each draw, so the clip follows the view's current size.
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerRadius, cornerRadius, Path.Direction.CCW)
        canvas.clipPath(path)
        super.draw(canvas)
    }

    fun initBannerView(bean: RecommendBannerBean) {
        // The card is hidden only when both the title and the image URL are empty; either one
        // alone still shows it.
        if (TextUtils.isEmpty(bean.title) && TextUtils.isEmpty(bean.bannerUrl)) {
            visibility = View.GONE
            return
        }
        ImageLoaderWrapper.displayImage(bean.bannerUrl, bannerImage, CommonUtil.initImageLoaderBig2())
        // Each call replaces the listener, so a tap always opens the most recently bound bean.
        setOnClickListener{ openDeepLink(this, bean, it) }

        titleView?.text = bean.title
        // The detail row is shown only when the description is non-empty.
        if (TextUtils.isEmpty(bean.description)) {
            detailLayout?.visibility = View.GONE
        } else {
            detailLayout?.visibility = View.VISIBLE
            destinationView?.text = bean.description
        }
        // Restores visibility for a view that an earlier call with an empty bean set to GONE.
        visibility = View.VISIBLE
    }

    companion object {
        /**
         * Only the bean's deep link and the view's context are used to navigate.
         */
        fun openDeepLink(view: RecommendBannerView, currentItem: RecommendBannerBean, clickedView: View?) {
            DeepLinkManager.newInstance(view.context).linkTo(currentItem.deepLink)
        }
    }
}
