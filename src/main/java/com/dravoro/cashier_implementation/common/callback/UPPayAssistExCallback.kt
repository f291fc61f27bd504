/*
 * Callback that receives one possibly null seType string as its result.
 */
package com.dravoro.cashier_implementation.common.callback

interface UPPayAssistExCallback  {
    fun onResult(seType: String?)
}
