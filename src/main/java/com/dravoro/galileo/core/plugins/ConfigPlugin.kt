/*
 * Combines Plugin's error callback with the ConfigManager attach and detach callbacks.
 */
package com.dravoro.galileo.core.plugins

public interface ConfigPlugin : Plugin, ConfigAware
