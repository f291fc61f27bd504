/*
 * Positions, shows and hides the top navigation tab bar based on how far the hotel detail
 * RecyclerView has scrolled. layoutDependsOn attaches scroll and layout-change listeners to the
 * RecyclerView once. Each callback runs handleUpdate, which reads the Epoxy models from the
 * controller kept in the RecyclerView's tag and checks, in order, the banner row, the basic-info
 * row and the section titles. The tab bar's shown state lives in its view tag, which both
 * setTabTranslation (instant) and animateTabVisibility (animated slide) write, so the two paths
 * agree. A SectionScrollListener is also attached to keep the selected tab in step with the
 * visible section.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.behavior

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.AppContextHolder
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageTitleBehavior.Companion.TITLE_HEIGHT
import com.ralvonex.modules.hotel.api.implementation.ui.widget.TopNavigationTabLayout
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.BannerModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.BasicInfoModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.SectionTitleModel
import com.dravoro.base_library.ApplicationContainer
import kotlin.math.max

internal class HotelDetailPageTopNavigationBehavior : CoordinatorLayout.Behavior<TopNavigationTabLayout> {

    companion object {
        /**
         * The getter reads the private field on each access; SectionScrollListener uses it to find
         * the line below the title and tab bar.
         */
        val TOP_NAVIGATION_HEIGHT
            get() = topNavigationHeight

        /**
         * 44dp converted to pixels once, when the companion is first used; the application must
         * already be available from ApplicationContainer by then.
         */
        private val topNavigationHeight = CommonUtil.dp2px(ApplicationContainer.getApplication(), 44f)
        /**
         * If the banner's bottom edge is below this line, the banner still fills the top and the
         * tab bar stays hidden.
         */
        private val titleBottomThresholdPx = CommonUtil.dp2px(ApplicationContainer.getApplication(), 72f)
    }

    /**
     * CoordinatorLayout calls layoutDependsOn repeatedly, so this flag stops the listeners from
     * being added again. It is per instance, so only the first RecyclerView seen gets them.
     */
    private var listenerAdded = false

    constructor() : super()

    /**
     * Two-argument constructor used when the behavior is declared in layout XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // The view's tag records whether the tab bar is currently shown.
    private fun animateTabVisibility(view: View, shown: Boolean) {
        // A view with no tag yet counts as hidden.
        if (view.tag == null) view.tag = false
        // Slides from TITLE_HEIGHT - H (tucked under the title) down to TITLE_HEIGHT, where H is
        // the tab height. The view becomes visible when the animation starts, so the slide can be
        // seen.
        if (shown && view.tag as Boolean == false) {
            ObjectAnimator.ofFloat(
                    view, "translationY",
                    TITLE_HEIGHT - topNavigationHeight,
                    TITLE_HEIGHT
            ).apply {
                addListener(ShowOnStartListener(view))
            }.start()
            // The tag is updated at once, not when the animation ends, so later scroll callbacks
            // during the slide don't start it again.
            view.tag = true
        } else if (!shown && view.tag as Boolean == true) {
            ObjectAnimator.ofFloat(
                    view, "translationY",
                    TITLE_HEIGHT,
                    TITLE_HEIGHT - topNavigationHeight
            ).apply {
                // GONE is applied only after the slide back up has finished.
                addListener(HideOnEndListener(view))
            }.start()
            view.tag = false
        }
    }


    private fun handleUpdate(recyclerView: RecyclerView, child: TopNavigationTabLayout) {
        // Nothing happens unless an EpoxyController is stored in the RecyclerView's tag.
        val controller = (recyclerView.tag as? EpoxyController) ?: return
        val models = controller.adapter.copyOfModels
        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
        val headerModel = models.indexOfFirst { it is BannerModel }
        // Non-null only while the banner row is laid out on screen.
        val headerPosition = layoutManager.findViewByPosition(headerModel)
        if (headerPosition != null) {
            if (headerPosition.bottom > titleBottomThresholdPx) {
                LogUtil.v("TopNavigationBehavior", "handleUpdate -> invisible before title view shown")
                setTabTranslation(child, TITLE_HEIGHT - topNavigationHeight)

            } else {
                LogUtil.v("TopNavigationBehavior", "handleUpdate -> visible after title view shown")
                // The banner is mostly scrolled away, so the tab bar slides in under the title.
                animateTabVisibility(child, true)
            }

        } else {
            val titleModel = models.indexOfFirst { it is BasicInfoModel }
            val titlePosition = layoutManager.findViewByPosition(titleModel)
            if (titlePosition != null) {
                // The basic-info row's top has entered the title-plus-tab band, so it pushes the
                // tab bar up. With tab height H, translation = top - H, clamped at TITLE_HEIGHT -
                // H (fully hidden). For example, if top = TITLE_HEIGHT + H - 10, the bar sits at
                // TITLE_HEIGHT - 10, 10px above its resting place, and still counts as shown.
                if (titlePosition.top < TITLE_HEIGHT + topNavigationHeight) {
                    LogUtil.v("TopNavigationBehavior", "handleUpdate -> move it outside with translationY = ${max(titlePosition.top - topNavigationHeight, TITLE_HEIGHT - topNavigationHeight)}")
                    setTabTranslation(child, max(titlePosition.top - topNavigationHeight, TITLE_HEIGHT - topNavigationHeight))
                } else {
                    LogUtil.v("TopNavigationBehavior", "handleUpdate -> position it below title")
                    setTabTranslation(child, TITLE_HEIGHT)
                }
            } else {
                val sectionModels = models.filterIsInstance<SectionTitleModel>()
                // Finds the select-room section by its localized title. The code stops if that
                // section is missing or is the last one, since the check needs the section after
                // it.
                val selectRoomPosition = sectionModels.indexOfFirst { it.name == AppContextHolder.appContext.getString(R.string.hotel_api_detail_section_title_select_room) }
                if (selectRoomPosition == -1 || selectRoomPosition == sectionModels.size - 1) return

                models.indexOf(sectionModels[selectRoomPosition + 1]).also { nextSectionTitlePosition ->
                    if (layoutManager.findFirstVisibleItemPosition() >= nextSectionTitlePosition) {
                        LogUtil.v("TopNavigationBehavior", "handleUpdate -> visible after next section visible")
                        setTabTranslation(child, TITLE_HEIGHT)

                    } else {
                        val view = layoutManager.findViewByPosition(nextSectionTitlePosition)

                        // If the next section title is not laid out, the result is null, which is
                        // not false, so the bar hides. It shows only when that title's top has
                        // risen to TITLE_HEIGHT + H or higher.
                        if (view?.top?.let { it > TITLE_HEIGHT + topNavigationHeight } == false) {
                            LogUtil.v("TopNavigationBehavior", "handleUpdate -> visible after items behind next section title are shown")
                            animateTabVisibility(child, true)

                        } else {
                            LogUtil.v("TopNavigationBehavior", "handleUpdate -> invisible before next section title is first visible item")
                            animateTabVisibility(child, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Places the bar without animation and derives its shown state: any translation above
     * TITLE_HEIGHT - H counts as shown. This keeps the tag in line with animateTabVisibility.
     */
    @Suppress("UsePropertyAccessSyntax")
    private fun setTabTranslation(view: View, y: Float) {
        view.setTranslationY(y)
        (y > TITLE_HEIGHT - topNavigationHeight).let { isShown ->
            view.tag = isShown
            view.visibility = if (isShown) View.VISIBLE else View.GONE
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: TopNavigationTabLayout, dependency: View): Boolean {
        if (dependency is RecyclerView) {
            if (!listenerAdded) {
                listenerAdded = true
                dependency.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Uses the child from the first layoutDependsOn call for the life of the
                        // listener.
                        handleUpdate(recyclerView, child)
                    }
                })

                // Also updates after layout changes, such as a data refresh, so the bar is correct
                // without any scrolling.
                dependency.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    LogUtil.v("TopNavigationBehavior", "onLayoutChange")
                    handleUpdate(dependency, child)
                }

                dependency.addOnScrollListener(SectionScrollListener(child))
            }
        }
        // Always false, so CoordinatorLayout sends no dependency callbacks; all updates come
        // through the listeners.
        return false
    }

    /**
     * No-op base class, so each subclass overrides only the callback it needs.
     */
    internal open class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }
    }
}
