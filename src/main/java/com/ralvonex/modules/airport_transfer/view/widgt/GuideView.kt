/*
 * Shows one guide article as a flat card with rounded corners, holding the title, author name,
 * cover image and author avatar, and sized so that two cards fit side by side across the screen.
 * The constructor inflates the layout into the card and looks up the child views once. binData
 * must then be called to size the card and fill it. Tapping the click area opens the article URL
 * in an in-app web page through the router, with an Android platform parameter added, and records
 * a click event.
 */
package com.ralvonex.modules.airport_transfer.view.widgt

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.util.DimenUtils
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import androidx.core.content.ContextCompat
import com.dravoro.ui.textview.TextView
import com.dravoro.widget.circle_image.CircularImage
import com.ralvonex.R
import com.ralvonex.net.netbeans.CityBean
import com.ralvonex.utils.StringUtils
import com.makeramen.roundedimageview.RoundedImageView

class GuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    private lateinit var mArticleTitle: TextView
    private lateinit var mAuthorName: TextView
    private lateinit var mContentImg: RoundedImageView
    private lateinit var mAvatar: CircularImage
    private lateinit var mClickView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.view_guide, this, true)
        radius = DimenUtils.getDp(8).toFloat()
        elevation = 0.0f
        maxCardElevation = 0.0f
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_widget_normal))

        bindViews()
    }

    private fun bindViews() {
        mArticleTitle = findViewById(R.id.article_title_tv)
        mAuthorName = findViewById(R.id.author_name)
        mContentImg = findViewById(R.id.content_img)
        mAvatar = findViewById(R.id.author_avatar)
        mClickView = findViewById(R.id.guide_view_ll)
    }

    /**
     * Sets the card width to half of the screen width left after taking off 50dp when isDouble is
     * true, or 60dp otherwise. It then replaces the card's params with ConstraintLayout params.
     * Example: on a 1080px screen where 50dp comes to 150px, the card is (1080 - 150) / 2 = 465px
     * wide and the image is (465 * 0.5625).toInt() = 261px high.
     */
    private fun updateLayoutSize(isDouble: Boolean) {
        val screenWidth = ScreenUtil.getScreenWidth(context)
        val padding = if (isDouble) CommonUtil.dip2px(context, 50f) else CommonUtil.dip2px(context, 60f)
        val width = (screenWidth - padding) / 2

        val lp = ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        lp.bottomMargin = CommonUtil.dip2px(context, 2f)
        layoutParams = lp

        // image keeps a 16:9 ratio
        val iconHeight = (width * 0.5625f).toInt()
        // The cast expects the image's params to be ConstraintLayout params. Only the height is
        // changed, and assigning the params back makes the new height take effect.
        val iconLP = mContentImg.layoutParams as ConstraintLayout.LayoutParams
        iconLP.height = iconHeight
        mContentImg.layoutParams = iconLP
    }

    fun binData(articles: CityBean.Articles, isDouble: Boolean) {
        updateLayoutSize(isDouble)

        mArticleTitle.text = articles.title
        mAuthorName.text = articles.author_name

        ImageLoaderWrapper.displayImage(articles.article_image, mContentImg)

        ImageLoaderWrapper.displayImage(articles.author_img, mAvatar)

        // Each bind sets a new listener in place of the earlier one, so a reused card opens the
        // article it was last bound to. A null or empty URL makes the tap do nothing and sends no
        // event.
        mClickView.setOnClickListener {
            if (!TextUtils.isEmpty(articles.article_url)) {
                val newWebViewUrl: String? = StringUtils.appendOrReplaceQueryParameters(articles.article_url, "app_platform", "android")
                val builder = RouterRequest.Builder(context, "dravoro-h5://webview")
                builder.extraParams(hashMapOf<String, Any?>("url" to newWebViewUrl))
                Cable.get().openInternal(builder.build())
                GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_VERTICAL_SCREEN, "Click Article", articles.title)
            }
        }
    }

}
