/*
 * Combines Plugin's error callback with the EventManager attach and detach callbacks.
 */
package com.dravoro.galileo.core.plugins

interface EventPlugin : Plugin, EventAware
