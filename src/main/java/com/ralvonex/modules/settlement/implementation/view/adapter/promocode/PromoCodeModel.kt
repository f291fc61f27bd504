/*
 * Shows one promo code as a list row. bind fills the texts from mPromoCode and hides the empty
 * ones. It overlays the disable panel when the code has a disable reason or is not usable, and
 * shows the check icon from mIsSelected. A tap on a usable code selects the row and passes the
 * code to onUse. The delayed runnables of showSplash read boundHolder, which bind sets and unbind
 * clears, and unbind also cancels every pending runnable.
 */
package com.ralvonex.modules.settlement.implementation.view.adapter.promocode

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.ralvonex.modules.settlement.external.bean.PromoCode

/**
 * One promo code of the checkout: discount, name, where it applies, expiry and code; a code that
 * cannot be used shows its reason and cannot be picked. Tapping a usable code hands it to [onUse].
 */
@EpoxyModelClass
abstract class PromoCodeModel : EpoxyModelWithHolder<PromoCodeModel.Holder>() {

    /**
     * Must be set before bind. It is hashed, so a different code makes Epoxy rebind the row.
     */
    @EpoxyAttribute
    lateinit var mPromoCode: PromoCode

    @EpoxyAttribute
    @JvmField
    var mIsSelected: Boolean = false

    /**
     * Left out of equals and hashCode, so a fresh lambda on each rebuild does not force a rebind.
     * While it is null, taps do nothing.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var onUse: ((PromoCode?) -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The holder this model is bound to, or null once unbound. The splash runnables read it when
     * they run, so they only paint a row that is still bound.
     */
    private var boundHolder: Holder? = null

    override fun getDefaultLayout(): Int = R.layout.item_coupon

    override fun bind(holder: Holder) {
        super.bind(holder)
        boundHolder = holder
        val context = holder.contentLayout.context
        holder.priceTv.setTextOrGone(mPromoCode.discount_desc)
        holder.nameTv.setTextOrGone(mPromoCode.special_desc)
        // A blank or missing desc hides the line. Otherwise the line is the applicable-to label, a
        // space and desc, e.g. desc "Tours" gives the label followed by " Tours".
        holder.conditionTv.setTextOrGone(mPromoCode.desc?.takeIf { it.isNotBlank() }?.let { context.getString(R.string.coupon_applicable_to) + " " + it })
        // A non-blank expire_desc is shown as it is. Only when it is blank does end_date get the
        // expiry label, and if both are blank the line is hidden.
        holder.expireTv.setTextOrGone(mPromoCode.expire_desc.takeIf { it.isNotBlank() }
            ?: mPromoCode.end_date?.takeIf { it.isNotBlank() }?.let { context.getString(R.string.coupon_expire_date) + " " + it })
        holder.codeTv.setTextOrGone(mPromoCode.code.takeIf { it.isNotBlank() }?.let { context.getString(R.string.coupon_promo_code) + " " + it })
        holder.onlyOnWebTv.visibility = View.GONE
        // The panel shows even when reason is blank; setTextOrGone then hides only the reason
        // text.
        if (mPromoCode.hasDisableReason() || !mPromoCode.usable) {
            holder.disableLayout.visibility = View.VISIBLE
            holder.disableReasonTv.setTextOrGone(mPromoCode.reason)
        } else {
            holder.disableLayout.visibility = View.GONE
        }
        holder.selectIv.visibility = if (mIsSelected) View.VISIBLE else View.GONE
        // Resets the background so a recycled row does not keep a splash colour.
        showNormalBackground(holder)
        holder.contentLayout.setOnClickListener {
            val use = onUse
            // Unusable codes, and rows without a callback, ignore taps and stay unselected. A
            // usable row marks itself selected before the callback runs.
            if (use != null && mPromoCode.usable) {
                mIsSelected = true
                holder.selectIv.visibility = View.VISIBLE
                use(mPromoCode)
            }
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Cancels every pending runnable of this handler, so a queued splash cannot fire after the
        // view is reused.
        handler.removeCallbacksAndMessages(null)
        boundHolder = null
    }

    /**
     * Flashes the row, to point the user at a code that is already in the list.
     */
    fun showSplash() {
        // After 500 ms the row turns SPLASH_COLOR, and 1500 ms later it turns white again, so the
        // flash lasts from 0.5 s to 2 s after the call. A row that is unbound at 500 ms skips both
        // steps.
        handler.postDelayed({
            val holder = boundHolder ?: return@postDelayed
            holder.contentLayout.setBackgroundColor(SPLASH_COLOR)
            handler.postDelayed({ boundHolder?.let { showNormalBackground(it) } }, 1500)
        }, 500)
    }

    private fun showNormalBackground(holder: Holder) {
        holder.contentLayout.setBackgroundColor(Color.WHITE)
    }

    /**
     * Null or whitespace-only text hides the view and leaves its old text in place.
     */
    private fun TextView.setTextOrGone(text: CharSequence?) {
        if (text.isNullOrBlank()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            this.text = text
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var contentLayout: LinearLayout
        lateinit var disableLayout: LinearLayout
        lateinit var selectIv: ImageView
        lateinit var priceTv: TextView
        lateinit var nameTv: TextView
        lateinit var conditionTv: TextView
        lateinit var expireTv: TextView
        lateinit var codeTv: TextView
        lateinit var onlyOnWebTv: TextView
        lateinit var disableReasonTv: TextView

        override fun bindView(itemView: View) {
            contentLayout = itemView.findViewById(R.id.item_coupon_ll_content)
            disableLayout = itemView.findViewById(R.id.item_coupon_ll_disable)
            selectIv = itemView.findViewById(R.id.item_coupon_imv_select)
            priceTv = itemView.findViewById(R.id.item_coupon_tv_price)
            nameTv = itemView.findViewById(R.id.item_coupon_tv_name)
            conditionTv = itemView.findViewById(R.id.item_coupon_tv_condition)
            expireTv = itemView.findViewById(R.id.item_coupon_tv_expire)
            codeTv = itemView.findViewById(R.id.item_coupon_tv_code)
            onlyOnWebTv = itemView.findViewById(R.id.item_coupon_tv_only_on_web)
            disableReasonTv = itemView.findViewById(R.id.item_coupon_tv_disable_reason)
        }
    }

    private companion object {
        val SPLASH_COLOR = Color.parseColor("#FFF4E5")
    }
}
