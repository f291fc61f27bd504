// View accessors for layout activity_fnb_entrance_page_layout.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of FnbEntrancePageActivity.kt uses.
package com.ralvonex.modules.fnb_module.entrance

import com.dravoro.R
import com.dravoro.base_library.views.LoadIndicatorView

internal val FnbEntrancePageActivity.loadIndicator: LoadIndicatorView
    get() = requireViewById<LoadIndicatorView>(R.id.loadIndicator)
