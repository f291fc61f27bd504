/*
 * Shared string keys: a default screen name and a refresh action.
 */
package com.dravoro.base.business.ui.constant

const val GA_DEFAULT_SCREEN = "default_screen"

const val ACTION_REFRESH = "action_refresh"
