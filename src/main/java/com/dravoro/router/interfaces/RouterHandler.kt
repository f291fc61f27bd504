package com.dravoro.router.interfaces

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 导航处理的注解
 */
@Target(allowedTargets = arrayOf(AnnotationTarget.CLASS))
@Retention(value = AnnotationRetention.RUNTIME)
annotation class RouterHandler
