/*
 * Shows a MarkdownBean as a view from which Epoxy generates a model. Once all props are set, it
 * renders the bean through DravoroMarkdownView, first zeroing the bean's top and bottom margins
 * when asked. The inflated shadow view is handed to the base model's shadow and background
 * handling.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView
import com.ralvonex.R
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModeWithView
import com.ralvonex.modules.voucher.new_voucher.implementation.IShadowAndBackground

/**
 * @描述     支持Markdown格式的展示View
 **/
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT, baseModelClass = BaseVoucherModeWithView::class)
class VoucherMarkdownView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IShadowAndBackground {

    private val markdownView: DravoroMarkdownView
    private val shadowView: View

    //是否去掉Markdown的Top部分的margin
    @set:ModelProp
    var dismissTopMargin = false

    //是否去掉Markdown的Bottom部分的margin
    @set:ModelProp
    var dismissBottomMargin = false

    @set:ModelProp
    var isTextSelectable = false

    /**
     * Epoxy accepts this prop type even without the hashCode implementation it normally requires
     * of props.
     */
    @ModelProp(ModelProp.Option.IgnoreRequireHashCode)
    lateinit var markdownBean: MarkdownBean

    /**
     * The layout is inflated into this LinearLayout before the children are looked up. Both
     * dismiss flags are then set to true, overriding their false initializers, which run earlier.
     */
    init {
        inflate(context, R.layout.view_voucher_render_markdwon, this)
        orientation = VERTICAL
        markdownView = findViewById(R.id.markdownView)
        shadowView = findViewById(R.id.shadow_view)
        dismissTopMargin = true
        dismissBottomMargin = true
    }

    override fun getShadowAndBackgroundView(): View? {
        return shadowView
    }

    /**
     * Runs after Epoxy has set every prop, so the flags and the bean are all in place. The margins
     * are written straight into the bean's props object, and nothing is changed when props is
     * null.
     */
    @AfterPropsSet
    fun showMarkdown() {
        if (dismissTopMargin) {
            if (markdownBean.props != null) {
                markdownBean.props.margin_top = 0
            }
        }

        if (dismissBottomMargin) {
            if (markdownBean.props != null) {
                markdownBean.props.margin_bottom = 0
            }
        }

        // The link listener is reattached on every bind, together with the selectability flag.
        markdownView.bindDataOnViewWithTextSelectable(markdownBean, isTextSelectable);

        markdownView.setLinkClickableSpanClickedListener(CommonLinkClickableSpanClickedListener())
    }
}
