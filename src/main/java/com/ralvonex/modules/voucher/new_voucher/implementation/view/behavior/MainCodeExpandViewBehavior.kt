/*
 * Drives a floating copy of the voucher's main code card from the scrolling of a sibling
 * RecyclerView, and fades the page title bar in step with it. layoutDependsOn is used only as a
 * hook: on the first RecyclerView it sees, it attaches two listeners. An Epoxy model-build
 * listener keeps track of the adapter position of the first VoucherMainCodeModel. A scroll
 * listener reads that position to move the card. The scroll listener writes shadowVisible while
 * placing the card and reads it while styling the title, so the title shadow follows the card
 * state one scroll event late.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.OffsetLinearLayoutManager
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherMainCodeModel
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.MainCodeExpandView
import com.ralvonex.myApp

class MainCodeExpandViewBehavior : CoordinatorLayout.Behavior<MainCodeExpandView> {

    /**
     * Keeps the listeners from being registered again, since CoordinatorLayout calls
     * layoutDependsOn on every layout pass for the same views.
     */
    private var listenerAdded = false
    /**
     * Whether the opaque title bar shows its shadow. It is false while the main code item sits at
     * or above the list top, where the pinned card draws its own bottom shadow instead.
     */
    private var shadowVisible = true;
    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: MainCodeExpandView, dependency: View): Boolean {

        if (dependency is RecyclerView) {
            if (!listenerAdded) {
                listenerAdded = true
                // The list must be backed by an EpoxyControllerAdapter; any other adapter throws
                // ClassCastException here.
                val adapter = dependency.adapter as EpoxyControllerAdapter
                // A value of -1 means no main code model has been found yet, which turns pinning
                // off. A later build that lacks the model leaves the old value in place.
                var mainCodeModelPosition = -1
                adapter.addModelBuildListener { _ ->
                    //each time when models update , we regain the main code model position.
                    val mainCodeModel = adapter.copyOfModels.firstOrNull { it is VoucherMainCodeModel }
                    if (mainCodeModel != null) {
                        mainCodeModelPosition = adapter.getModelPosition(mainCodeModel)
                        LogUtil.d(TAG, "regain main code position = $mainCodeModelPosition")
                    }
                }


                // The title bar is looked up once by id and captured by the scroll listener below.
                val dravoroTitleView = parent.findViewById<DravoroTitleView>(R.id.mTitleView)
                dependency.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val linearLayoutManager = recyclerView.layoutManager as OffsetLinearLayoutManager
                        // The offset comes from OffsetLinearLayoutManager, called with a null
                        // state; the cast fails for any other layout manager.
                        val verticalOffset: Int = linearLayoutManager.computeVerticalScrollOffset(null)

                        LogUtil.d(TAG, "vertical scroll offset = $verticalOffset")

                        // There are three title states by offset. Within 1..fadeDistance the alpha
                        // rises linearly, so if fadeDistance were 48 px an offset of 24 gives 0.5,
                        // with title and shadow hidden. Above that the bar is opaque and shows the
                        // voucher title. At 0 or less it is fully transparent.
                        when (verticalOffset) {
                            in 1..(fadeDistance) -> {
                                LogUtil.d(TAG, "vertical scroll state 1")
                                dravoroTitleView.setAlpha(1.0f * verticalOffset / fadeDistance)
                                dravoroTitleView.hidenTitle()
                                dravoroTitleView.setShadowGone()
                            }
                            in (fadeDistance + 1)..Int.MAX_VALUE -> {
                                LogUtil.d(TAG, "vertical scroll state 2")
                                dravoroTitleView.setAlpha(1.0f)
                                // Reads shadowVisible as set by the previous scroll event, because
                                // this block runs before the pin logic below.
                                if (shadowVisible) {
                                    dravoroTitleView.setShadowVisible()
                                } else {
                                    dravoroTitleView.setShadowGone()
                                }
                                dravoroTitleView.setTitleName(R.string.voucher_tvTitle)
                            }

                            else -> {
                                LogUtil.d(TAG, "vertical scroll state 3")
                                dravoroTitleView.setAlpha(0.0f)
                                dravoroTitleView.hidenTitle()
                                dravoroTitleView.setShadowGone()
                            }

                        }

                        // The stored position may be stale after a rebuild, so it is
                        // bounds-checked against the current model list and the model type is
                        // checked again.
                        if (mainCodeModelPosition >= 0 && adapter.copyOfModels.size - 1 >= mainCodeModelPosition) {
                            val model = adapter.copyOfModels[mainCodeModelPosition]
                            if (model is VoucherMainCodeModel && model.needToPin() && model.redeemable()) {
                                val recyclerViewLinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                                // Returns null when the item has no laid-out view, for example
                                // after it has scrolled far past the top; the first-visible check
                                // below then handles pinning.
                                val expandView = recyclerViewLinearLayoutManager.findViewByPosition(mainCodeModelPosition)
                                LogUtil.d(TAG, "expandView = $expandView")
                                if (expandView != null) {
                                    LogUtil.d(TAG, "expand view top = ${expandView.top.toFloat()}")
                                    val expandViewTop: Float = expandView.top.toFloat()
                                    shadowVisible = expandViewTop > 0
                                    // While the item's top lies between 1 and scaleThreshold, the
                                    // card follows it. A top of 20 gives translationY 20 and left
                                    // and right margins of 20, so the card widens to full width as
                                    // the top reaches 0.
                                    if (expandViewTop <= scaleThreshold && expandViewTop > 0) {
                                        LogUtil.d(TAG, "main code scaling")
                                        child.visibility = View.VISIBLE
                                        child.setBottomShadowVisible(false)
                                        child.translationY = expandViewTop
                                        val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
                                        layoutParams.setMargins(expandViewTop.toInt(), topMargin, expandViewTop.toInt(), 0)
                                        child.layoutParams = layoutParams
                                    } else if (expandViewTop <= 0) {
                                        // At or above the top the card is pinned. Returning skips
                                        // the second pin check, which would post the same style
                                        // again.
                                        LogUtil.d(TAG, "main code pin on the top 1")
                                        // The style is posted, so it is applied after this scroll
                                        // callback returns rather than inside it.
                                        recyclerView.post { applyTopStyle(child) }
                                        return
                                    } else {
                                        // The item is still further down than scaleThreshold, so
                                        // the floating card is hidden and the item shows in the
                                        // list.
                                        LogUtil.d(TAG, "main code invisible")
                                        child.visibility = View.GONE
                                    }
                                }
                                // Covers the case where the item has scrolled past the top and has
                                // no view left to measure.
                                if (recyclerViewLinearLayoutManager.findFirstVisibleItemPosition() >= mainCodeModelPosition) {
                                    LogUtil.d(TAG, "main code pin on the top 2")
                                    recyclerView.post { applyTopStyle(child) }
                                }
                            } else {
                                // Pinning does not apply to this model, so the title may show its
                                // shadow again.
                                shadowVisible = true
                            }
                        } else {
                            shadowVisible = true
                        }
                    }
                })
            }
        }


        // Setting up the listeners is only a side effect; the dependency answer itself is left to
        // the base Behavior.
        return super.layoutDependsOn(parent, child, dependency)

    }


    /**
     * Puts the card into its pinned form: full width below topMargin, with no translation and its
     * own bottom shadow.
     */
    private fun applyTopStyle(child: MainCodeExpandView) {
        child.visibility = View.VISIBLE
        child.translationY = 0f
        child.setBottomShadowVisible(true)
        val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.setMargins(0, topMargin, 0, 0)
        child.layoutParams = layoutParams
        LogUtil.d(TAG,"set top style, layout marginLeft = ${layoutParams.leftMargin} ,layout marginRight = ${layoutParams.rightMargin} , visible = ${if (child.visibility == View.VISIBLE) "Visible" else "gone"}")
    }

    companion object {
        private const val TAG = "MainCodeExpandViewBehavior"

        /**
         * Pixel sizes are converted from dp once, using the application context, when the
         * companion is first used. topMargin is the card's top margin in both the scaling and the
         * pinned state.
         */
        private val topMargin = CommonUtil.dip2px(myApp.getApplication(), 56F)
        private val scaleThreshold = CommonUtil.dip2px(myApp.getApplication(), 32F)
        private val fadeDistance = CommonUtil.dip2px(myApp.getApplication(), 16F)
    }

}
