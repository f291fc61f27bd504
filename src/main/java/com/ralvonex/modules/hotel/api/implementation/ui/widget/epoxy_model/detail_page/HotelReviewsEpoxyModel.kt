/*
 * Builds the whole section in bind, not createView: createView returns only an empty box from
 * rowBox, and each bind clears that box and adds the score line, one line per category score, a
 * scrolling row of tag chips, and the single review with up to three pictures. The data and
 * callbacks come in through the chained setters before binding. While hotelReviewInfo is unset,
 * bind returns early and leaves the box as it was. Each tap reads its listener field at tap time,
 * not at bind time.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.dravoro.hotel_external.bean.HotelReviewImage
import com.dravoro.hotel_external.bean.ReviewFilterItem

/**
 * The reviews section of the detail page: the hotel's score, the category scores, the review tags (a tap lists the
 * reviews with that tag: [onFilterItemClickListener]) and one review (user, date, text, pictures: a tap on a picture shows
 * them: [onImgViewClickListener]); a tap on the score or the review opens all reviews ([onViewReviewClickListener]).
 */
class HotelReviewsEpoxyModel : CodeBuiltModel<HotelReviewsEpoxyModel>() {

    private var hotelReviewInfo: HotelDetailVariant.HotelEstimatePart? = null
    private var onFilterItemClickListener: ((ReviewFilterItem) -> Unit)? = null
    private var onViewReviewClickListener: (() -> Unit)? = null
    /**
     * Gets the full reviewImageList, not just the three thumbnails shown, plus the tapped
     * picture's index in that list, which is 0 to 2.
     */
    private var onImgViewClickListener: ((List<HotelReviewImage>?, Int) -> Unit)? = null

    fun hotelReviewInfo(info: HotelDetailVariant.HotelEstimatePart): HotelReviewsEpoxyModel = apply { hotelReviewInfo = info }

    fun onFilterItemClickListener(listener: (ReviewFilterItem) -> Unit): HotelReviewsEpoxyModel = apply { onFilterItemClickListener = listener }

    fun onViewReviewClickListener(listener: () -> Unit): HotelReviewsEpoxyModel = apply { onViewReviewClickListener = listener }

    fun onImgViewClickListener(listener: (List<HotelReviewImage>?, Int) -> Unit): HotelReviewsEpoxyModel = apply { onImgViewClickListener = listener }

    override fun createView(context: Context): View = context.rowBox(8f)

    override fun bind(view: View) {
        super.bind(view)
        // Returns before removeAllViews, so with no data the box keeps the children from any
        // earlier bind.
        val info = hotelReviewInfo ?: return
        val context = view.context
        // Throws ClassCastException unless the view from createView (rowBox) is a LinearLayout.
        val box = view as LinearLayout
        // Clearing first lets a recycled view be bound again without doubling its rows; every
        // child below is rebuilt on each bind.
        box.removeAllViews()
        // score
        box.addView(context.rowText(16f, bold = true).apply {
            // Blank parts are dropped before joining. With avgScore 8.6, maxScore 10, a blank
            // scoreDesc and 120 reviews, the line reads "8.6/10 (120)". The first and last parts
            // always contain "/" or parentheses, so they are never dropped.
            text = listOf("${info.avgScore}/${info.maxScore}", info.scoreDesc, "(${info.outline.reviewCount})").filter { it.isNotBlank() }.joinToString(" ")
            setOnClickListener { onViewReviewClickListener?.invoke() }
        })
        // Adds one secondary-colour line per category, such as "Cleanliness 9.1"; an empty list
        // adds nothing.
        info.categoryScoreList.forEach { score ->
            box.addView(context.rowText(12f, colorAttr = R.attr.color_text_secondary).apply { text = "${score.name} ${score.score}" })
        }
        // tags
        val tags = info.reviewFilter?.let { it.reviewerTypeList + it.reviewTagList }.orEmpty()
        // Reviewer types come before review tags. A null reviewFilter gives an empty list, and
        // then the whole scroller is skipped.
        if (tags.isNotEmpty()) {
            box.addView(HorizontalScrollView(context).apply {
                isHorizontalScrollBarEnabled = false
                // A HorizontalScrollView takes one child, so every chip goes into this single
                // horizontal row.
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    setPadding(0, context.dp(8f), 0, context.dp(8f))
                    tags.forEach { tag ->
                        addView(context.rowText(12f, colorAttr = R.attr.color_text_primary).apply {
                            text = tag.name
                            setBackgroundColor(context.themeColor(R.attr.color_divider_solid_normal))
                            setPadding(context.dp(8f), context.dp(4f), context.dp(8f), context.dp(4f))
                            // The chip passes back its own ReviewFilterItem, whichever of the two
                            // lists it came from.
                            setOnClickListener { onFilterItemClickListener?.invoke(tag) }
                        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                            marginEnd = context.dp(8f)
                        })
                    }
                })
            })
        }
        // one review
        if (info.reviewId != null && info.reviewContent.isNotBlank()) {
            // Added only when there is a reviewId and the text isn't blank; otherwise neither the
            // review nor its pictures appear.
            box.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(0, context.dp(8f), 0, 0)
                addView(context.rowText(14f, bold = true).apply { text = info.userName })
                addView(context.rowText(12f, colorAttr = R.attr.color_text_secondary).apply {
                    // Joins the date and the room with a middle dot and drops blank parts; with a
                    // blank roomName only reviewTime shows, without a stray separator.
                    text = listOf(info.reviewTime, info.roomName).filter { it.isNotBlank() }.joinToString(" \u00b7 ")
                })
                addView(context.rowText(14f).apply {
                    text = info.reviewContent
                    maxLines = 4
                    ellipsize = TextUtils.TruncateAt.END
                    setPadding(0, context.dp(4f), 0, 0)
                })
                // The whole review block opens all reviews, through the same callback as the score
                // line.
                setOnClickListener { onViewReviewClickListener?.invoke() }
            })
            if (info.reviewImageList.isNotEmpty()) {
                box.addView(LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    setPadding(0, context.dp(8f), 0, 0)
                    // Shows at most three thumbnails, and each index matches the picture's
                    // position in the full list passed to the listener.
                    info.reviewImageList.take(3).forEachIndexed { index, image ->
                        addView(ImageView(context).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            // Uses resizeUrl when it is not blank, otherwise the full url.
                            loadUrl(image.resizeUrl.ifBlank { image.url })
                            setOnClickListener { onImgViewClickListener?.invoke(info.reviewImageList, index) }
                        }, LinearLayout.LayoutParams(context.dp(80f), context.dp(80f)).apply { marginEnd = context.dp(8f) })
                    }
                })
            }
        }
    }

    /**
     * Only hotelReviewInfo is listed; changing just a listener leaves this list unchanged.
     */
    override fun props(): List<Any?> = listOf(hotelReviewInfo)
}
