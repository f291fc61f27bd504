package com.dravoro.network.cache.annotation

/**
 * Marks a Retrofit api method whose response may be cached.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Cacheable
