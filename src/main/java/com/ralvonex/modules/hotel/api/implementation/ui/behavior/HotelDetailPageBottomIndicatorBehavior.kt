/*
 * CoordinatorLayout behavior that slides a bottom indicator view in or out as the first
 * RecyclerView dependency scrolls. It never reports a real dependency: on the first RecyclerView
 * it attaches a scroll listener once and returns false. Each scroll finds the section title after
 * the select-room title among the Epoxy models and decides visibility from where that section
 * sits. The view's tag holds the current shown state, so the slide animation runs only on changes.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.behavior

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_library.ApplicationContainer
import com.airbnb.epoxy.EpoxyController
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.AppContextHolder
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.SectionTitleModel

class HotelDetailPageBottomIndicatorBehavior : CoordinatorLayout.Behavior<View> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var listenerAttached = false
    private var selectRoomPassed = false

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Only the first RecyclerView seen gets a listener; later calls and other views return
        // false right away.
        if (dependency !is RecyclerView || listenerAttached) {
            return false
        }

        listenerAttached = true
        // The indicator starts as shown; setIndicatorShown casts this tag to Boolean, so it must
        // be set before any scroll.
        child.tag = true

        dependency.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

                // The RecyclerView's tag must hold its EpoxyController, or this cast throws.
                val epoxyController = recyclerView.tag as EpoxyController
                // 遍历所有 model
                val copyOfModels = epoxyController.adapter.copyOfModels

                val sectionModels = copyOfModels.filterIsInstance<SectionTitleModel>()

                val index = sectionModels.indexOfFirst {
                    it.name == AppContextHolder.getAppContext().getString(R.string.hotel_api_detail_section_title_select_room)
                }
                // Without a select-room title, or when it is the last title, there is no next
                // section to measure and the indicator is left as it is.
                if (index == -1 || index == sectionModels.size - 1) {
                    // 找不到 index 或 是最后一个
                    return
                }
                val nextModel = sectionModels[index + 1]

                val nextModelIndex = copyOfModels.indexOf(nextModel)

                val isShow: Boolean
                // When the first visible adapter position has reached the next section's position,
                // the page has scrolled past it and the indicator shows.
                if (linearLayoutManager.findFirstVisibleItemPosition() >= nextModelIndex) {
                    isShow = true
                    LogUtil.v("BottomIndicatorBehavior", "onScrolled -> show")
                } else {
                    val view = linearLayoutManager.findViewByPosition(nextModelIndex)
                    // With the next section not laid out below, the first such scroll still shows
                    // the indicator and sets selectRoomPassed; every later one hides it.
                    if (view == null) {
                        if (selectRoomPassed) {
                            isShow = false
                            LogUtil.v("BottomIndicatorBehavior", "onScrolled -> hide")
                        } else {
                            selectRoomPassed = true
                            isShow = true
                        }
                    } else {
                        // For example, if the title and top navigation heights add up to 100 px, a
                        // section top at 120 hides the indicator and a top at 80 shows it.
                        if (view.top > HotelDetailPageTitleBehavior.TITLE_HEIGHT + HotelDetailPageTopNavigationBehavior.TOP_NAVIGATION_HEIGHT) {
                            isShow = false
                            LogUtil.v("BottomIndicatorBehavior", "onScrolled -> hide")
                        } else {
                            isShow = true
                            LogUtil.v("BottomIndicatorBehavior", "onScrolled -> show")
                        }
                    }
                }
                setIndicatorShown(child, isShow)
            }
        })
        return false
    }

    private fun setIndicatorShown(child: View, isShow: Boolean) {
        if (isShow) {
            if (child.tag as Boolean) {
                return
            }
            ObjectAnimator.ofFloat(child, "translationY", TRANSLATION_OFFSET, 0F).start()
            child.tag = true
        } else {
            if (!(child.tag as Boolean)) {
                return
            }

            ObjectAnimator.ofFloat(child, "translationY", 0F, TRANSLATION_OFFSET).start()
            child.tag = false
        }
    }

    companion object {
        /**
         * The hidden position is 60 dp below the resting place, computed once for all instances.
         */
        private val TRANSLATION_OFFSET = CommonUtil.dp2px(ApplicationContainer.getApplication(), 60f)
    }
}
