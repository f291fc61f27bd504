/*
 * Shows a fixed-height bottom sheet where the user types a promo code, redeems it against the SKUs
 * being settled, and passes the returned coupon code back to the caller. onViewCreated wires the
 * views. Typing enables the redeem button and clears any earlier error. A redeem tap posts the
 * code and the SKU list through SettlementModel, and the shared redeemSrvObserver handles the
 * reply: success calls the callback and closes the sheet, failure shows the message under the
 * input. A sheet restored from saved state closes at once, because its constructor argument is
 * gone.
 */
package com.ralvonex.modules.settlement.implementation.srv

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.view.ContextThemeWrapper

import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base.business.ui.common.UiBusinessDelegator
import com.dravoro.base_library.base.ILoadProgressView
import com.dravoro.base_library.base.INetworkErrorView
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.Resource
import com.ralvonex.R
import com.ralvonex.databinding.DialogSettlementSrvBottomSheetBinding
import com.ralvonex.modules.settlement.external.PaymentPageTracker
import com.ralvonex.modules.settlement.implementation.model.SettlementModel
import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemSrvPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.RedeemSrvPromoCodeResBean

/**
 * Description: SRV拓展说明半弹框
 */
class SrvBottomSheetDialogFragment(
    param: SrvEntrance? = null
) : FixedHeightBottomSheetDialogFragment() {

    /**
     * hasMinorSku decides whether the minor-ticket hint shows, srvSkuList is sent as the request's
     * sku_list, and onRedeemSuccess gets the coupon code, or an empty string when the response has
     * none.
     */
    data class SrvEntrance(
        val hasMinorSku: Boolean,
        val srvSkuList: List<RedeemSrvPromoCodePostBean.Sku>,
        val onRedeemSuccess: (couponCode: String) -> Unit
    )

    /**
     * Held as a constructor argument rather than in arguments, so it is null-checked on every use;
     * a sheet the system recreates has none, and closes.
     */
    private var param: SrvEntrance? = param

    private var _binding: DialogSettlementSrvBottomSheetBinding? = null

    /**
     * These stay null until setTrackProps is called and are passed unchanged to every redeem-click
     * tracking call.
     */
    private var trackActivityIds: Array<String>? = null
    private var trackCategoryIds: Array<String>? = null

    /**
     * Activity and category ids of the items being settled, sent with the sheet's tracking.
     */
    fun setTrackProps(activityIds: Array<String>?, categoryIds: Array<String>?): SrvBottomSheetDialogFragment {
        trackActivityIds = activityIds
        trackCategoryIds = categoryIds
        return this
    }

    // Only valid between onCreateView and onDestroyView
    private val binding get() = _binding!!

    /**
     * This gives fallback progress and error views when the host activity does not implement those
     * interfaces; it needs an attached context when first read.
     */
    private val uiBusinessDelegator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UiBusinessDelegator(
        requireContext()
    ) }

    /**
     * A single observer instance serves every redeem tap, so results from repeated taps all go
     * through the same handlers below.
     */
    private val redeemSrvObserver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { object :
        ObserverWithProgressView<RedeemSrvPromoCodeResBean>(
            activity as? ILoadProgressView ?: uiBusinessDelegator,
            activity as? INetworkErrorView ?: uiBusinessDelegator,
            false
        ) {
        /**
         * This runs the base handling first and then shows the server message; a null errorMessage
         * hides the error row instead, because showRedeemError treats null as "clear".
         */
        override fun dealFailed(data: Resource<RedeemSrvPromoCodeResBean>?): Boolean {
            super.dealFailed(data)
            showRedeemError(data?.errorMessage)
            return true
        }

        override fun dealOtherError(status: Resource<RedeemSrvPromoCodeResBean>?): Boolean {
            super.dealOtherError(status)
            showRedeemError(status?.errorMessage)
            return true
        }

        /**
         * If param is null, no callback runs, but the sheet still closes.
         */
        override fun dealSuccess(data: RedeemSrvPromoCodeResBean) {
            super.dealSuccess(data)
            val couponCode = data.result?.coupon_code ?: ""
            param?.onRedeemSuccess?.invoke(couponCode)
            dismiss()
        }
    } }

    /**
     * This hides the soft keyboard before closing, using the window token of whatever view in the
     * dialog has focus; with nothing focused the token is null.
     */
    override fun dismiss() {
        //键盘收起
        val windowToken = dialog?.currentFocus?.windowToken
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        super.dismiss()
    }


    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * The click is tracked even when param is null, but the request is only sent when param is
     * present; the code goes out exactly as typed, with no trimming.
     */
    private fun onRedeemClicked(view: View) {
        PaymentPageTracker.trackSrvRedeemClicked(trackActivityIds, trackCategoryIds)
        param?.let {
            SettlementModel()
                .redeemSrvPromoCode(
                    RedeemSrvPromoCodePostBean(
                        srv_code = binding.etSrvPromoCode.text.toString(),
                        sku_list = it.srvSkuList
                    )
                )
                .observe(viewLifecycleOwner, redeemSrvObserver)
        }
    }

    /**
     * This opens an external page in a view intent so the user can look up their code.
     */
    private fun onRetrievePromoCodeClicked(view: View) {
        AppUtil.startActionView(context, "https://singaporediscovers.life.gov.sg")
    }

    /**
     * Null resets the input border's hovered state and hides the message row; any other value sets
     * hovered and shows the text. Every edit to the input calls this with null.
     */
    fun showRedeemError(errorMsg: String?) {
        if (errorMsg == null) {
            binding.llRedeemSrvBorder.isHovered = false
            binding.tvRedeemErrorText.visibility = View.GONE
        } else {
            binding.llRedeemSrvBorder.isHovered = true
            binding.tvRedeemErrorText.visibility = View.VISIBLE
            binding.tvRedeemErrorText.text = errorMsg
        }
    }

    /**
     * This reports 0.8 to the base sheet as its maximum height ratio.
     */
    override fun getMaxHeightRatio(): Float {
        return 0.8f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned into a wrapper around the activity using AppBaseTheme, so the
        // sheet's views are styled with that theme rather than the dialog's own.
        _binding =
            DialogSettlementSrvBottomSheetBinding.inflate(
                inflater.cloneInContext(
                    ContextThemeWrapper(
                        activity,
                        R.style.AppBaseTheme
                    )
                ), container, false
            )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing this after super makes any later use of binding throw, so callbacks must not
        // arrive after the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null state means the system recreated the sheet without its constructor argument,
        // so it closes before wiring anything.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // The hint shows only when hasMinorSku is true; a null param hides it.
        binding.tvMinorTicketHint.visibility =
            if (param?.hasMinorSku ?: false) View.VISIBLE else View.GONE
        binding.btnClose.setOnClickListener { onCloseClicked(it) }
        with(binding.etSrvPromoCode) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null, empty or whitespace-only input such as "   " keeps the button
                    // disabled; until the first edit, the button's state comes from the layout.
                    binding.btnRedeemSrv.isEnabled = !s.isNullOrBlank()
                    showRedeemError(null)
                }
            })
        }
        binding.btnRedeemSrv.setOnClickListener { onRedeemClicked(it) }
        binding.btnRetrievePromoCode.setOnClickListener { onRetrievePromoCodeClicked(it) }
        // Without this movement method, the ClickableSpan below would never receive taps.
        binding.tvStbFaq.movementMethod = LinkMovementMethod.getInstance()
        val hyperText = getString(R.string.srv_faq_link)
        // This builds the FAQ sentence by putting the link text into the template's "link"
        // placeholder.
        val linkString = StringUtils.getStringByPlaceHolder(
            context, R.string.srv_faq, "link", hyperText
        )
        try {
            val linkTv = binding.tvStbFaq
            val s = SpannableString(linkString)
            // The spans cover the first occurrence of the link text. For example, link text of
            // length 4 found at index 10 gives spans over 10 to 14. If the text is missing, start
            // is -1, setSpan throws, and the catch leaves the view's text as it was.
            val start = linkString!!.indexOf(hyperText)
            val end = start + hyperText.length
            s.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A tap on the linked range opens the vouchers page externally through
            // AppUtil.startActionView.
            s.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppUtil.startActionView(
                        context,
                        "https://www.visitsingapore.com/singaporediscovers/vouchers/"
                    )
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(
                ForegroundColorSpan(Color.parseColor("#4985E6")),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            linkTv.text = s
        } catch (e: Exception) {
        }
        // All six step labels use one template, with the step numbers 1 through 6 put in turn into
        // the placeholder named "0".
        binding.guideStep1.text =
            StringUtils.getStringByPlaceHolder(context, R.string.hotel_white_label_step, "0", 1)
        binding.guideStep2.text =
            StringUtils.getStringByPlaceHolder(context, R.string.hotel_white_label_step, "0", 2)
        binding.guideStep3.text =
            StringUtils.getStringByPlaceHolder(context, R.string.hotel_white_label_step, "0", 3)
        binding.guideStep4.text =
            StringUtils.getStringByPlaceHolder(context, R.string.hotel_white_label_step, "0", 4)
        binding.guideStep5.text =
            StringUtils.getStringByPlaceHolder(context, R.string.hotel_white_label_step, "0", 5)
        binding.guideStep6.text =
            StringUtils.getStringByPlaceHolder(context, R.string.hotel_white_label_step, "0", 6)
    }
}
