/*
 * Builds the checkout header, which shows a deadline countdown, the total price, a struck-through
 * original price when it is higher than the price, and an exchange-rate tip line. setData is the
 * entry point: it starts the countdown and passes the price info to setOriginalPrice and
 * setCurrencyChangeTips. The tip line is a span in which "{USD}" is replaced by a bitmap of the
 * pay price and "{icon}" by a clickable info icon. The binding is created in init and cleared on
 * detach, so setData and its helpers may only run while the view is attached. Clicks on order
 * details go to the listener given to setOnClickListener.
 */
package com.dravoro.cashier_implementation.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.dravoro.base_library.utils.SpanBuilder
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.databinding.ViewCasherHeaderBinding
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.widget.recyclerview.helper.ItemClickListener

import java.math.BigDecimal

class CasherHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {
    private var _binding: ViewCasherHeaderBinding? = null
    /**
     * Throws a NullPointerException once onDetachedFromWindow has set _binding to null.
     */
    private val binding: ViewCasherHeaderBinding get() = _binding!!

    private var onClickListener: ItemClickListener<View>? = null

    /**
     * Returns null when there is no pay price. Otherwise it draws the currency symbol, a space and
     * the amount formatted by StringUtils.formateThousandth; a null currency is looked up as an
     * empty string.
     */
    private fun price2Bitmap(payPrice: CheckoutResultBean.PriceBean?): Bitmap? {
        return payPrice?.let {
            textAsBitmap(
                KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService").getCurrencyKeySymbol(
                    it.currency ?: ""
                ) + " " + StringUtils.formateThousandth(payPrice.amount)
            )
        }
    }

    private fun setCurrencyChangeTips(priceInfo: CheckoutResultBean.PriceInfoBean?) {
        if (priceInfo?.tips == null || priceInfo.tips?.content.isNullOrEmpty()) {
            binding.mExchangeRateTv.visibility = View.GONE
            return
        }
        // "{USD}" is replaced by the pay price drawn as a bitmap, "{icon}" by a clickable info icon
        var content = priceInfo.tips?.content ?: ""
        // The price placeholder is added when a pay price exists, so the converted pay price is
        // shown even when the tip text leaves it out.
        if (!content.contains("{USD}") && priceInfo.pay_price != null) content = "$content {USD}"
        // For example, content "Pay {USD}" with type "notice" becomes "Pay {USD} {icon}".
        if (priceInfo.tips?.type == "notice") content = "$content {icon}"
        val span = SpanBuilder(content)
        // The price image is added only when a pay price exists.
        price2Bitmap(priceInfo.pay_price)?.let {
            span.addStyle(ImageStyleAlignCenter(context, it, "{USD}"))
        }
        if (priceInfo.tips?.type == "notice") {
            span.addStyle(ImageStyleAlignCenter(context, R.drawable.icon_pay_infomation, "{icon}"))
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (context as CashierActivity).showDialogBean(priceInfo.tips?.dialog)
                }
            }
            span.addStyle(SpanBuilder.ClickStyle(clickableSpan, "{icon}"))
        }
        // The icon click only responds because init sets LinkMovementMethod on this text view.
        binding.mExchangeRateTv.text = span.builder()
        binding.mExchangeRateTv.visibility = View.VISIBLE
    }

    private fun setOriginalPrice(priceInfo: CheckoutResultBean.PriceInfoBean?) {
        if (priceInfo?.price == null || priceInfo.original_price == null) {
            binding.mOriginalPrice.visibility = View.GONE
            return
        }
        try {
            // compareTo ignores scale, so "10.0" against "10" gives 0 and the label is hidden. The
            // label shows only when price is strictly lower, e.g. 80 against 100 gives -1.
            val cp = BigDecimal(priceInfo.price?.value).compareTo(BigDecimal(priceInfo.original_price!!.value))
            if (cp < 0) {
                binding.mOriginalPrice.visibility = View.VISIBLE
                binding.mOriginalPrice.setPrice(priceInfo.original_price?.amount, priceInfo.original_price?.currency)
            } else {
                binding.mOriginalPrice.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any exception while parsing or comparing the values hides the label instead of
            // failing setData.
            binding.mOriginalPrice.visibility = View.GONE
        }
    }

    /**
     * Uses the tip view's text size and colour so the image matches the text around it.
     */
    private fun textAsBitmap(text: String): Bitmap {
        val mPain = Paint(Paint.ANTI_ALIAS_FLAG)
        mPain.textSize = binding.mExchangeRateTv.textSize
        mPain.color = binding.mExchangeRateTv.textColors.defaultColor
        mPain.textAlign = Paint.Align.LEFT
        // ascent() is negative, so the baseline is its positive value and the glyph tops sit at y
        // = 0. For example, ascent -30 and descent 8 give baseline 30 and height 38.
        val baseline = -mPain.ascent()
        // Adding 0.5 before toInt rounds the measured width and height to the nearest pixel.
        val bitmap = Bitmap.createBitmap((mPain.measureText(text) + 0.5f).toInt(), (baseline + mPain.descent() + 0.5f).toInt(), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawText(text, 0f, baseline, mPain)
        return bitmap
    }

    init {
        _binding = ViewCasherHeaderBinding.inflate(LayoutInflater.from(context), this)
        binding.mDeadLine.setCountdownBold(true)
        binding.mDeadLine.setSurroundText(context.getString(R.string.cashier_countdown_top))
        binding.mOriginalPrice.setPriceStrike()
        binding.mExchangeRateTv.movementMethod = LinkMovementMethod.getInstance()

        binding.mOrderDetails.setOnClickListener {
            onClickListener?.onClick(it)
        }
    }

    /**
     * Releasing the binding avoids holding the inflated views after detach. Any later binding
     * access throws.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        _binding = null
    }

    /**
     * When result is null, order details stay visible and nothing else changes. When price_info is
     * absent, the previous price texts stay as they were.
     */
    fun setData(result: CheckoutResultBean.ResultBean?) {
        binding.mOrderDetails.visibility =
            if (result?.payment_info?.disableBookingDetail == true) View.GONE else View.VISIBLE
        result?.order_info?.deadline?.let {
            binding.mDeadLine.setCountdownDeadlineTime(it)
            binding.mDeadLine.start()
        }
        result?.payment_info?.price_info?.let {
            binding.mTotalPrice.setPrice(it.price?.amount, it.price?.currency)
            setOriginalPrice(it)
            setCurrencyChangeTips(it)
        }
    }

    fun setOnClickListener(clickListener: ItemClickListener<View>?) {
        this.onClickListener = clickListener
    }

    /**
     * Image span style that is vertically centred on API 29 (Q) and above, and uses ImageSpan's
     * default alignment on older versions.
     */
    class ImageStyleAlignCenter : SpanBuilder.SpanStyle {

        constructor(context: Context, resourceId: Int, spanText: String?) : super(spanText) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setSpan(ImageSpan(context, resourceId, DynamicDrawableSpan.ALIGN_CENTER))
            } else {
                setSpan(ImageSpan(context, resourceId))
            }
        }

        constructor(context: Context, bitmap: Bitmap, spanText: String?) : super(spanText) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setSpan(ImageSpan(context, bitmap, DynamicDrawableSpan.ALIGN_CENTER))
            } else {
                setSpan(ImageSpan(context, bitmap))
            }
        }
    }
}
