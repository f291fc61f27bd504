/*
 * A self-inflating Epoxy view that shows one update message in the chosen language. Epoxy sets
 * `contentItem`, `displayLanguage` and `type`, then calls `showUpdate` once all of them are in
 * place. It writes the title, shows or hides the update heading and body according to `type`, and
 * applies padding. The view gives no separate shadow or background view.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroupStyleApplier
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.StyleApplier
import com.airbnb.paris.extensions.paddingLeftDp
import com.airbnb.paris.extensions.paddingRightDp
import com.airbnb.paris.extensions.paddingTopDp
import com.airbnb.paris.proxies.ViewGroupProxy
import com.ralvonex.R
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModeWithView
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.IShadowAndBackground
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.UpdateMessageResult

@ModelView(
        autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT,
        baseModelClass = BaseVoucherModeWithView::class)
class UpdateMessageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr : Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
, IShadowAndBackground {
    /**
     * Kotlin runs this block before the `findViewById` properties below. If the inflate moved
     * after them, they would find nothing and fail on assignment to non-null types.
     */
    init {
        View.inflate(context, R.layout.voucher_update_message, this)
        orientation = VERTICAL
    }


    /**
     * These props are `lateinit`, so `showUpdate` depends on Epoxy setting every one of them
     * before it runs.
     */
    @set:ModelProp lateinit var contentItem: UpdateMessageResult.ContentList
    @TextProp lateinit var displayLanguage: CharSequence

    @set:ModelProp lateinit var type : String



    val contentTitleTv : TextView = findViewById(R.id.content_title_tv)
    val contentTv : TextView = findViewById(R.id.content_tv)
    val updateTitleTv : TextView = findViewById(R.id.update_title)

    @AfterPropsSet
    fun showUpdate() {

        contentTitleTv.text =  if (VoucherBiz.isEnglish(displayLanguage.toString())) contentItem.title_en else contentItem.title

        // An exact, case-sensitive match. Any other value, including "Text", takes the else
        // branch.
        if (type == "text") {
            updateTitleTv.visibility  = View.VISIBLE
            // The heading string resource is resolved for `displayLanguage` rather than the device
            // locale.
            updateTitleTv.text = VoucherBiz.getStringByLanguage(context, displayLanguage.toString(), R.string.vouncher_update_title)

            contentTv.text =  contentItem.content
            contentTv.visibility = View.VISIBLE

        } else {
            // For non-text types, only the content title stays visible.
            updateTitleTv.visibility = View.GONE
            contentTv.visibility  =  View.GONE
        }


        // Padding is applied on every props update: 8dp on top and 16dp on each side.
        val applier: StyleApplier<ViewGroupProxy, ViewGroup> = ViewGroupStyleApplier(this)
        val builder = ExtendableStyleBuilder<ViewGroup>()
        builder.paddingTopDp(8)
        builder.paddingLeftDp(16)
        builder.paddingRightDp(16)
        applier.apply(builder.build())
    }

    /**
     * Returns null, so no child view is offered as the shadow and background view.
     */
    override fun getShadowAndBackgroundView(): Nothing? {
        return null
    }
}
