package com.dravoro.widget.image.glide

import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.annotation.VisibleForTesting
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Preconditions
import com.dravoro.base_platform.log.LogUtil
import java.lang.ref.WeakReference

/**
 * 定制化的从 [View] 上提取其真实长宽的工具类
 */
class SizeDeterminer(private val view: View) {

    /**
     * True if a pending layout pass should be awaited before the view's size is read.
     */
    var waitForLayout = false

    @VisibleForTesting
    val maxDisplayLength: Int
    private val cbs: MutableList<SizeReadyCallback> = ArrayList()
    private var layoutListener: SizeDeterminerLayoutListener? = null

    companion object {
        private const val PENDING_SIZE = 0
        private const val TAG = "SizeDeterminer"
    }

    init {
        val windowManager =
            Preconditions.checkNotNull(view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)

        val display: Display = windowManager.defaultDisplay
        val displayDimensions = Point()
        display.getSize(displayDimensions)
        // The longer screen side serves as the size for a wrap_content dimension. For example, a
        // 1080x2400 display gives 2400.
        maxDisplayLength = Math.max(displayDimensions.x, displayDimensions.y)
    }

    /**
     * The sources are checked in order: layout param minus padding, then pending if a layout is
     * awaited, then measured size minus padding, then the screen length for wrap_content.
     * Otherwise 0 means pending. For example, a layout width of 300 with padding 16+16 gives 268.
     */
    private fun getTargetDimen(viewSize: Int, targetParamSize: Int, paddingSize: Int): Int {
        val adjustedTargetParamSize = targetParamSize - paddingSize
        // MATCH_PARENT and WRAP_CONTENT are negative, so they never pass this check and fall
        // through to the measured size.
        if (adjustedTargetParamSize > 0) {
            return adjustedTargetParamSize
        }

        // A layout pass is pending, so wait for it before reading the view's current size.
        if (waitForLayout && view.isLayoutRequested) {
            return PENDING_SIZE
        }

        val adjustedViewSize = viewSize - paddingSize
        if (adjustedViewSize > 0) {
            return adjustedViewSize
        }

        // If the view is required to wrap content, use the max screen size.
        if (!view.isLayoutRequested && targetParamSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return maxDisplayLength
        }
        // If the target dimensions are not set and the view bounds are invalid, wait for a later pass.
        return PENDING_SIZE
    }

    private fun getTargetHeight(): Int {
        val verticalPadding = view.paddingTop + view.paddingBottom
        // A view without layout params has no declared size yet, so its size is treated as pending.
        val layoutParams: ViewGroup.LayoutParams? = view.layoutParams
        val layoutParamSize = layoutParams?.height ?: PENDING_SIZE
        return getTargetDimen(view.height, layoutParamSize, verticalPadding)
    }

    private fun getTargetWidth(): Int {
        val horizontalPadding = view.paddingLeft + view.paddingRight
        val layoutParams: ViewGroup.LayoutParams? = view.layoutParams
        val layoutParamSize = layoutParams?.width ?: PENDING_SIZE
        return getTargetDimen(view.width, layoutParamSize, horizontalPadding)
    }

    private fun isDimensionValid(size: Int): Boolean {
        // PENDING_SIZE (0) is invalid here, so a pending dimension keeps callbacks waiting for a
        // later pre-draw.
        return size > 0 || size == Target.SIZE_ORIGINAL
    }

    private fun isViewStateAndSizeValid(width: Int, height: Int): Boolean {
        return isDimensionValid(width) && isDimensionValid(height)
    }

    private fun notifyCbs(width: Int, height: Int) {
        // One or more callbacks may trigger the removal of one or more additional callbacks, so we
        // need a copy of the list to avoid a concurrent modification exception.
        for (cb in ArrayList(cbs)) {
            cb.onSizeReady(width, height)
        }
    }

    /**
     * This runs on every pre-draw while the listener is registered. If either dimension is still
     * pending, the callbacks and listener are kept.
     */
    fun checkCurrentDimens() {
        if (cbs.isEmpty()) {
            return
        }
        val currentWidth = getTargetWidth()
        val currentHeight = getTargetHeight()
        if (!isViewStateAndSizeValid(currentWidth, currentHeight)) {
            return
        }
        notifyCbs(currentWidth, currentHeight)
        // Once notified, all callbacks and the listener are dropped, so each queued callback fires
        // at most once.
        clearCallbacksAndListener();
    }

    fun clearCallbacksAndListener() {
        val observer = view.viewTreeObserver
        // Removing a listener from a dead ViewTreeObserver throws, so a dead observer is skipped.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(layoutListener)
        }
        layoutListener = null
        cbs.clear()
    }

    /**
     * 监听传递进来的 [SizeReadyCallback]
     *
     * 如果此时的 [View] 已经有足够的长宽信息，直接通过 [SizeReadyCallback] 回调
     */
    fun getSize(cb: SizeReadyCallback) {
        val currentWidth = getTargetWidth()
        val currentHeight = getTargetHeight()
        // When the size is already known, the callback is answered at once and never queued.
        if (isViewStateAndSizeValid(currentWidth, currentHeight)) {
            cb.onSizeReady(currentWidth, currentHeight)
            return
        }

        // We want to notify callbacks in the order they were added, so a List is a reasonable choice.
        if (!cbs.contains(cb)) {
            cbs.add(cb)
        }
        // A single pre-draw listener serves every waiting callback.
        if (layoutListener == null) {
            val observer = view.viewTreeObserver
            layoutListener = SizeDeterminerLayoutListener(this)
            observer.addOnPreDrawListener(layoutListener)
        }
    }

    fun removeCallback(cb: SizeReadyCallback) {
        cbs.remove(cb)
    }

    /**
     * 原始的 Glide 图片宽高获取定制的 OnPreDrawListener
     */
    class SizeDeterminerLayoutListener(sizeDeterminer: SizeDeterminer) : ViewTreeObserver.OnPreDrawListener {
        /**
         * A weak reference is held so the view tree observer does not keep this determiner
         * reachable. After collection, onPreDraw does nothing.
         */
        private val sizeDeterminerRef: WeakReference<SizeDeterminer> = WeakReference(sizeDeterminer)
        override fun onPreDraw(): Boolean {
            LogUtil.v("SizeDeterminer", "OnGlobalLayoutListener called attachStateListener=$this")

            val sizeDeterminer = sizeDeterminerRef.get()
            sizeDeterminer?.checkCurrentDimens()
            // Returning true lets the current draw go ahead.
            return true
        }
    }
}
