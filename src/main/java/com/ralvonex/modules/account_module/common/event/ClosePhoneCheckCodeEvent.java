/*
 * Fieldless event type whose class alone carries the signal.
 */
package com.ralvonex.modules.account_module.common.event;

public class ClosePhoneCheckCodeEvent {
	
	public ClosePhoneCheckCodeEvent() {
		
	}
}
