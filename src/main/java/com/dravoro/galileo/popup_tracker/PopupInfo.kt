/*
 * Pairs a caller-chosen tag with the identity given to a viewed popup.
 */
package com.dravoro.galileo.popup_tracker

import com.dravoro.galileo.core.event.PopupIdentity

data class PopupInfo(val tag: String, val popupIdentity: PopupIdentity)
