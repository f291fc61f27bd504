package com.dravoro.galileo.core.event

import com.dravoro.galileo.core.plugins.EventPlugin

/**
 * Registry event handle module.
 *
 */
interface EventRegistry : EventPlugin {
}
