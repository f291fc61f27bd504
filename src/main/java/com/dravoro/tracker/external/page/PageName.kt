package com.dravoro.tracker.external.page

/**
 * Names a tracked page, like [com.dravoro.tracker.external.page.KTrackerPage]; read by the page manager.
 */
@Target(AnnotationTarget.CLASS)
annotation class PageName(val name: String)
