package com.dravoro.base_platform.define.tuple

/**
 * 二元组
 */
data class Tuple2<out T1, out T2>(val item1: T1, val item2: T2)
