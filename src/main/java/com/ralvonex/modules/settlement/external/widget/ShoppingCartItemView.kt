/*
 * Renders one shopping cart item on the settlement page as a vertical, white LinearLayout whose
 * children come from an inflated view binding. bindData stores the item, then bindCommodityInfo
 * fills in the title, attributes, price, tags and a date section chosen by the activity template
 * id, followed by an add-on list shown through InsuranceAdapter. The three-argument bindData also
 * stores the other info and sets up its entry. checkAllFilled and updateOtherInfoButton later read
 * that stored other info, so they reflect only what the last bind supplied. The item is lateinit,
 * so a bind must run before anything that reads it, click listeners included.
 */
package com.ralvonex.modules.settlement.external.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.widget.image.request.LoadStrategy
import com.dravoro.widget.image.request.ScaleType
import com.ralvonex.R
import com.ralvonex.adapter.paymentDetail.InsuranceAdapter
import com.ralvonex.biz.OrderBiz
import com.ralvonex.databinding.ItemSettlementShoppingCartBinding
import com.ralvonex.helper.ShoppingCartHelper
import com.ralvonex.modules.settlement.external.SettlementBiz
import com.ralvonex.modules.settlement.external.bean.OtherInfo
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem
import com.ralvonex.modules.shopping_cart.external.bean.StructuredOtherInfo
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean

open class ShoppingCartItemView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Public, so callers can reach the child views directly; it is inflated once per instance and
     * reused on every bind.
     */
    val binding: ItemSettlementShoppingCartBinding

    init {
        // A null context makes the cast to LayoutInflater fail, so this view needs a real context.
        binding = ItemSettlementShoppingCartBinding.inflate(context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        setBackgroundColor(Color.WHITE)
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Set only by bindData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var item: ShoppingCartItem

    /**
     * Open for subclasses; the three-argument overload calls this one, so an override also runs on
     * that path.
     */
    open fun bindData(item: ShoppingCartItem, currency: String?) {
        this.item = item
        bindCommodityInfo(currency)
    }

    /**
     * Stays null for items bound with the two-argument bindData, and checkAllFilled then treats
     * the item as filled.
     */
    private var otherInfo: OtherInfo? = null

    /**
     * Binds the item and its other info (the extra booking questions); with other info to fill in
     * after booking, the entry to the other info page is shown.
     */
    fun bindData(item: ShoppingCartItem, currency: String?, otherInfo: OtherInfo?) {
        this.otherInfo = otherInfo
        bindData(item, currency)
        // Runs after the item is stored, because the click listener reads the item's cart guid.
        showOtherInfoButton()
    }

    private fun showOtherInfoButton() {
        val otherInfo = this.otherInfo
        // Only the after-booking part of the other info decides whether the entry is shown at all.
        if (otherInfo == null || otherInfo.getAfterOtherInfo().isEmpty()) {
            binding.mOtherInfoTv.visibility = GONE
            return
        }
        binding.mOtherInfoTv.visibility = VISIBLE
        // All filled but all optional still reads as "fill in".
        if (otherInfo.isAllFilled() && !otherInfo.isAllOptional()) setOtherInfoCompleteMode() else setOtherInfoEditMode()
        // Each bind replaces the listener; a click logs an analytics event, then navigates to the
        // other info page with this item's cart guid.
        binding.mOtherInfoTv.setOnClickListener {
            SettlementBiz.GoogleAnalytics.paymentScreen("Other Info Box Appeared")
            findNavController().navigate(R.id.action_settlementFragment_to_otherInfoFragment,
                bundleOf("otherInfo" to null, "shoppingCartGuid" to item.shoppingcart_guid))
        }
    }

    private fun setOtherInfoEditMode() {
        binding.mOtherInfoTv.isSelected = false
        binding.mOtherInfoTv.setText(R.string.pay_second_version_fill_spec)
    }

    private fun setOtherInfoCompleteMode() {
        // The selected state is set here and cleared in edit mode, so state-based drawables can
        // switch with it; the text colour is set only here.
        binding.mOtherInfoTv.isSelected = true
        binding.mOtherInfoTv.setTextColor(Color.parseColor("#333333"))
        binding.mOtherInfoTv.setText(R.string.pay_second_version_eidt_spec)
    }

    /**
     * False when the item has other info that is not all filled; the entry then turns red. An item
     * without other info counts as filled.
     */
    fun checkAllFilled(): Boolean {
        // An item bound without other info passes the check and leaves the entry's colour
        // unchanged.
        val otherInfo = this.otherInfo ?: return true
        if (otherInfo.isAllFilled()) return true
        binding.mOtherInfoTv.setTextColor(Color.parseColor("#e64340"))
        return false
    }

    /**
     * Called after the other info page saved this item's answers.
     */
    fun updateOtherInfoButton() {
        // Unlike showOtherInfoButton, this ignores isAllOptional and never changes visibility, so
        // it only swaps the text and selected state.
        val otherInfo = this.otherInfo ?: return
        if (otherInfo.isAllFilled()) setOtherInfoCompleteMode() else setOtherInfoEditMode()
    }

    /**
     * Fills every commodity field from item; callers reach it only through bindData, after item is
     * set.
     */
    private fun bindCommodityInfo(currency: String?) {
        binding.mTvTitle.text = item.commodity_info.activity_name
        binding.mTvAttrs.text = item.skuAttrsStr
        binding.mTvUnits.text = item.unitsStr
        // Stays false unless insurance_info exists and upgraded is exactly 1; in that case the
        // upgrade ticket price is shown and the flex tag appears.
        var chooseInsurance = false
        val insuranceInfo = item.insurance_info
        if (insuranceInfo != null) {
            val upgraded = insuranceInfo.upgraded
            if (upgraded == 1) {   // 是否升级保险
                chooseInsurance = true
            }
        }
        binding.mPriceView.setPrice(if (chooseInsurance) item.commodity_info.upgrade_ticket_sell_price else item.commodity_info.ticket_sell_price, currency)
        binding.mTvFlex.visibility = if (chooseInsurance) VISIBLE else GONE
        binding.srvTag.visibility = if (item.commodity_info.srv != null) VISIBLE else GONE
        binding.tvSrvTag.text = item.commodity_info.srv?.tag

        // Only the first activity tag is displayed, however many the list holds.
        if (!item.commodity_info.activity_tags.isNullOrEmpty()) {
            binding.nswTag.visibility = VISIBLE
            binding.tvNswTag.text = item.commodity_info.activity_tags?.get(0)?.tag_name
        } else binding.nswTag.visibility = GONE

        // branch on the activity template id
        when (item.commodity_info.activity_template_id) {
            // For these templates the promotion tag needs both first_promotion_info and a non-null
            // tagName; the background image is requested before the name is checked, and a null
            // name hides the whole layout again.
            1, 2, 3, 5 -> {
                item.first_promotion_info?.let {
                    binding.mPromotionTagLayout.visibility = VISIBLE
                    binding.mIvPromotionTagBg.load(it.imageUrl, object : LoadStrategy.ViewAndDpiAdjusted() {
                        override val scaleType: ScaleType
                            get() = ScaleType.TopCrop
                    })
                    it.tagName?.also {
                        binding.mTvPromotionTag.text = it
                    } ?: run {
                        binding.mPromotionTagLayout.visibility = GONE
                    }
                } ?: run { binding.mPromotionTagLayout.visibility = GONE }

                binding.mLlTimeRange.visibility = GONE
                showParticipationDate(this)
            }
            4 -> {
                binding.mLlTimeRange.visibility = GONE
                binding.mTvDate.visibility = VISIBLE
                // ticket_type is passed as a string, so a null value arrives as the text "null".
                if (ActivityTemplateIdConstants.isFnbOpenTicket(item.commodity_info.ticket_type.toString(), item.commodity_info.activity_template_id)) {
                    binding.mTvDate.setText(R.string.fnb_open_ticket_applicable_anytime_within_validity_period)
                } else {
                    showParticipationDate(this)
                }
            }
            // Rental-style templates show the pickup and return block instead of the single date
            // line.
            7, 8, 9 -> {
                binding.mLlTimeRange.visibility = VISIBLE
                binding.mTvDate.visibility = GONE
                bindPickupAndReturnTime(item)
                val ysimIccid = item.additions.ysimIccid

                val templateId = item.commodity_info.activity_template_id
                // The ICCID line needs both a YSim top-up template and a non-empty ICCID;
                // otherwise it is hidden.
                if (ActivityTemplateIdConstants.isYSimTopUp(templateId, item.commodity_info.activity_type) && ysimIccid.isNotEmpty()) {
                    binding.mTvYsimIccid.visibility = VISIBLE
                    binding.mTvYsimIccid.text = "ICCID: ${CommonUtil.getSplitIccid(ysimIccid)}"
                } else {
                    binding.mTvYsimIccid.visibility = GONE
                }

                binding.mTvShowDetails.visibility = VISIBLE
                // Only this branch makes the details button visible and gives it a click handler.
                binding.mTvShowDetails.setOnClickListener { onShowDetailsClick(this, it) }
            }
            14 -> {
                val availableBeginTime = item.additions.availableBeginTime
                val availableEndTime = item.additions.availableEndTime

                // When either time is empty, neither view's visibility is set, so both keep
                // whatever state they already had.
                if(availableBeginTime.isNotEmpty() && availableEndTime.isNotEmpty()) {
                    binding.mLlTimeRange.visibility = View.GONE
                    binding.mTvDate.visibility = View.VISIBLE
                    binding.mTvDate.setText("${resources.getString(R.string.hotel_voucher_validity_5_19)}: ${OrderBiz.getHotelVoucherAvailableDate(availableBeginTime, availableEndTime, context)}")
                }
            }
            else -> {
                binding.mLlTimeRange.visibility = GONE
                showParticipationDate(this)
            }
        }

        binding.mLlInsurance.visibility = if (item.addon_tickets != null) VISIBLE else GONE
        val addonTickets = item.addon_tickets
        // Hidden when the add-on list is missing or empty, which replaces the visibility set just
        // above.
        binding.mLlInsurance.visibility = if (addonTickets?.items.isNullOrEmpty()) GONE else VISIBLE
        // The price is set even when the total is empty; the view is only hidden.
        binding.mTvPrice.visibility = if (TextUtils.isEmpty(item.total_price)) GONE else VISIBLE
        binding.mTvPrice.setPrice(item.total_price, currency)
        binding.mRecyclerView.visibility = if (addonTickets?.items.isNullOrEmpty()) GONE else VISIBLE
        if (addonTickets != null) {     // 更新保险列表
            // With a null items list the method returns here, so the recycler keeps any adapter it
            // already had.
            val insuranceList = addonTickets.items ?: return
            binding.mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.mRecyclerView.adapter = InsuranceAdapter(context, insuranceList, currency)
        }
    }

    /**
     * view is always this view here; the date line is always made visible.
     */
    private fun showParticipationDate(view: ShoppingCartItemView) {
        view.binding.mTvDate.visibility = VISIBLE
        var desc = view.item.commodity_info.participationDateDesc
        if (desc != null) {
            val map = view.item.commodity_info.participationDateMap
            if (map != null) {
                // Each map key is a placeholder in the description and is replaced by the
                // formatted date of its value; a description "From K" with map K→v becomes "From "
                // plus v formatted.
                for ((key, value) in map) {
                    desc = desc?.replace(key, CommonUtil.conversionDateFormatNoTimeZone(value, view.context))
                }
            }
            view.binding.mTvDate.text = desc
        } else {
            // With no description, the schedule time formatted by the same helper is shown
            // instead.
            view.binding.mTvDate.text = CommonUtil.conversionDateFormatNoTimeZone(view.item.commodity_info.schedule_time, view.context)
        }
    }

    private fun bindPickupAndReturnTime(item: ShoppingCartItem) {
        var desc =  this.item.commodity_info.participationDateDesc
        // A non-empty description takes priority: it fills the pickup line alone, and the return
        // and charge-day lines are hidden before the early return.
        if (!desc.isNullOrEmpty()) {
            val map =  this.item.commodity_info.participationDateMap
            if (map != null) {
                for ((key, value) in map) {
                    desc = desc?.replace(key, CommonUtil.conversionDateFormatNoTimeZone(value, context))
                }
            }

            binding.mTvPickUpTime.visibility = VISIBLE
            binding.mTvPickUpTime.text = desc

            binding.mTvReturnTime.visibility = GONE
            binding.mTvChargeDays.visibility = GONE

            return
        }

        // The pickup line reads "<pickup label>: <formatted begin date>" plus " <beginTime>" when
        // beginTime is present.
        if (ActivityTemplateIdConstants.isHaveBeginTime(item.commodity_info.activity_template_id, item.commodity_info.activity_type)) {
            var beginDate = item.getBeginDate()
            var beginTime = item.additions.beginTime

            val builder = StringBuilder()
            builder.append(resources.getString(R.string.wifi_pick_common_text)).append(": ").append(CommonUtil.formatTimeYMD(beginDate,context))
            if (beginTime.isNotEmpty()) {
                builder.append(" ").append(beginTime)
            }
            binding.mTvPickUpTime.visibility = VISIBLE
            binding.mTvPickUpTime.text = builder.toString()
        } else {
            binding.mTvPickUpTime.visibility = GONE
        }

        // The return and charge-day lines appear or hide together, depending on the template id
        // only.
        if (ActivityTemplateIdConstants.isHaveEndTime(item.commodity_info.activity_template_id)) {
            binding.mTvReturnTime.visibility = VISIBLE
            binding.mTvChargeDays.visibility = VISIBLE

            var endDate = item.additions.endDate
            var endTime = item.additions.endTime
            var chargeDays = item.additions.chargeDays
            val builder = StringBuilder()
            builder.append(resources.getString(R.string.wifi_return_common_text)).append(": ").append(CommonUtil.formatTimeYMD(endDate,context))
            if (endTime.isNotEmpty()) {
                builder.append(" ").append(endTime)
            }
            binding.mTvReturnTime.text = builder.toString()

            // The raw chargeDays string fills the format argument; it is parsed to a number only
            // for the plural check.
            var chargeDaysText = resources.getString(R.string.wifi_booking_charge_day, chargeDays)
            val days = item.additions.chargeDays.toIntOrNull()
            // isNotEnLanguage is negated, so an "s" is added only in English and only for more
            // than one day, so "3" gives "...s" while "1" or non-numeric text gives none.
            if (days != null && days > 1 && !LanguageUtils.isNotEnLanguage()) {
                chargeDaysText = "${chargeDaysText}s"
            }
            binding.mTvChargeDays.text = chargeDaysText
        } else {
            binding.mTvReturnTime.visibility = GONE
            binding.mTvChargeDays.visibility = GONE
        }
    }

    /**
     * Set from outside the view and read only when the details dialog is built, so it must be
     * assigned before the button is clicked.
     */
    var mPreOtherInfo: List<StructuredOtherInfo.PrepositionOtherInfo>? = null

    /**
     * Collects spec rows and other info rows into fresh lists on each click, then passes both to
     * the details dialog.
     */
    private fun onShowDetailsClick(view: ShoppingCartItemView, it: View) {
        val packageSpecList = mutableListOf<ShoppingCartListBean.PackageSpec>()
        view.item.package_spec_list?.forEach {
            packageSpecList.add(ShoppingCartListBean.PackageSpec().apply {
                spec_id = it.spec_id
                spec_name = it.spec_name
                attr_id = it.attr_id
                attr_name = it.attr_name
            })
        }
        // Pre-positioned other info is added as extra spec rows carrying only a name and content,
        // after the package specs.
        view.mPreOtherInfo?.forEach {
            packageSpecList.add(it.let { info ->
                ShoppingCartListBean.PackageSpec().apply {
                    spec_name = info.name
                    attr_name = info.content
                }
            })
        }

        val otherInfoList = mutableListOf<ShoppingCartListBean.OtherInfo>()
        // Only the pre-booking part of the item's own other info goes into the dialog's other info
        // list.
        view.item.other_info?.getPreOtherInfo()?.forEach {
            otherInfoList.add(ShoppingCartListBean.OtherInfo().apply {
                content = it.content
                name = it.type_name
                position = it.position
                type_hint = it.type_hint
            })
        }

        ShoppingCartHelper.showCartItemDetailsInfoDialog(view.context, packageSpecList, otherInfoList)
    }

}
