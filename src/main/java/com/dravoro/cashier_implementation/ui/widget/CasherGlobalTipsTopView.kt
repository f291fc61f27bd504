/*
 * Renders a global top tip as one styled text line and hides itself when there is nothing to show.
 * showTopTips wraps the content in a SpanBuilder, lets loadItems add click, color and bold styles
 * for each item's text, and sets the result on the text view. It returns whether the tip is shown.
 * A click on a dialog item opens the dialog through the hosting CashierActivity and then passes it
 * to the listener from setOnItemClickListener.
 */
package com.dravoro.cashier_implementation.ui.widget

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.text.style.ClickableSpan

import com.dravoro.base_library.utils.SpanBuilder
import com.dravoro.cashier_implementation.common.constant.styleToColor
import com.dravoro.cashier_implementation.databinding.ViewGlobalTipsTopBinding
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.widget.recyclerview.helper.ItemClickListener

class CasherGlobalTipsTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,defStyleRes: Int = 0
) : LinearLayout(context, attrs,defStyleAttr,defStyleRes) {

    private var _binding: ViewGlobalTipsTopBinding? = null
    private var itemClickListener: ItemClickListener<CheckoutResultBean.DialogBean?>? = null
    private val binding get() = _binding!!
    /**
     * The cast runs on first access, which happens inside a click; a host context that is not a
     * CashierActivity throws ClassCastException there.
     */
    private val activity: CashierActivity by lazy { context as CashierActivity }

    init {
        _binding = ViewGlobalTipsTopBinding.inflate(LayoutInflater.from(context), this, true)
        // LinkMovementMethod lets the ClickableSpan regions in the text receive taps.
        binding.mGlobalTipTopTv.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        _binding = null
    }

    fun setOnItemClickListener(listener: ItemClickListener<CheckoutResultBean.DialogBean?>?) {
        itemClickListener=listener
    }

    fun showTopTips(globalTopTipsItem: CheckoutResultBean.GlobalTips?) :Boolean{

        // Null or empty content hides the view and returns false; the items are ignored in that
        // case.
        globalTopTipsItem?.content?.takeIf { it.isNotEmpty() }?.let {
            SpanBuilder(globalTopTipsItem.content).apply {
                if (!globalTopTipsItem.items.isNullOrEmpty()) {
                    loadItems(rootSpanBuilder = this, globalTopTipsItem = globalTopTipsItem, cashierGlobalTipsTopView = this@CasherGlobalTipsTopView)
                }
                binding.mGlobalTipTopTv.text = builder()
            }
            visibility = VISIBLE
            return true
        }?: kotlin.run {
            visibility = GONE
            return  false
        }
    }


    // 加载item 模块
    private fun loadItems(rootSpanBuilder:SpanBuilder,globalTopTipsItem: CheckoutResultBean.GlobalTips ,cashierGlobalTipsTopView: CasherGlobalTipsTopView) {
        globalTopTipsItem.items?.forEach {
            // Items with null or empty text add no style; one item can get a click, a color and
            // bold at once, each keyed by its text.
            if (!it.text.isNullOrEmpty()) {
                val linkText = it.text
                if(TextUtils.equals(it.action, "dialog")){
                    rootSpanBuilder.addStyle(SpanBuilder.ClickStyle(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // The dialog is shown before the listener is told, and the
                                // listener field is read at click time, so a listener set after
                                // showTopTips is still called.
                                cashierGlobalTipsTopView.activity.showDialogBean(it.dialog)
                                cashierGlobalTipsTopView.itemClickListener?.onClick(it.dialog)
                            }
                        }, it.text))
                }
                // Styles with no entry in styleToColor add no color; inside this let, it is the
                // mapped color, not the item.
                styleToColor[it.style]?.let { rootSpanBuilder.addStyle(SpanBuilder.ForegroundColorStyle(it,linkText)) }

                if(TextUtils.equals(it.style, "bold")){
                    rootSpanBuilder.addStyle(SpanBuilder.BoldStyle(it.text))
                }
            }
        }

    }


}
