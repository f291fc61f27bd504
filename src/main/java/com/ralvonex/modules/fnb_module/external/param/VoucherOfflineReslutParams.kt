/*
 * Defines a top-level string key named for a voucher offline result.
 */
package com.ralvonex.modules.fnb_module.external.param

const val VOUCHER_OFFLINE_RESULT = "voucher_offline_result"
