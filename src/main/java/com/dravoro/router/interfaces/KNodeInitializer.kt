package com.dravoro.router.interfaces

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 路由入口的注解
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class KNodeInitializer
