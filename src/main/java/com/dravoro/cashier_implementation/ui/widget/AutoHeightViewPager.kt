/*
 * Measures a ViewPager so its height follows the child at the current index, and lets swiping be
 * switched off. onMeasure lets the pager measure itself first, then measures that child again with
 * the pager's own specs. measureHeight then fits the child's height to the height spec, and
 * setCanScroll sets a flag that both touch overrides read.
 */
package com.dravoro.cashier_implementation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * 用于自适应高度的viewpager
 */

class AutoHeightViewPager(context : Context, attrs : AttributeSet?)  :ViewPager(context, attrs) {

    /**
     * When false, both touch overrides return false, so the pager neither intercepts nor handles
     * drags and pages stop changing by swipe.
     */
    private var mCanScroll = true

    fun setCanScroll(canScroll: Boolean) {
        this.mCanScroll = canScroll
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)


        var height = 0
        // getChildAt returns null when currentItem is outside the child range; measureHeight then
        // yields 0 unless the height spec is EXACTLY.
        val child=getChildAt(currentItem)

        child?.run {
            measure(widthMeasureSpec, heightMeasureSpec)
        }

        height = measureHeight(heightMeasureSpec, child);

        setMeasuredDimension(measuredWidth, height)
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @param view        the base view with already measured height
     * @return The height of the view, honoring constraints from measureSpec
     */
    private fun measureHeight(measureSpec: Int, view: View?): Int {

        var result = 0
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        // Example: EXACTLY 300 gives 300; AT_MOST 500 with a child measured at 800 gives 500;
        // UNSPECIFIED with the same child gives 800.
        if (specMode == MeasureSpec.EXACTLY) {

            result = specSize
        } else {

            result = view?.measuredHeight ?: 0

            if(specMode == MeasureSpec.AT_MOST){
                result = Math.min(result,specSize)
            }
        }

        return result
    }

    fun measeureView(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {

        if (mCanScroll){

            return super.onTouchEvent(ev)
        }else{
            return false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (mCanScroll){
            return super.onInterceptTouchEvent(ev)
        }else{
            return false
        }
    }

}
