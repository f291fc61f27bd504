package com.ralvonex.modules.activity_detail.common.event

/**
 * EventBus event: the SKU selection (selected attribute id per spec level) changed on the booking
 * options page; the detail page takes it over.
 */
class SelectedAttributesArrayChangedEvent(val newSelectedAttributesArray: IntArray?)
