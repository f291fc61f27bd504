/*
 * Shows a bottom sheet that lists the location sort options passed in through the KRouter start
 * params, with the current choice highlighted. initData hides the title, copies the preselected
 * entry and builds the list. onStart then waits for layout before sizing the window dim. Tapping a
 * row records the choice, rebuilds the list, returns the entity and closes the sheet.
 */
package com.ralvonex.modules.fnb_module.filter_sort

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity
import com.dravoro.base.business.ui.window.WindowAdjuster
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.fnb_module.filter_sort.epoxy_model.fnbThemeSelectorItem
import com.ralvonex.modules.fnb_module.vertical.view.LocationsSortEntity
import com.dravoro.base_library.utils.ScreenUtil
class FnbLocationSelectorActivity : BaseAnimBottomToUpActivity() {

    /**
     * Holds the row that is currently highlighted. It starts from the start params and is replaced
     * when a row is tapped.
     */
    private var selectedSort: LocationsSortEntity? = null

    private val startParams: FnbLocationSelectorPageStartParams? by lazy {
        KRouter.get().getStartParam(intent) as FnbLocationSelectorPageStartParams?
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_fnb_sort_layout)
    }

    override fun isNeedChangeStatusBar(): Boolean {
        return false
    }

    override fun initData() {
        findViewById<TextView>(R.id.sortTitleTv).visibility = View.GONE

        selectedSort = startParams?.selectSort

        bindSortModels()
    }

    override fun bindEvent() {
    }

    override fun onStart() {
        super.onStart()
        // This is posted so that the heights below are read after the layout pass, because before
        // it they can still be zero.
        findViewById<LinearLayout>(R.id.sortLayout).post {
            val content = findViewById<View>(android.R.id.content)
            // This is the screen height not covered by the content's parent. For example, a 2000
            // px screen with the parent measured at 1400 px gives 600.
            val contentHeight = (ScreenUtil.getScreenHeight(context).toFloat()
                    - ((content.parent as? View)?.measuredHeight ?: 0))
            val layout = findViewById<LinearLayout>(R.id.sortLayout)
            val heightPercent = (contentHeight + layout.measuredHeight + CommonUtil.dip2px(context, 19f)) / ScreenUtil.getScreenHeight(context)
            // Continuing the example with a 500 px sheet and 19 dp equal to 57 px,
            // (600+500+57)/2000 = 0.5785, so dimAmount is about 0.42. The 0.9 cap keeps dimAmount
            // at 0.1 or more.
            val dimAmount = 1 - minOf(heightPercent, 0.9f)
            WindowAdjuster(this, dimAmount, true)
            content.setBackgroundResource(R.drawable.shape_bottom_sheet_dialog_bg_white)
        }
    }

    private fun bindSortModels() {
        findViewById<EpoxyRecyclerView>(R.id.sortRecyclerView).withModels {
            startParams?.sortList?.forEachIndexed { index, entity: LocationsSortEntity ->
                fnbThemeSelectorItem {
                    id("sort $index")
                    name(entity.name)
                    // If nothing was preselected, no row is highlighted.
                    select(selectedSort?.isSameEntity(entity) ?: false)
                    itemClickFun {
                        selectedSort = entity
                        // Rebuilds the models so the tapped row shows as selected.
                        bindSortModels()
                        // The chosen entity goes back through KRouter; the caller receives
                        // RESULT_OK only when a row is tapped.
                        setResult(RESULT_OK, KRouter.get().putResultData(Intent(), entity))
                        finish()
                    }
                }
            }
        }
    }
}
