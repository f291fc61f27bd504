/*
 * Renders one rail code group as a card whose rows are built in code on each bind: an optional
 * styled header, then for each code info an optional description followed by the bold voucher
 * number. Every row is a new TextView styled through Paris and added to one LinearLayout, so bind
 * clears that container first and its children come only from the current codeGroup.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.paris.extensions.backgroundRes
import com.airbnb.paris.extensions.gravity
import com.airbnb.paris.extensions.layoutMarginBottomDp
import com.airbnb.paris.extensions.layoutMarginTopDp
import com.airbnb.paris.extensions.paddingBottomDp
import com.airbnb.paris.extensions.paddingLeftDp
import com.airbnb.paris.extensions.paddingRightDp
import com.airbnb.paris.extensions.paddingTopDp
import com.airbnb.paris.extensions.style
import com.airbnb.paris.extensions.textColorRes
import com.airbnb.paris.extensions.textSizeRes
import com.airbnb.paris.extensions.textStyle
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.implementation.IVoucherCodeNavigation
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherRedeem2Result

@EpoxyModelClass
abstract class RailCodeInfoModel : BaseVoucherModelWithHolder<RailCodeInfoModel.ViewHolder>(), IVoucherCodeNavigation {

    /**
     * Must be set before bind runs; reading this lateinit attribute while unset throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var codeGroup: VoucherRedeem2Result.RailCodeGroup

    override fun getDefaultLayout(): Int = R.layout.model_rail_code_info
    override fun getShadowAndBackgroundView(holder: ViewHolder): View? = holder.shadowView
    /**
     * Returns true unconditionally; nothing in codeGroup affects it.
     */
    override fun canNavigate(): Boolean = true

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        with(holder) {

            // A recycled holder still has the previous group's rows, so without this the new rows
            // would stack under the old ones.
            containerLayout.removeAllViews()

            // orEmpty makes a null header behave like an empty one, so neither adds a header view.
            if(codeGroup.header.orEmpty().isNotEmpty()){
                containerLayout.addView(TextView(containerLayout.context).apply {
                    style {
                        backgroundRes(R.drawable.train_info_title_bg)
                        paddingLeftDp(8)
                        paddingRightDp(8)
                        paddingTopDp(2)
                        paddingBottomDp(2)
                        textColorRes(R.color.activity_title)
                        layoutMarginBottomDp(10)
                        textSizeRes(R.dimen.sp_14)
                    }
                    text = codeGroup.header
                })
            }

            // A null list adds nothing, which leaves at most the header. The index only affects
            // spacing: only entries after the first get an 8dp gap above their description.
            codeGroup.voucher_code_infos?.onEachIndexed { index, info ->
                //desc
                if(info.desc.orEmpty().isNotEmpty()){
                    containerLayout.addView(TextView(containerLayout.context).apply {
                        style {
                            textSizeRes(R.dimen.sp_14)
                            textColorRes(R.color.activity_price_guarantee)
                            if(index>0){
                                layoutMarginTopDp(8)
                            }
                            gravity(Gravity.CENTER_HORIZONTAL)
                        }
                        text = info.desc
                    })
                }

                //voucher_number of info
                containerLayout.addView(TextView(containerLayout.context).apply {
                    style {
                        textSizeRes(R.dimen.sp_20)
                        textColorRes(R.color.activity_title)
                        textStyle(Typeface.BOLD)
                        // The 4dp gap is used only when a description sits directly above the
                        // number. Example: two entries, the first with a description and the
                        // second without, give desc (no margin), number (4dp), number (no margin).
                        // The second entry gets no 8dp gap because that margin belongs only to the
                        // description view.
                        if(info.desc.orEmpty().isNotEmpty()){
                            layoutMarginTopDp(4)
                        }
                        gravity(Gravity.CENTER_HORIZONTAL)
                    }
                    text = info.voucher_number
                })

            }
        }
    }


    /**
     * containerLayout receives every generated row, and shadowView is the view that
     * getShadowAndBackgroundView hands to the base model.
     */
    class ViewHolder : BaseEpoxyHolder() {
        val containerLayout by bind<LinearLayout>(R.id.container_layout)
        val shadowView by bind<View>(R.id.shadow_view)
    }

}
