/*
 * These are Kotlin extensions over Gson for parsing and writing JSON. Each call builds its own
 * Gson instance, so nothing is shared between calls.
 */
@file:JvmName("GsonExtendsKt")

package com.dravoro.base_platform.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * 将json字符串转化为对应的对象
 */
fun <T : Any> String.fromJson(kClass: KClass<T>): T = Gson().fromJson(this, kClass.java)

/**
 * 将json字符串转化为对应的对象
 */
fun <T> String.fromJson(clazz:Class<T>): T = Gson().fromJson(this, clazz)

/**
 * 将一个对象转换为json字符串
 */
fun Any.toJson(typeOfSrc: Type = this.javaClass): String = Gson().toJson(this, typeOfSrc)

/**
 * The anonymous TypeToken subclass keeps T in its superclass signature, so generic types such as
 * List<String> survive erasure for fromJson(type).
 */
inline fun <reified T> typeOf() = object : TypeToken<T>() {}.type

/**
 * 将一个对象转换为json字符串，并且禁用HTML进行转义
 */
fun Any.toJsonDisableHtmlEscaping(): String = GsonBuilder().disableHtmlEscaping().create().toJson(this)

/**
 * 将json字符串按[type]转化为对应的对象
 */
fun <T> String.fromJson(type: Type) : T = Gson().fromJson(this,type)
