/*
 * Declares an empty abstract base type that has no members.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

public abstract class CarRentalBase {
}
