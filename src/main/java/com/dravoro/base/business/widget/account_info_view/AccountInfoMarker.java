/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.dravoro.base.business.widget.account_info_view;

public abstract class AccountInfoMarker {
}
