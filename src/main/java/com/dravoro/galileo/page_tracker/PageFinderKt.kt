@file:JvmName("PageFinderKt")

package com.dravoro.galileo.page_tracker

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Shortcut to PageFinder; null when no Activity is found behind the view's context.
 */
fun View.activity(): Activity? = PageFinder.findActivity(this)

fun View.fragment(): Fragment? = PageFinder.findFragment(this)
