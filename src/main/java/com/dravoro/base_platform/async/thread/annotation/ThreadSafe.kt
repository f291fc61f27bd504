package com.dravoro.base_platform.async.thread.annotation

/**
 * A class is thread-safe when it behaves correctly when accessed from multiple threads, regardless of the scheduling
 * or interleaving of the execution of those threads by the runtime environment, and without synchronization on the part
 * of the calling code.
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ThreadSafe
