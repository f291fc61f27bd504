/*
 * Empty event; PhoneNumberVerifyDialog dismisses itself when one is posted.
 */
package com.dravoro.base.business.widget.account_info_view;

public class ReAskCodeFailedEvent {
}
