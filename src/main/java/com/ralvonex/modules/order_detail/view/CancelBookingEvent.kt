/*
 * Event that carries the order number of a booking cancelled here.
 */
package com.ralvonex.modules.order_detail.view

class CancelBookingEvent(var orderNo: String? = "")
