/*
 * Shows a package's sell price, a market price that appears only when higher, a discount label, a
 * credits label and a short dot animation. Child views are resolved once during construction, and
 * every public method relies on them. Callers put the view into one state: initPrice shows a
 * currency-symbol-and-dash placeholder, setPriceZero shows zero, and the setPrice overloads show
 * real values. The Pair overload adds thousand separators, then delegates to the String overload
 * and revises the market-price decision. setAddCredits waits 400 ms so measured widths exist
 * before deciding whether the credits label fits.
 */
package com.ralvonex.modules.activity_detail.view.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dravoro.R
import com.dravoro.base_platform.router.KRouter
import com.dravoro.widget.price.PriceView
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.currency.external.KCurrencyService

/**
 * 套餐详情的"价格展示"模块
 */
class TTDPackageDetailPriceView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var mSellPrice: PriceView
    private lateinit var mMarketPrice: PriceView
    private lateinit var mProgressLayout: LinearLayout
    private lateinit var mProgressView: ImageView
    private lateinit var mNoPriceDescTv: TextView
    private lateinit var mDiscountTv: TextView
    private lateinit var mAddCredits: TextView
    private lateinit var mBarrier: Barrier

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ttd_package_detail_price, this, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        // The width fills the parent and the height wraps its content; a parent that adds this
        // view with its own params overrides these.
        layoutParams = LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        findView()
    }

    /**
     * Assigns every lateinit field; all public methods below depend on these having been resolved.
     */
    private fun findView() {
        mSellPrice = findViewById(R.id.activity_sellprice)
        mMarketPrice = findViewById(R.id.activity_marketprice)
        mProgressLayout = findViewById(R.id.pd_ll_progress)
        mProgressView = findViewById(R.id.pd_imv_progress)
        mNoPriceDescTv = findViewById(R.id.no_price_desc)
        mDiscountTv = findViewById(R.id.discount)
        mAddCredits = findViewById(R.id.add_credits)
        mBarrier = findViewById(R.id.barrier)
    }

    /**
     * Callers can alter the credits label directly, but a pending setAddCredits runnable will
     * still reset its visibility and text.
     */
    fun getCreditView(): TextView {
        return mAddCredits
    }

    //获取售卖价格
    fun getPriceBeforeFormat(): String {
        return mSellPrice.priceBeforeFormat
    }

    fun getSellPriceWithCurrencyAfterFormat(): String {
        return mSellPrice.priceWithCurrencyAfterFormat
    }

    fun initPrice() {
        mNoPriceDescTv.visibility = VISIBLE
        mMarketPrice.visibility = GONE
        mAddCredits.visibility = GONE
        mDiscountTv.visibility = GONE
        val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
        // The placeholder is the app currency's symbol, a space and a dash, shown together with
        // the no-price description.
        mSellPrice.setText(currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey()) + " -")
    }

    fun setAddCredits(credits: String?) {
        // The delay lets layout finish so mBarrier.right and width hold measured values. Credits
        // are hidden first so a stale label never remains. Each call posts its own runnable.
        this@TTDPackageDetailPriceView.postDelayed(object : Runnable {
            override fun run() {
                mAddCredits.visibility = View.GONE

                //总价+action+credit所占宽度的比例不能超过0.688,否则不展示
                var barrierRight = mBarrier.right
                // Example: a barrier at 600 px in a 1000 px view gives 0.6, so credits may show;
                // at 700 px, 0.7 hides them. A zero width yields NaN or Infinity, and both fail
                // the check.
                var percent = barrierRight.toFloat() / width
                if (percent < 0.688f) {
                    // Credits must parse as a float whose truncated int is positive: "12.7" shows
                    // 12, "0.5" becomes 0 and stays hidden, and null or non-numeric text stays
                    // hidden.
                    if (credits != null && credits.toFloatOrNull() != null && credits.toFloat().toInt() > 0) {
                        mAddCredits.visibility = View.VISIBLE
                        mAddCredits.text = StringUtils.getStringByPlaceHolder(context, R.string.spect_credits_count, "account", credits.toFloat().toInt())
                    }
                }
            }

        }, 400L);
    }

    fun setPrice(price: Pair<String, String>, showProgress: Boolean) {
        // Both values get thousand separators for display; the market-price visibility is then
        // decided on the unformatted values, which parse reliably.
        val formattedMarketPrice = StringUtils.formateThousandth(price.second)
        setPrice(StringUtils.formateThousandth(price.first), formattedMarketPrice, showProgress)
        // This overrides the visibility set inside the delegated call. For example, with ("800",
        // "1200"), 1200 > 800, so the formatted market price shows.
        if (StringUtils.convertToDouble(price.second, 0.0) > StringUtils.convertToDouble(price.first, 0.0)) {
            mMarketPrice.setText(formattedMarketPrice)
            mMarketPrice.visibility = View.VISIBLE
        } else {
            mMarketPrice.visibility = View.GONE
        }
    }

    fun setPriceZero() {
        mNoPriceDescTv.visibility = View.GONE
        mMarketPrice.visibility = View.GONE
        mAddCredits.visibility = View.GONE
        mDiscountTv.visibility = View.GONE
        var currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
        // Unlike initPrice, this hides the no-price description and shows 0 instead of a dash.
        mSellPrice.setText(currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey()) + " " + "0")
    }

    fun showDiscount(discount: String?) {
        // Any non-empty text, even whitespace, is shown as given.
        if (null == discount || discount.isEmpty()) {
            mDiscountTv.visibility = View.GONE
        } else {
            mDiscountTv.visibility = View.VISIBLE
            mDiscountTv.text = discount
        }
    }

    fun setPrice(sellPrice: String?, marketPrice: String?, showProgress: Boolean) {
        mNoPriceDescTv.visibility = View.GONE
        val marketPriceDouble = StringUtils.convertToDouble(marketPrice, 0.0)
        val sellPriceDouble = StringUtils.convertToDouble(sellPrice, 0.0)
        // The market price shows only when strictly above the sell price. Both values go through
        // convertToDouble with 0.0 as the default argument before comparing.
        if (marketPriceDouble <= sellPriceDouble) {
            mMarketPrice.visibility = View.GONE
        } else {
            mMarketPrice.setText(marketPrice)
            mMarketPrice.visibility = View.VISIBLE
        }
        // The sell price is displayed as passed; the Pair overload has already added separators.
        mSellPrice.setPriceNoFormat(sellPrice)
        if (showProgress) {
            mProgressLayout.visibility = View.VISIBLE
            mProgressView.setBackgroundResource(R.drawable.dot_progress_res)
            var animationDrawable: AnimationDrawable = mProgressView.background as AnimationDrawable
            // Stopping before starting restarts the dot animation from its first frame even when a
            // previous run is still active.
            animationDrawable.stop()
            animationDrawable.start()
            // The progress row hides after 400 ms, and the runnable stops the same drawable
            // instance it captured.
            mProgressLayout.postDelayed(object : Runnable {
                override fun run() {
                    mProgressLayout.visibility = View.GONE
                    animationDrawable.stop()
                }
            }, 400)
        }
    }
}
