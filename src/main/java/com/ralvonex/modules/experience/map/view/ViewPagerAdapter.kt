/*
 * A pager adapter with one page per autocomplete tab. Each page is a SearchResultFragment that
 * gets its tab plus the shared load and select callbacks, so results are loaded and chosen through
 * the caller's handlers.
 */
package com.ralvonex.modules.experience.map.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralvonex.modules.experience.map.model.bean.v2.AutocompleteResponse
import com.ralvonex.modules.experience.map.model.bean.v2.PlaceInfo

internal class ViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    val tabs: List<AutocompleteResponse.TabInfo>,
    private val onLoad: (String?, Int?, (PlaceInfo?) -> Unit) -> Unit,
    private val onSelect: (PlaceInfo?) -> Unit
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment =
        SearchResultFragment(tabs[position], onLoad, onSelect)
}
