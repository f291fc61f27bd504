/*
 * Describes one cart ticket by its activity, package, schedule and template ids.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.post

/**
 * Unit here resolves to this package's class, not kotlin.Unit.
 */
data class Ticket(val activity_id: Long,
                  val package_id: Int,
                  val schedule_id: Long,
                  val shopping_cart_guid: String,
                  val template_id: Int,
                  val units: MutableList<Unit>)
