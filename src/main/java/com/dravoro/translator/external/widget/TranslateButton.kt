/*
 * Runs a translate and switch-back flow for one bound item, and shows itself only when
 * Translator.bind returns a translator for that item. A translate click starts a coroutine in the
 * host's lifecycleScope that moves the state from BEFORE to PROCESSING to AFTER. setState is the
 * one place that switches the child views and, once setupTips has run, shows or dismisses the tips
 * popup. Rebinding cancels any running job, and a thrown exception resets the state to BEFORE.
 */
package com.dravoro.translator.external.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.DimenUtils
import com.dravoro.translator.databinding.TranslatorBtnBinding
import com.dravoro.translator.external.Translator
import com.dravoro.translator.internal.widget.TipsPopupWindow
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TranslateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var translator: Translator<*>? = null
    /**
     * Optional tracking hooks: appear fires on each bind that yields a translator, translate at
     * the start of each translate coroutine, and switch-back on each switchBack call.
     */
    var trackOnButtonAppear: (() -> Unit)? = null
    var trackOnTranslateClick: (() -> Unit)? = null
    var trackOnSwitchBackClick: (() -> Unit)? = null
    private val binding = TranslatorBtnBinding.inflate(LayoutInflater.from(context), this)
    private var state = State.BEFORE
    private var tipsEnabled = false
    private var tipsOffset = 0
    private var tipsAuto = false
    private var translateJob: Job? = null
    /**
     * Assigned only in setupTips, and every read is guarded by tipsEnabled or made from the scroll
     * listener that setupTips registers afterwards.
     */
    private lateinit var tipsPopup: TipsPopupWindow


    /**
     * Cancellation from a rebind does not reach this handler; other failures inside translate
     * reset the button to BEFORE and are logged.
     */
    private val exceptionHandler by lazy {
        object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                setState(State.BEFORE)
                LogUtil.e("translator", "translate exception -> ", exception)
            }
        }
    }

    // Hides the tips once the button has scrolled up past the tips offset
    private val scrollListener by lazy {
        ViewTreeObserver.OnScrollChangedListener {
            if (!tipsPopup.isShowing) return@OnScrollChangedListener
            val xy = IntArray(2)
            this.getLocationOnScreen(xy)
            // For example, with tipsOffset 300 and a button height of 100, the tips show only
            // while the button's top is above screen y 200.
            tipsPopup.contentView.visibility = if (xy[1] < tipsOffset - binding.csTranslatorBtn.height) VISIBLE else GONE
        }
    }

    internal fun switchBack() {
        trackOnSwitchBackClick?.invoke()
        setState(State.BEFORE)
        translator?.switchBack()
    }

    private fun translate(): Job? {
        // Without a LifecycleOwner context, no translation starts and nothing is tracked.
        val owner = context as? LifecycleOwner ?: return null
        return owner.lifecycleScope.launch(exceptionHandler) {
            trackOnTranslateClick?.invoke()
            setState(State.PROCESSING)
            translator?.translate()
            // A job cancelled by a rebind skips AFTER, so the new item keeps its BEFORE state.
            if (isActive) setState(State.AFTER)
        }
    }

    /**
     * Each state shows exactly one of the three buttons, and the note appears only with
     * switch-back; PROCESSING leaves the tips as they are.
     */
    internal fun setState(state: State) {
        this@TranslateButton.state = state
        binding.csTranslatorBtnTranslate.visibility = if (state == State.BEFORE) VISIBLE else GONE
        binding.csTranslatorBtnProcessing.visibility = if (state == State.PROCESSING) VISIBLE else GONE
        binding.csTranslatorBtnSwitchBack.visibility = if (state == State.AFTER) VISIBLE else GONE
        binding.csTranslatorNote.visibility = if (state == State.AFTER) VISIBLE else GONE
        if (tipsEnabled) {
            when (state) {
                State.BEFORE -> tipsPopup.dismiss()
                State.AFTER -> tipsPopup.show()
                else -> {}
            }
        }
    }

    fun <T> bind(data: T, callBack: (T, Boolean) -> Unit) {
        // Cancels the previous item's translation so its completion cannot mark the new item as
        // translated.
        translateJob?.cancel()
        translateJob = null
        setState(State.BEFORE)
        translator = Translator.bind(data, callBack)
        visibility = if (translator != null) VISIBLE else GONE
        if (visibility == VISIBLE) {
            trackOnButtonAppear?.invoke()
            binding.csTranslatorBtnTranslate.setOnClickListener {
                // Stored so that the next bind can cancel it.
                translateJob = translate()
            }
            binding.csTranslatorBtnSwitchBack.setOnClickListener {
                switchBack()
            }
        }
    }

    fun setTipsVisible(isShow: Boolean) {
        // Does nothing before setupTips; when the popup is not showing, nothing changes.
        if (!tipsEnabled) return
        if (tipsPopup.isShowing) {
            tipsPopup.contentView.visibility = if (isShow) VISIBLE else GONE
        }
    }

    /**
     * 显示跟随tips
     */
    fun setupTips(topMargin: Int, auto: Boolean): TranslateButton {
        // Only the first call has any effect, and later margins or auto flags are ignored.
        if (!tipsEnabled) {
            tipsEnabled = true
            // The offset is the dp value of topMargin plus the status bar height, as returned by
            // DimenUtils.
            tipsOffset = DimenUtils.getDp(topMargin) + DimenUtils.getStatusBarHeight()
            tipsPopup = TipsPopupWindow(tipsOffset, this, this::switchBack)
            tipsAuto = auto
            if (auto) {
                try {
                    viewTreeObserver.addOnScrollChangedListener(scrollListener)
                } catch (e: IllegalStateException) {
                    LogUtil.e("translator", "addOnScrollChangedListener", e)
                }
            }
        }
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (tipsAuto) {
            // Removing before adding keeps a reattached view from registering the listener twice
            // on its current observer.
            viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
    }

    override fun onDetachedFromWindow() {
        if (tipsAuto) {
            // Unregistered before super so that the listener does not stay on the window's
            // observer after detaching.
            viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        }
        super.onDetachedFromWindow()
    }

    enum class State {
        BEFORE, PROCESSING, AFTER
    }
}
