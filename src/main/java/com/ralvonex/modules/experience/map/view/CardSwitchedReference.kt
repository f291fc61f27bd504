/*
 * A function object that forwards each call to the map's onCardSwitched.
 */
package com.ralvonex.modules.experience.map.view

internal class CardSwitchedReference(private val receiver: ToursMap) : (Any) -> Unit {
    override fun invoke(p1: Any) = receiver.onCardSwitched(p1)
}
