/*
 * start adds the heart to the parent, builds one random path from the parent's current height, and
 * drives the heart along it with a 0-to-1 animator. Each frame maps the fraction to a point on the
 * path, a scale and an alpha, and the animator's end removes the heart again.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.like

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import kotlin.random.Random

/**
 * Float-up animation: a cubic curve from the bottom of the parent to its top, whose control
 * points swing by up to swayOffset and whose end drifts by up to maxOffset; the heart grows from
 * half size during the first tenth and fades out over the last third.
 */
class HeartAnimatorImpl(config: Config) : HeartAnimator(config) {

    override fun start(child: View, parent: ViewGroup) {
        parent.addView(child, ViewGroup.LayoutParams(config.heartWidth, config.heartHeight))
        val path = createPath(parent)
        val measure = PathMeasure(path, false)
        val length = measure.length
        val pos = FloatArray(2)
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = config.animDuration
            // Linear timing keeps the distance along the path proportional to the time elapsed.
            interpolator = LinearInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                measure.getPosTan(length * fraction, pos, null)
                // The path traces the heart's centre, so half the heart's size is subtracted to
                // get its top-left corner.
                child.x = pos[0] - config.heartWidth / 2f
                child.y = pos[1] - config.heartHeight / 2f
                // For example, fraction 0 gives 0.5, 0.05 gives 0.75, and 0.1 reaches 1.
                val scale = if (fraction < 0.1f) 0.5f + fraction * 5f else 1f
                child.scaleX = scale
                child.scaleY = scale
                // For example, fraction 0.8 gives 0.6 and fraction 1 gives 0.
                child.alpha = if (fraction > 2f / 3f) (1f - fraction) * 3f else 1f
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    parent.post { parent.removeView(child) }
                }
            })
            start()
        }
    }

    private fun createPath(parent: ViewGroup): Path {
        val height = parent.height.toFloat()
        val startX = config.startOffset.toFloat()
        // With a 1000 px parent and a 60 px heart, the path starts at y 970 and ends at y 30, with
        // control points at the thirds, about y 657 and 343.
        val startY = height - config.heartHeight / 2f
        val endX = startX + randomOffset(config.maxOffset)
        val endY = config.heartHeight / 2f
        return Path().apply {
            moveTo(startX, startY)
            cubicTo(
                startX + randomOffset(config.swayOffset), startY - (startY - endY) / 3f,
                endX + randomOffset(config.swayOffset), startY - (startY - endY) * 2f / 3f,
                endX, endY
            )
        }
    }

    private fun randomOffset(range: Int): Float =
        if (range <= 0) 0f else Random.nextInt(-range, range + 1).toFloat()
}
