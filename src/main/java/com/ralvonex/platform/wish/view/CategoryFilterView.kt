/*
 * Shows a row of category tabs inside a card and reports the chosen tab to a single callback.
 * buildTab replaces both the stored tab list and the TabLayout's tabs. It then reselects the tab
 * whose frontendId equals selectedTabId, which survives rebuilds because clearTabs never resets
 * it. onTabSelected and onTabUnselected switch the title color between orange and dark grey, and
 * onTabSelected also records the frontendId and invokes the callback registered with bindListener.
 */
package com.ralvonex.platform.wish.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ralvonex.R
import com.ralvonex.databinding.ItemPlanMapTabBinding
import com.ralvonex.databinding.ViewCategoryFilterBinding
import com.ralvonex.platform.plan.bean.Tab

class CategoryFilterView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TabLayout.OnTabSelectedListener {

    private val binding = ViewCategoryFilterBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Holds a copy of the last non-empty list passed to buildTab, so positions here match
     * TabLayout positions.
     */
    private var tabs: ArrayList<Tab>? = ArrayList()
    /**
     * -1 means nothing has been chosen yet, which makes getCurrentTabPosition fall back to the
     * first tab.
     */
    private var selectedTabId: Int = -1

    private var tabSwitchedListener: ((Map<Int, Tab>?) -> Unit)? = null

    private fun clearTabs() {
        tabs?.clear()
        binding.tabLayout.removeAllTabs()
        // Removing the listeners keeps the tabs added next from firing onTabSelected before this
        // view registers itself again.
        binding.tabLayout.clearOnTabSelectedListeners()
    }

    private fun createTabView(tab: Tab): View {
        val tabBinding =
            ItemPlanMapTabBinding.inflate(LayoutInflater.from(context), null, false)
        tabBinding.tvTitle.text = tab.title ?: ""
        if (tab.iconUrl.isNullOrEmpty()) {
            tabBinding.ivIcon.visibility = View.GONE
        } else {
            tabBinding.ivIcon.visibility = View.VISIBLE
            tabBinding.ivIcon.load(tab.iconUrl)
        }
        return tabBinding.root
    }

    // The last tab whose frontendId matches the selected id wins
    private fun getCurrentTabPosition(): Int {
        // Returns 0 when nothing is selected, when the list is empty, or when no frontendId
        // matches.
        if (selectedTabId != -1 && tabs?.isNotEmpty() == true) {
            var position = 0
            tabs?.forEachIndexed { pos, item ->
                if (selectedTabId == item.frontendId) {
                    position = pos
                }
            }
            return position
        }
        return 0
    }

    fun bindListener(tabSwitchedListener: ((Map<Int, Tab>?) -> Unit)): CategoryFilterView {
        this.tabSwitchedListener = tabSwitchedListener
        return this
    }

    fun buildTab(tabs: ArrayList<Tab>?) {
        clearTabs()
        invalidate()
        // A null or empty list hides the card. A later non-empty list does not show it again, so a
        // caller must call showTabView for that.
        if (tabs.isNullOrEmpty()) {
            hideTabView()
        } else {
            this.tabs = ArrayList(tabs)
            tabs.forEachIndexed { pos, it ->
                binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(it)))
            }
            binding.tabLayout.addOnTabSelectedListener(this@CategoryFilterView)
            // TabLayout selects the first added tab while no listener is attached. So when i is 0,
            // select() only counts as a reselect and onTabSelected does not run, which is why the
            // title is colored directly here.
            getCurrentTabPosition().let { i ->
                binding.tabLayout.getTabAt(i)?.select()
                binding.tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tvTitle)
                    ?.setTextColor(Color.parseColor("#FF5B00"))
            }
        }
    }

    fun showTabView() {
        binding.tabCardLayout.visibility = View.VISIBLE
    }

    fun hideTabView() {
        binding.tabCardLayout.visibility = View.GONE
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.apply {
            findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.parseColor("#FF5B00"))
        }
        if (tabs.isNullOrEmpty()) return
        // The callback receives a one-entry map from position to Tab; for example, choosing the
        // third tab sends mapOf(2 to tabs[2]).
        val index = tab?.position ?: 0
        selectedTabId = tabs?.get(index)?.frontendId ?: -1
        tabSwitchedListener?.invoke(mapOf(index to tabs!![index]))
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Restores the default title color on the tab that lost selection.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.apply {
            findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.parseColor("#212121"))
        }
    }
}
