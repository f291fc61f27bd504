/*
 * Declares an empty abstract base type with no members.
 */
package com.ralvonex.modules.order_detail.view;

public abstract class OrderDetailBaseView {
}
