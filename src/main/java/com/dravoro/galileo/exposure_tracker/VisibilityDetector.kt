/*
 * Reports what fraction of one view's area is visible on screen through the onVisibilityChange
 * callback. attach registers an attach-state listener, and while the view is in a window, scroll,
 * layout, window-focus and global-focus events on its ViewTreeObserver each recompute the
 * fraction. Leaving the window removes those listeners and reports 0.0. The view is held only
 * weakly, so once it is collected the detector stops reporting.
 */
package com.dravoro.galileo.exposure_tracker

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import java.lang.ref.WeakReference

internal class VisibilityDetector(
    view: View,
    private val onVisibilityChange: (Double) -> Unit
) : View.OnAttachStateChangeListener,
    ViewTreeObserver.OnScrollChangedListener,
    ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver.OnWindowFocusChangeListener,
    ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * checkAndUpdateVisibility, attach and detach all return early once this reference is cleared.
     */
    private val viewRef: WeakReference<View?> = WeakReference(view)

    private fun checkAndUpdateVisibility() {
        val view: View = viewRef.get() ?: return

        if (!view.isShown) {
            onVisibilityChange(0.0)
            return
        }

        val rect = Rect()
        // The zero-size checks keep the division below from dividing by zero, and a view with no
        // on-screen rectangle counts as hidden.
        if (!view.getGlobalVisibleRect(rect) || view.height <= 0 || view.width <= 0) {
            onVisibilityChange(0.0)
            return
        }

        val visibleArea = rect.width() * rect.height()
        val totalArea = view.width * view.height

        // For example, a 200x100 view clipped to a 200x50 visible rect gives 10000 / 20000 = 0.5.
        val visibleFraction = (visibleArea.toDouble()) / totalArea

        onVisibilityChange(visibleFraction)
    }

    fun attach() {
        val view: View = viewRef.get() ?: return
        view.addOnAttachStateChangeListener(this)
        // A view that is already attached will not get the attach callback for the current window,
        // so it is invoked directly to register the observer listeners and emit a first value.
        if (ViewCompat.isAttachedToWindow(view)) onViewAttachedToWindow(view)
    }

    fun detach() {
        val view: View = viewRef.get() ?: return
        view.removeOnAttachStateChangeListener(this)
        // This mirrors attach: an attached view is run through the detach path so its observer
        // listeners are removed and 0.0 is reported.
        if (ViewCompat.isAttachedToWindow(view)) onViewDetachedFromWindow(view)
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        checkAndUpdateVisibility()
    }

    override fun onGlobalLayout() {
        checkAndUpdateVisibility()
    }

    override fun onScrollChanged() {
        checkAndUpdateVisibility()
    }

    override fun onViewAttachedToWindow(v: View) {
        v.viewTreeObserver.addOnScrollChangedListener(this)
        v.viewTreeObserver.addOnGlobalLayoutListener(this)
        v.viewTreeObserver.addOnWindowFocusChangeListener(this)
        v.viewTreeObserver.addOnGlobalFocusChangeListener(this)
        checkAndUpdateVisibility()
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.viewTreeObserver.removeOnScrollChangedListener(this)
        v.viewTreeObserver.removeOnGlobalLayoutListener(this)
        v.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        v.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        // 0.0 is reported here without measuring, because the view is leaving its window.
        onVisibilityChange(0.0)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        checkAndUpdateVisibility()
    }
}
