/*
 * Runtime-retained class annotation carrying one service URL string that can be read through
 * reflection.
 */
package com.dravoro.router.interfaces

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.CLASS)
@Retention(value = AnnotationRetention.RUNTIME)
annotation class KServiceRouter(val serviceUrl: String)
