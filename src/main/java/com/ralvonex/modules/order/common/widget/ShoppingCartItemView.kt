/*
 * Shows one shopping-cart line item on the settlement screen, filling an inflated layout with its
 * title, attributes, units, price and a date or time-range block chosen by the item's activity
 * template id. Callers pass the item, the currency and optional extra-info state to bindData,
 * which stores them in two fields and then draws the item and the extra-info entry, in that order.
 * Later calls to checkAllFilled and updateOtherInfoButton read the same stored extra-info state to
 * flag or restyle that entry. Tapping the entry opens the extra-info screen through the navigation
 * controller, and tapping the details link opens a dialog built from the item's specs and
 * pre-filled info.
 */
package com.ralvonex.modules.order.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.findNavController
import com.dravoro.R
import com.dravoro.widget.price.PriceView
import com.ralvonex.adapter.myKsimcard.YSimcardView
import com.ralvonex.helper.ActivityImageHelper
import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.ralvonex.dialog.CartItemDialogs
import com.ralvonex.modules.settlement.external.bean.OtherInfo
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem
import com.ralvonex.modules.order.settlement.view.fragment.OtherInfoDialogFragment
import com.ralvonex.analytics.settlement.tracker.FeatureVersionManager
import com.ralvonex.net.netbeans.ShoppingCartListBean
import com.ralvonex.utils.CommonUtil
import com.dravoro.multilanguage.external.util.LanguageUtils
/**
 * A LinearLayout that inflates its own children, so it can be created from code or XML; the other
 * public methods need bindData to have run first.
 */
open class ShoppingCartItemView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by bindData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mItem: ShoppingCartItem
    /**
     * Null means the item has no extra-info section: checkAllFilled then returns true and
     * updateOtherInfoButton does nothing.
     */
    private var mOtherInfo: OtherInfo? = null

    init {
        // With attachToRoot true, the layout's views become children of this view, so every later
        // findViewById call finds them here.
        LayoutInflater.from(context).inflate(R.layout.item_settlement_shopping_cart, this, true)
        setBackgroundColor(Color.WHITE)
        orientation = VERTICAL
    }

    private fun showShoppingCart(currency: String?) {
        findViewById<TextView>(R.id.mTvTitle).text = mItem.commodity_info.activity_name
        findViewById<TextView>(R.id.mTvAttrs).text = mItem.skuAttrsStr
        findViewById<TextView>(R.id.mTvUnits).text = mItem.unitsStr
        // The item counts as upgraded only when insurance_info exists and its upgraded flag equals
        // 1; this picks the upgrade price and shows the flex label.
        val isUpgraded = mItem.insurance_info != null && mItem.insurance_info!!.upgraded == 1
        findViewById<PriceView>(R.id.mPriceView).setPrice(if (isUpgraded) mItem.commodity_info.upgrade_ticket_sell_price else mItem.commodity_info.ticket_sell_price, currency)
        findViewById<TextView>(R.id.mTvFlex).visibility = if (isUpgraded) View.VISIBLE else View.GONE

        val activityTemplateId = mItem.commodity_info.activity_template_id
        // Both views are hidden before the branch so that a view bound again does not keep them
        // from the previous item; only the 7/8/9 branch shows them again.
        findViewById<TextView>(R.id.mTvYsimIccid).visibility = GONE
        findViewById<TextView>(R.id.mTvShowDetails).visibility = GONE
        if (activityTemplateId == 7 || activityTemplateId == 8 || activityTemplateId == 9) {
            // these templates show a pick-up / return time range instead of a single date
            findViewById<LinearLayout>(R.id.mLlTimeRange).setVisibility(VISIBLE)
            findViewById<TextView>(R.id.mTvDate).setVisibility(GONE)
            showTimeRange(mItem)

            val iccid = mItem.additions.ysimIccid
            if (ActivityTemplateIdConstants.isYSimTopUp(activityTemplateId, mItem.commodity_info.activity_type) && iccid.isNotEmpty()) {
                findViewById<TextView>(R.id.mTvYsimIccid).visibility = VISIBLE
                findViewById<TextView>(R.id.mTvYsimIccid).text = "ICCID: " + YSimcardView.getSplitIccid(iccid)
            } else {
                findViewById<TextView>(R.id.mTvYsimIccid).visibility = GONE
            }

            findViewById<TextView>(R.id.mTvShowDetails).visibility = VISIBLE
            // The lists are built from mItem when the user clicks, not when the item is bound, so
            // they reflect whichever item was bound last.
            findViewById<TextView>(R.id.mTvShowDetails).setOnClickListener(View.OnClickListener { v: View? ->
                val specsList = ArrayList<ShoppingCartListBean.PackageSpec>()
                // A null spec list gives an empty list, so the dialog still opens.
                val packageSpecList = mItem.package_spec_list
                if (packageSpecList != null) {
                    for (packageSpecToGet in packageSpecList) {
                        val packageSpec = ShoppingCartListBean.PackageSpec()
                        packageSpec.spec_id = packageSpecToGet.spec_id
                        packageSpec.spec_name = packageSpecToGet.spec_name
                        packageSpec.attr_id = packageSpecToGet.attr_id
                        packageSpec.attr_name = packageSpecToGet.attr_name
                        specsList.add(packageSpec)
                    }
                }

                val infoList = ArrayList<ShoppingCartListBean.OtherInfo>()
                val itemOtherInfo = mItem.other_info
                // Only preOtherInfo entries are copied; a null other_info or a null preOtherInfo
                // gives an empty list.
                if (itemOtherInfo != null) {
                    val preOtherInfos = itemOtherInfo.preOtherInfo
                    if (preOtherInfos != null) {
                        for (preOtherInfo in preOtherInfos) {
                            val otherInfo = ShoppingCartListBean.OtherInfo()
                            otherInfo.content = preOtherInfo.content
                            otherInfo.name = preOtherInfo.type_name
                            otherInfo.position = preOtherInfo.position
                            otherInfo.type_hint = preOtherInfo.type_hint
                            infoList.add(otherInfo)
                        }
                    }
                }

                CartItemDialogs.showCartItemDetailsInfoDialog(context, specsList, infoList)
            })
        } else if (activityTemplateId == 14) {
            // hotel voucher: show its validity period
            val beginTime = mItem.additions.availableBeginTime
            val endTime = mItem.additions.availableEndTime
            // If either bound is empty, none of the date views are touched, so they keep their
            // layout or previous visibility.
            if (beginTime.isNotEmpty() && endTime.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.mLlTimeRange).setVisibility(GONE)
                findViewById<TextView>(R.id.mTvDate).setVisibility(VISIBLE)
                // The text reads as the validity label, then ": ", then the range that the helper
                // formats.
                findViewById<TextView>(R.id.mTvDate).text = context.resources.getString(R.string.hotel_voucher_validity_5_19) + ": " + ActivityImageHelper.getHotelVoucherAvailableDate(beginTime, endTime, context)
            }
        } else {
            findViewById<LinearLayout>(R.id.mLlTimeRange).setVisibility(GONE)
            findViewById<TextView>(R.id.mTvDate).setVisibility(VISIBLE)
            findViewById<TextView>(R.id.mTvDate).text = CommonUtil.conversionDateFormatNoTimeZone(mItem.commodity_info.schedule_time, context)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showTimeRange(item: ShoppingCartItem) {
        // Whether a pick-up line appears depends on both the template id and the activity type,
        // while the return line below depends only on the template id.
        if (ActivityTemplateIdConstants.isHaveBeginTime(item.commodity_info.activity_template_id, item.commodity_info.activity_type)) {
            val beginDate = item.beginDate
            val beginTime = item.additions.beginTime

            // Builds "<pick-up label>: <formatted beginDate>", adding " <beginTime>" only when a
            // time is present.
            val originPickUpTime = StringBuilder(resources.getString(R.string.wifi_pick_common_text))
            originPickUpTime.append(": ").append(CommonUtil.formatTimeYMD(beginDate, context))
            if (beginTime.isNotEmpty()) {
                originPickUpTime.append(" ").append(beginTime)
            }

            findViewById<TextView>(R.id.mTvPickUpTime).visibility = VISIBLE
            findViewById<TextView>(R.id.mTvPickUpTime).text = originPickUpTime.toString()
        } else {
            findViewById<TextView>(R.id.mTvPickUpTime).visibility = GONE
        }

        if (ActivityTemplateIdConstants.isHaveEndTime(item.commodity_info.activity_template_id)) {
            findViewById<TextView>(R.id.mTvReturnTime).visibility = VISIBLE
            findViewById<TextView>(R.id.mTvChargeDays).visibility = VISIBLE

            val endDate = item.additions.endDate
            val endTime = item.additions.endTime
            val chargeDays = item.additions.chargeDays

            val originReturnTime = StringBuilder(resources.getString(R.string.wifi_return_common_text))
            originReturnTime.append(": ").append(CommonUtil.formatTimeYMD(endDate, context))
            if (endTime.isNotEmpty()) {
                originReturnTime.append(" ").append(endTime)
            }
            findViewById<TextView>(R.id.mTvReturnTime).text = originReturnTime.toString()

            // chargeDays is passed as the format argument of the resource string.
            val originChargeDays = resources.getString(R.string.wifi_booking_charge_day, chargeDays)
            // An "s" is added only when chargeDays parses to more than 1 and isNotEnLanguage
            // returns false. For example, "3" gets the suffix, while "1", "" or a non-number
            // (toIntOrNull gives null) does not.
            if (chargeDays.toIntOrNull()?.let { it > 1 } == true && !LanguageUtils.isNotEnLanguage()) {
                findViewById<TextView>(R.id.mTvChargeDays).text = "${originChargeDays}s"
            } else {
                findViewById<TextView>(R.id.mTvChargeDays).text = originChargeDays
            }
        } else {
            findViewById<TextView>(R.id.mTvReturnTime).visibility = GONE
            findViewById<TextView>(R.id.mTvChargeDays).visibility = GONE
        }
    }

    /**
     * Marks the entry as selected, resets the label to its normal fixed color and hides the
     * please-fill-in prompt.
     */
    private fun setCompleteMode() {
        findViewById<LinearLayout>(R.id.mLlOtherInfo).isSelected = true
        findViewById<TextView>(R.id.mTvOtherInfoLabel).isSelected = true
        findViewById<TextView>(R.id.mTvOtherInfoLabel).setTextColor(Color.parseColor("#333333"))
        findViewById<TextView>(R.id.mTvOtherInfoLabel).setText(R.string.pay_second_version_eidt_spec)
        findViewById<TextView>(R.id.mTvPleaseFillIn).visibility = View.GONE
    }

    /**
     * Unlike setCompleteMode, this leaves the label color and the prompt as they are, so a warning
     * color set by checkAllFilled stays.
     */
    private fun setEditMode() {
        findViewById<LinearLayout>(R.id.mLlOtherInfo).isSelected = false
        findViewById<TextView>(R.id.mTvOtherInfoLabel).isSelected = false
        findViewById<TextView>(R.id.mTvOtherInfoLabel).setText(R.string.pay_second_version_fill_spec)
    }

    private fun showOtherInfoButton() {
        // The entry is shown and wired only when extra info exists and afterOtherInfo is
        // non-empty; otherwise its visibility is left unchanged.
        val otherInfo = this.mOtherInfo ?: return
        if (otherInfo.afterOtherInfo.isEmpty()) return

        findViewById<LinearLayout>(R.id.mLlOtherInfo).visibility = View.VISIBLE
        // Complete mode needs every field filled and not every field optional. A filled but
        // all-optional form stays in edit mode, and so does an unfilled one.
        if (otherInfo.isAllFilled) {
            if (otherInfo.isAllOptional) {
                setEditMode()
            } else {
                setCompleteMode()
            }
        } else {
            setEditMode()
        }

        findViewById<LinearLayout>(R.id.mLlOtherInfo).setOnClickListener { v: View? ->
            FeatureVersionManager.PaymentTracker.trackPaymentPageExtraInfoClicked(mItem)
            FeatureVersionManager.GaScreenTracker.paymentScreen("Other Info Box Appeared")
            // View.findNavController throws IllegalStateException if this view is not inside a
            // navigation host; the cart guid is what the destination receives.
            this@ShoppingCartItemView.findNavController().navigate(R.id.action_settlementFragment_to_otherInfoFragment, OtherInfoDialogFragment.bundleOf(shoppingCartGuid = mItem.shoppingcart_guid))
        }
    }

    /**
     * mItem must be assigned before showShoppingCart, which reads it straight away.
     * showOtherInfoButton runs last because it relies on mOtherInfo being set.
     */
    open fun bindData(item: ShoppingCartItem, currency: String?, otherInfo: OtherInfo?) {
        this.mItem = item
        this.mOtherInfo = otherInfo
        showShoppingCart(currency)

        showOtherInfoButton()
    }

    /**
     * Returns false only when extra info exists and is not all filled. In that case it also logs a
     * tracking event, switches the label to a warning color and shows the prompt.
     */
    fun checkAllFilled(): Boolean {
        if (mOtherInfo != null) {
            if (mOtherInfo!!.isAllFilled) {
                findViewById<TextView>(R.id.mTvPleaseFillIn).visibility = View.GONE
            } else {
                FeatureVersionManager.PaymentTracker.trackPaymentPageSnackBarPopUp(mItem)
                findViewById<TextView>(R.id.mTvOtherInfoLabel).setTextColor(Color.parseColor("#e64340"))
                findViewById<TextView>(R.id.mTvPleaseFillIn).visibility = View.VISIBLE
                return false
            }
        }
        return true
    }

    /**
     * Picks the mode from isAllFilled alone, without the all-optional check in
     * showOtherInfoButton, and does not change visibility or the click handler.
     */
    fun updateOtherInfoButton() {
        if (mOtherInfo != null) {
            if (mOtherInfo!!.isAllFilled) {
                setCompleteMode()
            } else {
                setEditMode()
            }
        }
    }
}
