/*
 * View whose height is forced to the status bar height, read once at construction, while its width
 * follows the parent.
 */
package com.dravoro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.dravoro.base_platform.util.statusBarHeight

class FakeStatusBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // Height is always exactly the system status bar height
    private val _heightMeasureSpec = MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY)
    /**
     * The incoming height spec is discarded; the width spec is passed through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, _heightMeasureSpec)
    }
}
