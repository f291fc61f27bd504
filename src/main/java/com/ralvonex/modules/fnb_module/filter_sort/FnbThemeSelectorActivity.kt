/*
 * Presents the theme options from the KRouter start params as a bottom sheet list, with the
 * preselected theme marked. The layout is set in initView, and initData hides the title, copies
 * the selection and builds the rows. After layout, onStart measures the sheet to decide how
 * strongly the window behind it is dimmed. A tap stores the theme, rebuilds the rows, sets it as
 * the result and finishes.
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
import com.ralvonex.modules.fnb_module.vertical.view.ThemeSortEntity
import com.dravoro.base_library.utils.ScreenUtil
class FnbThemeSelectorActivity : BaseAnimBottomToUpActivity() {

    /**
     * Holds the theme shown as selected. It is seeded from the start params and replaced on tap.
     */
    private var selectedTheme: ThemeSortEntity? = null

    private val startParams: FnbThemeSelectorPageStartParams? by lazy {
        KRouter.get().getStartParam(intent) as FnbThemeSelectorPageStartParams?
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_fnb_sort_layout)
    }

    override fun isNeedChangeStatusBar(): Boolean {
        return false
    }

    override fun initData() {
        findViewById<TextView>(R.id.sortTitleTv).visibility = View.GONE

        selectedTheme = startParams?.selectSort

        bindSortModels()
    }

    override fun bindEvent() {
    }

    override fun onStart() {
        super.onStart()

        // Posting defers the measuring until the views have been laid out.
        findViewById<LinearLayout>(R.id.sortLayout).post {
            val content = findViewById<View>(android.R.id.content)
            // This is the screen height minus the measured height of the content's parent, for
            // example 1800 − 1200 = 600 px.
            val contentHeight = (ScreenUtil.getScreenHeight(context).toFloat()
                    - ((content.parent as? View)?.measuredHeight ?: 0))
            val layout = findViewById<LinearLayout>(R.id.sortLayout)
            val heightPercent = (contentHeight + layout.measuredHeight + CommonUtil.dip2px(context, 19f)) / ScreenUtil.getScreenHeight(context)
            // With a 400 px list layout and 19 dp as 57 px, (600+400+57)/1800 ≈ 0.587, which gives
            // a dim of about 0.41. Because heightPercent is capped at 0.9, the dim never drops
            // below 0.1.
            val dimAmount = 1 - minOf(heightPercent, 0.9f)
            WindowAdjuster(this, dimAmount, true)
            content.setBackgroundResource(R.drawable.shape_bottom_sheet_dialog_bg_white)
        }
    }

    private fun bindSortModels() {
        findViewById<EpoxyRecyclerView>(R.id.sortRecyclerView).withModels {
            startParams?.sortList?.forEachIndexed { index, entity: ThemeSortEntity ->
                fnbThemeSelectorItem {
                    id("sort $index")
                    // A theme with a null name is shown as an empty label.
                    name(entity.name?:"")
                    // Rows are highlighted only when a selection exists and isSameEntity matches
                    // it.
                    select(selectedTheme?.isSameEntity(entity) ?: false)
                    itemClickFun {
                        selectedTheme = entity
                        // Redraws the rows so the new choice is highlighted.
                        bindSortModels()
                        // The tapped theme is returned through KRouter, and then the sheet
                        // closes.
                        setResult(RESULT_OK, KRouter.get().putResultData(Intent(), entity))
                        finish()
                    }
                }
            }
        }
    }
}
