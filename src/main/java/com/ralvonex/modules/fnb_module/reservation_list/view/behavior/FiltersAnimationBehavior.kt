/*
 * Collapses the filter section of an AppBarLayout in a CoordinatorLayout, in step with the bar's
 * scroll offset. On the first layoutDependsOn call, the behavior finds the containers, applies the
 * expanded layout and registers an offset listener. Each offset becomes a percent of phase one
 * (offset 0 to ANIM_PHASE_ONE_APPBAR_Y) or phase two (down to PHASE_TWO_END_Y). These percents
 * drive padding, margin and translation changes, and the app bar's elevation is animated at the
 * end of phase one. Every size is a dp value scaled by the application's display density when the
 * companion object loads.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view.behavior

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.animation.AnimationUtils
import com.google.android.material.appbar.AppBarLayout
import com.dravoro.R
import com.dravoro.base_platform.log.LogUtil

import com.dravoro.base_library.ApplicationContainer

/**
 * AppBarLayout behavior that animates the filter section while the bar collapses.
 *
 * 1. Dragging the AppBarLayout directly is disabled.
 * 2. In phase one, the paddings and margins shrink and the containers translate down.
 * 3. In phase two, the filter and sort container keeps translating as the bar collapses further.
 */
internal class FiltersAnimationBehavior @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppBarLayout.Behavior(context, attrs) {
    /**
     * These lateinit views are assigned in layoutDependsOn, so the animate methods throw if they
     * run before the first layout pass binds them.
     */
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var filtersContainer: LinearLayout
    private lateinit var peopleCountAndDateContainer: LinearLayout
    private lateinit var filterAndSortContainer: ConstraintLayout

    /**
     * Guards the binding in layoutDependsOn so that the offset listener is added only once, even
     * though CoordinatorLayout calls that method for every sibling view.
     */
    private var setUp = false

    /**
     * Holds the last phase-one percent, which animatePhaseTwo checks to see whether phase one was
     * left unfinished.
     */
    private var currentPercent = 0f

    /**
     * Holds the running elevation animation so a new one can cancel it before the two fight over
     * the elevation.
     */
    private var elevationAnimator: ValueAnimator? = null

    init {
        // Because canDrag returns false, touches on the bar itself never scroll it.
        setDragCallback(NoDragCallback())
    }

    /**
     * Phase one shrinks the paddings and margins of the filter section and translates the
     * containers, raising the app bar elevation once the phase is complete.
     */
    fun animatePhaseOne(percent: Float) {
        LogUtil.v(TAG, "anim in phase one of $percent")
        currentPercent = percent
        // At percent 0.25, the factor is 0.75, so the 16dp bottom padding becomes 12dp.
        val inversePercent = 1 - percent
        filtersContainer.setPadding(
            (PADDING_LEFT * inversePercent).toInt(),
            (PADDING_TOP * inversePercent).toInt(),
            (PADDING_RIGHT * inversePercent).toInt(),
            (PADDING_BOTTOM * inversePercent).toInt()
        )

        (filterAndSortContainer.layoutParams as LinearLayout.LayoutParams).bottomMargin =
            (FILTER_BOTTOM_MARGIN * inversePercent).toInt()

        // Equals the negated offset, because percent is offset / -32dp and the translation is
        // 32dp: at offset -16dp, the translation is 16dp, so both containers hold their screen
        // position while the bar moves up.
        val translationY = percent * PEOPLE_COUNT_TRANSLATION
        peopleCountAndDateContainer.translationY = translationY
        filterAndSortContainer.translationY = translationY

        // Elevation changes only at a phase boundary: it rises over 150 ms when percent is exactly
        // 1, and drops at once (0 ms) when the bar reopens. Any other case returns after the
        // layout updates, with no new animation.
        val valuesAndDuration = when {
            percent == 1f && ViewCompat.getElevation(appBarLayout) == 0f -> {
                Triple(0f, ELEVATION_ON, 150L)
            }
            percent < 1f && ViewCompat.getElevation(appBarLayout) != 0f -> {
                Triple(ELEVATION_ON, 0f, 0L)
            }
            else -> return
        }

        elevationAnimator?.cancel()
        elevationAnimator = ValueAnimator.ofFloat(valuesAndDuration.first, valuesAndDuration.second).apply {
            duration = valuesAndDuration.third
            interpolator = AnimationUtils.LINEAR_INTERPOLATOR
            addUpdateListener(ElevationUpdateListener(valuesAndDuration, this@FiltersAnimationBehavior))
            start()
        }
    }

    fun animatePhaseTwo(percent: Float) {
        LogUtil.v(TAG, "anim in phase two of $percent")
        // If a fast fling skips past the end of phase one, this first forces the collapsed
        // paddings and the elevation before phase two goes on.
        if (currentPercent < 1) {
            currentPercent = 1f
            animatePhaseOne(currentPercent)
        }

        // Runs 32dp + 48dp × percent, again equal to the negated offset: at offset -56dp, percent
        // is 0.5 and the translation is 56dp.
        filterAndSortContainer.translationY = PEOPLE_COUNT_TRANSLATION + (PHASE_TWO_OFFSET - PEOPLE_COUNT_TRANSLATION) * percent
    }

    /**
     * Called upon setting up.
     */
    private fun applyInitialLayout() {
        filtersContainer.setPadding(
            PADDING_LEFT.toInt(), PADDING_TOP.toInt(),
            PADDING_RIGHT.toInt(), PADDING_BOTTOM.toInt()
        )
        peopleCountAndDateContainer.setPadding(
            PEOPLE_COUNT_PADDING.toInt(), 0,
            PEOPLE_COUNT_PADDING.toInt(), 0
        )

        (filterAndSortContainer.layoutParams as LinearLayout.LayoutParams).bottomMargin =
            FILTER_BOTTOM_MARGIN.toInt()
        // This 1px elevation is in raw pixels, not dp.
        ViewCompat.setElevation(filterAndSortContainer, 1f)
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        dependency: View
    ): Boolean {
        // Binds the views once, on the first call
        if (!setUp) {
            // The listener is added before the views are bound, which relies on offset callbacks
            // coming after this block finishes.
            setUp = true
            child.addOnOffsetChangedListener(OffsetChangedListener(this))
            appBarLayout = child
            filtersContainer = child.findViewById(R.id.filters_container)
            peopleCountAndDateContainer = child.findViewById(R.id.people_count_and_date_filter_container)
            filterAndSortContainer = child.findViewById(R.id.filter_and_sort_container)
            val content = filterAndSortContainer.findViewById<ConstraintLayout>(R.id.content)
            applyInitialLayout()
        }
        return super.layoutDependsOn(parent, child, dependency)
    }

    private class NoDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }
    }

    private class OffsetChangedListener(val behavior: FiltersAnimationBehavior) : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
            // Deferred with a post while the container is in the middle of a layout pass
            LogUtil.v(TAG, "vertical offset: $verticalOffset")
            val offsetAction = OffsetAction(this, verticalOffset)
            // Changing padding or layout params during a layout pass would be applied late, so the
            // work is posted to the next message-loop turn instead.
            if (behavior.peopleCountAndDateContainer.isInLayout) {
                behavior.peopleCountAndDateContainer.post(InvokeRunnable(offsetAction))
            } else {
                offsetAction()
            }
        }
    }

    private class OffsetAction(
        val listener: OffsetChangedListener,
        val verticalOffset: Int
    ) : () -> Unit {
        override fun invoke() {
            // At density 1, offsets between -32dp and 0 take the else branch, which is phase one.
            // Offsets below -32dp down to -80dp go to phase two.
            if (ANIM_PHASE_ONE_APPBAR_Y.toInt() > verticalOffset || 0f.toInt() < verticalOffset) {
                if (verticalOffset >= PHASE_TWO_END_Y) {
                    val range = PHASE_TWO_END_Y - ANIM_PHASE_ONE_APPBAR_Y
                    // The range is -48dp, so an offset of -56dp gives (-24) / (-48) = 0.5.
                    val percent = range.let { (verticalOffset - ANIM_PHASE_ONE_APPBAR_Y) * 1f / it }
                    listener.behavior.animatePhaseTwo(percent)
                }
            } else {
                val range = ANIM_PHASE_ONE_APPBAR_Y - 0f
                // The range is -32dp, so an offset of -16dp gives 0.5.
                val percent = range.let { (verticalOffset - 0f) * 1f / it }
                listener.behavior.animatePhaseOne(percent)
            }
        }
    }

    /**
     * Wraps an OffsetAction as a Runnable so that View.post can run it.
     */
    private class InvokeRunnable(
        val offsetAction: OffsetAction
    ) : Runnable {
        override fun run() {
            offsetAction()
        }
    }

    /**
     * The animator's current value is written straight to the app bar elevation on each frame.
     */
    private class ElevationUpdateListener(v: Triple<Float, Float, Long>, private val behavior: FiltersAnimationBehavior) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            ViewCompat.setElevation(behavior.appBarLayout, animator.animatedValue as Float)
        }
    }

    companion object {
        private const val TAG = "FiltersAnimationBehavior"

        /**
         * Sizes are fixed with the density read on first access, so a later density change is not
         * picked up.
         */
        private val HEADER_HEIGHT: Float = dpToPx(128f)
        private val TOOLBAR_HEIGHT = dpToPx(48f)

        private val ELEVATION_ON = dpToPx(5f)

        private val PADDING_LEFT = dpToPx(0f)
        private val PADDING_RIGHT = dpToPx(0f)
        private val PADDING_TOP = dpToPx(0f)
        private val PADDING_BOTTOM = dpToPx(16f)

        private val PEOPLE_COUNT_PADDING = dpToPx(12f)
        private val FILTER_BOTTOM_MARGIN = dpToPx(16f)

        /**
         * This is the point at which we should stop translating and instead sink with the bar
         */
        val ANIM_PHASE_ONE_APPBAR_Y = -(HEADER_HEIGHT - (TOOLBAR_HEIGHT * 2))

        init {
            dpToPx(16f)
        }

        /**
         * Works out to 32dp, the same size as ANIM_PHASE_ONE_APPBAR_Y, so the phase-one
         * translation at percent 1 matches that offset.
         */
        private val PEOPLE_COUNT_TRANSLATION = HEADER_HEIGHT - (2 * TOOLBAR_HEIGHT)

        /**
         * This is the offset at which phase two ends
         */
        private val PHASE_TWO_END_Y = -(HEADER_HEIGHT - TOOLBAR_HEIGHT)

        /**
         * This is the y translation of the filter and sort container at the end of phase two.
         */
        private val PHASE_TWO_OFFSET = -PHASE_TWO_END_Y

        /**
         * Reads the density from the application context, so that context must exist before the
         * companion loads.
         */
        private fun dpToPx(dp: Float): Float {
            return ApplicationContainer.getApplication().resources.displayMetrics.density * dp
        }
    }
}
