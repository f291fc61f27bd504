/*
 * Draws a horizontal progress bar as two stacked rectangles: a track across the full content
 * width, and a reached part whose length is progress divided by max. Colors, max and the starting
 * progress come from XML attributes, which are read once in init. Setting the max or progress
 * property redraws the view. onMeasure records the bar's thickness from the height spec. Each
 * onDraw rebuilds both rectangles from the current size, padding and values, then paints the track
 * first and the reached part over it.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R

class LiveStreamingProgerssbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val defaultReachedColor = Color.rgb(0xff, 0xa6, 0x28)

    private val defaultUnreachedColor = Color.rgb(0xee, 0xee, 0xee)

    /**
     * Defaults to five steps. XML or the max property can replace it.
     */
    private var maxProgress: Int = 5

    private var currentProgress: Int = 0

    private var reachedColor: Int = defaultReachedColor

    private var unreachedColor: Int = defaultUnreachedColor

    /**
     * Set in onMeasure from the height spec size. Both rectangles are this tall, centred on the
     * view's vertical middle.
     */
    private var barHeight: Float = 0f

    /**
     * Created in init. onDraw draws nothing while it is null.
     */
    private var paint: Paint? = null

    /**
     * Both rectangles are reused across draws, and updateRects rewrites them each time.
     */
    private val unreachedRect = RectF(0f, 0f, 0f, 0f)

    private val reachedRect = RectF(0f, 0f, 0f, 0f)

    init {
        // Clears the skip-drawing flag so that onDraw is invoked for this view.
        setWillNotDraw(false)
        readAttributes(context, attrs)
        initPaint()
    }

    private fun initPaint() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
        }
        paint?.strokeCap = Paint.Cap.ROUND
    }

    var max: Int
        get() = maxProgress
        set(max) {
            maxProgress = max
            invalidate()
        }

    var progress: Int
        get() = currentProgress
        set(progress) {
            // Progress is clamped against max as it stands at the moment progress is set.
            currentProgress = clampProgress(progress)
            invalidate()
        }

    /**
     * For max 5, an input of 7 becomes 5 and -1 becomes 0. Values inside 0..max pass through
     * unchanged.
     */
    private fun clampProgress(progress: Int): Int {
        var progressInt = progress
        if (progressInt < 0) {
            progressInt = 0
        } else if (progressInt > max) {
            progressInt = max
        }
        return progressInt
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes, both colors keep the default orange and grey.
        if (attrs == null) return
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.LiveStreamingProgerssbar)

        // An XML value replaces the field, and an absent attribute keeps the field's current
        // value.
        maxProgress =
            attributes.getInteger(R.styleable.LiveStreamingProgerssbar_progress_max, maxProgress)
        currentProgress =
            attributes.getInteger(R.styleable.LiveStreamingProgerssbar_progress_current, currentProgress)


        reachedColor =
            attributes.getColor(R.styleable.LiveStreamingProgerssbar_reached_color, defaultReachedColor)

        unreachedColor =
            attributes.getColor(R.styleable.LiveStreamingProgerssbar_unreached_color, defaultUnreachedColor)
        // The TypedArray must be recycled after reading so it can be reused.
        attributes.recycle()
    }

    private fun updateRects() {
        reachedRect.left = this.paddingLeft.toFloat()
        reachedRect.top = (height / 2f) - barHeight / 2
        // With width 300, padding 10 on each side, max 5 and progress 2, right is 280 / 5 * 2 + 10
        // = 122.
        reachedRect.right = ((width - paddingLeft - paddingRight) * 1.0f / max * progress) + this.paddingLeft
        reachedRect.bottom = (height / 2f) + barHeight / 2

        unreachedRect.left = this.paddingLeft.toFloat()
        unreachedRect.top = ((height / 2f) + (-barHeight / 2))
        // The track always spans the whole content width, and the reached rectangle covers its
        // left part.
        unreachedRect.right = (width.toFloat() - paddingRight)
        unreachedRect.bottom = (height / 2f) + (barHeight / 2)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateRects()
        val paint = this.paint
        if (paint != null) {

            paint.color = this.unreachedColor
            canvas.drawRoundRect(
                this.unreachedRect,
                0.0f,
                0.0f,
                paint
            )

            // Drawn after the track so the reached part shows on top. Zero corner radii give
            // square corners.
            paint.color = this.reachedColor

            canvas.drawRoundRect(
                this.reachedRect,
                0.0f,
                0.0f,
                paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the spec's size rather than the measured height, whatever the spec mode is.
        barHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        // Logs the width size, height size and height mode of the incoming specs.
        LogUtil.d(
            "LiveStreamingProgerssbar",
            MeasureSpec.getSize(widthMeasureSpec).toString() + "   " + MeasureSpec.getSize(
                heightMeasureSpec
            ) + "  " + MeasureSpec.getMode(
                heightMeasureSpec
            )
        )
    }
}
