package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.notice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.widget.image.KImageView
import com.ralvonex.modules.live_streaming.implenmentation.model.NoticeMsg

/**
 * The room notice panel: icon, title and message. Shown expanded (whole message), it collapses to
 * one message line; [dummyNoticeContentTv] is an invisible copy of the message used to measure the
 * expanded height. A tap on the panel reports whether it is expanded through [onNoticeClick].
 */
class NoticeManager(
    private val context: Context,
    private val noticeCl: ConstraintLayout,
    private val noticeTopCl: ConstraintLayout,
    private val noticeIv: KImageView,
    private val noticeTitleTv: TextView,
    private val noticeContentTv: TextView,
    private val dummyNoticeContentTv: TextView,
    private val noticeArrowIv: ImageView,
    private val onNoticeClick: (isShowing: Boolean) -> Unit
) {

    /** true while the whole message shows. */
    private var isExpanded = false

    /** The user opened the notice himself (a tap on the collapsed panel); a collapse or a hidden notice clears it. */
    @set:JvmName("updateNoticeManualExpanded")
    var isNoticeManualExpanded = false
    private var animator: ValueAnimator? = null

    init {
        noticeCl.setOnClickListener { onNoticeClick(isExpanded) }
    }

    fun setNoticeManualExpanded(expanded: Boolean) {
        isNoticeManualExpanded = expanded
    }

    /** Fills the panel with [notice] and shows it expanded. */
    fun displayNotice(notice: NoticeMsg) {
        clearStatus()
        fillContent(notice)
        noticeContentTv.maxLines = Int.MAX_VALUE
        noticeContentTv.layoutParams = noticeContentTv.layoutParams.apply { height = ConstraintLayout.LayoutParams.WRAP_CONTENT }
        noticeCl.visibility = View.VISIBLE
        noticeTopCl.visibility = View.VISIBLE
        noticeArrowIv.visibility = View.VISIBLE
        noticeArrowIv.rotation = 0f
        isExpanded = true
    }

    /**
     * A new notice while the panel shows: a notice not to be shown hides the panel, any other
     * replaces the text and keeps the panel as open or as collapsed as it was.
     */
    fun refreshNotice(notice: NoticeMsg) {
        if (!notice.show) {
            clearStatus()
            noticeCl.visibility = View.GONE
            isExpanded = false
            isNoticeManualExpanded = false
            return
        }
        fillContent(notice)
    }

    /** A new notice while the page's screen is cleared: only the text is kept, the panel stays hidden. */
    fun refreshNoticeWhenScreenCleared(notice: NoticeMsg) {
        fillContent(notice)
    }

    /** Shrinks the message to its first line; [animate] false jumps there at once. */
    fun startNoticeCollapseAnim(animate: Boolean) {
        if (!isExpanded) return
        isExpanded = false
        isNoticeManualExpanded = false
        val from = noticeContentTv.height
        val to = noticeContentTv.lineHeight
        runHeightAnim(from, to, if (animate) DURATION else 0L, 180f) {
            noticeContentTv.maxLines = 1
        }
    }

    /** Grows the message back to the height of the whole text. */
    fun startNoticeExpandAnim() {
        if (isExpanded) return
        isExpanded = true
        noticeContentTv.maxLines = Int.MAX_VALUE
        val from = noticeContentTv.height
        val to = dummyNoticeContentTv.height.takeIf { it > 0 } ?: noticeContentTv.lineHeight * noticeContentTv.lineCount
        runHeightAnim(from, to, DURATION, 0f) {
            noticeContentTv.layoutParams = noticeContentTv.layoutParams.apply { height = ConstraintLayout.LayoutParams.WRAP_CONTENT }
        }
    }

    /** Stops a running expand/collapse (the page pauses or the notice is replaced). */
    fun clearStatus() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    private fun fillContent(notice: NoticeMsg) {
        noticeIv.load(notice.iconUrl)
        noticeTitleTv.text = notice.title
        noticeContentTv.text = notice.message
        dummyNoticeContentTv.text = notice.message
        dummyNoticeContentTv.visibility = View.INVISIBLE
    }

    private fun runHeightAnim(from: Int, to: Int, duration: Long, arrowRotation: Float, onEnd: () -> Unit) {
        clearStatus()
        val anim = ValueAnimator.ofInt(from, to)
        anim.duration = duration
        anim.addUpdateListener {
            noticeContentTv.layoutParams = noticeContentTv.layoutParams.apply { height = it.animatedValue as Int }
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
                animator = null
            }
        })
        noticeArrowIv.animate().rotation(arrowRotation).setDuration(duration).start()
        animator = anim
        anim.start()
    }

    companion object {
        private const val DURATION = 300L
    }
}
