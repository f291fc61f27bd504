/*
 * Class-level annotation that attaches an spm string to a page class.
 */
package com.dravoro.galileo.page_tracker

@Target(AnnotationTarget.CLASS)
annotation class GalileoPage(val spm: String)
