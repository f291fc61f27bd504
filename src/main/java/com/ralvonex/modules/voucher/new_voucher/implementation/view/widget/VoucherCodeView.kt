/*
 * Shows a voucher's redemption code inside an expandable layout. During init the
 * view_voucher_code_new layout is inflated and bindViews caches its child views in lateinit
 * fields, so showVoucherCode can only be called after construction. showVoucherCode maps the
 * code_type string to a CodeType, picks which of the QR or bar code image and mask to show, loads
 * the image, dims everything for a voucher that is not redeemable, and wires click listeners.
 * Tapping the number or copy icon copies voucher_number with a toast; tapping a code image logs an
 * analytics event and may open VoucherCodeActivityV2. The expand and collapse overrides set the
 * expand flag before delegating.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dravoro.base.business.util.ClipUtils
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.image.DravoroImgDisplayOptions
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_library.views.ClipableTextView
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.widget.ExpandableLayout
import com.ralvonex.R
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherLanguageUtil
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherCodeParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherCodeBean
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherCodeBean.CodeInfo
import com.ralvonex.modules.voucher.new_voucher.implementation.view.activity.VoucherCodeActivityV2
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * A widget that can display a code and expand.
 */
class VoucherCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ExpandableLayout(context, attrs) {

    /**
     * Serves as the lazy initializer of imageOptions, so the options are built once, on first use;
     * the same placeholder drawable shows while loading and after a failed load.
     */
    private object DefaultImageOptions : (() -> DravoroImgDisplayOptions) {
        override fun invoke(): DravoroImgDisplayOptions {
            return DravoroImgDisplayOptions()
                .showImageOnLoading(R.drawable.voucher_code_placehoder_bg)
                .showImageOnFail(R.drawable.voucher_code_placehoder_bg)
        }
    }

    /**
     * Each view field below is assigned in bindViews during init; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var barCodeImage: ImageView
    private lateinit var qrCodeImage: ImageView
    private lateinit var qrCodeCopy: ImageView
    private lateinit var voucherNo: ClipableTextView
    private lateinit var voucherNoTitle: TextView
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var qrCodeMask: TextView
    private lateinit var barCodeMask: TextView
    private lateinit var codeLayout: ConstraintLayout
    /**
     * Only the QR and bar code branches of showVoucherCode pass these options; the fallback branch
     * loads without placeholders.
     */
    private val imageOptions: DravoroImgDisplayOptions by lazy(DefaultImageOptions)

    init {
        // Inflating with attachToRoot true adds the layout as children of this view, which must
        // happen before bindViews so findViewById can resolve the ids.
        LayoutInflater.from(context)
                .inflate(R.layout.view_voucher_code_new, this, true)
        // duration, parallax and interpolator are properties inherited from ExpandableLayout;
        // interpolator is set later, in bindViews.
        duration = 300
        parallax = 0.5f
        bindViews()
    }

    private fun bindViews() {
        barCodeImage = findViewById(R.id.vouncher_imv_barcode)
        qrCodeImage = findViewById(R.id.vouncher_imv_qrcode)
        qrCodeCopy = findViewById(R.id.voucher_imv_copy)
        voucherNo = findViewById(R.id.voucher_no)
        title = findViewById(R.id.title_tv)
        subtitle = findViewById(R.id.subtitle_tv)
        voucherNo.setTextIsSelectable(true)
        voucherNoTitle = findViewById(R.id.voucher_no_title)
        qrCodeMask = findViewById(R.id.qrcode_mask)
        barCodeMask = findViewById(R.id.barcode_mask)
        codeLayout = findViewById(R.id.code_layout)

        // Limit the bar code size relative to the screen width.
        barCodeImage.maxHeight = ScreenUtil.getScreenWidth(context) * 2
        // With a screen width of 1080 px the bar code may be at most 1080 px wide and 2160 px
        // tall.
        barCodeImage.maxWidth = ScreenUtil.getScreenWidth(context)
        interpolator = FastOutSlowInInterpolator()
    }

    /**
     * Matching is exact and case-sensitive, and TextUtils.equals treats null as equal only to
     * null, so null or a value such as "QRCode" yields Unknown.
     */
    private fun parseCodeType(codeStyle: String?): CodeType {
        return when {
            TextUtils.equals(codeStyle, "qrcode") -> CodeType.QrCode
            TextUtils.equals(codeStyle, "barcode") -> CodeType.BarCode
            else -> CodeType.Unknown
        }
    }

    /**
     * Copies the whole voucher_number, whatever part of the selectable text is shown, then shows a
     * centered toast.
     */
    private fun onVoucherNoClicked(codeInfo: VoucherCodeBean.CodeInfo, view: View) {
        ClipUtils.copyText(context, codeInfo.voucher_number)
        ToastUtil.showToast(context, R.string._74257, Gravity.CENTER)
    }

    /**
     * Same action as onVoucherNoClicked, bound to the copy icon, which showVoucherCode makes
     * visible only for QR codes.
     */
    private fun onCopyIconClicked(codeInfo: CodeInfo, v: View) {
        ClipUtils.copyText(context, codeInfo.voucher_number)
        ToastUtil.showToast(context, R.string._74257, Gravity.CENTER)
    }

    /**
     * The analytics event is pushed on every tap; the code page opens only when onRedeem is
     * non-null and the code is redeemable, so onRedeem works here as a switch and a masked code
     * never opens the page.
     */
    private fun onCodeImageClicked(
        onRedeem: ((code: String, desc: String, subdesc: String) -> Unit)?,
        codeInfo: CodeInfo,
        language: String,
        view: View
    ) {
        GaEventTracker.pushEvent(
            ScreenConstant.VOUCHERS_SCREEN,
            "Voucher Bar/QR Code Expanded"
        )
        if (onRedeem != null && codeInfo.redeemable) {
            // The tapped view is passed along with the code type, image URL, number and language
            // carried by VoucherCodeParam.
            VoucherCodeActivityV2.starter(
                context, VoucherCodeParam(
                    codeInfo.code_type,
                    codeInfo.code_image_url,
                    codeInfo.voucher_number,
                    language
                ), view
            )
        }
    }

    /**
     * The code type.
     */
    enum class CodeType {
        BarCode,
        QrCode,
        Unknown
    }

    /**
     * Show the voucher code with specified info.
     *
     * @param codeInfo The code info.
     * @param displayLanguage The language, used for translation.
     * @param onRedeem If null, tapping the code image does not open the code page.
     * @see VoucherCodeActivityV2
     */
    fun showVoucherCode(
        codeInfo: CodeInfo,
        displayLanguage: String,
        onRedeem: ((code: String, desc: String, subdesc: String) -> Unit)? = null
    ) {
        // For code_type "qrcode" the QR image, copy icon and QR mask are used and the bar code
        // parts hidden; for "barcode" the bar code image and mask are used and the QR parts and
        // copy icon hidden; any other value shows the QR image with default loading.
        when (parseCodeType(codeInfo.code_type)) {
            CodeType.QrCode -> {
                barCodeImage.visibility = View.GONE
                qrCodeImage.visibility = View.VISIBLE
                qrCodeCopy.visibility = View.VISIBLE
                ImageLoaderWrapper.displayImage(codeInfo.code_image_url, qrCodeImage, imageOptions)
                barCodeMask.visibility = View.GONE
                // The mask shows only for a non-redeemable code, and its text is set to
                // disable_desc only then, so a redeemable code leaves older mask text in place but
                // hidden.
                qrCodeMask.visibility =
                    if (codeInfo.redeemable) View.GONE else View.VISIBLE
                if (!codeInfo.redeemable) {
                    qrCodeMask.text = codeInfo.disable_desc
                }
                voucherNo.setOnClickListener { v -> onVoucherNoClicked(codeInfo, v) }
                qrCodeCopy.setOnClickListener { v -> onCopyIconClicked(codeInfo, v) }
            }
            CodeType.BarCode -> {
                qrCodeImage.visibility = View.GONE
                qrCodeCopy.visibility = View.GONE
                barCodeImage.visibility = View.VISIBLE
                ImageLoaderWrapper.displayImage(codeInfo.code_image_url, barCodeImage, imageOptions)
                // Bar codes always use the fixed multi_code_redeemed_text string for the mask,
                // whatever disable_desc holds.
                barCodeMask.text =
                    barCodeMask.context.getString(R.string.multi_code_redeemed_text)
                barCodeMask.visibility =
                    if (codeInfo.redeemable) View.GONE else View.VISIBLE
                qrCodeMask.visibility = View.GONE
            }
            else -> {
                barCodeImage.visibility = View.GONE
                qrCodeImage.visibility = View.VISIBLE
                ImageLoaderWrapper.displayImage(codeInfo.code_image_url, qrCodeImage)
            }
        }
        // Redeemable codes get normal colors and full opacity; others get gray text and 0.05
        // alpha, which leaves the images barely visible under the mask.
        if (codeInfo.redeemable) {
            voucherNo.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.activity_title
                )
            )
            voucherNoTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.activity_price_guarantee
                )
            )
            qrCodeImage.alpha = 1f
            barCodeImage.alpha = 1f
        } else {
            voucherNo.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.use_coupon_gray_text_color
                )
            )
            voucherNoTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.use_coupon_gray_text_color
                )
            )
            qrCodeImage.alpha = 0.05f
            barCodeImage.alpha = 0.05f
        }
        // The label is looked up for displayLanguage through VoucherLanguageUtil.
        voucherNoTitle.text =
            VoucherLanguageUtil.getStringByLanguage(
                context,
                displayLanguage,
                R.string.vouncher_3_vouncher_no
            )
        // isBlank() == false holds only for non-null text containing a non-whitespace character,
        // so null, empty or blank descriptions hide the line.
        title.visibility =
            if (codeInfo.redeem_desc?.isBlank() == false) View.VISIBLE else View.GONE
        title.text = codeInfo.redeem_desc
        subtitle.visibility =
            if (codeInfo.redeem_sub_desc?.isBlank() == false) View.VISIBLE else View.GONE
        subtitle.text = codeInfo.redeem_sub_desc
        voucherNo.text = codeInfo.voucher_number
        // Listeners are replaced on each call, so the latest codeInfo and onRedeem are the ones a
        // tap uses.
        val codeClickListener =
            OnClickListener { view -> onCodeImageClicked(onRedeem, codeInfo, displayLanguage, view) }
        barCodeImage.setOnClickListener(codeClickListener)
        qrCodeImage.setOnClickListener(codeClickListener)
    }


    /**
     * Each override sets the flag before calling the superclass, so anything the superclass
     * triggers during the call already sees the new value.
     */
    override fun collapse(animate: Boolean) {
        expand = true
        super.collapse(animate)
    }

    override fun expand(animate: Boolean) {
        expand = false
        super.expand(animate)
    }

    /**
     * The no-argument forms update the flag the same way as the Boolean forms, so it stays in step
     * whichever form a caller uses.
     */
    override fun collapse() {
        expand = true
        super.collapse()
    }

    override fun expand() {
        expand = false
        super.expand()
    }

    /**
     * Set to true by collapse and to false by expand.
     */
    var expand = false
        /**
         * Only the four overrides above change it; other code can only read it.
         */
        private set
}
