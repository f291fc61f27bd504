/*
 * Declares a tag string and a shared atomic integer counter that starts at 1.
 */
@file:JvmName("VoucherDetailResultKt")

package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean

import java.util.concurrent.atomic.AtomicInteger

const val VOUCHER_TAG = "VoucherBean"
val componentGlobalId =  AtomicInteger(1)
