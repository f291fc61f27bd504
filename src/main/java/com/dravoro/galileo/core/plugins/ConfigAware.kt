/*
 * Callbacks run when an object is attached to or detached from a ConfigManager.
 */
package com.dravoro.galileo.core.plugins

import com.dravoro.galileo.core.config.ConfigManager

interface ConfigAware {

    fun onAttachToConfigManager(configManager: ConfigManager)

    fun onDetachFromConfigManager()
}
