/*
 * Shows one of three states over its area: a progress spinner, a failure panel with a message, or
 * nothing at all. The state is picked by setLoadMode from the IIndicatorView contract. Tapping the
 * failure panel calls reloadListener.
 */
package com.ralvonex.modules.fnb_module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.dravoro.base_library.R
import com.dravoro.base_library.base.IIndicatorView
import com.ralvonex.databinding.ViewFnbLoadIndicatorBinding

class FnbLoadIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), IIndicatorView {

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this view
     * during construction.
     */
    private val binding = ViewFnbLoadIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    var reloadListener: (() -> Unit)? = null

    init {
        // The click handler is set once, but reloadListener is read only at click time. It can be
        // assigned or replaced at any point, and while it is null a tap does nothing.
        binding.failedLayout.setOnClickListener {
            reloadListener?.invoke()
        }
    }

    /**
     * Differs from showLoadFailed only in the message resource shown in failedTv.
     */
    private fun showCommonLoadFailed() {
        visibility = View.VISIBLE
        binding.loadProgressbar.visibility = View.GONE
        binding.failedLayout.visibility = View.VISIBLE
        binding.failedTv.text = context.getString(R.string.common_loadview_failed)
    }

    private fun showLoadFailed() {
        visibility = View.VISIBLE
        binding.loadProgressbar.visibility = View.GONE
        binding.failedLayout.visibility = View.VISIBLE
        binding.failedTv.text = context.getString(R.string.load_fail)
    }

    /**
     * Only the outer view is hidden and the child states are left as they are. This is fine
     * because every show method sets both the spinner and the failure panel.
     */
    private fun hide() {
        visibility = View.GONE
    }

    private fun showLoading() {
        visibility = View.VISIBLE
        binding.loadProgressbar.visibility = View.VISIBLE
        binding.failedLayout.visibility = View.GONE
    }

    /**
     * Returns the same text that showLoadFailed puts in failedTv.
     */
    override fun getDialogDefaultErrorMessage(): String {
        return context.getString(R.string.load_fail)
    }

    override fun setLoadMode(mode: Int) {
        // Any mode not listed here shows the loading state
        when (mode) {
            2 -> showLoadFailed()
            3, 5 -> hide()
            4, 6 -> showCommonLoadFailed()
            else -> showLoading()
        }
    }
}
