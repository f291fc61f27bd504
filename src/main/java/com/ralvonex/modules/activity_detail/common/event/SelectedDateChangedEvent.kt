package com.ralvonex.modules.activity_detail.common.event

/**
 * EventBus event: the picked date (yyyy-MM-dd, null = none) changed on the booking options page; the
 * detail page takes it over.
 */
class SelectedDateChangedEvent(val newSelectedDate: String?)
