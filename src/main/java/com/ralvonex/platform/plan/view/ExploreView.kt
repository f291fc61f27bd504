/*
 * Hosts a sliding drawer with a head view and keeps the head's state in step with the drawer. When
 * the drawer opens or closes, the view sets expandExplore, redraws the head and tells the
 * listener. Loading and exploring states go to the view model, and the observer registered in
 * initVM renders them through refreshHead. The calls that go through the view model do nothing
 * until initVM has run. The title from the last non-null bindAreaData appears in every later head
 * render.
 */
package com.ralvonex.platform.plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner

import com.ralvonex.databinding.ViewExploreHeadBinding
import com.ralvonex.databinding.ViewPlanExploreBinding
import com.ralvonex.platform.plan.bean.AreaResult
import com.ralvonex.platform.plan.vm.PlanMapViewModel

class ExploreView : LinearLayout {
    interface OnStateChangeListener {
        fun openExplorePanel()
        fun closeExplorePanel()
    }

    /**
     * Only the drawer binding attaches to this view; the head binding is inflated detached and the
     * visible head is the drawer layout's exploreHeadView.
     */
    private val binding: ViewPlanExploreBinding = ViewPlanExploreBinding.inflate(LayoutInflater.from(context), this, true)
    private val headBinding = ViewExploreHeadBinding.inflate(LayoutInflater.from(context), this, false)
    private var listener: OnStateChangeListener? = null
    private var areaTitle: String? = null
    private var viewModel: PlanMapViewModel? = null
    /**
     * True from the drawer's open callback until its close callback, and passed to each head
     * render; it is public, so an outside write changes the next render too.
     */
    var expandExplore = false

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding.slidingDrawer.let {
            it.setOnDrawerOpenListener { onDrawerOpened() }
            it.setOnDrawerCloseListener { onDrawerClosed() }
            // Any touch on an open drawer that is not moving starts a close; returning false
            // leaves the event unconsumed, so the drawer still receives it.
            it.setOnTouchListener { _, _ ->
                if (!it.isMoving && it.isOpened) {
                    it.animateClose()
                }
                false
            }
        }
        // The isMoving check stops a close from starting while an open or close animation is still
        // running.
        val clickListener = OnClickListener {
            if (!binding.slidingDrawer.isMoving && binding.slidingDrawer.isOpened) {
                binding.slidingDrawer.animateClose()
            }
        }
        headBinding.llExplore.setOnClickListener(clickListener)
        headBinding.ivUp.setOnClickListener(clickListener)
        binding.exploreHeadView.setOnClickListener(clickListener)
    }

    fun setListener(listener: OnStateChangeListener) {
        this.listener = listener
    }

    fun initVM(owner: LifecycleOwner, viewModel: PlanMapViewModel?) {
        this.viewModel = viewModel
        viewModel?.exploreHeadStateLiveData?.observe(owner) {
            // Expects every emitted state to be non-null.
            refreshHead(it!!)
        }
    }

    fun bindAreaData(area: AreaResult.Result?, addressClick: ((Boolean, String) -> Unit)?) {
        // A null area leaves the previous title and content in place.
        if (area != null) {
            this.areaTitle = area.title
            binding.exploreContentView.bindData(area, addressClick)
        }
    }

    fun open() {
        binding.slidingDrawer.animateOpen()
    }

    fun close() {
        binding.slidingDrawer.animateClose()
    }

    private fun onDrawerOpened() {
        expandExplore = true
        openCityCard()
    }

    /**
     * Draws CityCardHead directly instead of going through the view model, so the LiveData value
     * stays unchanged.
     */
    fun openCityCard() {
        refreshHead(ExploreHeadView.ExploreHeadState.CityCardHead)
        listener?.openExplorePanel()
    }

    private fun onDrawerClosed() {
        expandExplore = false
        refreshHeadAndClose()
    }

    fun showLoading() {
        viewModel?.updateExploreHeadState(ExploreHeadView.ExploreHeadState.Loading)
    }

    fun hideLoading() {
        viewModel?.updateExploreHeadState(ExploreHeadView.ExploreHeadState.Exploring)
    }

    private fun refreshHead(state: ExploreHeadView.ExploreHeadState) {
        binding.exploreHeadView.refreshView(state, areaTitle, expandExplore)
    }

    /**
     * Hands the current LiveData state (or Exploring if there is none) back to the view model, so
     * the head can redraw with expandExplore already false from onDrawerClosed.
     */
    fun refreshHeadAndClose() {
        viewModel?.updateExploreHeadState(viewModel?.exploreHeadStateLiveData?.value ?: ExploreHeadView.ExploreHeadState.Exploring)
        listener?.closeExplorePanel()
    }
}
