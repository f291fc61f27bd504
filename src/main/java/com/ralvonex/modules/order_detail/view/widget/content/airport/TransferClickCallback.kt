/*
 * Listener that ProviderContactPhoneModel notifies when a phone row is tapped, before the call
 * action starts.
 */
package com.ralvonex.modules.order_detail.view.widget.content.airport

interface TransferClickCallback {
    fun onPhoneClick()
}
