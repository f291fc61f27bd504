/*
 * Puts a floating button at the lower left of an activity's content view, with its look and back
 * action taken from a Style; setXhsStyle supplies one. build returns a controller only once a
 * style is set. show finds the activity by unwrapping the context, inflates the style's layout
 * into android.R.id.content, and links the root to onBack and the close view to dismiss. The view
 * is kept so that dismiss can remove it.
 */
package com.ralvonex.activity.xhs_handler

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.dravoro.base_platform.util.getDp
import com.ralvonex.databinding.ViewXhsBackHandlerBinding

/**
 * 从外部 App 拉起时，在页面左下方浮出的“返回来源 App”按钮。
 * 点浮层执行返回动作，点关闭图标收起；每个页面只显示一次。
 */
class BackHandlerController private constructor(
    private val context: Context,
    private val style: Style,
) {

    /** 浮层的样式：布局与返回动作。 */
    class Style(
        val inflate: (LayoutInflater, ViewGroup) -> ViewBinding,
        val closeView: (ViewBinding) -> View?,
        val onBack: () -> Unit,
    )

    class Builder(private val context: Context) {
        internal var style: Style? = null

        fun style(style: Style): Builder {
            this.style = style
            return this
        }

        /** 没有设置样式时返回 null（没有可显示的浮层）。 */
        fun build(): BackHandlerController? = style?.let { BackHandlerController(context, it) }
    }

    private var floatingView: View? = null

    /**
     * This checks the parent rather than just the field, so a view that was removed elsewhere
     * counts as gone and show may add a new one.
     */
    val isShowing: Boolean
        get() = floatingView?.parent != null

    fun show() {
        if (isShowing) return
        // show returns without a trace when the context leads to no activity or when the activity
        // is finishing.
        val activity = findActivity(context) ?: return
        if (activity.isFinishing) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // setXhsStyle's inflate does not attach the view, so the addView below is what puts it on
        // screen.
        val binding = style.inflate(LayoutInflater.from(activity), content)
        val view = binding.root
        view.setOnClickListener { style.onBack() }
        style.closeView(binding)?.setOnClickListener { dismiss() }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.START or Gravity.BOTTOM,
        ).apply {
            // The button sits 96 dp above the bottom edge, against the start edge.
            bottomMargin = getDp(96)
        }
        content.addView(view, params)
        floatingView = view
    }

    fun dismiss() {
        val view = floatingView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        floatingView = null
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        // This follows baseContext links until it meets an Activity; any context that is not a
        // ContextWrapper ends the walk with null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}

/**
 * 小红书样式：品牌 logo + 提示文案 + 关闭图标，点浮层执行 [onBack]。
 */
fun BackHandlerController.Builder.setXhsStyle(onBack: () -> Unit): BackHandlerController.Builder =
    style(
        BackHandlerController.Style(
            inflate = { inflater, parent -> ViewXhsBackHandlerBinding.inflate(inflater, parent, false) },
            closeView = { (it as ViewXhsBackHandlerBinding).ivRightClose },
            onBack = onBack,
        ),
    )
