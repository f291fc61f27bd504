// View accessors for layout activity_fnb_search.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of FnbSearchActivity.kt uses.
package com.ralvonex.modules.fnb_module.search

import com.dravoro.R
import android.widget.EditText
import com.airbnb.epoxy.EpoxyRecyclerView
import android.view.View

internal val FnbSearchActivity.recommendEpoxyRecyclerView: EpoxyRecyclerView
    get() = requireViewById<EpoxyRecyclerView>(R.id.recommendEpoxyRecyclerView)

internal val FnbSearchActivity.suggestEpoxyRecyclerView: EpoxyRecyclerView
    get() = requireViewById<EpoxyRecyclerView>(R.id.suggestEpoxyRecyclerView)

internal val FnbSearchActivity.searchInputEt: EditText
    get() = requireViewById<EditText>(R.id.searchInputEt)

internal val FnbSearchActivity.search_clear: View
    get() = requireViewById<View>(R.id.search_clear)

internal val FnbSearchActivity.close: View
    get() = requireViewById<View>(R.id.close)
