/*
 * Extension helpers that turn a null Int or Long into zero.
 */
package com.ralvonex.modules.fnb_module.deals.rpc

fun Int?.intOrZero(): Int = this ?: 0

fun Long?.longOrZero(): Long = this ?: 0L
