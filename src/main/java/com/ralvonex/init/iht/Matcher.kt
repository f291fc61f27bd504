/*
 * Decides which tracking events pass: matcher checks the SourceEvent type, and allowedSpms lists
 * the exact spm strings accepted for custom events.
 */
package com.ralvonex.init.iht

import com.dravoro.in_house_tracking.internal.eventtracker.SourceEvent

/**
 * Matching is exact and case-sensitive, so Home.MainTab passes but home.maintab or a longer spm
 * such as Home.MainTab.Banner does not.
 */
val allowedSpms = setOf(
    "Account.MainTab",
    "AppDeeplink",
    "AppLaunch",
    "AppOpen",
    "AppRest",
    "Billboard.Activity_LIST",
    "Billboard.Category_LIST",
    "BlogArticle.InArticleActivity_LIST",
    "BlogArticle.InArticleHyperlinkTab",
    "Booking.MainTab",
    "Campaign.Activity_LIST",
    "Deals.MainTab",
    "FaqCategory.SearchSuggest_LIST",
    "HelpCenterHomepage.PopularTopics_LIST",
    "Home.MainTab",
    "Home.TopSearchBar::::SearchInput",
    "LoginSuccess",
    "Tetris_Promo.Activity_LIST",
    "Tetris_Promo.Activity_NEW_LIST",
    "Tetris_Promo.ArticleSet_ArticleCard_LIST",
    "Tetris_Promo.Hotel_List",
    "Tetris_Promo.RichContentActivity_Activity_LIST",
    "Tetris_Promo.TabActivity_LIST",
    "TopSearchBar::::SearchInput",
    "Wish.MainTab"
)

// Clicks and page views always pass; custom events only when their spm is allowed.
fun matcher(sourceEvent: SourceEvent): Boolean {
    // Any other SourceEvent subtype is rejected.
    return when (sourceEvent) {
        is SourceEvent.Click,
        is SourceEvent.PageView -> true

        is SourceEvent.Custom -> allowedSpms.contains(sourceEvent.spm)

        else -> false
    }
}
