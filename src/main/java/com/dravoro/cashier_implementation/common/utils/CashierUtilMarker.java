/*
 * Abstract class declaring no members; extending it adds no behaviour.
 */
package com.dravoro.cashier_implementation.common.utils;

public abstract class CashierUtilMarker {
}
