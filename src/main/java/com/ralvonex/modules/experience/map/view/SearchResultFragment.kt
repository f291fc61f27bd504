/*
 * Shows one autocomplete tab's options as a list and hands the list's adapter to the host
 * ToursMap. Loading and selecting a place go to the lambdas given at construction, or, when those
 * are null, to the host's loadPlaceDetail and onPlaceSelected. The tab is stored as JSON in the
 * arguments, so a fragment recreated through the no-argument constructor can read it back, but it
 * no longer has the lambdas.
 */
package com.ralvonex.modules.experience.map.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravoro.base_platform.util.fromJson
import com.dravoro.base_platform.util.toJson
import com.ralvonex.databinding.FragmentToursMapSearchResultBinding
import com.ralvonex.modules.experience.map.model.bean.v2.AutocompleteResponse
import com.ralvonex.modules.experience.map.model.bean.v2.PlaceInfo

class SearchResultFragment(
    tab: AutocompleteResponse.TabInfo?,
    private val onLoad: ((String?, Int?, (PlaceInfo?) -> Unit) -> Unit)?,
    private val onSelect: ((PlaceInfo?) -> Unit)?,
) : Fragment() {

    /**
     * For the system only, when it recreates the page: the tab is read back from the arguments, and
     * loading and selecting a place go to ToursMap.
     */
    constructor() : this(null, null, null)

    init {
        // Arguments are written only when a tab is passed in, and the lazy tab property reads this
        // same "tab" key back.
        tab?.let { arguments = Bundle().apply { putString("tab", it.toJson()) } }
    }

    val tab: AutocompleteResponse.TabInfo by lazy {
        // A tab passed to the constructor takes priority. Without one, the "tab" argument must be
        // present, or the !! throws.
        tab ?: requireArguments().getString("tab")!!.fromJson(AutocompleteResponse.TabInfo::class.java)
    }

    private var binding: FragmentToursMapSearchResultBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentToursMapSearchResultBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val options = tab.tabOptions
        // For null or empty options the list gets no adapter, and the host is told that no search
        // adapter is active.
        if (options.isNullOrEmpty()) {
            requireBinding.searchResultList.adapter = null
            // 列表为空时，通知 Activity 当前没有 Adapter
            (requireActivity() as? ToursMap)?.setCurrentSearchAdapter(null)
            return
        }

        val layoutManager = LinearLayoutManager(requireContext())
        requireBinding.searchResultList.layoutManager = layoutManager

        val adapter = ToursMapSearchResultAdapter(
            layoutManager = layoutManager,
            tabType = tab.tabType,
            data = options,
            onSelect = onSelect ?: (requireActivity() as ToursMap)::onPlaceSelected,
            onLoad   = onLoad ?: (requireActivity() as ToursMap)::loadPlaceDetail
        )

        requireBinding.searchResultList.adapter = adapter

        (requireActivity() as? ToursMap)?.setCurrentSearchAdapter(adapter)
    }

}
