// View accessors for layout activity_fnb_search_result_layout.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of FnbSearchResultActivity.kt uses.
package com.ralvonex.modules.fnb_module.search

import com.dravoro.R
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.base_library.views.DravoroTitleView
import android.view.View

internal val FnbSearchResultActivity.pageTitleTv: DravoroTitleView
    get() = requireViewById<DravoroTitleView>(R.id.pageTitleTv)

internal val FnbSearchResultActivity.shoppingcartView: View
    get() = requireViewById<View>(R.id.shoppingcartView)

internal val FnbSearchResultActivity.loadIndicator: LoadIndicatorView
    get() = requireViewById<LoadIndicatorView>(R.id.loadIndicator)

internal val FnbSearchResultActivity.resultRv: EpoxyRecyclerView
    get() = requireViewById<EpoxyRecyclerView>(R.id.resultRv)
