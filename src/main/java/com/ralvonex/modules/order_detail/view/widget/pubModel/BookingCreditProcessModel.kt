/*
 * Shows the credit section of an order detail, with earning texts and a link to the credit FAQ. On
 * each bind, the texts come from the two description fields and fixed strings, and a click handler
 * is attached. The model is then shown or hidden by isVisible, which needs a non-stateless order
 * status and a ticket with at least one credit step. The FAQ opens in the in-app webview through
 * the router, with the URL changed to the current language.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.biz.OrderBiz
import com.ralvonex.modules.order_detail.view.IModelVisible

@EpoxyModelClass abstract class BookingCreditProcessModel : EpoxyModelWithHolder<BookingCreditProcessModel.ViewHolder>(), IModelVisible {

    @EpoxyAttribute
    lateinit var orderStatus: String
    @EpoxyAttribute
    lateinit var ticket: OrderDetailBean.Ticket

    var creditStatus = 2
    /**
     * These are not Epoxy attributes; they are set on the model directly and copied into the text
     * views on every bind, and null leaves a view empty.
     */
    var activityCreditDesc: String? = ""
    var reviewCreditDesc: String? = ""

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        show(OrderBiz.isStateless(orderStatus))
        holder.creditTipClick.text = holder.activityCreditTv.context.getText(R.string._12045)
        holder.activityCreditTv.text = activityCreditDesc
        holder.reviewCreditTv.text = reviewCreditDesc
        holder.earnCreditTitleTv.text = holder.activityCreditTv.context.getText(R.string._12044)
        bindCreditUsageClick(holder)
        // This runs after the texts are filled and uses the checks in isVisible.
        if (isVisible()) {
            show()
        } else {
            LogUtil.d("BookingCreditProcessModel", "is hide")
            hide()
        }

    }

    /**
     * Returns false for a stateless order and for credit_steps being null or empty.
     */
    override fun isVisible(): Boolean {
        if (!OrderBiz.isStateless(orderStatus) && ticket.credit_steps != null) {
            val creditSteps: List<OrderDetailBean.CreditStatus> = ticket.credit_steps
            if (creditSteps.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    override fun getDefaultLayout(): Int = R.layout.model_booking_credit_process

    class ViewHolder : BaseEpoxyHolder() {
        val creditUsageClick by bind<LinearLayout>(R.id.credit_usage_click)
        val earnCreditTv by bind<TextView>(R.id.earn_credit_img)
        val reviewCreditEnableTv by bind<TextView>(R.id.review_credit_img)
        val reviewCreditDescTv by bind<TextView>(R.id.review_credit_des)
        val reviewCreditTv by bind<TextView>(R.id.review_credit_tv)
        val activityCreditTv by bind<TextView>(R.id.activity_credit_tv)
        val earnCreditTitleTv by bind<TextView>(R.id.section_title_tv)
        val creditTipClick by bind<TextView>(R.id.credit_tip_click)
    }

    companion object {
        /**
         * Built once, when the companion is first used, from the mobile web base URL and a fixed
         * FAQ path.
         */
        val CREDIT_FAQ_URL: String = UrlUtils.getMobileWebBaseUrl() + "zh-CN/faq/category-62/"
    }

    private fun bindCreditUsageClick(holder: ViewHolder) {
        // Opens the credit FAQ page
        holder.creditUsageClick.setOnClickListener { openCreditFaq(it) }
    }

    private fun openCreditFaq(view: View) {
        // Opens the internal webview route with the language-adjusted FAQ URL and its title bar
        // turned off.
        Cable.get().openInternal(RouterRequest.create(view.context, "dravoro-h5://webview") {
            extraParams(mutableMapOf(
                "url" to UrlUtils.changeUrl2CurLanguage(view.context, CREDIT_FAQ_URL),
                "title_visible" to "false"
            ))
        })
    }
}
