/*
 * Displays a vertical list of region options and keeps exactly one selected. regionData starts
 * with two entries, init can append a third, and populateRegions then inflates one row per entry.
 * The first row starts out selected. A tap on a row stores that entry in selectedData, logs it,
 * and updates every row's checkbox and tips. Call init once after the view is built, because
 * selectedData is set only while the rows are created.
 */
package com.dravoro.account_implementation.common.cross_site

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.common.TextColorUtils
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.tracker.external.KTracker

class AccountRegionSelectedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy so the strings are resolved from context on first use; an ArrayList so init can append
     * to it, and list positions double as row indexes and tags.
     */
    private val regionData: ArrayList<MigrationRegion> by lazy {
        arrayListOf(
            MigrationRegion(
                MigrationType.ACCOUNT_MIGRATION,
                context.getString(R.string._167134),
                context.getString(R.string._167332),
                "CN"
            ),
            MigrationRegion(
                MigrationType.NOT_MIGRATION,
                context.getString(R.string._167136),
                context.getString(R.string._167333),
                "Global"
            )
        )
    }

    /**
     * Assigned for index 0 while rows are built and again on each tap, so reading it before init()
     * throws.
     */
    lateinit var selectedData: MigrationRegion

    init {
        orientation = VERTICAL
    }

    private fun populateRegions() {
        // Rows are added in list order, so child i matches regionData[i], which selectRegion
        // depends on.
        regionData.forEachIndexed { index, region ->
            addView(
                createRegionItem(index, region),
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    private fun createRegionItem(index: Int, regionData: MigrationRegion): View {
        val regionView = LayoutInflater.from(context)
            .inflate(
                R.layout.item_account_territory_selected,
                this,
                false
            )

        val checkBox = regionView.findViewById<CheckBox>(R.id.cb_region)
        val layout = regionView.findViewById<ConstraintLayout>(R.id.cl_region)
        val tvTitle = regionView.findViewById<TextView>(R.id.tv_title)
        val tvTips = regionView.findViewById<TextView>(R.id.tv_tips)

        tvTitle.text = regionData.title
        // The index kept in the tag is cast back to Int by onRegionItemClick to find the entry.
        layout.tag = index
        // The first row starts checked with its tips shown; the other rows get 16dp of top padding
        // and hidden tips.
        if (index == 0) {
            selectedData = regionData
            checkBox.isChecked = true
            tvTips.visibility = View.VISIBLE
        } else {
            regionView.setPadding(0, CommonUtil.dip2px(regionView.context, 16f), 0, 0)
            tvTips.visibility = View.GONE
        }
        tvTips.text = regionData.tips
        // Makes the "Dravoro.com" part of the tips clickable, and a tap on it opens the global site.
        TextColorUtils.setColoredClickableText(
            tvTips,
            regionData.tips,
            "Dravoro.com",
            Color.parseColor("#437DFF")
        ) {
            CrossSiteMigration.openGlobal()
        }

        layout.setOnClickListener(::onRegionItemClick)
        return regionView
    }

    private fun onRegionItemClick(view: View) {
        val currentIndex = view.tag as Int
        selectRegion(currentIndex)
    }

    private fun selectRegion(currentIndex: Int) {
        selectedData = regionData[currentIndex]
        // The event name ends with the selected entry's spm value.
        KTracker.triggerCustomEvent("LoginDataMigrationPopup_CN.${selectedData.spm}")
        val regionList = childCount
        for (i in 0 until regionList) {
            (getChildAt(i) as? LinearLayout)?.let {
                it.findViewById<CheckBox>(R.id.cb_region)?.isChecked = i == currentIndex
                it.findViewById<TextView>(R.id.tv_tips)?.visibility =
                    if (i == currentIndex) View.VISIBLE else View.GONE
            }
        }
        // Showing or hiding tips changes the height of the rows, so layout is requested again.
        requestLayout()
    }

    fun init(showRegisterOption: Boolean = false) {
        if (showRegisterOption) {
            // The register option is appended before the rows are built, so it shows up last.
            regionData.add(
                MigrationRegion(
                    MigrationType.ACCOUNT_REGISTER,
                    context.getString(R.string._167138),
                    context.getString(R.string._167334),
                    "GlobalnCN"
                )
            )
        }
        populateRegions()
    }
}
