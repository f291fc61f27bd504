package com.dravoro.galileo.core.utils

import com.google.gson.Gson

private val gson = Gson()

/**
 * This object as JSON.
 */
fun Any.toJson(): String = gson.toJson(this)

/**
 * This JSON read as an instance of [clazz]; throws when it does not parse.
 */
fun <T> String.fromJson(clazz: Class<T>): T = gson.fromJson(this, clazz)
