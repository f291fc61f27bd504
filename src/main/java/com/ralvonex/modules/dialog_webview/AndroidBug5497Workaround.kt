/*
 * Moves a view's bottom margin with the software keyboard. A global layout listener on the view
 * calls resizeChildOfContent, which compares the window's visible height with the last one seen. A
 * drop of more than a quarter of the root view height becomes the bottom margin; any other change
 * restores the margin given at construction. The only state kept between passes is
 * lastVisibleHeight. assistActivity just constructs an instance, and the registered listener keeps
 * it reachable.
 */
package com.ralvonex.modules.dialog_webview

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewStyleApplier
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.StyleApplier
import com.airbnb.paris.extensions.layoutMarginBottom
import com.airbnb.paris.proxies.ViewProxy
import kotlin.math.abs

class AndroidBug5497Workaround(childOfContent: View, initMarginBottom: Int) {
    private var contentView: View = childOfContent
    /**
     * 0 means no pass has run yet, so the first difference is taken from the root view height.
     */
    private var lastVisibleHeight = 0
    private var contentLayoutParams: ViewGroup.LayoutParams
    private var initialMarginBottom = 0

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            onGlobalLayout(this@AndroidBug5497Workaround)
        }
        initialMarginBottom=initMarginBottom
        contentLayoutParams=childOfContent.layoutParams
    }

    companion object{
        fun assistActivity(activity: View,navigationBarHeight: Int){
            AndroidBug5497Workaround(activity, navigationBarHeight)
        }

        private fun onGlobalLayout(workaround: AndroidBug5497Workaround) {
            workaround.resizeChildOfContent()
        }
    }

    private fun getVisibleHeight():Int{
        val rect= Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        // The visible display frame shrinks when the keyboard covers part of the window, so this
        // height drops while it is shown.
        return rect.bottom - rect.top
    }

    private fun resizeChildOfContent() {
        val visibleHeight: Int = getVisibleHeight()
        // Work only happens when the height changed. The requestLayout below triggers another
        // layout pass, and that pass sees the same height and stops here.
        if (visibleHeight != lastVisibleHeight) {
            //屏幕高度
            val rootViewHeight = contentView.rootView.height
            var heightDifference = 0
            // Example with a 2000 px root, threshold 500: first pass visible 1900 gives 100, so
            // initial margin; keyboard shows, visible 1100 gives 1900 - 1100 = 800, so margin 800;
            // keyboard hides, 1100 - 1900 = -800, so initial margin again.
            heightDifference = if (lastVisibleHeight <= 0) {
                //第一次的时候，用屏幕高度减去Visible高度
                rootViewHeight - visibleHeight
            } else {
                //后面的话，就从上一次的Visible高度减去这一次新的Visible高度
                lastVisibleHeight - visibleHeight
            }
            //差距大于屏幕的1/4时，视为键盘弹出
            if (heightDifference > rootViewHeight / 4) {
                //调整底部Margin
                val applier: StyleApplier<ViewProxy, View> = ViewStyleApplier(contentView)
                val builder = ExtendableStyleBuilder<View>()
                builder.layoutMarginBottom(abs(heightDifference))
                applier.apply(builder.build())
            } else {
                //恢复初始的底部Margin
                val applier: StyleApplier<ViewProxy, View> = ViewStyleApplier(contentView)
                val builder = ExtendableStyleBuilder<View>()
                builder.layoutMarginBottom(initialMarginBottom)
                applier.apply(builder.build())
            }
            contentView.requestLayout()
            // Stored only after the margin is applied, so the next pass measures against this
            // height.
            lastVisibleHeight = visibleHeight
        }
    }
}
