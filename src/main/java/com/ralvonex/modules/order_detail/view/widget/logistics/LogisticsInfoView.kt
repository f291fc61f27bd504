/*
 * Shows one logistics row with a title, a value and an optional copy action, as an Epoxy view
 * whose model is generated from the annotated setters. Epoxy sets logisticsResult and marginTopDp
 * first, then calls showLogistics once all props are in, which fills the texts, decides whether
 * the copy row is visible and applies any top margin through Paris.
 */
package com.ralvonex.modules.order_detail.view.widget.logistics

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroupStyleApplier

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.StyleApplier
import com.airbnb.paris.extensions.layoutMarginTopDp
import com.airbnb.paris.proxies.ViewGroupProxy
import com.dravoro.base.business.util.ClipUtils
import com.dravoro.base_library.utils.ToastUtil
import com.ralvonex.R
import com.ralvonex.databinding.ViewLogisticsInfoBinding
import com.ralvonex.modules.order_detail.model.bean.ViewLogisticsResult

@ModelView(
        autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT
)
/**
 * Epoxy sizes it to match the parent's width and wrap its content's height.
 */
class LogisticsInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    @set:ModelProp
    lateinit var logisticsResult: ViewLogisticsResult.Logistics

    /**
     * The layout is inflated into this view and the binding is made from the returned root.
     */
    private val binding = ViewLogisticsInfoBinding.bind(inflate(context, R.layout.view_logistics_info, this))
    @set:ModelProp
    var marginTopDp = -1

    @AfterPropsSet
    fun showLogistics() {
        binding.titleTv.setText(logisticsResult.title)
        binding.valueTv.setText(logisticsResult.value)
        // Only action_type 1 shows the copy row; any other value hides it and takes no space.
        binding.copyLayout.visibility = if (logisticsResult.action_type == 1) View.VISIBLE else View.GONE
        // The listener is replaced on every props pass and reads logisticsResult when clicked, so
        // it copies the value bound at that time.
        binding.copyCodeTv.setOnClickListener {
            ClipUtils.copyText(context, logisticsResult.value)
            ToastUtil.showToast(context, context.getString(R.string.invite_code_copy_success))
        }

        // The default of -1 leaves the top margin untouched; 0 clears a margin set earlier on a
        // recycled view.
        if (marginTopDp >= 0) {
            // The built style sets only the top margin in dp, so the other layout params stay as
            // they are.
            val applier: StyleApplier<ViewGroupProxy, ViewGroup> = ViewGroupStyleApplier(this)
            val builder = ExtendableStyleBuilder<ViewGroup>()
            builder.layoutMarginTopDp(marginTopDp)
            applier.apply(builder.build())
        }
    }

}
