package com.ralvonex.modules.fnb_module.deals

import com.google.android.material.appbar.AppBarLayout

/**
 * Behavior of the deals page's app bar: the page sets it in code (the layout names none); the bar
 * scrolls with the card list as AppBarLayout's own behavior does, and the page reacts to the offset
 * through its OnOffsetChangedListener.
 */
class FnbDealsDiscountBehavior : AppBarLayout.Behavior()
