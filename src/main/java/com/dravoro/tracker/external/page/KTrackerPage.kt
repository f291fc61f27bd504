/*
 * Class-level annotation carrying a page name string.
 */
package com.dravoro.tracker.external.page

@Target(AnnotationTarget.CLASS)
annotation class KTrackerPage(val name: String)
