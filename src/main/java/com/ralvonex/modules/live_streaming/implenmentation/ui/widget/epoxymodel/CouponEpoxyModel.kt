/*
 * Drives one coupon row from plain fields set through builder-style setters. bind paints the
 * redeem state and starts at most one animation, keeping it on the holder so unbind can cancel it
 * and reset the view for reuse. equals compares the three animation flags, so rebuilding the list
 * with a flag flipped makes Epoxy rebind the row, and that rebind is what starts the animation.
 * After a successful redeem, removeModelEvent hands the coupon back so the list can drop it.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.epoxymodel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

/**
 * One coupon of the room's coupon list (live and replay pages). [type] is the pick status: 0 can be
 * redeemed, any other value is shown greyed; a tap on the row runs [listener]. A new coupon slides
 * in (enter animation); a success animation fades the row out and then asks the list to drop the
 * coupon ([removeModelEvent]); a fail animation shakes it.
 */
class CouponEpoxyModel : EpoxyModelWithHolder<CouponEpoxyModel.ViewHolder>() {

    private var content: String? = null
    private var type: Int = 0
    private var showRedeemSuccessAnim = false
    private var showRedeemFailAnim = false
    private var showEnterAnim = false
    private var couponBatchId: String = ""
    private var listener: ((view: View) -> Unit)? = null
    private var removeModelEvent: ((couponBatchId: String?) -> Unit)? = null

    fun content(content: String?) = apply { this.content = content }
    fun type(type: Int) = apply { this.type = type }
    fun showRedeemSuccessAnim(show: Boolean) = apply { this.showRedeemSuccessAnim = show }
    fun showRedeemFailAnim(show: Boolean) = apply { this.showRedeemFailAnim = show }
    fun showEnterAnim(show: Boolean) = apply { this.showEnterAnim = show }
    fun couponBatchId(couponBatchId: String) = apply { this.couponBatchId = couponBatchId }
    fun listener(listener: (view: View) -> Unit) = apply { this.listener = listener }
    fun removeModelEvent(event: (couponBatchId: String?) -> Unit) = apply { this.removeModelEvent = event }

    override fun getDefaultLayout() = R.layout.model_live_streaming_coupon

    override fun createNewHolder(parent: ViewParent) = ViewHolder()

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.contentTv.text = content
        val canRedeem = type == 0
        // Alpha is set on every bind, which also gives full opacity back to a row reused after a
        // greyed coupon.
        holder.itemView.alpha = if (canRedeem) 1f else DISABLED_ALPHA
        holder.redeemTv.visibility = if (canRedeem) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { listener?.invoke(it) }
        when {
            showEnterAnim -> {
                // The slide starts half a screen width to the left (-540 px on a 1080 px wide
                // display, say) and reaches 0 in 500 ms.
                ObjectAnimator.ofFloat(holder.itemView, View.TRANSLATION_X, -holder.itemView.resources.displayMetrics.widthPixels / 2f, 0f).apply {
                    duration = ANIM_DURATION
                }.also { holder.animator = it }.start()
            }
            showRedeemSuccessAnim -> {
                ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 1f, 0f).apply {
                    duration = ANIM_DURATION
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Opacity goes back to 1 before the list drops the coupon, so the
                            // recycled view is not left invisible for the next row.
                            holder.itemView.alpha = 1f
                            removeModelEvent?.invoke(couponBatchId)
                        }
                    })
                }.also { holder.animator = it }.start()
            }
            showRedeemFailAnim -> {
                // Five segments over 500 ms, about 100 ms each, swing the row 12 px and then 8 px
                // either side before it settles at 0.
                ObjectAnimator.ofFloat(holder.itemView, View.TRANSLATION_X, 0f, 12f, -12f, 8f, -8f, 0f).apply {
                    duration = ANIM_DURATION
                }.also { holder.animator = it }.start()
            }
        }
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        holder.itemView.animate().cancel()
        holder.animator?.cancel()
        holder.animator = null
        // A cancelled slide or shake would otherwise leave the reused view shifted sideways.
        holder.itemView.translationX = 0f
        holder.itemView.setOnClickListener(null)
    }

    /** Epoxy rebinds a row only when its model differs: compare what the row shows. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponEpoxyModel || !super.equals(other)) return false
        // listener and removeModelEvent are not compared; only what changes the row's look or
        // animation counts.
        return content == other.content && type == other.type && couponBatchId == other.couponBatchId &&
            showRedeemSuccessAnim == other.showRedeemSuccessAnim && showRedeemFailAnim == other.showRedeemFailAnim &&
            showEnterAnim == other.showEnterAnim
    }

    override fun hashCode(): Int =
        listOf(super.hashCode(), content, type, couponBatchId, showRedeemSuccessAnim, showRedeemFailAnim, showEnterAnim).hashCode()

    class ViewHolder : BaseEpoxyHolder() {
        val contentTv: TextView by bind(R.id.content_tv)
        val redeemTv: TextView by bind(R.id.redeem_tv)
        // The animation outlives bind, so unbind needs this reference to stop the row's current
        // animator.
        var animator: Animator? = null
    }

    companion object {
        private const val DISABLED_ALPHA = 0.4f
        private const val ANIM_DURATION = 500L
    }
}
