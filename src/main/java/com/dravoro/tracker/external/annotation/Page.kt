package com.dravoro.tracker.external.annotation

/**
 * Names a tracked page, like [com.dravoro.tracker.external.page.KTrackerPage]; read by the page manager.
 */
@Target(AnnotationTarget.CLASS)
annotation class Page(val name: String)
