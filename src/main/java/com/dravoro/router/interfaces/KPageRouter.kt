/*
 * Runtime-retained class annotation holding any number of page URL strings and optional
 * interceptor classes, all readable through reflection.
 */
package com.dravoro.router.interfaces

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(value = AnnotationRetention.RUNTIME)
annotation class KPageRouter(vararg val pageUrl: String, val interceptors: Array<KClass<*>> = [])
