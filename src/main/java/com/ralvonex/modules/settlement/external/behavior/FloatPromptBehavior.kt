package com.ralvonex.modules.settlement.external.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

/**
 * Float Prompt Behavior
 * 监听 nest scroll view, 当用户开始滑动时, 隐藏提示view
 */
class FloatPromptBehavior : CoordinatorLayout.Behavior<View>{

    /**
     * Starts true and is cleared by the first slide-out, so the prompt hides only once per
     * behavior instance.
     */
    private var autoHideEnabled = true


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){

    }

    /**
     * Moves the view down by its height plus bottom margin, e.g. 120 + 16 = 136 px, so it leaves
     * the screen fully before being set to GONE.
     */
    private fun slideOut(view: View) {
        // Cleared before animating so further touches during or after the slide do not start it
        // again.
        autoHideEnabled = false

        view.animate().translationY((view.getHeight() + ((view.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.bottomMargin
            ?: 0)).toFloat()).withEndAction(HideViewRunnable(view)).start()

    }

    /**
     * This determines whether the [CoordinatorLayout] will decide to call
     * [.onDependentViewChanged] on this particular child, being passed the dependency
     * view which has just been changed.
     *
     * @param parent     the parent view of the given child
     * @param child      the child view to check
     * @param dependency the proposed dependency of child
     * @return true if child's state should change in reaction to [dependency] changing
     * otherwise false
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // 我们监听 NestedScrollView
        val layoutDependsOn = dependency is NestedScrollView
        return layoutDependsOn
    }

    /**
     * Called when the given dependency view has changed in size or position.
     *
     * @param parent the parent CoordinatorLayout
     * @param child  the child view of this Behavior that is set to respond to changes in this behavior's dependency
     * @param dependency  the dependency view that was modified
     * @return true if the Behavior changed child in some way (for example the view's
     * offset) or false otherwise.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Only shows the child while the NestedScrollView is visible; a hidden dependency leaves
        // the child as it is.
        if (dependency.getVisibility() === View.VISIBLE) {
            child.setVisibility(View.VISIBLE)
        }
        return super.onDependentViewChanged(parent, child, dependency)
    }

    /**
     * Called when
     *
     *  * A down/move/up event passes through the dispatching hierarchy to the Behavior's
     * View,
     *  * or when a nested pre/post fling event hits the Behavior's View.
     *
     *
     * To prevent [child] from receiving the entire gesture the Behavior
     * should return true. Otherwise return false to allow [child] to receive
     * this and successive events.
     *
     *
     * The default implementation returns false.
     *
     * @see View.dispatchTouchEvent
     * @see View.onInterceptTouchEvent
     *
     * @param parent     the parent view currently receiving this touch event
     * @param child      the child view of this Behavior that is associated with this Behavior
     * @param ev         the MotionEvent describing the touch event being processed
     * @return true if the Behavior wants to take over control of this gesture,
     * otherwise false to let the View and its children handle this event
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        // Any ACTION_DOWN on the CoordinatorLayout starts the slide-out; other actions are
        // ignored.
        if (autoHideEnabled) {
            when (ev.action){
                // 用户点击 CoordinatorLayout
                MotionEvent.ACTION_DOWN-> slideOut(child)
            }
        }
        // Never consumes the touch, so the scroll view and other children still get the full
        // gesture.
        return super.onInterceptTouchEvent(parent, child, ev)

    }
}
