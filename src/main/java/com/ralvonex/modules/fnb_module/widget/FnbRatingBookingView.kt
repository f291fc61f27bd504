/*
 * Renders one summary line for a card: an optional new tag, a rating bar with its score, a review
 * count, a booked count with a separator, and a fallback extra text. initLineStyle passes the same
 * five values to each of five blocks. For each block, showListener decides whether that part is
 * visible and formatListener supplies its text. Both listeners start as the Simple implementations
 * and can be replaced or set to null before calling initLineStyle. The view hides itself when no
 * part is shown, unless mVisibleWhileEmpty is set.
 */
package com.ralvonex.modules.fnb_module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.base_library.utils.StringUtils
import com.ralvonex.R
import com.ralvonex.databinding.ViewFnbCardRatingBinding

class FnbRatingBookingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewFnbCardRatingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 启动该控件，但所有数据为空时，是否展示出来
     */
    var mVisibleWhileEmpty: Boolean = false

    /**
     * When null, every part in initLineStyle is shown, because each check short-circuits on null.
     */
    var showListener: OnShowListener? = null
    /**
     * When null, every shown part gets null text. The rating bar still receives the score.
     */
    var formatListener: OnFormatListener? = null

    /**
     * The defaults are assigned here so a fresh view works without setup. The listeners are read
     * only inside initLineStyle, so replacements must happen before that call.
     */
    init {
        showListener = SimpleOnShowListener()
        formatListener = SimpleOnFormatListener(context)
    }

    /**
     * Has the same effect as assigning the property. It takes effect only on the next
     * initLineStyle call, since the view's own visibility is computed there.
     */
    fun setVisibleWhileEmpty(visible: Boolean) {
        mVisibleWhileEmpty = visible
    }

    fun initLineStyle(
        isNew: Boolean,
        score: Float,
        reviewTotal: Int,
        participants: Int,
        participantsFormatted: String?
    ) {
        // Becomes true once any of the five parts is shown, and decides the view's own visibility
        // at the end.
        var visible = false

        // The bottom booked-count text is hidden on every call and is never shown by this method.
        binding.activityBookedCountBottomTv.visibility = View.GONE

        // 显示
        if (showListener == null || showListener!!.onNewTagShow(
                isNew,
                score,
                reviewTotal,
                participants,
                participantsFormatted
            )
        ) {
            binding.newTagTv.visibility = View.VISIBLE;
            binding.newTagTv.text = formatListener?.onNewTagFormat(
                isNew,
                score,
                reviewTotal,
                participants,
                participantsFormatted
            );
            visible = true
        } else {
            binding.newTagTv.visibility = View.GONE;
        }

        // 显示
        if (showListener == null || showListener!!.onScoreShow(
                isNew,
                score,
                reviewTotal,
                participants,
                participantsFormatted
            )
        ) {
            binding.ratingLayout.visibility = View.VISIBLE;
            // The bar gets the raw score; only the text beside it goes through the formatter.
            binding.ratingBar.rating = score
            binding.ratingTv.text = formatListener?.onScoreFormat(
                isNew,
                score,
                reviewTotal,
                participants,
                participantsFormatted
            );
            visible = true
        } else {
            binding.ratingLayout.visibility = View.GONE;
        }

        // 显示
        if (showListener == null || showListener!!.onReviewShow(
                isNew,
                score,
                reviewTotal,
                participants,
                participantsFormatted
            )
        ) {
            binding.reviewTotalTv.visibility = View.VISIBLE
            binding.reviewTotalTv.text = formatListener?.onReviewFormat(
                isNew,
                score,
                reviewTotal,
                participants,
                participantsFormatted
            );
            visible = true
        } else {
            binding.reviewTotalTv.visibility = View.GONE
        }

        // 显示
        if (showListener == null || showListener!!.onBookingShow(
                isNew,
                score,
                reviewTotal,
                participants,
                participantsFormatted
            )
        ) {
            binding.activityBookedCountTv.visibility = View.VISIBLE
            binding.activityBookedCountTv.text = formatListener?.onBookingFormat(
                isNew,
                score,
                reviewTotal,
                participants,
                participantsFormatted
            );
            // The separator is shown only when the review count is also visible. This relies on
            // the review block running first; moving it after this block would read the visibility
            // left from the previous call.
            binding.segmentation.visibility = if (binding.reviewTotalTv.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            visible = true
        } else {
            binding.activityBookedCountTv.visibility = View.GONE
            binding.segmentation.visibility = View.GONE
        }

        // 显示
        if (showListener == null || showListener!!.onExtraShow(
                isNew,
                score,
                reviewTotal,
                participants,
                participantsFormatted
            )
        ) {
            binding.extraTv.visibility = View.VISIBLE
            // onExtraFormat takes no inputs, so the extra text does not depend on the values
            // passed in.
            binding.extraTv.text = formatListener?.onExtraFormat()
            visible = true
        } else {
            binding.extraTv.visibility = View.GONE
        }

        // With both default listeners, extra is shown exactly when score, review and booking are
        // all hidden. So visible is always true there, and mVisibleWhileEmpty matters only with
        // other listeners.
        visibility = if (mVisibleWhileEmpty || visible) View.VISIBLE else View.GONE

    }

    /**
     * The default visibility rules, each judged only from the values passed in.
     */
    class SimpleOnShowListener : OnShowListener {

        override fun onNewTagShow(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): Boolean {
            // The new tag is never shown by default, whatever isNew is.
            return false
        }

        override fun onScoreShow(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): Boolean {
            return score > 0
        }

        override fun onReviewShow(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): Boolean {
            return reviewTotal > 0
        }

        override fun onBookingShow(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): Boolean {
            // Checks only the preformatted string and ignores the participants count. For example,
            // 0 participants with the text "0" still shows.
            return !participantsFormatted.isNullOrEmpty()
        }

        override fun onExtraShow(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): Boolean {
            // Extra is the fallback. Score 0, reviewTotal 0 and a null participantsFormatted give
            // true, while any positive score gives false. The new tag is not considered.
            return !onScoreShow(
                isNew, score, reviewTotal, participants, participantsFormatted
            ) && !onReviewShow(
                isNew, score, reviewTotal, participants, participantsFormatted
            ) && !onBookingShow(
                isNew, score, reviewTotal, participants, participantsFormatted
            )
        }
    }

    /**
     * Default texts; context is used only to read string resources.
     */
    class SimpleOnFormatListener(val context: Context) : OnFormatListener {
        override fun onNewTagFormat(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): String? {
            // A fixed literal, not a string resource.
            return "New";
        }

        override fun onScoreFormat(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): String? {
            // Plain Float.toString, so 4f becomes "4.0" and 4.5f becomes "4.5".
            return score.toString()
        }

        override fun onReviewFormat(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): String? {
            // Counts of one million or more are capped at the fixed text "999K+". For example,
            // 1000000 gives "999K+", while 999999 goes through formateThousandth.
            val reviewCountStr = if (reviewTotal < 1000000) {
                StringUtils.formateThousandth(reviewTotal.toString())
            } else {
                "999K+"
            }
            // The count text replaces the placeholder named number in the review title resource.
            return StringUtils.getStringByPlaceHolder(
                context, R.string.activity_card_review_title,
                "number", reviewCountStr
            )
        }

        override fun onBookingFormat(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): String? {
            // Returned unchanged, so a null here leaves the booked-count text empty.
            return participantsFormatted
        }

        override fun onExtraFormat(): String? {
            return context.getText(R.string._17883).toString()
        }
    }

    /**
     * Supplies the text for each part. initLineStyle calls each method only for a part that
     * showListener allowed, or for every part when showListener is null.
     */
    interface OnFormatListener {
        fun onNewTagFormat(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): String?

        fun onScoreFormat(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): String?

        fun onReviewFormat(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): String?

        fun onBookingFormat(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): String?

        fun onExtraFormat(): String?
    }

    /**
     * Each method decides whether its part is shown in initLineStyle, and all of them receive the
     * same five values.
     */
    interface OnShowListener {
        fun onNewTagShow(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): Boolean

        fun onScoreShow(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): Boolean

        fun onReviewShow(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): Boolean

        fun onBookingShow(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): Boolean

        fun onExtraShow(
            isNew: Boolean,
            score: Float,
            reviewTotal: Int,
            participants: Int,
            participantsFormatted: String?
        ): Boolean
    }
}
