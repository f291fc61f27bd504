// View accessors for layout activity_fnb_search.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of FnbSearchActivity.kt uses.
package com.ralvonex.modules.fnb_module.search

import com.dravoro.R
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View

internal val FnbSearchActivity.recommendEpoxyRecyclerView: RecyclerView
    get() = findViewById(R.id.recommendEpoxyRecyclerView)

internal val FnbSearchActivity.suggestEpoxyRecyclerView: RecyclerView
    get() = findViewById(R.id.suggestEpoxyRecyclerView)

internal val FnbSearchActivity.searchInputEt: TextView
    get() = findViewById(R.id.searchInputEt)

internal val FnbSearchActivity.search_clear: View
    get() = findViewById(R.id.search_clear)

internal val FnbSearchActivity.close: View
    get() = findViewById(R.id.close)
