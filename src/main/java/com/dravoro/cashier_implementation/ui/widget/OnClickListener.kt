/*
 * Callback that receives one nullable string value when a click is reported.
 */
package com.dravoro.cashier_implementation.ui.widget

interface OnClickListener {
    fun onClick(value: String?)
}
