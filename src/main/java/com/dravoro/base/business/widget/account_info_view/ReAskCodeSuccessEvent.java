/*
 * Empty event; PhoneNumberVerifyDialog hides its progress bar and recomputes its button.
 */
package com.dravoro.base.business.widget.account_info_view;

public class ReAskCodeSuccessEvent {
}
